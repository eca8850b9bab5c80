/*
 * Holds an alternative postal address as a field-bound JAXB bean. Name, street, house number,
 * addition, post box, postal code, place and district are separate strings, and the nation is an
 * enum. No value is checked or normalized.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Abweichende Anschrift des Antragstellers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdresseAbweichend implements Serializable {

	protected String vorname;
	protected String name;
	protected String adrStrasse;
	protected String adrHausnr;
	protected String adrZusatz;
	/**
	 * The post box sits beside street and house number. The class accepts any mix of them,
	 * including all or none.
	 */
	protected String adrPostfach;
	/**
	 * The postal code is text, so leading zeros survive.
	 */
	protected String adrPLZ;
	protected String adrOrt;
	protected String adrOrtsteil;
	/**
	 * This field is typed as NationEnum, while the akteur beans keep the nation as a String.
	 * Copying between them therefore needs an explicit conversion.
	 */
	protected NationEnum adrNation;

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String value) {
		this.vorname = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getAdrStrasse() {
		return adrStrasse;
	}

	public void setAdrStrasse(String value) {
		this.adrStrasse = value;
	}

	public String getAdrHausnr() {
		return adrHausnr;
	}

	public void setAdrHausnr(String value) {
		this.adrHausnr = value;
	}

	public String getAdrZusatz() {
		return adrZusatz;
	}

	public void setAdrZusatz(String value) {
		this.adrZusatz = value;
	}

	public String getAdrPostfach() {
		return adrPostfach;
	}

	public void setAdrPostfach(String value) {
		this.adrPostfach = value;
	}

	public String getAdrPLZ() {
		return adrPLZ;
	}

	public void setAdrPLZ(String value) {
		this.adrPLZ = value;
	}

	public String getAdrOrt() {
		return adrOrt;
	}

	public void setAdrOrt(String value) {
		this.adrOrt = value;
	}

	public String getAdrOrtsteil() {
		return adrOrtsteil;
	}

	public void setAdrOrtsteil(String value) {
		this.adrOrtsteil = value;
	}

	public NationEnum getAdrNation() {
		return adrNation;
	}

	public void setAdrNation(NationEnum value) {
		this.adrNation = value;
	}

}
