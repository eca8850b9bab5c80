package de.solvolia.sla.andi.schnittstellen.params;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Bank mit BIC.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamBank {

  protected String bankBic;
  protected String bankName;

  public String getBankBic() {
    return bankBic;
  }

  public String getBankName() {
    return bankName;
  }

  /** BIC und Name, wie die Banksuche sie zeigt und durchsucht. */
  @Override
  public String toString() {
    return bankBic + " - " + bankName;
  }
}
