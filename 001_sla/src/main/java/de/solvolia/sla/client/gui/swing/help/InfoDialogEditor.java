/*
 * Holds a single JHelp viewer built from the application's help set, with navigator and toolbar
 * hidden so only the topic content shows.
 */
package de.solvolia.sla.client.gui.swing.help;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.util.FolderPanelBuilder;

import javax.help.JHelp;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class InfoDialogEditor extends JPanel {
	JHelp _help;
	public InfoDialogEditor () {
		
		FolderPanelBuilder pb = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		_help = new JHelp(ClientApplicationContext.instance().getHelpContext().getHelpBroker().getHelpSet());
		_help.setNavigatorDisplayed(false);
		_help.setToolbarDisplayed(false);
		pb.addRow(new JComponent[]{_help});
	
	}
	public JHelp getHelp() {
		return _help;
	}
	/**
	 * Only swaps the field; the viewer already added to the panel stays on screen.
	 */
	public void setHelp(JHelp help) {
		_help = help;
	}
}
