/*
 * Decides from Swing key events whether a pressed key may be accepted in a text field, by
 * combining key codes with the state of the modifier keys. Each small predicate tests one kind of
 * character, and fieldCheckForStringField and checkKeyCodeForEmail OR these predicates into the
 * rules for general text and for e-mail fields. Most characters are recognised by the key code
 * plus Shift or AltGr rather than by the character typed; only umlauts and ß are read through
 * getKeyChar.
 */
package de.solvolia.sla.client.andi.utils;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldCheckUtils {
	
	private FieldCheckUtils() {
	}

    static Logger _logger = LoggerFactory.getLogger(FieldCheckUtils.class);

	// KeyEvent.VK_MINUS liefert für den Bindestrich 45
	private static final int ASCII_BINDESTRICH = 45;
	private static final int ASCII_SPACE = 32;
	private static final int ASCII_SLASH = 55;
	private static final int ASCII_DOT = 46;
	private static final int ASCII_KAUFM_UND = 54;
	private static final int ASCII_BRAKET_LFT = 519;
	private static final int ASCII_BRAKET_RGT = 522;
	private static final int ASCII_KOMMA = 44;
	private static final int ASCII_KOMMA_NUM = 110;
	private static final int ASCII_AT = 81;
	/**
	 * Same code as ASCII_BINDESTRICH; only Shift tells them apart, since keyCodeIsBindestrich
	 * requires Shift up and keyCodeIsUnderline requires Shift down.
	 */
	private static final int ASCII_UNDERLINE = 45;

	private static final int ASCII_SHIFT_LOCK = 20;

	/**
	 * Created once when the class loads, from a throwaway label, and reused for every locking-key
	 * query.
	 */
	private static final Toolkit TOOLKIT = new JLabel().getToolkit();

	/**
	 * Erlaubt: Zahlen, Buchstaben (inkl. Umlaute und ß), Bindestrich,
	 * Leerzeichen, Slash, Punkt und Klammern
	 */
	public static boolean fieldCheckForStringField(final KeyEvent keyEvent,
			final Integer intActKeyCode) {
		// intActKeyCode is unboxed for each check, so it must not be null; comma and @ are not in
		// this set.
		return keyCodeIsNumber(keyEvent, intActKeyCode)
				|| keyCodeIsLetter(keyEvent, intActKeyCode)
				|| keyCodeIsBindestrich(keyEvent, intActKeyCode)
				|| keyCodeIsSpace(intActKeyCode)
				|| keyCodeIsSlash(keyEvent, intActKeyCode)
				|| keyCodeIsDot(intActKeyCode)
				|| keyCodeIsBrace(keyEvent, intActKeyCode);
	}

	/**
	 * Prüft auf Zahl
	 */
	public static boolean keyCodeIsNumber(final KeyEvent keyEvent,
			final int actKeyCode) {
		// A digit counts only when Shift and AltGr are up and the locking key at code 20 is
		// reported off; numpad codes pass the range test too.
		return !checkForShiftLock() && !keyEvent.isAltGraphDown()
				&& !keyEvent.isShiftDown()
				&& checkKeyCodeForNumber(actKeyCode);
	}

	/**
	 * Prüft auf Buchstabe
	 */
	public static boolean keyCodeIsLetter(final KeyEvent keyEvent,
			final int actKeyCode) {
		// Shift is not checked, so upper- and lower-case letters both pass; umlauts and ß pass
		// through their key character even when their key code lies outside A to Z.
		return !keyEvent.isAltGraphDown()
				&& (checkKeyCodeForLetter(actKeyCode) || checkKeyEventForSonderzeichen(keyEvent));
	}

	/**
	 * Prüft auf Bindestrich
	 */
	public static boolean keyCodeIsBindestrich(final KeyEvent keyEvent,
			final int actKeyCode) {
		return !keyEvent.isShiftDown()
				&& (actKeyCode == ASCII_BINDESTRICH || actKeyCode == KeyEvent.VK_SUBTRACT);
	}

	public static boolean keyCodeIsKaufmUnd(final KeyEvent keyEvent,
			final int actKeyCode) {
		return keyEvent.isShiftDown() && actKeyCode == ASCII_KAUFM_UND;
	}

	/**
	 * Prüft auf Slash
	 */
	public static boolean keyCodeIsSlash(final KeyEvent keyEvent,
			final int actKeyCode) {
		// Slash über Umschalt+7 oder über den Ziffernblock
		return ((keyEvent.isShiftDown() && actKeyCode == ASCII_SLASH) || (!keyEvent
				.isShiftDown() && actKeyCode == KeyEvent.VK_DIVIDE));
	}

	public static boolean keyCodeIsBrace(final KeyEvent keyEvent,
			final int actKeyCode) {
		// Accepts Shift with 8 or 9, or Shift with either of the two dedicated parenthesis codes.
		return ((keyEvent.isShiftDown() && actKeyCode == KeyEvent.VK_8)
				|| (keyEvent.isShiftDown() && actKeyCode == KeyEvent.VK_9)
				|| (keyEvent.isShiftDown() && actKeyCode == ASCII_BRAKET_LFT) || (keyEvent
				.isShiftDown() && actKeyCode == ASCII_BRAKET_RGT));
	}

	public static boolean keyCodeIsSpace(final int actKeyCode) {
		return actKeyCode == ASCII_SPACE;
	}

	public static boolean keyCodeIsAt(final KeyEvent keyEvent,
			final int actKeyCode) {
		// @ über AltGr+Q
		return keyEvent.isAltGraphDown() && actKeyCode == ASCII_AT;
	}

	public static boolean keyCodeIsDot(final int actKeyCode) {
		return actKeyCode == ASCII_DOT;
	}

	public static boolean keyCodeIsKomma(final int actKeyCode) {
		return actKeyCode == ASCII_KOMMA;
	}

	public static boolean keyCodeIsKommaNum(final int actKeyCode) {
		return actKeyCode == ASCII_KOMMA_NUM;
	}

	public static boolean keyCodeIsUnderline(final KeyEvent keyEvent,
			final int actKeyCode) {
		return keyEvent.isShiftDown() && actKeyCode == ASCII_UNDERLINE;
	}

	public static boolean checkForShiftLock() {

		boolean isShiftOrCapsLock = false;

		// getLockingKeyState can throw, for example when the platform cannot report the state; any
		// exception is logged and treated as not locked.
		try {
			isShiftOrCapsLock = TOOLKIT.getLockingKeyState(ASCII_SHIFT_LOCK);
		} catch (Exception f) {
			_logger.warn("[FieldCheck] Fehler beim Ermitteln des Status der Tasten");
			isShiftOrCapsLock = false;
		}

		return isShiftOrCapsLock;
	}

	public static boolean checkKeyCodeForPaste() {

		// Returns true on every call, because the literal has a fixed length above zero.
		return "paste-from-clipboard".length() > 0;
	}

	public static boolean checkKeyCodeForEmail(final KeyEvent keyEvent,
			final int actKeyCode) {
		// Compared with fieldCheckForStringField, this set adds @ and underscore but leaves out
		// space, slash and parentheses.
		return keyCodeIsNumber(keyEvent, actKeyCode)
				|| keyCodeIsLetter(keyEvent, actKeyCode)
				|| keyCodeIsAt(keyEvent, actKeyCode)
				|| keyCodeIsBindestrich(keyEvent, actKeyCode)
				|| keyCodeIsDot(actKeyCode)
				|| keyCodeIsUnderline(keyEvent, actKeyCode);
	}

	public static boolean checkKeyCodeForNumber(final int pintKeyCode) {

		// 0...9 auf Tastatur 48...57
		// 0...9 auf Ziffernblock 96...105
		if ((pintKeyCode >= KeyEvent.VK_0 && pintKeyCode <= KeyEvent.VK_9)
				|| (pintKeyCode >= KeyEvent.VK_NUMPAD0 && pintKeyCode <= KeyEvent.VK_NUMPAD9)) {
			return true;
		}

		return false;
	}

	public static boolean checkKeyCodeForLetter(final int pintKeyCode) {

		// ASCII-CODES im Bereich A-Z
		if (pintKeyCode >= KeyEvent.VK_A && pintKeyCode <= KeyEvent.VK_Z) {
			return true;
		}
		return false;

	}
	
	public static boolean checkKeyEventForSonderzeichen(final KeyEvent keyEvent) {
		if (keyEvent.getKeyChar() == 'ä' || keyEvent.getKeyChar() == 'Ä'
				|| keyEvent.getKeyChar() == 'ö' || keyEvent.getKeyChar() == 'Ö'
				|| keyEvent.getKeyChar() == 'ü' || keyEvent.getKeyChar() == 'Ü'
				|| keyEvent.getKeyChar() == 'ß') {
			return true;
		}
		return false;
	}
}
