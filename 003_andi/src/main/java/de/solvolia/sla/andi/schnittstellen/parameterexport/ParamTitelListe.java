/*
 * JAXB wrapper that holds the repeated ParamTitel entries.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Titel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamTitelListe {

  protected List<ParamTitel> paramTitel;

  /**
   * Never returns null: on the first call it creates an empty list and keeps it.
   */
  public List<ParamTitel> getParamTitel() {
    if (paramTitel == null) {
      paramTitel = new ArrayList<ParamTitel>();
    }
    return this.paramTitel;
  }
}
