/*
 * Defines the German labels, sentence fragments and error messages for validating field entries,
 * with one enum constant per text. The private constructor stores each text in a final field.
 * getText returns it unchanged, and format passes it to MessageFormat with the given arguments.
 * Several constants are fragments with leading or trailing spaces or parentheses, which read
 * correctly only when joined with values between them. One message embeds a limit taken from
 * RuntimeUtilsCommon.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.text.MessageFormat;

public enum TexteValidatorSchlag implements MessageEnum {
	/**
	 * Pieces 0 to 2 form a prefix. Joined with a running number 3 and a field number 12 between
	 * them, they give (Lfd. Nr.: 3 und Schlag-Nr.: 12) plus a trailing space before the actual
	 * message.
	 */
	SchlagValidator0("(Lfd. Nr.: "),
	SchlagValidator1(" und Schlag-Nr.: "),
	SchlagValidator2(") "),
	SchlagValidator3("Gr\u00f6\u00dfe"),
	SchlagValidator5("LE"),
	SchlagValidator6("Gr\u00fcnland Art / Jahr"),
	SchlagValidator7("Gr\u00f6\u00dfe Gr\u00fcnland"),
	SchlagValidator8("Schlag-Nr."),
	SchlagValidator9("Kulturcode"),
	SchlagValidator10("FLIK"),
	SchlagValidator11("Geometriebearbeitung"),
	SchlagValidator12("FLIK ("),
	SchlagValidator13("Pacht"),
	SchlagValidator14("Verp\u00e4chter Nr."),
	SchlagValidator16("Kulturcodes"),
	SchlagValidator17("Gr\u00fcnland"),
	SchlagValidator18("Gr\u00fcnlandfehler Anlage 8"),
	SchlagValidator19("AUM + 9.3 Erschwernisausgleich"),
	SchlagValidator20("AUM"),
	SchlagValidator26("Sie m\u00fcssen einen Kulturcode angeben."),
	SchlagValidator27("Kulturcode ungleich 997: Die Schlaggr\u00f6\u00dfe muss mindestens 0,0001 ha betragen."),
	
	SchlagValidator28("Sie haben auf dieser Fl\u00e4che im Vorjahr eine Zwischenfrucht bzw. Grasuntersaat\n"
			+ "als \u00d6VF angegeben, der Anbau einer Winterkultur im Folgejahr ist nicht zul\u00e4ssig."),
	
	SchlagValidator29("Sie m\u00fcssen einen FLIK erfassen oder die Zeile l\u00f6schen."),
	/**
	 * Constants 30 and 31 wrap a field number: putting 7 between them yields Die Schlag-Nr. 7 ist
	 * bereits in Benutzung, followed by the rest of the sentence.
	 */
	SchlagValidator30("Die Schlag-Nr. "),
	SchlagValidator31(" ist bereits in Benutzung. Bitte vergeben Sie eine andere Schlagnummer."),
	SchlagValidator32("Sie m\u00fcssen die Schlaggeometrie in der Grafik erg\u00e4nzen."),
	SchlagValidator33("Sie m\u00fcssen die Schlaggeometrie anpassen."),
	SchlagValidator34("Der FLIK wurde als fehlerhaft markiert. Es fehlen jedoch Angaben zum Fehler oder die Skizzierung des Feldblockfehlers."),
	/**
	 * 35 is the plural form and 36 the singular; both start with a space so they can follow a
	 * number or a list of numbers.
	 */
	SchlagValidator35(" fehlen in Anlage 4. Bitte l\u00f6schen Sie die Nummern aus der Spalte 'Pacht' oder erfassen Sie die entsprechenden Verp\u00e4chter in Anlage 4!"),
	SchlagValidator36(" fehlt in Anlage 4. Bitte l\u00f6schen Sie die Nummer aus der Spalte 'Pacht' oder erfassen Sie den entsprechenden Verp\u00e4chter in Anlage 4!"),
	/**
	 * Like 35, 36 and 64, this text has single quotes, which MessageFormat treats as quoting.
	 * format therefore returns Pacht ZA without the quotes, while getText keeps them.
	 */
	SchlagValidator37("Vorjahresdaten zu 'Pacht ZA' werden nur \u00fcbernommen, wenn bereits eine Gr\u00f6\u00dfe [ha] erfasst wurde."),
	SchlagValidator38("Eine erneute Beantragung des Kulturcode 955 oder 568 ist nicht m\u00f6glich. Verwenden Sie entweder die Kulturcodes 563 bzw. 567 oder l\u00f6schen Sie den Schlag."),
	/**
	 * 45 and 46 surround a culture code, so the code placed between them lands in the middle of
	 * one sentence.
	 */
	SchlagValidator45("Sie haben in Anlage 1a den Kulturcode "),
	SchlagValidator46(" vergeben, aber keinen Antrag auf Auszahlung zur F\u00f6rderung der Erstaufforstung gestellt."),

	SchlagValidator55("Sie m\u00fcssen alle Spalten auf Anlage 8 ausf\u00fcllen."),
	
	SchlagValidator56(
		"Sie haben in Anlage 1a angegeben, das Sie Landschaftselemente beantragen. Es fehlen jedoch Angaben in der Anlage 1b."),

	SchlagValidator60(
		"Die Summe der Fl\u00e4chengr\u00f6\u00dfe aller zu einem GFN-Schlag angegebenen Teilschl\u00e4ge darf nicht gr\u00f6\u00dfer sein als die Schlaggr\u00f6\u00dfe des GFN Schlages."),

	SchlagValidator64(
		"Sie haben eine als Dauerg\u00fcnland eingestufte Fl\u00e4che mit einem anderen Kulturcode als Dauergr\u00fcnland angegeben. Sie m\u00fcssen daher bei diesem Schlag in der Spalte 'Anlage 8' einen Haken setzen"),
	SchlagValidator66(
		"Die Vorjahresgeometrie \u00fcberlappt mit bereits bestehenden Schlaggeometrien oder liegt teilweise au\u00dferhalb des Feldblocks.\n"
				+ "Die Geometrie muss ge\u00e4ndert oder gel\u00f6scht werden.\n\n"
				+ "Bei innenliegenden Objekten (Feldblockinseln, Landschaftselemente) muss die Schlaggeometrie ebenfalls angepasst werden.\n\n"
				+ "Sobald ein St\u00fctzpunkt des Schlages \u00fcber die Funktion \"Bearbeiten einer GFN-Schlag-Geometrie\" verschoben wird, erfolgt eine\n"
				+ "automatische Anpassung der Geometrie an die Feldblock- bzw. Schlaggrenzen."),
	SchlagValidator67(
		"Sie haben Schl\u00e4ge in den Bundesl\u00e4ndern Nordrhein-Westfalen, Brandenburg/Berlin, Th\u00fcringen, "
				+ "Sachsen, Sachsen Anhalt, Hessen, Schleswig Holstein/Hamburg, Bayern oder Mecklenburg-Vorpommern "
				+ "beantragt und f\u00fcr mindestens einen Schlag bereits Geometrien digital erstellt. Es sind "
				+ "allerdings noch nicht alle Geometrien erstellt oder best\u00e4tigt worden. Alternativ "
				+ "m\u00fcssen alle digitalen Geometrien entfernt werden und die Abgabe als Papierkarten erfolgen."),
	/**
	 * Starts and ends with HTML line-break tags, so field numbers appended after it appear on
	 * their own line below the text of 67.
	 */
	SchlagValidator67a("<br>F\u00fcr folgende Schl\u00e4ge ist derzeit keine Schlaggeometrie vorhanden:<br>"),

	SchlagValidator68("Schlagbezeichnung"),
	/**
	 * The limit is concatenated when the enum constants are created. The message therefore shows
	 * the value MAX_VALUE_SCHLAGNR has at class initialisation and does not change afterwards.
	 */
	SchlagValidator69("Der Wert f\u00fcr die Schlagnummer darf nicht gr\u00f6\u00dfer sein als "
			+ RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR + "!"),
	SchlagValidator70("Fl\u00e4che \u00d6kobetrieb"),
	SchlagValidator71("Basispr\u00e4mie"),
	SchlagValidator72("Die Kennzeichnung \"Basispr\u00e4mie beantragen\" an einem Teilschlag ist nur m\u00f6glich, "
			+ "wenn auch Basispr\u00e4mie im Sammelantrag beantragt wurde."),
	SchlagValidator74("Sie haben in Anlage 1a angegeben, dass Sie f\u00fcr den Schlag keine Zahlungsanspr\u00fcche aktivieren. "
			+ "Alle Landschaftselemente auf diesem Schlag m\u00fcssen ebenfalls mit \"keine Aktivierung von Zahlungsanspr\u00fcchen "
			+ "(kAZA)\" gekennzeichnet werden. Bitte \u00fcberpr\u00fcfen Sie Ihre Eingabe."),
	
	/**
	 * The 99 m² threshold here, and the 49 m² in the two Vag messages, are wording only; no area
	 * is measured in this enum.
	 */
	SchlagValidator75("Die Gr\u00f6\u00dfe Gr\u00fcnland (des Vorjahres) weicht mehr als 99 m\u00b2 von der beantragten Fl\u00e4che ab. "
			+ "Sie m\u00fcssen bei diesem Schlag in der Spalte \"Anlage 8\" einen Haken setzen und auf dem Karteireiter zur "
			+ "Anlage 8 die weitergehenden Angaben ausf\u00fcllen."),
	
	SchlagValidatorFlaechentausch01(" - Fl\u00e4chentausch"),
	SchlagValidatorFlaechentausch02("Die Schlagnummer darf nicht leer sein."),
	
	SchlagValidatorFlaechentausch03("Registriernummer"), 
	SchlagValidatorFlaechentausch04("Die Registriernummer darf nicht leer sein."), 
	SchlagValidatorFlaechentausch05("Die Registriernummer muss numerisch bzw. nicht leer sein."), 
	/**
	 * The example in the text has twelve digits, including a leading zero; the length rule is
	 * stated here but not checked.
	 */
	SchlagValidatorFlaechentausch06("Die Registriernummer muss 12-stellig ohne Leerzeichen erfasst werden (Beispiel: 031234567890)"),
	/**
	 * 07 and 08 put the field number in parentheses: 4 between them reads Die Schlag-Nr. (4) ist
	 * bereits in Benutzung. Constants 30 and 31 leave the number bare.
	 */
	SchlagValidatorFlaechentausch07("Die Schlag-Nr. ("), 
	SchlagValidatorFlaechentausch08(") ist bereits in Benutzung. Bitte vergeben Sie eine andere Schlagnummer."),
	SchlagValidatorFlaechentausch09("Eine Angabe ist nur m\u00f6glich, wenn Sie f\u00fcr diesen Schlag \"Fl\u00e4chentausch\" aktivieren!"),
	SchlagValidatorFlaechentausch10("Tauschfl\u00e4che - Schlagnr."),

	/**
	 * The newline splits the hint into two lines, while the + only joins two literals at compile
	 * time.
	 */
	SchlagValidator591NoOevf("Sie haben Kulturcode 591 erfasst. Bitte beachten Sie ggf.\n" + 
	"die \u00d6VF-Kennzeichnung in Anlage 2."),
	
	/**
	 * Same wording as LeValidatorVagGroesse for landscape elements; each constant holds its own
	 * copy.
	 */
	SchlagValidatorVagGroesse("Die Vergr\u00f6\u00dferung einer einzelnen Antragsgeometrie um mehr als 49 m\u00b2 ist "
			+ "unzul\u00e4ssig. Bitte passen Sie die Geometrie entsprechend an!"),
	SchlagValidatorVagKeinVorgaenger("Die Antragsgeometrie wurde nicht im Erstantrag angegeben. Eine Neuerfassung ist im "
			+ "Rahmen der Vorab-Gegenkontrolle unzul\u00e4ssig! Bitte l\u00f6schen Sie den Schlag bzw. LE-Teilschlag."),

	SchlagValidatorAngabenLe("Es fehlen Angaben zum LE-Teilschlag. Bitte pr\u00fcfen Sie Ihre Angaben!"),
	
	SchlagValidatorGreeningbefreiung("Sie haben eine greeningbefreite Fl\u00e4che (Angabe gem. 6.1.3 in Anlage 1a) als \u00f6kologische Vorrangfl\u00e4che (\u00d6VF in Anlage 2)"
			+ " ausgewiesen. Da es sich bei \u00d6VF um eine Ma\u00dfnahme des Greenings handelt, stellt dies einen Widerspruch dar. Bitte korrigieren Sie Ihre Eingabe,"
			+ " indem Sie die Fl\u00e4che entweder als \u00d6VF ausweisen oder als greeningbefreit kennzeichnen und beantworten dementsprechend die Abfrage zu Punkt 6.1.3 im Sammelantrag."),
	
	/**
	 * As the last constant it closes the list with a semicolon, so a new constant needs a comma
	 * added here.
	 */
	SchlagValidatorTsErfassen("Bitte erfassen Sie zu diesem Schlag mindestens einen Teilschlag in Anlage 2.");

	private final String _text;

	private TexteValidatorSchlag(final String text) {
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
		// None of these texts holds a {n} placeholder, so the arguments never reach the result.
		// Apostrophes are still consumed as quotes, which changes the output of 35, 36, 37 and 64.
		return MessageFormat.format(getText(), args);
	}

}
