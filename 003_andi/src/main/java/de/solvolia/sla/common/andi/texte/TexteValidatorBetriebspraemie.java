/*
 * Holds the title and validation messages for the Betriebsprämie section, returned as written by
 * getText() or through MessageFormat by format(). Neither message contains a placeholder, so
 * arguments given to format() are not inserted.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorBetriebspraemie implements MessageEnum {

	BetriebspraemieValidator0 ("Betriebsprämie"),

	BetriebspraemieValidator1 ("Sie müssen eine Angabe dazu machen, in welcher Reihenfolge Ihre Zahlungsansprüche aktiviert werden sollen."),
	BetriebspraemieValidator2 ("Sie haben erklärt, dass Sie sonstiger Landbewirtschafter ELER sind. Eine Beantragung von Betriebsprämie ist nicht möglich."),

	;

	private final String _text;

	TexteValidatorBetriebspraemie(String text) {
		_text = text;
	}

	@Override
	public String getText() {
		return _text;
	}

	@Override
	public String format(Object ... args) {
		return MessageFormat.format(getText(), args);
	}

}
