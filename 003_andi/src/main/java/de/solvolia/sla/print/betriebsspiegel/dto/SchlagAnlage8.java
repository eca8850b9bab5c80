/*
 * Holds one row for the schlagAnlage8 print table: a numbered entry with flik, the grassland
 * values gruenlandArtJahr and gruenlandGroesse, and an error text with a remark. JAXB binds the
 * fields directly and emits them in propOrder order, and a field left null produces no element.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ schlagAnlage8 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schlagAnlage8", propOrder = { "lfdNr", "schlagNr", "flik", "gruenlandArtJahr", "gruenlandGroesse", "fehlerart", "bemerkung" })
public class SchlagAnlage8 implements Serializable {

	protected Long lfdNr;
	protected Long schlagNr;
	protected String flik;
	// Plain text, so the template prints whatever string is set; any formatting of its content is
	// done by the caller.
	protected String gruenlandArtJahr;
	// BigDecimal keeps its digits exactly as given, and JAXB writes it in plain decimal form with
	// its scale, for example 1.2500 stays 1.2500 rather than being rounded.
	protected BigDecimal gruenlandGroesse;
	protected String fehlerart;
	protected String bemerkung;

	public Long getLfdNr() {
		return lfdNr;
	}

	public void setLfdNr(Long value) {
		this.lfdNr = value;
	}

	public Long getSchlagNr() {
		return schlagNr;
	}

	public void setSchlagNr(Long value) {
		this.schlagNr = value;
	}

	public String getFlik() {
		return flik;
	}

	public void setFlik(String value) {
		this.flik = value;
	}

	public String getGruenlandArtJahr() {
		return gruenlandArtJahr;
	}

	public void setGruenlandArtJahr(String value) {
		this.gruenlandArtJahr = value;
	}

	public BigDecimal getGruenlandGroesse() {
		return gruenlandGroesse;
	}

	public void setGruenlandGroesse(BigDecimal value) {
		this.gruenlandGroesse = value;
	}

	public String getFehlerart() {
		return fehlerart;
	}

	public void setFehlerart(String value) {
		this.fehlerart = value;
	}

	public String getBemerkung() {
		return bemerkung;
	}

	public void setBemerkung(String value) {
		this.bemerkung = value;
	}
}
