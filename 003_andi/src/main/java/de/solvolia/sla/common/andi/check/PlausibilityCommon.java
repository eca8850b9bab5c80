package de.solvolia.sla.common.andi.check;

import de.solvolia.sla.common.andi.texte.TexteAllgemein;

/**
 * Klasse allgemeine Konstanten, die zur Plausibiliätsprüfung verwendet werden.
 * 
 */
public class PlausibilityCommon {

    /** Kennung der Förderart GP */
    public static final String FOERDERART_FC_GP = "GP";

    /**
     * Constructor
     */
    private PlausibilityCommon() { }

    /**
     * Errortext für die maximale Stringlänge
     * 
     * @param name Feldname
     * @param zeichenanzahl Anzahl der max zulässigen Zeichen
     * @return Fehlertext zur Überschreitung der maximalen Zeichenanzahl im Feld
     */
    public static String errorStringLengthInField(String name, String zeichenanzahl) {
        // Builds text A, the name in single quotes, text B, the count and text C, each separated
        // by a space. The count is inserted as given, without checks.
        return TexteAllgemein.PLAUSI_STRING_LENGTH_A.getText() + " '" + name + "' " + TexteAllgemein.PLAUSI_STRING_LENGTH_B.getText() + " " + zeichenanzahl + " " + TexteAllgemein.PLAUSI_STRING_LENGTH_C.getText();
    }

}
