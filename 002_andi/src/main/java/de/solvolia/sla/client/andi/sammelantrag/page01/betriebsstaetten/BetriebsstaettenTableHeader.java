/*
 * Table header that shows each column's title in bold as a tooltip, looking the column up through
 * BetriebsstaettenDPController.Col; outside any column, where columnAtPoint gives -1, no tooltip
 * is shown.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class BetriebsstaettenTableHeader extends JTableHeader {
	
	public BetriebsstaettenTableHeader() {
		super();
	}
	
	@Override
	public String getToolTipText(MouseEvent event) {
		int column = columnAtPoint(event.getPoint());
		
		if (column > -1) {
		
			switch (BetriebsstaettenDPController.Col.valueOfIndex(column)) {
			case ICONOKNICHTOK:
				return "<html><b>Status</b></html>";
			case BS_REGNR:
				return "<html><b>Registriernummer</b></html>";
			case BS_NAME:
				return "<html><b>Name</b></html>";
			case BS_ANSCHRIFT:
				return "<html><b>Anschrift</b></html>";
			case BS_STATUS:
				return "<html><b>Gültigkeit</b></html>";
			default: break;
			}
		}
		return null;
	}
}
