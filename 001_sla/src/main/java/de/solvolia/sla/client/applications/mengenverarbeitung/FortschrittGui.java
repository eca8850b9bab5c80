/*
 * A progress panel with three parts. A top row holds a display-type combo box with refresh and
 * abort buttons, a progress table sits below it, and below that is an error text area styled with
 * the panel's background. The panel only builds its components and exposes them through getters;
 * it adds no listeners and loads no data itself. initComponents must run before the builder rows
 * are added, because the getters used there return the fields it creates.
 */
package de.solvolia.sla.client.applications.mengenverarbeitung;

import de.solvolia.sla.client.gui.swing.components.ObjectComboBoxModel;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.params.FortschrittAnzeigeTyp;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class FortschrittGui extends JPanel
{

	private ObjectComboBoxModel<FortschrittAnzeigeTyp> _anzeigeTypObjectComboBoxModel;
	private JComboBox _anzeigeTypJComboBox;
	private JButton _aktualisierenJButton;
	private JButton _abbrechenJButton;
	private TableEditor _fortschrittTableEditor;
	private JTextArea _fehlerJTextArea;
	
	public FortschrittGui()
	{
		// Must come first; otherwise every getter below returns null and the builder receives null
		// components.
		initComponents();
		// Rows are added top to bottom in the order of the addRow calls.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		// Placeholders separate the label, the combo box and the button pair within the first row.
		builder.addRow(new JComponent[]{
				new JLabel("Job:"), 
				GuiUtils.getPlaceholder(), 
				getAnzeigeTypJComboBox(), 
				GuiUtils.getPlaceholder(), 
				getAktualisierenJButton(), 
				getAbbrechenJButton()});
		// The rows passed with true are the table and the error area, while the two label rows are
		// added without it.
		builder.addRow(true, new JComponent[]{
				getFortschrittTableEditor()});
		builder.addRow(new JComponent[]{
				new JLabel("Export-Fehler:")});
		builder.addRow(true, new JComponent[]{
				GuiUtils.createScrollPaneForGuiElement(this.getFehlerJTextArea())});
	}
	
	private void initComponents()
	{
		// The model offers every FortschrittAnzeigeTyp value; the combo box created next is bound
		// to this model.
		_anzeigeTypObjectComboBoxModel = GuiUtils.createEnumComboBoxModel(FortschrittAnzeigeTyp.values(), FortschrittAnzeigeTyp.class, false, false, true);
		_anzeigeTypJComboBox = new JComboBox();
		_anzeigeTypJComboBox.setModel(getAnzeigeTypObjectComboBoxModel());
		// Component names give each widget a fixed identifier that does not depend on its label
		// text.
		_anzeigeTypJComboBox.setName("AnzeigeTypJComboBox");
		_aktualisierenJButton = new JButton("Aktualisieren");
		_aktualisierenJButton.setName("AktualisierenJButton");
		_abbrechenJButton = new JButton("Lauf Abbrechen");
		_abbrechenJButton.setName("AbbrechenJButton");
		_fortschrittTableEditor = new TableEditor(false);
		// Caps the table at 2000 by 180 pixels, while the error area further down is capped at 100
		// pixels high.
		_fortschrittTableEditor.setMaximumSize(new Dimension(2000, 180));
		_fortschrittTableEditor.setName("FortschrittTableEditor");
		_fehlerJTextArea = new JTextArea();
		_fehlerJTextArea.setLineWrap(true);
	    _fehlerJTextArea.setWrapStyleWord(true);
		_fehlerJTextArea.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		_fehlerJTextArea.setName("FehlerJTextArea");
		// Takes the panel's background as it is at this point in construction, so the text area
		// does not look like an input field.
		_fehlerJTextArea.setBackground(this.getBackground());
		_fehlerJTextArea.setMaximumSize(new Dimension(2000, 100));
	}

	/**
	 * The getters return the instances created once in initComponents; no setter replaces them.
	 */
	public ObjectComboBoxModel<FortschrittAnzeigeTyp> getAnzeigeTypObjectComboBoxModel() {
		return _anzeigeTypObjectComboBoxModel;
	}

	public JComboBox getAnzeigeTypJComboBox() {
		return _anzeigeTypJComboBox;
	}

	public JButton getAktualisierenJButton() {
		return _aktualisierenJButton;
	}

	public JButton getAbbrechenJButton() {
		return _abbrechenJButton;
	}

	public TableEditor getFortschrittTableEditor() {
		return _fortschrittTableEditor;
	}

	public JTextArea getFehlerJTextArea() {
		return _fehlerJTextArea;
	}

}
