/*
 * Supplies the field labels and error texts for validating a differing postal address, grouped as
 * a label followed by its messages. Texts are returned as written by getText() or passed through
 * MessageFormat by format().
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorAbweichendeAnschrift implements MessageEnum {

	FELD_STRASSE_POSTFACH ("Postfach/Straße (abweichende Anschrift)"),

	/**
	 * The MUSS and KANN texts cover the two sides of one rule: neither a street nor a PO box
	 * given, or both given at once.
	 */
	MESSAGE_STRASSE_POSTFACH_MUSS ("Es muß eine Straße oder ein Postfach erfasst werden, bitte korrigieren Sie Ihre Angaben!"),
	MESSAGE_STRASSE_POSTFACH_KANN ("Es kann nur eine Straße oder ein Postfach erfasst werden, bitte korrigieren Sie Ihre Angaben!"),

	FELD_ABWEICHENDE_POSTALISCHE_ANSCHRIFT ("Abweichende postalische Anschrift"),
	MESSAGE_ABWEICHENDE_POSTALISCHE_ANSCHRIFT ("Sie haben erklärt, dass Sie eine abweichende postalische Anschrift haben. "
			+ "Bitte erfassen Sie die erforderlichen Angaben oder entfernen Sie das Häkchen bei 'Postanschrift ändern'."),

	FELD_ABWEICHENDE_ANSCHRIFT ("Abweichende Anschrift"),
	MESSAGE_ABWEICHENDE_ANSCHRIFT ("Sie haben angegeben, dass Sie Änderungen bei der abweichenden Postanschrift haben "
			+ "oder eine neue abweichende Postanschrift erfassen wollen, aber keine weiteren Angaben zur Anschrift gemacht!"),

	;

	private final String _text;

	TexteValidatorAbweichendeAnschrift(String text) {
		_text = text;
	}

	@Override
	public String getText() {
		return _text;
	}

	/**
	 * MessageFormat reads a pair of single quotes as quoting the text between them, which applies
	 * to the quoted 'Postanschrift ändern' wording. getText() returns that text as written.
	 */
	@Override
	public String format(Object ... args) {
		return MessageFormat.format(getText(), args);
	}

}
