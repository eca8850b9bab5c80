/*
 * Holds the error kinds of one Anlage, read through JAXB, and builds a lookup of them by label.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Fehlerarten einer Anlage (5, 6 oder 8).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamAnlageFehlerListe {

  protected List<ParamAnlageFehler> paramAnlageFehler;

  public List<ParamAnlageFehler> getParamAnlageFehler() {
    if (paramAnlageFehler == null) {
      paramAnlageFehler = new ArrayList<ParamAnlageFehler>();
    }
    return this.paramAnlageFehler;
  }

  /**
   * @return Fehlerarten nach ihrer Bezeichnung (so wie sie als FehlerTypText gespeichert wird)
   */
  public Map<String, ParamAnlageFehler> getParamAnlageFehlerMap() {
    final Map<String, ParamAnlageFehler> map = new HashMap<String, ParamAnlageFehler>();
    for (final ParamAnlageFehler fehler : getParamAnlageFehler()) {
      // Keyed by label, so when two kinds share a label only the later one is kept. A null label
      // becomes the HashMap's null key, and each call builds a new map.
      map.put(fehler.getFehlerBez(), fehler);
    }
    return map;
  }
}
