/*
 * Holds one landscape element type's codes, labels and weighting factor as read from XML.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Typ eines Landschaftselements mit ÖVF-Gewichtungsfaktor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamLandschaftselementtyp {

  protected String landschaftselementTypFachcode;
  protected String landschaftselementTypKurz;
  protected String landschaftselementTypBez;
  protected BigDecimal gewichtungsfaktor;

  public String getLandschaftselementTypFachcode() {
    return landschaftselementTypFachcode;
  }

  public String getLandschaftselementTypKurz() {
    return landschaftselementTypKurz;
  }

  public String getLandschaftselementTypBez() {
    return landschaftselementTypBez;
  }

  /**
   * BigDecimal keeps the factor exact, and the value is null when the XML gives none.
   */
  public BigDecimal getGewichtungsfaktor() {
    return gewichtungsfaktor;
  }

  /** Kurzbezeichnung und Bezeichnung, wie die Typ-LE-Spalten der Anlagen 1b und 6 sie zeigen. */
  @Override
  public String toString() {
    // String concatenation turns a missing part into the text "null". For Kurz "A" and Bez "B" the
    // result is "A - B".
    return landschaftselementTypKurz + " - " + landschaftselementTypBez;
  }
}
