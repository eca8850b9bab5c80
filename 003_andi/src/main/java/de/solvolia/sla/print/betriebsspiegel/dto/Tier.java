package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ tier der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tier", propOrder = { "tierartFachId", "anzahlTiere", "anzahlTiereNau" })
public class Tier implements Serializable {

	protected String tierartFachId;
	protected Long anzahlTiere;
	protected Long anzahlTiereNau;

	public String getTierartFachId() {
		return tierartFachId;
	}

	public void setTierartFachId(String value) {
		this.tierartFachId = value;
	}

	public Long getAnzahlTiere() {
		return anzahlTiere;
	}

	public void setAnzahlTiere(Long value) {
		this.anzahlTiere = value;
	}

	public Long getAnzahlTiereNau() {
		return anzahlTiereNau;
	}

	public void setAnzahlTiereNau(Long value) {
		this.anzahlTiereNau = value;
	}
}
