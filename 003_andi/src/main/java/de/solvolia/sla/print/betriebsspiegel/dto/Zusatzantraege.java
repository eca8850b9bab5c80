/*
 * Collects supplementary applications for printing: 17 Boolean answers, three free-text fields and
 * four nested objects (KupSchlaege, Aum, Erschwernisausgleich, Hanf). JAXB binds all 24 fields
 * directly and writes them in propOrder sequence, and nested objects become child elements
 * carrying their own fields. Several entries are a flag followed by its detail, such as tierwohl
 * with tierwohlMassnahmen. The class keeps these pairs together only by position, not by any
 * check.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ zusatzantraege der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zusatzantraege", propOrder = { "basispraemie", "umverteilung", "kleinerzeuger", "junglandwirt", "greeningpraemie", "greeningpraemiePflanzenschutzmittel", "kleinerzeugerErbe", "kleinerzeugerErblasserRegNr", "kleinerzeugerWiderruf", "kleinerzeugerUnveraendert", "kupVorhanden", "kupSchlaege", "erklarungOekolandbau", "aum", "erschwernisausgleich", "erstaufforstung", "hanf", "trinkwasserschutz", "trinkwasserschutzDaten", "tierwohl", "tierwohlMassnahmen", "tierwohlVorjahr", "tierwohlVorjahrMassnahmen", "websiteEler" })
public class Zusatzantraege implements Serializable {

	// The Boolean wrappers give each answer three states: true and false are written as elements,
	// and null leaves the element out.
	protected Boolean basispraemie;
	protected Boolean umverteilung;
	protected Boolean kleinerzeuger;
	// Unlike the Junglandwirt object in WeitereDaten, this junglandwirt is a plain Boolean; the
	// two are separate elements at different places in the XML.
	protected Boolean junglandwirt;
	protected Boolean greeningpraemie;
	protected Boolean greeningpraemiePflanzenschutzmittel;
	// Setting this flag neither requires nor fills kleinerzeugerErblasserRegNr. The two are
	// printed independently, so a true flag can appear with no number element when the text is
	// null.
	protected Boolean kleinerzeugerErbe;
	// Text, so the number reaches the template exactly as set, including any leading zeros.
	protected String kleinerzeugerErblasserRegNr;
	protected Boolean kleinerzeugerWiderruf;
	protected Boolean kleinerzeugerUnveraendert;
	// kupVorhanden and the kupSchlaege object are independent: a true flag with a null object
	// prints the flag but no kupSchlaege element.
	protected Boolean kupVorhanden;
	protected KupSchlaege kupSchlaege;
	protected Boolean erklarungOekolandbau;
	// Written as a child element named after the field; a null reference drops the whole branch.
	protected Aum aum;
	protected Erschwernisausgleich erschwernisausgleich;
	protected Boolean erstaufforstung;
	protected Hanf hanf;
	protected Boolean trinkwasserschutz;
	// A Boolean, so only a yes or no is printed here, and the class carries no further details for
	// it.
	protected Boolean trinkwasserschutzDaten;
	protected Boolean tierwohl;
	// Free text for the measures. The class does not tie it to the tierwohl flag, so text set
	// while tierwohl is false or null is still printed.
	protected String tierwohlMassnahmen;
	// tierwohlVorjahr and tierwohlVorjahrMassnahmen repeat the tierwohl pair for the previous-year
	// answer and follow it directly in propOrder.
	protected Boolean tierwohlVorjahr;
	protected String tierwohlVorjahrMassnahmen;
	// Last entry in propOrder, so its element ends the zusatzantraege content.
	protected Boolean websiteEler;

	public Boolean getBasispraemie() {
		return basispraemie;
	}

	public void setBasispraemie(Boolean value) {
		this.basispraemie = value;
	}

	public Boolean getUmverteilung() {
		return umverteilung;
	}

	public void setUmverteilung(Boolean value) {
		this.umverteilung = value;
	}

	public Boolean getKleinerzeuger() {
		return kleinerzeuger;
	}

	public void setKleinerzeuger(Boolean value) {
		this.kleinerzeuger = value;
	}

	public Boolean getJunglandwirt() {
		return junglandwirt;
	}

	public void setJunglandwirt(Boolean value) {
		this.junglandwirt = value;
	}

	public Boolean getGreeningpraemie() {
		return greeningpraemie;
	}

	public void setGreeningpraemie(Boolean value) {
		this.greeningpraemie = value;
	}

	public Boolean getGreeningpraemiePflanzenschutzmittel() {
		return greeningpraemiePflanzenschutzmittel;
	}

	public void setGreeningpraemiePflanzenschutzmittel(Boolean value) {
		this.greeningpraemiePflanzenschutzmittel = value;
	}

	public Boolean getKleinerzeugerErbe() {
		return kleinerzeugerErbe;
	}

	public void setKleinerzeugerErbe(Boolean value) {
		this.kleinerzeugerErbe = value;
	}

	public String getKleinerzeugerErblasserRegNr() {
		return kleinerzeugerErblasserRegNr;
	}

	public void setKleinerzeugerErblasserRegNr(String value) {
		this.kleinerzeugerErblasserRegNr = value;
	}

	public Boolean getKleinerzeugerWiderruf() {
		return kleinerzeugerWiderruf;
	}

	public void setKleinerzeugerWiderruf(Boolean value) {
		this.kleinerzeugerWiderruf = value;
	}

	public Boolean getKleinerzeugerUnveraendert() {
		return kleinerzeugerUnveraendert;
	}

	public void setKleinerzeugerUnveraendert(Boolean value) {
		this.kleinerzeugerUnveraendert = value;
	}

	public Boolean getKupVorhanden() {
		return kupVorhanden;
	}

	public void setKupVorhanden(Boolean value) {
		this.kupVorhanden = value;
	}

	public KupSchlaege getKupSchlaege() {
		return kupSchlaege;
	}

	public void setKupSchlaege(KupSchlaege value) {
		this.kupSchlaege = value;
	}

	public Boolean getErklarungOekolandbau() {
		return erklarungOekolandbau;
	}

	public void setErklarungOekolandbau(Boolean value) {
		this.erklarungOekolandbau = value;
	}

	public Aum getAum() {
		return aum;
	}

	public void setAum(Aum value) {
		this.aum = value;
	}

	public Erschwernisausgleich getErschwernisausgleich() {
		return erschwernisausgleich;
	}

	public void setErschwernisausgleich(Erschwernisausgleich value) {
		this.erschwernisausgleich = value;
	}

	public Boolean getErstaufforstung() {
		return erstaufforstung;
	}

	public void setErstaufforstung(Boolean value) {
		this.erstaufforstung = value;
	}

	public Hanf getHanf() {
		return hanf;
	}

	public void setHanf(Hanf value) {
		this.hanf = value;
	}

	public Boolean getTrinkwasserschutz() {
		return trinkwasserschutz;
	}

	public void setTrinkwasserschutz(Boolean value) {
		this.trinkwasserschutz = value;
	}

	public Boolean getTrinkwasserschutzDaten() {
		return trinkwasserschutzDaten;
	}

	public void setTrinkwasserschutzDaten(Boolean value) {
		this.trinkwasserschutzDaten = value;
	}

	public Boolean getTierwohl() {
		return tierwohl;
	}

	public void setTierwohl(Boolean value) {
		this.tierwohl = value;
	}

	public String getTierwohlMassnahmen() {
		return tierwohlMassnahmen;
	}

	public void setTierwohlMassnahmen(String value) {
		this.tierwohlMassnahmen = value;
	}

	public Boolean getTierwohlVorjahr() {
		return tierwohlVorjahr;
	}

	public void setTierwohlVorjahr(Boolean value) {
		this.tierwohlVorjahr = value;
	}

	public String getTierwohlVorjahrMassnahmen() {
		return tierwohlVorjahrMassnahmen;
	}

	public void setTierwohlVorjahrMassnahmen(String value) {
		this.tierwohlVorjahrMassnahmen = value;
	}

	public Boolean getWebsiteEler() {
		return websiteEler;
	}

	public void setWebsiteEler(Boolean value) {
		this.websiteEler = value;
	}
}
