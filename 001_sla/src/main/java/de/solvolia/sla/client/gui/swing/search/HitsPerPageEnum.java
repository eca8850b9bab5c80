package de.solvolia.sla.client.gui.swing.search;

import de.solvolia.sla.common.params.SlaParameterEnum;

/**
 * Enum für die Auswahlmöglichkeiten für die maximale Anzahl von Suchtreffern pro Seite für die Suche über {@link AbstractApplicationMaster}.<br>
 * 
 */
public enum HitsPerPageEnum implements SlaParameterEnum {
	CHOICE_20("20", 20),
	CHOICE_50("50", 50),
	CHOICE_100("100", 100),
	CHOICE_500("500", 500),
	/**
	 * "Optimal" carries 0. SearchContext never reads this count; for this choice it derives the
	 * page size from the table height.
	 */
	CHOICE_OPTIMAL("Optimal", 0);
	private String _bezeichnung;
	private final int _anzahl;

	private HitsPerPageEnum(final String bezeichnung, final int anzahl) {
		_bezeichnung = bezeichnung;
		_anzahl = anzahl;
	}

	@Override
	public String getBezeichnungLang() {
		return _bezeichnung;
	}

	/**
	 * The label doubles as the parameter code, so renaming a label also changes its code.
	 */
	@Override
	public String getFachCode() {
		return _bezeichnung;
	}

	public int getAnzahl() {
		return _anzahl;
	}
}
