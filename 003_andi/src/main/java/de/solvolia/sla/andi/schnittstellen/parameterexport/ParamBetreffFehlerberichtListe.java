/*
 * Wraps the JAXB-bound list of report subjects.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Betreffe für Fehlerberichte.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamBetreffFehlerberichtListe {

  protected List<ParamBetreffFehlerbericht> paramBetreffFehlerbericht;

  public List<ParamBetreffFehlerbericht> getParamBetreffFehlerbericht() {
    // Created on first access, so callers never get null. The returned list is the field itself,
    // so anything added through it changes this object.
    if (paramBetreffFehlerbericht == null) {
      paramBetreffFehlerbericht = new ArrayList<ParamBetreffFehlerbericht>();
    }
    return this.paramBetreffFehlerbericht;
  }
}
