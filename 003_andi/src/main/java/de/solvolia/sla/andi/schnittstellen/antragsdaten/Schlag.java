/*
 * Holds one plot of the application as bound by JAXB: the two object IDs are XML attributes, and
 * the other non-transient fields are child elements of the same name. The nested Teilschlaege and
 * LeTeilschlaege carry its sub-plots and landscape elements. The plot lives in a Schlaege list;
 * after unmarshalling, JAXB calls afterUnmarshal here and in the nested lists, and each stores its
 * parent. That lets code walk upward from a Teilschlag or LeTeilschlag to the Schlag and on to the
 * Schlaege. Besides plain accessors, only getFlikText computes anything, choosing between the two
 * FLIK objects, and any field is null when its element or attribute is missing.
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
 * Ein Schlag (Gfn-Schlag) des Flächenverzeichnisses mit seinen Teilschlägen und
 * Landschaftselementen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Schlag implements Serializable {

    /** Objekt-ID der Schlagskizze in der Grafik */
    @XmlAttribute(name = "object_id_schlag")
    protected Long objectIdSchlag;

    /** Objekt-ID des Hinweispolygons zum FLIK */
    @XmlAttribute(name = "object_id_flik")
    protected Long objectIdFlik;

    /** im Antrag laufende Nummer */
    protected Long lfdNr;

    /**
     * This is kept apart from lfdNr, and nothing in this class derives one from the other.
     */
    protected Long schlagNr;

    /** Nummer des Schlags, aus dessen Teilung dieser Schlag entstand */
    protected Long schlagNrVorgaenger;

    protected String schlagBezeichnung;

    /**
     * flikDeni and flikDe may both be set. getFlikText returns the text of flikDe whenever it is
     * non-null, so flikDeni only shows when flikDe is null.
     */
    protected FlikDeni flikDeni;

    protected FlikDe flikDe;

    /**
     * The Boolean fields in this class are wrappers, so a missing element unmarshals to null.
     * Unboxing such a field in an if or with && throws NullPointerException, so test it with
     * Boolean.TRUE.equals(...).
     */
    protected Boolean flikEditierbarJn;

    protected Boolean flikfehlerJn;

    /**
     * The crop code and its Bezeichnung are stored independently, both for this year and for the
     * Vorjahr, and nothing here keeps a code and its text in step.
     */
    protected String kulturCode;

    protected String kulturBezeichnung;

    protected String kulturCodeVorjahr;

    protected String kulturBezeichnungVorjahr;

    protected String verwendungAnbauartText;

    /**
     * BigDecimal keeps the written decimal digits exactly. Compare sizes with compareTo, because
     * equals also checks scale and treats 1.0 and 1.00 as different.
     */
    protected BigDecimal schlagGroesseVorjahr;

    /** Größe der Skizze bei der Antragsabgabe */
    protected BigDecimal geometrieGroesseAbgabe;

    protected Boolean geometrieabweichungVorjahr;

    /**
     * gruenlandArt and gruenlandGroesse have Anlage 8 counterparts further down. The two sets are
     * separate fields, and nothing copies values between them.
     */
    protected String gruenlandArt;

    protected BigDecimal gruenlandGroesse;

    protected Boolean gruenlandstatusFehlerhaftJn;

    protected Boolean wasserwinderosionFehlerhaftJn;

    protected Boolean greeningbefreiung;

    protected Boolean flaecheOekobetrieb;

    protected Boolean keineAktivierungZaJn;

    /**
     * flaechentausch is only a flag; the partner's registration number and Schlag number are plain
     * Strings, not a Registriernummer object. The class does not check that they are filled when
     * the flag is true.
     */
    protected Boolean flaechentausch;

    protected String flaechentauschRegnr;

    protected String flaechentauschSchlagnr;

    protected Boolean skizzeBearbeitetJn;

    protected Boolean vorjahresskizzeJn;

    /**
     * The type is shared with LeTeilschlag.
     */
    protected Bearbeitungsstatus bearbeitungsStatus;

    /** Fehlerart (Anlage 5) */
    protected Integer fehlerTyp;

    /**
     * This text and hint belong to the Anlage 5 error type above. The Anlage 8 error below has its
     * own three fields, so a Schlag can carry both errors at once.
     */
    protected String fehlerTypText;

    protected String fehlerHinweis;

    /** Fehlerart (Anlage 8) */
    protected Integer anlage8FehlerTyp;

    protected String anlage8FehlerTypText;

    protected String anlage8FehlerHinweis;

    protected String anlage8GruenlandArt;

    protected BigDecimal anlage8GruenlandGroesse;

    /**
     * This flag is stored independently of leTeilschlaege, and no code here sets it or checks it
     * against whether that list is present or empty.
     */
    protected Boolean leTeilschlaegeJn;

    /**
     * Unlike the list getters inside Teilschlaege and LeTeilschlaege, the accessors for these two
     * wrappers create nothing. getTeilschlaege or getLeTeilschlaege returns null when the XML had
     * no such element.
     */
    protected Teilschlaege teilschlaege;

    protected LeTeilschlaege leTeilschlaege;

    /** Liste, in der der Schlag steht (nicht gespeichert) */
    @XmlTransient
    protected Schlaege schlaege;

    public Long getObjectIdSchlag() {
        return objectIdSchlag;
    }

    public void setObjectIdSchlag(final Long value) {
        this.objectIdSchlag = value;
    }

    public Long getObjectIdFlik() {
        return objectIdFlik;
    }

    public void setObjectIdFlik(final Long value) {
        this.objectIdFlik = value;
    }

    public Long getLfdNr() {
        return lfdNr;
    }

    public void setLfdNr(final Long value) {
        this.lfdNr = value;
    }

    public Long getSchlagNr() {
        return schlagNr;
    }

    public void setSchlagNr(final Long value) {
        this.schlagNr = value;
    }

    public Long getSchlagNrVorgaenger() {
        return schlagNrVorgaenger;
    }

    public void setSchlagNrVorgaenger(final Long value) {
        this.schlagNrVorgaenger = value;
    }

    public String getSchlagBezeichnung() {
        return schlagBezeichnung;
    }

    public void setSchlagBezeichnung(final String value) {
        this.schlagBezeichnung = value;
    }

    public FlikDeni getFlikDeni() {
        return flikDeni;
    }

    public void setFlikDeni(final FlikDeni value) {
        this.flikDeni = value;
    }

    public FlikDe getFlikDe() {
        return flikDe;
    }

    public void setFlikDe(final FlikDe value) {
        this.flikDe = value;
    }

    public Boolean getFlikEditierbarJn() {
        return flikEditierbarJn;
    }

    public void setFlikEditierbarJn(final Boolean value) {
        this.flikEditierbarJn = value;
    }

    public Boolean getFlikfehlerJn() {
        return flikfehlerJn;
    }

    public void setFlikfehlerJn(final Boolean value) {
        this.flikfehlerJn = value;
    }

    public String getKulturCode() {
        return kulturCode;
    }

    public void setKulturCode(final String value) {
        this.kulturCode = value;
    }

    public String getKulturBezeichnung() {
        return kulturBezeichnung;
    }

    public void setKulturBezeichnung(final String value) {
        this.kulturBezeichnung = value;
    }

    public String getKulturCodeVorjahr() {
        return kulturCodeVorjahr;
    }

    public void setKulturCodeVorjahr(final String value) {
        this.kulturCodeVorjahr = value;
    }

    public String getKulturBezeichnungVorjahr() {
        return kulturBezeichnungVorjahr;
    }

    public void setKulturBezeichnungVorjahr(final String value) {
        this.kulturBezeichnungVorjahr = value;
    }

    public String getVerwendungAnbauartText() {
        return verwendungAnbauartText;
    }

    public void setVerwendungAnbauartText(final String value) {
        this.verwendungAnbauartText = value;
    }

    public BigDecimal getSchlagGroesseVorjahr() {
        return schlagGroesseVorjahr;
    }

    public void setSchlagGroesseVorjahr(final BigDecimal value) {
        this.schlagGroesseVorjahr = value;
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

    public String getGruenlandArt() {
        return gruenlandArt;
    }

    public void setGruenlandArt(final String value) {
        this.gruenlandArt = value;
    }

    public BigDecimal getGruenlandGroesse() {
        return gruenlandGroesse;
    }

    public void setGruenlandGroesse(final BigDecimal value) {
        this.gruenlandGroesse = value;
    }

    public Boolean getGruenlandstatusFehlerhaftJn() {
        return gruenlandstatusFehlerhaftJn;
    }

    public void setGruenlandstatusFehlerhaftJn(final Boolean value) {
        this.gruenlandstatusFehlerhaftJn = value;
    }

    public Boolean getWasserwinderosionFehlerhaftJn() {
        return wasserwinderosionFehlerhaftJn;
    }

    public void setWasserwinderosionFehlerhaftJn(final Boolean value) {
        this.wasserwinderosionFehlerhaftJn = value;
    }

    public Boolean getGreeningbefreiung() {
        return greeningbefreiung;
    }

    public void setGreeningbefreiung(final Boolean value) {
        this.greeningbefreiung = value;
    }

    public Boolean getFlaecheOekobetrieb() {
        return flaecheOekobetrieb;
    }

    public void setFlaecheOekobetrieb(final Boolean value) {
        this.flaecheOekobetrieb = value;
    }

    public Boolean getKeineAktivierungZaJn() {
        return keineAktivierungZaJn;
    }

    public void setKeineAktivierungZaJn(final Boolean value) {
        this.keineAktivierungZaJn = value;
    }

    public Boolean getFlaechentausch() {
        return flaechentausch;
    }

    public void setFlaechentausch(final Boolean value) {
        this.flaechentausch = value;
    }

    public String getFlaechentauschRegnr() {
        return flaechentauschRegnr;
    }

    public void setFlaechentauschRegnr(final String value) {
        this.flaechentauschRegnr = value;
    }

    public String getFlaechentauschSchlagnr() {
        return flaechentauschSchlagnr;
    }

    public void setFlaechentauschSchlagnr(final String value) {
        this.flaechentauschSchlagnr = value;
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

    public Integer getAnlage8FehlerTyp() {
        return anlage8FehlerTyp;
    }

    public void setAnlage8FehlerTyp(final Integer value) {
        this.anlage8FehlerTyp = value;
    }

    public String getAnlage8FehlerTypText() {
        return anlage8FehlerTypText;
    }

    public void setAnlage8FehlerTypText(final String value) {
        this.anlage8FehlerTypText = value;
    }

    public String getAnlage8FehlerHinweis() {
        return anlage8FehlerHinweis;
    }

    public void setAnlage8FehlerHinweis(final String value) {
        this.anlage8FehlerHinweis = value;
    }

    public String getAnlage8GruenlandArt() {
        return anlage8GruenlandArt;
    }

    public void setAnlage8GruenlandArt(final String value) {
        this.anlage8GruenlandArt = value;
    }

    public BigDecimal getAnlage8GruenlandGroesse() {
        return anlage8GruenlandGroesse;
    }

    public void setAnlage8GruenlandGroesse(final BigDecimal value) {
        this.anlage8GruenlandGroesse = value;
    }

    public Boolean getLeTeilschlaegeJn() {
        return leTeilschlaegeJn;
    }

    public void setLeTeilschlaegeJn(final Boolean value) {
        this.leTeilschlaegeJn = value;
    }

    public Teilschlaege getTeilschlaege() {
        return teilschlaege;
    }

    /**
     * Setting a new wrapper here does not update its schlag back-reference, so call
     * Teilschlaege.setSchlag as well if code walks upward.
     */
    public void setTeilschlaege(final Teilschlaege value) {
        this.teilschlaege = value;
    }

    public LeTeilschlaege getLeTeilschlaege() {
        return leTeilschlaege;
    }

    /**
     * Likewise, the LeTeilschlaege back-reference stays as it was; set it with
     * LeTeilschlaege.setSchlag.
     */
    public void setLeTeilschlaege(final LeTeilschlaege value) {
        this.leTeilschlaege = value;
    }

    /**
     * This field is filled by afterUnmarshal only when reading XML, so a Schlag created in code or
     * copied has no parent until setSchlaege is called. Plain Java serialization still writes the
     * field because it is not transient.
     */
    public Schlaege getSchlaege() {
        return schlaege;
    }

    public void setSchlaege(final Schlaege value) {
        this.schlaege = value;
    }

    /**
     * Text des FLIK: der bundesweite FLIK (DE) vor dem aus Niedersachsen/Bremen (DENI), null ohne
     * FLIK.
     */
    public String getFlikText() {
        // flikDe has priority: with flikDe and flikDeni both set, the result is flikDe.toString(),
        // and the text comes from those types' toString.
        if (flikDe != null) {
            return flikDe.toString();
        }
        if (flikDeni != null) {
            return flikDeni.toString();
        }
        // This returns null only when neither FLIK object is set.
        return null;
    }

    /**
     * JAXB-Rückruf nach dem Einlesen: merkt sich das umgebende Schlaege-Objekt, das nicht in der
     * XML-Datei steht.
     */
    void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        // The parent type is checked, so an unexpected parent leaves the field unchanged instead
        // of failing with ClassCastException.
        if (parent instanceof Schlaege) {
            this.schlaege = (Schlaege) parent;
        }
    }
}
