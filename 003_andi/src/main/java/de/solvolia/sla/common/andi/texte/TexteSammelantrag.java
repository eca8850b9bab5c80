/*
 * Holds the German prompt, warning and validation texts for the Sammelantrag as enum constants,
 * each built once when the enum class is initialized. Several texts embed values from
 * RuntimeUtilsCommon and PlausibilityGrafik at that moment, so the first use of any constant also
 * initializes those classes and fixes their current values into the strings. Callers read a text
 * as written through getText() or through MessageFormat via format(). Some constants are fragments
 * that only form a sentence when joined with a value and a matching partner constant.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;

import java.text.MessageFormat;

/**
 * Texte für den Sammelantrag.
 */
public enum TexteSammelantrag implements MessageEnum{

	UMVERTEILUNGSPRAEMIE("Im Rahmen Ihres Antrages auf Auszahlung der Basisprämie haben Sie die\nMöglichkeit zusätzlich die Auszahlung der Umverteilungsprämie zu beantragen.\nWollen Sie hierauf wirklich verzichten?"),
	BASISPRAEMIENEIN("Sie haben beim Antrag auf Auszahlung der Basisprämie ein \"Nein\" gesetzt.\n\nIn der Regel sollte diese Abfrage nur mit \"Nein\" beantwortet werden, wenn Sie\neines der folgenden Kriterien erfüllen:\n- Sie haben angegeben, dass Sie \"Sonstiger Landbewirtschafter (ELER)\" sind\n- Ihr Betriebssitz befindet sich außerhalb von Niedersachsen/Bremen und Sie\n  nehmen mit Ihren Flächen in Niedersachsen/Bremen an den\n Agrarumweltmaßnahmen teil\n- Sie stellen einen Antrag auf Förderung der Erstaufforstung\n- Sie stellen einen Antrag auf Tierwohlmaßnahmen"),
	GREENINGPRAEMIENEIN("Im Rahmen Ihres Antrages auf Auszahlung der Basisprämie haben Sie\ndie Möglichkeit zusätzlich die Auszahlung der Greeningprämie zu beantragen,\nwollen Sie hierauf wirklich verzichten?"),
	MELDUNG_DAUER_ODER_TIER("Für die Einheiten \"Tierproduktion\" und \"Dauerkultur\" sind die Voraussetzungen\nfür eine Greeningbefreiung nicht gegeben."),
	TRINKWASSERSCHUTZUEBERMITTLUNGNEIN("Achtung, bitte beachten!\nDie Einwilligung zur Datenlieferung kann verweigert oder mit Wirkung\nfür die Zukunft widerrufen werden.\nIn diesen Fällen ist ein Abschluss freiwilliger Vereinbarungen nicht möglich\nbzw. es erfolgt eine Auflösung bereits bestehender Verträge."),
	/**
	 * PACHTZAJA1 ends with "zum Stichtag " and PACHTZAJA2 opens with a space, so a value fits
	 * between them as PACHTZAJA1 + value + PACHTZAJA2; PACHTZANEIN1 and PACHTZANEIN2 join the same
	 * way.
	 */
	PACHTZAJA1("Achtung!\nSie haben angegeben, dass Sie Zahlungsansprüche mit Fläche gepachtet haben.\nIn der Anlage 3 waren aber zum Stichtag "),
	PACHTZAJA2(" keine gepachtete ZA enthalten.\nBitte prüfen Sie Ihre Angaben! Falls Sie Flächen ohne Zahlungsansprüche gepachtet haben\nist 5.2 Pacht von Zahlungsansprüchen mit 'Nein' zu beantworten."),
	PACHTZANEIN1("Achtung! Sie haben angegeben keine Zahlungsansprüche mit Fläche gepachtet zu haben.\nIn der Anlage 3 waren aber zum Stichtag "),
	PACHTZANEIN2(" gepachtete ZA vorhanden."),
	AUM_ERSCHWERNISAUSGLEICH_JA("Hinweis: Sie haben den Erschwernisausgleich beantragt. In dieser Maßnahme wurden\nin der Vergangenheit häufig Flächendifferenzen festgestellt.\nBitte prüfen Sie deshalb die angegebenen Flächengrößen nochmals auf Ihre Richtigkeit,\num Kürzungen der Förderung oder Sanktionen zu vermeiden."),
	JUNGLANDWIRTCHECKFORDATE("Als Junglandwirt gelten natürliche Personen, die im Jahr der Antragstellung nicht älter\nals 40 Jahre sind und die sich erstmalig in einem landwirtschaftlichen Betrieb als\nBetriebsleiter niedergelassen oder die sich während der fünf Jahre vor der erstmaligen\nAntragstellung für die Basisprämie bereits in einem solchen Betrieb niedergelassen haben.\nBitte überprüfen Sie Ihre Angaben."),
	JUNGLANDWIRTCHECKFORJUR("Als Einzelunternehmen ist keine Beantragung der Junglandwirteprämie als\njuristische Person oder Vereinigung natürlicher Personen möglich.\nBitte überprüfen Sie Ihre Angaben."),
	JUNGLANDWIRTCHECKFORNAT("Für die Rechtsform Ihres Betriebes ist keine Beantragung der Junglandwirteprämie\nals natürliche Person möglich.\nBitte überprüfen Sie Ihre Angaben."),

	JUNGLANDWIRTPRAEMIEVORJAHR("Sie haben bereits in den Vorjahren die Junglandwirteprämie erhalten.\nEine erneute erstmalige Antragstellung ist daher nicht möglich.\nBitte prüfen Sie Ihre Angaben."),
	JUNGLANDWIRTNICHTANERKANNT("Ihre Beantragung auf Junglandwirteprämie im Vorjahr wurde nicht anerkannt.\nEine unveränderte bzw. eine erstmalige Beantragung ist daher nicht möglich.\nBitte prüfen Sie Ihre Angaben."),
	JUNGLANDWIRTKEINEPRAEMIEVORJAHR("Sie haben in den Vorjahren keine Junglandwirteprämie erhalten.\nEine Auswahl von 6.4.1 Antragstellung unverändert zu den Vorjahren\nist daher nicht möglich.\nBitte prüfen Sie Ihre Angaben."),
	/**
	 * RuntimeUtilsCommon.JAHR is concatenated when the constant is created, so the text keeps the
	 * value JAHR had at class initialization and does not follow later changes; a null JAHR would
	 * appear as the word null.
	 */
	JUNGLANDWIRTKEINEPRAEMIEVORJAHRVORHANDEN("Sie haben in den Vorjahren keine Junglandwirteprämie erhalten oder es haben\nsich in Bezug auf die Betriebskonstellation für " + RuntimeUtilsCommon.JAHR + " Änderungen ergeben.\nEine Auswahl von 6.4.1 Antragstellung unverändert zu den Vorjahren\nist daher nicht möglich.\nBitte prüfen Sie Ihre Angaben."), // abhängig vom Antragsjahr

	/**
	 * The previous year is computed as JAHR.longValue() minus 1 in long arithmetic, so JAHR must
	 * be non-null when this enum initializes, otherwise the whole enum fails to load. The <b> and
	 * <br> markup here and in the next entries needs a display that renders HTML.
	 */
	KLEINERZEUGER_WIEDERRUF("<b>Achtung wichtiger Hinweis</b><br>Dies betrifft nur die Teilnehmer der Kleinerzeugerregelung " + (RuntimeUtilsCommon.JAHR.longValue() - 1L) + ":<br>Die Nichtbeantragung führt zum Widerruf der Teilnahme an der<br>Kleinerzeugerregelung. Ein Neueinstieg ist nicht möglich."),// abhängig vom Antragsjahr

	AKTIVERBETRIEBSINHABER_HINWEIS_01("<b>Achtung wichtiger Hinweis</b>:<br>Die von Ihnen gekennzeichneten Belege sowie die Anlage 14 sind<br>mit dem Datenbegleitschein einzureichen."),
	AKTIVERBETRIEBSINHABER_HINWEIS_02("<b>Achtung wichtiger Hinweis</b>:<br>Die von Ihnen gekennzeichneten Belege sind mit dem<br>Datenbegleitschein einzureichen."),
	AKTIVERBETRIEBSINHABER_HINWEIS_03("Bitte entnehmen Sie der Webseite der <a href=\"#\">Landwirtschaftskammer Niedersachsen</a>,<br>ob diese Angaben für Sie erforderlich sind oder kontaktieren Sie die für Sie<br>zuständige Bewilligungsstelle der Landwirtschaftskammer Niedersachsen."),

	BEZEICHNER_KUP("Kurzumtriebsplantage"),
	KULTURCODE("Kulturcode"),
	SCHLAGNR("Schlag-Nr."),
	JAHR_ANLAGE("Jahr der Anlage"),
	JAHR_ERNTE("Jahr der letzten Ernte"),

	/**
	 * VSCHLAGNR1 opens a parenthesis that VSCHLAGNR2, VSCHLAGNR3 or VSCHLAGNR4 closes. For an
	 * input of 0, VSCHLAGNR1 + "0" + VSCHLAGNR3 reads "Die Schlag-Nr. (0) muss zwischen 1 und …",
	 * ending with the stated maximum.
	 */
	VSCHLAGNR1("Die Schlag-Nr. ("),
	VSCHLAGNR2(") ist bereits in Benutzung. Ihre Eingabe wird verworfen!\nBitte vergeben Sie eine andere Schlagnummer."),
	/**
	 * MAX_VALUE_SCHLAGNR is copied into the text at class initialization, so the stated upper
	 * bound is the constant's value at that time.
	 */
	VSCHLAGNR3(") muss zwischen 1 und " + RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR + " sein."),
	VSCHLAGNR4(") existiert nicht in der Liste der Schläge!"),
	VSCHLAGNR5("Die Schlag-Nr. muss numerisch bzw. nicht leer sein."),
	VSCHLAGNR6("Die Schlag-Nr. darf nicht leer sein!"),
	/**
	 * getKulturartListeKUP() runs once for each of VSCHLAGNR7 and VSCHLAGNR8 during enum
	 * initialization. Both texts therefore list the crop codes as they were then, and a null
	 * result would be printed as null.
	 */
	VSCHLAGNR7("Sie haben erklärt, dass Sie über Kurzumtriebsplantagen verfügen. Die entsprechenden Flächen müssen in der Anlage 1a mit einem Kulturcode für Kurzumtriebsplantagen (" + PlausibilityGrafik.getKulturartListeKUP() + ") codiert werden."),
	VSCHLAGNR8("Sie haben in Anlage 1a einen Kulturcode für Kurzumtriebsplantagen (" + PlausibilityGrafik.getKulturartListeKUP() + ") vergeben, aber unter 7.2 angegeben, dass Sie nicht über Kurzumtriebsplantagen verfügen, bitte ergänzen Sie Ihre Angaben."),
	VSCHLAGNR_DOPPELT("Die Schlag-Nr. darf nicht mehrfach eingetragen werden!"),
	/**
	 * VKUPJAHR1 pairs with VKUPJAHR2 for the planting year or with VKUPJAHR2ERNTE for the harvest
	 * year, as VKUPJAHR1 + input + VKUPJAHR2. Each partner closes the parenthesis and names its
	 * own bounds from PlausibilityGrafik.
	 */
	VKUPJAHR1("Das Jahr ("),
	VKUPJAHR2(") muss zwischen " + PlausibilityGrafik.KUP_JAHR_MIN + " und " + PlausibilityGrafik.KUP_JAHR_MAX + " liegen."),
	VKUPJAHR2ERNTE(") muss zwischen " + PlausibilityGrafik.KUP_ERNTE_JAHR_MIN + " und " + PlausibilityGrafik.KUP_ERNTE_JAHR_MAX + " liegen."),
	VKUPJAHR3("Das Jahr muss numerisch bzw. nicht leer sein."),
	VKUPJAHRERNTE("Sie müssen entweder eine Angabe in Spalte \"Jahr der letzten Ernte\" oder \"noch keine Ernte erfolgt\" hinzufügen."),
	VKUPJAHRERNTE_DOPPELT("Sie können entweder eine Angabe in Spalte \"Jahr der letzten Ernte\"\noder \"noch keine Ernte erfolgt\" hinzufügen."),
	VKUPJAHR4("Das Jahr der bisher letzten Ernte darf nicht vor dem Jahr der Anlage liegen!"),

	/**
	 * VERWERFEN begins with a line break, so when it is appended to another message the discard
	 * notice starts on its own line.
	 */
	VERWERFEN("\nIhre Eingabe wird verworfen!"),

	/**
	 * These four notices are wrapped in <html> tags, so a component that interprets HTML shows
	 * them in bold rather than printing the tags.
	 */
	JUNGLANDWIRT_VORJAHR_JA("<html><b>Hinweis: Sie haben bereits im Vorjahr / in den Vorjahren die Junglandwirteprämie erhalten. Ihre Auswahlmöglichkeiten bei den folgenden Abfragen sind dementsprechend eingeschränkt.</b></html>"),
	JUNGLANDWIRT_VORJAHR_NEIN("<html><b>Hinweis: Sie haben in den Vorjahren keine Junglandwirteprämie erhalten. Ihre Auswahlmöglichkeiten bei den folgenden Abfragen sind dementsprechend eingeschränkt.</b></html>"),
	KLEINERZEUGER_VORJAHR_JA("<html><b>Hinweis: Sie haben bereits im Vorjahr / in den Vorjahren an der Kleinerzeugerregelung teilgenommen. Ihre Auswahlmöglichkeiten bei den folgenden Abfragen sind dementsprechend eingeschränkt.</b></html>"),
	KLEINERZEUGER_VORJAHR_NEIN("<html><b>Hinweis: Sie haben in den Vorjahren nicht an der Kleinerzeugerregelung teilgenommen. Ihre Auswahlmöglichkeiten bei den folgenden Abfragen sind dementsprechend eingeschränkt.</b></html>"),

	ANGABEN_NICHT_BEARBEITBAR("Diese Angaben sind nicht erforderlich für Betriebe mit Betriebssitz außerhalb von Niedersachsen/Bremen, die in NI/HB nur Flächen für Direktzahlungen anmelden. Falls Sie zur einfacheren Kontaktaufnahme Kontaktdaten angeben möchten, notieren Sie diese bitte handschriftlich auf dem Datenbegleitschein."),
	ANGABEN_NICHT_BEARBEITBAR_SHORT("Diese Angaben sind nicht erforderlich für Betriebe mit Betriebssitz außerhalb von Niedersachsen/Bremen, die in NI/HB nur Flächen für Direktzahlungen anmelden."),
	;

	private final String _text;

	TexteSammelantrag(String text) {
		_text = text;
	}

	public String getText() {
		return _text;
	}

	/**
	 * None of these texts contains a {n} placeholder, so arguments passed here do not appear in
	 * the result. Single quotes are still read as quoting marks by MessageFormat.
	 */
	public String format(Object ... args) {
		return MessageFormat.format(getText(), args);
	}

}
