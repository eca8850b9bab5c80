/*
 * Enum of three categories whose XML form comes from @XmlEnumValue, and whose value() string
 * equals that same text. fromValue maps the text back to a constant.
 */
package de.solvolia.sla.common.andi.fachobjekt.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * KategorieBetriebsTyp
 * 
 */
@XmlType(name = "kategorieBetriebsTyp")
@XmlEnum
public enum KategorieBetriebsTyp {

	@XmlEnumValue("Sonstige")
	SONSTIGE("Sonstige"),

	/** Förderantragsteller nach VOFlaAntr (VO-Agrar) , GAPEntrVO */
	@XmlEnumValue("Foerderantragsteller")
	FOERDERANTRAGSTELLER("Foerderantragsteller"),

	/** Tierhalter nach VO-Tier */
	@XmlEnumValue("Tierhaltung")
	TIERHALTUNG("Tierhaltung");
	private final String value;

	KategorieBetriebsTyp(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static KategorieBetriebsTyp fromValue(String v) {
		for (KategorieBetriebsTyp c : KategorieBetriebsTyp.values()) {
			// Exact, case-sensitive match on the stored text: fromValue("Tierhaltung") gives
			// TIERHALTUNG, while "tierhaltung" or null falls through to the exception.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
