package de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder;

import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table editor for the member overview. The table is also kept in a static field, so the editor
 * built last decides which table the static accessors return.
 */
public class MitgliederEditor extends TableEditor {

    /**
     * Overwritten by every new MitgliederEditor. setElementNames reads it through
     * getMitgliederTable, not through the instance's own table.
     */
    private static JTable _mitgliederTable;

    final SammelAntragEditorPanel _parent;

    /**
     * Konstruktor erzeugt ein {@link TableEditor} ausgestattet mit einem {@link JScrollPane} für die Übersicht der
     * Mitglieder. Die Tabelle erhält einen eigenen Spaltenkopf ({@link MitgliederTableHeader}) und wird in ihrem
     * Aussehen angepasst.
     * 
     * @param parent
     *            Eltern-Tab
     */
    public MitgliederEditor(final SammelAntragEditorPanel parent) {
        // The scroll pane is built by a static method because it runs as the super() argument,
        // before any instance field exists.
        super(getScrollPane());
        // The listener is registered before _parent is assigned, but it reads _parent only when a
        // wheel event fires, after the constructor has finished.
        appendScrollPaneListeners();
        setBorder(SammelAntragUtils.setBigTitledBorder(getFont(),
                " Übersicht der Mitglieder (Gesellschaften des bürgerlichen Rechts, Limited und UG (haftungsbeschränkt)) "));
        setPreferredSize(new Dimension(2000, 200));
        setMaximumSize(new Dimension(2000, 200));
        this._parent = parent;
        // Must run before setElementNames, which reads the static field and would otherwise find
        // it unset.
        setMitgliederTable(getTable());
        modifyGrid();
        setElementNames();
    }

    private static void setElementNames() {
        getMitgliederTable().setName("mitgliederTable");
    }

    /**
     * Verändert (modifiziert) das Aussehen des in der Tabelle mitgliederTable ( {@link JTable}) befindlichen
     * Tabellenkörpers, des Spaltenkopfes ({@link JTableHeader}) und des Spaltenmodells.
     */
    private void modifyGrid() {
        // A custom header is installed so column tooltips come from MitgliederTableHeader.
        final JTableHeader th = new MitgliederTableHeader();
        getTable().setTableHeader(th);
        // The header shares the table's column model, so the header's columnAtPoint returns the
        // same indices as the table columns.
        th.setColumnModel(getTable().getColumnModel());
        // Columns keep their own widths, and a wide table scrolls horizontally (horizontal
        // scrollbar as needed).
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().setShowGrid(true);
        getTable().setShowHorizontalLines(true);
        getTable().setShowVerticalLines(true);
        getTable().setBackground(SystemColor.control);
        getTable().setDragEnabled(false);
        // Must stay off: the header maps the view column index directly to a Col, so dragged
        // columns would get the wrong tooltip.
        getTable().getTableHeader().setReorderingAllowed(false);
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(false);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // nur 1 Zeile wählbar
        getTable().setRowHeight(20);
    }

    /** Mouse-Rad-Listener anfügen */
    private void appendScrollPaneListeners() {

        getScrollpane().addMouseWheelListener(new MouseWheelListener() {

            /** {@link JScrollBar} in Panel <code>SammelAntragEditorPanel</code> */
            JScrollBar _verticalScrollBar;

            /**
             * Bei Mouse-Rad-Bewegung innerhalb der Tabelle mitgliederTable wird bei weniger als 5 Zeilen der
             * Scrollbar des Panels SammelAntragEditorPanel bewegt
             * 
             * @param e
             *            MouseWheelMovement
             */
            @Override
            public void mouseWheelMoved(final MouseWheelEvent e) {
                // With fewer than 5 rows, the wheel also moves the outer panel's scrollbar.
                // Example: scroll amount 3, block increment 10, rotation 1 gives value + 13;
                // rotation -2 gives value - 26. JScrollBar.setValue keeps the result inside the
                // scrollbar's range.
                if (MitgliederEditor.this.getTable().getRowCount() < 5) {
                    // Fetched again on every event rather than cached, so it always reflects the
                    // current parent scrollbar.
                    this._verticalScrollBar = _parent.getVerticalScrollBar();
                    this._verticalScrollBar.setValue(this._verticalScrollBar.getValue()
                            + (e.getScrollAmount() + this._verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());
                }
            }
        });
    }

    /**
     * Die JScrollPane-Komponente für die mitgliederTable wird mit ihren Eigenschaften erzeugt.
     * 
     * @return scrollPane
     */
    private static JScrollPane getScrollPane() {
        /* --- Erzeugen der JScrollPane, beinhaltet den JTable-Spaltenkopf */
        final JScrollPane scrollPane = new JScrollPane();
        // The vertical scrollbar is always shown, so the table width does not jump when rows are
        // added.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Narrower than the 2000-pixel editor. Wider tables fall back to horizontal scrolling.
        scrollPane.setMaximumSize(new Dimension(1520, 200));
        scrollPane.setName("mitgliederJScrollPane");
        return scrollPane;
    }

    /**
     * Klasse <b>GueltigkeitRenderer</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der Spalte
     * mit Wertebereich den Zellen-Renderer.<br />
     * Implementiert {@link TableCellRenderer} und dessen getTableCellRendererComponent-Methode.
     */
    public class GueltigkeitRenderer extends JComboBox<String> implements TableCellRenderer {

        /**
         * Konstruktor für den Zellen-Renderer der Combo-Box für den Gültigkeits-Wertebereich
         * 
         * @param values
         *            Gültigkeits-Wertebereich
         */
        public GueltigkeitRenderer(final String[] values) {
            super(values);
        }

        /**
         * Implementiert getTableCellRendererComponent-Methode:<br />
         * Die Tabellenzelle in der Spalte mit dem Wertebereichseditor wird mit dem in Paramater value übergebenen
         * Datenfeld-Wert gefüllt.
         * 
         * @param table
         * @param value
         *            selektierter Datenfeldeditor-Wert
         * @param isSelected
         * @param hasFocus
         * @param row
         * @param column
         */
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                final boolean hasFocus, final int row, final int column) {
            // One combo box instance paints every cell, so the selection is set anew on each call.
            // Only a value equal to an entry of the list is shown as selected.
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Klasse <b>NationRenderer</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der Spalte mit
     * Wertebereich den Zellen-Renderer.<br />
     * Implementiert {@link TableCellRenderer} und dessen getTableCellRendererComponent-Methode.
     */
    public class NationRenderer extends JComboBox<NationEnum> implements TableCellRenderer {

        /**
         * Konstruktor für den Zellen-Renderer der Combo-Box für den Nationalitäts-Wertebereich
         * 
         * @param values
         *            Nationalitäts-Wertebereich
         */
        public NationRenderer(final ComboBoxModel<NationEnum> values) {
            super(values);
        }

        /**
         * Implementiert getTableCellRendererComponent-Methode:<br />
         * Die Tabellenzelle in der Spalte mit dem Wertebereichseditor wird mit dem in Paramater value übergebenen
         * Datenfeld-Wert gefüllt.
         * 
         * @param table
         * @param value
         *            Selektierter Datenfeldeditor-Wert
         * @param isSelected
         * @param hasFocus
         * @param row
         * @param column
         */
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                final boolean hasFocus, final int row, final int column) {
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Klasse <b>GueltigkeitEditor</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der Spalte mit
     * Wertebereich den Zellen-Editor auf Basis von {@link DefaultCellEditor}.
     */
    public class GueltigkeitEditor extends DefaultCellEditor {

        /**
         * Konstruktor für den Zellen-Editor der Combo-Box für den Gültigkeits-Wertebereich
         * 
         * @param values
         *            Gültigkeits-Wertebereich
         */
        public GueltigkeitEditor(final String[] values) {
            // The editor has its own combo box built from the same values. The selected item
            // becomes the cell value when editing stops.
            super(new JComboBox<String>(values));
        }
    }

    /**
     * @return the mitgliederTable
     */
    static JTable getMitgliederTable() {
        // Returns the table of the most recently constructed editor, or null before the first one
        // exists.
        return _mitgliederTable;
    }

    /**
     * @param mitgliederTable
     *            the mitgliederTable to set
     */
    private static void setMitgliederTable(final JTable mitgliederTable) {
        MitgliederEditor._mitgliederTable = mitgliederTable;
    }
}
