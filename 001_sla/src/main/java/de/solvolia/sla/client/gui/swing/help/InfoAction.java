/*
 * Provides a button or menu action that shows an info icon with a tooltip and, when triggered,
 * opens a help dialog showing the topic for the help ID given at construction. The dialog gets a
 * preferred size of 600×450 and a minimum size of 150×100.
 */
package de.solvolia.sla.client.gui.swing.help;

import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class InfoAction extends AbstractAction {
    /**
     * Loaded once when the class initializes and shared by every instance built with the
     * one-argument constructor.
     */
    private static ImageIconScalable _imageIconScalable = GuiUtils.createIcon(DefaultIcons.IMG_INFO_SMALL.getBezeichnungLang());

    private final String _helpIdString;
    /**
     * Default tooltip, used unless the three-argument constructor assigns its own text before the
     * tooltip is published.
     */
    private String _toolTip = "weitere Informationen";

    @Override
    public void putValue(String key, Object newValue) {
        super.putValue(key, newValue);
    }

    private String getToolTip() {
        return _toolTip;
    }
    
    public InfoAction(final String helpIdString) {
        // The null name leaves the action with only the icon, so the tooltip carries the text.
        super(null, _imageIconScalable);
        _helpIdString = helpIdString;
        putValue(Action.SHORT_DESCRIPTION, getToolTip());
    }

    public InfoAction(final String helpIdString, final ImageIconScalable imageIconScalable, String toolTip) {
        super(null, imageIconScalable);
        _helpIdString = helpIdString;
        // Must come before the putValue call below, or the action would publish the default
        // tooltip instead of the given one.
        _toolTip = toolTip;
        putValue(Action.SHORT_DESCRIPTION, getToolTip());
    }

    private static ImageIconScalable getIcon() {
        return _imageIconScalable;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each activation builds a new controller and dialog, so nothing carries over between
        // openings.
        InfoDialogController ctrl = new InfoDialogController(_helpIdString);
        ctrl.getDialogGui().setPreferredSize(new Dimension(600, 450));
        ctrl.getDialogGui().setMinimumSize(new Dimension(150, 100));
        ctrl.getDialogGui().showDialog();
    }

}
