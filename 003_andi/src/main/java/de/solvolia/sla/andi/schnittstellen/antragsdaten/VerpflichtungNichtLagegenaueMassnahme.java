/*
 * Carries one prior-year commitment row for XML binding: two strings for the measure and its name,
 * a date kept as text, and a BigDecimal sum. The accessors only pass values through, and
 * field-level JAXB access binds the fields directly.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Verpflichtung aus dem Vorjahr zu einer nicht lagegenauen Maßnahme (Betriebsspiegel).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class VerpflichtungNichtLagegenaueMassnahme implements Serializable {

    protected String fmAum;

    protected String fmAumBezeichnung;

    /**
     * Stored as String, so no date format is parsed or checked here.
     */
    protected String antragsdatum;

    protected BigDecimal summe;

    public String getFmAum() {
        return fmAum;
    }

    public void setFmAum(final String value) {
        this.fmAum = value;
    }

    public String getFmAumBezeichnung() {
        return fmAumBezeichnung;
    }

    public void setFmAumBezeichnung(final String value) {
        this.fmAumBezeichnung = value;
    }

    public String getAntragsdatum() {
        return antragsdatum;
    }

    public void setAntragsdatum(final String value) {
        this.antragsdatum = value;
    }

    public BigDecimal getSumme() {
        return summe;
    }

    public void setSumme(final BigDecimal value) {
        this.summe = value;
    }
}
