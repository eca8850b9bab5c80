/*
 * Runs the Anlage 1a table of GFN-Schläge and keeps it in step with the map behind
 * KommunikationsSchnittstelle. initialize wires the table model, sorter, header, column editors
 * and listeners, and registers this controller for the GFN_SCHLAG and FELDBLOECKE layers.
 * putDataToGui and readDataFromGui move Schlag lists between the application data and the table
 * model. Actions, popup items and icon double-clicks add, split, relocate or delete rows and start
 * drawing or zooming; map callbacks write ids, sketch flags and FLIK back into the row with the
 * matching Schlag number. In the VAG version most steps also set a Bearbeitungsstatus and keep
 * rows instead of removing them.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1a;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.parameterexport.enums.Anbauart;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.BoundsPopupMenuListener;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.combobox.CompletionComboBox;
import de.solvolia.sla.client.andi.utils.comparatoren.KulturcodeComparator;
import de.solvolia.sla.client.andi.utils.comparatoren.VerwendungComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.gui.swing.DataActionType;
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
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.utils.DozerUtils;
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
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockHinweisSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementHinweisSchluessel;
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
import java.util.Collections;
import java.util.HashSet;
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
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

/**
 * Die Controller-Klasse für Anlage 1a-Editor DesignerPattern.
 */
public class Anlage1aEditorDPController extends AnlagenBasisController<Anlage1aEditor, Anlage1aTableModel> {

  /**
   * _instance von Anlage1aEditorDPController.
   */
  private static Anlage1aEditorDPController _instance = new Anlage1aEditorDPController(null, null);

  /**
   * Alter Text in einer Flik-Spalte.
   */
  protected String _oldFlikText = null;

  /**
   * Buchstabe des Kulturcodes.
   */
  protected Character _keyCharKultur;

  /**
   * Buchstabe des Gruenlandcodes.
   */
  protected Character _keyCharGruenland;

  /**
   * Buchstabe des Verwendungscodes.
   */
  protected Character _keyCharVerwendung;

  /**
   * Buchstabe der Kaza.
   */
  protected Character _keyCharTypKaza;
  /**
   * Action zum Hinzufügen eines neuen Schlages.
   */
  private AbstractAction _actionAddNeuerSchlag;
  /**
   * Action zum Hinzufügen eines neuen Feldblocks.
   */
  private AbstractAction _actionAddNeuerFlik;
  /**
   * Action zum Löschen eines Schlages.
   */
  private AbstractAction _actionRemove;
  /**
   * Action zum Teilen eines Schlages.
   */
  private AbstractAction _actionTeilen;
  /**
   * Action zum Verlegen des zugewiesenen Schlags.
   */
  private AbstractAction _actionVerlegen;
  /**
   * Der Sorter für die Tabelle.
   */
  private TableRowSorter<TableModel> _sorterForTable;
  /**
   * Letzter selektierter Schlag.
   */
  Schlag _lastSelectedSchlag = null;

  /**
   * Definiert den Timer bei anderen Clicks.
   */
  Timer _timer;
  /**
   * Wurde ein Doppelklick ausgeführt, dann wird ein gleichzeitig gestarteter SingleClick abgebrochen.
   */
  boolean _wasDoubleClick = false;

  /**
   * Variable zum Zugriff auf die Parameter.
   */
  private final Parameterexport _parameter = PersistenceManager.instance().getParameter();

  /**
   * Konstruktor.
   *
   * @param parentController
   *            Der Vaterbereich.
   * @param gui
   *            Die GUI-Klasse.
   */
  public Anlage1aEditorDPController(FlaechenApplicationMaster parentController, Anlage1aEditor gui) {
    // The table model starts with an empty row list, and rows only arrive later through
    // putDataToGui. The controller can therefore be built before any application data exists. The
    // static _instance is built this way, with a null parent controller and a null GUI.
    super(parentController, gui, new Anlage1aTableModel(new ArrayList<Schlag>()));
  }

  /**
   * Gibt die Singleton-Instanz zurück.
   *
   * @return Instanz
   */
  public static Anlage1aEditorDPController getInstance() {
    // Returns the instance created when the class is initialised. Every call returns the same
    // object, so all callers share its table model, its cached actions and its
    // _lastSelectedSchlag.
    return _instance;
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#initialize()
   */
  @Override
  public void initialize() {
    // Order matters here. The model is attached to the table before modifyGrid and layoutGrid look
    // up columns by Col index. modifyHeader installs the new header before createListeners adds
    // the header mouse listener through getTableHeader(), so that listener ends up on the new
    // header rather than the replaced one.
    super.initialize();
    TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
    Anlage1aTableModel tableModel = getTableModel();
    tableModel.setTable(getGui().getTable());

    getGui().getTable().setModel(tableModel);

    // The help listener is registered on the main frame's scaled text pane. A fresh ScaledTextPane
    // is created and handed to the listener together with this controller.
    ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane();
    ScaledTextPane pane = new ScaledTextPane();
    scaledTextPane.addHelpContextScrolledListener(new Anlage1aEditorDPControllerHelpListener(this, pane));
    modifyGrid();
    layoutGrid();

    modifyHeader();

    // Registering on both layers makes the map call the GrafikListener methods below for Schlag
    // geometries and for Feldblöcke. Each callback then checks the key type it receives:
    // GFNSchlagSchluessel for geometry and cancel events, FeldblockSchluessel in takeObject.
    KommunikationsSchnittstelle instanceKS = getInstanceKS();
    instanceKS.addGrafikListener(LayerID.GFN_SCHLAG, this);
    instanceKS.addGrafikListener(LayerID.FELDBLOECKE, this);
    createListeners();
    // Sortierung
    String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
    // A missing setting counts as enabled, so sorting is on unless the stored value is something
    // other than "1" (compared case-insensitively), for example "0". With a sorter installed, view
    // row indices differ from model indices. That is why the handlers in this class convert the
    // selection with convertRowIndexToModel before calling getRowAt.
    if (valueSort == null || valueSort.equalsIgnoreCase("1")) {
      setSorterForTable(new TableRowSorter<TableModel>(getTableModel()));
      // KULTURCODE and VERWENDUNG get dedicated comparators. Every other column uses the default
      // ordering of TableRowSorter.
      getSorterForTable().setComparator(Col.KULTURCODE.getIndex(), new KulturcodeComparator());
      getSorterForTable().setComparator(Col.VERWENDUNG.getIndex(), new VerwendungComparator());

      getGui().getTable().setRowSorter(getSorterForTable());
    } else {
      // Setting null removes any sorter installed by an earlier initialize call, so the table
      // shows rows in model order.
      setSorterForTable(null);
      getGui().getTable().setRowSorter(getSorterForTable());
    }

  }

  /**
   * Sonderlocke der tabelle auf die Fälle der DesignerPattern vorbereiten.
   */
  private void modifyHeader() {
    // The default header is replaced by Anlage1aTableHeader and bound to the table's column model,
    // so header and body share the same columns and widths.
    JTableHeader header = new Anlage1aTableHeader();
    getGui().getTable().setTableHeader(header);
    // AUTO_RESIZE_OFF is only the starting state. The component listener added in createListeners
    // switches to AUTO_RESIZE_ALL_COLUMNS whenever the table's preferred width fits into its
    // parent.
    getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    header.setColumnModel(getGui().getTable().getColumnModel());
    // Column dragging is turned off because every switch over Col in this class uses the table's
    // view column index as the Col index, for example in mouseClicked, mouseMoved and keyTyped. A
    // moved column would make a double-click or key press act on the wrong column.
    getGui().getTable().getTableHeader().setReorderingAllowed(false);
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#getActions()
   */
  @Override
  public List<Action> getActions() {
    // Builds the toolbar list in a fixed order: new Schlag, split, new Feldblock, remove, and
    // Verlegen last, only in the VAG version. The tooltips are set again on every call. They are
    // set on the cached action objects that enableToolbarButtons also switches on and off.
    ArrayList<Action> actions = new ArrayList<Action>();
    getActionAddNeuerSchlag().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAnlage1a.ACTIONTEXTNEUERSCHLAG.getText());
    getActionTeilen().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAnlage1a.ACTIONTEXTTEILEN.getText());
    getActionAddNeuerFlik().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAnlage1a.ACTIONTEXTNEUERFELDBLOCK.getText());
    getActionRemove().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());
    if (RuntimeUtilsCommon.isVagVersion()) {
      getActionVerlegen().putValue(AbstractAction.SHORT_DESCRIPTION, TexteAnlage1a.ACTIONTEXTVERLEGEN.getText());
    }
    actions.add(getActionAddNeuerSchlag());
    actions.add(getActionTeilen());
    actions.add(getActionAddNeuerFlik());
    actions.add(getActionRemove());
    if (RuntimeUtilsCommon.isVagVersion()) {
      actions.add(getActionVerlegen());
    }
    return actions;
  }

  /**
   * Erzeugt die Aktion fuer das Hinzufuegen eines neuen leeren Schlags.
   *
   * @return Aktion
   */
  private Action getActionAddNeuerSchlag() {
    // Created once and cached in _actionAddNeuerSchlag. getActions, enableToolbarButtons and any
    // toolbar button built from the list therefore all work on the same Action instance.
    if (_actionAddNeuerSchlag == null) {
      _actionAddNeuerSchlag =
          new AbstractAction(TexteAnlage1a.ACTIONTEXTNEUERSCHLAG.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT
              .getImagePath())) {
            /*
             * (non-Javadoc)
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
              addRowGfnSchlag();
            }

          };
    }
    return _actionAddNeuerSchlag;
  }

  /**
   * Führt das hinzufügen einer neuen Zeile für einen GFN-Schlag aus.
   */
  void addRowGfnSchlag() {
    // Adds a row for another Schlag on the same Feldblock as the selected row. The help context is
    // switched first, so the help pane follows the user even when the method ends in a warning.
    // The steps run in this order: selection check, VAG confirmation, FLIK check, then build,
    // register, select, focus and save.
    ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01A_NEUER_SCHLAG.getText());
    if (getTableModel() != null) {
      // The view selection is mapped to a model index because the table may be sorted, and
      // getRowAt expects model indices.
      int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
      if (selectedRow != -1) {
        boolean canAdd = true;
        if (RuntimeUtilsCommon.isVagVersion()) {
          // options[1], the cancel text, is passed as the initial value, so the cancel button is
          // preselected and pressing Enter right away cancels.
          Object[] options = { TexteAllgemein.SCHLAG_ERFASSEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
          int choice =
              JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.ZEILEHINZUFUEGEN_VAG
                  .getText(), TexteAnlage1a.ZEILEHINZUFUEGENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
                  JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
          // Only the first button returns 0. Cancelling or closing the dialog gives any other
          // value and stops the add.
          if (choice != 0) {
            canAdd = false;
          }
        }
        if (canAdd) {
          Schlag selectedSchlag = getTableModel().getRowAt(selectedRow);
          // A Schlag without either FLIK form offers no Feldblock to copy. The add is refused with
          // a warning rather than creating a row that has no FLIK.
          if (selectedSchlag.getFlikDe() == null && selectedSchlag.getFlikDeni() == null) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.SCHLAGEINFUEGENKEINFLIK
                .getText(), TexteAnlage1a.BEZEICHNER.getText(),
                JOptionPane.WARNING_MESSAGE);
          } else {
            // The new Schlag copies both FLIK forms and the LfdNr from the selected row but gets
            // its own Schlag number, so it shows up as a further Schlag on the same Feldblock.
            // Kultur, names, sizes and geometry stay empty.
            Schlag neuerVorbelegterSchlag = new Schlag();
            // A fresh Schlaege holder is created only to carry the back-reference to the shared
            // Antragsdaten. checkFlikIsUsedInList and addRowNewFeldblock later read that reference
            // through getSchlaege().getAntragsdaten().
            neuerVorbelegterSchlag.setSchlaege(new Schlaege());
            neuerVorbelegterSchlag.getSchlaege().setAntragsdaten(selectedSchlag.getSchlaege().getAntragsdaten());
            neuerVorbelegterSchlag.setFlikDe(selectedSchlag.getFlikDe());
            neuerVorbelegterSchlag.setFlikDeni(selectedSchlag.getFlikDeni());
            neuerVorbelegterSchlag.setLfdNr(selectedSchlag.getLfdNr());
            // getNextSchlagNr is read before the row is added below. For example, if the model's
            // next number is 17, the new row gets 17.
            neuerVorbelegterSchlag.setSchlagNr(getTableModel().getNextSchlagNr());
            if (RuntimeUtilsCommon.isVagVersion()) {
              PlausibilityVag.setBearbstatusForSchlag(neuerVorbelegterSchlag, Bearbeitungsstatus.VAG_NEU, true);
            }

            // The row goes into both the Antragsdaten list and the table model. The two lists are
            // kept in step by hand here, so leaving out either add leaves data and table
            // disagreeing.
            selectedSchlag.getSchlaege().getAntragsdaten().getSchlaege().getSchlag().add(neuerVorbelegterSchlag);
            getTableModel().add(neuerVorbelegterSchlag);

            // Selection goes by Schlag number because the row's view position depends on sorting.
            // Focus then moves to the Schlagbezeichnung column so the user can type a name
            // straight away.
            setSelectedRowForSchlagNr(neuerVorbelegterSchlag.getSchlagNr());
            getGui().getTable().requestFocus();
            getGui().getTable().setColumnSelectionInterval(Col.SCHLAGBEZEICHNUNG.getIndex(), Col.SCHLAGBEZEICHNUNG.getIndex());
            RuntimeUtils.saveComplete(false, false, null);
          }
        }

      } else {
        // Without a selected row there is no Feldblock to copy, so only a warning is shown and
        // nothing changes.
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILEEINFUEGENKEINESELEKTION
            .getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);

      }
    }
  }

  /**
   * Erzeugt die Aktion fuer das Teilen eines Schlages.
   *
   * @return Aktion
   */
  private Action getActionTeilen() {
    if (_actionTeilen == null) {
      _actionTeilen = new AbstractAction(TexteAnlage1a.ACTIONTEXTTEILEN.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SHAPE_UNGROUP
          .getImagePath())) {
        /*
         * (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
          // In the VAG version, a Schlag that is already split (VAG_GETEILT) or that came out of a
          // split (VAG_NEU_TEILUNG) cannot be split again, and a relocated Schlag (VAG_VERSCHOBEN)
          // cannot be split either. Status names are compared case-insensitively. Outside VAG no
          // status check runs and teileSchlag alone decides.
          boolean canTeilen = true;
          if (RuntimeUtilsCommon.isVagVersion()) {
            int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
            Schlag schlag = getTableModel().getRowAt(selectedRow);
            if (schlag != null && schlag.getBearbeitungsStatus() != null) {
              if (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung())
                  || schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung())) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEBEARBEITEN_VAG_ERNEUT_TEILEN.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);
                canTeilen = false;
              }
              if (canTeilen && schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(
                  Bearbeitungsstatus.VAG_VERSCHOBEN.getBezeichnung())) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEBEARBEITEN_VAG_TEILEN_NACH_VERLEGEN.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);
                canTeilen = false;
              }
            }
          }
          if (canTeilen) {
            teileSchlag();
          }
        }
      };
    }
    return _actionTeilen;
  }

  /**
   * Führt das Teilen eines selektierten Schlages aus.
   */
  void teileSchlag() {
    // Checks the selected Schlag and then starts the map's split tool. The row changes themselves
    // happen later, in the listener from getToolListener, once the tool finishes. Checks run in
    // this order: an object id exists, the sketch is confirmed (SkizzeBearbeitetJn true), there is
    // room for two more numbers, and the user agrees if LE data exist.
    try {
      int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
      Schlag schlag = getTableModel().getRowAt(selectedRow);
      if (schlag != null) {
        if (schlag.getObjectIdSchlag() != null) {
          if (schlag.getSkizzeBearbeitetJn() != null && schlag.getSkizzeBearbeitetJn()) {
            // The split needs two new numbers, n and n+1, so n+1 must stay below
            // RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR. For example, with 41 as next number the
            // targets become 41 and 42, and the test is 42 < MAX_VALUE_SCHLAGNR.
            if (getTableModel().getNextSchlagNr() + 1 < RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR) {

              boolean canSucceed = true;
              // When LeTeilschlaegeJn is true, the user must explicitly continue. deleteGrafik,
              // run in the tool listener, removes the source's LE geometries.
              if (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn()) {
                Object[] options = { TexteAllgemein.FORTSETZEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
                int choice =
                    JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage1a.ACHTUNG_SCHLAG_HAT_LE_ANGABEN_AN_ANLAGE_1B_INKL_GEOMETRIE_WERDEN_BEIM_TEILEN_GELOESCHT.getText(),
                        TexteAnlage1a.ACTIONTEXTTEILEN.getText(),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
                // Any result other than the first button, including closing the dialog, stops the
                // split before anything is saved.
                if (choice != 0) {
                  canSucceed = false;
                }
              }
              if (canSucceed) {

                // Everything edited so far is saved before the map tool starts.
                RuntimeUtils.saveComplete(true, false, null);

                // The key of the source geometry is built from object id, FLIK text, registration
                // number, year and Schlag number, the same fields deleteGrafikSchlag and
                // zoomSchlag use.
                GFNSchlagSchluessel sourceObject =
                    new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                        RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());

                // If the map has no object with the source id, the split cannot start. The user
                // only gets a warning and nothing else changes.
                if (KommunikationsSchnittstelle.getInstance().isObjectIDExisting(sourceObject)) {
                  // Both target keys use the new Schlag number as their object id as well. This is
                  // the same rule setObjektId applies when a geometry is created.
                  Long newSchlagNr = getTableModel().getNextSchlagNr();
                  GFNSchlagSchluessel gfnSchlagTarget01 =
                      new GFNSchlagSchluessel(newSchlagNr, schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                          RuntimeUtilsCommon.JAHR, newSchlagNr);
                  newSchlagNr = getTableModel().getNextSchlagNr() + 1;
                  GFNSchlagSchluessel gfnSchlagTarget02 =
                      new GFNSchlagSchluessel(newSchlagNr, schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                          RuntimeUtilsCommon.JAHR, newSchlagNr);

                  // activateToolTeilen only starts the interactive tool. The split is completed or
                  // abandoned in onFinished of the listener passed here, which is why the status
                  // switch below takes no action for any value.
                  ReturnValue result =
                      KommunikationsSchnittstelle.getInstance().activateToolTeilen(sourceObject, gfnSchlagTarget01, gfnSchlagTarget02,
                          ParameterGFNAnpassungAussengrenze.STRIKT, ParameterLETeilschlagAnpassungAussengrenze.STRIKT,
                          getToolListener(selectedRow, schlag, gfnSchlagTarget01, gfnSchlagTarget02));

                  switch (result.getStatus()) {
                  case UNSUCCESSFUL:
                    break;
                  case SUCCESSFUL:
                    break;
                  default:
                    break;
                  }
                } else {
                  JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                      TexteAllgemein.FB_GRAFIK_QUELLOBJEKT_IN_DEN_GRAFIKDATEN_NICHT_ZUZUORDNEN.getText(),
                      TexteAllgemein.SCHLAG_TEILEN.getText(), JOptionPane.WARNING_MESSAGE);

                }
              }
            } else {
              JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                  TexteAllgemein.SCHLAGNUMMER_ZU_GROSS_SCHLAG_NICHT_TEILBAR.getText(), TexteAllgemein.SCHLAG_TEILEN.getText(),
                  JOptionPane.WARNING_MESSAGE);
            }
          } else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.DIE_GEOMETRIE_ZUM_QUELLOBJEKT_NICHT_BESTAETIGT.getText(), TexteAllgemein.SCHLAG_TEILEN.getText(),
                JOptionPane.WARNING_MESSAGE);

          }

        } else {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAllgemein.KEINE_GEOMETRIE_ZUM_QUELLOBJEKT_VORHANDEN.getText(), TexteAllgemein.SCHLAG_TEILEN.getText(),
              JOptionPane.WARNING_MESSAGE);

        }
      }
    } catch (IllegalStateException ie) {
      // Both catch blocks wrap the failure in a RuntimeException with the same message, so callers
      // of the action see one unchecked exception type.
      throw new RuntimeException("[Flächen] Schlag-Teilen hat zu einem Fehler geführt!", ie);
    } catch (Exception ex) {
      throw new RuntimeException("[Flächen] Schlag-Teilen hat zu einem Fehler geführt!", ex);
    }
  }

  /**
   * Erzeugt den Schnittstellenlistener für das Teilen von Flächen und stößt das Speichern der neuen Anlage1a-Einträge an.
   *
   * @param selectedRow
   *            Selektierte Zeile.
   * @param schlagSource
   *            Der zu teilende Schlag.
   * @param gfnSchlagTarget01
   *            Erster Schlags.
   * @param gfnSchlagTarget02
   *            Zweiter Schlag.
   * @return Der Listener.
   */
  private SchnittstellenToolListener getToolListener(final int selectedRow, final Schlag schlagSource,
      final GFNSchlagSchluessel gfnSchlagTarget01, final GFNSchlagSchluessel gfnSchlagTarget02) {
    // The anonymous listener captures the model row index, the source Schlag and both target keys
    // from teileSchlag. onFinished works with these captured values, not with the selection at the
    // time the tool ends.
    SchnittstellenToolListener savingListener = new SchnittstellenToolListener() {

      public void onFinished(boolean success) {
        // A false flag means the tool did not finish. The user is warned and the pending map edit
        // is cancelled, so the table stays as it was.
        if (success) {
          try {
            boolean isSaveSuccessfull = false;
            // The map edit is stored before any table row is created. Only SUCCESSFUL lets the
            // rows be added; every other status falls through to the warning and cancelEdit
            // branch.
            ReturnValue result = KommunikationsSchnittstelle.getInstance().saveEdits();
            switch (result.getStatus()) {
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
            if (isSaveSuccessfull) {
              // Row A takes FLIK, LfdNr, Kulturcode, Kulturbezeichnung and Schlagbezeichnung from
              // the source, and number and object id from target 01. Its sketch is marked as
              // edited and not taken from the previous year, because the geometry has just been
              // drawn.
              Schlag neuerVorbelegterSchlagA = new Schlag();
              // Both new rows share the source's Schlaege object, so they point to the same
              // Antragsdaten as the source.
              neuerVorbelegterSchlagA.setSchlaege(schlagSource.getSchlaege());
              neuerVorbelegterSchlagA.getSchlaege().setAntragsdaten(schlagSource.getSchlaege().getAntragsdaten());
              neuerVorbelegterSchlagA.setFlikDe(schlagSource.getFlikDe());
              neuerVorbelegterSchlagA.setFlikDeni(schlagSource.getFlikDeni());
              neuerVorbelegterSchlagA.setLfdNr(schlagSource.getLfdNr());
              neuerVorbelegterSchlagA.setSchlagNr(gfnSchlagTarget01.getSchlagNr());
              neuerVorbelegterSchlagA.setObjectIdSchlag(gfnSchlagTarget01.getObjectID());
              neuerVorbelegterSchlagA.setSkizzeBearbeitetJn(true);
              neuerVorbelegterSchlagA.setVorjahresskizzeJn(false);
              // Null source values are skipped, so the new Schlag keeps its own default for any
              // field the source never had.
              if (schlagSource.getKulturCode() != null) {
                neuerVorbelegterSchlagA.setKulturCode(schlagSource.getKulturCode());
              }
              if (schlagSource.getKulturBezeichnung() != null) {
                neuerVorbelegterSchlagA.setKulturBezeichnung(schlagSource.getKulturBezeichnung());
              }
              if (schlagSource.getSchlagBezeichnung() != null) {
                neuerVorbelegterSchlagA.setSchlagBezeichnung(schlagSource.getSchlagBezeichnung());
              }
              // As in addRowGfnSchlag, each new row is appended both to the Antragsdaten list and
              // to the model's own list. init() is called once, after both rows are in.
              schlagSource.getSchlaege().getAntragsdaten().getSchlaege().getSchlag().add(neuerVorbelegterSchlagA);
              getTableModel().getSchlaege().add(neuerVorbelegterSchlagA);

              // Row B mirrors row A but takes the number and object id of target 02.
              Schlag neuerVorbelegterSchlagB = new Schlag();
              neuerVorbelegterSchlagB.setSchlaege(schlagSource.getSchlaege());
              neuerVorbelegterSchlagB.getSchlaege().setAntragsdaten(schlagSource.getSchlaege().getAntragsdaten());
              neuerVorbelegterSchlagB.setFlikDe(schlagSource.getFlikDe());
              neuerVorbelegterSchlagB.setFlikDeni(schlagSource.getFlikDeni());
              neuerVorbelegterSchlagB.setLfdNr(schlagSource.getLfdNr());
              neuerVorbelegterSchlagB.setSchlagNr(gfnSchlagTarget02.getSchlagNr());
              neuerVorbelegterSchlagB.setObjectIdSchlag(gfnSchlagTarget02.getObjectID());
              neuerVorbelegterSchlagB.setSkizzeBearbeitetJn(true);
              neuerVorbelegterSchlagB.setVorjahresskizzeJn(false);
              if (schlagSource.getKulturCode() != null) {
                neuerVorbelegterSchlagB.setKulturCode(schlagSource.getKulturCode());
              }
              if (schlagSource.getKulturBezeichnung() != null) {
                neuerVorbelegterSchlagB.setKulturBezeichnung(schlagSource.getKulturBezeichnung());
              }
              if (schlagSource.getSchlagBezeichnung() != null) {
                neuerVorbelegterSchlagB.setSchlagBezeichnung(schlagSource.getSchlagBezeichnung());
              }

              schlagSource.getSchlaege().getAntragsdaten().getSchlaege().getSchlag().add(neuerVorbelegterSchlagB);
              getTableModel().getSchlaege().add(neuerVorbelegterSchlagB);

              getTableModel().init();
              if (RuntimeUtilsCommon.isVagVersion()) {
                // In VAG both parts record the source number as their predecessor and get
                // VAG_NEU_TEILUNG, and the source becomes VAG_GETEILT. These are the statuses that
                // the Teilen, Verlegen and remove actions later refuse to act on.
                neuerVorbelegterSchlagA.setSchlagNrVorgaenger(schlagSource.getSchlagNr());
                neuerVorbelegterSchlagB.setSchlagNrVorgaenger(schlagSource.getSchlagNr());

                PlausibilityVag.setBearbstatusForSchlag(neuerVorbelegterSchlagA, Bearbeitungsstatus.VAG_NEU_TEILUNG, true);
                PlausibilityVag.setBearbstatusForSchlag(neuerVorbelegterSchlagB, Bearbeitungsstatus.VAG_NEU_TEILUNG, true);

                PlausibilityVag.setBearbstatusForSchlag(schlagSource, Bearbeitungsstatus.VAG_GETEILT, true);

              }

              // The source's map objects are removed with isTeilung true. In VAG this marks its LE
              // Teilschläge VAG_GELOESCHT_TEILUNG instead of VAG_GELOESCHT.
              deleteGrafik(schlagSource, true);
              // Outside VAG the source row leaves both the data and the table. In VAG it stays as
              // a record, stripped of its object id and error fields, so it no longer points to a
              // geometry or shows old check results.
              if (!RuntimeUtilsCommon.isVagVersion()) {
                schlagSource.getSchlaege().getAntragsdaten().getSchlaege().getSchlag().remove(schlagSource);
                getTableModel().remove(selectedRow);
              } else {
                schlagSource.setObjectIdSchlag(null);

                schlagSource.setGruenlandstatusFehlerhaftJn(null);
                schlagSource.setAnlage8FehlerHinweis(null);
                schlagSource.setAnlage8FehlerTyp(null);
                schlagSource.setAnlage8FehlerTypText(null);
                schlagSource.setAnlage8GruenlandArt(null);
                schlagSource.setAnlage8GruenlandGroesse(null);

                schlagSource.setFlikfehlerJn(null);
                schlagSource.setFehlerHinweis(null);
                schlagSource.setFehlerTyp(null);
                schlagSource.setFehlerTypText(null);
              }
              // Schlüsselliste zurücksetzen, damit die Objekte neu eingelesen werden
              PlausibilityGrafik.setListSchluesselGfnSchlag(null);
              // Saved after all row changes. Row A is then selected by its number, because its
              // view position depends on sorting.
              RuntimeUtils.saveComplete(true, true, null);

              setSelectedRowForSchlagNr(neuerVorbelegterSchlagA.getSchlagNr());

            } else {
              JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                  TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(), TexteAllgemein.SCHLAG_TEILEN.getText(),
                  JOptionPane.WARNING_MESSAGE);
              // cancelEdit drops the unsaved tool result on the map, so the map again matches the
              // unchanged table.
              KommunikationsSchnittstelle.getInstance().cancelEdit();
            }
          } catch (Exception ex) {
            throw new RuntimeException("[Flächen] Schlag-Teilen hat zu einem Fehler geführt!", ex);
          }
        } else {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAllgemein.PROBLEM_BEIM_AUSFEUHREN_DESS_WERKZEUGS.getText(), TexteAllgemein.SCHLAG_TEILEN.getText(),
              JOptionPane.WARNING_MESSAGE);
          KommunikationsSchnittstelle.getInstance().cancelEdit();
        }
      }

      public void onChangedActivation(boolean active) {
      }

    };
    return savingListener;
  }

  /**
   * Erzeugt die Aktion fuer das Verlegen des zugewiesenen Schlags.
   *
   * @return Aktion
   */
  private Action getActionVerlegen() {
    if (_actionVerlegen == null) {
      _actionVerlegen = new AbstractAction(TexteAnlage1a.ACTIONTEXTVERLEGEN.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SHAPE_SQUARE_GO
          .getImagePath())) {
        /*
         * (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
          // In VAG, relocation is refused for split rows (VAG_GETEILT, VAG_NEU_TEILUNG) and for
          // rows already withdrawn (VAG_GELOESCHT). getActions only adds this action in the VAG
          // version.
          boolean canVerlegen = true;
          if (RuntimeUtilsCommon.isVagVersion()) {
            int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
            Schlag schlag = getTableModel().getRowAt(selectedRow);
            if (schlag != null && schlag.getBearbeitungsStatus() != null) {
              if (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung())
                  || schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung())) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEBEARBEITEN_VAG_VERLEGEN.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);
                canVerlegen = false;
              }
              if (canVerlegen && schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(
                  Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung())) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.ZEILEBEARBEITEN_VAG_VERLEGEN_NACH_LOESCHEN.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                    JOptionPane.WARNING_MESSAGE);
                canVerlegen = false;
              }
            }
          }
          if (canVerlegen) {
            verlegeSchlag();
          }
        }
      };
    }
    return _actionVerlegen;
  }

  /**
   * Führt das verlegen des zugewiesenen Flächen aus.
   */
  void verlegeSchlag() {
    // Detaches the selected Schlag from its Feldblock so it can be assigned to another one. Its
    // geometry is deleted, the FLIK cleared and made editable, and its status set to
    // VAG_VERSCHOBEN. No status checks happen here; the Verlegen action runs them before calling.
    if (getTableModel() != null) {
      int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
      if (selectedRow != -1) {
        Schlag schlag = getTableModel().getRowAt(selectedRow);
        boolean canAdd = true;

        // Only the first button proceeds, and the cancel button is preselected.
        Object[] options = { TexteAllgemein.SCHLAG_VERLEGEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
        int choice =
            JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.ZEILEVERLEGEN.getText(),
                TexteAnlage1a.ZEILEVERLEGENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        if (choice != 0) {
          canAdd = false;
        }

        if (canAdd) {
          // deleteGrafik runs with isTeilung false, so in VAG it first sets each LE Teilschlag to
          // VAG_GELOESCHT. The loop below runs afterwards and overwrites that with VAG_VERSCHOBEN,
          // also clearing the FLEK fields.
          deleteGrafik(schlag, false);
          _oldFlikText = null;
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_VERSCHOBEN, true);

          if (schlag.getLeTeilschlaege() != null && schlag.getLeTeilschlaege().getLeTeilschlag() != null
              && schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
            for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {
              le.setBearbeitungsStatus(Bearbeitungsstatus.VAG_VERSCHOBEN);
              le.setFlekDe(null);
              le.setFlekDeni(null);
            }
          }
          // Clearing both FLIK forms and setting FlikEditierbarJn lets the user assign a new
          // Feldblock, for example through takeObject. The Schlag's current number is stored as
          // its predecessor number.
          schlag.setFlikDe(null);
          schlag.setFlikDeni(null);
          schlag.setFlikEditierbarJn(true);
          schlag.setSchlagNrVorgaenger(schlag.getSchlagNr());
          // The Grünland and FLIK error fields from the old position are cleared before
          // validate(selectedRow, true) runs below.
          schlag.setGruenlandstatusFehlerhaftJn(null);
          schlag.setAnlage8FehlerHinweis(null);
          schlag.setAnlage8FehlerTyp(null);
          schlag.setAnlage8FehlerTypText(null);
          schlag.setAnlage8GruenlandArt(null);
          schlag.setAnlage8GruenlandGroesse(null);

          schlag.setFlikfehlerJn(null);
          schlag.setFehlerHinweis(null);
          schlag.setFehlerTyp(null);
          schlag.setFehlerTypText(null);

          // The sequence is: save, revalidate the model row, then fire a row update so the table
          // repaints the cleared FLIK and the new status.
          RuntimeUtils.saveComplete(true, false, null);
          getTableModel().validate(selectedRow, true);
          getTableModel().fireTableRowsUpdated(selectedRow, selectedRow);
        }
      }
    }
  }

  /**
   * Selektiert eine Zeile in der <code>JTable</code> mit der übergebenen Schlagnummer.
   *
   * @param schlagNr
   *            Die übergebene Schlagnummer, nach der die Zeile selektiert werden soll.
   */
  void setSelectedRowForSchlagNr(Long schlagNr) {
    // Searches view rows rather than model rows, reading the Schlag number from the SCHLAGNR cell
    // through getValueAt. The index found can therefore go straight to setRowSelectionInterval
    // even when sorted. A hidden GUI, a null number or a negative number makes this a no-op, and
    // only the first matching row is selected.
    if (getGui().isVisible() && (schlagNr != null && schlagNr >= 0L)) {
      for (int rowCounter = 0; rowCounter <= getGui().getTable().getRowCount() - 1; rowCounter++) {
        // The cell value is parsed through its toString. For example, a cell holding 17 becomes
        // Long 17 and equals schlagNr 17L.
        Long compareWith = Long.valueOf(getGui().getTable().getValueAt(rowCounter, Col.SCHLAGNR.getIndex()).toString());
        if (compareWith.equals(schlagNr)) {
          getGui().getTable().setRowSelectionInterval(rowCounter, rowCounter);
          // If a column is selected, the view scrolls to that exact cell; otherwise it scrolls
          // only to the row.
          if (getGui().getTable().getSelectedColumn() != -1) {
            TableUtils.scrollToRowAndCol(getGui().getTable(), rowCounter, getGui().getTable().getSelectedColumn());
          } else {
            TableUtils.scrollToRow(getGui().getTable(), rowCounter);
          }
          return;
        }
      }
    }
  }

  /**
   * Erzeugt die Aktion fuer das Hinzufuegen eines neuen leeren Feldblocks.
   *
   * @return Aktion
   */
  private Action getActionAddNeuerFlik() {
    if (_actionAddNeuerFlik == null) {
      _actionAddNeuerFlik = new AbstractAction(TexteAnlage1a.ACTIONTEXTNEUERFELDBLOCK.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT
          .getImagePath())) {
        /*
         * (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
          addRowNewFeldblock();
        }

      };
    }
    return _actionAddNeuerFlik;
  }

  /**
   * Führt das hinzufügen einer neuen Zeile für einen neuen Feldblock aus.
   */
  void addRowNewFeldblock() {
    // Creates an empty row for a Schlag on a Feldblock that is not yet in the list; the FLIK is
    // chosen afterwards on the map. The data work runs in a SwingWorker started through
    // AndiControllerUtils.executeActionLTO, and done() switches the map to the Feldblock layer
    // only if saving returned true.
    if (getTableModel() != null) {
      ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01A_NEUER_FLIK.getText());
      boolean canAdd = true;
      if (RuntimeUtilsCommon.isVagVersion()) {
        Object[] options = { TexteAllgemein.SCHLAG_ERFASSEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
        int choice =
            JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.ZEILEHINZUFUEGEN_VAG
                .getText(), TexteAnlage1a.ZEILEHINZUFUEGENMELDUNGTITEL.getText(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        // As in addRowGfnSchlag, the VAG version needs the first button; any other result leaves
        // the table unchanged.
        if (choice != 0) {
          canAdd = false;
        }
      }
      if (canAdd) {
        SwingWorker<Boolean, Integer> worker = new SwingWorker<Boolean, Integer>() {

          @Override
          public Boolean doInBackground() {
            try {
              Schlag neuerLeererSchlag = new Schlag();
              Antragsdaten antragsdatenAusSchnittstelle = null;
              // If rows exist, the Antragsdaten come from the first row's back-reference. With an
              // empty table they are built from the master's AntragsdatenAndiGui through the
              // DozerUtils mapping.
              if (getTableModel() != null && getTableModel().getSchlaege() != null && getTableModel().getSchlaege().size() > 0
                  && getTableModel().getSchlaege().get(0) != null) {
                antragsdatenAusSchnittstelle = getTableModel().getSchlaege().get(0).getSchlaege().getAntragsdaten();
              } else {
                AntragsdatenAndiGui antragsdaten = FlaechenApplicationMaster.getInstance().getData();
                antragsdatenAusSchnittstelle = DozerUtils.getMappedAntragsdatenSchnittstelleFromAntragsdaten(antragsdaten);
              }

              // The new Schlag gets the next LfdNr and the next Schlag number, so it starts a new
              // Feldblock position. FlikEditierbarJn is set to true so the FLIK can still be
              // entered.
              neuerLeererSchlag.setSchlaege(antragsdatenAusSchnittstelle.getSchlaege());
              neuerLeererSchlag.getSchlaege().setAntragsdaten(antragsdatenAusSchnittstelle);
              neuerLeererSchlag.setLfdNr(getTableModel().getNextLfdNr());
              neuerLeererSchlag.setSchlagNr(getTableModel().getNextSchlagNr());
              neuerLeererSchlag.setFlikEditierbarJn(true);
              if (RuntimeUtilsCommon.isVagVersion()) {
                PlausibilityVag.setBearbstatusForSchlag(neuerLeererSchlag, Bearbeitungsstatus.VAG_NEU, true);
              }
              // Added to the table model and to the master's data list. Unlike addRowGfnSchlag,
              // this goes through FlaechenApplicationMaster.getData() rather than the Antragsdaten
              // back-reference.
              getTableModel().add(neuerLeererSchlag);
              FlaechenApplicationMaster.getInstance().getData().getSchlaege().getSchlag().add(neuerLeererSchlag);
              setSelectedRowForSchlagNr(neuerLeererSchlag.getSchlagNr());
              // The Boolean from saveComplete becomes the worker's result, which done() reads
              // through get().
              return RuntimeUtils.saveComplete(false, true, null);
            } catch (Throwable th) {
              // On any Throwable the worker announces state DONE itself, passes the error to the
              // default uncaught-exception handler and returns false, so done() skips the map
              // step.
              super.firePropertyChange("state", null, StateValue.DONE);
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
              return false;
            }
          }

          @Override
          protected void done() {
            // get() returns without waiting, because done() only runs after doInBackground has
            // finished.
            super.firePropertyChange("state", null, StateValue.DONE);
            try {
              // Only a true save result activates the FELDBLOECKE layer and sends an existObject
              // request with an empty FLIK for the current year.
              if (get() != null && get().booleanValue()) {
                KommunikationsSchnittstelle instanceKS = getInstanceKS();
                instanceKS.setActiveLayer(LayerID.FELDBLOECKE);
                FeldblockSchluessel schluessel = new FeldblockSchluessel("", RuntimeUtilsCommon.JAHR);
                instanceKS.existObject(schluessel);
              }
            } catch (Throwable th) {
              getLogger().error("[Feldblöcke laden] Fehler beim Laden der Feldblöcke");
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
            }
          }
        };
        AndiControllerUtils.executeActionLTO(worker, DataActionType.Lesen, "Feldblock hinzufügen", true, SLAGuiApplicationManager.getInstance()
            .getAppMainFrame());
      }
    }
  }

  /**
   * Erzeugt die Aktion für das Löschen eines Schlages.
   *
   * @return Die Action für das Löschen.
   */
  private Action getActionRemove() {
    if (_actionRemove == null) {
      _actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE
          .getImagePath())) {
        /*
         * (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
          removeRow();
        }

      };
    }
    return _actionRemove;
  }

  /**
   * Führt das Löschen einer Zeile aus.
   */
  void removeRow() {
    // Deletes the selected Schlag, or in VAG withdraws it. The VAG checks each run only while
    // canDelete is still true, so the user sees at most one refusal: already withdrawn, split, the
    // PlausibilityVag ...ToDelete checks, then a confirmation. Outside VAG only a confirmation is
    // shown, which names other Anlagen that use the Schlag.
    ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01A_ZEILE_LOESCHEN.getText());
    int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
    if (selectedRow != -1) {
      Schlag schlag = getTableModel().getRowAt(selectedRow);
      boolean canDelete = true;

      if (RuntimeUtilsCommon.isVagVersion()) {
        // The status checks only run when the status has a non-blank name. A missing status goes
        // straight on to the PlausibilityVag checks.
        if (schlag.getBearbeitungsStatus() != null && schlag.getBearbeitungsStatus().getBezeichnung().trim().length() > 0) {
          if (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung())) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHEN_VAG_BEREITS_GELOESCHT
                .getText(), TexteAnlage1a.BEZEICHNER.getText(),
                JOptionPane.WARNING_MESSAGE);
            canDelete = false;
          }
          if (canDelete && (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung())
              || schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung()))) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHEN_VAG_GETEILT
                .getText(), TexteAnlage1a.BEZEICHNER.getText(),
                JOptionPane.WARNING_MESSAGE);
            canDelete = false;
          }
        }
        // The sense is inverted between the checks: checkSchlagForMassnahmeToDelete blocks when it
        // returns true, while each checkSchlagForOption...ToDelete blocks when it returns false.
        if (canDelete && PlausibilityVag.checkSchlagForMassnahmeToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_MASSNAHME
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionOekoToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_OEKO
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionFlaechentauschToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_FLAECHENTAUSCH
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionGreeningToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_GREENING
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionHanfToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_HANF
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionHanfNebenToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_HANFNEBEN
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionKupToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_KUP
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete && !PlausibilityVag.checkSchlagForOptionErstaufforstungToDelete(schlag)) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILENICHTLOESCHEN_VAG_EA
              .getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          canDelete = false;
        }
        if (canDelete) {
          // The VAG confirmation offers Zurückziehen rather than Löschen. Again only the first
          // button proceeds.
          Object[] options = { TexteAllgemein.ZURUECKZIEHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
          int choice =
              JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHEN_VAG
                  .getText(), TexteAnlage1a.ZEILELOESCHENMELDUNGTITEL.getText(),
                  JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
          if (choice != 0) {
            canDelete = false;
          }
        }

      } else {
        // isSchlagUsedInAnlagen returns text naming the Anlagen that use this Schlag. Non-blank
        // text is placed between the two fixed message parts of the question, but deleting stays
        // possible.
        String verwendeteAnlagen = getTableModel().isSchlagUsedInAnlagen(schlag);
        String zusatzinfo = "";

        if (verwendeteAnlagen.trim().length() > 0) {
          zusatzinfo =
              "\n" + TexteAnlage1a.ZEILELOESCHENSCHLAGVERWENDET1.getText() + verwendeteAnlagen + TexteAnlage1a.ZEILELOESCHENSCHLAGVERWENDET2
                  .getText();
        }
        Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
        int choice =
            JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.ZEILELOESCHENMELDUNG
                .getText() + zusatzinfo,
                TexteAnlage1a.ZEILELOESCHENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
                options[1]);
        if (choice != 0) {
          canDelete = false;
        }
      }
      if (canDelete) {
        // In both versions the map objects are removed first, before the row or its status
        // changes.
        deleteGrafik(schlag, false);
        _oldFlikText = null;
        if (RuntimeUtilsCommon.isVagVersion()) {
          // VAG_NEU is the status both add methods in this class give new VAG rows. Such a row is
          // removed outright like a non-VAG row; any other VAG row stays, with error fields
          // cleared and status VAG_GELOESCHT.
          boolean isVagNeu = false;
          if (schlag.getBearbeitungsStatus() != null && schlag.getBearbeitungsStatus().getBezeichnung().trim().length() > 0
              && schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU.getBezeichnung())) {
            isVagNeu = true;
          }
          if (isVagNeu) {
            // The row is removed from the current Antragsdaten of PersistenceManager and then from
            // the model, at the model index found above.
            AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
            antragsdaten.getSchlaege().getSchlag().remove(schlag);
            getTableModel().remove(selectedRow);
          } else {
            schlag.setGruenlandstatusFehlerhaftJn(null);
            schlag.setAnlage8FehlerHinweis(null);
            schlag.setAnlage8FehlerTyp(null);
            schlag.setAnlage8FehlerTypText(null);
            schlag.setAnlage8GruenlandArt(null);
            schlag.setAnlage8GruenlandGroesse(null);

            schlag.setFlikfehlerJn(null);
            schlag.setFehlerHinweis(null);
            schlag.setFehlerTyp(null);
            schlag.setFehlerTypText(null);
            PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GELOESCHT, true);
          }
        } else {
          AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
          antragsdaten.getSchlaege().getSchlag().remove(schlag);
          getTableModel().remove(selectedRow);
        }
        // Saved only after the data and status changes are complete.
        RuntimeUtils.saveComplete(true, true, null);
      }

    } else {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHENKEINESELEKTION
          .getText(), TexteAnlage1a.BEZEICHNER.getText(),
          JOptionPane.WARNING_MESSAGE);

    }
  }

  /**
   * Erzeugt die Listeners bezüglich der Anlage 1a.
   */
  public void createListeners() {
    /**
     * MouseListener für die Flächentabelle.
     */
    getGui().getTable().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        // col is a view column index, used directly as the Col index (column dragging is off). row
        // is converted to a model index for getRowAt.
        int col = getGui().getTable().getSelectedColumn();
        if (getGui().getTable().getSelectedRow() > -1) {
          final int row = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
          if (col != -1) {
            // Double-clicks act on the icon columns. The status icon shows validation messages,
            // the edit icon starts drawing, the add icon adds a Schlag (not in VAG), and the
            // delete icon removes the row. _wasDoubleClick tells the timer started by the pair's
            // first click to skip its zoom.
            if (e.getClickCount() == 2) {
              _wasDoubleClick = true;
              switch (Col.valueOfIndex(col)) {
              case ICONOKNICHTOK:
                // The dialog only opens if at least one message belongs to Anlage 1a. Messages for
                // other Anlagen alone show nothing.
                ArrayList<AbstractValidator.ValidationMessage> validationResult =
                    new ArrayList<AbstractValidator.ValidationMessage>(getTableModel().validate(row, true));
                if (!validationResult.isEmpty() && FlaechenTableModelBase.getHasMessageForAnlage(validationResult, GuiPanelNames.ANLAGE01A)) {
                  FlaechenApplicationMaster.errorDialog(validationResult, TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
                }
                break;
              case ICONEDIT:
                starteDigitalisierung();
                break;
              case ICONADDGFN:
                if (!RuntimeUtilsCommon.isVagVersion()) {
                  addRowGfnSchlag();
                }
                break;
              case ICONDELETEGFN:
                removeRow();
                break;
              default:
                break;
              }
            } else if (e.getClickCount() == 1) {
              if (e.getButton() == MouseEvent.BUTTON3) {

                // The right-click popup is built only outside VAG and only while a row is
                // selected.
                if (!RuntimeUtilsCommon.isVagVersion()) {
                  if (getGui().getTable().getSelectedRow() >= 0) {
                    JPopupMenu jpMenue = new JPopupMenu();

                    // The Kulturcode and Geometrie items are built only when
                    // RuntimeUtilsCommon.isActivateProgFeatures() is true. The New Schlag, New
                    // Feldblock and Feldblock download items are built every time.
                    if (RuntimeUtilsCommon.isActivateProgFeatures()) {
                      JMenuItem mnuKulturcodeVJ = new JMenuItem("Kulturcode aus Vorjahr übernehmen");
                      mnuKulturcodeVJ.setToolTipText("Kulturcode aus Vorjahr übernehmen");
                      mnuKulturcodeVJ.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                      mnuKulturcodeVJ.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae2) {
                          // row was captured when the popup opened, so the item applies to that
                          // row even if the selection changes before the click. Rows that already
                          // have a Kulturcode stay unchanged.
                          kulturcodeAusVorjahr(row, false, false);
                          RuntimeUtils.saveComplete(false, false, null);
                          CommonUtils.clearStatusText();
                        }
                      });
                      jpMenue.add(mnuKulturcodeVJ);

                      JMenuItem mnuKulturcodeVJAll = new JMenuItem("Kulturcode aus Vorjahr für alle übernehmen");
                      mnuKulturcodeVJAll.setToolTipText("Kulturcode aus Vorjahr für alle übernehmen");
                      mnuKulturcodeVJAll.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                      mnuKulturcodeVJAll.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae2) {
                          if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                              "Möchten Sie für alle Gfn-Schläge den Kulturcode aus dem Vorjahr übernehmen?", "Kulturcode aus Vorjahr",
                              JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            // The loop over all model rows is deferred with invokeLater. It runs
                            // after the confirmation, and rows with an existing Kulturcode are
                            // left alone by kulturcodeAusVorjahr.
                            SwingUtilities.invokeLater(new Runnable() {

                              @Override
                              public void run() {
                                for (int countRow = 0; countRow < getTableModel().getRowCount(); countRow++) {
                                  kulturcodeAusVorjahr(countRow, false, false);
                                }
                                RuntimeUtils.saveComplete(false, false, null);
                                CommonUtils.clearStatusText();
                              }
                            });
                          }
                        }
                      });
                      jpMenue.add(mnuKulturcodeVJAll);

                      JMenuItem mnuGeometrieVJ = new JMenuItem("Geometrie aus Vorjahr für diesen Schlag übernehmen");
                      mnuGeometrieVJ.setToolTipText("Geometrie aus Vorjahr für diesen Schlag übernehmen");
                      mnuGeometrieVJ.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                      mnuGeometrieVJ.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae2) {
                          if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                              "Möchten Sie für diesen Gfn-Schlag die Geometrie aus dem Vorjahr übernehmen?", "Geometrie aus Vorjahr",
                              JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            // Warnings are switched off around the transfer and back on
                            // afterwards. The key list of GFN objects is fetched once and passed
                            // in.
                            FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                            KommunikationsSchnittstelle instanceKS = FlaechenApplicationMaster.getInstanceKS();
                            List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
                            // The arguments 1 and 1 make the status text read "Verarbeitung 1 von
                            // 1".
                            geometrieAusVorjahr(instanceKS, row, listSchluesselGfnSchlaege, 1, 1);
                            getTableModel().validate(row, true);
                            FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                            RuntimeUtils.saveComplete(false, false, null);
                            CommonUtils.clearStatusText();
                          }
                        }
                      });

                      JMenuItem mnuGeometrieVJAll = new JMenuItem("Geometrie aus Vorjahr für alle übernehmen");
                      mnuGeometrieVJAll.setToolTipText("Geometrie aus Vorjahr für alle übernehmen");
                      mnuGeometrieVJAll.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANLAGE_UEBERNEHMEN.getImagePath()));
                      // Enabled only when SET_GEOMETRY_TRANSFER is "0". With "1", putDataToGui
                      // already transfers geometry for every row whenever Anlage 1a is the active
                      // tab.
                      mnuGeometrieVJAll.setEnabled(SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER)
                          .equalsIgnoreCase("0"));
                      mnuGeometrieVJAll.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae2) {
                          if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                              "Möchten Sie für alle Gfn-Schläge die Geometrie aus dem Vorjahr übernehmen?", "Geometrie aus Vorjahr",
                              JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            // Runs on its own thread with the glass pane shown. Each row is
                            // transferred and then validated, with countRow + 1 as its running
                            // number; for example, the third of ten rows shows "Verarbeitung 3 von
                            // 10".
                            new Thread() {

                              @Override
                              public void run() {
                                SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(true);
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
                                KommunikationsSchnittstelle instanceKS = FlaechenApplicationMaster.getInstanceKS();
                                List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
                                for (int countRow = 0; countRow < getTableModel().getRowCount(); countRow++) {
                                  geometrieAusVorjahr(instanceKS, countRow, listSchluesselGfnSchlaege, getTableModel().getRowCount(),
                                      countRow + 1);
                                  getTableModel().validate(countRow, true);
                                }
                                FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
                                RuntimeUtils.saveComplete(false, false, null);
                                CommonUtils.clearStatusText();
                                SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
                              }
                            }.start();
                          }
                        }
                      });
                    }

                    JMenuItem mnuNewSchlag = new JMenuItem("Neuer Schlag");
                    mnuNewSchlag.setToolTipText("Neuer Schlag");
                    mnuNewSchlag.setEnabled(true);
                    mnuNewSchlag.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));
                    mnuNewSchlag.addActionListener(new ActionListener() {

                      @Override
                      public void actionPerformed(ActionEvent ae2) {
                        addRowGfnSchlag();
                      }
                    });
                    jpMenue.add(mnuNewSchlag);
                    JMenuItem mnuNewFB = new JMenuItem("Neuer Feldblock");
                    mnuNewFB.setToolTipText("Neuer Feldblock");
                    mnuNewFB.setEnabled(true);
                    mnuNewFB.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));
                    mnuNewFB.addActionListener(new ActionListener() {

                      @Override
                      public void actionPerformed(ActionEvent ae2) {
                        addRowNewFeldblock();
                      }
                    });
                    jpMenue.add(mnuNewFB);
                    // The Schlag is fetched when the menu is built. The download item is enabled
                    // only when FlikDeni is set, and it passes the FlikDeni's toString to
                    // CommonUtils.feldblockDownload.
                    final Schlag schlag = getTableModel().getRowAt(row);
                    JMenuItem mnuFbDownload = new JMenuItem("Feldblockdownload starten");
                    mnuFbDownload.setToolTipText("Feldblockdownload starten");
                    mnuFbDownload.setEnabled(schlag.getFlikDeni() != null);
                    mnuFbDownload.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_FB_FROM_INET.getImagePath()));
                    mnuFbDownload.addActionListener(new ActionListener() {

                      @Override
                      public void actionPerformed(ActionEvent ae2) {
                        if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            "Möchten Sie den Feldblockdownload für diesen FLIK starten?", "Feldblockdownload",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                          CommonUtils.feldblockDownload(schlag.getFlikDeni().toString());
                        }
                      }
                    });
                    jpMenue.add(mnuFbDownload);

                    jpMenue.show(e.getComponent(), e.getX(), e.getY());
                  }
                }
              } else {
                // A single left click resets the flag and starts a one-shot 300 ms timer. If no
                // double-click follows, the timer calls zoomSchlag. For example, with clicks at 0
                // ms and 150 ms the second click sets _wasDoubleClick, and at 300 ms the timer
                // clears the flag instead of zooming.
                _wasDoubleClick = false;
                final Integer timerinterval = 300;
                _timer =
                    new Timer(timerinterval, new ActionListener() {

                      @Override
                      public void actionPerformed(ActionEvent ev) {
                        if (_wasDoubleClick) {
                          _wasDoubleClick = false;
                        } else {
                          zoomSchlag();
                        }
                      }
                    });
                // Without setRepeats(false) the timer would fire again every 300 ms and zoom
                // repeatedly.
                _timer.setRepeats(false);
                _timer.start();
              }
            }
          }
        }
      }
    });

    /**
     * ListSelectionListener um Änderungen in der Flächentabelle zu verarbeiten.
     */
    getGui().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

      @Override
      public void valueChanged(ListSelectionEvent e) {
        // Intermediate events are ignored while the selection is still adjusting. On the final
        // event, the selected Schlag is published to FlaechenApplicationMaster and the toolbar
        // enablement is refreshed.
        if (!e.getValueIsAdjusting()) {
          publishSchlag(getGui().getTable().getSelectedRow());
          enableToolbarButtons();
        }
      }

    });

    getGui().getTable().addKeyListener(new KeyAdapter() {

      @Override
      public void keyTyped(KeyEvent e) {
        // Remembers the last key typed on the Kulturcode, Grünland and Verwendung columns. The
        // focus listeners from modifyGridKultur and modifyGridVerwendung put that character into
        // the combo editor when it gains focus.
        int col = getGui().getTable().getSelectedColumn();
        if (col != -1) {
          switch (Col.valueOfIndex(col)) {
          case KULTURCODE:
            setKeyCharKultur(e.getKeyChar());
            break;
          case GRUENLANDAJ:
            setKeyCharGruenland(e.getKeyChar());
            break;
          case VERWENDUNG:
            setKeyCharVerwendung(e.getKeyChar());
            break;
          default:
            break;

          }

        }
      }
    });

    getGui().getTable().addMouseMotionListener(new MouseMotionAdapter() {

      @Override
      public void mouseMoved(MouseEvent e) {
        // The tooltip is reset on every move so it never carries over from a previous column. Only
        // the icon columns and the two Kulturcode columns get a new one.
        getGui().getTable().setToolTipText(null);
        Point p = e.getPoint();
        int colIndex = getGui().getTable().columnAtPoint(p);
        switch (Col.valueOfIndex(colIndex)) {

        case ICONOKNICHTOK:
        case ICONEDIT:
        case ICONADDGFN:
        case ICONDELETEGFN:
        case KULTURCODE:
        case KULTURKODEVJ:
          int viewRowIndex = getGui().getTable().rowAtPoint(p);
          // Points outside any row are ignored. The view indices are converted to model indices
          // before addToolTipForCol reads the row.
          if (viewRowIndex != -1 && colIndex != -1 && viewRowIndex < getTableModel().getRowCount()) {
            int realColumnIndex = getGui().getTable().convertColumnIndexToModel(colIndex);
            int realRowIndex = getGui().getTable().convertRowIndexToModel(viewRowIndex);
            addToolTipForCol(realColumnIndex, realRowIndex);
          }
          break;
        default:
          break;
        }

      }
    });
    getGui().getTable().getParent().addComponentListener(new ComponentAdapter() {

      @Override
      public void componentResized(ComponentEvent e) {
        // Example: a preferred table width of 900 inside a 1200-wide parent switches to
        // AUTO_RESIZE_ALL_COLUMNS, so the columns stretch. Once the parent becomes narrower than
        // 900, resizing is turned off again.
        if (getGui().getTable().getPreferredSize().width < getGui().getTable().getParent().getWidth()) {
          getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        } else {
          getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
      }
    });

    // MouseListener für Header
    getGui().getTable().getTableHeader().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent e) {
        // Moving the mouse over the header briefly focuses the header and then puts keyboard focus
        // back on the table.
        getGui().getTable().getTableHeader().requestFocus();
        getGui().getTable().requestFocus();
      }
    });
  }

  /**
   * Füge dem Col-Index das passende Tooltip zu.
   *
   * @param colIndex
   *            Aktuelle Spalte.
   * @param rowIndex
   *            Die aktuelle Zeile.
   */
  void addToolTipForCol(int colIndex, int rowIndex) {
    // Receives model indices. For Kulturcode, the tip is the Fachcode plus name from the parameter
    // map, looked up by the row's Kulturcode. An unknown code or an empty cell leaves tipText
    // null, which clears the tooltip.
    String tipText = null;
    switch (Col.valueOfIndex(colIndex)) {
    case ICONOKNICHTOK:
      getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
      break;
    case ICONEDIT:
      getGui().getTable().setToolTipText("Zeichenwerkzeug mit Doppelklick starten");
      break;
    case ICONADDGFN:
      getGui().getTable().setToolTipText(
          "<html><b>Zeile einfügen mit Doppelklick</b><br>Mit einem Doppelklick kann eine neue Zeile<br>für einen neuen Gfn-Schlag zum zugehörigen<br>Feldblock eingefügt werden.</html>");
      break;
    case ICONDELETEGFN:
      getGui().getTable().setToolTipText(
          "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>");
      break;
    case KULTURCODE:
      if (rowIndex >= 0) {
        Schlag schlag = getTableModel().getRowAt(rowIndex);
        if (schlag.getKulturCode() != null) {
          ParamKulturart paramKultur = _parameter.getParamKulturartListe().getParamKulturartMap().get(schlag.getKulturCode());
          if (paramKultur != null) {
            tipText = paramKultur.getKulturartFachCode() + " " + paramKultur.getKulturBez();
          }
        }
      }
      getGui().getTable().setToolTipText(tipText);
      break;
    case KULTURKODEVJ:
      if (rowIndex >= 0) {
        Schlag schlag = getTableModel().getRowAt(rowIndex);
        // The previous-year tip shows "code name" when both are present and only the name when the
        // code is null. It shows nothing when the name is null, even if a code exists.
        if (schlag.getKulturBezeichnungVorjahr() != null) {
          if (schlag.getKulturCodeVorjahr() != null) {
            tipText = schlag.getKulturCodeVorjahr() + " " + schlag.getKulturBezeichnungVorjahr();
          } else {
            tipText = schlag.getKulturBezeichnungVorjahr();
          }
        }
      }
      getGui().getTable().setToolTipText(tipText);
      break;
    default:
      break;
    }
  }

  /**
   * Führt einen Kulturcode aus dem Vorjahr für den Schlag an Zeile "row" durch.
   *
   * @param row
   *            Die betreffende Zeile.
   * @param showMessage
   *            Ob eine Nachricht gezeigt werden soll oder nicht.
   * @param scrollToRow
   *            Ob zur Zeile gescrollt werden soll oder nicht.
   */
  protected void kulturcodeAusVorjahr(int row, boolean showMessage, boolean scrollToRow) {
    // Fills an empty Kulturcode from the previous year's code and name. Rows that already have a
    // code are never overwritten. A blank previous-year code only triggers a warning when
    // showMessage is true. The callers in this class pass false for both flags.
    if (row != -1) {
      Schlag selectedSchlag = getTableModel().getRowAt(row);
      if (selectedSchlag != null && selectedSchlag.getKulturCode() == null) {
        CommonUtils.setStatusText("Verarbeitung von " + selectedSchlag.getFlikText(), ImageUtils.AndiImages.IMG_LOAD);
        if (selectedSchlag.getKulturCodeVorjahr() != null && !selectedSchlag.getKulturCodeVorjahr().trim().isEmpty()) {
          selectedSchlag.setKulturCode(selectedSchlag.getKulturCodeVorjahr());
          selectedSchlag.setKulturBezeichnung(selectedSchlag.getKulturBezeichnungVorjahr());
          // The Kulturcode cell is repainted first, then the row is revalidated with the new code.
          getTableModel().fireTableCellUpdated(row, Col.KULTURCODE.getIndex());
          getTableModel().validate(row, true);
          if (scrollToRow) {
            TableUtils.scrollToRow(getGui().getTable(), row);
          }
        } else if (showMessage) {
          // The message names the row by LfdNr and Schlag number, placed between the
          // SchlagValidator text parts.
          String meldung =
              TexteValidatorSchlag.SchlagValidator0.getText() + selectedSchlag.getLfdNr() + TexteValidatorSchlag.SchlagValidator1.getText()
                  + selectedSchlag.getSchlagNr() + TexteValidatorSchlag.SchlagValidator2.getText() + ": Kulturcode im Vorjahr nicht vorhanden!";
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), meldung, TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
        }
      }
    }
  }

  /**
   * Stellt aktuell ausgewählten Schlag zur Verfügung.
   *
   * @param row
   *            Betreffende Zeile.
   */
  protected void publishSchlag(int row) {
    // row is a view index. Values below 0 (no selection) publish nothing, so the master keeps its
    // previous Schlag.
    if (row > -1) {
      // A missing model is treated as a broken state: the master's current Schlag is cleared
      // before the exception is thrown.
      if (getTableModel() == null) {
        FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(null);
        throw new IllegalStateException("Die Variable getTableModel() spiegelt nicht den Tabellenstand wieder!");
      }
      int selRow = getGui().getTable().convertRowIndexToModel(row);
      Schlag schlag = getTableModel().getRowAt(selRow);
      FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(schlag);
      // In VAG, each published Schlag also refreshes the status line with its own status.
      if(RuntimeUtilsCommon.isVagVersion()) {
        updateStatuszeileForVAG(schlag,null);
      }
    }
  }

  protected void updateStatuszeileForVAG(Schlag schlag, BigDecimal summeGroesseSchlaege) {
    // VAG
    BigDecimal summeGroesseSchlaegeAktuell = summeGroesseSchlaege;
    // A null sum is computed through getGroesseAllForSchlaegeWithLeTeilschlaege.
    // setStatusLineForController passes the sum it has already computed.
    if (summeGroesseSchlaegeAktuell == null) {
      summeGroesseSchlaegeAktuell = PlausibilityGrafik.getGroesseAllForSchlaegeWithLeTeilschlaege();
    }

    BigDecimal summeGroesseAbgabe = PlausibilityVag.getGroesseAllForAbgabeSchlaege();
    // The foreground is reset to the default on every call. It turns red only when
    // checkSchlagUeberlauf returns a difference.
    FlaechenApplicationMaster.getInstance().getGui().getStatus02().setForeground(null);

    // Status 02 and 03 are filled only when an Abgabe sum exists. Otherwise separator 03 is hidden
    // and status 03 cleared, while status 02 keeps its earlier text.
    if (summeGroesseAbgabe != null) {
      String zusatzErhoehungen = "";
      BigDecimal diffErhöhungen = PlausibilityVag.checkSchlagUeberlauf();

      if (diffErhöhungen != null) {
        FlaechenApplicationMaster.getInstance().getGui().getStatus02().setForeground(Color.RED);
        // All sums are rounded to four decimals with HALF_UP and shown with a comma; for example,
        // 12.34565 ha becomes "12,3457 [ha]".
        diffErhöhungen = diffErhöhungen.setScale(4, BigDecimal.ROUND_HALF_UP);
        String showDiff = diffErhöhungen.toString().replace(".", ",");
        zusatzErhoehungen = " (Erhöhungen: " + showDiff + " [ha])";
      }
      summeGroesseSchlaegeAktuell = summeGroesseSchlaegeAktuell.setScale(4, BigDecimal.ROUND_HALF_UP);
      String summe2showAktuell = summeGroesseSchlaegeAktuell.toString().replace(".", ",");
      FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
          "Flächensumme VAG: " + summe2showAktuell.toString().replace(".", ",") + " [ha]" + zusatzErhoehungen);

      summeGroesseAbgabe = summeGroesseAbgabe.setScale(4, BigDecimal.ROUND_HALF_UP);
      String summe2show = summeGroesseAbgabe.toString().replace(".", ",");
      FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(true);
      FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(
          "Flächensumme Erstantrag: " + summe2show + " [ha]");
    } else {
      FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(false);
      FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(null);
    }
    // Wurde kein Schlag übergeben, wird der Status des selektierten Schlags angezeigt.
    Schlag selSchlag = schlag;
    // Without a passed Schlag, the table's selected row is looked up through its model index.
    if(selSchlag == null && getGui().getTable().getSelectedRow() >= 0) {
      final int selRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
      selSchlag = getTableModel().getRowAt(selRow);
    }
    if (selSchlag != null) {
      // A Schlag without a status is shown in blue as "VAG - nicht bearbeitet".
      if (selSchlag.getBearbeitungsStatus() != null) {
        String bearbStatus = selSchlag.getBearbeitungsStatus().getBezeichnung();
        FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(true);
        FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(
            Color.blue);

        FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
            "Schlag-Nr. " + selSchlag.getSchlagNr() + ": " + bearbStatus);

      } else {
        FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(true);
        FlaechenApplicationMaster.getInstance().getGui().getStatus04().setForeground(
            Color.blue);

        FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(
            "Schlag-Nr. " + selSchlag.getSchlagNr() + ": " + "VAG - nicht bearbeitet");

      }
    }

  }

  /**
   * Initialisiere die GUI anhand von Daten eines übergebenen Antragsdaten-Objektes.
   *
   * @param antragsdaten
   *            Die Antragsdaten, mit der die GUI initialisiert werden soll.
   */
  @Override
  public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
    // The model is cleared before setData, then the selection and button state are restored.
    // Previous-year geometry is transferred automatically only when there are rows,
    // SET_GEOMETRY_TRANSFER is "1" and Anlage 1a is the active tab.
    List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();
    getTableModel().clear();
    getTableModel().setData(listSchlaege);
    suggestGridSelektion();
    enableToolbarButtons();

    if (listSchlaege.size() > 0
        && SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER).equalsIgnoreCase("1")
        && FlaechenApplicationMaster.getInstance().getAktiverTab() != null
        && FlaechenApplicationMaster.getInstance().getAktiverTab() == GuiPanelNames.ANLAGE01A) {
      FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
      KommunikationsSchnittstelle instanceKS = FlaechenApplicationMaster.getInstanceKS();
      List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
      // Each row is processed and then revalidated. Warnings stay off for the whole loop and are
      // switched back on afterwards.
      for (int countRow = 0; countRow < getTableModel().getRowCount(); countRow++) {
        geometrieAusVorjahr(instanceKS, countRow, listSchluesselGfnSchlaege, getTableModel().getRowCount(), countRow + 1);
        getTableModel().validate(countRow, true);
      }
      FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
      CommonUtils.clearStatusText();
    }

    // Statuszeile updaten
    setStatusLineForController();
  }

  /**
   * Führt eine Geometrieuebernahme aus Vorjahr für den Schlag an Zeile "row" durch.
   *
   * @param row
   *            Die betreffende Zeile.
   *
   */
  protected void geometrieAusVorjahr(KommunikationsSchnittstelle instanceKS, int row, List<Schluessel> listSchluesselGfnSchlaege,
      int countAll, int countCurrent) {
    // Only rows that have a geometry object id and whose Vorjahresskizze and SkizzeBearbeitet
    // flags are both still null go to PlausibilityGrafik.assumeSkizzeForGfn. A row whose sketch
    // was already edited or taken over is skipped. countCurrent and countAll only feed the status
    // text.
    if (row != -1) {
      Schlag selectedSchlag = getTableModel().getRowAt(row);
      if (selectedSchlag != null && selectedSchlag.getObjectIdSchlag() != null && selectedSchlag.getVorjahresskizzeJn() == null
          && selectedSchlag.getSkizzeBearbeitetJn() == null) {
        CommonUtils.setStatusText("Verarbeitung " + countCurrent + " von " + countAll + ": " + selectedSchlag.getFlikText(),
            ImageUtils.AndiImages.IMG_LOAD);
        PlausibilityGrafik.assumeSkizzeForGfn(instanceKS, selectedSchlag, listSchluesselGfnSchlaege);
      }
    }
  }

  /**
   * Update der Statuszeile.
   */
  private void setStatusLineForController() {
    // Deferred to the EDT, and it only acts when Anlage 1a is the active tab and the inner status
    // panel is visible. Status 01 shows the model row count. Status 02 shows the area sum, with LE
    // Teilschläge included in VAG. Status 03 and 04 are cleared first, and their separators
    // hidden.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();
        if (master.getAktiverTab() != null && master.getGui().getBuildPanelInnerStatus() != null
            && master.getGui().getBuildPanelInnerStatus().isVisible()) {
          GuiPanelNames activeAnlage = master.getAktiverTab();
          if (GuiPanelNames.ANLAGE01A.equals(activeAnlage)) {
            BigDecimal summeGroesse = new BigDecimal("0.0000");
            FlaechenApplicationMaster.getInstance().getGui().getStatusTitle().setText(activeAnlage.getDescriptionShort());
            FlaechenApplicationMaster.getInstance().getGui().getStatus01().setText(
                "Anzahl Schläge: " + getTableModel().getRowCount());
            FlaechenApplicationMaster.getInstance().getGui().getSepStatus02().setVisible(true);
            FlaechenApplicationMaster.getInstance().getGui().getStatus02().setIcon(null);
            FlaechenApplicationMaster.getInstance().getGui().getSepStatus03().setVisible(false);
            FlaechenApplicationMaster.getInstance().getGui().getSepStatus04().setVisible(false);
            if (RuntimeUtilsCommon.isVagVersion()) {
              summeGroesse = PlausibilityGrafik.getGroesseAllForSchlaegeWithLeTeilschlaege();
              summeGroesse = summeGroesse.setScale(4, BigDecimal.ROUND_HALF_UP);
              FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                  "Flächensumme VAG: " + summeGroesse.toString().replace(".", ",") + " [ha]");
            } else {
              summeGroesse = PlausibilityGrafik.getGroesseAllForSchlaege();
              summeGroesse = summeGroesse.setScale(4, BigDecimal.ROUND_HALF_UP);
              FlaechenApplicationMaster.getInstance().getGui().getStatus02().setText(
                  "Summe angegebener Größen: " + summeGroesse.toString().replace(".", ",") + " [ha]");
            }

            FlaechenApplicationMaster.getInstance().getGui().getStatus03().setText(null);
            FlaechenApplicationMaster.getInstance().getGui().getStatus04().setText(null);

            // VAG

            if (RuntimeUtilsCommon.isVagVersion()) {
              // Passes _lastSelectedSchlag. When that is null, updateStatuszeileForVAG falls back
              // to the table's selected row.
              updateStatuszeileForVAG(_lastSelectedSchlag, summeGroesse);
            }

          }
        }
      }
    });

  }

  /**
   * Markiert den Schlag.
   */
  protected void suggestGridSelektion() {
    // If the master's current Schlag is in the model, it is selected by number, focused and zoomed
    // to. Otherwise the view scrolls to the top. Nothing happens while the GUI is hidden.
    if (getGui().isVisible()) {
      if (FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag() != null) {
        int firstRowIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag());
        if (firstRowIndexBySchlag > -1) {
          if (FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag() != null) {
            setSelectedRowForSchlagNr(FlaechenApplicationMaster.getInstance().getCurrentSelectedSchlag().getSchlagNr());
            getGui().getTable().requestFocus();
            // Zoom auf Schlag
            zoomSchlag();

          }
        } else {
          TableUtils.scrollToRow(getGui().getTable(), 0);
        }
      } else {
        TableUtils.scrollToRow(getGui().getTable(), 0);
      }
    }
  }

  /**
   * Diese Methode modifziert die Darstellung des Grids. Beispielsweise um für Kombinationsfelder.
   */
  void modifyGrid() {
    final TableColumnModel columnModel = getGui().getTable().getColumnModel();

    // Single selection fits the actions, which each read only getSelectedRow().
    getGui().getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    modifyGridKultur(columnModel);
    modifyGridVerwendung(columnModel);
  }

  /**
   * Initialisiert die Spalte "Kulturcode".
   *
   * @param columnModel
   *            Das Model für die Tabellenspalte.
   */
  private void modifyGridKultur(final TableColumnModel columnModel) {
    // Sets up the Kulturcode column: a combo editor listing all Kulturarten from the parameters,
    // completion through CompletionComboBox, a renderer for ParamKulturart values, and key and
    // focus listeners for direct typing.
    JComboBox editorKultur = getGui().getKulturCellEditor().getComboBox();
    // The cast assumes the combo's editor component is a text component; the focus listener below
    // works on that text field.
    final JTextComponent editorKulturText = (JTextComponent) editorKultur.getEditor().getEditorComponent();

    editorKultur.setModel(createKulturCboModel(getGui().getKulturFormat()));

    new CompletionComboBox(editorKultur, getGui().getKulturFormat());
    TableColumn kulturcodeColumn = columnModel.getColumn(Col.KULTURCODE.getIndex());
    kulturcodeColumn.setCellEditor(getGui().getKulturCellEditor());
    kulturcodeColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {

      /*
       * (non-Javadoc)
       * @see de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat#getTableCellRendererComponent(javax.swing.JTable,
       * java.lang.Object, boolean, boolean, int, int)
       */
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // null renders as an empty string and a ParamKulturart as its toString. Any other value
        // type throws IllegalStateException.
        if (value == null) {
          return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        }
        if (value instanceof ParamKulturart) {
          ParamKulturart kultur = (ParamKulturart) value;
          return super.getTableCellRendererComponent(table, kultur.toString(), isSelected, hasFocus, row, column);
        }
        throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: " + value.getClass().getSimpleName());
      }
    });
    BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
    editorKultur.addPopupMenuListener(listener);

    editorKultur.addKeyListener(new KeyAdapter() {

      @Override
      public void keyReleased(KeyEvent e) {
        // Enter closes the popup and moves focus on. Any other released key opens the popup again.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          editorKultur.hidePopup();
          editorKultur.transferFocus();
        } else {
          editorKultur.showPopup();
        }
      };
    });

    // Im Falle einer direkten Eingabe wird der sich im Listener befindliche KeyChar verwendet.
    editorKulturText.addFocusListener(new FocusAdapter() {

      @Override
      public void focusGained(FocusEvent e) {
        // Example: typing "M" on a Kulturcode cell stores 'M' through keyTyped. When the editor
        // text gains focus it becomes "M" and the popup follows the combo's visibility.
        if (getKeyCharKultur() != null && getKeyCharKultur().toString().trim().length() > 0) {
          editorKulturText.setText(getKeyCharKultur().toString());
          editorKultur.setPopupVisible(editorKultur.isShowing());
          // Resetting to a space makes the trim test fail next time, so each typed character is
          // used only once.
          setKeyCharKultur(' ');
        }
      }
    });
  }

  /**
   * Standard Codeliste.
   *
   * @param umformer
   *            Die Zeichenkette.
   * @return Das modell.
   */
  private static ComboBoxModel<?> createKulturCboModel(final ObjectFormatter<ParamKulturart> umformer) {
    // The model holds every ParamKulturart from the parameter export, formatted through the given
    // ObjectFormatter.
    Parameterexport parameter = PersistenceManager.instance().getParameter();

    return new AndiObjectComboBoxModel<ParamKulturart>(parameter.getParamKulturartListe().getParamKulturart(), umformer, false, true);
  }

  /**
   * Initialisiert die Spalte "Verwendung".
   *
   * @param columnModel
   *            Das Model für die Tabellenspalte.
   */
  private void modifyGridVerwendung(final TableColumnModel columnModel) {
    // The Verwendung column gets the same pattern as Kulturcode: a combo editor with all Anbauart
    // values, a checking renderer, and key and focus listeners using the typed character.
    final JComboBox cellEditor = getGui().getVerwendungCellEditor().getComboBox();
    final JTextComponent editorText = (JTextComponent) cellEditor.getEditor().getEditorComponent();

    cellEditor.setModel(createVerwendungCboModel());

    TableColumn verwendungColumn = columnModel.getColumn(Col.VERWENDUNG.getIndex());
    verwendungColumn.setCellEditor(getGui().getVerwendungCellEditor());
    verwendungColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {

      /*
       * (non-Javadoc)
       * @see de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat#getTableCellRendererComponent(javax.swing.JTable,
       * java.lang.Object,
       * boolean, boolean, int, int)
       */
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value == null) {

          // When the focused cell is painted, the renderer starts editing the selected row in this
          // column and focuses the editor text. Moving onto a Verwendung cell therefore opens the
          // editor without a click. null and Anbauart are treated alike, and any other type
          // throws.
          if (hasFocus) {
            table.editCellAt(getGui().getTable().getSelectedRow(), column);
            editorText.requestFocus();
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        if (value instanceof Anbauart) {
          if (hasFocus) {
            table.editCellAt(getGui().getTable().getSelectedRow(), column);
            editorText.requestFocus();
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: " + value.getClass().getSimpleName());
      }
    });
    BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
    cellEditor.addPopupMenuListener(listener);

    cellEditor.addKeyListener(new KeyAdapter() {

      @Override
      public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          cellEditor.hidePopup();
          cellEditor.transferFocus();
        } else {
          cellEditor.showPopup();
        }
      };
    });

    // Im Falle einer direkten Eingabe wird der sich im Listener befindliche KeyChar verwendet.
    editorText.addFocusListener(new FocusAdapter() {

      @Override
      public void focusGained(FocusEvent e) {
        if (getKeyCharVerwendung() != null && getKeyCharVerwendung().toString().trim().length() > 0) {
          editorText.setText(getKeyCharVerwendung().toString());
          cellEditor.setPopupVisible(cellEditor.isShowing());
          setKeyCharVerwendung(' ');
        }
      }
    });
  }

  /**
   * Ersetzt das ComboBoxModel aus VerwendungGfnSchlagEditor.
   *
   * @return Das neue Model.
   */
  private static DefaultComboBoxModel<Object> createVerwendungCboModel() {
    // Sorted with the same VerwendungComparator the table sorter uses for this column, so the list
    // and the sorted column share one order.
    List<Anbauart> sortedList = new ArrayList<Anbauart>();
    for (Anbauart inList : Anbauart.values()) {
      sortedList.add(inList);
    }
    Collections.sort(sortedList, new VerwendungComparator());

    return new DefaultComboBoxModel<Object>(sortedList.toArray());
  }

  /**
   * Layoutänderungen am Grid durchführen.
   */
  void layoutGrid() {
    // Sets row height 20 and column widths per Col. Equal min and max fix a width, for example 21
    // px for the icon columns, while preferred plus min lets a column grow. doLayout at the end
    // applies the widths.
    final TableColumnModel columnModel = getGui().getTable().getColumnModel();
    final JTable table1a = getGui().getTable();
    table1a.setRowHeight(20);

    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      TableColumn column = columnModel.getColumn(i);
      switch (Col.valueOfIndex(i)) {
      case ICONOKNICHTOK:
      case ICONEDIT:
      case ICONADDGFN:
      case ICONDELETEGFN:
        column.setMinWidth(21);
        column.setMaxWidth(21);
        break;
      case KULTURCODE:
      case VERWENDUNG:
        column.setPreferredWidth(100);
        column.setMinWidth(75);
        break;
      case GRUENLANDAJ:
        column.setMinWidth(70);
        column.setMaxWidth(70);
        break;
      case KULTURKODEVJ:
        column.setPreferredWidth(75);
        column.setMinWidth(75);
        break;
      case LFDNR:
        column.setMinWidth(45);
        column.setMaxWidth(45);
        break;
      case KAZA:
      case GROESSESKIZZE:
      case GROESSEDIFF:
      case GROESSEVJ:
      case GRUENLANDGROESSE:
        column.setMinWidth(65);
        column.setMaxWidth(65);
        break;
      case LE:
      case FLIKFEHLER:
      case WASSERWINDEROSIONFEHLERHAFT:
      case SCHLAGNR:
      case GRUENLANDFEHLERHAFT:
        column.setMinWidth(45);
        column.setMaxWidth(45);
        break;
      case FLAECHENTAUSCH:
        column.setMinWidth(50);
        column.setMaxWidth(50);
        break;
      case OEKOFLAECHE:
      case GREENINGBEFREIUNG:
        column.setMinWidth(75);
        column.setMaxWidth(75);
        break;
      case SCHLAGBEZEICHNUNG:
      case FLAECHENTAUSCHREGNR:
      case FLAECHENTAUSCHSCHLAGNR:
        column.setPreferredWidth(110);
        column.setMinWidth(100);
        break;
      case GEOMETRIEABWEICHUNG:
        column.setMinWidth(115);
        column.setMaxWidth(115);
        break;
      case FLIK:
        column.setMinWidth(110);
        column.setMaxWidth(135);
        break;
      default:
        break;
      }

    }
    getGui().getTable().doLayout();
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#readDataFromGui(de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui)
   */
  @Override
  public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
    // Hands the table model's rows back to the application data. The antragsdaten Schlag list is
    // cleared and refilled from getTableModel().getSchlaege(), and the same antragsdaten object is
    // returned.
    List<Schlag> aktDatenAusDerGui = getTableModel().getSchlaege();
    List<Schlag> aktDatenLautModell = antragsdaten.getSchlaege().getSchlag();

    aktDatenLautModell.addAll(aktDatenAusDerGui);
    antragsdaten.getSchlaege().getSchlag().clear();
    antragsdaten.getSchlaege().getSchlag().addAll(aktDatenAusDerGui);
    aktDatenLautModell.retainAll(aktDatenAusDerGui);

    return antragsdaten;
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#clearGui()
   */
  @Override
  public void clearGui() {
    // The base class clears its part first, then the model drops all rows.
    super.clearGui();
    getTableModel().clear();
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#setEditActive(boolean, boolean)
   */
  @Override
  public void setEditActive(boolean isEditActive, boolean hasData) {
    // Only switching editing on refreshes the buttons. Switching it off changes nothing, and
    // hasData is not read.
    if (isEditActive) {
      enableToolbarButtons();
    }
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.client.andi.flaechen.FlaechenControllerBase#guiVisibleChanged(boolean)
   */
  @Override
  public void guiVisibleChanged(boolean isGuiVisible) {
    // On show, the GFN layer is activated and _lastSelectedSchlag cleared, so the next click zooms
    // again. The help ID is set later on the EDT.
    if (isGuiVisible) {
      KommunikationsSchnittstelle instanceKS = getInstanceKS();
      instanceKS.setActiveLayer(LayerID.GFN_SCHLAG);
      setLastSelectedSchlag(null);
      Runnable helpGraphics = new Runnable() {

        @Override
        public void run() {
          ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01A_GFN.getText());
        }

      };
      SwingUtilities.invokeLater(helpGraphics);
    } else {
      try {
        FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
        // On hide, the data is saved with validation while warnings are off. finally turns
        // warnings back on even if saving throws, and both exception types become the same
        // RuntimeException.
        FlaechenApplicationMaster.getInstance().saveWithValidate();
      } catch (ValidationException e) {
        throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
      } catch (SLAException e) {
        throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
      } finally {
        FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
      }
    }
  }

  /**
   * Aktiviere oder deaktiviere die Buttons der Toolbar.
   */
  protected void enableToolbarButtons() {
    // Split and remove need a selected row. Outside VAG, new Schlag also needs a selection and new
    // Feldblock is always on. In VAG both add actions are off and Verlegen follows the selection.
    boolean isAnyLineSelected = getGui().getTable().getSelectedRow() >= 0;
    if (!RuntimeUtilsCommon.isVagVersion()) {
      getActionAddNeuerFlik().setEnabled(true);
      getActionAddNeuerSchlag().setEnabled(isAnyLineSelected);
    } else {
      getActionAddNeuerFlik().setEnabled(false);
      getActionAddNeuerSchlag().setEnabled(false);
    }
    getActionTeilen().setEnabled(isAnyLineSelected);
    getActionRemove().setEnabled(isAnyLineSelected);
    if (RuntimeUtilsCommon.isVagVersion()) {
      getActionVerlegen().setEnabled(isAnyLineSelected);
    }
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikListener#editCancelled(de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent)
   */
  public void editCancelled(GrafikEvent ev) {
    // After a cancelled GFN edit the data is saved, and the row with the key's Schlag number is
    // revalidated. A key with null Feldnamen is ignored.
    if (ev == null) {
      return;
    }
    if (ev.getObjekt() instanceof GFNSchlagSchluessel) {
      RuntimeUtils.saveComplete(false, false, null);
      if (ev.getObjekt().getFeldnamen() != null) {
        final GFNSchlagSchluessel gfnSchlagSchluessel = (GFNSchlagSchluessel) ev.getObjekt();

        final int rows = getTableModel().getRowCount();
        for (int i = 0; i < rows; i++) {
          Schlag schlag = getTableModel().getRowAt(i);
          if (schlag.getSchlagNr().compareTo(gfnSchlagSchluessel.getSchlagNr()) == 0) {
            getTableModel().validate(i, true);
            if (RuntimeUtilsCommon.isVagVersion()) {
              updateStatuszeileForVAG(schlag,null);
            }

            break;
          }
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikListener#geometryCreated(de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent)
   */
  public void geometryCreated(final GrafikEvent ev) {
    // GIS callbacks may arrive on another thread. On the EDT the update runs directly; otherwise
    // invokeAndWait blocks the caller until the row is updated. Interruptions and failures inside
    // the runnable are rethrown unchecked.
    Runnable doItLater = new Runnable() {

      @Override
      public void run() {
        setObjektId(ev, false);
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

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikListener#geometryDeleted(de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent)
   */
  public void geometryDeleted(final GrafikEvent ev) {
    Runnable doItLater = new Runnable() {

      @Override
      public void run() {
        // Clearing _lastSelectedSchlag after the id is removed lets the next zoomSchlag on that
        // row run again instead of being skipped.
        setObjektId(ev, true);
        setLastSelectedSchlag(null);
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

  /**
   * Setze die Objekt-Id in die GUI.
   *
   * @param ev
   *            GrafikEvent-Objekt
   * @param delete
   *            Lösche ID
   */
  protected void setObjektId(final GrafikEvent ev, Boolean delete) {
    // Finds the row whose Schlag number equals the key's number. When a geometry is created, the
    // object id becomes the Schlag number itself (Schlag 17 gets id 17), the same rule teileSchlag
    // uses for new geometries.
    if (ev.getObjekt() instanceof GFNSchlagSchluessel) {
      if (ev.getObjekt().getFeldnamen() != null) {
        final GFNSchlagSchluessel gfnSchlagSchluessel = (GFNSchlagSchluessel) ev.getObjekt();
        final int rows = getGui().getTable().getRowCount();
        RuntimeUtils.saveComplete(false, false, null);
        for (int i = 0; i < rows; i++) {
          // The cached GFN key list is cleared before each row check, so PlausibilityGrafik reads
          // the changed objects again.
          PlausibilityGrafik.setListSchluesselGfnSchlag(null);
          Schlag schlag = getTableModel().getRowAt(i);
          if (schlag.getSchlagNr().compareTo(gfnSchlagSchluessel.getSchlagNr()) == 0) {
            if (delete) {
              schlag.setObjectIdSchlag(null);
              schlag.setVorjahresskizzeJn(false);
              schlag.setSkizzeBearbeitetJn(false);
            } else {
              // Once a geometry exists, the FLIK is locked (FlikEditierbarJn false). Deletion
              // resets both sketch flags to false and nulls the id.
              schlag.setObjectIdSchlag(schlag.getSchlagNr());
              schlag.setSkizzeBearbeitetJn(true);
              schlag.setFlikEditierbarJn(false);
            }
            getTableModel().validate(i, true);
            if (RuntimeUtilsCommon.isVagVersion()) {
              updateStatuszeileForVAG(schlag,null);
            }
            break;

          }
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikListener#geometryEdited(de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent)
   */
  public void geometryEdited(GrafikEvent ev) {
    // An edited geometry marks the matching row's sketch as edited and not taken from the previous
    // year, then revalidates the row.
    if (ev.getObjekt() instanceof GFNSchlagSchluessel) {
      if (ev.getObjekt().getFeldnamen() != null) {
        final GFNSchlagSchluessel gfnSchlagSchluessel = (GFNSchlagSchluessel) ev.getObjekt();
        final int rows = getTableModel().getRowCount();
        for (int i = 0; i < rows; i++) {
          Schlag schlag = getTableModel().getRowAt(i);
          if (schlag.getSchlagNr().compareTo(gfnSchlagSchluessel.getSchlagNr()) == 0) {
            schlag.setSkizzeBearbeitetJn(true);
            schlag.setVorjahresskizzeJn(false);
            getTableModel().validate(i, true);
            if (RuntimeUtilsCommon.isVagVersion()) {
              // In VAG an edited geometry sets VAG_GEOMETRIE_GEANDERT before the status line is
              // refreshed.
              PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
              updateStatuszeileForVAG(schlag,null);
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Flächendigitalisierung starten.
   */
  protected void starteDigitalisierung() {
    // Aktiven Layer auf GFN stellen.
    KommunikationsSchnittstelle instanceKS = getInstanceKS();
    // The GFN layer is activated before any checks, so it stays active even when drawing is
    // refused.
    instanceKS.setActiveLayer(LayerID.GFN_SCHLAG);

    int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
    if (selectedRow != -1) {
      boolean canEdit = true;
      Schlag selectedSchlag = getTableModel().getRowAt(selectedRow);
      Long schlagNr = new Long(selectedSchlag.getSchlagNr());
      final Long objektId = selectedSchlag.getObjectIdSchlag();
      if (RuntimeUtilsCommon.isVagVersion()) {
        // In VAG, withdrawn (VAG_GELOESCHT) and split (VAG_GETEILT) rows cannot be drawn. Rows
        // created by a split (VAG_NEU_TEILUNG) can.
        if (selectedSchlag.getBearbeitungsStatus() != null && selectedSchlag.getBearbeitungsStatus().getBezeichnung().trim().length() > 0) {
          if (selectedSchlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung())) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.ZEILELOESCHEN_VAG_BEREITS_GELOESCHT.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            canEdit = false;
          }
          if (canEdit && selectedSchlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung())) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.ZEILEBEARBEITEN_VAG_GETEILT.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            canEdit = false;
          }

        }
      }
      if (canEdit) {
        // The branches are tried in order. With FlikDeni set, startEdit runs; a FLIK that
        // isValidFlikForEdit accepts goes to startEditNotNi; a FlikDe alone only gets a warning;
        // with no FLIK the user is sent to the Feldblock layer.
        if (selectedSchlag.getFlikDeni() != null) {
          startEdit(instanceKS, selectedSchlag, schlagNr, objektId);
        } else if (PlausibilityGrafik.isValidFlikForEdit(selectedSchlag)) {
          startEditNotNi(instanceKS, selectedSchlag, schlagNr, objektId);
        } else if (selectedSchlag.getFlikDe() != null) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.DIGIFLIKAUSSERHALBNI.getText(),
              TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);

        } else {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.DIGIFLIKERFASSEN.getText(),
              TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          // Sends the same empty-FLIK existObject request that addRowNewFeldblock sends after a
          // successful save.
          instanceKS.setActiveLayer(LayerID.FELDBLOECKE);
          FeldblockSchluessel newschluessel = new FeldblockSchluessel("", RuntimeUtilsCommon.JAHR);
          instanceKS.existObject(newschluessel);
        }
        // The row is selected again by number after the map operations.
        setSelectedRowForSchlagNr(selectedSchlag.getSchlagNr());
      }
    } else {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.DIGISELEKTION.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Anpassen einer Feldblockgeometrie mit einem Flik.
   *
   * @param instanceKS
   *            Instanze der Karte.
   * @param selectedSchlag
   *            Der selektierte Schlag.
   * @param schlagNr
   *            Die Schlagnummer.
   * @param objektId
   *            Die ObejktId des Schlags.
   */
  private void startEdit(KommunikationsSchnittstelle instanceKS, Schlag selectedSchlag, Long schlagNr, Long objektId) {
    // The Feldblock must exist on the map, otherwise only an information message appears. The map
    // selection is cleared before a new geometry is created or an existing one edited.
    Schluessel schluessel = new FeldblockSchluessel(selectedSchlag.getFlikText(), RuntimeUtilsCommon.JAHR);
    if (instanceKS.isObjectExisting(schluessel)) {
      instanceKS.select(null, false);
      // With no object id yet, a new geometry is created whose id is the Schlag number, and the
      // Feldblock is selected for orientation.
      if (objektId == null) {
        Set<FeldblockSchluessel> feldblockSchluessel = new HashSet<FeldblockSchluessel>();
        feldblockSchluessel.add(new FeldblockSchluessel(selectedSchlag.getFlikText(), RuntimeUtilsCommon.JAHR));
        GFNSchlagSchluessel schlagSchluessel =
            new GFNSchlagSchluessel(schlagNr, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr);
        Double valueOfObject = instanceKS.calculateFractionOnScreen(schlagSchluessel);
        boolean zoom2Object = false;
        // A fraction of 0 or less means the Schlag is not on screen, so the Feldblock selection
        // also zooms. Any positive fraction keeps the current view.
        if (valueOfObject.compareTo(new Double("0.0")) == 0 || valueOfObject.compareTo(new Double("0.0")) == -1) {
          zoom2Object = true;
        }
        instanceKS.select(feldblockSchluessel, zoom2Object);

        try {
          // Creation only runs when no object with this id exists yet. With a FLIK error the KOMBI
          // adjustment mode is used; otherwise the default create.
          if (!instanceKS.isObjectIDExisting(schlagSchluessel)) {
            try {
              if (selectedSchlag.getFlikfehlerJn() != null && selectedSchlag.getFlikfehlerJn()) {
                instanceKS.create(schlagSchluessel, ParameterGFNAnpassungAussengrenze.KOMBI);
              } else {
                instanceKS.create(schlagSchluessel);
              }
            } catch (IllegalStateException e) {
              getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
              throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
            } catch (Exception e) {
              getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
              throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
            }
          }
        } catch (IllegalStateException e) {
          getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
          throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
        } catch (IOException e) {
          getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
          throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
        }
      } else {
        // _lastSelectedSchlag is cleared first so zoomSchlag does not skip this Schlag. 1/scale
        // gives the scale denominator: scale 0.0001 gives 10000, above 5000, so the map zooms; at
        // 0.0005 (2000) it zooms only if the Schlag is off screen (fraction 0).
        boolean isEqualSchlag = selectedSchlag == getLastSelectedSchlag();
        setLastSelectedSchlag(null);
        GFNSchlagSchluessel schlagSchluessel =
            new GFNSchlagSchluessel(objektId, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr);
        if (!isEqualSchlag) {
          Double scaleTo1 = new Double(1.0 / instanceKS.getScale());
          if (scaleTo1.compareTo(new Double("5000.0")) > 0) {
            zoomSchlag();
          } else {
            Double valueOfObject = instanceKS.calculateFractionOnScreen(schlagSchluessel);
            if (valueOfObject.compareTo(new Double("0.0")) == 0) {
              zoomSchlag();
            }
          }
        }
        if (instanceKS.isObjectExisting(schlagSchluessel)) {
          // Warnings are off only around the edit call. With a FLIK error, the edit uses KOMBI as
          // well.
          FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);
          if (selectedSchlag.getFlikfehlerJn() != null && selectedSchlag.getFlikfehlerJn()) {
            instanceKS.edit(schlagSchluessel, ParameterGFNAnpassungAussengrenze.KOMBI);

          } else {
            instanceKS.edit(schlagSchluessel);
          }
          FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
        } else {
          getLogger().warn(
              "[Flächen] Anlage 1a - dem zu bearbeitenden Schlag (Object-ID: " + objektId + "/FLIK: " + selectedSchlag.getFlikText()
                  + ") kann kein GFNSchlag-Schlüssel zugeordnet werden!");
        }
      }
      // Cleared again after zoomSchlag may have set it, so the next click on this row zooms once
      // more.
      setLastSelectedSchlag(null);
      FlaechenApplicationMaster.getInstance().refreshWindowElements();
    } else {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKBETRIEBSKARTE.getText(),
          TexteAnlage1a.BEZEICHNER.getText(),
          JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Anpassen einer Feldblockgeometrie mit einem Feldblock.
   *
   * @param instanceKS
   *            Instanze der Karte.
   * @param selectedSchlag
   *            Der selektierte Schlag.
   * @param schlagNr
   *            Die Schlagnummer.
   * @param objektId
   *            Die ObejktId des Schlags.
   */
  private void startEditNotNi(KommunikationsSchnittstelle instanceKS, Schlag selectedSchlag, Long schlagNr, Long objektId) {
    // Same flow as startEdit, for a Schlag without FlikDeni whose FLIK isValidFlikForEdit accepts.
    // The Feldblock is not checked on the map first, and create and edit always use the default
    // mode, never KOMBI.
    instanceKS.select(null, false);
    if (objektId == null) {
      Set<FeldblockSchluessel> feldblockSchluessel = new HashSet<FeldblockSchluessel>();
      feldblockSchluessel.add(new FeldblockSchluessel(selectedSchlag.getFlikText(), RuntimeUtilsCommon.JAHR));
      GFNSchlagSchluessel schlagSchluessel =
          new GFNSchlagSchluessel(schlagNr, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr);
      Double valueOfObject = instanceKS.calculateFractionOnScreen(schlagSchluessel);
      boolean zoom2Object = false;
      if (valueOfObject.compareTo(new Double("0.0")) == 0 || valueOfObject.compareTo(new Double("0.0")) == -1) {
        zoom2Object = true;
      }
      instanceKS.select(feldblockSchluessel, zoom2Object);
      try {
        if (!instanceKS.isObjectIDExisting(schlagSchluessel)) {
          try {
            instanceKS.create(schlagSchluessel);
          } catch (IllegalStateException e) {
            getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
            throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
          } catch (Exception e) {
            getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
            throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
          }
        }
      } catch (IllegalStateException e) {
        getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
        throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
      } catch (IOException e) {
        getLogger().warn("[Flächen] Anlage 1a " + e.getMessage() + schlagSchluessel.getAttribute().toString());
        throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
      }
    } else {
      boolean isEqualSchlag = selectedSchlag == getLastSelectedSchlag();
      setLastSelectedSchlag(null);
      GFNSchlagSchluessel schlagSchluessel =
          new GFNSchlagSchluessel(objektId, selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr);
      if (!isEqualSchlag) {
        Double scaleTo1 = new Double(1.0 / instanceKS.getScale());
        if (scaleTo1.compareTo(new Double("5000.0")) > 0) {
          zoomSchlag();
        } else {
          Double valueOfObject = instanceKS.calculateFractionOnScreen(schlagSchluessel);
          if (valueOfObject.compareTo(new Double("0.0")) == 0) {
            zoomSchlag();
          }
        }
      }
      if (instanceKS.isObjectExisting(schlagSchluessel)) {
        FlaechenApplicationMaster.getInstance().setDisplayWarnings(false);

        instanceKS.edit(schlagSchluessel);

        FlaechenApplicationMaster.getInstance().setDisplayWarnings(true);
      } else {
        getLogger().warn(
            "[Flächen] Anlage 1a - dem zu bearbeitenden Schlag (Object-ID: " + objektId + "/FLIK: " + selectedSchlag.getFlikText()
                + ") kann kein GFNSchlag-Schlüssel zugeordnet werden!");
      }
    }

    setLastSelectedSchlag(null);
    FlaechenApplicationMaster.getInstance().refreshWindowElements();

  }

  /**
   * Führt Zoomfunktionen durch.
   */
  protected void zoomSchlag() {
    // Selects and zooms the map to the selected row's Schlag.
    KommunikationsSchnittstelle instanceKS = getInstanceKS();

    int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
    Schlag schlag = getTableModel().getRowAt(selectedRow);
    // Bei gleichem Schlag keinen Zoom ausführen
    if (schlag != getLastSelectedSchlag()) {
      // Recorded before zooming. The comparison is by identity, so a different Schlag object with
      // the same number still counts as new.
      setLastSelectedSchlag(schlag);

      // Editieren ausschalten
      instanceKS.cancelEdit();

      // Any running edit is cancelled and the map selection cleared, then the GFN layer is
      // activated before selecting again.
      instanceKS.select(null, false);
      instanceKS.setActiveLayer(LayerID.GFN_SCHLAG);

      // The Schlag's own geometry is preferred. If it is not on the map, the Feldblock is selected
      // and zoomed instead. If neither exists, the map only loses its selection. An invalid FLIK
      // skips all of this.
      if (PlausibilityGrafik.isValidFlikForEdit(schlag)) {
        final GFNSchlagSchluessel schluessel =
            new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag
                .getSchlagNr());
        if (instanceKS.isObjectExisting(schluessel)) {
          Set<GFNSchlagSchluessel> schluesselSet = new HashSet<GFNSchlagSchluessel>();
          schluesselSet.add(schluessel);
          instanceKS.select(schluesselSet, true);
        } else {
          final FeldblockSchluessel fbSchluessel = new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR);
          if (instanceKS.isObjectExisting(fbSchluessel)) {
            Set<FeldblockSchluessel> fbSchluesselSet = new HashSet<FeldblockSchluessel>();
            fbSchluesselSet.add(fbSchluessel);
            instanceKS.select(fbSchluesselSet, true);
          }
        }
        FlaechenApplicationMaster.getInstance().refreshWindowElements();
      }
    }
  }

  /**
   * Löschen der Grafiken einer Zeile.
   *
   * @param schlag
   *            Schlag-Objekt
   * @param isTeilung
   *            ob ein Teilen stattfindet
   */
  protected void deleteGrafik(Schlag schlag, boolean isTeilung) {
    // Removes the map objects of a Schlag in a fixed order: GFN geometry, AUM Teilschläge, FLIK
    // error hint, then LE objects. Any running edit is cancelled first, and the selection cleared
    // and window refreshed afterwards.
    KommunikationsSchnittstelle instanceKS = getInstanceKS();

    instanceKS.cancelEdit();

    // Schlag löschen
    deleteGrafikSchlag(instanceKS, schlag);
    // Umweltteilschlaege loeschen
    deleteGrafikUmweltteilschlaege(instanceKS, schlag);
    // Flik-Fehler löschen
    deleteGrafikFlikFehler(instanceKS, schlag, false);
    // Le-Teilschlaege loeschen
    deleteGrafikLEFehler(instanceKS, schlag, isTeilung);

    instanceKS.select(null, false);
    FlaechenApplicationMaster.getInstance().refreshWindowElements();
  }

  /**
   * Löscht einen Schlag.
   *
   * @param instanceKS
   *            die Karteninstanz.
   * @param schlag
   *            der zu löschende Schlag.
   */
  private static void deleteGrafikSchlag(KommunikationsSchnittstelle instanceKS, Schlag schlag) {
    // Only an id still present on the map is deleted. After deleting, both sketch flags become
    // false and the id null; if the object is already gone, the row keeps its id.
    if (schlag.getObjectIdSchlag() != null) {
      final GFNSchlagSchluessel schluessel =
          new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag
              .getSchlagNr());
      if (instanceKS.isObjectExisting(schluessel)) {
        instanceKS.delete(schluessel);
        schlag.setSkizzeBearbeitetJn(false);
        schlag.setVorjahresskizzeJn(false);
        schlag.setObjectIdSchlag(null);
      }
    }
  }

  /**
   * Löscht die Umweltteilschläge eines Schlags.
   *
   * @param instanceKS
   *            die Karteninstanz.
   * @param schlag
   *            der zu löschende Schlag.
   */
  protected void deleteGrafikUmweltteilschlaege(KommunikationsSchnittstelle instanceKS, Schlag schlag) {
    // Each Teilschlag with an id that exists on the map loses its AUM geometry, its sketch flags
    // and its id. Others are left unchanged.
    if (schlag.getTeilschlaege() != null) {
      for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
        if (teilschlag.getObjectIdTeilschlag() != null) {
          final AUMSchlagSchluessel schluessel =
              new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(),
                  RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), teilschlag.getTeilschlagBezeichnung());
          if (instanceKS.isObjectExisting(schluessel)) {
            instanceKS.delete(schluessel);
            teilschlag.setSkizzeBearbeitetJn(false);
            teilschlag.setVorjahresskizzeJn(false);
            teilschlag.setObjectIdTeilschlag(null);
          }
        }
      }
    }
  }

  /**
   * deleteGrafikFlikFehler.
   *
   * @param instanceKS
   *            Karteninstanz
   * @param schlag
   *            Schlag-Objekt
   * @param deleteFlikFehlerOnly
   *            deleteFlikFehlerOnly
   */
  protected void deleteGrafikFlikFehler(KommunikationsSchnittstelle instanceKS, Schlag schlag, boolean deleteFlikFehlerOnly) {
    // The key carries error type and hint next to the id. After deleting, only the FLIK object id
    // is cleared on the Schlag.
    if (schlag.getObjectIdFlik() != null) {
      final FeldblockHinweisSchluessel schluessel =
          new FeldblockHinweisSchluessel(schlag.getObjectIdFlik(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR,
              schlag.getSchlagNr(), schlag.getFehlerTypText(), schlag.getFehlerHinweis());
      if (instanceKS.isObjectExisting(schluessel)) {
        instanceKS.delete(schluessel);
        schlag.setObjectIdFlik(null);
        // Callers in this class pass false. With true, the GFN geometry would be revalidated with
        // KOMBI once the hint is gone.
        if (deleteFlikFehlerOnly) {
          final GFNSchlagSchluessel schlagSchluessel =
              new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR,
                  schlag.getSchlagNr());
          if (instanceKS.isObjectExisting(schlagSchluessel)) {
            instanceKS.validate(schlagSchluessel, true, ParameterGFNAnpassungAussengrenze.KOMBI);
          }
        }
      }
    }

  }

  /**
   * Löschen von Le-Fehler.
   *
   * @param instanceKS
   *            Karteninstanz.
   * @param schlag
   *            Schlag-Objekt.
   * @param isTeilung
   *            ob eine Teilung stattfindet
   */
  protected void deleteGrafikLEFehler(KommunikationsSchnittstelle instanceKS, Schlag schlag, boolean isTeilung) {
    // For each LE, the FLEK hint and the LE Teilschlag geometry are deleted separately, each only
    // if it exists. A missing FLEK text becomes "" in the keys.
    if (schlag.getLeTeilschlaege() != null) {
      for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {
        if (le.getObjectIdFlek() != null) {
          String flek = "";
          if (le.getFlekText() != null) {
            flek = le.getFlekText();
          }
          final LandschaftselementHinweisSchluessel schluessel =
              new LandschaftselementHinweisSchluessel(le.getObjectIdFlek(), flek, RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag
                  .getSchlagNr(),
                  le.getNrLe(), le.getFehlerTypText(), le.getFehlerHinweis(), schlag.getFlikText());
          if (instanceKS.isObjectExisting(schluessel)) {
            instanceKS.delete(schluessel);
            le.setObjectIdFlek(null);
            // Besides the id, all LE error fields are cleared together with the hint.
            le.setFehlerTyp(null);
            le.setFehlerTypText(null);
            le.setFehlerHinweis(null);
            le.setFehlerTypLe(null);
            le.setFlekfehlerJn(null);
          }
        }
        if (le.getObjectIdLeTeilschlag() != null) {
          String flek = "";
          if (le.getFlekText() != null) {
            flek = le.getFlekText();
          }
          final LandschaftselementTeilschlagSchluessel schluesselTS =
              new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flek,
                  RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le.getNrLe(), schlag.getFlikText());
          if (instanceKS.isObjectExisting(schluesselTS)) {
            instanceKS.delete(schluesselTS);
            le.setObjectIdLeTeilschlag(null);
            le.setSkizzeBearbeitetJn(false);
          }
        }
        // In VAG, a split marks each LE VAG_GELOESCHT_TEILUNG. Otherwise it becomes VAG_GELOESCHT,
        // unless the Schlag itself is VAG_NEU_TEILUNG.
        if (RuntimeUtilsCommon.isVagVersion()) {
          if (isTeilung) {
            PlausibilityVag.setBearbstatusForLeTeilschlag(le, Bearbeitungsstatus.VAG_GELOESCHT_TEILUNG, true);
          } else {
            if (!PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_NEU_TEILUNG)) {
              PlausibilityVag.setBearbstatusForLeTeilschlag(le, Bearbeitungsstatus.VAG_GELOESCHT, true);
            }
          }
        }

      }
    }
  }

  /**
   * Anzeigen.
   *
   * @param <T>
   *            Typ.
   * @param selected
   *            Ausgewählt.
   */
  public <T extends Schluessel> void selectionChanged(Set<T> selected) {
    // Handles selections made on the map: for each GFN key, the row with the same Schlag number is
    // selected. _lastSelectedSchlag is nulled before and set to the Schlag afterwards, so a later
    // zoomSchlag does not move the map for it. With several keys, the last match stays selected.
    final List<Schluessel> schluesselSet = new ArrayList<Schluessel>(selected);
    for (int i = 0; i < schluesselSet.size(); i++) {
      if (schluesselSet.get(i) instanceof GFNSchlagSchluessel) {
        final GFNSchlagSchluessel schluessel = (GFNSchlagSchluessel) schluesselSet.get(i);
        for (int j = 0; j < getTableModel().getRowCount(); j++) {
          Schlag schlag = getTableModel().getRowAt(j);
          if (schlag.getSchlagNr().compareTo(schluessel.getSchlagNr()) == 0) {
            setLastSelectedSchlag(null);

            setSelectedRowForSchlagNr(schlag.getSchlagNr());
            setLastSelectedSchlag(schlag);

            break;
          }
        }
      }
    }
  }

  /**
   * führt takeObeject aus.
   *
   * @param ev
   *            GrafikEvent
   */
  public void takeObject(GrafikEvent ev) {
    // Called when a Feldblock is picked on the map; its FLIK is assigned to the selected row. An
    // existing FLIK needs confirmation. Outside VAG the pick is refused if other Anlagen use the
    // Schlag or another Schlag already has that FLIK.
    boolean isFlikUsedInList = false;
    if (ev.getObjekt() instanceof FeldblockSchluessel) {
      FeldblockSchluessel schluessel = (FeldblockSchluessel) ev.getObjekt();
      int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
      if (selectedRow != -1) {
        Schlag schlag = getTableModel().getRowAt(selectedRow);
        int choice = JOptionPane.YES_OPTION;
        // choice starts as YES_OPTION, so a row without any FLIK skips the overwrite question.
        if (schlag.getFlikDe() != null || schlag.getFlikDeni() != null) {
          choice =
              JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.FBFLIKVORHANDENMELDUNG
                  .getText(), TexteAnlage1a.FBFLIKVORHANDENMELDUNGTITEL.getText(), JOptionPane.YES_NO_OPTION);
        }
        if (!RuntimeUtilsCommon.isVagVersion()) {
          if (choice == JOptionPane.YES_OPTION) {
            String verwendeteAnlagen = getTableModel().isSchlagUsedInAnlagen(schlag);
            if (verwendeteAnlagen.trim().length() > 0) {
              JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIK1.getText()
                  + verwendeteAnlagen + TexteAnlage1a.VFLIK2.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
              choice = JOptionPane.NO_OPTION;
            }
          }
        }
        if (choice == JOptionPane.YES_OPTION) {
          if (!RuntimeUtilsCommon.isVagVersion()) {
            // Duplicate FLIKs are only checked outside VAG. In VAG, isFlikUsedInList stays false
            // and the FLIK is always taken.
            isFlikUsedInList = checkFlikIsUsedInList(schlag, schluessel);
            if (isFlikUsedInList) {
              JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                  TexteAnlage1a.FBGLEICHERFLIKVORHANDENMELDUNG.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            }
          }
          if (!isFlikUsedInList) {
            // The FLIK text is split by fixed positions: 0–1 nation, 2–3 Land, 4–5 LiHb, 6–7 Jahr,
            // 8–11 Gemarkung, 12–15 lfdnr. A text shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            FlikDeni flikDeni = new FlikDeni();
            flikDeni.setNation(schluessel.getFLIK().toString().substring(0, 2));
            flikDeni.setLand(schluessel.getFLIK().toString().substring(2, 4));
            flikDeni.setLiHb(schluessel.getFLIK().toString().substring(4, 6));
            flikDeni.setJahr(schluessel.getFLIK().toString().substring(6, 8));
            flikDeni.setGemarkung(schluessel.getFLIK().toString().substring(8, 12));
            flikDeni.setLfdnr(schluessel.getFLIK().toString().substring(12, 16));
            schlag.setFlikDeni(flikDeni);
          }
          // The row is repainted even when a duplicate left it unchanged.
          getTableModel().fireTableRowsUpdated(selectedRow, selectedRow);
        }
      }
    }
    // Normally the GFN layer becomes active again. After a duplicate, the Feldblock layer stays
    // active and the empty-FLIK existObject request is sent again.
    KommunikationsSchnittstelle instanceKS = getInstanceKS();
    if (!isFlikUsedInList) {
      instanceKS.setActiveLayer(LayerID.GFN_SCHLAG);
    } else {
      instanceKS.setActiveLayer(LayerID.FELDBLOECKE);
      FeldblockSchluessel newschluessel = new FeldblockSchluessel("", RuntimeUtilsCommon.JAHR);
      instanceKS.existObject(newschluessel);
    }
  }

  /**
   * checkFlikIsUsedInList.
   *
   * @param schlag
   *            Schlag-Objekt
   * @param schluessel
   *            FeldblockSchluessel
   * @return isUsedInList
   */
  public boolean checkFlikIsUsedInList(Schlag schlag, FeldblockSchluessel schluessel) {
    // Überprüfen ob der Fliknummer schon in der Liste exisitert, dann wird die Funktion abgebrochen
    boolean isUsedInList = false;
    // Missing Antragsdaten or Schläge on the Schlag are treated as a broken state and throw
    // IllegalStateException.
    Antragsdaten antragsdatenAusSchnittstelle = schlag.getSchlaege().getAntragsdaten();
    if (antragsdatenAusSchnittstelle == null) {
      throw new IllegalStateException("Die Antragsdaten konnten nicht ermittelt werden.");
    } else if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
      throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden.");
    } else {
      // The master's data list is searched first, skipping the Schlag itself by identity and
      // comparing FLIK text case-insensitively.
      if (FlaechenApplicationMaster.getInstance().getData().getSchlaege() != null) {
        for (Schlag schlagCheck : FlaechenApplicationMaster.getInstance().getData().getSchlaege().getSchlag()) {
          if (schlagCheck != schlag && schlagCheck.getFlikText() != null && schlagCheck.getFlikText().equalsIgnoreCase(
              schluessel.getFLIK().toString())) {
            isUsedInList = true;
            break;
          }
        }
      }
    }
    if (!isUsedInList) {
      // The table model's rows are searched only if the master data had no match, so a row not yet
      // in the master list is also caught.
      for (Schlag schlagCheck : getTableModel().getSchlaege()) {
        if (schlagCheck != schlag && schlagCheck.getFlikText() != null
            && schlagCheck.getFlikText().equalsIgnoreCase(schluessel.getFLIK().toString())) {
          isUsedInList = true;
          break;
        }
      }
    }
    return isUsedInList;

  }

  /**
   * Spalten der Anlage 1a.
   */
  public enum Col {
    /**
     * The indices 0–26 are model columns and, with column dragging off, also view columns.
     * Editors, comparators, widths and click handling all look columns up by these numbers.
     */
    ICONOKNICHTOK(0),
    ICONEDIT(1),
    LFDNR(2),
    FLIK(3),
    KULTURKODEVJ(4),
    GROESSEVJ(5),
    GEOMETRIEABWEICHUNG(6),
    SCHLAGNR(7),
    SCHLAGBEZEICHNUNG(8),
    KULTURCODE(9),
    GROESSESKIZZE(10),
    GROESSEDIFF(11),
    LE(12),
    GRUENLANDAJ(13),
    GRUENLANDGROESSE(14),
    GRUENLANDFEHLERHAFT(15),
    FLIKFEHLER(16),
    WASSERWINDEROSIONFEHLERHAFT(17),
    KAZA(18),
    OEKOFLAECHE(19),
    FLAECHENTAUSCH(20),
    FLAECHENTAUSCHREGNR(21),
    FLAECHENTAUSCHSCHLAGNR(22),
    GREENINGBEFREIUNG(23),
    VERWENDUNG(24),
    ICONADDGFN(25),
    ICONDELETEGFN(26);

    /**
     * Spaltenindex
     */
    private int _index = 0;

    /**
     * Konstruktor
     *
     * @param spalte
     *            Spalte
     */
    Col(int spalte) {
      // Each constant stores its column index once; getIndex returns it unchanged.
      _index = spalte;
    }

    /**
     * @return the Index
     */
    public int getIndex() {
      return _index;
    }

    /**
     * Holt einen Wert anhand des Index.
     *
     * @param index
     *            index
     * @return col Spalte
     */
    public static Col valueOfIndex(int index) {
      // Scans the 27 constants in order. If none has the index, it returns null, and a switch on
      // that null throws NullPointerException, so callers in switches must pass 0–26.
      for (Col col : Col.values()) {
        if (col.getIndex() == index) {
          return col;
        }
      }
      return null;
    }

  }

  /**
   * @return the keyCharKultur
   */
  protected Character getKeyCharKultur() {
    return _keyCharKultur;
  }

  /**
   * @param keyChar
   *            the keyCharKultur to set
   */
  protected void setKeyCharKultur(Character keyChar) {
    // Set by keyTyped on the Kulturcode column. The focus listener in modifyGridKultur reads it
    // and resets it to a space after use.
    this._keyCharKultur = keyChar;
  }

  /**
   * @return the keyCharGruenland
   */
  protected Character getKeyCharGruenland() {
    return _keyCharGruenland;
  }

  /**
   * @param keyCharGruenland
   *            the keyCharGruenland to set
   */
  protected void setKeyCharGruenland(Character keyCharGruenland) {
    this._keyCharGruenland = keyCharGruenland;
  }

  /**
   * Getter für die Spalte "Verwendung".
   *
   * @return Spalte
   */
  public Character getKeyCharVerwendung() {
    return _keyCharVerwendung;
  }

  /**
   * Setter für die Spalte "Verwendung".
   *
   * @param keyCharVerwendung
   *            Die übergebene Spalte.
   */
  public void setKeyCharVerwendung(Character keyCharVerwendung) {
    // Set by keyTyped on the Verwendung column. The focus listener in modifyGridVerwendung reads
    // it and resets it to a space after use.
    this._keyCharVerwendung = keyCharVerwendung;
  }

  /**
   * Holt Sorterfür die Tabelle.
   *
   * @return Sorter
   */
  private TableRowSorter<TableModel> getSorterForTable() {
    return _sorterForTable;
  }

  /**
   * Setzt den Sorter für die Tabelle.
   *
   * @param sorterForTable
   *            der Sorter für die Tabelle.
   */
  private void setSorterForTable(TableRowSorter<TableModel> sorterForTable) {
    this._sorterForTable = sorterForTable;
  }

  /**
   * Diese Methode liefert den zuletzt selektierten Schlag.
   *
   * @return Schlag ?
   */
  private Schlag getLastSelectedSchlag() {
    return _lastSelectedSchlag;
  }

  /**
   * Diese Methode setzt den zuletzt selektierten Schlag.
   *
   * @param lastSelectedSchlag
   *            Schlag
   */
  public void setLastSelectedSchlag(Schlag lastSelectedSchlag) {
    // zoomSchlag sets this to the Schlag it shows. The edit starters, selectionChanged,
    // geometryDeleted and guiVisibleChanged clear it to force or block the next zoom.
    this._lastSelectedSchlag = lastSelectedSchlag;
  }

  /**
   * Diese Methode liefert das Objekt {@code KommunikationsSchnittstelle};.
   *
   * @return {@code KommunikationsSchnittstelle}
   */
  KommunikationsSchnittstelle getInstanceKS() {
    // Always delegates to FlaechenApplicationMaster.getInstanceKS(), so this controller keeps no
    // map reference of its own.
    return FlaechenApplicationMaster.getInstanceKS();
  }

  /**
   * Getter für die Spalte "Typ Kaza".
   *
   * @return Spalte
   */
  protected Character getKeyCharTypKaza() {
    return _keyCharTypKaza;
  }

  /**
   * Setter für die Spalte "Typ Kaza".
   *
   * @param keyCharTypKaza
   *            Die übergebene Spalte.
   */
  protected void setKeyCharTypKaza(Character keyCharTypKaza) {
    this._keyCharTypKaza = keyCharTypKaza;
  }

}
