/*
 * Repaints the Anlage 1A table whenever the help text pane reports that its help context scrolled.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1a;

import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;

class Anlage1aEditorDPControllerHelpListener extends ScaledTextPane.HelpContextScrolledListener {
    final Anlage1aEditorDPController controller;
    
    Anlage1aEditorDPControllerHelpListener(Anlage1aEditorDPController controller, ScaledTextPane textPane) {
      // The listener base is an inner class of ScaledTextPane, so its constructor needs the
      // enclosing textPane instance.
      textPane.super();
      this.controller = controller;
    }

    @Override
    public void helpContextScrolled() {
        controller.getGui().getTable().invalidate();
        controller.getGui().getTable().repaint();
    }
};
