package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Stelle, bei der eine Vollmacht vorliegt.
 */
@XmlEnum
public enum VollmachtLiegtVorBei {
	/** Vollmacht liegt bei der Bewilligungsstelle vor */
	VB,
	/** Vollmacht liegt beim Vollmachtgeber vor */
	VV
}
