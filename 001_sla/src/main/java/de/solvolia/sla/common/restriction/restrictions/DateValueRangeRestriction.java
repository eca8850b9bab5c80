package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ValidationPolicy;
import de.solvolia.sla.common.util.DefaultFormats;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Eingabeunterstützung für Datumsfelder, prüft die Minimal/Maximalwerte
 */
public class DateValueRangeRestriction extends AbstractRestriction {

	/**
	 * erlaubte Untergrenzwert
	 */
	private Date _minValue;

	/**
	 * erlaubter Obergrenzwert
	 */
	private Date _maxValue;

	/**
	 * true, definiert ein Feld was Leer sein darf, sonst wir diese Eigenschaft wie ein
	 * ganz normales Pflichtfeld behandelt und jede Eingabe darf nur gefüllt sein
	 */
	private final boolean _mayBeNull;

	/**
	 * wird auf 'true' gesetzt, wenn das Wochenende erlaubt ist.
	 */
	private final boolean _weekendAllowed;

	/**
	 * bestimmt den Namen, der im Tooltip verwendet wird.
	 */
	private final String _name;

  /**
   * Defaultdatumsformat.
   */
  private DateFormat _defaultDateFormat = DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT;

	/**
	 * der Hauptkonstruktor
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param minValue       erlaubte untergrenze Wert
	 * @param maxValue       erlaubte Obergrenzwert
	 * @param mayBeNull      wenn false, darf nicht leere Feld geben
   * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
  public DateValueRangeRestriction(final ValidationPolicy incomingPolicy, final Date minValue, final Date maxValue, final boolean mayBeNull, final String name) {
		// This constructor always allows weekends.
		super(incomingPolicy);
    _minValue = minValue;
    _maxValue = maxValue;
    _mayBeNull = mayBeNull;
		_weekendAllowed = true;
    _name = name;
  }

	/**
	 * der Hauptkonstruktor
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param minValue       erlaubte untergrenze Wert
	 * @param maxValue       erlaubte Obergrenzwert
	 * @param mayBeNull      wenn false, darf nicht leere Feld geben
	 * @param weekendAllowed ob das Wochenende erlaubt ist
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public DateValueRangeRestriction(final ValidationPolicy incomingPolicy, final Date minValue, final Date maxValue, final boolean mayBeNull, final boolean weekendAllowed, final String name) {
		super(incomingPolicy);
    _minValue = minValue;
    _maxValue = maxValue;
    _mayBeNull = mayBeNull;
		_weekendAllowed = weekendAllowed;
    _name = name;
  }

  /**
   * Konstruktor ohne Policy
   *
   * @param minValue  erlaubte Untergrenzwert
   * @param maxValue  erlaubte Obergrenzwert
   * @param mayBeNull wenn false, darf nicht leere Feld geben
   * @param name      der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
   */
  public DateValueRangeRestriction(final Date minValue, final Date maxValue, final boolean mayBeNull, final String name) {
    this((ValidationPolicy) null, minValue, maxValue, mayBeNull, name);
  }

	public DateValueRangeRestriction(final Date minValue, final Date maxValue, final boolean mayBeNull, final boolean weekendAllowed, final String name) {
		this((ValidationPolicy) null, minValue, maxValue, mayBeNull, weekendAllowed, name);
	}

	/**
	 * prueft den uebergebenen String als erlaubtes Datum
	 *
	 * @param testString zu pruefende String
	 *
	 * @return true, wenn die Eingabe der Daten ok ist
	 */
  public boolean validateCriteria(String testString) {
    String prefix;
    {
      // An explicit name wins over the component name. With neither, messages have no prefix.
      final String name = (_name != null) ? _name : getComponentName();
      if ((name != null) && (!name.isEmpty())) {
        prefix = name + ": ";
      } else {
        prefix = "";
      }
    }
    // Empty input is never parsed. It passes or fails only on _mayBeNull.
    if (testString == null || testString.isEmpty()) {
      if (_mayBeNull) {
        setMessage(null);
        return true;
      } else {
        setMessage(prefix + " Pflichtfeld darf nicht leer sein");
        setType(Type.NOT_NULL);
        return false;
      }
    } else {
      try {
        // DateFormat.parse(String) throws only if nothing can be parsed from the start of the
        // text, so trailing characters after a valid date are not rejected.
        final Date testValue = _defaultDateFormat.parse(testString);
        testString = _defaultDateFormat.format(testValue);

        // The lower bound is exclusive and the upper bound inclusive. A date equal to _minValue
        // fails, a date equal to _maxValue passes. Both comparisons include the time of day.
        if ((_minValue != null) && (_minValue.compareTo(testValue) >= 0)) {
          setMessage(prefix + "minimalen Wert " + _defaultDateFormat.format(_minValue) + " unterschritten.");
          setType(Type.VALUE_RANGE);
          return false;
        } else if ((_maxValue != null) && (_maxValue.compareTo(testValue) < 0)) {
          setMessage(prefix + "maximalen Wert " + _defaultDateFormat.format(_maxValue) + " überschritten.");
          setType(Type.VALUE_RANGE);
          return false;
        } else if (!_weekendAllowed) {
          // The day of week is taken in the default time zone, which can differ from the one the
          // format parsed in.
          final Calendar cal = Calendar.getInstance();
          cal.setTime(testValue);
          if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            setMessage(prefix + "Wochenende nicht erlaubt");
            setType(Type.VALUE_RANGE);
            return false;
          }
        }

      } catch (final ParseException e) {
        setMessage(prefix + "Eingabe ungültig");
        setType(Type.ILLEGAL_INPUT);
        return false;
      }
    }
    setMessage(null);
    return true;
  }

  /**
   * setzt den Untergrenzwert
   *
   * @param minValue neuer Wert
   */
  public void setMinValue(final Date minValue) {
    // A new bound takes effect on the next validateCriteria call. Null removes the bound.
    _minValue = minValue;
  }

  /**
   * setzt den neuen Obergrenzwert
   *
   * @param maxValue neuer Wert
   */
  public void setMaxValue(final Date maxValue) {
    _maxValue = maxValue;
  }

  /**
   * setzt den neuen Defaultformat
   *
   * @param defaultDateFormat neues Format
   */
  public void setDefaultDateFormat(final DateFormat defaultDateFormat) {
    // Also used to format the bounds in error messages.
    _defaultDateFormat = defaultDateFormat;
  }

}
