/*
 * Drives the Swing table of members (Beteiligter entries) on the first application page.
 * putDataToGui loads the members of the AkteurSla into a new MitgliederTableModel on the event
 * thread, then sets renderers, editors and column widths; readDataFromGui writes the model's list
 * back into the AkteurSla. The table, its model, the add action and the status icons live in
 * static fields, so the static getActionAdd and clearTable work on whatever table and model the
 * latest initialize and putDataToGui installed. initialize has to run first, because it stores the
 * table, loads the icons the delete renderer reads and attaches the double-click and tooltip
 * listeners.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.BoundsPopupMenuListener;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.comparatoren.NationComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteValidatorGbrMitglied;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Controller for one MitgliederEditor; putDataToGui, readDataFromGui and clearGui are the hooks
 * through which data enters and leaves the table, and all column access goes through the Col
 * indices.
 */
public class MitgliederDPController extends GuiControllerWithRestrictionSupport<MitgliederEditor>
{
    /**
     * Maps each table column to its view index; listeners, modifyGrid and layoutGrid all look
     * columns up by these numbers, so changing a number moves the renderer, editor or width to a
     * different column.
     */
    public static enum Col
    {
        ICONOKNICHTOK(0), NAME(1), VORNAME(2), ORTSTEIL(3), STRASSE(4), HAUSNUMMER(5), ZUSATZ(6), NATION(7), PLZ(8), ORT(9), EDIT(10), GEBURTSDATUM(
                11), GEBURTSORT(12), MITGLIED_STATUS(13), ICONDELETE(14);

        private int _index;

        Col(final int spalte)
        {
            _index = spalte;
        }

        public int getIndex()
        {
            return _index;
        }

        /**
         * Linear scan over all constants; returns null when no constant carries the index, for
         * example -1 or 15.
         */
        public static Col valueOfIndex(final int index)
        {
            final Col[] cols = values();

            for (final Col col : cols)
            {
                if (col.getIndex() == index)
                {
                    return col;
                }
            }

            return null;
        }
    }

    /**
     * Shared by the instance methods, the static add action and clearTable; replaced by a fresh
     * model on every putDataToGui and created empty by clearTable when still null.
     */
    protected static MitgliederTableModel _mitgliederTableModel;

    /**
     * Set in initialize; the static members reach the table only through this field, so they need
     * initialize to have run.
     */
    protected static JTable _tableMitglieder;

    // Für die Gültigkeit muss der Werte manuell gesetzt werden, weil boolean "true und "false" nicht sprechen.
    protected final String[] _valuesGueltigkeit = new String[] { "", "gültig", "ungültig" };

    /**
     * Created on the first modifyGueltigkeit call and reused afterwards; whether it is still null
     * decides whether the key listener gets attached.
     */
    protected ComboCellEditor _gueltigkeitEditor;
    protected MitgliederEditor.GueltigkeitRenderer _gueltigkeitRenderer;
    protected ComboCellEditor _nationEditor;
    protected ComboBoxCellRenderer _nationRenderer;

    /**
     * Built lazily by getActionAdd and then shared by every caller.
     */
    private static AbstractAction _actionAdd;

    /**
     * Null until initialize has loaded it; modifyGrid reads the delete icon through the static
     * getter.
     */
    protected static ImageIconScalable _iconOk;
    protected static ImageIconScalable _iconError;
    protected static ImageIconScalable _iconWarning;
    protected static ImageIconScalable _iconDelete;

    /**
     * Three severity levels for a row's validation result, each with a display label.
     */
    public enum MitgliedIconState
    {
        ICON_OK("Ok"), ICON_WARNING("Warnungen"), ICON_ERROR("Fehler");

        private final String _bezeichner;

        private MitgliedIconState(String bezeichner)
        {
            _bezeichner = bezeichner;
        }

        public String getBezeichner()
        {
            return _bezeichner;
        }
    }

    /**
     * Ermittelt den Icon-Status der Validationsmeldungen.
     * @param messageList
     * @return MitgliederDPController.MitgliedIconState
     */
    public static MitgliedIconState getIconForState(ArrayList<AbstractValidator.ValidationMessage> messageList)
    {
        // Starts at OK. An error message sets ERROR, which later messages cannot lower; a
        // non-error message turns OK into WARNING. Example: warning, error, warning gives WARNING,
        // then ERROR, then stays ERROR. An empty list stays OK.
        MitgliedIconState icon = MitgliedIconState.ICON_OK;
        for (AbstractValidator.ValidationMessage errorMessage : messageList)
        {
            if (errorMessage.isError())
            {
                icon = MitgliedIconState.ICON_ERROR;
                // Skips the warning branch so an error is never overwritten in the same pass.
                continue;
            }
            // Keeps an earlier error from being downgraded by a later warning.
            if (icon != MitgliedIconState.ICON_ERROR)
            {
                icon = MitgliedIconState.ICON_WARNING;
            }
        }

        return icon;
    }

    public MitgliederDPController(MitgliederEditor gui)
    {
        super(gui);
    }

    @Override
    public void initialize()
    {
        // Order matters: the table is stored before the listeners are added, and the icons are
        // loaded before putDataToGui calls modifyGrid, which reads the delete icon.
        super.initialize();

        setTableMitglieder(getGui().getTable());

        final ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame()
                .getScaledTextPane();

        // When the help pane scrolls, the table is invalidated and repainted so its help-context
        // renderers redraw. The listener is an inner class of ScaledTextPane, so Java needs an
        // outer instance, which is why a new pane is created here.
        scaledTextPane.addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener()
        {

            @Override
            public void helpContextScrolled()
            {
                getGui().getTable().invalidate();
                getGui().getTable().repaint();
            }
        });

        // Stores the icons in the static fields through the instance setters, so every controller
        // instance sees the icons loaded last.
        setIconOk(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
        setIconError(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
        setIconWarning(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
        setIconDelete(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath()));

        bindContextHelp();
        // Installs the default renderers with help context; the column-specific renderers come
        // later from modifyGrid in putDataToGui.
        TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());

        setRestrictions();
        createListeners();
    }

    /**
     * Returns one lazily created action; it does nothing until putDataToGui or clearTable has
     * supplied a model.
     */
    public static Action getActionAdd()
    {
        if (_actionAdd == null)
        {
            _actionAdd = new AbstractAction("neues Mitglied")
            {

                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    if (MitgliederDPController.getMitgliederTableModel() != null)
                    {
                        // A member added by hand is marked as not existing, valid and with change
                        // flag N; because it is not existing, the delete double-click later
                        // removes it without the info dialog.
                        final Beteiligter gbrMitglied = new Beteiligter();
                        gbrMitglied.setMitgliedBestehend(Boolean.FALSE);
                        gbrMitglied.setMitgliedGueltigkeit(Boolean.TRUE);
                        gbrMitglied.setAenderungsKz(AenderungsKz.N);
                        MitgliederDPController.getMitgliederTableModel().add(gbrMitglied);
                        // Fires the change before looking up the row, so the view already contains
                        // the new row that is then selected.
                        MitgliederDPController.getMitgliederTableModel().fireTableDataChanged();

                        // Finds the new row through the model, then selects it, scrolls to it,
                        // focuses the table and selects the NAME column so input starts in the
                        // name cell.
                        final int index = MitgliederDPController.getMitgliederTableModel()
                                .getFirstRowIndexByMitglied(gbrMitglied);
                        MitgliederDPController.getTableMitglieder().setRowSelectionInterval(index, index);
                        TableUtils.scrollToRow(MitgliederDPController.getTableMitglieder(), index);
                        MitgliederDPController.getTableMitglieder().requestFocus();
                        MitgliederDPController.getTableMitglieder()
                                .setColumnSelectionInterval(Col.NAME.getIndex(), Col.NAME.getIndex());
                    }
                }
            };
        }
        return _actionAdd;
    }

    private void setRestrictions()
    {
    }

    private final void createListeners()
    {
        // Acts on the selected cell, not the clicked point, and only on a double-click.
        getGui().getTable().addMouseListener(new MouseAdapter()
        {
            // Einige Funktionen sind nur beim Doppelklick verfügbar
            @Override
            public void mouseClicked(final MouseEvent e)
            {
                final int col = getGui().getTable().getSelectedColumn();
                final int row = getGui().getTable().getSelectedRow();

                // col is -1 when no cell is selected, which skips the switch.
                if ((col != -1) && (e.getClickCount() == 2))
                {
                    switch (Col.valueOfIndex(col))
                    {
                    case ICONDELETE:
                        // The flag may be null; only an explicit true blocks deletion with an info
                        // dialog, while null or false goes on to the confirmation in deleteEntry.
                        final Boolean isBestehend = _mitgliederTableModel.isMitgliedBestehend(row);
                        if (isBestehend != null && isBestehend)
                        {
                            JOptionPane
                                    .showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                            TexteValidatorGbrMitglied.BESTEHEND_LOESCHEN.getText(),
                                            "Mitglied löschen", JOptionPane.INFORMATION_MESSAGE);
                        }
                        else
                        {
                            deleteEntry(row);
                        }
                        break;
                    case ICONOKNICHTOK:
                        // Copies the row's validation messages; the message window opens only when
                        // at least one message exists.
                        final ArrayList<AbstractValidator.ValidationMessage> validationResult = new ArrayList<AbstractValidator.ValidationMessage>(
                                _mitgliederTableModel.validate(row));

                        if (validationResult.size() > 0)
                        {
                            CommonUtils.openMeldungsfenster(
                                    new ArrayList<AbstractValidator.ValidationMessage>(validationResult), false,
                                    TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_SA.getText(), false);
                        }
                        break;
                    default:
                        break;
                    }
                }
            }
        });

        // The tooltip is cleared on every move, so the status tooltip shows only while the pointer
        // is over the status column.
        getGui().getTable().addMouseMotionListener(new MouseMotionAdapter()
        {
            // Verschiedene Tooltipps
            @Override
            public void mouseMoved(final MouseEvent e)
            {
                getGui().getTable().setToolTipText(null);
                final Point p = e.getPoint();
                final int colIndex = getGui().getTable().columnAtPoint(p);
                switch (Col.valueOfIndex(colIndex))
                {
                case ICONOKNICHTOK:
                    getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
                    break;

                default:
                    break;
                }
            }

        });
    }

    /**
     * A negative row (nothing selected) is ignored. The row is removed only when the user answers
     * Yes; No or closing the dialog keeps it.
     */
    void deleteEntry(int rowToDelete)
    {
        if (rowToDelete >= 0)
        {
            int choice = JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    "Möchten Sie den Eintrag löschen?", "Mitglied löschen", JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION)
            {
                getMitgliederTableModel().remove(rowToDelete);
            }
        }
    }

    private void bindContextHelp()
    {
        JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE01_MITGLIEDER_UEBERSICHT.getText());
    }

    @Override
    public void putDataToGui(final AntragsdatenAndiGui data)
    {
        // Runs on the event thread, so putDataToGui returns before the table has changed.
        SwingUtilities.invokeLater(new Runnable()
        {
            // hier: TableModel (valueObject, valueJTable) zuweisen etc .. dieses Model enthält die logik (auch
            // editierbare?)
            @Override
            public void run()
            {
                // Members are taken only when both the akteur and its Rechtsform are present;
                // otherwise the table gets an empty list.
                final AkteurSla akteur = data.getAkteurSla();

                List<Beteiligter> listMitglieder = new ArrayList<Beteiligter>();
                if (akteur != null)
                {
                    Rechtsform rechtsform = akteur.getRechtsform();
                    if (rechtsform != null)
                    {
                        listMitglieder = akteur.getBeteiligter();
                    }
                }

                // fehlende Werte für mitgliedBestehend werden auf true gesetzt
                for (Beteiligter beteiligter : listMitglieder)
                {
                    // Entries loaded without the flag count as existing, so the delete icon
                    // refuses to remove them.
                    if (beteiligter.getMitgliedBestehend() == null)
                    {
                        beteiligter.setMitgliedBestehend(true);
                    }
                }

                // Each load builds a new model; the table reference is handed to it before it
                // becomes the table's model.
                _mitgliederTableModel = new MitgliederTableModel(listMitglieder);

                _mitgliederTableModel.setTable(getTableMitglieder());
                getGui().getTable().setModel(_mitgliederTableModel);

                // Called after setModel because, with the JTable default
                // autoCreateColumnsFromModel, setModel rebuilds the columns and discards earlier
                // renderers, editors and widths.
                modifyGrid();

                layoutGrid();

            }
        });
    }

    @Override
    public void clearGui()
    {
        clearTable();
    }

    /**
     * Empties an existing model, or creates an empty one when none exists, so the table has a
     * model afterwards; the else branch needs the table stored by initialize.
     */
    public static void clearTable()
    {
        if (_mitgliederTableModel != null)
        {
            _mitgliederTableModel.clear();
        }
        else
        {
            _mitgliederTableModel = new MitgliederTableModel(new ArrayList<Beteiligter>());
            _mitgliederTableModel.setTable(getTableMitglieder());
            getTableMitglieder().setModel(_mitgliederTableModel);
        }
    }

    /*
     * Hier bekommt die Grafische Tabelle ihre besonderen Eigenschaften.. Renderer (die zB aktiv ausgewählte Celle
     * erkennen) und Editoren (die zB ermöglichen, aus einer vorgegebenen Liste (JCombobox) mit den gültigen Nationen
     * auszuwählen statt freier Texteingabe, mit der keine Datenkonsistenz gesichert wäre) werden gesetzt
     */
    void modifyGrid()
    {
        /* Edit */
        final TableColumn editCol = getGui().getTable().getColumnModel()
                .getColumn(Col.ICONDELETE.getIndex());

        // The delete column shows a centred delete icon with a double-click tooltip, wrapped in
        // the help-context delegate like the other renderers.
        final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

        renderer.setHorizontalAlignment(SwingConstants.CENTER);

        renderer.setToolTipText("Zeile löschen mit Doppelklick");
        renderer.setIcon(getIconDelete());
        renderer.setEnabled(true);
        editCol.setCellRenderer(new HelpContextTableCellRendererDelegat(renderer));

        /* Nation */
        modifyColNation();
        /* Gültigkeit */
        modifyGueltigkeit();
    }

    /**
     * Each call builds a new combo box and editor; nothing is shared between calls.
     */
    private static ComboCellEditor getCellEditorNation()
    {
        final JComboBox<?> nationEditor = new JComboBox<Object>();
        return new ComboCellEditor(nationEditor);
    }

    private static JComboBox<?> getComboboxNation(final ComboCellEditor cellEditor)
    {
        return cellEditor.getComboBox();
    }

    private void modifyColNation()
    {

        final ComboCellEditor comboCellEditor = getCellEditorNation();
        final JComboBox<?> cellEditor = getComboboxNation(comboCellEditor);

        // The cast relies on the combo's editor component being a text component, which the Swing
        // default editor, a JTextField, is; it is used to focus the text when editing starts.
        final JTextComponent editorText = (JTextComponent) cellEditor.getEditor().getEditorComponent();

        /* Editor */
        cellEditor.setModel(createCboModelNation());

        /* Renderer */
        final TableColumn nationColumn = getGui().getTable().getColumnModel()
                .getColumn(Col.NATION.getIndex());

        // The renderer accepts null, NationEnum and String values; any other type ends in an
        // IllegalStateException.
        nationColumn.setCellEditor(comboCellEditor);
        nationColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer())
        {
            @Override
            public Component getTableCellRendererComponent(final JTable table, final Object value,
                    final boolean isSelected, final boolean hasFocus, final int row, final int column)
            {
                if (value == null)
                {
                    // When the focused cell is rendered, editing starts in the selected row and
                    // the popup opens only if the combo is showing, so moving focus into the cell
                    // opens the list at once.
                    if (hasFocus)
                    {
                        table.editCellAt(table.getSelectedRow(), column);
                        editorText.requestFocus();
                        cellEditor.setPopupVisible(cellEditor.isShowing());
                    }
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }

                if (value instanceof NationEnum)
                {
                    if (hasFocus)
                    {
                        table.editCellAt(table.getSelectedRow(), column);
                        editorText.requestFocus();
                        cellEditor.setPopupVisible(cellEditor.isShowing());
                    }
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
                if (value instanceof String)
                {
                    if (hasFocus)
                    {
                        table.editCellAt(table.getSelectedRow(), column);
                        editorText.requestFocus();
                        cellEditor.setPopupVisible(cellEditor.isShowing());
                    }
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }

                throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: "
                        + (value.getClass().getSimpleName()));
            }
        });

        /* PopupListener und KeyBinding um PopupBox automatisch zu öffnen */
        final BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        // Listener for popup events on the nation combo.
        cellEditor.addPopupMenuListener(listener);

        cellEditor.addKeyListener(new KeyAdapter()
        {
            // Enter schließt das Popup, jede andere Taste öffnet es
            @Override
            public void keyReleased(final KeyEvent e)
            {
                // Enter closes the popup and moves focus on; any other released key opens it.
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    cellEditor.hidePopup();
                    cellEditor.transferFocus();
                }
                else
                {
                    cellEditor.showPopup();
                }
            }
        });
    }

    /**
     * The first entry is "(keine Auswahl)", then every NationEnum sorted by NationComparator, each
     * shown as the first two characters of its fach code, " - " and its long name. The model holds
     * these strings, not enum values, which is why the renderer also accepts String. Each fach
     * code needs at least two characters for the substring call.
     */
    private static ComboBoxModel createCboModelNation()
    {
        /* Immer zuerst Eintrag ohne Auswahl */
        final List<NationEnum> sortedList = new ArrayList<NationEnum>();
        final List<String> sortedList2show = new ArrayList<String>();

        for (final NationEnum inList : NationEnum.values())
        {
            sortedList.add(inList);
        }

        Collections.sort(sortedList, new NationComparator());

        sortedList2show.add("(keine Auswahl)");
        for (final NationEnum list2show : sortedList)
        {
            sortedList2show.add(list2show.getFachCode().substring(0, 2) + " - " + list2show.getBezeichnungLang());
        }

        return new DefaultComboBoxModel<>(sortedList2show.toArray());
    }

    private void modifyGueltigkeit()
    {
        final TableColumn vollmachtColumn = (getGui().getTable().getColumnModel()
                .getColumn(Col.MITGLIED_STATUS.getIndex()));

        // The first call creates the editor; later calls, one per putDataToGui, reuse it and only
        // refresh its model and renderer.
        final boolean editorNeu = _gueltigkeitEditor == null;
        if (editorNeu)
        {
            final JComboBox<String> editor = new JComboBox<String>();
            _gueltigkeitEditor = new ComboCellEditor(editor);
        }

        _gueltigkeitEditor.getComboBox().setModel(createGueltigkeitCboModel(_valuesGueltigkeit));
        // A fresh renderer on each call, built from the editor's inner class and the same value
        // array as the combo model.
        _gueltigkeitRenderer = (getGui().new GueltigkeitRenderer(_valuesGueltigkeit));

        vollmachtColumn.setCellEditor(_gueltigkeitEditor);
        _gueltigkeitRenderer.setEditable(true);

        vollmachtColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(_gueltigkeitRenderer)
        {

            @Override
            public Component getTableCellRendererComponent(final JTable table, final Object value,
                    final boolean isSelected, final boolean hasFocus, final int row, final int column)
            {
                // null is drawn as the empty string, which matches the first entry of
                // _valuesGueltigkeit. A focused null cell also starts editing and opens the popup;
                // a focused String cell only starts editing.
                if (value == null)
                {
                    if (hasFocus)
                    {
                        table.editCellAt(table.getSelectedRow(), column);
                        _gueltigkeitRenderer.requestFocus();
                        _gueltigkeitEditor.getComboBox().setPopupVisible(_gueltigkeitEditor.getComboBox().isShowing());
                    }
                    return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row,
                            column);
                }
                if (value instanceof String)
                {
                    if (hasFocus)
                    {
                        table.editCellAt(table.getSelectedRow(), column);
                        _gueltigkeitRenderer.requestFocus();
                    }
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
                // Any value that is neither null nor String ends here.
                throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: "
                        + (value.getClass().getSimpleName()));
            }
        });

        // Attached only when the editor was newly created, so repeated putDataToGui calls do not
        // stack listeners on the reused combo.
        if (editorNeu)
        _gueltigkeitEditor.getComboBox().addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(final KeyEvent e)
            {
                // Enter closes the popup and moves focus on; any other released key opens it.
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    _gueltigkeitEditor.getComboBox().hidePopup();
                    _gueltigkeitEditor.getComboBox().transferFocus();
                }
                else
                {
                    _gueltigkeitEditor.getComboBox().showPopup();
                }
            }
        });

    }

    /**
     * Wraps the given array directly as the combo's entries, in the same order.
     */
    private static DefaultComboBoxModel createGueltigkeitCboModel(final String[] gueltigkeiten)
    {
        return new DefaultComboBoxModel<>(gueltigkeiten);
    }

    /**
     * Walks every column of the column model. Setting min and max to the same value fixes the
     * status, edit, delete, icon and birth date columns; the text columns only get a minimum and
     * preferred width and can grow. All fifteen Col constants are covered.
     */
    void layoutGrid()
    {
        for (int i = 0; i < getGui().getTable().getColumnModel().getColumnCount(); i++)
        {
            final TableColumn column = getGui().getTable().getColumnModel().getColumn(i);

            switch (Col.valueOfIndex(i))
            {
            case MITGLIED_STATUS:
            case EDIT:
                // Min equal to max pins these columns at exactly 90 pixels.
                column.setMinWidth(90);
                column.setMaxWidth(90);
                break;
            case ICONDELETE:
                column.setMinWidth(60);
                column.setMaxWidth(60);
                break;
            case ICONOKNICHTOK:
                column.setMinWidth(25);
                column.setMaxWidth(25);
                break;
            case GEBURTSDATUM:
                column.setMinWidth(100);
                column.setMaxWidth(100);
                break;
            case NATION:
            case HAUSNUMMER:
            case PLZ:
            case ZUSATZ:
                column.setPreferredWidth(60);
                column.setMinWidth(60);
                break;
            case NAME:
            case VORNAME:
                column.setMinWidth(110);
                column.setPreferredWidth(110);
                break;
            case GEBURTSORT:
            case ORT:
            case ORTSTEIL:
            case STRASSE:
                column.setMinWidth(140);
                column.setPreferredWidth(140);
                break;
            }
        }
    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data)
    {
        // Needs a non-null akteur and a model, so putDataToGui or clearTable must have run.
        final AkteurSla akteur = data.getAkteurSla();

        final List<Beteiligter> aktListGui = getMitgliederTableModel().getBeteiligte();
        final List<Beteiligter> aktListData = akteur.getBeteiligter();

        List<Beteiligter> lmv = akteur.getBeteiligter();

        // A non-empty akteur list has removeAll applied with the list taken from the same getter,
        // then the model's entries are appended; an empty list just gets them appended. Both
        // branches end with addAll of the model's entries.
        if (lmv.isEmpty() == false)
        {
            akteur.getBeteiligter().removeAll(aktListData);
            akteur.getBeteiligter().addAll(aktListGui);
        }
        else
        {
            akteur.getBeteiligter().addAll(aktListGui);
        }

        return data;
    }

    /**
     * Null until initialize has run.
     */
    public static ImageIconScalable getIconOk()
    {
        return _iconOk;
    }

    public static ImageIconScalable getIconError()
    {
        return _iconError;
    }

    public static ImageIconScalable getIconWarning()
    {
        return _iconWarning;
    }

    public static ImageIconScalable getIconDelete()
    {
        return _iconDelete;
    }

    /**
     * Instance setter that writes a static field, so the value is shared by all instances.
     */
    public void setIconOk(ImageIconScalable iconOk)
    {
        _iconOk = iconOk;
    }

    public void setIconError(ImageIconScalable iconError)
    {
        _iconError = iconError;
    }

    public void setIconWarning(ImageIconScalable iconWarning)
    {
        _iconWarning = iconWarning;
    }

    public void setIconDelete(ImageIconScalable iconDelete)
    {
        _iconDelete = iconDelete;
    }

    /**
     * Null until initialize has stored the editor's table.
     */
    protected static JTable getTableMitglieder()
    {
        return _tableMitglieder;
    }

    protected static void setTableMitglieder(JTable tableMitglieder)
    {
        _tableMitglieder = tableMitglieder;
    }

    /**
     * Null until putDataToGui, clearTable or the setter has supplied a model.
     */
    public static MitgliederTableModel getMitgliederTableModel()
    {
        return _mitgliederTableModel;
    }

    /**
     * Replaces the shared model without attaching it to the table; unlike putDataToGui, it neither
     * calls setModel nor reconfigures the columns.
     */
    public static void setMitgliederTableModel(MitgliederTableModel _mitgliederTableModel)
    {
        MitgliederDPController._mitgliederTableModel = _mitgliederTableModel;
    }
}
