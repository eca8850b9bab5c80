package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Liste der Schläge eines Antrags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Schlaege implements Serializable {

    protected List<Schlag> schlag;

    /** Antragsdaten, zu denen die Schläge gehören (nicht gespeichert) */
    @XmlTransient
    protected Antragsdaten antragsdaten;

    /**
     * Liefert die Liste schlag; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<Schlag> getSchlag() {
        if (schlag == null) {
            schlag = new ArrayList<Schlag>();
        }
        return this.schlag;
    }

    /** Setzt die Liste schlag (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setSchlag(final List<Schlag> value) {
        this.schlag = value;
    }

    public Antragsdaten getAntragsdaten() {
        return antragsdaten;
    }

    public void setAntragsdaten(final Antragsdaten value) {
        this.antragsdaten = value;
    }

    /**
     * JAXB-Rückruf nach dem Einlesen: merkt sich das umgebende Antragsdaten-Objekt, das nicht in der
     * XML-Datei steht.
     */
    void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        if (parent instanceof Antragsdaten) {
            this.antragsdaten = (Antragsdaten) parent;
        }
    }
}
