/*
 * Checks that closing the delete confirmation with the window's close button removes no row. A
 * table model with one LogDetail is handed to a TableEditorController, and row 0 is selected. A
 * Swing Timer closes any visible dialog every 100 ms, while performDelete runs on the event thread
 * and blocks in its modal dialog.
 */
package de.solvolia.sla.client.gui.swing.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
 * Löschen einer Tabellenzeile mit Rückfrage.
 */
public class TableEditorControllerTest {

    @Test
    public void geschlosseneLoeschabfrageLoeschtNichts() throws Exception {
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        // The model holds exactly one row with a single column "Info", which shows the detail's
        // toString.
        final DataTableModel<LogDetail> zeilen = new DataTableModel<LogDetail>(new ArrayList<>(Arrays.asList(new LogDetail()))) {
            @Override
            public String[] getUeberschriften() {
                return new String[] {"Info"};
            }

            @Override
            public Object getValueAtRowAndIndex(final LogDetail zeile, final int spalte) {
                return zeile.toString();
            }
        };
        final TableEditorController<LogEvent, LogDetail> controller =
                new TableEditorController<LogEvent, LogDetail>(new TableEditor(), zeilen, LogEvent.class, LogDetail.class);
        // The table gets the same model the controller was built with, so the selected row 0 is
        // the row performDelete would remove.
        controller.getGui().getTable().setModel(zeilen);
        controller.getGui().getTable().setRowSelectionInterval(0, 0);
        // Schließt die Rückfrage über das Fensterkreuz, sobald sie offen ist.
        final Timer schliessen = new Timer(100, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final Window fenster : Window.getWindows()) {
                    // Every visible JDialog is closed, not just the confirmation; WINDOW_CLOSING
                    // acts like clicking the close button.
                    if (fenster instanceof JDialog && fenster.isShowing()) {
                        fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING));
                    }
                }
            }
        });
        schliessen.start();
        // invokeAndWait returns only after performDelete has finished, which means after the
        // confirmation has been closed.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                controller.performDelete();
            }
        });
        // Stopping the timer keeps it from closing dialogs opened by later tests.
        schliessen.stop();
        // The model must still hold its single row.
        assertEquals(1, zeilen.getRowCount());
    }
}
