/*
 * Swing table header that shows a bold HTML tooltip for each column. The text is chosen by the
 * column's model index through Anlage1bEditorDPController.Col, so each tooltip stays with its
 * column when columns are moved in the view. Positions outside any column, and indexes without a
 * Col constant, get null, which means no tooltip.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1b;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * 
 * Klasse zur Anpassung des TableHeaders
 * 
 */
public class Anlage1bTableHeader extends JTableHeader {

	public Anlage1bTableHeader() {
		super();
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		java.awt.Point p = e.getPoint();
		int index = columnAtPoint(p);
		int realIndex = -1;
		// columnAtPoint gives -1 outside every column. Indexes without a Col constant also return
		// null, and Swing then shows no tooltip. The view index is converted to the model index for the Col lookup.
		if (index > -1 && Anlage1bEditorDPController.Col.valueOfIndex(getColumnModel().getColumn(index).getModelIndex()) != null) {
			// realIndex feeds both the switch and the fallback text, so it must be the model index
			// and not the view index from columnAtPoint.
			realIndex = getColumnModel().getColumn(index).getModelIndex();
			switch (Anlage1bEditorDPController.Col.valueOfIndex(realIndex)) {
			case ICONEDIT:
				// The texts are HTML so that they render in bold; KAZA uses a line break to put
				// its long text on two lines.
				return "<html><b>Zeichenwerkzeug mit Doppelklick starten</b></html>";
			case ICONOKNICHTOK:
				return "<html><b>Zeigt den Status der Zeile an</b></html>";
			case LFDNR:
				return "<html><b>Laufende-Nr.</b></html>";
			case FLIK:
				return "<html><b>FLIK</b></html>";
			case GROESSEVJ:
				return "<html><b>Größe [ha] Vorjahr</b></html>";
			case GEOMETRIEABWEICHUNG:
				return "<html><b>Geometrieabweichung Vorjahr</b></html>";
			case SCHLAGNR:
				return "<html><b>Schlag-Nr.</b></html>";
			case SCHLAGBEZEICHNUNG:
				return "<html><b>Schlagbezeichnung</b></html>";
			case GROESSESKIZZE:
				return "<html><b>Beantragte Fläche [ha]</b></html>";
			case GROESSEDIFF:
				return "<html><b>Differenz zwischen Größe Vorjahr [ha] und Größe Geometrie [ha]</b></html>";
			case FLEK:
				return "<html><b>FLEK</b></html>";
			case FLEKFEHLER:
				return "<html><b>Anlage 6</b></html>";
			case LETYP:
				return "<html><b>Typ LE</b></html>";
			case NRLE:
				return "<html><b>Nr. LE</b></html>";
			case KAZA:
				return "<html><b>keine Aktivierung von Zahlungsansprüchen/<br>keine Direktzahlung für diese Fläche</b></html>";
			case FLAECHENTAUSCH:
				return "<html><b>Flächentausch</b></html>";
			case OEVF:
				return "<html><b>ÖVF</b></html>";
			case ICONADDLE:
				return "<html><b>Zeile einfügen mit Doppelklick</b></html>";
			case ICONDELETELE:
				return "<html><b>Zeile löschen mit Doppelklick</b></html>";
			// Reached by a Col constant that has no case here. The plain-text message names the
			// model index, e.g. "Keine Überschrift für Spalte 7 vorgesehen!" for model column 7.
			default:
				return "Keine Überschrift für Spalte " + realIndex + " vorgesehen!";
			}
		} else {
			return null;
		}
	}

}
