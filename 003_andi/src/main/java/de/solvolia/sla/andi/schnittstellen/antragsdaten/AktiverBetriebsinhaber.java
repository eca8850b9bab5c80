/*
 * Records the answers and document indicators for the active-farmer status as a flat set of
 * Boolean flags plus one text field. Every flag is a Boolean wrapper bound by field, so each has
 * three states: true, false, or null when the element was absent. A check like if (getBetreiber())
 * throws a NullPointerException on null, while Boolean.TRUE.equals(getBetreiber()) treats null as
 * false. The class links no flags to each other, so a flag sharing a prefix with another may be
 * true while that other is false or null.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zum aktiven Betriebsinhaber.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AktiverBetriebsinhaber implements Serializable {

	/**
	 * Stored independently. Setting it true does not clear or ignore any of the other answers.
	 */
	protected Boolean keineAngabeErforderlich;
	protected Boolean unternehmenVerbunden;
	protected Boolean weitereTaetigkeiten;
	/**
	 * The four fields after this one share its prefix, but no code derives this flag from them or
	 * them from it.
	 */
	protected Boolean betreiber;
	protected Boolean betreiberFlughafen;
	protected Boolean betreiberWasserwerk;
	protected Boolean betreiberSportflaechen;
	protected Boolean betreiberBergbau;
	/**
	 * The two fields after this one share its prefix, and again nothing keeps them consistent with
	 * this flag.
	 */
	protected Boolean dienstleistung;
	protected Boolean dienstleistungEisenbahn;
	protected Boolean dienstleistungImmobilien;
	/**
	 * Three fields form a group by name: this Boolean, a Boolean saying whether a differing
	 * registration number exists, and that number as text.
	 */
	protected Boolean direktzahlungErhalten;
	protected Boolean direktzahlungErhaltenAbweichendeRegnrVorhanden;
	/**
	 * Unvalidated text that may be non-null while direktzahlungErhaltenAbweichendeRegnrVorhanden
	 * is false or null. Readers must decide which value takes precedence.
	 */
	protected String direktzahlungErhaltenAbweichendeRegnr;
	/**
	 * The aktiverBetriebsinhaber flags are separate values. Any of them can be set together or
	 * left null.
	 */
	protected Boolean aktiverBetriebsinhaberFlaeche;
	protected Boolean aktiverBetriebsinhaberKriterium;
	protected Boolean aktiverBetriebsinhaberDirektzahlung;
	/**
	 * Each beleg flag is its own Boolean. Any number of them may be true at once, none included.
	 */
	protected Boolean belegBescheidEinkommen;
	protected Boolean belegBescheidKoerperschaft;
	protected Boolean belegPersonenvereinigung;
	/**
	 * With FIELD access, JAXB takes the XML element name from the field name, so the element name,
	 * the getter and the setter all carry the same umlaut as the field.
	 */
	protected Boolean belegErklärungBruttobetrag;
	protected Boolean belegNachweisBruttobetrag;
	/**
	 * This flag and belegSonstige near the end are two separate fields. Setting one does not
	 * affect the other.
	 */
	protected Boolean aktiverBetriebsinhaberBelegSonstige;
	protected Boolean aktiverBetriebsinhaberPferdehalter;
	protected Boolean aktiverBetriebsinhaberPferdeAnlage3;
	protected Boolean aktiverBetriebsinhaberHauptgeschaeft;
	/**
	 * The beleg flags from here to the end behave like those above: independent wrappers that are
	 * null when absent.
	 */
	protected Boolean belegFeststellungVersicherung;
	protected Boolean belegHandelsregister;
	protected Boolean belegGenossenschaft;
	protected Boolean belegGbrOhg;
	protected Boolean belegVerein;
	/**
	 * Kept apart from aktiverBetriebsinhaberBelegSonstige. The two are never synchronized.
	 */
	protected Boolean belegSonstige;

	/**
	 * Returns the wrapper exactly as stored, so callers get null for a value that was never set.
	 */
	public Boolean getKeineAngabeErforderlich() {
		return keineAngabeErforderlich;
	}

	public void setKeineAngabeErforderlich(Boolean value) {
		this.keineAngabeErforderlich = value;
	}

	public Boolean getUnternehmenVerbunden() {
		return unternehmenVerbunden;
	}

	public void setUnternehmenVerbunden(Boolean value) {
		this.unternehmenVerbunden = value;
	}

	public Boolean getWeitereTaetigkeiten() {
		return weitereTaetigkeiten;
	}

	public void setWeitereTaetigkeiten(Boolean value) {
		this.weitereTaetigkeiten = value;
	}

	public Boolean getBetreiber() {
		return betreiber;
	}

	public void setBetreiber(Boolean value) {
		this.betreiber = value;
	}

	public Boolean getBetreiberFlughafen() {
		return betreiberFlughafen;
	}

	public void setBetreiberFlughafen(Boolean value) {
		this.betreiberFlughafen = value;
	}

	public Boolean getBetreiberWasserwerk() {
		return betreiberWasserwerk;
	}

	public void setBetreiberWasserwerk(Boolean value) {
		this.betreiberWasserwerk = value;
	}

	public Boolean getBetreiberSportflaechen() {
		return betreiberSportflaechen;
	}

	public void setBetreiberSportflaechen(Boolean value) {
		this.betreiberSportflaechen = value;
	}

	public Boolean getBetreiberBergbau() {
		return betreiberBergbau;
	}

	public void setBetreiberBergbau(Boolean value) {
		this.betreiberBergbau = value;
	}

	public Boolean getDienstleistung() {
		return dienstleistung;
	}

	public void setDienstleistung(Boolean value) {
		this.dienstleistung = value;
	}

	public Boolean getDienstleistungEisenbahn() {
		return dienstleistungEisenbahn;
	}

	public void setDienstleistungEisenbahn(Boolean value) {
		this.dienstleistungEisenbahn = value;
	}

	public Boolean getDienstleistungImmobilien() {
		return dienstleistungImmobilien;
	}

	public void setDienstleistungImmobilien(Boolean value) {
		this.dienstleistungImmobilien = value;
	}

	public Boolean getDirektzahlungErhalten() {
		return direktzahlungErhalten;
	}

	public void setDirektzahlungErhalten(Boolean value) {
		this.direktzahlungErhalten = value;
	}

	public Boolean getDirektzahlungErhaltenAbweichendeRegnrVorhanden() {
		return direktzahlungErhaltenAbweichendeRegnrVorhanden;
	}

	public void setDirektzahlungErhaltenAbweichendeRegnrVorhanden(Boolean value) {
		this.direktzahlungErhaltenAbweichendeRegnrVorhanden = value;
	}

	public String getDirektzahlungErhaltenAbweichendeRegnr() {
		return direktzahlungErhaltenAbweichendeRegnr;
	}

	/**
	 * Stores the string unchanged, and setting it does not update either direktzahlungErhalten
	 * flag.
	 */
	public void setDirektzahlungErhaltenAbweichendeRegnr(String value) {
		this.direktzahlungErhaltenAbweichendeRegnr = value;
	}

	public Boolean getAktiverBetriebsinhaberFlaeche() {
		return aktiverBetriebsinhaberFlaeche;
	}

	public void setAktiverBetriebsinhaberFlaeche(Boolean value) {
		this.aktiverBetriebsinhaberFlaeche = value;
	}

	public Boolean getAktiverBetriebsinhaberKriterium() {
		return aktiverBetriebsinhaberKriterium;
	}

	public void setAktiverBetriebsinhaberKriterium(Boolean value) {
		this.aktiverBetriebsinhaberKriterium = value;
	}

	public Boolean getAktiverBetriebsinhaberDirektzahlung() {
		return aktiverBetriebsinhaberDirektzahlung;
	}

	public void setAktiverBetriebsinhaberDirektzahlung(Boolean value) {
		this.aktiverBetriebsinhaberDirektzahlung = value;
	}

	public Boolean getBelegBescheidEinkommen() {
		return belegBescheidEinkommen;
	}

	public void setBelegBescheidEinkommen(Boolean value) {
		this.belegBescheidEinkommen = value;
	}

	public Boolean getBelegBescheidKoerperschaft() {
		return belegBescheidKoerperschaft;
	}

	public void setBelegBescheidKoerperschaft(Boolean value) {
		this.belegBescheidKoerperschaft = value;
	}

	public Boolean getBelegPersonenvereinigung() {
		return belegPersonenvereinigung;
	}

	public void setBelegPersonenvereinigung(Boolean value) {
		this.belegPersonenvereinigung = value;
	}

	public Boolean getBelegErklärungBruttobetrag() {
		return belegErklärungBruttobetrag;
	}

	public void setBelegErklärungBruttobetrag(Boolean value) {
		this.belegErklärungBruttobetrag = value;
	}

	public Boolean getBelegNachweisBruttobetrag() {
		return belegNachweisBruttobetrag;
	}

	public void setBelegNachweisBruttobetrag(Boolean value) {
		this.belegNachweisBruttobetrag = value;
	}

	public Boolean getAktiverBetriebsinhaberBelegSonstige() {
		return aktiverBetriebsinhaberBelegSonstige;
	}

	public void setAktiverBetriebsinhaberBelegSonstige(Boolean value) {
		this.aktiverBetriebsinhaberBelegSonstige = value;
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

	public Boolean getBelegFeststellungVersicherung() {
		return belegFeststellungVersicherung;
	}

	public void setBelegFeststellungVersicherung(Boolean value) {
		this.belegFeststellungVersicherung = value;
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

	public Boolean getBelegGbrOhg() {
		return belegGbrOhg;
	}

	public void setBelegGbrOhg(Boolean value) {
		this.belegGbrOhg = value;
	}

	public Boolean getBelegVerein() {
		return belegVerein;
	}

	public void setBelegVerein(Boolean value) {
		this.belegVerein = value;
	}

	public Boolean getBelegSonstige() {
		return belegSonstige;
	}

	public void setBelegSonstige(Boolean value) {
		this.belegSonstige = value;
	}

}
