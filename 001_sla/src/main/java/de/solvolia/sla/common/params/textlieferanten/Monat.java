/*
 * Maps the twelve months to a German name, a two-digit code and a day count held as text, and
 * derives the month of a Date. The day count is fixed, so Februar always reports 28, even in leap
 * years.
 */
package de.solvolia.sla.common.params.textlieferanten;

import de.solvolia.sla.common.params.SlaParameterEnum;

import java.util.Calendar;
import java.util.Date;

/**
 * Monate eines Jahres.
 */
public enum Monat implements SlaParameterEnum {
  Januar("Januar", "01", "31"),
  Februar("Februar", "02", "28"),
  Maerz("März", "03", "31"),
  April("April", "04", "30"),
  Mai("Mai", "05", "31"),
  Juni("Juni", "06", "30"),
  Juli("Juli", "07", "31"),
  August("August", "08", "31"),
  September("September", "09", "30"),
  Oktober("Oktober", "10", "31"),
  November("November", "11", "30"),
  Dezember("Dezember", "12", "31");
  private String _bezeichnungLang;
  private String _fachCode;
  /**
   * Held as a String like the code, so callers that need arithmetic must parse it.
   */
  private String _tage;

  private Monat(String bezeichnungLang, String fachCode, String tage) {
    _bezeichnungLang = bezeichnungLang;
    _fachCode = fachCode;
    _tage = tage;
  }

  public String getBezeichnungLang() {
    return _bezeichnungLang;
  }
  
  public String getFachCode() {
    return _fachCode;
  }

  public String getTage() {
    return _tage;
  }

  /**
   * 
   * @param date Datum
   * @return {@link Monat} zum Datum
   */
  public static Monat calulateFromDate(Date date) {
    // Uses the default time zone and locale, so a Date near midnight can map to a different month
    // than it would in another zone.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // MONTH is zero-based: 0 gives Januar and 11 gives Dezember.
    int m = cal.get(Calendar.MONTH);
    switch (m) {
      case 0:
        return Januar;
      case 1:
        return Februar;
      case 2:
        return Maerz;
      case 3:
        return April;
      case 4:
        return Mai;
      case 5:
        return Juni;
      case 6:
        return Juli;
      case 7:
        return August;
      case 8:
        return September;
      case 9:
        return Oktober;
      case 10:
        return November;
      case 11:
        return Dezember;
      default:
        throw new IllegalStateException("Es gibt einen neuen, unbekannten Monat im Jahr.");
    }
  }
}
