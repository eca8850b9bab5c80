/*
 * Wraps the JAXB-bound list of Bundesländer.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Bundesländer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamLandListe {

  protected List<ParamLand> paramLand;

  public List<ParamLand> getParamLand() {
    // Created lazily, so an absent element gives an empty list owned by this object.
    if (paramLand == null) {
      paramLand = new ArrayList<ParamLand>();
    }
    return this.paramLand;
  }
}
