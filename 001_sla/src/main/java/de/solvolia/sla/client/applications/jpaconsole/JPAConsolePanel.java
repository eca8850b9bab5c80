package de.solvolia.sla.client.applications.jpaconsole;

import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Container für alle Elemente der GUI Komponente.
 */
public class JPAConsolePanel extends JSplitPane {


    /**
     * Editor/TextPane für die Eingabe der Query.
     */
    private JEditorPane _queryPane;

    /**
     * Button um die Query zu starten.
     */
    private JButton _startBtn;

    /**
     * Button für den CSV-Export.
     */
    private JButton _exportBtn;

    /**
     * Halt das Ergebnis der Query mit Baumstruktur.
     */
    private JTree _resultTree;

    /**
     * Halt das Ergebnis der Query mit Tabellarsicher Struktur.
     */
    private JTable _resultTable;

    /**
     * Liste mit Hilfreichen Schluesselwörter und Methoden.
     */
    private JList _methodeList;

    /**
     * Eingabe der Zahl der anzuzeigenden Ergebnisse.
     */
    private JTextField _maximalZahlErgebisse;

    /**
     * Anzuzeigende Resultate.
     */
    private JScrollPane _resultScrollPane;

    /**
     * Konstruktor.
     */
    public JPAConsolePanel() {
        // Left side: query area above the results. Right side: the list of examples, keywords,
        // functions and entities.
        super(JSplitPane.HORIZONTAL_SPLIT);
        initComponents();
    }

    /**
     * Initialisert GUI-Komponente.
     */
    private void initComponents() {
        this._queryPane = new JEditorPane();
        this._queryPane.setPreferredSize(new Dimension(1000, 100));
        this._resultTree = new JTree(new DefaultMutableTreeNode("Ergebnisse"));
        this._methodeList = new JList();

        this._startBtn = new JButton("Query ausführen");
        this._exportBtn = new JButton("Export (CSV)");
        this._resultTable = new JTable();
        // Restricts selection to one contiguous block of rows.
        this._resultTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Columns keep the widths set by GuiUtils.autoResizeTable; wide results scroll
        // horizontally instead of being squeezed.
        this._resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this._resultTable.setShowGrid(true);
        this._resultTable.setBackground(SystemColor.control);
        this._resultTable.getTableHeader().setFont(this._resultTable.getTableHeader().getFont().deriveFont(Font.BOLD));

        // Stays disabled until a query has produced a table result.
        this._exportBtn.setEnabled(false);
        this._maximalZahlErgebisse = new JTextField();
        this._maximalZahlErgebisse.setMinimumSize(
                new Dimension(40, _maximalZahlErgebisse.getHeight()));
        this.setBorder(BorderFactory.createTitledBorder("JPAConsole"));
        // Starts with the tree. The master later swaps the viewport between the tree and the
        // table.
        _resultScrollPane = new JScrollPane(_resultTree);

        final JSplitPane childPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                createSelectPanel(),
                _resultScrollPane);
        // Proportional locations are computed from the pane's current size. Before the pane is
        // shown and sized, this call has no effect.
        childPanel.setDividerLocation(0.3);

        this.setDividerLocation(0.7);
        this.setLeftComponent(childPanel);
        // The helper list gets its own scroll pane, so long lists do not stretch the split.
        this.setRightComponent(new JScrollPane(getMethodeList()));
    }

    private JPanel createSelectPanel() {
        final JPanel result = new JPanel();
        final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(result, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);


        panelBuilder.addRow(
                new JComponent[]{
                        new JLabel(" maximale Anzahl Ergebnisse: "),
                        getMaximalZahlErgebnisse(),
                        this._startBtn,
                        this._exportBtn
                });

        panelBuilder.addRow(true,
                new JComponent[]{
                        new JScrollPane(getQueryTA())
                });

        result.setPreferredSize(new Dimension(1000, 400));
        return result;
    }

    /**
     * Getter fur Liste mit Hilfreichen Schluesselwoerter und Methoden.
     * @return	die Liste.
     */
    public JList getMethodeList() {
        return _methodeList;
    }

    /**
     * Getter fur starten Button.
     * @return	der starten Button.
     */
    public final JButton getStartBtn() {
        return _startBtn;
    }

    /**
     * Getter für Ergebnis des Query.
     *
     * @return	Ergebniss.
     */
    public JScrollPane getResultScrollPane() {
        return _resultScrollPane;
    }

    /**
     * Getter fur CSV-Export Button.
     * @return	der Export Button.
     */
    public final JButton getExportBtn() {
        return _exportBtn;
    }

    /**
     * Getter fur Query-Editor.
     * @return	der Query-Editor.
     */
    public final JEditorPane getQueryTA() {
        return _queryPane;
    }

    /**
     * Getter fur Max. Anzahl der Ergebnissen.
     * @return	das Feld Resultate.
     */
    public final JTextField getMaximalZahlErgebnisse() {
        return _maximalZahlErgebisse;
    }

    /**
     * Getter fur Baum mit Ergebnissen.
     * @return	der Tree.
     */
    public final JTree getResultTree() {
        return _resultTree;
    }

    /**
     * Getter fur Tabelle.
     *
     * @return	Tabelle
     */
    public JTable getResultTable() {
        return _resultTable;
    }
}
