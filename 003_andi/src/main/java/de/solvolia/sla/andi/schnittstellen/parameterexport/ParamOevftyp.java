package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Typ einer ökologischen Vorrangfläche (ÖVF) mit Gewichtungsfaktor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamOevftyp {

  protected String oevfTypFachCode;
  protected String oevfTypBez;
  protected BigDecimal gewichtungsfaktor;
  protected Boolean streifen;

  public String getOevfTypFachCode() {
    return oevfTypFachCode;
  }

  public String getOevfTypBez() {
    return oevfTypBez;
  }

  public BigDecimal getGewichtungsfaktor() {
    return gewichtungsfaktor;
  }

  public Boolean getStreifen() {
    return streifen;
  }

  /** Fachcode und Bezeichnung, wie die ÖVF-Typ-Spalte der Anlage 2 sie zeigt. */
  @Override
  public String toString() {
    return oevfTypFachCode + " " + oevfTypBez;
  }
}
