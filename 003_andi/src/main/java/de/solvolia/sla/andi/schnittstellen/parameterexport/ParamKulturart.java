package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kulturart (Kulturcode) mit Bodennutzung (AL, GL, DK, S) und Merkmalen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamKulturart {

  protected String kulturartFachCode;
  protected String kulturKurz;
  protected String kulturBez;
  protected String bodennutzung;
  protected boolean winterkultur;
  protected boolean zaAktivJn;
  protected boolean artikel461;

  public String getKulturartFachCode() {
    return kulturartFachCode;
  }

  public String getKulturKurz() {
    return kulturKurz;
  }

  public String getKulturBez() {
    return kulturBez;
  }

  public String getBodennutzung() {
    return bodennutzung;
  }

  public boolean isWinterkultur() {
    return winterkultur;
  }

  public boolean isZaAktivJn() {
    return zaAktivJn;
  }

  public boolean isArtikel461() {
    return artikel461;
  }

  /** Code und Bezeichnung, wie die Tabellen der Anlagen die Kultur zeigen, z. B. "115 Winterweichweizen". */
  @Override
  public String toString() {
    return kulturartFachCode + " " + kulturBez;
  }
}
