/*
 * Holds one commitment row for print: fmAum with its text label, a date already formatted as text
 * and a decimal sum. It can be filled in one step through the four-argument constructor or field
 * by field through the setters. JAXB then writes the fields directly in propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ verpflichtungNichtLagegenaueMassnahme der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verpflichtungNichtLagegenaueMassnahme", propOrder = { "fmAum", "fmAumBezeichnung", "antragsdatum", "summe" })
public class VerpflichtungNichtLagegenaueMassnahme implements Serializable {

	protected String fmAum;
	protected String fmAumBezeichnung;
	protected String antragsdatum;
	protected BigDecimal summe;

	// Needed because declaring the four-argument constructor removes Java's implicit default one,
	// and JAXB requires a no-argument constructor to create instances when reading XML.
	public VerpflichtungNichtLagegenaueMassnahme() {
	}

	public VerpflichtungNichtLagegenaueMassnahme(String fmAum, String fmAumBezeichnung, String antragsdatum, BigDecimal summe) {
		this.fmAum = fmAum;
		this.fmAumBezeichnung = fmAumBezeichnung;
		this.antragsdatum = antragsdatum;
		this.summe = summe;
	}

	public String getFmAum() {
		return fmAum;
	}

	public void setFmAum(String value) {
		this.fmAum = value;
	}

	public String getFmAumBezeichnung() {
		return fmAumBezeichnung;
	}

	public void setFmAumBezeichnung(String value) {
		this.fmAumBezeichnung = value;
	}

	public String getAntragsdatum() {
		return antragsdatum;
	}

	public void setAntragsdatum(String value) {
		this.antragsdatum = value;
	}

	public BigDecimal getSumme() {
		return summe;
	}

	public void setSumme(BigDecimal value) {
		this.summe = value;
	}
}
