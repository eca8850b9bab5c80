package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Typ einer Vollmacht.
 */
@XmlEnum
public enum VollmachtTyp {
	/** unbefristet */
	U,
	/** befristet */
	B,
	/** für einzelne Geschäfte */
	G;

	public String value() {
		return name();
	}
}
