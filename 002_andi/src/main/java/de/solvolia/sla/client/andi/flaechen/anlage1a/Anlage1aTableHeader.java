/*
 * Supplies per-column header tooltips for the Anlage 1A table by mapping the column under the
 * mouse to a Col constant of Anlage1aEditorDPController and returning a bold HTML text for it.
 * Shared texts come from FlaechenTableModelBase, and the rest are written inline.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1a;

import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Headerzeile der Anlage 1A Tabelle mit ToolTips je Spalte.
 */
public class Anlage1aTableHeader extends JTableHeader {

	@Override
	public String getToolTipText(MouseEvent point) {
		// columnAtPoint gives -1 when the mouse is over no column; that case, and an index without
		// a Col constant, fall through to null, which Swing treats as no tooltip.
		int column = columnAtPoint(point.getPoint());
		if(column > -1 && Anlage1aEditorDPController.Col.valueOfIndex(column) != null) {
			switch (Anlage1aEditorDPController.Col.valueOfIndex(column)) {
				case ICONEDIT:
					// Each text is wrapped in html and b tags so the tooltip renders in bold and
					// can hold line breaks, as the OEKOFLAECHE and KAZA texts do.
					return "<html><b>" + FlaechenTableModelBase.TOOLTIPTEXT_EDIT_ANLAGE1A + "</b></html>";
				case ICONOKNICHTOK: 	
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_STATUS + "</b></html>";
				case LFDNR: 			
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_LFDNR + "</b></html>";
				case FLIK: 				
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_FLIK + "</b></html>";
				case KULTURKODEVJ:
					return "<html><b>Kultur Vorjahr</b></html>";
				case GROESSEVJ:
					return "<html><b>Größe [ha] Vorjahr</b></html>";
				case GEOMETRIEABWEICHUNG:
					return "<html><b>Geometrieabweichung Vorjahr</b></html>";
				case SCHLAGNR: 			
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_SCHLAGNR + "</b></html>";
				case SCHLAGBEZEICHNUNG:
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_SCHLAGBEZ + "</b></html>";
				case KULTURCODE:
					return "<html><b>Kulturcode</b></html>";
				case GROESSESKIZZE: 	
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_GROESSE + "</b></html>";
				case GROESSEDIFF: 	
					return "<html><b>" +  FlaechenTableModelBase.TOOLTIPTEXT_COL_GROESSE_DIFF + "</b></html>";		
				case OEKOFLAECHE:
					return "<html><b>Fläche Ökobetrieb<br>(Nur für Antragsteller die teilweise ökologisch wirtschaften)</b></html>";
				case LE: 				
					return "<html><b>Landschaftselemente</b></html>";
				case KAZA:
					return "<html><b>keine Aktivierung von Zahlungsansprüchen/<br>keine Direktzahlung für diese Fläche</b></html>";
				case GRUENLANDAJ: 
					return "<html><b>Grünlandstatus aus Sicht des Antragstellers</b></html>";
				case GRUENLANDGROESSE: 
					return "<html><b>Größe [ha] Grünland</b></html>";
				case GRUENLANDFEHLERHAFT:
					return "<html><b>Grünland fehlerhaft</b></html>";					
				case FLIKFEHLER:
					return "<html><b>Feldblock fehlerhaft</b></html>";	
				case WASSERWINDEROSIONFEHLERHAFT:
					return "<html><b>Einstufung Wind-, Wassererosion fehlerhaft</b></html>";
				case FLAECHENTAUSCH:
					return "<html><b>Flächentausch gem. Abfrage 6.1.2</b></html>";
				case FLAECHENTAUSCHREGNR: 	
					// The year shown is RuntimeUtilsCommon.JAHR minus one, computed on every call,
					// so the header names the year before that value.
					return "<html><b>Tauschflächen Registriernummer " + (RuntimeUtilsCommon.JAHR.longValue() - 1L) + "</b></html>";
				case FLAECHENTAUSCHSCHLAGNR: 	
					return "<html><b>Tauschflächen Schlagnummer " + (RuntimeUtilsCommon.JAHR.longValue() - 1L) + "</b></html>";	
				case GREENINGBEFREIUNG: 	
					return "<html><b>Angabe gemäß Abfrage 6.1.3 des Sammelantrags</b></html>";
				case VERWENDUNG: 	
					return "<html><b>Verwendung / Anbauart</b></html>";	
				case ICONADDGFN: 	
					return "<html><b>" + FlaechenTableModelBase.TOOLTIPTEXT_COL_ADD_ROW + "</b></html>";
				case ICONDELETEGFN: 	
					return "<html><b>" + FlaechenTableModelBase.TOOLTIPTEXT_COL_DELETE_ROW + "</b></html>";	
			// Reached only for a Col constant without a case here, so a column added to Col
			// without a case shows this text with its column index instead of a heading.
			default:
				return "Keine Überschrift für Spalte " + column + " vorgesehen!";
			}
		}
		return null;
	}
}
