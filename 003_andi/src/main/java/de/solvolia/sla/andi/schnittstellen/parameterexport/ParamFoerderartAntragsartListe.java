/*
 * Wraps the JAXB-bound list of Förderart and Antragsart pairs. No lookup is built here, so callers
 * scan the list.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der zulässigen Antragsarten je Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartAntragsartListe {

  protected List<ParamFoerderartAntragsart> paramFoerderartenAntragsarten;

  public List<ParamFoerderartAntragsart> getParamFoerderartenAntragsarten() {
    // Created lazily, so an absent XML element gives an empty list, not null. The getter returns
    // the live list.
    if (paramFoerderartenAntragsarten == null) {
      paramFoerderartenAntragsarten = new ArrayList<ParamFoerderartAntragsart>();
    }
    return this.paramFoerderartenAntragsarten;
  }
}
