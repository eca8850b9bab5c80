/*
 * Holds one summary row of figures for the print XML, which JAXB writes straight from the fields,
 * so every getter and setter only reads or replaces a field and nothing is computed or checked
 * here. The propOrder list fixes the element order in the XML. A new field must also be added to
 * propOrder, because JAXB rejects a field-access class whose mapped fields are missing from that
 * list.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ gesamtuebersicht der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gesamtuebersicht", propOrder = { "region", "flaechensummeHa", "beihilfefaehigHa", "ackerHa", "dglHa", "dauerkulturenHa", "sonstigeHa", "kazaHa", "leAnzahl", "leHa", "leKazaHa" })
public class Gesamtuebersicht implements Serializable {

	// Plain text. A null region is left out of the XML, as is any other null field here, because
	// none is marked nillable.
	protected String region;
	// Decimal values are printed in plain form with their scale kept, so 12.50 prints as 12.50 and
	// not 12.5. Any rounding must happen before the setter is called.
	protected BigDecimal flaechensummeHa;
	protected BigDecimal beihilfefaehigHa;
	protected BigDecimal ackerHa;
	protected BigDecimal dglHa;
	protected BigDecimal dauerkulturenHa;
	protected BigDecimal sonstigeHa;
	protected BigDecimal kazaHa;
	// Integer rather than int, so an unset count stays null and is omitted instead of printing 0.
	protected Integer leAnzahl;
	protected BigDecimal leHa;
	protected BigDecimal leKazaHa;

	public String getRegion() {
		return region;
	}

	public void setRegion(String value) {
		this.region = value;
	}

	public BigDecimal getFlaechensummeHa() {
		return flaechensummeHa;
	}

	public void setFlaechensummeHa(BigDecimal value) {
		this.flaechensummeHa = value;
	}

	public BigDecimal getBeihilfefaehigHa() {
		return beihilfefaehigHa;
	}

	public void setBeihilfefaehigHa(BigDecimal value) {
		this.beihilfefaehigHa = value;
	}

	public BigDecimal getAckerHa() {
		return ackerHa;
	}

	public void setAckerHa(BigDecimal value) {
		this.ackerHa = value;
	}

	public BigDecimal getDglHa() {
		return dglHa;
	}

	public void setDglHa(BigDecimal value) {
		this.dglHa = value;
	}

	public BigDecimal getDauerkulturenHa() {
		return dauerkulturenHa;
	}

	public void setDauerkulturenHa(BigDecimal value) {
		this.dauerkulturenHa = value;
	}

	public BigDecimal getSonstigeHa() {
		return sonstigeHa;
	}

	public void setSonstigeHa(BigDecimal value) {
		this.sonstigeHa = value;
	}

	public BigDecimal getKazaHa() {
		return kazaHa;
	}

	public void setKazaHa(BigDecimal value) {
		this.kazaHa = value;
	}

	public Integer getLeAnzahl() {
		return leAnzahl;
	}

	public void setLeAnzahl(Integer value) {
		this.leAnzahl = value;
	}

	public BigDecimal getLeHa() {
		return leHa;
	}

	public void setLeHa(BigDecimal value) {
		this.leHa = value;
	}

	public BigDecimal getLeKazaHa() {
		return leKazaHa;
	}

	public void setLeKazaHa(BigDecimal value) {
		this.leKazaHa = value;
	}
}
