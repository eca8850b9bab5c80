/*
 * Three values for the print XML, written by JAXB from the fields in propOrder sequence. The
 * setters store values without checking them against each other.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ oekoBetrieb der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oekoBetrieb", propOrder = { "produktionOekologisch", "oekoBetrieb", "oekoKontrollnummer" })
public class OekoBetrieb implements Serializable {

	protected Boolean produktionOekologisch;
	// Shares the name oekoBetrieb with the class and its XML type. It is set independently of
	// produktionOekologisch.
	protected Boolean oekoBetrieb;
	// Text, stored and printed exactly as given.
	protected String oekoKontrollnummer;

	public Boolean getProduktionOekologisch() {
		return produktionOekologisch;
	}

	public void setProduktionOekologisch(Boolean value) {
		this.produktionOekologisch = value;
	}

	public Boolean getOekoBetrieb() {
		return oekoBetrieb;
	}

	public void setOekoBetrieb(Boolean value) {
		this.oekoBetrieb = value;
	}

	public String getOekoKontrollnummer() {
		return oekoKontrollnummer;
	}

	public void setOekoKontrollnummer(String value) {
		this.oekoKontrollnummer = value;
	}
}
