package de.solvolia.sla.client.applications.jpaconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Anfragen der JPA-Console gegen den Stand-in-Server.
 */
public class JPAConsoleApplicationMasterTest {

    @Test
    public void anfrageFuelltTabelle() {
        final JPAConsoleApplicationMaster master = new JPAConsoleApplicationMaster();
        master.getGui().getMaximalZahlErgebnisse().setText("100");
        master.getGui().getQueryTA().setText(
                "SELECT p.key, p.value FROM SteuerungsParameter p WHERE p.section = 'AutoLogoff' AND p.key = 'Interval'");
        master.startQuery();
        assertEquals(1, master.getGui().getResultTable().getRowCount());
        assertEquals("Interval", master.getGui().getResultTable().getValueAt(0, 0));
        assertTrue(master.getGui().getExportBtn().isEnabled());
    }

    @Test
    public void fehlerhafteAnfrageMeldetDenFehlerDesServers() throws Exception {
        try {
            new JPAConsoleApplicationMaster().getJpaConsoleBeanRemote().executeQuery("SELECT n FROM Nix n", 10);
            fail("Anfrage auf eine unbekannte Entität");
        } catch (final Exception e) {
            Throwable ursache = e;
            while (ursache.getCause() != null) {
                ursache = ursache.getCause();
            }
            assertTrue(ursache.getMessage(), ursache.getMessage().contains("Nix is not mapped"));
        }
    }
}
