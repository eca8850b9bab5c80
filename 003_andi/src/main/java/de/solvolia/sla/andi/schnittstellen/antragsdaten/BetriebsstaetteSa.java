/*
 * Describes one business site: an identifier, a name, address parts and a validity flag, each
 * bound to XML field by field. The accessors only store and return values, with no trimming or
 * format checks.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Betriebsstätte.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BetriebsstaetteSa implements Serializable {

	/**
	 * Kept as text rather than as a number, so any leading zeros are preserved and no numeric
	 * check is applied.
	 */
	protected String bnr15;
	protected String name;
	protected String strNr;
	protected String plz;
	protected String ort;
	protected String ortsteil;
	/**
	 * Null means the validity was not stated, which differs from false.
	 */
	protected Boolean betriebsstaetteGueltigkeit;

	public String getBnr15() {
		return bnr15;
	}

	public void setBnr15(String value) {
		this.bnr15 = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getStrNr() {
		return strNr;
	}

	public void setStrNr(String value) {
		this.strNr = value;
	}

	public String getPlz() {
		return plz;
	}

	public void setPlz(String value) {
		this.plz = value;
	}

	public String getOrt() {
		return ort;
	}

	public void setOrt(String value) {
		this.ort = value;
	}

	public String getOrtsteil() {
		return ortsteil;
	}

	public void setOrtsteil(String value) {
		this.ortsteil = value;
	}

	public Boolean getBetriebsstaetteGueltigkeit() {
		return betriebsstaetteGueltigkeit;
	}

	public void setBetriebsstaetteGueltigkeit(Boolean value) {
		this.betriebsstaetteGueltigkeit = value;
	}

}
