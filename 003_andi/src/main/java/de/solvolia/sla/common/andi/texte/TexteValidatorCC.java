/*
 * Holds the fixed German wording for validation messages about animal keeping, certification
 * systems and animal-welfare measures, with one enum constant per message. The private constructor
 * stores each text in a final field. getText returns that text unchanged, while format runs it
 * through MessageFormat. Umlauts are written as Unicode escapes, so the texts do not depend on the
 * source file's encoding.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorCC implements MessageEnum {
	CCValidator0("Spalte alle Tierhalter"),
	CCValidator1("Teilnahme an Zertifizierungssystemen"),
	CCValidator2("Spalte AUM BV2"),
	CCValidator3("Es muss mindestens bei einer Tierart eine Eingabe vorgenommen werden!"),
	CCValidator4("W\u00e4hlen Sie bitte ein Zertifizierungssystem aus!"),
	/**
	 * The apostrophes around Nein are quote characters to MessageFormat, so format returns the
	 * word without them while getText keeps them.
	 */
	CCValidator5("Es wurden Tiere erfasst aber die Auswahl ist 'Nein'!"), 
	CCValidator6("Es muss eine Eingabe f\u00fcr Pferde vorgenommen werden!"), 
	/**
	 * These two labels carry an HTML line-break tag, which both getText and format pass through as
	 * literal characters.
	 */
	CCValidator7a("ELER-Tierwohl<br>(Auszahlungsantrag)"), 
	CCValidator7b("ELER-Tierwohl<br>(Antragstellung)"),
	
	/**
	 * Constants 8, 10, 14 and 15 say the applicant takes part in a measure, while 9, 11, 12 and 13
	 * say the applicant wants to take part. Pick the constant by that wording, not by its number
	 * order.
	 */
	CCValidator8("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Legehennen (T1)\" teilnehmen. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
	CCValidator9("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Legehennen (T1)\" teilnehmen m\u00f6chten. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
			
	CCValidator10("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Mastschweinen (T2)\" teilnehmen. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
	CCValidator11("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Mastschweinen (T2)\" teilnehmen m\u00f6chten. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
			
	CCValidator12("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Sauenhaltung (T3)\" teilnehmen m\u00f6chten. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
	CCValidator13("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Ferkelaufzucht (T4)\" teilnehmen m\u00f6chten. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
			
	CCValidator14("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Sauenhaltung (T3)\" teilnehmen. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),
	CCValidator15("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an der Ma\u00dfnahme \"besonders tiergerechte Haltung von Ferkelaufzucht (T4)\" teilnehmen. "
			+ "Sie m\u00fcssen die entsprechenden Tierbest\u00e4nde unter 4. Tierhaltung angeben."),;

	private final String _text;

	private TexteValidatorCC(final String text) {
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
		// No text in this enum contains a {n} placeholder, so the arguments never show up in the
		// result. MessageFormat parses the pattern again on every call.
		return MessageFormat.format(getText(), args);
	}


}
