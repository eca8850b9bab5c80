/*
 * Controller for the notice shown for the VAG version, a fixed-size dialog with only a close
 * button. After the dialog is styled, a listener on the editor's checkbox writes the SET_INFO_VAG
 * setting each time the box is toggled. The setting is saved to disk immediately, so the choice
 * persists even if the dialog is closed another way. Both data hooks are empty because the dialog
 * edits no form data.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.settings.SettingsUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class VagInfoDialogController extends
        EditorDialogGuiController<AntragsdatenAndiGui, VagInfoDialogEditor> {

    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public VagInfoDialogController() {
        super("Hinweise zur VAG-Version", new VagInfoDialogEditor(), AntragsdatenAndiGui.class,
                null, new JButton[0]);

        // Runs before the listener is attached, after the superclass has created the dialog that
        // initializeGui configures.
        initializeGui();

        // Saves on every toggle, not on close. Checking and then unchecking the box therefore
        // writes "0" and then "1".
        getGui().getStay().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                saveStateInProperty();
            }
        });
    }

    /**
     * Public and callable again; each call re-applies the styling, sizes and window icon to the
     * same dialog.
     */
    public void initializeGui() {

        getDialogGui().getCancelBtn().getParent().setBackground(backColor);
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);

        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn()
                .setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));


        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);

        // 400x200 and not resizable, so the text must fit this fixed area.
        getDialogGui().setPreferredSize(new Dimension(400, 200));
        getDialogGui().setResizable(false);

        getDialogGui().setIconImage(
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()).getImage());
    }

    /**
     * Maps the checkbox to the stored flag: checked gives "0" (hide in future), unchecked gives
     * "1" (show). Each call persists all settings through saveSettings.
     */
    void saveStateInProperty() {

        String notShowWinAgain = "1"; // Dialog anzeigen

        if (getGui().getStay().isSelected()) {
            notShowWinAgain = "0"; // Dialog zukünftig nicht mehr anzeigen
        }

        SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_INFO_VAG,
                notShowWinAgain);
        SettingsUtility.saveSettings();
    }

    @Override
    public void putDataToGui(AntragsdatenAndiGui data) {
        // Nicht benötigt
        
    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
        // Nicht benötigt
        return data;
    }

}
