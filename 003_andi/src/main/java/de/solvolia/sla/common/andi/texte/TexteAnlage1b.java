/*
 * Holds the fixed German dialog and validation texts for the "Anlage 1b" landscape-element screen,
 * with one enum constant per message. Each constant stores its string in a final field. Callers
 * read a text with getText(), or with format(), which runs it through java.text.MessageFormat with
 * the given arguments. Several constants are fragments: those ending in "(" or an apostrophe pair
 * with those starting in ")" or an apostrophe, so a value can be placed between them. All strings
 * are built once, when the enum class is initialized.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.text.MessageFormat;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting a constant shifts the
 * ordinal of every later one.
 */
public enum TexteAnlage1b implements MessageEnum {
    BEZEICHNER("Anlage 1b"),
    ACTIONTEXTNEUESLE("Neues LE"),
    ACTIONTEXTTEILEN("LE-Teilschlag teilen"),
    /**
     * This fragment ends in "(" and ZEILELOESCHENLEVERWENDET2 starts with ")". Joining them around
     * a value, e.g. this + "Anlage 6" + ZEILELOESCHENLEVERWENDET2, gives "... (Anlage 6)
     * markiert." on its own lines.
     */
    ZEILELOESCHENLEVERWENDET1("\nACHTUNG:\nDas Landschaftselement ist für die Verarbeitung in weiteren Anlagen ("),
    ZEILELOESCHENLEVERWENDET2(") markiert.\nDiese Angaben werden ebenfalls gelöscht."),
    ZEILELOESCHENMELDUNG("Möchten Sie das Landschaftselement löschen?"),
    ZURUECKZIEHEN("LE-Teilschlag zurückziehen"),
    ZEILELOESCHENMELDUNG_VAG(
        "Wollen Sie den LE-Teilschlag zurückziehen, dieser wird dann gelöscht\nund kann nicht neu erfasst werden."),
    ZEILELOESCHENZUSATZTEILSCHLAG(
        "ACHTUNG:\nEine evtl. vorhandene Geometrie eines LE-Teilschlag wird ebenfalls gelöscht!"),
    ZEILELOESCHENMELDUNGTITEL("Landschaftselement löschen"),
    FLEKAENDERN("Der FLEK wird bereits in Anlage 6 verwendet und kann nicht mehr geändert werden!"),
    FLEKZUWEISEN("Landschaftselement außerhalb NI, keine Zuweisung möglich."),
    FLEKZUWEISEN_VAG_NICHT_MOEGLICH(
        "Der FLEK wurde nicht am Ursprungsschlag verwendet,\ndie Zuweisung ist nicht möglich."),
    DIGISELEKTION("Bearbeitung nur bei Selektion möglich."),
    FLEKFLIKGRENZE("Die digitalisierten Grenzen des von Ihnen ausgewählten Landschaftselements (LE)\n"
                                       + "haben keine Verbindung mit der Grenze des beantragten Feldblocks (FB).\n"
                                       + "Ihre Eingabe wird verworfen!\n"
                                       + "Sollte vor Ort eine Verbindung zwischen LE und FB bestehen, füllen Sie bitte\n"
                                       + "die Anlage 6 aus."),
    /**
     * Pairs with VSCHLAG2 around the rejected input, e.g. "12,5" yields "Die lfdNr (12,5) ist
     * keine Ganzzahl. Ihre Eingabe wird verworfen!".
     */
    VSCHLAG1("Die lfdNr ("),
    VSCHLAG2(") ist keine Ganzzahl. Ihre Eingabe wird verworfen!"),
    /**
     * VNRLE1 opens the parenthesis that VNRLE2 (number already used) or VNRLE3 (number out of
     * range) closes.
     */
    VNRLE1("Die Nr. LE ("),
    VNRLE2(") ist bereits in Benutzung.\nIhre Eingabe wird verworfen!"),
    /**
     * The upper limit is concatenated into the text when the constant is created. The message
     * therefore shows whatever RuntimeUtilsCommon.MAX_VALUE_LENR holds at class initialization.
     */
    VNRLE3(") muss zwischen 1 und " + RuntimeUtilsCommon.MAX_VALUE_LENR + " sein.\nIhre Eingabe wird verworfen!"),
    VNRLE4("Die  Nr. LE  muss numerisch bzw. nicht leer sein.\nIhre Eingabe wird verworfen!"),
    VNRLE5("Die Nr. LE darf nicht leer sein!"),
    VGROESSELE1("Die Größe des LE-Teilschlags ("),
    VGROESSELE2(") ist keine gültige Zahl.\nIhre Eingabe wird verworfen!"),
    /**
     * A three-part chain: VGROESSELE3 + total + VGROESSELE4 + FLEK size + VGROESSELE5 reads "Die
     * Größe aller LE (a) überschreitet die Größe des FLEK (b)!".
     */
    VGROESSELE3("Die Größe aller LE ("),
    VGROESSELE4(") überschreitet die Größe des FLEK ("),
    VGROESSELE5(")!"),
    VGROESSELE6("Das beantragte LE ("),
    VFLEKFEHLERMELDUNG("Möchten Sie die Angaben zur Anlage 6 - fehlende / fehlerhafte Landschaftselemente löschen?\n"
                                        + "Eventuell vorhandene Angaben in Anlage 6 inklusive Geometrien werden ebenfalls gelöscht!"),
    VFLEKFEHLERMELDUNGTITEL("Angaben zu Anlage 6 löschen"),
    VFLEKFEHLERGROESSELE("Anlage 6 kann nicht entfernt werden, zuvor muss die Größe\n"
                                         + "der Landschaftselemente zum FLEK angepasst werden!"),
    VFLEKFEHLERPFLEGE("Die Zuständigkeit zur Pflege des Referenzsystems liegt beim jeweiligen Bundesland.\n"
                                      + "Bitte melden Sie Fehler an Landschaftselementen außerhalb von Niedersachsen/Bremen\n"
                                      + "an die zuständige Stelle."),
    VLENOTNISKIZZE("Das LE befindet sich außerhalb von Niedersachsen/Bremen.\nEine Bearbeitung der Geometrie ist nicht erforderlich."),
    VFLEKFEHLERNICHTINGRAFIK("Der FLEK ist in den Grafikdaten nicht vorhanden.\nIhre Eingabe wird verworfen!"),
    VFLIKFLEK1("Es muss ein niedersächsischer FLEK zu einem niedersächsichen FLIK erfasst werden.\n"
                                   + "Bitte beachten Sie, dass der FLEK für niedersächsische Flächen 16-stellig ist\n"
                                   + "und mit DENILI beginnt.\n"
                                   + "Ihre Eingabe wird verworfen!"),
    VFLIKFLEK2("Zu einem nicht niedersächsischen FLIK muss ein nicht niedersächsischer FLEK erfasst werden.\n"
                                   + "Ihre Eingabe wird verworfen!"),
    /**
     * VFLIKFLEK3, VFLIKFLEK4 and VFLIKFLEK5 wrap two values, the FLIK state and then the FLEK
     * state, in parentheses.
     */
    VFLIKFLEK3("Die Angaben für das Bundesland von FLIK ("),
    VFLIKFLEK4(") und FLEK ("),
    VFLIKFLEK5(") müssen übereinstimmen.\nIhre Eingabe wird verworfen!"),
    /**
     * VFLEK1, 2, 3, 6, 9 and 10 end with an apostrophe, and VFLEK7 and 8 start with one, so a
     * value placed between them appears quoted. VFLEK4 instead ends in "(" and is followed by
     * VFLEK5. In format() an apostrophe is MessageFormat quote syntax and is dropped, so these
     * quotes survive only through getText().
     */
    VFLEK1("Es wurde kein gültiger FLEK eingegeben (Lfd. Nr. '"),
    VFLEK2("Es wurde kein gültiger FLEK eingegeben (Angabe muss LE sein '"),
    VFLEK3("Es wurde kein gültiger FLEK eingegeben (Jahr '"),
    VFLEK4("Es wurde kein gültiger FLEK eingegeben ("),
    VFLEK5(" - Angabe für LI oder HB stimmt nicht)!"),
    VFLEK6("Es wurde kein gültiger FLEK eingegeben (Die Länge '"),
    VFLEK7("' stimmt nicht, ein FLEK muss 16 Zeichen haben)!"),
    VFLEK8("' stimmt nicht, mind. 5 Zeichen!"),
    VFLEK9("Es wurde kein gültiger FLEK eingegeben (Bundesland '"),
    VFLEK10("Es wurde kein gültiger FLEK eingegeben (Nation '"),
    VFLEK11("Es wurde kein gültiger FLEK eingegeben!"),
    VOEVFNOACKER("Der Schlag zu diesem Landschaftselement besitzt keine Ackernutzung,\n"
                                  + "wodurch eine Beantragung von ÖVF unzulässig ist.\n"
                                  + "Ihre Eingabe wird verworfen!"),
    VFLEKDELETETITLE("FLEK ändern/löschen"),
    VFLEKDELETE("Das Ändern oder Löschen des FLEK führt dazu, dass eine bereits vorhandene LE-Teilschlag-Geometrie\n"
                                 + "gelöscht wird.\n"
                                 + "\n"
                                 + "Achtung!\n"
                                 + "Wenn Sie diese Meldung \"Bestätigen\", wird die vorhandene LE-Teilschlag-Geometrie\n"
                                 + "gelöscht.\n"
                                 + "\n"
                                 + "Wenn Sie den Vorgang \"Abbrechen\" bleibt der ursprüngliche FLEK\n"
                                 + "bestehen."),
    VNRLEEDITTITLE("Nr. LE ändern"),
    VNRLEEDIT("Das Ändern der Nr. LE führt dazu, dass eine bereits vorhandene LE-Teilschlag-Geometrie\n"
                               + "gelöscht wird.\n"
                               + "\n"
                               + "Achtung!\n"
                               + "Wenn Sie diese Meldung \"Bestätigen\", wird die vorhandene LE-Teilschlag-Geometrie\n"
                               + "sowie ggf. vorhandene Geometrien bei Landschaftselementefehlern in Anlage 6\n"
                               + "gelöscht.\n"
                               + "\n"
                               + "Wenn Sie den Vorgang \"Abbrechen\" bleibt die ursprüngliche NR. LE\n"
                               + "bestehen."),
    DIGIFLIKERFASSEN("Vor der Erfassung einer LE-Teilschlaggeometrie müssen Sie einen FLEK erfassen\n"
                                     + "oder über die Grafik zuweisen."),
    TEILENOHNEFELK("Teilen eines LE-Teilschlages nur bei vorhandenem FLEK möglich!"),
    TEILENAUSSERHALBNI(
        "Der Feldblock liegt außerhalb von Niedersachsen und Bremen,\n"
        + "bzw. innerhalb eines der Bundesländer, in denen die Grafikbearbeitung\n"
        + "nicht zur Verfügung steht.\n"
        + "Eine Teilung ist somit nicht möglich.");

    /**
     * Assigned once in the constructor and never reassigned, so getText() returns the same String
     * for the life of the constant.
     */
    private final String _text;

    TexteAnlage1b(final String pText) {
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
