/*
 * Holds the sorts for the ÖVF-Typen read through JAXB and indexes them by label.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Sorten zu den ÖVF-Typen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamOevftypSorteListe {

  protected List<ParamOevftypSorte> paramOevftypSorte;

  public List<ParamOevftypSorte> getParamOevftypSorte() {
    if (paramOevftypSorte == null) {
      paramOevftypSorte = new ArrayList<ParamOevftypSorte>();
    }
    return this.paramOevftypSorte;
  }

  /**
   * @return Sorten nach ihrer Bezeichnung (so wie sie als ÖVF-Zusatz gespeichert wird)
   */
  public Map<String, ParamOevftypSorte> getOevfTypSorteMap() {
    final Map<String, ParamOevftypSorte> map = new HashMap<String, ParamOevftypSorte>();
    for (final ParamOevftypSorte sorte : getParamOevftypSorte()) {
      // Keyed by label only, not by ÖVF-Typ. Two sorts with the same label under different types
      // collapse into one, and the map keeps the one that comes later in the list.
      map.put(sorte.getSorteBez(), sorte);
    }
    return map;
  }
}
