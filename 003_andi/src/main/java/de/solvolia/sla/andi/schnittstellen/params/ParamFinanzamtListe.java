/*
 * JAXB wrapper that holds the repeated ParamFinanzamt entries of the tax office parameter file.
 */
package de.solvolia.sla.andi.schnittstellen.params;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Finanzämter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFinanzamtListe {

  protected List<ParamFinanzamt> paramFinanzamt;

  /**
   * Returns the live list, created empty on the first call instead of null.
   */
  public List<ParamFinanzamt> getParamFinanzamt() {
    if (paramFinanzamt == null) {
      paramFinanzamt = new ArrayList<ParamFinanzamt>();
    }
    return this.paramFinanzamt;
  }
}
