/*
 * Dialog controller for the help window that InfoAction creates. The constructor hands the loaded
 * HTML document and the target ID to an InfoDialogEditor, then adapts the inherited dialog. It
 * hides the OK button, turns Cancel into the close button and fixes the window size. No form data
 * flows through it: both data hooks leave the AntragsdatenAndiGui untouched.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.text.html.HTMLDocument;

public class InfoDialogController extends
        EditorDialogGuiController<AntragsdatenAndiGui, InfoDialogEditor> {

    /**
     * Colour and font are read once from RuntimeUtils when the controller is built; later changes
     * there do not reach an open dialog.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    /**
     * Konstruktor für den Controller
     * 
     * @param helpFileAsDoc
     *            Dokument mit dem Hilfetext
     * @param helpIdString
     *            Stelle, zu der gescrollt wird
     */
    protected InfoDialogController(HTMLDocument helpFileAsDoc, String helpIdString) {
        // The window title is the application name. No extra buttons are passed, so Cancel is the
        // only action left visible.
        super(CommonUtilsCommon.getApplicationName(), new InfoDialogEditor(helpFileAsDoc,
                helpIdString), AntragsdatenAndiGui.class, null, new JButton[0]);

        // OK is both disabled and hidden, so the dialog cannot be confirmed, only closed.
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);

        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn()
                .setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
        getDialogGui().getCancelBtn().getParent().setBackground(backColor);
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);
        // Preferred size 700x500 with a floor of 550x400, so the user can shrink the dialog only
        // to that minimum.
        getDialogGui().setPreferredSize(new Dimension(700, 500));
        getDialogGui().setMinimumSize(new Dimension(550, 400));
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
