/*
 * Initialises TextlieferantenApplicationMaster inside the running main window and checks that its
 * table has a row with "Monat" in column 0 and "Maerz" in column 1.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Liste der Textlieferanten; das Initialisieren einer Anwendung braucht das Hauptfenster.
 */
public class TextlieferantenApplicationMasterTest {

    @Test
    public void listetDieTextlieferantenDesFrameworks() {
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        final TextlieferantenApplicationMaster master = new TextlieferantenApplicationMaster();
        SLAGuiApplicationManager.getInstance().start(new ArrayList<>(), null,
                SLAGuiApplicationManager.getInstance().getDefaultMenustructure());
        // initialize is called only after the application manager has started, as the class
        // comment requires.
        master.initialize();
        final JTable tabelle = master.getGui().getTable();
        boolean monat = false;
        for (int zeile = 0; zeile < tabelle.getRowCount(); zeile++) {
            // The |= keeps the flag true once any row has matched; later rows cannot reset it.
            monat |= "Monat".equals(tabelle.getValueAt(zeile, 0)) && "Maerz".equals(tabelle.getValueAt(zeile, 1));
        }
        // The test fails if no row matches, including when the table is empty.
        assertTrue(monat);
    }
}
