/*
 * Holds the fixed German texts for the payment-entitlement checks as enum constants, each wrapping
 * one string that getText returns as written and format uses as a java.text.MessageFormat pattern.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.text.MessageFormat;

public enum TexteValidatorZahlungsansprueche implements MessageEnum {

	ZahlungsanspruecheValidator1("Zuweisung von Zahlungsansprüchen"),
	ZahlungsanspruecheValidator2("Zahlungsansprüche in bestimmten Situationen"),
	ZahlungsanspruecheValidator3("Zahlungsansprüche aus der nationalen Reserve"),
	ZahlungsanspruecheValidator4("Sie haben unter 6.1 keine Basisprämie beantragt, wodurch eine Zuweisung von Zahlungsansprüchen unzulässig ist. Eine Zuweisung von Zahlungsansprüchen ist nur möglich, wenn Sie Basisprämie beantragen. Bitte prüfen Sie Ihre Angaben!"),
	ZahlungsanspruecheValidator5("Zahlungsansprüche außergewöhnliche Umstände/höhere Gewalt"),
	ZahlungsanspruecheValidator6("Sie haben im Sammelantrag unter \"Zuweisung von Zahlungsansprüchen\" bei Abfrage 5.3 angegeben, dass Sie die Voraussetzungen für außergewöhnliche Umstände/höhere Gewalt erfüllen, jedoch keinen Schlag in Anlage 1a in Spalte \"keine Zuweisung ZA\" gekennzeichnet. Bitte überprüfen Sie ihre Angaben."),
	ZahlungsanspruecheValidator7("Sie haben mindestens einen Schlag in Anlage 1a in Spalte \"keine Zuweisung ZA\" gekennzeichnet, jedoch im Sammelantrag unter \"Zuweisung von Zahlungsansprüchen\" bei Abfrage 5.3 keine Angabe gemacht, dass Sie die Voraussetzungen für außergewöhnliche Umstände/höhere Gewalt erfüllen. Bitte überprüfen Sie ihre Angaben."),
	ZahlungsanspruecheValidator8("Sie haben unter 5. Zuweisung von Zahlungsansprüchen keine Zahlungsansprüche beantragt, wodurch die Beantragung von Basisprämie unzulässig ist. Bitte prüfen Sie Ihre Angaben!"),
	/**
	 * The year is joined into the text when the enum constants are created, so it stays fixed text
	 * from then on and is not looked up again on each getText call.
	 */
	ZahlungsanspruecheValidator9("Sie haben unter 5.1.2 erklärt, dass Sie keine Junglandwirteprämie " + RuntimeUtilsCommon.JAHR + " beantragen möchten, bitte prüfen Sie Ihre Angaben"),
	ZahlungsanspruecheValidator10("Sie haben die Abfrage 5.1.2 ausgefüllt, es müssen zwingend Angaben unter 6.4 erfolgen."),
	ZahlungsanspruecheValidator11("Sie haben die Abfragen 5.1.1 und 5.1.2 ausgefüllt, es müssen zwingend Angaben unter 6.4 erfolgen."),

	;
	/**
	 * Set once by the constructor from the constant's argument; it is final, so a constant's text
	 * cannot change after class initialisation.
	 */
	private final String _text;

	private TexteValidatorZahlungsansprueche(String text) {
		_text = text;
	}

	@Override
	public String getText() {
		return _text;
	}

	@Override
	public String format(Object... args) {
		// MessageFormat replaces {0}, {1} and so on with args and treats apostrophes as quoting.
		// None of these texts contains braces or apostrophes, so format returns the same string as
		// getText whatever args are passed.
		return MessageFormat.format(getText(), args);
	}
}
