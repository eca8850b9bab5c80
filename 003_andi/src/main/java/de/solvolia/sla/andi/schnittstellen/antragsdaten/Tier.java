/*
 * Holds one animal stock entry as a JAXB bean; with field access the three fields themselves, not
 * the accessors, are bound to XML, and a null field is left out by default.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Bestand einer Tierart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tier implements Serializable {

    /** Fachcode der Tierart */
    protected String artId;

    /**
     * Long rather than long, so an unset count stays null instead of reading as 0.
     */
    protected Long anzahlTiere;

    protected Long anzahlTiereNau;

    public String getArtId() {
        return artId;
    }

    public void setArtId(final String value) {
        this.artId = value;
    }

    public Long getAnzahlTiere() {
        return anzahlTiere;
    }

    public void setAnzahlTiere(final Long value) {
        this.anzahlTiere = value;
    }

    public Long getAnzahlTiereNau() {
        return anzahlTiereNau;
    }

    public void setAnzahlTiereNau(final Long value) {
        this.anzahlTiereNau = value;
    }
}
