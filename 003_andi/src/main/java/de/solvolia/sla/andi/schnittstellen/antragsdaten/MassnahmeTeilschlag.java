package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Maßnahme (Förderart) auf einem Teilschlag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MassnahmeTeilschlag implements Serializable {

    /** Fachcode der Förderart */
    protected String foerderart;

    /** Status der Maßnahme (N, B oder B/N) */
    protected String fmStatus;

    /** Jahr des Erstantrags, 0 wenn unbekannt */
    protected short erstantragsJahr;

    public String getFoerderart() {
        return foerderart;
    }

    public void setFoerderart(final String value) {
        this.foerderart = value;
    }

    public String getFmStatus() {
        return fmStatus;
    }

    public void setFmStatus(final String value) {
        this.fmStatus = value;
    }

    public short getErstantragsJahr() {
        return erstantragsJahr;
    }

    public void setErstantragsJahr(final short value) {
        this.erstantragsJahr = value;
    }
}
