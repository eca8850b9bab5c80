/*
 * Holds the ÖVF-Typen read through JAXB and builds a lookup of them by Fachcode.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der ÖVF-Typen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamOevftypListe {

  protected List<ParamOevftyp> paramOevftyp;

  public List<ParamOevftyp> getParamOevftyp() {
    if (paramOevftyp == null) {
      paramOevftyp = new ArrayList<ParamOevftyp>();
    }
    return this.paramOevftyp;
  }

  /**
   * @return ÖVF-Typen nach ihrem Fachcode
   */
  public Map<String, ParamOevftyp> getOevfTypMap() {
    final Map<String, ParamOevftyp> map = new HashMap<String, ParamOevftyp>();
    for (final ParamOevftyp typ : getParamOevftyp()) {
      // Each call builds a new map. With a duplicate Fachcode the later entry wins, and a type
      // without a code sits under the null key.
      map.put(typ.getOevfTypFachCode(), typ);
    }
    return map;
  }
}
