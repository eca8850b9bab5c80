package de.solvolia.sla.client.andi.flaechen.anlage1b;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

/**
 * 
 * 
 * Klasse zum Anlegen/Bearbeiten eines Anlage1b- Editors
 * 
 * 
 */
public class Anlage1bEditor extends TableEditor {
	/**
	 * ObjectFormatter zum Umformatieren
	 */
	private ObjectFormatter<ParamLandschaftselementtyp> _umformer;
	/**
	 * Spezieller ComboboxCellEditor
	 */
	private ComboCellEditor _comboCellEditor;

	/**
	 * Default Constructor.
	 * 
	 */
	public Anlage1bEditor() {
		// The scroll pane comes from a static helper because it must exist before the superclass
		// constructor runs, and no instance member can be used at that point.
		super(getScrollPane());
	}

	/**
	 * Stellt ScrollPane zur verfügung gestellt
	 * 
	 */
	private static JScrollPane getScrollPane() {
		JScrollPane pane = new JScrollPane();
		// An always visible vertical bar keeps the viewport width constant as rows are added or
		// removed. The horizontal bar appears only when the columns are wider than the view.
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		return pane;
	}

	/**
	 * Stellt Objekt Umformer zur verfügung, welches die LETypen in diesem Format
	 * ausgibt:
	 * Typ - Bezeichnung
	 * 
	 * @return Objekt Umformer
	 */

	public ObjectFormatter<ParamLandschaftselementtyp> getLeTypFormat() {
		// The formatter is created on the first call and the same instance is returned afterwards.
		if (_umformer == null) {
			ObjectFormatter<ParamLandschaftselementtyp> formatter = new ObjectFormatter<ParamLandschaftselementtyp>(ParamLandschaftselementtyp.class) {

				@Override
				public String format(ParamLandschaftselementtyp objectToFormat) {
					// A null value formats as an empty string. Otherwise short type "X" and
					// description "Y" give "X - Y".
					if (objectToFormat == null) {
						return "";
					}
					return (objectToFormat.getLandschaftselementTypKurz().toString() + " - " + objectToFormat.getLandschaftselementTypBez().toString());
				}

			};
			_umformer = formatter;
		}
		return _umformer;
	}

	/**
	 * Stellt Objekt LeTypCellEditor zur verfügung, welches ein spezieller
	 * ComboboxCellEditor ist
	 * 
	 * @return Objekt LetypCellEditor
	 */
	public ComboCellEditor getLeTypCellEditor() {
		// Built once and shared by every cell that uses it. The combo box starts without items.
		if (_comboCellEditor == null) {
			JComboBox<?> typLeEditor = new JComboBox<Object>();
			_comboCellEditor = new ComboCellEditor(typLeEditor);
		}
		return _comboCellEditor;
	}
}
