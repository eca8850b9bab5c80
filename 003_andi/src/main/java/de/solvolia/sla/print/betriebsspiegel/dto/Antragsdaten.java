/*
 * Root of the print data: it bundles the application year, identifiers, the party and its section
 * beans, three repeated lists and the annex beans into one tree that JAXB marshals field by field
 * in propOrder sequence. Callers fill it top down, either by setting each child bean or by adding
 * entries to the lists returned by the lazy getters. Marshalling this object then writes nested
 * types such as Akteur, AktiverBetriebsinhaber and Anlage2 as child elements. An annex left null
 * is omitted from the XML entirely, so the template can tell from its presence whether to print
 * it.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ antragsdaten der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "antragsdaten", propOrder = { "antragsjahr", "registriernummer", "nameBezeichnung", "anredeId", "absender", "akteur", "aktiverBetriebsinhaber", "betriebsstaetten", "mitglieder", "vollmachten", "weitereDaten", "betriebsleiterfunktionInAnderemMitgliedstaat", "nameDesMitgliedstaat", "registriernummerMitgliedstaat", "anlage1A", "anlage1B", "anlage2", "anlage5", "anlage6", "anlage8", "anlagenNameVornameOrt" })
public class Antragsdaten implements Serializable {

	// This is an Integer rather than an int, so an unset year stays null and produces no element
	// instead of a misleading 0.
	protected Integer antragsjahr;
	protected String registriernummer;
	protected String nameBezeichnung;
	// The salutation is stored as a bare numeric id with no lookup or range check here, so the
	// template must interpret it.
	protected Integer anredeId;
	protected Absender absender;
	protected Akteur akteur;
	protected AktiverBetriebsinhaber aktiverBetriebsinhaber;
	// The three list fields follow one pattern. The getter creates an empty ArrayList on first
	// call, so it never returns null and entries are added through it, while the setter keeps the
	// exact list reference it is given.
	protected List<Betriebsstaette> betriebsstaetten;
	protected List<Mitglied> mitglieder;
	protected List<Vollmacht> vollmachten;
	protected WeitereDaten weitereDaten;
	// This flag and the two strings after it are independent fields. A member state name or number
	// is written whenever it is non-null, whatever the flag holds.
	protected Boolean betriebsleiterfunktionInAnderemMitgliedstaat;
	protected String nameDesMitgliedstaat;
	protected String registriernummerMitgliedstaat;
	// Unlike the lists, the annex fields have no lazy creation. Their getters return null until a
	// setter runs, so callers must check or set them before reaching into them.
	protected Anlage1A anlage1A;
	protected Anlage1B anlage1B;
	protected Anlage2 anlage2;
	protected Anlage5 anlage5;
	protected Anlage6 anlage6;
	protected Anlage8 anlage8;
	// This is plain text written after all the annexes, because propOrder places it at the end.
	protected String anlagenNameVornameOrt;

	public Integer getAntragsjahr() {
		return antragsjahr;
	}

	public void setAntragsjahr(Integer value) {
		this.antragsjahr = value;
	}

	public String getRegistriernummer() {
		return registriernummer;
	}

	public void setRegistriernummer(String value) {
		this.registriernummer = value;
	}

	public String getNameBezeichnung() {
		return nameBezeichnung;
	}

	public void setNameBezeichnung(String value) {
		this.nameBezeichnung = value;
	}

	public Integer getAnredeId() {
		return anredeId;
	}

	public void setAnredeId(Integer value) {
		this.anredeId = value;
	}

	public Absender getAbsender() {
		return absender;
	}

	public void setAbsender(Absender value) {
		this.absender = value;
	}

	public Akteur getAkteur() {
		return akteur;
	}

	public void setAkteur(Akteur value) {
		this.akteur = value;
	}

	public AktiverBetriebsinhaber getAktiverBetriebsinhaber() {
		return aktiverBetriebsinhaber;
	}

	public void setAktiverBetriebsinhaber(AktiverBetriebsinhaber value) {
		this.aktiverBetriebsinhaber = value;
	}

	public List<Betriebsstaette> getBetriebsstaetten() {
		if (betriebsstaetten == null) {
			betriebsstaetten = new ArrayList<Betriebsstaette>();
		}
		return betriebsstaetten;
	}

	public void setBetriebsstaetten(List<Betriebsstaette> value) {
		this.betriebsstaetten = value;
	}

	public List<Mitglied> getMitglieder() {
		if (mitglieder == null) {
			mitglieder = new ArrayList<Mitglied>();
		}
		return mitglieder;
	}

	public void setMitglieder(List<Mitglied> value) {
		this.mitglieder = value;
	}

	public List<Vollmacht> getVollmachten() {
		if (vollmachten == null) {
			vollmachten = new ArrayList<Vollmacht>();
		}
		return vollmachten;
	}

	public void setVollmachten(List<Vollmacht> value) {
		this.vollmachten = value;
	}

	public WeitereDaten getWeitereDaten() {
		return weitereDaten;
	}

	public void setWeitereDaten(WeitereDaten value) {
		this.weitereDaten = value;
	}

	public Boolean getBetriebsleiterfunktionInAnderemMitgliedstaat() {
		return betriebsleiterfunktionInAnderemMitgliedstaat;
	}

	public void setBetriebsleiterfunktionInAnderemMitgliedstaat(Boolean value) {
		this.betriebsleiterfunktionInAnderemMitgliedstaat = value;
	}

	public String getNameDesMitgliedstaat() {
		return nameDesMitgliedstaat;
	}

	public void setNameDesMitgliedstaat(String value) {
		this.nameDesMitgliedstaat = value;
	}

	public String getRegistriernummerMitgliedstaat() {
		return registriernummerMitgliedstaat;
	}

	public void setRegistriernummerMitgliedstaat(String value) {
		this.registriernummerMitgliedstaat = value;
	}

	public Anlage1A getAnlage1A() {
		return anlage1A;
	}

	public void setAnlage1A(Anlage1A value) {
		this.anlage1A = value;
	}

	public Anlage1B getAnlage1B() {
		return anlage1B;
	}

	public void setAnlage1B(Anlage1B value) {
		this.anlage1B = value;
	}

	public Anlage2 getAnlage2() {
		return anlage2;
	}

	public void setAnlage2(Anlage2 value) {
		this.anlage2 = value;
	}

	public Anlage5 getAnlage5() {
		return anlage5;
	}

	public void setAnlage5(Anlage5 value) {
		this.anlage5 = value;
	}

	public Anlage6 getAnlage6() {
		return anlage6;
	}

	public void setAnlage6(Anlage6 value) {
		this.anlage6 = value;
	}

	public Anlage8 getAnlage8() {
		return anlage8;
	}

	public void setAnlage8(Anlage8 value) {
		this.anlage8 = value;
	}

	public String getAnlagenNameVornameOrt() {
		return anlagenNameVornameOrt;
	}

	public void setAnlagenNameVornameOrt(String value) {
		this.anlagenNameVornameOrt = value;
	}
}
