/*
 * Holds the section title and the validity message for Betriebsstätten. getText() returns a text
 * as written; format() passes it through MessageFormat, which leaves the escaped double quotes
 * literal.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorBetriebsstaetten implements MessageEnum {

	BS_TITEL ("Betriebsstätten"),
	BS_GUELTIGKEIT ("Die Angaben zur Betriebsstätte sind nicht plausibel. Sie müssen den Status zur \"Gültigkeit\" setzen."),
	;

	private final String _text;

	TexteValidatorBetriebsstaetten(String text) {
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
