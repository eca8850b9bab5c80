/*
 * Assigns a Kulturcode to a Fruchtart separately for each Förderart. The same Kulturcode can
 * therefore fall into different Fruchtarten under different Förderarten, and finding its Fruchtart
 * needs both the Kulturcode and the Förderart.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zuordnung einer Kulturart zu einer Fruchtart je Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartFruchtart {

  protected String kulturartFachCode;
  protected String foerderartFachCode;
  protected String fruchtartFachCode;

  public String getKulturartFachCode() {
    return kulturartFachCode;
  }

  public String getFoerderartFachCode() {
    return foerderartFachCode;
  }

  public String getFruchtartFachCode() {
    return fruchtartFachCode;
  }
}
