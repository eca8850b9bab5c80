/*
 * Supplies the table editor for the Anlage 6 table: it hands a scroll pane to TableEditor and
 * lazily builds the text formatters and combo-box cell editors for the fault-type and LE-type
 * columns. Each getter creates its object on the first call, stores it in a field and returns that
 * same instance on every later call.
 */
package de.solvolia.sla.client.andi.flaechen.anlage6;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

public class Anlage6Editor extends TableEditor {

	private ObjectFormatter<ParamLandschaftselementtyp> _umformer;
	private ObjectFormatter<ParamAnlageFehler> _umformerFehlerTyp;
	private ComboCellEditor _comboCellEditor;
	private ComboCellEditor _comboCellEditorTypLe;

	public Anlage6Editor() {
		// The scroll pane comes from a static method because the super call must come first,
		// before any instance method can run.
		super(getScrollPane());
	}

	private static JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// The vertical bar stays visible even when all rows fit, while the horizontal bar only
		// appears when the columns are wider than the view.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		return scrollPane;
	}

    public ObjectFormatter<ParamAnlageFehler> getFehlerTypFormat() {
        if (_umformerFehlerTyp == null) {
            ObjectFormatter<ParamAnlageFehler> objectFormatter = new ObjectFormatter<ParamAnlageFehler>(ParamAnlageFehler.class) {
				@Override
				public String format(ParamAnlageFehler objectToFormat) {
					// A null value yields an empty string, so an empty cell shows blank text.
					if (objectToFormat == null) {
						 return "";
					}  else {
						return objectToFormat.getFehlerBez();
					}
				}
            };
            _umformerFehlerTyp = objectFormatter;
        }
        return _umformerFehlerTyp;
    }
    

    public ObjectFormatter<ParamLandschaftselementtyp> getLeTypFormat() {
        if (_umformer == null) {
            ObjectFormatter<ParamLandschaftselementtyp> objectFormatter = new ObjectFormatter<ParamLandschaftselementtyp>(ParamLandschaftselementtyp.class) {
				@Override
				public String format(ParamLandschaftselementtyp objectToFormat) {
					if (objectToFormat == null) {
						 return "";
					}  else {
						// Joins the short code and the name with " - ", e.g. short "A" and name
						// "Hecke" give "A - Hecke"; either part being null would throw here.
						return objectToFormat.getLandschaftselementTypKurz().toString() + " - " + objectToFormat.getLandschaftselementTypBez().toString();
					}
				}
            };
            _umformer = objectFormatter;
        }
        return _umformer;
    }
    
	public ComboCellEditor getFehlerTypCellEditor() {
		if (_comboCellEditor == null) {
			// The combo box starts with no items, so any choices must be added to it after
			// creation.
			JComboBox<?> fehlerTypEditor = new JComboBox<>();
			_comboCellEditor = new ComboCellEditor(fehlerTypEditor);
		}
    	return _comboCellEditor;
	}
	
		
	public ComboCellEditor getLeTypCellEditor() {
		if (_comboCellEditorTypLe == null) {
			JComboBox<?> leTypEditor = new JComboBox<>();
			_comboCellEditorTypLe = new ComboCellEditor(leTypEditor);
		}
    	return _comboCellEditorTypLe;
	}
	
}
