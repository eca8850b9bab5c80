/*
 * Holds one Fruchtart's code and label. ParamKulturartFruchtart refers to it by the same code, and
 * ParamFruchtartListe keeps all of them.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Fruchtart (Kulturartgruppe der Anbaudiversifizierung).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFruchtart {

  protected String fruchtartFachCode;
  protected String fruchtartBez;

  public String getFruchtartFachCode() {
    return fruchtartFachCode;
  }

  public String getFruchtartBez() {
    return fruchtartBez;
  }
}
