/*
 * Holds one measure name as a single String child element bound by field through JAXB;
 * MassnahmenBank collects these in a list.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Maßnahme für die abweichende Bankverbindung.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MassnahmeBank implements Serializable {

    protected String massnahme;

    public String getMassnahme() {
        return massnahme;
    }

    public void setMassnahme(final String value) {
        this.massnahme = value;
    }
}
