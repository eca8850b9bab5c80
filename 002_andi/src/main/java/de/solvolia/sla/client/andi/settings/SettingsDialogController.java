/*
 * Drives the program settings dialog. The constructor styles the dialog buttons and enables the
 * problem-solving buttons according to whether the active application is a
 * MandantenApplicationMaster. It then copies every value read through SettingsUtility into the
 * dialog's checkboxes and text fields, shows the program, data, settings and logging paths, and
 * registers the listeners. The OK button and the connection test write each checkbox back as "1"
 * or "0", and each proxy text trimmed, and then save. The connection test also reloads the dialog
 * and runs a background online check that fills the proxy status label. Several listeners act at
 * once rather than on OK: the help window, the status bar, the shape import mode and the restart.
 */
package de.solvolia.sla.client.andi.settings;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.check.GrafikSchluesselAbgleich;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.DirUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.PrinterUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.externalDatasource.ImportExternalShapeFileModus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Controller der Anwendung zum Festlegen von Programmeinstellungen.
 */
public class SettingsDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, SettingsDialogEditor> {

  /**
   * Read once when the controller is built, so a later reassignment of the static RuntimeUtils
   * value does not reach an open dialog.
   */
  private final Color backColor = RuntimeUtils.backgroundColor;
  private final Font zeichensatz = RuntimeUtils.zeichensatz;

  /**
   * Konstruktor
   */
  public SettingsDialogController() {
    // initializeGui reads getDialogGui() and getGui(), so it can only run after this super call
    // has set up the dialog and the SettingsDialogEditor.
    super("Programmeinstellungen", new SettingsDialogEditor(), AntragsdatenAndiGui.class, null, new JButton[0]);
    // Gui initialisieren
    initializeGui();
  }

  /**
   * Initialisierung der Gui-Komponenten.
   */
  public void initializeGui() {
    // The button's parent panel gets the same background as the buttons, so the button strip
    // matches the buttons drawn on it.
    getDialogGui().getOkBtn().getParent().setBackground(backColor);
    getDialogGui().getOkBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SAVE.getImagePath()));
    getDialogGui().getOkBtn().setText("Ok");
    getDialogGui().getOkBtn().setBackground(backColor);
    getDialogGui().getOkBtn().setFont(zeichensatz);
    getDialogGui().getOkBtn().setToolTipText("Speichern und Schließen");

    getDialogGui().getCancelBtn().setText("Fenster schließen");
    getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
    getDialogGui().getCancelBtn().setToolTipText("Fenster schließen ohne zu speichern");
    getDialogGui().getCancelBtn().setBackground(backColor);
    getDialogGui().getCancelBtn().setFont(zeichensatz);

    // Setting the minimum size to the preferred size keeps the dialog from being shrunk below 550
    // x 590 pixels.
    getDialogGui().setPreferredSize(new Dimension(550, 590));
    getDialogGui().setMinimumSize(new Dimension(550, 590));

    // Logik zum Freischalten einzelner Funktionen (Problemlösung)
    AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();
    // Only a MandantenApplicationMaster as the active application enables the project-file reset
    // and the sort option. In that case the graphic check, the directory info and both backup
    // buttons are disabled; for any other application it is the reverse.
    boolean enableFunctions = lastController instanceof MandantenApplicationMaster;
    getGui().getResetProjectFile().setEnabled(enableFunctions);

    getGui().getCheckGraphic().setEnabled(!enableFunctions);
    getGui().getShowDirinfoFile().setEnabled(!enableFunctions);
    getGui().getBackupDirOpen().setEnabled(!enableFunctions);
    getGui().getBackupDirDelete().setEnabled(!enableFunctions);
    getGui().getRemindActivateSort().setEnabled(enableFunctions);

    // Anzeige der Einstellungen aus der Settingsdatei
    openSettingsFile();

    // Runs after openSettingsFile, so the settings widgets are filled before the path labels. The
    // program directory label shows the process working directory, because an empty relative path
    // resolves to it.
    String xmlSourceDirPath = PersistenceManager.getXmlSourceDir();
    getGui().getInfoDirProg().setText(new File("").getAbsolutePath());
    getGui().getInfoDirData().setText(xmlSourceDirPath);

    // The label and icon report whether the environment variable for the data path is set, so a
    // user can see why the data directory was chosen.
    if (!CommonUtilsCommon.getHasEnvAndiDataPath()) {
      getGui().getInfoEnvironmentVariIsSet().setText("(Die Umgebungsvariable ist nicht gesetzt.)");
      getGui().getInfoEnvironmentVariIsSet().setIcon(
          GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
    } else {
      getGui().getInfoEnvironmentVariIsSet().setText("(Die Umgebungsvariable ist gesetzt.)");
      getGui().getInfoEnvironmentVariIsSet().setIcon(
          GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
    }

    getGui().getInfoDirSettings().setText(System.getProperty("andi-settings.directory"));
    getGui().getInfoDirLogging().setText(RuntimeUtilsCommon.PATH_LOGGING_DIR);

    // The VAG info checkbox is only ever enabled here, never disabled, and only when the VAG
    // version is active. The same condition guards its reading in openSettingsFile and its writing
    // in saveChangesInSettings.
    if (RuntimeUtilsCommon.isVagVersionActiv()) {
      getGui().getRemindVagInfoFenster().setEnabled(true);
    }

    // initializeGui is public, and each call registers every listener again. A second call would
    // make each button fire its action twice.
    createListeners();
  }

  /**
   * Erstellt die benötigten Listener für diesen Controller.
   */
  private void createListeners() {
    // Saves without an online check. Closing the dialog is left to the inherited dialog handling.
    getDialogGui().getOkBtn().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveChangesInSettings(false);
      }
    });

    // Pfadangaben anzeigen
    getGui().getInfoDirProgOpen().addActionListener(new ActionListener() {
      // The four open buttons take the path from their label's current text, so they always open
      // what the dialog shows.
      public void actionPerformed(ActionEvent e) {
        CommonUtilsCommon.showFileInDefaultEditor(new File(getGui().getInfoDirProg().getText()));
      }
    });

    getGui().getInfoDirDataOpen().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CommonUtilsCommon.showFileInDefaultEditor(new File(getGui().getInfoDirData().getText()));
      }
    });

    getGui().getInfoDirLoggingOpen().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CommonUtilsCommon.showFileInDefaultEditor(new File(getGui().getInfoDirLogging().getText()));
      }
    });

    getGui().getInfoDirSettingsOpen().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CommonUtilsCommon.showFileInDefaultEditor(new File(getGui().getInfoDirSettings().getText()));
      }
    });

    getGui().getRemindPrintserver().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The check only runs when the box has just been ticked. If something already answers on
        // local port 15223, a warning is logged, but the box stays ticked.
        if (getGui().getRemindPrintserver().isSelected() && PrinterUtils.ping("http://localhost:15223", 100)) {
          getLogger().warn("[DruckServer] Der Port 15223 wird bereits verwendet!");
        }
      }
    });

    // Ticking or unticking the proxy box enables or disables the proxy fields at once; unticking
    // also clears them.
    getGui().getProxyAvailable().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setStateForProxySettings();
      }
    });

    // The steps run in this order: save the current entries, clear the proxy fields and JVM proxy
    // properties, reload the fields from the saved settings, then test. The test therefore uses
    // exactly what was stored, and no stale status label or proxy property is left over.
    getGui().getConnectionTest().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveChangesInSettings(false);
        clearProxySettings();
        openSettingsFile();
        checkIsOnline();
      }
    });

    getGui().getHelpMain().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The main help window is shown or hidden at once, without waiting for OK. Remind-help
        // only makes sense with the help window on, so it is disabled and unticked whenever help
        // is off.
        boolean isSelected = getGui().getHelpMain().isSelected();
        CommonUtils.showHelpWindowMain(isSelected);
        getGui().getRemindHelp().setEnabled(isSelected);
        if (!isSelected) {
          getGui().getRemindHelp().setSelected(false);
        }
      }
    });

    getGui().getShowAnlagenStatus().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean isSelected = getGui().getShowAnlagenStatus().isSelected();
        // The status bar visibility changes at once; the setting itself is only written on OK.
        CommonUtils.setStatusForAnlagenVisible(isSelected);
      }
    });

    getGui().getShowLogfile().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showLogfile();
      }
    });

    getGui().getRemindActivateSort().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // showOptionDialog returns the index of the chosen option, so 0 is "Neustart". Choosing
        // "Abbrechen" or closing the dialog (-1) leaves the box in its new state; it is saved only
        // if the user later presses OK.
        Object[] possibleValues = { "Neustart", "Abbrechen" };
        int selectedValue = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAllgemein.CHANGE_SORTOPTION_RESTART.getText(), "Sortieren in Anlagen", JOptionPane.YES_NO_CANCEL_OPTION,
            JOptionPane.INFORMATION_MESSAGE, null, possibleValues, possibleValues[0]);
        if (selectedValue == 0) {
          // Clicking OK programmatically runs the OK listener, which saves the toggled sort option
          // before resetANDI(true) runs.
          getDialogGui().getOkBtn().doClick();
          CommonUtils.resetANDI(true);
        }
      }
    });

    // Problemlösungen
    getGui().getResetProjectFile().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Always passes 0 as the project selection.
        resetProjectFile(0);
      }
    });

    getGui().getCheckGraphic().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionCheckGraphic();
      }
    });

    getGui().getShowSysinfoFile().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showSysInfos();
      }
    });

    getGui().getShowDirinfoFile().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showDirinfoFile();
      }
    });

    getGui().getBackupDirOpen().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The backup folder is built as data directory, registration number, then "backup". For
        // example, "/data" with registration number "12345" gives "/data/12345/backup".
        String path = PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr()
            + File.separator + "backup";
        CommonUtilsCommon.showFileInDefaultEditor(new File(path));
      }
    });

    getGui().getBackupDirDelete().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // showConfirmDialog returns 0 for YES, so the backups are only deleted after an explicit
        // yes. The path is built the same way as for opening the folder.
        if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            "Möchten Sie wirklich alle vorhandenen Backupdateien löschen?", "Backupdateien löschen",
            JOptionPane.YES_NO_OPTION) == 0) {
          String path = PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr()
              + File.separator + "backup";
          deleteZipFilesInPath(new File(path));
        }
      }
    });

    getGui().getGeometryTransfer().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Only unticking needs a confirmation; ticking the box goes through unchanged. On yes it
        // stays unticked; on no or on closing the dialog it is ticked again, so the previous state
        // is restored.
        if (!getGui().getGeometryTransfer().isSelected()) {
          if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              "Bitte deaktivieren Sie diese Funktion nur in Ausnahmefälle\n(z.B. nach Rücksprache mit dem Support),\num kein ungewolltes Programmverhalten auszulösen.\nMöchten Sie fortfahren?",
              "Geometrie aus Vorjahr", JOptionPane.YES_NO_OPTION) == 0) {
            getGui().getGeometryTransfer().setSelected(false);
          } else {
            getGui().getGeometryTransfer().setSelected(true);
          }
        }
      }
    });

    getGui().getShapeImport().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The import mode on the shared KommunikationsSchnittstelle changes immediately: DIRECT
        // when ticked, IN_MEMORY when not. The setting file only follows on OK, so a cancelled
        // dialog leaves the mode changed while the stored value keeps the old one.
        if (getGui().getShapeImport().isSelected()) {
          KommunikationsSchnittstelle.getInstance().setModusImportExternalShapeFile(ImportExternalShapeFileModus.DIRECT);
        } else {
          KommunikationsSchnittstelle.getInstance().setModusImportExternalShapeFile(ImportExternalShapeFileModus.IN_MEMORY);
        }
      }
    });
  }

  /**
   * Does nothing when no current Antragsdaten are loaded; otherwise it runs the graphic key check
   * on them.
   */
  void actionCheckGraphic() {
    AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
    if (antragsdaten != null) {
      GrafikSchluesselAbgleich.grafikSchluesselPruefen(antragsdaten, true);
    }
  }

  /**
   * Löscht alle zip- und 7z-Dateien im angegebenen Verzeichnis.
   */
  void deleteZipFilesInPath(File source) {
    String filetype = ".zip";
    // listFiles returns null when the path is not a directory or cannot be read. A missing backup
    // folder therefore deletes nothing and raises no error.
    File[] files = source.listFiles();
    if (files != null) {
      for (File file : files) {
        // A file is removed when ".zip" or ".7z" appears anywhere in its name, not only as its
        // extension, so a name like "x.zip.bak" matches as well.
        // The results of delete are ignored, so a file that cannot be deleted stays without
        // notice.
        if (file.getName().indexOf(filetype) >= 0) {
          file.delete();
        }
        // A name that contains both ".zip" and ".7z" reaches this second delete after the file has
        // already gone. That call then just returns false.
        if (file.getName().indexOf(".7z") >= 0) {
          file.delete();
        }
        // Unterverzeichnisse werden ignoriert
      }
    }
  }

  /**
   * Lässt eine Datei im angegebenen Verzeichnis auswählen und zeigt sie an.
   */
  void showFolder(String path) {
    // The help context is switched before the chooser opens, so help invoked while it is shown
    // points to the data restore topic.
    ClientApplicationContext.instance().getHelpContext()
        .setCurrentID(ContextHelpIDs.ACTION_DATENWIEDERHERSTELLEN.getText());
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setDialogTitle("Datei auswählen");
    fileChooser.setApproveButtonText("öffnen");
    fileChooser.setApproveButtonToolTipText("Datei auswählen");
    // Files and directories can both be chosen. The choice opens in the default program, starting
    // from the given path.
    fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    fileChooser.setCurrentDirectory(new File(path));
    if (fileChooser.showOpenDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame()) == JFileChooser.APPROVE_OPTION) {
      File fileForCheck = new File(fileChooser.getSelectedFile().getAbsolutePath());
      CommonUtilsCommon.showFileInDefaultEditor(fileForCheck);
    }
  }

  /**
   * Zeigt die Loggingdatei an.
   */
  void showLogfile() {
    // Looks for andi.log directly in the logging directory. If it is missing, a warning dialog is
    // shown instead of opening anything.
    File logFile = new File(RuntimeUtilsCommon.PATH_LOGGING_DIR + File.separator + "andi.log");
    if (logFile.exists()) {
      CommonUtilsCommon.showFileInDefaultEditor(logFile);
    } else {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.LOGGINGDATEI_KONNTE_NICHT_GEFUNDEN_WERDEN.getText(),
          "Loggingdatei öffnen", JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Ermittelt die Einstellungen aus der Settingsdatei und trägt diese in das
   * Dialogfenster ein.
   */
  void openSettingsFile() {
    // Every value is read before any widget changes, so the widgets reflect a single pass over the
    // stored settings.
    String helpWinMainValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN);
    String helpWinGraphicsValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPGRAPHICS);
    String remindHelp = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINHELP_REMIND);
    String proxyAvailable = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PROXY_AVAILABLE);
    String proxyPort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PROXY_PORT);
    String proxyHost = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PROXY_HOST);
    String proxyUser = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PROXY_USER);
    String proxyPassword = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PROXY_PASSWORD);
    String lastChange = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_LASTCHANGE);
    String remindGrafik = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GRAFIK_REMIND);
    String remindPrintserver = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_PRINTSERVER);
    String remindBackup = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_CREATE_BACKUP);
    String remindActivateSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
    String remindWindow = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINDOW_SETTINGS);
    String showAnlagenStatus = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ANLAGEN_STATUSBAR);
    String checkVersion = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_CHECK_VERSION);

    String checkGeometryTransfer = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER);
    String checkShapeImport = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_SHAPE_IMPORT);
    String checkInfoVag = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_INFO_VAG);
    String checkInfoBetrieb = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_INFO_BETRIEB);

    String activateRedraw = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_REDRAW);

    // Einstellungen zur Hilfe
    getGui().getHelpMain().setSelected(helpWinMainValue.equalsIgnoreCase("1"));
    getGui().getHelpGraphics().setSelected(helpWinGraphicsValue.equalsIgnoreCase("1"));
    getGui().getRemindHelp().setSelected(remindHelp.equalsIgnoreCase("1"));

    getGui().getShowAnlagenStatus().setSelected(showAnlagenStatus.equalsIgnoreCase("1"));

    // sonstige Einstellungen
    getGui().getRemindWindowSettings().setSelected(remindWindow.equalsIgnoreCase("1"));
    getGui().getRemindGrafik().setSelected(remindGrafik.equalsIgnoreCase("1"));
    getGui().getRemindPrintserver().setSelected(remindPrintserver.equalsIgnoreCase("1"));
    getGui().getRemindBackup().setSelected(remindBackup.equalsIgnoreCase("1"));
    getGui().getRemindActivateSort().setSelected(remindActivateSort.equalsIgnoreCase("1"));

    // Einstellungen zum Proxy (Internetverbindung)
    getGui().getProxyAvailable().setSelected(proxyAvailable != null && proxyAvailable.equalsIgnoreCase("1"));
    // The proxy fields are filled even when no proxy is set. setStateForProxySettings at the end
    // then clears them again, so it must stay after these lines.
    getGui().getProxyHostValue().setText(proxyHost);
    getGui().getProxyPortValue().setText(proxyPort);
    getGui().getProxyUser().setText(proxyUser);
    getGui().getProxyPassword().setText(proxyPassword);
    getGui().getRemindCheckVersion().setSelected(checkVersion.equalsIgnoreCase("1"));
    getGui().getGeometryTransfer().setSelected(checkGeometryTransfer.equalsIgnoreCase("1") ? true : false);
    getGui().getShapeImport().setSelected(checkShapeImport.equalsIgnoreCase("1") ? true : false);
    getGui().getActivateRedraw().setSelected(activateRedraw.equalsIgnoreCase("1"));
    getGui().getRemindShowInfoBetrieb().setSelected(checkInfoBetrieb.equalsIgnoreCase("1"));

    // Einstellungen ANDI VAG
    if (RuntimeUtilsCommon.isVagVersionActiv()) {
      // Read only for the VAG version, matching the guarded write in saveChangesInSettings.
      getGui().getRemindVagInfoFenster().setSelected(checkInfoVag.equalsIgnoreCase("1"));
    }

    // Zeitpunkt der letzten Änderung in den Programmeinstellungen zur Information anzeigen
    if (!lastChange.trim().equalsIgnoreCase("")) {
      // A blank timestamp leaves the label's previous text untouched instead of showing an empty
      // "letzte Änderungen".
      getGui().getDateLastChange().setText("letzte Änderungen: " + lastChange);
    }
    // Brings the enabled state of the proxy fields in line with the reloaded checkbox. This clears
    // host, port, user and password when the box is off.
    setStateForProxySettings();
  }

  /**
   * Schreiben von Daten in die Settingsdatei.
   * @param withOnlineCheck
   *          Internetverbindung prüfen
   */
  void saveChangesInSettings(boolean withOnlineCheck) {
    // Einstellungen zur Hilfe
    String showWinMain = "0";
    // Each checkbox is stored as "1" when ticked and "0" otherwise, the same encoding
    // openSettingsFile reads back.
    if (getGui().getHelpMain().isSelected()) {
      showWinMain = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_HELPMAIN, showWinMain);

    String remindHelp = "0";
    if (getGui().getRemindHelp().isSelected()) {
      remindHelp = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_WINHELP_REMIND, remindHelp);

    String showWinGraphics = "0";
    if (getGui().getHelpGraphics().isSelected()) {
      showWinGraphics = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_HELPGRAPHICS, showWinGraphics);

    String showAnlagenStatus = "0";
    if (getGui().getShowAnlagenStatus().isSelected()) {
      showAnlagenStatus = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_ANLAGEN_STATUSBAR, showAnlagenStatus);

    // sonstige Einstellungen
    String remindWindowSettings = "0";
    if (getGui().getRemindWindowSettings().isSelected()) {
      remindWindowSettings = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_WINDOW_SETTINGS, remindWindowSettings);

    String remindGraphics = "0";
    if (getGui().getRemindGrafik().isSelected()) {
      remindGraphics = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GRAFIK_REMIND, remindGraphics);

    String remindPrintserver = "0";
    if (getGui().getRemindPrintserver().isSelected()) {
      remindPrintserver = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PRINTSERVER, remindPrintserver);

    String remindBackup = "0";
    if (getGui().getRemindBackup().isSelected()) {
      remindBackup = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_CREATE_BACKUP, remindBackup);

    String remindSort = "0";
    if (getGui().getRemindActivateSort().isSelected()) {
      remindSort = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT, remindSort);

    // Einstellungen zum Proxy (Internetverbindung)
    String hasProxy = "0";
    if (getGui().getProxyAvailable().isSelected()) {
      hasProxy = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PROXY_AVAILABLE, hasProxy);
    // The proxy texts are trimmed before storing. With the proxy off they are empty, because
    // setStateForProxySettings has cleared the fields.
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PROXY_PORT, getGui().getProxyPortValue().getText().trim());
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PROXY_HOST, getGui().getProxyHostValue().getText()
        .trim());
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PROXY_USER, getGui().getProxyUser().getText().trim());
    // The password's char array is turned into a String and trimmed, so leading or trailing spaces
    // in the password are not kept.
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_PROXY_PASSWORD, new String(getGui().getProxyPassword()
        .getPassword()).trim());

    // Datum der letzten Änderungen
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_LASTCHANGE, getDateTimeLastChange());

    // The last-change timestamp written just above is taken at save time, whether or not any value
    // actually changed.
    String checkVersion = "0";
    if (getGui().getRemindCheckVersion().isSelected()) {
      checkVersion = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_CHECK_VERSION, checkVersion);

    String remindGeometryTransfer = "0";
    if (getGui().getGeometryTransfer().isSelected()) {
      remindGeometryTransfer = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_GEOMETRY_TRANSFER, remindGeometryTransfer);

    String remindShapeImport = "0";
    if (getGui().getShapeImport().isSelected()) {
      remindShapeImport = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_SHAPE_IMPORT, remindShapeImport);

    String remindRedraw = "0";
    if (getGui().getActivateRedraw().isSelected()) {
      remindRedraw = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_REDRAW, remindRedraw);

    String remindBetriebInfo = "0";
    if (getGui().getRemindShowInfoBetrieb().isSelected()) {
      remindBetriebInfo = "1";
    }
    SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_INFO_BETRIEB, remindBetriebInfo);

    // The VAG flag is only written for the VAG version; otherwise the stored value is left as it
    // was.
    if (RuntimeUtilsCommon.isVagVersionActiv()) {
      String remindVagInfo = "0";
      if (getGui().getRemindVagInfoFenster().isSelected()) {
        remindVagInfo = "1";
      }
      SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_INFO_VAG, remindVagInfo);
    }


    // Runs after every value has been set, so all changes made in the dialog are saved in a single
    // step.
    SettingsUtility.saveSettings();

    // The online check only runs when the caller asks for it; the OK button and the connection
    // test both pass false.
    if (withOnlineCheck) {
      // Status der Online-Verbindung erneut prüfen
      checkIsOnline();
    }
  }

  /**
   * Aktiviert bzw. deaktiviert die Eingabefelder zum Proxy und löscht diese,
   * wenn kein Proxy ausgewählt ist.
   */
  void setStateForProxySettings() {
    // The proxy checkbox alone decides whether host, port, user and password can be edited.
    boolean isSelected = getGui().getProxyAvailable().isSelected();
    getGui().getProxyHostValue().setEnabled(isSelected);
    getGui().getProxyPortValue().setEnabled(isSelected);
    getGui().getProxyUser().setEnabled(isSelected);
    getGui().getProxyPassword().setEnabled(isSelected);
    if (!isSelected) {
      clearProxySettings();
    }
  }

  /**
   * Löscht alle Einstellungen zum Proxy.
   */
  void clearProxySettings() {
    // The status label is cleared with the fields, so an old online result is not shown next to
    // changed proxy data.
    getGui().getProxyHostValue().setText("");
    getGui().getProxyPortValue().setText("");
    getGui().getProxyStatus().setText("");
    getGui().getProxyStatus().setIcon(null);
    getGui().getProxyUser().setText("");
    getGui().getProxyPassword().setText("");

    // These are JVM-wide system properties and affect every network connection in the process.
    // They are set to empty strings, not removed; checkIsOnline calls
    // SettingsUtility.setProxySettingsForSystem before it tests.
    System.setProperty("proxySet", "");
    System.setProperty("proxyPort", "");
    System.setProperty("proxyHost", "");
    System.setProperty("proxyUser", "");
    System.setProperty("proxyPassword", "");
    System.setProperty("nonProxyHosts", "");
  }

  /**
   * Datum und Uhrzeit der letzten Änderung in den Programmeinstellungen
   * @return Formatierter Zeitstempel
   */
  String getDateTimeLastChange() {
    // Uses the local time in the form day.month.four-digit-year, followed by the time on the
    // 24-hour clock in parentheses. openSettingsFile shows this text unchanged after "letzte
    // Änderungen: ".
    return new SimpleDateFormat("dd.MM.yyyy (HH:mm:ss)").format(new Date());
  }

  /**
   * Prüft den bestehenden Onlinestatus.
   */
  void checkIsOnline() {
    // The stored proxy settings are applied to the system before the background task starts, so
    // the connection test uses them.
    SettingsUtility.setProxySettingsForSystem();
    AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>() {
      @Override
      protected ConnectionType doInBackground() throws Exception {
        // Runs off the event thread so the dialog stays responsive while the connection is probed.
        return OnlineUtils.identifyINetConnection(true);
      }

      @Override
      protected void done() {
        // done runs on the event thread and sets the status label. Cancellation and a null result
        // both show "konnte nicht ermittelt werden!" with the not-ok icon. Keine_Verbindung shows
        // its long description with the not-ok icon; any other connection type shows the ok icon.
        if (!isCancelled()) {
          try {
            if (get() != null) {
              ConnectionType onlineStatus = get();
              if (ConnectionType.Keine_Verbindung.equals(onlineStatus)) {
                getGui().getProxyStatus().setIcon(
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                // Wrapping the text in html tags lets the Swing label render it as HTML and break
                // long descriptions over several lines.
                getGui().getProxyStatus().setText("<html>" + onlineStatus.getBezeichnungLang() + "</html>");

              } else {
                getGui().getProxyStatus().setIcon(
                    GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                getGui().getProxyStatus().setText("<html>" + onlineStatus.getBezeichnungLang() + "</html>");
              }
            } else {
              getGui().getProxyStatus().setIcon(
                  GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
              getGui().getProxyStatus().setText("konnte nicht ermittelt werden!");
            }
          } catch (Throwable th) {
            getLogger().error("[Settings] Fehler beim Verbindungstest.");
            // get() wraps a failure from doInBackground in an exception. It is logged and then
            // handed to the default uncaught exception handler instead of being swallowed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
          }
        } else {
          getGui().getProxyStatus().setIcon(
              GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
          getGui().getProxyStatus().setText("konnte nicht ermittelt werden!");
        }
      }
    }, DataActionType.Suchen, "Internetverbindung prüfen", true, SLAGuiApplicationManager.getInstance()
        .getAppMainFrame());
  }

  /**
   * Setzt die Projektdatei zurück.
   * @param projectSelection
   *          Auswahl des Projekts
   */
  void resetProjectFile(int projectSelection) {
    // Passes the selection straight on to CommonUtils.resetProjectFile.
    CommonUtils.resetProjectFile(projectSelection);
  }

  /**
   * Erstellt eine Textdatei mit Systeminformationen und zeigt diese an.
   */
  void showSysInfos() {
    // The file systeminfo.txt is written into the logging directory and opened only when creating
    // it reports success; otherwise a warning dialog appears.
    File sysInfoFile = new File(RuntimeUtilsCommon.PATH_LOGGING_DIR + File.separator + "systeminfo.txt");
    if (CommonUtilsCommon.createSysInfoFile(sysInfoFile, CommonUtilsCommon.getSysteminfos(""))) {
      CommonUtilsCommon.showFileInDefaultEditor(sysInfoFile);
    } else {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.SYSINFOS_KONNTE_NICHT_GEFUNDEN_WERDEN.getText(), "Systeminformationen öffnen",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Writes the directory info for the logging directory and registration number, then opens the
   * file that DirUtils reports, without checking whether the write succeeded.
   */
  void showDirinfoFile() {
    DirUtils.createDirInfoFile(RuntimeUtilsCommon.PATH_LOGGING_DIR, RuntimeUtilsCommon.getRegNr());
    CommonUtilsCommon.showFileInDefaultEditor(DirUtils.getDirInfoFile());
  }

  /**
   * The dialog does not edit Antragsdaten. putDataToGui shows nothing and readDataFromGui returns
   * its argument unchanged, because all values go through SettingsUtility instead.
   */
  @Override
  public void putDataToGui(AntragsdatenAndiGui data) {

  }

  @Override
  public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
    return data;
  }
}
