package de.solvolia.sla.client.andi.renderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Standard-Renderer für Tabellen mit editierbaren Zellen: nicht editierbare Zellen erhalten einen
 * grauen Hintergrund, Icons werden als Bild gezeigt und Dezimalzahlen mit Komma.
 */
public class EditableTableDefaultCellRenderer extends DefaultTableCellRenderer {

	/** Hintergrund nicht editierbarer Zellen */
	static final Color HINTERGRUND_NICHT_EDITIERBAR = new Color(238, 238, 238);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Der Hintergrund wird vor dem Aufruf gesetzt, die Oberklasse verwendet ihn für nicht selektierte Zellen.
		setBackground(table.isCellEditable(row, column) ? table.getBackground() : HINTERGRUND_NICHT_EDITIERBAR);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	@Override
	protected void setValue(Object value) {
		if (value instanceof Icon) {
			setIcon((Icon) value);
			setText("");
		} else {
			setIcon(null);
			setText(value instanceof BigDecimal ? ((BigDecimal) value).toPlainString().replace('.', ',') : (value == null ? "" : value.toString()));
		}
	}
}
