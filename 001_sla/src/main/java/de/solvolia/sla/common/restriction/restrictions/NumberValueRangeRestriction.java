package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ValidationPolicy;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Eingabeunterstützung für Zahlenfelder, prüft die Minimal/Maximalwerte
 */
public class NumberValueRangeRestriction extends AbstractRestriction {

	/**
	 * erlaubte Untergrenzwert
	 */
	private final Double _minValue;

	/**
	 * erlaubter Obergrenzwert
	 */
	private final Double _maxValue;

	/**
	 * true, definiert ein Feld was Leer sein darf, sonst wir diese Eigenschaft wie ein
	 * ganz normales Pflichtfeld behandelt und jede Eingabe darf nur gefüllt sein
	 */
	private final boolean _mayBeNull;

	/**
	 * bestimmt den Namen, der im Tooltip verwendet wird.
	 */
	private final String _name;

	/**
	 * Format mit BigDecimal-Parsing
	 */
	private final DecimalFormat _format;

	/**
	 * true, wenn Eingabe auch Kommastellen haben kann
	 */
	private boolean _kommastellenErlaubt;

	/**
	 * der Hauptkonstruktor
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param minValue       erlaubte Untergrenz Wert
	 * @param maxValue       erlaubte Obergrenze Wert
	 * @param mayBeNull      wenn false, darf nicht leere Feld geben
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public NumberValueRangeRestriction(final ValidationPolicy incomingPolicy, final Double minValue, final Double maxValue, final boolean mayBeNull, final String name) {
		super(incomingPolicy);

		// Both bounds must be non-null, or toString() throws NullPointerException.
		_minValue = new Double(minValue.toString());
		_maxValue = new Double(maxValue.toString());
		_mayBeNull = mayBeNull;
		_name = name;
		_format = new DecimalFormat();
		_format.setParseBigDecimal(true);
		_kommastellenErlaubt = true;
	}

	/**
	 * Konstruktor fuer ganzzahlige Werte
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param minValue       erlaubte Untergrenze Wert
	 * @param maxValue       erlaubte Obergrenzwert
	 * @param mayBeNull      wenn false, darf nicht leere Feld geben
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public NumberValueRangeRestriction(final ValidationPolicy incomingPolicy, final Long minValue, final Long maxValue, final boolean mayBeNull, final String name) {
		// Long bounds are compared as doubles. Beyond 2^53 they lose precision, so 2^53 + 1
		// becomes 2^53.
		this(incomingPolicy, minValue.doubleValue(), maxValue.doubleValue(), mayBeNull, name);
		// This must follow this(...), because the delegated constructor sets _kommastellenErlaubt
		// to true.
		_kommastellenErlaubt = false;
	}


	/**
	 * Konstruktor fuer ganzzahlige Werte
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param minValue       erlaubte Untergrenze Wert
	 * @param maxValue       erlaubte Obergrenzwert
	 * @param mayBeNull      wenn false, darf nicht leere Feld geben
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public NumberValueRangeRestriction(final ValidationPolicy incomingPolicy, final Integer minValue, final Integer maxValue, final boolean mayBeNull, final String name) {
		this(incomingPolicy, minValue.doubleValue(), maxValue.doubleValue(), mayBeNull, name);
		_kommastellenErlaubt = false;
	}

	/**
	 * Konstruktor ohne Policy
	 *
	 * @param minValue  erlaubte Untergrenzewert
	 * @param maxValue  erlaubte Obergrenzewert
	 * @param mayBeNull wenn false, darf nicht leere Feld geben
	 * @param name      der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public NumberValueRangeRestriction(final Long minValue, final Long maxValue, final boolean mayBeNull, final String name) {
		// Sets the fields directly rather than through the Double constructor. Each constructor
		// must set every final field and _kommastellenErlaubt itself.
		super(null);
		_minValue = minValue.doubleValue();
		_maxValue = maxValue.doubleValue();
		_mayBeNull = mayBeNull;
		_name = name;
		_format = new DecimalFormat();
		_format.setParseBigDecimal(true);
		_kommastellenErlaubt = false;
	}


	/**
	 * Konstruktor ohne Policy
	 *
	 * @param minValue  erlaubte Untergrenzewert
	 * @param maxValue  erlaubte Obergrenzewert
	 * @param mayBeNull wenn false, darf nicht leere Feld geben
	 * @param name      der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 */
	public NumberValueRangeRestriction(final Integer minValue, final Integer maxValue, final boolean mayBeNull, final String name) {
		super(null);
		_minValue = new Double(minValue.toString());
		_maxValue = new Double(maxValue.toString());
		_mayBeNull = mayBeNull;
		_name = name;
		_format = new DecimalFormat();
		_format.setParseBigDecimal(true);
		_kommastellenErlaubt = false;
	}

	public boolean validateCriteria(final String testString) {
		final String prefix;
		final String name = _name;
		if ((name != null) && (!name.isEmpty())) {
			prefix = name + ": ";
		} else {
			prefix = "";
		}
		// Empty input fails only when a value is required. Otherwise it falls through to the
		// success at the end without parsing.
		if (!_mayBeNull && (testString == null || testString.isEmpty())) {
			setMessage(prefix + " Pflichtfeld darf nicht leer sein");
			setType(AbstractRestriction.Type.NOT_NULL);
			return false;
		}
		if (testString != null && !testString.isEmpty()) {
			try {
				// The whole text must be a number; a valid prefix followed by other text throws
				// ParseException. Text that starts with no number also throws ParseException and
				// ends in the catch below.
				final ParsePosition position = new ParsePosition(0);
				final Number parsed = new DecimalFormat().parse(testString, position);
				if (parsed == null || position.getIndex() != testString.length()) {
					throw new ParseException(testString, position.getIndex());
				}
				final Double testValue = parsed.doubleValue();
				// This check runs after a successful parse, so text that cannot be parsed gets the
				// parse message instead.
				if (!_kommastellenErlaubt && (testString.contains(".") || testString.contains(","))) {
					setMessage(prefix + " Eingabe (" + testString + ") ungültig");
					setType(Type.ILLEGAL_INPUT);
					return false;
				} else if (_minValue != null && _minValue.compareTo(testValue) > 0) {
					setMessage(prefix + "Der Wert " + testValue + "unterschreitet den minimalen Wert " + _minValue);
					setType(AbstractRestriction.Type.VALUE_RANGE);
					return false;
				} else if (_maxValue != null && _maxValue.compareTo(testValue) < 0) {
					setMessage(prefix + "Der Wert " + testValue + " überschreitet den maximalen Wert " + _maxValue);
					setType(AbstractRestriction.Type.VALUE_RANGE);
					return false;
				}
			} catch (ParseException e) {
				setMessage(prefix + " Eingabe (" + testString + ") ungültig");
				setType(AbstractRestriction.Type.ILLEGAL_INPUT);
				return false;
			}
		}
		setMessage(null);
		return true;
	}

}
