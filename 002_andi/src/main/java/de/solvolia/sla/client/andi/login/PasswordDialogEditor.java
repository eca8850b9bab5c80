/*
 * Password dialog panel laid out in FolderPanelBuilder rows: a top spacer, username, password, a
 * hidden input-format hint and a hidden PIN hint with info icon. Whether the username can be
 * edited is fixed at construction by userFixed, which defaults to true. The hint labels start
 * invisible and are reachable through getters for other code to show.
 */
package de.solvolia.sla.client.andi.login;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordDialogEditor extends JPanel {


	
	private final JTextField _username;
	private JLabel _passwordLabel;
	private final JPasswordField _password;
	private JLabel _hinweisPW;
	private JLabel _hinweisPW_ZID;

	private boolean _userFixed = true;
	
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Color backColor = RuntimeUtils.backgroundColor;
	

	public PasswordDialogEditor(){
		this(true);
	}
	
	public PasswordDialogEditor(boolean userFixed) {
		
		// This runs before _username is assigned, so the null check skips the field and only the
		// flag is stored. The if block after the field's creation then applies the flag.
		setUserFixed(userFixed);
		
		this.setBackground(backColor);

		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
	
		
		// Each row starts with a 20-pixel-wide blank label as an indent. This first one is 5
		// pixels high and forms the top gap; the later ones are 10 pixels high. A fresh label is
		// made per row because a Swing component can belong to only one container.
		JLabel spaceSmall = new JLabel("<html>&nbsp;</html>");
		spaceSmall.setMinimumSize(new Dimension(20, 5));
		spaceSmall.setMaximumSize(new Dimension(20, 5));
		builder.addRow(true, false, new JComponent[] { spaceSmall });

		JLabel benutzername = new JLabel("Benutzername:");
		benutzername.setFont(zeichensatz);
		benutzername.setBackground(backColor);
		
		_username = new JTextField();
		_username.setBackground(backColor);
		_username.setFont(zeichensatz);
		// Preferred and maximum size are both 110 by 20, which keeps the builder from stretching
		// the field. The password field below uses the same sizes.
		_username.setPreferredSize(new Dimension(110, 20));
		_username.setMaximumSize(new Dimension(110, 20));
		if(_userFixed){
			_username.setEditable(false);
			_username.setFocusable(false);
		}
		
		spaceSmall = new JLabel("<html>&nbsp;</html>");
		spaceSmall.setMinimumSize(new Dimension(20, 10));
		spaceSmall.setMaximumSize(new Dimension(20, 10));
		
		builder.addRow(new JComponent[] { spaceSmall, benutzername, _username });

		_passwordLabel = new JLabel("Passwort:");
		_passwordLabel.setFont(zeichensatz);
		_passwordLabel.setBackground(backColor);
		
		_password = new JPasswordField();
		_password.setEchoChar('*');
		// The tooltip carries the same input-format text as the hidden hint label below.
		_password.setToolTipText("Eingabeformat: TT.MM.JJJJ");
		_password.setBackground(backColor);
		_password.setFont(zeichensatz);
		_password.setPreferredSize(new Dimension(110, 20));
		_password.setMaximumSize(new Dimension(110, 20));
		
		spaceSmall = new JLabel("<html>&nbsp;</html>");
		spaceSmall.setMinimumSize(new Dimension(20, 10));
		spaceSmall.setMaximumSize(new Dimension(20, 10));
		builder.addRow(new JComponent[] { spaceSmall, _passwordLabel, _password });

		_hinweisPW = new JLabel("Eingabeformat: TT.MM.JJJJ");
		_hinweisPW.setVisible(false);
		_hinweisPW.setFont(zeichensatz);
		_hinweisPW.setBackground(backColor);
		
		
		spaceSmall = new JLabel("<html>&nbsp;</html>");
		spaceSmall.setMinimumSize(new Dimension(20, 10));
		spaceSmall.setMaximumSize(new Dimension(20, 10));
		// The empty label fills the label column so the hint lines up under the password field.
		builder.addRow(new JComponent[] { spaceSmall, new JLabel(""), getHinweisPW() });

		// The HTML wrapper lets the long PIN message wrap across lines.
		_hinweisPW_ZID = new JLabel("<html>Bitte geben Sie Ihre 6-stellige PIN für die ZI-Datenbank bzw. HI-Tier-Datenbank ein.</html>");
		_hinweisPW_ZID.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
		_hinweisPW_ZID.setFont(zeichensatz);
		_hinweisPW_ZID.setBackground(backColor);
		_hinweisPW_ZID.setVisible(false);
		
		
		
		builder.addRow(true, false, new JComponent[] {_hinweisPW_ZID });

	}
	
	
	/**
	 * Editable and focusable both follow !userFixed, so a fixed name can be neither typed into nor
	 * tabbed to.
	 */
	private void setUserFixed(boolean userFixed){
		this._userFixed = userFixed;
		if(_username != null){
			_username.setEditable(!_userFixed);
			_username.setFocusable(!_userFixed);
		}
	}
	

	public JTextField getUsernameField() {
		return _username;
	}

	public JPasswordField getPasswordField() {
		return _password;
	}

	public JLabel getHinweisPW() {
		return _hinweisPW;
	}

	public void setHinweisPW(JLabel hinweisPW) {
		this._hinweisPW = hinweisPW;
	}

	
	public JLabel getHinweisPW_ZID() {
		return _hinweisPW_ZID;
	}

	public void setHinweisPW_ZID(JLabel hinweisPW_ZID) {
		this._hinweisPW_ZID = hinweisPW_ZID;
	}

	public JLabel getPasswordLabel() {
		return _passwordLabel;
	}

	public void setPasswordLabel(JLabel passwordLabel) {
		this._passwordLabel = passwordLabel;
	}
	
	
}
