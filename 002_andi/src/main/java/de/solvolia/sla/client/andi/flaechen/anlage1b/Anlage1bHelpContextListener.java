package de.solvolia.sla.client.andi.flaechen.anlage1b;

import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;

/**
 * Listener, der die Tabelle beim Scrollen/Zoomen des Hilfekontexts neu zeichnet.
 * 
 * 
 */
class Anlage1bHelpContextListener extends ScaledTextPane.HelpContextScrolledListener {
	/**
	 * Der zu benutzende Controller.
	 */
	final Anlage1bEditorDPController controller;

	/**
	 * Standard-Konstruktor
	 * 
	 * @param controller
	 * @param pane
	 */
	Anlage1bHelpContextListener(Anlage1bEditorDPController controller, ScaledTextPane pane) {
		// The superclass is an inner class of ScaledTextPane, so it must be constructed with the
		// pane as its enclosing instance.
		pane.super();
		this.controller = controller;
	}

	/**
	 * Neuzeichnen der Table bei Zoom
	 * 
	 */

	@Override
	public void helpContextScrolled() {
		// Invalidate comes before repaint so the layout is recomputed for the new scale, not only
		// redrawn.
		controller.getGui().getTable().invalidate();
		controller.getGui().getTable().repaint();
	}
}
