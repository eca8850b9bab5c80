/*
 * Supplies the German texts for checks on members of a partnership entry. Each constant stores one
 * fixed message, which getText returns as is and format passes through MessageFormat.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

/**
 * Messages GbR Mitglied
 * 
 *
 */
public enum TexteValidatorGbrMitglied implements MessageEnum {
	MITGLIED("Mitglieder"),
	GUELTIGKEIT("Die Angaben zum Mitglied sind nicht plausibel. Sie m\u00fcssen den Status zur \"G\u00fcltigkeit\" "
			+ "setzen."),
	UNVOLLSTAENDIG("Die Angaben zum Mitglied sind nicht vollst\u00e4ndig!"),
	/**
	 * Embedded newline characters split this message into three lines wherever line breaks are
	 * honoured when it is shown.
	 */
	AKTEUR_DOPPELT("Ein Mitglied mit gleichem/r Namen/Bezeichnung wird mehrfach aufgef\u00fchrt.\n"
			+ "Bitte l\u00f6schen Sie dieses Mitglied aus der Liste mit der Funktion \"Spalte l\u00f6schen\"\n"
			+ "am Ende der Zeile oder \u00e4ndern Sie Ihre Angaben."),
	BESTEHEND_LOESCHEN("Bestehende Mitglieder k\u00f6nnen nicht gel\u00f6scht werden!\nNicht mehr bestehende Mitglieder "
			+ "kennzeichnen Sie bitte mit dem Status \"ung\u00fcltig\"."),
	/**
	 * The date bounds in these two messages exist only as wording; nothing in this enum compares
	 * dates.
	 */
	DATUM_NICHT_VOR_1950("Das Datum darf nicht vor dem \"01.01.1950\" liegen!"),
	DATUM_NICHT_NACH_2100("Das Datum darf nicht nach dem \"31.12.2100\" liegen!"),;

	private final String _text;

	private TexteValidatorGbrMitglied(final String text) {
		_text = text;
	}
	
	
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
