/*
 * Provides German labels and error texts for young-farmer questions, each kept in a final field by
 * the private constructor. getText returns the text and format hands it to MessageFormat.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorJunglandwirt implements MessageEnum {
	TextJunglandwirt00("Junglandwirt Person nat\u00fcrlich/juristisch"),
	TextJunglandwirt01("Sie m\u00fcssen eine Auswahl vornehmen!"),
	TextJunglandwirt02("Junglandwirt Nat\u00fcrliche Person erstmals/Zeitraum"),
	TextJunglandwirt04("Junglandwirt Juristische Person erstmals/Zeitraum"),
	TextJunglandwirt05("Junglandwirt nat\u00fcrlich Registriernummer vorhanden"), 
	TextJunglandwirt06("Junglandwirt Pr\u00e4mie"),
	/**
	 * No constant here has a {n} placeholder or an apostrophe, so format returns the same string
	 * as getText and ignores any arguments passed to it.
	 */
	TextJunglandwirt07("Die Registriernummer Ihres Betriebes kann nicht gleichzeitig die Registriernummer der "
			+ "nat\u00fcrlichen Person mit Betriebsleiterfunktion sein. Bitte \u00fcberpr\u00fcfen Sie Ihre Angaben.")
	;

	private final String _text;

	private TexteValidatorJunglandwirt(final String text) {
		_text = text;
	}
	
	
	/* (non-Javadoc)
	 * @see de.solvolia.sla.common.andi.texte.MessageEnum#getText()
	 */
	@Override
	public String getText() {
		return _text;
	}
	
	/* (non-Javadoc)
	 * @see de.solvolia.sla.common.andi.texte.MessageEnum#format(java.lang.Object[])
	 */
	@Override
	public String format(final Object... args) {
		return MessageFormat.format(getText(), args);
	}

}
