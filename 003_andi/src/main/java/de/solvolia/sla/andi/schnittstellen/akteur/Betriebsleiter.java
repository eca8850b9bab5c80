/*
 * Holds one farm manager's data: the ids, name, birth data, a start date, an address in separate
 * text fields, a Boolean state flag and a change marker. Fields are bound by JAXB directly, so
 * field names define the XML element names. The accessors neither copy nor validate anything.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Ein Betriebsleiter des Akteurs (Angaben zum Junglandwirt).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Betriebsleiter implements Serializable {

	protected Long blrSdvid;
	/**
	 * The registration number is kept as text next to the numeric blrSdvid. The class does not
	 * check either value or link the two.
	 */
	protected String blrRegnr;
	protected String blrVorname;
	protected String blrName;
	/**
	 * Both Date fields are stored and returned by reference, so changes to the returned object
	 * show up in this bean. No order between blrGeburtsdatum and blrSeit is enforced.
	 */
	protected Date blrGeburtsdatum;
	protected String blrGeburtsort;
	protected Date blrSeit;
	protected String blrAdrStrasse;
	protected String blrAdrHausnr;
	protected String blrAdrZusatz;
	/**
	 * The postal code is text, so leading zeros are kept. No format is checked.
	 */
	protected String blrAdrPLZ;
	protected String blrAdrOrt;
	protected String blrAdrOrtsteil;
	/**
	 * There is only one nation field here, while Beteiligter and Vollmacht also carry a NationBez
	 * string. Mapping between these classes has to account for the missing field.
	 */
	protected String blrAdrNation;
	/**
	 * A Boolean wrapper, so it can be null when absent. Check for null before unboxing it.
	 */
	protected Boolean bestehend;
	/**
	 * The change marker is stored as given.
	 */
	protected AenderungsKz aenderungsKz;

	public Long getBlrSdvid() {
		return blrSdvid;
	}

	public void setBlrSdvid(Long value) {
		this.blrSdvid = value;
	}

	public String getBlrRegnr() {
		return blrRegnr;
	}

	public void setBlrRegnr(String value) {
		this.blrRegnr = value;
	}

	public String getBlrVorname() {
		return blrVorname;
	}

	public void setBlrVorname(String value) {
		this.blrVorname = value;
	}

	public String getBlrName() {
		return blrName;
	}

	public void setBlrName(String value) {
		this.blrName = value;
	}

	public Date getBlrGeburtsdatum() {
		return blrGeburtsdatum;
	}

	public void setBlrGeburtsdatum(Date value) {
		this.blrGeburtsdatum = value;
	}

	public String getBlrGeburtsort() {
		return blrGeburtsort;
	}

	public void setBlrGeburtsort(String value) {
		this.blrGeburtsort = value;
	}

	public Date getBlrSeit() {
		return blrSeit;
	}

	public void setBlrSeit(Date value) {
		this.blrSeit = value;
	}

	public String getBlrAdrStrasse() {
		return blrAdrStrasse;
	}

	public void setBlrAdrStrasse(String value) {
		this.blrAdrStrasse = value;
	}

	public String getBlrAdrHausnr() {
		return blrAdrHausnr;
	}

	public void setBlrAdrHausnr(String value) {
		this.blrAdrHausnr = value;
	}

	public String getBlrAdrZusatz() {
		return blrAdrZusatz;
	}

	public void setBlrAdrZusatz(String value) {
		this.blrAdrZusatz = value;
	}

	public String getBlrAdrPLZ() {
		return blrAdrPLZ;
	}

	public void setBlrAdrPLZ(String value) {
		this.blrAdrPLZ = value;
	}

	public String getBlrAdrOrt() {
		return blrAdrOrt;
	}

	public void setBlrAdrOrt(String value) {
		this.blrAdrOrt = value;
	}

	public String getBlrAdrOrtsteil() {
		return blrAdrOrtsteil;
	}

	public void setBlrAdrOrtsteil(String value) {
		this.blrAdrOrtsteil = value;
	}

	public String getBlrAdrNation() {
		return blrAdrNation;
	}

	public void setBlrAdrNation(String value) {
		this.blrAdrNation = value;
	}

	public Boolean getBestehend() {
		return bestehend;
	}

	public void setBestehend(Boolean value) {
		this.bestehend = value;
	}

	public AenderungsKz getAenderungsKz() {
		return aenderungsKz;
	}

	public void setAenderungsKz(AenderungsKz value) {
		this.aenderungsKz = value;
	}

}
