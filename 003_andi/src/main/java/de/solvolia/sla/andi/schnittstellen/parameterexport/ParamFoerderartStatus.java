/*
 * Pairs a Förderart Fachcode with the short form of one allowed FM-Status. Several allowed values
 * for one Förderart take several instances.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zulässiger FM-Status (N, B, B/N) einer Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartStatus {

  protected String foerderartFachCode;
  protected String fmStatusKurz;

  public String getFoerderartFachCode() {
    return foerderartFachCode;
  }

  public String getFmStatusKurz() {
    return fmStatusKurz;
  }
}
