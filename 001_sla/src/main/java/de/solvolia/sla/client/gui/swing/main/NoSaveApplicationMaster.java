/*
 * Master screen for content that is never saved. It uses the plain header-record class and no
 * validator, stays in edit mode after initialize, and keeps New, Edit, Save and Cancel off
 * whatever the mode asks for. The title shows only the application description.
 */
package de.solvolia.sla.client.gui.swing.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import java.awt.Component;

public class NoSaveApplicationMaster<G extends Component> extends
        AbstractApplicationMaster<G, FachobjektKopfsatz> implements ApplicationChangeInEdit {

    public NoSaveApplicationMaster(final G gui, final String displayName) {
        super(gui, FachobjektKopfsatz.class, null, displayName);
    }

    @Override
    public void initialize() {
        super.initialize();
        // With edit mode on, the base rules switch Edit, Refresh and Delete off, and the override
        // switches Save, Cancel and New off.
        setEditActive(true, true);
    }

    @Override
    protected void changeActionActivation(final Enum<?> menuName, final boolean active) {
        if (menuName.equals(DefaultMenuNames.Edit) || menuName.equals(DefaultMenuNames.Save)
                || menuName.equals(DefaultMenuNames.Cancel) || menuName.equals(DefaultMenuNames.New)) {
            super.changeActionActivation(menuName, false);
        } else {
            super.changeActionActivation(menuName, active);
        }

        // so lange keine andere Searchquery registriert ist, den Filter sperren
        if (getSearchContext() == null) {
            SLAGuiApplicationManager.getInstance().getAppMainFrame().getSearchcombobox().setEnabled(false);
        }
    }

    public NoSaveApplicationMaster<G> getMe() {
        return this;
    }

    @Override
    protected void setMainFrameTitle(final boolean active) {
        SLAGuiApplicationManager.getInstance().getAppMainFrame()
                .setTitle(ClientApplicationContext.instance().getDescription());
    }

}
