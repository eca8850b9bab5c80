/*
 * Computes day boundaries with a Calendar in the default time zone: a start is 00:00:00.000 and an
 * end is 23:59:59.999. getDateByNamedDateRange does the core work. It first moves a reference date
 * to the first day of a named day, week (starting Monday), month or year, or to one of two fixed
 * days. It then either clears the time to give the begin, or moves to the range's last day and
 * sets the end time. The NamedDateRange overloads apply it to the current moment, and
 * getDaysSinceWeekBegin supplies the offset back to Monday.
 */
package de.solvolia.sla.common.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private DateUtils() {
    }

    /**
     * Start of the named range relative to now; for example, GESTERN gives yesterday at
     * 00:00:00.000.
     */
    public static final Date getDateBegin(NamedDateRange r) {
        return DateUtils.getDateByNamedDateRange(new Date(), r, true);
    }

    public static final Date getDateEnd(NamedDateRange r) {
        return DateUtils.getDateByNamedDateRange(new Date(), r, false);
    }

    /**
     * Keeps the day and sets the time to midnight in the default time zone.
     */
    public static Date getDateBegin(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Inclusive upper bound of the day, one millisecond before the next day begins.
     */
    public static Date getDateEnd(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static Date getToday() {
        return DateUtils.getDateBegin(new Date());
    }

    /**
     * Example: for a Wednesday and DIESE_WOCHE, the 2 days since Monday are subtracted to reach
     * Monday. Begin then clears the time; end adds 6 days and gives Sunday at 23:59:59.999. A null
     * range throws a NullPointerException in the switch and never reaches default.
     */
    static final Date getDateByNamedDateRange(Date date, NamedDateRange r, boolean begin) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (r) {
            case HEUTE: {
                break;
            }
            case GESTERN: {
                cal.add(Calendar.DATE, -1);
                break;
            }
            case MORGEN: {
                cal.add(Calendar.DATE, 1);
                break;
            }
            case LETZTE_WOCHE: {
                // The offset is taken before moving back a week, so the result is the previous
                // week's Monday.
                cal.add(Calendar.DAY_OF_WEEK, -DateUtils.getDaysSinceWeekBegin(cal));
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                break;
            }
            case DIESE_WOCHE: {
                cal.add(Calendar.DAY_OF_WEEK, -DateUtils.getDaysSinceWeekBegin(cal));
                break;
            }
            case NAECHSTE_WOCHE: {
                cal.add(Calendar.DAY_OF_WEEK, -DateUtils.getDaysSinceWeekBegin(cal));
                cal.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            }
            case LETZTEN_MONAT: {
                // Setting the 1st before shifting the month avoids month-end clamping: from a
                // 31st, the previous month still starts on its 1st.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, -1);
                break;
            }
            case DIESEN_MONAT: {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                break;
            }
            case NAECHSTEN_MONAT: {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, 1);
                break;
            }
            case LETZTES_JAHR: {
                cal.set(Calendar.DAY_OF_YEAR, 1);
                cal.add(Calendar.YEAR, -1);
                break;
            }
            case DIESES_JAHR: {
                cal.set(Calendar.DAY_OF_YEAR, 1);
                break;
            }
            case NAECHSTES_JAHR: {
                cal.set(Calendar.DAY_OF_YEAR, 1);
                cal.add(Calendar.YEAR, 1);
                break;
            }
            // Both fixed bounds ignore the reference date, which adds only a time of day that is
            // overwritten later.
            case ZID_TIME_START: {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
                cal.set(Calendar.YEAR, 1900);
                break;
            }
            case ZID_EWIG: {
                cal.set(Calendar.DAY_OF_MONTH, 31);
                cal.set(Calendar.MONTH, Calendar.DECEMBER);
                cal.set(Calendar.YEAR, 2100);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unbekannter Wert: " + r);
            }
        }
        // Every begin value ends here with its time cleared.
        if (begin) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } else {
            switch (r) {
                case HEUTE: 
                case GESTERN: 
                case MORGEN: {
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);
                    break;
                }
                case LETZTE_WOCHE: 
                case DIESE_WOCHE: 
                case NAECHSTE_WOCHE: {
                    // Six days after Monday is the Sunday of the same week.
                    cal.add(Calendar.DAY_OF_WEEK, 6);
                    break;
                }
                case LETZTEN_MONAT: 
                case DIESEN_MONAT: 
                case NAECHSTEN_MONAT: {
                    // From the 1st, one month forward and one day back gives the month's last day,
                    // e.g. the 28th or 29th in February.
                    cal.add(Calendar.MONTH, 1);
                    cal.add(Calendar.DATE, -1);
                    break;
                }
                case LETZTES_JAHR: 
                case DIESES_JAHR: 
                case NAECHSTES_JAHR: {
                    // Likewise for years: the first day of the next year minus one day is the last
                    // day of this year.
                    cal.add(Calendar.YEAR, 1);
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    break;
                }
                case ZID_TIME_START: 
                case ZID_EWIG: {
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unbekannter Wert: " + r);
                }
            }
            // Every end value gets the last millisecond of its day, including the fixed bounds
            // whose time was cleared just above.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
        }
        return cal.getTime();
    }

    /**
     * Counts days since Monday whatever the locale's first weekday is: Monday gives 0 and Sunday
     * gives 6.
     */
    static final int getDaysSinceWeekBegin(Calendar cal) {
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: {
                return 6;
            }
            case Calendar.MONDAY: {
                return 0;
            }
            case Calendar.TUESDAY: {
                return 1;
            }
            case Calendar.WEDNESDAY: {
                return 2;
            }
            case Calendar.THURSDAY: {
                return 3;
            }
            case Calendar.FRIDAY: {
                return 4;
            }
            case Calendar.SATURDAY: {
                return 5;
            }
        }
        throw new IllegalArgumentException("unbekannter Wochentag " + cal.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The month is 1-based (1 is January). Each field is only checked on its own, so a day such as
     * 31 in a 30-day month passes and is left to parseCombinedDefaultDateFormat. Example: 5, 3,
     * 2020 becomes "5.3.2020" before parsing.
     */
    public static Date getDateBegin(int dayOfMonth, int month, int year) {
        if (dayOfMonth < 1 || dayOfMonth > 31) {
            throw new IllegalArgumentException("dayOfMonth out of range");
        }
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("month out of range");
        }
        if (year < 1800 || year > 2100) {
            throw new IllegalArgumentException("year out of range");
        }
        String dateStr = dayOfMonth + "." + month + "." + year;
        return DateUtils.getDateBegin(DefaultFormats.parseCombinedDefaultDateFormat(dateStr));
    }

    /**
     * Each constant carries a German label. toString returns that label, so it is also what the
     * error messages above show.
     */
    public static enum NamedDateRange {
        HEUTE("Heute"),
        MORGEN("Morgen"),
        GESTERN("Gestern"),
        LETZTE_WOCHE("Letzte Woche"),
        DIESE_WOCHE("Diese Woche"),
        NAECHSTE_WOCHE("N\u00e4chste Woche"),
        LETZTEN_MONAT("Letzten Monat"),
        DIESEN_MONAT("Diesen Monat"),
        NAECHSTEN_MONAT("N\u00e4chsten Monat"),
        LETZTES_JAHR("Letztes Jahr"),
        DIESES_JAHR("Dieses Jahr"),
        NAECHSTES_JAHR("N\u00e4chstes Jahr"),
        ZID_TIME_START("Start der Zeitrechnung laut ZID"),
        ZID_EWIG("Ewig laut ZID");

        private final String _name;

        private NamedDateRange(String name) {
            this._name = name;
        }

        public final String getName() {
            return this._name;
        }

        @Override
        public String toString() {
            return this.getName();
        }
    }

}
