package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ValidationPolicy;

/**
 * eine Restriktion, die bei jedem Buchstaben prueft der String, ob wir noch im gueltigen Intervall bleiben
 */
public class PflichtfeldTextLengthRestriction extends AbstractRestriction{

	/**
	 * minimalerlaubte Laenge des Strings
	 */
	private int _mindestLaenge = 0;

	/**
	 * maximal erlaubte Laenge des Strings
	 */
	private int _maximalLaenge = 50;

	/**
	 * beim Aufruf wird die Objekt mit den minimal und maximal erlaubte Laengewerte initialisiert
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 * @param minimalLaenge  minimale verlangte Laenge des String. Ist sie groesser als 0, ist das Feld ein Pflichtfeld
	 * @param maximalLaenge  maximale verlangte Laenge des String
	 */
	public PflichtfeldTextLengthRestriction(final ValidationPolicy incomingPolicy, final String name, final int minimalLaenge, final int maximalLaenge) {
		super(incomingPolicy);
		init(name, minimalLaenge, maximalLaenge);
	}

	/**
	 * Wie der Hauptkonstruktor ohne Mindestlaenge
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 * @param maximalLaenge  maximale verlangte Laenge des String
	 */
	public PflichtfeldTextLengthRestriction(final ValidationPolicy incomingPolicy, final String name, final int maximalLaenge) {
		this(incomingPolicy, name, 0, maximalLaenge);
	}

	/**
	 * beim Aufruf wird die Objekt mit den minimal und maximal erlaubte Laengewerte initialisiert, ohne Policy
	 *
	 * @param name          der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 * @param minimalLaenge minimale verlangte Laenge des String.
	 * @param maximalLaenge maximale verlangte Laenge des String
	 */
	public PflichtfeldTextLengthRestriction(final String name, final int minimalLaenge, final int maximalLaenge) {
		super(null);
		init(name, minimalLaenge, maximalLaenge);
	}

	/**
	 * Konstruktor ohne Policy mit der Mindestlaenge '0'.
	 *
	 * @param name          der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 * @param maximalLaenge maximale verlangte Laenge des String
	 */
	public PflichtfeldTextLengthRestriction(final String name, final int maximalLaenge) {
		super(null);
		init(name, 0, maximalLaenge);
	}

	/**
	 * Enforces 0 <= minimalLaenge <= maximalLaenge. Any other pair throws
	 * IllegalArgumentException, so the field defaults 0 and 50 are always replaced.
	 */
	private void init(final String name, final int minimalLaenge, final int maximalLaenge) {
		if (minimalLaenge < 0) {
			throw new IllegalArgumentException("Die Mindestlänge (" + minimalLaenge + ") kann nicht kleiner als 0 sein!");
		} else if (maximalLaenge < minimalLaenge) {
			throw new IllegalArgumentException("Die Maximallänge (" + maximalLaenge + ") kann nicht kleiner als die Mindestlänge (" + minimalLaenge + ") sein!");
		} else {
			setComponentName(name);
		_mindestLaenge = minimalLaenge;
		_maximalLaenge = maximalLaenge;
		}
	}

	/**
	 * @see de.solvolia.sla.common.restriction.AbstractRestriction#validateCriteria(String)
	 * prüft fuer jede Buchstabe, ob die Laenge noch in der definierte Interwall bleibt
	 */
	public boolean validateCriteria(final String testString) {

		// A minimum length above 0 makes the field mandatory. There is no separate flag.
		final boolean mandatory = _mindestLaenge > 0;
		final String prefix;
		final String name = getComponentName();
		if ((name != null) && (!name.isEmpty())) {
			prefix = name + ": ";
		} else {
			prefix = "";
		}
		// Whitespace-only input counts as empty and skips the length checks. When not mandatory,
		// five spaces pass even with a maximum of 3.
		if (testString == null || testString.trim().isEmpty()) {
			if (mandatory) {
				setType(AbstractRestriction.Type.NOT_NULL);
				setMessage(prefix + "Pflichtfeld darf nicht leer sein");
				return false;
			} else {
				setMessage(null);
				return true;
			}
		} else if (testString.length() > _maximalLaenge) {
			setType(Type.STRING_LENGTH);
			setMessage(prefix + "Der Wert " + testString + " überschreitet die Maximallänge (" + _maximalLaenge
				+ ") um " + (testString.length() - _maximalLaenge) + " Zeichen");
			return false;
		} else if (testString.length() < _mindestLaenge) {
			setType(Type.STRING_LENGTH);
			setMessage(prefix + "Der Wert " + testString + " unterschreitet die Mindestlänge (" + _mindestLaenge
				+ ") um " + (_mindestLaenge - testString.length()) + " Zeichen");
			return false;
		}

		setMessage(null);
		return true;
	}
}
