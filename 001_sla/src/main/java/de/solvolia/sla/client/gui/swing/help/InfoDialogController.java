/*
 * Drives a dialog whose editor is a help viewer for one help ID. No business data is shown or
 * edited, so both data-transfer methods pass the instance through unchanged.
 */
package de.solvolia.sla.client.gui.swing.help;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

public class InfoDialogController extends EditorDialogGuiController<FachobjektKopfsatz, InfoDialogEditor> {

    protected InfoDialogController(String helpIdString) {
        super(ClientApplicationContext.instance().getName(), new InfoDialogEditor(), FachobjektKopfsatz.class, null);

        // Hiding the cancel button leaves only the confirming close, since readDataFromGui changes
        // nothing that could be discarded.
        getDialogGui().getCancelBtn().setVisible(false);

        // Points the editor's help viewer at the requested topic.
        getGui().getHelp().setCurrentID(helpIdString);
    }

    @Override
    public void putDataToGui(FachobjektKopfsatz instance) {

    }

    @Override
    public FachobjektKopfsatz readDataFromGui(FachobjektKopfsatz instance) {
        return instance;
    }

}
