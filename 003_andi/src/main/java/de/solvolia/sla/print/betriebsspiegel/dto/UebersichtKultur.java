package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ uebersichtKultur der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uebersichtKultur", propOrder = { "kulturcode", "anbauflaecheHa", "anbauflaecheHaVorjahr" })
public class UebersichtKultur implements Serializable {

	protected String kulturcode;
	protected String anbauflaecheHa;
	protected String anbauflaecheHaVorjahr;

	public String getKulturcode() {
		return kulturcode;
	}

	public void setKulturcode(String value) {
		this.kulturcode = value;
	}

	public String getAnbauflaecheHa() {
		return anbauflaecheHa;
	}

	public void setAnbauflaecheHa(String value) {
		this.anbauflaecheHa = value;
	}

	public String getAnbauflaecheHaVorjahr() {
		return anbauflaecheHaVorjahr;
	}

	public void setAnbauflaecheHaVorjahr(String value) {
		this.anbauflaecheHaVorjahr = value;
	}
}
