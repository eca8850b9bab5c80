/*
 * Holds one permitted Hanfsorte's id and label as read from XML. Either field is null when the XML
 * leaves it out.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zugelassene Hanfsorte.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamHanfsorte {

  protected String kulturartsorte_id;
  protected String sorteBez;

  public String getKulturartsorte_id() {
    return kulturartsorte_id;
  }

  public String getSorteBez() {
    return sorteBez;
  }
}
