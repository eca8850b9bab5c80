package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Tierbestände.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tiere implements Serializable {

    protected List<Tier> tier;

    /**
     * Liefert die Liste tier; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<Tier> getTier() {
        if (tier == null) {
            tier = new ArrayList<Tier>();
        }
        return this.tier;
    }

    /** Setzt die Liste tier (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setTier(final List<Tier> value) {
        this.tier = value;
    }
}
