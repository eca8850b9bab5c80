/*
 * Two generation suffixes, each with a short code and a long label; XML binding uses SR or JR,
 * while getFachCode gives sen. or jun.
 */
package de.solvolia.sla.andi.schnittstellen.enums;

import de.solvolia.sla.andi.schnittstellen.params.textlieferanten.SlaParameterEnum;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Namenszusatz zur Generation (senior/junior).
 */
@XmlEnum
public enum Generation implements SlaParameterEnum {
	SR("sen.", "Senior"),
	JR("jun.", "Junior");

	/**
	 * Fixed once per constant in the constructor and never changed.
	 */
	private final String fachCode;
	private final String bezeichnungLang;

	Generation(final String fachCode, final String bezeichnungLang) {
		this.fachCode = fachCode;
		this.bezeichnungLang = bezeichnungLang;
	}

	public String getFachCode() {
		return fachCode;
	}

	public String getBezeichnungLang() {
		return bezeichnungLang;
	}
}
