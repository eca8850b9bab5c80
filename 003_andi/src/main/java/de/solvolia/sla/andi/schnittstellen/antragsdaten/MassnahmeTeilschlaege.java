package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Maßnahmen (Förderarten) eines Teilschlags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MassnahmeTeilschlaege implements Serializable {

    protected List<MassnahmeTeilschlag> massnahmeTeilschlag;

    /**
     * Liefert die Liste massnahmeTeilschlag; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<MassnahmeTeilschlag> getMassnahmeTeilschlag() {
        if (massnahmeTeilschlag == null) {
            massnahmeTeilschlag = new ArrayList<MassnahmeTeilschlag>();
        }
        return this.massnahmeTeilschlag;
    }

    /** Setzt die Liste massnahmeTeilschlag (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setMassnahmeTeilschlag(final List<MassnahmeTeilschlag> value) {
        this.massnahmeTeilschlag = value;
    }
}
