/*
 * One entry of the previous-year totals: a crop code, its description and the summed area in
 * hectares as BigDecimal. Nothing here ensures that a code appears only once in the list held by
 * Betriebsspiegel.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Flächensumme (ha) eines Kulturcodes im Vorjahr.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KulturcodeSummeVorjahr implements Serializable {

	protected String kulturcode;
	protected String bezeichnung;
	/**
	 * Null until set, and never recomputed from parcel data in this class.
	 */
	protected BigDecimal summe;

	public String getKulturcode() {
		return kulturcode;
	}

	public void setKulturcode(String value) {
		this.kulturcode = value;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	public BigDecimal getSumme() {
		return summe;
	}

	public void setSumme(BigDecimal value) {
		this.summe = value;
	}

}
