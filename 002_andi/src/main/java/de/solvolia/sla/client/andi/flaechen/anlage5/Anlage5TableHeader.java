/*
 * Shows a tooltip for each header column of the Anlage 5 table. The column under the mouse is
 * mapped through Anlage5EditorDPController.Col.valueOfIndex to a fixed HTML text. A point outside
 * every column, or an index that the enum does not map, returns null, which in Swing means no
 * tooltip is shown.
 */
package de.solvolia.sla.client.andi.flaechen.anlage5;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class Anlage5TableHeader extends JTableHeader {

    @Override
    public String getToolTipText(MouseEvent event) {
        // columnAtPoint returns -1 when the mouse is not over any column, and the check below
        // filters that case out.
        int column = columnAtPoint(event.getPoint());

        if (column > -1 && Anlage5EditorDPController.Col.valueOfIndex(column) != null) {
            switch (Anlage5EditorDPController.Col.valueOfIndex(column)) {
                case ICONEDIT:
                    return "<html><b>Zeichenwerkzeug mit Doppelklick starten</b></html>";
                case ICONOKNICHTOK:
                    return "<html><b>Zeigt den Status der Zeile an</b></html>";
                case LFDNR:
                    return "<html><b>Laufende-Nr.</b></html>";
                case SCHLAGNR:
                    return "<html><b>Schlag-Nr.</b></html>";
                case BEMERKUNGEN:
                    return "<html><b>Bemerkungen/Erläuterungen ggf. Flurstückangaben</b></html>";
                case FEHLERART:
                    return "<html><b>Fehlerart</b></html>";
                case FLIK:
                    return "<html><b>FLIK</b></html>";
                case ICONDELETEROW:
                    return "<html><b>Zeile löschen mit Doppelklick</b></html>";
                default:
                    // Reached only for an enum constant that has no case above. The message
                    // includes the column index, for example "Keine Überschrift für Spalte 9
                    // vorgesehen!".
                    return "Keine Überschrift für Spalte " + column + " vorgesehen!";
            }
        }

        return null;
    }
}
