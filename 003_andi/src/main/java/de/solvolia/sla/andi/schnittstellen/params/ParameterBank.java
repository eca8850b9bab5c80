/*
 * Root JAXB type of the bank parameter file; its single field takes the wrapper whose getParamBank
 * list holds the banks.
 */
package de.solvolia.sla.andi.schnittstellen.params;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Parameterdatei der Banken (config/xml/ParameterBank.xml).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ParameterBank {

  protected ParamBankListe paramBankListe;

  /**
   * Returns null if the file has no list element.
   */
  public ParamBankListe getParamBankListe() {
    return paramBankListe;
  }
}
