package de.solvolia.sla.andi.schnittstellen.params;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Finanzamt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFinanzamt {

  protected Short faNummer;
  protected String faBezKurz;

  public Short getFaNummer() {
    return faNummer;
  }

  public String getFaBezKurz() {
    return faBezKurz;
  }

  /** Nummer und Kurzbezeichnung, wie die Finanzamtsuche sie zeigt und durchsucht. */
  @Override
  public String toString() {
    return faNummer + " - " + faBezKurz;
  }
}
