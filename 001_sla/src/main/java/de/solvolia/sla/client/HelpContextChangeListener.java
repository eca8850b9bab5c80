package de.solvolia.sla.client;

/**
 * Interface, welches die Veränderung von HelpContexten beobachtet.
 * 
 */
public interface HelpContextChangeListener {
    /**
     * Methode, welche aufgerufen wird, wenn sich der <code> HelpContext</code>
     * verändert.
     * 
     * @param id
     *            ID der Hilfe
     */
    void helpContextChanged(String id);
}
