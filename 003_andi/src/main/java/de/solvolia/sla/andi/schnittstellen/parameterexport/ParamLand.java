/*
 * Holds one Bundesland's identifiers and labels. They are bound to XML through the fields and can
 * also be read and written through bean getters and setters. The class is Serializable, so it can
 * travel in Java serialization with the objects that hold it, and since every field is a String
 * nothing more is needed for that.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Bundesland. Steht auch in den Antragsdaten (gewählte Bundesländer) und braucht dafür die Setter,
 * über die Dozer die Antragsdaten kopiert.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamLand implements Serializable {

  protected String landKurz;
  protected String landId;
  protected String landBez;
  protected String landCodeNr;
  protected String landOgsRegionBez;

  public String getLandKurz() {
    return landKurz;
  }

  /**
   * The setters only assign, with no check or normalization, so null or blank values are stored as
   * given.
   */
  public void setLandKurz(final String value) {
    this.landKurz = value;
  }

  public String getLandId() {
    return landId;
  }

  public void setLandId(final String value) {
    this.landId = value;
  }

  public String getLandBez() {
    return landBez;
  }

  public void setLandBez(final String value) {
    this.landBez = value;
  }

  public String getLandCodeNr() {
    return landCodeNr;
  }

  public void setLandCodeNr(final String value) {
    this.landCodeNr = value;
  }

  public String getLandOgsRegionBez() {
    return landOgsRegionBez;
  }

  public void setLandOgsRegionBez(final String value) {
    this.landOgsRegionBez = value;
  }
}
