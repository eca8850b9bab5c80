/*
 * Exports tabular data to a CSV file that the user picks. The table-model overload copies the
 * column names into row 0 and the cell values into the rows below, then passes that array to the
 * array overload. That overload shows a save dialog, appends ".csv" when the name lacks it, and
 * writes the file inside an LtoKapsel through its doBackgroundTask. The chosen file stays in
 * _lastFile, so the next dialog opens on it; setDefaultFile replaces it.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.client.gui.swing.edit.DataTableModel;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Util für den Export in CSV-Dateien.
 */
public class CsvExportUtil {

	private File _lastFile = new File("H:\\export.csv");

	/**
	 * Führt den Default Export in eine CSV Datei durch.
	 * 
	 * @param tableModel
	 *            Zu exportierender TableModel
	 */
	public void doCsvExport(final DataTableModel<?> tableModel) {
		// One extra row holds the headers, so a model with 3 rows and 2 columns gives a 4 x 2
		// array whose data starts at index 1.
		final Object[][] exportData = new Object[tableModel.getRowCount() + 1][tableModel.getColumnCount()];
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			exportData[0][i] = tableModel.getColumnName(i);
		}
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			for (int j = 0; j < tableModel.getColumnCount(); j++) {
				exportData[i + 1][j] = tableModel.getValueAt(i, j);
			}
		}

		doCsvExport(exportData);
	}

	public void doCsvExport(final Object[][] result) {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setFileFilter(new CsvFileFilter());
		fileChooser.setSelectedFile(_lastFile);
		final int userSelection = fileChooser.showSaveDialog(null);

		if (userSelection == JFileChooser.APPROVE_OPTION) {
			_lastFile = fileChooser.getSelectedFile();

			// The check ignores case: "bericht" becomes "bericht.csv", while "Daten.CSV" is kept
			// as it is.
			if (!_lastFile.getName().toLowerCase().endsWith(".csv")) {
				_lastFile = new File(_lastFile.getAbsolutePath() + ".csv");
			}

			new LtoKapsel("CSV-Export") {

				@Override
				protected void doBackgroundTask() throws Exception {
					// Passing false overwrites any existing file, and the finally block closes the
					// writer even when the CSV output throws.
					final FileWriter writer = new FileWriter(_lastFile, false);
					try {
						ExportUtils.outputAsCsv(result, null, writer, false, -1);
					} finally {
						writer.close();
					}
				}
			};
		}
	}

	/**
	 * Setzt den Dateinamen vor. Wird für den Aufruf der savedialogs verwendet.
	 * 
	 * @param file
	 *            Datei
	 */
	public void setDefaultFile(final File file) {
		_lastFile = file;
	}

	protected static final class CsvFileFilter extends FileFilter {

		@Override
		public boolean accept(final File f) {
			// Directories stay visible so the user can browse into them. The suffix test here is
			// case-sensitive, so "DATEN.CSV" is not listed.
			return f.isDirectory() || f.getName().endsWith(".csv");
		}

		@Override
		public String getDescription() {
			return "CSV Dateien";
		}
	}

}
