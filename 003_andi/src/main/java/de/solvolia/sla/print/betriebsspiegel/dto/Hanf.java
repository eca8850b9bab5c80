/*
 * Carries four values of one record for the print XML, written by JAXB from the fields in
 * propOrder sequence. The accessors only read or replace fields.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ hanf der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hanf", propOrder = { "anbau", "nebenkultur", "aussaatstaerke", "hanfsorteBezeichnung" })
public class Hanf implements Serializable {

	// Boolean wrappers give three states: true and false print as text, and null leaves the
	// element out.
	protected Boolean anbau;
	protected Boolean nebenkultur;
	// Stored and printed as given, with its scale kept. No range or sign is checked.
	protected BigDecimal aussaatstaerke;
	protected String hanfsorteBezeichnung;

	public Boolean getAnbau() {
		return anbau;
	}

	public void setAnbau(Boolean value) {
		this.anbau = value;
	}

	public Boolean getNebenkultur() {
		return nebenkultur;
	}

	public void setNebenkultur(Boolean value) {
		this.nebenkultur = value;
	}

	public BigDecimal getAussaatstaerke() {
		return aussaatstaerke;
	}

	public void setAussaatstaerke(BigDecimal value) {
		this.aussaatstaerke = value;
	}

	public String getHanfsorteBezeichnung() {
		return hanfsorteBezeichnung;
	}

	public void setHanfsorteBezeichnung(String value) {
		this.hanfsorteBezeichnung = value;
	}
}
