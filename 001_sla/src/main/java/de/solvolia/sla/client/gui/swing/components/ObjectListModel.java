/*
 * Holds a list sorted by each object's formatObject text and serves that text as the list rows;
 * getItemsAt maps selected row indices back to the objects.
 */
package de.solvolia.sla.client.gui.swing.components;

import de.solvolia.sla.client.util.ObjectFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.DefaultListModel;

public class ObjectListModel<T> extends DefaultListModel {

	private final ArrayList<T> _data;
	
	private final ObjectFormatter<T> _objectFormatter;
	
	public ObjectListModel(ArrayList<T> data , ObjectFormatter<T> objectFormatter) {
		_objectFormatter = objectFormatter;
		// Daten sortieren
		TreeMap<String,T> index = new TreeMap<String, T>();
		// index bauen
		for(T o : data) {
			// Objects with equal formatted text share one key, so only the last of them stays in
			// the list.
			index.put(objectFormatter.formatObject(o), o);
		}
		_data = new ArrayList<T>(index.values());
	}
	
	public Object getElementAt(final int index) {
		return _objectFormatter.formatObject(_data.get(index));
	}
	
	public int getSize() {
		return _data.size();
	}

	public Set<T> getItemsAt(int[] indices) {
		Set<T> items = new HashSet<T>();
		for(int i : indices ) {
			items.add(_data.get(i));
		}
		return items;
	}
}
