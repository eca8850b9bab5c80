/*
 * Holds seven string fields of one record for the print XML, emitted by JAXB in propOrder
 * sequence. The accessors neither trim nor validate.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ mitglied der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mitglied", propOrder = { "name", "vorname", "strasse", "ort", "geburtsdatum", "geburtsort", "status" })
public class Mitglied implements Serializable {

	// A null field produces no element, but an empty string produces an empty element, so the two
	// differ in the XML.
	protected String name;
	protected String vorname;
	protected String strasse;
	protected String ort;
	// Dates are text and printed exactly as set, so the caller decides the format.
	protected String geburtsdatum;
	protected String geburtsort;
	// Free text, not an enum, so any string is accepted and passed through.
	protected String status;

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

	public String getGeburtsdatum() {
		return geburtsdatum;
	}

	public void setGeburtsdatum(String value) {
		this.geburtsdatum = value;
	}

	public String getGeburtsort() {
		return geburtsort;
	}

	public void setGeburtsort(String value) {
		this.geburtsort = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}
}
