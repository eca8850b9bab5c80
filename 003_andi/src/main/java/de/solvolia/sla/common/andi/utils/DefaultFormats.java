package de.solvolia.sla.common.andi.utils;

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
 * Default Format Klasse.
 */
public class DefaultFormats {
	
	/**
	 * Privater Konstruktor.
	 */
	private DefaultFormats() {
		// Konstruktor ohne Aufgabe
	}
	
	/** Default Number Format. */
	public static final DecimalFormat DEFAULT_NUMBER_FORMAT = new DecimalFormat("#");
  
	
	/** Default Weight Format. */
	public static final DecimalFormat DEFAULT_WEIGHT_FORMAT = getDefaultWeightFormat();
                                                                                            
	/** Default Currency Format. */
	public static final DecimalFormat DEFAULT_CURRENCY_FORMAT = getDefaultCurrencyFormat();
	
	/** Format für Dezimalzahlen mit 4 Nachkommastellen. */
	public static final DecimalFormat DECIMAL_FORMAT_WITH_FOUR_DECIMALPLACES = getDecimalFormatWithFourDecimalPlaces();
	
	/**
	 * Wandelt den String in einen BigDecimal um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link NumberFormat#parse(String)} zu umgehen.
	 * @param decimalString der String der zum wandeln benutzt wird.
	 * @return eine BigDecimal-Zahl, die dem String entspricht oder <code>null</code>,
	 * falls der String nicht im {@link DefaultFormats#DECIMAL_FORMAT_WITH_FOUR_DECIMALPLACES} vorliegt.
	 */
	public static synchronized BigDecimal parse4NachkommastellenFormat(String decimalString) {
		// Static synchronized methods lock DefaultFormats.class, so all parse helpers here run one
		// at a time and share access to the DecimalFormat and date instances one caller at a time.
		return (BigDecimal)parseByFormatter(DECIMAL_FORMAT_WITH_FOUR_DECIMALPLACES, decimalString);
	}
	
	/**
	 * Wandelt den String in einen BigDecimal um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link NumberFormat#parse(String)} zu umgehen.
	 * @param decimalString der String der zum wandeln benutzt wird.
	 * @return eine BigDecimal-Zahl, die dem String entspricht oder <code>null</code>,
	 * falls der String nicht im {@link DefaultFormats#DEFAULT_CURRENCY_FORMAT} vorliegt.
	 */
	public static synchronized BigDecimal parseDefaultCurrencyFormat(String decimalString) {
		return (BigDecimal)parseByFormatter(DEFAULT_CURRENCY_FORMAT, decimalString);
	}
  
	/**
	 * Wandelt den String in einen BigDecimal um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link NumberFormat#parse(String)} zu umgehen.
	 * @param weightString der String der zum wandeln benutzt wird.
	 * @return eine BigDecimal-Zahl, die dem String entspricht oder <code>null</code>,
	 * falls der String nicht im {@link DefaultFormats#DEFAULT_WEIGHT_FORMAT} vorliegt.
	 */
	public static synchronized BigDecimal parseDefaultWeightFormat(String weightString) {
		return (BigDecimal)parseByFormatter(DEFAULT_WEIGHT_FORMAT, weightString);
	}
  
	/**
	 * Wandelt den String in einen Long um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link NumberFormat#parse(String)} zu umgehen.
	 * @param numberString der String der zum wandeln benutzt wird.
	 * @return eine Long-Zahl, die dem String entspricht oder <code>null</code>,
	 * falls der String nicht im {@link DefaultFormats#DEFAULT_NUMBER_FORMAT} vorliegt.
	 */
	public static synchronized Long parseDefaultNumberFormat(String numberString) {
		// DEFAULT_NUMBER_FORMAT is not switched to BigDecimal parsing, so a whole-number input
		// comes back as a Long, which this cast expects.
		Object number = parseByFormatter(DEFAULT_NUMBER_FORMAT, numberString);
		return number instanceof Long ? (Long)number : null;
	}
  
	/**
	 * Wandelt den String in einen Integer um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link NumberFormat#parse(String)} zu umgehen.
	 * @param numberString der String der zum wandeln benutzt wird.
	 * @return eine Integer-Zahl, die dem String entspricht oder <code>null</code>,
	 * falls der String nicht im Integer-Format vorliegt.
	 */
	public static synchronized Integer parseDefaultIntegerFormat(String numberString) {
    Long number = parseDefaultNumberFormat(numberString);
    // Checked before unboxing so an unparsable input yields null instead of a
    // NullPointerException.
    if (number == null || number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
      return null;
    }
		// The range is checked above, so intValue keeps the value exactly.
		return number.intValue();
	}
	
	/**
	 * Wandelt den String in ein Datum um. 
	 * <b>Synchronized</b> um die fehlende Threadsicherheit 
	 * von {@link DateFormat#parse(String)} zu umgehen.
	 * @param dateString der String der zum wandeln benutzt wird.
	 * @return ein Datum, das dem String entspricht oder <code>null</code>,
	 * falls der String nicht im {@link DefaultFormats#COMBINED_DEFAULT_DATE_FORMAT} vorliegt.
	 */
	public static synchronized Date parseCombinedDefaultDateFormat(String dateString) {
		// Any of the fourteen inner patterns is accepted; the returned Date carries no hint of
		// which pattern matched.
		return (Date)parseByFormatter(COMBINED_DEFAULT_DATE_FORMAT, dateString);
	}
  
	/**
	 * Parst einen Wert mit einem Formatter.
	 * Fängt Exceptions ab und gibt dann <code>null</code> zurück.
	 * @param formatter Formatter
	 * @param toParse Objekt, was geparsed werden soll
	 * @return geparstes Objekt oder <code>null</code>, falls nichts geparst werden konnte.
	 */
	private static Object parseByFormatter(Format formatter, String toParse) {
		Object ret = null;
		try {
			// parseObject throws only when nothing can be read from the start; trailing text is
			// ignored, so "12abc" parses as 12 while "abc" gives null.
			ret = formatter.parseObject(toParse);
		} catch (ParseException ex) {
			return null;
		}
		return ret;
	}

  /**
   * Formatiert einen Wert mit einem Formatter und gibt ihn als String zurück.
   * @param formatter Formatter
   * @param toFormat Objekt, was formatiert werden soll
   * @return formatiertes Objekt als String. Falls das zu formatierende Objekt <code>null</code> ist,
   * wird ein leerer String zurückgegeben.
   */
  public static String formatWithFormatter(Format formatter, Object toFormat) {
    // A null value becomes an empty string and never reaches the formatter.
    if (toFormat == null) {
      return "";
    } else {
      return formatter.format(toFormat);
    }
  }

	
	/**
	 * Die statische Variable {@link #DEFAULT_WEIGHT_FORMAT} verwendet diese Funktion.
	 * @return einen neuen DecimalFormat mit dem Format: #,##0.000
	 */
	private static DecimalFormat getDefaultWeightFormat() {
		// Separators come from the default locale: 1234.5 formats as 1,234.500 with English
		// symbols and 1.234,500 with German ones; three decimals are always shown.
		DecimalFormat df = new DecimalFormat("#,##0.000");
		// BigDecimal parsing makes the BigDecimal cast in the parse helpers hold and keeps the
		// digits exact instead of passing through double.
		df.setParseBigDecimal(true);
		return df;
	}
        
	/**
	 * Die statische Variable {@link #DEFAULT_CURRENCY_FORMAT} verwendet diese Funktion.
	 * @return einen neuen DecimalFormat mit dem Format: #,##0.00
	 */
	private static DecimalFormat getDefaultCurrencyFormat() {
		// Same scheme as the weight format with two decimals: 1234.5 formats as 1,234.50 with
		// English symbols.
		DecimalFormat df = new DecimalFormat("#,##0.00");
		df.setParseBigDecimal(true);
		return df;
	}
	
	/**
	 * Format für Dezimalwerte mit 4 Nachkommastellen.
	 * @return einen neuen DecimalFormat mit dem Format: #,####0.0000
	 */
	private static DecimalFormat getDecimalFormatWithFourDecimalPlaces() {
		// Grouping size is the digit count after the last grouping separator, here five: 1234567.5
		// formats as 12,34567.5000 with English symbols.
		DecimalFormat df = new DecimalFormat("#,####0.0000");
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Alle Datumsformate, die bei
	 * {@link DefaultFormats#COMBINED_DEFAULT_DATE_FORMAT} berücksichtigt werden müssen.
	 * Die Reihenfolge ist entscheidend.
	 */
	/** SimpleDateFormat ddMMyyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_FLOAT_LONG =
    new SimpleDateFormat("ddMMyyyy");
	
	/** SimpleDateFormat ddMMyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_FLOAT_SHORT =
    new SimpleDateFormat("ddMMyy");
  
	/** SimpleDateFormat dd.MM.yyyy. */
	/*package*/ static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_LONG =
    new SimpleDateFormat("dd.MM.yyyy");
	
	/** SimpleDateFormat dd.MM.yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_GERMAN_SHORT =
    new SimpleDateFormat("dd.MM.yy");
	
	/** SimpleDateFormat dd/MM/yyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_SLASH_LONG =
    new SimpleDateFormat("dd/MM/yyyy");
	
	/** SimpleDateFormat dd/MM/yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_SLASH_SHORT =
    new SimpleDateFormat("dd/MM/yy");
	
	/** SimpleDateFormat dd-MM-yyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_MINUS_LONG =
    new SimpleDateFormat("dd-MM-yyyy");
	
	/** SimpleDateFormat dd-MM-yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_MINUS_SHORT =
    new SimpleDateFormat("dd-MM-yy");
	
	/** SimpleDateFormat dd+MM+yyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_PLUS_LONG =
    new SimpleDateFormat("dd+MM+yyyy");
	
	/** SimpleDateFormat dd+MM+yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_PLUS_SHORT =
    new SimpleDateFormat("dd+MM+yy");
  
	/** SimpleDateFormat dd,MM,yyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_COMMA_LONG =
    new SimpleDateFormat("dd,MM,yyyy");
	
	/** SimpleDateFormat dd,MM,yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_COMMA_SHORT =
    new SimpleDateFormat("dd,MM,yy");

	/** SimpleDateFormat dd*MM*yyyy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_ASTERISK_LONG =
    new SimpleDateFormat("dd*MM*yyyy");
	
	/** SimpleDateFormat dd*MM*yy. */
	private static final SimpleDateFormat INNER_DATE_FORMAT_WITH_ASTERISK_SHORT =
    new SimpleDateFormat("dd*MM*yy");
	

	/** Liste von Formaten, die die Basis für COMBINED_DEFAULT_DATE_FORMAT bilden. */
	/*package*/ static final SimpleDateFormat[] INNER_DATE_DEFAULT_FORMATS = {
    
    INNER_DATE_FORMAT_GERMAN_FLOAT_SHORT,
    INNER_DATE_FORMAT_GERMAN_FLOAT_LONG,
    INNER_DATE_FORMAT_GERMAN_SHORT,
    INNER_DATE_FORMAT_GERMAN_LONG,
    
    INNER_DATE_FORMAT_WITH_SLASH_SHORT,
    INNER_DATE_FORMAT_WITH_SLASH_LONG,
    INNER_DATE_FORMAT_WITH_MINUS_SHORT,
    INNER_DATE_FORMAT_WITH_MINUS_LONG,
    INNER_DATE_FORMAT_WITH_PLUS_SHORT,
    INNER_DATE_FORMAT_WITH_PLUS_LONG,
    INNER_DATE_FORMAT_WITH_COMMA_SHORT,
    INNER_DATE_FORMAT_WITH_COMMA_LONG,
    INNER_DATE_FORMAT_WITH_ASTERISK_SHORT,
    INNER_DATE_FORMAT_WITH_ASTERISK_LONG
	};
	
  
	/** Kombiniertes Datumsformat, das die restlichen Datumsformate verwendet. */
  
	public static final DateFormat COMBINED_DEFAULT_DATE_FORMAT = new DateFormat() {
    
		/** {@inheritDoc} */
		@Override
		public synchronized StringBuffer format(Date cal, StringBuffer paramStringBuffer, FieldPosition paramFieldPosition) {
			// Output is always dd.MM.yyyy whatever pattern was parsed, so 05-03-2021 parses and
			// formats back as 05.03.2021. Format and parse lock this same instance, which guards
			// the GERMAN_LONG formatter used by both.
			INNER_DATE_FORMAT_GERMAN_LONG.format(cal, paramStringBuffer, paramFieldPosition);
			return paramStringBuffer;
		}
    
		/** {@inheritDoc} */
		@Override
		public synchronized Date parse(String paramString, ParsePosition paramParsePosition) {
			Date ret = null;
			
			// Order decides the result: the first pattern returning a non-null Date wins, and a
			// match need not consume the whole string.
			for (SimpleDateFormat sdf : INNER_DATE_DEFAULT_FORMATS) {
				// Strict mode rejects out-of-range fields instead of rolling them over, so
				// 31.02.2021 fails rather than becoming 03.03.2021.
				sdf.setLenient(false);
				// On failure SimpleDateFormat leaves the position index unchanged, so every
				// pattern starts from the same offset; on success the index moves past the match.
				ret = sdf.parse(paramString, paramParsePosition);
				if (ret != null) {
					break;
				}
			}
			
			// Null when no pattern matches; the error index then comes from the last pattern
			// tried.
			return ret;
		}};
}
