/*
 * Lists states for addresses, each with a two-letter code and a display name. JAXB writes the
 * constant name, so Oesterreich travels as Oesterreich, while getFachCode gives AT and
 * getBezeichnungLang gives Österreich.
 */
package de.solvolia.sla.andi.schnittstellen.enums;

import de.solvolia.sla.andi.schnittstellen.params.textlieferanten.SlaParameterEnum;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Staaten für Anschriften. Der Fachcode beginnt mit dem zweistelligen Länderkürzel.
 */
@XmlEnum
public enum NationEnum implements SlaParameterEnum {
	/**
	 * Constant names are ASCII mixed case; renaming one changes the XML value, and documents that
	 * use the old name are then no longer read.
	 */
	Deutschland("DE", "Deutschland"),
	Belgien("BE", "Belgien"),
	Daenemark("DK", "Dänemark"),
	Frankreich("FR", "Frankreich"),
	Italien("IT", "Italien"),
	Luxemburg("LU", "Luxemburg"),
	Niederlande("NL", "Niederlande"),
	Oesterreich("AT", "Österreich"),
	Polen("PL", "Polen"),
	Schweiz("CH", "Schweiz"),
	Spanien("ES", "Spanien"),
	Tschechien("CZ", "Tschechien");

	private final String fachCode;
	private final String bezeichnungLang;

	NationEnum(final String fachCode, final String bezeichnungLang) {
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
