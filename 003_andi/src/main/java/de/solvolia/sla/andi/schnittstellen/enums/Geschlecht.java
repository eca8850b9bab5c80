package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Geschlecht einer natürlichen Person.
 */
@XmlEnum
public enum Geschlecht {
	/** männlich */
	M,
	/** weiblich */
	W;

	public String value() {
		return name();
	}
}
