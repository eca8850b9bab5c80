/*
 * Holds the labels and error texts for validating the main and a differing bank account. Texts are
 * handed out as written by getText() or passed through MessageFormat by format().
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorBankverbindung implements MessageEnum {

	BankverbindungValidator0 ("Bankverbindung"),
	BankverbindungValidator1 ("abweichende Bankverbindung"),
	BankverbindungValidator2 ("Bitte geben Sie eine Bankverbindung an!"),
	BankverbindungValidator3 ("Bitte geben Sie eine abweichende Bankverbindung und Fördermaßnahmen an!"),
	BankverbindungValidator4 ("Es müssen Daten zur Bank erfasst werden!"),
	BankverbindungValidator6 ("Bitte wählen Sie Förderarten aus!"),
	BankverbindungValidator7 ("Für den abweichenden Kontoinhaber muss eine gültige Vollmacht/Vertretungsberechtigung vorliegen!"),
	/**
	 * The national IBAN layout adds up to 22 characters: DE (2) + check digits (2) + bank code (8)
	 * + account number (10). That is why BankverbindungValidator10 places the bank code at
	 * positions 5-12 and the account number at 13-22. The <br> breaks need an HTML-capable
	 * display.
	 */
	BankverbindungValidator9 ("Das Format der IBAN ist nicht korrekt!<br>Das Format für eine nationale IBAN ist wie folgt aufgebaut:<br>DEppbbbbbbbbkkkkkkkkkk<br>pp = zweistellige Prüfziffer<br>bbbbbbbb = die 8-stellige deutsche Bankleitzahl<br>kkkkkkkkkk = die 10-stellige Kontonummer"),
	BankverbindungValidator10 ("Der Aufbau der IBAN entspricht nicht der Kontoverbindung aus BLZ und Kontonummer.\nSie finden Ihre urspr. Kontoverbindung aus BLZ und Kontonummer an den IBAN-Positionen 5-12 (BLZ)\nund 13-22 (Kontonummer). Sollte sich Ihre IBAN an den Positionen 13-22 von Ihrer urspr.\nKontonummer unterscheiden, handelt es sich voraussichtlich um die IBAN eines Unterkontos\nzu Ihrer Kontonummer."), 
	/**
	 * The stated international rule gives a total length of 15 to 34 characters: two leading
	 * capitals plus 13 to 32 digits or capitals.
	 */
	BankverbindungValidator11 ("Das Format der IBAN ist nicht korrekt!<br>Eine internationale IBAN beginnt mit zwei Großbuchstaben gefolgt von mindestens 13 bis maximal 32 Zeichen bestehend aus Ziffern und Großbuchstaben!"),
	BankverbindungValidator12 ("Die beiden von Ihnen angegeben Bankverbindungen sind identisch.<br>Bitte ändern Sie Ihre Angaben."),
	BankverbindungValidator13 ("Sie haben zu einer ausländischen IBAN eine deutsche Kontonummer eingegeben. Diese Angaben sind nicht plausibel. Bitte korrigieren Sie Ihre Angaben."),
	;

	private final String _text;

	TexteValidatorBankverbindung(String text) {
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
