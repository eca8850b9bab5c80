package de.solvolia.sla.common.search;

import java.io.Serializable;

/**
 * Marker-Interface fuer Such-Ausdruecke. Mehrere Such-Ausdruecke 
 * bilden den eigentlichen Suchaunftrag.
 */
public interface SearchExpression extends Serializable {

    /**
     * @return der Name, den dieser Ausdruck als Bestandteil im Suchauftrag hat
     */
    String getName();

}
