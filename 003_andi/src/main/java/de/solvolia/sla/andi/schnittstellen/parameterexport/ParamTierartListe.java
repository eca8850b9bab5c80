/*
 * JAXB wrapper that holds the repeated ParamTierart entries.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Tierarten.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamTierartListe {

  protected List<ParamTierart> paramTierart;

  /**
   * Creates the list lazily, so it never returns null; callers work on the live field.
   */
  public List<ParamTierart> getParamTierart() {
    if (paramTierart == null) {
      paramTierart = new ArrayList<ParamTierart>();
    }
    return this.paramTierart;
  }
}
