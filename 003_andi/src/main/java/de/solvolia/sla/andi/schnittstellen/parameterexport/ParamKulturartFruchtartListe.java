/*
 * Wraps the JAXB-bound list of Kulturart and Fruchtart assignments.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Zuordnungen Kulturart - Fruchtart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartFruchtartListe {

  protected List<ParamKulturartFruchtart> paramKulturartFruchtart;

  public List<ParamKulturartFruchtart> getParamKulturartFruchtart() {
    // Created on first access, so an absent element yields an empty list. The list returned is the
    // stored one, so changes made through it persist.
    if (paramKulturartFruchtart == null) {
      paramKulturartFruchtart = new ArrayList<ParamKulturartFruchtart>();
    }
    return this.paramKulturartFruchtart;
  }
}
