package de.solvolia.sla.client.gui.swing.components;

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
 * Dieses Document stellt eine automatische Vervollständigung für eine editierbare JComboBox zur Verfügung.
 * Es wird als Document des Editors der ComboBox gesetzt. Eingegebene Zeichen werden mit den
 * (sortierten) Einträgen des Modells verglichen und der Text zum ersten passenden Eintrag ergänzt.
 * 
 */
public class CompletionComboBox extends PlainDocument
{
  
  private static final ObjectFormatter<Fachobjekt> DEFAULT_FORMAT = new ObjectFormatter<Fachobjekt>(Fachobjekt.class) {
    @Override
    public String format(final Fachobjekt object) {
      return object.toString();
    }
  };

  private final JComboBox _comboBox;

  protected final JTextComponent _editor;
  protected boolean _selecting = false;
  protected final boolean _hidePopupOnFocusLoss;
  protected boolean _hitBackspace = false;
  protected boolean _hitBackspaceOnSelection;

  private final ObjectFormatter<?> _umformer;
  private final Logger _logger = LoggerFactory.getLogger(getClass());
  
  /**
   * Standard-Konstruktor für ein {@link CompletionComboBox} Objekt. Die Einträge werden mittels toString() 
   * in eine {@link String}-Repräsentation umgewandelt.
   * @param comboBox Die Combobox, die eine verbesserte Darstellung erhält. 
   */
  public CompletionComboBox(final JComboBox comboBox) {
    this(comboBox, DEFAULT_FORMAT);
  }

  /**
   * Erweiterter Konstruktor für ein {@link CompletionComboBox} Objekt. 
   * Es wird ein {@link ObjectFormatter}, mit der die Objekte aus der ComboBox in String umgewandelt werden, angenommen.
   * Dies wird genutzt um das Verhalten der ComboBox zu bestimmen. Es wird so ermöglicht mit beliebigen Objekten zu arbeiten.
   * @param comboBox
   * @param umformer
   */
  public CompletionComboBox(final JComboBox comboBox, final ObjectFormatter<?> umformer) {
    this._umformer = umformer;
    this._comboBox = comboBox;
    
    // Entries must be strictly ascending by formatted text, so duplicates are rejected. Empty and
    // one-element models pass. This check runs only here and is not repeated when the model
    // changes later.
    if(!checkModelCompliance(this._comboBox.getModel())) {
      throw new IllegalArgumentException("Das übergebene Model ist nicht sortiert!");
    }
    
    this._editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
    this._editor.setDocument(this);
    comboBox.addActionListener(new ActionListener() {
      /**
       * {@inheritDoc}
       */
      @Override
      public void actionPerformed(final ActionEvent evt) {
        // Selections set by this class are skipped, so only outside changes re-highlight the text.
        if(!_selecting) {
          highlightCompletedText(0);
        }
      }});
    
    this._editor.addKeyListener(new KeyAdapter() {
      /**
       * {@inheritDoc}
       */
      @Override
      public void keyPressed(final KeyEvent e) {
        // force popup to be showing
        if(comboBox.isDisplayable()) {
          comboBox.setPopupVisible(true);
        }
        // The flag is reset on every key, and remove reads it to tell a backspace apart from other
        // removals.
        _hitBackspace = false;
        switch(e.getKeyCode()) {
        // determine if the pressed key is backspace (needed by the remove method)
        case KeyEvent.VK_BACK_SPACE : 
          _hitBackspace = true;
          // This records whether a selection existed, which decides whether remove moves the
          // highlight start one step back.
          _hitBackspaceOnSelection = (_editor.getSelectionStart() != _editor.getSelectionEnd());
          break;
          // ignore delete key
        case KeyEvent.VK_DELETE : 
          // The delete key is consumed, so it never removes text.
          e.consume(); 
          doBeep(comboBox);
          break;
        }
      }
    });
    
    // Hiding the popup on focus loss applies only when the java.version property starts with
    // "1.5".
    this._hidePopupOnFocusLoss = System.getProperty("java.version").startsWith("1.5");
    
    // handle focus lost
    this._editor.addFocusListener(new FocusAdapter() {
      /**
       * {@inheritDoc}
       */
      @Override
      public void focusGained(final FocusEvent e) {
        highlightCompletedText(0);
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public void focusLost(final FocusEvent e) {
        // popups are hidden only on java vm 1.5
        if(_hidePopupOnFocusLoss) {
          comboBox.setPopupVisible(false);
        }
      }
    });

    setPrototypeValue();
    
    // set text values to match the selected item in combobox
    final Object selectedItem = comboBox.getSelectedItem();
    if(selectedItem != null) {
      setText(umformer.formatObject(selectedItem));
    }
    highlightCompletedText(0);
  }
  
  /**
   * Prüft, ob das Modell aufsteigend sortiert ist.
   * @param cbm Das zu prüfende Modell.
   * @return true, wenn es ordnungsgemäß ist.
   */
  private boolean checkModelCompliance(final ComboBoxModel cbm) {
    for (int i = 1; i < cbm.getSize(); i++) {
      final Object o1 = cbm.getElementAt(i - 1);
      final Object o2 = cbm.getElementAt(i);
      if(this._umformer.formatObject(o2).compareTo(this._umformer.formatObject(o1)) <= 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Setzt den PrototypeValue für eine JComboBox.
   */
  private void setPrototypeValue() {
    final JList listBox = getListBox();
    final Object prototypeValue = getPrototypeValue(listBox);
    setPrototypeValue(prototypeValue, listBox);
  }

  /**
   * Setzt den PrototypeValue in der ComboBox und in der JList.
   * @param prototypeValue Das {@link Object} welches als Prototypen gesetzt werden soll.
   * @param jlist Die JList mit den Einträgen.
   */
  void setPrototypeValue(final Object prototypeValue, final JList jlist) {
    this._comboBox.setPrototypeDisplayValue(prototypeValue);
    jlist.setPrototypeCellValue(prototypeValue);
  }

  /**
   * Ermittelt den PrototypeValue für die übergebene JList.
   * @param jlist Die JList mit den Daten. Wird intern auch nur für das preferredWidth gebraucht.
   * @return Einen Prototyp mit der größten Breite. Das heißt nicht, dass ein gleich langer Text wirklich die gleiche Breite hat.
   */
  Object getPrototypeValue(final JList jlist) {
    // This picks the widest rendered entry, so an empty model yields null.
    Object prototype = null;
    double breite = 0.0d;
    final ListCellRenderer codeRenderer = this._comboBox.getRenderer();
    for (int i = 0; i < this._comboBox.getModel().getSize(); i++) {
      final Object val = this._comboBox.getModel().getElementAt(i);
      final Component viewComp = codeRenderer.getListCellRendererComponent(jlist, val, i, false, false);
      final double actBreite = viewComp.getPreferredSize().getWidth();
      if(actBreite > breite) {
        breite = actBreite;
        prototype = val;
      }
    }
    return prototype;
  }

  /**
   * Diese JComboBox verwendet intern eine BasicComboBoxUI. Diese besitzt ein private Field listBox. 
   * Dieses wird mittels Reflection ausgelesen.
   * @return Die JList der {@link BasicComboBoxUI}.
   * @throws RuntimeException wenn das Reflection Verfahren nicht funktioniert.
   */
  JList getListBox() {
    JList jlist = null;
    try {
      // This reads private Swing fields by reflection. The cast fails unless the combo box UI is a
      // BasicComboBoxUI.
      final Field uiField = JComponent.class.getDeclaredField("ui");
      uiField.setAccessible(true);
      final BasicComboBoxUI cbui = (BasicComboBoxUI)uiField.get(this._comboBox);
      final Field listBoxField = BasicComboBoxUI.class.getDeclaredField("listBox");
      listBoxField.setAccessible(true);
      jlist = (JList)listBoxField.get(cbui);
    } catch (final NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (final IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    return jlist;
  }

  /**
  * remove the specified number of characters starting at the specified offset. If autocompleting and
  * the remove came from the user hitting the backspace key, only the highlighted
  * auto completed portion of the text is moved. Otherwise, the default remove behavior
  * is invoked.
  * <p>Documentation from corresponding method in base class:<br>
  * Removes a portion of the content of the Document.  This will cause
  * a DocumentEvent of type DocumentEvent.ChangeType.REMOVE to be sent
  * to the registered DocumentListeners, unless an exception is thrown
  * in which case no change will occur.
  * @param offs the starting offset &gt= 0
  * @param len the number of characters to remove &gt= 0
  * @exception BadLocationException  the given remove position is not a valid
  *   position within the document
  * @see javax.swing.event.DocumentEvent
  * @see javax.swing.event.DocumentEvent.ChangeType
  * @see javax.swing.event.DocumentListener
  * @see javax.swing.text.AbstractDocument.DefaultDocumentEvent
   * @throws BadLocationException Wenn die Position nicht im Document liegt.
  */
  @Override
public void remove(final int offs, final int len) throws BadLocationException {
    // return immediately when selecting an item
    if(this._selecting) {
      return;
    }
    // On backspace the text itself is kept and only the highlight start moves. With "Berlin" and
    // "lin" selected, remove(3, 3) moves the start to 2 and selects "rlin".
    if(this._hitBackspace) {
      // user hit backspace => move the highlighted region and the caret
      int offset = offs;
      
      if(offset > 0) {
          if (this._hitBackspaceOnSelection) {
          offset--;
        }
      } else {
        // user hit backspace with the cursor positioned on the start => beep
        doBeep(this._comboBox);
      }
      highlightCompletedText(offset);
    } else {
      super.remove(offs, len);
    }
  }
  
  /**
   * insert the string into the document. Replace the
   * selected content with the new string.
   * <p>Documentation from corresponding method in base class:<br>
   * Inserts a string of content.  This will cause a DocumentEvent
   * of type DocumentEvent.EventType.INSERT to be sent to the registered
   * DocumentListeners, unless an exception is thrown in which case
   * no change will occur.
   * @param offs the offset into the document &gt;= 0
   * @param str the string to insert &gt;= 0
   * @param a the attributes for the inserted content
   * @exception BadLocationException  the given insert position is not a valid
   *   position within the document
   * @see javax.swing.event.DocumentEvent
   * @see javax.swing.event.DocumentEvent.EventType
   * @see javax.swing.event.DocumentListener
   * @see javax.swing.text.AbstractDocument.DefaultDocumentEvent
   * @throws BadLocationException Wenn die Position nicht im Document liegt.
   */
  @Override
  public void insertString(final int offs, final String str, final AttributeSet a) throws BadLocationException {
    // an empty model is not supported
    if(this._comboBox.getModel().getSize() == 0)
      throw new IllegalStateException("Modell leer!");

    String selItem = str;
    // return immediately when selecting an item
    if (this._selecting) {
      return;
    }

    super.insertString(offs, selItem, a);

    // lookup and select a matching item
    Object item = lookupItem(getText(0, getLength()));
    int new_offs = offs;
    if (item != null) {
      setSelectedItem(item);
    } else if (offs == 0 && (item = lookupItemByExactText(str)) != null) {
      selItem = this._umformer.formatObject(item);
      setSelectedItem(item);
      // With new_offs 0 plus the full length of the item text, the caret ends at the end and
      // nothing stays highlighted.
      new_offs = 0;
    } else {
      // keep old item selected if there is no match
      item = this._comboBox.getSelectedItem();
      // imitate no insert (later on offs will be incremented by str.length(): selItem.length()
      // gives that pos)
      new_offs = offs - str.length();
      // provide feedback to the user that his input has been received but can not be accepted
      doBeep(this._comboBox);
    }
    // The whole text is replaced by the entry's text, so typed case follows the entry. For
    // example, "ber" becomes "Berlin", and highlighting from 3 selects "lin".
    setText(this._umformer.formatObject(item)); // remove all 
    highlightCompletedText(new_offs + selItem.length());
  }

  /**
   * Sucht einen Eintrag, dessen toString() exakt dem übergebenen Text entspricht.
   * 
   * @param selItem Der gesuchte Text.
   * @return Den gefundenen Eintrag oder null.
   */
  private Object lookupItemByExactText(final String selItem) {
    Object item;
    for (int i = 0; i < this._comboBox.getModel().getSize(); i++) {
      item = this._comboBox.getModel().getElementAt(i);
      this._logger.debug("lookupItemByExactText compare: '" + selItem + "' and '" + item +"'");
      if(item.toString().compareTo(selItem) == 0) {
        return item;
      }
    }
    return null;
  }
    
  private void setText(final String text) {
    try {
      // remove all text and insert the completed string
      super.remove(0, getLength());
      super.insertString(0, text, null);
    } catch (final BadLocationException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Selects the text found from the specified start offset to the end of the text field.
   * 
   * @param start Die Startposition.
   */
  protected void highlightCompletedText(final int start) {
    // The caret goes to the end first and is then moved back, so the text from start to the end
    // ends up selected.
    this._editor.setCaretPosition(getLength());
    this._editor.moveCaretPosition(start);
  }

  private void setSelectedItem(final Object item) {
    // While this flag is set, the action listener, remove and insertString ignore events that the
    // model change triggers.
    this._selecting = true;
    this._comboBox.getModel().setSelectedItem(item);
    shiftSelectedItemToFirstPlace();
    this._selecting = false;
  }
  
  /**
   * Scrollt die Liste bei sichtbarem Popup so weit, dass der ausgewählte Eintrag möglichst
   * oben im sichtbaren Bereich steht.
   * Dies wird nur ausgeführt, wenn das Modell mehr Einträge hat als sichtbar sind.
   */
  private void shiftSelectedItemToFirstPlace() {
    if(this._comboBox.isPopupVisible()) {
      final int visibleItems = berechneVisibleItemCount()-1;
      final JList liste = getListBox();
      final int index = liste.getSelectedIndex();
      if(index > -1 && this._comboBox.getModel().getSize() > visibleItems)
        liste.ensureIndexIsVisible(index+visibleItems);
    }
  }
  
  private int berechneVisibleItemCount() {
    final JList liste = getListBox();
    final int begin = liste.getFirstVisibleIndex();
    final int end = liste.getLastVisibleIndex();
    // When no rows are visible, both indices are -1 and this yields 1.
    final int visibleItems = (end-begin)+1;
    this._logger.debug("VisibleItemCount " + visibleItems);
    return visibleItems;
  }
  
  /**
   * Implementation of a binary search algorithm. Assuming that the combobox items are sorted in ascending order.
   * @param pattern 
   * @return
   */
  private Object binaryLookup(final String pattern) {
    int low = 0;
    int high = this._comboBox.getModel().getSize() - 1;
    int mid = 0;
    Object itemfound = null;
    while (low <= high) {
      // The search relies on the model being sorted ascending, which the constructor checks.
      // compareStartIgnoreCase returns pattern minus entry, so a positive result means search to
      // the right.
      mid = (low + high) >> 1;
      final int result = compareStartIgnoreCase(this._umformer.formatObject(this._comboBox.getModel().getElementAt(mid)), pattern);
      if(result == 0) {
        itemfound = this._comboBox.getModel().getElementAt(mid);
        break;
      } else if(result > 0) {
        low = mid + 1;
      } else {
        high = mid - 1;
      }
    }
    if(low > high) itemfound = null; // not found
    else { // found -> take first matching item
      // Several entries can share a prefix, so earlier matches between low and mid are checked.
      // For example, with [Bad, Berg, Berlin, Bern] and "ber", mid 1 hits "Berg", and "Bad" at 0
      // does not match.
      for (int i = low; i < mid; i++) {
        final Object item = this._comboBox.getModel().getElementAt(i); 
        if(startsWithIgnoreCase(this._umformer.formatObject(item), pattern)) {
          itemfound = item;
          break;
        }
      }
    }
    return itemfound;
  }
  
  private Object lookupItem(final String pattern) {
    this._logger.debug("lookupItem pattern=" + pattern);
    final Object selectedItem = this._comboBox.getModel().getSelectedItem();
    // The current selection is kept while it still matches, so typing more characters does not
    // jump to the first match.
    if(selectedItem != null && startsWithIgnoreCase(this._umformer.formatObject(selectedItem), pattern)) {
      this._logger.debug("return selectedItem: " + selectedItem);
      return selectedItem;
    }
    // binary search over all items; in a model sorted case-sensitively it can miss an entry, so
    // the items are then scanned in order
    Object item = binaryLookup(pattern);
    for (int i = 0; item == null && i < this._comboBox.getModel().getSize(); i++) {
      if(startsWithIgnoreCase(this._umformer.formatObject(this._comboBox.getModel().getElementAt(i)), pattern)) {
        item = this._comboBox.getModel().getElementAt(i);
      }
    }
    this._logger.debug("search Item: " + pattern + " founded: " + (item != null));
    return item;
  }
  
  /**
   * Prüft ob ein String am Anfang den anderen enthält.
   * @param str Der String der durchsucht wird.
   * @param pattern Das gesuchte Pattern.
   * @return true, wenn str mit dem Pattern beginnt, ansonsten false.
   */
  private boolean startsWithIgnoreCase(final String str, final String pattern) {
    return str.toUpperCase().startsWith(pattern.toUpperCase());
  }

  /**
   * Vergleicht den Anfang zweier Zeichenketten ohne Beachtung der Groß-/Kleinschreibung.
   * Es werden die Zeichen bis zur Länge der kürzeren Zeichenkette verglichen. Sind diese gleich
   * und ist das Pattern länger als str, wird 1 geliefert, ansonsten 0.
   * @param str Der String, der durchsucht wird.
   * @param pattern Das gesuchte Pattern.
   * @return (&lt; 0, 0, &gt; 0) Differenz des ersten ungleichen Zeichens (Pattern minus str), 0 wenn str mit dem Pattern beginnt
   */
  private static int compareStartIgnoreCase(final String str, final String pattern) {
    final char[] str1 = str.toCharArray();
    final char[] str2 = pattern.toCharArray();
    final int length;
    if(str2.length < str1.length)
      length = str2.length;
    else
      length = str1.length;
    for (int i = 0; i < length; i++) {
      final int result = Character.toUpperCase(str2[i])-Character.toUpperCase(str1[i]);
      if(result != 0) {
        return result;
      }
    }
    // For example, the entry "Ber" with pattern "Berlin" gives 1, while "Berlin" with "ber" gives
    // 0.
    if(str1.length < str2.length)
      return 1;
    else
      return 0;
  }

  /**
   * Protokolliert das Fehlersignal mit Aufrufstelle und löst den System-Beep aus.
   * @param spaw Die benötigte SwingKomponente, um das native System-Beep-Geräusch anzusteuern.
   */
  private void doBeep(final JComboBox spaw) {
    // The Throwable is logged only to record the stack trace of the caller.
    this._logger.warn("Beep (Fehlersignal) ...",new Throwable("Ursachenlokalisierung Beep"));
    spaw.getToolkit().beep();
  }

}
