/*
 * One instance is returned for every cell, so each call resets the ticked state, the enabled flag
 * and the colours before returning itself. Selected rows take the table's selection colours; other
 * non-editable cells get the grey shared with EditableTableDefaultCellRenderer.
 */
package de.solvolia.sla.client.andi.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zeichnet Boolean-Zellen als Checkbox. null gilt als nicht angehakt; nicht editierbare Zellen
 * werden deaktiviert dargestellt.
 */
public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

	public CheckBoxCellRenderer() {
		// No border is painted, so the checkbox sits in the cell like plain content.
		setBorderPainted(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setSelected(Boolean.TRUE.equals(value));
		// isCellEditable is asked for each cell, so one column can mix enabled and disabled boxes.
		setEnabled(table.isCellEditable(row, column));
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.isCellEditable(row, column) ? table.getBackground() : EditableTableDefaultCellRenderer.HINTERGRUND_NICHT_EDITIERBAR);
		}
		return this;
	}
}
