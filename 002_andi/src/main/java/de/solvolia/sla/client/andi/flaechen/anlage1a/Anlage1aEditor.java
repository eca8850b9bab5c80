/*
 * Provides the table editor for Anlage 1A together with lazily built formatters, cell renderers
 * and combo cell editors for the crop, use and grassland columns. Each getter creates its object
 * on the first call, caches it in a field and returns the same instance afterwards; the crop
 * renderer reuses the crop formatter and the crop combo reuses that renderer, so all three share
 * one display format. The scroll pane handed to TableEditor always shows a vertical scrollbar and
 * shows a horizontal one only when the table is wider than the view.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1a;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.andi.renderer.ObjektCellRenderer;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

public class Anlage1aEditor extends TableEditor {
	
	private ObjectFormatter<ParamKulturart> _umformerKultur;
	private ObjektCellRenderer _fachobjektCellRendererKultur;
	private ComboCellEditor _comboCellEditorKultur;
	private ObjectFormatter<String> _umformerVerwendung; 
	private ComboCellEditor _comboCellEditorVerwendung;
	private ObjectFormatter<Schlag> _umformerGruenland;
	private ComboCellEditor _comboCellEditorGruenland;

	
	
	/**
	 * <b>regelt ScrollbarPolicy</b>
	 */
	public Anlage1aEditor() {
		// getScrollPane is static because it runs as the argument of super, before any instance
		// field or method may be used.
		super(getScrollPane());
	}
	
	/**
	 *  
	 * @return ScrollPane mit entsprechender ScrollbarPolicy
	 */
	private static JScrollPane getScrollPane() {
		JScrollPane pane = new JScrollPane();
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		return pane;
	}
	
	public ObjectFormatter<ParamKulturart> getKulturFormat() {
		if (this._umformerKultur == null) {
			// Formats a crop as its code, a space and its name, so code "A" and name "B" give "A
			// B"; null renders as an empty string.
			ObjectFormatter<ParamKulturart> objectFormatter = new ObjectFormatter<ParamKulturart>(ParamKulturart.class) {
				
				@Override
				public String format(ParamKulturart objectToFormat) {
					if (objectToFormat == null) {
						return "";
					}
					return objectToFormat.getKulturartFachCode() + " " + objectToFormat.getKulturBez();
				}
			};
			this._umformerKultur = objectFormatter;
		}
		return this._umformerKultur;
	}
	
	public ObjektCellRenderer getKulturCellRenderer() {
		if (this._fachobjektCellRendererKultur == null ) {
			this._fachobjektCellRendererKultur = new ObjektCellRenderer(getKulturFormat());	
		}
		return this._fachobjektCellRendererKultur;
	}

	public ComboCellEditor getKulturCellEditor() {
		if (this._comboCellEditorKultur == null) {
			JComboBox<Object> kulturEditor = new JComboBox<Object>();
			// The combo is editable and draws its list entries through the crop renderer, so
			// entries appear in the same code-and-name form as the table cells.
			kulturEditor.setEditable(true);
			kulturEditor.setRenderer(this.getKulturCellRenderer());
			this._comboCellEditorKultur = new ComboCellEditor(kulturEditor);
		}
		return this._comboCellEditorKultur;
	}	

	/**
	 * 
	 * @return the ObjectFormatter
	 */
	public ObjectFormatter<String> getVerwendungFormat() {
		if (this._umformerVerwendung == null) {
			ObjectFormatter<String> objectFormatter = new ObjectFormatter<String>(String.class) {

				@Override
				public String format(String objectToFormat) {
					if (objectToFormat == null) {
						return "";
					} else if (objectToFormat.trim().equals("0")) {
						return " Keine Angaben";
					}
					return objectToFormat;
				}
			};
			this._umformerVerwendung = objectFormatter;
		}
		return this._umformerVerwendung;
	}

	
	public ComboCellEditor getVerwendungCellEditor() {
		if (this._comboCellEditorVerwendung == null) {
			// This getter adds no items and no renderer to the combo.
			JComboBox<?> verwendungEditor = new JComboBox<Object>();
			this._comboCellEditorVerwendung = new ComboCellEditor(verwendungEditor);
		}
		return this._comboCellEditorVerwendung;
	}	

	public ObjectFormatter<Schlag> getGruenlandFormat() {
		if (this._umformerGruenland == null) {
			ObjectFormatter<Schlag> objectFormatter = new ObjectFormatter<Schlag>(Schlag.class) {
				
				@Override
				public String format(Schlag objectToFormat) {
					if (objectToFormat == null) {
						return "";
					}
					// Shows only the grassland type of the Schlag, not the Schlag itself.
					return objectToFormat.getGruenlandArt();
				}
			};
			this._umformerGruenland = objectFormatter;
		}
		return this._umformerGruenland;
	}
	
	public ComboCellEditor getGruenlandCellEditor() {
		if (this._comboCellEditorGruenland == null) {
			JComboBox<Object> gruenlandEditor = new JComboBox<Object>();
			this._comboCellEditorGruenland = new ComboCellEditor(gruenlandEditor);
		}
		return this._comboCellEditorGruenland;
	}	


}
