/*
 * Table header for the KUP table that shows the name of the column under the mouse as its tooltip,
 * mapping the column index through KupDPController.Col.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06.kup;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Specialized Table Header für die KUP Tabelle
 *
 */
public class KupTableHeader extends JTableHeader {

	@Override
	public String getToolTipText(MouseEvent e) {
		String tip = null;
		Point p = e.getPoint();
		int index = columnAtPoint(p);
		// columnAtPoint returns -1 outside every column, so tip stays null and no tooltip is
		// shown.
		if (index > -1) {
			switch (KupDPController.Col.valueOfIndex(index)) {
			case ICONOKNICHTOK:
				tip = "<html><b>Status</b></html>";
				break;
			case SCHLAGNUMMER:
				tip = "<html><b>Schlagnummer</b></html>";
				break;
			case JAHR_ANLAGE:
				tip = "<html><b>Jahr der Anlage</b></html>";
				break;
			case JAHR_ERNTE:
				tip = "<html><b>Jahr der bisher letzten Ernte</b></html>";
				break;
			case KEINE_ERNTE:
				tip = "<html><b>noch keine Ernte erfolgt</b></html>";
				break;
			case ICONDELETE:
				tip = "<html><b>Eintrag löschen</b></html>";
				break;
			default:
				// A column with no case of its own gets a plain-text notice that names its index.
				tip = "Keine Überschrift für Spalte " + index + " vorgesehen!";
			}
		}
		return tip;
	}
}
