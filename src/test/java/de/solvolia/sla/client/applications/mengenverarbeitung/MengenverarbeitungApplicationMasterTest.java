/*
 * Searches processing runs with a MengenverarbeitungApplicationMaster typed for Verarbeitungslauf
 * and LogDetail, reads the first run with its details and shows it. The steps must come in this
 * order: register the transition, create the master with its lazy path, start the main window,
 * call initialize, search, read the run with its details, and pass it to the master. The final
 * check compares the row count of the log table with the number of details.
 */
package de.solvolia.sla.client.applications.mengenverarbeitung;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;
import de.solvolia.sla.common.util.TransitionStorage;
import de.solvolia.sla.common.util.TransitionToN;
import de.solvolia.sla.stub.server.Verarbeitungslauf;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Set;

import org.junit.Test;

/**
 * Läufe suchen und einen Lauf mit seinen Details öffnen; das Initialisieren braucht das Hauptfenster.
 */
public class MengenverarbeitungApplicationMasterTest {

    @Test
    public void laufWirdGefundenUndMitDetailsGeoeffnet() throws Exception {
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        // TransitionStorage learns how to handle the link from a run to its details: it reads them
        // with getLogDetails, replaces them with setLogDetails, and creates a new element as a
        // plain LogDetail.
        TransitionStorage.registerTransitionToN(Verarbeitungslauf.class, LogDetail.class,
                new TransitionToN<Verarbeitungslauf, LogDetail>() {
                    @Override
                    public Set<LogDetail> getNside(final Verarbeitungslauf master) {
                        return master.getLogDetails();
                    }

                    @Override
                    public void setNside(final Verarbeitungslauf master, final Set<LogDetail> dependents) {
                        master.setLogDetails(dependents);
                    }

                    @Override
                    public LogDetail createNewNtypInstance(final Verarbeitungslauf master) {
                        return new LogDetail();
                    }
                });
        final MengenverarbeitungApplicationMaster<LogDetail, Verarbeitungslauf> master =
                new MengenverarbeitungApplicationMaster<LogDetail, Verarbeitungslauf>(LogDetail.class, Verarbeitungslauf.class) {
                    @Override
                    protected String[] getLazysToHopForProductspecificLogDetails() {
                        return new String[] {"logDetails"};
                    }
                };
        SLAGuiApplicationManager.getInstance().start(new ArrayList<>(), null,
                SLAGuiApplicationManager.getInstance().getDefaultMenustructure());
        master.initialize();
        // The search uses the default criteria; laeufe.get(0) throws if it finds no run.
        final ArrayList<Verarbeitungslauf> laeufe = master.getSearchContext().doActionSearch(master.getSearchContext().getSearchCriteria());
        // The first run is read again with its details, using the same lazy path the master
        // supplies.
        final LogEvent lauf = master.getMengenverarbeitungBeanRemote().readLogEvent(Verarbeitungslauf.class, LogDetail.class,
                laeufe.get(0), master.getLazysToHopForProductspecificLogDetails());
        // readLogEvent is declared to return LogEvent, so a cast is needed to pass the result to
        // the master.
        master.setDataWithoutReload((Verarbeitungslauf) lauf);
        // The table must have at least one row and exactly one row per detail, so an empty run
        // cannot pass.
        assertTrue(master.getLogListeTableModel().getRowCount() > 0
                && master.getLogListeTableModel().getRowCount() == lauf.getLogDetails().size());
    }
}
