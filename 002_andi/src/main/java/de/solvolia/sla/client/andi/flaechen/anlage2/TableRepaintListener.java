/*
 * Forces the Anlage 2 table to lay out again and repaint whenever the help text pane reports that
 * it scrolled.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;

/**
 * Zeichnet die Tabelle der Anlage 2 neu, sobald der Hilfekontext gescrollt wurde.
 */
class TableRepaintListener extends ScaledTextPane.HelpContextScrolledListener {

    final Anlage2EditorDPController controller;

    TableRepaintListener(Anlage2EditorDPController controller, ScaledTextPane pane) {
        // The base listener is an inner class of ScaledTextPane, so the pane must serve as its
        // enclosing instance.
        pane.super();
        this.controller = controller;
    }

    @Override
    public void helpContextScrolled() {
    	controller.getGui().getTable().invalidate();
    	controller.getGui().getTable().repaint();
    }

}
