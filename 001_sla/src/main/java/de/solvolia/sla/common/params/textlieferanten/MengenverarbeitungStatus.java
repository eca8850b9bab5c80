/*
 * Three processing states: Bearbeitung, Abgebrochen and Erledigt. Every constant gets the same
 * label and the same code, so only name() or ordinal() tells them apart.
 */
package de.solvolia.sla.common.params.textlieferanten;

import de.solvolia.sla.common.params.SlaParameterEnum;

public enum MengenverarbeitungStatus implements SlaParameterEnum {
  Bearbeitung("", ""), Abgebrochen("", ""), Erledigt("", "");

  private String _bezeichnungLang;

  private String _fachCode;

  private MengenverarbeitungStatus(String bezeichnungLang, String fachCode) {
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
