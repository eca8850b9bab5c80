/*
 * Holds the fixed German user texts (button captions, window titles, questions, and error and hint
 * messages) as enum constants, each wrapping one string that is built once when the enum class is
 * first initialized. Callers pick a constant and read it either through getText, which returns the
 * string exactly as stored, or through format, which passes it to MessageFormat to fill numbered
 * placeholders such as {0}. A few texts are assembled at initialization from
 * RuntimeUtilsCommon.JAHR and CommonUtilsCommon.getApplicationName(), so those values are read
 * once and frozen into the constants. Several constants are sentence fragments that only read
 * correctly once calling code joins them with values. Texts marked with <html>, <br> or <b> are
 * markup, while plain texts break lines with \n.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.text.MessageFormat;

/**
 * Callers refer to constants by name, and valueOf also resolves by name, never by text. Several
 * constants carry identical strings, so editing one text leaves its twin unchanged. For the same
 * reason, looking a constant up by its text cannot tell which twin was meant. Initialization runs
 * the constants in declaration order, so an exception while building any text stops the whole enum
 * from loading.
 */
public enum TexteAllgemein implements MessageEnum {
    /**
     * Short captions without placeholders or apostrophes, so getText and format return the same
     * string for each of them.
     */
    OK("OK"),
    LOESCHEN("Löschen"),
    ZURUECKZIEHEN("Schlag zurückziehen"),
    SCHLAG_ERFASSEN("Schlag erfassen"),
    SCHLAG_VERLEGEN("Schlag verlegen"),
    BESTAETIGEN("Bestätigen"),
    FORTSETZEN("Fortsetzen"),
    ABBRECHEN("Abbrechen"),
    ANTRAGSABGABE("Antragsabgabe"),
    ANTRAGSABGABE_VAG("Antragsabgabe (VAG)"),
    ACTIONTEXTZEILELOESCHEN("Zeile löschen"),
    LUFTBILDERLOESCHENALLEMELDUNG("Möchten Sie alle Luftbilder löschen?"),
    LUFTBILDER_WURDEN_KOPIERT("Die Luftbilder wurden kopiert."),
    LUFTBILDER_WURDEN_GELOESCHT("Die Luftbilder wurden gelöscht."),
    /**
     * {0} stands alone on the third line, after two \n breaks, so format(x) puts x on its own
     * line. With no argument, MessageFormat leaves the literal "{0}" in the output, and getText
     * always shows it literally.
     */
    QUELLVERZEICHNIS_ENTHAELT_KEINE_DATEIEN_ANGABEN_PRUEFEN("Das Quellverzeichnis enthält keine zu kopierenden Dateien!\nBitte prüfen Sie Ihre Angabe.\n{0}"),
    /**
     * Same layout as the previous constant: two fixed lines, then {0} on a line of its own, filled
     * only when the text is read through format.
     */
    QUELLVERZEICHNIS_EXISTIERT_NICHT("Das Quellverzeichnis existiert nicht!\nBitte prüfen Sie Ihre Angabe.\n{0}"),
    LUFTBILDERLOESCHENMELDUNG("Möchten Sie die Luftbilder zum ausgewählten Betrieb löschen?"),
    LUFTBILDERLOESCHENTITEL("Luftbilder löschen"),

    /**
     * Plain single-word labels. They contain no placeholders and no line breaks.
     */
    DATENVERZEICHNIS("Datenverzeichnis"),
    FELDPRUEFUNG("Feldprüfung"),
    INTERNETVERBINDUNG("Internetverbindung"),
    DOWNLOAD("Download"),
    REGISTRIERUNGSNUMMER("Registriernummer"),
    PASSWORT("Passwort"),
    /**
     * A fragment that ends with an open parenthesis, so the following value and one of the closing
     * fragments below complete the sentence, for example VGROESSE + value + VGROESSEWERT.
     */
    VGROESSE("Die Größe ("),
    /**
     * Closing fragment that starts with ")" to pair with VGROESSE. The range is written with a
     * decimal comma, and its lower bound 0,0000 allows zero. The text itself performs no check; it
     * only states the range.
     */
    VGROESSEWERT(") muss zwischen 0,0000 und 9999,9999 sein. Ihre Eingabe wird verworfen!"),
    /**
     * Same closing fragment as VGROESSEWERT, except that the lower bound is 0,0001, so the stated
     * range excludes zero.
     */
    VGROESSEWERTLE(") muss zwischen 0,0001 und 9999,9999 sein. Ihre Eingabe wird verworfen!"),
    /**
     * A third closing fragment for VGROESSE. Like the other two it starts with ")", here for input
     * that is not a number at all rather than a number out of range.
     */
    VGROESSEZAHL(") ist keine gültige Zahl. Ihre Eingabe wird verworfen!"),
    /**
     * The fragment starts with an apostrophe. getText returns it verbatim, but MessageFormat
     * treats a single quote as the start of quoted text, so reading it through format drops that
     * apostrophe.
     */
    VNICHTGUELTIG("' ist nicht gültig)!"),
    /**
     * FLIK_NICHT_NI and FLEK_NICHT_NI share the same hint and differ in the identifier word. Each
     * uses \n for the line breaks inside the hint.
     */
    FLIK_NICHT_NI("Es wurde kein gültiger FLIK eingegeben!\nHinweis: Flächen, die außerhalb von Niedersachsen/Bremen bewirtschaftet werden,\nsind im jeweiligen Bundesland zu melden."),
    FLEK_NICHT_NI("Es wurde kein gültiger FLEK eingegeben!\nHinweis: Flächen, die außerhalb von Niedersachsen/Bremen bewirtschaftet werden,\nsind im jeweiligen Bundesland zu melden"),
    BETRIEB_LADEN("Betrieb laden"),
    ANTRAGSTELLER("Antragsteller"),
    DRUCKEN("Drucken"),
    DRUCKSERVER("Druckserver"),
    FEHLERBERICHT("Fehlerbericht"),
    MELDUNGSFENSTER("Meldungsfenster"),
    /**
     * A yes/no question with no placeholder. The caller decides what a yes answer does.
     */
    SOLLEN_AENDERUNGEN_VERWORFEN_WERDEN("Möchten Sie die vorgenommenen Änderungen verwerfen?"),
    MELDUNGSFENSTERFLAECHEN("Meldungsfenster Flächenbearbeitung"),
    ZEILEEINFUEGENKEINESELEKTION("Einfügen neuer Zeile nur bei Selektion möglich."),
    ZEILELOESCHENKEINESELEKTION("Löschen einer Zeile nur bei Selektion möglich."),
    /**
     * Each ZEILENICHTLOESCHEN_VAG_* text explains why the only row with a given property cannot be
     * withdrawn in the VAG phase. The quoted terms use escaped \" so that the quotes appear in the
     * message.
     */
    ZEILENICHTLOESCHEN_VAG_MASSNAHME("Dies ist der einzige Schlag zu der von Ihnen beantragten AUM-Maßnahme, dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm eine Maßnahme zurückzuziehen verwenden Sie bitte einen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_OEKO("Dies ist der einzige Schlag mit einem Kennzeichen \"Fläche Ökobetrieb\", dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen verwenden Sie bitte\neinen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_FLAECHENTAUSCH("Dies ist der einzige Schlag mit einem Kennzeichen \"Flächentausch\", dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen verwenden Sie bitte\neinen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_GREENING("Dies ist der einzige Schlag mit einem Kennzeichen \"Angabe gem. 6.1.3\", dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen verwenden Sie bitte\neinen Änderungsantrag."),
    /**
     * The numbers named in the HANF, KUP and EA texts, and the type in HANFNEBEN, are fixed
     * literal text rather than placeholders. If the rule they describe changes, the strings must
     * be edited by hand.
     */
    ZEILENICHTLOESCHEN_VAG_HANF("Dies ist der einzige Schlag mit Kulturcode 701, dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen\nverwenden Sie bitte einen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_HANFNEBEN("Dies ist der einzige Schlag mit ÖVF Typ 98 Hanf als Zwischenfrucht nicht ÖVF, dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen verwenden Sie bitte einen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_KUP("Dies ist der einzige Schlag mit Kulturcode 841, dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen\nverwenden Sie bitte einen Änderungsantrag."),
    ZEILENICHTLOESCHEN_VAG_EA("Dies ist der einzige Schlag mit Kulturcode 564, dieser kann daher\nim Rahmen der Vorab-Gegenkontrolle nicht zurückgezogen werden.\nUm Änderungen hinsichtlich des Sammelantrags vorzunehmen\nverwenden Sie bitte einen Änderungsantrag."),

    /**
     * A pair of texts that differ only in naming a Schlag versus an LE-Teilschlag as already
     * withdrawn.
     */
    ZEILELOESCHEN_VAG_BEREITS_GELOESCHT("Der ausgewählte Schlag wurde bereits zurückgezogen."),
    ZEILELOESCHEN_VAG_BEREITS_GELOESCHT_LE("Der ausgewählte LE-Teilschlag wurde bereits zurückgezogen."),
    /**
     * Each ZEILEBEARBEITEN_VAG_* text refuses one follow-up action after a row was already split,
     * moved or deleted in the VAG phase. Each names a different prior action and a different
     * blocked action.
     */
    ZEILEBEARBEITEN_VAG_GETEILT("Der ausgewählte Schlag wurde im Rahmen der Vorab-Gegenkontrolle geteilt\nund kann nicht bearbeitet werden."),
    ZEILEBEARBEITEN_VAG_ERNEUT_TEILEN("Der ausgewählte Schlag wurde bereits im Rahmen der Vorab-Gegenkontrolle geteilt.\nEine weitere Teilung ist nicht möglich."),
    ZEILEBEARBEITEN_VAG_VERLEGEN("Der ausgewählte Schlag wurde bereits im Rahmen der Vorab-Gegenkontrolle geteilt.\nEin Verlegen in einen anderen Feldblock ist nicht möglich."),
    ZEILEBEARBEITEN_VAG_VERLEGEN_NACH_LOESCHEN("Der ausgewählte Schlag wurde bereits im Rahmen der Vorab-Gegenkontrolle gelöscht.\nEin Verlegen in einen anderen Feldblock ist nicht möglich."),
    ZEILEBEARBEITEN_VAG_TEILEN_NACH_VERLEGEN("Der ausgewählte Schlag wurde bereits im Rahmen der Vorab-Gegenkontrolle in einen anderen Feldblock verschoben.\nEine Teilung dieses Schlages ist nicht möglich"),
    ZEILELOESCHEN_VAG_GETEILT("Der ausgewählte Schlag wurde im Rahmen der Vorab-Gegenkontrolle geteilt\nund kann nicht gelöscht werden."),
    /**
     * The confirmation warns that withdrawing also removes all sub-rows and that the row cannot be
     * entered again afterwards. None of that is enforced here; the constant only holds the text.
     */
    ZEILELOESCHEN_VAG("Wollen Sie den Schlag zurückziehen, dieser wird dann inkl.\naller Teilschläge und Landschaftelemente gelöscht und kann anschließend nicht neu erfasst werden."),
    /**
     * An HTML version of the size-increase refusal, using <br> for line breaks and an anchor for
     * the web reference. VAG_PRUEFUNG_GESAMTGROESSE_MELDUNGSFENSTER on the next line holds the
     * same wording as plain text with \n, so a wording change has to be made in both.
     */
    VAG_PRUEFUNG_GESAMTGROESSE("<html>Antragsabgabe nicht möglich. Die Erhöhung der Gesamtantragsfläche um mehr als 99 m² ist nicht zulässig.<br>Für Flächenerhöhungen bzw. die Meldung von neuen Flächen nutzen Sie bitte einen Änderungsantrag.<br>Weitere Informationen finden Sie im Internet unter: <a href=\"#\">http://www.foerderportal.example</a></html>"),
    VAG_PRUEFUNG_GESAMTGROESSE_MELDUNGSFENSTER("Antragsabgabe nicht möglich. Die Erhöhung der Gesamtantragsfläche um mehr als 99 m² ist nicht zulässig.\nFür Flächenerhöhungen bzw. die Meldung von neuen Flächen nutzen Sie bitte einen Änderungsantrag.\nWeitere Informationen finden Sie im Internet unter: http://www.foerderportal.example"),
    /**
     * A short text with no placeholder.
     */
    VAG_PRUEFUNG_ABGABESCHLAG_NICHT_VORHANDEN("Abgabeschlag nicht vorhanden!!!"),
    /**
     * VVJSKIZZEMELDUNGTITEL is the title. The four VVJSKIZZE* texts that follow give the reasons a
     * previous-year geometry is refused, and each of them ends with the same discard notice after
     * a \n.
     */
    VVJSKIZZEMELDUNGTITEL("Vorjahresgeometrie bestätigen"),
    VVJSKIZZEGROESSE("Die Vorjahresgeometrie kann nur übernommen werden, wenn bereits eine Größe erfasst wurde.\nIhre Eingabe wird verworfen!"),
    VVJSKIZZEFLIKDENI("Die Vorjahresgeometrie kann nur für Niedersächsische Fliks übernommen werden.\nIhre Eingabe wird verworfen!"),
    VVJSKIZZEKEINEVORHANDEN("Es ist keine Vorjahresgeometrie vorhanden.\nIhre Eingabe wird verworfen!"),
    VVJSKIZZEBEREITSBEARBEITET("Die Geometrie wurde bereits bearbeitet.\nIhre Eingabe wird verworfen!"),
    /**
     * A success text for the Sammelantrag pages. FLAECHEN_BEARBEITUNG_ABGESCHLOSSEN further down
     * holds the counterpart for the Flächen pages.
     */
    SA_BEARBEITUNG_VOLLSTAENDIG("Die Bearbeitung aller Seiten des Sammelantrags ist vollständig\nund ohne weitere Fehler oder Hinweise."),
    /**
     * Fixed texts. The lower date bound "01.01.1800" in MITGLIED_DATUM_NICHT_VOR is literal and
     * not derived from any value.
     */
    SA_KEIN_GUELTIGES_DATUM("Kein gültiges Datum!"),
    MITGLIED_DATUM_NICHT_VOR("Das Datum darf nicht vor dem \"01.01.1800\" liegen!"),
    /**
     * RuntimeUtilsCommon.JAHR is concatenated through its string form. It is read once, when this
     * enum class is initialized, so a later change to JAHR does not alter this text. Because it is
     * the first constant to read JAHR, a null here would appear as the word "null" in the text.
     */
    MITGLIED_DATUM_NICHT_NACH("Das Datum darf nicht nach dem \"01.01." + RuntimeUtilsCommon.JAHR + "\" liegen!"),
    /**
     * The parentheses make the subtraction happen before the concatenation; without them the code
     * would subtract from a String and not compile. For JAHR = Y, the text names 01.01. of Y−5.
     * JAHR.longValue() throws a NullPointerException if JAHR is null, and that aborts loading of
     * the whole enum.
     */
    JUNGLANDWIRT_DATUM_NICHT_VOR("Das Datum der erstmaligen Niederlassung liegt vor \"01.01." + (RuntimeUtilsCommon.JAHR.longValue() - 5L) + "\", somit ist der Zeitraum von 5 Jahren überschritten. Bitte überprüfen Sie Ihre Angaben!"),
    /**
     * A plain question whose line breaks are fixed with \n. It has no placeholder.
     */
    UNTER_5_1_2_UND_6_4_MOECHTEN_SIE_AUF_ZAHLUNGEN_FUER_JUNGLANDWIRT_VERZICHTEN("Sie haben unter 5.1.2 angegeben, dass Sie die Voraussetzungen für die Gewährung der\nZahlung der Junglandwirte erfüllen, aber unter 6.4 die Zahlung für Junglandwirte\nnicht beantragt.\nWollen Sie hierauf wirklich verzichten?"),
    ABFRAGEN_3_3_UND_3_4_MIT_NEIN_ZU_BEANTWORTET_WOLLEN_SIE_AUF_DIE_DIREKTZAHLUNG_VERZICHTEN("Wenn Sie die Abfragen 3.3 und 3.4 beide mit \"Nein\" beantworten,\nhaben Sie kein Anrecht auf Direktzahlungen.\nBitte prüfen Sie Ihre Angaben."),
    /**
     * Uses the same Y−5 lower bound as JUNGLANDWIRT_DATUM_NICHT_VOR, with shorter wording.
     */
    JUNGLANDWIRT_JUR_DATUM_NICHT_VOR("Das Datum liegt vor \"01.01." + (RuntimeUtilsCommon.JAHR.longValue() - 5L) + "\", somit ist der Zeitraum von 5 Jahren überschritten. Bitte prüfen Sie Ihre Angaben zur Beantragung der Junglandwirteprämie!"),
    /**
     * Subtracting 1 names the last day of the year before JAHR. For JAHR = Y, the text reads
     * 31.12. of Y−1. JUNGLANDWIRT_DATUM_NICHT_NACH below uses the same bound.
     */
    JUNGLANDWIRT_JUR_DATUM_NICHT_NACH("Das Datum liegt nach dem \"31.12." + (RuntimeUtilsCommon.JAHR.longValue() - 1L) + "\" und ist somit ungültig. Bitte überprüfen Sie Ihre Angaben!"),
    JUNGLANDWIRT_DATUM_NICHT_NACH("Das Datum der erstmaligen Niederlassung liegt nach dem \"31.12." + (RuntimeUtilsCommon.JAHR.longValue() - 1L) + "\" und ist somit ungültig. Bitte prüfen Sie Ihre Angaben zur Beantragung der Junglandwirteprämie!"),
    /**
     * Starts with \n and has no content of its own before it, so it only works as a suffix
     * appended after another message.
     */
    EINGABE_VERWERFEN("\nIhre Eingabe wird verworfen!"),
    SCHLAGNUMMER_ZU_GROSS_("Die Schlagnummer ist zu groß und der Schlag\nkann nicht geteilt werden!"),
    /**
     * Three title texts that differ only in the kind of row being split.
     */
    SCHLAG_TEILEN("Schlag teilen"),
    TEILSCHLAG_TEILEN("Teilschlag teilen"),
    LE_TEILSCHLAG_TEILEN("LE-Teilschlag teilen"),
    SCHLAGNUMMER_ZU_GROSS_SCHLAG_NICHT_TEILBAR("Die Schlagnummer ist zu groß und der Schlag\nkann nicht geteilt werden!"),
    /**
     * Both texts ask the user to check their input. They differ in whether the source geometry is
     * unconfirmed or absent.
     */
    DIE_GEOMETRIE_ZUM_QUELLOBJEKT_NICHT_BESTAETIGT("Die Geometrie zum Quellobjekt wurde noch nicht bestätigt.\nBitte prüfen Sie ihre Angaben!"),
    KEINE_GEOMETRIE_ZUM_QUELLOBJEKT_VORHANDEN("Es ist keine Geometrie zum Quellobjekt vorhanden.\nBitte prüfen Sie ihre Angaben!"),
    PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS("Es gab ein Problem bei der Ausführung des Werkzeugs."),
    FEHLER_BEIM_SPEICHERN_DER_DATEN("Es ist Fehler beim Speichern der Daten aufgetreten.\nBitte prüfen Sie ihre Angaben!"),
    FEHLER_BEIM_HINZUFUEGEN_DER_MASSNAHMEN("Es ist ein Fehler beim Hinzufügen der Maßnahmen aufgetreten!\nBitte prüfen Sie ihre Daten und speichern erneut."),
    DER_HINWEISGEOMETRIE_KANN_NICHT_ZUGEORDET_WERDEN("Die Hinweisgeometrie kann nicht eindeutig zugeordnet werden!"),
    DAS_MELDUNGSFENSTER_IST_BEREITS_GEOEFFNET("Das Meldungsfenster ist bereits geöffnet!"),
    FEHLER_BEI_DER_ERZEUGUNG_DES_KONTROLLAUSDRUCKS("Bei der Erzeugung des Kontrollausdrucks ist ein Fehler aufgetreten!\nBitte prüfen Sie Ihre Angaben und versuchen es erneut!"),
    FEHLER_BEIM_ERZEUGEN_DES_DATENBEGLEITSCHEINS_ANDI_NEUSTARTEN_ALLE_PDF_DATEIEN_SCHLIESSEN("Es ist ein unerwarteter Fehler beim Erzeugen des Datenbegleitscheins aufgetreten.\nBitte beenden Sie alle Andi Instanzen und schließen Sie alle geöffneten PDF Dokumente\nund führen Sie danach eine neue Antragsabgabe durch."),
    FEHLER_BEIM_ERZEUGEN_DES_DATENBEGLEITSCHEINS_TITLE("Fehler beim Erzeugen des Datenbegleitscheins"),

    /**
     * The single placeholder sits mid-sentence. For example, format("Anlage 1a") gives "Zur Anlage
     * 1a sind keine Daten vorhanden!".
     */
    ZUR_ANLAGE_KEINE_DATEN_VORHANDEN("Zur {0} sind keine Daten vorhanden!"),
    ES_LIEGEN_KEINE_WEITEREN_MELDUNGEN_VOR("Es liegen keine weiteren Meldungen mehr vor!"),
    EINTRAG_ZUM_KORRIGIEREN_LOESCHEN_SELEKTIEREN("Eintrag zum Korrigieren/Löschen selektiern."),
    ZEIGT_DEN_STATUS_ZUM_KORRIGIEREN_DES_GRAFIKOBJEKTS("Zeigt den Status an, ob das Grafikobjekt zum Eintrag korrigiert werden kann."),
    ZEIGT_DEN_STATUS_ZUM_LOESCHEN_DES_GRAFIKOBJEKTS("Zeigt den Status an, ob das Grafikobjekt zum Eintrag gelöscht werden kann."),
    DOWNLOAD_KEINE_REFERENZEN_ZUR_SUCHANFRAGE("Es konnten keine Referenzflächen zur Suchanfrage gefunden werden!"),
    DOWNLOAD_FEHLER_BEIM_FEHLERPROTOKOLL_AUSWERTEN("Beim Auswerten des Fehlerprotokolls sind Fehler aufgetreten!"),
    DOWNLOAD_FEHLER_BEIM_REFERENZDATEN_FINDEN("Es ist ein Fehler beim Referenzdaten finden aufgetreten!"),
    /**
     * The fragments carry their own spacing: 1A ends with a space and 1B starts with one, so a
     * name can be placed directly between them. Fragment 2 starts with a colon and so follows a
     * field name.
     */
    SA_TIERE_MELDUNG_1A("Die Anzahl "),
    SA_TIERE_MELDUNG_1B(" muss ganzzahlig sein."),
    SA_TIERE_MELDUNG_2(": die maximale Anzahl von Zeichen ist auf 7 begrenzt."),
    /**
     * Unlike 1A and 1B, fragments 3A and 4A have no trailing space and 3B and 4B no leading space,
     * so code that joins them must insert the separators. 3B ends with a space.
     */
    SA_TIERE_MELDUNG_3A("Die Gesamtzahl der Tiere"),
    SA_TIERE_MELDUNG_3B("darf nicht kleiner sein als Anzahl Tiere AUM BV2 "),
    SA_TIERE_MELDUNG_4A("Die Anzahl Tiere AUM BV2"),
    SA_TIERE_MELDUNG_4B("darf nicht größer sein als die Gesamtzahl der Tiere"),
    /**
     * Three pieces around two inserted values: a field name between A and B, and a character limit
     * between B and C. None of the pieces carries spaces at its edges.
     */
    PLAUSI_STRING_LENGTH_A("Die Länge des Feldes"),
    PLAUSI_STRING_LENGTH_B("ist auf"),
    PLAUSI_STRING_LENGTH_C("Zeichen begrenzt.\nIhre Eingabe war zu lang und wird daher automatisch gekürzt.\nBitte korrigieren Sie Ihre Eingabe, falls notwendig!"),
    /**
     * Fragment 2A is followed by the type value and then 2B. The 0,2000 ha limit in 2B is fixed
     * text.
     */
    PLAUSI_GROESSE_TYP_LE_2A("Die Größe des LE-Teilschlags muss bei Typ"),
    PLAUSI_GROESSE_TYP_LE_2B("max. 0,2000 ha betragen!"),
    /**
     * Parts 1 and 2 enclose a field-block value. Parts 3 and 4 are standalone openings or
     * messages; none of them contains a placeholder.
     */
    PLAUSI_CHECK_SCHLAG_SIZE_1("Die Größe aller Schläge auf dem Feldblock"),
    PLAUSI_CHECK_SCHLAG_SIZE_2("überschreitet die Feldblockgröße"),
    PLAUSI_CHECK_SCHLAG_SIZE_3("Der beantragte Schlag"),
    PLAUSI_CHECK_SCHLAG_SIZE_4("Es wurde noch kein FLIK zugewiesen."),
    /**
     * Two \n in a row create an empty line before the request. The menu item name is quoted with
     * escaped quotes.
     */
    GRAFIKSCHLUESSEL_ABGLEICH("Es gibt Unstimmigkeiten bei den Geometrien.\n\nBitte übermitteln Sie die Logging-Datei gegebenenfalls über\nden Menüpunkt \"Fehlerbericht senden\" an die Hotline."),
    /**
     * 1A and 1B enclose the entered value, while 2 follows it directly. 3A and 3B enclose the list
     * limit, and 4 to 6 stand alone.
     */
    FB_DOWNLOAD_1A("Der eingegeben FLIK"),
    FB_DOWNLOAD_1B("ist in der Liste bereits vorhanden!"),
    FB_DOWNLOAD_2("ist nicht korrekt!"),
    FB_DOWNLOAD_3A("Die Liste der FLIK ist auf"),
    FB_DOWNLOAD_3B("Einträge begrenzt!"),
    FB_DOWNLOAD_4("Es wurden ungültige Einträge aus der Liste entfernt"),
    FB_DOWNLOAD_5("Aus der Zwischenablage konnten keine Daten eingefügt werden!"),
    FB_DOWNLOAD_6("Die Antragsdaten konnten nicht ermittelt werden!"),
    /**
     * One placeholder for the identifier. A number passed as the argument is formatted by
     * MessageFormat with locale grouping, so pass the identifier as a string to keep it exactly as
     * entered.
     */
    FB_DOWNLOAD_FUER_FLICK_ERFOLGREICH("Download für FLIK {0} erfolgreich!"),
    /**
     * Despite its name, this text reports an unsuccessful download. It takes five arguments: {1}
     * is placed after "Feldblock", and {0}, {2}, {3} and {4} sit at the start, before each dash
     * item and at the end. Any of them not supplied appears as literal "{n}".
     */
    FB_DOWNLOAD_FUER_FELDBLICK_ERFOLGREICH("{0}Der Download für den Feldblock {1} war nicht erfolgreich. Das kann folgende Ursachen haben:{2}- Der Feldblock existiert nicht.{3}- Die Eingabe ist fehlerhaft erfolgt.{4}"),
    FB_GRAFIKDATEN_WURDEN_AKTUALISIERT("Die Grafikdaten werden aktualisiert..."),
    FB_GRAFIKDATEN_WURDEN_NICHT_AKTUALISIERT("Die Grafikdaten wurden nicht aktualisiert!"),
    FB_GRAFIKDATEN_SIND_IN_ORDNUNG("Die Grafikdaten sind in Ordnung!"),
    FB_GRAFIK_PRUEFEN("Grafikdaten prüfen"),
    /**
     * The FB_GRAFIK texts use <b> and <br> markup without an <html> wrapper, and each takes one
     * object id as {0}. This text and
     * FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_EINTRAG_AUS_ANTRAGSDATEN_LOEASCHEN_SCHLAG hold identical
     * strings.
     */
    FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID-Schlag: {0})"),
    FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_EINTRAG_AUS_ANTRAGSDATEN_LOEASCHEN_SCHLAG("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID-Schlag: {0})"),
    /**
     * This one says the key "kann" be deleted and puts {0} after a colon.
     * FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN says "muss" and puts
     * {0} in parentheses, so the two are not interchangeable.
     */
    FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_DER_OBJECT_ID_LOESCHEN("<b>Ohne Referenz im Textteil</b><br>Der Schlüssel zur Object-ID kann aus der DB gelöscht werden: {0}"),
    FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_ANTRAGSDATEN_LOESCHEN_TEILSCHLAG("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID-Teilschlag: {0})"),
    FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN("<b>Ohne Referenz im Textteil</b><br>Der Schlüssel zur Object-ID muss aus der DB gelöscht werden!<br>(Object-ID: {0})"),
    FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_DEN_ANTRAGSDATEN_LOESCHEN_FLIK("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID FLIK-Fehler: {0})"),
    FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_DEN_ANTRAGSDATEN_LOESCHEN_FLEK("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID-FLEK: {0})"),
    FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_ANTRAGSDATEN_LOESCHEN_LE_TEILSCHLAG("<b>Ohne Referenz in der Schnittstelle</b><br>Der Eintrag muss aus den Antragsdaten gelöscht werden!<br>(Object-ID-LeTeilschlag: {0})"),
    FB_GRAFIK_QUELLOBJEKT_IN_DEN_GRAFIKDATEN_NICHT_ZUZUORDNEN("Das Quellobjekt kann in den Grafikdaten nicht zugeordnet werden.\nBitte prüfen Sie ihre Angaben!"),
    /**
     * A plain text with \n, unlike its HTML neighbours. It has no placeholder.
     */
    FB_GRAFIK_NR_LE_ZU_GROSS_UND_LE_TEILSCHLAG_NICHT_TEILBAR("Die Nr.-LE ist zu groß und der LE-Teilschlag\nkann nicht geteilt werden!"),
    FB_GRAFIK_MELDUNGEN_ZU_FEHLERHAFTEN_GRAFIKOBJEKTEN("Meldungen zu fehlerhaften Grafikobjekten: "),

    /**
     * A long and a short variant of the same no-connection message. Only the long one adds the
     * instruction after an empty line.
     */
    KEINE_INTERNETVERBINDUNG("Es ist keine Internetverbindung verfügbar!\n\nBitte stellen Sie eine Verbindung zum Internet her und starten den Download erneut."),
    KEINE_INTERNETVERBINDUNG_KURZ("Es ist keine Internetverbindung verfügbar!"),
    /**
     * Both download-failure texts share the same second paragraph. They differ in naming the
     * update file or the graphics data.
     */
    UPDATE_DOWNLOAD_FEHLER("Es ist ein Fehler beim Herunterladen der Updatedatei aufgetreten!\n\n Bitte wiederholen Sie den Vorgang oder wenden sich an den Support."),
    ANTRAGSTELLER_DOWNLOAD_FEHLER_BEIM_HERUNTERLADEN_DER_GRAFIKDATEN("Es ist ein Fehler beim Herunterladen der Grafikdaten aufgetreten!\n\n Bitte wiederholen Sie den Vorgang oder wenden sich an den Support."),
    /**
     * Ends with a colon and no trailing space, so code that appends the file name supplies the
     * separator.
     */
    ANTRAGSTELLER_DATEI_ERFOLGREICH_GELADEN("Datei erfolgreich heruntergeladen:"),

    PASSWORT_FALSCH("Das eingegebene Passwort ist falsch!"),
    INTERNETVERBINDUNG_HERSTELLEN("Sie müssen erst eine Internetverbindung herstellen!"),
    NEUANTRAG_REGNR("Sie müssen erst eine gültige Registriernummer eingeben!"),
    /**
     * The \n breaks, including one empty line, lay out the message and the choice between OK and
     * cancel.
     */
    ZID_ANMELDUNG("Es ist keine Internetverbindung für die ZID-Anmeldung verfügbar!\n\nBitte stellen Sie eine Verbindung zum Internet her und\ndrücken Sie auf Ok oder brechen Sie den Vorgang ab."),

    FLAECHEN_BEARBEITUNG_ABGESCHLOSSEN("Die Bearbeitung aller Anlagen ist vollständig\nund ohne weitere Fehler oder Hinweise."),
    /**
     * 1A ("Die") and 1B enclose the name of the attachment. 1B then continues over several lines
     * using \n.
     */
    FLAECHEN_ANLAGE_FEHLERFREI_1A("Die"),
    FLAECHEN_ANLAGE_FEHLERFREI_1B("ist fehlerfrei.\nOffene Meldungen erhalten Sie über die Schaltfläche\n\"Übergreifende Fehlerprüfung\"."),
    MANDANT_BETRIEB_LADEN_VAG("Der Betrieb enthält keine Abgabedaten und kann\nfür die VAG-Version nicht genutzt werden!\nSofern Ihr Betrieb zur VAG-Phase zugelassen ist, laden\nSie sich bitte die gültigen Abgabedaten herunter.\n\nNähere Informationen finden Sie in der Hilfe unter\ndem Punkt \"Antragsdaten Download\"."),
    MANDANT_KEIN_BETRIEB("Es wurde kein Betrieb ausgewählt!"),
    MANDANT_BETRIEB_LADEN("Der Betrieb konnte nicht geladen werden!\n\nBitte überprüfen Sie die Logging-Datei."),
    /**
     * MANDANT_VERZEICHNIS_1 is the opening part, to be followed by a directory and then one of the
     * endings 2 to 5, each of which names a different problem with that directory.
     */
    MANDANT_VERZEICHNIS_1("Das gewählte Verzeichnis"),
    MANDANT_VERZEICHNIS_2("enthält keine Antragsdatenverzeichnisse!"),
    MANDANT_VERZEICHNIS_3("ist kein gültiges Datenverzeichnis!"),
    MANDANT_VERZEICHNIS_4("enthält keine Antragsdaten!"),
    MANDANT_VERZEICHNIS_5("enthält keine Verzeichnisse für die allgemeinen Daten!"),
    /**
     * Ends with the word for application year and no value, so calling code appends the year after
     * it.
     */
    MANDANT_ANTRAGSJAHR("Ihre Antragsdaten stammen aus dem falschen Antragsjahr.\nBitte ersetzen Sie diese durch die Daten aus dem Antragsjahr"),
    /**
     * Both Luftbild source texts end with {0} on its own line, after two fixed lines.
     */
    MANDANT_QUELLVERZEICHNIG_ENTHAELT_KEINE_LUFTBILDER("Das Quellverzeichnis für die Luftbilder enthält keine zu kopierenden Dateien!\nDie Bilder zum Antragsteller werden nicht geladen.\n{0}"),
    MANDANT_QUELLVERZEICHNIG_FUER_DIE_LUFTBILDER_NICHT_VORHANDEN("Das Quellverzeichnis für die Luftbilder ist nicht vorhanden!\nDie Bilder zum Antragsteller werden nicht geladen.\n{0}"),
    /**
     * HTML text in which {0} is followed by a fixed ".pdf", so the argument is the name without
     * extension. The placeholder is wrapped in bold escaped quotes.
     */
    MANDANT_DIE_DATEI_EXISTIERT_BEREITS_MOCHTEN_SIE_DIESE_UEBERSCHREIBEN("<html>Die Datei <b>\"{0}.pdf\"</b> existiert bereits, möchten Sie diese überschreiben<br>(andernfalls wird die bestehende Datei angezeigt)?<br><br><b>Hinweis</b><br>Beim Überschreiben der Datei achten Sie bitte darauf, dass die Datei nicht mehr geöffnet ist!</html>"),
    MANDANT_MOECHTEN_SIE_DIE_ANGABEN_ZUM_GEBURTSDATUM_GEBURTSORT_VERWERFEN("Möchten Sie Ihre Angaben zu Geburtsdatum und\nGeburtsort dieses Mitglieds verwerfen?"),
    MANDANTEN_STATUS_DES_MITGLIEDES_AUF_GUELTIG_SETZEN("Um dieses Mitglied bearbeiten zu können, müssen Sie zuerst den Status auf \"gültig\" setzen."),
    MANDANTEN_STATUS_DER_VOLLMACHT_AUF_GUELTIG_SETZEN("Um diese Vollmacht bearbeiten zu können, müssen Sie zuerst den Status auf \"gültig\" setzen."),
    /**
     * {0} names the applicant inside the question. The text ends with two \n, so whatever follows
     * it in a dialog starts after an empty line.
     */
    MANDANTEN_ANTRAGSTELLER_BEREITS_VORHANDEN_SOLL_ER_ERSETZT_WERDEN("Der Antragsteller: {0} ist bereits vorhanden, möchten Sie diesen ersetzen?\n\nAchtung! Alle bereits erfassten Daten werden jetzt gelöscht.\n\n"),
    /**
     * Plain multi-line text with blank-line separation. The reset it announces is carried out
     * elsewhere.
     */
    MANDANT_MPR_ERROR("Bei der Initialisierung des GIS-Systems wurde ein Fehler festgestellt.\nMöglicherweise ist die Projektdatei beschädigt.\n\nDie Projektdatei wird zurückgesetzt und es wird versucht den Vorgang fortzusetzen!"),

    VOLLMACHT_ANGABEN_VERWERFEN("Möchten Sie die Adressangaben zu dieser Vollmacht verwerfen?"),
    ZURUECKSETZEN_DER_PROJEKTDATEI_NICHT_MOEGLICH("Das Zurücksetzen der Projektdatei führt nicht zum Erfolg\nund ANDI muss beendet werden!\n\nBitte wenden Sie sich an den Support!"),
    /**
     * A single placeholder for the directory path, placed mid-sentence.
     */
    DAS_VERZEICHNIS_KANN_NICHT_GELOESCHT_WERDEN("Das Verzeichnis {0} kann nicht gelöscht werden!\nBitte beenden Sie ANDI, löschen das Verzeichnis manuell\nund starten den Vorgang erneut."),
    BEIM_ERZEUGEN_DER_DATEN_FUER_DEN_DRUCKER_IST_FEHLER_AUFGETRETEN("Beim Erzeugen der Daten für den Druck ist ein Fehler aufgetreten!"),
    FEHLER_BEIM_ERZEUGEN_DER_DATEN_FUER_DEN_DRUCKER("Fehler beim Erzeugen der Daten für den Druck"),
    /**
     * As with the HTML overwrite question, the ".pdf" extension is fixed text, so {0} takes the
     * bare file name.
     */
    DIE_DATEI_IST_BEREITS_GEOEFFNET("Die Datei {0}.pdf ist bereits geöffnet und kann nicht neu erzeugt werden!\n\nBitte schließen Sie die Datei und starten den Vorgang erneut."),
    DER_DRUCKERSERVER_WIRD_ZURZEIT_VERWENDET("Der Druckserver wird zur Zeit verwendet.\nBitte versuchen Sie es zu einem anderen Zeitpunkt erneut!"),
    FEHLER_BEIM_ERZEUGEN_DER_ANTRAGSDOKUMENTE("Beim Erzeugen der Antragsdokumente ist ein Fehler aufgetreten, bitte versuchen Sie es erneut."),
    DRUCK_AUSWAHL("Sie haben keine Auswahl getroffen!"),
    DRUCK_FEHLER("Ihr Antrag kann aufgrund inhaltlicher Fehler nicht gedruckt werden.\nBitte starten Sie die übergreifende Fehlerprüfung und\nkorrigieren Sie die aufgeführten Fehler."),
    /**
     * DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG_TITLE on the next line is the matching short title
     * for this message.
     */
    DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG("Der Druckdienst ist bereits in Benutzung. Bitte versuchen Sie es in wenigen Sekunden erneut.\nSollte der Fehler weiterhin auftauchen, beenden Sie bitte alle Andi-Instanzen und starten Sie Ihren Rechner neu."),
    DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG_TITLE("Der Druckdienst ist bereits in Benutzung"),
    ANTRAGSABGABE_ABGEBROCHEN("Der Vorgang wurde abgebrochen!"),
    ABBRUCH_BENUTZER("Abbruch auf Benutzerwunsch."),

    ANTRAGSABGABE_ANMELDUNG("Der Server steht aktuell nicht zur Verfügung, bitte versuchen Sie es später noch einmal."),

    LOGUPLOAD_FEHLERPROTOKOLL("Das Fehlerprotokoll konnte nicht erstellt werden!"),
    LOGUPLOAD_DATENTRANSFER("Datentransfer: es ist keine Verbindung zum Internet verfügbar!"),
    LOGUPLOAD_LOGGINGDATEI("Die Loggingdatei konnte nicht gefunden werden!"),
    /**
     * 1A and 1B enclose a registration number. Neither has spaces at the join.
     */
    LOGUPLOAD_WORKDATEI_1A("Die Work-Datei zur Registriernummer"),
    LOGUPLOAD_WORKDATEI_1B("konnte nicht gefunden werden!"),
    LOGUPLOAD_PROJEKTDATEI("Die Projektdatei konnte nicht gefunden werden!"),
    LOGUPLOAD_SYSTEMINFORMATION("Die Datei mit Systeminformationen konnte nicht gefunden werden!"),
    LOGUPLOAD_VERZEICHNIS_1("Die Datei mit Verzeichnisinformationen konnte nicht gefunden werden!"),
    /**
     * Uses <br> to break after the first sentence, so it is meant for display as HTML.
     */
    LOGUPLOAD_EINE_FEHLERMELDUNG_ZUM_FEHLERBERICHT_ERFOLGT_SCHNELLSTMOEGLICH("<html>Eine Rückmeldung zum Fehlerbericht erfolgt schnellstmöglich. An Wochenenden und Feiertagen<br>findet keine Bearbeitung statt.</html>"),
    LOGUPLOAD_VERZEICHNIS_2("Die Datei mit Verzeichnisinformationen konnte nicht erstellt werden!"),
    LOGUPLOAD_INET_HERSTELLEN("Die Internetverbindung konnte nicht hergestellt werden!"),
    LOGUPLOAD_INET_ERMITTELN("Die Internetverbindung konnte nicht ermittelt werden!"),

    /**
     * FEHLER1 is followed by a document name and then either FEHLER2, or FEHLER3 plus an error
     * text. FEHLER4 ends with \n, so the directory that follows starts on its own line.
     */
    DOKUMENT_OEFFNEN_FEHLER1("Beim Öffnen des Dokuments"),
    DOKUMENT_OEFFNEN_FEHLER2("ist ein Fehler aufgetreten!"),
    DOKUMENT_OEFFNEN_FEHLER3("ist der folgende Fehler aufgetreten:"),
    DOKUMENT_OEFFNEN_FEHLER4("Das Öffnen von Dateien wird von ihrem System nicht unterstützt.\nSie finden die Datei im folgenden Verzeichnis:\n"),

    LOGGINGDATEI_KONNTE_NICHT_GEFUNDEN_WERDEN("Die Loggingdatei konnte nicht gefunden werden!"),
    SYSINFOS_KONNTE_NICHT_GEFUNDEN_WERDEN("Die Systeminformationen konnten nicht ermittelt werden!"),

    /**
     * 'Einstellungen' is set in single quotes. getText keeps them, but format treats them as
     * quoting characters and removes them.
     */
    WMS_DIENST_NICHT_ERREICHBAR("Der WMS-Dienst ist nicht erreichbar. Zur Nutzung des WMS-Dienstes sind bei Netzwerkumgebungen\nEinstellungen zur Internetverbindung (Proxy) erforderlich.\nDiese können unter dem Menüpunkt 'Einstellungen' vollzogen werden."),
    WMS_DEAKTIVIEREN("Der WMS-Dienst konnte nicht deaktiviert werden!"),
    /**
     * Long fixed text. The menu paths in it are literal and use escaped double quotes, which
     * MessageFormat leaves as they are.
     */
    WFS_DIENST_NICHT_ERREICHBAR("Die Funktion \"Feldblöcke online nachladen (WFS)\" steht im Moment nicht zur Verfügung.\nAlternativ nutzen Sie bitte die Funktion \"Feldblöcke aus dem Internet nachladen\"\nunter dem Menüpunkt \"Extras\". Zudem stehen Ihnen unter den Kartenthemen\n(Online-Kartendienste -> verfügbare Bundesländer -> Referenzen aus Niedersachsen / Bremen)\nalle Referenzdaten (Feldblöcke und Landschaftselemente) zur Anzeige und Orientierung zur Verfügung.\nSo können Sie unbekannte FLIK-Nummern ermitteln."),
    /**
     * The scale "1:20000" is literal text, not a placeholder. Its colon has no special meaning for
     * MessageFormat.
     */
    WFS_DIENST_MASSSTAB("Der Maßstab ist zu groß. Bitte einen Maßstab unter 1:20000 wählen!"),
    WFS_DIENST_ZUVIELE_FEATURES("Die Anzahl der anzuzeigenden Features ist zu groß."),

    FLAECHENEXPORT_MASKE_UNVOLLSTAENDIG("Sie müssen eine Flächenauswahl-Option auswählen\nund ggf. Maßnahmen/Kontrollcodes auswählen!"),
    /**
     * A success message with no arguments.
     */
    UEBERGREIFENDE_PRUEFUNG_ERFOLGREICH("Die übergreifende Fehlerprüfung wurde erfolgreich abgeschlossen."),
    /**
     * The *_FEHLER texts from here to FLAECHENEXPORT_FEHLER share one pattern and name the action
     * being blocked: loading previous-holder data, the Betriebsspiegel, the greening check,
     * submission or export.
     */
    VORBEWIRTSCHAFTRER_FEHLER("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt,\ndiese verhindern das Laden von Vorbewirtschafterdaten.\nDie Fehler bzw. Hinweise, die das Erzeugen des Betriebsspiegels verhindern,\nwerden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt."),
    BETRIEBSSPIEGEL_FEHLER("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern das Erzeugen des Betriebsspiegels.\nDie Fehler bzw. Hinweise, die das Erzeugen des Betriebsspiegels verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt."),
    GREENING_FEHLER("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern die Prüfung der Greeningvoraussetzung.\nDie Fehler bzw. Hinweise, die die Prüfung verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt."),
    ANTRAGSPRUEFUNG_FEHLER("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern die Antragserstellung.\nDie Fehler bzw. Hinweise, die eine Antragsabgabe verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt.\nDie Antragsabgabe ist erst möglich, wenn im Rahmen dieser Prüfung keine Fehlermeldung mehr angezeigt wird."),
    FLAECHENEXPORT_FEHLER("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern den Flächenexport.\nDie Fehler bzw. Hinweise, die einen Flächenexport verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt.\nDer Flächenexport ist erst möglich, wenn im Rahmen dieser Prüfung keine Fehlermeldung mehr angezeigt wird."),
    /**
     * The " Bitte" after \n starts with a space, so the second line of this text is indented by
     * one character.
     */
    FLAECHENDATEN_KOPIEREN_FEHLER("Die Flächendaten konnten nicht kopiert werden.\n Bitte wählen Sie ein gültiges Zielverzeichnis aus, das nicht dem Antragsdatenverzeichnis entspricht."),
    /**
     * ERFOLGREICH1 and ERFOLGREICH2 enclose the target directory, with no spaces at the joins.
     */
    FLAECHENDATEN_KOPIEREN_ERFOLGREICH1("Die Flächendaten wurden erfolgreich in das Verzeichnis"),
    FLAECHENDATEN_KOPIEREN_ERFOLGREICH2("kopiert!"),
    IMPORT_ERFOLGREICH("Der Importvorgang wurde erfolgreich ausgeführt."),
    IMPORT_FEHLER("Der Importvorgang konnte nicht ausgeführt werden."),

    /**
     * getApplicationName() is called once during enum initialization and its result is frozen into
     * the text. An exception thrown there would stop the whole enum from loading.
     */
    CD_NICHT_GEFUNDEN("Es wurde in keinem Laufwerk eine " + CommonUtilsCommon.getApplicationName() + " Daten-DVD gefunden!"),

    /**
     * Short captions with no placeholders.
     */
    COMMON_SAVE_AND_LOAD_DATA("Speichern und Laden der Daten"),
    COMMON_SAVE_ERROR("Fehler beim Speichern!"),

    /**
     * The same pattern as the blocking-check texts above. Here the blocked action is a field-block
     * import or a backup.
     */
    COMMON_SAVE_FBDATEN_IMPORT("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern den Import von Feldblockdaten.\nDie Fehler bzw. Hinweise, die einen Import verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt.\nDie Datensicherung ist erst möglich, wenn im Rahmen dieser Prüfung keine Fehlermeldung mehr angezeigt wird."),
    COMMON_SAVE_DATENSICHERUNG("Bei der Antragsprüfung wurden noch fehlende oder unvollständige Angaben festgestellt, diese verhindern die Datensicherung.\nDie Fehler bzw. Hinweise, die eine Datensicherung verhindern, werden Ihnen unter der \"Übergreifenden Fehlerprüfung\" angezeigt.\nDie Datensicherung ist erst möglich, wenn im Rahmen dieser Prüfung keine Fehlermeldung mehr angezeigt wird."),

    /**
     * Captions for choosing a target or source directory and for actions. They have no
     * placeholders.
     */
    COMMON_TEXT_SELECT_TARGET_DIR("Bitte ein Zielverzeichnis auswählen"),
    COMMON_TEXT_SELECT_SOURCE_DIR("Bitte ein Quellverzeichnis auswählen"),
    COMMON_TEXTE_ANTRAGSDOKUMENTE("Antragsdokumente erzeugen und anzeigen"),
    COMMON_TEXT_DATEN_EXPORTIEREN("Betriebsdaten speichern und Antragsdaten exportieren"),
    COMMON_TEXTE_COPY_ERROR("Die Antragsdaten konnten nicht kopiert werden."),
    COMMON_TEXT_ERROR_IMPORT("Der Importvorgang konnte nicht ausgeführt werden."),




    COMMON_SAVE_BETRIEBSDATEN("Betriebsdaten speichern"),
    /**
     * COMMON_MELDUNGSFENSTER and COMMON_TITLE_MELDUNGSFENSTER hold identical strings, although
     * they are separate constants.
     */
    COMMON_MELDUNGSFENSTER("Übergreifende Fehlerprüfung"),
    COMMON_TITLE_MELDUNGSFENSTER("Übergreifende Fehlerprüfung"),
    COMMON_TITLE_MELDUNGSFENSTER_SA("Sammelantrag"),
    COMMON_TITLE_MELDUNGSFENSTER_FLAECHE("Flächenbearbeitung"),
    /**
     * Action captions. The "/" in the save-and-open captions is plain text.
     */
    COMMON_OPEN_SA("Sammelantrag öffnen"),
    COMMON_OPEN_FLAECHE("Flächenbearbeitung öffnen"),
    COMMON_OPEN_FEHLERPRUEFUNG("Fehlerprüfung wird durchgeführt"),
    COMMON_OPEN_BETRIEBSAUSWAHL("Betriebsauswahl öffnen"),
    COMMON_OPEN_BETRIEBSSPIEGEL("Betriebsspiegel öffnen"),
    COMMON_OPEN_GREENING("Überprüfung Greeningvoraussetzung starten"),
    COMMON_SAVE_AND_OPEN_SA("Änderungen speichern / Sammelantrag starten"),
    COMMON_SAVE_AND_OPEN_FLAECHE("Änderungen speichern / Flächenbearbeitung starten"),
    COMMON_SAVE_AND_LOAD_FELDBLOECKE("Betriebsdaten speichern / Feldblöcke laden"),
    /**
     * Like CD_NICHT_GEFUNDEN, this caption calls getApplicationName() once when the class is
     * initialized.
     */
    COMMON_TITLE_HILFE("Hilfe " + CommonUtilsCommon.getApplicationName()),
    COMMON_OPEN_BS("Betriebsspiegel anzeigen (Daten speichern)"),
    COMMON_START_WFS("WFS - Dienst starten"),
    COMMON_FELDBLOCKKARTEN("Feldblockkarten erzeugen"),
    COMMON_PRINT_GRAFIK("Grafik Drucken"),
    COMMON_TITLE_VORJAHRESDATEN("Antragsdokumente mit Vorjahresdaten anzeigen"),

    COMMON_TEXTE_VORBEWIRTSCHAFTER_SUCCESS("Die Vorbewirtschafterdaten wurden erfolgreich kopiert!"),
    COMMON_TEXTE_SPEICHERFEHLER("Ein Speichern Ihrer Änderungen ist infolge von Speicherfehlern nicht möglich, möchten Sie verwerfen?"),
    /**
     * The compiler joins these literals into one string. The Java escapes \\ become single
     * backslashes, which MessageFormat leaves untouched, and {0} sits inside the directory path,
     * so format substitutes it there.
     */
    COMMON_TEXTE_SPEICHERN_MIT_WARNHINWEIS("Achtung: Wenn Sie den Speichervorgang mit \"Ja\" fortsetzen\n" +
                                           "kann es unter Umständen zu Datenverlusten kommen. Es wird\n" +
                                           "eine Sicherheitskopie ihrer Daten erzeugt. Bei \"Nein\" wird\n" +
                                           "die Anwendung geschlossen. Ihre Änderungen werden nicht gespeichert.\n\n" +
                                           "Zum Wiederherstellen der Daten löschen Sie bitte nach dem Beenden\n" +
                                           "des Programms den beschädigten Datensatz aus dem Antragsdatenordner\n" +
                                           "(im Normalfall C:\\antrag_ni\\daten\\{0}\\antragsdaten) und starten\n" +
                                           "das Programm anschließend neu.\n" +
                                           "Über den Menüpunkt \"Antragsdaten -> Daten wiederherstellen\" können Sie\n" +
                                           "Daten aus dem Ordner Datensicherung wiederherstellen und erneut laden.\n\n" +
                                           "Speichervorgang fortsetzen?"),
    /**
     * {0} comes after a space at the very end, so format appends the argument text after the
     * restart hint.
     */
    COMMON_ZUGRIFF_AUF_DIE_BERTRIEBSDATEN_GESPERRT_ZUVIELE_BENUTZER_ODER_NEUSTART("Der Zugriff auf die Betriebsdaten ist gesperrt.\n\n"
                                                                                   + "Falls mehrere Anwender auf die Daten zugreifen können (Netzwerk), stellen Sie bitte sicher,\n"
                                                                                   + "dass immer nur ein Benutzer die Daten bearbeitet.\n"
                                                                                   + "Wenn nur Sie die Daten verwenden kann es notwendig sein, Ihren Computer neu zu starten,\n"
                                                                                   + "um die Sperre aufzuheben. {0}"),
    /**
     * The literal " \n" keeps a trailing space before the break. A second line holds the warning.
     */
    COMMON_TEXTE_FELDBLOCKKARTEN_ERZEUGEN("Möchten Sie die Feldblockkarten erzeugen? \n" +
                                          "ACHTUNG: Diese Funktionalität kann ggf. einige Zeit in Anspruch nehmen!"),
    /**
     * Two sentences on separate lines; "GFN" and "Anlage 1a" are literal text.
     */
    COMMON_TEXTE_KEINE_FB_NI("Im GFN wurden keine gültigen Feldblöcke gefunden.\n" +
                             "Bitte füllen Sie zunächst die Anlage 1a aus."),
    /**
     * 01 ends with <br> and 02 starts with <br><br>, so a directory placed between them stands on
     * its own line. 02 also contains a \n, which has no effect when the text is rendered as HTML.
     */
    COMMON_TEXTE_ANTRAGSDATEN_KOPIEREN_01("Die Antragsdaten wurden erfolgreich in das folgende Verzeichnis kopiert:<br>"),

    COMMON_TEXTE_ANTRAGSDATEN_KOPIEREN_02("<br><br>Zum Import der Daten, z. B. auf einem anderen Rechner,\n" +
                                          "nutzen Sie bitte den Menüpunkt \"Antragsdaten -> Datenimport\" in der Betriebsauswahl."),
    /**
     * Both texts explain why the answer "Nein" is not accepted: one because a site is marked as
     * valid, the other because a site has no status yet.
     */
    COMMON_BETRIEBSSTAETTE_ALS_GUELTIG_GEKENNZEICHNET_ALSO_NEIN_NICHT_GUELTIG("Sie haben mind. eine Betriebsstätte als aktuell gültig gekennzeichnet.\n"
                                                                               + "Die Angabe \"Nein\" ist somit nicht möglich."),
    COMMON_MINDESTENS_EINE_BTRIEBSSTAETTE_OHNE_STATUS_NEIN_NICHT_MOEGLICH("Sie haben für mind. eine Betriebsstätte noch keinen Status vergeben.\n"
                                                                           + "Die Angabe \"Nein\" ist somit nicht möglich."),
    COMMON_WFS_DIENST("WFS-Dienst"),

    /**
     * Full <html> documents that use <br> for line breaks.
     */
    ANTRAGSDATEN_KONNTEN_NICHT_ERSTELLT_WERDEN("<html>Die Antragsdaten konnten nicht erstellt werden!<br>Bitte überprüfen Sie die Logging-Datei.</html>"),
    ANTRAGSDATEN_ERFOLGREICH_ERSTELLT("<html>Die Antragsdaten wurden erfolgreich erstellt!</html>"),
    ABBRUCH_AUF_BENUTZERWUNSCH("<html>Abbruch auf Benutzerwunsch!</html>"),
    /**
     * Shown in bold red through a <font> tag, unlike the plain PASSWORT_FALSCH.
     */
    DAS_EINGEGEBENE_PASSWORT_IST_FALSCH("<html><b><font color=\"red\">Das eingegebene Passwort ist falsch!</font></b></html>"),

    /**
     * Bold HTML success message without a colour. The next three texts use red for failures.
     */
    DATENUEBERGABE_ERFOLGREICH_DATENBEGLEITSCHEIN_ERHATLTEN("<html><b>Die Datenübermittlung war erfolgreich und Sie haben Ihren Datenbegleitschein erhalten!</b></html>"),
    BEI_DER_UEBERPRUEFUNG_DES_ANTRAGSISTEIN_FEHLER_AUFGETRETEN("<html><b><font color=\"red\">Bei der Überprüfung Ihres Antrags sind Fehler aufgetreten!</font></b></html>"),
    DER_FEHLER_PROTOKOLL_KONNTE_NICHT_ERSTELLT_WERDEN("<html><b><font color=\"red\">Das Fehlerprotokoll konnte nicht erstellt werden!</font></b></html>"),
    /**
     * Takes two arguments, {0} and {1}, separated by ": " on a line after the <br />.
     */
    FEHLER_BEI_DER_ANMELDUNG("<html>Bei der Anmeldung sind Fehler aufgetreten!<br />{0}: {1}</html>"),
    FEHLER_BEIM_AUSWERTEN_DES_PROTOKOLLS("<html>Beim Auswerten des Protokolls sind Fehler aufgetreten!</html>"),
    SERVER_STEHT_NICHT_ZUR_VERFUEGUNG("<html><b><font color=\"red\">Der Server steht aktuell nicht zur Verfügung, bitte versuchen Sie es später noch einmal.</font></b></html>"),
    /**
     * {0} leads the text and is followed by a colon and the instruction.
     */
    SIE_MUESSEN_EINEN_BETREFF_AUSWAEHLEN("{0}: Sie müssen einen Betreff auswählen!"),
    STARTVORGANG_ABGEBROCHEN("Der Startvorgang von ANDI wird abgebrochen!"),
    DAS_HILFSFENSTER_IST_BEREITS_GEOEFFNET("Das Hilfefenster ist bereits geöffnet!"),
    /**
     * The constant name contains the letter Ä, which Java accepts in identifiers. Callers must
     * spell it exactly.
     */
    KULTURCODE_BEIM_BESTAETIGEN_WIRD_DIE_ÄNDERUNG_UEBERNOMMEN("Der Kulturcode wurde verändert.\n" +
                                                               "Wenn Sie diese Meldung \"Bestätigen\", wird die Änderung übernommen.\n" +
                                                               "Wenn Sie den Vorgang \"Abbrechen\" bleibt der ursprüngliche Kulturcode bestehen."),
    /**
     * The BIC text and the Finanzamt text below it follow the same three-line confirm-or-cancel
     * pattern. Each names the value that stays if the user cancels.
     */
    SOLLEN_AENDERUNGEN_AM_BIC_UND_NAME_DER_BANK_UEBERNOMMEN_WERDEN("Die BIC bzw. der Name der Bank wurden verändert.\n" +
                                                                    "Wenn Sie diese Meldung \"Bestätigen\", wird die Änderung übernommen.\n" +
                                                                    "Wenn Sie den Vorgang \"Abbrechen\" bleibt die ursprüngliche BIC bestehen."),
    SOLLEN_AENDERUNGEN_AN_FINANZAMTNUMMER_ODER_NAME_DES_FINANZAMTES_UEBERNOMMEN_WERDEN("Die Finanzamt-Nr. bzw. der Name des Finanzamtes wurden verändert.\n" +
                                                                                        "Wenn Sie diese Meldung \"Bestätigen\", wird die Änderung übernommen.\n" +
                                                                                        "Wenn Sie den Vorgang \"Abbrechen\" bleibt die ursprüngliche Finanzamt-Nr. bestehen."),
    MOECHTEN_SIE_ANGABEN_ZUR_ABWEICHENDEN_ANSCHRIFT_VERWERFEN("Möchten Sie Ihre Eingaben zur abweichenden Anschrift verwerfen?"),
    MOECHTEN_SIE_ANGABEN_ZUR_MAILADRESSE_VERWERFEN("Möchten Sie Ihre Eingabe zur E-Mail-Adresse verwerfen?"),
    /**
     * The sentence is split over two literals with \n between them. It has no placeholder.
     */
    WOLLEN_SIE_BEVOLLMAECHTIGUNGEN_VERTRETUNGSBERECHTIGTEN_UNGUELTIG_MACHEN_UND_NEU_ERFASSEN("Wollen Sie alle bestehenden Bevollmächtigten bzw. Vertretungsberechtigten\n" +
                                                                                               "als ungültig kennzeichnen und neu erfasste Vollmachten löschen?"),
    WOLLEN_SIE_OEKO_KONTROLLNUMMER_WIRKLICH_LOESCHEN("Es liegt eine Öko-Kontrollnummer vor, wollen Sie diese wirklich löschen?"),
    /**
     * The HTML breaks split this question into three lines.
     */
    MOECHTEN_SIE_DIE_ONLINEDIENSTE_WIRKLICH_DEAKTIVIEREN("<html>Möchten Sie die Onlinedienste wirklich deaktivieren?<br>Einige Funktionen (WMS- und WFS-Dienste) stehen dann<br>in der Flächenbearbeitung nicht zur Verfügung.</html>"),
    CHANGE_SORTOPTION_RESTART("<html>Die Änderung wird erst nach einem Neustart von ANDI aktiv.<br>Möchten Sie jetzt einen Neustart durchführen?</html>"),
    MOECHTEN_SIE_DIE_PROJEKTDATEI_WIRKLICH_ZURUECKSETZEN("<html>Möchten Sie die Projektdatei wirklich zurücksetzen?</html>"),
    /**
     * Carries <br> and <b> tags but no <html> wrapper. It is written for a display that interprets
     * that markup.
     */
    UPDATE_DURCHFUEHREN("Es liegt eine neuere Programmversion vor, möchten Sie diese jetzt herunterladen und installieren?<br><br>" +
                        "<b>HINWEIS</b>:<br>" +
                        "Bitte starten Sie ANDI gegebenenfalls über das Icon auf Ihrem Desktop mit der rechten Maustaste<br>" +
                        "unter der Auswahl von \"Als Administrator ausführen\", um das Update durchführen zu können."),
    UPDATE_RESTART("Zum Abschließen des Updates muss ein Neustart durchgeführt werden."),
    /**
     * UPDATE_KEIN_INET and UPDATE_FILE_NOTFOUND break lines with \n, while their neighbours
     * UPDATE_DURCHFUEHREN and UPDATE_ERROR use HTML.
     */
    UPDATE_KEIN_INET("Es kann keine Internetverbindung aufgebaut werden, die Prüfung\n" +
                     "zur Programmversion kann nicht durchgeführt werden!"),
    UPDATE_AKTUELL("Die von Ihnen verwendete Version von ANDI ist aktuell!"),
    UPDATE_FILE_NOTFOUND("Die Updatedatei konnte nicht gefunden werden.\n" +
                         "Bitte starten Sie den Vorgang erneut."),
    UPDATE_FILE_NOT_AVAILABLE("Auf dem Server wurde kein Update gefunden!"),
    /**
     * A full <html> text whose HINWEIS paragraph repeats the one in UPDATE_DURCHFUEHREN.
     */
    UPDATE_ERROR("<html>Das Update konnte nicht durchgeführt werden. Bitte starten Sie den Vorgang erneut oder<br>" +
                 "wenden Sie sich an den Support.<br><br>" +
                 "<b>HINWEIS</b>:<br>" +
                 "Bitte starten Sie ANDI gegebenenfalls über das Icon auf Ihrem Desktop mit der rechten Maustaste<br>" +
                 "unter der Auswahl von \"Als Administrator ausführen\", um das Update durchführen zu können.</html>"),
    UPDATE_CANCEL("Das Update wurde abgebrochen!"),

    /**
     * Three sentences on three lines. None of them takes an argument.
     */
    ANTRAG_LIEGT_BEREITS_VOR_DIE_ERNEUTE_UEBERTRAGUGN_BESTAETIGEN("Es liegt bereits ein Antrag vor!\n" +
                                                                   "Bestätigen Sie bitte die erneute Übertragung des Antrags.\n" +
                                                                   "Der neue Antrag wird mit Abgabe des Datenbegleitscheins gültig!"),
    /**
     * The literal "\n\n " adds a leading space to the final question line after the empty line.
     */
    ANTRAG_LIEGT_NICHT_VOR_VAG("Es konnte kein Datenbegleitschein für einen Sammelantrag aus der\n" +
                               "diesjährigen Antragsphase gefunden werden.\n" +
                               "Bitte beachten Sie, dass die Teilnahme an der Vorab-Gegenkontrolle\n" +
                               "nicht möglich ist, falls für Sie kein gültiger Sammelantrag erfasst wurde.\n" +
                               "Das Hochladen Ihrer Daten ist in diesem Fall nicht möglich.\n\n " +
                               "Möchten Sie den Vorgang fortsetzen?"),
    BEARBEITUNG_ABGESCHLOSSEN_DIE_ANWENDUNG_TROTZDEM_BEENDEN("Die Bearbeitung ist nicht abgeschlossen, möchten Sie trotzdem die Arbeit mit der Anwendung beenden?"),

    /**
     * Uses <br> between the two sentences but no <html> wrapper.
     */
    SERVER_UPLOAD_ERROR("Übertragung fehlgeschlagen. Bitte versuchen Sie es in ein paar Minuten noch einmal.<br>" +
                        "Sollte das Problem weiterhin bestehen, wenden Sie sich bitte an die Hotline."),
    HINWEIS_SPLIT("Klicken und ziehen zum Verändern des Bildausschnitts"),
    /**
     * The last constant. The semicolon on the line after it ends the constant list, so new
     * constants go before that semicolon.
     */
    HINWEIS_KEINE_GEBIETSKULISSEN("Es konnten keine Gebietskulissen gefunden werden, das Programm\n" +
                                  "kann nicht ausgeführt werden. Bitte deinstallieren Sie das Programm\n" +
                                  "und führen eine Neuinstallation durch. Sollte dies nicht zum Erfolg\n" +
                                  "führen, wenden Sie sich bitte an den Support oder senden einen\n" +
                                  "Fehlerbericht über den Menüpunkt Hilfe.")
    ;

    /**
     * Holds the one text of each constant. It is final and has no setter, so a constant's text
     * cannot change after initialization.
     */
    private final String _text;

    /**
     * Enum constructors are implicitly private. This one runs once per constant, in declaration
     * order, during class initialization, and stores the given string unchanged.
     */
    TexteAllgemein(String text) {
        this._text = text;
    }

    /**
     * Returns the stored string exactly, with placeholders such as {0} and any apostrophes left as
     * they are.
     */
    @Override
    public String getText() {
        return this._text;
    }

    /**
     * MessageFormat.format builds a formatter for the default locale on every call. Arguments past
     * the highest placeholder are ignored, a missing argument leaves "{n}" in the output, a null
     * argument prints "null", numbers are grouped by locale, and single quotes act as quoting
     * characters. For example, FB_DOWNLOAD_FUER_FLICK_ERFOLGREICH.format("X1") yields "Download
     * für FLIK X1 erfolgreich!".
     */
    @Override
    public String format(Object... args) {
        return MessageFormat.format(getText(), args);
    }
}
