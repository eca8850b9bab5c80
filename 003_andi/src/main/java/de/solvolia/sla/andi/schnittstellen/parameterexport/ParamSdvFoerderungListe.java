/*
 * JAXB wrapper that holds the repeated ParamSdvFoerderung entries of the parameter file.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Förderarten des SDV-Verfahrens.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamSdvFoerderungListe {

  protected List<ParamSdvFoerderung> paramSdvFoerderung;

  /**
   * Creates the list on first access, so it never returns null; callers get the live field, and
   * changes to it change this object.
   */
  public List<ParamSdvFoerderung> getParamSdvFoerderung() {
    if (paramSdvFoerderung == null) {
      paramSdvFoerderung = new ArrayList<ParamSdvFoerderung>();
    }
    return this.paramSdvFoerderung;
  }
}
