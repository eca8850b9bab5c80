/*
 * Sets up JTables and moves around in them: it installs the default renderers and editors for each
 * column class, scrolls a given cell into view, and selects the next or previous editable cell.
 * Every renderer is wrapped in a HelpContextTableCellRendererDelegat. The two focus methods call
 * themselves repeatedly, one cell or one row at a time, until they land on an editable cell. When
 * the search runs past either end of the table it wraps around, and it first asks hasEditableCell
 * whether any target exists at all.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.renderer.BigDecimalCellEditor;
import de.solvolia.sla.client.andi.renderer.CheckBoxCellRenderer;
import de.solvolia.sla.client.andi.renderer.EditableTableDefaultCellRenderer;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;

import java.awt.Rectangle;
import java.math.BigDecimal;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(TableUtils.class);

    private TableUtils() {

    }

    /**
     * Setzt die Default-Renderer und Default-Editoren der Tabelle.
     * 
     * Alle Renderer werden in einen HelpContextTableCellRendererDelegat gekapselt, damit sie auf die
     * Kontexthilfe reagieren.
     * 
     * @param table
     *            Die zu konfigurierende Tabelle
     */

    public static void appendDefaultRendererAndHelpContext(final JTable table) {
        // Object, Icon and Action columns share this single delegate. The typed columns below each
        // get their own renderer instance, because setHorizontalAlignment changes the renderer it
        // is called on; if they shared one, the last alignment set would apply to all of them.
        final HelpContextTableCellRendererDelegat editableDefaultDelegat =
                new HelpContextTableCellRendererDelegat(new EditableTableDefaultCellRenderer());
        table.setDefaultRenderer(Object.class, editableDefaultDelegat);

        // The editor that was present before is only logged. It is then replaced, whatever it was.
        final TableCellEditor defaultEditor = table.getDefaultEditor(Object.class);
        if (defaultEditor != null) {
            LOGGER.debug("defaultEditor: " + defaultEditor.getClass().getSimpleName());
        } else {
            LOGGER.debug("defaultEditor: null");
        }
        table.setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()));

        table.setDefaultRenderer(Icon.class, editableDefaultDelegat);
        table.setDefaultRenderer(Action.class, editableDefaultDelegat);

        final EditableTableDefaultCellRenderer editableTableDefaultCellRendererBigDecimal =
                new EditableTableDefaultCellRenderer();
        editableTableDefaultCellRendererBigDecimal.setHorizontalAlignment(SwingConstants.RIGHT);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatBigDecimal =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererBigDecimal);
        table.setDefaultRenderer(BigDecimal.class, editableDefaultDelegatBigDecimal);

        final EditableTableDefaultCellRenderer editableTableDefaultCellRendererInteger =
                new EditableTableDefaultCellRenderer();
        editableTableDefaultCellRendererInteger.setHorizontalAlignment(SwingConstants.RIGHT);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatInteger =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererInteger);
        table.setDefaultRenderer(Integer.class, editableDefaultDelegatInteger);

        final EditableTableDefaultCellRenderer editableTableDefaultCellRendererString =
                new EditableTableDefaultCellRenderer();
        editableTableDefaultCellRendererString.setHorizontalAlignment(SwingConstants.LEFT);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatString =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererString);
        table.setDefaultRenderer(String.class, editableDefaultDelegatString);

        // Boolean columns are drawn as centered check boxes instead of text.
        final CheckBoxCellRenderer editableTableDefaultCellRendererBoolean = new CheckBoxCellRenderer();
        editableTableDefaultCellRendererBoolean.setHorizontalAlignment(SwingConstants.CENTER);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatBoolean =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererBoolean);
        table.setDefaultRenderer(Boolean.class, editableDefaultDelegatBoolean);

        final EditableTableDefaultCellRenderer editableTableDefaultCellRendererLong =
                new EditableTableDefaultCellRenderer();
        editableTableDefaultCellRendererLong.setHorizontalAlignment(SwingConstants.RIGHT);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatLong =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererLong);
        table.setDefaultRenderer(Long.class, editableDefaultDelegatLong);

        final EditableTableDefaultCellRenderer editableTableDefaultCellRendererShort =
                new EditableTableDefaultCellRenderer();
        editableTableDefaultCellRendererShort.setHorizontalAlignment(SwingConstants.RIGHT);
        final HelpContextTableCellRendererDelegat editableDefaultDelegatShort =
                new HelpContextTableCellRendererDelegat(editableTableDefaultCellRendererShort);
        table.setDefaultRenderer(Short.class, editableDefaultDelegatShort);

        // This must run after the text-field editor is installed above. Long and Integer columns
        // then get that same instance in place of the table's own number editor.
        table.setDefaultEditor(Long.class, table.getDefaultEditor(Object.class));
        table.setDefaultEditor(Integer.class, table.getDefaultEditor(Object.class));

        // BigDecimal columns get a dedicated editor, while Short columns keep whatever editor the
        // table already has.
        final BigDecimalCellEditor bigDecimalCellEditor = new BigDecimalCellEditor();
        table.setDefaultEditor(BigDecimal.class, bigDecimalCellEditor);

        // With this set, a keystroke that starts an edit also moves the keyboard focus into the
        // editor component.
        table.setSurrendersFocusOnKeystroke(true);
    }

    /**
     * Scroll Tabelle zu einer bestimmten Zeile
     * 
     * @param gewählteZeile
     *            Die ausgewählte Zeile
     */
    public static void scrollToRow(final JTable table, final int gewählteZeile) {
        // The rectangle of column 0 is used, so the view can also scroll back to the left edge.
        // The true argument includes the intercell spacing in the rectangle.
        final Rectangle rect = table.getCellRect(gewählteZeile, 0, true);
        table.scrollRectToVisible(rect);
    }

    /**
     * Scroll Tabelle zu einer bestimmten Zeile und Spalte
     * 
     * @param gewählteZeile
     *            Die ausgewählte Zeile
     * @param gewählteSpalte
     *            Die ausgewählte Spalte
     */
    public static void scrollToRowAndCol(final JTable table, final int gewählteZeile, final int gewählteSpalte) {
        final Rectangle rect = table.getCellRect(gewählteZeile, gewählteSpalte, true);
        table.scrollRectToVisible(rect);
    }

    /**
     * Markiert die nächste editierbare Zelle ab der angegebenen Position.
     * 
     * Am Zeilenende wird in der nächsten Zeile weitergesucht, nach der letzten Zeile wieder in der ersten.
     * 
     * @param gewählteSpalte
     *            Spalte, ab der gesucht wird
     * @param gewählteZeile
     *            Zeile, ab der gesucht wird
     */
    public static void setFocusToNextCol(final JTable table, final int gewählteSpalte, final int gewählteZeile) {
        boolean canSelect = false;
        int actCol = gewählteSpalte;
        int actRow = gewählteZeile;

        // Only the upper bounds are checked here. The search only ever increases indices, and an
        // index past the end sends it into the carry logic below.
        if ((actRow <= table.getRowCount() - 1) &&
                (actCol <= table.getColumnCount() - 1) &&
                table.isCellEditable(actRow, actCol)) {
            table.setRowSelectionInterval(actRow, actRow);
            table.setColumnSelectionInterval(actCol, actCol);
            canSelect = true;
        }

        if (!canSelect) {
            actCol++;
            if (actCol > table.getColumnCount() - 1) {
                actRow++;
                // Without this check, a table with no editable cell would make the recursion wrap
                // around forever. If at least one editable cell exists, the search ends within one
                // pass over the table.
                if (actRow > table.getRowCount() - 1) {
                    if (!hasEditableCell(table)) {
                        return;
                    }
                    actRow = 0;
                }
                // If this row has no editable cell, actCol stays past the last column. The next
                // call then carries on to the following row. Example: 3 columns, 2 rows, start at
                // column 2 of row 1, nothing editable there; actCol becomes 3, so actRow becomes
                // 2, which wraps to 0, and the search continues at the first editable column of
                // row 0.
                for (int i = 0; i <= table.getColumnCount() - 1; i++) {
                    if (table.isCellEditable(actRow, i)) {
                        actCol = i;
                        break;
                    }
                }
            }
            setFocusToNextCol(table, actCol, actRow);
        }
    }

    /**
     * Markiert die vorherige editierbare Zelle ab der angegebenen Position.
     * 
     * Am Zeilenanfang wird in der vorherigen Zeile weitergesucht, vor der ersten Zeile wieder in der letzten.
     * 
     * @param gewählteSpalte
     *            Spalte, ab der gesucht wird
     * @param gewählteZeile
     *            Zeile, ab der gesucht wird
     */
    public static void setFocusToPrevCol(final JTable table, final int gewählteSpalte, final int gewählteZeile) {
        boolean canSelect = false;
        int actCol = gewählteSpalte;
        int actRow = gewählteZeile;

        // All four bounds are checked because this search decreases indices, and both -1 and
        // values past the end can reach this point.
        if ((actRow >= 0) &&
                (actRow <= table.getRowCount() - 1) &&
                (actCol >= 0) &&
                (actCol <= table.getColumnCount() - 1) &&
                table.isCellEditable(actRow, actCol)) {
            table.setRowSelectionInterval(actRow, actRow);
            table.setColumnSelectionInterval(actCol, actCol);
            canSelect = true;
        }

        if (!canSelect) {
            actCol--;
            if (actCol < 0) {
                actRow--;
                if (actRow < 0) {
                    if (!hasEditableCell(table)) {
                        return;
                    }
                    // Before the first row the search wraps to the last row, and the loop below
                    // picks that row's rightmost editable column. If the row has none, actCol
                    // stays at -1 and the next call moves one row further up.
                    actRow = table.getRowCount() - 1;
                }
                for (int i = table.getColumnCount() - 1; i >= 0; i--) {
                    if (table.isCellEditable(actRow, i)) {
                        actCol = i;
                        break;
                    }
                }
            }
            setFocusToPrevCol(table, actCol, actRow);
        }
    }

    /**
     * Scans rows in order and returns on the first editable cell it finds. An empty table
     * therefore returns false.
     */
    private static boolean hasEditableCell(final JTable table) {
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                if (table.isCellEditable(row, col)) {
                    return true;
                }
            }
        }
        return false;
    }
}
