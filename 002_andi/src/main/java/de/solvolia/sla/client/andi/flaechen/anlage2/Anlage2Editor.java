package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftypSorte;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSchutzgebiet;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.ObjectFormatter;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

/**
 * Editor für die Anlage 2.
 *
 * Initialisierung der Formatter (Umformer) und Celleditoren für Schutzgebietsnr,
 * Bodenart, Förderart, ÖVF-Typ und ÖVF-Typ-Sorte.
 */
public class Anlage2Editor extends TableEditor{
	
	private ObjectFormatter<ParamSchutzgebiet> _umformerSchutzgebiet;
    private ComboCellEditor _comboCellEditorSchutzgebiet;
	private ObjectFormatter<String> _umformerBodenart;
    private ComboCellEditor _comboCellEditorBodenart;
	private ObjectFormatter<String> _umformerFoerderart;
    private ComboCellEditor _comboCellEditorFoerderart;
	private ObjectFormatter<ParamOevftyp> _umformerOevfTyp;
    private ComboCellEditor _comboCellEditorOevfTyp;
	private ObjectFormatter<ParamOevftypSorte> _umformerOevfTypSorte;
    private ComboCellEditor _comboCellEditorOevfTypSorte;

    /**
     * The scroll pane comes from a static method because it has to exist before the super
     * constructor runs, when no instance method can be called yet.
     */
    public Anlage2Editor() {
        super(getScrollPane());      
    }

    private static JScrollPane getScrollPane() {
        JScrollPane pane = new JScrollPane();
        // Both scrollbars are always visible, so the viewport size stays the same whatever the
        // table's size.
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        return pane;
           
    }
    
    /**
     *
     * liefert den Formatter für das Vorhandensein von Schutzgebietsnummern
     * 
     * @return
     *     - formatiertes Vorhandensein von Schutzgebietsnummern
     *       - falls kein Eintrag vorhanden -> ""
     *       - falls Code "0" -> " Keine Angaben"
     *       - sonst -> entsprechende Nummer des Schutzgebiets (ParamSchutzgebiet.schutzgebietcode)
     */
    public ObjectFormatter<ParamSchutzgebiet> getSchutzgebietFormat() {
    	
        // Formatierung für ParamSchutzgebiet (Schutzgebietsnr)
        if (_umformerSchutzgebiet== null) {
            // Created once and cached, so every call returns the same formatter. The code must not
            // be null. The "0" check ignores surrounding blanks, but other codes are returned
            // untrimmed: " 0 " gives " Keine Angaben", 12 gives "12".
            ObjectFormatter<ParamSchutzgebiet> objectFormatter = new ObjectFormatter<ParamSchutzgebiet>(ParamSchutzgebiet.class) {
                @Override
                public String format(ParamSchutzgebiet paramSchutzgebiet) {
                    if (paramSchutzgebiet == null) {
                        return "";
                    }
                    else if (paramSchutzgebiet.getSchutzgebietCode().toString().trim().equals("0")) {
                        // The leading space is part of the text. Anything comparing against this
                        // display value has to include it.
                        return " Keine Angaben";
                    }
                    else {
                        return paramSchutzgebiet.getSchutzgebietCode().toString();
                    }
                }
            };

            _umformerSchutzgebiet = objectFormatter;
        }
        return _umformerSchutzgebiet;
    }

    /**
     *
     * erzeugt den CellEditor
     * 
     * @return
     *     - Celleditor (ComboBox) für die Schutzgebietsnummern
     */
    public ComboCellEditor getSchutzgebietCellEditor() {
    	
        // Created once with an empty combo box and shared by every cell of the column. Its items
        // have to be filled by the caller.
        if ( _comboCellEditorSchutzgebiet == null) {
            JComboBox schutzgebietEditor = new JComboBox();
            _comboCellEditorSchutzgebiet = new ComboCellEditor(schutzgebietEditor);
        }
        return _comboCellEditorSchutzgebiet;
    }
    
    /**
     *
     * liefert den Formatter für das Vorhandensein von Bodenarten
     * 
     * @return
     *     - formatiertes Vorhandensein von Bodenarten
     *       - falls kein Eintrag vorhanden -> ""
     *       - falls Eintrag "0" -> " Keine Angaben"
     *       - sonst -> entsprechende Bodenart
     */
    public ObjectFormatter<String> getBodenartFormat() {
    	
        // Formatierung für Bodenart
        if (_umformerBodenart== null) {
            ObjectFormatter<String> objectFormatter = new ObjectFormatter<String>(String.class) {
                @Override
                public String format(String bodenart) {
                    if (bodenart == null) {
                        return "";
                    }
                    else if(bodenart.trim().equals("0")) {
                        return " Keine Angaben";
                    }
                    else {
                        // Bodenart is returned trimmed, e.g. " S2 " becomes "S2".
                        return bodenart.trim();
                    }
                }
            };
            
            _umformerBodenart = objectFormatter;
        }
        return _umformerBodenart;
    }

    /**
     *
     * erzeugt den CellEditor
     * 
     * @return
     *     - Celleditor (ComboBox) für die Bodenarten
     */
    public ComboCellEditor getBodenartCellEditor() {
    	
        if ( _comboCellEditorBodenart == null) {
            JComboBox bodenartEditor = new JComboBox();
            _comboCellEditorBodenart = new ComboCellEditor(bodenartEditor);
        }
        return _comboCellEditorBodenart;
    }
    
    /**
     *
     * liefert den Formatter für das Vorhandensein von Fördermaßnahmen
     * 
     * @return
     *     - formatiertes Vorhandensein von Fördermaßnahmen
     *       - falls kein Eintrag vorhanden -> ""
     *       - falls Eintrag "0" -> " Keine Angaben"
     *       - sonst -> entsprechende Fördermaßnahme
     */
    public ObjectFormatter<String> getFoerderartFormat() {
    	
        // Formatierung für Förderart
        if (_umformerFoerderart== null) {
            ObjectFormatter<String> objectFormatter = new ObjectFormatter<String>(String.class) {
                @Override
                public String format(String foerderart) {
                    if (foerderart == null) {
                        return "";
                    }
                    else if(foerderart.trim().equals("0")) {
                        return " Keine Angaben";
                    }
                    else {
                        // Unlike Bodenart, the Förderart is returned as given, so " AB " keeps its
                        // blanks.
                        return foerderart;
                    }
                }
            };
            
            _umformerFoerderart = objectFormatter;
        }
        return _umformerFoerderart;
    }

    /**
     *
     * erzeugt den CellEditor
     * 
     * @return
     *     - Celleditor (ComboBox) für die Fördermaßnahmen
     */
    public ComboCellEditor getFoerderartCellEditor() {
    	
        if ( _comboCellEditorFoerderart == null) {
            JComboBox foerderartEditor = new JComboBox();
            _comboCellEditorFoerderart = new ComboCellEditor(foerderartEditor);
        }
        return _comboCellEditorFoerderart;
    }
    
    /**
     *
     * liefert den Formatter für das Vorhandensein von ÖVF-Typen
     * 
     * @return
     *     - formatiertes Vorhandensein von ÖVF-Typen
     *       - falls kein Eintrag vorhanden -> ""
     *       - falls ein Eintrag vorhanden -> ParamOevftyp.oevftypfachcode + ParamOevftyp.oevftypbez
     */
    public ObjectFormatter<ParamOevftyp> getOevfFormat() {
    	
        // Formatierung für Oevftyp
        if (_umformerOevfTyp== null) {
            ObjectFormatter<ParamOevftyp> objectFormatter = new ObjectFormatter<ParamOevftyp>(ParamOevftyp.class) {
                @Override
                public String format(ParamOevftyp oevftyp) {
                    if (oevftyp == null) {
                        return "";
                    }
                    else {
                        // Code and name are joined by a single space, e.g. "A1" and "Test" give
                        // "A1 Test". A null part appears as "null".
                        return oevftyp.getOevfTypFachCode()+" "+oevftyp.getOevfTypBez();
                    }
                }
            };

            _umformerOevfTyp = objectFormatter;
        }
        return _umformerOevfTyp;
    }

    /**
     *
     * erzeugt den CellEditor
     * 
     * @return
     *     - Celleditor (ComboBox) für die ÖVF-Typen
     */
    public ComboCellEditor getOevfCellEditor() {
    	
        if ( _comboCellEditorOevfTyp == null) {
            JComboBox oevfEditor = new JComboBox();
            _comboCellEditorOevfTyp = new ComboCellEditor(oevfEditor);
        }
        return _comboCellEditorOevfTyp;
    }
    
    /**
     *
     * liefert den Formatter für das Vorhandensein von ÖVF-Typen Sorten
     * 
     * @return
     *     - formatiertes Vorhandensein von ÖVF-Typen Sorten
     *       - falls kein Eintrag vorhanden -> ""
     *       - falls ein Eintrag vorhanden -> ParamOevftypsorte.oevftypfachcode + ParamOevftypsorte.sortebez
     */
    public ObjectFormatter<ParamOevftypSorte> getOevfTypSorteFormat() {
    	
        // Formatierung für OevftypSorte
        if (_umformerOevfTypSorte== null) {
            ObjectFormatter<ParamOevftypSorte> objectFormatter = new ObjectFormatter<ParamOevftypSorte>(ParamOevftypSorte.class) {
                @Override
                public String format(ParamOevftypSorte oevftsorte) {
                    if (oevftsorte == null) {
                        return "";
                    }
                    else {
                        // Same pattern as the ÖVF-Typ: code "A1" and Sorte "Test" give "A1 Test".
                        return oevftsorte.getOevfTypFachCode()+" "+oevftsorte.getSorteBez();
                    }
                }
            };

            _umformerOevfTypSorte = objectFormatter;
        }
        return _umformerOevfTypSorte;
    }

    /**
     *
     * erzeugt den CellEditor
     * 
     * @return
     *     - Celleditor (ComboBox) für die ÖVF-Typen Sorten
     */
    public ComboCellEditor getOevfTypSorteCellEditor() {
    	
        if ( _comboCellEditorOevfTypSorte == null) {
            JComboBox oevfEditor = new JComboBox();
            _comboCellEditorOevfTypSorte = new ComboCellEditor(oevfEditor);
        }
        return _comboCellEditorOevfTypSorte;
    }
    
}
