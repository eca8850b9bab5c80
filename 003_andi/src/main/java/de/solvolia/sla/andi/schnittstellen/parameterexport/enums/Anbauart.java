package de.solvolia.sla.andi.schnittstellen.parameterexport.enums;

/**
 * Verwendung / Anbauart eines Schlags (Anlage 1a). Die Bezeichnung wird am Schlag gespeichert.
 */
public enum Anbauart {

  KEINE_ANGABE(" keine Angabe"),
  SAATGUTVERMEHRUNG("Saatgutvermehrung"),
  ENERGIEPFLANZEN("Energiepflanzen"),
  UNTER_GLAS("Anbau unter Glas");

  private String _bezeichnung;

  private Anbauart(final String bezeichnung) {
    this._bezeichnung = bezeichnung;
  }

  public String getBezeichnung() {
    return _bezeichnung;
  }

  /**
   * Auswahllisten und Tabellenzellen zeigen die Bezeichnung.
   */
  @Override
  public String toString() {
    return _bezeichnung;
  }
}
