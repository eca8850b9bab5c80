package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Schutzgebiet einer Förderart (Code 0 = keine Angaben).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamSchutzgebiet {

  protected String schutzgebietCode;
  protected String schutzgebietBez;
  protected String foerderartFachId;

  public String getSchutzgebietCode() {
    return schutzgebietCode;
  }

  public String getSchutzgebietBez() {
    return schutzgebietBez;
  }

  public String getFoerderartFachId() {
    return foerderartFachId;
  }
}
