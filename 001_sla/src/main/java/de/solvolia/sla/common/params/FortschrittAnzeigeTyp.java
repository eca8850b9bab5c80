/*
 * Enumerates three progress-display filters through the SlaParameterEnum contract. All three share
 * the same code string, so only name() or the long label tells them apart.
 */
package de.solvolia.sla.common.params;

public enum FortschrittAnzeigeTyp implements SlaParameterEnum {
  AlleMeine("Alle meine", ""),
  AlleMeineVonHeute("Alle meine von heute", ""),
  AlleMeineAktuellLaufenden("Alle meine aktuell Laufenden", "");
  private String _bezeichnungLang;
  private String _fachCode;

  private FortschrittAnzeigeTyp(String bezeichnungLang, String fachCode) {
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
