package de.solvolia.sla.client.andi.renderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Zellen-Editor für Dezimalzahlen. Komma und Punkt gelten als Dezimaltrenner ("12,5" wie "12.5").
 * Eine leere Eingabe wird als leerer Text übergeben, mit dem die Tabellenmodelle den Wert löschen.
 * Eine Eingabe, die keine Zahl ist, wird nicht übernommen: der Editor bleibt mit rotem Rahmen offen.
 */
public class BigDecimalCellEditor extends DefaultCellEditor {

	private Object _wert;

	public BigDecimalCellEditor() {
		super(new JTextField());
		getTextField().setHorizontalAlignment(JTextField.RIGHT);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		_wert = null;
		getTextField().setBorder(new LineBorder(Color.BLACK));
		// Der Wert wird wie im Renderer mit Komma angezeigt.
		final Object text = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString().replace('.', ',') : value;
		return super.getTableCellEditorComponent(table, text, isSelected, row, column);
	}

	@Override
	public boolean stopCellEditing() {
		final String text = getTextField().getText().trim();
		try {
			_wert = text.isEmpty() ? "" : new BigDecimal(text.replace(',', '.'));
		} catch (NumberFormatException e) {
			getTextField().setBorder(new LineBorder(Color.RED));
			return false;
		}
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		return _wert;
	}

	private JTextField getTextField() {
		return (JTextField) getComponent();
	}
}
