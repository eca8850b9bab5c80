/*
 * One row of four values for the print XML, emitted by JAXB in propOrder sequence. Nothing is
 * calculated here.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ oekoVorrangFlaeche der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oekoVorrangFlaeche", propOrder = { "art", "flaecheHa", "faktor", "anrechenbarHa" })
public class OekoVorrangFlaeche implements Serializable {

	protected String art;
	protected BigDecimal flaecheHa;
	// Double, unlike its BigDecimal neighbours, so it is printed as a floating-point lexical value
	// rather than with a fixed scale.
	protected Double faktor;
	// Not computed from flaecheHa and faktor, since nothing here multiplies them. For example,
	// 2.00 with factor 1.5 gives 3.00 only if the caller sets it, and the caller must update it
	// when either input changes.
	protected BigDecimal anrechenbarHa;

	public String getArt() {
		return art;
	}

	public void setArt(String value) {
		this.art = value;
	}

	public BigDecimal getFlaecheHa() {
		return flaecheHa;
	}

	public void setFlaecheHa(BigDecimal value) {
		this.flaecheHa = value;
	}

	public Double getFaktor() {
		return faktor;
	}

	public void setFaktor(Double value) {
		this.faktor = value;
	}

	public BigDecimal getAnrechenbarHa() {
		return anrechenbarHa;
	}

	public void setAnrechenbarHa(BigDecimal value) {
		this.anrechenbarHa = value;
	}
}
