package de.solvolia.sla.common.andi.fachobjekt.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Betriebstyp
 * 
 */
@XmlType(name = "betriebstyp")
@XmlEnum
public enum Betriebstyp {

	/**
	 * Sonstige Tierarten
	 * 
	 */
	SONSTIGES,
	/** Prämienantragsteller (nur VO-AgrarPrämien) */
	PRAEMIENANTRAGSTELLER,
	/**
	 * Aquakulturbetrieb (Fischzucht, Muschelzucht, Algenzucht)
	 * 
	 */
	AQUAKULTURBETRIEB,
	/**
	 * Bienenhaltung (Honig-,Drohnen- und/oder Arbeitsvölker)
	 * 
	 */
	BIENENHALTUNG,
	/**
	 * Taubenhaltung
	 * 
	 */
	TAUBENHALTUNG,
	/**
	 * Ziegenhaltung
	 * 
	 */
	ZIEGENHALTUNG,
	/**
	 * Schafhaltung (Zuchtfähige Mutterschafe)
	 * 
	 */
	SCHAFHALTUNG,
	/**
	 * Pferdehaltung (Reit- und/oder Zugpferde)
	 * 
	 */
	PFERDEHALTUNG,
	/**
	 * Geflügelhaltung
	 * 
	 */
	GEFLUEGELHALTUNG,
	/**
	 * Schweinehaltung (Zuchtsauen oder andere Schweine größer 20 kg)
	 * 
	 */
	SCHWEINEHALTUNG,
	/**
	 * Rinderhaltung (Rinder reinrassig und vorwiegend, inkl. Kälber)
	 * 
	 */
	RINDERHALTUNG,
	/**
	 * Schlachtbetrieb
	 * 
	 */
	SCHLACHTBETRIEB,
	/**
	 * Viehhandel (nur Tierarten ST, RI, SW, SH, ZI, PF)
	 * 
	 */
	VIEHHANDEL,
	/**
	 * Landwirtschaftlicher Betrieb ohne Tierhaltung
	 * 
	 */
	LANDW_BETRIEB_OHNE_TIERHALTUNG,
	/**
	 * Landwirtschaftlicher Betrieb mit Tierhaltung
	 * 
	 */
	LANDW_BETRIEB_MIT_TIERHALTUNG;

	/**
	 * The XML and string form is the constant name itself, so renaming a constant changes the
	 * serialized value.
	 */
	public String value() {
		return name();
	}

	/**
	 * Needs an exact, case-sensitive match on a constant name. An unknown name throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static Betriebstyp fromValue(String v) {
		return valueOf(v);
	}

}
