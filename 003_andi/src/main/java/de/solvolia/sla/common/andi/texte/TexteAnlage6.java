/*
 * Provides the German texts for the "Anlage 6" landscape-element error screen, covering delete
 * confirmations, sketching preconditions, input rejections and ecological-focus-area checks. Each
 * constant keeps one final string, returned unchanged by getText() or parsed as a MessageFormat
 * pattern by format().
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteAnlage6 implements MessageEnum {
    BEZEICHNER("Anlage 6"),
    ZEILELOESCHENMELDUNG("Möchten Sie den Landschaftselementfehler löschen? \n"
                                         + "ACHTUNG: Die Markierungen in der\n"
                                         + "Grafik (GIS) werden ebenfalls gelöscht!"),
    ZEILELOESCHENMELDUNGTITEL("Landschaftselementfehler löschen"),
    DIGILEAUSSERNI("Das Landschaftselement ist nicht im Referenzsystem."),
    DIGIFEHLERTYP("Skizzieren eines Landschaftselementefehlers nur bei vorhandener Fehlerart und Bemerkungen/Erläuterungen möglich."),
    DIGIKEINESELEKTION("Skizzieren eines Landschaftselementefehlers nur bei Selektion möglich."),
    /**
     * Same text as VFEHLERART. The two constants differ only in identity and name, not in content.
     */
    VBEMERKUNG("Der LE Fehler wurde bereits skizziert, löschen Sie zuerst die Hinweisgeometrie.\n"
               + "Ihre Eingabe wird verworfen!"),
    VFEHLERART("Der LE Fehler wurde bereits skizziert, löschen Sie zuerst die Hinweisgeometrie.\n"
               + "Ihre Eingabe wird verworfen!"),
    /**
     * Through format() the lone apostrophe in the character list starts a quoted section and is
     * dropped. getText() returns the list as written.
     */
    BEMERKUNGSYNTAX("Die Eingabe für die Bemerkung enthielt ungültige Zeichen (nicht zulässig sind: \" ' % : ; ° ^),\n"
                    + "diese wurden entfernt.\n"
                    + "Bitte prüfen Sie Ihre Angaben."),
    /**
     * Refers to entries that have no FLEK, where the chosen error type is rejected.
     */
    AUSWAHLFEHLERARTUNGUELTIG("Die gewählte Fehlerart ist für Einträge ohne FLEK ungültig.\n"
                              + "Ihre Eingabe wird verworfen!"),
    AUSWAHLLETYPUNGUELTIG("Sie haben einen ungültigen LE-Typ ausgewählt.\n"
                          + "Ihre Eingabe wird verworfen!"),
    OEVFNO("Der Schlag (Anlage 1a) auf dem das Landschaftselement in Anlage 1b beantragt ist, besitzt keine Ackernutzung und kann für ÖVF nicht beantragt werden. Bitte prüfen Sie Ihre Angaben."),
    /**
     * Unlike most texts here, this one is a single line without embedded line breaks.
     */
    OEVF_UNCOMPLETE("Sie haben angegeben, dass Sie ein Teillandschaftselement als ökologische Vorrangfläche ausweisen wollen. Alle Teillandschaftselemente auf diesem Schlag müssen ebenfalls mit \"ÖVF\" gekennzeichnet werden. Bitte überprüfen Sie Ihre Eingabe.");

    private final String _text;

    TexteAnlage6(final String pText) {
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
