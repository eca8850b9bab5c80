package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Bundesland.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamLand {

  protected String landKurz;
  protected String landId;
  protected String landBez;
  protected String landCodeNr;
  protected String landOgsRegionBez;

  public String getLandKurz() {
    return landKurz;
  }

  public String getLandId() {
    return landId;
  }

  public String getLandBez() {
    return landBez;
  }

  public String getLandCodeNr() {
    return landCodeNr;
  }

  public String getLandOgsRegionBez() {
    return landOgsRegionBez;
  }
}
