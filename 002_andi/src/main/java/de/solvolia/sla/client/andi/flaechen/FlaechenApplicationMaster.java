/*
 * Drives the area-editing application: six controllers for the Anlage tabs, of which only the
 * active one shows its toolbar buttons and is reloaded on a tab change; validation narrowed to the
 * active tab; help IDs from the graphics component forwarded to the client help context; and an
 * HTML control printout of the active table. The constructor records the static instance,
 * initialize builds listeners, controllers and the tab-index map, and activate fills the shared
 * main toolbar, selects tab 0 and loads data in a background worker. initialize must run before
 * activate, and activate before tabreiterChanged and setToolbarItemsInvisible, which read the
 * button map that activate builds.
 */
package de.solvolia.sla.client.andi.flaechen;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aEditorDPController;
import de.solvolia.sla.client.andi.flaechen.anlage1b.Anlage1bEditorDPController;
import de.solvolia.sla.client.andi.flaechen.anlage2.Anlage2EditorDPController;
import de.solvolia.sla.client.andi.flaechen.anlage5.Anlage5EditorDPController;
import de.solvolia.sla.client.andi.flaechen.anlage6.Anlage6EditorDPController;
import de.solvolia.sla.client.andi.flaechen.anlage8.Anlage8EditorDPController;
import de.solvolia.sla.client.andi.help.HelpDialogController;
import de.solvolia.sla.client.andi.main.menu.ProgramMenuNames;
import de.solvolia.sla.client.andi.parameter.Anwendungen;
import de.solvolia.sla.client.andi.print.crprint.PrinterConfiguration;
import de.solvolia.sla.client.andi.print.crprint.PrinterFunctions;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.HtmlFileUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.validationmessages.ValidationMessagesDialogController;
import de.solvolia.sla.client.andi.validationmessages.ValidationMessagesDialogEditor;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.main.ApplicationChangeInEdit;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.SLAApplicationMainFrame;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.HilfeID;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.context.ApplicationContext;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.context.HelpContextListener;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.ui.GISPanel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikAppAdapter;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikAppListener;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.validation.andi.fachobjekt.validator.FlaechenValidator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

/**
 * Diese Klasse beinhaltet die Logik für die Eingabe von TIN Betriebsdaten. Die
 * Hauptklasse der Anlagen Bearbeitung.
 * 
 */
@SuppressWarnings("serial")
public class FlaechenApplicationMaster extends AndiKopfsatzEditor<FlaechenEditorPanel>
		implements ApplicationChangeInEdit, HelpContextListener, ActionListener {

	/**
	 * When true, a validation run that throws no ValidationException shows the "completed" dialog.
	 * initSaveGrafik clears it while a controller loads data and sets it again afterwards, so
	 * loading never pops up that dialog.
	 */
	private boolean _displayWarnings;
	/**
	 * True while the background reload after a tab switch runs. It is reset only when that reload
	 * succeeds, so after a failed reload it stays true.
	 */
	private boolean tabreiterChanged;
	/**
	 * Last constructed instance, written by the constructor and returned by getInstance; static
	 * methods of other classes reach this controller through it.
	 */
	private static FlaechenApplicationMaster _instance;
	/**
	 * Selected Schlag; set to null when a different Mandant is loaded, on the first setData and
	 * when the toolbar items are removed.
	 */
	private Schlag _currentSelectedSchlag = null;
	private Teilschlag _currentSelectedTeilschlag = null;
	/**
	 * Short name of the visible Anlage tab. The componentShown listeners and activate set it;
	 * validation filtering, the tab-change listeners and the printout all read it.
	 */
	private GuiPanelNames _aktiverTab;
	/**
	 * Controller taken from _tabReiterControllerMap by the tab pane's selected index; it receives
	 * setData on every reload and supplies the table model for the printout.
	 */
	AnlagenBasisController<?, ?> _aktiverController;
	private Anlage1aEditorDPController _anlage1aEditorDPController;
	private Anlage1bEditorDPController _anlage1bEditorDPController;
	private Anlage2EditorDPController _anlage2EditorDPController;
	private Anlage5EditorDPController _anlage5EditorDPController;
	private Anlage6EditorDPController _anlage6EditorDPController;
	private Anlage8EditorDPController _anlage8EditorDPController;
	/**
	 * Tab index 0 to 5 mapped to the controller for that tab; the indices must match the tab order
	 * in the panel, since lookup uses getSelectedIndex directly.
	 */
	Map<Integer, AnlagenBasisController<?, ?>> _tabReiterControllerMap;
	/**
	 * Toolbar buttons created for each controller's actions. Rebuilt by each activate, toggled by
	 * tabreiterChanged and removed again in setToolbarItemsInvisible.
	 */
	private Map<AnlagenBasisController<?, ?>, ArrayList<JButton>> _tabReiterButtonMap;
	/**
	 * Cached communication interface to the graphics component; every constructor call overwrites
	 * it, and getInstanceKS fills it lazily if it is still null.
	 */
	private static KommunikationsSchnittstelle _instanceKS = null;
	/**
	 * Mouse listener added to the shared main toolbar in activate(); replaced on each activation.
	 */
	private MouseAdapter _toolBarMouseListener;

	/**
	 * Konstrukor
	 */
	public FlaechenApplicationMaster() {
		// The validator passed here is the one validateFachobjekt later reaches through
		// getValidator(); its ValidationException is expected to carry a FlaechenValidator.
		super(new FlaechenEditorPanel(), new FlaechenValidator(false, null, null, null),
				Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsTitle());
		// The static instance is set before the help listener is registered, so a help event
		// arriving during registration already finds getInstance filled.
		_instance = this;
		// KommunikationsSchnittstelle aufbauen
		setInstanceKS(KommunikationsSchnittstelle.getInstance());

		// Register help context listener (used to handle context dependent help plugins)
		ApplicationContext.getInstance().getHelpContext().addListener(this);

	}

	/**
	 * Returns null until the first constructor call, and the newest instance if the class is
	 * constructed more than once.
	 */
	public static FlaechenApplicationMaster getInstance() {
		return _instance;
	}

	/**
	 * createListeners runs first because it attaches listeners to the panel's page panes and tab
	 * pane, which exist once the panel is constructed; the controllers and the index map are built
	 * before super.initialize() is called.
	 */
	@Override
	public void initialize() {

		// Listeners erzeugen
		createListeners();

		// Anlage 1 a
		_anlage1aEditorDPController = new Anlage1aEditorDPController(this, getGui().getAnlage1a());

		// Anlage 1 b
		_anlage1bEditorDPController = new Anlage1bEditorDPController(this, getGui().getAnlage1b());

		// Anlage 2
		_anlage2EditorDPController = new Anlage2EditorDPController(this, getGui().getAnlage2());

		// Anlage 5
		_anlage5EditorDPController = new Anlage5EditorDPController(this, getGui().getAnlage5());

		// Anlage 6
		_anlage6EditorDPController = new Anlage6EditorDPController(this, getGui().getAnlage6());

		// Anlage 8
		_anlage8EditorDPController = new Anlage8EditorDPController(this, getGui().getAnlage8());

		// Subcontroller hinzufügen
		ControllerUtils.connectDependentController(this, new GuiController[] { _anlage1aEditorDPController,
				_anlage1bEditorDPController, _anlage2EditorDPController, _anlage5EditorDPController,
				_anlage6EditorDPController, _anlage8EditorDPController });

		// Tabreiter register map
		_tabReiterControllerMap = new HashMap<Integer, AnlagenBasisController<?, ?>>();
		// Position in the tab pane maps to the controller, e.g. selecting the fourth tab (index 3)
		// makes the Anlage 5 controller active.
		_tabReiterControllerMap.put(0, _anlage1aEditorDPController);
		_tabReiterControllerMap.put(1, _anlage1bEditorDPController);
		_tabReiterControllerMap.put(2, _anlage2EditorDPController);
		_tabReiterControllerMap.put(3, _anlage5EditorDPController);
		_tabReiterControllerMap.put(4, _anlage6EditorDPController);
		_tabReiterControllerMap.put(5, _anlage8EditorDPController);

		super.initialize();

		// Toolbar ergänzen
		SLAGuiApplicationManager instanceGuiApp = SLAGuiApplicationManager.getInstance();
		// The separator is added once per initialize; the buttons and toggles that activate
		// appends later land after it.
		JToolBar toolBar = instanceGuiApp.getAppMainFrame().getToolBar();
		toolBar.addSeparator();
	}

	/**
	 * Registers this object for every menu entry it handles; actionPerformed then dispatches on
	 * the enum name carried as the action command.
	 */
	public void registerMenuActions(MenuManager menuManager) {

		menuManager.registerMenuActionListener(ProgramMenuNames.Mandantenauswahl, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.Sammelantrag, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.Datenexport, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.FlikLadenInternet, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.FeatureFinder, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.VorbewirtschafterLadenDvd, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.WfsDienst, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.FlaechenExport, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.Datensicherung, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.ShowZidUrl, this);

		menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegel, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegelMitSammelantragUndAnlagen, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegelMitSammelantrag, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage1a, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage1b, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage2, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage5, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage6, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage8, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfGrafikA3, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfGrafikA4, this);

		menuManager.registerMenuActionListener(ProgramMenuNames.WeitereDokumente, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.PdfDatenbegleitschein, this);

		menuManager.registerMenuActionListener(ProgramMenuNames.ProgProperties, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.AboutBox, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.HtmlHilfe, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.ShowFaq, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.SendLogging, this);

		menuManager.registerMenuActionListener(ProgramMenuNames.Speichern, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.Fehlerpruefung, this);
		menuManager.registerMenuActionListener(ProgramMenuNames.Abgabe, this);

		menuManager.registerMenuActionListener(ProgramMenuNames.Betriebsspiegel, this);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// valueOf throws IllegalArgumentException for a command that is not a ProgramMenuNames
			// name; like any exception from the action methods it ends up wrapped in the
			// IllegalStateException below.
			ProgramMenuNames aktion = ProgramMenuNames.valueOf(e.getActionCommand());

			switch (aktion) {
			case Mandantenauswahl:
				actionBetriebsauswahl();
				break;
			case Sammelantrag:
				actionSammelantrag();
				break;
			case Datenexport:
				actionDatenexport();
				break;
			case Betriebsspiegel:
				// Betriebsspiegel and PdfBetriebsspiegel produce the same PDF type, so the toolbar
				// entry and the PDF menu entry behave identically.
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL, false);
				break;
			case FlikLadenInternet:
				actionFeldblockDownload();
				break;
			case FeatureFinder:
				actionFeatureFinder();
				break;
			case VorbewirtschafterLadenDvd:
				actionVorbewirtschafterdatenImport();
				break;
			case WfsDienst:
				actionWfsDienst();
				break;
			case FlaechenExport:
				actionFlaechenexport();
				break;
			case Datensicherung:
				actionDatensicherung();
				break;
			case ShowZidUrl:
				actionShowZidURL();
				break;
			case PdfBetriebsspiegel:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL, false);
				break;
			case PdfBetriebsspiegelMitSammelantragUndAnlagen:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG_UND_ANLAGEN,
						false);
				break;
			case PdfBetriebsspiegelMitSammelantrag:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG,
						false);
				break;
			case PdfAnlage1a:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_1_A, false);
				break;
			case PdfAnlage1b:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_1_B, false);
				break;
			case PdfAnlage2:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_2, false);
				break;
			case PdfAnlage5:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_5, false);
				break;
			case PdfAnlage6:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_6, false);
				break;
			case PdfAnlage8:
				actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_8, false);
				break;
			case PdfGrafikA3:
				// The boolean selects the page format: false for the A3 entry, true for the A4
				// entry.
				actionPdfGrafik(false);
				break;
			case PdfGrafikA4:
				actionPdfGrafik(true);
				break;
			case WeitereDokumente:
				actionShowWeitereDokumente();
				break;
			case PdfDatenbegleitschein:
				actionDatenbegleitschein();
				break;
			case ProgProperties:
				actionOpenSettingsWindow();
				break;
			case AboutBox:
				actionAboutBox();
				break;
			case HtmlHilfe:
				actionHtmlHilfe();
				break;
			case ShowFaq:
			actionShowFaq();
			break;
			case SendLogging:
				actionSendLogging();
				break;
			case Speichern:
				// Save from the menu calls actionSpeichern with the flags true and false; other
				// save paths in this class go through doAction instead.
				actionSpeichern(true, false);
				break;
			case Fehlerpruefung:
				actionFehlerpruefung();
				break;
			case Abgabe:
				actionAbgabe();
				break;
			// Registered or unknown enum values without a case do nothing.
			default:
				break;
			}
		} catch (Exception ex) {
			// Checked exceptions cannot leave actionPerformed, so every failure is rethrown
			// unchecked with the cause kept.
			throw new IllegalStateException(ex);
		}

	}

	@Override
	public void setData(AntragsdatenAndiGui data) {
		// Compares by reference the data the PersistenceManager holds now with the data this
		// editor still holds from before; the incoming argument itself is not part of the
		// comparison.
		AntragsdatenAndiGui currentMandant = PersistenceManager.instance().getCurrentAntragsdaten();
		AntragsdatenAndiGui lastDataBefore = getData();
		// Only a real switch between two loaded Mandanten clears the selection; reloading the same
		// object keeps the selected Schlag and the current tab.
		if (currentMandant != null && lastDataBefore != null) {
			// neuer Mandant
			if (currentMandant != lastDataBefore) {
				// dann Schlagauswahl aufheben
				_currentSelectedSchlag = null;
				// und TabReiter auf den ersten Umschalten, sonst wirds spaetestens hier
				// schwierig
				getGui().getTabPane().setSelectedIndex(0);
			}
		} else {
			// kann nur der Start sein, also hier auch die fehlende Tabreiterzuordnung
			// regeln
			_currentSelectedSchlag = null;
			// If either side is null this is treated as the first load: selection cleared and tab
			// 0 selected, so no stale tab stays without a controller assignment.
			getGui().getTabPane().setSelectedIndex(0);
		}
		// The selection and tab reset happen before the base class stores the new data.
		super.setData(data);
	}

	/**
	 * Notification für neuen Tabreiter
	 */
	protected void tabreiterChanged() {

		// Nothing happens while no controller is active, e.g. before activate has picked one.
		if (getAktiverController() != null) {
			getAktiverController().guiVisibleChanged(true);

			// Buttens onlines setzen
			for (AnlagenBasisController<?, ?> anlagenBasisController : _tabReiterControllerMap.values()) {
				// Reference comparison: exactly one controller in the map matches, so exactly one
				// button group ends up visible.
				boolean isActive = anlagenBasisController == getAktiverController();
				// Needs an entry for every controller in _tabReiterButtonMap, which
				// initToolbarElements creates during activate.
				for (JButton jButton : _tabReiterButtonMap.get(anlagenBasisController)) {
					jButton.setVisible(isActive);
				}
			}
		}
	}

	/**
	 * GUI Listener registrieren
	 */
	@SuppressWarnings({ "serial" })
	private void createListeners() {

		// Für das Resize der Fensterbestandteile
		GrafikAppListener gal = new GrafikAppAdapter() {

			// Zooms to the full extent once the first resize after data is loaded arrives; the
			// listener then deregisters itself, so later resizes do not reset the user's zoom,
			// while resizes before data exists leave it registered.
			public void viewResized(JComponent view) {

				if (getData() != null) {
					// Adapter austragen, nur für dynamischen Wechsel
					KommunikationsSchnittstelle.getInstance().removeGrafikAppListener(this);
					KommunikationsSchnittstelle.getInstance().zoomFullExtent();
				}
			}
		};

		// Registered with the communication interface singleton, so it survives the swaps of
		// _instanceKS.
		KommunikationsSchnittstelle.getInstance().addGrafikAppListener(gal);

		// Für das Help Fenster und Context Liste
		GrafikAppListener galHelp = new GrafikAppAdapter() {
			// Passes the help ID string from the graphics component straight into the client help
			// context, which selects the page shown in the help viewer.
			@Override
			public void helpIDChanged(String id) {
				final ClientApplicationContext context1 = ClientApplicationContext.instance();
				context1.getHelpContext().setCurrentID(id);
			}
		};
		KommunikationsSchnittstelle.getInstance().addGrafikAppListener(galHelp);

		// Tabreiter init
		for (final GuiPanelNames seitenBezeichner : GuiPanelNames.getAllPanelsGrafik()) {
			// One listener per graphics panel; isShowing is checked again because componentShown
			// can arrive while an ancestor is still hidden.
			getGui().getPagePanes().get(seitenBezeichner).addComponentListener(new ComponentAdapter() {
				@Override
				public void componentShown(ComponentEvent e) {
					if (getGui().getPagePanes().get(seitenBezeichner).isShowing()) {
						setAktiverTab(seitenBezeichner);
					}
				}
			});

			// Für den ChangeListener beim Wechsel des Anlagen Tabreiters
			getGui().getTabPane().addChangeListener(new ChangeListener() {

				// A change listener is added once for each panel, so one tab switch runs all of
				// them; each clears the status line, and only the one whose panel equals the
				// active tab starts the reload.
				@Override
				public void stateChanged(ChangeEvent e) {

					// Vor Wechsel alle Farben austragen
					getGui().getStatusTitle().setText("");
					getGui().getStatus01().setText("");
					getGui().getStatus02().setText("");
					getGui().getStatus02().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LOAD.getImagePath()));
					getGui().getStatus03().setText("");
					getGui().getStatus04().setText("");
					getGui().getStatus02().setForeground(null);
					getGui().getStatus03().setForeground(null);
					getGui().getStatus04().setForeground(null);
					getGui().getSepStatus02().setVisible(false);
					getGui().getSepStatus03().setVisible(false);
					getGui().getSepStatus04().setVisible(false);
					// Without this check the reload would run once per panel on each switch.
					if (getAktiverTab() != null && getAktiverTab().equals(seitenBezeichner)) {

						// The reload runs in a SwingWorker handed to executeActionLTO;
						// initSaveGrafik picks the controller for the new selected index and loads
						// the current data into it.
						AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
							@Override
							public Boolean doInBackground() {
								try {
									CommonUtils.setStatusText("Daten werden geladen", ImageUtils.AndiImages.IMG_LOAD);
									setTabreiterChanged(true);
									return initSaveGrafik();
								} catch (Throwable th) {
									// Marks the worker done and rethrows wrapped, so done()
									// receives the failure from get() and reports it.
									firePropertyChange("state", null, StateValue.DONE);
									throw new RuntimeException("Fehler beim Speichern", th);
								}
							}

							@Override
							protected void done() {
								// Fired again here so the state is DONE on success too; get() then
								// rethrows any failure from doInBackground.
								firePropertyChange("state", null, StateValue.DONE);
								try {
									get();

									// Reached only on success, so the flag, the loading icon and
									// the status text stay set when the reload fails.
									setTabreiterChanged(false);
									getGui().getStatus02().setIcon(null);
									CommonUtils.clearStatusText();
								} catch (Throwable th) {
									// Failures are logged and passed on to the default uncaught
									// exception handler instead of being thrown from done().
									getLogger().error("[Grafik] Fehler beim Speichern.");
									CommonUtils.clearStatusText();
									Thread.getDefaultUncaughtExceptionHandler()
											.uncaughtException(Thread.currentThread(), th);
								}
							}
						}, DataActionType.Lesen, "Betriebsdaten aktualisieren", false,
								SLAGuiApplicationManager.getInstance().getAppMainFrame());

					}
				}
			});

		}

		// Für das Resize der Fensterbestandteile
		getGui().getPanelText().addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				// Every resize of the text panel stores the divider position as the screen setting
				// and writes the settings, so resizeWindowElements restores it next time.
				SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_SCREEN,
						String.valueOf(getGui().getSplitPaneFlaeche().getDividerLocation()));
				SettingsUtility.saveSettings();
			}
		});

		getGui().getToggleHelpView().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// The stored setting decides the toggle: "1" means the help window is shown and
				// gets hidden, any other value shows it; the button then reflects the new state.
				boolean helpWinStatus = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN)
						.equalsIgnoreCase("1");
				CommonUtils.showHelpWindowMain(helpWinStatus ? false : true);
				getGui().getToggleHelpView().setSelected(helpWinStatus ? false : true);
			}
		});

		getGui().getToggleOrientation().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				SLAApplicationMainFrame mainFrame = SLAGuiApplicationManager.getInstance().getAppMainFrame();

				// SplitPane vertikal
				if (getGui().getSplitPaneFlaeche().getOrientation() == 1) {
					// Orientation 1 is JSplitPane.HORIZONTAL_SPLIT (side by side); switching to
					// stacked stores a divider at two thirds of the frame height, e.g. 900 gives
					// 300 * 2 = 600.
					SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_SCREEN,
							String.valueOf(mainFrame.getHeight() / 3 * 2));
					SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_ORIENTATION,
							String.valueOf(0));
					getGui().getToggleOrientation().setSelected(false);
				}
				// SplitPane horizontal
				else if (getGui().getSplitPaneFlaeche().getOrientation() == 0) {
					// Orientation 0 is JSplitPane.VERTICAL_SPLIT (stacked); switching to side by
					// side stores a divider at one third of the frame width, e.g. 1200 gives 400.
					SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_SCREEN,
							String.valueOf(mainFrame.getWidth() / 3));
					SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_ORIENTATION,
							String.valueOf(1));
					getGui().getToggleOrientation().setSelected(true);
				}
				SettingsUtility.saveSettings();
				// Applies the stored values, but only if SET_GRAFIK_REMIND is "1"; otherwise
				// resizeWindowElements forces the stacked layout regardless of the toggle.
				resizeWindowElements();
			}
		});

		// The print button reloads the active controller and then writes the HTML printout, see
		// initPrintAnlage.
		getGui().getStatusPrintAnlage().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				initPrintAnlage();
			}
		});

	}

	// Erzeugt den Controller für den aktuellen Tabreiter und initialisiert die Speicherung der Grafik
	boolean initSaveGrafik() {

		// Prüfungen sind ausgeschaltet
		setDisplayWarnings(false);

		// Controller für den aktuellen Tabreiter erzeugen
		setAktiverController(_tabReiterControllerMap.get(getGui().getTabPane().getSelectedIndex()));

		// Map der Buttens setzen
		tabreiterChanged();

		// Warnings are off while this runs, so loading data cannot open the "completed" dialog.
		// The selected index must be 0 to 5, otherwise no controller is found. If setData throws,
		// the warning flag stays false until the next successful run or activate.
		getAktiverController().setData(getData());

		// WieZustand zurückbauen
		setDisplayWarnings(true);

		// Success
		return true;
	}

	/**
	 * Startet die Anlagenbearbeitung.
	 * 
	 */
	@Override
	public void activate() {
		// The base class activation runs first; everything below works on the shared main frame
		// toolbar and this panel.
		super.activate();

		// Wartegralas
		SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(true);

		// Button der Toolabar
		JToolBar toolBar = SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar();
		// The glass pane stays visible while the toolbar is set up, blocking input until it is
		// hidden again before the background load starts.
		if (!toolBar.isVisible()) {
			toolBar.setVisible(true);
		}
		// Auswahl Betriebauswahl
		if (toolBar.getComponentAtIndex(0) != null && toolBar.getComponentAtIndex(0).getName()
				.equalsIgnoreCase(Anwendungen.BETRIEBSAUSWAHL.getAnwendungsButtonName())) {
			// The first three toolbar slots are expected to hold the application buttons; each is
			// touched only when its name matches, so another layout leaves them alone.
			toolBar.getComponentAtIndex(0).setEnabled(true);
		}
		// Auswahl Sammelantrag
		if (toolBar.getComponentAtIndex(1) != null && toolBar.getComponentAtIndex(1).getName()
				.equalsIgnoreCase(Anwendungen.SAMMELANTRAG.getAnwendungsButtonName())) {
			// wenn aktive unterscheiden nicht Button
			if (toolBar.getComponentAtIndex(1) instanceof JButton) {
				JButton button = (JButton) toolBar.getComponentAtIndex(1);
				// Marks Sammelantrag as not selected and Flächenbearbeitung as selected, so the
				// toolbar shows which application is open.
				button.setSelected(false);
			}
		}
		// Auswahl Flächenbearbeitung
		if (toolBar.getComponentAtIndex(2) != null && toolBar.getComponentAtIndex(2).getName()
				.equalsIgnoreCase(Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsButtonName())) {
			// wenn aktive unterscheiden nicht Button
			if (toolBar.getComponentAtIndex(2) instanceof JButton) {
				JButton button = (JButton) toolBar.getComponentAtIndex(2);
				button.setSelected(true);
			}
		}

		// Toolbar Menüitems
		toolBar.add(getGui().getToggleHelpView());
		// These three items are appended on every activation and removed again in
		// setToolbarItemsInvisible, which keeps them from piling up.
		toolBar.add(getGui().getToggleOrientation());
		toolBar.add(getGui().getStatusPrintAnlage());

		// On the first activation the field is null, which removeMouseListener ignores; later
		// activations remove the previous adapter so only one stays registered.
		toolBar.removeMouseListener(_toolBarMouseListener);
		_toolBarMouseListener = new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// Fokus setzen, für Mausrad zoomen
				toolBar.requestFocus();

			}
		};
		// Entering the toolbar with the mouse gives it focus, which the mouse-wheel zoom relies
		// on.
		toolBar.addMouseListener(_toolBarMouseListener);
		// Toolbar der Anlagen
		initToolbarElements();

		// Fenster Anpassungen für Kartenfenster
		// Status Link der Einstellungen
		SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
		// The help toggle mirrors whether the left part of the master split pane, the help area,
		// is currently visible.
		boolean helpIsVisible = slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getLeftComponent()
				.isVisible();
		getGui().getToggleHelpView().setSelected(helpIsVisible);

		// Lage des Karten und Detailfensters
		boolean splitOrientationH = SettingsUtility
				.getSettingsValue(SettingsUtility.SettingsItems.SET_GRAFIK_ORIENTATION).equalsIgnoreCase("1");
		// Selected when the stored orientation is "1", i.e. side by side; an empty or other value
		// leaves it unselected.
		getGui().getToggleOrientation().setSelected(splitOrientationH);

		// Statusbar bei den Anlagen
		boolean anlagenStatus = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ANLAGEN_STATUSBAR)
				.equalsIgnoreCase("1");
		// Statusbar of the Anlagen shown only when its setting is "1".
		CommonUtils.setStatusForAnlagenVisible(anlagenStatus);

		// Grafik Status Link
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		// The map component gets a fixed 800 x 600 size before zooming to the full extent, then
		// the view is enabled again.
		GISPanel gis = (GISPanel) (Object) instanceKS.getGISView();

		// Die Größe der Map setzen und die Themen laden

		gis.getMap().getComponent().setSize(new Dimension(800, 600));

		// Konfiguration der Themen
		instanceKS.zoomFullExtent();

		// Der Cursor wird nach dem Laden der Themen wieder freigegeben
		gis.setEnabled(true);

		// Anpassungen an die Einstellungen
		resizeWindowElements();

		// Context bestimmen
		ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE01A_GFN.getText());

		// Help anzeigen ?
		showWinHelp();

		// Display Warnings
		// Tabreiter ermitteln
		setDisplayWarnings(true);
		// Every activation starts on tab 0 with Anlage 1a as active tab and controller, which
		// matches the Anlage 1a buttons that initToolbarElements makes visible by default.
		getGui().getTabPane().setSelectedIndex(0);
		setAktiverTab(GuiPanelNames.ANLAGE01A);

		setAktiverController(_tabReiterControllerMap.get(getGui().getTabPane().getSelectedIndex()));

		// Ladeaktivität anzeigen
		SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
		// The status text stays until done() clears it, on success as well as on failure.
		CommonUtils.setStatusText("Grafikdaten verarbeiten", ImageUtils.AndiImages.IMG_LOAD);

		/**
		 * Speichern der Daten bei Anlagen Wechsel
		 */
		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {

			@Override
			public Boolean doInBackground() {

				// Loads the current data into the active controller with a wait cursor and the
				// glass pane shown; a failure resets both, is logged, goes to the default handler
				// and yields false.
				try {
					// Wartecursor setzen
					getGui().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// Glasscan aktivieren
					SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(true);

					getAktiverController().setData(getData());

					SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
					getGui().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return true;
				} catch (Throwable th) {
					firePropertyChange("state", null, StateValue.DONE);
					SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
					getGui().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					getLogger().error("[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					return false;
				}
			}

			@Override
			protected void done() {
				firePropertyChange("state", null, StateValue.DONE);
				try {
					// Any result other than true is logged as a save error; the status text is
					// cleared either way.
					if (get() == null || get() == false) {
						getLogger().error(TexteAllgemein.COMMON_SAVE_ERROR.getText());
					}
					CommonUtils.clearStatusText();
				} catch (Throwable th) {
					CommonUtils.clearStatusText();

					// Default Cursor setzen
					SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
					getGui().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					getLogger().error("[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
				}

			}
		}, DataActionType.Lesen, "Grafikdaten verarbeiten", false,
				SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	// Fügt die Buttons der Tabreiter in die Toolbar ein
	private void initToolbarElements() {

		// A new map on each activation; the buttons from the previous activation were taken off
		// the toolbar by setToolbarItemsInvisible.
		_tabReiterButtonMap = new HashMap<AnlagenBasisController<?, ?>, ArrayList<JButton>>();

		// Toolbar
		JToolBar toolBarButton = SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar();

		//
		// Anlagenbezogene Buttens in die Toolbar legen und Setup für visible / unvisible
		//
		for (AnlagenBasisController<?, ?> anlagenBasisController : _tabReiterControllerMap.values()) {

			ArrayList<JButton> buttonList = new ArrayList<JButton>();

			// One toolbar button per action of the controller; each action needs a short
			// description, since its value becomes the button name.
			for (Action action : anlagenBasisController.getActions()) {
				JButton buttonAnlagen = new JButton(action);
				buttonAnlagen.setName(action.getValue("ShortDescription").toString());

				buttonAnlagen.setHideActionText(false);
				buttonAnlagen.setBackground(RuntimeUtils.backgroundColor);
				buttonAnlagen.setHorizontalTextPosition(SwingConstants.RIGHT);
				// All buttons start hidden; tabreiterChanged makes only the active controller's
				// group visible.
				buttonAnlagen.setVisible(false);

				buttonList.add(buttonAnlagen);
				toolBarButton.add(buttonAnlagen);

			}
			// Each controller gets an entry, even one without actions, which keeps the lookups in
			// tabreiterChanged and setToolbarItemsInvisible non-null.
			_tabReiterButtonMap.put(anlagenBasisController, buttonList);
		}

		// Anlage 01a als Default
		for (JButton button : _tabReiterButtonMap.get(_anlage1aEditorDPController)) {
			// Anlage 1a is the tab activate selects, so its buttons are shown up front.
			button.setVisible(true);
		}

	}

	/**
	 * Hier wird im Konfigurationsbereich das Fensterverhalten gesteuert
	 */
	public void resizeWindowElements() {

		// Grafikbereich
		String graphicsValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GRAFIK_REMIND);
		// The stored layout is used only when SET_GRAFIK_REMIND is "1"; otherwise the panes are
		// stacked with the divider at two thirds of the height.
		if (graphicsValue.equalsIgnoreCase("1")) {

			// Orientierung
			String actValueOri = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GRAFIK_ORIENTATION)
					.toString();
			int graphicsOri = 0;
			// An empty orientation setting counts as 0, stacked; a non-numeric one makes
			// Integer.valueOf throw.
			if (actValueOri.trim().length() > 0) {
				graphicsOri = Integer.valueOf(actValueOri);
			}

			if (graphicsOri == 1) {

				// Side by side: text panel on the left, graphics on the right.
				getGui().getSplitPaneFlaeche().setOrientation(1);

				// In JSplitPane top and left are the same slot, as are bottom and right, so both
				// are cleared before being refilled in the new orientation.
				getGui().getSplitPaneFlaeche().setBottomComponent(null);
				getGui().getSplitPaneFlaeche().setTopComponent(null);

				getGui().getSplitPaneFlaeche().setLeftComponent(getGui().getPanelText());
				getGui().getSplitPaneFlaeche().setRightComponent(getGui().getGisTeil());
			} else {

				// Stacked: graphics on top, text panel below.
				getGui().getSplitPaneFlaeche().setOrientation(0);

				getGui().getSplitPaneFlaeche().setLeftComponent(null);
				getGui().getSplitPaneFlaeche().setRightComponent(null);

				getGui().getSplitPaneFlaeche().setBottomComponent(getGui().getPanelText());
				getGui().getSplitPaneFlaeche().setTopComponent(getGui().getGisTeil());

			}

			SLAApplicationMainFrame mainFrame = SLAGuiApplicationManager.getInstance().getAppMainFrame();
			String actValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GRAFIK_SCREEN)
					.toString();
			if (actValue.trim().length() > 0) {
				int graphicsSize = Integer.valueOf(actValue);

				// A stored size above zero is used as is; zero or a negative value gives half the
				// frame height, e.g. 800 gives 400.
				if (graphicsSize > 0) {
					getGui().getSplitPaneFlaeche().setDividerLocation(graphicsSize);
				} else {
					int minHeight = mainFrame.getHeight() / 2;
					getGui().getSplitPaneFlaeche().setDividerLocation(minHeight);
				}

			} else {
				// Without a stored size the divider goes to two thirds of the height, e.g. 900
				// gives 600. In side-by-side mode it is replaced by three quarters of the width,
				// e.g. 1200 gives 900.
				getGui().getSplitPaneFlaeche().setDividerLocation(mainFrame.getHeight() / 3 * 2);
				if (graphicsOri == 1) {
					getGui().getSplitPaneFlaeche().setDividerLocation(mainFrame.getWidth() / 4 * 3);
				}
			}

		} else {

			SLAApplicationMainFrame mainFrame = SLAGuiApplicationManager.getInstance().getAppMainFrame();

			// Fixed layout when the stored layout is off: stacked, divider at two thirds of the
			// height, e.g. 900 gives 600.
			getGui().getSplitPaneFlaeche().setOrientation(0);

			getGui().getSplitPaneFlaeche().setLeftComponent(null);
			getGui().getSplitPaneFlaeche().setRightComponent(null);

			getGui().getSplitPaneFlaeche().setBottomComponent(getGui().getPanelText());
			getGui().getSplitPaneFlaeche().setTopComponent(getGui().getGisTeil());

			getGui().getSplitPaneFlaeche().setDividerLocation(mainFrame.getHeight() / 3 * 2);
		}

	}

	public void refreshWindowElements() {

		// The map is redrawn only when SET_REDRAW is "1".
		String impOk = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_REDRAW);
		if (impOk.equalsIgnoreCase("1")) {
			KommunikationsSchnittstelle.getInstance().redrawMap();
		}
	}

	/**
	 * Helpfenster bei Start mit öffnen
	 */
	private static void showWinHelp() {

		String helpWinGraphicsValue = SettingsUtility
				.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPGRAPHICS);

		// Any value other than "0", ignoring case and surrounding spaces, opens the help dialog at
		// startup.
		if (!helpWinGraphicsValue.trim().equalsIgnoreCase("0")) {
			Runnable helpGraphics = new Runnable() {
				public void run() {
					HelpDialogController helpDialogController = new HelpDialogController(ContextHelpIDs.HILFE.getText());
					helpDialogController.getDialogGui().showDialog();
				}
			};
			// Queued on the event thread, so the dialog opens after activate has finished its
			// setup.
			SwingUtilities.invokeLater(helpGraphics);
		}

	}

	/*
	 * Toolbar Zurückbau auf Normalzustand
	 */
	@Override
	public void setToolbarItemsInvisible() {
		// Undoes what activate added to the shared toolbar: every controller button plus the three
		// toggles; needs the button map built by a previous activate.
		super.setToolbarItemsInvisible();

		JToolBar toolBar = SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar();

		// Alle Buttons
		for (AnlagenBasisController<?, ?> anlagenBasisController : _tabReiterControllerMap.values()) {

			for (JButton jButton : _tabReiterButtonMap.get(anlagenBasisController)) {
				jButton.setVisible(false);
				// Buttons are removed, not only hidden, because the next activate creates a fresh
				// set.
				toolBar.remove(jButton);
			}
		}

		// Toolbar Menüitems
		toolBar.remove(getGui().getToggleHelpView());
		toolBar.remove(getGui().getToggleOrientation());
		toolBar.remove(getGui().getStatusPrintAnlage());

		// The Schlag selection is cleared here and in the Anlage 1a controller, so no old
		// selection is shown when the application is reopened.
		setCurrentSelectedSchlag(null);
		_anlage1aEditorDPController.setLastSelectedSchlag(null);

	}

	/*
	 * Erzeugt Zusammenfassung im Status
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {
		// The graphics part is enabled only while data is loaded.
		super.setEditActive(isEditActive, hasData);

		getGui().getGisTeil().setEnabled(hasData);

		// ***********************************************************
		// ** Menü controlling
		// ******************************************************
		for (Map.Entry<Enum<?>, Action> entry : SLAGuiApplicationManager.getInstance().getAlleActions().entrySet()) {

			// Only ProgramMenuNames keys are handled; actions of other enum types keep their
			// state, and the result does not depend on isEditActive.
			if (entry.getKey() instanceof ProgramMenuNames) {
				ProgramMenuNames programMenuNames = ((ProgramMenuNames) entry.getKey());

				switch (programMenuNames) {

				case Mandantenauswahl:
				case Sammelantrag:
				case Datenexport:
				case Betriebsspiegel:
				case FlikLadenInternet:
				case FeatureFinder:
				case WfsDienst:
				case FlaechenExport:
				case Datensicherung:
				case ShowZidUrl:
				case PdfBetriebsspiegel:
				case PdfBetriebsspiegelMitSammelantragUndAnlagen:
				case PdfBetriebsspiegelMitSammelantrag:
				case PdfAnlage1a:
				case PdfAnlage1b:
				case PdfAnlage2:
				case PdfAnlage5:
				case PdfAnlage6:
				case PdfAnlage8:
				case PdfGrafikA3:
				case PdfGrafikA4:
				case WeitereDokumente:
				case PdfDatenbegleitschein:
				case ProgProperties:
				case AboutBox:
				case HtmlHilfe:
				case ShowFaq:
				case SendLogging:
				case Speichern:
				case Fehlerpruefung:
				case Abgabe:
					// All entries handled by actionPerformed are enabled.
					SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), true);
					break;
				case VorbewirtschafterLadenDvd:
					// The VAG version disables loading previous-operator data from DVD; all other
					// versions enable it.
					if (RuntimeUtilsCommon.isVagVersion()) {
						SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), false);
					} else {
						SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), true);
					}
					break;
				default:
					// Any other menu entry is disabled while this application is active.
					SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), false);
				}
			}
		}
	}

	/**
	 * Wird von den Anlagen bei Speichervorgängen des Controllers aufgerufen. Es kann aber auch an anderer Stelle
	 * verwendet werden...
	 * 
	 * @throws ValidationException
	 */
	public void saveWithValidate() throws ValidationException, SLAException {
		// Runs the base save action, which validates through validateFachobjekt before storing.
		doAction(DataActionType.Speichern);
	}

	/**
	 * Hier werden die Messages aufbereitet, berücksichtigt werden die Messages des aktiven Tabreiters.
	 */
	@Override
	public List<AbstractValidator.ValidationMessage> validateFachobjekt(AntragsdatenAndiGui data) {
		// Returns null when validation passes, or when the active tab has no error or warning;
		// otherwise it returns only the active tab's messages. The active controller gets the data
		// in every case except a foreign validator.
		List<AbstractValidator.ValidationMessage> messageList = new ArrayList<AbstractValidator.ValidationMessage>();

		try {
			// A failed validation surfaces as a ValidationException; getting past this call means
			// validation passed.
			getValidator().validateFachobjekt(data);

			// Wenn gar keine Messages vorliegen
			if (messageList.isEmpty() && isDisplayWarnings()) {

				// Meldungsfenster darstellen
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.FLAECHEN_BEARBEITUNG_ABGESCHLOSSEN.getText(), "Bearbeitung Flächen",
						JOptionPane.INFORMATION_MESSAGE);
			}

			// TODO : Speziallocke, kann das nicht besser nach schließen ?
			if (getAktiverTab() != null && getAktiverTab().getDescriptionShort()
					.equalsIgnoreCase(GuiPanelNames.ANLAGE02.getDescriptionShort())) {
				// On success only the Anlage 2 controller gets the data again; the other tabs keep
				// what they show.
				getAktiverController().setData(data);
			}

			// Keine Messages, da validation erfolgreich
			return null;
		} catch (ValidationException e) {
			AbstractValidator<?> aValidator = e.getAbstractValidator();
			// Only a FlaechenValidator carries the message list; a ValidationException from any
			// other validator ends in the IllegalStateException below.
			if (aValidator instanceof FlaechenValidator) {
				FlaechenValidator flaechenValidator = ((FlaechenValidator) aValidator);
				messageList = flaechenValidator.getValidationMessageList();
				boolean errorfound = false;
				boolean warningfound = false;

				/*
				 * TODO Die Meldungen sind im FlaechenValidator als Gesamtsumme drinnen und aktuell kann nicht zwischen
				 * den einzelnen Tabreitermeldungen unterschieden werden. Deshalb wird dies nun hier gemacht. Am besten
				 * wäre, wenn die Meldungen bereits vom FlaechenValidator aufsplittbar sind.
				 */
				List<AbstractValidator.ValidationMessage> messageListForValidation = new ArrayList<AbstractValidator.ValidationMessage>();
				if (getAktiverTab() != null) {
					for (AbstractValidator.ValidationMessage errorMessage : messageList) {
						// Messages count only when their source equals the active tab's
						// description, ignoring case; e.g. with Anlage 2 active, messages from
						// Anlage 1a do not block saving.
						if (errorMessage.getSource().equalsIgnoreCase(getAktiverTab().getDescription())) {
							messageListForValidation.add(errorMessage);
						}
					}
				} else {
					// Without an active tab every message is kept.
					messageListForValidation = new ArrayList<AbstractValidator.ValidationMessage>(messageList);
				}

				// Messages auf Errors untersuchen - Flag setzen
				for (AbstractValidator.ValidationMessage errorMessage : messageListForValidation) {
					// Flags are OR-ed over all kept messages, so one error or warning is enough.
					errorfound |= errorMessage.isError();
					warningfound |= errorMessage.isWarning();
				}

				// Liste der Messages für dieses Editor zurückgeben
				if (errorfound == false && warningfound == false) {
					// An empty list, or one with informational messages only, counts as passed.
					getAktiverController().setData(data);
					return null;
				}

				// Daten setzen, da diese fachlich in Bearbeitung sind, aber nicht persistiert werden dürfen.
				getAktiverController().setData(data);

				// Rückgabe der Messages als View
				return messageListForValidation;
			}
			throw new IllegalStateException("[Flächen] Fehler beim validieren!");
		}
	}

	/*
	 * Wird im Controller der Anlagen aufgerufen, er entscheidet abhängig vom Editieren, ob ggbls eine weitere Nachricht
	 * angezeigt wird. Kann in der besten aller Lösung auch in den Contoller wandern.
	 */
	public void showMessageSuccessfull() {
		// Needs an active tab, whose description is placed between the two message texts.
		JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				TexteAllgemein.FLAECHEN_ANLAGE_FEHLERFREI_1A.getText() + " " + getAktiverTab().getDescription() + " "
						+ TexteAllgemein.FLAECHEN_ANLAGE_FEHLERFREI_1B.getText(),
				"Flächenbearbeitung", JOptionPane.INFORMATION_MESSAGE);
	}

	/*
	 * Hilfsmethode für die Ausgabe des Meldungsfensters
	 */
	public boolean isDisplayWarnings() {
		return _displayWarnings;
	}

	/*
	 * Hilfsmethode für die Ausgabe des Meldungsfensters
	 */
	public void setDisplayWarnings(boolean displayWarnings) {
		this._displayWarnings = displayWarnings;
	}

	/**
	 * Merkt den Aktuellen Schlag zu Anlage 02.
	 * 
	 * @return
	 */
	public Schlag getCurrentSelectedSchlag() {
		return _currentSelectedSchlag;
	}

	/**
	 * Setzt den Aktuellen Schlag zu Ablage 02.
	 * 
	 * @param currentSelectedSchlag
	 */
	public void setCurrentSelectedSchlag(Schlag currentSelectedSchlag) {
		this._currentSelectedSchlag = currentSelectedSchlag;
	}

	/**
	 * Holt den aktuell gewählten Teilschlag
	 * 
	 * @return
	 */
	public Teilschlag getCurrentSelectedTeilschlag() {
		return _currentSelectedTeilschlag;
	}

	/**
	 * Legt aktuellen Teilschlag heraus
	 * 
	 * @param currentSelectedTeilschlag
	 */
	public void setCurrentSelectedTeilschlag(Teilschlag currentSelectedTeilschlag) {
		this._currentSelectedTeilschlag = currentSelectedTeilschlag;
	}

	public GuiPanelNames getAktiverTab() {
		return _aktiverTab;
	}

	public void setAktiverTab(GuiPanelNames aktiverTab) {
		this._aktiverTab = aktiverTab;
	}

	// --- sachen für den Speichervorgang
	AnlagenBasisController<?, ?> getAktiverController() {
		return _aktiverController;
	}

	void setAktiverController(AnlagenBasisController<?, ?> aktiverController) {
		this._aktiverController = aktiverController;
	}

	/**
	 * Meldungsanzeige
	 * 
	 * @param validationResult
	 * @param titel
	 */
	public static void errorDialog(List<AbstractValidator.ValidationMessage> validationResult, String titel) {
		// Only one message window at a time: if one is already open a notice is shown and the new
		// list is dropped.
		if (RuntimeUtils.isMeldungsfensterOpen) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.DAS_MELDUNGSFENSTER_IST_BEREITS_GEOEFFNET.getText(),
					TexteAllgemein.MELDUNGSFENSTER.getText(), JOptionPane.INFORMATION_MESSAGE);
		} else {
			// Validierung starten und das Meldungsfester anzeigen
			ValidationMessagesDialogEditor messageDialogEditor = new ValidationMessagesDialogEditor();
			// The dialog gets its own copy of the list.
			ValidationMessagesDialogController messageDialogController = new ValidationMessagesDialogController(messageDialogEditor, new ArrayList<AbstractValidator.ValidationMessage>(validationResult), false, titel, false);
			messageDialogController.getDialogGui().showDialog();
		}

	}

	/**
	 * Help ID ändert sich, context im HelpViewer anpassen
	 */
	public void helpIDChanged(HilfeID id) {
		// Maps each help ID of the graphics component to a client help page; IDs without a case
		// leave the current help page unchanged.
		switch (id) {
		// Button Kontext
		case B_ASSIGN_FELDBLOCK:
			ClientApplicationContext
					.instance()
					.getHelpContext()
					.setCurrentID(de.solvolia.sla.client.andi.texte.ContextHelpIDs.GRAFIK_ASSIGN_FELDBLOCK.getText());
			break;
		case B_ASSIGN_LANDSCHAFTSELEMENT:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_ASSIGN_LANDSCHAFTSELEMENT.getText());
			break;
		case B_ASSUME_FB_FOR_GFN_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_ASSUME_FB_FOR_GFN_SCHLAG.getText());
			break;
		case B_ASSUME_GFN_SCHLAG_FOR_AUM_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_ASSUME_GFN_SCHLAG_FOR_AUM_SCHLAG.getText());
			break;
		case B_DIGITIZE_AUM_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_DIGITIZE_AUM_SCHLAG.getText());
			break;
		case B_DIGITIZE_GFN_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_DIGITIZE_GFN_SCHLAG.getText());
			break;
		case B_DIGITIZE_FELDBLOCK_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_DIGITIZE_FELDBLOCK_HINWEIS.getText());
			break;
		case B_DIGITIZE_LANDSCHAFTSELEMENT_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_DIGITIZE_LANDSCHAFTSELEMENT_HINWEIS.getText());
			break;
		case B_DRUCKEN_KARTENAUSSCHNITT:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_DRUCKEN_KARTENAUSSCHNITT.getText());
			break;
		case B_GEOMETRIE_LOESCHEN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_B_GEOMETRIE_LOESCHEN.getText());
			break;
		case B_INFO:
			ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.GRAFIK__INFO.getText());
			break;
		case B_MEASURE_AREA:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__MEASURE_AREA.getText());
			break;
		case B_MEASURE_DISTANCE:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__MEASURE_DISTANCE.getText());
			break;
		case B_MODIFY_AUM_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__MODIFY_AUM_SCHLAG.getText());
			break;
		case B_MODIFY_GFN_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__MODIFY_GFN_SCHLAG.getText());
			break;
		case B_MODIFY_FELDBLOCK_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__MODIFY_FELDBLOCK_HINWEIS.getText());
			break;
		case B_QUICK_INFO:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__QUICK_INFO.getText());
			break;
		case B_SELEKTION:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__SELEKTION.getText());
			break;
		case B_STOP_EDIT:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__STOP_EDIT.getText());
			break;
		case B_SUCHE:
			ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.GRAFIK__SUCHE.getText());
			break;
		case B_ZOOM_GESAMTANSICHT:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_GESAMTANSICHT.getText());
			break;
		case B_ZOOM_LUPE_REINZOOMEN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_LUPE_REINZOOMEN.getText());
			break;
		case B_ZOOM_LUPE_RAUSZOOMEN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_LUPE_RAUSZOOMEN.getText());
			break;
		case B_ZOOM_VERSCHIEBEN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_VERSCHIEBEN.getText());
			break;
		case B_ZOOM_UNDO:
			ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_UNDO.getText());
			break;
		case B_ZOOM_REDO:
			ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.GRAFIK__ZOOM_REDO.getText());
			break;

		// Container Kontext
		case C_WERKZEUGLEISTE:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__WERKZEUGLEISTE.getText());
			break;

		case S_CREATE_FELDBLOCK_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__CREATE_FELDBLOCK_HINWEIS.getText());
			break;

		case B_GKV_ERGEBNIS_INFO:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__GEBIETSKULISSENVERSCHNEIDUNG.getText());
			break;

		case B_DIGITIZE_LANDSCHAFTSELEMENT_TEILSCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__LE_SCHLAG_SKIZZE_ZEICHNEN.getText());
			break;
		case B_ASSUME_LE_SCHLAG_FOR_LE_TEILSCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__LE_UMRISS_UEBERNEHMEN.getText());
			break;
		case B_MODIFY_LE_TEILSCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__LE_SKIZZE_BEARBEITEN.getText());
			break;
		// Modifying a landscape-element hint opens the same help page as creating a field-block
		// hint.
		case B_MODIFY_LANDSCHAFTSELEMENT_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__CREATE_FELDBLOCK_HINWEIS.getText());
			break;

		case B_MODIFY_SUBTRACT_POLYGON_FROM_GFN_SCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__AUSSCHNEIDEN_SCHLAG.getText());
			break;
		// Both split variants share the help page for dividing.
		case S_MODIFY_AUM_SCHLAG:
		case S_MODIFY_GFN_SCHLAG:
			ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.GRAFIK__TEILEN.getText());
			break;

		case B_DIGITIZE_GFN_SCHLAG_VIA_BUFFER_POLYLINE:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__CREATE_SCHLAG_FESTEBREITE.getText());
			break;

		case B_DIGITIZE_GFN_SCHLAG_VIA_BUFFER_BOUNDARY:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__CREATE_SCHLAG_AUSSENGRENZE.getText());
			break;

		case B_IMPORT_EXTERNAL_DATASOURCE:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_EXTERN_SHAPE_EINBINDEN.getText());
			break;
		case B_RELOCATE_GFN_GEOMETRY:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_VERSCHIEBEN.getText());
			break;
		case B_FILLUP_FB_WITH_GFN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_FB_AUFFUELLEN_GFN.getText());
			break;
		case B_FILLUP_GFN_WITH_TEILSCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_GFN_AUFFUELLEN_TS.getText());
			break;
		case B_COPY_SURFACE_TO_GFN:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_EXTERN_SHAPE_EINBINDEN_GFN.getText());
			break;
		case B_COPY_SURFACE_TO_TEILSCHLAG:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK_EXTERN_SHAPE_EINBINDEN_TS.getText());
			break;

		// Container
		case C_KARTENFENSTER:
		// These containers and drawing modes all open the toolbar help page.
		case C_LEGENDENBAUM:
		case C_MENUE_BEARBEITEN:
		case C_STATUSLEISTE:
		case S_ASSIGN_FELDBLOCK:
		case S_ASSIGN_LANDSCHAFTSELEMENT:
		case S_CREATE_AUM_SCHLAG:
		case S_CREATE_GFN_SCHLAG:
		case S_CREATE_LANDSCHAFTSELEMENT_HINWEIS:
		case S_MODIFY_FELDBLOCK_HINWEIS:
			ClientApplicationContext.instance().getHelpContext()
					.setCurrentID(ContextHelpIDs.GRAFIK__WERKZEUGLEISTE.getText());
			break;

		default:
			break;
		}
	}

	public static void setAttributeListForFB() {
		try {
			// Reads the values of the "flaeche" attribute of the field-block layer into
			// PlausibilityGrafik; both possible failures are rethrown unchecked with the same
			// message.
			PlausibilityGrafik.setListAttributeForFB(
					KommunikationsSchnittstelle.getInstance().getAttributWerte(LayerID.FELDBLOECKE, "flaeche"));
		} catch (IllegalStateException e) {
			throw new RuntimeException("[Flächen] Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
		} catch (IOException e) {
			throw new RuntimeException("[Flächen] Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
		}
	}

	public static void setAttributeListForLE() {
		try {
			// Same as for field blocks, but for the landscape-element layer.
			PlausibilityGrafik.setListAttributeForLE(KommunikationsSchnittstelle.getInstance()
					.getAttributWerte(LayerID.LANDSCHAFTSELEMENTE, "flaeche"));
		} catch (IllegalStateException e) {
			throw new RuntimeException("[Flächen] Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
		} catch (IOException e) {
			throw new RuntimeException("[Flächen] Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
		}
	}

	public static KommunikationsSchnittstelle getInstanceKS() {
		// Fills the cache lazily if no constructor has run yet.
		if (_instanceKS == null) {
			_instanceKS = KommunikationsSchnittstelle.getInstance();
		}
		return _instanceKS;
	}

	/**
	 * Instance method that writes the shared static field, so it affects every user of
	 * getInstanceKS.
	 */
	public void setInstanceKS(KommunikationsSchnittstelle instanceKS) {
		FlaechenApplicationMaster._instanceKS = instanceKS;
	}

	protected void initPrintAnlage() {

		// The modal variant (true) of executeActionLTO: the active controller is reloaded in the
		// background, then done() writes the printout on the event thread.
		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {

			@Override
			public Boolean doInBackground() {
				try {

					return initSaveGrafik();
				} catch (Throwable th) {
					// Wrapped so that done() receives the failure through get() and logs it.
					firePropertyChange("state", null, StateValue.DONE);
					throw new RuntimeException("Fehler beim Speichern", th);
				}
			}

			@Override
			protected void done() {
				firePropertyChange("state", null, StateValue.DONE);
				try {
					// Only a result of true starts the printout; any other result shows the error
					// dialog.
					if(get() != null && get() == true) {
						// Kontrollausdruck erzeugen
						startPrintAnlage();
					}
					else {
						// Fehler
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.FEHLER_BEI_DER_ERZEUGUNG_DES_KONTROLLAUSDRUCKS.getText(), "Kontrollausdruck erzeugen", JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (Throwable th) {
					// Failures of the reload or of startPrintAnlage are logged and passed to the
					// default uncaught exception handler.
					getLogger().error("[Grafik] Fehler beim Speichern.");
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
				}
			}
		}, DataActionType.Lesen, "Betriebsdaten aktualisieren", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());

	}
	
	void startPrintAnlage() {

		// Ausgabeverzeichnis
		String zielVerzeichnis = PrinterFunctions.getDefaultPrintDir();
		// The file is created only when the table has rows, so an empty table leaves no file.
		File htmlDruckFile = null;

		String anlageName = getAktiverTab().getDescriptionShort();
		
		// The active controller's model must be a FlaechenTableModelBase, otherwise the cast
		// fails.
		FlaechenTableModelBase tabModel = ((FlaechenTableModelBase) getAktiverController().getTableModel());
		int rowsCount = tabModel.getRowCount();
		
		String fileContent = new String();
		
		// Prints columns from startCol up to but not including endCol; the leading and trailing
		// columns cut off per tab are the hidden ones.
		int startCol = 0;
		int endCol = tabModel.getColumnCount();
		
		// Start und Endcol abhängig vom Tabreiter

		// Alle ausgeblendeten Spalten müssen ermittelt werden
		switch (getAktiverTab()) {
		// E.g. Anlage 1a with 12 model columns prints columns 3 to 9, as endCol becomes 12 - 2 =
		// 10.
		case ANLAGE01A:
			startCol = 3;
			endCol = endCol - 2;
			break;
		case ANLAGE01B:
			startCol = 3;
			endCol = endCol - 2;
			break;
		case ANLAGE02:
			startCol = 3;
			break;
		case ANLAGE05:
			startCol = 3;
			endCol = endCol - 1;
			break;
		case ANLAGE06:
			startCol = 3;
			endCol = endCol - 1;
			break;
			
		// Anlage 8 starts one column earlier, at 2, and drops only the last column; Anlage 2 keeps
		// every column up to the end.
		case ANLAGE08:
			startCol = 2;
			endCol = endCol - 1;
			break;
		default:
		}	
		
		// With no rows a dialog names the tab and no file is written.
		if(rowsCount > 0) {
			
			String title = "Kontrollübersicht " + anlageName + " (" +  RuntimeUtilsCommon.JAHR + ")" ;
			fileContent = HtmlFileUtils.makeOpenHtml(fileContent, title);
	
			// Anlagen Datei erzeugen
			try {
				// The directory is joined to the file name without a separator, so it must already
				// end in one. The name is the tab's short name plus " Uebersicht.html".
				htmlDruckFile = new File(zielVerzeichnis + anlageName + " Uebersicht" + ".html");
				// createNewFile returns false for an existing file, which is then overwritten by
				// the writer below.
				htmlDruckFile.createNewFile();
			} catch (IOException ioe) {
				throw new IllegalStateException("Fehler beim Erzeugen der Datei.", ioe);
			}
			
			// Start
			fileContent = HtmlFileUtils.createDivTitle(fileContent, title);
			
			// Leerzeile 
			fileContent = HtmlFileUtils.createEmptyDiv(fileContent);
			
			// Timestamp of the printout, e.g. 05.03.2024 - 14:30 for five past... in
			// day.month.year - hour:minute form.
			String stand = new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(new Date());
			// Betriebsnummer
			fileContent = HtmlFileUtils.createDiv(fileContent, "Betrieb: " + RuntimeUtilsCommon.getRegNr());
			// Stand
			fileContent = HtmlFileUtils.createDiv(fileContent, "Stand: " +stand);
			// Ausgabediv
			fileContent = HtmlFileUtils.createDiv(fileContent, "Ablageort: " + zielVerzeichnis);
			
			// Leerzeile 
			fileContent = HtmlFileUtils.createEmptyDiv(fileContent);
			
			
			// Html Table
			fileContent = HtmlFileUtils.createHtmlTableStartWithBorder(fileContent);
			
			// Tabelle aufbauen
			String rowContent = "";
			for (int rowCount = 0; rowCount < rowsCount; rowCount++) {
				rowContent = "";
				// Tabellenkopf erzeugen
				if (rowCount == 0) {
					// The header row is written just before the first data row, using the same
					// column range.
					fileContent = createHtmlTableHeaderRow(tabModel, fileContent, startCol, endCol );
				}
				
				rowContent = "";
				for (int colCount = startCol; colCount < endCol ; colCount++) {
					
					// getValueAt is evaluated anew for each check; a null cell becomes "k. A." in
					// the else branch.
					if (tabModel.getValueAt(rowCount, colCount) != null) {
						
						String colValue = "";
						colValue = tabModel.getValueAt(rowCount, colCount).toString();
						
						// Only BigDecimal values get a decimal comma, e.g. 12.50 becomes 12,50;
						// other types keep their toString form.
						if (tabModel.getValueAt(rowCount, colCount) instanceof BigDecimal) {
							colValue = colValue.replace(".", ",");
						}
						
						// Replaces these words anywhere in the text, so a boolean prints as ja or
						// nein, but so does any "true" inside a longer string.
						colValue = colValue.replace("true", "ja");
						colValue = colValue.replace("false", "nein");
						// Spaces become &nbsp; so a cell does not wrap. In Anlage 2 the two icon
						// columns are skipped here and in the header, which keeps the two rows
						// aligned.
						colValue = colValue.replace(" ", "&nbsp;");

						// The row start is emitted with the first column in both branches, so each
						// row opens exactly once.
						if (colCount == startCol) {
							// Zeilenanfang
							rowContent = HtmlFileUtils.addTableRowStart(rowContent);
						}

						// Leispalten nicht anzeigen
						if( getAktiverTab().equals(GuiPanelNames.ANLAGE02) 
								&& (Anlage2EditorDPController.Col.ICONDELETEAUM.getIndex() == colCount || Anlage2EditorDPController.Col.ICONADDAUM.getIndex() == colCount)) {
						}
						else {
							// Spalte
							rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, colValue, "center", "0");
						}
					}
					else {
						if (colCount == startCol) {
							// Zeilenanfang
							rowContent = HtmlFileUtils.addTableRowStart(rowContent);
						}
						// Spalte
						rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, "k. A.", "center", "0");
					}
				}
				// Zeilenende 
				rowContent =HtmlFileUtils.addTableRowEnd(rowContent);
				// The closing tag is appended even to a row where every column was skipped.
				fileContent += rowContent;
			}
			
			// Tabellenende
			fileContent = HtmlFileUtils.createHtmlTableEnd(fileContent);
			
			// Html abschließen
			fileContent = HtmlFileUtils.makeCloseHtml(fileContent);
			
			try {
				// Written as UTF-8 and then opened in the system's default program for the file.
				OutputStreamWriter outputStreamWriterUTF8 = new OutputStreamWriter(new FileOutputStream(htmlDruckFile),
						"UTF-8");
				outputStreamWriterUTF8.write(fileContent);
				outputStreamWriterUTF8.close();
				
				// Öffnen
				CommonUtilsCommon.showFileInDefaultEditor(htmlDruckFile);
			} catch (UnsupportedEncodingException e2) {
				// Each I/O failure is rethrown as IllegalStateException, which reaches the done()
				// handler of initPrintAnlage.
				throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (UnsupportedEncodingException).", e2);
			} catch (FileNotFoundException e2) {
				throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (FileNotFoundException).", e2);
			} catch (IOException e2) {
				throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (IOException).", e2);
			}				
		}
		else {
			// Fehler
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZUR_ANLAGE_KEINE_DATEN_VORHANDEN.format(new Object[] {anlageName}), "Anlagen Kontrollausgabe", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private String createHtmlTableHeaderRow(FlaechenTableModelBase tabModel, String fileContent, int startCol, int endCol) {

		String rowContent = new String();
		
		for (int colCount = startCol; colCount < endCol; colCount++) {
			
			// Column names come from the table model, except for Anlage 2, where the JTable's
			// header value replaces them when it is not null.
			String colName = tabModel.getColumnName(colCount);
			
			if( getAktiverTab().equals(GuiPanelNames.ANLAGE02)) {
				// For Anlage 2 the column is looked up in the table's column model by the same
				// index as in the model.
				TableColumn fartColumn = getAktiverController().getTableModel().getTable().getColumnModel().getColumn(colCount);
				if( fartColumn.getHeaderValue() != null) {
					colName = fartColumn.getHeaderValue().toString(); 
				}
			}
			
			// Die übernommenden headers beinhalten Html Elemente, welche für hier erstmal wegkönnen
			colName = colName.replace("<html>", "");
			// Headers may carry html and center tags for display in the table; they are stripped
			// because the printout wraps each name in its own cell.
			colName = colName.replace("</html>", "");
			colName = colName.replace("<center>", "");
			colName = colName.replace("</center>", "");
			
			// Tabellenzeilenanfang
			if (colCount == startCol) {
				// Same row start and Anlage 2 column skipping as in the data rows, so header and
				// data stay aligned.
				rowContent = HtmlFileUtils.addTableRowStart(rowContent);
			}
			
			// Leerspalten nicht anzeigen
			if( getAktiverTab().equals(GuiPanelNames.ANLAGE02) 
					&& (Anlage2EditorDPController.Col.ICONDELETEAUM.getIndex() == colCount || Anlage2EditorDPController.Col.ICONADDAUM.getIndex() == colCount)) {
			}
			else {
				// Spalte
				rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, colName, "center", "0");
			}
		}
		// Zeilenende 
		rowContent =HtmlFileUtils.addTableRowEnd(rowContent);
		// Returns the document with the header row appended; the caller keeps building on the
		// returned string.
		return fileContent += rowContent;
	}


	public boolean isTabreiterChanged() {
		return tabreiterChanged;
	}

	/**
	 * Set true when a tab-switch reload starts and false when it succeeds.
	 */
	public void setTabreiterChanged(boolean tabreiterChanged) {
		this.tabreiterChanged = tabreiterChanged;
	}

}
