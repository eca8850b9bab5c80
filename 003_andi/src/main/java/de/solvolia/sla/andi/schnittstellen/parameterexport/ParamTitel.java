/*
 * JAXB binding for one title entry, holding the title value and its description, filled straight
 * into the fields.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Titel einer Person.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamTitel {

  protected String titel;
  protected String titelBez;

  public String getTitel() {
    return titel;
  }

  public String getTitelBez() {
    return titelBez;
  }
}
