/*
 * Example caller of the framework library (001_sla), as a product built on it would start it:
 * signs in through LoginUtils and starts the SLAGuiApplicationManager with the framework's own
 * applications, here against the stand-in server (de.solvolia.sla.stub.server).
 */
package de.solvolia.sla.stub.example;

import de.solvolia.sla.client.SLAUncaughtExceptionHandler;
import de.solvolia.sla.client.applications.info.InfoApplicationMaster;
import de.solvolia.sla.client.applications.jpaconsole.JPAConsoleApplicationMaster;
import de.solvolia.sla.client.applications.jpaconsole.JPAConsoleSnapshotApplicationMaster;
import de.solvolia.sla.client.applications.mengenverarbeitung.MengenverarbeitungApplicationMaster;
import de.solvolia.sla.client.applications.parameterverwaltung.ParameterverwaltungApplicationTree;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.LoginUtils;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.util.TransitionStorage;
import de.solvolia.sla.common.util.TransitionToN;
import de.solvolia.sla.stub.server.Verarbeitungslauf;

import java.util.ArrayList;
import java.util.Set;

public final class FrameworkExample {

    /** JAAS-Domäne in config/security-client.conf. */
    private static final String SECURITY_DOMAIN = "sla";

    private FrameworkExample() {
    }

    public static void main(final String[] args) {
        // Die Details eines Laufs füllen die Tabelle der Mengenverarbeitung.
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
                        final LogDetail detail = new LogDetail();
                        detail.setLogEvent(master);
                        return detail;
                    }
                });
        final MenuStructure menu = SLAGuiApplicationManager.getInstance().getDefaultMenustructure();
        if (LoginUtils.doLogin(anwendungen(), SECURITY_DOMAIN, null, menu, new SLAUncaughtExceptionHandler() {
            @Override
            public ArrayList<AbstractApplicationMaster<?, ?>> getAllowedApplicationsFromMain() {
                return anwendungen();
            }

            @Override
            public void modifyMenuStructureFromMain(final MenuStructure menuStructure) {
            }
        }) == null) {
            System.exit(0);
        }
        SLAGuiApplicationManager.getInstance().getAppMainFrame().setVisible(true);
    }

    /**
     * Die Anwendungen des Frameworks.
     */
    static ArrayList<AbstractApplicationMaster<?, ?>> anwendungen() {
        final ArrayList<AbstractApplicationMaster<?, ?>> anwendungen = new ArrayList<>();
        anwendungen.add(new InfoApplicationMaster());
        anwendungen.add(new JPAConsoleApplicationMaster());
        anwendungen.add(new JPAConsoleSnapshotApplicationMaster());
        anwendungen.add(new MengenverarbeitungApplicationMaster<LogDetail, Verarbeitungslauf>(LogDetail.class, Verarbeitungslauf.class) {
            @Override
            protected String[] getLazysToHopForProductspecificLogDetails() {
                return new String[] {"logDetails"};
            }
        });
        anwendungen.add(new ParameterverwaltungApplicationTree<>());
        return anwendungen;
    }
}
