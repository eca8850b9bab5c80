/*
 * Wraps the JAXB-bound list of Fruchtarten, with no lookup map.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Fruchtarten.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFruchtartListe {

  protected List<ParamFruchtart> paramFruchtart;

  public List<ParamFruchtart> getParamFruchtart() {
    // Created lazily, so it is never null, and changes made through the returned list stay in this
    // object.
    if (paramFruchtart == null) {
      paramFruchtart = new ArrayList<ParamFruchtart>();
    }
    return this.paramFruchtart;
  }
}
