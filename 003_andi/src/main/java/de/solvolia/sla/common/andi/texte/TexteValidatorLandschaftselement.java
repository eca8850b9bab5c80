/*
 * Collects the German labels, text fragments and error messages for landscape-element checks. Each
 * constant stores its text once through the private constructor, and getText returns it unchanged.
 * format passes the text through MessageFormat, which leaves these texts as they are because none
 * holds a placeholder or an apostrophe.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorLandschaftselement implements MessageEnum {
	/**
	 * Constants 0 to 2 are pieces with deliberate leading and trailing spaces. Joined in order
	 * with a field number 5 and an element number 2 between them, they read (Schlag-Nr. 5 und Nr.
	 * LE 2) followed by a space.
	 */
	LandschaftselementValidator0 ("(Schlag-Nr. "),
	LandschaftselementValidator1 (" und Nr. LE "),
	LandschaftselementValidator2 (") "),
	LandschaftselementValidator3 ("Nr. LE"),
	LandschaftselementValidator4 ("Gr\u00f6\u00dfe des LE-Teilschlags"),
	LandschaftselementValidator5 ("Typ LE "),
	LandschaftselementValidator6 ("FLEK/Anlage 6"),
	LandschaftselementValidator8 ("FLEK ("),
	LandschaftselementValidator12("Das Landschaftselement wurde als fehlerhaft markiert. Es fehlen jedoch Angaben zum Fehler und/oder die Skizzierung des Landschaftselementefehlers."),
	LandschaftselementValidator13("Mindestens ein Feld muss gef\u00fcllt sein."),
	/**
	 * The 0,0001 ha minimum exists only as wording; this enum checks no size.
	 */
	LandschaftselementValidator14("Sie m\u00fcssen eine Mindestgr\u00f6\u00dfe von 0,0001 ha f\u00fcr das LE-Teilschlag angeben."),
	LandschaftselementValidator15("Es muss ein Typ LE gew\u00e4hlt werden! Bitte w\u00e4hlen Sie, falls noch nicht vorhanden, eine Fehlerart."),
	LandschaftselementValidator16("Die Nr-LE ist doppelt vergeben, bitte korrigieren Sie ihre Angaben!"),
	LandschaftselementValidator17("\u00d6VF"),
	LeSkizze("LE-Teilschlag-Geometrie"),
	LeSkizzeVorhanden("Sie m\u00fcssen die LE-Teilschlag-Geometrie in der Grafik erg\u00e4nzen."),
	LeSkizzeAnpassen("Sie m\u00fcssen die LE-Teilschlag-Geometrie anpassen."),
	
	
	LeFlaechentauschTitel("Fl\u00e4chentausch"),
	LeFlaechentauschText(
		"Sie haben in Anlage 1b eine Fl\u00e4chen in der Spalte \"Fl\u00e4chentausch\" gekennzeichnet, aber in Anlage 1a nicht den dazugeh\u00f6rigen Schlag mit dem Kennzeichen \"Fl\u00e4chentausch\" versehen. Bitte korrigieren Sie Ihre Angaben."),
	
	
	/**
	 * Same wording as SchlagValidatorVagGroesse in the field messages. The two are separate
	 * strings, so editing one does not change the other.
	 */
	LeValidatorVagGroesse("Die Vergr\u00f6\u00dferung einer einzelnen Antragsgeometrie um mehr als 49 m\u00b2 ist "
			+ "unzul\u00e4ssig. Bitte passen Sie die Geometrie entsprechend an!"),
	LeValidatorVagKeinVorgaenger("Es konnte kein Vorg\u00e4nger ermittelt werden. Neue Le-Teilschl\u00e4ge sind unzul\u00e4ssig!"),;

	private final String _text;

	private TexteValidatorLandschaftselement(final String text) {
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
