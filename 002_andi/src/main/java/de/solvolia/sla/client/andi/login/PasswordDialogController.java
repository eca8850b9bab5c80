/*
 * Controls a username and password dialog. OK copies both fields into the controller and hides the
 * window, and Cancel nulls them and hides it. Callers read getUsername and getPassword afterwards,
 * where null means cancelled or not yet confirmed, and call dispose to release the window.
 */
package de.solvolia.sla.client.andi.login;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class PasswordDialogController extends EditorDialogGuiController<Fachobjekt, PasswordDialogEditor> {

	private final Color backColor = RuntimeUtils.backgroundColor;
	
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	String _user = null;
	String _password = null;

	
	public PasswordDialogController(PasswordDialogEditor gui) {
		super("Passworteingabe "+CommonUtilsCommon.getApplicationName(), gui, Fachobjekt.class, null, new JButton[0]);

		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		getDialogGui().getOkBtn().setBackground(backColor);
		getDialogGui().getOkBtn().setFont(zeichensatz);
		
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);
		
		getDialogGui().setPreferredSize(new Dimension(280, 185));
		getDialogGui().setMinimumSize(new Dimension(280, 185));
		
		enableAllGuiComponents();
		createListeners();
	}

	private void createListeners() {
		// Both handlers hide rather than dispose, so the values stay readable until dispose is
		// called. The root cast requires the editor to sit inside a JDialog when a button fires.
		getDialogGui().getOkBtn().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_user = getGui().getUsernameField().getText();
				// The password's char array becomes a String held by the controller until the next
				// button press.
				_password = new String(getGui().getPasswordField().getPassword());
				((JDialog) SwingUtilities.getRoot(getGui())).setVisible(false);
			}
		});

		getDialogGui().getCancelBtn().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_user = null;
				_password = null;
				((JDialog) SwingUtilities.getRoot(getGui())).setVisible(false);
			}
		});
	}

	/**
	 * No Fachobjekt is edited, so both hooks do nothing and the results travel through getUsername
	 * and getPassword.
	 */
	@Override
	public void putDataToGui(Fachobjekt data) {
	}

	@Override
	public Fachobjekt readDataFromGui(Fachobjekt data) {
		return null;
	}

	
	public void setUsername(String username){
		getGui().getUsernameField().setText(username);
	}

	public String getUsername() {
		return _user;
	}

	public String getPassword() {
		return _password;
	}

	/**
	 * Editable, enabled and focusable change together so a disabled field can neither be typed
	 * into nor tabbed to; isUsernameEnabled reports only the enabled flag.
	 */
	public void setUsernameEnabled(boolean enabled){
		this.getGui().getUsernameField().setEditable(enabled);
		this.getGui().getUsernameField().setEnabled(enabled);
		this.getGui().getUsernameField().setFocusable(enabled);
	}
	
	public boolean isUsernameEnabled(){
		return this.getGui().getUsernameField().isEnabled();
	}
	
	public void dispose(){
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}
	
	
	/**
	 * The username field starts disabled and the password field enabled, until
	 * setUsernameEnabled(true) is called.
	 */
	private void enableAllGuiComponents() {
		getGui().getUsernameField().setEnabled(false);
		getGui().getPasswordField().setEnabled(true);
	}
	
}
