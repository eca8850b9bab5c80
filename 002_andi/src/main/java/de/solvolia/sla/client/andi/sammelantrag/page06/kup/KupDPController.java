package de.solvolia.sla.client.andi.sammelantrag.page06.kup;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.sammelantrag.page06.schlagsuche.SchlagSearchDialogController;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/******************************************************************************************************
 * Der Controller stellt alle Daten in die GUI bzw. schreibt diese in die Data.
 */
public class KupDPController extends GuiControllerWithRestrictionSupport<KupEditor>
{
    // Tabellen-Model
    protected static KupTableModel _kupTableModel;

    // Tabelle
    protected static JTable _tableKupSchlaege;

    // Buttons
    private static AbstractAction _actionAdd;
    private static AbstractAction _actionSearch;

    // ICONS
    protected static ImageIconScalable _iconOk;
    protected static ImageIconScalable _iconError;
    protected static ImageIconScalable _iconWarning;
    protected static ImageIconScalable _iconDelete;

    /**
     * Constructor
     * @param gui the main GUI component
     */
    public KupDPController(KupEditor gui)
    {
        super(gui);
    }

    // CHECKSTYLE IGNORE JavaNCSS FOR 70 LINES
    @Override
    public void initialize()
    {
        // The static table is set next. putDataToGui, clearTable, resetTableEntries and both
        // actions depend on it.
        super.initialize();

        // Tabelle holen
        setTableKupSchlaege(this.getGui().getTable());
        // Andi Scrollbar behandeln
        ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane();
        scaledTextPane
                .addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener()
                {
                    // The table is invalidated and repainted whenever the help context pane
                    // scrolls.
                    public void helpContextScrolled()
                    {
                        KupDPController.this.getGui().getTable().invalidate();
                        KupDPController.this.getGui().getTable().repaint();

                    }
                });
        // Icons initialisieren, spielt je nach Status die richtigen Icons in
        // der Tabelle ein
        setIconOk(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
        setIconError(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
        setIconWarning(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
        setIconDelete(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath()));

        // The static icons must be loaded before putDataToGui runs, since modifyGrid reads the
        // delete icon.
        bindContextHelp();

        // Tabelle anpassen
        TableUtils.appendDefaultRendererAndHelpContext(this.getGui().getTable());
        setRestrictions();
        createListeners();

    }

    /**
     * Liefert den Action, um eine neue Zeile in die Tabelle einzutragen
     * @return the action, um eine neue Zeile in die Tabelle einzutragen
     */
    public static Action getActionAdd()
    {
        // The action is static and built once. It always works on the static table and model that
        // were set last.
        if (_actionAdd == null)
        {
            _actionAdd = new AbstractAction("neuer Eintrag")
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    if (getKupTableModel() != null)
                    {
                        KupSchlag neuerKupSchlag = new KupSchlag();
                        getKupTableModel().add(neuerKupSchlag);
                        // A full data change clears the JTable selection, so the new row is
                        // located and selected only after firing.
                        getKupTableModel().fireTableDataChanged();
                        int index = getKupTableModel().getFirstRowIndexByKupSchlag(neuerKupSchlag);
                        // The new empty row is selected and the Schlagnummer cell focused, so the
                        // user can type the number at once.
                        getTableKupSchlaege().setRowSelectionInterval(index, index);
                        TableUtils.scrollToRow(getTableKupSchlaege(), index);
                        getTableKupSchlaege().requestFocus();
                        getTableKupSchlaege().setColumnSelectionInterval(Col.SCHLAGNUMMER.getIndex(),
                                Col.SCHLAGNUMMER.getIndex());
                    }
                }
            };
        }
        return _actionAdd;
    }

    /**
     * Liefert den Action, um eine neue Zeile in die Tabelle ueber die Suche
     * einzutragen
     * 
     * @return the action
     */
    public static Action getActionSearch()
    {
        if (_actionSearch == null)
        {
            _actionSearch = new AbstractAction("neuer Eintrag \u00fcber die Suche")
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The search needs the Schlaege of the current application data. Without them
                    // the user only gets a notice and no row is added.
                    if (PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege() != null
                            && PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag() != null)
                    {
                        if (getKupTableModel() != null)
                        {
                            SchlagSearchDialogController controller = new SchlagSearchDialogController(
                                    getKupTableModel());
                            // Suche nur auf die Schlaege schicken, die noch
                            // nicht ausgewaehlt worden sind!!!
                            controller.getDialogGui().showDialog();

                            // A row is added only when the dialog was confirmed with a chosen
                            // Schlag number; cancelling leaves the table unchanged.
                            if (controller.isConfirm() && controller.getSchlagNr() != null)
                            {
                                Long newSchlagNr = Long.valueOf(controller.getSchlagNr()).longValue();

                                KupSchlag neuerKupSchlag = new KupSchlag();
                                neuerKupSchlag.setSchlagNr(newSchlagNr);
                                getKupTableModel().add(neuerKupSchlag);
                                getKupTableModel().fireTableDataChanged();
                                int index = getKupTableModel().getFirstRowIndexByKupSchlag(neuerKupSchlag);
                                getTableKupSchlaege().setRowSelectionInterval(index, index);
                                TableUtils.scrollToRow(getTableKupSchlaege(), index);
                                getTableKupSchlaege().requestFocus();
                                getTableKupSchlaege().setColumnSelectionInterval(Col.SCHLAGNUMMER.getIndex(),
                                        Col.SCHLAGNUMMER.getIndex());

                            }

                        }
                    } else
                    {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                "Es sind keine Schl\u00e4ge vorhanden, die Suche\n" + "kann nicht verwendet werden!",
                                "Schlag", JOptionPane.INFORMATION_MESSAGE, null);
                    }
                }
            };
        }
        return _actionSearch;
    }

    /**
     * Fuegt die entsprechenden Restriktionen zur GUI
     */
    private void setRestrictions()
    {
    }

    private final void createListeners()
    {
        getGui().getTable().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {

                int col = KupDPController.this.getGui().getTable().getSelectedColumn();
                int row = KupDPController.this.getGui().getTable().getSelectedRow();
                // col is -1 when no cell is selected, and valueOfIndex has no Col for it. Only
                // double clicks act.
                if ((col != -1) && (e.getClickCount() == 2))
                {
                    switch (Col.valueOfIndex(col))
                    {
                        case ICONDELETE:
                            deleteEntry(row);
                            break;
                        case ICONOKNICHTOK:

                            // Wenn der Error geholt wird, das andere Fenster
                            // oeffnen
                            // etc.. Vorbereitung fuer
                            // Sammelantrag-Warnungen!!
                            ArrayList<AbstractValidator.ValidationMessage> validationResult = new ArrayList<AbstractValidator.ValidationMessage>(
                                    _kupTableModel.validate(row));
                            // The message window opens only when validating the row returned at
                            // least one message.
                            if (validationResult.size() > 0)
                            {
                                CommonUtils.openMeldungsfenster(new ArrayList<AbstractValidator.ValidationMessage>(validationResult),
                                        false, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_SA.getText(), false);
                            }
                            break;
                        default:
                    }
                }
            }
        });

        this.getGui().getTable().addMouseMotionListener(new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent e)
            {
                KupDPController.this.getGui().getTable().setToolTipText(null);
                // The tooltip is cleared first, so only the status column shows one.
                Point p = e.getPoint();
                int colIndex = KupDPController.this.getGui().getTable().columnAtPoint(p);
                switch (Col.valueOfIndex(colIndex))
                {
                    case ICONOKNICHTOK:
                        KupDPController.this.getGui().getTable()
                                .setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Diese Methode loescht eine Zeile von der Tabelle
     * 
     * @param rowToDelete die zu loeschende Zeile
     */
    void deleteEntry(int rowToDelete)
    {
        // A negative row means nothing is selected. Deletion still needs a Yes in the confirm
        // dialog.
        if (rowToDelete >= 0)
        {
            int choice = JOptionPane.showConfirmDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    "M\u00f6chten Sie den Eintrag l\u00f6schen?",
                    "Eintrag l\u00f6schen", JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION)
                getKupTableModel().remove(rowToDelete);
        }
    }

    /**
     * Bindet das Kontexthilfe-Thema an Fensterelemente.
     */
    private void bindContextHelp()
    {
        JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE01_VOLLMACHT_VOLLMACHTERTEILTSET.getText());
    }

    /**
     * Diese Methode fuellt die erhaltenen Daten die GUI
     */
    @Override
    public void putDataToGui(final AntragsdatenAndiGui data)
    {
        // Eintragen der KUP-Schlaege in die GUI
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {

                // If any level down to the KupSchlag list is null or empty, the table starts with
                // a fresh empty list.
                WeitereDaten weitereDaten = data.getWeitereDaten();

                List<KupSchlag> listSchlaege = new ArrayList<KupSchlag>();
                if (weitereDaten != null)
                {
                    Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
                    if ((zusatzantraege != null) && (zusatzantraege.getKupSchlaege() != null)
                            && (zusatzantraege.getKupSchlaege().getKupSchlag() != null)
                            && (zusatzantraege.getKupSchlaege().getKupSchlag().size() > 0))
                        listSchlaege = zusatzantraege.getKupSchlaege().getKupSchlag();
                }

                // Table Model, holt die KUP-Schlaege und stellt diese am Panel
                // dar.
                setKupTableModel(new KupTableModel(listSchlaege));
                getKupTableModel().setTable(getTableKupSchlaege());
                KupDPController.this.getGui().getTable().setModel(getKupTableModel());
                // setModel can rebuild the columns, so the delete renderer and the column widths
                // are applied again after each new model.
                modifyGrid();
                layoutGrid();
            }
        });

    }

    /**
     * Diese Methode holt sich die Icons, welche das Model laedt, und stellt
     * diese entsprechend dar
     * 
     */
    void modifyGrid()
    {
        TableColumn editCol = getGui().getTable().getColumnModel().getColumn(Col.ICONDELETE.getIndex());
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        // Every delete cell shows the same icon and tooltip; the delete itself is started by a
        // double click in createListeners.
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setToolTipText("Zeile l\u00f6schen mit Doppelklick");
        renderer.setIcon(getIconDelete());
        renderer.setEnabled(true);
        editCol.setCellRenderer(new HelpContextTableCellRendererDelegat(renderer));
    }

    /**
     * Diese Methode formatiert die Tabelle
     */
    void layoutGrid()
    {
        for (int i = 0; i < getGui().getTable().getColumnModel().getColumnCount(); i++)
        {
            TableColumn column = getGui().getTable().getColumnModel().getColumn(i);
            // Widths are in pixels. The status column has a fixed width of 25, and the data
            // columns prefer 200.
            switch (Col.valueOfIndex(i))
            {
                case ICONDELETE:
                    column.setMinWidth(60);
                    column.setPreferredWidth(60);
                    break;
                case ICONOKNICHTOK:
                    column.setMinWidth(25);
                    column.setMaxWidth(25);
                    break;
                case SCHLAGNUMMER:
                case JAHR_ANLAGE:
                case JAHR_ERNTE:
                case KEINE_ERNTE:
                    column.setMinWidth(200);
                    column.setPreferredWidth(200);
                    break;
                default:
            }
        }
    }

    /**
     * Diese Methode wird beim Speichern aufgerufen. Sie setzt alle Daten in die
     * Anwedungsdaten
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data)
    {
        // Getting the current application data
        WeitereDaten weitereDaten = data.getWeitereDaten();
        // Nothing is written when WeitereDaten or Zusatzantraege is missing; only a missing
        // KupSchlaege container is created. getKupTableModel must be set (putDataToGui or
        // clearTable) before this runs.
        if (weitereDaten != null)
        {

            Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
            if (zusatzantraege != null)
            {
                KupSchlaege kupSchlaege = zusatzantraege.getKupSchlaege();
                if (kupSchlaege == null)
                {
                    zusatzantraege.setKupSchlaege(new KupSchlaege());
                }

                // Alle KUP-Schlaege von der GUI holen
                List<KupSchlag> aktDatenAusDerGui = getKupTableModel().getKupSchlaege();

                // lmv and aktDatenLautModell are the stored list itself. So removeAll empties that
                // list, and the table's rows are then appended in table order.
                List<KupSchlag> aktDatenLautModell = zusatzantraege.getKupSchlaege().getKupSchlag();

                // CHECKSTYLE IGNORE NEXT FOR 2 LINES
                List<KupSchlag> lmv = zusatzantraege.getKupSchlaege().getKupSchlag();
                if (!lmv.isEmpty())
                {
                    zusatzantraege.getKupSchlaege().getKupSchlag().removeAll(aktDatenLautModell);
                    zusatzantraege.getKupSchlaege().getKupSchlag().addAll(aktDatenAusDerGui);
                } else
                    zusatzantraege.getKupSchlaege().getKupSchlag().addAll(aktDatenAusDerGui);
            }
        }

        return data;
    }

    /**
     * Komponenten der GUI werden bereinigt
     */
    @Override
    public void clearGui()
    {
        clearTable();
    }

    /**
     * Bereinigt die Tabelle bzw. initialisiert diese
     */
    public static void clearTable()
    {
        // An existing model is emptied in place. Otherwise a new empty model is attached, which
        // needs the table set in initialize.
        if (getKupTableModel() != null)
        {
            getKupTableModel().clear();
        } else
        {
            // Tabellen-Model wird gesetzt
            setKupTableModel(new KupTableModel(new ArrayList<KupSchlag>()));
            getKupTableModel().setTable(getTableKupSchlaege());

            // Tabelle holen
            getTableKupSchlaege().setModel(getKupTableModel());
        }
    }

    /**
     * Bereinigt die Tabelle von alten Inhalten bzw. initialisiert diese neu.
     */
    public static void resetTableEntries()
    {
        if (getKupTableModel() != null)
        {

            // Die Liste ausmisten, aber die Eintraege vorher besorgen
            List<KupSchlag> listKupSchlaege = getKupTableModel().getData();

            // Eintraege holen
            List<KupSchlag> listKupSchlaegeToDelete = new ArrayList<KupSchlag>();
            // The entries are copied first, so the loop does not run over the list being changed.
            // Removing the copy empties the model's list.
            for (KupSchlag kupSchlagInList : listKupSchlaege)
            {
                listKupSchlaegeToDelete.add(kupSchlagInList);
            }

            if (listKupSchlaegeToDelete.size() > 0)
                listKupSchlaege.removeAll(listKupSchlaegeToDelete);
            // The table is told about the change, since the list was edited directly and not
            // through the model.
            getKupTableModel().fireTableDataChanged();
        } else
        {
            // Tabellen-Model wird gesetzt
            setKupTableModel(new KupTableModel(new ArrayList<KupSchlag>()));
            getKupTableModel().setTable(getTableKupSchlaege());
            // Tabelle holen
            getTableKupSchlaege().setModel(getKupTableModel());
        }
    }

    /**
     * Enum fuer die alle Spalten
     */
    public static enum Col
    {
        /**
         * Indices are the table column positions used by the switches in this class.
         */
        ICONOKNICHTOK(0), SCHLAGNUMMER(1), JAHR_ANLAGE(2), JAHR_ERNTE(3), KEINE_ERNTE(4), ICONDELETE(5);

        private int _index;

        /**
         * Constructor
         * @param spalte des Eintrags
         */
        Col(int spalte)
        {
            this._index = spalte;
        }

        /**
         * Get the index of the table
         * @return the index
         */
        public int getIndex()
        {
            return this._index;
        }

        /**
         * Get the Col-enum of its index number
         * @param index the index number
         * @return the column-enum of its index
         */
        public static Col valueOfIndex(int index)
        {
            for (Col col : values())
            {
                if (col.getIndex() == index)
                {
                    return col;
                }
            }
            // null for an index with no column, such as -1.
            return null;
        }
    }

    /**
     * This enumeration defines the states of the kup-table.
     */
    public static enum KupIconState
    {
        // CHECKSTYLE IGNORE RedundantModifier FOR NEXT 3 LINES
        ICON_OK("Ok"),
        ICON_WARNING("Warnungen"),
        ICON_ERROR("Fehler");

        /**
         * The translated String
         */
        private final String _bezeichner;

        /**
         * The constructor
         * @param bezeichner
         */
        KupIconState(String bezeichner)
        {
            this._bezeichner = bezeichner;
        }
        
        /**
         * Get the literal.
         * 
         * @return final String
         */
        public String getBezeichner()
        {
          return _bezeichner;
        }
    }

    /**
     * Feld-Status fuer die Icons in der Tabelle holen
     * 
     * @param errorList die Fehlerliste
     * @return ermmittelt das richtige Status-Icon
     */
    public static KupIconState getIconForState(ArrayList<AbstractValidator.ValidationMessage> errorList)
    {
        // Initial ist das Icon immer noch ok
        KupIconState icon = KupIconState.ICON_OK;

        // Error beats warning beats ok. For example, warning, error, warning gives ICON_ERROR; an
        // empty list gives ICON_OK.
        for (AbstractValidator.ValidationMessage errorMessage : errorList)
        {
            if (errorMessage.isError())
            {
                icon = KupIconState.ICON_ERROR;
            } else if (icon != KupIconState.ICON_ERROR)
            {
                // Ein Fehler wird nicht durch eine Warnung ueberschrieben
                icon = KupIconState.ICON_WARNING;
            }
        }
        return icon;
    }

    /**
     * Gibt das icon fuer Ok zurueck
     * 
     * @return icon fuer ok
     */
    public static ImageIconScalable getIconOk()
    {
        return _iconOk;
    }

    /**
     * Gibt das icon fuer Fehler zurueck
     * 
     * @return icon fuer Fehler
     */
    public static ImageIconScalable getIconError()
    {
        return _iconError;
    }

    /**
     * Gibt das icon fuer warnung zurueck
     * 
     * @return icon fuer warnung
     */
    public static ImageIconScalable getIconWarning()
    {
        return _iconWarning;
    }

    /**
     * Gibt das icon fuer delete zurueck
     * 
     * @return icon fuer delete
     */
    public static ImageIconScalable getIconDelete()
    {
        return _iconDelete;
    }

    /**
     * Setter fuer das iconOk
     * 
     * @param iconOk das lokale iconOk
     */
    public void setIconOk(ImageIconScalable iconOk)
    {
        this._iconOk = iconOk;
    }

    /**
     * Setter fuer das iconError
     * 
     * @param iconError das lokale iconError
     */
    public void setIconError(ImageIconScalable iconError)
    {
        this._iconError = iconError;
    }

    /**
     * Setter fuer das iconWarning
     * 
     * @param iconWarning das lokale iconWarning
     */
    public void setIconWarning(ImageIconScalable iconWarning)
    {
        this._iconWarning = iconWarning;
    }

    /**
     * Setter fuer das iconDelete
     * 
     * @param iconDelete das lokale iconDelete
     */
    public void setIconDelete(ImageIconScalable iconDelete)
    {
        this._iconDelete = iconDelete;
    }

    /**
     * Getter fuer das KupTableModel
     * 
     * @return kupTableModel
     */
    protected static KupTableModel getKupTableModel()
    {
        return _kupTableModel;
    }

    /**
     * Setter fuer das KupTableModel
     * 
     * @param kupTableModel das neue kupTableModel
     */
    protected static void setKupTableModel(KupTableModel kupTableModel)
    {
        _kupTableModel = kupTableModel;
    }

    /**
     * Getter fuer das KupSchlaege
     * 
     * @return kupSchlaege
     */
    protected static JTable getTableKupSchlaege()
    {
        return _tableKupSchlaege;
    }

    /**
     * Setter fuer das KupSchlaege
     * 
     * @param kupSchlaege das neue kupSchlaege
     */
    protected static void setTableKupSchlaege(JTable kupSchlaege)
    {
        _tableKupSchlaege = kupSchlaege;
    }
}
