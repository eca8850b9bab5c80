package de.solvolia.sla.client.andi.renderer;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zeichnet eine Tabellenzelle als Combobox, die den Zellenwert als Auswahl zeigt. Der Wert wird
 * über seine toString-Darstellung angezeigt; null ergibt eine leere Auswahl.
 */
public class ComboBoxCellRenderer extends JComboBox<Object> implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Eine Instanz zeichnet alle Zellen der Spalte, daher enthält das Modell nur den aktuellen Wert.
		removeAllItems();
		if (value != null) {
			addItem(value);
		}
		setSelectedItem(value);
		setEnabled(table.isEnabled());
		setFont(table.getFont());
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		return this;
	}
}
