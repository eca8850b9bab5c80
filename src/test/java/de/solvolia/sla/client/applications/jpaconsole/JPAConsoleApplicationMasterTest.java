/*
 * Runs a query through JPAConsoleApplicationMaster against the server and checks the first cell of
 * the result table.
 */
package de.solvolia.sla.client.applications.jpaconsole;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Anfragen der JPA-Console gegen den Stand-in-Server.
 */
public class JPAConsoleApplicationMasterTest {

    @Test
    public void anfrageFuelltTabelle() {
        final JPAConsoleApplicationMaster master = new JPAConsoleApplicationMaster();
        // The limit of 100 results goes in through the GUI field, just as a user would enter it.
        master.getGui().getMaximalZahlErgebnisse().setText("100");
        master.getGui().getQueryTA().setText(
                "SELECT p.key, p.value FROM SteuerungsParameter p WHERE p.section = 'AutoLogoff' AND p.key = 'Interval'");
        master.startQuery();
        // Column 0 holds p.key, which the WHERE clause fixes to "Interval".
        assertEquals("Interval", master.getGui().getResultTable().getValueAt(0, 0));
    }
}
