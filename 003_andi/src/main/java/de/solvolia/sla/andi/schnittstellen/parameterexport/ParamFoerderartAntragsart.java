/*
 * Pairs a Förderart Fachcode with one allowed Antragsart. A Förderart with several allowed
 * Antragsarten appears in several instances.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zulässige Antragsart (E, F, N) einer Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartAntragsart {

  protected String foerderartFachcode;
  protected String antragsart;

  public String getFoerderartFachcode() {
    return foerderartFachcode;
  }

  public String getAntragsart() {
    return antragsart;
  }
}
