package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Sorte (Zusatzangabe) zu einem ÖVF-Typ.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamOevftypSorte {

  protected String oevfTypFachCode;
  protected String kulturartsorte_id;
  protected String sorteBez;

  public String getOevfTypFachCode() {
    return oevfTypFachCode;
  }

  public String getKulturartsorte_id() {
    return kulturartsorte_id;
  }

  public String getSorteBez() {
    return sorteBez;
  }

  /** Fachcode und Sorte, wie die Sorten-Spalte der Anlage 2 sie zeigt. */
  @Override
  public String toString() {
    return oevfTypFachCode + " " + sorteBez;
  }
}
