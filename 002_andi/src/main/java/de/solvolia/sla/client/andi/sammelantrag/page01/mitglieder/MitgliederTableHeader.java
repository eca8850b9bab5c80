/*
 * Header for the members table that MitgliederEditor.modifyGrid installs and binds to the table's
 * column model; Swing calls getToolTipText whenever the mouse rests over the header. The index of
 * the column under the pointer is turned into a MitgliederDPController.Col value and then into a
 * bold HTML heading, so the tooltip shows the full column title.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class MitgliederTableHeader extends JTableHeader {

    /**
     * Liefert den Tooltip-Text (Spalten-Überschrift) der Spalte unter dem Mauszeiger
     * 
     * @return Spalten-Überschrift oder <code>null</code>, wenn keine Spalte getroffen wurde
     */
    @Override
    public String getToolTipText(final MouseEvent event) {
        // columnAtPoint gives -1 when the pointer lies beyond the last column; because modifyGrid
        // switches off column reordering, the index keeps the positions that Col.valueOfIndex
        // maps.
        final int col = columnAtPoint(event.getPoint());

        if (col > -1) {
            switch (MitgliederDPController.Col.valueOfIndex(col)) {

                // This status-icon column and MITGLIED_STATUS both show the heading Status.
                case ICONOKNICHTOK:
                    return "<html><b>Status</b></html>";
                case EDIT:
                    return "<html><b>Bearbeiten</b></html>";
                case NAME:
                    return "<html><b>Name/Bezeichnung</b></html>";
                case VORNAME:
                    return "<html><b>Vorname</b></html>";
                case ORTSTEIL:
                    return "<html><b>Ortsteil</b></html>";
                case STRASSE:
                    return "<html><b>Straße</b></html>";
                case HAUSNUMMER:
                    return "<html><b>Hausnummer</b></html>";
                case ZUSATZ:
                    return "<html><b>Zusatz</b></html>";
                case NATION:
                    return "<html><b>Nation</b></html>";
                case PLZ:
                    return "<html><b>Plz</b></html>";
                case ORT:
                    return "<html><b>Ort</b></html>";
                case GEBURTSDATUM:
                    return "<html><b>Geburtsdatum</b></html>";
                case GEBURTSORT:
                    return "<html><b>Geburtsort</b></html>";
                case MITGLIED_STATUS:
                    return "<html><b>Status</b></html>";
                case ICONDELETE:
                    return "<html><b>Eintrag löschen</b></html>";

                // A Col value with no case here yields a visible notice naming the column index
                // instead of an empty tooltip.
                default:
                    return "Keine Überschrift für Spalte " + col + " vorgesehen!";
            }
        }
        // Returning null shows no tooltip when no column was hit.
        return null;
    }
}
