/*
 * Root JAXB type of the tax office parameter file; it holds one wrapper whose getParamFinanzamt
 * list carries the entries.
 */
package de.solvolia.sla.andi.schnittstellen.params;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Parameterdatei der Finanzämter (config/xml/ParameterFA.xml).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ParameterFA {

  protected ParamFinanzamtListe paramFinanzamtListe;

  /**
   * Returns null if the file lacks the list element.
   */
  public ParamFinanzamtListe getParamFinanzamtListe() {
    return paramFinanzamtListe;
  }
}
