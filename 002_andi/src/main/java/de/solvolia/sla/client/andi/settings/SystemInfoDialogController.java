/*
 * Shows a read-only dialog listing system information: the constructor passes a new
 * SystemInfoDialogEditor to the generic editor dialog base class, then initializeGui styles the
 * dialog as a close-only window and fills the editor's text area from
 * CommonUtilsCommon.getSysteminfos. The data transfer methods required by the base class neither
 * show nor change the object passed to them.
 */
package de.solvolia.sla.client.andi.settings;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;

public class SystemInfoDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, SystemInfoDialogEditor> {

    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public SystemInfoDialogController() {
        super("Systeminformationen", new SystemInfoDialogEditor(), AntragsdatenAndiGui.class, null, new JButton[0]);
        initializeGui();
    }

    public void initializeGui() {
        // The cancel button becomes the only close button, with the application background, font
        // and exit icon, while OK is both disabled and hidden.
        super.getDialogGui().getCancelBtn().getParent().setBackground(backColor);

        super.getDialogGui().getCancelBtn().setBackground(backColor);
        super.getDialogGui().getCancelBtn().setFont(zeichensatz);
        super.getDialogGui().getCancelBtn().setText("Fenster schlie\u00dfen");
        super.getDialogGui().getCancelBtn()
                .setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
        super.getDialogGui().getOkBtn().setEnabled(false);
        super.getDialogGui().getOkBtn().setVisible(false);

        // 500 x 540 is set as both the preferred and the minimum size of the dialog.
        super.getDialogGui().setPreferredSize(new Dimension(500, 540));
        super.getDialogGui().setMinimumSize(new Dimension(500, 540));

        getGui().getContentSysInfos().append(CommonUtilsCommon.getSysteminfos(""));
        // Resetting the caret to 0 after appending makes the view show the first line of the text.
        getGui().getContentSysInfos().setCaretPosition(0);

    }

    /**
     * IP-Adresse
     * 
     * @return ipadresse
     */
    String ipAdresse() {
        // Looks up the local host address; if the lookup fails, the stack trace is printed and a
        // German fallback text is returned instead of an address.
        String ipAdresse = "";
        try {
            ipAdresse = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            ipAdresse = "konnte nicht ermittelt werden!";
        }
        return ipAdresse;
    }

    /**
     * Name des Computers
     * 
     * @return pcName
     */
    String pcName() {
        // Same lookup and fallback as ipAdresse, but for the host name.
        String pcName = "";
        try {
            pcName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            pcName = "konnte nicht ermittelt werden!";
        }
        return pcName;
    }

    String out(int key) {
        // Pads to two digits: 5 gives "05", 12 gives "12".
        return (key >= 10 ? Integer.toString(key) : "0" + key);
    }

    /**
     * Left empty because the content is filled in by initializeGui, not taken from the object.
     */
    @Override
    public void putDataToGui(AntragsdatenAndiGui objekt) {

    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui objekt) {
        return objekt;
    }

}
