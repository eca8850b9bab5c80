package de.solvolia.sla.andi.schnittstellen.params;

/**
 * Status einer Fördermaßnahme auf einem Teilschlag (Anlage 2): N = neu beantragt, B = bestehende
 * Verpflichtung, B/N = bestehend und neu. Die Bezeichnung wird an der Maßnahme gespeichert.
 */
public enum FmStatus {

  KEINE_ANGABE(" "),
  N("N"),
  B("B"),
  BN("B/N");

  private String _bezeichnung;

  private FmStatus(final String bezeichnung) {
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
