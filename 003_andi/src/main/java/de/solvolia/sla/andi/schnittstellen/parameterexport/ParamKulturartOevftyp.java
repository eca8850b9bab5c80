/*
 * Pairs a Kulturcode with the code of one ÖVF-Typ it allows. Several permitted types for one
 * Kulturart appear as several instances.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zulässiger ÖVF-Typ einer Kulturart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartOevftyp {

  protected String kulturartFachCode;
  protected String oevfTypFachCode;

  public String getKulturartFachCode() {
    return kulturartFachCode;
  }

  public String getOevfTypFachCode() {
    return oevfTypFachCode;
  }
}
