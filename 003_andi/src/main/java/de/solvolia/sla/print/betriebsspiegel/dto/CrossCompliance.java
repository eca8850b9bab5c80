/*
 * Gathers the answers as thirteen tri-state Boolean flags, one list of Tier rows and one nested
 * Zertifizierungssystem object, all written by JAXB from the fields in propOrder sequence. Flags
 * left null are omitted. The tiere getter creates its list on first use, and the nested object
 * becomes a child element with its own content. The class only stores answers and does not check
 * that dependent answers agree.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ crossCompliance der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crossCompliance", propOrder = { "aufnahmeWirtschaftsduenger", "aufnahmeWirtschaftsduengerVorjahr", "mischungFuttermittel", "klaerschlamm", "klaerschlammVorjahr", "lagerungPflanzenschutz", "lagerungTreibstoff", "duengemittelTierisch", "pferdeMilchFleisch", "teilnahmeGuelle", "tierhaltung", "tiere", "wasserentnahme", "teilnahmeZertifizierung", "zertifizierungssystem" })
public class CrossCompliance implements Serializable {

	// Several flags come in current/Vorjahr pairs, such as this one and
	// aufnahmeWirtschaftsduengerVorjahr. Each is set on its own and can differ from, or be null
	// independently of, its partner.
	protected Boolean aufnahmeWirtschaftsduenger;
	protected Boolean aufnahmeWirtschaftsduengerVorjahr;
	protected Boolean mischungFuttermittel;
	protected Boolean klaerschlamm;
	protected Boolean klaerschlammVorjahr;
	protected Boolean lagerungPflanzenschutz;
	protected Boolean lagerungTreibstoff;
	protected Boolean duengemittelTierisch;
	protected Boolean pferdeMilchFleisch;
	protected Boolean teilnahmeGuelle;
	// Nothing links tierhaltung to the tiere list: the flag can be false while tiere has entries,
	// and both are written as given.
	protected Boolean tierhaltung;
	// Each Tier becomes one repeated tiere element with no wrapper; a null or empty list writes
	// none.
	protected List<Tier> tiere;
	protected Boolean wasserentnahme;
	// teilnahmeZertifizierung and zertifizierungssystem are independent. A null
	// zertifizierungssystem writes no element even when this flag is true.
	protected Boolean teilnahmeZertifizierung;
	protected Zertifizierungssystem zertifizierungssystem;

	public Boolean getAufnahmeWirtschaftsduenger() {
		return aufnahmeWirtschaftsduenger;
	}

	public void setAufnahmeWirtschaftsduenger(Boolean value) {
		this.aufnahmeWirtschaftsduenger = value;
	}

	public Boolean getAufnahmeWirtschaftsduengerVorjahr() {
		return aufnahmeWirtschaftsduengerVorjahr;
	}

	public void setAufnahmeWirtschaftsduengerVorjahr(Boolean value) {
		this.aufnahmeWirtschaftsduengerVorjahr = value;
	}

	public Boolean getMischungFuttermittel() {
		return mischungFuttermittel;
	}

	public void setMischungFuttermittel(Boolean value) {
		this.mischungFuttermittel = value;
	}

	public Boolean getKlaerschlamm() {
		return klaerschlamm;
	}

	public void setKlaerschlamm(Boolean value) {
		this.klaerschlamm = value;
	}

	public Boolean getKlaerschlammVorjahr() {
		return klaerschlammVorjahr;
	}

	public void setKlaerschlammVorjahr(Boolean value) {
		this.klaerschlammVorjahr = value;
	}

	public Boolean getLagerungPflanzenschutz() {
		return lagerungPflanzenschutz;
	}

	public void setLagerungPflanzenschutz(Boolean value) {
		this.lagerungPflanzenschutz = value;
	}

	public Boolean getLagerungTreibstoff() {
		return lagerungTreibstoff;
	}

	public void setLagerungTreibstoff(Boolean value) {
		this.lagerungTreibstoff = value;
	}

	public Boolean getDuengemittelTierisch() {
		return duengemittelTierisch;
	}

	public void setDuengemittelTierisch(Boolean value) {
		this.duengemittelTierisch = value;
	}

	public Boolean getPferdeMilchFleisch() {
		return pferdeMilchFleisch;
	}

	public void setPferdeMilchFleisch(Boolean value) {
		this.pferdeMilchFleisch = value;
	}

	public Boolean getTeilnahmeGuelle() {
		return teilnahmeGuelle;
	}

	public void setTeilnahmeGuelle(Boolean value) {
		this.teilnahmeGuelle = value;
	}

	public Boolean getTierhaltung() {
		return tierhaltung;
	}

	public void setTierhaltung(Boolean value) {
		this.tierhaltung = value;
	}

	// Creates the list on first call and returns the stored instance, so rows are added through
	// the returned list. A null passed to setTiere is replaced by a new empty list here.
	public List<Tier> getTiere() {
		if (tiere == null) {
			tiere = new ArrayList<Tier>();
		}
		return tiere;
	}

	public void setTiere(List<Tier> value) {
		this.tiere = value;
	}

	public Boolean getWasserentnahme() {
		return wasserentnahme;
	}

	public void setWasserentnahme(Boolean value) {
		this.wasserentnahme = value;
	}

	public Boolean getTeilnahmeZertifizierung() {
		return teilnahmeZertifizierung;
	}

	public void setTeilnahmeZertifizierung(Boolean value) {
		this.teilnahmeZertifizierung = value;
	}

	// Returns the stored object itself, so changes made through this reference appear in the XML;
	// it is null when never set.
	public Zertifizierungssystem getZertifizierungssystem() {
		return zertifizierungssystem;
	}

	public void setZertifizierungssystem(Zertifizierungssystem value) {
		this.zertifizierungssystem = value;
	}
}
