/*
 * A panel for the log list, with a top row that splits the delete-all and CSV export buttons and
 * the log table below it. initComponents must run before the rows are added, because they use the
 * fields it creates. The application master later replaces the 180-pixel height cap set here,
 * first with 600 and then with no cap.
 */
package de.solvolia.sla.client.applications.mengenverarbeitung;

import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class MengenverarbeitungGui extends JPanel
{
	
	private JButton _logsLoeschenJButton;
	private JButton _csvExportJButton;
	private TableEditor _logListeTableEditor;
	
	public MengenverarbeitungGui()
	{
		initComponents();
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		builder.addRow(new JComponent[]{new FolderPanelBuilder.Split(this.getLogsLoeschenJButton(), this.getCsvExportJButton())});
		// The table row is added with true, while the button row is not.
		builder.addRow(true, new JComponent[]{_logListeTableEditor});
	}
	
	private void initComponents()
	{
		_logsLoeschenJButton = new JButton("alle Logs löschen");
		_logsLoeschenJButton.setName("LogsLoeschenJButton");
		_csvExportJButton = new JButton("CSV-Export");
		_csvExportJButton.setName("CsvExportJButton");
		_logListeTableEditor = new TableEditor(false);
		_logListeTableEditor.setMaximumSize(new Dimension(2000, 180));
		_logListeTableEditor.setName("LogListeTableEditor");
	}

	public JButton getLogsLoeschenJButton() {
		return _logsLoeschenJButton;
	}

	public JButton getCsvExportJButton() {
		return _csvExportJButton;
	}

	public TableEditor getLogListeTableEditor() {
		return _logListeTableEditor;
	}

}
