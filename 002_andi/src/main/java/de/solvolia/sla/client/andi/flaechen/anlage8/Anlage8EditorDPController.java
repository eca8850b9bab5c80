/*
 * Shows and edits the grassland error rows (Anlage 8) of the area section in a table, and links
 * each selected row to the plot on the map. putDataToGui fills the model with plots that are drawn
 * as a sketch, have their required fields and carry a true grassland-status-faulty flag, then
 * restores the selection and updates the status line. The initialize method must run first: it
 * binds the model to the table, sets the column widths, the combo-box editors and the header, and
 * adds the listeners. Selecting a row publishes the plot to the parent controller and selects it
 * on the map through the KommunikationsSchnittstelle singleton, and deleting a row clears its
 * Anlage 8 fields and saves.
 */
package de.solvolia.sla.client.andi.flaechen.anlage8;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenEditorPanel;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.comparatoren.AnlageFehlerComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.DglStatus;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage8;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

/**
 * <p>
 * Controller der Anlage 8 (Gruenlandfehler).</p>
 * <p/>
 * <p>
 * Siehe {@link AnlagenBasisController}.</p>
 * <p/>
 *
 */
public class Anlage8EditorDPController extends AnlagenBasisController<Anlage8Editor, Anlage8TableModel>
/*-////////////////////////////-////////////////////////////-////////////////////////////
-//////////////////////// Felder / Konstanten
-*//////////////////////////////-////////////////////////////-////////////////////////*/

{
    /**
     * <p>Aktion zum Loeschen einer Zeile</p>
     */
    private AbstractAction _actionRemove;

    /**
     * <p>Zuletzt auf der Karte selektierter Schlag</p>
     */
    Schlag _lastSelectedSchlag = null;

    /**
     * <p>Zuletzt auf der Karte selektierter Schlag fuer den Feldblock</p>
     */
    Schlag _lastSelectedSchlagForFB = null;

    /**
     * <p>Zuletzt getippte Taste in der Spalte Fehlerart</p>
     */
    protected Character _keyCharTypFehler;

    /**
     * <p>Zuletzt getippte Taste in der Spalte Gruenland</p>
     */
    protected Character _keyCharTypDGL;

    /**
     * <p> Sorter fuer Table</p>
     */
    private TableRowSorter<TableModel> _sorterForTable;

/*-////////////////////////////-////////////////////////////-////////////////////////////
-//////////////////////// Konstruktor / Initialisierung
-*//////////////////////////////-////////////////////////////-////////////////////////*/

    /**
     * <p>
     * Erzeugt den Controller.</p>
     *
     * @param parentController Der MasterController des "uebergeordneten"
     *                         Flaechenbereichs.
     * @param gui              Die GUI.
     */
    public Anlage8EditorDPController(FlaechenApplicationMaster parentController, Anlage8Editor gui) {

        // The model starts with an empty list. putDataToGui later replaces its content with the
        // filtered plots, so nothing is shown until data has been put in.
        super(parentController, gui, new Anlage8TableModel(new ArrayList<Schlag>()));

    }

    /**
     * <p>
     * Wird direkt nachdem der Controller instantiiert und gesetzt wurde
     * aufgerufen (kann u.A. zum erzeugen von Listenern genutzt werden)</p>
     */
    @Override
    public void initialize() {

        // The base initialisation runs first. Only then are this table's renderers, model,
        // listeners and sorter attached.
        super.initialize();

        // Installs the shared default renderers and the help context on the table before the
        // Anlage 8 columns get their own editors and renderers in modifyGrid.
        TableUtils.appendDefaultRendererAndHelpContext((getGui()).getTable());

        // Grafikanbindung (KommunikationsSchnittstelle)
        KommunikationsSchnittstelle.getInstance().addGrafikListener(LayerID.FELDBLOCK_HINWEIS, this);

        // The model keeps a reference to its table. That reference is set before the table
        // receives the model, so both sides point to each other from here on.
        getTableModel().setTable(getGui().getTable());

        // Setting the model lets the table rebuild its columns from it. layoutGrid, modifyGrid and
        // modifyHeader below look up those columns by Col index, so they must run after this line.
        getGui().getTable().setModel(getTableModel());

        // Uebereinstimmung der Helptexte mit Tabellenhoehe
        SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane().addHelpContextScrolledListener(
                new ScaledTextPane().new HelpContextScrolledListener() {
                    // Each time the scaled help pane scrolls, the table is invalidated and
                    // repainted, so its layout is recomputed to keep pace with the help text.
                    public void helpContextScrolled() {
                        getGui().getTable().invalidate();
                        getGui().getTable().repaint();
                    }
                }
        );

        // The order matters. Column widths come first, then the combo-box editors and renderers,
        // and last a new header that takes over the already configured column model.
        layoutGrid();
        modifyGrid();
        modifyHeader();

        // Listeners are added only after the grid is set up. The resize listener reads the table's
        // preferred width, which depends on the column widths set above.
        createListeners();

        // A setting that is unset (null) or equal to "1", in any letter case, turns sorting on.
        // Any other value, for example "0", takes the else branch and leaves the table unsorted.
        String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
        if ((valueSort == null) || valueSort.equalsIgnoreCase("1")) {
            setSorterForTable(new TableRowSorter<TableModel>(getTableModel()));
            // Only the Fehlerart column gets its own comparator; the other columns use the
            // TableRowSorter defaults. Because rows may be reordered, every view row index in this
            // class is converted to a model index before it is used on the model.
            getSorterForTable().setComparator(Col.FEHLERART.getIndex(), new AnlageFehlerComparator());

            getGui().getTable().setRowSorter(getSorterForTable());
        } else {
            // A null row sorter removes any sorter from the table, so view and model row indexes
            // are the same.
            setSorterForTable(null);
            getGui().getTable().setRowSorter(getSorterForTable());
        }

    }

/*-////////////////////////////-////////////////////////////-////////////////////////////
-//////////////////////// Klassen- / Instanzmethoden
-*//////////////////////////////-////////////////////////////-

    /**
     * <p>Erzeugt die Standart Kopfspalte ueber Tabelle</p>
     */
    private void modifyHeader() {

        // A new Anlage8TableHeader replaces the standard header and is given the table's existing
        // column model, so it shows the same columns with the widths from layoutGrid.
        JTableHeader header = new Anlage8TableHeader();
        getGui().getTable().setTableHeader(header);
        // Auto-resize off keeps the fixed widths from layoutGrid. The component listener in
        // createListeners later switches to AUTO_RESIZE_ALL_COLUMNS when the table is narrower
        // than its parent.
        getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        header.setColumnModel(getGui().getTable().getColumnModel());

        // Reordering is turned off because the listeners pass view column indexes
        // (getSelectedColumn, columnAtPoint) straight to Col.valueOfIndex. That only matches the
        // Col numbering while columns stay in model order.
        getGui().getTable().getTableHeader().setReorderingAllowed(false);

    }

    /**
     * <p>
     * Listet die verfuegbaren Aktionen auf, die nur fuer diesen Anlagenbereich
     * in Context stehen (Kontextmenu)</p>
     *
     * @return List<Action>
     */
    @Override
    public List<Action> getActions() {

        // Builds a new list on each call, holding only the one cached remove action. Its short
        // description is set again on every call.
        ArrayList<Action> actions = new ArrayList<Action>();

        // Zeile loeschen
        getActionRemove().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());
        actions.add(getActionRemove());

        return actions;

    }

/*-////////////////////////////-////////////////////////////-////////////////////////////
-//////////////////////// Action Methoden
-*//////////////////////////////-////////////////////////////-///////////////////////*/

    /**
     * <p>
     * Erzeugt die Aktion zum loeschen einer Zeile.</p>
     *
     * @return Action Zeile Loeschen
     */
    private Action getActionRemove() {

        // The action is created lazily, only once, and reused. getActions and enableToolbarButtons
        // therefore work on the same instance and share its enabled state.
        if (_actionRemove == null) {

            _actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(),
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath())) {

                public void actionPerformed(ActionEvent evt) {

                    // Deletes the row currently selected in the table, not a row carried by the
                    // event.
                    deleteRow();
                }
            };
        }

        return _actionRemove;

    }

    /**
     * loescht die aktuell selektierte Zeile
     */
    /*NOT PRIVATE */
    void deleteRow() {

        // The view selection is converted to a model index because the sorter may reorder rows,
        // while getRowAt and remove expect model indexes.
        int selectedRow = getGui().getTable().convertRowIndexToModel(
                getGui().getTable().getSelectedRow());

        // A value of -1 means no row is selected; that case shows the warning in the else branch.
        if (selectedRow != -1) { // Eine Schlagzeile wurde selektiert

            // Optionsfenster erzeugen und anzeigen
            Object[] options = {
                    TexteAllgemein.LOESCHEN.getText(),
                    TexteAllgemein.ABBRECHEN.getText()};
            // showOptionDialog returns the index of the chosen button: 0 for Loeschen, 1 for
            // Abbrechen, or CLOSED_OPTION if the dialog is closed. Abbrechen (options[1]) is the
            // preselected button.
            int choice = JOptionPane.showOptionDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAnlage8.ZEILELOESCHENMELDUNG.getText(),
                    TexteAnlage8.ZEILELOESCHENMELDUNGTITEL.getText(),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE,
                    null,
                    options,
                    options[1]);

            //Wenn OK, dann Zeile loeschen
            if (choice == JOptionPane.YES_OPTION) {
                // YES_OPTION is 0, so only the Loeschen button gets here. The six Anlage 8 values,
                // including the faulty flag, are cleared on the plot object itself. With the flag
                // null, putDataToGui no longer picks this plot up.
                Schlag schlag = getTableModel().getRowAt(selectedRow);
                schlag.setAnlage8GruenlandArt(null);
                schlag.setAnlage8GruenlandGroesse(null);
                schlag.setAnlage8FehlerTyp(null);
                schlag.setAnlage8FehlerTypText(null);
                schlag.setAnlage8FehlerHinweis(null);
                schlag.setGruenlandstatusFehlerhaftJn(null);

                // The row is removed from the model only after its fields are cleared. The save
                // that follows then stores the plot without its Anlage 8 entries.
                getTableModel().remove(selectedRow);

                // Ausloesen des Speicherns, wenn eine Zeile geloescht wurde
                RuntimeUtils.saveComplete(true, false, null);
            }

            // Window elements are refreshed whether the deletion was confirmed or cancelled.
            FlaechenApplicationMaster.getInstance().refreshWindowElements();

        } else { // Keine Schlagzeile wurde selektiert

            // Nothing is selected, so only a warning is shown, titled with the Anlage 8 label, and
            // no data changes.
            JOptionPane.showMessageDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILELOESCHENKEINESELEKTION.getText(),
                    TexteAnlage8.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);

        }

    }

    /**
     * <p>Erzeugt die Listener der Tabelle</p>
     */
    public void createListeners() {

        //Listener aufs GUI um bearbeitete Daten darzustellen
        getGui().getTable().addMouseListener(new MouseAdapter() {
            // Reads the selected column and row rather than the click position. A double click
            // handles the size column (right button) and the icon columns; a single click either
            // zooms the map to the plot or opens the popup menu.
            public void mouseClicked(final MouseEvent pEvt) {
                int col = getGui().getTable().getSelectedColumn();
                // Checked before converting, because a row only exists once something is selected.
                if (getGui().getTable().getSelectedRow() > -1) {
                    int row = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
                    if (col != -1 && row != -1) {
                        // Double-click branch. The right-button switch and the column switch below
                        // both run, so a right double click on the size column only copies the
                        // size.
                        if (pEvt.getClickCount() == 2) {
                        /*
                         * Ein 'rechter-Maus-Klick' fuehrt untenstehende Aktion
                         * aus
                         */
                            if (pEvt.getButton() == MouseEvent.BUTTON3) {
                                // A right double click on the current-year grassland size copies
                                // the previous-year size, if the field is empty, then validates
                                // the row with the flag false. No save is started here.
                                switch (Col.valueOfIndex(col)) {
                                    case GRUENLANDGROESSE_AJ: {
                                        gruenlandgroesseAusGroesse(row);
                                        getTableModel().validate(row, false);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            //Aktion auf bestimmte Spalte
                            switch (Col.valueOfIndex(col)) {

                                case ICONOKNICHTOK: {
                                    // Validates the row with the flag true. The error dialog opens
                                    // only when some messages belong to ANLAGE08, and it shows
                                    // only those; messages for other appendices are left out.
                                    ArrayList<AbstractValidator.ValidationMessage> validationResult = getTableModel().validate(row, true);
                                    if (!validationResult.isEmpty() && FlaechenTableModelBase.getHasMessageForAnlage(validationResult, GuiPanelNames.ANLAGE08)) {
                                        ArrayList<AbstractValidator.ValidationMessage> validationResultForAnlage = FlaechenTableModelBase.getMessageListForAnlage(validationResult, GuiPanelNames.ANLAGE08);
                                        if (validationResultForAnlage != null) {
                                            FlaechenApplicationMaster.errorDialog(validationResultForAnlage, TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
                                        }
                                    }
                                    break;
                                }
                                case ICONDELETEROW: {
                                    // In the VAG version the delete icon does nothing.
                                    // enableToolbarButtons also keeps the remove action disabled
                                    // there.
                                    if (!RuntimeUtilsCommon.isVagVersion()) {
                                        deleteRow();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }

                        /* PopUp um automatische Uebernahme (Werte aus Schlagauswahl) in Eingabezeile zu ermoeglichen */
                        if (pEvt.getClickCount() == 1) {
                            //Beim Vag kein popup anzeigen und zoomen
                            if (RuntimeUtilsCommon.isVagVersion()
                                    || (pEvt.getButton() != MouseEvent.BUTTON3)) {
                                // A single click with any button other than the right one, or any
                                // single click in the VAG version, selects the plot on the map.
                                // zoomSchlag does nothing if the plot is the same object as last
                                // time.
                                zoomSchlag();
                            } else if (getGui().getTable().getSelectedRow() >= 0) {
                                /*
                                 * ein PopUp zum uebernehmen der Vorjahresgroesse
                                 * erzeugen und anzeigen
                                 */
                                JPopupMenu jpMenue = new JPopupMenu();
                                // A new popup is built on each right click. Its item is enabled
                                // only when the clicked column is GRUENLANDGROESSE_AJ, so
                                // elsewhere it shows up disabled.
                                JMenuItem mnuGroesseVJ = new JMenuItem(
                                        "Vorjahresgröße übernehmen");
                                mnuGroesseVJ.setToolTipText("Vorjahresgröße übernehmen");
                                mnuGroesseVJ.setEnabled(Col.GRUENLANDGROESSE_AJ.getIndex() == col);
                                mnuGroesseVJ.addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent ae) {
                                        // Copies the previous-year size, validates with the flag
                                        // true and then saves through saveComplete(false, false,
                                        // null). Unlike the double-click path, this path saves.
                                        gruenlandgroesseAusGroesse(row);
                                        getTableModel().validate(row, true);
                                        RuntimeUtils.saveComplete(false, false, null);
                                    }
                                });
                                jpMenue.add(mnuGroesseVJ);
                                // The popup is shown at the click position, relative to the
                                // component that got the event.
                                jpMenue.show(pEvt.getComponent(), pEvt.getX(), pEvt.getY());
                            }
                        }
                    }
                }
            }
        });

        /* Listener aufs GUI um Schlagzerlegung zu ermoeglichen per Klick auf Schlagkoerper */
        getGui().getTable().getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    // Events sent while the selection is still adjusting are skipped. Only the
                    // final selection publishes a plot and updates the toolbar.
                    public void valueChanged(ListSelectionEvent e) {
        /*Beim setzen des Wertes IsAdjusting kommt das zweite Event, welches aber nicht beruecksichtigt werden darf,
         * weil mehrere teilnehmer haben moechten, dass dieser Wert gesetzt ist, deshalb hier, entkoppelung der Events */
                        if (!e.getValueIsAdjusting()) {
                            int selectedViewRow = getGui().getTable().getSelectedRow();
                            // Passes -1 when nothing is selected. publishSchlag ignores negative
                            // rows, so the parent keeps its current plot.
                            publishSchlag(selectedViewRow > -1
                                    ? getGui().getTable().convertRowIndexToModel(selectedViewRow) : -1);
                            // The remove action's enabled state follows whether a row is selected.
                            enableToolbarButtons();
                        }
                    }
                });
        //Listener auf Key_Aktion bei Keyboardbetraeigung von Editorzellen
        getGui().getTable().addKeyListener(new KeyAdapter() {
            // Stores the last typed character for the Fehlerart or Gruenland column. The focus
            // listeners added in modifyGridFehlerTyp and modifyGridGruenland put this character
            // into the editor text, so the key that started editing is kept.
            public void keyTyped(KeyEvent e) {
                int col = getGui().getTable().getSelectedColumn();
                if (col != -1) {
                    switch (Col.valueOfIndex(col)) {
                        case FEHLERART: {
                            setKeyCharTypFehler(e.getKeyChar());
                            break;
                        }
                        case GRUENLANDAJ_AJ: {
                            setKeyCharTypDGL(e.getKeyChar());
                            break;
                        }
                        default:
                            break;
                    }

                }
            }
        });

        // Tooltips fuer die Icon-Spalten beim Bewegen der Maus
        getGui().getTable().addMouseMotionListener(
                new MouseMotionAdapter() {
                    // The tooltip is reset to null on every mouse move and set again only while
                    // the pointer is over an icon column.
                    public void mouseMoved(MouseEvent evt) {
                        // Setzt den Defaultnulltooltip

                        getGui().getTable().setToolTipText(null);

                        // kopieren eines Punktes
                        Point p = evt.getPoint();
                        // Berechnet den Spalteindex
                        int colIndex = getGui().getTable().columnAtPoint(p);
                        // The view column under the pointer decides which case runs. Because
                        // reordering is off, it matches the Col numbering.
                        switch (Col.valueOfIndex(colIndex)) {

                            case ICONOKNICHTOK:
                            case ICONDELETEROW: {

                                // Berechnet den Index der View Zeile
                                int viewRowIndex = getGui().getTable().rowAtPoint(p);
                                // The row must exist and lie below the model's row count before a
                                // tooltip is set.
                                if (viewRowIndex != -1 && colIndex != -1 && viewRowIndex < getTableModel().getRowCount()) {
                                    // Wandelt den Spaltenindex in eine aktuelle Spalte um
                                    int realColumnIndex = getGui().getTable().convertColumnIndexToModel(colIndex);
                                    // Setzt den Tooltip fuer die Spalte
                                    addToolTipForCol(realColumnIndex);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });

        // Listener auf die Vateroberflaeche der Tablle
        getGui().getTable().getParent().addComponentListener(new ComponentAdapter() {
            /*
             * Resized fuerht bei Veraenderung das GuiTabel sich veraendert
             */
            @Override
            public void componentResized(ComponentEvent evt) {
                // Die Gesamtgroesse der Dargestellten Spalten wird solang kleiner wie die
                // Ebene, auf dem die JTable Liegt, Resized wird bei Grossaenderung darauf
                // reagiert
                if (getGui().getTable().getPreferredSize().width < getGui().getTable().getParent().getWidth()) {
                    // Eine Veraenderung findet nur bei auto_resize statt
                    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                } else {
                    // Hier kann manuell die Breite der Spalte eingestellt werden oder wieder
                    // dargestellt werden
                    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                }
            }
        });

    }

    /**
     * <p>
     * Setzt TooltipText fuer Spalten der Tablle</p>
     *
     * @param col Spaltennummer
     */
    void addToolTipForCol(int col) {

        // Only the two icon columns get a tooltip. For any other column the tooltip stays as it
        // is, which after mouseMoved is null.
        switch (Col.valueOfIndex(col)) {

            case ICONOKNICHTOK: {
                // Shows the status tooltip text that FlaechenTableModelBase defines for the
                // OK/not-OK icon.
                getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
                break;
            }
            case ICONDELETEROW: {
                // The HTML tooltip explains that a double click deletes the selected row. That
                // matches the ICONDELETEROW case in the mouse listener.
                getGui().getTable().setToolTipText("<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>");
                break;
            }
            default:
                break;
        }

    }

    /**
     * <p>
     * Fuegt Groesse-VJ in die uebergebene Zeile ein</p>
     */
    protected void gruenlandgroesseAusGroesse(int row) {

        // The row is a model index; -1 means nothing to do. The copy happens only if the
        // current-year size cell is editable for that row.
        if (row != -1) {

            if (getTableModel().isCellEditable(row, Col.GRUENLANDGROESSE_AJ
                    .getIndex())) {
                // GRUENLANDGROESSE_VJ uebernehmen
                Schlag selectedSchlag = getTableModel().getRowAt(row);

                // Only an empty current-year size is filled, so a value already entered is never
                // overwritten. Example: previous-year 1.2500 and current null gives current
                // 1.2500; a current value of 0.5000 stays 0.5000.
                if (selectedSchlag != null
                        && selectedSchlag.getAnlage8GruenlandGroesse() == null) {
                    selectedSchlag
                            .setAnlage8GruenlandGroesse(selectedSchlag
                                    .getGruenlandGroesse());
                    // Fires an update for just this cell so the table shows the copied value.
                    getTableModel().fireTableCellUpdated(row,
                            Col.GRUENLANDGROESSE_AJ.getIndex());
                    // Gives focus back to the table, for example after the popup menu has closed.
                    getGui().getTable().requestFocus();
                }
            }
        }
    }

    /**
     * <p>
     * Setzt den Schlag der Zeile als aktuell selektierten Schlag im MasterController</p>
     * <p/>
     */
    /* NOT PRIVATE */ protected void publishSchlag(int row) {
        // The row is a model index. Negative rows are ignored, leaving the parent's current plot
        // unchanged.
        if (row > -1) {
            Schlag schlag = this.getTableModel().getRowAt(row);
            // Hands the plot to the parent controller. suggestGridSelektion reads it back from
            // there to restore the row when the data is put in again.
            this.getParentController().setCurrentSelectedSchlag(schlag);
        }
    }

    /**
     * Uebernimmt die Daten vom uebergebenen Datenobjekt in die GUI {@inheritDoc}
     */
    @Override
    public void putDataToGui(final AntragsdatenAndiGui data) {

        // Datenobjekt auswerten und in die Gui setzen
        Set<Schlag> schlaege = null;

        // A LinkedHashSet keeps the order of the data and holds each plot once, by equals.
        schlaege = new LinkedHashSet<Schlag>();
        // With no plot list, or an empty one, the set stays empty and the table is cleared.
        if (data.getSchlaege() != null && data.getSchlaege().getSchlag().size() > 0) {
            for (Schlag schlag : data.getSchlaege().getSchlag()) {
                // A plot is listed only if it is a sketch plot, has its required fields, and its
                // faulty flag is Boolean.TRUE. A null flag counts as not faulty.
                boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
                boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
                if (isSkizze && isPflichtfelderGFNSchlag) {
                    //Filter aus datenobjekt Anlage8
                    if (schlag.getGruenlandstatusFehlerhaftJn() != null && schlag.getGruenlandstatusFehlerhaftJn()) {
                        schlaege.add(schlag);
                    }
                }
            }
        }

        // The model gets the filtered set first. Only then can the selection be restored, the
        // toolbar updated and the status line filled from it.
        getTableModel().setData(schlaege);
        this.suggestGridSelektion();

        this.enableToolbarButtons();

        this.setStatusLineForController(schlaege);

    }

    private void setStatusLineForController(final Set<Schlag> schlaege) {
        // The status update is deferred to the event thread. It runs only when ANLAGE08 is the
        // active tab and the inner status panel exists and is visible.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();
                if (master.getAktiverTab() != null
                        && master.getGui().getBuildPanelInnerStatus() != null
                        && master.getGui().getBuildPanelInnerStatus().isVisible()) {
                    GuiPanelNames activeAnlage = master.getAktiverTab();
                    if (GuiPanelNames.ANLAGE08.equals(activeAnlage)) {
                        getParentController().getGui().getStatusTitle().setText(activeAnlage.getDescriptionShort());
                        // The plot count is the model's row count, independent of the sorter.
                        getParentController().getGui().getStatus01().setText("Anzahl Schläge: " + getTableModel().getRowCount());
                        // The sum starts at zero with four decimals and skips null sizes. It is
                        // rounded HALF_UP to four places and shown with a comma. Example: 1.25 and
                        // 0.333333 add to 1.583333, which rounds to 1.5833 and shows as "1,5833".
                        BigDecimal summeGroesse = new BigDecimal("0.0000");
                        for (Schlag schlagCheck : schlaege) {
                            if (schlagCheck.getAnlage8GruenlandGroesse() != null) {
                                summeGroesse = summeGroesse.add(schlagCheck.getAnlage8GruenlandGroesse());
                            }
                        }
                        summeGroesse = summeGroesse.setScale(4, BigDecimal.ROUND_HALF_UP);
                        getParentController().getGui().getStatus02().setText("Summe angegebener Größen: " + summeGroesse.toString().replace(".", ",") + " [ha]");
                        // Fields three and four are cleared and only the second separator stays
                        // visible, because this appendix shows just the count and the sum.
                        getParentController().getGui().getStatus03().setText(null);
                        getParentController().getGui().getStatus04().setText(null);
                        getParentController().getGui().getSepStatus02().setVisible(true);
                        getParentController().getGui().getSepStatus03().setVisible(false);
                        getParentController().getGui().getSepStatus04().setVisible(false);
                    }
                }
            }
        });
    }

    /**
     * <p>
     * Diese Methode besteht um als Hilfestellung zu agieren, damit man via key
     * im aktuellen tablemodel sich orientieren kann bzw. dieses bewegen kann
     * und man ansich eine Bewegung zur Schlagauswahl erhaelt bei (Platform
     * bedingter) jedoch spontaner Selektion innerhalb des Tablemmodels</p>
     */
    protected void suggestGridSelektion() {
        // Works only while the panel is visible. It looks up the first model row holding the
        // parent's current plot; if there is no such plot or row, it scrolls to the top.
        if (getGui().isVisible()) {

            if (getParentController().getCurrentSelectedSchlag() != null) {

                int firstRowIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(getParentController().getCurrentSelectedSchlag());

                if (firstRowIndexBySchlag > -1) {
                    // The model row is converted to a view row, because selection and scrolling
                    // work on view indexes when a sorter is active.
                    firstRowIndexBySchlag = getGui().getTable().convertRowIndexToView(firstRowIndexBySchlag);
                    // The selection is set before zoomSchlag, which reads the table's selected
                    // row. The FLIK column becomes the selected cell.
                    getGui().getTable().getSelectionModel().setSelectionInterval(firstRowIndexBySchlag, firstRowIndexBySchlag);
                    TableUtils.scrollToRow(getGui().getTable(), firstRowIndexBySchlag);
                    getGui().getTable().requestFocus();
                    getGui().getTable().setRowSelectionInterval(firstRowIndexBySchlag, firstRowIndexBySchlag);
                    getGui().getTable().setColumnSelectionInterval(Col.FLIK.getIndex(), Col.FLIK.getIndex());
                    zoomSchlag();
                } else {
                    TableUtils.scrollToRow(getGui().getTable(), 0);
                }

            } else {
                TableUtils.scrollToRow(getGui().getTable(), 0);
            }
        }
    }

    /**
     * <p>
     * Liefert das TableModel der Tabelle.</p>
     *
     * @return Anlage8TableModel
     */
    protected Anlage8TableModel getAnlage8TableModel() {

        // Casts the table's current model. This holds once initialize has set the Anlage 8 model
        // on the table.
        return (Anlage8TableModel) getGui().getTable().getModel();

    }

    /*-////////////////////////////-////////////////////////////-////////////////////////////
    -//////////////////////// interne Hilfsklasse
    -*//////////////////////////////-////////////////////////////-////////////////////////*/
    public enum Col {

        /**
         * Model column numbers 0 to 11 of the Anlage 8 table, with the two icon columns at the
         * ends. They are also used as view indexes, because column reordering is disabled.
         */
        ICONOKNICHTOK(0), LFDNR(1), FLIK(2), SCHLAGNR(3), GRUENLANDAJ_VJ(4), GRUENLANDGROESSE_VJ(5), GROESSESKIZZE(6), GRUENLANDAJ_AJ(7), GRUENLANDGROESSE_AJ(8), FEHLERART(9), BEMERKUNGEN(10), ICONDELETEROW(11);

        /**
         * <p>
         * Spaltenindex</p>
         */
        private int _index;

        Col(int spalte) {
            _index = spalte;
        }

        /**
         * <p>
         * Liefert den Spaltenindex</p>
         *
         * @return int
         */
        public int getIndex() {
            return _index;
        }

        /**
         * Searches all constants linearly for the index. An index with no constant, for example -1
         * or 12, returns null.
         */
        public static Col valueOfIndex(final int index) {
            for(final Col col: Col.values()) {
                if(col.getIndex() == index) {
                    return col;
                }
            }
            return null;
        }
    }

    /**
     * ComboBox's aendern und setzen
     */
    void modifyGrid() {
        //Spaltenmodel
        TableColumnModel columnModel = getGui().getTable().getColumnModel();
        //Editor anlegen
        getGui().getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The selection mode set above is single selection, so getSelectedRow always names the one
        // row that deleteRow, zoomSchlag and publishSchlag act on. Both editors are then set up on
        // the same column model.
        modifyGridFehlerTyp(columnModel);
        modifyGridGruenland(columnModel);

    }

    /**
     * <p>Editor und Renderer der Gruenland-Spalte setzen</p>
     *
     * @param columnModel columnModel
     */
    private void modifyGridGruenland(final TableColumnModel columnModel) {
        // Takes the combo box from the GUI's Gruenland cell editor. Its editor component is used
        // as a text field, which needs the combo's editor to be a JTextComponent.
        final JComboBox editorGruenland = getGui().getGruenlandCellEditor().getComboBox();
        final JTextComponent editorGruenlandText = ((JTextComponent) editorGruenland.getEditor().getEditorComponent());
        // The combo lists every DglStatus value.
        editorGruenland.setModel(createGruenlandCboModel());
        TableColumn gruenlandColumn = columnModel.getColumn(Col.GRUENLANDAJ_AJ.getIndex());
        gruenlandColumn.setCellEditor(getGui().getGruenlandCellEditor());
        // The renderer draws null and DglStatus values through ComboBoxCellRenderer. When the cell
        // has focus it starts editing, moves focus to the editor text and opens the popup if the
        // combo is on screen. Any other value type throws an IllegalStateException naming its
        // class.
        gruenlandColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {
                                                                                    @Override
                                                                                    public Component getTableCellRendererComponent(final JTable table,
                                                                                                                                   final Object value,
                                                                                                                                   final boolean isSelected,
                                                                                                                                   final boolean hasFocus,
                                                                                                                                   final int row,
                                                                                                                                   final int column) {
                                                                                        if(value == null) {
                                                                                            if(hasFocus) {
                                                                                                // editCellAt is given the selected view row, the
                                                                                                // same index space as the rendered column.
                                                                                                table.editCellAt(table.getSelectedRow(), column);
                                                                                                editorGruenlandText.requestFocus();
                                                                                                editorGruenland.setPopupVisible(editorGruenland.isShowing());
                                                                                            }
                                                                                    return super.getTableCellRendererComponent(table, value, isSelected,
                                                                                                                                       hasFocus, row, column);
                                                                                        }

                                                                                        if(value instanceof DglStatus) {
                                                                                            if(hasFocus) {
                                                                                                table.editCellAt(table.getSelectedRow(), column);
                                                                                                editorGruenlandText.requestFocus();
                                                                                                editorGruenland.setPopupVisible(editorGruenland.isShowing());
                                                                                            }
                                                                                            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                                                                                        }
                                                                                        throw new IllegalStateException("Bitte den Datentyp im Renderer "
                                                                                                                                + "überprüfen! (akt.: "
                                                                                                                                + value.getClass().getSimpleName());
                                                                                    }
                                                                                }
        );
        // Any released key other than Enter opens the popup. Enter closes it and moves focus to
        // the next component, which ends the choice.
        editorGruenland.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(final KeyEvent pE) {
                if(pE.getKeyCode() != KeyEvent.VK_ENTER) {
                    editorGruenland.showPopup();
                } else {
                    editorGruenland.hidePopup();
                    editorGruenland.transferFocus();
                }
            }
        });
        // When the editor text gains focus, a non-blank character typed into the column becomes
        // its text and the popup opens. The stored character is then set to a space, which trim
        // treats as blank, so it is used only once. Example: typing 'g' shows "g"; the next focus,
        // holding ' ', does nothing.
        editorGruenlandText.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(final FocusEvent pE) {
                if(getKeyCharTypDGL() != null
                       && getKeyCharTypDGL().toString().trim().length() > 0) {
                    editorGruenlandText.setText(getKeyCharTypDGL().toString());
                    editorGruenland.setPopupVisible(editorGruenland.isShowing());
                    setKeyCharTypDGL(' ');
                }
            }
        });
    }

    /**
     * <p>Methode Model an Gruenland-combobox</p>
     */
    private static DefaultComboBoxModel<DglStatus> createGruenlandCboModel() {
        // Builds a new model from DglStatus.values() on each call, in the enum's declaration
        // order.
        return new DefaultComboBoxModel<>(DglStatus.values());
    }

    /**
     * <p>Methode Model an Fehlertype-combobox</p>
     *
     * @param columnModel columnModel
     */
    private void modifyGridFehlerTyp(final TableColumnModel columnModel) {
        // Same setup as the Gruenland column, for the Fehlerart combo box and its text editor.
        final JComboBox editorFehler = getGui().getFehlerTypCellEditor().getComboBox();
        final JTextComponent editorFehlerText = ((JTextComponent) editorFehler.getEditor().getEditorComponent());
        // The entries are shown through the GUI's ObjectFormatter for ParamAnlageFehler.
        editorFehler.setModel(createFehlerTypCboModel(getGui().getFehlerTypFormat()));
        // Up to 20 entries are visible in the popup before it scrolls.
        editorFehler.setMaximumRowCount(20);
        TableColumn fehlerCol = columnModel.getColumn(Col.FEHLERART.getIndex());
        fehlerCol.setCellEditor(getGui().getFehlerTypCellEditor());
        fehlerCol.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {
                                                                              @Override
                                                                              public Component getTableCellRendererComponent(final JTable table,
                                                                                                                             final Object value,
                                                                                                                             final boolean isSelected,
                                                                                                                             final boolean hasFocus,
                                                                                                                             final int row,
                                                                                                                             final int column) {


                                                                                  // A null value is rendered as is; with focus it
                                                                                  // starts editing, as in the Gruenland column.
                                                                                  if(value == null) {
                                                                                      if(hasFocus) {
                                                                                          table.editCellAt(table.getSelectedRow(), column);
                                                                                          editorFehlerText.requestFocus();
                                                                                          editorFehler.setPopupVisible(editorFehler.isShowing());
                                                                                      }
                                                                                      return super.getTableCellRendererComponent(table, value, isSelected,
                                                                                                                                     hasFocus, row, column);
                                                                                  }

                                                                                  if(value instanceof ParamAnlageFehler) {
                                                                                      if(hasFocus) {
                                                                                          table.editCellAt(table.getSelectedRow(), column);
                                                                                          editorFehlerText.requestFocus();
                                                                                          editorFehler.setPopupVisible(editorFehler.isShowing());
                                                                                      }
                                                                                      // A ParamAnlageFehler is rendered by its
                                                                                      // getFehlerBez text instead of the object itself.
                                                                                      final ParamAnlageFehler fehlerValue = (ParamAnlageFehler) value;
                                                                                      return super.getTableCellRendererComponent(table, fehlerValue.getFehlerBez(), isSelected,
                                                                                                                                     hasFocus, row, column);
                                                                                  }
                                                                                  // Any other value type throws, naming the class, so
                                                                                  // a wrong type set by the model shows up as soon as
                                                                                  // it is painted.
                                                                                  throw new IllegalStateException("Bitte den Datentyp im Renderer "
                                                                                                                          + "überprüfen! (akt.: "
                                                                                                                          + value.getClass().getSimpleName());
                                                                              }
                                                                          }

        );
        editorFehler.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(final KeyEvent pE) {
                if(pE.getKeyCode() != KeyEvent.VK_ENTER) {
                    editorFehler.showPopup();
                } else {
                    editorFehler.hidePopup();
                    editorFehler.transferFocus();
                }
            }
        });
        // Same one-time use of the typed character as in the Gruenland editor. It is reset to a
        // space after use.
        editorFehlerText.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(final FocusEvent pE) {
                if(getKeyCharTypFehler() != null
                       && getKeyCharTypFehler().toString().trim().length() > 0) {
                    editorFehlerText.setText(getKeyCharTypFehler().toString());
                    editorFehler.setPopupVisible(editorFehler.isShowing());
                    setKeyCharTypFehler(' ');
                }
            }
        });
    }

    /**
     * <p>Methode Model an Fehlertype-combobox</p>
     *
     * @param umformer umformer
     */
    private static ComboBoxModel<?> createFehlerTypCboModel(final ObjectFormatter<ParamAnlageFehler> umformer) {
        // The error types come from the Anlage 8 list in the parameter export held by the
        // PersistenceManager singleton, read on each call.
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        return new AndiObjectComboBoxModel<ParamAnlageFehler>(parameter.getParamAnlage8Liste().getParamAnlageFehler(),
                                                              umformer,
                                                              false,
                                                              true);
    }

    /**
     * Richtet die dargestellten Spalten entsprechend aus
     */
    void layoutGrid() {

        // Row height 20 for all rows. Each column then gets widths chosen by its Col entry.
        JTable table = getGui().getTable();
        //Zeilen in der Tabelle hoeher legen wegen besserer Darstellung
        table.setRowHeight(20);

        TableColumnModel columnModel = table.getColumnModel();

        for (int i = 0; i < columnModel.getColumnCount(); i++) {

            TableColumn column = columnModel.getColumn(i);
            switch (Col.valueOfIndex(i)) {
                case GRUENLANDGROESSE_AJ:
                case GRUENLANDGROESSE_VJ:
                case GROESSESKIZZE: {
                    // Min equal to max fixes the width: 65 for the size columns.
                    column.setMinWidth(65);
                    column.setMaxWidth(65);
                    break;
                }
                case ICONOKNICHTOK:
                case ICONDELETEROW: {

                    // The two icon columns are fixed at 21.
                    column.setMinWidth(21);
                    column.setMaxWidth(21);
                    break;
                }
                case FEHLERART: {
                    // Fehlerart may range from 210 to 225.
                    column.setMinWidth(210);
                    column.setMaxWidth(225);
                    break;
                }
                case GRUENLANDAJ_AJ:
                case GRUENLANDAJ_VJ: {
                    column.setMinWidth(90);
                    column.setMaxWidth(90);
                    break;
                }
                case FLIK: {
                    column.setMinWidth(110);
                    column.setMaxWidth(135);
                    break;
                }
                case SCHLAGNR:
                case LFDNR: {
                    column.setMinWidth(45);
                    column.setMaxWidth(45);
                    break;
                }
                case BEMERKUNGEN: {
                    // Bemerkungen gets only a minimum and a preferred width of 240, with no
                    // maximum. It can therefore take up extra space when AUTO_RESIZE_ALL_COLUMNS
                    // is on.
                    column.setPreferredWidth(240);
                    column.setMinWidth(240);
                    break;
                }
                default:
                    break;
            }

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data) {

        // Returns the given object unchanged; this controller writes nothing back into it here.
        return data;
    }

    /**
     * Reaktion auf die Umschaltung des Editierstatus. {@inheritDoc}
     */
    @Override
    public void setEditActive(final boolean isEditActive, final boolean hasData) {
        // Only activation updates the toolbar. Deactivation leaves the action state as it is.
        if (isEditActive) {
            this.enableToolbarButtons();
        }
    }

    /**
     * Wird bei der Aktivierung/Deaktivierung des Panels aufgerufen. Bei
     * Aktivierung werden die Grafikselektion zurueckgesetzt und der Hilfekontext
     * gesetzt, bei Deaktivierung wird mit Validierung gespeichert. {@inheritDoc}
     */
    @Override
    public void guiVisibleChanged(final boolean isGuiVisible) {
        if (isGuiVisible) {

            // When the panel becomes visible, the active map layer and the map selection are
            // cleared. Both remembered plots are also reset, so the next zoomSchlag or zoomFlik
            // selects again even for the same plot.
            KommunikationsSchnittstelle.getInstance().setActiveLayer(null);
            KommunikationsSchnittstelle.getInstance().select(null, false);
            this.setLastSelectedSchlag(null);
            this.setLastSelectedSchlagForFB(null);
            Runnable helpGraphics = new Runnable() {
                public void run() {
                    ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE08_GRUENLANDFEHLER.getText());
                }
            };
            // The help context ID is set later on the event thread.
            SwingUtilities.invokeLater(helpGraphics);


        } else {
            try {
                // Warnings are switched off for the save and switched back on in finally, even
                // when the save throws.
                this.getParentController().setDisplayWarnings(false);
                // Nach dem Verlassen wird immer die Validierung durchgefuehrt
                this.getParentController().saveWithValidate();
            } catch (final ValidationException pE) {
                // Both exception types are rethrown as RuntimeException with the same message; the
                // cause is not attached.
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht "
                                                   + "speicherbaren Fehler ergeben!");
            } catch (final SLAException pE) {
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht "
                                                   + "speicherbaren Fehler ergeben!");
            } finally {
                this.getParentController().setDisplayWarnings(true);
            }
        }
    }

    /**
     * Stellt die Enablement der ToolbarButtons ein
     */
    protected void enableToolbarButtons() {

        // True when a row is selected, but always false in the VAG version, so deletion through
        // the action is never enabled there.
        boolean isAnyLineSelected = getGui().getTable().getSelectedRow() >= 0;
        if (RuntimeUtilsCommon.isVagVersion()) {
            isAnyLineSelected = false;

        }

        // This sets the same cached action that getActions hands out.
        getActionRemove().setEnabled(isAnyLineSelected);
    }

    /**
     * <p>Untenstehende Methode untersucht ihr uebergebenes FLIK und nimmt es mit
     * auf Karte (FrameObjekt) durch setzen des Generellen Objektschluessels auf
     * dem gewuenschten Layer</p>
     */
    protected void zoomFlik() {

        // Converts the selected view row to a model row. The map work runs only when this plot is
        // not the same object as the last feldblock selection.
        final int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
        final Schlag selSchlagForFB = getTableModel().getRowAt(selectedRow);
        if (selSchlagForFB != this.getLastSelectedSchlagForFB()) {
            this.setLastSelectedSchlagForFB(selSchlagForFB);
            KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
            // Cancels any map edit and clears the map selection before selecting anew, so only the
            // new feldblock stays selected.
            instanceKS.cancelEdit();
            instanceKS.select(null, false);
            // The FlikDeni value is checked, but the key is built from the FLIK text and the
            // constant year. The feldblock is selected only if the map holds that object.
            if (selSchlagForFB.getFlikDeni() != null) {
                Schluessel schluessel = new FeldblockSchluessel(selSchlagForFB.getFlikText(), RuntimeUtilsCommon.JAHR);
                if (instanceKS.isObjectExisting(schluessel)) {
                    final Set<FeldblockSchluessel> feldblockSchluessel = new HashSet<FeldblockSchluessel>();
                    feldblockSchluessel.add(new FeldblockSchluessel(selSchlagForFB.getFlikText(), RuntimeUtilsCommon.JAHR));
                    instanceKS.select(feldblockSchluessel, true);
                }


            }
            FlaechenApplicationMaster.getInstance().refreshWindowElements();
        }
    }

    /**
     * <p>Untenstehende Methode untersucht den selektierten Schlag und nimmt ihn mit
     * auf Karte (FrameObjekt) durch setzen des Generellen Objektschluessels auf
     * dem gewuenschten Layer</p>
     */
    protected void zoomSchlag() {

        // Same pattern as zoomFlik, for the plot itself. The comparison is by identity, so
        // clicking the same row again does not select it on the map again until guiVisibleChanged
        // resets the field.
        final int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
        final Schlag selSchlag = getTableModel().getRowAt(selectedRow);
        if (selSchlag != this.getLastSelectedSchlag()) {
            this.setLastSelectedSchlag(selSchlag);
            KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
            instanceKS.cancelEdit();
            instanceKS.select(null, false);
            if (selSchlag.getFlikDeni() != null) {
                // The map key is built from the plot's object ID, FLIK text, the registration
                // number, the year and the plot number.
                GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(selSchlag.getObjectIdSchlag(), selSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, selSchlag.getSchlagNr());
                // The selection is made only if the map holds an object for this key; otherwise
                // the map stays unselected.
                if (instanceKS.isObjectExisting(gfnSchluessel)) {
                    final Set<GFNSchlagSchluessel> schluesselSet = new HashSet<GFNSchlagSchluessel>();
                    schluesselSet.add(gfnSchluessel);
                    instanceKS.select(schluesselSet, true);
                }


            }
            // Window elements are refreshed only when the plot changed.
            FlaechenApplicationMaster.getInstance().refreshWindowElements();
        }
    }
/*-////////////////////////////-////////////////////////////-////////////////////////////
-//////////////////////// KOMMUNIKATIONSSCHNITTSTELLE FUER DIE GRAFIKANBINDUNG
-*//////////////////////////////-////////////////////////////-///////////////////////////*/

    /**
     * Abbruch der Bearbeitung in der Grafik, keine Reaktion.
     */
    public void editCancelled(GrafikEvent ev) {
    }

    /**
     * Neue Geometrie in der Grafik, keine Reaktion.
     */
    public void geometryCreated(final GrafikEvent ev) {
    }

    /**
     * Geloeschte Geometrie in der Grafik, keine Reaktion.
     */
    public void geometryDeleted(GrafikEvent ev) {
    }

    /**
     * Empty: map events do not write an object ID here.
     */
    protected void setObjektId(GrafikEvent ev, Boolean delete) {
    }

    /**
     * geometryEdited
     */
    public void geometryEdited(GrafikEvent ev) {

    }

    /**
     * Selektion in der Grafik, keine Reaktion.
     */
    public <T extends Schluessel> void selectionChanged(Set<T> selected) {

    }

    /**
     * Objektuebernahme aus der Grafik, keine Reaktion.
     */
    public void takeObject(GrafikEvent ev) {

    }

    /**
     * Last plot selected on the map through zoomSchlag. A null value forces the next selection.
     */
    private Schlag getLastSelectedSchlag() {
        return _lastSelectedSchlag;
    }

    private void setLastSelectedSchlag(Schlag lastSelectedSchlag) {
        this._lastSelectedSchlag = lastSelectedSchlag;
    }

    /**
     * Last plot used for the feldblock selection in zoomFlik.
     */
    private Schlag getLastSelectedSchlagForFB() {
        return _lastSelectedSchlagForFB;
    }

    private void setLastSelectedSchlagForFB(Schlag lastSelectedSchlagForFB) {
        this._lastSelectedSchlagForFB = lastSelectedSchlagForFB;
    }

    /**
     * Read by the Fehlerart focus listener. A space means the character has been used.
     */
    protected Character getKeyCharTypFehler() {
        return _keyCharTypFehler;
    }

    protected void setKeyCharTypFehler(Character keyCharTypFehler) {
        _keyCharTypFehler = keyCharTypFehler;
    }

    /**
     * Read by the Gruenland focus listener, with the same space-means-used rule.
     */
    protected Character getKeyCharTypDGL() {
        return _keyCharTypDGL;
    }

    protected void setKeyCharTypDGL(Character keyCharTypDGL) {
        _keyCharTypDGL = keyCharTypDGL;
    }

    /**
     * Null when sorting is turned off by the setting.
     */
    private TableRowSorter<TableModel> getSorterForTable() {
        return _sorterForTable;
    }

    private void setSorterForTable(TableRowSorter<TableModel> sorterForTable) {
        _sorterForTable = sorterForTable;
    }

}
