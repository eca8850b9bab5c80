/*
 * Serves a list of T objects to a combo box. An index maps each object's formatted text back to
 * the object, so a typed or selected String can be resolved to an item. In text mode both the list
 * entries and the selected item are given as formatted strings; otherwise the objects themselves
 * are used. An optional "(Keine Auswahl)" entry occupies position 0 and moves every data position
 * down by one.
 */
package de.solvolia.sla.client.andi.utils.combobox;

import de.solvolia.sla.client.util.ObjectFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndiObjectComboBoxModel<T> extends AbstractListModel implements ComboBoxModel {

    private final Logger _logger = LoggerFactory.getLogger(getClass());

    /**
     * Keyed by the text from the formatter. When two items format to the same text, the later one
     * replaces the earlier; in sorted mode that duplicate then also disappears from _data.
     */
    private final TreeMap<String, T> _index = new TreeMap<String, T>();
    private ArrayList<T> _data;
    private String _text = null;
    private T _item = null;
    private ObjectFormatter<T> _objectFormatter;
    private boolean _textmodus;
    private boolean _sorted;
    private boolean _keineAngabeOnTop = false;

    public AndiObjectComboBoxModel(final Collection<T> data, final ObjectFormatter<T> objectFormatter) {
        this(data, objectFormatter, true, false);
    }

    public AndiObjectComboBoxModel(final ObjectFormatter<T> objectFormatter) {
        this(new ArrayList(), objectFormatter, true, false);
    }

    /**
     * The three-argument form turns sorting on, whereas the two-argument forms and the
     * keineAngabeOnTop form leave the order given.
     */
    public AndiObjectComboBoxModel(final Collection<T> data, final ObjectFormatter<T> objectFormatter, final boolean textmodus) {
        this(data, objectFormatter, textmodus, true);
    }

    public AndiObjectComboBoxModel(final boolean keineAngabeOnTop, final Collection<T> data,
            final ObjectFormatter<T> objectFormatter, final boolean textmodus) {
        this(data, objectFormatter, textmodus, false);
        // Assigned after the delegated constructor, which does not read it.
        _keineAngabeOnTop = keineAngabeOnTop;
    }

    public AndiObjectComboBoxModel(final Collection<T> data, final ObjectFormatter<T> objectFormatter, final boolean textmodus,
            final boolean sorted) {
        _objectFormatter = objectFormatter;
        _textmodus = textmodus;
        _sorted = sorted;

        for (final T t : data) {
            _index.put(objectFormatter.format(t), t);
        }
        // When sorted, the order is the natural String order of the formatted texts, taken from
        // the TreeMap.
        if (_sorted) {
            _data = new ArrayList<T>(_index.values());
        } else {
            _data = new ArrayList<T>(data);
        }
    }

    @Override
    public Object getElementAt(final int index) {
        // Example: 3 items with the placeholder give getSize 4, and index 1 returns _data.get(0).
        if ((index == 0) && _keineAngabeOnTop) {
            return "(Keine Auswahl)";

        }
        if (_textmodus) {
            return _objectFormatter.format(_data.get(index - (_keineAngabeOnTop ? 1 : 0)));
        } else {
            return _data.get(index - (_keineAngabeOnTop ? 1 : 0));
        }
    }

    @Override
    public int getSize() {
        return _data.size() + (_keineAngabeOnTop ? 1 : 0);
    }

    /**
     * The list is stored as passed, without sorting. The index is not cleared first, so texts from
     * earlier data can still be resolved in setSelectedItem.
     */
    public void setData(final ArrayList<T> data) {
        _data = data;

        for (final T t : data) {
            _index.put(_objectFormatter.format(t), t);
        }

        fireContentsChanged(this, 0, getSize());
    }

    public void setData(final Set<T> data) {
        setData(new ArrayList<T>(data));
    }

    @Override
    public Object getSelectedItem() {
        if (_textmodus) {
            return _text;
        }

        return _item;
    }

    @Override
    public void setSelectedItem(final Object anItem) {
        T newItem;
        boolean forceEvent = false;
        // A String is stored as the text even when no item matches it; the item then becomes null.
        if (anItem instanceof String) {
            _text = (String) anItem;
            if ("(Keine Auswahl)".equals(_text)) {
                newItem = null;
            } else {
                newItem = _index.get(_text);
            }
            _logger.debug("Object zu String gefunden? --> " + (newItem != null));
        } else {
            newItem = (T) anItem;

            // When the item is already null, the comparison below would see no change. The event
            // is therefore forced once, the first time the text switches to the placeholder.
            if (isKeineAngabeOnTop() && (anItem == null)) {
                if ((_text == null) || !_text.equals("(Keine Auswahl)")) {
                    _text = "(Keine Auswahl)";
                    forceEvent = true;
                }
            } else {
                _text = _objectFormatter.format(newItem);
            }
        }
        // Listeners are notified only when the item changes by equals, or when the change is
        // forced. A text change on its own fires nothing. The -1 range signals a change of
        // selection rather than a change of content.
        if (forceEvent || (((_item != null) && !_item.equals(newItem)) || ((_item == null) && (newItem != null)))) {
            _item = newItem;
            fireContentsChanged(this, -1, -1);
        }
    }

    public String getText() {
        return _text;
    }

    public T getItem() {
        return _item;
    }

    public boolean isKeineAngabeOnTop() {
        return _keineAngabeOnTop;
    }

    public boolean isTextmodus() {
        return _textmodus;
    }

    public ObjectFormatter<T> getObjectFormatter() {
        return _objectFormatter;
    }
}
