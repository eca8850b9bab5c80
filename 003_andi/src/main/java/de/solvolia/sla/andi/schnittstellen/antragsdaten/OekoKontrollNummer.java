/*
 * Holds the three String parts of the control number as separate child elements under JAXB field
 * binding. Unlike Registriernummer, it offers no method that joins the parts back into one text.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kontrollnummer der Öko-Kontrollstelle, in ihre Teile zerlegt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OekoKontrollNummer implements Serializable {

    protected String nation;

    protected String bundesland;

    protected String rest;

    public String getNation() {
        return nation;
    }

    public void setNation(final String value) {
        this.nation = value;
    }

    public String getBundesland() {
        return bundesland;
    }

    public void setBundesland(final String value) {
        this.bundesland = value;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(final String value) {
        this.rest = value;
    }
}
