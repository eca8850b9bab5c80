/*
 * Five text values for the print XML, settable through the all-fields constructor or through
 * setters. JAXB emits them in propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ paramLand der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramLand", propOrder = { "landKurz", "landId", "landBez", "landCodeNr", "landOgsRegionBez" })
public class ParamLand implements Serializable {

	protected String landKurz;
	protected String landId;
	protected String landBez;
	protected String landCodeNr;
	protected String landOgsRegionBez;

	// Needed by JAXB, which creates instances through a no-argument constructor. Once the
	// five-argument constructor is declared, Java no longer provides this one implicitly.
	public ParamLand() {
	}

	// Arguments follow the propOrder sequence. All five are Strings, so swapping two still
	// compiles, and the order at call sites must be checked by hand.
	public ParamLand(String landKurz, String landId, String landBez, String landCodeNr, String landOgsRegionBez) {
		this.landKurz = landKurz;
		this.landId = landId;
		this.landBez = landBez;
		this.landCodeNr = landCodeNr;
		this.landOgsRegionBez = landOgsRegionBez;
	}

	public String getLandKurz() {
		return landKurz;
	}

	public void setLandKurz(String value) {
		this.landKurz = value;
	}

	public String getLandId() {
		return landId;
	}

	public void setLandId(String value) {
		this.landId = value;
	}

	public String getLandBez() {
		return landBez;
	}

	public void setLandBez(String value) {
		this.landBez = value;
	}

	public String getLandCodeNr() {
		return landCodeNr;
	}

	public void setLandCodeNr(String value) {
		this.landCodeNr = value;
	}

	public String getLandOgsRegionBez() {
		return landOgsRegionBez;
	}

	public void setLandOgsRegionBez(String value) {
		this.landOgsRegionBez = value;
	}
}
