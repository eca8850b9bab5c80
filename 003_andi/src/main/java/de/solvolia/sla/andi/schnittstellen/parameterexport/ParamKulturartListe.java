/*
 * Holds the Kulturarten read through JAXB and indexes them by Kulturcode on demand.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Kulturarten.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartListe {

  protected List<ParamKulturart> paramKulturart;

  public List<ParamKulturart> getParamKulturart() {
    if (paramKulturart == null) {
      paramKulturart = new ArrayList<ParamKulturart>();
    }
    return this.paramKulturart;
  }

  /**
   * @return Kulturarten nach ihrem Kulturcode
   */
  public Map<String, ParamKulturart> getParamKulturartMap() {
    final Map<String, ParamKulturart> map = new HashMap<String, ParamKulturart>();
    // The map is rebuilt on each call. If two entries share code 115, the later one in list order
    // is kept, and an entry without a code lands under the null key.
    for (final ParamKulturart kulturart : getParamKulturart()) {
      map.put(kulturart.getKulturartFachCode(), kulturart);
    }
    return map;
  }
}
