/*
 * Builds the labels of an error screen and lays them out in sections: the error itself, product
 * information and system information, followed by a fixed hint about Reset and Beenden. Most facts
 * are a pair made of a caption label with fixed text and a value label created empty, placed in
 * one row with a trailing placeholder. Other code fills and reads the value labels through the
 * getters; for example, ErrorGuiDialogController copies their text. Subclasses can override
 * getContentPane to send the whole layout into another container.
 */
package de.solvolia.sla.client.gui.swing.error;

import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A JPanel whose constructor already calls the overridable getContentPane, so a subclass's version
 * runs before that subclass's own field initializers.
 */
public abstract class ErrorGuiBase extends JPanel {

	/**
	 * Each Vorlabel label holds a fixed caption; the matching label without Vorlabel starts empty
	 * and receives the value.
	 */
	private JLabel _titelJLabel;
	private JLabel _errorMessageJLabel;
	private JLabel _errorTimeVorlabelJLabel;
	private JLabel _errorTimeJLabel;
	private JLabel _produktNameJLabel;
	private JLabel _produktVersionVorlabelJLabel;
	private JLabel _produktVersionJLabel;
	private JLabel _produktStageVorlabelJLabel;
	private JLabel _produktStageJLabel;
	private JLabel _produktApplikationVorlabelJLabel;
	private JLabel _produktApplikationJLabel;
	private JLabel _produktApplikationDataVorlabelJLabel;
	private JLabel _produktApplikationDataJLabel;
	private JLabel _userVorlabelJLabel;
	private JLabel _userJLabel;
	private JLabel _userClientVorlabelJLabel;
	private JLabel _userClientJLabel;

	/**
	 * Erstellt die Komponenten und baut die Fehleranzeige auf
	 */
	public ErrorGuiBase() {

		// The labels must exist before the builder rows reference them through the getters,
		// otherwise null components would be added.
		initComponents();
		// getContentPane is resolved on the runtime class, so a subclass can direct all rows into
		// its own container.
		FolderPanelBuilder builder = new FolderPanelBuilder(getContentPane(),
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// Error Informationen
		builder.addRow(true, new JComponent[] { getTitelJLabel() });
		builder.addRow(true, new JComponent[] { getErrorMessageJLabel() });
		// Caption, value and a placeholder form the three cells of each fact row.
		builder.addRow(new JComponent[] { getErrorTimeVorlabelJLabel(), getErrorTimeJLabel(), GuiUtils.getPlaceholder() });
		// A row holding only a placeholder serves as spacing before the next section.
		builder.addRow(true, new JComponent[] { GuiUtils.getPlaceholder() });

		// Produkt Informationen
		builder.addSeparator("Produktinformationen");
		builder.addRow(true, new JComponent[] { getProduktNameJLabel() });
		builder.addRow(new JComponent[] { getProduktVersionVorlabelJLabel(), getProduktVersionJLabel(),
				GuiUtils.getPlaceholder() });
		builder.addRow(new JComponent[] { getProduktStageVorlabelJLabel(), getProduktStageJLabel(),
				GuiUtils.getPlaceholder() });
		builder.addRow(new JComponent[] { getProduktApplikationVorlabelJLabel(), getProduktApplikationJLabel(),
				GuiUtils.getPlaceholder() });
		builder.addRow(new JComponent[] { getProduktApplikationDataVorlabelJLabel(), getProduktApplikationDataJLabel(),
				GuiUtils.getPlaceholder() });
		builder.addRow(true, new JComponent[] { GuiUtils.getPlaceholder() });

		// Benutzer Informationen
		builder.addSeparator("Systeminformationen");
		builder.addRow(new JComponent[] { getUserVorlabelJLabel(), getUserJLabel(), GuiUtils.getPlaceholder() });
		builder.addRow(new JComponent[] { getUserClientVorlabelJLabel(), getUserClientJLabel(),
				GuiUtils.getPlaceholder() });

		// Hinweis
		builder.addRow(true, new JComponent[] { GuiUtils.getPlaceholder() });
		builder.addSeparator("Hinweis");
		// The hint uses HTML so the two entries show on separate lines with bold names.
		builder.addRow(true, new JComponent[] { new JLabel(
				"<html><b>Reset:</b> Stellt den Anfangszustand ohne erneuten Login wieder her<br/><b>Beenden:</b> Beendet die Anwendung</html>") });
	}

	/**
	 * Liefert den Inhaltsframe der Gui
	 * 
	 * @return - der Inhaltsframe
	 */
	protected JPanel getContentPane() {
		// By default the rows go straight into this panel.
		return this;
	}

	@SuppressWarnings("unused")
	private void initComponents() {
		int charWidth = getFontMetrics(getFont()).charWidth('W');
		Dimension minT = new Dimension(charWidth, getFont().getSize());

		// Error Informationen
		_titelJLabel = new JLabel("Folgender Fehler ist aufgetreten");
		// Each label gets a component name matching its field, so it can be told apart by getName.
		_titelJLabel.setName("TitelJLabel");

		// Created empty; the message text is set from outside through the getter.
		_errorMessageJLabel = new JLabel();
		_errorMessageJLabel.setName("ErrorMessageJLabel");

		_errorTimeVorlabelJLabel = new JLabel("Zeitpunkt des Fehlers:");
		_errorTimeVorlabelJLabel.setName("ErrorTimeVorlabelJLabel");
		_errorTimeJLabel = new JLabel();
		_errorTimeJLabel.setName("ErrorTimeJLabel");

		// Produkt Informationen
		_produktNameJLabel = new JLabel();
		_produktNameJLabel.setName("ProduktNameJLabel");

		_produktVersionVorlabelJLabel = new JLabel("Version:");
		_produktVersionVorlabelJLabel.setName("ProduktVersionVorlabelJLabel");
		_produktVersionJLabel = new JLabel();
		_produktVersionJLabel.setName("ProduktVersionJLabel");

		_produktStageVorlabelJLabel = new JLabel("Umgebung:");
		_produktStageVorlabelJLabel.setName("ProduktStageVorlabelJLabel");
		_produktStageJLabel = new JLabel();
		_produktStageJLabel.setName("ProduktStageJLabel");

		_produktApplikationVorlabelJLabel = new JLabel("aktive Applikation:");
		_produktApplikationVorlabelJLabel.setName("ProduktApplikationVorlabelJLabel");
		_produktApplikationJLabel = new JLabel();
		_produktApplikationJLabel.setName("ProduktApplikationJLabel");

		_produktApplikationDataVorlabelJLabel = new JLabel("geladenes Datenobjekt:");
		_produktApplikationDataVorlabelJLabel.setName("ProduktApplikationDataVorlabelJLabel");
		_produktApplikationDataJLabel = new JLabel();
		_produktApplikationDataJLabel.setName("ProduktApplikationDataJLabel");

		// Benutzer Informationen
		_userVorlabelJLabel = new JLabel("angemeldeter Benutzer:");
		_userVorlabelJLabel.setName("UserVorlabelJLabel");
		_userJLabel = new JLabel();
		_userJLabel.setName("UserJLabel");
		_userClientVorlabelJLabel = new JLabel("Rechnername (Client):");
		_userClientVorlabelJLabel.setName("UserClientVorlabelJLabel");
		_userClientJLabel = new JLabel();
		_userClientJLabel.setName("UserClientJLabel");
	}

	public JLabel getTitelJLabel() {
		return _titelJLabel;
	}

	public JLabel getErrorMessageJLabel() {
		return _errorMessageJLabel;
	}

	public JLabel getErrorTimeVorlabelJLabel() {
		return _errorTimeVorlabelJLabel;
	}

	public JLabel getErrorTimeJLabel() {
		return _errorTimeJLabel;
	}

	public JLabel getProduktNameJLabel() {
		return _produktNameJLabel;
	}

	public JLabel getProduktVersionVorlabelJLabel() {
		return _produktVersionVorlabelJLabel;
	}

	public JLabel getProduktVersionJLabel() {
		return _produktVersionJLabel;
	}

	public JLabel getProduktStageVorlabelJLabel() {
		return _produktStageVorlabelJLabel;
	}

	public JLabel getProduktStageJLabel() {
		return _produktStageJLabel;
	}

	public JLabel getProduktApplikationVorlabelJLabel() {
		return _produktApplikationVorlabelJLabel;
	}

	public JLabel getProduktApplikationJLabel() {
		return _produktApplikationJLabel;
	}

	public JLabel getProduktApplikationDataVorlabelJLabel() {
		return _produktApplikationDataVorlabelJLabel;
	}

	public JLabel getProduktApplikationDataJLabel() {
		return _produktApplikationDataJLabel;
	}

	public JLabel getUserVorlabelJLabel() {
		return _userVorlabelJLabel;
	}

	public JLabel getUserJLabel() {
		return _userJLabel;
	}

	public JLabel getUserClientVorlabelJLabel() {
		return _userClientVorlabelJLabel;
	}

	public JLabel getUserClientJLabel() {
		return _userClientJLabel;
	}
}
