package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wurzel der Arbeitsdatei eines Betriebs: hält die Antragsdaten. Der PersistenceManager liest und
 * schreibt die Datei über diese Klasse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "import")
public class Import implements Serializable {

    protected Antragsdaten antragsdaten;

    public Antragsdaten getAntragsdaten() {
        return antragsdaten;
    }

    public void setAntragsdaten(final Antragsdaten value) {
        this.antragsdaten = value;
    }
}
