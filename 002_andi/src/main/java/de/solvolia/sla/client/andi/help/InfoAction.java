/*
 * Swing action that opens a help dialog at one help ID and tears it down afterwards. On each
 * click, actionPerformed loads the help HTML through IOUtils, passes it and the ID to a new
 * InfoDialogController and shows that dialog. Once showDialog returns, it empties the text pane,
 * swaps in a fresh HTMLDocument and disposes the dialog. No dialog state is kept between clicks.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.utils.IOUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

public class InfoAction extends AbstractAction {

    /**
     * Every call, whatever its key, stores the fixed tooltip and info icon and drops the given key
     * and value. AbstractAction's constructor passes its name and icon through putValue, so
     * construction alone sets both.
     */
    @Override
    public void putValue(String key, Object newValue) {
        super.putValue("ShortDescription", "weitere Informationen");
        super.putValue("SmallIcon", InfoAction.getIcon());
    }

    private final String _helpIdString;

    private final String _resourcePath;

    public InfoAction(String helpIdString) {
        super(null, InfoAction.getIcon());

        _helpIdString = helpIdString;
        // With this constructor, IOUtils.getHelpFileAsDoc receives null as the resource path at
        // click time.
        _resourcePath = null;
    }

    public InfoAction(String resourcePath, String helpIdString) {
        super(null, InfoAction.getIcon());

        _helpIdString = helpIdString;
        _resourcePath = resourcePath;
    }

    /**
     * Builds a new scalable icon on every call, so each action and each putValue call gets its own
     * instance.
     */
    private static ImageIconScalable getIcon() {
        ImageIconScalable imageIconScalable =
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath());
        return imageIconScalable;
    }

    String getHelpIdString() {
        return _helpIdString;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        final InfoDialogController infoDialogController =
                new InfoDialogController(IOUtils.getHelpFileAsDoc(_resourcePath), _helpIdString);
        infoDialogController.getDialogGui().showDialog();

        final ScaledTextPane textPane =
                infoDialogController.getGui().getTextPane();
        final Document doc = textPane.getDocument();

        try {
            // Clears the old content and detaches the pane before dispose, so the loaded help text
            // is released with the dialog. The range 0..getLength always lies inside the document.
            doc.remove(0, doc.getLength());

            textPane.setDocument(new HTMLDocument());
            textPane.removeNotify();
        } catch (BadLocationException e1) {
            throw new RuntimeException("Fehler beim Aufruf des Infofensters", e1);
        }

        infoDialogController.getDialogGui().dispose();
    }
}
