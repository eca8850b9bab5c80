/*
 * Enumerates the deployment environments, each with a long label, a one-letter code and an
 * optional status bar color. Only QUALITAETSSICHERUNG and PRODUKTION define a color, so
 * getStatusbarColor returns null for the other five.
 */
package de.solvolia.sla.common.params;

import java.awt.Color;

public enum Environment implements SlaParameterEnum {
  ENTWICKLUNG("Entwicklung", "E", null),
  ORACLE_ENTWICKLUNG("Entwicklung Oracle", "O", null),
  QUALITAETSSICHERUNG("Qualitätssicherung", "Q", new Color(18, 220, 18) /* 0x12DC12 */),
  PRODCOPY("Prodcopy", "C", null),
  SCHULUNG("Schulung", "S", null),
  PRODUKTION("Produktion", "P", new Color(213, 9, 9) /* 0xD50909 */),
  INTEGRATION("Integration", "I", null);
  /**
   * Final, unlike the two label fields; null means that no color is set for the environment.
   */
  private final Color _statusbarColor;
  private String _bezeichnungLang;
  private String _fachCode;

  private Environment(String bezeichnungLang, String fachCode, Color statusbarColor) {
    _bezeichnungLang = bezeichnungLang;
    _fachCode = fachCode;
    _statusbarColor = statusbarColor;
  }

  public String getBezeichnungLang() {
    return _bezeichnungLang;
  }

  public String getFachCode() {
    return _fachCode;
  }

  public Color getStatusbarColor() {
    return _statusbarColor;
  }

}
