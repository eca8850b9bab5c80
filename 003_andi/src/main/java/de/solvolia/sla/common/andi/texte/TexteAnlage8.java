/*
 * Holds the fixed German user messages for Anlage 8 grassland-error entries as enum constants.
 * Each constant stores its text when the enum is initialized and hands it out either as written
 * through getText() or passed through MessageFormat by format().
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteAnlage8 implements MessageEnum {

	BEZEICHNER("Anlage 8"),

	ACTIONTEXTNEUERFEHLER("Neuer Grünlandfehler"),

	ZEILELOESCHENMELDUNG("Möchten Sie den Grünlandfehler löschen?"),

	ZEILELOESCHENMELDUNGTITEL("Grünlandfehler löschen"),

	VGRUENLANDGROESSE1("Die Größe Grünland ("),
	VGRUENLANDGROESSE2("Die Größe Grünland ist größer als der Schlag in Anlage 1a.\nIhre Eingabe wird verworfen!"),
	VGRUENLANDGROESSE3("Die Gesamtgröße der Grünlandfehler überschreitet die Schlaggröße in Anlage 1a.\nIhre Eingabe wird verworfen!"),
	VANLAGE8GROESSE("Für diesen Schlag soll eine Anlage 8 erfasst werden. Die Beantragung ist nur möglich, wenn die beantragte Fläche größer ist als 0,0000 ha. Bitte prüfen Sie Ihre Angaben."),
	BEMERKUNGSYNTAX("Die Eingabe für die Bemerkung enthielt ungültige Zeichen (nicht zulässig sind: \" ' % : ; ° ^),\ndiese wurden entfernt.\nBitte prüfen Sie Ihre Angaben."),
	;

	private final String _text;

	TexteAnlage8(String text) {
		_text = text;
	}

	public String getText() {
		return _text;
	}

	/**
	 * MessageFormat reads { as the start of an argument and a single quote as a quoting mark, so
	 * getText() is the way to get a text back exactly as written.
	 */
	public String format(Object ... args) {
		return MessageFormat.format(getText(), args);
	}

}
