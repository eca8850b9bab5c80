/*
 * Holds the Schutzgebiete read through JAXB and indexes them by code.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Schutzgebiete.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamSchutzgebietListe {

  protected List<ParamSchutzgebiet> paramSchutzgebiet;

  public List<ParamSchutzgebiet> getParamSchutzgebiet() {
    if (paramSchutzgebiet == null) {
      paramSchutzgebiet = new ArrayList<ParamSchutzgebiet>();
    }
    return this.paramSchutzgebiet;
  }

  /**
   * @return Schutzgebiete nach ihrem Code
   */
  public Map<String, ParamSchutzgebiet> getParamSchutzgebietMap() {
    final Map<String, ParamSchutzgebiet> map = new HashMap<String, ParamSchutzgebiet>();
    for (final ParamSchutzgebiet schutzgebiet : getParamSchutzgebiet()) {
      // Keyed by the raw code, not trimmed as in toString, so " 0" and "0" are different keys.
      // When several Förderarten share a code, only the last entry is kept.
      map.put(schutzgebiet.getSchutzgebietCode(), schutzgebiet);
    }
    return map;
  }
}
