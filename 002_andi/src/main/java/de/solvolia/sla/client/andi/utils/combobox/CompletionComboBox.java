package de.solvolia.sla.client.andi.utils.combobox;

import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget zur Autovervollständigung von Texteingabe in einer JComboBox.
 * 
 * Korrekte Sortierung und Eindeutigkeit der Objekte des Models wird vorausgesetzt.
 * 
 * Die Autovervollständigung wird mit Hilfe einer binären Suche durchgeführt.
 */
public class CompletionComboBox extends PlainDocument {

    /**
     * The fallback formatter uses toString. It assumes model elements are Fachobjekt instances.
     */
    private static final ObjectFormatter<Fachobjekt> DEFAULT_FORMAT = new ObjectFormatter<Fachobjekt>(Fachobjekt.class) {
        @Override
        public String format(Fachobjekt objectToFormat) {
            return objectToFormat.toString();
        }
    };

    final private JComboBox<Object> _comboBox;
    final protected JTextComponent _editor;

    protected boolean _selecting = false;
    protected final boolean _hidePopupOnFocusLoss;
    protected boolean _hitBackspace = false;
    protected boolean _hitBackspaceOnSelection;
    private final ObjectFormatter<?> _umformer;

    private final Logger _logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Konstruktor
     * 
     * @param comboBox Zu dekorierende JComboBox
     */
    public CompletionComboBox(final JComboBox<Object> comboBox) {
        this(comboBox, DEFAULT_FORMAT);
    }

    /**
     * Konstruktor
     * 
     * @param comboBox
     * @param umformer
     */
    public CompletionComboBox(final JComboBox<Object> comboBox, final ObjectFormatter<?> umformer) {
        _umformer = umformer;
        _comboBox = comboBox;
        // Binary search needs the model strictly ascending by formatted text under case-sensitive
        // compareTo. Equal neighbours such as "Bach", "Bach" are rejected as well.
        if (!checkModelCompliance(_comboBox.getModel())) {
            throw new IllegalArgumentException("Das übergebene Model ist nicht sortiert!");
        }

        // The combo box editor must be a JTextComponent. This document replaces its content model,
        // so all typing goes through insertString and remove below.
        _editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
        _editor.setDocument(this);
        comboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Actions caused by this class's own model updates are skipped through _selecting.
                if (!_selecting) {
                    highlightCompletedText(0);
                }
            }
        });
        _editor.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public void keyPressed(final KeyEvent e) {
                        // Any key press opens the popup, but only once the combo box is
                        // displayable.
                        if (comboBox.isDisplayable()) {
                            comboBox.setPopupVisible(true);
                        }
                        _hitBackspace = false;
                        switch (e.getKeyCode()) {
                            // This records whether text was selected. remove() then moves the
                            // highlight start one position further left.
                            case KeyEvent.VK_BACK_SPACE:
                                _hitBackspace = true;
                                _hitBackspaceOnSelection = _editor.getSelectionStart() != _editor.getSelectionEnd();
                                break;
                                // Verhindert, dass der Auswahltext geloescht wird.
                            case KeyEvent.VK_DELETE:
                                e.consume();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The popup is closed on focus loss only when the runtime version string starts with
        // "1.5".
        _hidePopupOnFocusLoss = System.getProperty("java.version").startsWith("1.5");

        _editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(final FocusEvent e) {
                highlightCompletedText(0);
            }

            @Override
            public void focusLost(final FocusEvent e) {
                if (_hidePopupOnFocusLoss) {
                    comboBox.setPopupVisible(false);
                }
            }
        });

        // The prototype is measured once from the current model. Later model changes do not widen
        // the popup.
        setPrototypeValue();
        Object selected = comboBox.getSelectedItem();
        if (selected != null) {
            setText(((ObjectFormatter) umformer).formatObject(selected));
        }
        highlightCompletedText(0);
    }

    /**
     * Prüft das Model auf korrekte Sortierung
     */
    private boolean checkModelCompliance(final ComboBoxModel<?> model) {
        // Each element is compared with its predecessor, so a model of size 0 or 1 always passes.
        for (int i = 1; i < model.getSize(); i++) {
            final Object itemNminus1 = model.getElementAt(i - 1);
            final Object itemN = model.getElementAt(i);

            if (((ObjectFormatter) _umformer).formatObject(itemN)
                    .compareTo(((ObjectFormatter) _umformer).formatObject(itemNminus1)) <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spezieller Code um einen zu Schmalen Popup-Fenster zu vermeiden.
     */
    private void setPrototypeValue() {
        JList<Object> list = getListBox();
        setPrototypeValue(getPrototypeValue(list), list);
    }

    /**
     * Setzt alle internen Prototype-Values, damit korrecte Breite der Liste Funktioniert.
     */
    void setPrototypeValue(final Object value, final JList<Object> list) {
        _comboBox.setPrototypeDisplayValue(value);
        list.setPrototypeCellValue(value);
    }

    /**
     * Bestimmt den ersten Value des Models, welcher den meisten Raum in der Drop-Down Liste beanspruch.
     */
    @SuppressWarnings("unchecked")
    Object getPrototypeValue(final JList<?> list) {
        Object prototypeValue = null;
        double prototypeWidth = 0.0d;
        ListCellRenderer<Object> renderer = _comboBox.getRenderer();
        for (int i = 0; i < _comboBox.getModel().getSize(); i++) {
            Object value = _comboBox.getModel().getElementAt(i);
            // Every item is rendered unselected to measure its preferred width. The first widest
            // item wins ties.
            Component c = renderer.getListCellRendererComponent(list, value, i, false, false);
            double width = c.getPreferredSize().getWidth();
            if (width > prototypeWidth) {
                prototypeWidth = width;
                prototypeValue = value;
            }
        }
        return prototypeValue;
    }

    /**
     * Spezieller Code um einen zu Schmalen Popup-Fenster zu vermeiden.
     * 
     * @return Die inneren Liste aus der UI-Klasse der komponente.
     */
    JList<Object> getListBox() {
        try {
            // Reflection reads the private fields "ui" and "listBox". The combo box UI must be a
            // BasicComboBoxUI, otherwise the cast throws. A missing field becomes a
            // RuntimeException.
            Field field = JComponent.class.getDeclaredField("ui");
            field.setAccessible(true);
            BasicComboBoxUI ui = (BasicComboBoxUI) field.get(_comboBox);
            field = BasicComboBoxUI.class.getDeclaredField("listBox");
            field.setAccessible(true);
            @SuppressWarnings("unchecked") JList<Object> listBox = (JList<Object>) field.get(ui);
            return listBox;
        } catch (NoSuchFieldException nsfe) {
            throw new RuntimeException(nsfe);
        } catch (IllegalAccessException iae) {
            throw new RuntimeException(iae);
        }
    }

    // Override f. PlainDocument
    public void remove(final int offs, final int len) throws BadLocationException {
        // Edits made while this class updates the selection are ignored.
        if (_selecting) {
            return;
        }
        // Backspace never deletes text. It shortens the matched prefix by moving the highlight
        // start instead. Example: "Berlin" with "lin" selected (offs 3) highlights from 2, leaving
        // "Be" typed.
        if (_hitBackspace) {
            int offToUse;
            if (offs > 0) {
                if (_hitBackspaceOnSelection) {
                    offToUse = offs - 1;
                } else {
                    offToUse = offs;
                }
            } else {
                offToUse = offs;
            }

            highlightCompletedText(offToUse);
        } else {
            super.remove(offs, len);
        }
    }

    // Override f. PlainDocument
    public void insertString(final int offs, final String pstr, final AttributeSet a) throws BadLocationException {
        // Any insertion into an empty model throws. setText bypasses this because it calls the
        // superclass directly.
        if (_comboBox.getModel().getSize() == 0) {
            throw new IllegalStateException("Modell leer!");
        }

        String str = pstr;
        if (_selecting) {
            return;
        }

        // The character is inserted first, so the lookup sees the whole text including the new
        // input.
        super.insertString(offs, str, a);

        int offsToUse;
        Object item = lookupItem(getText(0, getLength()));
        if (item != null) {
            setSelectedItem(item);
            offsToUse = offs;
        } else if (offs == 0 && (item = lookupItemByExactText(str)) != null) {
            str = ((ObjectFormatter) _umformer).formatObject(item);
            setSelectedItem(item);
            offsToUse = 0;
        } else {
            // Without a match the text reverts to the current selection, and the highlight starts
            // at offs, so the typed character is dropped. Example: offs 3, "x" gives 2 + 1 = 3.
            item = _comboBox.getSelectedItem();
            offsToUse = offs - str.length();
        }

        // The document always holds the full formatted item text. The untyped rest stays
        // highlighted so the next keystroke overwrites it.
        setText(((ObjectFormatter) _umformer).formatObject(item));
        highlightCompletedText(offsToUse + str.length());
    }

    /**
     * Sucht ein Element des Models, dessen toString() exakt dem eingegebenen Text entspricht.
     */
    private Object lookupItemByExactText(final String str) {
        for (int i = 0; i < _comboBox.getModel().getSize(); i++) {
            final Object element = _comboBox.getModel().getElementAt(i);
            _logger.debug("lookupItemByExactText compare: '" + str + "' and '" + element + "'");
            if (element.toString().compareTo(str) == 0) {
                return element;
            }
        }
        return null;
    }

    private void setText(final String text) {
        try {
            super.remove(0, getLength());
            super.insertString(0, text, null);
        } catch (final BadLocationException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Markiert den Text von der Position start bis zum Ende.
     */
    protected void highlightCompletedText(final int start) {
        // The mark is placed at the end and the caret moved back to start, selecting start..end.
        _editor.setCaretPosition(getLength());
        _editor.moveCaretPosition(start);
    }

    /**
     * Setzt eine Auswahl im Model
     */
    private void setSelectedItem(final Object item) {
        // _selecting stays set while the model changes, so the listener and document overrides
        // ignore the events this triggers.
        _selecting = true;
        _comboBox.getModel().setSelectedItem(item);
        shiftSelectedItemToFirstPlace();
        _selecting = false;
    }

    /**
     * Scrollt die Liste der PopUp-Box so, dass das selektierte Element oben steht.
     */
    private void shiftSelectedItemToFirstPlace() {
        if (_comboBox.isPopupVisible()) {
            // Making index + (visible rows - 1) visible puts the selected row at the top. Example:
            // 8 visible rows and index 20 shows rows 20..27.
            final int visibleItemCountDiff = berechneVisibleItemCount() - 1;
            final JList<?> list = getListBox();
            int index = list.getSelectedIndex();
            if (index > -1 && _comboBox.getModel().getSize() > visibleItemCountDiff) {
                list.ensureIndexIsVisible(index + visibleItemCountDiff);
            }
        }
    }

    /**
     * Bestimmt die Anzahl an Value, welche gleichzeitig in PopUp-Liste (ohne scrollen) angezeigt werden
     * können.
     */
    private int berechneVisibleItemCount() {
        JList<?> list = getListBox();
        final int first = list.getFirstVisibleIndex();
        final int last = list.getLastVisibleIndex();
        int result = last - first + 1;
        _logger.debug("VisibleItemCount " + result);
        return result;
    }

    /**
     * Binare Suche im Container nach ein Formatter, das die Text-Eigenschaft der JComboBoxModel-Value als
     * String darstellt.
     * 
     * Nach einem Treffer wird das erste passende Element ab der unteren Grenze geliefert.
     */
    private Object binaryLookup(final String pattern) {
        int bottom = 0;
        int top = _comboBox.getModel().getSize() - 1;
        int pos = 0;
        Object item = null;
        while (bottom <= top) {
            // (bottom + top) >> 1 is the midpoint. Example: 0 and 9 give 4.
            pos = (bottom + top) >> 1;
            item = _comboBox.getModel().getElementAt(pos);
            final int compare = compareStartIgnoreCase(((ObjectFormatter) _umformer).formatObject(item), pattern);
            // A positive result means the pattern sorts after this item, so the search continues
            // in the upper half.
            if (compare == 0) {
                break;
            } else if (compare > 0) {
                bottom = pos + 1;
            } else {
                top = pos - 1;
            }
        }
        if (bottom > top) {
            // The model is ordered case-sensitively, so the case-insensitive search can miss an
            // item, e.g. "apfel" after "Birne". The first item with the prefix is then searched
            // one by one.
            for (int i = 0; i < _comboBox.getModel().getSize(); i++) {
                final Object anItem = _comboBox.getModel().getElementAt(i);
                if (startsWithIgnoreCase(((ObjectFormatter) _umformer).formatObject(anItem), pattern)) {
                    return anItem;
                }
            }
            return null;
        }

        // A hit may not be the first match. The linear scan from bottom returns the earliest item
        // with the prefix. Example: "Anna", "Anton", "Arno" with pattern "an" hits "Anton" at 1,
        // and the scan returns "Anna".
        for (int i = bottom; i < pos; i++) {
            final Object anItem = _comboBox.getModel().getElementAt(i);
            if (startsWithIgnoreCase(((ObjectFormatter) _umformer).formatObject(anItem), pattern)) {
                return anItem;
            }
        }

        return item;

    }

    /**
     * Sucht nach einer Übereinstimmung mit pattern. Prüft ob die selektierte Value korrekt ist und sucht in
     * allen anderen Value mit der binärer Suchen
     */
    private Object lookupItem(final String pattern) {
        _logger.debug("lookupItem pattern=" + pattern);
        final Object selectedItem = _comboBox.getModel().getSelectedItem();
        // The current selection is kept while it still starts with the pattern, even if an earlier
        // item also matches.
        if (selectedItem != null
                && startsWithIgnoreCase(((ObjectFormatter) _umformer).formatObject(selectedItem), pattern)) {
            _logger.debug("return selectedItem: " + selectedItem);
            return selectedItem;
        } else {
            final Object item = binaryLookup(pattern);
            _logger.debug("LookupItem search Item: " + pattern + " founded: " + (item != null));
            return item;
        }
    }

    /**
     * @return Ob str1 mit str2 starten, ohne Beachtung der Groß-und Kleinschreibung.
     */
    private static boolean startsWithIgnoreCase(final String str1, final String str2) {
        // Both strings are upper-cased with the default locale before the prefix test.
        return str1.toUpperCase().startsWith(str2.toUpperCase());
    }

    /**
     * Vergleicht den Anfang von str1 mit str2 ohne Beachtung der Groß-und Kleinschreibung. Liefert einen
     * positiven Wert, wenn str2 hinter str1 einzuordnen ist, 0 wenn str1 mit str2 beginnt, sonst einen
     * negativen Wert.
     */
    private static int compareStartIgnoreCase(final String str1, final String str2) {
        // Only the common length is compared, character by character after Character.toUpperCase.
        // A longer pattern that agrees on that length returns 1. Examples: item "Ab" with pattern
        // "Abc" gives 1, and item "Abc" with pattern "ab" gives 0.
        char[] ch1 = str1.toCharArray();
        char[] ch2 = str2.toCharArray();
        int n;
        if (ch2.length < ch1.length) {
            n = ch2.length;
        } else {
            n = ch1.length;
        }
        for (int i = 0; i < n; i++) {
            final int diff = Character.toUpperCase(ch2[i]) - Character.toUpperCase(ch1[i]);
            if (diff != 0) {
                return diff;
            }
        }
        if (ch1.length < ch2.length) {
            return 1;
        }
        return 0;
    }
}
