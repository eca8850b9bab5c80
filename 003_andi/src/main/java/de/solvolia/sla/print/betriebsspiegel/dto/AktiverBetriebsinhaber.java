/*
 * Carries the answers of one form section as a flat set of tri-state flags plus a single
 * registration-number string, marshalled by JAXB directly from the fields in propOrder order. No
 * method reads or combines the flags: each setter stores its argument and each getter returns it,
 * so the bean keeps no rules between related answers. A null flag is left out of the XML, which
 * lets the template tell an unanswered question from an explicit false. The object is filled by
 * callers and reaches the XML as a child of Antragsdaten.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ aktiverBetriebsinhaber der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aktiverBetriebsinhaber", propOrder = { "weitereTaetigkeiten", "weitereTaetigkeitenBetreiber", "weitereTaetigkeitenFlughafen", "weitereTaetigkeitenWasserwerk", "weitereTaetigkeitenSportFreizeitflaechen", "weitereTaetigkeitenBergbau", "weitereTaetigkeitenDienstleistungen", "weitereTaetigkeitenEisenbahn", "weitereTaetigkeitenImmobilien", "direktzahlungErhaltenVorjahr", "direktzahlungErhaltenAbweichendeRegNrVorhanden", "direktzahlungErhaltenAbweichendeRegNr", "aktiverBetriebsinhaberFlaeche", "aktiverBetriebsinhaberPferdehalter", "aktiverBetriebsinhaberPferdeAnlage3", "aktiverBetriebsinhaberHauptgeschaeft", "aktiverBetriebsinhaberKriterium", "belegBescheidEinkommen", "belegPersonenvereinigung", "belegNachweisBruttobetrag", "belegErklärungBruttobetrag", "belegHandelsregister", "belegGenossenschaft", "belegVerein", "belegGbrOhg", "belegFeststellungVersicherung", "belegSonstige", "unternehmenVerbunden", "direktzahlungNichlandwirtschaftlich", "belegBescheidKoerperschaftssteuer", "belegSonstigerUnternehmenszweck", "belegAlterssicherung", "keineAngabeErforderlich" })
public class AktiverBetriebsinhaber implements Serializable {

	// This is the summary flag for the weitereTaetigkeiten fields that follow. Setting a detail
	// flag does not change it, and clearing it does not clear them. A caller switching the summary
	// off must reset the details itself if the template should not show them.
	protected Boolean weitereTaetigkeiten;
	protected Boolean weitereTaetigkeitenBetreiber;
	protected Boolean weitereTaetigkeitenFlughafen;
	protected Boolean weitereTaetigkeitenWasserwerk;
	protected Boolean weitereTaetigkeitenSportFreizeitflaechen;
	protected Boolean weitereTaetigkeitenBergbau;
	protected Boolean weitereTaetigkeitenDienstleistungen;
	protected Boolean weitereTaetigkeitenEisenbahn;
	protected Boolean weitereTaetigkeitenImmobilien;
	// The next three fields form a chain: a yes/no for the previous year, a flag saying whether a
	// differing registration number exists, and the number itself as text. Nothing ties the string
	// to its flag, so the number is written whenever it is non-null, even if the flag is false or
	// null.
	protected Boolean direktzahlungErhaltenVorjahr;
	protected Boolean direktzahlungErhaltenAbweichendeRegNrVorhanden;
	// The number is kept as a String, so leading zeros and any formatting pass into the XML
	// unchanged. No format check is done here.
	protected String direktzahlungErhaltenAbweichendeRegNr;
	// These five criteria flags are independent, so more than one may be true at once; no setter
	// looks at the others.
	protected Boolean aktiverBetriebsinhaberFlaeche;
	protected Boolean aktiverBetriebsinhaberPferdehalter;
	protected Boolean aktiverBetriebsinhaberPferdeAnlage3;
	protected Boolean aktiverBetriebsinhaberHauptgeschaeft;
	protected Boolean aktiverBetriebsinhaberKriterium;
	// The beleg flags start here, one per kind of beleg. Each is a bare toggle with no further
	// data, and propOrder, not the order of setter calls, fixes where each lands in the XML.
	protected Boolean belegBescheidEinkommen;
	protected Boolean belegPersonenvereinigung;
	protected Boolean belegNachweisBruttobetrag;
	// The field name contains an umlaut, and with field access JAXB uses it unchanged as the
	// element name. The templates must match that exact spelling, and the source must be compiled
	// with a matching file encoding.
	protected Boolean belegErklärungBruttobetrag;
	protected Boolean belegHandelsregister;
	protected Boolean belegGenossenschaft;
	protected Boolean belegVerein;
	protected Boolean belegGbrOhg;
	protected Boolean belegFeststellungVersicherung;
	protected Boolean belegSonstige;
	protected Boolean unternehmenVerbunden;
	// This spelling carries over into the element name and both accessor names, so any change to
	// it changes the XML the templates read.
	protected Boolean direktzahlungNichlandwirtschaftlich;
	protected Boolean belegBescheidKoerperschaftssteuer;
	protected Boolean belegSonstigerUnternehmenszweck;
	protected Boolean belegAlterssicherung;
	// This flag is listed last in propOrder, so it is written after all the others. Setting it
	// true does not clear any flag that was set before.
	protected Boolean keineAngabeErforderlich;

	// Like every getter here, this returns the stored Boolean unchanged. Unboxing it into a
	// boolean throws a NullPointerException if it was never set.
	public Boolean getWeitereTaetigkeiten() {
		return weitereTaetigkeiten;
	}

	public void setWeitereTaetigkeiten(Boolean value) {
		this.weitereTaetigkeiten = value;
	}

	public Boolean getWeitereTaetigkeitenBetreiber() {
		return weitereTaetigkeitenBetreiber;
	}

	public void setWeitereTaetigkeitenBetreiber(Boolean value) {
		this.weitereTaetigkeitenBetreiber = value;
	}

	public Boolean getWeitereTaetigkeitenFlughafen() {
		return weitereTaetigkeitenFlughafen;
	}

	public void setWeitereTaetigkeitenFlughafen(Boolean value) {
		this.weitereTaetigkeitenFlughafen = value;
	}

	public Boolean getWeitereTaetigkeitenWasserwerk() {
		return weitereTaetigkeitenWasserwerk;
	}

	public void setWeitereTaetigkeitenWasserwerk(Boolean value) {
		this.weitereTaetigkeitenWasserwerk = value;
	}

	public Boolean getWeitereTaetigkeitenSportFreizeitflaechen() {
		return weitereTaetigkeitenSportFreizeitflaechen;
	}

	public void setWeitereTaetigkeitenSportFreizeitflaechen(Boolean value) {
		this.weitereTaetigkeitenSportFreizeitflaechen = value;
	}

	public Boolean getWeitereTaetigkeitenBergbau() {
		return weitereTaetigkeitenBergbau;
	}

	public void setWeitereTaetigkeitenBergbau(Boolean value) {
		this.weitereTaetigkeitenBergbau = value;
	}

	public Boolean getWeitereTaetigkeitenDienstleistungen() {
		return weitereTaetigkeitenDienstleistungen;
	}

	public void setWeitereTaetigkeitenDienstleistungen(Boolean value) {
		this.weitereTaetigkeitenDienstleistungen = value;
	}

	public Boolean getWeitereTaetigkeitenEisenbahn() {
		return weitereTaetigkeitenEisenbahn;
	}

	public void setWeitereTaetigkeitenEisenbahn(Boolean value) {
		this.weitereTaetigkeitenEisenbahn = value;
	}

	public Boolean getWeitereTaetigkeitenImmobilien() {
		return weitereTaetigkeitenImmobilien;
	}

	public void setWeitereTaetigkeitenImmobilien(Boolean value) {
		this.weitereTaetigkeitenImmobilien = value;
	}

	public Boolean getDirektzahlungErhaltenVorjahr() {
		return direktzahlungErhaltenVorjahr;
	}

	public void setDirektzahlungErhaltenVorjahr(Boolean value) {
		this.direktzahlungErhaltenVorjahr = value;
	}

	public Boolean getDirektzahlungErhaltenAbweichendeRegNrVorhanden() {
		return direktzahlungErhaltenAbweichendeRegNrVorhanden;
	}

	public void setDirektzahlungErhaltenAbweichendeRegNrVorhanden(Boolean value) {
		this.direktzahlungErhaltenAbweichendeRegNrVorhanden = value;
	}

	public String getDirektzahlungErhaltenAbweichendeRegNr() {
		return direktzahlungErhaltenAbweichendeRegNr;
	}

	public void setDirektzahlungErhaltenAbweichendeRegNr(String value) {
		this.direktzahlungErhaltenAbweichendeRegNr = value;
	}

	public Boolean getAktiverBetriebsinhaberFlaeche() {
		return aktiverBetriebsinhaberFlaeche;
	}

	public void setAktiverBetriebsinhaberFlaeche(Boolean value) {
		this.aktiverBetriebsinhaberFlaeche = value;
	}

	public Boolean getAktiverBetriebsinhaberPferdehalter() {
		return aktiverBetriebsinhaberPferdehalter;
	}

	public void setAktiverBetriebsinhaberPferdehalter(Boolean value) {
		this.aktiverBetriebsinhaberPferdehalter = value;
	}

	public Boolean getAktiverBetriebsinhaberPferdeAnlage3() {
		return aktiverBetriebsinhaberPferdeAnlage3;
	}

	public void setAktiverBetriebsinhaberPferdeAnlage3(Boolean value) {
		this.aktiverBetriebsinhaberPferdeAnlage3 = value;
	}

	public Boolean getAktiverBetriebsinhaberHauptgeschaeft() {
		return aktiverBetriebsinhaberHauptgeschaeft;
	}

	public void setAktiverBetriebsinhaberHauptgeschaeft(Boolean value) {
		this.aktiverBetriebsinhaberHauptgeschaeft = value;
	}

	public Boolean getAktiverBetriebsinhaberKriterium() {
		return aktiverBetriebsinhaberKriterium;
	}

	public void setAktiverBetriebsinhaberKriterium(Boolean value) {
		this.aktiverBetriebsinhaberKriterium = value;
	}

	public Boolean getBelegBescheidEinkommen() {
		return belegBescheidEinkommen;
	}

	public void setBelegBescheidEinkommen(Boolean value) {
		this.belegBescheidEinkommen = value;
	}

	public Boolean getBelegPersonenvereinigung() {
		return belegPersonenvereinigung;
	}

	public void setBelegPersonenvereinigung(Boolean value) {
		this.belegPersonenvereinigung = value;
	}

	public Boolean getBelegNachweisBruttobetrag() {
		return belegNachweisBruttobetrag;
	}

	public void setBelegNachweisBruttobetrag(Boolean value) {
		this.belegNachweisBruttobetrag = value;
	}

	// The accessor names carry the same umlaut as the field, so callers and reflection-based tools
	// must use that exact spelling.
	public Boolean getBelegErklärungBruttobetrag() {
		return belegErklärungBruttobetrag;
	}

	public void setBelegErklärungBruttobetrag(Boolean value) {
		this.belegErklärungBruttobetrag = value;
	}

	public Boolean getBelegHandelsregister() {
		return belegHandelsregister;
	}

	public void setBelegHandelsregister(Boolean value) {
		this.belegHandelsregister = value;
	}

	public Boolean getBelegGenossenschaft() {
		return belegGenossenschaft;
	}

	public void setBelegGenossenschaft(Boolean value) {
		this.belegGenossenschaft = value;
	}

	public Boolean getBelegVerein() {
		return belegVerein;
	}

	public void setBelegVerein(Boolean value) {
		this.belegVerein = value;
	}

	public Boolean getBelegGbrOhg() {
		return belegGbrOhg;
	}

	public void setBelegGbrOhg(Boolean value) {
		this.belegGbrOhg = value;
	}

	public Boolean getBelegFeststellungVersicherung() {
		return belegFeststellungVersicherung;
	}

	public void setBelegFeststellungVersicherung(Boolean value) {
		this.belegFeststellungVersicherung = value;
	}

	public Boolean getBelegSonstige() {
		return belegSonstige;
	}

	public void setBelegSonstige(Boolean value) {
		this.belegSonstige = value;
	}

	public Boolean getUnternehmenVerbunden() {
		return unternehmenVerbunden;
	}

	public void setUnternehmenVerbunden(Boolean value) {
		this.unternehmenVerbunden = value;
	}

	public Boolean getDirektzahlungNichlandwirtschaftlich() {
		return direktzahlungNichlandwirtschaftlich;
	}

	public void setDirektzahlungNichlandwirtschaftlich(Boolean value) {
		this.direktzahlungNichlandwirtschaftlich = value;
	}

	public Boolean getBelegBescheidKoerperschaftssteuer() {
		return belegBescheidKoerperschaftssteuer;
	}

	public void setBelegBescheidKoerperschaftssteuer(Boolean value) {
		this.belegBescheidKoerperschaftssteuer = value;
	}

	public Boolean getBelegSonstigerUnternehmenszweck() {
		return belegSonstigerUnternehmenszweck;
	}

	public void setBelegSonstigerUnternehmenszweck(Boolean value) {
		this.belegSonstigerUnternehmenszweck = value;
	}

	public Boolean getBelegAlterssicherung() {
		return belegAlterssicherung;
	}

	public void setBelegAlterssicherung(Boolean value) {
		this.belegAlterssicherung = value;
	}

	public Boolean getKeineAngabeErforderlich() {
		return keineAngabeErforderlich;
	}

	public void setKeineAngabeErforderlich(Boolean value) {
		this.keineAngabeErforderlich = value;
	}
}
