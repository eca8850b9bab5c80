/*
 * Runs LoginUtils.doLogin in a FutureTask on a separate thread, since it blocks in modal dialogs,
 * while the test thread plays the user through Dialoge. anmelden waits until the password dialog
 * is showing with an empty password, fills it in and clicks OK. The first round uses a wrong
 * password and must produce an error dialog, which is confirmed. The second round must let the
 * task return a SecurityClient within 30 s. Afterwards the main window shows the user, and its
 * application tree starts with the master passed in.
 */
package de.solvolia.sla.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.applications.info.InfoApplicationMaster;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAApplicationMainFrame;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.jboss.security.client.SecurityClient;
import org.junit.Test;

/**
 * Anmeldung über LoginUtils.doLogin, wie das Beispiel des Frameworks sie aufruft, gegen den
 * Stand-in-Server: ein falsches Passwort wird abgewiesen und der Dialog erneut gezeigt, mit dem
 * richtigen startet der Anwendungsmanager mit den übergebenen Anwendungen.
 */
public class LoginUtilsTest {

    @Test
    public void falschesPasswortWirdAbgewiesenRichtigesStartetDieAnwendungen() throws Exception {
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        // The list goes to doLogin unchanged; its first element is later compared by identity with
        // the first tree node.
        final ArrayList<AbstractApplicationMaster<?, ?>> anwendungen = new ArrayList<>();
        anwendungen.add(new InfoApplicationMaster());
        // A FutureTask lets the test wait for the result with a timeout, and get rethrows any
        // exception from the login thread.
        final FutureTask<SecurityClient> anmeldung = new FutureTask<>(() -> LoginUtils.doLogin(anwendungen, "sla", null,
                SLAGuiApplicationManager.getInstance().getDefaultMenustructure(), null));
        new Thread(anmeldung).start();

        anmelden("falsch");
        final JDialog fehler = Dialoge.warteAuf(MessageType.ERROR.getText());
        // The collected dialog text is the failure message, so a failing run shows what the dialog
        // actually said.
        assertTrue(Dialoge.text(fehler), Dialoge.text(fehler).contains("Benutzername oder Passwort falsch"));
        Dialoge.klicke(fehler, "OK");

        anmelden("demo");
        // get waits up to 30 s and throws a TimeoutException if the login has not finished by
        // then.
        assertNotNull(anmeldung.get(30, TimeUnit.SECONDS));
        final SLAApplicationMainFrame hauptfenster = SLAGuiApplicationManager.getInstance().getAppMainFrame();
        // The label must read "demo@sla", although "demo@SLA" was typed into the dialog.
        assertEquals("demo@sla", hauptfenster.getUserL().getText());
        final TreeModel baum = hauptfenster.getApplicationTree().getModel();
        // assertSame requires the very same object as the tree node's user object, not an equal
        // copy.
        assertSame(anwendungen.get(0), ((DefaultMutableTreeNode) baum.getChild(baum.getRoot(), 0)).getUserObject());
    }

    /**
     * Füllt den Passwortdialog, sobald er (wieder) offen ist: vor jedem Zeigen leert doLogin das
     * Passwort. Den Benutzernamen setzt das Beispiel aus USERNAME und USERDOMAIN.
     */
    private static void anmelden(final String passwort) throws Exception {
        // The dialog can be found before doLogin has cleared it for the next round, so the loop
        // below waits for the cleared state.
        final JDialog dialog = Dialoge.warteAuf("Passworteingabe");
        final JPasswordField feld = Dialoge.komponenten(dialog, JPasswordField.class).get(0);
        // The loop polls every 100 ms for at most 30 s until the dialog is showing and the
        // password is empty.
        for (int i = 0; i < 300 && !(dialog.isShowing() && feld.getPassword().length == 0); i++) {
            Thread.sleep(100);
        }
        assertTrue("Passwortdialog nicht geöffnet", dialog.isShowing() && feld.getPassword().length == 0);
        // Both fields are filled on the event thread, and invokeAndWait makes sure they are set
        // before OK is clicked.
        SwingUtilities.invokeAndWait(() -> {
            feld.setText(passwort);
            Dialoge.komponenten(dialog, JTextField.class).get(0).setText("demo@SLA");
        });
        // klicke returns once the click has been processed or has opened the next modal dialog,
        // such as the error message.
        Dialoge.klicke(dialog, "OK");
    }
}
