/*
 * Groups the organic-farm details of an application for JAXB field binding: two Boolean flags and
 * the control number, split into an OekoKontrollNummer.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zum ökologisch wirtschaftenden Betrieb.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OekoBetrieb implements Serializable {

    /**
     * Both flags are Boolean wrappers, so a missing element reads as null rather than false.
     */
    protected Boolean oekoBetrieb;

    protected Boolean produktionOekologisch;

    /**
     * This is null when the element is absent, and nothing here ties it to the two flags.
     */
    protected OekoKontrollNummer oekoKontrollNummer;

    public Boolean getOekoBetrieb() {
        return oekoBetrieb;
    }

    public void setOekoBetrieb(final Boolean value) {
        this.oekoBetrieb = value;
    }

    public Boolean getProduktionOekologisch() {
        return produktionOekologisch;
    }

    public void setProduktionOekologisch(final Boolean value) {
        this.produktionOekologisch = value;
    }

    public OekoKontrollNummer getOekoKontrollNummer() {
        return oekoKontrollNummer;
    }

    public void setOekoKontrollNummer(final OekoKontrollNummer value) {
        this.oekoKontrollNummer = value;
    }
}
