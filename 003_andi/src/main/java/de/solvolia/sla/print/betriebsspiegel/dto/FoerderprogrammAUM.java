package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ foerderprogrammAUM der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "foerderprogrammAUM", propOrder = { "foerdermassnahme", "antragsdatum", "zeitraum" })
public class FoerderprogrammAUM implements Serializable {

	protected String foerdermassnahme;
	protected String antragsdatum;
	protected String zeitraum;

	public String getFoerdermassnahme() {
		return foerdermassnahme;
	}

	public void setFoerdermassnahme(String value) {
		this.foerdermassnahme = value;
	}

	public String getAntragsdatum() {
		return antragsdatum;
	}

	public void setAntragsdatum(String value) {
		this.antragsdatum = value;
	}

	public String getZeitraum() {
		return zeitraum;
	}

	public void setZeitraum(String value) {
		this.zeitraum = value;
	}
}
