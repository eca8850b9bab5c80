/*
 * Boots the desktop client and handles its shutdown. main first reads a properties file into
 * static flags for test, Citrix, Unix/Mac, LWK and extra features, then constructs the single
 * AndiMain, which installs a global uncaught-exception handler and runs startAndi. startAndi
 * pushes those flags into the runtime helpers and prepares directories, system properties,
 * settings and parameter files through initProgramSettings. It then builds and styles the main
 * frame via SLAGuiApplicationManager with three application masters and wires the help-pane
 * listeners. The instance replaces the manager as the frame's window listener, so closing the
 * window goes through windowClosing, which validates and saves on a SwingWorker before releasing
 * resources.
 */
package de.solvolia.sla.client.andi.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.SLAUncaughtExceptionHandler;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.download.update.UpdateUtils;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.main.menu.ProgramMenuStructur;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.mandant.MandantenAuswahlEditorPanel;
import de.solvolia.sla.client.andi.parameter.Anwendungen;
import de.solvolia.sla.client.andi.print.crprint.PrinterFunctions;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragApplicationMaster;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.Splash;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.DataListener;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ErrorHandlingUtils;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends WindowAdapter so that windowClosing can be overridden; the other window callbacks keep
 * their empty defaults.
 */
public class AndiMain extends WindowAdapter {
    protected static final Logger _logger = LoggerFactory.getLogger(AndiMain.class);
    /**
     * Result of the last validation run in windowClosing; null until the window is first closed,
     * which is why the reader checks for null before unboxing.
     */
    private Boolean _hasValidationErrors;
    /**
     * Whether the data-path environment variable is present; set at the start of
     * initProgramSettings and read by configEnvironmentVariable.
     */
    private Boolean _hasEnv;
    /**
     * Contents of the properties file read by main; the static flags below are derived from it
     * before any instance exists.
     */
    private static Properties _andiProperties;
    /**
     * Startup flags: each is true only if its property reads "true" in any letter case, and false
     * when the key is missing, has another value or the file cannot be read.
     */
    private static boolean _isTest;
    private static boolean _isCitrixVersion;
    private static boolean _isUnixMac;
    private static boolean _isLwk;
    private static boolean _activateFeatures;
    /**
     * Assigned in the constructor, so getInstance returns null until main has constructed the
     * object.
     */
    private static AndiMain _instance;

    public static AndiMain getInstance() {
        return _instance;
    }

    /**
     * Installs the default uncaught-exception handler before startAndi runs, so an exception
     * thrown during startup on a thread without its own handler already reaches the error dialog.
     * Because the whole startup runs here, the constructor returns only after the frame is shown.
     */
    private AndiMain() {
        _instance = this;

        final SLAUncaughtExceptionHandler exceptionHandler = new SLAUncaughtExceptionHandler() {

            public void modifyMenuStructureFromMain(final MenuStructure defaultMenustructure) {
            }

            // Hands the handler the list from getAllowedApplications, which builds new master
            // objects on each call rather than returning those used by startAndi.
            public ArrayList<AbstractApplicationMaster<?, ?>> getAllowedApplicationsFromMain() {
                return getAllowedApplications();
            }

            // The boolean from showThrowableError decides recovery: true resets ANDI via
            // resetANDI(false) and keeps the process alive, false ends the JVM with exit code -1.
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {

                if (ErrorHandlingUtils.showThrowableError("Fehler: " + e.getMessage(), e)) {
                    CommonUtils.resetANDI(false);
                }
                else {
                    System.exit(-1);
                }
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        this.startAndi();
    }

    /**
     * Must run after loadAndiPropertiesFile, since the branches below read the static flags it
     * sets. Shows a splash, applies settings, starts the GUI manager, styles the frame and
     * attaches listeners, then closes the splash, shows the frame and enables the client-selection
     * panel.
     */
    public void startAndi() {
        try {
            // Look-and-feel precedence: Unix/Mac takes the cross-platform theme even when the
            // Citrix flag is also set; Citrix forces the Windows theme by class name; otherwise
            // the platform theme is used.
            if (_isUnixMac) {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }
            else if (_isCitrixVersion) {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
            else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        }
        catch (final Exception e) {
            // A failing theme is only logged; startup continues with whatever look and feel is
            // current.
            _logger.error("Fehler beim Setzen von LookAndFeel", e);
        }

        final Splash splash = new Splash(ImageUtils.AndiImages.IMG_SPLASH.getImagePath());
        splash.setVisible(true);

        // The flags are copied into the runtime helpers before initProgramSettings and before the
        // isLwkVersion check further down, which reads the value set here.
        RuntimeUtilsCommon.setAndiTest(_isTest);
        RuntimeUtils.setUnixMacVersion(_isUnixMac);
        RuntimeUtilsCommon.setActivateProgFeatures(_activateFeatures);
        RuntimeUtilsCommon.setLwkVersion(_isLwk);

        AndiMain.this.initProgramSettings();

        // Setze Tooltip
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // Tooltips appear without delay and vanish after 5000 ms, that is five seconds.
        ToolTipManager.sharedInstance().setDismissDelay(5000);

        final SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
        // The same list is passed to start and later initialized one by one, so the masters
        // registered with the manager are the ones that receive initialize.
        final ArrayList<AbstractApplicationMaster<?, ?>> allowedApplications = AndiMain.getAllowedApplications();

        final MenuStructure menuStructur = ProgramMenuStructur.getInstance().getProgramMenustructure();

        slaGuiApplicationManager.start(allowedApplications, null, menuStructur);

        Image programIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PROGRAMMICON.getImagePath()).getImage();

        // LWK builds swap the default program icon for their own; the default icon is loaded
        // either way.
        if (RuntimeUtilsCommon.isLwkVersion()) {
            programIcon = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PROGRAMMICON_LWK.getImagePath()).getImage();
        }

        slaGuiApplicationManager.getAppMainFrame().setIconImage(programIcon);
        slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().setOneTouchExpandable(true);
        // The user label's preferred and minimum size are both set to 100 by 25 pixels.
        slaGuiApplicationManager.getAppMainFrame().getUserL().setPreferredSize(new Dimension(100, 25));
        slaGuiApplicationManager.getAppMainFrame().getUserL().setMinimumSize(new Dimension(100, 25));
        slaGuiApplicationManager.getAppMainFrame().getUserL().setHorizontalTextPosition(SwingConstants.LEFT);
        slaGuiApplicationManager.getAppMainFrame().getUserL().setFont(RuntimeUtils.zeichensatz);
        slaGuiApplicationManager.getAppMainFrame().getToolBar().setBackground(RuntimeUtils.backgroundColor);
        slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getParent().setBackground(RuntimeUtils.backgroundColor);
        slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().setBorder(null);

        // The cast assumes the split pane uses a Basic-derived UI; the divider is then made
        // borderless and 10 pixels wide.
        final BasicSplitPaneUI splitPaneUI = (BasicSplitPaneUI) slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getUI();
        final BasicSplitPaneDivider divider = splitPaneUI.getDivider();
        divider.setBorder(null);
        divider.setDividerSize(10);

        slaGuiApplicationManager.getAppMainFrame().getUserL().getParent().setBackground(RuntimeUtils.backgroundColor);

        CommonUtils.clearStatusText();
        // Status der Online-Dienste setzen
        CommonUtilsCommon.setStatusForOnlineDienste();

        // Hilfe standarmäßig abgeschaltet
        slaGuiApplicationManager.getAppMainFrame().getApplicationHelpSplit().getLeftComponent().setVisible(false);
        // Divider size 0 and no one-touch buttons mean the user cannot drag the hidden help area
        // open; showHelpWindowMain below applies the saved SET_HELPMAIN choice.
        slaGuiApplicationManager.getAppMainFrame().getApplicationHelpSplit().setDividerSize(0);
        slaGuiApplicationManager.getAppMainFrame().getApplicationHelpSplit().setOneTouchExpandable(false);
        slaGuiApplicationManager.getAppMainFrame().getApplicationHelpSplit().setBorder(null);
        slaGuiApplicationManager.getAppMainFrame().getApplicationHelpSplit().setMinimumSize(new Dimension(50, 0));

        // Hilfetext mit Dimensionierung und Positionierung setzen
        final boolean showWinHelp = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN).equalsIgnoreCase("1");
        // Settings values count as enabled only when they read "1" ignoring case; any other value,
        // for instance "0" or "true", keeps the help hidden.
        CommonUtils.showHelpWindowMain(showWinHelp);

        // ComponentListener hinzufügen
        slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getLeftComponent().addComponentListener(new ComponentAdapter() {
            // On every resize of the left master component the divider location is written to
            // SET_WINHELP_SCREEN and the settings file saved, but only while both SET_HELPMAIN and
            // SET_WINHELP_REMIND are "1"; both are re-read each time so changes made at runtime
            // take effect. Example: a divider at 320 stores the string "320".
            @Override
            public void componentResized(final ComponentEvent e) {
                final boolean showWinHelp = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN).equalsIgnoreCase("1");
                final boolean remindWinHelp = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINHELP_REMIND).equalsIgnoreCase("1");
                if (showWinHelp && remindWinHelp) {

                    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_WINHELP_SCREEN, String.valueOf(slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getDividerLocation()));
                    SettingsUtility.saveSettings();
                }
            }
        });

        // Divider mouse handling: hovering puts the split hint into the status bar, leaving clears
        // it, and releasing re-scrolls the help text.
        divider.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
                // Deferred with invokeLater so the scroll runs after the split pane has processed
                // the drag; a null or empty help ID skips scrolling.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        final String currentHelpIdString = ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString();
                        if (currentHelpIdString != null && !currentHelpIdString.isEmpty()) {
                            slaGuiApplicationManager.getAppMainFrame().getScaledTextPane().scrollToHierachicalReference(new HierarchicalReference(currentHelpIdString));
                        }
                    }
                });
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                CommonUtils.clearStatusText();
            }

            @Override
            public void mouseEntered(final MouseEvent e) {
                CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), ImageUtils.AndiImages.IMG_INFO);
            }
        });

        // Listens for both divider-location properties and queues the work on the event thread
        // after the layout change.
        slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().addPropertyChangeListener(propertyEvent -> SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (propertyEvent.getPropertyName().equals("dividerLocation") || propertyEvent.getPropertyName().equals("lastDividerLocation")) {
                    final int location = (Integer) propertyEvent.getNewValue();
                    // The help text is re-scrolled to the current help ID only when the divider
                    // reaches or passes the maximum location; the cast relies on these properties
                    // carrying Integer values. Example: with a maximum of 800, a new value of 800
                    // scrolls, 799 does not.
                    if (location >= slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getMaximumDividerLocation()) {
                        final String currentHelpIdString = ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString();
                        if (currentHelpIdString != null && !currentHelpIdString.isEmpty()) {
                            slaGuiApplicationManager.getAppMainFrame().getScaledTextPane().scrollToHierachicalReference(new HierarchicalReference(currentHelpIdString));
                        }
                    }
                }
            }
        }));

        // Uses the showWinHelp read before the listeners were added, so window elements are
        // resized only if help was enabled at startup.
        if (showWinHelp) {
            CommonUtilsCommon.resizeWindowElements(slaGuiApplicationManager);
        }

        // Masters are initialized after the frame is built and styled, in list order: the
        // Mandanten, SammelAntrag and Flaechen masters.
        for (final AbstractApplicationMaster<?, ?> master : allowedApplications) {
            master.initialize();
        }

        // Programmbeenden abfangen
        slaGuiApplicationManager.getAppMainFrame().removeWindowListener(slaGuiApplicationManager);
        // The manager is removed as window listener and this object added, so closing the frame
        // runs windowClosing here instead of the manager's own handling.
        slaGuiApplicationManager.getAppMainFrame().addWindowListener(AndiMain.this.getAndiMain());

        try {
            // Zero margins let the help document fill the pane; if the help file cannot be read,
            // the master split's left side is replaced by the application start GUI and the stack
            // trace printed.
            SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane().setMargin(new Insets(0, 0, 0, 0));
            SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane().setContent(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()));
        }
        catch (final IOException ioException) {
            SLAGuiApplicationManager.getInstance().getAppMainFrame().getMasterSplitPane().setLeftComponent(SLAGuiApplicationManager.getInstance().getAppMainFrame().createApplicationStartGui());
            ioException.printStackTrace();
        }

        // The splash stays up through all settings, parameter and help loading and closes just
        // before the first tree selection and showing the frame.
        splash.dispose();

        // The application ID is used as the tree row index in selectApplication, so the
        // BETRIEBSAUSWAHL row is selected before the frame becomes visible.
        AndiMain.selectApplication(Anwendungen.BETRIEBSAUSWAHL.getAnwendungsId());

        slaGuiApplicationManager.getAppMainFrame().getSearchcombobox().setVisible(false);

        slaGuiApplicationManager.getAppMainFrame().setVisible(true);

        // Saved window geometry is applied only after setVisible, and only when
        // SET_WINDOW_SETTINGS is "1".
        final boolean windowSettings = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINDOW_SETTINGS).equalsIgnoreCase("1");
        if (windowSettings) {
            SettingsUtility.applyWindowSettings(slaGuiApplicationManager);
        }

        // Datenablage auslesen und dann Panel enablen
        final MandantenApplicationMaster mandantenApplicationMaster = MandantenApplicationMaster.getInstance();
        // The load, open, backup, import, download, settings and VAG-info controls are enabled
        // only after readDatenablage has returned.
        final MandantenAuswahlEditorPanel mandantenAuswahlEditorPanel = mandantenApplicationMaster.getGui();
        mandantenApplicationMaster.readDatenablage();
        mandantenAuswahlEditorPanel.getFieldMandantLaden().setEnabled(true);
        mandantenAuswahlEditorPanel.getFieldMandantOpenDir().setEnabled(true);
        mandantenAuswahlEditorPanel.getButtonBackup().setEnabled(true);
        mandantenAuswahlEditorPanel.getButtonImport().setEnabled(true);
        mandantenAuswahlEditorPanel.getButtonDownload().setEnabled(true);
        mandantenAuswahlEditorPanel.getButtonSettings().setEnabled(true);
        mandantenAuswahlEditorPanel.getVagInfo().setEnabled(true);

        // The VAG load option is enabled only when the VAG version is active; otherwise its state
        // is left unchanged.
        if (RuntimeUtilsCommon.isVagVersionActiv()) {
            mandantenAuswahlEditorPanel.getLoadAsVagVersion().setEnabled(true);
        }

        // Queued on the event thread, so the initial help ID is set after the events already
        // waiting, such as those from showing the frame.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANDI.getText());
            }
        });

        // When SET_CHECK_VERSION is "1" an update check runs via updateVersion(false) before
        // handleGebietskulissen, the last startup step.
        final String proxyFlag = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_CHECK_VERSION);
        if (proxyFlag.equalsIgnoreCase("1")) {
            UpdateUtils.updateVersion(false);
        }

        RuntimeUtilsCommon.handleGebietskulissen();
    }

    /**
     * Returns this instance typed as WindowListener for the registration in startAndi.
     */
    WindowListener getAndiMain() {
        return AndiMain.this;
    }

    /**
     * Order matters: the environment flag must be set before configEnvironmentVariable reads it,
     * the data-path system property must exist before configSettingsDir uses it for Citrix, and
     * configSettings must load the settings before SET_PRINTSERVER is read. A failed template copy
     * propagates as RuntimeException.
     */
    void initProgramSettings() throws RuntimeException {
        System.setProperty("h2.implicitRelativePath", "true");

        // setze boolean ob Umgebungsvariablen vorhanden
        // AndiData + AndiSettings
        this.setHasEnv(CommonUtilsCommon.getHasEnvAndiDataPath());

        // Datenverzeichnis prüfen und Systemproperty setzen
        AndiMain.this.configEnvironmentVariable();

        // Settings-Verzeichnis
        AndiMain.configSettingsDir();

        // The URL manager and ClientApplicationContext are set up after the directory properties
        // exist; the result of ClientApplicationContext.instance() is discarded.
        OnlineUtils.configUrlManager();

        ClientApplicationContext.instance();

        // EPSG Dir for HSQL
        AndiMain.configEpsgFilesDir();

        // Settings
        AndiMain.configSettings();

        // The print server starts only if SET_PRINTSERVER is "1", which relies on configSettings
        // above having loaded the file.
        if (SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PRINTSERVER).equalsIgnoreCase("1")) {
            PrinterFunctions.startCrPrinter();
        }

        CommonUtilsCommon.checkProjectFile();

        // Parameter einlesen
        PersistenceManager.loadXmlParameterFile(new File(RuntimeUtils.PARAMETERDATEI_NAME));
        // The three parameter files are read from fixed relative names as the last step, after
        // checkProjectFile.
        PersistenceManager.loadXmlParameterFaFile(new File(RuntimeUtils.PARAMETERDATEI_FA_NAME));
        PersistenceManager.loadXmlParameterBankFile(new File(RuntimeUtils.PARAMETERDATEI_BANK_NAME));
    }

    private void configEnvironmentVariable() {
        // Verzeichnis kontrollieren + Umgebungsvariable setzen bzw. Systemvariable
        if (!this.getHasEnv()) {
            // Without the environment variable a fallback path is built from the first two
            // characters of user.home, DATEN_PATH and JAHR, and set as system property only if
            // that directory exists. Example: user.home C:\Users\x gives the prefix C:.
            _logger.info("[Programmstart] Umgebungsvariable für " + RuntimeUtilsCommon.ANDI_DATA_PATH_NAME + " ist nicht gesetzt!");
            String andiDataPath = System.getProperty("user.home").substring(0, 2) + File.separator + RuntimeUtilsCommon.DATEN_PATH + File.separator + RuntimeUtilsCommon.JAHR.toString();

            if (_isCitrixVersion) {
                // Prüfe ob Benutzerspezifischer Pfad vorhanden
                File pathToCheck = new File(System.getProperty("user.home").substring(0, 2) + File.separator + RuntimeUtilsCommon.DATEN_PATH + File.separator + System.getProperty("user.name"));
                // Citrix users get a per-user directory named after user.name under DATEN_PATH;
                // the vorlage template is copied only when that directory is created here, so an
                // existing user directory is never overwritten by it.
                if (!pathToCheck.exists()) {
                    pathToCheck.mkdir();
                    // This second exists() check skips the copy when mkdir could not create the
                    // directory.
                    if (pathToCheck.exists()) {
                        // Prüfe ob Vorlagenverzeichnis vorhanden
                        final File pathVorlage = new File(System.getProperty("user.home").substring(0, 2) + File.separator + RuntimeUtilsCommon.DATEN_PATH + File.separator + "vorlage");
                        if (pathVorlage.exists()) {
                            try {
                                FileUtils.copyDirectory(pathVorlage, pathToCheck);
                            }
                            catch (final IOException e) {
                                throw new RuntimeException(e.getMessage(), e);
                            }
                        }
                        else {
                            // Vorlagenverzeichnis NICHT vorhanden
                            _logger.warn("[Programmstart] CITRIX: Vorlagenverzeichnis NICHT vorhanden!");
                        }
                    }
                }
                // The Citrix data path inserts user.name between DATEN_PATH and JAHR, giving
                // prefix, DATEN_PATH, user name, JAHR.
                andiDataPath = System.getProperty("user.home").substring(0, 2) + File.separator + RuntimeUtilsCommon.DATEN_PATH + File.separator + System.getProperty("user.name") + File.separator + RuntimeUtilsCommon.JAHR.toString();
            }

            final File fileForCheck = new File(andiDataPath);
            // A missing directory only logs a warning and the system property stays unset.
            if (fileForCheck.exists() && fileForCheck.isDirectory()) {
                System.setProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME, andiDataPath);
            }
            else {
                _logger.warn("[Programmstart] Systemproperty für " + RuntimeUtilsCommon.ANDI_DATA_PATH_NAME + " konnte nicht gesetzt werden!");
            }
        }
    }

    /**
     * Settings go to user.home/ANDI/settings/JAHR, or for Citrix to a settings folder inside the
     * data path set by configEnvironmentVariable. mkdir creates only the last directory level, and
     * the absolute path is published as andi-settings.directory.
     */
    private static void configSettingsDir() {
        File settingsDir = new File(System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "settings" + File.separator + RuntimeUtilsCommon.JAHR);
        if (_isCitrixVersion) {
            settingsDir = new File(System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + File.separator + "settings");
        }
        if (!settingsDir.exists()) {
            settingsDir.mkdir();
        }
        System.setProperty("andi-settings.directory", settingsDir.getAbsolutePath());
        _logger.info("[Programmstart] Systemproperty für Settings-Verzeichnis: " + System.getProperty("andi-settings.directory"));
    }

    /**
     * Publishes EPSG-HSQL.directory only if the EPSG folder exists; otherwise a warning is logged
     * and the property stays unset.
     */
    private static void configEpsgFilesDir() {
        final File libEpsgDir = new File(RuntimeUtils.EPSG_FOLDER_PATH);
        if (libEpsgDir.exists()) {
            System.setProperty("EPSG-HSQL.directory", libEpsgDir.getAbsolutePath());
            _logger.info("[Programmstart] Systemproperty für Epsg-Verzeichnis: " + System.getProperty("EPSG-HSQL.directory"));
        }
        else {
            _logger.warn("[Programmstart] Das Epsg-Verzeichnis existiert nicht: " + libEpsgDir.getAbsolutePath());
        }
    }

    /**
     * checkSettingsFile runs before loading; proxy settings are applied to the JVM only when the
     * load reports success, and a failed load is logged with the file path.
     */
    private static void configSettings() {
        SettingsUtility.checkSettingsFile();
        if (SettingsUtility.loadSettingsFile()) {
            SettingsUtility.setProxySettingsForSystem();
        }
        else {
            _logger.error("[Programmstart] Settingsdatei konnte nicht geladen werden! (" + SettingsUtility.getSettingsFilePath() + ")");
        }
    }

    /**
     * Method to start andi
     */
    public static void main(final String[] args) {
        // Properties must be loaded before construction because the constructor starts the
        // application at once using the static flags.
        AndiMain.loadAndiPropertiesFile();

        new AndiMain();
    }

    /**
     * Each flag follows the same rule: a missing key or any value other than "true" in any case
     * yields false. Example: isCitrix=TRUE sets the Citrix flag, while isCitrix=yes or no key
     * leaves it false.
     */
    private static void loadAndiPropertiesFile() {
        AndiMain._andiProperties = new Properties();

        // try-with-resources closes the stream; a missing or unreadable file lands in the
        // IOException branch.
        try (final FileInputStream propertiesStream = new FileInputStream(new File(RuntimeUtils.ANDI_PROPERTIES_DATEI))) {
            AndiMain._andiProperties.load(propertiesStream);

            // Title and version are fetched only for the startup banner in the log.
            final String valueTitle = CommonUtilsCommon.getApplicationName();
            final String valueVersion = CommonUtilsCommon.getApplicationVersion();

            _logger.info("[Programmstart] ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            _logger.info("[Programmstart] " + valueTitle + " (" + valueVersion + ") wird gestartet!");

            if (AndiMain._andiProperties.getProperty("isTest") != null) {
                if ("true".equalsIgnoreCase(AndiMain._andiProperties.getProperty("isTest"))) {
                    _logger.info("[Programmstart] Argument für Testversion ist gesetzt!");
                    AndiMain._isTest = true;
                }
                else {
                    AndiMain._isTest = false;
                }
            }
            else {
                AndiMain._isTest = false;
            }

            if (AndiMain._andiProperties.getProperty("isCitrix") != null) {
                if ("true".equalsIgnoreCase(AndiMain._andiProperties.getProperty("isCitrix"))) {
                    _logger.info("[Programmstart] Argument für Citrix ist gesetzt!");
                    AndiMain._isCitrixVersion = true;
                }
                else {
                    AndiMain._isCitrixVersion = false;
                }
            }
            else {
                AndiMain._isCitrixVersion = false;
            }

            if (AndiMain._andiProperties.getProperty("isUnixMac") != null) {
                if ("true".equalsIgnoreCase(AndiMain._andiProperties.getProperty("isUnixMac"))) {
                    _logger.info("[Programmstart] Argument für UnixMac ist gesetzt!");
                    AndiMain._isUnixMac = true;
                }
                else {
                    AndiMain._isUnixMac = false;
                }
            }
            else {
                AndiMain._isUnixMac = false;
            }

            if (AndiMain._andiProperties.getProperty("isLwk") != null) {
                if ("true".equalsIgnoreCase(AndiMain._andiProperties.getProperty("isLwk"))) {
                    _logger.info("[Programmstart] Argument für Lwk ist gesetzt!");
                    AndiMain._isLwk = true;
                }
                else {
                    AndiMain._isLwk = false;
                }
            }
            else {
                AndiMain._isLwk = false;
            }

            if (AndiMain._andiProperties.getProperty("activateFeatures") != null) {
                if ("true".equalsIgnoreCase(AndiMain._andiProperties.getProperty("activateFeatures"))) {
                    _logger.info("[Programmstart] Argument für Zusatzfunktionen ist gesetzt!");
                    AndiMain._activateFeatures = true;
                }
                else {
                    AndiMain._activateFeatures = false;
                }
            }
            else {
                AndiMain._activateFeatures = false;
            }
        }
        catch (final IOException e) {
            // Any read failure resets all five flags to false so startup proceeds with default
            // behaviour.
            AndiMain._isTest = false;
            AndiMain._isCitrixVersion = false;
            AndiMain._isUnixMac = false;
            AndiMain._isLwk = false;
            AndiMain._activateFeatures = false;
            _logger.warn("Die Propertiesdatei '" + RuntimeUtils.ANDI_PROPERTIES_DATEI + "' konnte nicht gelesen werden. Es werden die Standardwerte verwendet!", e);
        }
    }

    /**
     * Runs validation and saving on a SwingWorker through executeActionLTO with action type
     * Speichern; the window is disposed in done only if the worker returns true, so a false result
     * keeps the program open.
     */
    @Override
    public void windowClosing(final WindowEvent windowEvent) {
        AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
            @Override
            public Boolean doInBackground() {
                try {
                    _logger.info("[Programm] " + CommonUtilsCommon.getApplicationName() + " beenden");

                    // Prüfe ob Validierungen exitieren
                    AndiMain.this.setHasValidationErrors(RuntimeUtils.validateAll(new HashSet<>()));
                    // validateAll gets an empty set; if it reports errors the user is asked to
                    // quit without saving: YES, return value 0, closes, while No or Cancel keep
                    // the program open. A null result counts as no errors.
                    if (AndiMain.this.getHasValidationErrors() != null && AndiMain.this.getHasValidationErrors()) {
                        if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Ein Speichern Ihrer Änderungen ist infolge von Speicherfehlern nicht möglich, möchten Sie ohne Speichern beenden?") == 0) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    // Project File
                    final de.solvolia.sla.common.andi.PersistenceManager pmanager = de.solvolia.sla.common.andi.PersistenceManager.instance();
                    // With loaded Antragsdaten the project file is written before the full save;
                    // saveComplete receives this worker and its result decides whether to close.
                    final AntragsdatenAndiGui data = pmanager.getCurrentAntragsdaten();
                    if (data != null) {
                        RuntimeUtils.saveProjectFile();
                    }

                    // Speichern aller Daten; without loaded Antragsdaten there is nothing to save
                    // and the program closes.
                    return data == null || RuntimeUtils.saveComplete(true, false, this);
                }
                catch (final Throwable th) {
                    // Before rethrowing, a state change to DONE is fired; the wrapped exception
                    // then surfaces from get() in done as an ExecutionException.
                    super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    throw new RuntimeException("Fehler beim Speichern", th);
                }
            }

            // Runs on the event thread after doInBackground; get() returns its result or throws
            // what it threw.
            @Override
            protected void done() {
                try {
                    // Boolean.TRUE.equals treats a null result like false, so the window stays
                    // open.
                    if (Boolean.TRUE.equals(get())) {
                        final boolean windowSettings = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINDOW_SETTINGS).equalsIgnoreCase("1");
                        if (windowSettings) {
                            final SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
                            SettingsUtility.saveWindowSettings(slaGuiApplicationManager);
                        }

                        KommunikationsSchnittstelle.getInstance().dispose();
                        // Release file lock
                        PersistenceManager.instance().releaseLock();
                        // Shutdown order: window geometry is saved first, then the communication
                        // interface is disposed, the file lock released before the persistence
                        // manager is disposed, and finally the window disposed.
                        PersistenceManager.instance().dispose();

                        windowEvent.getWindow().dispose();
                    }
                }
                catch (final Throwable th) {
                    _logger.error("Fehler beim Beenden von ANDI");
                    // Errors during shutdown are logged and handed to the default handler
                    // installed in the constructor, which shows the error and then resets or
                    // exits.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        }, DataActionType.Speichern, "Betriebsdaten speichern / Programm beenden", true,
                SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }

    /**
     * The number is used as a row index in the application tree; startAndi passes the
     * BETRIEBSAUSWAHL application ID.
     */
    public static void selectApplication(final int number) {
        SLAGuiApplicationManager.getInstance().getAppMainFrame().getApplicationTree().setSelectionRow(number);
    }

    /**
     * Builds new masters on every call. The Mandanten master receives the SammelAntrag and
     * Flaechen masters as its data listeners, and the list order Mandanten, SammelAntrag, Flaechen
     * is the order used for initialize.
     */
    static ArrayList<AbstractApplicationMaster<?, ?>> getAllowedApplications() {
        final ArrayList<AbstractApplicationMaster<?, ?>> allowedApplications = new ArrayList<AbstractApplicationMaster<?, ?>>();
        final SammelAntragApplicationMaster sammelAntrag = new SammelAntragApplicationMaster();
        final FlaechenApplicationMaster flaeche = new FlaechenApplicationMaster();
        // Java cannot create a generic array, so a raw DataListener array is created and cast
        // unchecked.
        final DataListener<AntragsdatenAndiGui>[] dataListeners = (DataListener<AntragsdatenAndiGui>[]) new de.solvolia.sla.client.gui.swing.DataListener[] { sammelAntrag, flaeche };
        final MandantenApplicationMaster mandanten = new MandantenApplicationMaster(dataListeners);

        allowedApplications.add(mandanten);
        allowedApplications.add(sammelAntrag);
        allowedApplications.add(flaeche);

        return allowedApplications;
    }

    Boolean getHasValidationErrors() {
        return this._hasValidationErrors;
    }

    /**
     * Holds the validateAll result for the check that follows it in windowClosing.
     */
    void setHasValidationErrors(final Boolean hasValidationErrors) {
        this._hasValidationErrors = hasValidationErrors;
    }

    Boolean getHasEnv() {
        return this._hasEnv;
    }

    /**
     * Private, so only initProgramSettings sets it, from getHasEnvAndiDataPath.
     */
    private void setHasEnv(final Boolean hasEnv) {
        this._hasEnv = hasEnv;
    }
}
