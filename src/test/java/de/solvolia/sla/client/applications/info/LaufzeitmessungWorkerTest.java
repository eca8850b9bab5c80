/*
 * Runs the LaufzeitmessungWorker of the info application with an InfoDPPanel. The first test calls
 * run synchronously on the event thread and checks that the timing fields are filled with numbers.
 * The second test puts a proxy that always throws into the worker's private remote bean field and
 * starts the worker in the background. It then expects an error dialog that carries the exception
 * text, and the CPU field must stay empty.
 */
package de.solvolia.sla.client.applications.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.remote.InfoBeanRemote;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.ejb.EJBException;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Laufzeitmessung der Info-Anwendung gegen den Stand-in-Server.
 */
public class LaufzeitmessungWorkerTest {

    @Test
    public void messungFuelltAlleWerte() throws Exception {
        final InfoDPPanel gui = new InfoDPPanel();
        final LaufzeitmessungWorker worker = new LaufzeitmessungWorker(gui);
        // run is called directly on the event thread instead of through execute, so all fields are
        // set by the time invokeAndWait returns.
        SwingUtilities.invokeAndWait(worker::run);
        // The pattern accepts only digits, dots and commas, so an empty field or any text fails.
        assertTrue(gui.getQueryTime80PercentAvgJTextField().getText().matches("[\\d.,]+"));
        assertTrue(gui.getRoundtripTimeMaxJTextField().getText().matches("[\\d.,]+"));
        // The first character must be 1 to 9, so a CPU value of zero fails.
        assertTrue(gui.getCpuPointsJTextField().getText().matches("[1-9][\\d.,]*"));
    }

    /** Bricht die Verbindung zum Server ab, wird der Fehler gemeldet statt Nullwerte zu zeigen. */
    @Test
    public void fehlerDesServersWirdGemeldet() throws Exception {
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        final InfoDPPanel gui = new InfoDPPanel();
        final LaufzeitmessungWorker worker = new LaufzeitmessungWorker(gui);
        // The field is private, so reflection is used, and the name must match the declaration in
        // LaufzeitmessungWorker exactly.
        final Field bean = LaufzeitmessungWorker.class.getDeclaredField("_infoBeanRemote");
        bean.setAccessible(true);
        bean.set(worker, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InfoBeanRemote.class},
                (proxy, method, args) -> {
                    throw new EJBException("Verbindung abgebrochen");
                }));
        // execute runs the worker in the background while this thread waits for the error dialog.
        worker.execute();
        final JDialog fehler = Dialoge.warteAuf(MessageType.ERROR.getText());
        assertTrue(Dialoge.text(fehler), Dialoge.text(fehler).contains("Verbindung abgebrochen"));
        Dialoge.klicke(fehler, "OK");
        // After the error, the CPU field is still empty instead of showing a value.
        assertEquals("", gui.getCpuPointsJTextField().getText());
    }
}
