package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Betreff, der für einen Fehlerbericht gewählt werden kann.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamBetreffFehlerbericht {

  protected String text;

  public String getText() {
    return text;
  }
}
