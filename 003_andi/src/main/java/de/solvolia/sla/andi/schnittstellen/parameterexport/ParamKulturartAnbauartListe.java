/*
 * Wraps the JAXB-bound list of Kulturart and Anbauart pairs.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der zulässigen Anbauarten je Kulturart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartAnbauartListe {

  protected List<ParamKulturartAnbauart> paramKulturartAnbauart;

  public List<ParamKulturartAnbauart> getParamKulturartAnbauart() {
    // Created lazily, so callers get an empty list instead of null and work on the object's own
    // list, not a copy.
    if (paramKulturartAnbauart == null) {
      paramKulturartAnbauart = new ArrayList<ParamKulturartAnbauart>();
    }
    return this.paramKulturartAnbauart;
  }
}
