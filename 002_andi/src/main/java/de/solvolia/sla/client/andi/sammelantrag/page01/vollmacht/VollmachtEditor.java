package de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht;

import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table editor for authorised persons or representatives. As with the member editor, the table is
 * kept in a static field, and the editor built last wins.
 */
public class VollmachtEditor extends TableEditor {

    /**
     * Overwritten by every new VollmachtEditor. setElementNames reads this field, not the
     * instance's own table.
     */
    private static JTable _vollmachtTable;

    final SammelAntragEditorPanel _parent;

    /**
     * Konstruktor erzeugt ein {@link TableEditor} ausgestattet mit einem {@link JScrollPane} für die
     * Bevollmächtigten bzw. Vertretungsberechtigten. Die Tabelle erhält einen eigenen Spaltenkopf
     * ({@link VollmachtTableHeader}) und wird in ihrem Aussehen angepasst.
     * 
     * @param parent
     *            Eltern-Tab
     */
    public VollmachtEditor(final SammelAntragEditorPanel parent) {
        // Static because it runs as the super() argument, before instance fields are set.
        super(getVollmachtScrollPane());
        // Registered before _parent is assigned; _parent is read only when a wheel event arrives,
        // after construction.
        appendScrollPaneListeners();
        setBorder(SammelAntragUtils.setBigTitledBorder(getFont(),
                " Bevollmächtigte/r bzw. Vertretungsberechtigte/r "));
        setPreferredSize(new Dimension(2000, 200));
        setMaximumSize(new Dimension(2000, 200));
        this._parent = parent;
        // Must precede setElementNames, which reads the static field.
        setVollmachtTable(getTable());
        modifyGrid();
        setElementNames();
    }

    private static void setElementNames() {
        getVollmachtTable().setName("vollmachtTable");
    }

    /**
     * Verändert (modifiziert) das Aussehen des in der Tabelle vollmachtTable ( {@link JTable}) befindlichen
     * Tabellenkörpers, des Spaltenkopfes ({@link JTableHeader}) und des Spaltenmodells.
     */
    private void modifyGrid() {
        // A custom header supplies the column tooltips from VollmachtTableHeader.
        final JTableHeader th = new VollmachtTableHeader();
        getTable().setTableHeader(th);
        // Sharing the table's column model keeps header column indices aligned with the table's.
        th.setColumnModel(getTable().getColumnModel());
        // No auto-resize: columns keep their widths and the table scrolls horizontally when wider
        // than the view.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().setShowGrid(true);
        getTable().setShowHorizontalLines(true);
        getTable().setShowVerticalLines(true);
        getTable().setBackground(SystemColor.control);
        getTable().setDragEnabled(false);
        // Must stay disabled: VollmachtTableHeader maps view indices straight to Col values, so
        // moved columns would get wrong tooltips.
        getTable().getTableHeader().setReorderingAllowed(false);
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(false);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // nur 1 Zeile wählbar
        getTable().setRowHeight(20);
    }

    /**
     * Mouse-Rad-Listener anfügen
     */
    private void appendScrollPaneListeners() {

        getScrollpane().addMouseWheelListener(new MouseWheelListener() {

            /** {@link JScrollBar} in Panel <code>SammelAntragEditorPanel</code> */
            JScrollBar _verticalScrollBar;

            /**
             * Bei Mouse-Rad-Bewegung innerhalb der Tabelle vollmachtTable wird bei weniger als 7 Zeilen der
             * Scrollbar des Panels SammelAntragEditorPanel bewegt
             * 
             * @param e
             *            MouseWheelMovement
             */
            @Override
            public void mouseWheelMoved(final MouseWheelEvent e) {
                // The threshold here is 7 rows, not 5 as in the member table. Example: scroll
                // amount 3, block increment 10, rotation -1 gives value - 13 on the panel's
                // scrollbar. setValue keeps the result within the scrollbar's range.
                if (getTable().getRowCount() < 7) {
                    // Looked up on each event, not cached across events.
                    this._verticalScrollBar = _parent.getVerticalScrollBar();
                    this._verticalScrollBar.setValue(this._verticalScrollBar.getValue()
                            + (e.getScrollAmount() + this._verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());
                }
            }
        });
    }

    /**
     * Die JScrollPane-Komponente für die vollmachtTable wird mit ihren Eigenschaften erzeugt.
     * 
     * @return scrollPane
     */
    private static JScrollPane getVollmachtScrollPane() {
        /* --- Erzeugen der JScrollPane, beinhaltet den JTable-Spaltenkopf */
        final JScrollPane scrollPane = new JScrollPane();
        // Always visible, so the available width does not change as rows are added.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The cap here is 1600 pixels wide, against 1520 for the member table.
        scrollPane.setMaximumSize(new Dimension(1600, 200));
        scrollPane.setName("vollmachtJScrollPane");
        return scrollPane;
    }

    /**
     * Klasse <b>VollmachtArtRenderer</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der Spalte
     * mit Wertebereich den Zellen-Renderer.<br />
     * Implementiert {@link TableCellRenderer} und dessen getTableCellRendererComponent-Methode.
     */
    public class VollmachtArtRenderer extends JComboBox<String> implements TableCellRenderer {

        /**
         * Konstruktor für den Zellen-Renderer der Combo-Box für den Wertebereich der Vollmachtsart
         * 
         * @param values
         *            Wertebereich der Vollmachtsart
         */
        public VollmachtArtRenderer(final String[] values) {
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
            // A single combo box paints all cells of the column, so the selection is reset per
            // cell. Only values present in the list appear as selected.
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Klasse <b>VollmachtArtEditor</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der Spalte mit
     * Wertebereich den Zellen-Editor auf Basis von {@link DefaultCellEditor}.
     */
    public class VollmachtArtEditor extends DefaultCellEditor {

        /**
         * Konstruktor für den Zellen-Editor der Combo-Box für den Wertebereich der Vollmachtsart
         * 
         * @param values
         *            Wertebereich der Vollmachtsart
         */
        public VollmachtArtEditor(final String[] values) {
            // Uses a separate combo box from the renderer, with the same values. The chosen item
            // is written back when editing stops.
            super(new JComboBox<String>(values));
        }
    }

    /**
     * Klasse <b>VollmachtGueltigkeitRenderer</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der
     * Spalte mit Wertebereich den Zellen-Renderer.<br />
     * Implementiert {@link TableCellRenderer} auf JComboBox-Basis für die Anzeige der entsprechenden Vorgabewerte.
     */
    public class VollmachtGueltigkeitRenderer extends JComboBox<String> implements TableCellRenderer {

        /**
         * Konstruktor für den Zellen-Renderer der Combo-Box für den Vollmachts-Gültigkeits-Wertebereich
         * 
         * @param values
         *            Vollmachts-Gültigkeits-Wertebereich
         */
        public VollmachtGueltigkeitRenderer(final String[] values) {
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
            // Same shared-component rule as VollmachtArtRenderer: the selection is set per call,
            // and only listed values show.
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Klasse <b>VollmachtGueltigkeitEditor</b> erzeugt für die Zelle einer anzuzeigenden "vollständigen Zeile" in der
     * Spalte mit Wertebereich den Zellen-Editor auf Basis von {@link DefaultCellEditor} mit einer JComboBox für die
     * Anzeige der entsprechenden Vorgabewerte.
     */
    public class VollmachtGueltigkeitEditor extends DefaultCellEditor {
        /**
         * Cell editor with its own combo box for the validity values. The selected item becomes
         * the cell value.
         */
        public VollmachtGueltigkeitEditor(final String[] values) {
            super(new JComboBox<String>(values));
        }
    }

    /**
     * @return the vollmachtTable
     */
    static JTable getVollmachtTable() {
        // Returns the table of the last constructed VollmachtEditor, or null if none has been
        // built yet.
        return _vollmachtTable;
    }

    /**
     * @param vollmachtTable
     *            the vollmachtTable to set
     */
    private static void setVollmachtTable(final JTable vollmachtTable) {
        VollmachtEditor._vollmachtTable = vollmachtTable;
    }
}
