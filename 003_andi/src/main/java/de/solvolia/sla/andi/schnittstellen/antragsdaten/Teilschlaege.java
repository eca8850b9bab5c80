package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Liste der Teilschläge (Umweltschläge) eines Schlags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Teilschlaege implements Serializable {

    protected List<Teilschlag> teilschlag;

    /** Schlag, zu dem die Teilschläge gehören (nicht gespeichert) */
    @XmlTransient
    protected Schlag schlag;

    /**
     * Liefert die Liste teilschlag; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<Teilschlag> getTeilschlag() {
        if (teilschlag == null) {
            teilschlag = new ArrayList<Teilschlag>();
        }
        return this.teilschlag;
    }

    /** Setzt die Liste teilschlag (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setTeilschlag(final List<Teilschlag> value) {
        this.teilschlag = value;
    }

    public Schlag getSchlag() {
        return schlag;
    }

    public void setSchlag(final Schlag value) {
        this.schlag = value;
    }

    /**
     * JAXB-Rückruf nach dem Einlesen: merkt sich das umgebende Schlag-Objekt, das nicht in der
     * XML-Datei steht.
     */
    void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        if (parent instanceof Schlag) {
            this.schlag = (Schlag) parent;
        }
    }
}
