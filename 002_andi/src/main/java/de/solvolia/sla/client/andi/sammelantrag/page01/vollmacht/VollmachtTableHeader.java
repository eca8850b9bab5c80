/*
 * Header for the authorized-representatives table that VollmachtEditor.modifyGrid installs and
 * binds to the table's column model; Swing calls getToolTipText whenever the mouse rests over the
 * header. The index of the column under the pointer is turned into a VollmachtDPController.Col
 * value and then into a bold HTML heading, so narrow columns still show their full title.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class VollmachtTableHeader extends JTableHeader {

    /**
     * Liefert den Tooltip-Text (Spalten-Überschrift) der Spalte unter dem Mauszeiger
     * 
     * @return Spalten-Überschrift oder <code>null</code>, wenn keine Spalte getroffen wurde
     */
    @Override
    public String getToolTipText(final MouseEvent event) {
        // Gives -1 outside all columns; modifyGrid disables reordering, so view positions stay the
        // ones valueOfIndex maps.
        final int col = columnAtPoint(event.getPoint());

        if (col > -1) {
            switch (VollmachtDPController.Col.valueOfIndex(col)) {

                // This icon column and VOLLMACHT_STATUS share the heading Status.
                case ICONOKNICHTOK:
                    return "<html><b>Status</b></html>";
                case VOLLMACHT_NAME:
                    return "<html><b>Name/Bezeichnung</b></html>";
                case VOLLMACHT_VORNAME:
                    return "<html><b>Vorname</b></html>";
                case EDIT:
                    return "<html><b>Bearbeiten</b></html>";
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
                case VOLLMACHT_ART:
                    return "<html><b>Art der Vollmacht</b></html>";
                case VOLLMACHT_DATE_VOM:
                    return "<html><b>Vollmacht vom</b></html>";
                case VOLLMACHT_DATE_BIS:
                    return "<html><b>befristet bis</b></html>";
                // Two separate yes/no columns follow: whether a power of attorney exists and
                // whether it is enclosed.
                case VOLLMACHT_EXISTS_YES_NO:
                    return "<html><b>Vollmacht liegt vor</b></html>";
                case VOLLMACHT_YES_NO:
                    return "<html><b>Vollmacht liegt bei</b></html>";
                case VOLLMACHT_STATUS:
                    return "<html><b>Status</b></html>";
                case ICONDELETE:
                    return "<html><b>Eintrag löschen</b></html>";

                // Any Col value without a case yields a notice naming the column index rather than
                // an empty tooltip.
                default:
                    return "Keine Überschrift für Spalte " + col + " vorgesehen!";
            }
        }
        return null;
    }
}
