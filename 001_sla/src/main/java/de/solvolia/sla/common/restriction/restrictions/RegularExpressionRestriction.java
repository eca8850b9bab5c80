package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.ValidationPolicy;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Restriktion, wo das Eingabestring gegen eine definierte Regular Expression validiert wird.
 * Achtung, Regular Expression sind sehr verziecht und sinn schwierig richtig zu bauen.
 * Man sollte auch die 'plausible' Caesuren setzen, zb zwischen Adresse und Postleitzahl
 */
public final class RegularExpressionRestriction extends PflichtfeldTextLengthRestriction {

	/* Achtung, falsche geklammerte 'Regular Expression' führt zur Exception */

	public static final String EMAIL_FORMAT = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*$";
	public static final String FLIK_FORMAT = "^DENILI[0-9-]+$";
	public static final String PLZ_DE_FORMAT = "[0-9]{5}";
	public static final String REG_NR_10_STELLIG_FORMAT = "[0-4][0156]\\d\\d{7}";
	public static final String REG_NR_12_STELLIG_FORMAT = "0[34][0-4][0156]\\d\\d{7}";
	public static final String REG_NR_15_STELLIG_FORMAT = "2760[34][0-4][0156]\\d\\d{7}";
	public static final String PLZ_DE_EXT_FORMAT = "([D][- ])?[0-9]{5}";
	public static final String GANZZAHL_FORMAT = "\\d+";
	public static final String KONTONR_FORMAT = "[0-9]{1,10}"; // Format Kontonr = max. 10 Stellen
	public static final String BLZ_FORMAT = "[0-9]{3,8}";
	public static final String IBAN_FORMAT = "[A-Za-z]{2}[A-Za-z0-9]{1,32}";
	public static final String BIC_FORMAT = "[A-Za-z]{6}[A-Za-z0-9]{0,5}";
	/**
	 * hier wird der Pattern gespeichert, wo alles gegen geprueft wird.
	 */
	private java.util.regex.Pattern _pattern;

	/**
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
	 * @param mandatory      wenn false darf das Eingabefeld leer sein, sonst ist eine Eingabe verplichtet
	 * @param regex          definiert das Format des erlaubtes Strings
	 */
	public RegularExpressionRestriction(final ValidationPolicy incomingPolicy, final String name, final boolean mandatory, final String regex) {
		// A mandatory field means minimum length 1. Integer.MAX_VALUE as the maximum means the
		// length check can never fail.
		super(incomingPolicy, name, mandatory ? 1 : 0, Integer.MAX_VALUE);
		try {
			// A malformed expression fails when the restriction is built, not on first validation.
			_pattern = Pattern.compile(regex);
		} catch (final PatternSyntaxException e) {
			throw new RuntimeException("Expression Fehler", e);
		}
	}

  /**
   * Konstruktor ohne Policy
   *
   * @param name      der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
   * @param mandatory wenn false darf das Eingabefeld leer sein, sonst ist eine Eingabe verplichtet
   * @param regex     definiert das Format des erlaubtes Strings
   */
  public RegularExpressionRestriction(final String name, final boolean mandatory, final String regex) {
    super(name, mandatory ? 1 : 0, Integer.MAX_VALUE);
    try {
      _pattern = Pattern.compile(regex);
    } catch (final PatternSyntaxException e) {
      throw new RuntimeException("Expression Fehler", e);
    }
  }

  /**
   * @param incomingPolicy per Konstruktor uebergebene Policy
   * @param name           der Name der der Komponent im Fehlerfall im Tooltip angezeigt werden soll
   * @param minLength      definiert die minimale Laenge der Erlaubte String
   * @param maxLength      definiert die maximale Laenge der Erlaubte String
   * @param regex          definiert das Format des erlaubtes Strings
   */
	public RegularExpressionRestriction(final ValidationPolicy incomingPolicy, final String name, final int minLength, final int maxLength, final String regex) {
		super(incomingPolicy, name, minLength, maxLength);
		try {
			_pattern = Pattern.compile(regex);
		} catch (final PatternSyntaxException e) {
			throw new RuntimeException("Expression Fehler", e);
		}
	}

	/**
	 * prueft den uebergebenen String auf die Ungueltigkeit
	 *
	 * @param value zu pruefende String
	 *
	 * @return true, wenn Eingabe der Daten ok ist
	 */
	public boolean validateCriteria(final String value) {

		// Emptiness and length are checked first. On failure the message and type set by the
		// superclass are kept.
		if (!super.validateCriteria(value)) {
			return false;
		}
		final String prefix;
		final String name = getComponentName();
		if ((name != null) && (!name.isEmpty())) {
			prefix = name + ": ";
		} else {
			prefix = "";
		}
		// Whitespace-only input passes the superclass check when not mandatory, but it is not
		// empty here, so it is still matched against the pattern.
		if (value != null && !value.isEmpty()) {
			// matches() needs the whole value to match, even for patterns without ^ and $. With
			// PLZ_DE_FORMAT, "12345" passes and "123456" fails.
			if (!_pattern.matcher(value).matches())
			{
				setMessage(prefix + "Der Wert " + value + " entspricht nicht dem geforderten Format");
				// A format mismatch is reported as VALUE_RANGE, not ILLEGAL_INPUT, so it gets the
				// range background.
				setType(Type.VALUE_RANGE);
				return false;
			}
		}
		setMessage(null);
		return true;
	}

}
