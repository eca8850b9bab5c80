/*
 * Lists three document file types whose long label is the lowercase file extension. The code
 * string is identical for all of them, so name() distinguishes them.
 */
package de.solvolia.sla.common.params.textlieferanten;

import de.solvolia.sla.common.params.SlaParameterEnum;

public enum DokumentDateiTyp implements SlaParameterEnum {
  PDF("pdf", ""),
  RTF("rtf", ""),
  XML("xml", "");
  private String _bezeichnungLang;
  private String _fachCode;

  private DokumentDateiTyp(String bezeichnungLang, String fachCode) {
    _bezeichnungLang = bezeichnungLang;
    _fachCode = fachCode;
  }

  public String getBezeichnungLang() {
    return _bezeichnungLang;
  }

  public String getFachCode() {
    return _fachCode;
  }
}
