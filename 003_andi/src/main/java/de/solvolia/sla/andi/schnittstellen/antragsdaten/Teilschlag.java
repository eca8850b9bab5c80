/*
 * Holds one sub-plot of a Schlag, with its measures, for JAXB field binding: objectIdTeilschlag is
 * an XML attribute, and the other non-transient fields are child elements of the same name. It
 * sits in a Teilschlaege list and receives that list through afterUnmarshal. Together with
 * Teilschlaege.schlag, this lets code reach the owning Schlag. The class stores values only, and
 * any field may be null when its element or attribute is missing.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Ein Teilschlag (Umweltschlag) eines Schlags mit seinen Maßnahmen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Teilschlag implements Serializable {

    /** Objekt-ID der Teilschlagskizze in der Grafik */
    @XmlAttribute(name = "object_id_teilschlag")
    protected Long objectIdTeilschlag;

    protected String teilschlagBezeichnung;

    /**
     * BigDecimal keeps the digits as written. Use compareTo for comparisons, because equals also
     * checks scale.
     */
    protected BigDecimal teilschlagGroesseVorjahr;

    /**
     * These are Boolean wrappers, so a missing element gives null, and unboxing without a check
     * throws NullPointerException.
     */
    protected Boolean basispraemie;

    protected Boolean moorbodenJn;

    protected Integer schutzgebietsNr;

    /**
     * The current code and the Vj code are separate Strings, and nothing here compares them or
     * keeps the Bezeichnung in step with either code.
     */
    protected String oekoVorrangflaecheFachCode;

    protected String oekoVorrangflaecheFachCodeVj;

    protected String oekoVorrangflaecheBezeichnung;

    protected String oekoVorrangflaecheZusatz;

    /**
     * Under field binding, the element name follows the field name, underscore included, so
     * renaming this field changes the XML it reads and writes.
     */
    protected String kulturartsorte_id;

    /** Nummer des an die ökologische Vorrangfläche angrenzenden Schlags */
    protected Long oekoVorrangflAngrSchlag;

    /**
     * Both shares are plain BigDecimals, and the class sets no range for them.
     */
    protected BigDecimal anteilOeffentlicheHand;

    protected BigDecimal anteilStiftungen;

    protected Boolean skizzeBearbeitetJn;

    protected Boolean vorjahresskizzeJn;

    /**
     * The getter returns null when the XML had no such element; only the list inside
     * MassnahmeTeilschlaege is created on first access.
     */
    protected MassnahmeTeilschlaege massnahmeTeilschlaege;

    /** Liste, in der der Teilschlag steht (nicht gespeichert) */
    @XmlTransient
    protected Teilschlaege teilschlaege;

    public Long getObjectIdTeilschlag() {
        return objectIdTeilschlag;
    }

    public void setObjectIdTeilschlag(final Long value) {
        this.objectIdTeilschlag = value;
    }

    public String getTeilschlagBezeichnung() {
        return teilschlagBezeichnung;
    }

    public void setTeilschlagBezeichnung(final String value) {
        this.teilschlagBezeichnung = value;
    }

    public BigDecimal getTeilschlagGroesseVorjahr() {
        return teilschlagGroesseVorjahr;
    }

    public void setTeilschlagGroesseVorjahr(final BigDecimal value) {
        this.teilschlagGroesseVorjahr = value;
    }

    public Boolean getBasispraemie() {
        return basispraemie;
    }

    public void setBasispraemie(final Boolean value) {
        this.basispraemie = value;
    }

    public Boolean getMoorbodenJn() {
        return moorbodenJn;
    }

    public void setMoorbodenJn(final Boolean value) {
        this.moorbodenJn = value;
    }

    public Integer getSchutzgebietsNr() {
        return schutzgebietsNr;
    }

    public void setSchutzgebietsNr(final Integer value) {
        this.schutzgebietsNr = value;
    }

    public String getOekoVorrangflaecheFachCode() {
        return oekoVorrangflaecheFachCode;
    }

    public void setOekoVorrangflaecheFachCode(final String value) {
        this.oekoVorrangflaecheFachCode = value;
    }

    public String getOekoVorrangflaecheFachCodeVj() {
        return oekoVorrangflaecheFachCodeVj;
    }

    public void setOekoVorrangflaecheFachCodeVj(final String value) {
        this.oekoVorrangflaecheFachCodeVj = value;
    }

    public String getOekoVorrangflaecheBezeichnung() {
        return oekoVorrangflaecheBezeichnung;
    }

    public void setOekoVorrangflaecheBezeichnung(final String value) {
        this.oekoVorrangflaecheBezeichnung = value;
    }

    public String getOekoVorrangflaecheZusatz() {
        return oekoVorrangflaecheZusatz;
    }

    public void setOekoVorrangflaecheZusatz(final String value) {
        this.oekoVorrangflaecheZusatz = value;
    }

    public String getKulturartsorte_id() {
        return kulturartsorte_id;
    }

    public void setKulturartsorte_id(final String value) {
        this.kulturartsorte_id = value;
    }

    public Long getOekoVorrangflAngrSchlag() {
        return oekoVorrangflAngrSchlag;
    }

    public void setOekoVorrangflAngrSchlag(final Long value) {
        this.oekoVorrangflAngrSchlag = value;
    }

    public BigDecimal getAnteilOeffentlicheHand() {
        return anteilOeffentlicheHand;
    }

    public void setAnteilOeffentlicheHand(final BigDecimal value) {
        this.anteilOeffentlicheHand = value;
    }

    public BigDecimal getAnteilStiftungen() {
        return anteilStiftungen;
    }

    public void setAnteilStiftungen(final BigDecimal value) {
        this.anteilStiftungen = value;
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

    public MassnahmeTeilschlaege getMassnahmeTeilschlaege() {
        return massnahmeTeilschlaege;
    }

    public void setMassnahmeTeilschlaege(final MassnahmeTeilschlaege value) {
        this.massnahmeTeilschlaege = value;
    }

    /**
     * This is set by afterUnmarshal when reading XML. Objects built in code or copied keep null
     * here until setTeilschlaege is called, and plain Java serialization still writes the field
     * because it is not transient.
     */
    public Teilschlaege getTeilschlaege() {
        return teilschlaege;
    }

    public void setTeilschlaege(final Teilschlaege value) {
        this.teilschlaege = value;
    }

    /**
     * JAXB-Rückruf nach dem Einlesen: merkt sich das umgebende Teilschlaege-Objekt, das nicht in der
     * XML-Datei steht.
     */
    void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        // The type check leaves the field unchanged for any other parent instead of throwing
        // ClassCastException.
        if (parent instanceof Teilschlaege) {
            this.teilschlaege = (Teilschlaege) parent;
        }
    }
}
