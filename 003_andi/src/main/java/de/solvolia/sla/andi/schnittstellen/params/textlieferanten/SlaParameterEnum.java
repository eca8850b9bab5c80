package de.solvolia.sla.andi.schnittstellen.params.textlieferanten;

/**
 * Textlieferant der Schnittstelle (Fachcode und Bezeichnung); die Enums der Schnittstelle, die in
 * Auswahllisten stehen, implementieren ihn.
 */
public interface SlaParameterEnum extends de.solvolia.sla.common.params.SlaParameterEnum {
}
