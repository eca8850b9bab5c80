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

  /** Der Code, wie die Schutzgebiet-Liste der Anlage 2 ihn zeigt; Code 0 als " Keine Angaben". */
  @Override
  public String toString() {
    return schutzgebietCode.trim().equals("0") ? " Keine Angaben" : schutzgebietCode;
  }
}
