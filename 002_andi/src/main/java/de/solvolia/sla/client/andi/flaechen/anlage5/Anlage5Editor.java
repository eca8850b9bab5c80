/*
 * Provides the table editor for Anlage 5 inside a scroll pane whose vertical scroll bar is always
 * shown, plus two cached helpers for the error-type column. One helper formats a ParamAnlageFehler
 * as its getFehlerBez text and shows an empty string for null. The other wraps a JComboBox as a
 * ComboCellEditor. Each helper is created on its first request and returned unchanged afterwards.
 */
package de.solvolia.sla.client.andi.flaechen.anlage5;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

public class Anlage5Editor extends TableEditor {
    //**Variablen
    //Formatter//
    private ObjectFormatter<ParamAnlageFehler> _umformerFehlerTyp;

    //CellEditor//
    private ComboCellEditor _comboCellEditorFehlerTyp;

    //**Konstruktoren
    public Anlage5Editor() {
        // The pane comes from a static method because the super constructor must run first, before
        // any instance method can be called.
        super(getScrollPane());
    }

    //**private Methoden
    private static JScrollPane getScrollPane() {
        JScrollPane pane = new JScrollPane();
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        return pane;
    }

    //**public Methoden
    public ObjectFormatter<ParamAnlageFehler> getFehlerTypFormat() {
        // The first call creates the formatter and stores it, so every later call returns the same
        // instance.
        if (_umformerFehlerTyp == null) {
            ObjectFormatter<ParamAnlageFehler> objectFormatter = new ObjectFormatter<ParamAnlageFehler>(ParamAnlageFehler.class) {
                @Override
                public String format(ParamAnlageFehler objectToFormat) {
                    // A null error type maps to an empty string, so an unset cell shows no text
                    // instead of failing.
                    if (objectToFormat == null) {
                        return "";
                    } else {
                        return objectToFormat.getFehlerBez();
                    }
                }
            };
            _umformerFehlerTyp = objectFormatter;
        }

        return _umformerFehlerTyp;
    }

    public ComboCellEditor getFehlerTypCellEditor() {
        if (_comboCellEditorFehlerTyp == null) {
            // The combo box starts with no items, and one editor instance is shared by every later
            // call.
            JComboBox fehlerTypEditor = new JComboBox();
            _comboCellEditorFehlerTyp = new ComboCellEditor(fehlerTypEditor);
        }
        return _comboCellEditorFehlerTyp;
    }
}
