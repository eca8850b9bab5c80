/*
 * Shows a collection in a combo box, sorted by each object's formatted text, with a fixed "(Keine
 * Auswahl)" entry at position 0 that stands for no selection. setData maps formatted text to
 * object in a TreeMap and copies the values into the list. The combo box hands the chosen String
 * back to setSelectedItem, which looks up the object through that map; getItem then returns it.
 */
package de.solvolia.sla.client.gui.swing.components;

import de.solvolia.sla.client.util.ObjectFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * ComboBox-Model, welches immer sortiert ist.
 * 
 * @param <T>
 */
public class ObjectComboBoxModel<T> extends AbstractListModel implements ComboBoxModel {

	/**
	 * Keys must be unique: setData rejects input where two objects format to the same text.
	 */
	private final TreeMap<String,T> _index = new TreeMap<String, T>();
	private ArrayList<T> _data;

	private final ObjectFormatter<T> _objectFormatter;
	private T _item;
	
	public ObjectComboBoxModel(Collection<T> data , ObjectFormatter<T> objectFormatter) {
		_objectFormatter = objectFormatter;
		setData(data);
		setSelectedItem(null);
	}

	@Override
	public Object getElementAt(final int index) {
		if( index == 0 ) {
			return "(Keine Auswahl)";
		}
		// Rows are shifted by one for the placeholder. With three objects getSize is 4, and row 2
		// shows the second sorted object, _data.get(1).
		return _objectFormatter.format(_data.get(index-1));
	}

	@Override
	public int getSize() {
		return _data.size()+1;
	}

	/**
	 * Liste mit Daten fuellen
	 * 
	 * @param data
	 */
	public void setData(Collection<T> data) {
		// daten zurueckbauen
		_index.clear();
		_item = null;
		// index bauen
		for(Object o : data) {
			_index.put(_objectFormatter.format((T)o), (T)o);
		}
		// TreeMap.put overwrites an equal key, so a smaller map means two texts collided. When
		// this throws, the map is already rebuilt and the selection cleared, but _data still holds
		// the old list.
		if( _index.size() != data.size() ) {
			throw new IllegalStateException("Es wurden nach der Formatierung redundante Ergebnisse verworfen. Bitte die Formatierung anpassen.");
		}
		_data = new ArrayList<T>(_index.values());
		// JComboBox Bescheid sagen.
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * Liste der gepflegten Objekte
	 * @return
	 */
	public ArrayList<T> getData() {
		return _data;
	}
	
	@Override
	public Object getSelectedItem() {
		if( _item== null ) {
			return "(Keine Auswahl)";
		} else {
			return _objectFormatter.format(_item);
		}	
	}

	@Override
	public void setSelectedItem(Object selected) {
		if( selected instanceof String ) {
			if( "(Keine Auswahl)".equals(selected)) {
				selected = null;
			} else {
				// Text that matches no key yields null, so the selection is cleared.
				selected = _index.get(selected);
			}
		}
		
		if( _item != null && ! _item.equals(selected) ||
			_item == null && selected != null	) {
			_item = (T)selected;
			fireContentsChanged(this, -1, -1);
		}
	}

	/**
	 * @return das ausgewaehlte Object
	 */
	public T getItem() {
		return _item;
	}

	/**
	 * es wird nicht im Model selektiert.
	 */
	public int getIndexOf(T item) {
		if( item == null ) {
			return -1;
		}
		return _data.indexOf(item);
	}
}
