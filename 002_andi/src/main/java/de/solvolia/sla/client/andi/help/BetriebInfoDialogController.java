/*
 * Controls a one-off information dialog about which parts of the application form apply to farms
 * based outside the region. The constructor hands a title, a new BetriebInfoDialogEditor, the data
 * class and no extra buttons to EditorDialogGuiController. It then restyles the dialog and wires
 * the editor's checkbox, so that each toggle writes the SET_INFO_BETRIEB setting and saves the
 * settings at once. putDataToGui and readDataFromGui pass no data, because the dialog only shows
 * fixed text.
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
 * Controller for BetriebInfoDialogEditor
 *
 */
public class BetriebInfoDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, BetriebInfoDialogEditor> {

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	public BetriebInfoDialogController() {
		super("Hinweis", new BetriebInfoDialogEditor(), AntragsdatenAndiGui.class, null, new JButton[0]);
		// Runs after the base constructor because it changes the dialog that the base class
		// created.
		initializeGui();
		// Persisting happens on every toggle of the checkbox, not when the dialog closes, so
		// closing the window does not need to save anything.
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
		// The parent of the cancel button, the button bar, is also coloured, so it matches the
		// editor panel.
		this.getDialogGui().getCancelBtn().getParent().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setFont(zeichensatz);
		this.getDialogGui().getCancelBtn().setText("Fenster schließen");
		this.getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		
		// OK is both disabled and hidden, so the dialog offers nothing to confirm, and the
		// relabelled cancel button closes it.
		this.getDialogGui().getOkBtn().setEnabled(false);
		this.getDialogGui().getOkBtn().setVisible(false);
		
		this.getDialogGui().setPreferredSize(new Dimension(400, 250));
		
		// Together with the 400x250 preferred size, a fixed-size window keeps the editor's
		// 380-pixel-wide text block laid out as designed.
		this.getDialogGui().setResizable(false);
		
		this.getDialogGui().setIconImage(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()).getImage());
		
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
	 * Diesen Hinweis nicht mehr anzeigen
	 */
	void saveStateInProperty(){
		
		// Unchecked writes "1" and checked writes "0"; for example, ticking the box stores "0",
		// and unticking it again stores "1".
		String notShowWinAgain = "1";
				
		if (getGui().getStay().isSelected())
		{
			notShowWinAgain = "0";
		}
		
		SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_INFO_BETRIEB, notShowWinAgain);
		// Settings are written out immediately after each change, so the choice survives even if
		// the application ends without closing the dialog.
		SettingsUtility.saveSettings();
	}
}
