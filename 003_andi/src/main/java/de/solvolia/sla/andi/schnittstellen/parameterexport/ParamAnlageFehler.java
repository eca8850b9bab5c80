package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Fehlerart der Anlagen 5, 6 und 8 (Id 0 = korrekt).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamAnlageFehler {

  protected Integer fehlerId;
  protected String fehlerBez;

  public Integer getFehlerId() {
    return fehlerId;
  }

  public String getFehlerBez() {
    return fehlerBez;
  }

  /** Die Bezeichnung, wie die Fehlerart-Listen der Anlagen 5, 6 und 8 sie zeigen. */
  @Override
  public String toString() {
    return fehlerBez;
  }
}
