/*
 * JAXB binding for one entry that pairs an ARKOS parameter name with its SDV name; JAXB fills the
 * fields directly, so the class needs no setters.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zuordnung einer Förderart (ARKOS) zu ihrer Bezeichnung im SDV-Verfahren.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamSdvFoerderung {

  protected String arkosParameterBez;
  protected String sdvParameterBez;

  public String getArkosParameterBez() {
    return arkosParameterBez;
  }

  public String getSdvParameterBez() {
    return sdvParameterBez;
  }
}
