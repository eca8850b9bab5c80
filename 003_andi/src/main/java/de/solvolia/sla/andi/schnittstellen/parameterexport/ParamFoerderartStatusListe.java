/*
 * Wraps the JAXB-bound list of allowed FM-Status entries per Förderart.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der zulässigen FM-Status je Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartStatusListe {

  protected List<ParamFoerderartStatus> paramFoerderartStatusList;

  public List<ParamFoerderartStatus> getParamFoerderartStatusList() {
    // Created on the first call, so if the XML has no entries the caller gets an empty, writable
    // list that belongs to this object.
    if (paramFoerderartStatusList == null) {
      paramFoerderartStatusList = new ArrayList<ParamFoerderartStatus>();
    }
    return this.paramFoerderartStatusList;
  }
}
