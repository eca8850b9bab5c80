/*
 * Wraps the JAXB-bound list of permitted Hanfsorten.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der zugelassenen Hanfsorten.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamHanfsorteListe {

  protected List<ParamHanfsorte> paramHanfsorte;

  public List<ParamHanfsorte> getParamHanfsorte() {
    // Created on first use, so a file without entries gives an empty list. Callers share this same
    // list and can change it.
    if (paramHanfsorte == null) {
      paramHanfsorte = new ArrayList<ParamHanfsorte>();
    }
    return this.paramHanfsorte;
  }
}
