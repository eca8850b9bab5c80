package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ absender der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "absender", propOrder = { "name", "ort", "strasse" })
public class Absender implements Serializable {

	protected String name;
	protected String ort;
	protected String strasse;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getOrt() {
		return ort;
	}

	public void setOrt(String value) {
		this.ort = value;
	}

	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(String value) {
		this.strasse = value;
	}
}
