/*
 * Shows a bold HTML tooltip for each Anlage 6 table header column. It maps the column under the
 * mouse to a Col constant and picks that constant's text.
 */
package de.solvolia.sla.client.andi.flaechen.anlage6;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class Anlage6TableHeader extends JTableHeader {

	@Override
	public String getToolTipText(MouseEvent event) {
		String tip = null;
		java.awt.Point p = event.getPoint();
		int index = columnAtPoint(p);
		// columnAtPoint gives -1 outside any column, and an index with no Col gives null; in both
		// cases tip stays null, so no tooltip is shown.
		if (index > -1 && Anlage6EditorDPController.Col.valueOfIndex(index) != null) {
			switch (Anlage6EditorDPController.Col.valueOfIndex(index)) {
				case ICONEDIT:
					tip = "<html><b>Zeichenwerkzeug mit Doppelklick starten</b></html>";
					break;
				case ICONOKNICHTOK:
					tip = "<html><b>Zeigt den Status der Zeile an</b></html>";
					break;
				case LFDNR:
					tip = "<html><b>Laufende-Nr.</b></html>";
					break;
				case SCHLAGNR:
					tip = "<html><b>Schlag-Nr.</b></html>";
					break;
				case BEMERKUNGEN:
					tip = "<html><b>Bemerkungen/Erläuterungen ggf. Flurstückangaben</b></html>";
					break;
				case FEHLERART:
					tip = "<html><b>Fehlerart</b></html>";
					break;
				case TYPLE:
					tip = "<html><b>Typ LE</b></html>";
					break;
				case FLEK:
					tip = "<html><b>FLEK</b></html>";
					break;
				case NUMMERLE:
					tip = "<html><b>Nummer LE</b></html>";
					break;
				case ICONDELETEROW:
					tip = "<html><b>Zeile löschen mit Doppelklick</b></html>";
					break;
				default:
					// Reached by Col constants without their own case; this text is plain, not
					// HTML.
					tip = "Keine Überschrift für Spalte " + index + " vorgesehen!";
					break;
			}
		}
		return tip;
	}	
}
