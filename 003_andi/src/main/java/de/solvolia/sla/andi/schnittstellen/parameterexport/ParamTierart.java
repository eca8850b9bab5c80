/*
 * JAXB binding for one animal type entry with its code, name, GVE value and Guelleanfall, filled
 * straight into the fields.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Tierart mit GVE-Schlüssel und Gülleanfall.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamTierart {

  protected String artFachCode;
  protected String artBez;
  protected BigDecimal gve;
  /**
   * Primitive int, so a missing element leaves 0 instead of null, unlike gve.
   */
  protected int guelleanfall;

  public String getArtFachCode() {
    return artFachCode;
  }

  public String getArtBez() {
    return artBez;
  }

  public BigDecimal getGve() {
    return gve;
  }

  public int getGuelleanfall() {
    return guelleanfall;
  }
}
