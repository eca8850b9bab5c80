package de.solvolia.sla.common.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private DateUtils() {
    }

    public static final Date getDateBegin(NamedDateRange r) {
        return DateUtils.getDateByNamedDateRange(new Date(), r, true);
    }

    public static final Date getDateEnd(NamedDateRange r) {
        return DateUtils.getDateByNamedDateRange(new Date(), r, false);
    }

    public static Date getDateBegin(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        return cal.getTime();
    }

    public static Date getDateEnd(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(11, 23);
        cal.set(12, 59);
        cal.set(13, 59);
        cal.set(14, 999);
        return cal.getTime();
    }

    public static Date getToday() {
        return DateUtils.getDateBegin(new Date());
    }

    static final Date getDateByNamedDateRange(Date date, NamedDateRange r, boolean begin) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (r) {
            case HEUTE: {
                break;
            }
            case GESTERN: {
                cal.add(5, -1);
                break;
            }
            case MORGEN: {
                cal.add(5, 1);
                break;
            }
            case LETZTE_WOCHE: {
                cal.add(7, -DateUtils.getDaysSinceWeekBegin(cal));
                cal.add(3, -1);
                break;
            }
            case DIESE_WOCHE: {
                cal.add(7, -DateUtils.getDaysSinceWeekBegin(cal));
                break;
            }
            case NAECHSTE_WOCHE: {
                cal.add(7, -DateUtils.getDaysSinceWeekBegin(cal));
                cal.add(3, 1);
                break;
            }
            case LETZTEN_MONAT: {
                cal.set(5, 1);
                cal.add(2, -1);
                break;
            }
            case DIESEN_MONAT: {
                cal.set(5, 1);
                break;
            }
            case NAECHSTEN_MONAT: {
                cal.set(5, 1);
                cal.add(2, 1);
                break;
            }
            case LETZTES_JAHR: {
                cal.set(6, 1);
                cal.add(1, -1);
                break;
            }
            case DIESES_JAHR: {
                cal.set(6, 1);
                break;
            }
            case NAECHSTES_JAHR: {
                cal.set(6, 1);
                cal.add(1, 1);
                break;
            }
            case ZID_TIME_START: {
                cal.set(5, 1);
                cal.set(2, 0);
                cal.set(1, 1900);
                break;
            }
            case ZID_EWIG: {
                cal.set(5, 31);
                cal.set(2, 11);
                cal.set(1, 2100);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unbekannter Wert: " + r);
            }
        }
        if (begin) {
            cal.set(11, 0);
            cal.set(12, 0);
            cal.set(13, 0);
            cal.set(14, 0);
        } else {
            switch (r) {
                case HEUTE: 
                case GESTERN: 
                case MORGEN: {
                    cal.set(11, 23);
                    cal.set(12, 59);
                    cal.set(13, 59);
                    cal.set(14, 999);
                    break;
                }
                case LETZTE_WOCHE: 
                case DIESE_WOCHE: 
                case NAECHSTE_WOCHE: {
                    cal.add(7, 6);
                    break;
                }
                case LETZTEN_MONAT: 
                case DIESEN_MONAT: 
                case NAECHSTEN_MONAT: {
                    cal.add(2, 1);
                    cal.add(5, -1);
                    break;
                }
                case LETZTES_JAHR: 
                case DIESES_JAHR: 
                case NAECHSTES_JAHR: {
                    cal.add(1, 1);
                    cal.add(6, -1);
                    break;
                }
                case ZID_TIME_START: 
                case ZID_EWIG: {
                    cal.set(11, 0);
                    cal.set(12, 0);
                    cal.set(13, 0);
                    cal.set(14, 0);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unbekannter Wert: " + r);
                }
            }
            cal.set(11, 23);
            cal.set(12, 59);
            cal.set(13, 59);
            cal.set(14, 999);
        }
        return cal.getTime();
    }

    static final int getDaysSinceWeekBegin(Calendar cal) {
        switch (cal.get(7)) {
            case 1: {
                return 6;
            }
            case 2: {
                return 0;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 2;
            }
            case 5: {
                return 3;
            }
            case 6: {
                return 4;
            }
            case 7: {
                return 5;
            }
        }
        throw new IllegalArgumentException("unbekannter Wochentag " + cal.get(7));
    }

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
