/*
 * Records three kinds of obligations, each as a flag paired with a text list. JAXB writes them
 * from the fields in propOrder sequence, so each flag comes before its list.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ aum der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aum", propOrder = { "bestehendeVerpflichtungen", "bestehendeVerpflichtungenFmListe", "neueVerpflichtungen", "neueVerpflichtungenFmListe", "uebernahmeVerpflichtung", "uebernahmeVerpflichtungFmListe" })
public class Aum implements Serializable {

	// Each Boolean and the String after it form a pair, but nothing links them. A list is
	// marshalled whenever it is non-null, even if its flag is false or null, and a true flag with
	// a null list yields the flag alone.
	protected Boolean bestehendeVerpflichtungen;
	// The list is held as one String, not a collection, so any joining or separators must be done
	// by the caller before setting it.
	protected String bestehendeVerpflichtungenFmListe;
	protected Boolean neueVerpflichtungen;
	protected String neueVerpflichtungenFmListe;
	protected Boolean uebernahmeVerpflichtung;
	protected String uebernahmeVerpflichtungFmListe;

	public Boolean getBestehendeVerpflichtungen() {
		return bestehendeVerpflichtungen;
	}

	public void setBestehendeVerpflichtungen(Boolean value) {
		this.bestehendeVerpflichtungen = value;
	}

	public String getBestehendeVerpflichtungenFmListe() {
		return bestehendeVerpflichtungenFmListe;
	}

	public void setBestehendeVerpflichtungenFmListe(String value) {
		this.bestehendeVerpflichtungenFmListe = value;
	}

	public Boolean getNeueVerpflichtungen() {
		return neueVerpflichtungen;
	}

	public void setNeueVerpflichtungen(Boolean value) {
		this.neueVerpflichtungen = value;
	}

	public String getNeueVerpflichtungenFmListe() {
		return neueVerpflichtungenFmListe;
	}

	public void setNeueVerpflichtungenFmListe(String value) {
		this.neueVerpflichtungenFmListe = value;
	}

	public Boolean getUebernahmeVerpflichtung() {
		return uebernahmeVerpflichtung;
	}

	public void setUebernahmeVerpflichtung(Boolean value) {
		this.uebernahmeVerpflichtung = value;
	}

	public String getUebernahmeVerpflichtungFmListe() {
		return uebernahmeVerpflichtungFmListe;
	}

	public void setUebernahmeVerpflichtungFmListe(String value) {
		this.uebernahmeVerpflichtungFmListe = value;
	}
}
