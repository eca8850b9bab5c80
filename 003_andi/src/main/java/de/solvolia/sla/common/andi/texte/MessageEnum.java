/*
 * Common contract for enums of message texts: the raw text through getText, or a formatted result
 * through format.
 */
package de.solvolia.sla.common.andi.texte;

public interface MessageEnum {

    public String getText();

    public String format(Object... arg);

}
