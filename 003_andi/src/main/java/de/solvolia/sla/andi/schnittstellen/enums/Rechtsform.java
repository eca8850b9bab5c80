/*
 * Enumerates fifteen legal forms, each with a long German label; unlike Generation and NationEnum,
 * it has no short code and does not implement SlaParameterEnum.
 */
package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Rechtsform des Antragstellers.
 */
@XmlEnum
public enum Rechtsform {
	EINZELUNTERNEHMEN("Einzelunternehmen"),
	EHELEUTE("Eheleute"),
	GESELLSCHAFT_BUERGERLICHEN_RECHTS("Gesellschaft bürgerlichen Rechts"),
	OFFENE_HANDELSGESELLSCHAFT("Offene Handelsgesellschaft"),
	KOMMANDITGESELLSCHAFT("Kommanditgesellschaft"),
	SONSTIGE_PERSONENGESELLSCHAFT("Sonstige Personengesellschaft"),
	/**
	 * The XML carries GMBH, while getBezeichnungLang gives the written-out form Gesellschaft mit
	 * beschränkter Haftung.
	 */
	GMBH("Gesellschaft mit beschränkter Haftung"),
	UNTERNEHMERGESELLSCHAFT("Unternehmergesellschaft (haftungsbeschränkt)"),
	LIMITED("Limited"),
	WIRTSCHAFTLICHER_VEREIN("Wirtschaftlicher Verein"),
	KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS("Körperschaft des öffentlichen Rechts"),
	STIFTUNG_DES_OEFFENTLICHEN_RECHTS("Stiftung des öffentlichen Rechts"),
	STAATLICHE_STELLE("Staatliche Stelle"),
	GEBIETSKOERPERSCHAFT_LAND("Gebietskörperschaft Land"),
	SONSTIGE_GEBIETSKOERPERSCHAFT("Sonstige Gebietskörperschaft");

	/**
	 * The only per-constant data, fixed in the constructor.
	 */
	private final String bezeichnungLang;

	Rechtsform(final String bezeichnungLang) {
		this.bezeichnungLang = bezeichnungLang;
	}

	public String getBezeichnungLang() {
		return bezeichnungLang;
	}
}
