/*
 * Holds one parent and child pair. A group with several members appears as several instances with
 * the same parent, and ParamFoerdGruppeListe gathers them.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Mitglied (child) einer Fördergruppe (parent).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerdGruppe {

  protected String foerderartParent;
  protected String foerderartChild;

  public String getFoerderartParent() {
    return foerderartParent;
  }

  public String getFoerderartChild() {
    return foerderartChild;
  }
}
