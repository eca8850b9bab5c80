/*
 * Holds the Förderarten read through JAXB and builds lookups of them keyed by Fachcode. Two
 * further lists sit beside them and are not bound to XML.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Liste der Förderarten.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartListe {

  /**
   * This is the only list filled from XML, and both maps below are built from it.
   */
  protected List<ParamFoerderart> paramFoerderart;

  /** Folgeantragsfähige Förderarten, gefüllt von ParamFoerderartUtils */
  @XmlTransient
  protected List<ParamFoerderart> paramFoerderartNeuList;

  /** Förderarten für Verpflichtungsrahmenzahlen, gefüllt von ParamFoerderartUtils */
  @XmlTransient
  protected List<ParamFoerderart> paramFoerderartVerpflichtungList;

  public List<ParamFoerderart> getParamFoerderart() {
    if (paramFoerderart == null) {
      paramFoerderart = new ArrayList<ParamFoerderart>();
    }
    return this.paramFoerderart;
  }

  public List<ParamFoerderart> getParamFoerderartNeuList() {
    if (paramFoerderartNeuList == null) {
      paramFoerderartNeuList = new ArrayList<ParamFoerderart>();
    }
    return this.paramFoerderartNeuList;
  }

  /**
   * Created lazily like the other transient list. The returned list is the field itself, so items
   * a caller adds stay in this object.
   */
  public List<ParamFoerderart> getParamFoerderartVerpflichtungList() {
    if (paramFoerderartVerpflichtungList == null) {
      paramFoerderartVerpflichtungList = new ArrayList<ParamFoerderart>();
    }
    return this.paramFoerderartVerpflichtungList;
  }

  /**
   * @return Förderarten nach ihrem Fachcode
   */
  public Map<String, ParamFoerderart> getParamFoerderartMap() {
    // For a duplicate Fachcode the last Förderart in list order is kept. Each call builds a new
    // map, which does not follow later changes.
    final Map<String, ParamFoerderart> map = new HashMap<String, ParamFoerderart>();
    for (final ParamFoerderart foerderart : getParamFoerderart()) {
      map.put(foerderart.getFoerderartFachCode(), foerderart);
    }
    return map;
  }

  /**
   * @return Bezeichnungen der Förderarten nach ihrem Fachcode
   */
  public Map<String, String> getParamFoerderartBankMap() {
    // Uses the same keys as the map above but with only the label as value, so a Förderart without
    // a label maps to null.
    final Map<String, String> map = new HashMap<String, String>();
    for (final ParamFoerderart foerderart : getParamFoerderart()) {
      map.put(foerderart.getFoerderartFachCode(), foerderart.getFoerderartBez());
    }
    return map;
  }
}
