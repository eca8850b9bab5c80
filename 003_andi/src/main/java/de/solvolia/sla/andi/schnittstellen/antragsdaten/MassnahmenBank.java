package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Maßnahmen, deren Zahlungen auf die abweichende Bankverbindung gehen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MassnahmenBank implements Serializable {

    protected List<MassnahmeBank> massnahmeBank;

    /**
     * Liefert die Liste massnahmeBank; sie wird beim ersten Zugriff angelegt, Änderungen wirken direkt.
     */
    public List<MassnahmeBank> getMassnahmeBank() {
        if (massnahmeBank == null) {
            massnahmeBank = new ArrayList<MassnahmeBank>();
        }
        return this.massnahmeBank;
    }

    /** Setzt die Liste massnahmeBank (wird beim Kopieren der Antragsdaten mit Dozer gebraucht). */
    public void setMassnahmeBank(final List<MassnahmeBank> value) {
        this.massnahmeBank = value;
    }
}
