/*
 * Lists ten noble titles, each with a long description and a Fachcode returned through the
 * SlaParameterEnum getters.
 */
package de.solvolia.sla.common.andi.params.textlieferanten;

import de.solvolia.sla.common.params.SlaParameterEnum;

/**
 * Adelstitel mit Fachcode und vollstaendiger Bezeichnung.
 */
public enum Adelstitel implements SlaParameterEnum {
  /**
   * Constant names spell umlauts as ae or ue while the strings keep them, so Graefin yields
   * "Gräfin"; in every constant both strings are equal.
   */
  Prinzessin("Prinzessin", "Prinzessin"),
  Prinz("Prinz", "Prinz"),
  Graefin("Gräfin", "Gräfin"),
  Graf("Graf", "Graf"),
  Baron("Baron", "Baron"),
  Freifrau("Freifrau", "Freifrau"),
  Freiherr("Freiherr", "Freiherr"),
  Freiin("Freiin", "Freiin"),
  Baronin("Baronin", "Baronin"),
  Fuerst("Fürst", "Fürst");

  private String _bezeichnungLang;

  private String _fachCode;


  private Adelstitel(String bezeichnungLang, String fachCode) {
    _bezeichnungLang = bezeichnungLang;
    _fachCode = fachCode;
  }


  public String getBezeichnungLang() {
    return _bezeichnungLang;
  }

  public String getFachCode() {
    return _fachCode;
  }
}
