/*
 * Supplies per-column tooltips for the Anlage 2 table header. getToolTipText maps the column under
 * the mouse to a fixed Anlage2EditorDPController.Col constant and returns a bold HTML text for it.
 * A column without a constant that still lies inside the model's column count is treated as a
 * Förderart column. If the model's fart list has an entry for that index, the header text is
 * stripped of HTML and looked up by fach code in the persisted parameter export, giving "code:
 * description". Every other case yields null.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.common.andi.PersistenceManager;

import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Tabellen-Kopfzeile der Anlage 2 mit Tooltips je Spalte.
 */
public class Anlage2TableHeader extends JTableHeader {

    /**
     * Controller whose table model and GUI table supply the column count, the fart list and the
     * header values.
     */
    private final Anlage2EditorDPController _parent;

    public Anlage2TableHeader(Anlage2EditorDPController parent) {
        super();
        _parent = parent;
    }
    
    @Override
    public String getToolTipText(MouseEvent event) {
    	
    	// columnAtPoint returns -1 when the mouse is over no column, and both branches below
    	// exclude that value.
    	int column = columnAtPoint(event.getPoint());

    	if (column>-1 && Anlage2EditorDPController.Col.valueOfIndex(column) != null) {
    		switch (Anlage2EditorDPController.Col.valueOfIndex(column)) {
				case ICONEDIT:
					return "<html><b>Zeichenwerkzeug mit Doppelklick starten</b></html>";
				case ICONOKNICHTOK:
					return "<html><b>Zeigt den Status der Zeile an</b></html>";
				case LFDNR:
					return "<html><b>Laufende-Nr.</b></html>";
				case SCHLAGNR:
					return "<html><b>Schlag-Nr.</b></html>";
				case SCHLAGBEZEICHNUNG:
					return "<html><b>Schlagbezeichnung</b></html>";
				case SCHLAGGROESSE:
					return "<html><b>Größe [ha] GFN</b></html>";
				case KULTURCODE:
					return "<html><b>Kulturcode GFN</b></html>";
				case GROESSEVJ:
					return "<html><b>Größe [ha] Vorjahr</b></html>";
				case TEILSCHLAGBEZEICHNUNG:
					return "<html><b>Teilschlag-Bezeichnung</b></html>";
				case GROESSESKIZZE:
					return "<html><b>Beantragte Fläche [ha]</b></html>";
				case GROESSEDIFF:
					return "<html><b>Differenz zwischen Größe Vorjahr [ha] und Größe Geometrie [ha]</b></html>";
				case GROESSEOEFFENTLICH:
					return "<html><b>davon öffentl. Hand (H) [ha]</b></html>";
				case GROESSESTIFTUNG:
					return "<html><b>davon Stiftung (S) [ha]</b></html>";
				case OEVF:
					return "<html><b>ÖVF</b></html>";
				case OEVF_ZUSATZ:
					return "<html><b>Zusatz ÖVF</b></html>";
				case OEVF_SCHLAGNR:
					return "<html><b>Schlagnummer angrenzende Ackerfläche ÖVF</b></html>";
				case BODENART:
					return "<html><b>Bodenart</b></html>";
				case SCHUTZGEBIETSNR:
					return "<html><b>Schutzgebiets-Nr.</b></html>";
				case ICONADDAUM:
					return "<html><b>Zeile einfügen mit Doppelklick</b></html>";
				case ICONDELETEAUM:
					return "<html><b>Zeile löschen mit Doppelklick</b></html>";
				// Reached only for a Col constant that has no case here; the text then names the
				// column index.
				default:
					return "Keine Überschrift für Spalte "+column+" vorgesehen!";
			}
    	}
    	else if (column > -1 && column < _parent.getTableModel().getColumnCount()) {	
    			// Spalten der Fördermaßnahmen: Tooltip aus den Parameterdaten ermitteln
    			if (_parent.getTableModel().getFartList() != null && !_parent.getTableModel().getFartList().isEmpty()) {
	    			for (Map.Entry<Integer, String> e : _parent.getTableModel().getFartList().entrySet()) { 
	    				for (int i=0;i<_parent.getGui().getTable().getColumnModel().getColumnCount();i++) {
	    					// The fart list's keys are column indexes, and only the entry whose
	    					// key equals the hovered column leads to a lookup.
	    					if (e.getKey().equals(column)) {
	    						
	    						TableColumn fartColumn = _parent.getGui().getTable().getColumnModel().getColumn(column);
	    						// Header values may be HTML with line breaks, and removing the
	    						// tags joins the lines. For example, "<html>AB<br>C</html>"
	    						// becomes "ABC" before the case-insensitive match against the fach
	    						// code.
	    						String colText = fartColumn.getHeaderValue().toString();
	    						colText = colText.replaceAll("<html>", "");
	    						colText = colText.replaceAll("<br>", "");
	    						colText = colText.replaceAll("</html>", "");

	    						// The first parameter entry whose code matches wins; with no match
	    						// the loops end and null is returned.
	    						Parameterexport parameter = PersistenceManager.instance().getParameter();
	    						Vector<ParamFoerderart> foerderArtList = new Vector<ParamFoerderart>(parameter.getParamFoerderartListe().getParamFoerderart());
	    						
	    						for (ParamFoerderart inList : foerderArtList) {
	    							if (inList.getFoerderartFachCode().equalsIgnoreCase(colText)) {
	    								String tooltip = inList.getFoerderartFachCode()+": "+inList.getFoerderartBez();	    								
	    								return "<html>"+tooltip+"</html>";
	    							}
	    						}
	    					}
	    				}
	    			}
    			}
    		
    		// Returning null tells Swing to show no tooltip for this column.
    		return null;
    	}
    	else {
    		return null;
    	}
    }
    
}
