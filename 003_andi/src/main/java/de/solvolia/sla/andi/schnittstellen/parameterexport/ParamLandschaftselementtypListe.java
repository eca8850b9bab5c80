/*
 * Holds the landscape element types read through JAXB and indexes them by Fachcode on demand.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Landschaftselementtypen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamLandschaftselementtypListe {

  protected List<ParamLandschaftselementtyp> paramLandschaftselementtyp;

  public List<ParamLandschaftselementtyp> getParamLandschaftselementtyp() {
    // Created on the first call, so the map builder below iterates an empty list instead of
    // failing on null.
    if (paramLandschaftselementtyp == null) {
      paramLandschaftselementtyp = new ArrayList<ParamLandschaftselementtyp>();
    }
    return this.paramLandschaftselementtyp;
  }

  /**
   * @return Landschaftselementtypen nach ihrem Fachcode
   */
  public Map<String, ParamLandschaftselementtyp> getParamLandschaftselementtypMap() {
    final Map<String, ParamLandschaftselementtyp> map = new HashMap<String, ParamLandschaftselementtyp>();
    // Each call builds a new HashMap. A Fachcode used twice keeps the later type, and the map does
    // not follow later changes to the list.
    for (final ParamLandschaftselementtyp typ : getParamLandschaftselementtyp()) {
      map.put(typ.getLandschaftselementTypFachcode(), typ);
    }
    return map;
  }
}
