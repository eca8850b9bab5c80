/*
 * Holds six String fields for one Betriebsstaette, which JAXB writes as child elements straight
 * from the fields in propOrder sequence. Null fields produce no element.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ betriebsstaette der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "betriebsstaette", propOrder = { "regNr", "name", "vorname", "strasse", "ort", "status" })
public class Betriebsstaette implements Serializable {

	// Kept as text, so leading zeros in a value like 0123 survive unchanged, which a numeric type
	// would drop.
	protected String regNr;
	protected String name;
	protected String vorname;
	protected String strasse;
	protected String ort;
	// Free text; no set of allowed values is enforced here.
	protected String status;

	public String getRegNr() {
		return regNr;
	}

	public void setRegNr(String value) {
		this.regNr = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String value) {
		this.vorname = value;
	}

	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(String value) {
		this.strasse = value;
	}

	public String getOrt() {
		return ort;
	}

	public void setOrt(String value) {
		this.ort = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}
}
