/*
 * Presents a list of validation messages as a four-column Swing table: an icon chosen from the
 * message type, then source, field name and message text. The constructor copies the given list,
 * and every row index maps to the element at that index of the copy. The column count comes from
 * the header array. getColumnClass, getColumnName and getValueAt switch on the same column order.
 * Cell writes are dropped.
 */
package de.solvolia.sla.client.andi.validationmessages;

import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

/**
 *Tabellenmodell um die Messages  mit Fehlerhintergrund in einer gesonderten Spalte anzuzeigen
 * Das ValidationMessages Model wird benutzt
 *
 */
public class ValidationMessagesDialogTableModel extends AbstractTableModel { 

	/**
	 * Private copy of the constructor's list. getData returns this same list, not a further copy.
	 */
	private final ArrayList<AbstractValidator.ValidationMessage> _messagelist;
	private final int _columns;
	private final ImageIconScalable _warningIcon;
  	/**
  	 * Loaded from the same image as `_warningIcon`, so NOT_DEFINED rows look like NOT_NULL rows.
  	 */
  	private final ImageIconScalable _notEditedIcon;
  	private final ImageIconScalable _errorIcon;
  	private final ImageIconScalable _infoIcon;


	/* Spaltenreihenfolge:
	 * 0 -> Icon
         * 1 -> Ursprung
         * 2 -> Feldbezeichnung
         * 3 -> Meldung
	 */
    
    final String[] _headers = {
             "",
             "<html><b>Ursprung</b></html>", 
             "<html><b>Feldbezeichnung</b></html>",
             "<html><b>Meldung</b></html>" };
             
    /* Konstruktor, der die Daten übergeben bekommt */
    public ValidationMessagesDialogTableModel(final List<AbstractValidator.ValidationMessage> daten) {   
            
    	// Copying means later changes to the caller's list do not reach the table. A null argument
    	// makes the ArrayList constructor throw NullPointerException.
    	_messagelist = new ArrayList<AbstractValidator.ValidationMessage>(daten);
    	// Adding a header adds a column, and getColumnClass and getValueAt then need a matching
    	// case.
    	_columns = _headers.length;
    	_notEditedIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath());
       	_errorIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath());
		_warningIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath());
		_infoIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath());
    }
    
    
    /**
     * deklariert die Spaltenklasse
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
            switch (columnIndex) {
                    // Declaring Icon makes JTable's default renderer draw the image instead of its
                    // text.
                    case 0: return Icon.class;
                    case 1: return String.class;
                    case 2: return String.class;
                    case 3: return String.class;
                    // Indices past 3 fall back to Object.class.
                    default: return super.getColumnClass(columnIndex);
            }
    }
    
    /**
     * Liefert die Daten
     */
    public List<AbstractValidator.ValidationMessage> getData() {
            return _messagelist;
    }
    


    
    public int getColumnCount() {
            return _columns;
    }

    /**
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */ 
    public int getRowCount() {
            return _messagelist.size();
    }

    /**
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */ 
    public String getColumnName(final int column) {
            // The HTML headers render bold. Column 0 has an empty header because it shows only
            // icons.
            return _headers[column];
    }

    public Object getValueAt(final int row, final int columnIndex) {
                 
       final AbstractValidator.ValidationMessage messageValues = _messagelist.get(row);
       switch (columnIndex) {
            
            case 0:
                 // The null check comes first, so the equals calls below never run on a null type.
                 // A message without a type shows the info icon.
                 if (messageValues.getType() == null){
                	 return _infoIcon;
                 } else if (messageValues.getType().equals(AbstractRestriction.Type.NOT_NULL) || messageValues.getType().equals(AbstractRestriction.Type.ILLEGAL_CONTEXT)) {
                        return _warningIcon;
                  } else if (messageValues.getType().equals(AbstractRestriction.Type.NOT_DEFINED)) {
                          
                         return _notEditedIcon;
                  } else {
                          return _errorIcon;
                  }
            case 1: return messageValues.getSource();
            case 2: return messageValues.getFieldName();
            case 3: return messageValues.getMessage();
            default: return null;
       }
       
    }

    /* Die Tabelle ist nicht editierbar */
    public void setValueAt(final Object value, final int row, final int columnIndex) {
            // The switch has no cases, so every value is discarded. AbstractTableModel's
            // isCellEditable returns false, so JTable does not start editors anyway.
            switch (columnIndex) {
            }
    }

}
