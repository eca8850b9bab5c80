/*
 * Drives the Anlage 1b table of LE-Teilschlag rows. putDataToGui collects the rows from the Schlag
 * objects and creates and numbers empty placeholders, and the model, renderers, editors and
 * listeners set up in initialize show and edit them. User actions (add, split, delete, digitise,
 * take a FLEK from the map) change both the owning Schlag's LeTeilschlag list and the table model.
 * They drive the map through the KommunikationsSchnittstelle with Schluessel keys built from
 * registration number, year, Schlag number, Nr-LE and FLEK/FLIK text. Map callbacks
 * (geometryCreated, geometryDeleted, geometryEdited, takeObject) write back into the row objects
 * and re-validate them. Shared state is the last zoomed LE, which lets zoomSchlag skip repeated
 * map work, and the key char passed from the table to the LE-type combo editor; many paths branch
 * on RuntimeUtilsCommon.isVagVersion().
 */
package de.solvolia.sla.client.andi.flaechen.anlage1b;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlekDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.comparatoren.LeTypComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage1a;
import de.solvolia.sla.common.andi.texte.TexteAnlage1b;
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
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementHinweisSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementTeilschlagSchluessel;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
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
 * Controller for the Anlage 1b editor and its Anlage1bTableModel. initialize installs
 * getTableModel() on the JTable, so afterwards getAnlage1bTableModel() and getTableModel() refer
 * to the same model.
 */
public class Anlage1bEditorDPController extends AnlagenBasisController<Anlage1bEditor, Anlage1bTableModel> {
    /**
     * Shared instance built once in the static initialiser with a null parent controller and a
     * null GUI; getInstance returns this object, not one made through the public constructor.
     */
    private static Anlage1bEditorDPController _instance;

    /**
     * FLEK text kept on the controller; deleteGrafik sets it back to null after each graphic
     * removal, so any value held before a deletion is dropped.
     */
    protected String _oldFlekText = null;

    public static Anlage1bEditorDPController getInstance() {
        return _instance;
    }

    /**
     * The three toolbar actions are created lazily by their getters and then reused, so getActions
     * and enableToolbarButtons always work on the same Action objects.
     */
    private AbstractAction _actionAddNeuesLE;
    private AbstractAction _actionRemove;
    private AbstractAction _actionTeilen;
    /**
     * LE whose Schlag was last shown on the map by zoomSchlag; null forces the next zoomSchlag to
     * redo the map selection. It is also handed to the VAG status line in
     * setStatusLineForController.
     */
    LeTeilschlag _lastSelectedLe = null;
    /**
     * Character typed while the LE-type column was selected; the combo editor's focus listener
     * copies it into the editor text and then sets it to a blank, so it is applied only once.
     */
    protected Character _keyCharTypLE;
    /**
     * Row sorter for the table, or null when sorting is switched off in the settings.
     */
    private TableRowSorter<TableModel> _sorterForTable;

    static {
        _instance = new Anlage1bEditorDPController(null, null);
    }
    
    
    /**
     * Builds the controller around a new table model; listeners, renderers, header and sorting are
     * attached only later in initialize.
     */
    public Anlage1bEditorDPController(FlaechenApplicationMaster parentController, Anlage1bEditor gui) {
        super(parentController, gui, new Anlage1bTableModel());
    }


    @Override
    public void initialize() {
        super.initialize();
        TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
        // The model gets the table reference and is installed before modifyGrid and layoutGrid
        // run, because both read the table's column model, whose columns come from this model.
        getTableModel().setTable(getGui().getTable());
        getGui().getTable().setModel(getTableModel());

        // hier wird der HelpContext zur Tabelle nachpräpariert
        ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane();
        ScaledTextPane pane = new ScaledTextPane();

        // The listener is an inner class of ScaledTextPane, so it needs an enclosing pane instance.
        // The new pane provides that and is not displayed.
        scaledTextPane.addHelpContextScrolledListener(new Anlage1bHelpContextListener(this, pane));

        // Order matters: editors and widths are set on the current column model first, then
        // modifyHeader installs a custom header bound to that same column model.
        modifyGrid();
        layoutGrid();
        modifyHeader();

        // Forwarding der Grafikevents
        getInstanceKS().addGrafikListener(LayerID.LANDSCHAFTSELEMENTE, this);

        // Warten auf die Selektionsmitteilungen der Zeilen/Spalten
        createListeners();

        // Sortierung der Tabelle initialisieren
        String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
        // Sorting is on when the setting is missing or equals "1" ignoring case; any other value
        // switches it off.
        if ((valueSort == null) || valueSort.equalsIgnoreCase("1")) {

            setSorterForTable(new TableRowSorter<TableModel>(getTableModel()));
            // Only the LE-type column gets its own comparator; the other columns use the sorter's
            // default comparison.
            getSorterForTable().setComparator(Col.LETYP.getIndex(), new LeTypComparator());
            getGui().getTable().setRowSorter(getSorterForTable());
        } else { // Sortierung disablen
            // A null row sorter removes sorting, so view and model row indices coincide.
            setSorterForTable(null);
            getGui().getTable().setRowSorter(getSorterForTable());
        }
    }

    
    // *****
    // Initialisierung des "Header"
    // *****
    private void modifyHeader() {
        // eigenen Tableheader für Anlage 1b setzen
        JTableHeader header = new Anlage1bTableHeader();
        // The custom header is installed and bound to the table's existing column model so it
        // shows the same columns. Autoresize starts off; the parent's resize listener in
        // createListeners switches it by available width.
        getGui().getTable().setTableHeader(header);
        getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        header.setColumnModel(getGui().getTable().getColumnModel());
        // Column reordering is disallowed, which keeps view column indices equal to model indices;
        // the click, key, tooltip and layout code maps getSelectedColumn(), columnAtPoint() and
        // loop indices straight through Col.valueOfIndex.
        getGui().getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    public List<Action> getActions() {
        // Tooltips are written again from the text resources on every call; the returned list
        // order is add, split, remove.
        List<Action> actions = new ArrayList<Action>();

        getActionAddNeuesLE().putValue(Action.SHORT_DESCRIPTION, TexteAnlage1b.ACTIONTEXTNEUESLE.getText());
        getActionTeilen().putValue(Action.SHORT_DESCRIPTION, TexteAnlage1b.ACTIONTEXTTEILEN.getText());
        getActionRemove().putValue(Action.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());

        actions.add(getActionAddNeuesLE());
        actions.add(getActionTeilen());
        actions.add(getActionRemove());

        return actions;
    }

    private Action getActionAddNeuesLE() {
        // Created on first use with text and icon; actionPerformed delegates to addLE, the same
        // method used by the ICONADDLE double-click and the context menu.
        if (_actionAddNeuesLE == null) {
            _actionAddNeuesLE = new AbstractAction(TexteAnlage1b.ACTIONTEXTNEUESLE.getText(),
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath())) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    addLE();
                }
            };
        }
        return _actionAddNeuesLE;
    }

    void addLE() {
        // The help context is switched before any check, so it changes even when no row is
        // selected.
        ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01B_NEUER_FLIK.getText());

        // The view row is converted to a model row so the right LeTeilschlag is taken when a
        // sorter reorders the view.
        int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
        if (selectedRow != -1) {
            LeTeilschlag selectedLE = getTableModel().getRowAt(selectedRow);

            // The new LE gets its own LeTeilschlaege holder pointing to the selected row's Schlag
            // and the next free Nr-LE from the table model; FLEK, type and sketch stay empty for
            // the user to fill in.
            LeTeilschlag neuesVorbelegtesLE = new LeTeilschlag();
            neuesVorbelegtesLE.setLeTeilschlaege(new LeTeilschlaege());
            neuesVorbelegtesLE.getLeTeilschlaege().setSchlag(selectedLE.getLeTeilschlaege().getSchlag());
            neuesVorbelegtesLE.setNrLe(getTableModel().getNextNrLe());
            
            // vag: als neu kennzeichnen
            if (RuntimeUtilsCommon.isVagVersion()) {
                neuesVorbelegtesLE.setBearbeitungsStatus(Bearbeitungsstatus.VAG_NEU);
            }
            // The LE goes into the Schlag's own list as well as into the table model; the Schlag
            // list is the data that is kept, the table model is what is shown.
            selectedLE.getLeTeilschlaege().getSchlag().getLeTeilschlaege().getLeTeilschlag().add(neuesVorbelegtesLE);

            getTableModel().add(neuesVorbelegtesLE);

            // Finds the new object by equals and selects it, then focuses the table with the FLEK
            // column selected, so keyboard input goes to the new row's FLEK cell.
            for (int i = 0; i < getGui().getTable().getRowCount(); i++) {
                LeTeilschlag laufLE = getTableModel().getRowAt(i);
                if (laufLE != null && neuesVorbelegtesLE.equals(laufLE)) {
                    getGui().getTable().setRowSelectionInterval(i, i);
                    
                    //Die Tastatureingabe auf diese Zeile setzen.
                    getGui().getTable().requestFocus();
                    getGui().getTable().setRowSelectionInterval(i, i);
                    getGui().getTable().setColumnSelectionInterval(Col.FLEK.getIndex(), Col.FLEK.getIndex());
                  
                    break;
                }
            }

            RuntimeUtils.saveComplete(false, false, null);
        } else {
            // Without a selection nothing is added and only a warning appears, since a new row
            // needs the selected row's Schlag.
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEEINFUEGENKEINESELEKTION.getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        }
    }

    private Action getActionTeilen() {
        if (_actionTeilen == null) {
            _actionTeilen = new AbstractAction(TexteAnlage1b.ACTIONTEXTTEILEN.getText(),
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SHAPE_UNGROUP.getImagePath())) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    teileLe();
                }
            };
        }
        return _actionTeilen;
    }

    void teileLe() {
        try {
        // Splits the selected LE-Teilschlag in two with the map's split tool. Checks run in order:
        // a FLIK outside NI must be valid for editing, a FLIK outside NI also needs a FLEK, the LE
        // must have geometry, and that geometry must be confirmed; each failing check shows a
        // warning and stops.
        int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
        LeTeilschlag leTeilschlag = getTableModel().getRowAt(selectedRow);
        if (leTeilschlag != null) {
            Schlag selectedSchlag = leTeilschlag.getLeTeilschlaege().getSchlag();
            boolean canEdit = true;
            // A Schlag with a FlikDeni counts as lying in NI; for it the FLIK-validity and FLEK
            // checks below are skipped.
            boolean isFlikNi = selectedSchlag.getFlikDeni() != null;
            boolean isEmptyFlek = (leTeilschlag.getFlekDeni() == null && leTeilschlag.getFlekDe() == null);

            if ((!isFlikNi) && (!PlausibilityGrafik.isValidFlikForEdit(selectedSchlag))) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage1b.TEILENAUSSERHALBNI.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);
                canEdit = false;
            }
            if (canEdit && (!isFlikNi) && isEmptyFlek) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage1b.TEILENOHNEFELK.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);
                canEdit = false;
            }
            if (!canEdit) {
                return;
            }
            if (leTeilschlag.getObjectIdLeTeilschlag() == null) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.KEINE_GEOMETRIE_ZUM_QUELLOBJEKT_VORHANDEN.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            // A null SkizzeBearbeitetJn counts as not confirmed, the same as false.
            if (leTeilschlag.getSkizzeBearbeitetJn() == null || !leTeilschlag.getSkizzeBearbeitetJn().booleanValue()) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.DIE_GEOMETRIE_ZUM_QUELLOBJEKT_NICHT_BESTAETIGT.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            
            // The split needs two new numbers, n and n+1, where n is getNextNrLe(), and both must
            // stay below the limit. Example: a next number of 41 gives targets 41 and 42, and the
            // split goes ahead only if 42 is below MAX_VALUE_LENR.
            if ((getTableModel().getNextNrLe()+1) < RuntimeUtilsCommon.MAX_VALUE_LENR) { // GNr_LE2 ist um eins höher als GNr_LE 

                // vor dem Teilen speichern
                RuntimeUtils.saveComplete(true, false, null);

                // Source key uses the LE's Nr-LE both as object id and as Nr-LE, together with
                // registration number, FLEK text, year, Schlag number and FLIK text. The split
                // starts only when the map knows this object id.
                LandschaftselementTeilschlagSchluessel sourceObject = new LandschaftselementTeilschlagSchluessel(leTeilschlag
                        .getNrLe(), RuntimeUtilsCommon.getRegNr(), leTeilschlag.getFlekText(), RuntimeUtilsCommon.JAHR, selectedSchlag
                        .getSchlagNr(), leTeilschlag.getNrLe(), selectedSchlag.getFlikText());

                if (KommunikationsSchnittstelle.getInstance().isObjectIDExisting(sourceObject)) {
                    // Target keys reuse the source FLEK, Schlag and FLIK and take the two new
                    // numbers as object id and Nr-LE; matching rows are created only in the tool
                    // listener after a successful save.
                    Long newNrLe1 = getTableModel().getNextNrLe();
                    LandschaftselementTeilschlagSchluessel targetObject01 = new LandschaftselementTeilschlagSchluessel(newNrLe1,
                            RuntimeUtilsCommon.getRegNr(), leTeilschlag.getFlekText(), RuntimeUtilsCommon.JAHR, selectedSchlag
                                    .getSchlagNr(), newNrLe1,
                            selectedSchlag.getFlikText());

                    Long newNrLe2 = getTableModel().getNextNrLe() + 1;
                    LandschaftselementTeilschlagSchluessel targetObject02 = new LandschaftselementTeilschlagSchluessel(newNrLe2,
                            RuntimeUtilsCommon.getRegNr(), leTeilschlag.getFlekText(), RuntimeUtilsCommon.JAHR, selectedSchlag
                                    .getSchlagNr(), newNrLe2,
                            selectedSchlag.getFlikText());


                    // STRIKT is passed for both the GFN and the LE-Teilschlag boundary adjustment.
                    // The table and Schlag data are not changed here, only in the listener's
                    // onFinished.
                    KommunikationsSchnittstelle.getInstance().activateToolTeilen(sourceObject, targetObject01, targetObject02,
                            ParameterGFNAnpassungAussengrenze.STRIKT, ParameterLETeilschlagAnpassungAussengrenze.STRIKT,
                            getToolListener(selectedRow, leTeilschlag, targetObject01, targetObject02));
                } else { // das Quellobjekt existiert nicht in den Grafikdaten
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.FB_GRAFIK_QUELLOBJEKT_IN_DEN_GRAFIKDATEN_NICHT_ZUZUORDNEN.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                            JOptionPane.WARNING_MESSAGE);
                }
                
            } else { // wir erreichen die maximale LE_Nr
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.FB_GRAFIK_NR_LE_ZU_GROSS_UND_LE_TEILSCHLAG_NICHT_TEILBAR.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                        JOptionPane.WARNING_MESSAGE);
            }
        }
        } catch (IllegalStateException ie) {
            // Any failure while preparing the split, including IllegalStateException from the
            // graphic layer, is rethrown unchecked with the same message.
            throw new RuntimeException("[Flächen] LE-Teilschlag-Teilen hat zu einem Fehler geführt!", ie);            
        } catch (Exception ex) {
            throw new RuntimeException("[Flächen] LE-Teilschlag-Teilen hat zu einem Fehler geführt!", ex);
        }
    }
    
    /**
     * Builds the split tool's callback. It captures the model row index and the source LE as they
     * were when the split started; the row removed at the end is that captured index.
     */
    private SchnittstellenToolListener getToolListener(final int selectedRow, final LeTeilschlag leTeilschlagSource,
            final LandschaftselementTeilschlagSchluessel leTeilschlagTarget01, final LandschaftselementTeilschlagSchluessel leTeilschlagTarget02) {
        // Konstruiere einen Listener, welcher nach dem Speichern alles Andere ausführt!
        SchnittstellenToolListener savingListener = new SchnittstellenToolListener() {

            @Override
            public void onFinished(boolean success) {

                // onFinished(false) means the tool itself failed; then only the cancel branch at
                // the bottom runs and saveEdits is not tried.
                if (success) { // das WFS-Tool ist erfolgreich gelaufen, Speichern

                    try {
                        boolean isSaveSuccessfull = false;

                        // The save result is reduced to a boolean: any status other than
                        // SUCCESSFUL is treated as a failure.
                        ReturnValue result = KommunikationsSchnittstelle.getInstance().saveEdits();
                        switch (result.getStatus()) {
                            case SUCCESSFUL: {
                                isSaveSuccessfull = true;
                                break;
                            }
                            case UNSUCCESSFUL: {
                                isSaveSuccessfull = false;
                                break;
                            }
                            default: {
                                // unbekannter Status => UNSUCCESSFUL als Default
                                isSaveSuccessfull = false;
                                break;
                            }
                        }

                        if (isSaveSuccessfull) { // Speichern wurde erfolgreich ausgeführt
                            KommunikationsSchnittstelle.getInstance().saveEdits();

                            // Part A copies both FLEK variants, Fachid, LE type and OEVF from the
                            // source, takes object id and Nr-LE from target key 1, and is marked
                            // as a confirmed sketch that is not from the previous year.
                            LeTeilschlag neuesVorbelegtesLeA = new LeTeilschlag();
                            neuesVorbelegtesLeA.setLeTeilschlaege(new LeTeilschlaege());
                            neuesVorbelegtesLeA.setFlekDe(leTeilschlagSource.getFlekDe());
                            neuesVorbelegtesLeA.setFlekDeni(leTeilschlagSource.getFlekDeni());
                            neuesVorbelegtesLeA.setSkizzeBearbeitetJn(true);
                            neuesVorbelegtesLeA.setVorjahresskizzeJn(false);
                            neuesVorbelegtesLeA.getLeTeilschlaege().setSchlag(leTeilschlagSource.getLeTeilschlaege().getSchlag());
                            neuesVorbelegtesLeA.setObjectIdLeTeilschlag(leTeilschlagTarget01.getObjectID());
                            neuesVorbelegtesLeA.setNrLe(leTeilschlagTarget01.getLandschaftselementNr());
                            neuesVorbelegtesLeA.setFachid(leTeilschlagSource.getFachid());
                            neuesVorbelegtesLeA.setTypLe(leTeilschlagSource.getTypLe());
                            neuesVorbelegtesLeA.setOekoVorrangflaeche(leTeilschlagSource.getOekoVorrangflaeche());
                            
                            // Added to the Schlag's list and directly to the model's LE list
                            // rather than through getTableModel().add; init() is called once both
                            // parts are in.
                            leTeilschlagSource.getLeTeilschlaege().getSchlag().getLeTeilschlaege().getLeTeilschlag().add(neuesVorbelegtesLeA);
                            
                            getTableModel().getLeTeilschlaege().add(neuesVorbelegtesLeA);

                            // Part B is built the same way from target key 2.
                            LeTeilschlag neuesVorbelegtesLeB = new LeTeilschlag();
                            neuesVorbelegtesLeB.setLeTeilschlaege(new LeTeilschlaege());
                            neuesVorbelegtesLeB.setFlekDe(leTeilschlagSource.getFlekDe());
                            neuesVorbelegtesLeB.setFlekDeni(leTeilschlagSource.getFlekDeni());
                            neuesVorbelegtesLeB.setSkizzeBearbeitetJn(true);
                            neuesVorbelegtesLeB.setVorjahresskizzeJn(false);
                            neuesVorbelegtesLeB.getLeTeilschlaege().setSchlag(leTeilschlagSource.getLeTeilschlaege().getSchlag());
                            neuesVorbelegtesLeB.setObjectIdLeTeilschlag(leTeilschlagTarget02.getObjectID());
                            neuesVorbelegtesLeB.setNrLe(leTeilschlagTarget02.getLandschaftselementNr());
                            neuesVorbelegtesLeB.setFachid(leTeilschlagSource.getFachid());
                            neuesVorbelegtesLeB.setTypLe(leTeilschlagSource.getTypLe());
                            neuesVorbelegtesLeB.setOekoVorrangflaeche(leTeilschlagSource.getOekoVorrangflaeche());
                            
                            leTeilschlagSource.getLeTeilschlaege().getSchlag().getLeTeilschlaege().getLeTeilschlag().add(neuesVorbelegtesLeB);
                            
                            getTableModel().getLeTeilschlaege().add(neuesVorbelegtesLeB);


                            getTableModel().init();

                            // The source had an object id when teileLe ran, so its sketch and any
                            // FLEK error hint are deleted from the map before the source LE itself
                            // is dropped.
                            boolean hasTeilschlagLe = (leTeilschlagSource.getObjectIdLeTeilschlag() != null);
                            deleteGrafik(leTeilschlagSource, hasTeilschlagLe, true /* deleteFlekFehler */);

                            // The source leaves both its Schlag's list and the table, at the model
                            // index captured when the split started.
                            leTeilschlagSource.getLeTeilschlaege().getSchlag().getLeTeilschlaege().getLeTeilschlag().remove(leTeilschlagSource);
                            getTableModel().remove(selectedRow);
                            
                            // neu berechnen
                            PlausibilityGrafik.setListSchluesselLeTeilschlag(null);

                            // Unlike the other call sites in this controller, completion is
                            // reported here with true/true.
                            RuntimeUtils.saveComplete(true, true, null);

                            //Zeile mit der ersten LE selektieren und ScrollToRow
                            setSelectedRowForTeilschlag(neuesVorbelegtesLeA.getNrLe(), neuesVorbelegtesLeA.getFlekText());
                            // Selects the row of part A by its Nr-LE and FLEK text, then zooms the
                            // map to it; zoomSchlag acts only if that row differs from the last
                            // zoomed LE.
                            zoomSchlag();
                        } else { // Speichern nicht erfolgreich, Meldung wird angezeigt + Cancel
                            // Save failed: the pending map edit is cancelled, so the split
                            // geometry is discarded and the table keeps the source LE unchanged.
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                                    JOptionPane.WARNING_MESSAGE);

                            KommunikationsSchnittstelle.getInstance().cancelEdit();

                        }
                    } catch (Exception ex) {
                        throw new RuntimeException("[Flächen] LE-Teilschlag-Teilen hat zu einem Fehler geführt!", ex);
                    }

                } else { //  Werkzeug wurde nicht erfolgreich ausgeführt, Cancel
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(), TexteAllgemein.LE_TEILSCHLAG_TEILEN.getText(),
                            JOptionPane.WARNING_MESSAGE);

                    // Same handling as a failed save: warning, cancel, source row kept.
                    KommunikationsSchnittstelle.getInstance().cancelEdit();

                }

            }

            // Activation changes of the tool are ignored.
            @Override
            public void onChangedActivation(boolean active) {
            }

        };
        return savingListener;
    }

    
    /**
     * Selects and scrolls to the row whose Nr-LE equals nrLe and whose FLEK text matches flek
     * ignoring case; does nothing while the editor is hidden or when nrLe is null or negative.
     */
    void setSelectedRowForTeilschlag(Long nrLe, String flek) {
        if (!this.getGui().isVisible()) {
            return;
        }
        
        if (nrLe == null || nrLe < 0L) {
            return; // keine gültige Nr.-LE, nichts selektieren
        } 
        
        
        // Walks view rows and reads the cells through the JTable, so the index found is already a
        // view index for setRowSelectionInterval. The Nr-LE cell is parsed from its string form,
        // an empty FLEK cell compares as an empty string, and a null flek argument never matches
        // because equalsIgnoreCase(null) is false.
        for (int rowCounter = 0; rowCounter <= getGui().getTable().getRowCount() - 1; ++rowCounter) {
            Long compareWith = Long.valueOf(getGui().getTable().getValueAt(rowCounter, Col.NRLE.getIndex()).toString());
            String compareWithBez = "";
            if (getGui().getTable().getValueAt(rowCounter, Col.FLEK.getIndex()) != null) {
               compareWithBez =  getGui().getTable().getValueAt(rowCounter, Col.FLEK.getIndex()).toString();
            }
            
            if (compareWith != null && compareWith.equals(nrLe) && 
                compareWithBez != null && compareWithBez.equalsIgnoreCase(flek)) {

                getGui().getTable().setRowSelectionInterval(rowCounter, rowCounter);
                
                // Keeps the currently selected column in view if there is one, otherwise scrolls
                // to the row only.
                if (getGui().getTable().getSelectedColumn() != -1) {
                    TableUtils.scrollToRowAndCol(getGui().getTable(), rowCounter, getGui().getTable().getSelectedColumn());
                } else {
                    TableUtils.scrollToRow(getGui().getTable(), rowCounter);
                }


                // Only the first matching row is selected.
                break;
            }
        }
    }


    private Action getActionRemove() {
        if (_actionRemove == null) {
            _actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(),
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath())) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    deleteLE();
                }
            };
        }
        return _actionRemove;
    }

    /**
     * Deletion splits by variant: VAG marks or removes the row through deleteLEforVag; otherwise
     * the row is removed for good after confirmation.
     */
    void deleteLE() {
        ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01B_ZEILE_LQESCHEN.getText());

        if (RuntimeUtilsCommon.isVagVersion()) {
            deleteLEforVag();
        } else {

            int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
            if (selectedRow != -1) {
                LeTeilschlag le = getTableModel().getRowAt(selectedRow);
                Schlag schlag = le.getLeTeilschlaege().getSchlag();

                // A true FlekfehlerJn means the LE also has an Anlage 6 entry, so the confirmation
                // text names that Anlage; null counts as false.
                Boolean isFlekFehler = le.getFlekfehlerJn();
                String verwendeteanlagen = "";
                if (isFlekFehler != null && isFlekFehler.booleanValue() == true) {
                    verwendeteanlagen = GuiPanelNames.ANLAGE06.getDescription();
                }

                String zusatzinfo = "";
                if (verwendeteanlagen.trim().length() > 0) {
                    zusatzinfo = "\n" + TexteAnlage1b.ZEILELOESCHENLEVERWENDET1.getText() + verwendeteanlagen
                            + TexteAnlage1b.ZEILELOESCHENLEVERWENDET2.getText();
                }

                // A row with geometry gets an extra line saying that its sketch is deleted as
                // well.
                boolean hasTeilschlagLe = (le.getObjectIdLeTeilschlag() != null);
                if (hasTeilschlagLe) {
                    zusatzinfo += "\n" + TexteAnlage1b.ZEILELOESCHENZUSATZTEILSCHLAG.getText();
                }

                // With a custom options array showOptionDialog returns the chosen index: index 0
                // (delete) equals OK_OPTION, while cancel (1) or closing the dialog (-1) leaves
                // everything unchanged. Cancel is the preselected button.
                Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
                int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage1b.ZEILELOESCHENMELDUNG.getText() + zusatzinfo,
                        TexteAnlage1b.ZEILELOESCHENMELDUNGTITEL.getText(),
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null, options, options[1]); // kein benutzerdefiniertes Icon (null)
                if (choice == JOptionPane.OK_OPTION) {
                    // Graphics are removed first, while the LE still holds the ids needed to build
                    // their keys, then the LE leaves its Schlag and the table.
                    deleteGrafik(le, hasTeilschlagLe, true /* deleteFlekFehler */);
                    schlag.getLeTeilschlaege().getLeTeilschlag().remove(le);
                    getTableModel().remove(selectedRow);

                    // wir setzen das LE-Flag im Schlag neu ...
                    int firstIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(schlag);
                    // If no row of this Schlag is left, its LeTeilschlaegeJn flag is cleared, so
                    // putDataToGui no longer considers the Schlag for this table.
                    if (firstIndexBySchlag == -1)
                        schlag.setLeTeilschlaegeJn(false);
                    
                    // The model is re-initialised after the removal and before completion is
                    // reported.
                    getTableModel().init();

                    RuntimeUtils.saveComplete(true, false, null);
                }
            } else {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHENKEINESELEKTION
                        .getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }
    
    
    // vag Modul: Zeile löschen
    void deleteLEforVag() {
        // Same selection and confirmation flow as deleteLE with its own texts; an LE already
        // marked deleted is refused with a warning.
        int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
        if (selectedRow != -1) {
            LeTeilschlag le = getTableModel().getRowAt(selectedRow);
            if (PlausibilityVag.checkLeTeilschlagIsGeloescht(le)) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.ZEILELOESCHEN_VAG_BEREITS_GELOESCHT_LE.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
            } else {

                Schlag schlag = le.getLeTeilschlaege().getSchlag();
            
                Boolean isFlekFehler = le.getFlekfehlerJn();
                String verwendeteanlagen = "";
                if (isFlekFehler != null && isFlekFehler.booleanValue() == true) {
                    verwendeteanlagen = GuiPanelNames.ANLAGE06.getDescription();
                }
    
                String zusatzinfo = "";
                if (verwendeteanlagen.trim().length() > 0) {
                    zusatzinfo = "\n" + TexteAnlage1b.ZEILELOESCHENLEVERWENDET1.getText() + verwendeteanlagen
                            + TexteAnlage1b.ZEILELOESCHENLEVERWENDET2.getText();
                }
    
                boolean hasTeilschlagLe = (le.getObjectIdLeTeilschlag() != null);
                if (hasTeilschlagLe) {
                    zusatzinfo += "\n" + TexteAnlage1b.ZEILELOESCHENZUSATZTEILSCHLAG.getText();
                }
    
                Object[] options = { TexteAnlage1b.ZURUECKZIEHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
                int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage1b.ZEILELOESCHENMELDUNG_VAG.getText() + zusatzinfo,
                        TexteAnlage1b.ZEILELOESCHENMELDUNGTITEL.getText(),
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null, options, options[1]); // kein benutzerdefiniertes Icon (null)
                if (choice == JOptionPane.OK_OPTION) {
                    deleteGrafik(le, hasTeilschlagLe, true /* deleteFlekFehler */);
                    
                    // setzen wir den Statuswert für die LE ...
                    boolean isVagNeu = PlausibilityVag.hasLeTeilschlagBearbstatus(le, Bearbeitungsstatus.VAG_NEU);
                    boolean isVagNeuTeilung = PlausibilityVag.hasLeTeilschlagBearbstatus(le, Bearbeitungsstatus.VAG_NEU_TEILUNG);
                    // VAG_NEU (set by addLE) and VAG_NEU_TEILUNG (set on placeholders in
                    // putDataToGui) both count as new.
                    boolean isNeu = (isVagNeu || isVagNeuTeilung);
                    
                    // nur die neuen LE-Teilflächen werden aus der Liste genommen
                    if (!isNeu) {
                        le.setObjectIdLeTeilschlag(null); // wir vergessen, dass es Geometrie von diesem LE-Teilschlag gab
                        le.setFlekfehlerJn(null);
                        // An LE that existed before stays in its Schlag and in the table, marked
                        // VAG_GELOESCHT, with its geometry id and FLEK error flag cleared.
                        PlausibilityVag.setBearbstatusForLeTeilschlag(le, Bearbeitungsstatus.VAG_GELOESCHT, true);
                    } else {
                        // A new LE is removed from both its Schlag and the table model, as in
                        // deleteLE.
                        schlag.getLeTeilschlaege().getLeTeilschlag().remove(le);
                        getTableModel().remove(selectedRow);
                    }
    
                    
                    // wir setzen das LE-Flag im Schlag neu ...
                    int firstIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(schlag);
                    // Runs for both branches, but a marked LE stays in the model, so the flag is
                    // cleared only when a new LE was the Schlag's last row.
                    if (firstIndexBySchlag == -1)
                        schlag.setLeTeilschlaegeJn(false);
                    
                    getTableModel().init();
    
                    RuntimeUtils.saveComplete(true, false, null);
                }
            }
        } else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHENKEINESELEKTION
                    .getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    
    /**
     * Registers the table listeners for clicks, selection changes, typed keys, mouse motion
     * tooltips, parent resizing and header hover. initialize calls it once; each further call
     * would add another set.
     */
    public void createListeners() {
        // Warten auf Mauseventes für Doppelklick und FB-Zoom 

        // Behandlung von Maus-Events auf die Zeilen und Spalten des Grid
        getGui().getTable().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Column and row come from the table selection, not from the click point; the row
                // is converted to a model index before use.
                int col = getGui().getTable().getSelectedColumn();

                int row = getGui().getTable().getSelectedRow();

                if (row > -1) { // nur wenn eine Zeile selektiert ist
                    
                    row = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());

                    if (col != -1 && row != -1) {

                        // Doppelklick
                        if (e.getClickCount() == 2) {
                            // Double-click by column: the status icon opens the Anlage 1b
                            // validation messages, FLEK warns when the cell is read-only (outside
                            // VAG), the edit icon starts digitising, the add icon adds an LE
                            // (outside VAG), the delete icon deletes.
                            switch (Col.valueOfIndex(col)) {

                                case ICONOKNICHTOK: {
                                    // Validation runs on the clicked model row; a dialog appears
                                    // only when at least one message belongs to ANLAGE01B, and
                                    // only those messages are shown.
                                    ArrayList<AbstractValidator.ValidationMessage> validationResult =
                                            getTableModel().validate(row, true);
                                    
                                    if (!validationResult.isEmpty()
                                            && FlaechenTableModelBase.getHasMessageForAnlage(validationResult, GuiPanelNames.ANLAGE01B)) {
                                        ArrayList<AbstractValidator.ValidationMessage> validationResultForAnlage =
                                                FlaechenTableModelBase.getMessageListForAnlage(validationResult, GuiPanelNames.ANLAGE01B);

                                        // Anzeigen der Fehlermeldungen
                                        if (validationResultForAnlage != null) {
                                            FlaechenApplicationMaster.errorDialog(validationResultForAnlage,
                                                    TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
                                        }
                                    }
                                    break;
                                }

                                case FLEK: {
                                	if (!RuntimeUtilsCommon.isVagVersion()) {
	                                    if (!getTableModel().isCellEditable(row, col)) {
	                                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
	                                                TexteAnlage1b.FLEKAENDERN.getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
	                                    }
                                	}
                                    break;
                                }

                                case ICONEDIT: {
                                    starteDigitalisierung();
                                    break;
                                }

                                case ICONADDLE: {
                                	if (!RuntimeUtilsCommon.isVagVersion()) {
                                		addLE();
                                	}
                                    break;
                                }

                                case ICONDELETELE: {
                                    deleteLE();
                                    break;
                                }

                                default: {
                                }
                            }
                        }
                        // Einzelklick
                        if (e.getClickCount() == 1) {
                            // Outside VAG a right-click opens a one-item menu for adding an LE,
                            // and in VAG a right-click does nothing; any other single click zooms
                            // the map to the row's Schlag.
                            if (e.getButton() == MouseEvent.BUTTON3) {
                            	if (!RuntimeUtilsCommon.isVagVersion()) {
                                if (getGui().getTable().getSelectedRow() >= 0) {

                                    // Aufbauen des Kontextmenüs
                                    final JPopupMenu jpMenue = new JPopupMenu();

                                    // Menu text and tooltip are fixed strings here rather than
                                    // text resources; the icon is the same as the toolbar add
                                    // action's.
                                    final JMenuItem mnuNewLE = new JMenuItem("Neues LE");
                                    mnuNewLE.setToolTipText("Neues LE");
                                    mnuNewLE.setEnabled(true);
                                    mnuNewLE.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));
                                    mnuNewLE.addActionListener(new ActionListener() {
                                        public void actionPerformed(ActionEvent ae2) {
                                            addLE();
                                        }
                                    });
                                    jpMenue.add(mnuNewLE);

                                    // Anzeigen des Kontextmenüs an der Position des Klicks
                                    jpMenue.show(e.getComponent(), e.getX(), e.getY());
                                }
                            	}
                            } else {
                               zoomSchlag();
                            }
                        }
                    }

                }
            }
        });

        
        // Behandlung von Änderungen an der Selektion
        getGui().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events while the selection is still adjusting are ignored; the
                // final selection publishes its Schlag (or -1 when cleared) and updates the
                // toolbar.
                if (!e.getValueIsAdjusting()) {
                    int viewRow = getGui().getTable().getSelectedRow();
                    publishSchlag(viewRow > -1 ? getGui().getTable().convertRowIndexToModel(viewRow) : -1);
                    enableToolbarButtons();
                }
            }
        });

        getGui().getTable().addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                // Only a key typed while the LE-type column is selected is stored; the combo
                // editor picks it up when its text field gains focus (see modifyGridTypLE).
                int col = getGui().getTable().getSelectedColumn();
                if (col != -1) {
                    switch (Col.valueOfIndex(col)) {
                        case LETYP:
                            setKeyCharTypLE(e.getKeyChar());
                            break;
                    }
                }
            }
        });

        // Tooltips für die Icon-Spalten
        getGui().getTable().addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // The tooltip is cleared on every move and set again only over one of the four
                // icon columns with a row under the pointer that is within the model's row count.
                getGui().getTable().setToolTipText(null);
                Point p = e.getPoint();
                int colIndex = getGui().getTable().columnAtPoint(p);

                switch (Col.valueOfIndex(colIndex)) {

                    case ICONOKNICHTOK:
                    case ICONEDIT:
                    case ICONADDLE:
                    case ICONDELETELE:
                        int viewRowIndex = getGui().getTable().rowAtPoint(p);
                        if (viewRowIndex != -1 && colIndex != -1) {
                            if (viewRowIndex < getTableModel().getRowCount()) {
                                int realColumnIndex = getGui().getTable().convertColumnIndexToModel(colIndex);
                                addToolTipForCol(realColumnIndex);
                            }
                        }
                        break;

                    default: {
                    }
                }
            }
        });

        // AutoresizeMode aktivieren/deaktivieren
        getGui().getTable().getParent().addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {

                // While the columns' preferred width is below the parent's width,
                // AUTO_RESIZE_ALL_COLUMNS stretches them to fill it; once they are wider,
                // autoresize is turned off and the columns keep their widths.
                if (getGui().getTable().getPreferredSize().width < getGui().getTable().getParent().getWidth()) {
                    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                } else {
                    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                }
            }

        });

        // beim Betreten des Spaltenheaders den Fokus auf die Tabelle setzen
        getGui().getTable().getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // Focus is requested for the header and then for the table, so it ends on the
                // table when the pointer enters the header.
                getGui().getTable().getTableHeader().requestFocus();
                getGui().getTable().requestFocus();
            }
        });
    }

    
    /**
     * Tooltip texts for the icon columns; the two HTML strings use a bold first line and explicit
     * line breaks. Other columns get no tooltip from here.
     */
    void addToolTipForCol(int colIndex) {
        switch (Col.valueOfIndex(colIndex)) {

            case ICONOKNICHTOK:
                getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
                break;

            case ICONEDIT:
                getGui().getTable().setToolTipText("Zeichenwerkzeug mit Doppelklick starten");
                break;

            case ICONADDLE:
                getGui().getTable().setToolTipText("<html><b>" + "Zeile einfügen mit Doppelklick" + "</b><br>" +
                        "Mit einem Doppelklick kann eine neue Zeile<br>" +
                        "für ein neues LE zum zugehörigen<br>" +
                        "Gfn-Schlag eingefügt werden." + "</html>");
                break;

            case ICONDELETELE:
                getGui().getTable().setToolTipText("<html><b>" + "Zeile löschen mit Doppelklick" + "</b><br>" +
                        "Mit einem Doppelklick wird die selektierte<br>" +
                        "Zeile gelöscht." + "</html>");
                break;

            default: {
            }
        }
    }
    
    
    /**
     * row is a model index; -1 does nothing, so the parent's current Schlag keeps its last value.
     * In VAG the status line is refreshed for this LE.
     */
    protected void publishSchlag(int row) {
        if (row > -1) {
            // Ermitteln der Schlag-referenz
            LeTeilschlag le = getTableModel().getRowAt(row);
            final Schlag schlag = le.getLeTeilschlaege().getSchlag();

            getParentController().setCurrentSelectedSchlag(schlag);
            
            if (RuntimeUtilsCommon.isVagVersion()) {
                updateStatuszeileForVAG(le, null);
            }
        }
    }
    
   
    // vag Modul: Statuszeile Status/Fläche
    protected void updateStatuszeileForVAG(LeTeilschlag leTeilschlag, BigDecimal summeGroesseSchlaege) { 
        // leTeilschlag may be null; then the selected row's LE is used, and with no selection the
        // LE part of the status line stays as it was.
        LeTeilschlag selLeTeilschlag = leTeilschlag;
        
        if (selLeTeilschlag == null) {
            if (getGui().getTable().getSelectedRow() >= 0) {
                int selRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
                selLeTeilschlag = this.getTableModel().getRowAt(selRow);
            }
        }
    
        if (selLeTeilschlag != null) {
            // Status 04 shows the Nr-LE followed by the Bearbeitungsstatus name; without a status
            // the fixed not-processed text is shown.
            if (selLeTeilschlag.getBearbeitungsStatus() != null) {
                String bearbStatus = selLeTeilschlag.getBearbeitungsStatus().getBezeichnung();
                
                FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(true);
                FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(Color.blue);
                FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
                        "Nr.-LE " + selLeTeilschlag.getNrLe() + ": " + bearbStatus);                
            } else { // kein Bearbeitungsstatus: nicht bearbeitet
                FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(true);
                FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(Color.blue);
                FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
                        "Nr.-LE " + selLeTeilschlag.getNrLe() + ": " + "VAG - nicht bearbeitet");
            }
        }
    
        BigDecimal summeGroesseSchlaegeAktuell = summeGroesseSchlaege; 
        // A null total is computed here; setStatusLineForController passes its own total instead.
        if (summeGroesseSchlaegeAktuell == null) { 
            summeGroesseSchlaegeAktuell = PlausibilityGrafik.getGroesseAllForSchlaegeWithLeTeilschlaege();
        }
    
        BigDecimal summeGroesseAbgabe = PlausibilityVag.getGroesseAllForAbgabeSchlaege();
        FlaechenApplicationMaster.getInstance().getGui().getStatus02().setForeground(null);
    
        // Area texts are written only when an Abgabe total exists; otherwise the Erstantrag field
        // is hidden and cleared, while status 02 keeps its previous text with the default colour.
        if (summeGroesseAbgabe != null) {
            BigDecimal diffErhöhungen = PlausibilityVag.checkSchlagUeberlauf();
            String zusatzErhoehungen = "";
    
            // A non-null result from checkSchlagUeberlauf turns status 02 red and appends the
            // increase in hectares.
            if (diffErhöhungen != null) {
    //            Fläche VAG:  .... [ha]  (Erhöhungen: ......[ha])
                FlaechenApplicationMaster.getInstance().getGui().getStatus02().setForeground(Color.RED);
                // Increase and totals are rounded to four places half-up and shown with a decimal
                // comma. Example: 1.23456 becomes 1.2346 and is shown as 1,2346.
                diffErhöhungen = diffErhöhungen.setScale(4, BigDecimal.ROUND_HALF_UP);
                String showDiff = diffErhöhungen.toString();
                showDiff = showDiff.replace(".", ",");
                zusatzErhoehungen = " " + "(Erhöhungen: " + showDiff + " [ha])";
            }
            
            summeGroesseSchlaegeAktuell = summeGroesseSchlaegeAktuell.setScale(4, BigDecimal.ROUND_HALF_UP);
            String summe2showAktuell = summeGroesseSchlaegeAktuell.toString();
            summe2showAktuell = summe2showAktuell.replace(".", ",");
                    
            FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                    "Flächensumme" + " "+ "VAG: " +  summe2showAktuell.toString().replace(".", ",") + " [ha]" + zusatzErhoehungen);
                    
            summeGroesseAbgabe = summeGroesseAbgabe.setScale(4, BigDecimal.ROUND_HALF_UP);
            String summe2show = summeGroesseAbgabe.toString();
            summe2show = summe2show.replace(".", ",");
                    
            FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(true);
            FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(
                    "Flächensumme" + " "+ "Erstantrag: " +  summe2show + " [ha]");
            
        } else {
            FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(false);
            FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(null);
        }
    }
        

    @Override
    public void putDataToGui(AntragsdatenAndiGui data) {
        // XXX View->Model->Table vermeiden
        List<Schlag> schlaege = data.getSchlaege().getSchlag();
        // Collects the table rows from all Schlaege: existing LeTeilschlag entries are taken as
        // they are, and placeholders are created for qualifying Schlaege without any. Placeholders
        // are numbered after all existing rows and appended last.
        List<LeTeilschlag> landschaftselemente = new ArrayList<LeTeilschlag>();
        
        List<LeTeilschlag> landschaftselementeNeu = new ArrayList<LeTeilschlag>();

        // es darf keine fachlich leere Liste von LE-Teilschlag (niemals null) existieren, sonst können die Anlage 6 Einträge nicht angehangen werden!
        // prüfe alle Schläge, ob leTeilschlag nicht existieren, aber die Voraussetzung für eine Zeichnung (im Gfn Schlag) vorhanden sind
        for (Schlag schlag : schlaege) {
            // nur Schläge, deren Flag LE-Teilschläge anzeigt
            if ((schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn().booleanValue() == true)) {
                
                // A Schlag qualifies when its LE flag is true, it has a sketch (FlikDe set or a
                // GFN sketch) and its mandatory fields are filled; in VAG a deleted, moved or
                // split Schlag also counts as having a sketch.
                boolean isSkizze = schlag.getFlikDe() != null || PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
                
                if (!isSkizze && RuntimeUtilsCommon.isVagVersion()) { // falls der obige Fall nicht zutrifft, kann es sich noch um einen Gelöschten handeln
                    isSkizze = PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_GELOESCHT)
                            || PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_VERSCHOBEN)
                            || PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_GETEILT);
                }
                
                boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
                if (isSkizze && isPflichtfelderGFNSchlag) { // Skizze vorhanden und Pflichtfelder gefüllt
                    // ... vorhandene LE-Teilschläge übernehmen
                    if (schlag.getLeTeilschlaege() != null && schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

                        // Existing rows are added in Schlag order, keeping the order of each
                        // Schlag's own list.
                        landschaftselemente.addAll(schlag.getLeTeilschlaege().getLeTeilschlag());

                    } else {
                        // ... wenn kein LE-Teilschlag vorhanden ist, muss ein leeres Objekt erzeugt werden

                        schlag.setLeTeilschlaege(new LeTeilschlaege());

                        // The placeholder has no Nr-LE yet; it is linked to its Schlag and
                        // appended to that Schlag's new list, so each qualifying Schlag ends up
                        // with at least one LE.
                        LeTeilschlag landschaftselement = new LeTeilschlag();
                        landschaftselement.setLeTeilschlaege(new LeTeilschlaege());
                        landschaftselement.getLeTeilschlaege().setSchlag(schlag);

                        // vag: als neu (Teilung) kennzeichnen
                        if (RuntimeUtilsCommon.isVagVersion()) {
                            PlausibilityVag.setBearbstatusForLeTeilschlag(landschaftselement,
                                    Bearbeitungsstatus.VAG_NEU_TEILUNG, true);
                        }

                        landschaftselementeNeu.add(landschaftselement);

                        schlag.getLeTeilschlaege().getLeTeilschlag().add(landschaftselement);
                    }
                }

            }
        }

        // wir suchen die letzte LE-LFD-Nr
        Long max = 0L;
        // For each placeholder the highest Nr-LE over all Schlaege is searched again, including
        // placeholders numbered earlier in this loop, and the placeholder gets that maximum plus
        // one. Example: highest existing number 7 and two placeholders gives 8 and then 9.
        // Unnumbered entries are skipped because their Nr-LE is null; with no numbered LE at all
        // the first gets 1.
        for (LeTeilschlag leNeu : landschaftselementeNeu) {
            
            for (Schlag schlag : schlaege) {                
                if (schlag.getLeTeilschlaege() != null) {
                    if (!schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
                        for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {            
                            if (le.getNrLe() != null && le.getNrLe().compareTo(max) > 0) {
                                max = le.getNrLe();
                            }
                        }
                    }
                }
            }
            
            leNeu.setNrLe(max+1);
            landschaftselemente.add(leNeu);
        }
        

        getTableModel().setData(landschaftselemente);

        // Previous-year sketches are taken over only when there are rows, geometry transfer is set
        // to "1" (a missing setting counts as off) and Anlage 1b is the active tab; warnings are
        // off during the per-row validation and on again afterwards.
        if (landschaftselemente.size()>0 && ("1".equalsIgnoreCase(SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER)))
                && FlaechenApplicationMaster.getInstance().getAktiverTab() == GuiPanelNames.ANLAGE01B) {
            
            FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
            // für alle Zeilen ...
            for (int countRow = 0; countRow < getTableModel().getRowCount(); countRow++) {
                // ... Skizze ermitteln ...
                skizzeAusVorjahr(countRow);
                // ... validieren
                getTableModel().validate(countRow, true);
            }
            FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
        }
        
        // With the data in the model: select the current Schlag's row, update the buttons, queue
        // the status line for the event thread, then report completion.
        suggestGridSelektion();
        enableToolbarButtons();
        
        setStatusLineForController(landschaftselemente);

        RuntimeUtils.saveComplete(false, false, null);
    }

    
    // gibt es für das LE-Teilschlag eine Skizze, wird sie aus dem Vorjahr (wenn möglich) übernommen!
    protected void skizzeAusVorjahr(int row) {
        // Only an LE with geometry whose SkizzeBearbeitetJn and VorjahresskizzeJn are both still
        // null is passed to assumeSkizzeForLeTeilschlag; once either flag is set, later loads
        // leave it alone.
        if (row != -1) {
            LeTeilschlag selectedLe = getTableModel().getRowAt(row);
            if (selectedLe != null
                  && selectedLe.getObjectIdLeTeilschlag() != null 
                  && selectedLe.getSkizzeBearbeitetJn() == null 
                  && selectedLe.getVorjahresskizzeJn() == null) {

                PlausibilityGrafik.assumeSkizzeForLeTeilschlag(selectedLe);
            }
        }
    }
    
    
    private void setStatusLineForController(final List<LeTeilschlag> landschaftselemente) {
        // Queued on the event thread, so it runs after the current event. It writes only when a
        // tab is active, the inner status panel exists and is visible, and that tab is Anlage 1b.
        SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
             // nur wenn wir auch aktiv sind, sollen wir die Statuszeile füllen
                FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();
                if (master.getAktiverTab() != null 
                   && (master.getGui().getBuildPanelInnerStatus() != null 
                        && master.getGui().getBuildPanelInnerStatus().isVisible())) {

                    GuiPanelNames activeAnlage = master.getAktiverTab();
                    if (GuiPanelNames.ANLAGE01B.equals(activeAnlage)) {
                        BigDecimal summeGroesse = new BigDecimal("0.0000");
                        BigDecimal summeGroesseLes = new BigDecimal("0.0000");

                        getParentController().getGui().getStatusTitle().setText(activeAnlage.getDescriptionShort());

                        getParentController().getGui().getStatus01().setText("Anzahl LE: " + getTableModel().getRowCount());

                        int summeAnlage6 = 0;
                        // Sums the sketch areas of the given rows, skipping rows without one, and
                        // counts rows with a true FLEK error flag for the Anlage 6 field.
                        for (LeTeilschlag leCheck : landschaftselemente) {
                            // Größen der Skizzen aufsummieren
                            BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leCheck, false);
                            if (groesseSkizze != null) {
                                summeGroesseLes = summeGroesseLes.add(groesseSkizze);
                            }

                            if (leCheck.getFlekfehlerJn() != null && leCheck.getFlekfehlerJn().booleanValue() == true) {
                                summeAnlage6++;
                            }
                        }

                        // VAG shows the total over all Schlaege with LE-Teilschlaege instead of
                        // the sketch sum; both are rounded to four places and shown with a decimal
                        // comma.
                        if (RuntimeUtilsCommon.isVagVersion()) {
                            summeGroesse = PlausibilityGrafik.getGroesseAllForSchlaegeWithLeTeilschlaege();
                            summeGroesse = summeGroesse.setScale(4, BigDecimal.ROUND_HALF_UP);
                            FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                                    "Flächensumme" + " "+  "VAG: " +  summeGroesse.toString().replace(".", ",") + " [ha]");
                        } else {
                            summeGroesseLes = summeGroesseLes.setScale(4, BigDecimal.ROUND_HALF_UP);
                            FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                                    "Summe angegebener Größen: " + summeGroesseLes.toString().replace(".", ",") + " [ha]");
                        }

                        getParentController().getGui().getStatus03().setText("Anlage 6: " + summeAnlage6);

                        getParentController().getGui().getStatus04().setText(null);
                        getParentController().getGui().getSepStatus02().setVisible(true);
                        getParentController().getGui().getSepStatus03().setVisible(true);
                        getParentController().getGui().getSepStatus04().setVisible(false);
                        
                        // vag: derzeit selektiertes LE ermitteln und Statuszeile setzen
                        if (RuntimeUtilsCommon.isVagVersion()) {
                            // In VAG the LE part uses the last zoomed LE, or the selected row when
                            // that is null, and reuses the total computed here.
                            updateStatuszeileForVAG(_lastSelectedLe, summeGroesse);
                        }

                    }
                }
            }
        });
    }


    /**
     * Selects the first row of the parent's current Schlag and zooms to it; without such a Schlag
     * or row it scrolls to the top. Nothing happens while the editor is hidden.
     */
    protected void suggestGridSelektion() {
        // wenn wir nicht aktiv sind, sollen wir nicht selektieren / scrollen
        if (this.getGui().isVisible()) {

            // es darf Gfn-Schlag übergeben sein
            if (getParentController().getCurrentSelectedSchlag() != null) {
                // hat der GFN-Schlag mindestens ein LE zugeordnet?

                int firstRowIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(getParentController().getCurrentSelectedSchlag());
                if (firstRowIndexBySchlag > -1) {
                    // getFirstRowIndexBySchlag returns a model index, converted to a view index
                    // before selecting and scrolling.
                    firstRowIndexBySchlag = getGui().getTable().convertRowIndexToView(firstRowIndexBySchlag);
                    getGui().getTable().getSelectionModel().setSelectionInterval(firstRowIndexBySchlag, firstRowIndexBySchlag);
                    TableUtils.scrollToRow(getGui().getTable(), firstRowIndexBySchlag);

                    // Synchronisieren mit der Karte
                    getGui().getTable().requestFocus();
                    getGui().getTable().setRowSelectionInterval(firstRowIndexBySchlag, firstRowIndexBySchlag);
                    getGui().getTable().setColumnSelectionInterval(Col.FLEK.getIndex(), Col.FLEK.getIndex());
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
     * Single selection, since every handler here works with one selected row.
     */
    void modifyGrid() {
        TableColumnModel columnModel = getGui().getTable().getColumnModel();
        getGui().getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        modifyGridTypLE(columnModel);
    }

    private void modifyGridTypLE(TableColumnModel columnModel) {
        // *****
        // für die "LE-Typ"-Darstellung eigene Werte verwenden
        // *****

        final JComboBox editorLE = getGui().getLeTypCellEditor().getComboBox();
        // The combo's editor component is cast to a text component; the focus listener below
        // writes the stored key char into it.
        final JTextComponent editorLEText = (JTextComponent) editorLE.getEditor().getEditorComponent();
        editorLE.setModel(createLeTypCboModel(getGui().getLeTypFormat()));

        // aktiviere einen LE-Typen-Editor
        TableColumn leTypCol = columnModel.getColumn(Col.LETYP.getIndex());
        leTypCol.setCellEditor(getGui().getLeTypCellEditor());
        // When an LE-type cell has focus the renderer starts editing the selected row and focuses
        // the combo text, so typing goes straight into the editor. Null is passed on unchanged, a
        // ParamLandschaftselementtyp is rendered by its toString, and any other value type throws
        // IllegalStateException.
        leTypCol.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                    int column) {

                if (value == null) {
                    if (hasFocus) {
                        table.editCellAt(table.getSelectedRow(), column);
                        editorLEText.requestFocus();
                    }
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                } 
                
                if (value instanceof ParamLandschaftselementtyp) {
                    if (hasFocus) {
                        table.editCellAt(table.getSelectedRow(), column);
                        editorLEText.requestFocus();
                    }

                    ParamLandschaftselementtyp leTyp = (ParamLandschaftselementtyp) value;

                    return super.getTableCellRendererComponent(table, leTyp.toString(), isSelected, hasFocus, row, column);
                }
                throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: " + value.getClass().getSimpleName());
            }
        });

        editorLE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
            // Enter (key code 10) closes the popup and moves focus on; any other released key
            // opens the popup.
            if (e.getKeyCode() == 10) { // "ENTER"
                    editorLE.hidePopup();
                    editorLE.transferFocus();
                } else {
                    editorLE.showPopup();
                }
            }
        });

        editorLEText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // A stored non-blank char becomes the editor text and the popup opens if the combo
                // is showing; the char is then set to a blank, which the trim check treats as
                // empty.
                if (getKeyCharTypLE() != null && getKeyCharTypLE().toString().trim().length() > 0) {
                    editorLEText.setText(getKeyCharTypLE().toString());
                    editorLE.setPopupVisible(editorLE.isShowing());
                    setKeyCharTypLE(' ');
                }
            }
        });
    }

    /**
     * Combo model over the LE types from the parameter export, formatted with the editor's
     * formatter; the parameters are fetched on each call.
     */
    private static ComboBoxModel<?> createLeTypCboModel(ObjectFormatter<ParamLandschaftselementtyp> umformer) {
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        return new AndiObjectComboBoxModel<ParamLandschaftselementtyp>(
                parameter.getParamLandschaftselementtypListe().getParamLandschaftselementtyp(),
                umformer, false, true);
    }

    /**
     * Reads the model back from the JTable; after initialize that is the Anlage1bTableModel
     * installed there.
     */
    protected Anlage1bTableModel getAnlage1bTableModel() {
        return (Anlage1bTableModel) getGui().getTable().getModel();
    }


    /**
     * Fixed row height 20 and widths per Col: icon columns fixed at 21 pixels, size columns at 65,
     * geometry deviation at 115, the short number columns at 45, area exchange at 50; FLEK, LE
     * type and Schlag name get minimum and preferred widths, FLIK ranges from 110 to 135.
     */
    void layoutGrid() {
        JTable table1b = getGui().getTable();
        TableColumnModel columnModel = table1b.getColumnModel();

        table1b.setRowHeight(20);

        for (int i = 0; i < columnModel.getColumnCount(); i++) {

            TableColumn column = columnModel.getColumn(i);
            // The loop index is a view column index, equal to the model index because reordering
            // is disallowed.
            Col col = Col.valueOfIndex(i);
            switch (col) {
                // ***
                // Icons, die einen
                // fixen Abstand benötigen
                case ICONOKNICHTOK:
                case ICONEDIT:
                case ICONADDLE:
                case ICONDELETELE: {
                    column.setMinWidth(21);
                    column.setMaxWidth(21);
                    break;
                }
                // ***
                case FLEK:{
                    column.setPreferredWidth(135);
                    column.setMinWidth(110);
                    break;
                }
                case LETYP: {
                    column.setPreferredWidth(220);
                    column.setMinWidth(220);
                    break;
                }
                //***

                case KAZA:
                case GROESSEVJ:
                case GROESSESKIZZE:
                case GROESSEDIFF:{
                    column.setMinWidth(65);
                    column.setMaxWidth(65); 
                    break;
                }
                case GEOMETRIEABWEICHUNG:{
                    column.setMinWidth(115);
                    column.setMaxWidth(115);
                    break;
                }
                case LFDNR:{
                    column.setMinWidth(45);
                    column.setMaxWidth(45);
                    break;
                }
                case SCHLAGNR:
                case NRLE:
                case FLEKFEHLER:
                case OEVF :{
                    column.setMinWidth(45);
                    column.setMaxWidth(45);
                    break;
                }
                case FLAECHENTAUSCH:{
                    column.setMinWidth(50);
                    column.setMaxWidth(50);
                    break;
                }
                //***
                case SCHLAGBEZEICHNUNG: {
                    column.setPreferredWidth(125);
                    column.setMinWidth(125);
                    break;
                }
                case FLIK: {
                    column.setMinWidth(110);
                    column.setMaxWidth(135);
                    break;
                }
                default: {
                }
            }
        }
    }

    /**
     * Returns data unchanged; the table edits the LeTeilschlag objects taken from the Schlaege in
     * putDataToGui, so nothing is copied back here.
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data) {
        return data;
    }

    @Override
    public void setEditActive(final boolean isEditActive, final boolean hasData) {
        // Only switching edit mode on updates the buttons; switching it off leaves them as they
        // are.
        if (isEditActive) {
            enableToolbarButtons();
        }
    }

    @Override
    public void guiVisibleChanged(boolean isGuiVisible) {
        // On show, the LE layer becomes active and this controller also listens to the
        // LE-Teilschlag layer (initialize registered it for the LE layer). The last zoomed LE is
        // cleared so the next zoomSchlag selects again, and the help context is set later on the
        // event queue.
        if (isGuiVisible) {
            KommunikationsSchnittstelle instanceKS = getInstanceKS();
            instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENTE);
            instanceKS.addGrafikListener(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG, this);

            // ! vor dem Anspringen/null setzen, damit der Schlag neu ermittelt wird
            setLastSelectedLe(null);

            // Context-Hilfe später setzen
            Runnable helpGraphics = new Runnable() {

                @Override
                public void run() {
                    
                    // Setze Context-Hilfe
                    ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01B_LE.getText());

                }
            };

            SwingUtilities.invokeLater(helpGraphics);
        } else {
            // On hide, data is saved with validation and warnings off; a ValidationException or
            // SLAException becomes a RuntimeException, and warnings are switched on again in every
            // case.
            try {
                getParentController().setDisplayWarnings(false);
                getParentController().saveWithValidate();
            } catch (ValidationException e) {
                // wenn eine Fehlermeldung aufgelaufen ist, welche zu nicht (validate, save + validate) verwertbaren Daten führt, darf
                // man die Anlage nicht verlassen
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
            } catch (SLAException e) {
                // wenn eine Fehlermeldung aufgelaufen ist, welche zu nicht (validate, save + validate) verwertbaren Daten führt, darf
                // man die Anlage nicht verlassen
                throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
            } finally {
                // Fehlermeldungen wieder anzeigen
                getParentController().setDisplayWarnings(true);
            }
        }
    }

    protected void enableToolbarButtons() {
        // Add and split follow the selection only outside VAG; in VAG both stay disabled. Remove
        // follows the selection in both.
        boolean isAnyLineSelected = (getGui().getTable().getSelectedRow() >= 0);
        
        
        if (!RuntimeUtilsCommon.isVagVersion()) {
	        getActionAddNeuesLE().setEnabled( isAnyLineSelected);
	        getActionTeilen().setEnabled( isAnyLineSelected);
        } else {
        	getActionAddNeuesLE().setEnabled( false );
	        getActionTeilen().setEnabled( false );
        }
        getActionRemove().setEnabled(isAnyLineSelected);
    }

    /**
     * Cancelled map edits need no handling here.
     */
    public void editCancelled(final GrafikEvent ev) {
    }

    // *****
    // Die GrafikEvents
    // (neues Objekt hinzugefügt, Objekt gelöscht, Objekt editiert)
    // *****

    public void geometryCreated(final GrafikEvent ev) {
        // hole das hinzugefügte Objekt ab und erzeuge daraus das Model
        Runnable doItLater = new Runnable() {
            // Applies the created geometry to its row through setObjektId with delete false.
            public void run() {
                setObjektId(ev, false);
            }
        };

        // Runs directly on the event thread, otherwise invokeAndWait blocks until the update has
        // run; interruption and exceptions in the update are rethrown unchecked.
        if (SwingUtilities.isEventDispatchThread()) {
            doItLater.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(doItLater);
            } catch (InterruptedException e) {
                throw new RuntimeException(e.getMessage(), e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }

    }

    /**
     * Applies a deleted geometry the same way, with delete true, on the event thread.
     */
    public void geometryDeleted(final GrafikEvent ev) {
        // resette das entsprechende Objekt in den Daten

        Runnable doItLater = new Runnable() {
            public void run() {
                setObjektId(ev, true);

                // After a deletion the last zoomed LE is reset so the next zoomSchlag selects
                // again.
                setLastSelectedLe(null);
            }
        };

        if (SwingUtilities.isEventDispatchThread()) {
            doItLater.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(doItLater);
            } catch (InterruptedException e) {
                throw new RuntimeException(e.getMessage(), e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    public void geometryEdited(final GrafikEvent ev) {
        // hole das editierte Objekt ab und aktualisiere die Zeile dazu

        if (ev.getObjekt() instanceof LandschaftselementTeilschlagSchluessel
                && (((LandschaftselementTeilschlagSchluessel) ev.getObjekt()).getFeldnamen() != null)) {
            // Only LE-Teilschlag keys with field names are handled. The row is matched by Nr-LE
            // alone, using compareTo, and only the first match is updated.
            final LandschaftselementTeilschlagSchluessel les = (LandschaftselementTeilschlagSchluessel) ev.getObjekt();

            for (int i = 0; i < getTableModel().getRowCount(); i++) {
                LeTeilschlag le = getTableModel().getRowAt(i);
                if (le.getNrLe().compareTo(les.getLandschaftselementNr()) == 0) {

                    // An edited geometry counts as a confirmed sketch that is no longer the
                    // previous year's; the sketch size cell is repainted and the row validated.
                    le.setSkizzeBearbeitetJn(true);
                    le.setVorjahresskizzeJn(false);

                    getTableModel().fireTableCellUpdated(i, Col.GROESSESKIZZE.getIndex());

                    getTableModel().validate(i, true);
                    
                    // vag: Geometrie geändert
                    if (RuntimeUtilsCommon.isVagVersion()) {
                        // In VAG the LE is marked VAG_GEOMETRIE_GEANDERT and the status line
                        // refreshed.
                        PlausibilityVag.setBearbstatusForLeTeilschlag(le, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true /* forLeTeilschlag */);
                        updateStatuszeileForVAG(le, null);
                    }
                    
                    break;
                }
            }
        }
    }

    /**
     * Applies a created (delete false) or deleted (delete true) geometry to the row whose Nr-LE
     * equals the key's landscape element number; only LE-Teilschlag keys with field names are
     * handled.
     */
    protected void setObjektId(final GrafikEvent ev, Boolean delete) {

        if (ev.getObjekt() instanceof LandschaftselementTeilschlagSchluessel
                && (((LandschaftselementTeilschlagSchluessel) ev.getObjekt()).getFeldnamen() != null)) {
            final LandschaftselementTeilschlagSchluessel les = (LandschaftselementTeilschlagSchluessel) ev.getObjekt();

            int rows = getGui().getTable().getRowCount();

            // Completion is reported before the row loop; the PlausibilityGrafik key list is set
            // to null on each pass.
            RuntimeUtils.saveComplete(false, false, null);

            for (int i = 0; i < rows; i++) {
                PlausibilityGrafik.setListSchluesselLeTeilschlag(null);
                LeTeilschlag le = getTableModel().getRowAt(i);
                if (le.getNrLe().compareTo(les.getLandschaftselementNr()) == 0) {

                    if (delete) {
                        // Deletion clears the object id, leaves the confirmation flag null and
                        // marks the sketch as not from the previous year.
                        le.setObjectIdLeTeilschlag(null);
                        le.setSkizzeBearbeitetJn(null);
                        le.setVorjahresskizzeJn(false);
                    } else {
                        // On creation the object id is set to the LE's Nr-LE, matching the
                        // creation keys in the starteDigitalisierung methods, which use Nr-LE as
                        // object id.
                        le.setObjectIdLeTeilschlag(le.getNrLe());
                        le.setSkizzeBearbeitetJn(true);
                    }
                    getTableModel().fireTableCellUpdated(i, Col.GROESSESKIZZE.getIndex());
                    
                    getTableModel().validate(i, true);
                    
                    // vag: Statuszeile aktualisieren
                    if (RuntimeUtilsCommon.isVagVersion()) {
                        updateStatuszeileForVAG(le, null);
                    }
      
                    break;
                }

            }
        }
    }

    /**
     * Chooses the digitising path for the selected row. VAG refuses LEs already marked deleted; an
     * NI Schlag with empty FLEK and incomplete Anlage 6 starts FLEK assignment; other cases
     * activate the LE-Teilschlag layer and branch by NI and FLEK.
     */
    protected void starteDigitalisierung() {
        KommunikationsSchnittstelle instanceKS = getInstanceKS();
        int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());

        if (selectedRow != -1) {
            boolean canEdit = true;
            LeTeilschlag le = getTableModel().getRowAt(selectedRow);
            if (RuntimeUtilsCommon.isVagVersion()) {
                if (PlausibilityVag.checkLeTeilschlagIsGeloescht(le)) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.ZEILELOESCHEN_VAG_BEREITS_GELOESCHT_LE.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                    canEdit = false;
                }
            }
            
            if (canEdit) {
                Schlag selectedSchlag = le.getLeTeilschlaege().getSchlag();

                boolean isFlikNi = selectedSchlag.getFlikDeni() != null;
                boolean isEmptyFlek = (le.getFlekDeni() == null && le.getFlekDe() == null);
                boolean isAnlage6complete = false;

                // Anlage 6 counts as complete only for an NI Schlag with a true FLEK error flag
                // and all four entries set: non-blank error type text, LE error type and hint, and
                // a FLEK object id of zero or more.
                if (isFlikNi && le.getFlekfehlerJn() != null && le.getFlekfehlerJn().booleanValue() == true) {
                    boolean hasFehlertypText = (le.getFehlerTypText() != null && le.getFehlerTypText().trim().length() > 0);
                    boolean hasFehlertypLe = (le.getFehlerTypLe() != null && le.getFehlerTypLe().trim().length() > 0);
                    boolean hasFehlerHinweis = (le.getFehlerHinweis() != null && le.getFehlerHinweis().trim().length() > 0);
                    boolean hasFehlerObjectId = (le.getObjectIdFlek() != null && le.getObjectIdFlek().longValue() >= 0);

                    isAnlage6complete = (hasFehlerHinweis && hasFehlerObjectId && hasFehlertypLe && hasFehlertypText);
                }

                // Example paths: NI, no FLEK, Anlage 6 incomplete leads to starteFlekZuweisen; NI,
                // no FLEK, Anlage 6 complete draws against the hint (NoFlek); NI with a FLEK draws
                // against the FLEK (Ni).
                if (isFlikNi && (isEmptyFlek && !isAnlage6complete)) {
                    starteFlekZuweisen(instanceKS, le);
                } else {

                    instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);

                    Long schlagNr = selectedSchlag.getSchlagNr();
                    Long objectIdLe = le.getObjectIdLeTeilschlag();

                    // der FLIK liegt in NI
                    if (isFlikNi) {
                        if (isAnlage6complete && isEmptyFlek) {
                            starteDigitalisierungNoFlek(instanceKS, le, selectedSchlag, schlagNr, objectIdLe);
                        } else {
                            starteDigitalisierungNi(instanceKS, le, selectedSchlag, schlagNr, objectIdLe);
                        }
                    }
                    // der FLIK liegt nicht in NI
                    else {
                        // Outside NI the FLIK must be editable; then an empty FLEK takes the
                        // hint-based path and a present FLEK the FLEK-based path, otherwise a
                        // warning is shown.
                        if (PlausibilityGrafik.isValidFlikForEdit(selectedSchlag)) {

                            if (isEmptyFlek) {
                                starteDigitalisierungNoFlekNotNi(instanceKS, le, selectedSchlag, schlagNr, objectIdLe);
                            } else {
                                starteDigitalisierungNotNi(instanceKS, le, selectedSchlag, schlagNr, objectIdLe);
                            }

                        } else {
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage1b.VLENOTNISKIZZE.getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            }
        } else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAnlage1b.DIGISELEKTION.getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Digitises against the LE object named by the FLEK text; if that object is not on the map
     * nothing happens. With no object id a new LE-Teilschlag is created using the LE as selection
     * and KOMBI adjustment; with an id the existing geometry is edited.
     */
    private void starteDigitalisierungNi(KommunikationsSchnittstelle instanceKS, LeTeilschlag le, Schlag selectedSchlag, Long schlagNr,
            Long objectIdLe) {
        LandschaftselementSchluessel les = new LandschaftselementSchluessel(le.getFlekText());
        try {
            if (instanceKS.isObjectExisting(les)) {
                // The map selection is cleared before the LE is selected as source.
                instanceKS.select(null, false);

                if (objectIdLe == null) { // erzeugen

                    // The creation key uses Nr-LE as object id; creation is skipped when an object
                    // with that id exists already.
                    Schluessel schluesselLeTs = new LandschaftselementTeilschlagSchluessel(le.getNrLe(), RuntimeUtilsCommon.getRegNr(), le
                            .getFlekText(), RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());
                    Set<LandschaftselementSchluessel> schluesselSet2 = new HashSet<LandschaftselementSchluessel>();
                    schluesselSet2.add(les);
                    try {
                        if (!instanceKS.isObjectIDExisting(schluesselLeTs)) {
                            instanceKS.select(schluesselSet2, true);
                            try {
                                instanceKS.create(schluesselLeTs, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);
                            } catch (IllegalStateException e) {
                                _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + les.getAttribute().toString());
                                throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);

                            } catch (Exception e) {
                                _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + les.getAttribute().toString());
                                throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);

                            }
                        }

                    } catch (IllegalStateException e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);

                    } catch (IOException e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
                    }

                } else { // editieren
                    LandschaftselementTeilschlagSchluessel lts = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(),
                            RuntimeUtilsCommon.getRegNr(), le.getFlekText(), RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag
                                    .getFlikText());

                    // Reset so zoomSchlag selects again and shows the Schlag before editing.
                    setLastSelectedLe(null);
                    zoomSchlag();

                    if (instanceKS.isObjectExisting(lts)) {
                        // Warnings are off while the edit runs; a non-successful status is only
                        // logged.
                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

                        ReturnValue result = instanceKS.edit(lts, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);

                        FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);

                        switch (result.getStatus()) {
                            case SUCCESSFUL: {
                                // keine Fehlermeldung
                                break;
                            }
                            default: {
                                _logger.warn("[Flächen] Anlage 1b: Bearbeitung NICHT erfolgreich");
                            }
                        }

                    } else {
                        _logger.warn("[Flächen] Anlage 1b - dem zu bearbeitenden LE-Teilschlag (Object-ID: " + objectIdLe + "/" + "FLIK: "
                                + selectedSchlag.getFlikText() + ")" + " " + "kann kein LE-Teilschlag-Schlüssel zugeordnet werden!");
                    }

                }

                // The window is refreshed after create or edit, but not when the FLEK object is
                // missing from the map.
                FlaechenApplicationMaster.getInstance().refreshWindowElements();

            } // if - Ni existiert
        } catch (IllegalStateException e) {
            _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + les.getAttribute().toString());
            throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
        }

    }

    /**
     * Variant for an NI LE without FLEK but with complete Anlage 6: the hint geometry built from
     * the LE's error type and hint is selected as source, and the key's FLEK text is empty.
     */
    private void starteDigitalisierungNoFlek(KommunikationsSchnittstelle instanceKS, LeTeilschlag le, Schlag selectedSchlag, Long schlagNr,
            Long objectIdLe) {
        if (objectIdLe == null) { // erzeugen
            instanceKS.select(null, false);

            LandschaftselementHinweisSchluessel schluesselLeHinweis = createLEHinweisSchluesselNoFlek(le);
            Set<LandschaftselementHinweisSchluessel> schluesselSetLeHinweis = new HashSet<LandschaftselementHinweisSchluessel>();
            schluesselSetLeHinweis.add(schluesselLeHinweis);

            Schluessel schluesselLeTs = new LandschaftselementTeilschlagSchluessel(le.getNrLe(), RuntimeUtilsCommon.getRegNr(), "",
                    RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());

            try {
                // Existence is checked here with isObjectExisting on the key, whereas the
                // FLEK-based variants use isObjectIDExisting.
                if (!instanceKS.isObjectExisting(schluesselLeTs)) {
                    try {
                        instanceKS.select(schluesselSetLeHinweis, true);
                        instanceKS.create(schluesselLeTs, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);
                    } catch (IllegalStateException e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);

                    } catch (Exception e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);

                    }
                }
            } catch (IllegalStateException e) {
                _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
            }

        } else { // editieren
            // A null FLEK text becomes an empty string for the edit key.
            String flek = le.getFlekText();
            if (flek == null) {
                flek = "";
            }
            LandschaftselementTeilschlagSchluessel lts = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(),
                    RuntimeUtilsCommon.getRegNr(), flek, RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());

            setLastSelectedLe(null);
            zoomSchlag();
            
            if (instanceKS.isObjectExisting(lts)) {
                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

                instanceKS.edit(lts, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);

                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);

            } else {
                _logger.warn("[Flächen] Anlage 1b - dem zu bearbeitenden LE-Teilschlag (Object-ID: " + objectIdLe + "/" + "FLIK: "
                        + selectedSchlag.getFlikText() + ")" + " " + "kann kein LE-Teilschlag-Schlüssel zugeordnet werden!");
            }
        }
        FlaechenApplicationMaster.getInstance().refreshWindowElements();
    }

    /**
     * Variant outside NI with a FLEK: create and edit run without the KOMBI adjustment parameter.
     * If the creation key exists already, the LE is still selected but nothing is created.
     */
    private void starteDigitalisierungNotNi(KommunikationsSchnittstelle instanceKS, LeTeilschlag le, Schlag selectedSchlag, Long schlagNr,
            Long objectIdLe) {
        try {
            instanceKS.select(null, false);

            if (objectIdLe == null) { // erzeugen
            
                Set<LandschaftselementSchluessel> schluesselSet2 = new HashSet<LandschaftselementSchluessel>();
                LandschaftselementSchluessel les = new LandschaftselementSchluessel(le.getFlekText());
                schluesselSet2.add(les);
    
                Schluessel schluesselLeTs = new LandschaftselementTeilschlagSchluessel(le.getNrLe(), RuntimeUtilsCommon.getRegNr(),
                        le.getFlekText(), RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());
                try {
                    if (!instanceKS.isObjectIDExisting(schluesselLeTs)) {
                        instanceKS.select(schluesselSet2, true);
                        try {
                            instanceKS.create(schluesselLeTs);
                        } catch (IllegalStateException e) {
                            _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + les.getAttribute().toString());
                            throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
    
                        } catch (Exception e) {
                            _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + les.getAttribute().toString());
                            throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
    
                        }
                    } else {
                        instanceKS.select(schluesselSet2, true);
                    }
                } catch (IllegalStateException e) {
                    _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                    throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
    
                } catch (IOException e) {
                    _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                    throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
    
                }
            } else { // editieren
                LandschaftselementTeilschlagSchluessel lts = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(),
                        RuntimeUtilsCommon.getRegNr(), le.getFlekText(), RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag
                                .getFlikText());
                
                setLastSelectedLe(null);
                zoomSchlag();
                if (instanceKS.isObjectExisting(lts)) {
                    FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                    instanceKS.edit(lts);
                    FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
    
                } else {
                    _logger.warn("[Flächen] Anlage 1b - dem zu bearbeitenden LE-Teilschlag (Object-ID: " + objectIdLe + "/" + "FLIK: "
                            + selectedSchlag.getFlikText() + ")" + " " + "kann kein LE-Teilschlag-Schlüssel zugeordnet werden!");
                }
            }
            // The refresh runs after both branches; an IllegalStateException from any step is
            // logged and rethrown unchecked.
            FlaechenApplicationMaster.getInstance().refreshWindowElements();

        } catch (IllegalStateException e) {
            _logger.warn("[Flächen] Anlage 1b " + e.getMessage());
            throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
        }
    }

    /**
     * Outside NI without FLEK: the source selection is a hint key with empty type and hint, and
     * create and edit run without an adjustment parameter.
     */
    private void starteDigitalisierungNoFlekNotNi(KommunikationsSchnittstelle instanceKS, LeTeilschlag le, Schlag selectedSchlag, Long schlagNr,
            Long objectIdLe) {
        if (objectIdLe == null) { // erzeugen
            instanceKS.select(null, false);

            LandschaftselementHinweisSchluessel schluesselLeHinweis = createLEHinweisSchluesselNoFlekNotNi(le);
            Set<LandschaftselementHinweisSchluessel> schluesselSetLeHinweis = new HashSet<LandschaftselementHinweisSchluessel>();
            schluesselSetLeHinweis.add(schluesselLeHinweis);

            Schluessel schluesselLeTs = new LandschaftselementTeilschlagSchluessel(le.getNrLe(), RuntimeUtilsCommon.getRegNr(), "",
                    RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());

            try {
                if (!instanceKS.isObjectExisting(schluesselLeTs)) {
                    try {
                        instanceKS.select(schluesselSetLeHinweis, true);
                        instanceKS.create(schluesselLeTs);
                    } catch (IllegalStateException e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);

                    } catch (Exception e) {
                        _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                        throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
                    }
                }

            } catch (IllegalStateException e) {
                _logger.warn("[Flächen] Anlage 1b " + e.getMessage() + schluesselLeTs.getAttribute().toString());
                throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
            }
        } else { // editieren
            String flek = le.getFlekText();
            if (flek == null) {
                flek = "";
            }
            LandschaftselementTeilschlagSchluessel lts = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(),
                    RuntimeUtilsCommon.getRegNr(), flek, RuntimeUtilsCommon.JAHR, schlagNr, le.getNrLe(), selectedSchlag.getFlikText());

            setLastSelectedLe(null);
            zoomSchlag();

            if (instanceKS.isObjectExisting(lts)) {
                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                instanceKS.edit(lts);
                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);

            } else {
                _logger.warn("[Flächen] Anlage 1b - dem zu bearbeitenden LE-Teilschlag (Object-ID: " + objectIdLe + "/" + "FLIK: "
                        + selectedSchlag.getFlikText() + ")" + " " + "kann kein LE-Teilschlag-Schlüssel zugeordnet werden!");
            }

        }
        FlaechenApplicationMaster.getInstance().refreshWindowElements();
    }

    /**
     * Hint key for an LE without FLEK: Nr-LE serves as object id and as Nr-LE, with empty FLEK,
     * the LE's error type text and hint, and its Schlag's number and FLIK text. The LE must be
     * linked to a Schlag.
     */
    public static LandschaftselementHinweisSchluessel createLEHinweisSchluesselNoFlek(final LeTeilschlag landschaftselement) {
        return new LandschaftselementHinweisSchluessel(landschaftselement.getNrLe(), /* flek */"", RuntimeUtilsCommon.getRegNr(),
                RuntimeUtilsCommon.JAHR, landschaftselement.getLeTeilschlaege().getSchlag().getSchlagNr(), landschaftselement.getNrLe(),
                /* type */landschaftselement.getFehlerTypText(), /* hinweis */landschaftselement.getFehlerHinweis(), landschaftselement
                        .getLeTeilschlaege().getSchlag().getFlikText());
    }

    /**
     * Grafikschlüssel für einen LE-Hinweis ohne FLEK, Fehlertyp und Hinweis erzeugen.
     */
    public static LandschaftselementHinweisSchluessel createLEHinweisSchluesselNoFlekNotNi(final LeTeilschlag landschaftselement) {
        // Same key layout as createLEHinweisSchluesselNoFlek with type and hint as empty strings.
        return new LandschaftselementHinweisSchluessel(landschaftselement.getNrLe(), /* flek */"", RuntimeUtilsCommon.getRegNr(),
                RuntimeUtilsCommon.JAHR, landschaftselement.getLeTeilschlaege().getSchlag().getSchlagNr(), landschaftselement.getNrLe(),
                /* type */"", /* hinweis */"", landschaftselement.getLeTeilschlaege().getSchlag().getFlikText());
    }

    private static void starteFlekZuweisen(KommunikationsSchnittstelle instanceKS, LeTeilschlag le) {
        // FLEK-Zuweisung für ein LE ohne FLEK starten
        Schlag schlag = le.getLeTeilschlaege().getSchlag();
        // With an editable FLIK the user is told to capture a FLEK, and if the GFN Schlag exists
        // on the map, existObject is called with an empty-FLEK LE key. Otherwise only a Schlag
        // with FlikDe gets a different warning; other Schlaege get nothing.
        if (PlausibilityGrafik.isValidFlikForEdit(schlag)) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAnlage1b.DIGIFLIKERFASSEN.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);

            GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(),
                    RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
            if (instanceKS.isObjectExisting(gfnSchluessel)) {
                LandschaftselementSchluessel schluessel = new LandschaftselementSchluessel("");
                instanceKS.existObject(schluessel);
            }
    	} else if (schlag.getFlikDe() != null) {
    		JOptionPane.showMessageDialog(
				SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				TexteAnlage1b.FLEKZUWEISEN.getText(),
				TexteAnlage1b.BEZEICHNER.getText(),
				JOptionPane.WARNING_MESSAGE);
    	}
    }

    protected void zoomSchlag() {
        int selectedRow;
        KommunikationsSchnittstelle instanceKS = getInstanceKS();
        // Shows the selected row's Schlag on the map. It is skipped when the row's LE is the same
        // object as the last zoomed one, so repeated clicks do no map work;
        // setLastSelectedLe(null) forces a redo.
        selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());

        LeTeilschlag le = getTableModel().getRowAt(selectedRow);
        if (le != getLastSelectedLe()) {

            setLastSelectedLe(le);

            // Any running edit is cancelled and the selection cleared before selecting again, with
            // the LE layer active by default.
            instanceKS.cancelEdit();
            instanceKS.select(null, false);

            instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENTE);

            Schlag schlag = le.getLeTeilschlaege().getSchlag();
            if (PlausibilityGrafik.isValidFlikForEdit(schlag)) {

                GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(),
                        RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());

                // If the LE-Teilschlag geometry exists (by object id and Nr-LE) it is selected on
                // its own layer, otherwise the GFN Schlag is selected. Nothing is selected when
                // the FLIK is not editable or the GFN Schlag is missing.
                if (instanceKS.isObjectExisting(gfnSchluessel)) {
                    String flek = "";
                    if (le.getFlekText() != null) {
                        flek = le.getFlekText();
                    }

                    LandschaftselementTeilschlagSchluessel lts = new LandschaftselementTeilschlagSchluessel(le
                            .getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flek, RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le
                            .getNrLe(), schlag.getFlikText());
                    if (instanceKS.isObjectExisting(lts)) {

                        instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);

                        Set<LandschaftselementTeilschlagSchluessel> setSel = new HashSet<LandschaftselementTeilschlagSchluessel>();
                        setSel.add(lts);
                        instanceKS.select(setSel, true);
                        
                    } else {
                        Set<GFNSchlagSchluessel> schluesselSet1 = new HashSet<GFNSchlagSchluessel>();
                        schluesselSet1.add(gfnSchluessel);
                        instanceKS.select(schluesselSet1, true);
                    }
                }
                FlaechenApplicationMaster.getInstance().refreshWindowElements();
            }

        }
    }
    

    /**
     * Removes an LE's map objects: cancels edits first, deletes or validates through
     * deleteGrafikLEFehler, clears the selection, resets _oldFlekText and refreshes the window.
     */
    protected void deleteGrafik(LeTeilschlag le, boolean deleteLeTeilschlag, boolean deleteFlekFehler) {
        KommunikationsSchnittstelle instanceKS = getInstanceKS();

        instanceKS.cancelEdit();

        deleteGrafikLEFehler(instanceKS, le, deleteLeTeilschlag, deleteFlekFehler);

        instanceKS.select(null, false);

        // darf nicht mehr direkt benutzt werden
        _oldFlekText = null;

        FlaechenApplicationMaster.getInstance().refreshWindowElements();
    }

    /**
     * Must run while the LE still holds its ids. Each graphic is deleted only if the map reports
     * that it exists, and the matching LE fields are cleared only then.
     */
    protected static void deleteGrafikLEFehler(KommunikationsSchnittstelle instanceKS, LeTeilschlag le, boolean deleteLeTeilschlag,
            boolean deleteFlekFehler) {
        String flek = "";
        if (le.getFlekText() != null) {
            flek = le.getFlekText();
        }

        Schlag schlag = le.getLeTeilschlaege().getSchlag();

        // Fehlergeometrie (LE-Hinweis) entfernen, wenn vorhanden
        if (deleteFlekFehler && le.getObjectIdFlek() != null) {

            String flikText = "";
            if (schlag.getFlikText() != null) {
                flikText = schlag.getFlikText();
            }

            // The hint key uses the FLEK object id with the LE's error type and hint; null FLEK or
            // FLIK text becomes an empty string. After the delete all Anlage 6 fields, including
            // the FLEK object id, are cleared.
            LandschaftselementHinweisSchluessel schluessel = new LandschaftselementHinweisSchluessel(le.getObjectIdFlek(), flek, RuntimeUtilsCommon
                    .getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le.getNrLe(), le.getFehlerTypText(), le.getFehlerHinweis(),
                    flikText);
            if (instanceKS.isObjectExisting(schluessel)) {
                instanceKS.delete(schluessel);
                // ... und entferne die Werte im Anlage 06-Datensatz

                le.setFehlerTyp(null);
                le.setFehlerTypText(null);
                le.setFehlerHinweis(null);
                le.setFehlerTypLe(null);
                le.setObjectIdFlek(null);
            }
        }

        // Skizze des LE-Teilschlags löschen
        if (deleteLeTeilschlag) {
            if (le.getObjectIdLeTeilschlag() != null) {
                LandschaftselementTeilschlagSchluessel schluesselTS = new LandschaftselementTeilschlagSchluessel(
                        le.getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flek, RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le
                                .getNrLe(), schlag.getFlikText());
                if (instanceKS.isObjectExisting(schluesselTS)) {
                    // Deleting the sketch clears the object id and sets both sketch flags to
                    // false.
                    instanceKS.delete(schluesselTS);
                    le.setObjectIdLeTeilschlag(null);
                    le.setSkizzeBearbeitetJn(false); // Zurücknehmen der Freigabe
                    le.setVorjahresskizzeJn(false);
                }
            }
        }
        // ... "nur" noch eine Skizze validieren
        else {
            // With deleteLeTeilschlag false an existing sketch is not removed but validated with
            // KOMBI.
            if (le.getObjectIdLeTeilschlag() != null) {
                LandschaftselementTeilschlagSchluessel schluesselTS = new LandschaftselementTeilschlagSchluessel(
                        le.getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flek, RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le
                                .getNrLe(), schlag.getFlikText());
                if (instanceKS.isObjectExisting(schluesselTS)) {
                    instanceKS.validate(schluesselTS, false, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);
                }
            }
        }
    }
    
    
    public <T extends Schluessel> void selectionChanged(Set<T> selected) {
        // wird im Editor nicht berücksichtigt
    }

    /**
     * Map callback when the user picks an LE object, used to give the selected row a FLEK. Only LE
     * keys are handled, and only while a row is selected.
     */
    public void takeObject(final GrafikEvent ev) {
        if (ev.getObjekt() instanceof LandschaftselementSchluessel) {

            LandschaftselementSchluessel schluessel = (LandschaftselementSchluessel) ev.getObjekt();

            // prüfen ob das Objekt einem Feldblock zugeordnet werden kann

            int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());

            if (selectedRow != -1) {

                LeTeilschlag le = getTableModel().getRowAt(selectedRow);

                FeldblockSchluessel schluesselFB = new FeldblockSchluessel(le.getLeTeilschlaege().getSchlag().getFlikText(),
                        RuntimeUtilsCommon.JAHR);

                KommunikationsSchnittstelle instanceKS = getInstanceKS();
                // The object must intersect the field block of the row's FLIK for the current
                // year; otherwise a FLEK/FLIK boundary warning is shown.
                if (instanceKS.intersects(schluessel, schluesselFB)) {
                    
                    boolean canAddFlek = true;
                    // In VAG an LE of a Schlag marked VAG_NEU_TEILUNG may only take a FLEK that
                    // canUseFlekForVagLeTeilschlag allows.
                    if (RuntimeUtilsCommon.isVagVersion()) {
                        Schlag schlag = le.getLeTeilschlaege().getSchlag();
                        boolean isVagNeuTeilung = false;
                        if (schlag != null) {
                            // ist das LE Teil eines zweigeteilten Schlages?
                            if (PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_NEU_TEILUNG)) {
                                isVagNeuTeilung = true;
                            }
                        }
                        
                        if (isVagNeuTeilung) {
                            if (!PlausibilityVag.canUseFlekForVagLeTeilschlag(le, schluessel.getFLEK())) {
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage1b.FLEKZUWEISEN_VAG_NICHT_MOEGLICH.getText(), 
                                        TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
                                canAddFlek = false;
                            }
                        }
                    }
                    
                    if (canAddFlek) {

	                    // den FLEK aus dem Grafikschlüssel übernehmen, wenn das LE noch keinen hat
	                    if (le.getFlekDe() == null && le.getFlekDeni() == null) {
	                        // Only an LE with neither FLEK variant gets one; an LE that has one
	                        // stays unchanged. The FLEK string is cut by position into parts of 2,
	                        // 2, 2, 2, 2 and 6 characters (indices 0-2, 2-4, 4-6, 6-8, 8-10,
	                        // 10-16), so it needs at least 16 characters.
	                        FlekDeni flekDeni = new FlekDeni();
	                        flekDeni.setNation(schluessel.getFLEK().toString().substring(0, 2));
	                        flekDeni.setLand(schluessel.getFLEK().toString().substring(2, 4));
	                        flekDeni.setLiHb(schluessel.getFLEK().toString().substring(4, 6));
	                        flekDeni.setJahr(schluessel.getFLEK().toString().substring(6, 8));
	                        flekDeni.setLe(schluessel.getFLEK().toString().substring(8, 10));
	                        flekDeni.setLfdnr(schluessel.getFLEK().toString().substring(10, 16));
	
	                        le.setFlekDeni(flekDeni);
	
	                        // The type comes from the graphic's attributes; setTypLeForLe throws
	                        // IllegalStateException when no type attribute exists, after the FLEK
	                        // has already been set.
	                        setTypLeForLe(schluessel, le, instanceKS);
	                        
	                        // Update der Zelle in der Tabelle
	                        getTableModel().fireTableCellUpdated(selectedRow, Col.LETYP.getIndex());
	
	                        // The LE-type cell is repainted, then the row is validated and its
	                        // FLEK checked against its FLIK.
	                        getTableModel().validate(selectedRow, true);
	                        
	                        PlausibilityGrafik.checkFlekForFlik(le);
	                    }
                    }
                } else {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage1b.FLEKFLIKGRENZE.getText(), TexteAnlage1b.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }

    private LeTeilschlag getLastSelectedLe() {
        return _lastSelectedLe;
    }

    void setLastSelectedLe(LeTeilschlag lastSelectedLe) {
        this._lastSelectedLe = lastSelectedLe;
    }

    /**
     * The map interface is fetched from FlaechenApplicationMaster on each call rather than stored.
     */
    KommunikationsSchnittstelle getInstanceKS() {
        return FlaechenApplicationMaster.getInstanceKS();
    }
    
    /**
     * Reads the type from attribute "TYP", else "typ", trimmed; neither present throws
     * IllegalStateException. A numeric value goes to typLe for LEs from NI/HB and to
     * typLeNichtNihb otherwise; blank or non-numeric values change nothing. Example: " 12 "
     * becomes "12" and is stored.
     */
    public static void setTypLeForLe(LandschaftselementSchluessel schluessel, LeTeilschlag le, KommunikationsSchnittstelle instanceKS) {
        String typ = null;
        Map<String, Object> attributes = instanceKS.getAttributes(schluessel);
        if (attributes.containsKey("TYP")) {
            typ = attributes.get("TYP").toString().trim();
        } else if (attributes.containsKey("typ")) {
            typ = attributes.get("typ").toString().trim();
        } else {
            throw new IllegalStateException("Es wurde kein Attributeintrag für den Typ in der Grafik gefunden!");
        }

        if (typ != null && typ.trim().length() > 0 && NumberUtils.isNumeric(typ)) {
            // LE aus NI/HB: typLe, sonst typLeNichtNihb
            if (PlausibilityGrafik.isLeFromNiHb(le)) {
                le.setTypLe(typ);
            } else {
                le.setTypLeNichtNihb(typ);
            }
        }         
    }

    /**
     * Indizes für die Spalten
     */
    public static enum Col {
        /**
         * Column positions as used throughout this controller for the table's columns; layoutGrid
         * and the listeners map column indices to these constants.
         */
        ICONOKNICHTOK(0),
        ICONEDIT(1),
        LFDNR(2),
        FLIK(3),
        SCHLAGNR(4),
        SCHLAGBEZEICHNUNG(5),
        NRLE(6),
        FLEK(7),
        GROESSEVJ(8), // "angegebene Größe"
        GEOMETRIEABWEICHUNG(9),
        GROESSESKIZZE(10),
        GROESSEDIFF(11),
        LETYP(12),
        OEVF(13),
        KAZA(14),
        FLAECHENTAUSCH(15),
        FLEKFEHLER(16),
        ICONADDLE(17),
        ICONDELETELE(18);
        

        private int _index;

        private Col(int spalte) {
            this._index = spalte;
        }

        public int getIndex() {
            return this._index;
        }

        /**
         * Linear search over the constants; returns null when no constant has the index, for
         * example -1.
         */
        public static Col valueOfIndex(int index) {
            for (Col col : Col.values()) {
                if (col.getIndex() == index) {
                    return col;
                }
            }
            return null;
        }
    }
    
    
    protected Character getKeyCharTypLE() {
        return _keyCharTypLE;
    }

    /**
     * Set by the table's key listener and set to a blank by the combo editor's focus listener
     * after use.
     */
    protected void setKeyCharTypLE(Character keyCharTypLE) {
        this._keyCharTypLE = keyCharTypLE;
    }
    
    
    private TableRowSorter<TableModel> getSorterForTable() {
        return _sorterForTable;
    }

    private void setSorterForTable(TableRowSorter<TableModel> sorterForTable) {
        this._sorterForTable = sorterForTable;
    }
}
