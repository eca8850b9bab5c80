/*
 * Holds one landscape element of a Schlag as it is read from or written to the application XML by
 * JAXB field binding. The two object IDs become XML attributes, and every other non-transient
 * field becomes a child element of the same name. The element sits in the list of a
 * LeTeilschlaege; after unmarshalling, JAXB calls afterUnmarshal, which stores that list in the
 * transient back-reference so code can walk up to the Schlag. Apart from getFlekText, which picks
 * one of the two FLEK objects for display, the class only stores values, and any field is null
 * when its element or attribute is missing.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Ein Landschaftselement (LE-Teilschlag) eines Schlags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LeTeilschlag implements Serializable {

    /** Objekt-ID der LE-Skizze in der Grafik */
    @XmlAttribute(name = "object_id_le_teilschlag")
    protected Long objectIdLeTeilschlag;

    /** Objekt-ID des Hinweispolygons zum FLEK */
    @XmlAttribute(name = "object_id_flek")
    protected Long objectIdFlek;

    protected Long nrLe;

    protected String fachid;

    /**
     * flekDeni and flekDe may both be set. getFlekText returns the text of flekDe whenever it is
     * non-null, so flekDeni only shows when flekDe is null.
     */
    protected FlekDeni flekDeni;

    protected FlekDe flekDe;

    /**
     * This is a Boolean wrapper, not boolean, so a missing element reads as null rather than
     * false, and unboxing it without a check throws NullPointerException.
     */
    protected Boolean flekfehlerJn;

    protected String typLe;

    protected String typLeNichtNihb;

    /**
     * BigDecimal keeps the decimal digits exactly as written in the XML. Compare sizes with
     * compareTo, because equals also checks scale and treats 1.0 and 1.00 as different.
     */
    protected BigDecimal leGroesseVorjahr;

    /** Größe der Skizze bei der Antragsabgabe */
    protected BigDecimal geometrieGroesseAbgabe;

    protected Boolean geometrieabweichungVorjahr;

    protected Boolean oekoVorrangflaeche;

    protected Boolean keineAktivierungZa;

    protected Boolean flaechentausch;

    protected Boolean skizzeBearbeitetJn;

    protected Boolean vorjahresskizzeJn;

    /**
     * Typed with the same Bearbeitungsstatus enum that Schlag uses for its own status.
     */
    protected Bearbeitungsstatus bearbeitungsStatus;

    /** Fehlerart (Anlage 6) */
    protected Integer fehlerTyp;

    /**
     * This String sits next to the numeric fehlerTyp and fehlerTypText, and nothing in this class
     * derives one from another or keeps them in step.
     */
    protected String fehlerTypLe;

    protected String fehlerTypText;

    protected String fehlerHinweis;

    /** Liste, in der das Landschaftselement steht (nicht gespeichert) */
    @XmlTransient
    protected LeTeilschlaege leTeilschlaege;

    public Long getObjectIdLeTeilschlag() {
        return objectIdLeTeilschlag;
    }

    public void setObjectIdLeTeilschlag(final Long value) {
        this.objectIdLeTeilschlag = value;
    }

    public Long getObjectIdFlek() {
        return objectIdFlek;
    }

    public void setObjectIdFlek(final Long value) {
        this.objectIdFlek = value;
    }

    public Long getNrLe() {
        return nrLe;
    }

    public void setNrLe(final Long value) {
        this.nrLe = value;
    }

    public String getFachid() {
        return fachid;
    }

    public void setFachid(final String value) {
        this.fachid = value;
    }

    public FlekDeni getFlekDeni() {
        return flekDeni;
    }

    public void setFlekDeni(final FlekDeni value) {
        this.flekDeni = value;
    }

    public FlekDe getFlekDe() {
        return flekDe;
    }

    public void setFlekDe(final FlekDe value) {
        this.flekDe = value;
    }

    public Boolean getFlekfehlerJn() {
        return flekfehlerJn;
    }

    public void setFlekfehlerJn(final Boolean value) {
        this.flekfehlerJn = value;
    }

    public String getTypLe() {
        return typLe;
    }

    public void setTypLe(final String value) {
        this.typLe = value;
    }

    public String getTypLeNichtNihb() {
        return typLeNichtNihb;
    }

    public void setTypLeNichtNihb(final String value) {
        this.typLeNichtNihb = value;
    }

    public BigDecimal getLeGroesseVorjahr() {
        return leGroesseVorjahr;
    }

    public void setLeGroesseVorjahr(final BigDecimal value) {
        this.leGroesseVorjahr = value;
    }

    public BigDecimal getGeometrieGroesseAbgabe() {
        return geometrieGroesseAbgabe;
    }

    public void setGeometrieGroesseAbgabe(final BigDecimal value) {
        this.geometrieGroesseAbgabe = value;
    }

    public Boolean getGeometrieabweichungVorjahr() {
        return geometrieabweichungVorjahr;
    }

    public void setGeometrieabweichungVorjahr(final Boolean value) {
        this.geometrieabweichungVorjahr = value;
    }

    public Boolean getOekoVorrangflaeche() {
        return oekoVorrangflaeche;
    }

    public void setOekoVorrangflaeche(final Boolean value) {
        this.oekoVorrangflaeche = value;
    }

    public Boolean getKeineAktivierungZa() {
        return keineAktivierungZa;
    }

    public void setKeineAktivierungZa(final Boolean value) {
        this.keineAktivierungZa = value;
    }

    public Boolean getFlaechentausch() {
        return flaechentausch;
    }

    public void setFlaechentausch(final Boolean value) {
        this.flaechentausch = value;
    }

    public Boolean getSkizzeBearbeitetJn() {
        return skizzeBearbeitetJn;
    }

    public void setSkizzeBearbeitetJn(final Boolean value) {
        this.skizzeBearbeitetJn = value;
    }

    public Boolean getVorjahresskizzeJn() {
        return vorjahresskizzeJn;
    }

    public void setVorjahresskizzeJn(final Boolean value) {
        this.vorjahresskizzeJn = value;
    }

    public Bearbeitungsstatus getBearbeitungsStatus() {
        return bearbeitungsStatus;
    }

    public void setBearbeitungsStatus(final Bearbeitungsstatus value) {
        this.bearbeitungsStatus = value;
    }

    public Integer getFehlerTyp() {
        return fehlerTyp;
    }

    public void setFehlerTyp(final Integer value) {
        this.fehlerTyp = value;
    }

    public String getFehlerTypLe() {
        return fehlerTypLe;
    }

    public void setFehlerTypLe(final String value) {
        this.fehlerTypLe = value;
    }

    public String getFehlerTypText() {
        return fehlerTypText;
    }

    public void setFehlerTypText(final String value) {
        this.fehlerTypText = value;
    }

    public String getFehlerHinweis() {
        return fehlerHinweis;
    }

    public void setFehlerHinweis(final String value) {
        this.fehlerHinweis = value;
    }

    public LeTeilschlaege getLeTeilschlaege() {
        return leTeilschlaege;
    }

    /**
     * JAXB ignores this back-reference, but plain Java serialization still writes it because it is
     * not declared transient. Serializing one element therefore also serializes its list and
     * whatever that list references.
     */
    public void setLeTeilschlaege(final LeTeilschlaege value) {
        this.leTeilschlaege = value;
    }

    /**
     * Text des FLEK: der bundesweite FLEK (DE) vor dem aus Niedersachsen/Bremen (DENI), null ohne
     * FLEK.
     */
    public String getFlekText() {
        // flekDe is checked first. With both set, the result is flekDe.toString(); with flekDe
        // null and flekDeni set, it is flekDeni.toString(). The text itself comes from those
        // types' toString.
        if (flekDe != null) {
            return flekDe.toString();
        }
        if (flekDeni != null) {
            return flekDeni.toString();
        }
        // Reached only when neither FLEK object is set, so callers that show the text must handle
        // null.
        return null;
    }

    /**
     * JAXB-Rückruf nach dem Einlesen: merkt sich das umgebende LeTeilschlaege-Objekt, das nicht in der
     * XML-Datei steht.
     */
    void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        // The instanceof check skips the assignment for any other parent, leaving the field as it
        // was instead of throwing ClassCastException. Objects built in code or copied never get
        // this call, so they need setLeTeilschlaege.
        if (parent instanceof LeTeilschlaege) {
            this.leTeilschlaege = (LeTeilschlaege) parent;
        }
    }
}
