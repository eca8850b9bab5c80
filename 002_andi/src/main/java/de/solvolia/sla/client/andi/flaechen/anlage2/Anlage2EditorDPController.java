/*
 * Drives the Anlage 2 table, which shows one row per Teilschlag, and keeps it in step with the
 * Schlag data and with the AUM_SCHLAG graphics layer reached through KommunikationsSchnittstelle.
 * Loading goes putDataToGui → putDataToGuiInner: it turns every qualifying Schlag into Teilschlag
 * rows, adds one Förderart column per distinct measure and hands the list to the table model.
 * Toolbar actions, popup items and double-clicks add, split or remove Teilschlag rows, editing the
 * Schlag's own lists as well as the model. Graphics callbacks (geometryCreated, geometryDeleted,
 * geometryEdited, selectionChanged) feed object ids and selections back into the rows. initialize
 * must run first, because it installs the model, header, column editors, listeners and sorter that
 * everything else relies on.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftypSorte;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSchutzgebiet;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.FmStatus;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.BoundsPopupMenuListener;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.combobox.CompletionComboBox;
import de.solvolia.sla.client.andi.utils.comparatoren.SchutzgebietComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.Bodenart;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage2;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ParameterGFNAnpassungAussengrenze;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ParameterLETeilschlagAnpassungAussengrenze;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnValue;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.AUMSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.SchnittstellenToolListener;

import java.awt.Color;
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
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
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
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

public class Anlage2EditorDPController
    extends AnlagenBasisController<Anlage2Editor, Anlage2TableModel>
{
    /**
     * Shared instance returned by getInstance, built when the class loads with a null parent
     * controller and a null GUI; controllers made through the public constructor are separate
     * objects.
     */
    private static Anlage2EditorDPController _instance = new Anlage2EditorDPController(null, null);

    /**
     * Character typed while a combo-box column was selected. The key listener stores it, and the
     * focus listeners of the combo editors put it in as the first text of the edit, then reset it
     * to a space, which trims to empty and so is not used again.
     */
    protected Character _keyCharComboBox;

    // toolbarcommands (split-button)
    private AbstractAction _actionAddNeuerTeilschlag;

    private AbstractAction _actionAddNeueFart;

    private AbstractAction _actionRemove;

    private AbstractAction _actionTeilen;

    /**
     * Model index of the most recently selected row, written by setLastSelectedRowIndex; it keeps
     * its last value when the selection is cleared and is read by addFArt to restore the
     * selection.
     */
    private int _lastSelectedRowIndex;

    /**
     * Teilschlag whose geometry zoomSchlag last selected in the graphics. zoomSchlag does nothing
     * while the selected row still holds this object, so callers set it to null to force a fresh
     * zoom and selection.
     */
    Teilschlag _lastSelectedUmweltschlag = null;

    /**
     * Application data from the last putDataToGuiInner call; setObjektId walks its Schläge and
     * addFArt passes it to the dialog, so it is null until the first load.
     */
    AntragsdatenAndiGui _antragsdaten = null;

    /**
     * Single-shot timer started by a single click; when it fires after 300 ms it zooms unless a
     * double click came in first.
     */
    Timer _timer;

    /**
     * Set by a double click so the pending single-click timer consumes the flag instead of
     * zooming.
     */
    boolean _wasDoubleClick = false;

    /**
     * Row sorter currently attached to the table, or null when sorting is switched off in the
     * settings.
     */
    private TableRowSorter<TableModel> _sorterForTable;

    public Anlage2EditorDPController(final FlaechenApplicationMaster parentController,
        final Anlage2Editor gui)
    {

        // The model starts with an empty row list; putDataToGuiInner fills it later through
        // setData.
        super(parentController, gui, new Anlage2TableModel(new ArrayList<Teilschlag>()));

    }

    public static Anlage2EditorDPController getInstance()
    {
        return _instance;
    }

    /**
     * Zusätzliche Initialisierungen
     */
    @Override
    public void initialize()
    {

        // Base setup first; the steps below need the GUI and model wired by it.
        super.initialize();

        // Default renderers and help context are attached before the column-specific renderers set
        // in modifyGrid, which replace them for their columns.
        TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());

        // The model learns its table before the table gets the model.
        getTableModel().setTable(getGui().getTable());

        getGui().getTable().setModel(getTableModel());

        ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance()
            .getAppMainFrame().getScaledTextPane();

        // A fresh ScaledTextPane goes to the listener, while the listener itself is registered on
        // the main frame's pane.
        final ScaledTextPane pane = new ScaledTextPane();

        scaledTextPane.addHelpContextScrolledListener(new TableRepaintListener(this, pane));

        // modifyGrid and layoutGrid look up columns by Col index, so they must run after the model
        // has created the column model.
        modifyGrid();

        layoutGrid();

        // The header is replaced only after the columns are laid out, and it shares the table's
        // column model.
        modifyHeader();

        // Registers this controller for AUM_SCHLAG events, which arrive in geometryCreated,
        // geometryDeleted, geometryEdited and selectionChanged.
        getInstanceKS().addGrafikListener(LayerID.AUM_SCHLAG, this);

        createListeners();

        // The sorter is attached last, after the model and columns exist; addFoerderartToTable
        // calls it again for every new column.
        addSorterForTable();

    }

    /**
     * Span Header
     */
    private void modifyHeader()
    {

        // The custom header receives this controller.
        JTableHeader header = new Anlage2TableHeader(this);

        getGui().getTable().setTableHeader(header);

        // With auto resize off the fixed widths from layoutGrid and the 50 px Förderart columns
        // are kept instead of being stretched to the viewport.
        getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Binding the header to the table's own column model makes Förderart columns added later
        // show up in the header too.
        header.setColumnModel(getGui().getTable().getColumnModel());

        // Reordering is blocked because the listeners map the selected view column straight to a
        // Col entry by index, which holds only while view order equals model order.
        getGui().getTable().getTableHeader().setReorderingAllowed(false);

    }

    /**
     * Folgende Toolbar-Commands werden zurückgegeben:
     * <ul>
     * <li>Teilschlag hinzufügen</li>
     * <li>Teilschlag teilen (grafisch)</li>
     * <li>AUM-Maßnahme hinzufügen</li>
     * <li>Zeile löschen</li>
     * </ul>
     * {@inheritDoc}
     */
    @Override
    public List<Action> getActions()
    {
        // The tooltips are refreshed from the text enums on every call; the list is returned in
        // the fixed order add Teilschlag, split, add Förderart, remove row.
        final ArrayList<Action> actions = new ArrayList<Action>();

        getActionAddNeuerTeilschlag().putValue(Action.SHORT_DESCRIPTION, TexteAnlage2.ACTIONTEXTNEUERTEILSCHLAG.getText());
        getActionTeilen().putValue(Action.SHORT_DESCRIPTION, TexteAnlage2.ACTIONTEXTTEILEN.getText());
        getActionAddNeueFart().putValue(Action.SHORT_DESCRIPTION, TexteAnlage2.ACTIONTEXTNEUEFOERDERART.getText());
        getActionRemove().putValue(Action.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());

        actions.add(getActionAddNeuerTeilschlag());
        actions.add(getActionTeilen());
        actions.add(getActionAddNeueFart());
        actions.add(getActionRemove());

        return actions;
    }

    private Action getActionAddNeuerTeilschlag()
    {
        // Created on first use; later calls return the same object, so enabling it in
        // enableToolbarButtons affects the toolbar button built from it.
        if (_actionAddNeuerTeilschlag == null)
        {
            _actionAddNeuerTeilschlag = new AbstractAction(
                TexteAnlage2.ACTIONTEXTNEUERTEILSCHLAG.getText(),
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()))
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    addTeilschlag();
                }

            };
        }
        return _actionAddNeuerTeilschlag;
    }

    /**
     * Fügt einen neuen leeren Teilschlag in der Tabelle hinzu. Dieser hat dann zunächst keine Geometrie
     */
    public void addTeilschlag()
    {
        // The help ID is set before any check, so it is current even when a warning follows.
        ClientApplicationContext.instance().getHelpContext().setCurrentID(
            ContextHelpIDs.ANLAGE02_NEUER_TEILSCHLAG.getText());

        Teilschlag neuerVorbelegterTeilschlag;

        if (getTableModel() != null)
        {
            // Model index of the selected view row; -1 is treated as no selection and leads to the
            // warning in the else branch.
            final int index = getGui().getTable().convertRowIndexToModel(
                getGui().getTable().getSelectedRow());

            if (index != -1)
            {
                Teilschlag selectedTeilschlag = getTableModel().getRowAt(index);

                String kcForSchlag = selectedTeilschlag.getTeilschlaege().getSchlag().getKulturCode();

                // A new Teilschlag is only allowed when the Schlag's Kulturcode is set and is not
                // "55" (compared case-insensitively); otherwise the VALIDATORKCFORNEWTEILSCHLAG
                // warning is shown.
                boolean checkIsValidKc = (kcForSchlag != null && !kcForSchlag.equalsIgnoreCase("55")) ? true
                    : false;

                if (checkIsValidKc)
                {
                    KommunikationsSchnittstelle instanceKS = getInstanceKS();

                    // Any running graphic edit is cancelled and the selection cleared before the
                    // new row is created, and the AUM_SCHLAG layer is made active for a later
                    // digitising step.
                    instanceKS.cancelEdit();

                    instanceKS.select(null, false);

                    instanceKS.setActiveLayer(LayerID.AUM_SCHLAG);

                    // The new Teilschlag gets its own Teilschlaege container pointing to the same
                    // Schlag as the selected row.
                    neuerVorbelegterTeilschlag = new Teilschlag();

                    neuerVorbelegterTeilschlag.setTeilschlaege(new Teilschlaege());
                    neuerVorbelegterTeilschlag.getTeilschlaege().setSchlag(
                        selectedTeilschlag.getTeilschlaege().getSchlag());

                    // Appending to the Schlag's own list makes the new row part of the application
                    // data, not only of the table.
                    selectedTeilschlag.getTeilschlaege().getSchlag().getTeilschlaege().getTeilschlag().add(
                        neuerVorbelegterTeilschlag);

                    // The letter is computed while the new Teilschlag is in the Schlag list but
                    // not yet in the table model; getNextFreeBezeichnung scans table rows, so the
                    // new row with its still-null Bezeichnung is not read.
                    char teilschlagBez = getNextFreeBezeichnung(neuerVorbelegterTeilschlag);

                    // Neuer Teilschlag kriegt (beim Hinzufügen) den nächsten Buchstaben je Schlag
                    neuerVorbelegterTeilschlag.setTeilschlagBezeichnung(String.valueOf(teilschlagBez));

                    // Basisprämie aus den Parametern ziehen
                    neuerVorbelegterTeilschlag.setBasispraemie(PlausibilityGrafik.checkHasBasispraemie());

                    // The row is added to the model only after its letter and Basisprämie are set.
                    getTableModel().add(neuerVorbelegterTeilschlag);

                    // Clearing the remembered Teilschlag lets the next zoomSchlag treat the new
                    // row as a change.
                    setLastSelectedUmweltschlag(null);

                    // The new row is found again by Schlag number and letter, because its view
                    // position depends on the sorter.
                    setSelectedRowForTeilschlag(neuerVorbelegterTeilschlag.getTeilschlaege().getSchlag().getSchlagNr(),
                        neuerVorbelegterTeilschlag.getTeilschlagBezeichnung());

                    // Saves with both flags false, as the other row-adding paths do.
                    RuntimeUtils.saveComplete(false, false, null);
                }
                else
                {

                    // Shown when the selected row's Schlag has no Kulturcode or has "55".
                    JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VALIDATORKCFORNEWTEILSCHLAG.getText(),
                        TexteAnlage2.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);

                }

            }
            else
            {
                // Shown when no row is selected.
                JOptionPane.showMessageDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEEINFUEGENKEINESELEKTION.getText(),
                    TexteAnlage2.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            }

        }
    }

    /**
     * Ermittelt die nächste freie Bezeichnung Es darf nur eine Bezeichnung je "Teilschlag" vorkommen
     * 
     * @param teilschlag
     * @return char
     */
    private char getNextFreeBezeichnung(Teilschlag teilschlag)
    {
        // The Schlag whose rows compete for letters; rows are matched by Schlag number, with
        // Objects.equals so a null number matches only null.
        Schlag schlag = teilschlag.getTeilschlaege().getSchlag();

        // Candidates start at 'A' and advance one letter for every row of this Schlag whose first
        // character matches, so the first gap in the row order is returned. Example: rows A, B, D
        // for Schlag 7 → 'A' matches → 'B', 'B' matches → 'C', 'D' differs → 'C'; rows A, B → 'C'.
        char teilschlagBez = 'A';

        for (int x = 0; x < getGui().getTable().getRowCount(); x++)
        {
            Teilschlag teilschlag2 = getTableModel().getRowAt(x);

            if (Objects.equals(teilschlag2.getTeilschlaege().getSchlag().getSchlagNr(), schlag.getSchlagNr()))
            {
                // Rows with an empty Bezeichnung are skipped; only the first character of a longer
                // Bezeichnung is compared.
                if (teilschlag2.getTeilschlagBezeichnung().length() != 0)
                {
                    char c = teilschlag2.getTeilschlagBezeichnung().charAt(0);

                    if (teilschlagBez != c)
                    {
                        return teilschlagBez;
                    }
                    else
                    {
                        teilschlagBez++;
                    }

                }
            }
        }

        // Reached when no gap occurred: the letter after the last matching row, or 'A' when the
        // Schlag has no rows in the table.
        return teilschlagBez;
    }

    private Action getActionTeilen()
    {
        // Created on first use and reused afterwards.
        if (_actionTeilen == null)
        {
            _actionTeilen = new AbstractAction(TexteAnlage2.ACTIONTEXTTEILEN.getText(),
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SHAPE_UNGROUP.getImagePath()))
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    teileTeilschlag();
                }

            };
        }
        return _actionTeilen;
    }

    /**
     * Teilt den Teilschlag grafisch
     */
    void teileTeilschlag()
    {
        // Zooming first shows the selected Schlag in the graphics before the split tool is
        // prepared.
        zoomSchlag();

        // Splitting proceeds only when the full save succeeds; otherwise the
        // FEHLER_BEIM_SPEICHERN_DER_DATEN warning is shown.
        if (RuntimeUtils.saveComplete(true, false, null))
        {

            try
            {
                // selectedRow is a model index; it is also handed to the tool listener, which
                // removes this row after a successful split.
                final int selectedRow = getGui().getTable().convertRowIndexToModel(
                    getGui().getTable().getSelectedRow());

                Teilschlag teilschlag = getTableModel().getRowAt(selectedRow);

                if (teilschlag != null)
                {
                    // Without an object id the Teilschlag has no geometry to split, and
                    // KEINE_GEOMETRIE_ZUM_QUELLOBJEKT_VORHANDEN is shown.
                    if (teilschlag.getObjectIdTeilschlag() != null)
                    {
                        // Sicherstellen, dass die Geometrie bestätigt ist
                        if (teilschlag.getSkizzeBearbeitetJn() != null
                            && teilschlag.getSkizzeBearbeitetJn())
                        {

                            Schlag selectedSchlag = teilschlag.getTeilschlaege().getSchlag();

                            // Key of the geometry to split, built from the Teilschlag's object id
                            // and letter, the Schlag's FLIK text and number, the registration
                            // number and the year.
                            AUMSchlagSchluessel sourceObject =
                                new AUMSchlagSchluessel(
                                    teilschlag.getObjectIdTeilschlag(),
                                    selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                                    RuntimeUtilsCommon.JAHR, selectedSchlag.getSchlagNr(),
                                    teilschlag.getTeilschlagBezeichnung());

                            // The source key must exist in the graphics by object id; otherwise
                            // FB_GRAFIK_QUELLOBJEKT_IN_DEN_GRAFIKDATEN_NICHT_ZUZUORDNEN is shown.
                            if (KommunikationsSchnittstelle.getInstance().isObjectIDExisting(sourceObject))
                            {

                                // Base for the two new ids: the model's next free object id,
                                // replaced by the source's own id when checkNextObjectIdAvailable
                                // accepts it. The targets get base+1 and base+2; for a source id
                                // of 7001 that is accepted, the parts get 7002 and 7003.
                                Long newTsObjectId = getTableModel().getNextFreeObjectId();

                                if (getTableModel().checkNextObjectIdAvailable(teilschlag.getObjectIdTeilschlag()))
                                {
                                    newTsObjectId = teilschlag.getObjectIdTeilschlag();
                                }

                                // The first part keeps the source's letter.
                                AUMSchlagSchluessel targetObject01 =
                                    new AUMSchlagSchluessel(
                                        newTsObjectId + 1, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                                        RuntimeUtilsCommon.JAHR, selectedSchlag.getSchlagNr(),
                                        teilschlag.getTeilschlagBezeichnung());

                                // The second part gets the next free letter of the Schlag: with
                                // rows A and B, splitting A gives parts "A" and "C".
                                char teilschlagBez =
                                    getNextFreeBezeichnung(teilschlag);

                                AUMSchlagSchluessel targetObject02 =
                                    new AUMSchlagSchluessel(
                                        newTsObjectId + 2, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                                        RuntimeUtilsCommon.JAHR, selectedSchlag.getSchlagNr(),
                                        String.valueOf(teilschlagBez));

                                // Both outer-boundary adjustments are set to STRIKT; the listener
                                // built below receives the tool's result and takes over the rest
                                // of the split.
                                KommunikationsSchnittstelle.getInstance().activateToolTeilen(
                                    sourceObject, targetObject01, targetObject02, ParameterGFNAnpassungAussengrenze.STRIKT,
                                    ParameterLETeilschlagAnpassungAussengrenze.STRIKT,
                                    getToolListener(
                                        selectedRow,
                                        teilschlag,
                                        targetObject01,
                                        targetObject02));
                            }
                            else
                            {
                                JOptionPane.showMessageDialog(
                                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAllgemein.FB_GRAFIK_QUELLOBJEKT_IN_DEN_GRAFIKDATEN_NICHT_ZUZUORDNEN.getText(),
                                    TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                            }

                        }
                        else
                        {
                            JOptionPane.showMessageDialog(
                                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAllgemein.DIE_GEOMETRIE_ZUM_QUELLOBJEKT_NICHT_BESTAETIGT.getText(),
                                TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                                JOptionPane.WARNING_MESSAGE);

                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(
                            SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.KEINE_GEOMETRIE_ZUM_QUELLOBJEKT_VORHANDEN.getText(),
                            TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                            JOptionPane.WARNING_MESSAGE);

                    }
                }
            }
            catch (IllegalStateException ie)
            {
                throw new RuntimeException("[Flächen] Teilschlag-Teilen hat zu einem Fehler geführt!", ie);
            }
            catch (Exception ex)
            {
                throw new RuntimeException("[Flächen] Teilschlag-Teilen hat zu einem Fehler geführt!", ex);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(
                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.FEHLER_BEIM_SPEICHERN_DER_DATEN.getText(),
                TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Erzeugt einen Listener für den Speichervorgang
     * 
     * @param selectedRow
     * @param teilschlagSource
     * @return
     */
    private SchnittstellenToolListener getToolListener(
        final int selectedRow,
        final Teilschlag teilschlagSource,
        final AUMSchlagSchluessel teilschlagTarget01, AUMSchlagSchluessel teilschlagTarget02)
    {
        // Runs when the split tool finishes; success means the tool finished, and the graphic
        // edits still have to be saved before the rows are rebuilt.
        SchnittstellenToolListener savingListener = new SchnittstellenToolListener()
        {

            public void onFinished(final boolean success)
            {
                if (success)
                {
                    try
                    {
                        boolean isSaveSuccessfull = false;

                        // Only a SUCCESSFUL status counts as saved; UNSUCCESSFUL and any other
                        // status lead to the warning and cancelEdit below.
                        ReturnValue returnValue =
                            KommunikationsSchnittstelle.getInstance().saveEdits();

                        switch (returnValue.getStatus())
                        {
                            case SUCCESSFUL:
                                isSaveSuccessfull = true;
                                break;
                            case UNSUCCESSFUL:
                                isSaveSuccessfull = false;
                                break;
                            default:
                                isSaveSuccessfull = false;
                                break;
                        }

                        if (isSaveSuccessfull)
                        {
                            // Speichern ist OK
                            KommunikationsSchnittstelle.getInstance().saveEdits();

                            // Both parts belong to the same Schlag as the source.
                            Schlag schlag =
                                teilschlagSource.getTeilschlaege().getSchlag();

                            // Teilschlag A übernehmen
                            Teilschlag neuerVorbelegterTeilschlagA = new Teilschlag();
                            neuerVorbelegterTeilschlagA.setTeilschlaege(new Teilschlaege());
                            neuerVorbelegterTeilschlagA.getTeilschlaege().setSchlag(schlag);
                            // Each part is added to the Schlag's list (application data) and
                            // straight to the model's list, which fires no table events; init
                            // below rebuilds the table from it.
                            schlag.getTeilschlaege().getTeilschlag().add(
                                neuerVorbelegterTeilschlagA);
                            neuerVorbelegterTeilschlagA.setTeilschlagBezeichnung(
                                teilschlagTarget01.getTeilSchlagBez());
                            neuerVorbelegterTeilschlagA.setBasispraemie(teilschlagSource.getBasispraemie());
                            neuerVorbelegterTeilschlagA.setObjectIdTeilschlag(teilschlagTarget01.getObjectID());

                            // flag setzen, dass die Geometrie bereits bearbeitet wurde
                            neuerVorbelegterTeilschlagA.setSkizzeBearbeitetJn(true);

                            neuerVorbelegterTeilschlagA.setVorjahresskizzeJn(false);

                            getTableModel().getTeilschlaege().add(neuerVorbelegterTeilschlagA);

                            // Teilschlag B übernehmen
                            Teilschlag neuerVorbelegterTeilschlagB = new Teilschlag();
                            neuerVorbelegterTeilschlagB.setTeilschlaege(new Teilschlaege());
                            neuerVorbelegterTeilschlagB.getTeilschlaege().setSchlag(schlag);
                            schlag.getTeilschlaege().getTeilschlag().add(
                                neuerVorbelegterTeilschlagB);
                            neuerVorbelegterTeilschlagB.setTeilschlagBezeichnung(
                                teilschlagTarget02.getTeilSchlagBez());
                            neuerVorbelegterTeilschlagB.setBasispraemie(teilschlagSource.getBasispraemie());
                            neuerVorbelegterTeilschlagB.setObjectIdTeilschlag(teilschlagTarget02.getObjectID());

                            // flag setzen, dass die Geometrie bereits bearbeitet wurde
                            neuerVorbelegterTeilschlagB.setSkizzeBearbeitetJn(true);

                            neuerVorbelegterTeilschlagB.setVorjahresskizzeJn(false);

                            getTableModel().getTeilschlaege().add(neuerVorbelegterTeilschlagB);

                            // Tabelle neu initialisieren
                            getTableModel().init();

                            // Grafik löschen
                            deleteGrafik(teilschlagSource, schlag);

                            // Echte Daten aktualisieren
                            schlag.getTeilschlaege().getTeilschlag().remove(teilschlagSource);

                            // selectedRow is the model index captured when the tool was started;
                            // the two parts were appended behind it.
                            getTableModel().remove(selectedRow);

                            // Relevant für die Plausis
                            PlausibilityGrafik.setListSchluesselAumSchlag(null);

                            // Saves with both flags true; only on success is part A selected in
                            // the table and handed to FlaechenApplicationMaster as the current
                            // Teilschlag.
                            if (RuntimeUtils.saveComplete(true, true, null))
                            {
                                // Nur dann neu selektieren, wenn alles auch gespeichert werden konnte!
                                setSelectedRowForTeilschlag(neuerVorbelegterTeilschlagA.getTeilschlaege().getSchlag().getSchlagNr(),
                                    neuerVorbelegterTeilschlagA.getTeilschlagBezeichnung());

                                FlaechenApplicationMaster.getInstance().setCurrentSelectedTeilschlag(
                                    neuerVorbelegterTeilschlagA);
                            }
                        }
                        else
                        {
                            // Hinweis an Kunde, dass die Aktion nicht ausgeführt werden konnte
                            JOptionPane.showMessageDialog(
                                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(),
                                TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                                JOptionPane.WARNING_MESSAGE);

                            // Discards the uncommitted graphic edits so the source geometry stays
                            // as it was.
                            KommunikationsSchnittstelle.getInstance().cancelEdit();
                        }
                    }
                    catch (Exception ex)
                    {
                        throw new RuntimeException("[Flächen] Teilschlag-Teilen hat zu einem Fehler geführt!", ex);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(),
                        TexteAllgemein.TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);

                    // A tool that did not finish is handled the same way: warning, then the edits
                    // are cancelled.
                    KommunikationsSchnittstelle.getInstance().cancelEdit();
                }
            }

            // Activation changes of the tool are ignored.
            public void onChangedActivation(boolean active)
            {
            }
        };

        return savingListener;
    }

    private Action getActionAddNeueFart()
    {
        // Created on first use and reused afterwards.
        if (_actionAddNeueFart == null)
        {
            _actionAddNeueFart = new AbstractAction(TexteAnlage2.ACTIONTEXTNEUEFOERDERART.getText(),
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()))
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    addFArt();
                }

            };
        }
        return _actionAddNeueFart;
    }

    void addFArt()
    {
        // The help ID is set even when no model is present.
        ClientApplicationContext.instance().getHelpContext().setCurrentID(
            ContextHelpIDs.ANLAGE02_NEUE_FOERDERMASSNAHME.getText());

        if (getTableModel() != null)
        {
            JavaHelpUtils.bindContextHelp(getGui(),
                ContextHelpIDs.ANLAGE02_ADDFART.getText());

            // The dialog gets the table model and the current application data; after showDialog
            // returns its number is read, and null means nothing was chosen and no column is
            // added.
            AddFartDialogController addFartDialogController =
                new AddFartDialogController(getTableModel(), _antragsdaten);

            addFartDialogController.getDialogGui().showDialog();

            if (addFartDialogController.getNummer() != null)
            {
                // Adds one column whose header is the chosen number and resets the sorter.
                addFoerderartToTable(addFartDialogController.getNummer());

                // Restores the selection to the row remembered by setLastSelectedRowIndex and
                // saves; with no remembered row nothing is saved here.
                if (getLastSelectedRowIndex() != -1)
                {
                    int interval = getLastSelectedRowIndex();

                    getGui().getTable().setRowSelectionInterval(interval, interval);

                    RuntimeUtils.saveComplete(false, false, null);
                }
            }
        }
    }

    private Action getActionRemove()
    {
        if (_actionRemove == null)
        {
            _actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(),
                GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath()))
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    removeRow();
                }

            };
        }
        return _actionRemove;
    }

    /**
     * Entfernt Zeile aus der Tabelle.
     */
    void removeRow()
    {
        // The help ID is set before the selection check.
        ClientApplicationContext.instance().getHelpContext().setCurrentID(
            ContextHelpIDs.ANLAGE02_ZEILE_LOESCHEN.getText());

        final int index = getGui().getTable().convertRowIndexToModel(
            getGui().getTable().getSelectedRow());

        if (index != -1)
        {
            // The two buttons are Löschen and Abbrechen, with Abbrechen preselected; only choice 0
            // (Löschen) deletes, while Abbrechen (1) or closing the dialog (-1) does nothing.
            Object[] options = new Object[] {
                TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText()
            };

            int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance()
                .getAppMainFrame(),
                TexteAnlage2.ZEILELOESCHENMELDUNG.getText(),
                TexteAnlage2.ZEILELOESCHENMELDUNGTITEL.getText(),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);

            if (choice == 0)
            {
                // Edit and selection in the graphics are cleared before the geometry is deleted.
                KommunikationsSchnittstelle instanceKS = getInstanceKS();

                // Cancel Edit
                instanceKS.cancelEdit();

                // Deselect
                instanceKS.select(null, false);

                // The Teilschlag and its Schlag are read before removal, because deleteGrafik
                // builds the key from both.
                Teilschlag teilschlag = getTableModel().getRowAt(index);
                Schlag schlag = teilschlag.getTeilschlaege().getSchlag();

                // Grafische Daten entfernen
                deleteGrafik(teilschlag, schlag);

                // Sachdaten entfernen
                schlag.getTeilschlaege().getTeilschlag().remove(teilschlag);
                // Removal from the Schlag's list first and from the model second keeps application
                // data and table the same.
                getTableModel().remove(index);

                // Saves with the first flag true, as after a split.
                RuntimeUtils.saveComplete(true, false, null);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(
                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.ZEILELOESCHENKEINESELEKTION.getText(),
                TexteAnlage2.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Registers mouse, selection, key, motion, resize and header listeners on the table; called
     * once from initialize, and each further call would add another set.
     */
    public void createListeners()
    {
        // MouseListener für die Spalten
        getGui().getTable().addMouseListener(new MouseAdapter()
        {

            @Override
            public void mouseClicked(MouseEvent e)
                {
                    // View column of the selection; Col indexes match it because column reordering
                    // is off.
                    int col = getGui().getTable().getSelectedColumn();

                    if (getGui().getTable().getSelectedRow() > -1)
                    {
                        // row is the model index of the selected row and is used for validation
                        // and geometry transfer.
                        final int row = getGui().getTable().convertRowIndexToModel(
                            getGui().getTable().getSelectedRow());

                        if (col != -1 && row != -1)
                        {
                            // A double click raises the flag that makes the single-click timer
                            // skip its zoom.
                            if (e.getClickCount() == 2)
                            {
                                _wasDoubleClick = true;

                                if (Col.valueOfIndex(col) != null)
                                {
                                    switch (Col.valueOfIndex(col))
                                    {

                                        // The status icon opens the error dialog only when
                                        // validation yields messages meant for ANLAGE02.
                                        case ICONOKNICHTOK:
                                            ArrayList<AbstractValidator.ValidationMessage> validationResult =
                                                getTableModel().validate(row, true);

                                            if (!validationResult.isEmpty()
                                                && FlaechenTableModelBase.getHasMessageForAnlage(validationResult,
                                                    GuiPanelNames.ANLAGE02))
                                            {

                                                ArrayList<AbstractValidator.ValidationMessage> validationResultForAnlage =
                                                    FlaechenTableModelBase.getMessageListForAnlage(validationResult,
                                                        GuiPanelNames.ANLAGE02);
                                                if (validationResultForAnlage != null)
                                                {
                                                    FlaechenApplicationMaster.errorDialog(
                                                        validationResultForAnlage,
                                                        TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
                                                }

                                            }

                                            break;
                                        case ICONEDIT:

                                            // Editing, adding and deleting by icon are disabled in
                                            // the VAG version.
                                            if (!RuntimeUtilsCommon.isVagVersion())
                                            {
                                                starteDigitalisierung();
                                            }

                                            break;
                                        case ICONADDAUM:

                                            if (!RuntimeUtilsCommon.isVagVersion())
                                            {
                                                addTeilschlag();
                                            }

                                            break;

                                        case ICONDELETEAUM:

                                            if (!RuntimeUtilsCommon.isVagVersion())
                                            {
                                                removeRow();
                                            }

                                            break;
                                        default:
                                            break;

                                    }

                                }
                            }

                            // The first click of a double click also lands here with a count of 1,
                            // which is why left clicks go through the timer.
                            if (e.getClickCount() == 1)
                            {
                                // RECHTE MAUSTASTE GEKLICKT =========================
                                if (e.getButton() == 3)
                                {
                                    if (!RuntimeUtilsCommon.isVagVersion())
                                    {

                                        if (getGui().getTable().getSelectedRow() >= 0)
                                        {
                                            JPopupMenu jpMenue = new JPopupMenu();

                                            // Schlag hinzufügen
                                            JMenuItem mnuAddSchlag = new JMenuItem(
                                                "Neuer Teilschlag");
                                            mnuAddSchlag.setToolTipText("Neuer Teilschlag");
                                            mnuAddSchlag.setEnabled(true);
                                            mnuAddSchlag.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));

                                            mnuAddSchlag.addActionListener(new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent ae1)
                                                {
                                                    addTeilschlag();
                                                }
                                            });

                                            jpMenue.add(mnuAddSchlag);

                                            // AUM-Maßnahme hinzufügen
                                            JMenuItem mnuAddFm = new JMenuItem(
                                                "Förderma\u00dfnahme hinzuf\u00fcgen");
                                            mnuAddFm.setToolTipText("Förderma\u00dfnahme hinzuf\u00fcgen");
                                            mnuAddFm.setEnabled(true);
                                            mnuAddFm.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));

                                            mnuAddFm.addActionListener(new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent ae1)
                                                {
                                                    addFArt();
                                                }
                                            });

                                            jpMenue.add(mnuAddFm);

                                            // Schlag-Geometrie für diesen Teilschlag übernehmen
                                            JMenuItem mnuGeometrieVJ = new JMenuItem("Schlag-Geometrie für diesen Teilschlag übernehmen");
                                            mnuGeometrieVJ.setToolTipText("Schlag-Geometrie für diesen Teilschlag übernehmen");
                                            mnuGeometrieVJ.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                                            // Both geometry transfer items are enabled only when
                                            // SET_GEOMETRY_TRANSFER is "0"; with "1"
                                            // putDataToGuiInner transfers geometry on its own when
                                            // the tab changes.
                                            mnuGeometrieVJ.setEnabled(
                                                SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER)
                                                    .equalsIgnoreCase("0"));

                                            mnuGeometrieVJ.addActionListener(new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent ae2)
                                                {

                                                    if (JOptionPane.showConfirmDialog(
                                                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                                        "Möchten Sie für diesen Teilschlag die Schlag-Geometrie übernehmen?",
                                                        "Geometrie übernehemen",
                                                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                                                    {
                                                        // Warnings are switched off during the transfer;
                                                        // with warnings off geometryCreated calls
                                                        // setObjektId straight on the current thread.
                                                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

                                                        KommunikationsSchnittstelle instanceKS =
                                                            FlaechenApplicationMaster.getInstanceKS();

                                                        // Transfers for the clicked row only, with messages
                                                        // shown and the status text "Verarbeitung 1 von 1",
                                                        // then validates that row and saves.
                                                        geometrieVomSchlag(instanceKS,
                                                            row, null, true, 1, 1);

                                                        getTableModel().validate(row, true);

                                                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                                                        RuntimeUtils.saveComplete(false, false, null);

                                                        CommonUtils.clearStatusText();

                                                    }
                                                }
                                            });
                                            jpMenue.add(mnuGeometrieVJ);

                                            // Schlag-Geometrie für alle Teilschläge übernehmen

                                            JMenuItem mnuGeometrieVJAll = new JMenuItem("Schlag-Geometrie für alle übernehmen");
                                            mnuGeometrieVJAll.setToolTipText("Schlag-Geometrie für alle übernehmen");
                                            mnuGeometrieVJAll.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                                            mnuGeometrieVJAll.setEnabled(
                                                SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER)
                                                    .equalsIgnoreCase("0"));

                                            mnuGeometrieVJAll.addActionListener(new ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(ActionEvent ae2)
                                                {

                                                    if (JOptionPane.showConfirmDialog(
                                                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                                        "Möchten Sie für alle Teilschläge die Schlag-Geometrie übernehmen?",
                                                        "Geometrie übernehmen",
                                                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                                                    {

                                                        // Runs later on the event dispatch thread with the glass
                                                        // pane shown. The AUM key list is read once and
                                                        // shared by every row. Progress is shown as
                                                        // countRow+1 of rowCount.
                                                        Runnable doItLater = new Runnable()
                                                        {

                                                            @Override
                                                            public void run()
                                                            {
                                                                // The inner finally turns warnings back on even if a
                                                                // row fails, and the outer finally always hides the
                                                                // glass pane; saving and clearing the status text
                                                                // happen only when every row succeeded.
                                                                SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(true);
                                                                try
                                                                {
                                                                    try
                                                                    {
                                                                        // Warnungen ausschalten
                                                                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

                                                                        // Kommunikationsschnittstelle
                                                                        KommunikationsSchnittstelle instanceKS =
                                                                            FlaechenApplicationMaster.getInstanceKS();

                                                                        List<Schluessel> listSchluesselAumSchlaege =
                                                                            PlausibilityGrafik.getListSchluesselAumSchlag(false);

                                                                        // Schlag-Geometrie übernehmen
                                                                        for (int countRow = 0; countRow < getTableModel().getRowCount(); countRow++)
                                                                        {
                                                                            // With 12 rows the third pass shows "Verarbeitung 3
                                                                            // von 12"; messages are off, so rows that cannot
                                                                            // take geometry are skipped silently.
                                                                            geometrieVomSchlag(instanceKS,
                                                                                countRow, listSchluesselAumSchlaege, false, getTableModel().getRowCount(), countRow + 1);
                                                                            getTableModel().validate(countRow, true);
                                                                        }
                                                                    }
                                                                    finally
                                                                    {
                                                                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                                                                    }
                                                                    RuntimeUtils.saveComplete(false, false, null);
                                                                    CommonUtils.clearStatusText();
                                                                }
                                                                finally
                                                                {
                                                                    SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
                                                                }
                                                            }

                                                        };

                                                        // Queued to run after the current menu event has
                                                        // been handled.
                                                        SwingUtilities.invokeLater(doItLater);

                                                    }
                                                }
                                            });

                                            jpMenue.add(mnuGeometrieVJAll);

                                            jpMenue.show(e.getComponent(),
                                                e.getX(), e.getY());

                                        }
                                    }
                                }
                                else
                                {
                                    // Einfachklick erst nach Ablauf des Timers auswerten, damit ein Doppelklick erkannt wird
                                    _wasDoubleClick = false;
                                    Integer timerinterval = 300;

                                    _timer = new Timer(timerinterval, new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent ev)
                                        {

                                            // A double click inside the 300 ms has set the flag;
                                            // it is reset and the zoom skipped, so the
                                            // double-click action runs without an extra zoom.
                                            if (_wasDoubleClick)
                                            {
                                                _wasDoubleClick = false;
                                            }
                                            else
                                            {
                                                zoomSchlag();
                                            }
                                        }
                                    });

                                    _timer.setRepeats(false);
                                    _timer.start();

                                }

                            }
                        }
                    }
                }

            });

        // ListSelectionListener für die Zeilenselektion
        getGui().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {

            @Override
            public void valueChanged(ListSelectionEvent e)
                {
                    // Publishing the Schlag and refreshing the buttons wait until the selection
                    // stops adjusting; the row index is remembered on every event.
                    if (!e.getValueIsAdjusting())
                    {
                        publishSchlag(getGui().getTable().getSelectedRow());

                        enableToolbarButtons();
                    }

                    setLastSelectedRowIndex();
                }

            });

        getGui().getTable().addKeyListener(new KeyAdapter()
        {

            @Override
            public void keyTyped(KeyEvent e)
                {

                    // Stores the typed character for the combo-box columns so their editors can
                    // start with it once they gain focus.
                    final int colIndex = getGui().getTable().getSelectedColumn();

                    if (colIndex != -1)
                    {
                        final Col selCol = Anlage2EditorDPController.Col.valueOfIndex(colIndex);

                        // Schutzgebiet, Bodenart,
                        // OEVF-Typ: über TastenEvent den Fokus in der
                        // JComboBox entsprechend setzen
                        if (selCol != null)
                        {
                            // Only SCHUTZGEBIETSNR, BODENART and OEVF store the character;
                            // OEVF_ZUSATZ and the other fixed columns do not.
                            switch (Anlage2EditorDPController.Col.valueOfIndex(colIndex))
                            {
                                case SCHUTZGEBIETSNR:
                                case BODENART:
                                case OEVF:
                                    setKeyCharComboBox(Character.valueOf(e.getKeyChar()));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Förderartspalten: Tastenzeichen für die JComboBox merken
                        else
                        {
                            // Columns with no Col entry are the Förderart columns added at
                            // runtime, found at or beyond the fixed column count.
                            if (colIndex >= getTableModel().getFixedColumns()
                                && colIndex <= getGui().getTable().getColumnCount())
                            {
                                setKeyCharComboBox(Character.valueOf(e.getKeyChar()));
                            }
                        }
                    }
                }

            });

        getGui().getTable().addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
                {
                    // The tooltip is cleared on every move and set again only over the icon
                    // columns.
                    getGui().getTable().setToolTipText(null);

                    Point p = e.getPoint();

                    final int colIndex = getGui().getTable().columnAtPoint(p);

                    // wenn es sich um die Icons handelt
                    if (colIndex < getTableModel().getFixedColumns())
                    {
                        switch (Col.valueOfIndex(colIndex))
                        {
                            case ICONOKNICHTOK:
                            case ICONEDIT:
                            case ICONADDAUM:
                            case ICONDELETEAUM:
                            case KULTURCODE:
                                // ermitteln der aktiven Tabellenzelle

                                final int viewRowIndex =
                                    getGui().getTable().rowAtPoint(p);

                                if (viewRowIndex != -1 && colIndex != -1)
                                {

                                    // The row under the pointer must be inside the model's row
                                    // count before a tooltip is chosen.
                                    if (viewRowIndex < getTableModel().getRowCount())
                                    {
                                        // The tooltip text is picked by model column index.
                                        final int realColumnIndex =
                                            getGui().getTable().convertColumnIndexToModel(colIndex);

                                        addToolTipForCol(realColumnIndex);
                                    }

                                }

                                break;
                            default:
                                break;
                        }
                    }
                }
        });

        // Wird die Anwendung minimiert und wieder geöffnet, wird die Tabelle neu dimensioniert;
        // daher den AutoResizeMode wieder auf OFF setzen.
        // Spalten Resize verhindern, weil Sonst wenn das Fenster kleiner wird
        // echt doofe Rendereffekte erleben muss usw.
        getGui().getTable().getParent().addComponentListener(
            new ComponentAdapter()
            {
                public void componentResized(ComponentEvent e)
                {
                    // Keeps the fixed column widths after the surrounding viewport changes size.
                    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                }

            });

        // MouseListner für die Tabellenspalten, damit im TableHeader der
        // Sorter dargestellt werden kann, wenn der Focus im JTable liegt
        getGui().getTable().getTableHeader().addMouseListener(
            new MouseAdapter()
            {
                public void mouseEntered(MouseEvent e)
                {
                    getGui().getTable().getTableHeader().requestFocus();

                    getGui().getTable().requestFocus();

                }
            });

    }

    /**
     * Fügt einen ToolTipp für eine Tabellenzelle hinzu
     * 
     * @param colIndex
     */
    void addToolTipForCol(final int colIndex)
    {
        // The tooltip is set on the whole table, so it changes with each column the pointer
        // enters; the HTML strings give multi-line tooltips.
        switch (Col.valueOfIndex(colIndex))
        {
            case ICONOKNICHTOK:

                getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);

                break;

            case ICONEDIT:

                getGui().getTable().setToolTipText(
                    "Zeichenwerkzeug mit Doppelklick starten");

                break;

            case ICONADDAUM:

                getGui().getTable().setToolTipText(
                    "<html>" + "<b>Zeile einfügen mit Doppelklick</b>" + "<br>"
                        + "Mit einem Doppelklick kann eine neue Zeile" + "<br>"
                        + "für ein neuen Teilschlag zum zugehörigen"
                        + "<br>" + "Gfn-Schlag eingefügt werden." + "</html>");

                break;

            case ICONDELETEAUM:

                getGui().getTable().setToolTipText(
                    "<html>" + "<b>Zeile löschen mit Doppelklick</b>" + "<br>"
                        + "Mit einem Doppelklick wird die selektierte" + "<br>"
                        + "Zeile gelöscht." + "</html>");

                break;
            default:
                break;

        }
    }

    /**
     * Ermittelt den Index des aktuell selektierten Tabelleneintrages
     */
    void setLastSelectedRowIndex()
    {
        // Updated only while a row is selected.
        if (getGui().getTable().getSelectedRow() != -1)
        {
            _lastSelectedRowIndex =
                getGui().getTable().convertRowIndexToModel(
                    getGui().getTable().getSelectedRow());

        }
    }

    /**
     * Ermittelt den Index des zuletzt selektierten Tabelleneintrages
     */
    protected int getLastSelectedRowIndex()
    {
        return _lastSelectedRowIndex;
    }

    /**
     * Speichert den selektierten Schlag im FlaechenApplicationMaster
     * 
     * @param row
     */

    protected void publishSchlag(final int row)
    {

        // row is a view index; -1 (nothing selected) is ignored.
        if (row > -1)
        {
            if (getTableModel() == null)
            {

                // Without a model the master's Schlag and Teilschlag selection is cleared before
                // the exception.
                FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(null);

                FlaechenApplicationMaster.getInstance().setCurrentSelectedTeilschlag(null);

                throw new IllegalStateException(
                    "Die Variable _anlage1aTableModel spiegelt nicht den Tabellenstand wieder!");
            }

            // The size text is cleared first; updateStatuszeileForGroesse below writes the new
            // one.
            FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
                null);

            // Indizieren der Tabellen bei Sortierungen
            int selRow = getGui().getTable().convertRowIndexToModel(row);

            Teilschlag teilschlag = getTableModel().getRowAt(selRow);

            Schlag schlag = teilschlag.getTeilschlaege().getSchlag();

            FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(schlag);

            FlaechenApplicationMaster.getInstance().setCurrentSelectedTeilschlag(teilschlag);

            // Statuszeile für den neuen Schlag updaten
            updateStatuszeileForGroesse(teilschlag);
        }
    }

    /**
     * Ermittelt die Flächengröße der Teilschläge und summiert diese auf
     * 
     * @param teilschlag
     */
    protected void updateStatuszeileForGroesse(Teilschlag teilschlag)
    {

        // A null argument falls back to the selected row; with neither, the status line is left as
        // it is.
        Teilschlag selTS = teilschlag;

        if (selTS == null)
        {

            if (getGui().getTable().getSelectedRow() >= 0)
            {

                final int selRow = getGui().getTable().convertRowIndexToModel(
                    getGui().getTable().getSelectedRow());

                selTS = getTableModel().getRowAt(selRow);
            }

        }

        if (selTS != null)
        {

            Schlag schlag = selTS.getTeilschlaege().getSchlag();

            // The sum comes from the model for the Teilschlag's Schlag, and the Schlag size comes
            // from its sketch in the graphics.
            final BigDecimal summe =
                getTableModel().getSummeGroesseAllAum(selTS);

            BigDecimal schlagGroesse =
                PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, null);

            final DecimalFormatSymbols dfSym = new DecimalFormatSymbols(Locale.GERMAN);

            // German symbols and four decimals: 1.5 ha is shown as "1,5000".
            final DecimalFormat decimalFormat = new DecimalFormat("###0.0000", dfSym);

            // A Schlag without a measurable sketch is treated as 0, so any positive sum turns the
            // text red.
            if (schlagGroesse == null)
            {
                schlagGroesse = new BigDecimal("0.0000");
            }

            String schlagGroesseForShow =
                decimalFormat.format(schlagGroesse.doubleValue());

            String summeForShow =
                decimalFormat.format(summe.doubleValue());

            // The text turns red only when the sum is strictly larger than the Schlag size: 2,1000
            // against 2,0000 is red, equal values are not.
            final boolean toBig = summe.compareTo(schlagGroesse) > 0 ? true
                : false;

            FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(
                true);

            // The colour is reset first so an earlier red does not remain.
            FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(
                null);

            if (toBig)
            {
                FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(
                    Color.RED);
            }

            FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
                "Schlaggr\u00f6\u00dfe: " + schlagGroesseForShow + " [ha]"
                    + " / Summe Teilschläge: " + summeForShow + " [ha]");

        }

    }

    /**
     * Übernimmt die Schlag-Geometrie für den Teilschlag der angegebenen Zeile
     */
    protected void geometrieVomSchlag(
        final KommunikationsSchnittstelle instanceKS,
        final int row,
        List<Schluessel> listSchluesselAumSchlaege,
        final boolean showMessage,
        final int countAll,
        final int countCurrent
        )
    {
        // row is a model index; -1 does nothing.
        if (row != -1)
        {
            Teilschlag selectedTeilschlag = getTableModel().getRowAt(row);

            // Geometry is taken over only for rows that have an object id and a null
            // Vorjahresskizze flag; any other row gets the warning when showMessage is set.
            if (selectedTeilschlag != null && selectedTeilschlag.getObjectIdTeilschlag() != null
                && selectedTeilschlag.getVorjahresskizzeJn() == null)
            {

                // Ermitteln von Schlag
                final Schlag schlag = selectedTeilschlag.getTeilschlaege().getSchlag();

                // Progress text such as "Verarbeitung 3 von 12: Schlag-Nr. 5 / Teilschlag B".
                String info = "Verarbeitung " + countCurrent + " von " + countAll + ": Schlag-Nr. " + schlag.getSchlagNr() + " / Teilschlag " + selectedTeilschlag.getTeilschlagBezeichnung();

                CommonUtils.setStatusText(info, ImageUtils.AndiImages.IMG_LOAD);

                // The key list may be null (single-row path) or read once and shared by all rows
                // (all-rows path).
                PlausibilityGrafik.assumeSkizzeForTeilschlag(instanceKS, selectedTeilschlag, showMessage, listSchluesselAumSchlaege);
            }
            else
            {
                if (showMessage)
                {
                    JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.GEOMETRIEUEBERNAHMENICHTMOEGLICH.getText(),
                        TexteAnlage2.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }

    @Override
    public void putDataToGui(final AntragsdatenAndiGui antragsdaten)
    {
        // After a tab change the table is loaded at once and the row of the master's current
        // Schlag is selected; otherwise loading is queued and the row of the current Teilschlag is
        // selected.
        if (FlaechenApplicationMaster.getInstance().isTabreiterChanged())
        {
            // normal
            putDataToGuiInner(antragsdaten);

            suggestGridSelektion();
        }
        else
        {
            Runnable loadData = new Runnable()
            {
                @Override
                public void run()
                {
                    putDataToGuiInner(antragsdaten);

                    suggestGridSelektionTs();

                }
            };

            SwingUtilities.invokeLater(loadData);
        }

    }

    /**
     * Befüllt die Tabelle mit den einzelnen Teilschlag-Objekten.
     */
    void putDataToGuiInner(final AntragsdatenAndiGui antragsdaten)
    {

        KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

        // Stored for setObjektId and the Förderart dialog.
        _antragsdaten = antragsdaten;

        // Jeder Schlag kann mehrere Teilschläge besitzen
        List<Schlag> schlaege = antragsdaten.getSchlaege().getSchlag();

        List<Teilschlag> teilschlaege = new ArrayList<Teilschlag>();

        // Förderart columns from an earlier load are removed before new ones are collected.
        removeAllFartFromTable();

        List<String> angezeigteFoerderarten = new ArrayList<String>();

        // The Basisprämie flag and the GFN key list are read once and used for every Schlag.
        boolean hasBasisPraemie = PlausibilityGrafik.checkHasBasispraemie();

        List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

        // Automatic geometry transfer is on when the setting is "1", and always in the VAG
        // version.
        boolean isGeometryTransfer =
            (SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER)
                .equalsIgnoreCase("1")) ? true
                : false;

        if (RuntimeUtilsCommon.isVagVersion())
        {
            isGeometryTransfer = true;
        }

        for (Schlag schlag : schlaege)
        {
            // A Schlag counts as DENI when getFlikDeni is not null.
            boolean isFlikDeNi = schlag.getFlikDeni() != null;

            // Only Schläge with the required GFN fields and a FLIK text are looked at; all others
            // add no rows.
            boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag) && schlag.getFlikText() != null;

            if (isPflichtfelderGFNSchlag)
            {
                BigDecimal groesseSkizze =
                    PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);

                boolean isSizeNull = groesseSkizze == null ? true : false;

                // compareTo ignores scale, so 0, 0.00 and 0.0000 all count as zero; both tests
                // give the same result.
                boolean hasSizeEqualZero = groesseSkizze != null && groesseSkizze.compareTo(new BigDecimal("0.00")) == 0 ? true
                    : groesseSkizze != null && groesseSkizze.compareTo(new BigDecimal("0.0000")) == 0 ? true
                        : false;

                // Greater than zero here means neither null nor zero.
                boolean hasSizeGreaterZero = (isSizeNull || hasSizeEqualZero) ? false : true;

                // A Schlag without geometry counts as a sketch.
                boolean isNoGeometry = PlausibilityGrafik.checkSchlagForNoGeometry(schlag);

                boolean isSkizze = isNoGeometry ? true : PlausibilityGrafik.isSkizzeGFNSchlag(schlag);

                // The Schlag is valid when it is DENI, has the required fields and either a sketch
                // size above zero or no geometry at all. Example: a DENI Schlag with a geometry of
                // size 0 fails both tests and produces no row.
                boolean isValidSchlagNI = isFlikDeNi && isPflichtfelderGFNSchlag && hasSizeGreaterZero ? true
                    : isFlikDeNi && isPflichtfelderGFNSchlag && isNoGeometry ? true
                        : false;

                if (isSkizze && isValidSchlagNI)
                {

                    if (schlag.getTeilschlaege() != null
                        && !schlag.getTeilschlaege().getTeilschlag().isEmpty())
                    {
                        // Every Teilschlag of a valid Schlag becomes a row.
                        for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag())
                        {

                            // Automatic transfer runs only after a tab change, with transfer
                            // switched on and when the Schlag has exactly one Teilschlag.
                            if (FlaechenApplicationMaster.getInstance().isTabreiterChanged()
                                && isGeometryTransfer && schlag.getTeilschlaege().getTeilschlag().size() == 1)
                            {

                                // Disable für die Geometrie-Übernahme
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

                                // Kurz prüfen, ob das Objekt bereits existiert
                                AUMSchlagSchluessel aumSchlagSchluessel =
                                    new AUMSchlagSchluessel(
                                        teilschlag.getObjectIdTeilschlag(),
                                        teilschlag.getTeilschlaege().getSchlag().getFlikText(),
                                        RuntimeUtilsCommon.getRegNr(),
                                        RuntimeUtilsCommon.JAHR,
                                        schlag.getSchlagNr(),
                                        teilschlag.getTeilschlagBezeichnung());

                                // An existing AUM object goes through assumeTeilschlagSkizze, a
                                // missing one through assumeTeilschlagSkizzeForNew.
                                if (instanceKS.isObjectExisting(aumSchlagSchluessel))
                                {

                                    PlausibilityGrafik.assumeTeilschlagSkizze(instanceKS, schlag, teilschlag);

                                }
                                else
                                {

                                    PlausibilityGrafik.assumeTeilschlagSkizzeForNew(instanceKS, schlag, teilschlag);
                                }

                                // Enable für die Geometrie-Übernahme
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                            }

                            if (teilschlag.getMassnahmeTeilschlaege() != null
                                && !teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().isEmpty())
                            {
                                // Angezeigte Förderarten für die Spaltenüberschriften sammeln
                                for (MassnahmeTeilschlag mts : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag())
                                {
                                    // Each Förderart name is collected once, whichever row it
                                    // comes from.
                                    if (!angezeigteFoerderarten.contains(mts.getFoerderart()))
                                    {
                                        angezeigteFoerderarten.add(mts.getFoerderart());
                                    }
                                }
                            }

                            teilschlaege.add(teilschlag);
                        }
                    }
                    else
                    {
                        // A Schlag with a null or empty Teilschlag list gets a fresh container
                        // holding the new default Teilschlag.
                        schlag.setTeilschlaege(new Teilschlaege());
                        Teilschlag teilschlag = new Teilschlag();
                        teilschlag.setTeilschlaege(new Teilschlaege());

                        teilschlag.getTeilschlaege().setSchlag(schlag);
                        // ...ein Teilschlag wird prinzipiell angelegt,
                        // falls keine Teilschläge übertragen worden sind.
                        teilschlag.setTeilschlagBezeichnung("A");
                        // Basisprämie aus den Parametern ziehen
                        teilschlag.setBasispraemie(hasBasisPraemie);
                        teilschlaege.add(teilschlag);
                        schlag.getTeilschlaege().getTeilschlag().add(teilschlag);

                        // After the add above the list always holds one entry, so here only
                        // isSkizze, the tab change and the transfer setting decide.
                        if (isSkizze
                            && FlaechenApplicationMaster.getInstance().isTabreiterChanged()
                            && isGeometryTransfer
                            && (schlag.getTeilschlaege() == null
                                || schlag.getTeilschlaege().getTeilschlag() == null
                                || schlag.getTeilschlaege().getTeilschlag().size() == 0
                                || schlag.getTeilschlaege().getTeilschlag().size() == 1))
                        {

                            // Only when the Schlag geometry was copied successfully is the new
                            // Teilschlag flagged as edited and its sketch taken over.
                            boolean success = PlausibilityGrafik.createTeilschlagWithSchlagGeometry(teilschlag);

                            if (success)
                            {
                                teilschlag.setSkizzeBearbeitetJn(true);

                                // Disable für die Geometrie-Übernahme
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                                PlausibilityGrafik.assumeTeilschlagSkizzeForNew(instanceKS, schlag, teilschlag);
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                            }
                        }
                    }
                }
            }
        }

        if (!angezeigteFoerderarten.isEmpty())
        {

            // Columns are added in alphabetical order of the Förderart names, each appended behind
            // the existing columns.
            Collections.sort(angezeigteFoerderarten);

            for (String fart : angezeigteFoerderarten)
            {
                addFoerderartToTable(fart);
            }
        }

        // Sortierer auf neue Tabellenstruktur aktualisieren
        if (getSorterForTable() != null)
        {
            // Informs the current sorter that the columns changed.
            getSorterForTable().modelStructureChanged();
        }

        // The model is emptied before the new rows are set.
        getTableModel().clear();

        getTableModel().setData(teilschlaege);

        // auswahl in Abhängigkeit der ausgwählten Zeile aktivieren/deaktivieren
        enableToolbarButtons();

        // The status line is filled later on the EDT from the same list that was put into the
        // model.
        setStatusLineForController(teilschlaege);

    }

    /**
     * Setzt den Sortierer der Tabelle abhängig von der Einstellung
     */
    void addSorterForTable()
    {

        // A missing setting (null) counts like "1" and turns sorting on.
        String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);

        if (valueSort == null
            || valueSort.equalsIgnoreCase("1"))
        {
            // A new sorter replaces the old one each time, so it covers columns added since.
            setSorterForTable(new TableRowSorter<TableModel>(getTableModel()));

            // The Schutzgebiet column sorts with its own comparator; the other columns use the
            // sorter's default.
            getSorterForTable().setComparator(Col.SCHUTZGEBIETSNR.getIndex(), new SchutzgebietComparator());

            getGui().getTable().setRowSorter(getSorterForTable());
        }
        else
        {
            // Without a sorter view and model indexes are equal.
            setSorterForTable(null);

            getGui().getTable().setRowSorter(getSorterForTable());
        }
    }

    /**
     * Aktualisiert die Statuszeile für die Anlage 2
     */
    void setStatusLineForController(final List<Teilschlag> teilschlaege)

    {

        // Queued on the EDT so the status line is built after the table has its new data.
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {

                FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();

                GuiPanelNames activeAnlage;

                // The status line is written only while the status panel is visible and Anlage 2
                // is the active tab.
                if (master.getAktiverTab() != null &&
                    master.getGui().getBuildPanelInnerStatus() != null &&
                    master.getGui().getBuildPanelInnerStatus().isVisible())
                {

                    activeAnlage = master.getAktiverTab();

                    if (GuiPanelNames.ANLAGE02.equals(activeAnlage))
                    {

                        FlaechenApplicationMaster.getInstance().getGui().getStatusTitle().setText(
                            activeAnlage.getDescriptionShort());

                        FlaechenApplicationMaster.getInstance().getGui().getStatus01().setText(
                            "Anzahl Teilschläge: " +
                                getTableModel().getRowCount());

                        // Größen ermitteln
                        BigDecimal summeGroesse = new BigDecimal("0.0000");

                        // Sketch sizes are summed over the rows passed in; rows without a size are
                        // skipped.
                        for (Teilschlag tsCheck : teilschlaege)
                        {
                            BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(tsCheck, false, null);

                            if (groesseSkizze != null)
                                summeGroesse = summeGroesse.add(groesseSkizze);
                        }

                        // Rounded to four places half up and shown with a comma: 1.23456 becomes
                        // "1,2346".
                        summeGroesse = summeGroesse.setScale(4, BigDecimal.ROUND_HALF_UP);

                        FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                            "Summe angegebener Größen: " +
                                summeGroesse.toString().replace(".", ",") + " [ha]");

                        String fartListe = "";
                        List<String> fartListForSort = new ArrayList<String>();

                        // Förderart names come from the model's column map.
                        if (getTableModel().getFartList() != null
                            && getTableModel().getFartList().size() > 0)
                        {

                            for (Map.Entry<Integer, String> e : getTableModel().getFartList().entrySet())
                            {

                                fartListForSort.add(e.getValue().toString());

                            }
                        }

                        if (fartListForSort.size() > 0)
                        {
                            // Sortieren

                            Collections.sort(fartListForSort);

                            for (String inList : fartListForSort)
                            {
                                if (fartListe.length() == 0)
                                {
                                    fartListe += inList;
                                }
                                else
                                {
                                    fartListe += ", " + inList;
                                }
                            }

                            fartListe = " (" + fartListe + ")";
                        }

                        FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(
                            "Anzahl AUM-Fördermaßnahmen: "
                                + getTableModel().getFartList().size() + fartListe);

                        // Status field 4 is cleared and its separator hidden here;
                        // updateStatuszeileForGroesse shows both again when it finds a Teilschlag.
                        FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
                            null);

                        FlaechenApplicationMaster.getInstance().getGui().getSepStatus02().setVisible(
                            true);

                        FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(
                            true);

                        FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(
                            false);

                        updateStatuszeileForGroesse(_lastSelectedUmweltschlag);
                    }
                }
            }
        });

    }

    /**
     * Selektiert die erste Zeile zum aktuell gewählten Schlag
     */
    protected void suggestGridSelektion()
    {
        // Does nothing while the GUI is hidden.
        if (getGui().isVisible())
        {
            if (FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag() != null)
            {
                // Looks up the model row of the master's current Schlag and converts it to a view
                // index before selecting, because the sorter may reorder rows.
                int firstRowIndexBySchlag =
                    getTableModel().getFirstRowIndexBySchlag(
                        FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag());

                if (firstRowIndexBySchlag > -1)
                {
                    firstRowIndexBySchlag = getGui().getTable().convertRowIndexToView(firstRowIndexBySchlag);

                    getGui().getTable().getSelectionModel().setSelectionInterval(
                        firstRowIndexBySchlag, firstRowIndexBySchlag);

                    TableUtils.scrollToRow(
                        getGui().getTable(), firstRowIndexBySchlag);

                    // Fokus zum JTable veranlassen
                    getGui().getTable().requestFocus();

                    // Zoom auf den Schlag unbedingt erzwingen
                    zoomSchlag();

                }
                else
                {
                    // Without a matching row the view scrolls to the top without selecting
                    // anything.
                    TableUtils.scrollToRow(getGui().getTable(), 0);
                }
            }
            else
            {
                // Schlag an der 1. Stelle ist der Vorgabewert
                TableUtils.scrollToRow(getGui().getTable(), 0);
            }

        }
    }

    /**
     * Selektiert die Zeile zum aktuell gewählten Teilschlag
     */
    protected void suggestGridSelektionTs()
    {

        // Same steps as suggestGridSelektion, but the row is found by the master's current
        // Teilschlag.
        if (getGui().isVisible())
        {
            if (FlaechenApplicationMaster.getInstance().getCurrentSelectedTeilschlag() != null)
            {
                int firstRowIndexBySchlag =
                    getTableModel().getFirstRowIndexByTeilschlag(
                        FlaechenApplicationMaster.getInstance().getCurrentSelectedTeilschlag());

                if (firstRowIndexBySchlag > -1)
                {
                    firstRowIndexBySchlag = getGui().getTable().convertRowIndexToView(firstRowIndexBySchlag);

                    getGui().getTable().getSelectionModel().setSelectionInterval(
                        firstRowIndexBySchlag, firstRowIndexBySchlag);

                    TableUtils.scrollToRow(
                        getGui().getTable(), firstRowIndexBySchlag);

                    // Fokus zum JTable veranlassen
                    getGui().getTable().requestFocus();

                    // Zoom auf den Schlag unbedingt erzwingen
                    zoomSchlag();

                }
                else
                {
                    TableUtils.scrollToRow(getGui().getTable(), 0);
                }
            }
            else
            {
                // Zeile an der 1. Stelle ist der Vorgabewert
                TableUtils.scrollToRow(getGui().getTable(), 0);
            }

        }
    }

    /**
     * Grid modifizieren
     */
    void modifyGrid()
    {
        TableColumnModel columnModel =
            getGui().getTable().getColumnModel();

        // Only one row can be selected, which the single-row methods depend on.
        getGui().getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        modifyGridSchutzgebiet(columnModel);
        modifyGridBodenart(columnModel);
        modifyGridOevf(columnModel);

        // Für die OEVF-Exporte benötigt man eine Sorte
        modifyGridOevfZusatz(columnModel);

    }

    /**
     * Modifiziert die Schutzgebietsspalte.
     * 
     * @param columnModel
     */
    private void modifyGridSchutzgebiet(final TableColumnModel columnModel)
    {
        // The Schutzgebiet editor and its text field are kept final so the listeners below can
        // reach them.
        final JComboBox editorSchutzgebiet =
            getGui().getSchutzgebietCellEditor().getComboBox();

        final JTextComponent editorSchutzgebietText =
            (JTextComponent) editorSchutzgebiet.getEditor().getEditorComponent();

        // Choices come from the Schutzgebiet parameter list and are shown through the GUI's
        // formatter.
        editorSchutzgebiet.setModel(createSchutzgebietCboModel(getGui().getSchutzgebietFormat()));

        TableColumn schutzgebietColumn =
            columnModel.getColumn(Col.SCHUTZGEBIETSNR.getIndex());

        schutzgebietColumn.setCellEditor(getGui().getSchutzgebietCellEditor());

        schutzgebietColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(
            new ComboBoxCellRenderer())
            {

                @Override
                public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column)
                {
                    // When the cell gets focus the renderer starts editing the selected row in
                    // this column and focuses the editor's text field, so moving the focus into
                    // the cell opens the editor.
                    if (value == null)
                    {
                        if (hasFocus)
                        {
                            table.editCellAt(
                                getGui().getTable().getSelectedRow(), column);

                            editorSchutzgebietText.requestFocus();
                        }
                        return super.getTableCellRendererComponent(table, value,
                            isSelected, hasFocus, row, column);
                    }
                    else if (value instanceof ParamSchutzgebiet)
                    {
                        if (hasFocus)
                        {
                            table.editCellAt(
                                getGui().getTable().getSelectedRow(), column);
                            editorSchutzgebietText.requestFocus();
                        }
                        ParamSchutzgebiet schutzgebiet =
                            (ParamSchutzgebiet) value;

                        // An empty code is shown as " Keine Angaben"; any value that is neither
                        // null nor ParamSchutzgebiet throws.
                        String schkurz = schutzgebiet.getSchutzgebietCode().toString();

                        if (schkurz.length() != 0)
                        {
                            return super.getTableCellRendererComponent(table,
                                schutzgebiet.getSchutzgebietCode(), isSelected, hasFocus,
                                row, column);
                        }
                        else
                        {
                            return super.getTableCellRendererComponent(table,
                                " Keine Angaben", isSelected, hasFocus, row, column);
                        }

                    }
                    else
                    {
                        throw new IllegalStateException(
                            "Bitte den Datentyp im Renderer überprüfen! (akt.: "
                                + value.getClass().getSimpleName());
                    }
                }
            });

        editorSchutzgebiet.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(final java.awt.event.KeyEvent e) {

                // Enter closes the popup and moves focus on; any other key reopens the popup.
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    editorSchutzgebiet.hidePopup();
                    editorSchutzgebiet.transferFocus();
                }
                else
                {
                    editorSchutzgebiet.showPopup();
                }
            };
        });

        editorSchutzgebietText.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusGained(final java.awt.event.FocusEvent e) {

                // A character stored by the table's key listener becomes the first text, the popup
                // opens, and the stored value is reset to a space so it is not used again.
                if (getKeyCharComboBox() != null
                    && getKeyCharComboBox().toString().trim().length() > 0)
                {
                    editorSchutzgebietText.setText(getKeyCharComboBox().toString());
                    editorSchutzgebiet.setPopupVisible(true);

                    setKeyCharComboBox(' ');
                }
            };
        });
    }

    /**
     * Modifiziert die Bodenartspalte.
     * 
     * @param columnModel
     */
    private void modifyGridBodenart(final TableColumnModel columnModel)
    {
        final JComboBox editorBodenart =
            getGui().getBodenartCellEditor().getComboBox();

        final JTextComponent editorBodenartText =
            (JTextComponent) editorBodenart.getEditor().getEditorComponent();

        // The choices are all Bodenart values, while the renderer below only accepts null or
        // String cell values.
        editorBodenart.setModel(createBodenartCboModel());

        TableColumn schutzgebietColumn =
            columnModel.getColumn(Col.BODENART.getIndex());

        schutzgebietColumn.setCellEditor(getGui().getBodenartCellEditor());

        schutzgebietColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(
            new ComboBoxCellRenderer())
            {

                @Override
                public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column)
                {
                    // Like the Schutzgebiet column, focus on the cell starts the editor; any other
                    // value type throws.
                    if (value == null)
                    {
                        if (hasFocus)
                        {
                            table.editCellAt(
                                getGui().getTable().getSelectedRow(), column);

                            editorBodenartText.requestFocus();
                        }

                        return super.getTableCellRendererComponent(table, value,
                            isSelected, hasFocus, row, column);
                    }
                    else if (value instanceof String)
                    {
                        if (hasFocus)
                        {
                            table.editCellAt(
                                getGui().getTable().getSelectedRow(), column);

                            editorBodenartText.requestFocus();
                        }

                        return super.getTableCellRendererComponent(table, value,
                            isSelected, hasFocus, row, column);
                    }
                    else
                    {
                        throw new IllegalStateException(
                            "Bitte den Datentyp im Renderer überprüfen! (akt.: "
                                + value.getClass().getSimpleName());
                    }
                }
            });

        // Popup listener added to the Bodenart editor's dropdown.
        BoundsPopupMenuListener bpl = new BoundsPopupMenuListener(true, false);

        editorBodenart.addPopupMenuListener(bpl);

        // Enter closes the popup and moves focus on; other keys open it.
        editorBodenart.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(final java.awt.event.KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    editorBodenart.hidePopup();
                    editorBodenart.transferFocus();
                }
                else
                {
                    editorBodenart.showPopup();
                }
            };
        });

        editorBodenartText.addFocusListener(new java.awt.event.FocusAdapter()
        {
            // Inserts the stored character, opens the popup and resets the stored value to a
            // space.
            public void focusGained(final java.awt.event.FocusEvent e) {

                if (getKeyCharComboBox() != null
                    && getKeyCharComboBox().toString().trim().length() > 0)
                {
                    editorBodenartText.setText(getKeyCharComboBox().toString());
                    editorBodenart.setPopupVisible(true);

                    setKeyCharComboBox(' ');
                }
            };
        });

    }

    /**
     * Modifiziert die Öffentlicher Ökologischer Vorrangflächentypspalte.
     * 
     * @param columnModel
     */
    private void modifyGridOevf(final TableColumnModel columnModel)
    {
        final JComboBox editorOevf =
            getGui().getOevfCellEditor().getComboBox();

        final JTextComponent editorOevfText =
            (JTextComponent) editorOevf.getEditor().getEditorComponent();

        editorOevf.setModel(createOevfCboModel(getGui().getOevfFormat()));
        // Created for its effect on the combo box, with the same formatter; the instance is not
        // kept.
        new CompletionComboBox(editorOevf, getGui().getOevfFormat());

        TableColumn oevfColumn =
            columnModel.getColumn(Col.OEVF.getIndex());

        oevfColumn.setCellEditor(getGui().getOevfCellEditor());

        oevfColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(
            new ComboBoxCellRenderer())
            {

                @Override
                public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column)
                {
                    // Null is shown as an empty cell, a ParamOevftyp through its toString; this
                    // renderer does not start editing on focus.
                    if (value == null)
                    {
                        return super.getTableCellRendererComponent(table, "",
                            isSelected, hasFocus, row, column);
                    }
                    else if (value instanceof ParamOevftyp)
                    {
                        ParamOevftyp kultur = (ParamOevftyp) value;
                        return super.getTableCellRendererComponent(table, kultur.toString(),
                            isSelected, hasFocus, row, column);
                    }
                    else
                    {
                        throw new IllegalStateException(
                            "Bitte den Datentyp im Renderer überprüfen! (akt.: "
                                + value.getClass().getSimpleName());
                    }
                }
            });

        BoundsPopupMenuListener bpl = new BoundsPopupMenuListener(true, false);

        editorOevf.addPopupMenuListener(bpl);

        editorOevf.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(final java.awt.event.KeyEvent e) {

                // Enter closes the popup and moves focus on; other keys open it.
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    editorOevf.hidePopup();
                    editorOevf.transferFocus();
                }
                else
                {
                    editorOevf.showPopup();
                }
            };
        });

        editorOevfText.addFocusListener(new java.awt.event.FocusAdapter()
        {
            // Inserts the stored character, opens the popup and resets the stored value to a
            // space.
            public void focusGained(final java.awt.event.FocusEvent e) {

                if (getKeyCharComboBox() != null
                    && getKeyCharComboBox().toString().trim().length() > 0)
                {
                    editorOevfText.setText(getKeyCharComboBox().toString());
                    editorOevf.setPopupVisible(true);

                    setKeyCharComboBox(' ');
                }
            };
        });

    }

    /**
     * Modifiziert die Spalte für die Sorte des Öffentlichen Ökologischen Vorrangflächentyps.
     * 
     * @param columnModel
     */
    private void modifyGridOevfZusatz(final TableColumnModel columnModel)
    {
        final JComboBox editorOevf =
            getGui().getOevfTypSorteCellEditor().getComboBox();

        final JTextComponent editorOevfText =
            (JTextComponent) editorOevf.getEditor().getEditorComponent();

        // Choices come from the Sorte parameter list; the completion helper is built the same way
        // as for the OEVF column.
        editorOevf.setModel(createOevfTypSorteCboModel(getGui().getOevfTypSorteFormat()));
        new CompletionComboBox(editorOevf, getGui().getOevfTypSorteFormat());

        TableColumn oevfColumn =
            columnModel.getColumn(Col.OEVF_ZUSATZ.getIndex());

        oevfColumn.setCellEditor(getGui().getOevfTypSorteCellEditor());

        oevfColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(
            new ComboBoxCellRenderer())
            {

                @Override
                public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column)
                {
                    // Null shows as empty, a ParamOevftypSorte through its toString, and any other
                    // type throws.
                    if (value == null)
                    {
                        return super.getTableCellRendererComponent(table, "",
                            isSelected, hasFocus, row, column);
                    }
                    else if (value instanceof ParamOevftypSorte)
                    {
                        ParamOevftypSorte kultur = (ParamOevftypSorte) value;
                        return super.getTableCellRendererComponent(table, kultur.toString(),
                            isSelected, hasFocus, row, column);
                    }
                    else
                    {
                        throw new IllegalStateException(
                            "Bitte den Datentyp im Renderer überprüfen! (akt.: "
                                + value.getClass().getSimpleName());
                    }
                }
            });

        BoundsPopupMenuListener bpl = new BoundsPopupMenuListener(true, false);

        editorOevf.addPopupMenuListener(bpl);

        editorOevf.addKeyListener(new java.awt.event.KeyAdapter()
        {
            // Enter closes the popup and moves focus on; other keys open it.
            public void keyReleased(final java.awt.event.KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    editorOevf.hidePopup();
                    editorOevf.transferFocus();
                }
                else
                {
                    editorOevf.showPopup();
                }
            };
        });

        editorOevfText.addFocusListener(new java.awt.event.FocusAdapter()
        {
            // Inserts the stored character, opens the popup and resets the stored value to a
            // space.
            public void focusGained(final java.awt.event.FocusEvent e) {

                if (getKeyCharComboBox() != null
                    && getKeyCharComboBox().toString().trim().length() > 0)
                {
                    editorOevfText.setText(getKeyCharComboBox().toString());
                    editorOevf.setPopupVisible(true);

                    setKeyCharComboBox(' ');
                }
            };
        });

    }

    /**
     * Fügt eine neue Maßnahme zur Tabelle hinzu
     * 
     * @param headerValue != null
     */
    void addFoerderartToTable(final String headerValue)
    {
        try
        {

            // One editor is shared by every Förderart column; its model is reset to all FmStatus
            // values on each call.
            final JComboBox editorFart =
                getGui().getFoerderartCellEditor().getComboBox();

            final JTextComponent editorFartText =
                (JTextComponent) editorFart.getEditor().getEditorComponent();

            editorFart.setModel(createFoerderartenCboModel());

            // The new column takes the current column count as its model index, so it lands behind
            // every existing column; the same index is the key in the model's Förderart map.
            final int columnIndex =
                getGui().getTable().getColumnModel().getColumnCount();

            final TableColumn fartColumn = new TableColumn(columnIndex);

            String headerValueForCol = headerValue;

            // The first space becomes a line break; "AB 12 x" gives the header "<html>AB <br>12
            // x<br></html>", while "XY" gives "<html>XY<br><br></html>", so both forms contain two
            // <br> tags.
            headerValueForCol = headerValueForCol.replaceFirst(" ", " <br>");

            // Spaltennamen mehrzeilig darstellen

            if (headerValueForCol.contains("<br>"))
            {
                fartColumn.setHeaderValue("<html>" + headerValueForCol + "<br></html>");
            }
            else
            {
                fartColumn.setHeaderValue("<html>" + headerValueForCol + "<br><br></html>");
            }

            // Förderart columns are fixed at 50 px.
            fartColumn.setMinWidth(50);
            fartColumn.setMaxWidth(50);

            fartColumn.setCellEditor(getGui().getFoerderartCellEditor());

            fartColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(
                new ComboBoxCellRenderer())
                {

                    @Override
                    public Component getTableCellRendererComponent(JTable table,
                        Object value, boolean isSelected, boolean hasFocus, int row,
                        int column)
                    {
                        // Focus on a cell starts the shared editor for the selected row, as in the
                        // fixed combo-box columns; values other than null or String throw.
                        if (value == null)
                        {
                            if (hasFocus)
                            {
                                table.editCellAt(
                                    getGui().getTable().getSelectedRow(), column);

                                editorFartText.requestFocus();
                            }

                            return super.getTableCellRendererComponent(table, value,
                                isSelected, hasFocus, row, column);
                        }
                        else if (value instanceof String)
                        {
                            if (hasFocus)
                            {
                                table.editCellAt(
                                    getGui().getTable().getSelectedRow(), column);
                                editorFartText.requestFocus();
                            }

                            return super.getTableCellRendererComponent(table, value,
                                isSelected, hasFocus, row, column);
                        }
                        else
                        {
                            throw new IllegalStateException(
                                "Bitte den Datentyp im Renderer überprüfen! (akt.: "
                                + value.getClass().getSimpleName());
                        }
                    }
                });

            BoundsPopupMenuListener bpl = new BoundsPopupMenuListener(true, false);

            editorFart.addPopupMenuListener(bpl);

            // Unlike the other editors this listener inserts the stored character without opening
            // the popup, then resets it to a space.
            editorFartText.addFocusListener(new java.awt.event.FocusAdapter()
            {
                public void focusGained(final java.awt.event.FocusEvent e) {

                    if (getKeyCharComboBox() != null
                        && getKeyCharComboBox().toString().trim().length() > 0)
                    {
                        editorFartText.setText(getKeyCharComboBox().toString());

                        setKeyCharComboBox(' ');
                    }
                };
            });

            // Neue Spalte dem Förderarten-Listenelement mitgeben
            getTableModel().getFartList().put(columnIndex, headerValue);

            // Added to the column model only after editor, renderer and map entry are set.
            getGui().getTable().getColumnModel().addColumn(fartColumn);

            // Tabelle neu layouten
            getGui().getTable().doLayout();

            // A new sorter is built so it covers the added column.
            addSorterForTable();

        }
        catch (IndexOutOfBoundsException iob)
        {
            // An IndexOutOfBoundsException from the steps above is reported to the user and logged
            // instead of being passed on.
            JOptionPane.showMessageDialog(
                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.FEHLER_BEIM_HINZUFUEGEN_DER_MASSNAHMEN.getText(),
                TexteAnlage2.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);

            _logger.warn("[Anlage 2] Es ist ein Fehler beim Hinzufügen der Maßnahmen aufgetreten!");
        }

    }

    /**
     * Entfernt alle verwendeten Maßnahmen für POP-Schläge
     * Dies wird benötigt um die Tabelle neu aufzubauen
     * Es erfolgen keine Prüfungen auf bestehende Sachdaten.
     */
    void removeAllFartFromTable()
    {
        if (getTableModel().getFartList() != null
            && !getTableModel().getFartList().isEmpty())
        {

            // For every stored name the Förderart columns are scanned; the header's <html>, <br>
            // and </html> tags are removed and the rest compared case-insensitively. Example:
            // "<html>AB <br>12<br></html>" becomes "AB 12" and matches "AB 12".
            for (Map.Entry<Integer, String> e : getTableModel().getFartList().entrySet())
            {
                for (int i = getTableModel().getFixedColumns(); i < getGui().getTable().getColumnModel().getColumnCount(); i++)
                {
                    if (i >= getTableModel().getFixedColumns())
                    {

                        TableColumn fartColumn = getGui().getTable().getColumnModel().getColumn(i);
                        String colText = fartColumn.getHeaderValue().toString();

                        colText = colText.replaceAll("<html>", "");
                        colText = colText.replaceAll("<br>", "");
                        colText = colText.replaceAll("</html>", "");

                        // Und dann ein Compare
                        if (colText.equalsIgnoreCase(e.getValue().toString()))
                        {
                            // Wenn gefunden... Raus die Spalte
                            getGui().getTable().getColumnModel().removeColumn(fartColumn);
                            // Only the first matching column is removed per name.
                            getGui().getTable().doLayout();
                            break;
                        }

                    }
                }

            }

            // Und dann die Liste
            getTableModel().getFartList().clear();
        }
    }

    /**
     * Erzeugt eine Combobox-Model für Schutzgebiete.
     * 
     * @param umformer
     * @return
     */
    private static ComboBoxModel<?> createSchutzgebietCboModel(final ObjectFormatter<ParamSchutzgebiet> umformer)
    {
        // Reads the Schutzgebiet list from the parameter export held by PersistenceManager.
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        final AndiObjectComboBoxModel<ParamSchutzgebiet> model =

        new AndiObjectComboBoxModel<ParamSchutzgebiet>(
            parameter.getParamSchutzgebietListe().getParamSchutzgebiet(),
            umformer, false, true);
        return model;
    }

    /**
     * Erzeugt eine Combobox-Model für Bodenart
     * 
     * @return
     */
    private static DefaultComboBoxModel<Bodenart> createBodenartCboModel()
    {
        // One entry per Bodenart constant, in declaration order.
        return new DefaultComboBoxModel<Bodenart>(Bodenart.values());
    }

    /**
     * Erzeugt eine Combobox-Model für öffentliche ökologische Vorrangflächentyp.
     * 
     * @param umformer
     * @return
     */
    private static ComboBoxModel<?> createOevfCboModel(final ObjectFormatter<ParamOevftyp> umformer)
    {
        // Reads the OEVF type list from the parameter export.
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        final AndiObjectComboBoxModel<ParamOevftyp> model =
              new AndiObjectComboBoxModel<ParamOevftyp>(
              parameter.getParamOevftypListe().getParamOevftyp(),
              umformer, false, true);
        return model;
    }

    /**
     * Erzeugt eine Combobox-Model für öffentliche ökologische Vorrangflächentyp-Sorte.
     * 
     * @param umformer
     * @return
     */
    private static ComboBoxModel<?> createOevfTypSorteCboModel(final ObjectFormatter<ParamOevftypSorte> umformer)
    {
        // Reads the OEVF Sorte list from the parameter export.
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        final AndiObjectComboBoxModel<ParamOevftypSorte> model =
            new AndiObjectComboBoxModel<ParamOevftypSorte>(
                parameter.getParamOevftypSorteListe().getParamOevftypSorte(),
                umformer, false, true);
        return model;
    }

    private static DefaultComboBoxModel<FmStatus> createFoerderartenCboModel()
    {

        // One entry per FmStatus constant, used by every Förderart column.
        return new DefaultComboBoxModel<FmStatus>(FmStatus.values());

    }

    /**
     * Grid-Layout
     */
    void layoutGrid()
    {
        TableColumnModel columnModel =
            getGui().getTable().getColumnModel();

        JTable table = getGui().getTable();

        // Zeilen etwas mehr Freiraum geben
        table.setRowHeight(20);

        for (int i = 0; i < columnModel.getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);

            // The first column with no Col entry gets 60 px and the break ends the whole loop;
            // Förderart columns added later take their 50 px in addFoerderartToTable.
            if (Col.valueOfIndex(i) == null) // dann muss der Index auf einer FArt liegen..
            {
                column.setMinWidth(60);
                column.setMaxWidth(60);
                break;
            }

            switch (Col.valueOfIndex(i))
            {

                case ICONOKNICHTOK:
                case ICONEDIT:
                case ICONADDAUM:
                case ICONDELETEAUM:
                    // Icon columns are fixed at 21 px.
                    column.setMinWidth(21);
                    column.setMaxWidth(21);
                    break;

                case SCHUTZGEBIETSNR:
                case BODENART:
                    column.setMinWidth(70);
                    column.setMaxWidth(70);
                    break;

                case OEVF:

                // OEVF and SCHLAGBEZEICHNUNG have a minimum and preferred width of 125 px and no
                // maximum, so they are the only fixed columns that can grow.
                case SCHLAGBEZEICHNUNG:
                    column.setPreferredWidth(125);
                    column.setMinWidth(125);
                    break;

                case KULTURCODE:

                case GROESSESKIZZE:

                case GROESSEDIFF:

                case SCHLAGGROESSE:

                case GROESSEVJ:

                case GROESSEOEFFENTLICH:

                case GROESSESTIFTUNG:

                    column.setMinWidth(65);
                    column.setMaxWidth(65);

                    break;

                case LFDNR:
                case SCHLAGNR:

                    column.setMinWidth(50);
                    column.setMaxWidth(50);

                    break;

                case TEILSCHLAGBEZEICHNUNG:

                    column.setMinWidth(60);
                    column.setMaxWidth(70);

                    break;

                case OEVF_SCHLAGNR:
                case OEVF_ZUSATZ:
                    column.setMinWidth(90);
                    column.setMaxWidth(90);
                    break;

                default:
                    column.setMinWidth(60);
                    column.setMaxWidth(70);
                    break;
            }
        }
    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data)
    {
        // Returns the object unchanged; the controller edits the Schlag and Teilschlag objects of
        // the application data directly.
        return data;
    }

    @Override
    public void setEditActive(boolean isEditActive, boolean hasData)
    {
        // Only turning editing on refreshes the buttons; turning it off changes nothing.
        if (isEditActive)
        {
            enableToolbarButtons();
        }
    }

    @Override
    public void guiVisibleChanged(boolean isGuiVisible)
    {
        if (isGuiVisible)
        {
            // In the VAG version no layer is active, so nothing can be selected in the graphics.
            KommunikationsSchnittstelle instanceKS = getInstanceKS();

            // Bei der VAG-Version darf man nix selektieren!
            if (RuntimeUtilsCommon.isVagVersion())
            {
                instanceKS.setActiveLayer(null);
            }
            else
            {
                instanceKS.setActiveLayer(LayerID.AUM_SCHLAG);
            }

            // Clearing the remembered Teilschlag makes the first zoom after showing the tab select
            // again.
            setLastSelectedUmweltschlag(null);

            Runnable helpGraphics = new Runnable()
            {
                @Override
                public void run()
                {
                    ClientApplicationContext.instance().getHelpContext().setCurrentID(
                        ContextHelpIDs.ANLAGE02_AUM.getText());
                }
            };

            // The help ID is set later on the EDT.
            SwingUtilities.invokeLater(helpGraphics);

        }
        else
        {
            try
            {
                // Leaving the tab saves with validation while warnings are off; the finally turns
                // them back on.
                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                FlaechenApplicationMaster.getInstance().saveWithValidate();
            }
            catch (ValidationException ve)
            {
                // Both exception types are rethrown as RuntimeException with the same fixed
                // message.
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
            }
            catch (SLAException e)
            {
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
            }
            finally
            {
                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
            }

        }
    }

    protected void enableToolbarButtons()
    {
        // All four actions follow whether a row is selected, and in the VAG version they are
        // always off.
        boolean isAnyLineSelected = getGui().getTable().getSelectedRow() >= 0;

        if (RuntimeUtilsCommon.isVagVersion())
        {
            getActionAddNeuerTeilschlag().setEnabled(false);
            getActionTeilen().setEnabled(false);
            getActionAddNeueFart().setEnabled(false);
            getActionRemove().setEnabled(false);
        }
        else
        {
            getActionAddNeuerTeilschlag().setEnabled(isAnyLineSelected);
            getActionTeilen().setEnabled(isAnyLineSelected);
            getActionAddNeueFart().setEnabled(isAnyLineSelected);
            getActionRemove().setEnabled(isAnyLineSelected);
        }
    }

    public void editCancelled(final GrafikEvent ev)
    {
        // ...not used here
    }

    public void geometryCreated(final GrafikEvent ev)
    {
        // With warnings on the update runs on the EDT, synchronously through invokeAndWait when
        // called from another thread; with warnings off, as during geometry transfer, setObjektId
        // runs straight on the current thread.
        if (FlaechenApplicationMaster.getInstance().isDisplayWarnings())
        {
            // Kann auch außerhalb des EDT passieren
            Runnable doItLater = new Runnable()
            {

                @Override
                public void run()
                {
                    setObjektId(ev, false);
                }

            };

            if (SwingUtilities.isEventDispatchThread())
            {
                doItLater.run();
            }
            else
            {
                try
                {
                    SwingUtilities.invokeAndWait(doItLater);
                }
                catch (InterruptedException e)
                {

                    // Both failure types of invokeAndWait are wrapped in a RuntimeException.
                    throw new RuntimeException(e.getMessage(), e);
                }
                catch (final InvocationTargetException e)
                {

                    throw new RuntimeException(e.getMessage(), e);
                }

            }

        }
        else
        {
            setObjektId(ev, false);
        }

    }

    public void geometryDeleted(final GrafikEvent ev)
    {
        // Same thread handling as geometryCreated, with the delete flag set and the remembered
        // Teilschlag cleared.
        if (FlaechenApplicationMaster.getInstance().isDisplayWarnings())
        {
            // Kann auch außerhalb des EDT passieren
            Runnable doItLater = new Runnable()
            {

                @Override
                public void run()
                {
                    setObjektId(ev, true);

                    // After a deletion the next zoom selects again.
                    setLastSelectedUmweltschlag(null);
                }

            };

            if (SwingUtilities.isEventDispatchThread())
            {
                doItLater.run();
            }
            else
            {
                try
                {
                    SwingUtilities.invokeAndWait(doItLater);
                }
                catch (InterruptedException e)
                {

                    throw new RuntimeException(e.getMessage(), e);
                }
                catch (InvocationTargetException e)
                {

                    throw new RuntimeException(e.getMessage(), e);
                }

            }

        }
        else
        {
            setObjektId(ev, true);

            setLastSelectedUmweltschlag(null);
        }
    }

    /**
     * Belegt bei allen Teilschlägen einer Geometrie die Spaltenzelle ObjektID.
     * 
     * @param ev
     * @param delete
     */
    protected void setObjektId(final GrafikEvent ev, Boolean delete)
    {
        // Only AUM keys whose Feldnamen are set are handled; other events are ignored.
        if (ev.getObjekt() instanceof AUMSchlagSchluessel && ev.getObjekt().getFeldnamen() != null)
        {

            AUMSchlagSchluessel aumSchlagSchluessel = (AUMSchlagSchluessel) ev.getObjekt();

            Long schlagNrGrafik = aumSchlagSchluessel.getSchlagNr();

            String teilschlagBezGrafik = aumSchlagSchluessel.getTeilSchlagBez();

            // Matching runs over the application data, not the table, so Teilschläge of Schläge
            // that are not shown are updated too.
            if (_antragsdaten.getSchlaege() != null)
            {
                for (Schlag schlag : _antragsdaten.getSchlaege().getSchlag())
                {
                    if (schlag.getTeilschlaege() != null)
                    {
                        for (Teilschlag teilschlag2 : schlag.getTeilschlaege().getTeilschlag())
                        {
                            PlausibilityGrafik.setListSchluesselAumSchlag(null);

                            Long schlagNr = schlag.getSchlagNr();

                            // A null letter is compared as "", so it matches only a key with an
                            // empty letter.
                            String teilschlagBez = "";

                            if (teilschlag2.getTeilschlagBezeichnung() != null)
                            {
                                teilschlagBez = teilschlag2.getTeilschlagBezeichnung();
                            }

                            if (schlagNrGrafik.compareTo(schlagNr) == 0 &&
                                teilschlagBezGrafik.equals(teilschlagBez))
                            {

                                // A delete event clears the object id and both sketch flags of the
                                // matching Teilschlag.
                                if (delete)
                                {
                                    // Wenn Löschen-Event ist ID immer NULL
                                    teilschlag2.setObjectIdTeilschlag(null);
                                    teilschlag2.setVorjahresskizzeJn(false);
                                    teilschlag2.setSkizzeBearbeitetJn(false);
                                    break;
                                }

                                // The object id is Schlag number × 1000 plus the number that
                                // convertLetterToAlphabet gives for the letter; if the letter maps
                                // to n, Schlag 12 gets 12000 + n.
                                Long schlagNrMalTausend =
                                    schlagNr * 1000L;

                                if (teilschlag2.getTeilschlagBezeichnung() != null)
                                {
                                    Long teilschlag =
                                        NumberUtils.convertLetterToAlphabet(teilschlag2.getTeilschlagBezeichnung());

                                    Long schlagNrPlusTeilschlag =
                                        teilschlag + schlagNrMalTausend;

                                    teilschlag2.setObjectIdTeilschlag(
                                        schlagNrPlusTeilschlag);

                                    // flag setzen, dass die Geometrie bereits bearbeitet wurde
                                    teilschlag2.setSkizzeBearbeitetJn(true);

                                }

                                // Leaves only the inner loop; the remaining Schläge are still
                                // searched.
                                break;

                            }
                        }

                    }

                }
            }

            // The first table row with the same Schlag number and letter is repainted and
            // validated so its new state shows.
            int rows = getGui().getTable().getRowCount();

            for (int i = 0; i < rows; i++)
            {
                final Teilschlag teilschlag = getTableModel().getRowAt(i);

                Long schlagNr =
                    teilschlag.getTeilschlaege().getSchlag().getSchlagNr();

                String teilschlagBez = "";

                if (teilschlag.getTeilschlagBezeichnung() != null)
                {
                    teilschlagBez = teilschlag.getTeilschlagBezeichnung();
                }

                if (schlagNrGrafik.compareTo(schlagNr) == 0 &&
                    teilschlagBezGrafik.equals(teilschlagBez))
                {
                    getTableModel().fireTableRowsUpdated(i, i);
                    getTableModel().validate(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Es werden alle Teilschläge nach Schlagnr. und Teilschlagbezeichnung durchsucht.
     * Zutreffende Daten werden gespeichert.
     * 
     * @param ev
     */
    public void geometryEdited(final GrafikEvent ev)
    {
        // Unlike setObjektId this does not check Feldnamen.
        if (ev.getObjekt() instanceof AUMSchlagSchluessel)
        {
            AUMSchlagSchluessel aumSchlagSchluessel = (AUMSchlagSchluessel) ev.getObjekt();

            for (int i = 0; i < getTableModel().getRowCount(); i++)
            {
                final Teilschlag teilschlag = getTableModel().getRowAt(i);

                // The first row with the same Schlag number and letter is flagged as edited and
                // not as a prior-year sketch; only its GROESSESKIZZE cell is repainted before
                // validation.
                if (teilschlag.getTeilschlaege().getSchlag().getSchlagNr().compareTo(aumSchlagSchluessel.getSchlagNr()) == 0
                    && teilschlag.getTeilschlagBezeichnung().equals(aumSchlagSchluessel.getTeilSchlagBez()))
                {
                    teilschlag.setSkizzeBearbeitetJn(true);
                    teilschlag.setVorjahresskizzeJn(false);
                    getTableModel().fireTableCellUpdated(i, Col.GROESSESKIZZE.getIndex());
                    getTableModel().validate(i, true);
                    break;
                }
            }
        }
    }

    protected void starteDigitalisierung()
    {
        // Model index of the selection; -1 leads to the DIGIAUM4 warning at the end.
        int selectedRow =
            getGui().getTable().convertRowIndexToModel(
                getGui().getTable().getSelectedRow());

        if (selectedRow != -1)
        {
            Teilschlag selectedUmweltschlag =
                getTableModel().getRowAt(selectedRow);

            // Remembered so a following zoomSchlag on the same row does not reselect and cancel
            // the digitising.
            setLastSelectedUmweltschlag(selectedUmweltschlag);

            Schlag schlagForTs = selectedUmweltschlag.getTeilschlaege().getSchlag();

            KommunikationsSchnittstelle instanceKS = getInstanceKS();

            Long schlagNr = schlagForTs.getSchlagNr();

            Long objektId = selectedUmweltschlag.getObjectIdTeilschlag();

            // Any running edit is cancelled and the AUM_SCHLAG layer activated before digitising
            // starts.
            instanceKS.cancelEdit();

            instanceKS.setActiveLayer(LayerID.AUM_SCHLAG);

            // Without a letter no object id can be derived and DIGIAUM2 is shown.
            if (selectedUmweltschlag.getTeilschlagBezeichnung() != null)
            {
                // Schlag selektieren
                Long schlagNrMalTausend =
                    schlagNr * 1000L;

                Long teilschlag =
                    NumberUtils.convertLetterToAlphabet(selectedUmweltschlag.getTeilschlagBezeichnung());

                Long schlagNrPlusTeilschlag =
                    teilschlag + schlagNrMalTausend;

                // The GFN key goes into a set for selection, and the same key is built again below
                // for the existence check.
                Set<GFNSchlagSchluessel> gfnSchluessel = new HashSet<GFNSchlagSchluessel>();

                gfnSchluessel.add(new GFNSchlagSchluessel(
                    schlagForTs.getObjectIdSchlag(),
                    schlagForTs.getFlikText(),
                    RuntimeUtilsCommon.getRegNr(),
                    RuntimeUtilsCommon.JAHR,
                    schlagForTs.getSchlagNr()));

                Schluessel schluessel = new GFNSchlagSchluessel(
                    schlagForTs.getObjectIdSchlag(),
                    schlagForTs.getFlikText(),
                    RuntimeUtilsCommon.getRegNr(),
                    RuntimeUtilsCommon.JAHR,
                    schlagForTs.getSchlagNr());

                // dann prüfen wir das mal..
                if (instanceKS.isObjectExisting(schluessel))
                {
                    // Keine Auswahl...
                    instanceKS.select(null, false);

                    // Without an object id a new AUM object is created under the computed id,
                    // inside the selected GFN Schlag.
                    if (objektId == null)
                    {
                        AUMSchlagSchluessel aumSchlagSchluessel;

                        aumSchlagSchluessel = new AUMSchlagSchluessel(schlagNrPlusTeilschlag,
                            schlagForTs.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                            RuntimeUtilsCommon.JAHR,
                            schlagNr, selectedUmweltschlag.getTeilschlagBezeichnung());

                        try
                        {
                            // When the computed id already exists only the GFN Schlag is selected
                            // and nothing is created.
                            if (!instanceKS.isObjectIDExisting(aumSchlagSchluessel))
                            {

                                instanceKS.select(gfnSchluessel, true);

                                try
                                {
                                    instanceKS.create(aumSchlagSchluessel);
                                }
                                catch (IllegalStateException ie)
                                {
                                    // A failed create is logged with the key's attributes and
                                    // rethrown.
                                    _logger.warn(
                                        "[Flächen] Anlage 2 " + ie.getMessage() + aumSchlagSchluessel.getAttribute().toString());

                                    throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", ie);
                                }
                                catch (Exception e)
                                {
                                    _logger.warn("[Flächen] Anlage 2 " + e.getMessage() + aumSchlagSchluessel.getAttribute().toString());

                                    throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
                                }
                            }
                            else
                            {
                                instanceKS.select(gfnSchluessel, true);
                            }

                        }
                        catch (IllegalStateException is)
                        {
                            // Failures of the existence check (IllegalStateException or
                            // IOException) are logged and rethrown.
                            _logger.warn(
                                "[Flächen] Anlage 2 " + is.getMessage() + aumSchlagSchluessel.getAttribute().toString());

                            throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", is);
                        }
                        catch (IOException io)
                        {
                            _logger.warn(
                                "[Flächen] Anlage 2 " + io.getMessage() + aumSchlagSchluessel.getAttribute().toString());

                            throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", io);
                        }

                    }
                    // POP - Schlag
                    else
                    {
                        // With an object id the existing AUM geometry is opened for editing.
                        final AUMSchlagSchluessel aumSchlagSchluessel =
                            new AUMSchlagSchluessel(objektId,
                                schlagForTs.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                                RuntimeUtilsCommon.JAHR,
                                schlagNr, selectedUmweltschlag.getTeilschlagBezeichnung());

                        // selektion zurücksetzen, so dass wir nochmal selektieren!

                        setLastSelectedUmweltschlag(null);

                        // vor dem Digitalisieren erst Zoomen
                        zoomSchlag();

                        // Editing starts only when the AUM object exists in the graphics.
                        if (instanceKS.isObjectExisting(aumSchlagSchluessel))
                        {
                            instanceKS.edit(aumSchlagSchluessel);
                        }

                    }

                    // The row is selected again by Schlag number and letter, because the row order
                    // may have changed.
                    setSelectedRowForTeilschlag(schlagForTs.getSchlagNr(), selectedUmweltschlag.getTeilschlagBezeichnung());

                    FlaechenApplicationMaster.getInstance().refreshWindowElements();

                }
                else
                {
                    JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.DIGIAUM1.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAnlage2.DIGIAUM2.getText(),
                    TexteAnlage2.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(
                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAnlage2.DIGIAUM4.getText(),
                TexteAnlage2.BEZEICHNER.getText(),
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Ermittelt einen oder mehrere Schläge aus der Table und wählt diese anhand der Schlagnr.
     * 
     */
    protected void zoomSchlag()
    {

        // Does nothing when no row is selected.
        if (getGui().getTable().getSelectedRow() >= 0)
        {
            KommunikationsSchnittstelle instanceKS = getInstanceKS();

            final int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());

            Teilschlag selectedUmweltschlag =
                getTableModel().getRowAt(selectedRow);

            // Nur selektieren, wenn Row gewechselt wird
            if (selectedUmweltschlag != getLastSelectedUmweltschlag())
            {
                // Nur wenn sich dieser geändert hat, speichern wir diesen!
                setLastSelectedUmweltschlag(selectedUmweltschlag);

                // Deselect
                instanceKS.cancelEdit();
                instanceKS.select(null, false);

                // In the VAG version no layer is active; otherwise the AUM_SCHLAG layer.
                if (RuntimeUtilsCommon.isVagVersion())
                {
                    instanceKS.setActiveLayer(null);
                }
                else
                {
                    instanceKS.setActiveLayer(LayerID.AUM_SCHLAG);
                }

                // Rows without a letter are remembered but not selected in the graphics.
                if (selectedUmweltschlag.getTeilschlagBezeichnung() != null)
                {
                    Schlag schlag = selectedUmweltschlag.getTeilschlaege().getSchlag();

                    GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(
                        schlag.getObjectIdSchlag(),
                        schlag.getFlikText(),
                        RuntimeUtilsCommon.getRegNr(),
                        RuntimeUtilsCommon.JAHR,
                        schlag.getSchlagNr());

                    // When the Schlag's GFN geometry exists, the Teilschlag's AUM geometry is
                    // selected, or the GFN Schlag when the AUM object is missing.
                    if (instanceKS.isObjectExisting(gfnSchluessel))
                    {

                        Long schlagNr =
                            new Long(selectedUmweltschlag.getTeilschlaege().getSchlag().getSchlagNr().longValue());

                        Long objektId = selectedUmweltschlag.getObjectIdTeilschlag();

                        final AUMSchlagSchluessel aumSchlagSchluessel =
                            new AUMSchlagSchluessel(objektId,
                                selectedUmweltschlag.getTeilschlaege().getSchlag().getFlikText(), RuntimeUtilsCommon.getRegNr(),
                                RuntimeUtilsCommon.JAHR,
                                schlagNr, selectedUmweltschlag.getTeilschlagBezeichnung());

                        if (instanceKS.isObjectExisting(aumSchlagSchluessel))
                        {
                            Set<AUMSchlagSchluessel> schluesselSet2 = new HashSet<AUMSchlagSchluessel>();
                            schluesselSet2.add(aumSchlagSchluessel);
                            instanceKS.select(schluesselSet2, true);
                        }
                        else
                        {
                            // Sollte nicht passieren, aber wie sagt der Volksmund so schön:
                            // Sicher ist sicher :-(
                            Set<GFNSchlagSchluessel> schluesselSet1 = new HashSet<GFNSchlagSchluessel>();
                            schluesselSet1.add(gfnSchluessel);
                            instanceKS.select(schluesselSet1, true);
                        }

                    }
                    else
                    {
                        // Fallback -> Feldblock checken
                        FeldblockSchluessel fbSchluessel = new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR);

                        if (instanceKS.isObjectExisting(fbSchluessel))
                        {
                            Set<FeldblockSchluessel> fbSchluesselSet1 = new HashSet<FeldblockSchluessel>();
                            fbSchluesselSet1.add(fbSchluessel);
                            instanceKS.select(fbSchluesselSet1, true);
                        }
                    }

                    FlaechenApplicationMaster.getInstance().refreshWindowElements();

                }

            }

        }

    }

    /**
     * Löscht einen Teilschlag
     * 
     * @param teilschlag
     * @param schlag
     */
    protected void deleteGrafik(final Teilschlag teilschlag, final Schlag schlag)
    {
        KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

        // Any running edit is cancelled before deleting.
        instanceKS.cancelEdit();

        // Soll es Gfn/Alan Schlaege geben, die keine Geometrie haben, muss dies
        // ueber objectid=null abgefragt werden..!
        if (teilschlag.getObjectIdTeilschlag() != null)
        {
            final AUMSchlagSchluessel schluessel = new AUMSchlagSchluessel(
                teilschlag.getObjectIdTeilschlag(),
                schlag.getFlikText(),
                RuntimeUtilsCommon.getRegNr(),
                RuntimeUtilsCommon.JAHR,
                schlag.getSchlagNr(),
                teilschlag.getTeilschlagBezeichnung());

            // The geometry is deleted only when the key exists; then the object id and both sketch
            // flags are reset.
            if (instanceKS.isObjectExisting(schluessel))
            {
                instanceKS.delete(schluessel);

                teilschlag.setSkizzeBearbeitetJn(false);

                teilschlag.setVorjahresskizzeJn(false);
                teilschlag.setObjectIdTeilschlag(null);
            }
            else
            {
                _logger.warn("[Flächen] Anlage 2 - deleteGrafik: AUMSchlagSchluessel nicht vorhanden!");
            }

        }
        else
        {
            _logger.warn("[Flächen] Anlage 2 - deleteGrafik: keine ObjectID zum Teilschlag vorhanden!");
        }

        // The window is refreshed in every case.
        FlaechenApplicationMaster.getInstance().refreshWindowElements();

    }

    public <T extends Schluessel> void selectionChanged(Set<T> selected)
    {
        // Copied into a list so the keys can be read by index.
        List<Schluessel> schluesselSet = new ArrayList<Schluessel>(selected);

        // Wenn eine AUM-Schlag-Geometrie in der Grafik angeklickt worden ist,
        // wird die zugehörige Zeile in der Anlage 2 selektiert.

        for (int i = 0; i < schluesselSet.size(); i++)
        {
            if (schluesselSet.get(i) instanceof AUMSchlagSchluessel)
            {
                AUMSchlagSchluessel auSchlagSchluessel =
                    (AUMSchlagSchluessel) schluesselSet.get(i);

                // For each AUM key the first row with the same object id is selected; rows or keys
                // without an id never match.
                for (int j = 0; j < getTableModel().getRowCount(); j++)
                {
                    final Teilschlag teilschlag = getTableModel().getRowAt(j);

                    if (teilschlag.getObjectIdTeilschlag() != null
                        && auSchlagSchluessel.getObjectID() != null
                        && teilschlag.getObjectIdTeilschlag().compareTo(auSchlagSchluessel.getObjectID()) == 0)
                    {

                        // The remembered Teilschlag is cleared before selecting and set to this
                        // row afterwards, so a later zoomSchlag on this row does nothing and
                        // leaves the user's graphic selection alone.
                        setLastSelectedUmweltschlag(null);

                        setSelectedRowForTeilschlag(
                            teilschlag.getTeilschlaege().getSchlag().getSchlagNr(),
                            teilschlag.getTeilschlagBezeichnung().trim());

                        setLastSelectedUmweltschlag(teilschlag);

                        break;
                    }
                }
            }
        }

    }

    /**
     * Selektiert eine spezielle Zeile in der Tabelle
     * 
     * @param schlagNr schlagNr
     * @param teilschlagBez teilschlagBez
     */
    void setSelectedRowForTeilschlag(final Long schlagNr, final String teilschlagBez)
    {
        // Needs a visible GUI and a non-null, non-negative Schlag number; otherwise nothing is
        // selected.
        if (getGui().isVisible() && schlagNr != null && schlagNr >= 0)
        {
            // Walks view rows and reads cells through the table, so the match works with a sorter;
            // column indexes come from Col because reordering is off.
            for (int rowCounter = 0; rowCounter <= getGui().getTable().getRowCount() - 1; rowCounter++)
            {
                // The Schlag number is parsed from the cell text with Long.valueOf.
                Long compareWith = Long.valueOf(getGui().getTable().getValueAt(rowCounter, Col.SCHLAGNR.getIndex()).toString());

                String compareWithBez = getGui().getTable().getValueAt(rowCounter, Col.TEILSCHLAGBEZEICHNUNG.getIndex()).toString();

                // Letters are compared ignoring case; the first match is selected and scrolled to,
                // keeping the selected column in view when there is one.
                if (compareWith.equals(schlagNr) && compareWithBez.equalsIgnoreCase(teilschlagBez))
                {
                    getGui().getTable().setRowSelectionInterval(rowCounter, rowCounter);

                    if (getGui().getTable().getSelectedColumn() != -1)
                    {
                        TableUtils.scrollToRowAndCol(
                            getGui().getTable(), rowCounter, getGui().getTable().getSelectedColumn());
                    }
                    else
                    {
                        TableUtils.scrollToRow(
                            getGui().getTable(), rowCounter);
                    }
                    break;
                }
            }

        }
    }

    public void takeObject(GrafikEvent ev)
    {
        // ...not used here
    }

    /**
     * Spaltennamen der Tabelle
     */
    public enum Col
    {

        /**
         * Indexes of the fixed columns, which match the model's column indexes; Förderart columns
         * added at runtime lie beyond them and have no entry.
         */
        ICONOKNICHTOK(0),
        ICONEDIT(1),
        LFDNR(2),
        SCHLAGNR(3),
        SCHLAGBEZEICHNUNG(4),
        SCHLAGGROESSE(5),
        KULTURCODE(6),
        GROESSEVJ(7),
        TEILSCHLAGBEZEICHNUNG(8),
        GROESSESKIZZE(9),
        GROESSEDIFF(10),
        OEVF(11),
        OEVF_ZUSATZ(12),
        OEVF_SCHLAGNR(13),
        GROESSEOEFFENTLICH(14),
        GROESSESTIFTUNG(15),
        SCHUTZGEBIETSNR(16),
        BODENART(17),
        ICONADDAUM(18),
        ICONDELETEAUM(19);

        private int _index;

        Col(int spalte)
        {
            _index = spalte;
        }

        public int getIndex()
        {
            return _index;
        }

        /**
         * Gibt den Col-Eintrag des übergebenen Spaltenindexes zurück oder null, wenn der
         * Spaltenindex keinem {@link Col}-Element entspricht.
         * 
         * @param index
         * @return {@link Col}
         */
        public static Col valueOfIndex(int index)
        {
            // Linear search over all entries; an index with no entry (a Förderart column) gives
            // null.
            for (Col col : Col.values())
            {
                if (col.getIndex() == index)
                {
                    return col;
                }
            }
            return null;
        }
    }

    protected Character getKeyCharComboBox()
    {
        return _keyCharComboBox;
    }

    protected void setKeyCharComboBox(Character keyChar)
    {
        _keyCharComboBox = keyChar;
    }

    /**
     * Nicht nochmal zoomen, wenn Teilschlagzeile selektiert bleibt
     * 
     * @return _lastSelectedUmweltschlag
     */
    private Teilschlag getLastSelectedUmweltschlag()
    {
        return _lastSelectedUmweltschlag;
    }

    /**
     * 
     * @param lastSelectedUmweltschlag
     */
    void setLastSelectedUmweltschlag(Teilschlag lastSelectedUmweltschlag)
    {
        this._lastSelectedUmweltschlag = lastSelectedUmweltschlag;
    }

    KommunikationsSchnittstelle getInstanceKS()
    {
        // Gets the interface from FlaechenApplicationMaster on every call.
        return FlaechenApplicationMaster.getInstanceKS();
    }

    /**
     * @return the _sorterForTable
     */
    TableRowSorter<TableModel> getSorterForTable()
    {
        return _sorterForTable;
    }

    /**
     * @param _sorterForTable the _sorterForTable to set
     */
    void setSorterForTable(TableRowSorter<TableModel> _sorterForTable)
    {
        this._sorterForTable = _sorterForTable;
    }

}
