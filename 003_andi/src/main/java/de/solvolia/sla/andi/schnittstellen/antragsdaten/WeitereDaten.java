/*
 * Gathers the further answers of the collective application as one JAXB-bound bean: yes/no flags
 * as Boolean, two free-text member-state entries, and nested objects such as AdresseAbweichend,
 * Zahlungsansprueche, Zusatzantraege and AntraegeAumVj. Field access means JAXB reads and writes
 * the fields directly, so the accessors serve only Java callers, and by JAXB's default null fields
 * stay out of the XML. Every setter stores its argument as given, and every getter returns the
 * stored reference itself, so changes made to a returned nested object show up here.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Weitere Angaben des Sammelantrags (Seiten 1 bis 7).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WeitereDaten implements Serializable {

    /**
     * May be null while the related flags are set; nothing here ties this object to
     * abweichendeAnschriftAendernJn or abweichendeAnschriftGeloeschtJn.
     */
    protected AdresseAbweichend adresseAbweichend;

    /**
     * Boolean wrapper with three states: TRUE, FALSE and null for not answered. Unboxing a null
     * value, as in if (getVollmachtJn()), throws NullPointerException, and the same holds for
     * every Boolean field in this class.
     */
    protected Boolean abweichendeAnschriftAendernJn;

    protected Boolean abweichendeAnschriftGeloeschtJn;

    /**
     * abweichendeBankverbindungJn and abweichendeBankdaten are separate fields; setting one leaves
     * the other unchanged.
     */
    protected Boolean abweichendeBankverbindungJn;

    protected Boolean abweichendeBankdaten;

    protected MassnahmenBank massnahmenBank;

    protected Boolean vollmachtJn;

    protected Boolean hauptsitzNiedersachsenJn;

    /**
     * flaechenAusschliesslichNdsJn, flaechenSaemtlichAndereBlJn and flaechenZusaetzlichAndereBlJn
     * are independent Booleans; the class stores any combination of them, including several set to
     * TRUE at once.
     */
    protected Boolean flaechenAusschliesslichNdsJn;

    protected Boolean flaechenSaemtlichAndereBlJn;

    protected Boolean flaechenZusaetzlichAndereBlJn;

    protected Boolean flaechenDirektzahlungJn;

    protected Boolean flaechenZusaetzlichDirektzahlungJn;

    protected Boolean flaechenZusaetzlichDirektzahlungAumJn;

    /**
     * Nested object kept by reference; no copy is made on set or get.
     */
    protected Bundeslaender bundeslaender;

    protected Boolean weitereRegnrJn;

    /**
     * A Boolean without the Jn suffix, handled like the other flags; mitgliedstaatName and
     * mitgliedstaatRegnr below are plain strings with no format check.
     */
    protected Boolean mitgliedstaatTaetigkeit;

    protected String mitgliedstaatName;

    protected String mitgliedstaatRegnr;

    protected AktiverBetriebsinhaber aktiverBetriebsinhaber;

    protected OekoBetrieb oekoBetrieb;

    protected Cc cc;

    protected Zahlungsansprueche zahlungsansprueche;

    protected Basispraemie basispraemie;

    protected Junglandwirt junglandwirt;

    protected Zusatzantraege zusatzantraege;

    /** Anträge auf Agrarumweltmaßnahmen aus dem Vorjahr */
    protected AntraegeAumVj antraegeAumVj;

    /**
     * Returns the stored instance, or null if none was set; unlike Tiere.getTier, no getter in
     * this class creates an object on first access.
     */
    public AdresseAbweichend getAdresseAbweichend() {
        return adresseAbweichend;
    }

    public void setAdresseAbweichend(final AdresseAbweichend value) {
        this.adresseAbweichend = value;
    }

    public Boolean getAbweichendeAnschriftAendernJn() {
        return abweichendeAnschriftAendernJn;
    }

    public void setAbweichendeAnschriftAendernJn(final Boolean value) {
        this.abweichendeAnschriftAendernJn = value;
    }

    public Boolean getAbweichendeAnschriftGeloeschtJn() {
        return abweichendeAnschriftGeloeschtJn;
    }

    public void setAbweichendeAnschriftGeloeschtJn(final Boolean value) {
        this.abweichendeAnschriftGeloeschtJn = value;
    }

    public Boolean getAbweichendeBankverbindungJn() {
        return abweichendeBankverbindungJn;
    }

    public void setAbweichendeBankverbindungJn(final Boolean value) {
        this.abweichendeBankverbindungJn = value;
    }

    public Boolean getAbweichendeBankdaten() {
        return abweichendeBankdaten;
    }

    public void setAbweichendeBankdaten(final Boolean value) {
        this.abweichendeBankdaten = value;
    }

    /**
     * Returns the same MassnahmenBank instance that was last set, so edits through it change this
     * object.
     */
    public MassnahmenBank getMassnahmenBank() {
        return massnahmenBank;
    }

    public void setMassnahmenBank(final MassnahmenBank value) {
        this.massnahmenBank = value;
    }

    public Boolean getVollmachtJn() {
        return vollmachtJn;
    }

    public void setVollmachtJn(final Boolean value) {
        this.vollmachtJn = value;
    }

    public Boolean getHauptsitzNiedersachsenJn() {
        return hauptsitzNiedersachsenJn;
    }

    public void setHauptsitzNiedersachsenJn(final Boolean value) {
        this.hauptsitzNiedersachsenJn = value;
    }

    public Boolean getFlaechenAusschliesslichNdsJn() {
        return flaechenAusschliesslichNdsJn;
    }

    public void setFlaechenAusschliesslichNdsJn(final Boolean value) {
        this.flaechenAusschliesslichNdsJn = value;
    }

    public Boolean getFlaechenSaemtlichAndereBlJn() {
        return flaechenSaemtlichAndereBlJn;
    }

    public void setFlaechenSaemtlichAndereBlJn(final Boolean value) {
        this.flaechenSaemtlichAndereBlJn = value;
    }

    public Boolean getFlaechenZusaetzlichAndereBlJn() {
        return flaechenZusaetzlichAndereBlJn;
    }

    public void setFlaechenZusaetzlichAndereBlJn(final Boolean value) {
        this.flaechenZusaetzlichAndereBlJn = value;
    }

    public Boolean getFlaechenDirektzahlungJn() {
        return flaechenDirektzahlungJn;
    }

    public void setFlaechenDirektzahlungJn(final Boolean value) {
        this.flaechenDirektzahlungJn = value;
    }

    public Boolean getFlaechenZusaetzlichDirektzahlungJn() {
        return flaechenZusaetzlichDirektzahlungJn;
    }

    public void setFlaechenZusaetzlichDirektzahlungJn(final Boolean value) {
        this.flaechenZusaetzlichDirektzahlungJn = value;
    }

    public Boolean getFlaechenZusaetzlichDirektzahlungAumJn() {
        return flaechenZusaetzlichDirektzahlungAumJn;
    }

    public void setFlaechenZusaetzlichDirektzahlungAumJn(final Boolean value) {
        this.flaechenZusaetzlichDirektzahlungAumJn = value;
    }

    public Bundeslaender getBundeslaender() {
        return bundeslaender;
    }

    public void setBundeslaender(final Bundeslaender value) {
        this.bundeslaender = value;
    }

    public Boolean getWeitereRegnrJn() {
        return weitereRegnrJn;
    }

    public void setWeitereRegnrJn(final Boolean value) {
        this.weitereRegnrJn = value;
    }

    public Boolean getMitgliedstaatTaetigkeit() {
        return mitgliedstaatTaetigkeit;
    }

    public void setMitgliedstaatTaetigkeit(final Boolean value) {
        this.mitgliedstaatTaetigkeit = value;
    }

    /**
     * Kept as text; empty and null strings are stored exactly as they come.
     */
    public String getMitgliedstaatName() {
        return mitgliedstaatName;
    }

    public void setMitgliedstaatName(final String value) {
        this.mitgliedstaatName = value;
    }

    public String getMitgliedstaatRegnr() {
        return mitgliedstaatRegnr;
    }

    public void setMitgliedstaatRegnr(final String value) {
        this.mitgliedstaatRegnr = value;
    }

    /**
     * Nested section returned by reference; null when it was neither set nor present in the bound
     * XML.
     */
    public AktiverBetriebsinhaber getAktiverBetriebsinhaber() {
        return aktiverBetriebsinhaber;
    }

    public void setAktiverBetriebsinhaber(final AktiverBetriebsinhaber value) {
        this.aktiverBetriebsinhaber = value;
    }

    public OekoBetrieb getOekoBetrieb() {
        return oekoBetrieb;
    }

    public void setOekoBetrieb(final OekoBetrieb value) {
        this.oekoBetrieb = value;
    }

    public Cc getCc() {
        return cc;
    }

    public void setCc(final Cc value) {
        this.cc = value;
    }

    public Zahlungsansprueche getZahlungsansprueche() {
        return zahlungsansprueche;
    }

    public void setZahlungsansprueche(final Zahlungsansprueche value) {
        this.zahlungsansprueche = value;
    }

    /**
     * This class does not link this object to the Boolean field basispraemie in Zusatzantraege;
     * each is set on its own.
     */
    public Basispraemie getBasispraemie() {
        return basispraemie;
    }

    public void setBasispraemie(final Basispraemie value) {
        this.basispraemie = value;
    }

    public Junglandwirt getJunglandwirt() {
        return junglandwirt;
    }

    public void setJunglandwirt(final Junglandwirt value) {
        this.junglandwirt = value;
    }

    public Zusatzantraege getZusatzantraege() {
        return zusatzantraege;
    }

    public void setZusatzantraege(final Zusatzantraege value) {
        this.zusatzantraege = value;
    }

    /**
     * Returns null until setAntraegeAumVj or JAXB unmarshalling fills the field.
     */
    public AntraegeAumVj getAntraegeAumVj() {
        return antraegeAumVj;
    }

    public void setAntraegeAumVj(final AntraegeAumVj value) {
        this.antraegeAumVj = value;
    }
}
