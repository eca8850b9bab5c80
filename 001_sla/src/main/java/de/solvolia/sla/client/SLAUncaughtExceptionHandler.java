/*
 * Shows an uncaught error and, if ErrorHandlingUtils.showThrowableError returns true, rebuilds the
 * main window instead of ending the process; otherwise the process exits with status -1. The tree
 * expansion, selection and both divider positions are read from the current main frame first. The
 * frame and shared action, menu and toolbar state are then cleared, a new frame is started through
 * SLAGuiApplicationManager, and the saved state is applied to it. Subclasses supply the allowed
 * applications and the menu adjustments used for that start.
 */
package de.solvolia.sla.client;

import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAApplicationMainFrame;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ErrorHandlingUtils;

import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTree;

import org.jboss.security.client.SecurityClient;
import org.jboss.security.client.SecurityClientFactory;

public abstract class SLAUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler  {

    /**
     * Gibt die erlaubten Anwendungen zur {@link SLAUncaughtExceptionHandler} zurück.
     * @return {@link ArrayList} An Anwendungen {@link AbstractApplicationMaster}
     */
    public abstract ArrayList<AbstractApplicationMaster<?,?>> getAllowedApplicationsFromMain();

    /**
     * Passt die übergebene {@link MenuStructure} an.
     * @param menuStructure Struktur des Menüs {@link MenuStructure}
     */
    public abstract void modifyMenuStructureFromMain(MenuStructure menuStructure);


    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // The message passed on is "Fehler: " followed by the exception message, which may be the
        // text "null" when the throwable has none.
        if (ErrorHandlingUtils.showThrowableError("Fehler: "+e.getMessage(),e)) {
            /*Alle Dialoge schließen*/
            Window[] windows = Window.getWindows();
            // Only JDialog windows are disposed here; the main frame stays open until the
            // replacement has been shown.
            for (Window window : windows) {
                if (window instanceof JDialog) {
                    window.dispose();
                }
            }
            try {
                SLAApplicationMainFrame appMainFrame = SLAGuiApplicationManager.getInstance().getAppMainFrame();
                AbstractApplicationMaster<?,?> app = SLAGuiApplicationManager.getInstance().getActiveApplication();
                // All layout state is read before the frame is hidden and rebuilt, because the
                // restart works on a new frame obtained from the manager.
                int masterDividerLocation = appMainFrame.getMasterSplitPane()
                        .getDividerLocation();

                /*Nicht jede Anwendung hat einen HelpSplit.*/
                int helpDividerLocation = 0;
                // A help divider location of 0 later means that there was no help split, so
                // restoring it is skipped.
                if (appMainFrame.getApplicationHelpSplit() != null) {
                    helpDividerLocation = appMainFrame.getApplicationHelpSplit()
                            .getDividerLocation();
                }

                // Expansion is recorded for each visible row index from 0 to count-1, in the
                // tree's order at this moment.
                int count = appMainFrame.getApplicationTree().getRowCount();
                boolean[] expandedStates = new boolean[count];
                for (int i = 0; i < expandedStates.length; i++) {
                    expandedStates[i] = appMainFrame.getApplicationTree().isExpanded(i);
                }
                // For a JTree this is null when no row is selected, which restartMainFrame checks.
                int[] selectedRows = appMainFrame.getApplicationTree()
                        .getSelectionRows();

                appMainFrame.setVisible(false);
                app.setData(null);

                appMainFrame.getApplicationTree().clearSelection();
                // The action registry, search menu bar and search toolbar are emptied before start
                // builds the new frame.
                SLAGuiApplicationManager.getInstance().getAlleActions().clear();
                SLAGuiApplicationManager.getInstance().getSearchMenuBar().removeAll();
                SLAGuiApplicationManager.getInstance().getSearchToolBar().removeAll();
                restartMainFrame(expandedStates, selectedRows,
                        masterDividerLocation, helpDividerLocation);

                // The old frame is disposed only after restartMainFrame has made the new one
                // visible.
                appMainFrame.dispose();
            } catch (Exception e1) {
                // Any failure while rebuilding is wrapped and passed to the default handler for
                // the current thread.
                RuntimeException ex = new RuntimeException(
                        "Die Anwendung konnte nicht reinitialisiert werden.", e1);
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                        Thread.currentThread(), ex);
            }
        } else {
            System.exit(-1);
        }
    }

    /**
     * Startet das Hauptfenster neu
     * @param expandedStates Aufklappzustand je Zeile des Anwendungsbaums
     * @param selectedRows Ausgewählte Zeilen aus dem {@link JTree}
     * @param masterDividerLocation Position des Teilers im Master-SplitPane
     * @param helpDividerLocation Position des Teilers im Hilfe-SplitPane
     * @throws Exception Wenn das Hauptfenster nicht gestartet werden konnte.
     */
    private void restartMainFrame(boolean[] expandedStates, int[] selectedRows,
            int masterDividerLocation, int helpDividerLocation) throws Exception {
        SecurityClient securityClient = SecurityClientFactory.getSecurityClient();
        MenuStructure defaultMenustructure = SLAGuiApplicationManager.getInstance().getDefaultMenustructure();
        // The subclass hook may change the default menu structure before it is handed to start.
        modifyMenuStructureFromMain(defaultMenustructure);
        SLAGuiApplicationManager.getInstance().start(getAllowedApplicationsFromMain(), securityClient, defaultMenustructure);
        JTree tree = SLAGuiApplicationManager.getInstance().getAppMainFrame().getApplicationTree();
        /*Baum aufklappen*/
        for (int i = 0; i < expandedStates.length; i++) {
            // Rows are expanded in ascending order, so rows above i already have their old layout
            // and index i refers to the same node as when it was recorded.
            if (expandedStates[i]) {
                tree.expandRow(i);
            }
        }
        if (selectedRows != null && selectedRows.length > 0) {
            /*ausgewählte Zeilen markieren*/
            tree.setSelectionRows(selectedRows);
            // Only the first selected row is scrolled into view.
            tree.scrollRowToVisible(selectedRows[0]);
        }
        /*Teilerpositionen wiederherstellen*/
        if (masterDividerLocation < 300) {
            // The master divider is kept at 300 or more; for example, a saved 120 becomes 300,
            // while 450 is kept.
            SLAGuiApplicationManager.getInstance().getAppMainFrame()
                    .getMasterSplitPane().setDividerLocation(300);
        } else {
            SLAGuiApplicationManager.getInstance().getAppMainFrame()
                    .getMasterSplitPane().setDividerLocation(masterDividerLocation);
        }
        // A help location of 0 is skipped, which covers frames without a help split.
        if (helpDividerLocation > 0) { // Nicht jede Anwendung
                                         // hat einen HelpSplit.
            if (helpDividerLocation < Toolkit.getDefaultToolkit().getScreenSize().height / 3) {
                // The help divider is kept at one third of the screen height or more; on a
                // 1080-pixel screen a saved 200 becomes 360.
                SLAGuiApplicationManager.getInstance().getAppMainFrame()
                        .getApplicationHelpSplit().setDividerLocation(
                                Toolkit.getDefaultToolkit().getScreenSize().height / 3);
            } else {
                SLAGuiApplicationManager.getInstance().getAppMainFrame()
                        .getApplicationHelpSplit().setDividerLocation(helpDividerLocation);
            }
        }
        // The new frame is made visible only after tree and divider state have been applied.
        SLAGuiApplicationManager.getInstance().getAppMainFrame().setVisible(true);
    }

}
