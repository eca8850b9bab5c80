/*
 * Provides the German texts for the "Anlage 5" field-block error screen, such as delete
 * confirmations, sketching preconditions and input rejections. Each is exposed raw via getText()
 * or passed through MessageFormat via format().
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteAnlage5 implements MessageEnum {
    BEZEICHNER("Anlage 5"),
    ZEILELOESCHENMELDUNG("Möchten Sie den Feldblockfehler löschen? \n"
                                         + "ACHTUNG: Die Markierungen in der\n"
                                         + "Grafik (GIS) werden ebenfalls gelöscht!"),
    ZEILELOESCHENMELDUNGTITEL("Feldblockfehler löschen"),
    DIGIFBAUSSERNI("Der Feldblock ist nicht im Referenzsystem."),
    DIGIFEHLERTYP("Skizzieren eines Feldblockfehlers nur bei vorhandenem Fehlertyp und Hinweis möglich."),
    DIGIKEINESELEKTION("Skizzieren eines Feldblockfehlers nur bei Selektion möglich."),
    /**
     * VBEMERKUNG and VFEHLERART carry identical text. They stay distinct constants, so they can
     * still be told apart by identity.
     */
    VBEMERKUNG("Der FB Fehler wurde bereits skizziert, löschen Sie zuerst die Hinweisgeometrie.\n"
               + "Ihre Eingabe wird verworfen!"),
    VFEHLERART("Der FB Fehler wurde bereits skizziert, löschen Sie zuerst die Hinweisgeometrie.\n"
               + "Ihre Eingabe wird verworfen!"),
    /**
     * The list of forbidden characters contains a lone apostrophe. Through format() it opens a
     * MessageFormat quoted section and is removed, so only getText() shows the full list.
     */
    BEMERKUNGSYNTAX("Die Eingabe für die Bemerkung enthielt ungültige Zeichen (nicht zulässig sind: \" ' % : ; ° ^),\n"
                    + "diese wurden entfernt.\n"
                    + "Bitte prüfen Sie Ihre Angaben.");

    private final String _text;

    TexteAnlage5(final String pText) {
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
