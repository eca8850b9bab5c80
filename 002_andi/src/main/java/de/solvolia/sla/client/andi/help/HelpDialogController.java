/*
 * Controls the help dialog for editing areas. It builds a HelpDialogEditor scrolled to the given
 * help anchor and turns the dialog into a resizable window with a close button. Every toggle of
 * the editor's checkbox writes SET_HELPGRAPHICS and saves the settings at once. No form data flows
 * in either direction, since both data methods do nothing.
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

/**
 * Controller for HelpDialogEditor
 *
 */
public class HelpDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, HelpDialogEditor>{

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	public HelpDialogController(String helpIdString) {
		// helpIdString goes unchanged to the editor, which scrolls the help document to that
		// position when it is built.
		super("Hinweise zur Flächenbearbeitung", new HelpDialogEditor(helpIdString), AntragsdatenAndiGui.class, null, new JButton[0]);
		initializeGui();
		// The listener persists the choice on every toggle, so the stored value always follows the
		// checkbox state.
		getGui().getStay().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				saveStateInProperty();
			}
		});
	}
	
	/**
	 * Lege Werte fuer dieses Fenster fest
	 */
	public void initializeGui(){
						
		this.getDialogGui().getCancelBtn().getParent().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setFont(zeichensatz);
		this.getDialogGui().getCancelBtn().setText("Fenster schließen");
		this.getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		
		this.getDialogGui().getOkBtn().setEnabled(false);
		this.getDialogGui().getOkBtn().setVisible(false);
		
		// Unlike the information dialog, this one stays resizable: it opens at 700x500 and cannot
		// shrink below 600x400.
		this.getDialogGui().setPreferredSize(new Dimension(700, 500));
		this.getDialogGui().setMinimumSize(new Dimension(600, 400));

	}

	@Override
	public void putDataToGui(AntragsdatenAndiGui data) {
		// nothing to do
		
	}

	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
		// nothing to do
		
		return data;
	}
	
	/**
	 * Diesen Hinweis weiterhin anzeigen
	 */
	void saveStateInProperty(){
		
		// Checked writes "1" and unchecked writes "0"; because the box starts checked, the first
		// click stores "0".
		String showWinAgain = "0";
				
		if (getGui().getStay().isSelected())
		{
			showWinAgain = "1";
		}
		
		SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_HELPGRAPHICS, showWinAgain);
		SettingsUtility.saveSettings();
	}
}
