/*
 * Wraps the JAXB-bound list of Kulturart and ÖVF-Typ pairs, with no lookup.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der zulässigen ÖVF-Typen je Kulturart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturartOevftypListe {

  protected List<ParamKulturartOevftyp> paramKulturartOevftyp;

  public List<ParamKulturartOevftyp> getParamKulturartOevftyp() {
    // Created on first use, so callers get an empty list, never null, and edits made through it
    // change this object.
    if (paramKulturartOevftyp == null) {
      paramKulturartOevftyp = new ArrayList<ParamKulturartOevftyp>();
    }
    return this.paramKulturartOevftyp;
  }
}
