package de.solvolia.sla.client.andi.flaechen.anlage8;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Anlage8-Editor für das Editieren der gesamten Anlage8 Liste.
 *
 */
public class Anlage8Editor extends TableEditor {

  /**
   * Der Fromatter für das Grünland.
   */
  private ObjectFormatter<String> _umformerGruenland;

  /**
   * Der CellEditor für das Grünland.
   */
  private ComboCellEditor _comboCellEditorGruenland;
  
  /**
   * Der Fromatter für den Fehlertyp.
   */
  private ObjectFormatter<ParamAnlageFehler> _umformerFehlerTyp;

  /**
   * Der CellEditor für den Fehlertyp.
   */
  private ComboCellEditor _comboCellEditorFehlerTyp;

  /**
   * Konstruktor
   */
  public Anlage8Editor() {
    // The scroll pane comes from a static method because no instance method can run before the
    // super constructor call.
    super(getScrollPane());
  }

  /**
   * Gibt einen Scrollpane zurück (enthält die ScrollPane für diesen Editor).
   * @return ScrollPane
   */
  private static JScrollPane getScrollPane() {
    JScrollPane pane = new JScrollPane();
    // With the vertical bar always shown, the viewport width stays the same whether or not the
    // rows fill the visible height.
    pane.setVerticalScrollBarPolicy(
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    pane.setHorizontalScrollBarPolicy(
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    return pane;
  }

  /**
   * Gibt den ObjektFormatter für das Ist-Grünland zurück.
   * @return ObjektFormatter
   */
  public ObjectFormatter<String> getGruenlandFormat() {
    // The formatter is built on the first call and cached, so later calls return the same
    // instance.
    if (_umformerGruenland == null) {
      ObjectFormatter<String> objectFormatter = new ObjectFormatter<String>(
          String.class) {
        @Override
        public String format(final String objectToFormat) {
          // A null value shows as an empty cell.
          if (objectToFormat == null) {
            return "";
          }
          // The check runs on the trimmed text, so " 0 " also shows as " Keine Angaben", leading
          // space included. "00" or "0.0" are shown unchanged.
          if (objectToFormat.trim().equals("0")) {
            return " Keine Angaben";
          } else {
            return objectToFormat;
          }
        }
      };
      _umformerGruenland = objectFormatter;
    }
    return _umformerGruenland;
  }

  /**
   * Gibt den CellEditor für das Grünland zurück.
   * @return ComboCellEditor
   */
  public ComboCellEditor getGruenlandCellEditor() {
    // The editor is created once around an empty combo box and cached, so every caller gets the
    // same editor instance.
    if (_comboCellEditorGruenland == null) {
      JComboBox< ? > gruenlandEditor = new JComboBox();
      _comboCellEditorGruenland = new ComboCellEditor(gruenlandEditor);
    }
    return _comboCellEditorGruenland;
  }

  /**
   * Gibt den ObjektFormatter für den Fehlertyp zurück.
   * @return ObjektFormatter
   */
  public ObjectFormatter<ParamAnlageFehler> getFehlerTypFormat() {
    if (_umformerFehlerTyp == null) {
      ObjectFormatter<ParamAnlageFehler> objectFormatter = 
          new ObjectFormatter<ParamAnlageFehler>(ParamAnlageFehler.class) {
        @Override
        public String format(
            final ParamAnlageFehler objectToFormat) {
          if (objectToFormat == null) { 
            return ""; 
          }
          // This shows the description text, the same text the table model stores as error type
          // text and uses to look the entry up again.
          return objectToFormat.getFehlerBez();
        }
      };
      _umformerFehlerTyp = objectFormatter;
    }
    return _umformerFehlerTyp;
  }

  /**
   * Gibt den CellEditor für den Fehlertyp zurück.
   * @return ComboCellEditor
   */
  public ComboCellEditor getFehlerTypCellEditor() {
    if (_comboCellEditorFehlerTyp == null) {
      JComboBox< ? > fehlerTypEditor = new JComboBox();
      _comboCellEditorFehlerTyp = new ComboCellEditor(fehlerTypEditor);
    }
    return _comboCellEditorFehlerTyp;
  }
}
