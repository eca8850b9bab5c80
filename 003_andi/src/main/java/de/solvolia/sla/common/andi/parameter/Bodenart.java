/*
 * Maps the three soil kinds to a numeric id and a display label. valueOfIndex turns a stored id
 * back into a constant, and toString yields the label.
 */
package de.solvolia.sla.common.andi.parameter;

/**
 * Hilfsklasse zum speichern der Bodenarten
 *
 */
public enum Bodenart {
  KEINE_ANGABE(0, " keine Angaben"),
  MOOR(1, "Moor"),
  MINERAL(2, "Mineral"),
  ;

  private String bezeichnung;
  private int id;

  Bodenart(int id, String bezeichnung) {
    this.id = id;
    this.bezeichnung = bezeichnung;
  }

  /**
   * @return Returns the id.
   */
  public int getId() {
    return id;
  }

  /**
   * @return Die Bezeichnung der Bodenart.
   */
  public String getBezeichnung() {
    return bezeichnung;
  }

  /**
   * Scans values() in declaration order and returns the first constant whose id matches; any id
   * other than 0, 1 or 2 yields null, so callers must handle that.
   */
  public static Bodenart valueOfIndex(int index) {
    for (Bodenart type : Bodenart.values()) {
      if (type.getId() == index) {
        return type;
      }
    }
    return null;
  }

  @Override
  public String toString() {
      return bezeichnung;
  }
}
