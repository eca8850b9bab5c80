/*
 * Collects five yes/no answers on the allocation of payment entitlements for XML binding. Each is
 * a Boolean, so an unanswered question (null, left out of the XML by default) stays distinct from
 * an explicit FALSE, and the accessors only copy values in and out.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zur Zuweisung von Zahlungsansprüchen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Zahlungsansprueche implements Serializable {

    /**
     * No check links these flags; any combination, including several TRUE at once, can be stored.
     */
    protected Boolean zaZuweisungZa;

    protected Boolean zaZuweisungFlaechennutzung;

    protected Boolean zaNationalJunglandwirt;

    protected Boolean zaNationalJunglanndwirtVordruck;

    protected Boolean zaNationalLandwirtNachStichtag;

    /**
     * Returns the wrapper as stored; a caller that unboxes it, for example if
     * (getZaZuweisungZa()), throws NullPointerException when the field is null.
     */
    public Boolean getZaZuweisungZa() {
        return zaZuweisungZa;
    }

    public void setZaZuweisungZa(final Boolean value) {
        this.zaZuweisungZa = value;
    }

    public Boolean getZaZuweisungFlaechennutzung() {
        return zaZuweisungFlaechennutzung;
    }

    public void setZaZuweisungFlaechennutzung(final Boolean value) {
        this.zaZuweisungFlaechennutzung = value;
    }

    public Boolean getZaNationalJunglandwirt() {
        return zaNationalJunglandwirt;
    }

    public void setZaNationalJunglandwirt(final Boolean value) {
        this.zaNationalJunglandwirt = value;
    }

    public Boolean getZaNationalJunglanndwirtVordruck() {
        return zaNationalJunglanndwirtVordruck;
    }

    public void setZaNationalJunglanndwirtVordruck(final Boolean value) {
        this.zaNationalJunglanndwirtVordruck = value;
    }

    public Boolean getZaNationalLandwirtNachStichtag() {
        return zaNationalLandwirtNachStichtag;
    }

    public void setZaNationalLandwirtNachStichtag(final Boolean value) {
        this.zaNationalLandwirtNachStichtag = value;
    }
}
