package de.solvolia.sla.client.andi.graphicadmin;

import de.solvolia.sla.client.andi.check.MissingItem;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.GuiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

/**
 * Tabellen-Model fuer die Korrektur der Grafikobjekte
 */
public class GraphicAdminDialogTableModel extends AbstractTableModel
{
	/** Liste aller Meldungen */
	private ArrayList <MissingItem> _missingItemlist;

	/** Anzahl der Spalten */
	private final int _columns;

	/** error-item 	      */
	private final ImageIconScalable _errorIcon;

	/** warnin-item 	      */
	private final ImageIconScalable _warningIcon;

	/** info-Icon 	      */
	private final ImageIconScalable _infoIcon;

	/** add-Icon 	      */
	private final ImageIconScalable _iconAdd;

	/** delete-Icon 	      */
	private final ImageIconScalable _iconDelete;

	/** Instanz */
	private static GraphicAdminDialogTableModel _instance;

	/** Spalten-Überschriften der Tabellen */
	final String[] _headers =
	{ "", "<html><b>Korrektur<br>durchführen</b><br></html>", "<html><b>Ursprung</b><br><br></html>",
		"<html><b>Meldung</b><br><br></html>",
		"<html><b>Korrektur<br>möglich</b></html>",
		"<html><b>Löschen<br>möglich</b></html>"};

	/**
	 * Konstruktor des TableModels
	 * 
	 * @param daten Daten zur Tabelle
	 */
	public GraphicAdminDialogTableModel(final List<MissingItem> daten)
	{
		// The static instance is always the most recently constructed model. Each new model
		// replaces it, and getInstance() returns null until one exists.
		_instance = this;
		// Only the list is copied; the MissingItem objects are shared. Ticking a checkbox
		// therefore changes the caller's items.
		_missingItemlist = new ArrayList<MissingItem>(daten);
		_columns = _headers.length;
		_errorIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath());
		_warningIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath());
		_infoIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath());
		_iconAdd = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath());
		_iconDelete = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath());
	}

	/**
	 * @return Instanz dieses TableModels
	 */
	public static GraphicAdminDialogTableModel getInstance()
	{
		return _instance;
	}

	/**
	 * Data-Type를 콜럼 별로 배정해준다.
	 */
	@Override
	public Class<?> getColumnClass(final int columnIndex)
	{
		// These indices must stay in step with the order of _headers and with getValueAt and
		// isCellEditable.
		switch (columnIndex)
		{
			case 0:
				// Icon
				return Icon.class;
			case 1:
				//Checkbox
				return Boolean.class;
			case 2:
				// Ursprung
				return String.class;
			case 3:
				// Nachricht
				return String.class;
			case 4:
					// Icon fuer Reparieren
				return Icon.class;
			case 5:
					// Icon fuer Loeschen
				return Icon.class;
			default:
				return super.getColumnClass(columnIndex);
		}
	}

	/**
	 * Liefer die Daten (also die List mit MissingItem-Objekten) von der Tabelle zurück.
	 */
	public List<MissingItem> getData()
	{
		// Returns the live internal list. Changes made through it fire no table events.
		return _missingItemlist;
	}

	@Override
	public int getColumnCount()
	{
		return _columns;
	}

	@Override
	public int getRowCount()
	{
		return _missingItemlist.size();
	}

	/**
	 * Lade die h ueberschrift fuer die spalten
	 */
	@Override
	public String getColumnName(final int column)
	{
		return _headers[column];
	}

	/**
	 * Get the item from the column.
	 */
	@Override
	public Object getValueAt(final int row, final int columnIndex)
    {
		final MissingItem missingItem = _missingItemlist.get(row);
		switch (columnIndex)
		{
			case 0:
				// Bild in der Tabelle 
				if(missingItem.getMessageType() == null){
					return _infoIcon;
				} else if(missingItem.getMessageType().equals(MissingItem.MessageType.WARNING)){
					return _warningIcon;
				} else if(missingItem.getMessageType().equals(MissingItem.MessageType.ERROR)){
					return _errorIcon;
				} else{
					return _infoIcon;
				}
			case 1:
				// Checkbox
				return missingItem.getEditItem();
			case 2:
				// Ursprung
				return missingItem.getMissingType().getBeschreibung();
			case 3:
				// Meldung
				return missingItem.getMessage();
			case 4:
				// Klammer-Icon 
				if(missingItem.isCanRepair()){
					return _iconAdd;
				} else{
					return _iconDelete;
				}
			case 5:
				// Klammer-Icon 
				if(missingItem.isCanDelete()){
					return _iconAdd;
				} else{
					return _iconDelete;
				}
			default:
				return null;
		}

	}

	@Override
	public void setValueAt(final Object value, final int row, final int columnIndex)
	{
		final MissingItem missingItem = _missingItemlist.get(row);

		switch (columnIndex)
		{
			case 1:
				// Checkbox
				boolean newValue;
				// The passed value is ignored and the stored flag is toggled. Null counts as
				// false, so the first click on a null flag sets it to true.
				if (missingItem.getEditItem() != null && missingItem.getEditItem() == true)
				{
					newValue = false;
				} else
				{
					newValue = true;
				}
				missingItem.setEditItem(newValue);				
				break;
		}
	}

	/**
	 * Setzt je nach Bedarf fest, dass die Spalten einer unter irgendeiner Condition editable ist.
	 */
	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		// The row is looked up before the switch, so an out-of-range row throws for every column.
		final MissingItem missingItem = _missingItemlist.get(rowIndex);
		
		switch (columnIndex)
		{
			case 0:
				// Icon
				return false;
			case 1:
				// Checkbox
				if(missingItem.isCanRepair() || missingItem.isCanDelete()){
					return true;
				} else{
					return false;
				}
			case 2:
			case 3:
			case 4:
			case 5:
				return false;
			default:
					// AbstractTableModel returns false here, so unknown columns are read-only.
					return super.isCellEditable(rowIndex, columnIndex);
		}
	}

	/**
	 * Liefert eine Liste mit allen markierten Einträgen der Tabelle
	 */
	public ArrayList<MissingItem> getAllSelected()
	{
		// A null flag counts as unselected. The result is a new list in model order.
		final ArrayList<MissingItem> listToDelete = new ArrayList<MissingItem>();
		for (final MissingItem itemInList : _missingItemlist)
		{
			if (itemInList.getEditItem() != null && itemInList.getEditItem() == true)
			{
				listToDelete.add(itemInList);
			}
		}

		return listToDelete;
	}

	/**
	 * Setzt alle Einträge auf den übergebenen Markierungsstatus.
	 * @param selected true, wenn alle Einträge markiert werden sollen
	 */
	public void setAllSelected(final boolean selected)
	{
		// This sets every item regardless of isCellEditable, so items that can be neither repaired
		// nor deleted get marked as well.
		for (final MissingItem itemInList : _missingItemlist)
		{
			itemInList.setEditItem(selected);
		}

		// Repaints all rows, because every flag may have changed.
		this.fireTableDataChanged();
	}
	
	/**
	 * Liefert die Row in der Tabelle zu einem Item
	 * @param item MissingItem, dess Row gereturned werden muss
	 * @return Index der Row oder -1, wenn das Item nicht enthalten ist
	 */
	public int getRowForItem(final MissingItem item){
		
		// Returns the model index of the first item that is equal by equals(), not a view index. A
		// null item throws NullPointerException.
		for(int countRows = 0; countRows < _missingItemlist.size(); countRows++){
			if(item.equals(_missingItemlist.get(countRows))){
				return countRows;
			}else{
				continue;
			}
		}
		return -1;
	}

	/**
	 * Löscht den Eintrag in der übergebenen Row.
	 * 
	 * @param rowIndex Index des zu löschenden Eintrags
	 */
	public void remove(final int rowIndex)
	{
		// rowIndex is a model index. The event is fired after removing, so the table sees the new
		// row count.
		_missingItemlist.remove(rowIndex);

		// Tabelle ueber die geloeschte Zeile informieren
		this.fireTableRowsDeleted(rowIndex, rowIndex);
	}


	public void setData(final List<MissingItem> daten)
	{
		// No event is fired here; the table shows the new list only after a later data-changed
		// notification.
		_missingItemlist = new ArrayList<MissingItem>(daten);		
	}
}
