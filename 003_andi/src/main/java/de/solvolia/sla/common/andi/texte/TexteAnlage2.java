/*
 * Keeps the German user messages for the "Anlage 2" part-field screen as enum constants. These
 * cover action labels, delete confirmations, sketching preconditions and validation errors for
 * funding measures, sizes and ecological focus areas. Each constant stores one string in a final
 * field, readable raw via getText() or as a MessageFormat pattern via format(). Two texts embed
 * lists obtained from PlausibilityGrafik, which ties their content to the moment this enum is
 * initialized.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.check.PlausibilityGrafik;

import java.text.MessageFormat;

/**
 * Callers may rely on constant identity or name(), so renaming a constant changes the result of
 * valueOf() lookups.
 */
public enum TexteAnlage2 implements MessageEnum {
    BEZEICHNER("Anlage 2"),
    ACTIONTEXTNEUERTEILSCHLAG("Neuer Teilschlag"),
    ACTIONTEXTTEILEN("Teilschlag teilen"),
    ACTIONTEXTNEUEFOERDERART("Fördermaßnahme hinzufügen"),
    ZEILELOESCHENMELDUNG("Möchten Sie den Teilschlag löschen?"),
    ZEILELOESCHENMELDUNGTITEL("Teilschlag löschen"),
    DIGIAUM1("Der Feldblock ist nicht im Referenzsystem."),
    DIGIAUM2("Skizzieren eines Schlages nur bei vorhandener Teilschlagbezeichnung möglich"),
    DIGIAUM4("Skizzieren eines Teilschlages nur bei Selektion möglich."),
    /**
     * The escaped double quotes around N are plain characters for MessageFormat and are kept by
     * both getText() and format().
     */
    VFOERDERART1("Für die Maßnahme EA (Erschwernisausgleich) ist nur die Eingabe von \"N\" erlaubt."),
    VFOERDERARTAGZ("Für die Maßnahme AGZ (Ausgleichszulage) ist nur die Eingabe von \"N\" erlaubt."),
    /**
     * Begins with a line break, so appending it to another message puts this hint on a new line.
     */
    VFOERDERART2("\nHinweis: Im ersten Jahr sind rotierende Maßnahmen nicht in Anlage 2 zu erfassen."),
    VFOERDERART3("Eintrag für diese Fördermaßnahme im Antragsjahr nicht zulässig."),
    VFOERDERART4("Der Kulturcode ist für diese Maßnahme nicht förderfähig."),
    VFOERDERART5("Der Kulturcode ist für diese Maßnahme nicht förderfähig,\n"
                                 + "es sind 574 oder 575 zu verwenden. Bitte beachten Sie,\n"
                                 + "Ihren Blühstreifen (BS11 bzw. BS12) gemäß der aktuellen\n"
                                 + "Bewilligung anzulegen."),
    VFOERDERART6("Die Ausgleichszulage kann nicht für Flächen in anderen Bundesländern beantragt werden.\n"
                                 + "Ihre Eingabe wird verworfen."),
    /**
     * getKulturartListeAGZ() runs while the enum constant is being created, which also initializes
     * PlausibilityGrafik first. Its result is converted to a string and frozen into the text, so
     * later changes to that list are not reflected. If the call throws, initializing TexteAnlage2
     * fails with ExceptionInInitializerError, and every later access to any constant throws
     * NoClassDefFoundError.
     */
    VFOERDERART7("Die Ausgleichszulage kann nur für jene Flächen im AGZ-Gebiet beantragt\n"
                                 + "werden, welche im aktuellen Jahr einen förderfähigen Kulturcode \n"
                                 + "("
                                 + PlausibilityGrafik.getKulturartListeAGZ()
                                 + ")\n"
                                 + "aufweisen.\n"
                                 + "Bitte prüfen Sie die Angaben. Ihre Eingabe wird verworfen!"),
    /**
     * Same construction as VFOERDERART7, but with the list from getKulturartListeEA(), fixed at
     * class initialization.
     */
    VFOERDERART_EA("Erschwernisausgleich kann nur für jene Flächen beantragt werden,\n"
                                   + "welche im aktuellen Jahr einen förderfähigen Kulturcode \n"
                                   + "("
                                   + PlausibilityGrafik.getKulturartListeEA()
                                   + ")\n"
                                   + "aufweisen.\n"
                                   + "Bitte prüfen Sie die Angaben. Ihre Eingabe wird verworfen!"),
    /**
     * 'Abbrechen' is wrapped in single quotes, which MessageFormat reads as a quoted section. So
     * format() outputs Abbrechen without the quotes, while getText() keeps them.
     */
    VVJSKIZZEMELDUNG("Die Schlaggröße ist nicht identisch mit der Schlaggröße des Vorjahres - eine Übernahme der Geometrie ist nicht möglich.\n"
                                     + "Achtung! Wenn Sie diese Meldung \"Bestätigen\", wird die vorhandene Schlaggeometrie gelöscht.\n"
                                     + "Wenn Sie den Vorgang 'Abbrechen' können Sie die vorhandene Geometrie bearbeiten.\n"
                                     + "\n Zur Bearbeitung der Geometrie gelangen Sie durch Doppelklick auf die Lupe."),
    VTEILSCHLAGBEZ1("Es sind nur Buchstaben zugelassen.\nIhre Eingabe wird verworfen!"),
    VTEILSCHLAGBEZ2("Es ist nur ein Zeichen zugelassen.\nIhre Eingabe wird verworfen!"),
    VGROESSE1("Der Teilschlag ist größer als der Schlag in Anlage 1a.\nIhre Eingabe wird verworfen!"),
    /**
     * The sum check concerns all part fields of one field together, unlike VGROESSE1, which is
     * about a single part field.
     */
    VGROESSE2("Die Gesamtgröße der beantragten Teilschläge überschreitet die Schlaggröße in Anlage 1a.\n"
                              + "Ihre Eingabe wird verworfen!"),
    VGROESSE3("Die Schlaggröße muss mindestens 0,0001 ha betragen!"),
    VGROESSE4("Sie müssen eine Angabe zur Schlaggröße machen!"),
    VOEVFSCHLAGNR("Es sind nur Ziffern zugelassen.\nIhre Eingabe wird verworfen!"),
    VOEVFSCHLAGNRNOTFOUND("Der angegebene Schlag befindet sich nicht in der Liste Ihrer Schläge.\n"
                                          + "Ihre Eingabe wird verworfen!"),
    VOEVFSCHLAGNRNOACKER("Der von Ihnen angegebene Schlag besitzt keine Ackernutzung.\n"
                                         + "Bitte überprüfen Sie Ihre Angaben."),
    VALIDATORTEXT001("Eine Eingabe in den Spalten \"davon öffentl. Hand (H)\" bzw. \"davon Stiftung (S)\" ist nur zulässig,\n"
                                     + "wenn auf dem Teilschlag mind. eine Agrarumweltmaßnahme beantragt wurde.\n"
                                     + "Ihre Eingabe wird verworfen!"),
    VALIDATORTEXT002("Die eingegebene Größe ist größer als der Teilschlag.\nIhre Eingabe wird verworfen!"),
    /**
     * The sum of the "öffentl. Hand" and "Stiftung" sizes is measured against the part-field size.
     * VALIDATORTEXT002 covers a single entered size.
     */
    VALIDATORTEXT003("Die Summe der eingegebenen Größen für öffentl. Hand\n"
                                     + "und Stiftung ist größer als der Teilschlag.\n"
                                     + "Ihre Eingabe wird verworfen!"),
    VALIDATOROEVFKULTUR("Der ÖVF-Typ, den Sie diesem Teilschlag zugewiesen haben,\n"
                                        + "ist für den in Anlage 1a angegeben Kulturcode unzulässig.\n"
                                        + "Bitte überprüfen Sie Ihre Angaben!"),
    VALIDATOROEVFZUSATZ("Der ÖVF-Zusatz, den Sie diesem Teilschlag zugewiesen haben,\n"
                                        + "ist für den angegeben ÖVF-Typ unzulässig.\n"
                                        + "Ihre Eingabe wird verworfen!"),
    VALIDATEOEVFTYPSCHLAGERFORDERLICH("Für den angegebenen ÖVF-Typ ist die Angabe der angrenzenden Schlagnummer erforderlich."),
    VALIDATORKCFORNEWTEILSCHLAG("Für den Kulturcode Ufervegetation ist die Anlage eines zusätzlichen Teilschlags nicht möglich."),
    VALIDATEOEVFTYPFLAECHEOEKO("Bei Schlägen die in Anlage 1a als \"Fläche Ökobetrieb\" gekennzeichnet sind,\n"
                                               + "ist die gleichzeitige Angabe von ökologischen Vorrangflächen in Anlage 2\n"
                                               + "nicht zulässig.\n"
                                               + "Bitte überprüfen Sie Ihre Angaben!"),
    VALIDATEAGZKULISSE("Der für die Ausgleichszulage beantragte Feldblock liegt nicht\n"
                                       + "innerhalb der AGZ-Kulisse. Die Beantragung der Ausgleichszulage\n"
                                       + "ist somit nicht möglich."),
    VALIDATEMASSNAHMENONLYNI("Niedersächsische und Bremer Agrarumweltmaßnnahmen, Erschwernisausgleich und\n"
                                             + "Ausgleichszulage können nicht für Flächen in anderen Bundesländern beantragt\n"
                                             + "werden. Ihre Eingabe wird verworfen.\n"
                                             + "\n"
                                             + "(Hinweis: Die Beantragung von Basisprämie und ÖVF ist hingegen für nicht nds. Flächen möglich.)"),
    VALIDATOROEVFZUSATZERFORDERLICH("Sie haben in Anlage 2 in der Spalte ÖVF als ökologische Vorrangfläche 59 (KUP) bzw. 60 (Leguminosen) angegeben. In diesem Fall sind auch Zusatzangaben in der Spalte Zusatz ÖVF zu machen. Bitte prüfen Sie Ihre Eingabe."),
    GEOMETRIEUEBERNAHMENICHTMOEGLICH("Eine Übernahme der Geometrie ist nicht möglich!");

    /**
     * Final and set only by the constructor. For VFOERDERART7 and VFOERDERART_EA it holds the
     * already concatenated list text.
     */
    private final String _text;

    TexteAnlage2(final String pText) {
        _text = pText;
    }

    @Override
    public String getText() {
        return _text;
    }

    @Override
    public String format(Object... pObjects) {
        return MessageFormat.format(getText(), pObjects);
    }
}
