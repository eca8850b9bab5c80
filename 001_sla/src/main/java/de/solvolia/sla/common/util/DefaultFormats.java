package de.solvolia.sla.common.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Faßt Formate zusammen, so dass es zentral Zugriff auf Standardformate wie Zahl, Gewicht, Eurobetrag und ein
 * kombiniertes Datumsformat (aus den einfachen Datumsformaten) gibt.
 */
public class DefaultFormats {

	private DefaultFormats() {
	}

	// Numberformats (weight has 3 Nachkommastellen)
	public static final DecimalFormat DEFAULT_NUMBER_FORMAT = new DecimalFormat("#");
	/**
	 * Three fraction digits with grouping. Parsing yields BigDecimal, so no double rounding
	 * occurs.
	 */
	public static final DecimalFormat DEFAULT_WEIGHT_FORMAT = getDefaultWeightFormat();
	public static final DecimalFormat DEFAULT_CURRENCY_FORMAT = getDefaultCurrencyFormat();
	public static final DecimalFormat DECIMAL_FORMAT_WITH_FOUR_DECIMALPLACES = getDecimalFormatWithFourDecimalPlaces();

	// Parsing methods are synchronized, since the shared format instances are not thread-safe
	public static synchronized BigDecimal parse4NachkommastellenFormat(final String input) {
		return (BigDecimal) parseByFormatter(DECIMAL_FORMAT_WITH_FOUR_DECIMALPLACES, input);
	}

	public static synchronized BigDecimal parseDefaultCurrencyFormat(final String input) {
		return (BigDecimal) parseByFormatter(DEFAULT_CURRENCY_FORMAT, input);
	}

	public static synchronized BigDecimal parseDefaultWeightFormat(final String input) {
		return (BigDecimal) parseByFormatter(DEFAULT_WEIGHT_FORMAT, input);
	}

	public static synchronized Long parseDefaultNumberFormat(final String input) {
		Object parsed = parseByFormatter(DEFAULT_NUMBER_FORMAT, input);
		return parsed instanceof Long ? (Long) parsed : null;
	}

	/**
	 * A value outside the int range gives null, like text that is no whole number.
	 */
	public static synchronized Integer parseDefaultIntegerFormat(final String input) {
		Long long1 = parseDefaultNumberFormat(input);

		if (long1 == null || long1 < Integer.MIN_VALUE || long1 > Integer.MAX_VALUE) {
			return null;
		}

		return long1.intValue();
	}

	/**
	 * Parst mit dem kombinierten Defaultformat, das nacheinander die verschiedenen einfachen Datumsformate versucht.
	 * 
	 * @param input
	 *            der zu parsende Text
	 * @return das Datum oder null, falls keines der Formate passt
	 */
	public static synchronized Date parseCombinedDefaultDateFormat(final String input) {
		return (Date) parseByFormatter(COMBINED_DEFAULT_DATE_FORMAT, input);
	}

	/**
	 * Parses the input string on the given formatter without throwing a ParseException.
	 *
	 * @param dformatter
	 *            the formatter used for parsing.
	 * @param input
	 *            the input to be parsed by the formatter.
	 * @return the parsed object or null in case of error.
	 */
	private static Object parseByFormatter(final Format dformatter, final String input) {
		Object retVal = null;
		try {
			// A ParseException becomes null, so callers check for null instead of catching.
			retVal = dformatter.parseObject(input);
		} catch (ParseException e) {
			retVal = null;
		}

		return retVal;
	}

	/***
	 * @param format a Formatter
	 * @param input the object to be formatted
	 * @return the object-as-string or an empty string on null input
	 */
	public static String formatWithFormatter(final Format format, final Object input) {
		// Null input yields an empty string instead of reaching the formatter.
		if (input == null) {
			return "";
		}
		
		return format.format(input);
	}
	
	private static DecimalFormat getDefaultWeightFormat() {
		DecimalFormat format = new DecimalFormat("#,##0.000");
		format.setParseBigDecimal(true);
		return format;
	}

	private static DecimalFormat getDefaultCurrencyFormat() {
		DecimalFormat format = new DecimalFormat("#,##0.00");
		format.setParseBigDecimal(true);
		return format;
	}

	private static DecimalFormat getDecimalFormatWithFourDecimalPlaces() {
		// Four fraction digits. Parsing yields BigDecimal.
		DecimalFormat format = new DecimalFormat("#,##0.0000");
		format.setParseBigDecimal(true);
		return format;
	}

	// Dateformats
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_FLOAT_LONG = new SimpleDateFormat("ddMMyyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_FLOAT_SHORT = new SimpleDateFormat("ddMMyy");
	final static SimpleDateFormat INNER_DATE_FORMAT_GERMAN_LONG = new SimpleDateFormat("dd.MM.yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_SHORT = new SimpleDateFormat("dd.MM.yy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_SLASH_LONG = new SimpleDateFormat("dd/MM/yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_SLASH_SHORT = new SimpleDateFormat("dd/MM/yy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_MINUS_LONG = new SimpleDateFormat("dd-MM-yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_MINUS_SHORT = new SimpleDateFormat("dd-MM-yy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_PLUS_LONG = new SimpleDateFormat("dd+MM+yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_PLUS_SHORT = new SimpleDateFormat("dd+MM+yy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_COMMA_LONG = new SimpleDateFormat("dd,MM,yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_COMMA_SHORT = new SimpleDateFormat("dd,MM,yy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_ASTERISK_LONG = new SimpleDateFormat("dd*MM*yyyy");
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_ASTERISK_SHORT = new SimpleDateFormat("dd*MM*yy");

	/**
	 * The short (two-digit year) variant of each separator is tried before the long one. A yy
	 * pattern still reads a year of more than two digits literally. This array must stay declared
	 * before COMBINED_DEFAULT_DATE_FORMAT, because static fields initialize in textual order and
	 * the combined format reads this array.
	 */
	final static SimpleDateFormat[] INNER_DATE_DEFAULT_FORMATS = new SimpleDateFormat[] {
			INNER_DATE_FORMAT_GERMAN_FLOAT_SHORT, INNER_DATE_FORMAT_GERMAN_FLOAT_LONG, INNER_DATE_FORMAT_GERMAN_SHORT,
			INNER_DATE_FORMAT_GERMAN_LONG, INNER_DATE_FORMAT_WITH_SLASH_SHORT, INNER_DATE_FORMAT_WITH_SLASH_LONG,
			INNER_DATE_FORMAT_WITH_MINUS_SHORT, INNER_DATE_FORMAT_WITH_MINUS_LONG, INNER_DATE_FORMAT_WITH_PLUS_SHORT,
			INNER_DATE_FORMAT_WITH_PLUS_LONG, INNER_DATE_FORMAT_WITH_COMMA_SHORT, INNER_DATE_FORMAT_WITH_COMMA_LONG,
			INNER_DATE_FORMAT_WITH_ASTERISK_SHORT, INNER_DATE_FORMAT_WITH_ASTERISK_LONG };

	public static final DateFormat COMBINED_DEFAULT_DATE_FORMAT = new DateFormat() {

		// Synchronized because the inner SimpleDateFormats are shared, mutable instances.
		@Override
		public synchronized Date parse(final String dateString, final ParsePosition position) {
			SimpleDateFormat[] sdf = INNER_DATE_DEFAULT_FORMATS;
			Date date = null;
			for (int i = 0; i < sdf.length; i++) {
				SimpleDateFormat dformat = sdf[i];
				// Strict parsing rejects impossible dates such as 31.02.2020, so the next pattern
				// is tried.
				dformat.setLenient(false);
				// A failed parse leaves the index of position unchanged, so every pattern starts
				// at the same offset. If none matches, this returns null and parseObject reports a
				// ParseException.
				date = dformat.parse(dateString, position);
				if (date != null) {
					break;
				}
			}

			return date;
		}

		@Override
		public synchronized StringBuffer format(final Date date, final StringBuffer toAppendTo, final FieldPosition fieldPosition) {
			// Output is always dd.MM.yyyy, whichever pattern parsed the date. For example,
			// "010220" is parsed and then formatted as "01.02.2020".
			INNER_DATE_FORMAT_GERMAN_LONG.format(date, toAppendTo, fieldPosition);
			return toAppendTo;
		}
		
	};

}
