/*
 * Holds one postal address as a plain bean that JAXB marshals field by field, so the getters and
 * setters are not used during marshalling and each element takes its field's name. Elements are
 * written in the order of the propOrder list, and a field left null is omitted from the XML.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ adresse der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adresse", propOrder = { "nameBezeichnung", "strasse", "ortsteil", "ort", "nation" })
public class Adresse implements Serializable {

	// Every field must stay listed in propOrder. Renaming or adding one without updating that list
	// makes the JAXB context fail to build.
	protected String nameBezeichnung;
	protected String strasse;
	protected String ortsteil;
	protected String ort;
	protected String nation;

	public String getNameBezeichnung() {
		return nameBezeichnung;
	}

	public void setNameBezeichnung(String value) {
		this.nameBezeichnung = value;
	}

	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(String value) {
		this.strasse = value;
	}

	public String getOrtsteil() {
		return ortsteil;
	}

	public void setOrtsteil(String value) {
		this.ortsteil = value;
	}

	public String getOrt() {
		return ort;
	}

	public void setOrt(String value) {
		this.ort = value;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String value) {
		this.nation = value;
	}
}
