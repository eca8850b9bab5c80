/*
 * Describes one power of attorney: its type, start and end dates, where it is lodged, the
 * authorized person's name and address, three Boolean state flags and a change marker. JAXB reads
 * and writes the fields directly, so field names define the XML element names. The accessors only
 * pass values through and copy nothing. No cross-field rule is checked, so every field can be set
 * independently of the others.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtLiegtVorBei;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtTyp;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Vollmacht des Akteurs an einen Bevollmächtigten (bvm).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Vollmacht implements Serializable {

	protected Long bvmSdvid;
	/**
	 * A free-text code stored unchanged. Unlike the enum fields below, any string, including null,
	 * is accepted.
	 */
	protected String massnahme;
	protected VollmachtTyp vollmachtTyp;
	/**
	 * Both dates are held by reference. No order is enforced between them, so befristetBis can lie
	 * before vollmachtVom unless a caller checks it.
	 */
	protected Date vollmachtVom;
	protected Date befristetBis;
	/**
	 * The enum-typed fields restrict Java callers to their constants, but each may still be null.
	 */
	protected VollmachtLiegtVorBei vollmachtLiegtVorBei;
	protected String bvmVorname;
	protected String bvmName;
	protected String bvmAdrStrasse;
	protected String bvmAdrHausnr;
	protected String bvmAdrZusatz;
	/**
	 * The postal code is text, so leading zeros are kept and no format is checked.
	 */
	protected String bvmAdrPLZ;
	protected String bvmAdrOrt;
	protected String bvmAdrOrtsteil;
	/**
	 * The two nation fields are separate strings. Setting one leaves the other unchanged.
	 */
	protected String bvmAdrNation;
	protected String bvmAdrNationBez;
	/**
	 * Three independent Boolean flags, each true, false or null. Unboxing one that is null throws,
	 * so compare with Boolean.TRUE.equals when reading.
	 */
	protected Boolean vollmachtBestehend;
	protected Boolean vollmachtBearbeitet;
	protected Boolean vollmachtGueltigkeit;
	/**
	 * The change marker is stored as given, null included.
	 */
	protected AenderungsKz aenderungsKz;

	public Long getBvmSdvid() {
		return bvmSdvid;
	}

	public void setBvmSdvid(Long value) {
		this.bvmSdvid = value;
	}

	public String getMassnahme() {
		return massnahme;
	}

	public void setMassnahme(String value) {
		this.massnahme = value;
	}

	public VollmachtTyp getVollmachtTyp() {
		return vollmachtTyp;
	}

	public void setVollmachtTyp(VollmachtTyp value) {
		this.vollmachtTyp = value;
	}

	public Date getVollmachtVom() {
		return vollmachtVom;
	}

	public void setVollmachtVom(Date value) {
		this.vollmachtVom = value;
	}

	public Date getBefristetBis() {
		return befristetBis;
	}

	public void setBefristetBis(Date value) {
		this.befristetBis = value;
	}

	public VollmachtLiegtVorBei getVollmachtLiegtVorBei() {
		return vollmachtLiegtVorBei;
	}

	public void setVollmachtLiegtVorBei(VollmachtLiegtVorBei value) {
		this.vollmachtLiegtVorBei = value;
	}

	public String getBvmVorname() {
		return bvmVorname;
	}

	public void setBvmVorname(String value) {
		this.bvmVorname = value;
	}

	public String getBvmName() {
		return bvmName;
	}

	public void setBvmName(String value) {
		this.bvmName = value;
	}

	public String getBvmAdrStrasse() {
		return bvmAdrStrasse;
	}

	public void setBvmAdrStrasse(String value) {
		this.bvmAdrStrasse = value;
	}

	public String getBvmAdrHausnr() {
		return bvmAdrHausnr;
	}

	public void setBvmAdrHausnr(String value) {
		this.bvmAdrHausnr = value;
	}

	public String getBvmAdrZusatz() {
		return bvmAdrZusatz;
	}

	public void setBvmAdrZusatz(String value) {
		this.bvmAdrZusatz = value;
	}

	public String getBvmAdrPLZ() {
		return bvmAdrPLZ;
	}

	public void setBvmAdrPLZ(String value) {
		this.bvmAdrPLZ = value;
	}

	public String getBvmAdrOrt() {
		return bvmAdrOrt;
	}

	public void setBvmAdrOrt(String value) {
		this.bvmAdrOrt = value;
	}

	public String getBvmAdrOrtsteil() {
		return bvmAdrOrtsteil;
	}

	public void setBvmAdrOrtsteil(String value) {
		this.bvmAdrOrtsteil = value;
	}

	public String getBvmAdrNation() {
		return bvmAdrNation;
	}

	public void setBvmAdrNation(String value) {
		this.bvmAdrNation = value;
	}

	public String getBvmAdrNationBez() {
		return bvmAdrNationBez;
	}

	public void setBvmAdrNationBez(String value) {
		this.bvmAdrNationBez = value;
	}

	public Boolean getVollmachtBestehend() {
		return vollmachtBestehend;
	}

	public void setVollmachtBestehend(Boolean value) {
		this.vollmachtBestehend = value;
	}

	public Boolean getVollmachtBearbeitet() {
		return vollmachtBearbeitet;
	}

	public void setVollmachtBearbeitet(Boolean value) {
		this.vollmachtBearbeitet = value;
	}

	public Boolean getVollmachtGueltigkeit() {
		return vollmachtGueltigkeit;
	}

	public void setVollmachtGueltigkeit(Boolean value) {
		this.vollmachtGueltigkeit = value;
	}

	public AenderungsKz getAenderungsKz() {
		return aenderungsKz;
	}

	public void setAenderungsKz(AenderungsKz value) {
		this.aenderungsKz = value;
	}

}
