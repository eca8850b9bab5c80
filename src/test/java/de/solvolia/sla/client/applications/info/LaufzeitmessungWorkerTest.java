package de.solvolia.sla.client.applications.info;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Laufzeitmessung der Info-Anwendung gegen den Stand-in-Server.
 */
public class LaufzeitmessungWorkerTest {

    @Test
    public void messungFuelltAlleWerte() {
        final InfoDPPanel gui = new InfoDPPanel();
        final LaufzeitmessungWorker worker = new LaufzeitmessungWorker(gui);
        worker.doInBackground();
        worker.done();
        assertTrue(gui.getQueryTime80PercentAvgJTextField().getText().matches("[\\d.,]+"));
        assertTrue(gui.getRoundtripTimeMaxJTextField().getText().matches("[\\d.,]+"));
        assertTrue(gui.getCpuPointsJTextField().getText().matches("[1-9][\\d.,]*"));
    }
}
