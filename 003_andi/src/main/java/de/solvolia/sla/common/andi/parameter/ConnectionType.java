/*
 * Lists the three kinds of internet connection, each with a long description and a short Fachcode
 * returned through the SlaParameterEnum getters.
 */
package de.solvolia.sla.common.andi.parameter;

import de.solvolia.sla.common.params.SlaParameterEnum;

/**
 * Unterscheiden die möglichen Verbindungen zum Internet
 */
public enum ConnectionType implements SlaParameterEnum {
    Direkt("Direkte Internetverbindung", "Direkt"),
    Proxy("Internetverbindung über Proxy", "über Proxy"),
    Keine_Verbindung("keine Internetverbindung", "keine");

    private String _bezeichnungLang;
    private String _fachCode;

    /**
     * Both strings are fixed per constant and never change afterwards; for example, Proxy returns
     * "über Proxy" as its Fachcode.
     */
    ConnectionType(String bezeichnungLang, String fachCode) {
        _bezeichnungLang = bezeichnungLang;
        _fachCode = fachCode;
    }

    @Override
    public String getBezeichnungLang() {
        return _bezeichnungLang;
    }

    @Override
    public String getFachCode() {
        return _fachCode;
    }
}
