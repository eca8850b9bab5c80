/*
 * Carries one Förderart's codes and labels, read from XML directly into its fields.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Förderart (Fördermaßnahme) mit Flächentyp, Laufzeitart und Schwerpunkt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderart {

  protected String foerderartFachCode;
  protected String foerderartKurz;
  protected String foerderartBez;
  protected String foerderartFlaecheTyp;
  protected String foerderartLaufzeitart;
  protected String foerderartSchwerpunkt;

  public String getFoerderartFachCode() {
    return foerderartFachCode;
  }

  /**
   * This is the only setter, so the Fachcode is the one field callers can change after
   * unmarshalling. Maps keyed by it in ParamFoerderartListe pick up the new value only when they
   * are rebuilt.
   */
  public void setFoerderartFachCode(String value) {
    this.foerderartFachCode = value;
  }

  public String getFoerderartKurz() {
    return foerderartKurz;
  }

  public String getFoerderartBez() {
    return foerderartBez;
  }

  public String getFoerderartFlaecheTyp() {
    return foerderartFlaecheTyp;
  }

  public String getFoerderartLaufzeitart() {
    return foerderartLaufzeitart;
  }

  public String getFoerderartSchwerpunkt() {
    return foerderartSchwerpunkt;
  }
}
