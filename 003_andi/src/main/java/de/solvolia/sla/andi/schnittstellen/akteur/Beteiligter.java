/*
 * Describes one member of a partnership: name, birth data, an address split into separate text
 * fields, three state flags and a change marker. JAXB binds the fields directly (FIELD access), so
 * each field name becomes the XML element name, and renaming a field changes the exchanged format.
 * The accessors are plain pass-throughs with no validation. All flags are Boolean wrappers, so
 * each can be true, false or null.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Ein Mitglied (Beteiligter) einer Personengesellschaft des Akteurs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Beteiligter implements Serializable {

	protected Long gbrmSdvid;
	protected String gbrmVorname;
	protected String gbrmName;
	/**
	 * The setter keeps the caller's Date reference and the getter returns that same instance.
	 * Mutating the returned Date therefore changes this bean too.
	 */
	protected Date gbrmGeburtsdatum;
	protected String gbrmGeburtsort;
	protected String gbrmAdrStrasse;
	protected String gbrmAdrHausnr;
	protected String gbrmAdrZusatz;
	/**
	 * The postal code is kept as text, so leading zeros survive, and no format check is made.
	 */
	protected String gbrmAdrPLZ;
	protected String gbrmAdrOrt;
	protected String gbrmAdrOrtsteil;
	/**
	 * The two nation fields are independent strings. Setting one does not update the other.
	 */
	protected String gbrmAdrNation;
	protected String gbrmAdrNationBez;
	/**
	 * Three separate Boolean flags. Null is what remains when the element is missing, so a test
	 * like if (getMitgliedBestehend()) throws on null; Boolean.TRUE.equals(...) avoids that. No
	 * combination of the three flags is checked here.
	 */
	protected Boolean mitgliedBestehend;
	protected Boolean mitgliedBearbeitet;
	protected Boolean mitgliedGueltigkeit;
	/**
	 * The change marker is stored as given, null included.
	 */
	protected AenderungsKz aenderungsKz;

	public Long getGbrmSdvid() {
		return gbrmSdvid;
	}

	public void setGbrmSdvid(Long value) {
		this.gbrmSdvid = value;
	}

	public String getGbrmVorname() {
		return gbrmVorname;
	}

	public void setGbrmVorname(String value) {
		this.gbrmVorname = value;
	}

	public String getGbrmName() {
		return gbrmName;
	}

	public void setGbrmName(String value) {
		this.gbrmName = value;
	}

	public Date getGbrmGeburtsdatum() {
		return gbrmGeburtsdatum;
	}

	public void setGbrmGeburtsdatum(Date value) {
		this.gbrmGeburtsdatum = value;
	}

	public String getGbrmGeburtsort() {
		return gbrmGeburtsort;
	}

	public void setGbrmGeburtsort(String value) {
		this.gbrmGeburtsort = value;
	}

	public String getGbrmAdrStrasse() {
		return gbrmAdrStrasse;
	}

	public void setGbrmAdrStrasse(String value) {
		this.gbrmAdrStrasse = value;
	}

	public String getGbrmAdrHausnr() {
		return gbrmAdrHausnr;
	}

	public void setGbrmAdrHausnr(String value) {
		this.gbrmAdrHausnr = value;
	}

	public String getGbrmAdrZusatz() {
		return gbrmAdrZusatz;
	}

	public void setGbrmAdrZusatz(String value) {
		this.gbrmAdrZusatz = value;
	}

	public String getGbrmAdrPLZ() {
		return gbrmAdrPLZ;
	}

	public void setGbrmAdrPLZ(String value) {
		this.gbrmAdrPLZ = value;
	}

	public String getGbrmAdrOrt() {
		return gbrmAdrOrt;
	}

	public void setGbrmAdrOrt(String value) {
		this.gbrmAdrOrt = value;
	}

	public String getGbrmAdrOrtsteil() {
		return gbrmAdrOrtsteil;
	}

	public void setGbrmAdrOrtsteil(String value) {
		this.gbrmAdrOrtsteil = value;
	}

	public String getGbrmAdrNation() {
		return gbrmAdrNation;
	}

	public void setGbrmAdrNation(String value) {
		this.gbrmAdrNation = value;
	}

	public String getGbrmAdrNationBez() {
		return gbrmAdrNationBez;
	}

	public void setGbrmAdrNationBez(String value) {
		this.gbrmAdrNationBez = value;
	}

	public Boolean getMitgliedBestehend() {
		return mitgliedBestehend;
	}

	public void setMitgliedBestehend(Boolean value) {
		this.mitgliedBestehend = value;
	}

	public Boolean getMitgliedBearbeitet() {
		return mitgliedBearbeitet;
	}

	public void setMitgliedBearbeitet(Boolean value) {
		this.mitgliedBearbeitet = value;
	}

	public Boolean getMitgliedGueltigkeit() {
		return mitgliedGueltigkeit;
	}

	public void setMitgliedGueltigkeit(Boolean value) {
		this.mitgliedGueltigkeit = value;
	}

	public AenderungsKz getAenderungsKz() {
		return aenderungsKz;
	}

	public void setAenderungsKz(AenderungsKz value) {
		this.aenderungsKz = value;
	}

}
