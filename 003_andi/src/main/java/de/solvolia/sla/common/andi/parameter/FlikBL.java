/*
 * Pairs each of twelve identifiers with a lowercase two-letter short code and offers a lookup in
 * each direction.
 */
package de.solvolia.sla.common.andi.parameter;

/**
 * Die Bundeslaender mit Ihren zugehoerigen Kuerzeln
 * 
 */
public enum FlikBL {

  DENI("DENI", "ni"),
  DEMV("DEMV", "mv"),
  DEBB("DEBB", "bb"),
  DENW("DENW", "nw"),
  DESH("DESH", "sh"),
  DEST("DEST", "st"),
  DESN("DESN", "sn"),
  DETH("DETH", "th"),
  DEHE("DEHE", "he"),
  DEBY("DEBY", "by"),
  DEBW("DEBW", "bw"),
  DERP("DERP", "rp");
 

  private String _bezeichner;
  private String _mprKuerzel;

  /**
   * In every constant the short code is the last two letters of the identifier in lower case, so
   * DEBY gives "by".
   */
  FlikBL(final String bezeichner, final String mprKuerzel) {
    _bezeichner = bezeichner;
    _mprKuerzel = mprKuerzel;
  }

  public String getBezeichner() {
    return _bezeichner;
  }

  public String getMprKuerzel() {
    return _mprKuerzel;
  }

  /**
   * Compares with equalsIgnoreCase, so "deby" finds DEBY; an unknown or null argument matches
   * nothing and the method returns null.
   */
  public static FlikBL valueOfBezeichner(String bezeichner) {
    FlikBL foundFlikBL = null;
    for (FlikBL flikBL : FlikBL.values()) {
      if (flikBL.getBezeichner().equalsIgnoreCase(bezeichner)) {
        foundFlikBL = flikBL;
        break;
      }
    }
    return foundFlikBL;
  }
  
  /**
   * Runs the same scan on the short code, so "BY" or "by" returns DEBY, and no match returns null.
   */
  public static FlikBL valueOfMprKuerzel(String mprKuerzel) {
    FlikBL foundFlikBL = null;
    for (FlikBL flikBL : FlikBL.values()) {
      if (flikBL.getMprKuerzel().equalsIgnoreCase(mprKuerzel)) {
        foundFlikBL = flikBL;
        break;
      }
    }
    return foundFlikBL;
  }
}
