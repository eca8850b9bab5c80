/*
 * Holds one line of animal-count print data: the animal type, two stock figures already formatted
 * as text, and two decimal totals. JAXB binds the fields directly and emits them in the propOrder
 * sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ tierzahl der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tierzahl", propOrder = { "tierart", "bestandAlleTiere", "bestandNauBauA3BV2", "summeGVE", "guellemengeNauBauA3BV2" })
public class Tierzahl implements Serializable {

	protected String tierart;
	// Stored as String, unlike the BigDecimal totals below, so the value reaches the template
	// exactly as the caller formatted it and JAXB applies no number formatting.
	protected String bestandAlleTiere;
	protected String bestandNauBauA3BV2;
	// Written in plain decimal notation, keeping the scale the caller gave it.
	protected BigDecimal summeGVE;
	protected BigDecimal guellemengeNauBauA3BV2;

	public String getTierart() {
		return tierart;
	}

	public void setTierart(String value) {
		this.tierart = value;
	}

	public String getBestandAlleTiere() {
		return bestandAlleTiere;
	}

	public void setBestandAlleTiere(String value) {
		this.bestandAlleTiere = value;
	}

	public String getBestandNauBauA3BV2() {
		return bestandNauBauA3BV2;
	}

	public void setBestandNauBauA3BV2(String value) {
		this.bestandNauBauA3BV2 = value;
	}

	public BigDecimal getSummeGVE() {
		return summeGVE;
	}

	public void setSummeGVE(BigDecimal value) {
		this.summeGVE = value;
	}

	public BigDecimal getGuellemengeNauBauA3BV2() {
		return guellemengeNauBauA3BV2;
	}

	public void setGuellemengeNauBauA3BV2(BigDecimal value) {
		this.guellemengeNauBauA3BV2 = value;
	}
}
