/*
 * Fixed ANDI=… status strings, each returned as written by getText. format runs them through
 * MessageFormat, and because none contains braces or apostrophes, its result is the same text.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum PragmaInhalte implements MessageEnum {
    ANDI_OK("ANDI=OK"),
    ANDI_ERROR("ANDI=ERROR"),
    ANDI_AUTHENTIFIZIERT("ANDI=authentifiziert"),
    ANDI_UNBEVOLLMAECHTIGT("ANDI=unbevollmaechtigt"),
    ANDI_PLEASE_LOGIN("ANDI=pleaseLogin");

    private final String _text;

    private PragmaInhalte(final String text) {
        _text = text;
    }

    @Override
    public String getText() {
        return _text;
    }

    @Override
    public String format(final Object... arg) {
        return MessageFormat.format(getText(), arg);
    }
}
