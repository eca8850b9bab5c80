/*
 * Hosts the info view, which runs runtime measurements against the server and shows the results.
 * It builds an InfoDPPanel and keeps the Edit, Save, Cancel and New actions switched off. It also
 * wires the panel's run button so that each press starts a new measurement. A press first fills
 * every result field with a placeholder. It then hands a fresh LaufzeitmessungWorker to
 * ControllerUtils.executeActionLTO, and that worker later writes its results into the same panel.
 */
package de.solvolia.sla.client.applications.info;

import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.ApplicationChangeInEdit;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InfoApplicationMaster extends AbstractApplicationMaster<InfoDPPanel, FachobjektKopfsatz>
        implements ApplicationChangeInEdit {

    public InfoApplicationMaster() {
        super(new InfoDPPanel(), null, null, "Info");
        appendListeners();
    }

    @Override
    protected void changeActionActivation(Enum<?> em, boolean active) {
        // Any other action gets the state the caller asked for. These four are always forced to
        // false, so even a request to enable them leaves them disabled.
        if (!em.equals(DefaultMenuNames.Edit) && !em.equals(DefaultMenuNames.Save) && !em.equals(DefaultMenuNames.Cancel)
                && !em.equals(DefaultMenuNames.New)) {
            super.changeActionActivation(em, active);
        } else {
            super.changeActionActivation(em, false);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // The base initialization runs first, and only then is the edit state set with the flags
        // true and false.
        setEditActive(true, false);
    }

    private void appendListeners() {
        // The listener runs on the event dispatch thread, so startMessung can update the text
        // fields directly.
        getGui().getRunJButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                startMessung();
            }
        });
    }

    private void startMessung() {
        // The placeholders stay visible until the worker's done() either replaces them with
        // numbers or clears the panel.
        getGui().getRoundtripTime80ProzentAvgJTextField().setText("... Messung läuft ...");
        getGui().getRoundtripTimeMinJTextField().setText("... Messung läuft ...");
        getGui().getRoundtripTimeMaxJTextField().setText("... Messung läuft ...");
        getGui().getQueryTimeWithRoundtrip80PercentAvgJTextField().setText("... Messung läuft ...");
        getGui().getQueryTimeWithRoundtripMinJTextField().setText("... Messung läuft ...");
        getGui().getQueryTimeWithRoundtripMaxJTextField().setText("... Messung läuft ...");
        getGui().getCpuPointsJTextField().setText("... Messung läuft ...");
        getGui().getQueryTime80PercentAvgJTextField().setText("... Messung läuft ...");
        getGui().getQueryTimeMinJTextField().setText("... Messung läuft ...");
        getGui().getQueryTimeMaxJTextField().setText("... Messung läuft ...");

        // A new worker is built for every press because a SwingWorker instance can only be
        // executed once.
        ControllerUtils.executeActionLTO(new LaufzeitmessungWorker(getGui()), DataActionType.Suchen, "Laufzeitmessungen", false,
                SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }
}
