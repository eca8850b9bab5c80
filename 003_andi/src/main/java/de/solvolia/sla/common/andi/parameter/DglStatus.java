/*
 * Enumerates the status values of a Schlag, each with a numeric id, a short label and a long
 * label. valueOfIndex maps an id back to a constant, and toString gives the short label.
 */
package de.solvolia.sla.common.andi.parameter;

/**
 * Möglicher Status Wert eines Schlages.
 */
public enum DglStatus {
  /**
   * KEINE_ANGABE and DGL both carry id 0; because valueOfIndex returns the first match in
   * declaration order, index 0 yields KEINE_ANGABE, and DGL is never returned by that lookup.
   */
  KEINE_ANGABE(0, " -", " -"),
  DGL(0, "DGL", "DGL"),
  A(1, "A", "A"),
  PDGL13(2, "pDGL13", "pDGL13"),
  PDGL14(3, "pDGL14", "pDGL14"),
  PDGL15(4, "pDGL15", "pDGL15"),
  PDGL16(5, "pDGL16", "pDGL16"),
  PDGL17(6, "pDGL17", "pDGL17"),
  PDGL18(7, "pDGL18", "pDGL18"),
  PDGLSDGL(8, "sDGL", "sDGL"),
  PDGLTSDGL(9, "tsDGL", "tsDGL"),
  ;

  private int id;
  private String bezeichnung;
  private String bezeichnungLang;

  /**
   * Every constant passes the same text twice, so getBezeichnung and getBezeichnungLang return
   * equal strings, e.g. "pDGL13" for PDGL13.
   */
  DglStatus(int id, String bezeichnung, String bezeichnungLang) {
    this.id = id;
    this.bezeichnung = bezeichnung;
    this.bezeichnungLang = bezeichnungLang;
  }

  /**
   * @return ID des Status.
   */
  public int getId() {
    return id;
  }

  /**
   * @return Bezeichnung des Status.
   */
  public String getBezeichnung() {
    return bezeichnung;
  }

  /**
   * @return Lange Bezeichnung des Status.
   */
  public String getBezeichnungLang() {
    return bezeichnungLang;
  }

  public static DglStatus valueOfIndex(int index) {
    for (DglStatus type : DglStatus.values()) {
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
