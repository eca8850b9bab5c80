package de.solvolia.sla.client.gui.swing.edit;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public abstract class DataTableModel<T> extends AbstractTableModel {

	final private String[] _columnNames;
	private ArrayList<T> _datenArray;
	
	/** Spaltennamen */
	abstract public String[] getUeberschriften();
	
	public DataTableModel() {
		_datenArray = new ArrayList<T>();
		// Called from the constructor before subclass fields are initialised, so implementations
		// must not depend on subclass instance state.
		_columnNames = getUeberschriften();
	}
	
	public DataTableModel(ArrayList<T> datenArray) {
		// This constructor copies the list, while setData keeps the passed list itself.
		_datenArray = new ArrayList<T>(datenArray);
		_columnNames = getUeberschriften();
	}

	/** Liefert gesammte Datenarray */
	public ArrayList<T> getData() {
		return _datenArray;
	}

	/** Setzt das gesamte Datenarray */
	public void setData(ArrayList<T> datenArray) {
		_datenArray = datenArray;
		fireTableDataChanged();
	}

	public T getRowData(int zeile) {
		return _datenArray.get(zeile);
	}

	/** Daten hinten Einfuegen und zur Anzeige bringen */
	public void addLast(T newDatensatz) {
		_datenArray.add(newDatensatz);
		fireTableRowsInserted(_datenArray.size() - 1, _datenArray.size() - 1);
	}

	/** Einen Datensatz einfuegen und im Table anzeigen */
	public void insertBefore(T newDatensatz, int beforeSelectedTreeRow) {
		insertAfter(newDatensatz, beforeSelectedTreeRow - 1);
	}

	/** Einen Datensatz einfuegen und im Table anzeigen */
	public void insertAfter(T newDatensatz, int afterSelectedTreeRow) {
		// Out-of-range rows append at the end. Example with size 3: after 1 inserts at 2, after 2
		// appends, and insertBefore(x, 0) inserts at 0.
		if (afterSelectedTreeRow < -1 || afterSelectedTreeRow >= _datenArray.size() - 1) {
			addLast(newDatensatz);
		} else {
			_datenArray.add(afterSelectedTreeRow + 1, newDatensatz);
			fireTableRowsInserted(afterSelectedTreeRow + 1, afterSelectedTreeRow + 1);
		}
	}

	/** Entfernt einen Datensatz */
	public void remove(int atSelectedTreeRow) {
		_datenArray.remove(atSelectedTreeRow);
		fireTableRowsDeleted(atSelectedTreeRow, atSelectedTreeRow);
	}
	
	/** Datensatz tauschen und anzeigen */
	public void replace(int atSelectedTreeRow, T newDatensatz) {
		// Remove plus add keeps the row position, so only an update event is needed.
		_datenArray.remove(atSelectedTreeRow);
		_datenArray.add(atSelectedTreeRow, newDatensatz);
		fireTableRowsUpdated(atSelectedTreeRow, atSelectedTreeRow);
	}	
	
	/** Alle Daten Löschen */
	public void clear() {
		_datenArray.clear();
		fireTableDataChanged();
	}
	
	/**
	 * Liefert Spaltennamen
	 */
	@Override
	public String getColumnName(final int columnIndex) {
		return _columnNames[columnIndex];
	}

	/**
	 * Liefert Spaltenanzahl
	 */
	@Override
	public int getColumnCount() {
		return _columnNames.length;
	}

	/**
	 * Liefert Reihenanzahl
	 */
	@Override
	public int getRowCount() {
		// setData(null) is tolerated here and in getValueAt.
		if (_datenArray == null) {
			return 0;
		} else {
			return _datenArray.size();
		}
	}

	/**
	 * Liefert Wert (Object) an Spalte "columIndex" und Reihe "rowIndex"
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Returns null for an empty list whatever the row index.
		if (_datenArray == null || _datenArray.size() == 0) {
			return null;
		} else {
			T rowData = _datenArray.get(rowIndex);
			try {
				return getValueAtRowAndIndex(rowData, columnIndex);
			} catch(RuntimeException e) {
				// Exception manuell an den DefaultExceptionHandler reichen
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e );
				// Rethrown after reporting, so the calling table code still sees the failure.
				throw e;
			}
		}
	}

	abstract public Object getValueAtRowAndIndex(T rowdata, int columnIndex);
}
