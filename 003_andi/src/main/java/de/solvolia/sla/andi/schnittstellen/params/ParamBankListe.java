/*
 * JAXB wrapper that holds the repeated ParamBank entries of the bank parameter file.
 */
package de.solvolia.sla.andi.schnittstellen.params;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Banken.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamBankListe {

  protected List<ParamBank> paramBank;

  /**
   * Creates the list on the first call, so it never returns null.
   */
  public List<ParamBank> getParamBank() {
    if (paramBank == null) {
      paramBank = new ArrayList<ParamBank>();
    }
    return this.paramBank;
  }
}
