/*
 * Defines named validation rules for input fields: each constant wraps one restriction object,
 * built when the enum is initialized and handed out through getRestriction. The rules are
 * regular-expression, number-range, text-length, not-null and date-range restrictions. Each is
 * paired with its own instance of this package's DefaultValidationPolicy, which decides how a
 * failed check is shown on a Swing component. Among the regular-expression constants that pass a
 * boolean, it is true for every PFLICHTFELD entry and false for the FELD entries and for EMAIL.
 * Enum constants are single shared instances, so any state a restriction keeps is shared by every
 * field that uses that constant.
 */
package de.solvolia.sla.validation.andi.restrictions;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.RestrictionEnum;
import de.solvolia.sla.common.restriction.restrictions.DateValueRangeRestriction;
import de.solvolia.sla.common.restriction.restrictions.NotNullRestriction;
import de.solvolia.sla.common.restriction.restrictions.NumberValueRangeRestriction;
import de.solvolia.sla.common.restriction.restrictions.PflichtfeldTextLengthRestriction;
import de.solvolia.sla.common.restriction.restrictions.RegularExpressionRestriction;
import de.solvolia.sla.common.util.DateUtils;

public enum AndiRestrictions implements RestrictionEnum
{

	PFLICHTFELD_NUMBER_1BIS9999(new NumberValueRangeRestriction(new DefaultValidationPolicy(), 1, 9999, false, "")),

	/**
	 * The pattern spells out exactly twelve digits, with no separators.
	 */
	PFLICHTFELD_NUMBER_12DIGITS(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[0-9]{12}")),

	/*
	 * Wie PFLICHTFELD_NUMBER_12DIGITS, jedoch mehrere Nummern, ggf. mit Trenner Komma
	 */
	PFLICHTFELD_NUMBER_MORE_REGNR(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[0-9\\,]{12,38}")),

	FELD_NUMBER_9DIGITS(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false, "[0-9]{0,25}")),

	FELD_NUMBER_12DIGITS(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false, "[0-9]{12}")),

	/**
	 * Anchored pattern of up to two integer digits, optionally followed by a comma and one or two
	 * decimals: "12,5" and "7" fit, while "123" and "1,234" do not. Because every part is
	 * optional, the empty string also matches the pattern.
	 */
	PFLICHTFELD_AUSSAAT(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"^\\d{0,2}(\\,\\d{1,2})?$")),

	/**
	 * Only this name pattern uses \w, so digits and the underscore are allowed here, unlike in the
	 * first-name and place patterns, which are built from a-zA-Z and the escaped letters.
	 */
	PFLICHTFELD_50_NAME_FIRMA(new RegularExpressionRestriction(
			new DefaultValidationPolicy(),
			"",
			true,
			"[\\w\\d-\\.&\\)\\(\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{1,50}")),

	/**
	 * Zero to 50 characters from a-z, A-Z, the escaped letters, hyphen, dot and whitespace; digits
	 * are not in the class.
	 */
	FELD_VORNAME_MAX50(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false,
			"[a-zA-Z\\-\\.\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{0,50}")),

	/**
	 * Same letter set as the first-name pattern, with parentheses, slash and comma added. The
	 * minimum is one character and the maximum 50.
	 */
	PFLICHTFELD_ORT_MIN1MAX50(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[a-zA-Z\\()\\-\\.\\/\\,\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{1,50}")),

	/**
	 * Same character class as the place pattern above, but capped at 25 characters.
	 */
	PFLICHTFELD_MITGLIEDSTAAT_MIN1MAX25(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[a-zA-Z\\()\\-\\.\\/\\,\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{1,25}")),

	/**
	 * Same character class as the place pattern, but with a minimum of zero.
	 */
	FELD_ORTSTEIL_MAX50(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false,
			"[a-zA-Z\\()\\-\\.\\/\\,\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{0,50}")),

	/**
	 * Length-only checks: the PFLICHTFELD variants require 1 to 50, 60 or 120 characters, while
	 * FELD_TEXT_BIS50 and FELD_TEXT_BIS64 pass a minimum of 0.
	 */
	PFLICHTFELD_TEXT_1BIS50(new PflichtfeldTextLengthRestriction(new DefaultValidationPolicy(), "", 1, 50)),

	PFLICHTFELD_TEXT_1BIS60(new PflichtfeldTextLengthRestriction(new DefaultValidationPolicy(), "", 1, 60)),

	PFLICHTFELD_TEXT_1BIS120(new PflichtfeldTextLengthRestriction(new DefaultValidationPolicy(), "", 1, 120)),

	FELD_TEXT_BIS50(new PflichtfeldTextLengthRestriction(new DefaultValidationPolicy(), "", 0, 50)),

	FELD_NUMBER_1BIS65535(new NumberValueRangeRestriction(new DefaultValidationPolicy(), 0, 65535, false, "")),

	FELD_NUMBER_1BIS9999999(new NumberValueRangeRestriction(new DefaultValidationPolicy(), 0, 9999999, false, "")),

	FELD_TEXT_BIS64(new PflichtfeldTextLengthRestriction(new DefaultValidationPolicy(), "", 0, 64)),

	/**
	 * Same not-null configuration as the checkbox, combo box, SD_NATION and PFLICHTFELD entries,
	 * but each constant still builds its own restriction and policy object.
	 */
	PFLICHTFELD_OPTION_BUTTON(new NotNullRestriction(new DefaultValidationPolicy())),

	PFLICHTFELD_CHECKBOX(new NotNullRestriction(new DefaultValidationPolicy())),

	PFLICHTFELD_COMBOBOX(new NotNullRestriction(new DefaultValidationPolicy())),

	PFLICHTFELD_EMAIL(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]{2,4}+)")),

	/**
	 * Same pattern as PFLICHTFELD_EMAIL, with the boolean set to false.
	 */
	EMAIL(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false,
			"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]{2,4}+)")),

	/**
	 * Digits, an optional single slash or hyphen, then digits with an optional hyphen. At least
	 * three digits are needed overall, for example "123", and "030/1234567" fits.
	 */
	PFLICHTFELD_TELEFON(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"(^[0-9]+(\\/?|\\-?))[0-9]+(\\-?)[0-9]+")),

	/**
	 * A leading 0, then either a second 0 with two to six digits or two to five digits, then a
	 * slash, three to eight digits and an optional tail. "030/12345" takes the second branch.
	 */
	OPTIONAL_FELD_TELEFON(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", 0, 30,
			"0(0\\d{2,6}|\\d{2,5})/\\d{3,8}(-?\\d{1,5}|\\d{0,5})")),

	/**
	 * Only the listed prefixes may come before the slash. For "01511/1234567", the alternative
	 * 0151 fails at the slash, so matching backtracks to 01511.
	 */
	OPTIONAL_FELD_MOBIL(
			new RegularExpressionRestriction(
					new DefaultValidationPolicy(),
					"",
					0,
					30,
					"(0150|0151|0152|0155|0157|0159|0160|0162|0163|0164|0168|0169|0170|0171|0172|0173|0174|0175|0176|0177|0178|0179|01511|01512|01514|01515|01516|01520|01521|01522|01523|01525|01529|01570|01573|01575|01577|01578)/\\d{3,8}(-?\\d{3,5}|\\d{0,5})")),

	PFLICHTFELD_SD_NATION(new NotNullRestriction(new DefaultValidationPolicy())),

	/**
	 * One to five digits with no leading zero, optionally followed by a range such as "12-14"; a
	 * lone "0" is not described by the pattern.
	 */
	FELD_SD_HAUSNR(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false,
			"[1-9][0-9]{0,4}(-[1-9][0-9]{0,4}){0,1}")),


	FELD_SD_HAUSNR_ZUSATZ(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false,
			"[a-z][-]{0,1}{0,1}(-[a-z]{0,1}){0,1}")),

	/**
	 * One to five digits; leading zeros are allowed, unlike in the house-number pattern.
	 */
	FELD_SD_POSTFACH(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", false, "[0-9]{1,5}")),

	PFLICHTFELD_SD_HAUSNR(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[1-9][0-9]{0,4}(-[1-9][0-9]{0,4}){0,1}")),

	PFLICHTFELD_SD_POSTFACH(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "[0-9]{1,5}")),

	/**
	 * Exactly five digits; the PFLICHTFELD_SD_PLZ rule below also allows letters and whitespace,
	 * up to ten characters.
	 */
	PFLICHTFELD_SD_PLZ_DE(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "[0-9]{5}")),

	PFLICHTFELD_SD_PLZ(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "[A-Za-z0-9\\s]{1,10}")),

	PFLICHTFELD_SD_FINANZAMTNR(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "[0-9]{4}")),

	/**
	 * Two uppercase letters followed by 13 to 34 uppercase letters or digits, so 15 to 36
	 * characters in total. A country code plus 20 digits (22 characters) fits, but lowercase input
	 * is outside the pattern.
	 */
	PFLICHTFELD_SD_IBAN(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"(^[A-Z]{2}+([A-Z0-9]){13,34})")),

	/**
	 * Eight to eleven letters or digits, in either case.
	 */
	PFLICHTFELD_SD_BIC(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "([0-9a-zA-Z]{8,11})")),

	PFLICHTFELD_SD_BIRTHPLACE(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[a-zA-Z\\()\\-\\.\\/\\,\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00c8\u00c9\u00ca\u00cb\u00d9\u00da\u00db\u00cc\u00cd\u00ce\u00cf\u00c0\u00c1\u00c2\u00d2\u00d3\u00d4\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00fa\u00ec\u00ed\u00ef\u00ee\u00e0\u00e1\u00e2\u00f2\u00f3\u00f4\\s]{1,50}")),

	/**
	 * The upper bound is set to DateUtils.getToday() on every check, so it follows the current day
	 * however long the class stays loaded.
	 */
	PFLICHTFELD_DATE_VALID_PAST(new DateValueRangeRestriction(new DefaultValidationPolicy(),
			DateUtils.getDateBegin(1, 1, 1800), DateUtils.getToday(), false, null) {
		// Refreshes the upper bound on the one shared restriction instance before delegating, so
		// the bound passed to the constructor only lasts until the first check.
		@Override
		public boolean validateCriteria(final String testString) {
			setMaxValue(DateUtils.getToday());
			return super.validateCriteria(testString);
		}
	}),

	/**
	 * Unlike the rule above, both bounds are computed once when the enum is initialized. The upper
	 * bound is the last day of the year before RuntimeUtilsCommon.JAHR, as read at that moment.
	 */
	PFLICHTFELD_DATE_VALID_PAST_2012(new DateValueRangeRestriction(new DefaultValidationPolicy(),
			DateUtils.getDateBegin(31, 12, 2012),
			DateUtils.getDateBegin(31, 12, RuntimeUtilsCommon.JAHR.intValue() - 1), false, null)),

	// (andere) Nummer
	PFLICHTFELD_SD_REGNR(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true, "[0-9]{4,20}")),

	/**
	 * Same twelve-digit pattern as PFLICHTFELD_NUMBER_12DIGITS.
	 */
	PFLICHTFELD_SD_REGNR_12DIGITS(new RegularExpressionRestriction(new DefaultValidationPolicy(), "", true,
			"[0-9]{12}")),

	PFLICHTFELD(new NotNullRestriction(new DefaultValidationPolicy()));

	/**
	 * Fixed per constant at construction; getRestriction returns this same object on every call.
	 */
	private final AbstractRestriction _abstractRestriction;

	@Override
	public AbstractRestriction getRestriction()
	{
		return _abstractRestriction;
	}

	/**
	 * Enum constructors run exactly once per constant while the enum class initializes, so each
	 * restriction above is created only once.
	 */
	private AndiRestrictions(final AbstractRestriction abstractRestriction)
	{

		_abstractRestriction = abstractRestriction;
	}

}
