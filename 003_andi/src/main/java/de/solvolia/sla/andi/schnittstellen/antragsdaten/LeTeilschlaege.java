package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Liste der Landschaftselemente (LE-Teilschläge) eines Schlags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LeTeilschlaege implements Serializable {

    protected List<LeTeilschlag> leTeilschlag;

    /** Schlag, zu dem die Landschaftselemente gehören (nicht gespeichert) */
    @XmlTransient
    protected Schlag schlag;

    /**
     * Liefert die Liste leTeilschlag; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<LeTeilschlag> getLeTeilschlag() {
        if (leTeilschlag == null) {
            leTeilschlag = new ArrayList<LeTeilschlag>();
        }
        return this.leTeilschlag;
    }

    /** Setzt die Liste leTeilschlag (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setLeTeilschlag(final List<LeTeilschlag> value) {
        this.leTeilschlag = value;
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
