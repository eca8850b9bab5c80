/*
 * Links one Kulturcode to one Förderart. A Förderart with many Kulturarten is spread over many
 * instances, which ParamFoerderartKulturartListe groups or indexes.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zuordnung einer Kulturart zu einer Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartKulturart {

  protected String foerderartFachCode;
  protected String kulturFachCode;

  public String getFoerderartFachCode() {
    return foerderartFachCode;
  }

  public String getKulturFachCode() {
    return kulturFachCode;
  }
}
