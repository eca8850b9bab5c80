/*
 * Builds a one-cell table whose column reports BigDecimal, then attaches the renderers and editors
 * of TableUtils.appendDefaultRendererAndHelpContext. Both tests edit the cell through its text
 * field. They check that a comma is read as the decimal separator, that text without a number is
 * rejected, and that blank text clears the cell.
 */
package de.solvolia.sla.client.andi.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.client.andi.utils.TableUtils;

import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * Eingabe von Dezimalzahlen in Tabellenzellen, wie sie die Anlagen-Tabellen über
 * TableUtils.appendDefaultRendererAndHelpContext erhalten.
 */
public class TabellenDezimaleingabeTest {

	private DefaultTableModel _model;
	private JTable _table;

	@Before
	public void setUp() {
		// DefaultTableModel reports Object for every column; JTable picks the editor by column
		// class, so the override is needed for the decimal editor.
		_model = new DefaultTableModel(new Object[][] { { new BigDecimal("1.5") } }, new Object[] { "Größe" }) {
			@Override
			public Class<?> getColumnClass(int columnIndex) {
				return BigDecimal.class;
			}
		};
		_table = new JTable(_model);
		TableUtils.appendDefaultRendererAndHelpContext(_table);
	}

	@Test
	public void kommaIstDezimaltrenner() {
		assertTrue(_table.editCellAt(0, 0));
		final JTextField feld = (JTextField) _table.getEditorComponent();
		// The stored 1.5 is shown with a comma.
		assertEquals("1,5", feld.getText());
		feld.setText("12,5");
		assertTrue(_table.getCellEditor().stopCellEditing());
		// "12,5" reaches the model as BigDecimal 12.5.
		assertEquals(new BigDecimal("12.5"), _model.getValueAt(0, 0));
	}

	@Test
	public void textOhneZahlWirdAbgewiesenUndLeereEingabeLoescht() {
		_table.editCellAt(0, 0);
		final JTextField feld = (JTextField) _table.getEditorComponent();
		feld.setText("abc");
		// false means the editor refuses "abc", so the table keeps editing and the model still
		// holds 1.5.
		assertFalse(_table.getCellEditor().stopCellEditing());
		assertTrue(_table.isEditing());
		assertEquals(new BigDecimal("1.5"), _model.getValueAt(0, 0));

		// Die Tabellenmodelle löschen den Wert bei leerem Text.
		feld.setText(" ");
		assertTrue(_table.getCellEditor().stopCellEditing());
		// A blank entry is accepted, and the model receives an empty string rather than null or a
		// number.
		assertEquals("", _model.getValueAt(0, 0));
	}
}
