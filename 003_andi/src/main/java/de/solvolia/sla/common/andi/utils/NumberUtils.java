package de.solvolia.sla.common.andi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Hilfsfunktionen fuer Zahleneingaben (Groessen, Nummern, Teilschlagbezeichnungen).
 */
public final class NumberUtils {

	private NumberUtils() {
		//Konstruktor ohne Wirkung
	}

	/**
	 * Prueft, ob der Text nur aus Ziffern besteht. Leerer Text und null sind nicht numerisch.
	 *
	 * @param value zu pruefender Text
	 * @return true, wenn mindestens eine Ziffer und nichts anderes enthalten ist
	 */
	public static boolean isNumeric(String value) {
		return value != null && value.matches("[0-9]+");
	}

	/**
	 * Prueft, ob der Text mehr als ein Dezimaltrennzeichen (Punkt oder Komma) enthaelt.
	 *
	 * @param value zu pruefender Text
	 * @return true bei zwei oder mehr Trennzeichen, z.B. "1.234,5"
	 */
	public static boolean isMultiplePoint(String value) {
		if (value == null) {
			return false;
		}
		int anzahl = 0;
		for (char zeichen : value.toCharArray()) {
			if (zeichen == '.' || zeichen == ',') {
				anzahl++;
			}
		}
		return anzahl > 1;
	}

	/**
	 * Wandelt eine Groesse mit Komma oder Punkt als Dezimaltrennzeichen in eine Zahl mit vier
	 * Nachkommastellen (kaufmaennisch gerundet), z.B. "200,23456" zu 200.2346.
	 *
	 * @param value Groesse als Text
	 * @return Groesse mit vier Nachkommastellen
	 */
	public static BigDecimal roundTo4PositionDecimalPoint(String value) {
		return new BigDecimal(value.trim().replace(',', '.')).setScale(4, RoundingMode.HALF_UP);
	}

	/**
	 * Liefert die Position der Buchstaben im Alphabet, ohne Beachtung der Gross-/Kleinschreibung:
	 * "A" = 1, "B" = 2, ... "Z" = 26 (weitere Buchstaben zaehlen wie Spalten weiter, "AA" = 27).
	 *
	 * @param letter Teilschlagbezeichnung
	 * @return Nummer der Bezeichnung
	 */
	public static Long convertLetterToAlphabet(String letter) {
		long nummer = 0L;
		for (char zeichen : letter.trim().toUpperCase().toCharArray()) {
			nummer = nummer * 26L + (zeichen - 'A' + 1);
		}
		return Long.valueOf(nummer);
	}
}
