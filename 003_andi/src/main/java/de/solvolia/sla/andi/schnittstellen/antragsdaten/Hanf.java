/*
 * Holds hemp cultivation details: the variety name, a variety id and the seeding rate, each stored
 * as given.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zum Hanfanbau.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Hanf implements Serializable {

	protected String sorte;
	/**
	 * The underscore is part of the field name, and with field access the field name also becomes
	 * the XML element name unless it is mapped otherwise.
	 */
	protected String kulturartsorte_id;
	/**
	 * Null until set. BigDecimal keeps the decimal value exact, so this class does no rounding.
	 */
	protected BigDecimal aussaatstaerke;

	public String getSorte() {
		return sorte;
	}

	public void setSorte(String value) {
		this.sorte = value;
	}

	public String getKulturartsorte_id() {
		return kulturartsorte_id;
	}

	public void setKulturartsorte_id(String value) {
		this.kulturartsorte_id = value;
	}

	public BigDecimal getAussaatstaerke() {
		return aussaatstaerke;
	}

	public void setAussaatstaerke(BigDecimal value) {
		this.aussaatstaerke = value;
	}

}
