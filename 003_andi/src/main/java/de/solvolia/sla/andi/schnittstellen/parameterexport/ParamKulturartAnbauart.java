/*
 * Links one Kulturcode to one allowed Anbauart. Since defaultAnbau is a primitive boolean, an
 * entry without that value reads as false, so only entries marked true count as the preselection.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import de.solvolia.sla.andi.schnittstellen.parameterexport.enums.Anbauart;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zulässige Anbauart einer Kulturart; defaultAnbau kennzeichnet die Vorbelegung.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartAnbauart {

  protected String kulturartFachCode;
  protected Anbauart anbauart;
  protected boolean defaultAnbau;

  public String getKulturartFachCode() {
    return kulturartFachCode;
  }

  public Anbauart getAnbauart() {
    return anbauart;
  }

  public boolean isDefaultAnbau() {
    return defaultAnbau;
  }
}
