/*
 * Collects the fixed German texts for validating the additional applications as enum constants,
 * each wrapping one string. Some constants are short topic headings such as "Erstaufforstung", and
 * others are full messages. Several are sentence fragments with a leading or trailing space, which
 * read as a sentence only when joined around a measure name. getText hands the string back as
 * written, while format runs it through java.text.MessageFormat with the given arguments, which
 * can change texts that contain apostrophes.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.text.MessageFormat;

/**
 * Enum, enthaelt alle hard codierten Texte fuer Validierungen der Zusatzantraege.
 */
public enum TexteValidatorZusatzantraege implements MessageEnum {

	ZusatzantraegeValidator1("Kulturcodes"),
	ZusatzantraegeValidator2("Erschwernisausgleich"),

	ZusatzantraegeValidator4("Agrarumweltmaßnahmen - bestehende Verpflichtung"),
	ZusatzantraegeValidator5("Agrarumweltmaßnahmen - neue Verpflichtung"),
	ZusatzantraegeValidator6("Agrarumweltmaßnahmen"),
	ZusatzantraegeValidator7("Agrarumweltmaßnahmen - Bewirtschafterwechsel"),

	ZusatzantraegeValidator10("Sie haben erklärt, dass Sie die Förderung der Erstaufforstung beantragen. Die entsprechenden Flächen müssen in der Anlage 1a mit dem Kulturcode 564 codiert werden."),
	ZusatzantraegeValidator11("Sie haben erklärt, dass Sie Nutzhanf als Hauptkultur anbauen. Die entsprechenden Flächen müssen in der Anlage 1a mit dem Kulturcode 701 codiert werden."),

	ZusatzantraegeValidator15("Sie nehmen an der AUM-Maßnahme BV2 teil bzw. beabsichtigen dieses und müssen daher zwingend im Sammelantrag unter Teilziffer 9.1 bzw. unter Teilziffer 9.2 die Agrarumweltmaßnahme BV2 auswählen. Bitte prüfen Sie Ihre Angaben."),

	ZusatzantraegeValidator19("Sie müssen mindestens eine Agrarumweltmaßnahme auswählen, für welche Sie die Verpflichtungen übernehmen."),
	/**
	 * The text ends mid-sentence with a trailing space after "Agrarumweltmaßnahme", so a measure
	 * name appended directly is separated from that word by one space.
	 */
	ZusatzantraegeValidator20("Sie haben unter Teilziffer 9.2 mitgeteilt, dass Sie die Agrarumweltmaßnahme "),
	ZusatzantraegeValidator21("Sie haben unter Teilziffer 9.2 mitgeteilt, dass Sie die Agrarumweltmaßnahme BV2 übernommen haben. Sie müssen daher in Teilziffer 4 (Tierhaltung) die Frage, ob Sie an der AUM-Maßnahme BV2 teilnehmen mit 'Ja' beantworten."),

	ZusatzantraegeValidator22("Sie müssen mindestens eine Agrarumweltmaßnahme auswählen, welche Sie neu	beantragen."),
	/**
	 * The text is identical to ZusatzantraegeValidator29, so it opens the same unfinished sentence
	 * and needs a measure name and a closing fragment after it.
	 */
	ZusatzantraegeValidator23("Sie haben unter Teilziffer 9.1 mitgeteilt, dass Sie an der Agrarumweltmaßnahme "),
	/**
	 * The leading space lets the fragment follow a measure name directly. For example,
	 * ZusatzantraegeValidator23 + "BV2" + this text gives "…an der Agrarumweltmaßnahme BV2 neu
	 * teilnehmen möchten. …".
	 */
	ZusatzantraegeValidator24(" neu teilnehmen möchten. Sie müssen die entsprechenden Flächen in Anlage 2 mit einem 'N' oder 'B/N' kennzeichnen."),
	/**
	 * The text ends with a trailing space so that a measure name can follow.
	 * ZusatzantraegeValidator26, which starts with a space, completes the sentence.
	 */
	ZusatzantraegeValidator25("Sie haben in Anlage 2 eine Fläche mit 'N' bzw. 'B/N' bei der Fördermaßnahme "),
	ZusatzantraegeValidator26(" gekennzeichnet, ohne diese Maßnahme im Sammelantrag unter Teilziffer 9.1 - neue Maßnahmen ausgewählt zu haben. Bitte überprüfen Sie Ihre Angaben."),
	ZusatzantraegeValidator27("Sie haben unter Teilziffer 9.1 - neue Verpflichtungen mitgeteilt, dass Sie an der Agrarumweltmaßnahme BV2 teilnehmen. Sie müssen daher in Teilziffer 4 (Tierhaltung) die Frage, ob Sie an der AUM-Maßnahme BV2 teilnehmen mit 'Ja' beantworten."),

	ZusatzantraegeValidator28("Sie müssen mindestens eine Agrarumweltmaßnahme auswählen, welche Sie weiterhin beantragen oder \"Nein\" auswählen."),
	ZusatzantraegeValidator29("Sie haben unter Teilziffer 9.1 mitgeteilt, dass Sie an der Agrarumweltmaßnahme "),
	/**
	 * This closing fragment reads "…übernommen haben", whereas ZusatzantraegeValidator32 reads
	 * "…teilnehmen". Apart from that wording, the two texts are the same.
	 */
	ZusatzantraegeValidator31(" übernommen haben. Sie müssen die entsprechenden Flächen in Anlage 2 mit einem 'B' oder 'B/N' kennzeichnen."),
	ZusatzantraegeValidator32(" teilnehmen. Sie müssen die entsprechenden Flächen in Anlage 2 mit einem 'B' oder 'B/N' kennzeichnen."),
	/**
	 * The text ends with a trailing space before the measure name. ZusatzantraegeValidator34,
	 * which starts with a space, finishes the sentence.
	 */
	ZusatzantraegeValidator33("Sie haben in Anlage 2 angegeben, dass Sie an der bestehenden Maßnahme "),
	ZusatzantraegeValidator34(" teilnehmen. Sie müssen daher zwingend die entsprechende Maßnahme im Sammelantrag unter Teilziffer 9.1 - bestehende Maßnahmen oder unter Teilziffer 9.2 auswählen. Bitte überprüfen Sie Ihre Angaben."),

	ZusatzantraegeValidator35("Ausgleichszulage"),
	ZusatzantraegeValidator37("Rechtsform / Agrarumweltmaßnahmen"),
	ZusatzantraegeValidator38("Ihre Rechtsform wird als Sonstige Gebietskörperschaft geführt. Sie sind deshalb nicht berechtigt AUM-Anträge zu stellen. Bitte prüfen Sie Ihre Angaben unter Agrarumweltmaßnahmen."),
	ZusatzantraegeValidator39("kein Antrag auf Basisprämie, Agrarumweltmaßnahmmen oder Erstaufforstung"),
	ZusatzantraegeValidator40("Sie haben weder einen Antrag auf Basisprämie, Agrarumweltmaßnahmen, Tierwohlmaßnahmen oder Erstaufforstung gestellt. Eine Antragsabgabe ist nicht möglich. Bitte prüfen Sie Ihre Angaben!"),

	ZusatzantraegeValidator41("Basisprämie"),
	ZusatzantraegeValidator42("Sie haben angegeben, dass sich der Hauptsitz Ihres Betriebes außerhalb von Niedersachsen/Bremen befindet. Eine Beantragung von Basisprämie hat im Betriebssitzland zu erfolgen. In ANDI angegebene Flächen werden jedoch im Verwaltungsverfahren an Ihr Betriebssitzland übermittelt."),
	ZusatzantraegeValidator43("Sie haben erklärt, dass Sie sonstiger Landbewirtschafter ELER sind. Eine Beantragung von Basisprämie ist nicht möglich."),

	ZusatzantraegeValidator44("Erstaufforstung"),

	ZusatzantraegeValidator47("Auswahl ELER-Tierwohlmaßnahmen"),
	ZusatzantraegeValidator48("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an ELER-Tierwohlmaßnahmen teilnehmen. Sie müssen für mindestens eine der beiden Maßnahmen T1 und T2 \"Ja\" auswählen."),
	ZusatzantraegeValidator49("Sie haben unter Teilziffer 9.6 mitgeteilt, dass Sie an ELER-Tierwohlmaßnahmen teilnehmen möchten. Sie müssen für mindestens eine der Maßnahmen T1, T2, T3 oder T4 \"Ja\" auswählen."),

	ZusatzantraegeValidator50("Kleinerzeugerregelung"),
	/**
	 * The parentheses make JAHR - 1 a numeric subtraction before concatenation. Without them, "…in
	 * " + JAHR would form a String first, and subtracting 1 from a String does not compile.
	 */
	ZusatzantraegeValidator51("Sie haben erklärt, dass Sie in " + (RuntimeUtilsCommon.JAHR - 1) + " die Kleinerzeugerregelung beantragt haben. Gleichzeitig erklären Sie, dass Sie als Erbe eines Betriebsinhabers an der Kleinerzeugerregelung teilnehmen wollen. Bitte prüfen Sie Ihre Angaben."),
	/**
	 * Two earlier years are embedded, JAHR - 2 and then JAHR - 1, each computed numerically inside
	 * its own parentheses. The values are fixed when the enum constants are created.
	 */
	ZusatzantraegeValidator52("Sie haben " + (RuntimeUtilsCommon.JAHR - 2) + " bzw. " + (RuntimeUtilsCommon.JAHR - 1) + " die Teilnahme an der Kleinerzeugerregelung erklärt, daher muss entweder bei 6.5.1 oder 6.5.2 ein Eintrag erfolgen. Bitte überprüfen Sie Ihre Angaben."),
	ZusatzantraegeValidator53("Eine gleichzeitige Angabe von 6.5.1 und 6.5.2 ist nicht zulässig. Bitte überprüfen Sie Ihre Angaben."),
	ZusatzantraegeValidator54("Sie müssen entweder bei 6.5.1, 6.5.2 oder 6.5.3 einen Eintrag vornehmen. Bitte überprüfen Sie Ihre Angaben."),
	ZusatzantraegeValidator55("Es ist nur eine Angabe von 6.5.1, 6.5.2 oder 6.5.3 zulässig. Bitte überprüfen Sie Ihre Angaben."),

	// KUP (Kurzumtriebsplantagen)
	ZusatzantraegeValidatorKup("Kurzumtriebsplantagen"),
	ZusatzantraegeValidatorKupKeineAngaben("Sie haben keine Angaben zu Kurzumtriebsplantagen gemacht!") ,

    // Antrag auf Hanf ----------------------------------------------------------------------------------------------------------------------------
    ZusatzantraegeHanfTitel("Hanf"),
	ZusatzantraegeHanfMeldung("Sie haben im Sammelantrag unter Punkt 7.1 angegeben, dass Sie Hanf als Nebenkultur anbauen. Die entsprechenden Flächen müssen in Anlage 2 mit dem ÖVF Typ \"98 Hanf als Zwischenfrucht nicht ÖVF\" gekennzeichnet werden."),

	// Greeningpraemie - Pflanzenschutzmittel
	ZusatzantraegeGreeningTitel("Greeningprämie - Pflanzenschutzmittel"),
	ZusatzantraegeGreeningHinweis("Pflichtfeld darf nicht leer sein"),
	;

	
	/**
	 * Assigned once by the constructor and never changed; getText and format both read it.
	 */
	private final String _text;

	private TexteValidatorZusatzantraege(String text) {
		_text = text;
	}

	@Override
	public String getText() {
		return _text;
	}

	@Override
	public String format(Object... args) {
		// No text here contains braces, so args never show up in the result. MessageFormat treats
		// a pair of apostrophes as a quoted literal, so texts such as "mit 'Ja' beantworten" come
		// back from format as "mit Ja beantworten", while getText keeps the apostrophes.
		return MessageFormat.format(getText(), args);
	}
}
