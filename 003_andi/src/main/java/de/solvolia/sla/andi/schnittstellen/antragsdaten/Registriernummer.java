package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Registriernummer des Betriebs, in ihre Teile zerlegt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Registriernummer implements Serializable {

    protected Integer nationId;

    protected String landId;

    protected String kreisId;

    protected String gemeinde;

    protected String betrieb;

    /** Nummer in anderer Form, gilt nur ohne Kreis, Gemeinde und Betrieb */
    protected String rest;

    public Integer getNationId() {
        return nationId;
    }

    public void setNationId(final Integer value) {
        this.nationId = value;
    }

    public String getLandId() {
        return landId;
    }

    public void setLandId(final String value) {
        this.landId = value;
    }

    public String getKreisId() {
        return kreisId;
    }

    public void setKreisId(final String value) {
        this.kreisId = value;
    }

    public String getGemeinde() {
        return gemeinde;
    }

    public void setGemeinde(final String value) {
        this.gemeinde = value;
    }

    public String getBetrieb() {
        return betrieb;
    }

    public void setBetrieb(final String value) {
        this.betrieb = value;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(final String value) {
        this.rest = value;
    }

    /**
     * Nummer ohne Nation und Land (Kreis, Gemeinde, Betrieb), wie sie die Verzeichnisse des Betriebs
     * benennt; null ohne diese Teile.
     */
    public String getDisplayTextShort() {
        if (kreisId == null && gemeinde == null && betrieb == null) {
            return null;
        }
        return (kreisId != null ? kreisId : "") + (gemeinde != null ? gemeinde : "") + (betrieb != null ? betrieb : "");
    }

    /**
     * Volle Nummer, die Teile durch Leerzeichen getrennt, z. B. "276 03 123 456 7890".
     */
    public String getRegNrText() {
        final StringBuilder text = new StringBuilder();
        final boolean ohneTeile = kreisId == null && gemeinde == null && betrieb == null;
        final Object[] teile = {nationId, landId, kreisId, gemeinde, betrieb, ohneTeile ? rest : null};
        for (final Object teil : teile) {
            if (teil != null) {
                text.append(teil).append(' ');
            }
        }
        return text.toString().trim();
    }
}
