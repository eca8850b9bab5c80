/*
 * Holds the German user-facing texts for Anlage 1a: action labels, dialog titles, confirmation
 * prompts and validation messages about Schläge, FLIKs and Feldblöcke. Each constant stores one
 * string passed to the private constructor. getText returns that string unchanged, and format
 * passes it through MessageFormat.format. No text carries a {n} placeholder, so messages that show
 * a value are split into numbered fragments that end in an open parenthesis or start with a
 * closing one, and read as a whole only once joined with the value between them.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.text.MessageFormat;

public enum TexteAnlage1a implements MessageEnum {
	BEZEICHNER("Anlage 1a"),

	/**
	 * Short action labels with no embedded line breaks, unlike the dialog messages below.
	 */
	ACTIONTEXTNEUERSCHLAG("Neuer Schlag"),

	ACTIONTEXTTEILEN("Schlag teilen"),

	ACTIONTEXTVERLEGEN("In anderen FB verlegen"),

	ACTIONTEXTNEUERFELDBLOCK("Neuer Feldblock"),

	ACTIONTEXTCOLUMNS("Spalten ein-/ausblenden"),

	SCHLAGEINFUEGENKEINFLIK("Einfügen neuer Zeile nur bei vorhandenem FLIK möglich."),

	/**
	 * Prefix and suffix of one message. Joining 1, "Anlage 2, Anlage 6" and 2 reads "…weiteren
	 * Anlagen (Anlage 2, Anlage 6) markiert.", followed by the deletion warning on a new line.
	 */
	ZEILELOESCHENSCHLAGVERWENDET1("Der Schlag ist für die Verarbeitung in weiteren Anlagen ("),
	ZEILELOESCHENSCHLAGVERWENDET2(") markiert.\nDie Angaben in diesen Anlagen werden ebenfalls inkl. Geometrien gelöscht."),
	/**
	 * Line breaks are embedded as \n, so the line layout of each multi-line message is fixed by
	 * these strings.
	 */
	ZEILELOESCHENMELDUNG("Möchten Sie den Schlag löschen?\n\nACHTUNG:\nEine evtl. vorhandene Schlaggeometrie wird ebenfalls gelöscht!"),
	ZEILEVERLEGENMELDUNGTITEL("Schlag verlegen"),
	ZEILEVERLEGEN("Wollen Sie den Schlag in einen anderen Feldblock verlegen?\nDer ursprüngliche Schlag wird dabei deaktiviert und\ndie Geometrie gelöscht."),
    ZEILEHINZUFUEGENMELDUNGTITEL("Schlag hinzufügen"),
    ZEILEHINZUFUEGEN_VAG("Die Erfassung neuer Schläge ist in der Phase der Vorab-Gegenkontrolle nicht zulässig,\nda die Flächensumme aus der Erstabgabe nicht überschritten werden darf.\nFür die Meldung von neuen Schlägen nutzen Sie bitte grundsätzlich einen Änderungsantrag.\nIn Ausnahmefällen kann es jedoch erforderlich sein, Schläge neu zu erfassen, beispielsweise\nwenn vorhandene Schläge gelöscht und in einen anderen Feldblock verlagert werden müssen.\n\nSind Sie sicher, dass ein neuer Schlag erfasst werden soll?"),
    ZEILELOESCHENMELDUNGTITEL("Schlag löschen"),

    DIGIFLIKAUSSERHALBNI("Der Feldblock liegt außerhalb von Niedersachsen und Bremen,\nbzw. innerhalb eines der Bundesländer, in denen die Grafikbearbeitung\nnicht zur Verfügung steht.\nEine Bearbeitung der Geometrie ist somit nicht möglich."),
    DIGIFLIKERFASSEN("Vor der Erfassung einer Schlaggeometrie müssen Sie einen FLIK erfassen\noder über die Grafik zuweisen."),
    DIGISELEKTION("Bearbeitung einer Schlaggeometrie nur bei Selektion möglich."),

    FBFLIKVORHANDENMELDUNG("Es ist bereits ein FLIK erfasst. Soll der FLIK überschrieben werden?"),
    FBFLIKVORHANDENMELDUNGTITEL("FLIK zuweisen"),
    /**
     * VFLIKFEHLERTYPERFASST further down has the same wording with different line breaks, and only
     * this one ends in a newline. They are separate constants, so editing one leaves the other
     * unchanged.
     */
    FBGLEICHERFLIKVORHANDENMELDUNG  ("Der erfasste Feldblock ist bereits im GFN vorhanden.\nIhre Eingabe wird verworfen! Markieren Sie die Zeile\nmit dem betreffenden Feldblock im GFN und fügen Sie\nanschließend über den Button \"Neuer Schlag\" eine\nneue Zeile ein.\n"),

    FLAECHENTAUSCH_MELDUNG_LE("Bitte prüfen Sie auch in Anlage 1b die Vergabe des Kennzeichens\nFlächentausch zu dem/den dazugehörigen Landschaftselement/en."),
    /**
     * The example number has exactly 12 digits, matching the length the text demands. This enum
     * only states the rule and checks nothing.
     */
    FLAECHENTAUSCH_REGNR("Die Registriernummer muss 12-stellig ohne Leerzeichen\nerfasst werden (Beispiel: 031234567890)"),
    FLAECHENTAUSCH_REGNR_NUMERISCH("Die Registriernummer muss numerisch bzw. nicht leer sein.\nIhre Eingabe wird verworfen!"),

    /**
     * The 30-character limit here and the 25-character limit below exist only as wording in this
     * enum, so changing either limit means editing these strings by hand.
     */
    VSCHLAGBEZ("Die Eingabe für die Schlagbezeichnung ist zu lang.\nEs sind max. 30 Zeichen zulässig."),

    VTAUSCHFLAECHE_SCHLAGNR("Die Eingabe für die Tauschflächen Schlagnummer(n) ist zu lang.\nEs sind max. 25 Zeichen zulässig."),
    VTAUSCHFLAECHE_SCHLAGNR_LEER("Die Tauschflächen Schlagnummer darf nicht leer sein."),
    VTAUSCHFLAECHE_SYNTAX("Die Eingabe für die Tauschflächen Schlagnummer(n) enthielt ungültige\nZeichen (nur Ziffern, Komma und Leerzeichen sind zulässig).\nBitte prüfen Sie Ihre Angaben."),

    /**
     * The single apostrophe in the list of forbidden characters matters for format. MessageFormat
     * reads it as the start of a quoted section and removes it. getText keeps it.
     */
    VSCHLAGBEZSYNTAX("Die Eingabe für die Schlagbezeichnung enthielt ungültige Zeichen (nicht zulässig sind: \" ' % : ; ° ^),\ndiese wurden entfernt.\nBitte prüfen Sie Ihre Angaben."),

    VGRUENLANDFEHLERMELDUNG("Möchten Sie die Angaben zur Anlage 8 - fehlerhafter Grünlandstatus löschen?\nEventuell vorhandene Angaben in Anlage 8 werden ebenfalls gelöscht!"),
    VGRUENLANDFEHLERMELDUNGTITEL("Angaben zu Anlage 8 löschen"),
    /**
     * Either 1 or 2 is the start, followed by a value, 3, a second value and 4. For example, 1 +
     * "5,0" + 3 + "4,0" + 4 gives "Die Größe Grünland (5,0 ha) darf die Schlaggröße (4,0 ha) nicht
     * überschreiten." followed by the rejection lines. The unit " ha" comes from 3 and 4, so the
     * inserted values must not carry it.
     */
    VGRUENLANDGROESSE1("Die Größe Grünland ("),
    VGRUENLANDGROESSE2("Die beantragte Größe Grünland ("),
    VGRUENLANDGROESSE3(" ha) darf die Schlaggröße ("),
    VGRUENLANDGROESSE4(" ha) nicht überschreiten.\nBitte prüfen Sie Ihre Angaben.\nIhre Eingabe wird verworfen!"),

    VLEANLAGENMELDUNG("Möchten Sie die Angaben zu den Landschaftselementen des ausgewählten Schlages löschen?\nEventuell vorhandene Angaben in Anlage 1b bzw. in Anlage 6 inklusive Geometrien werden ebenfalls gelöscht!"),
    VLEANLAGENMELDUNG_VAG_NICHT_MOEGLICH("Dem Ursprungsschlag war kein LE-Teilschlag zugewiesen,\nein neuer LE-Teilschlag kann nicht hinzugefügt werden."),
    VLEANLAGENMELDUNG_OPTION_VAG("LE-Teilschlag zurückziehen"),
    VLEANLAGENMELDUNG_VAG("Wollen Sie den LE-Teilschlag des ausgewählten Schlages zurückziehen,\ndieser wird dann gelöscht."),

    KAZAVERZICHTTITEL("Angabe zu KaZa"),
    KEINEZUWEISUNGVERZICHTTITEL("Angabe zu Keine Zuweisung Zahlungsansprüche"),
    KAZAVERZICHTTEXT("Durch das Setzen des Hakens werden für diesen Schlag keine Zahlungsansprüche aktiviert,\nwollen Sie hierauf wirklich verzichten?"),
    VLEANLAGENMELDUNGTITEL("Angaben zum LE löschen"),

    /**
     * 'Bestätigen' and 'Abbrechen' are wrapped in single apostrophes. Through format,
     * MessageFormat treats each pair as quote marks and drops them, so only getText shows them.
     */
    VVJSKIZZEMELDUNG("Die Schlaggröße ist nicht identisch mit der Schlaggröße des Vorjahres - eine Übernahme der Geometrie ist nicht möglich.\n Achtung! Wenn Sie diese Meldung 'Bestätigen', wird die vorhandene Schlaggeometrie sowie die evtl. vorhandenen Geometrien bei den Agrarumweltmaßnahmen gelöscht.\n Wenn Sie den Vorgang 'Abbrechen' können Sie die vorhandene Geometrie bearbeiten.\n\n Zur Bearbeitung einer Geometrie gelangen Sie durch Doppelklick auf die Lupe."),

    VWASSERWINDEROSIONMELDUNG("Bitte drucken Sie Anlage 9 aus und ergänzen Sie die entsprechenden Angaben handschriftlich. Die Anlage 9 ist zusammen\nmit dem Datenbegleitschein bei Ihrer Dienststelle der Landwirtschaftskammer abzugeben.\nDie Anlage 9 können Sie über die obere Menüleiste unter Drucken -> weitere Vordrucke -> Anlage 9 aufrufen."),

    VFLIKFEHLERMELDUNG("Möchten Sie die Angaben zur Anlage 5 - fehlerhafte Feldblöcke löschen?\nEventuell vorhandene Angaben in Anlage 5 inklusive Geometrien werden ebenfalls gelöscht!\nDie GFN- und ggf. die Teilschlag-Geometrie wird an die Feldblockgrenzen angepasst."),
    VFLIKFEHLERRMELDUNGTITEL("Angaben zu Anlage 5 löschen"),
    VFLIKFEHLERTYPERFASST("Der erfasste Feldblock ist bereits im GFN vorhanden.\nIhre Eingabe wird verworfen!\nMarkieren Sie die Zeile mit dem betreffenden Feldblock im GFN und fügen Sie anschließend\nüber den Button \"Neuer Schlag\" eine neue Zeile ein."),
    VFLIKFEHLERGROESSESCHLAEGE("Das Kennzeichen für Anlage 5 kann nicht entfernt werden, da die Gesamtgröße aller Schläge\ndie Größe des Feldblocks überschreitet. Sie müssen zunächst die Größe der Schläge anpassen!"),
    VFLIKFEHLERFLIKDE("Die Zuständigkeit zur Pflege des Referenzsystems liegt beim jeweiligen Bundesland.\nBitte melden Sie Fehler an Feldblöcken außerhalb von Niedersachsen/Bremen an die zuständige Stelle."),
    VFLIKFEHLERKEINFLIK("Es wurde noch kein FLIK zugewiesen.\nIhre Eingabe wird verworfen!"),

    /**
     * Joined as 1 + total + 2 + Feldblock size + 3, for example "(12,5 ha) überschreitet die
     * Feldblockgröße (10,0 ha)!". Unlike the Grünland fragments, these contain no unit, so the
     * inserted values must supply it.
     */
    VGROESSESUMMEFBGROESSE1("Die Größe aller Schläge auf dem Feldblock ("),
    VGROESSESUMMEFBGROESSE2(") überschreitet die Feldblockgröße ("),
    VGROESSESUMMEFBGROESSE3(")!\nBitte überprüfen Sie Ihre Angaben.\nIhre Eingabe wird verworfen!"),
    /**
     * 1 and 2 are shared, and the ending decides the outcome the user reads. 3 says the input is
     * rejected, while 4 says the Feldblock size is taken over for the Schlag. 2 has the same
     * wording as VGROESSESUMMEFBGROESSE2, but the two are separate constants.
     */
    VGROESSEFBGROESSE1("Der beantragte Schlag ("),
    VGROESSEFBGROESSE2(") überschreitet die Feldblockgröße ("),
    VGROESSEFBGROESSE3(").\nBitte überprüfen Sie Ihre Angaben.\nIhre Eingabe wird verworfen!"),
    VGROESSEFBGROESSE4(").\nDie Feldblockgröße wird für den Schlag übernommen!"),
    /**
     * Same wording as VFLIKFEHLERKEINFLIK. Because they are separate constants, changing one does
     * not change the other.
     */
    VGROESSEKEINFLIK("Es wurde noch kein FLIK zugewiesen.\nIhre Eingabe wird verworfen!"),
    VGROESSENICHTVORHANDEN("Es ist keine Vorjahresgröße vorhanden."),

    /**
     * Prefix and suffix around the names of the Anlagen for which the Schlag is marked, in the
     * same pattern as ZEILELOESCHENSCHLAGVERWENDET1 and 2.
     */
    VFLIK1("Der Schlag ist für die weitere Verarbeitung ("),
    VFLIK2(") markiert und kann nicht geändert werden."),
    VFLIKBETRIEBSKARTE("Es wurde ein FLIK aus Niedersachsen / Bremen erfasst, zu dem kein Feldblock in der Betriebskarte vorhanden ist.\nBitte laden Sie den Umriss und das Luftbild des Feldblocks in die Grafik.\nDie entsprechende Funktion finden Sie in der oberen Menüleiste unter EXTRAS -> FELDBLÖCKE ... NACHLADEN."),

    /**
     * Each of the seven check texts names the part of the FLIK that failed and stops after an
     * opening parenthesis and apostrophe, ready for the offending value. Through format, that
     * trailing apostrophe is an unmatched quote, which MessageFormat closes at the end of the
     * pattern and drops, so only getText keeps it.
     */
    VFLIKCHECK1("Es wurde kein gültiger FLIK eingegeben (Lfd. Nr. '"),
    VFLIKCHECK2("Es wurde kein gültiger FLIK eingegeben (Gemarkung '"),
    VFLIKCHECK3("Es wurde kein gültiger FLIK eingegeben (Jahr '"),
    VFLIKCHECK4("Es wurde kein gültiger FLIK eingegeben (FLIK '"),
    VFLIKCHECK5("Es wurde kein gültiger FLIK eingegeben (Bundesland '"),
    VFLIKCHECK6("Es wurde kein gültiger FLIK eingegeben (Nation '"),
    VFLIKCHECK7("Es wurde kein gültiger FLIK eingegeben (Länge '"),
    VFLIKCHECK8("Der FLIK kann nicht gelöscht werden. Geben Sie einen gültigen FLIK ein oder löschen Sie den Schlag\nmit dem Button \"Zeile löschen\"!"),

    /**
     * Shared start for two outcomes. 2 follows when the number is already in use, and 3 when it
     * lies outside the allowed range, e.g. 1 + "0" + 3 gives "Die Schlag-Nr. (0) muss zwischen 1
     * und …".
     */
    VSCHLAGNR1("Die Schlag-Nr. ("),
    VSCHLAGNR2(") ist bereits in Benutzung. Ihre Eingabe wird verworfen!\nBitte vergeben Sie eine andere Schlagnummer."),
    /**
     * The upper bound is concatenated from RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR when this
     * constant is constructed, so the message states whatever that field holds rather than a
     * number typed here.
     */
    VSCHLAGNR3(") muss zwischen 1 und " + RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR + " sein.\nIhre Eingabe wird verworfen!"),
    VSCHLAGNR4("Das Ändern der Schlagnummer führt dazu, dass die Schlaggeometrie des Vorjahres\nnicht mehr übernommen werden kann bzw. eine bereits vorhandene Schlaggeometrie\ngelöscht wird.\n\nAchtung!\nWenn Sie diese Meldung \"Bestätigen\", werden die vorhandene Schlaggeometrie\nsowie ggf. vorhandene Geometrien bei den Teillandschaftselementen in Anlage 1b,\nbei den Teilschlägen in Anlage 2 sowie bei\nFeldblock- und Landschaftselementefehlern gelöscht.\n\nWenn Sie den Vorgang \"Abbrechen\" bleibt die ursprüngliche Schlagnummer\nbestehen."),
    VSCHLAGNR5("Schlagnummer ändern"),
    /**
     * 6 covers input that is non-numeric or empty and rejects it. 7 states only that the number
     * must not be empty.
     */
    VSCHLAGNR6("Die Schlag-Nr. muss numerisch bzw. nicht leer sein.\nIhre Eingabe wird verworfen!"),
    VSCHLAGNR7("Die Schlag-Nr. darf nicht leer sein!"),

    VKULTURCODEDGLANLAGE8("Sie haben eine als Dauergrünland eingestufte Fläche mit einem anderen Kulturcode als Dauergrünland angegeben.\nFlächen, die den Dauergrünlandstatus haben, dürfen nicht ohne Genehmigung in Acker umgewandelt werden. Flächen\nin FFH-Gebieten, die am 01.01.2015 Dauergrünlandstatus hatten, werden als umweltsensibles Dauergrünland\nbezeichnet und es gilt ein Umwandlungs- und zudem ein Pflugverbot. Sofern der angegebene Kulturcode zutreffend\nist, müssen Sie bei diesem Schlag in der Spalte \"Anlage 8\" einen Haken setzen und auf dem Karteireiter zur\nAnlage 8 die weitergehenden Angaben ausfüllen."),

    VSCHLAGKAZALE("Sie haben in Anlage 1a angegeben, dass Sie für den Schlag keine\nZahlungsansprüche aktivieren. Das Landschaftselement auf diesem\nSchlag muss auch mit \"keine Aktivierung von Zahlungsansprüchen (kAZA)\"\ngekennzeichnet werden.\nBitte überprüfen Sie Ihre Eingabe."),
    VANBAUARTINVALID("Sie haben eine ungültige Anbauart zum gewählten Kulturcode ausgewählt.\nIhre Angabe wird zurückgesetzt!"),
    VANBAUARTNOKULTURCODE("Sie haben noch keinen Kulturcode ausgewählt.\nIhre Angabe wird zurückgesetzt!"),

    ACHTUNG_SCHLAG_HAT_LE_ANGABEN_AN_ANLAGE_1B_INKL_GEOMETRIE_WERDEN_BEIM_TEILEN_GELOESCHT("Möchten Sie den Schlag teilen?\n\nACHTUNG:\nAn dem Schlag wurde das Kennzeichen LE gesetzt.\nDie Angaben in Anlage 1b werden inkl. Geometrie\nbeim Vorgang Teilen gelöscht.")
	;

    /**
     * Assigned once in the constructor and final, so each constant's text stays fixed for the
     * lifetime of the enum class.
     */
    private final String _text;

    /**
     * Runs once per constant during enum class initialisation, in declaration order. That is also
     * when the concatenation in VSCHLAGNR3 is evaluated.
     */
    private TexteAnlage1a(final String text) {
        _text = text;
    }

    @Override
    public String getText() {
        return _text;
    }

    /**
     * MessageFormat parses the text as a pattern on every call. With no {n} placeholders, any
     * arguments are ignored and single apostrophes are removed as quote marks. The output
     * therefore equals getText for every constant except those containing an apostrophe, namely
     * VSCHLAGBEZSYNTAX, VVJSKIZZEMELDUNG and VFLIKCHECK1 to 7.
     */
    @Override
    public String format(final Object... arg) {
        return MessageFormat.format(getText(), arg);
    }
}
