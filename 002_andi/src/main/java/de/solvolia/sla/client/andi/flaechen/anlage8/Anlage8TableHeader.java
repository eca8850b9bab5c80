/*
 * Supplies the tooltip for each column of the Anlage8 table header: the column under the mouse is
 * mapped to a Col constant, whose case returns a fixed bold HTML text.
 */
package de.solvolia.sla.client.andi.flaechen.anlage8;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Der Header der TabellenAnsicht der Anlage08.
 * 
 *  
 */
public class Anlage8TableHeader extends JTableHeader {

	@Override
	public String getToolTipText(final MouseEvent event) {
		// columnAtPoint yields -1 when the pointer lies beyond every column.
		int column = columnAtPoint(event.getPoint());
		// The null check keeps a null constant out of the switch, where it would throw a
		// NullPointerException.
		if (column > -1 && Anlage8EditorDPController.Col.valueOfIndex(column) != null) {
			switch (Anlage8EditorDPController.Col.valueOfIndex(column)) {
			case ICONOKNICHTOK:
				return "<html><b>Zeigt den Status der Zeile an</b></html>";
			case LFDNR:
				return "<html><b>Laufende-Nr.</b></html>";
			case FLIK:
				return "<html><b>FLIK</b></html>";
			case SCHLAGNR:
				return "<html><b>Schlag-Nr.</b></html>";
			case GRUENLANDAJ_VJ:
				return "<html><b>Grünland Art + Jahr Vorjahr</b></html>";
			case GROESSESKIZZE:
				return "<html><b>Beantragte Fläche [ha] des GFN-Schlag</b></html>";
			case GRUENLANDGROESSE_VJ:
				return "<html><b>Grünland Grösse Vorjahr</b></html>";
			case GRUENLANDAJ_AJ:
				return "<html><b>Grünland Art + Jahr Antragsjahr</b></html>";
			case GRUENLANDGROESSE_AJ:
				return "<html><b>Grünland Grösse Antragsjahr</b></html>";
			case FEHLERART:
				return "<html><b>Fehlerart</b></html>";
			case BEMERKUNGEN:
				return "<html><b>Bemerkungen/Erläuterungen zu dem Grünlandfehler</b></html>";
			case ICONDELETEROW:
				return "<html><b>Zeile löschen mit Doppelklick</b></html>";
			// Reached only for a Col constant without its own case; the raw column index appears
			// in the text.
			default:
				return "Keine Überschrift für Spalte " + column + " vorgesehen!";
			}
		}
		// Returning null makes Swing show no tooltip here.
		return null;
	}
}
