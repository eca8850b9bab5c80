/*
 * Runs a standalone updater that checks a server for a pending update package, installs it into
 * the working directory and restarts the program. main sends stdout to an append-mode log, reads
 * flags from config/andi.properties, checks the settings directory and settings file, and then
 * calls updateVersion. updateVersion asks checkServerForUpdate whether versionsinfo.txt names an
 * update that is not yet installed; if the user agrees, startUpdate downloads and expands the zip
 * and copies its files, and doResart relaunches the program. Static fields carry state between
 * steps: filenameForDownload is set by checkServerForUpdate and read by startUpdate, and
 * fileTarget is set by startUpdate and deleted by updateVersion on failure. Most outcomes end the
 * JVM with System.exit(-1) after disposing the dialog frame.
 */
package de.solvolia.sla.update.andi.main;

import de.solvolia.sla.client.andi.download.update.UpdateDownloader;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.awt.event.WindowAdapter;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AndiUpdate extends WindowAdapter {
  /**
   * Holds the key/value pairs read from config/andi.properties; only loadAndiPropertiesFile reads
   * it.
   */
  private static Properties _andiProperties;
  private static boolean _isTest;
  /**
   * When true, main shows a warning and exits before any settings, network or update work is done.
   */
  private static boolean _isCitrixVersion;
  /**
   * Selects the cross-platform look and feel instead of the system one.
   */
  private static boolean _isUnixMac;
  private static Splash _splash;
  /**
   * Trimmed line from versionsinfo.txt naming the pending update; set only when
   * checkServerForUpdate returns true. startUpdate uses it both as the directory name under
   * PATH_UPDATE_DIR and as the base name of the zip.
   */
  private static String filenameForDownload;
  /**
   * Kept in a field so the finally block of checkServerForUpdate can close it on every return
   * path.
   */
  private static Scanner scanner;
  /**
   * Per-update directory PATH_UPDATE_DIR/<filenameForDownload>. Its existence marks an update as
   * installed, so failure paths delete it. It stays null until startUpdate runs, which is why the
   * Throwable handler in updateVersion checks for null.
   */
  private static File fileTarget;
  private static BufferedInputStream inCopyFile;
  private static BufferedOutputStream outCopyFile;
  private static FrameForDialog _frameForDialog;
  private static FileInputStream fileInputStream;
  private final static Long JAHR = 2018L;
  /**
   * With a home directory of /home/u on Unix this is /home/u/ANDI/update/2018; each installed
   * update leaves a subdirectory here.
   */
  private final static String PATH_UPDATE_DIR = System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "update" + File.separator + JAHR;

  public static void main(String[] args) throws Exception {
    // Log file in the logs folder under the ANDI directory of the user home, opened in append mode
    // so each run adds to earlier entries.
    java.io.File fileLog = new File(System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "logs" + File.separator + "andiupdate.log");

    try {
      // From here on addLogText writes to the file. If the file cannot be opened (for example, the
      // logs folder is missing), setOut is skipped and the catch logs to the original console.
      System.setOut(new PrintStream(new FileOutputStream(fileLog, true)));

      addLogText("++++ +++++++++++++++++++++ ++++");
      addLogText("++++     Starte Update     ++++");
      addLogText("++++ " + new SimpleDateFormat("dd.MM.yyyy (HH:mm:ss)").format(new Date()) + " ++++");
      addLogText("++++ +++++++++++++++++++++ ++++");
    } catch (Exception e) {
      addLogText("Fehler beim Erstellen des Logfiles!");
    }

    setFrameForDialog(
        new FrameForDialog("ANDI Update"));

    // Keeps the bare, undecorated frame above other windows while the update dialogs are shown.
    getFrameForDialog().setAlwaysOnTop(true);
    // Must run before the branch below because it sets _isCitrixVersion and _isUnixMac, and it
    // also sets the test flag read a few lines later.
    loadAndiPropertiesFile();


    /**
     * Auf Citrix wird kein Update durchgeführt
     */
    if (_isCitrixVersion) {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

      JOptionPane.showMessageDialog(null,
          "Das Update kann auf Citrix nicht durchgeführt werden!",
          "ANDI Update", JOptionPane.WARNING_MESSAGE);

      addLogText("Das Update kann auf Citrix nicht durchgeführt werden!");
      getFrameForDialog().dispose();
      System.exit(-1);
    } else {
      if (_isUnixMac) {
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      } else {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      /*
       * Testversion setzen sowie Settings-Verzeichnis und URLs konfigurieren
       */
      RuntimeUtilsCommon.setAndiTest(isTest());
      // Must precede configSettings: it exits when the settings directory is missing and otherwise
      // publishes its path in the andi-settings.directory system property.
      configSettingsDir();
      OnlineUtils.configUrlManager();
      // ANDI Settings prüfen und laden
      configSettings();

      // Version prüfen
      updateVersion(false);
    }
  }

  /**
   * Each of the three flags becomes true only when its property equals "true", ignoring case; a
   * missing key, any other value or an unreadable file gives false. The relative path is resolved
   * against the working directory.
   */
  private static void loadAndiPropertiesFile() {
    _andiProperties = new Properties();
    final File propFile = new File("config" + File.separator + "andi.properties");
    try {
      fileInputStream = new FileInputStream(propFile);
      _andiProperties.load(fileInputStream);
      addLogText("Die Propertiesdatei '" + propFile + "' konnte geladen werden!");
      if (_andiProperties.getProperty("isTest") != null) {
        if ("true".equalsIgnoreCase(_andiProperties.getProperty("isTest"))) {
          addLogText("Argument für Testversion ist gesetzt!");
          setTest(true);
        } else {
          setTest(false);
        }
      } else {
        setTest(false);
      }
      if (_andiProperties.getProperty("isCitrix") != null) {
        if ("true".equalsIgnoreCase(_andiProperties.getProperty("isCitrix"))) {
          addLogText("Argument für Citrix ist gesetzt!");
          _isCitrixVersion = true;
        } else {
          _isCitrixVersion = false;
        }
      } else {
        _isCitrixVersion = false;
      }

      if (_andiProperties.getProperty("isUnixMac") != null) {
        if ("true".equalsIgnoreCase(_andiProperties.getProperty("isUnixMac"))) {
          addLogText("Argument für UnixMac ist gesetzt!");
          _isUnixMac = true;
        } else {
          _isUnixMac = false;
        }
      } else {
        _isUnixMac = false;
      }
      fileInputStream.close();
    } catch (IOException e) {
      setTest(false);
      _isCitrixVersion = false;
      _isUnixMac = false;
      addLogText("Fehler: Die Propertiesdatei '" + propFile +
          "' konnte nicht gelesen werden. Es werden die Standardwerte verwendet!");
    }
  }

  private static void configSettingsDir() {
    // Same JAHR-suffixed layout as PATH_UPDATE_DIR, for example <home>/ANDI/settings/2018.
    final File settingsDir = new File(System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "settings" + File.separator + JAHR);
    if (!settingsDir.exists()) {
      addLogText("Das Settings-Verzeichnis existiert nicht: " + settingsDir.getAbsolutePath());
      JOptionPane.showMessageDialog(null,
          "Das Settings-Verzeichnis existiert nicht:\n" + settingsDir.getAbsolutePath() + "\nDas Update kann nicht durchgeführt werden!",
          "ANDI Update", JOptionPane.INFORMATION_MESSAGE);
      getFrameForDialog().dispose();
      System.exit(-1);
    } else {
      System.setProperty("andi-settings.directory", settingsDir.getAbsolutePath());
      addLogText("Systemproperty für Settings-Verzeichnis: " + System.getProperty("andi-settings.directory"));
    }
  }

  private static void configSettings() {
    SettingsUtility.checkSettingsFile();
    // Proxy settings are applied only after a successful load, so the later server requests run
    // with them; a failed load ends the program.
    if (SettingsUtility.loadSettingsFile()) {
      addLogText("Settingsdatei geladen! (" + SettingsUtility.getSettingsFilePath() + ")");
      SettingsUtility.setProxySettingsForSystem();
    } else {
      addLogText("Fehler: Die Settingsdatei konnte nicht geladen werden! (" + SettingsUtility.getSettingsFilePath() + ")");
      JOptionPane.showMessageDialog(null,
          "Die Settingsdatei konnte nicht geladen werden:\n" + SettingsUtility.getSettingsFilePath() + "\nDas Update kann nicht durchgeführt werden!",
          "ANDI Update", JOptionPane.INFORMATION_MESSAGE);
      getFrameForDialog().dispose();
      System.exit(-1);
    }
  }

  /**
   * neue Version holen.
   *
   * @param withMessage wenn <i>withMessage</i> true, dann dialog bzgl der version anzeigen
   */
  public static void updateVersion(boolean withMessage) {
    boolean inetOk = true;

    // Applies the proxy settings again before the connectivity probe.
    SettingsUtility.setProxySettingsForSystem();
    final ConnectionType onlineStatus = OnlineUtils.identifyINetConnection(false);
    if (ConnectionType.Keine_Verbindung.equals(onlineStatus)) {
      JOptionPane.showMessageDialog(null,
          "Es kann keine Internetverbindung aufgebaut werden, die Prüfung\n" +
              "zur Programmversion kann nicht durchgeführt werden!",
          "ANDI Update", JOptionPane.INFORMATION_MESSAGE);
      inetOk = false;
      addLogText("[Update] Es kann keine Internetverbindung aufgebaut werden, die Prüfung zur Programmversion kann nicht durchgeführt werden!");
      getFrameForDialog().dispose();
      System.exit(-1);
    } else {
      addLogText("Internetverbindung: " + onlineStatus.getBezeichnungLang());
    }

    if (inetOk) {
      addLogText("Programmverzeichnis: " + new File("").getAbsolutePath());

      // The result has three states. null means versionsinfo.txt could not be read or had no
      // andi_update_ line. false means the update is already installed or its name is invalid.
      // true means an update is pending and filenameForDownload is set.
      final Boolean fileUpdate = checkServerForUpdate();
      if (fileUpdate == null) {
        addLogText("keine neue Version auf dem Server gefunden!");
        JOptionPane.showMessageDialog(null,
            "Auf dem Server wurde kein Update gefunden!",
            "ANDI Update", JOptionPane.INFORMATION_MESSAGE, Utils.createIcon("resources/icons/iconAndi.png"));
        getFrameForDialog().dispose();
        System.exit(-1);
      } else {
        // Both branches exit, so execution reaches the install block below only when fileUpdate is
        // true.
        if (!fileUpdate) {
          addLogText("Version ist aktuell!");

          if (withMessage) {
            JOptionPane.showMessageDialog(null,
                "Die von Ihnen verwendete Version von ANDI ist aktuell!",
                "ANDI Update", JOptionPane.INFORMATION_MESSAGE, Utils.createIcon("resources/icons/iconAndi.png"));
            getFrameForDialog().dispose();
            System.exit(-1);
          } else {
            getFrameForDialog().dispose();
            System.exit(-1);
          }
        }
        if (fileUpdate) {
          addLogText("Version installieren");
          final String updateUrl = AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE);
          // Fixed to false, so startUpdate copies the extracted files into the program directory.
          final boolean isDeveloperVersion = false;
          Object[] possibleValues = {"Update starten", "Abbrechen",
              "weitere Informationen"};
          // Returns the index of the chosen button: 0 starts, 1 cancels and 2 opens the FAQ URL.
          // Closing the dialog returns -1, which matches no branch, so main then returns without
          // calling System.exit.
          final int selectedValue = JOptionPane.showOptionDialog(null,
              "<html>Es liegt eine neuere Programmversion vor, möchten Sie diese jetzt herunterladen und installieren?" +
                  "<br><br><b>HINWEIS</b>:" +
                  "<br>Bitte starten Sie ANDI gegebenenfalls über das Icon auf Ihrem Desktop mit der rechten Maustaste" +
                  "<br>unter der Auswahl von \"Als Administrator ausführen\", um das Update durchführen zu können.</html>",
              "ANDI Update", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, Utils.createIcon("resources/icons/Logo_sla.png"),
              possibleValues,
              possibleValues[0]);
          if (selectedValue == 2) {
            addLogText("weitere Informationen anzeigen");
            CommonUtilsCommon.openUriInDefaultBrowser(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ));
            getFrameForDialog().dispose();
            System.exit(-1);
          } else if (selectedValue == 1) {
            addLogText("Abbruch durch Benutzer");
            getFrameForDialog().dispose();
            System.exit(-1);
          } else if (selectedValue == 0) {
            try {
              if (startUpdate(updateUrl, isDeveloperVersion)) {
                Object[] possibleValuesRestart = {"Neustart"};
                final int selectedValueRestart = JOptionPane.showOptionDialog(null,
                    "<html>Zum Abschließen des Updates muss ein Neustart durchgeführt werden." +
                        "<br><br><b>ACHTUNG!</b>" +
                        "<br>Laufende ANDI-Prozesse werden beendet!</html>",
                    "ANDI Update", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Utils.createIcon("resources/icons/iconAndi.png"),
                    possibleValuesRestart,
                    possibleValuesRestart[0]);

                // The only button is "Neustart" at index 0; closing the dialog returns -1 and
                // skips the restart.
                if (selectedValueRestart == 0) {
                  getSplash().dispose();
                  addLogText("Programm beenden und Neustart durchführen");
                  doResart();
                  getFrameForDialog().dispose();
                  System.exit(-1);
                }
              } else {
                addLogText("Das Update konnte nicht durchgeführt werden!");
                JOptionPane.showMessageDialog(null,
                    "<html>Das Update konnte nicht durchgeführt werden. Bitte starten Sie den Vorgang erneut oder" +
                        "<br>wenden Sie sich an den Support." +
                        "<br><br><b>HINWEIS</b>:" +
                        "<br>Bitte starten Sie ANDI gegebenenfalls über das Icon auf Ihrem Desktop mit der rechten Maustaste" +
                        "<br>unter der Auswahl von \"Als Administrator ausführen\", um das Update durchführen zu können.</html>",
                    "ANDI Update", JOptionPane.INFORMATION_MESSAGE);

                // Removing the per-update directory keeps checkServerForUpdate from treating this
                // update as installed on the next run. Every false return of startUpdate has
                // already assigned fileTarget.
                if (fileTarget.exists()) {
                  addLogText("Datei löschen: " + fileTarget.getAbsolutePath());
                  IOUtils.deleteDirRecursiv(fileTarget);
                }
              }
            } catch (Throwable th) {
              addLogText("Fehler: Restart nach Fehler beim Update");
              if (fileTarget != null && fileTarget.exists()) {
                addLogText("Datei löschen: " + fileTarget.getAbsolutePath());
                IOUtils.deleteDirRecursiv(fileTarget);
              }
              doResart();
              getFrameForDialog().dispose();
              System.exit(-1);
            }
          }
        }
      }
    }
  }

  /**
   * Relies on Windows commands run through cmd and on paths relative to the working directory.
   * Failures are only logged, and the callers exit afterwards regardless.
   */
  private static void doResart() {
    try {
      addLogText("Restart nach Update");

      // rd /S /Q removes the servicesOffline and servicesOnline folders of the settings directory
      // recursively and without prompting; neither exec call is awaited.
      Runtime.getRuntime().exec("cmd /C rd %USERPROFILE%\\ANDI\\settings\\" + JAHR + "\\servicesOffline /S /Q");
      Runtime.getRuntime().exec("cmd /C rd %USERPROFILE%\\ANDI\\settings\\" + JAHR + "\\servicesOnline /S /Q");
      // taskkill /F ends the old instance forcibly, and waitFor makes sure it has finished before
      // the new instance is launched.
      if (isProcessRunning("ANDI.exe")) {
        Process proc = Runtime.getRuntime().exec("taskkill /F /IM ANDI.exe");
        proc.waitFor();
      }
      // start returns immediately, so the updater can exit while the relaunched jar keeps running
      // with the given heap and GC options.
      Runtime.getRuntime().exec("cmd /C start jre8\\bin\\ANDI.exe -Xms128m -Xmx512m -Xmn256m -XX:+UseParallelGC -XX:+UseParallelOldGC -jar andi-" + JAHR + ".jar");
    } catch (InterruptedException e) {
      addLogText("Fehler: Der Restart konnte nicht durchgeführt werden:\n" + e.getMessage());
    } catch (IOException e) {
      addLogText("Fehler: Der Restart konnte nicht durchgeführt werden:\n" + e.getMessage());
    } catch (Exception e) {
      addLogText("Fehler: Der Restart konnte nicht durchgeführt werden:\n" + e.getMessage());
    }
  }

  /**
   * Matches by substring on each line of tasklist output and returns at the first hit. For
   * example, a line beginning "ANDI.exe   1234 Console" matches, as does any image name that
   * contains the string.
   */
  private static boolean isProcessRunning(String serviceName) throws Exception {
    Process p = Runtime.getRuntime().exec("tasklist");
    BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
    String line;
    while ((line = reader.readLine()) != null) {
      if (line.contains(serviceName)) {
        return true;
      }
    }
    return false;
  }

  private static boolean startUpdate(String updateUrl, boolean isDeveloperVersion) {
    setSplash(new Splash("resources/icons/splash.jpg"));
    getSplash().setVisible(true);
    getSplash().getLabelRefresh().setText("<html>Das Update wird durchgeführt. Bitte warten!</html>");

    // Creates PATH_UPDATE_DIR on first use.
    File fileUpdateDir = new File(PATH_UPDATE_DIR);
    if (!fileUpdateDir.exists()) {
      fileUpdateDir.mkdirs();
    }
    addLogText("UdateDir: " + fileUpdateDir.getAbsolutePath());
    // Created before the download starts. Every false return below leads updateVersion to delete
    // it again.
    fileTarget = new File(fileUpdateDir.getAbsolutePath() + File.separator + getFilenameForDownload());
    fileTarget.mkdirs();
    // Zip Pfad mit Filename
    final File zipFile = new File(fileTarget.getAbsolutePath() + File.separator + getFilenameForDownload() + ".zip");
    zipFile.deleteOnExit();
    addLogText("Zipfile: " + zipFile);

    final UpdateDownloader updateDownloader = new UpdateDownloader();

    addLogText("Starte Download");
    if (updateDownloader.downloadUpdateZip(fileTarget.getAbsolutePath(), getFilenameForDownload() + ".zip", updateUrl)) {
      addLogText("Download ready");
      if (zipFile.exists()) {
        addLogText("Zip entpacken");
        // Expands into fileTarget and returns the paths of the expanded files, which drive the
        // copy loop.
        final List<String> listFiles = ZipUtils.expandZip(zipFile, fileTarget);
        final String pathProgDir = new File("").getAbsolutePath();
        String outLinetext = "";
        int countLine = 0;

        /**
         * Icon entfernen
         */
        getSplash().getLabelRefresh().setIcon(null);
        for (String fileInList : listFiles) {
          File fileToCopy = new File(fileInList);
          // Swaps the fileTarget prefix for the working directory. With fileTarget
          // /h/ANDI/update/2018/u, the entry /h/ANDI/update/2018/u/lib/a.jar becomes
          // <cwd>/lib/a.jar.
          File targetFile = new File(fileToCopy.getAbsolutePath().replace(fileTarget.getAbsolutePath(), pathProgDir));
          addLogText("Datei kopieren: " + fileToCopy.getAbsolutePath() + " nach " + targetFile.getAbsolutePath());
          // Limits the splash text. Files 1 to 3 append lines (countLine 1..3), file 4 resets the
          // text to its own line (countLine 0), and files 5 to 7 append again, so later cycles
          // show at most four lines.
          if (countLine == 3) {
            outLinetext = "<br>Datei kopieren: " + fileToCopy.getName() + " nach " + targetFile.getParent();
            countLine = 0;
          } else {
            outLinetext += "<br>Datei kopieren: " + fileToCopy.getName() + " nach " + targetFile.getParent();
            countLine++;
          }

          getSplash().getLabelRefresh().setText("<html>" + outLinetext + "</html>");

          /**
           * Bei einer Entwicklerversion werden die Dateien nicht ins Programmverzeichnis kopiert
           */
          if (!isDeveloperVersion) {
            try {
              // Creates missing subdirectories in the program directory; copyFile then overwrites
              // any existing target.
              targetFile.getParentFile().mkdirs();
              copyFile(fileToCopy, targetFile);
            } catch (FileNotFoundException e) {
              addLogText("Fehler: Fehlende Zugriffsrechte!");

              if (fileTarget.exists()) {
                addLogText("Datei löschen: " + fileTarget.getAbsolutePath());
                IOUtils.deleteDirRecursiv(fileTarget);
              }

              getSplash().dispose();
              return false;
            } catch (Exception e) {
              addLogText("Fehler: Fehlende Zugriffsrechte!");

              if (fileTarget.exists()) {
                addLogText("Datei löschen: " + fileTarget.getAbsolutePath());
                IOUtils.deleteDirRecursiv(fileTarget);
              }

              getSplash().dispose();
              return false;
            }
          }
        }

        // On success the splash stays open with the accept icon; updateVersion disposes it once
        // the restart is confirmed.
        getSplash().getLabelRefresh().setIcon(Utils.createIcon("resources/icons/accept.png"));
        getSplash().getLabelRefresh().setText("<html>" + outLinetext + "<br>Fertig!</html>");
        return true;
      } else {
        addLogText("Die Updatedatei konnte nicht gefunden werden!");
        getSplash().dispose();
        return false;
      }
    } else {
      addLogText("Die Updatedatei konnte nicht geladen werden!");
      getSplash().dispose();
      return false;
    }
  }

  /**
   * Kopiert eine Datei.
   *
   * @param file Quelldatei
   * @param ziel Zieldatei
   */
  private static void copyFile(File file, File ziel) throws FileNotFoundException, IOException {
    // Copies byte by byte through buffered streams. The nested finally blocks close the output
    // before the input, and still close the input when the output cannot be opened. Opening with
    // append false truncates an existing target.
    int bytes = 0;

    inCopyFile = new BufferedInputStream(new FileInputStream(file));
    try {
      outCopyFile = new BufferedOutputStream(new FileOutputStream(ziel, false));
      try {
        while ((bytes = inCopyFile.read()) != -1) {
          outCopyFile.write(bytes);
        }
      } finally {
        outCopyFile.close();
      }
    } finally {
      inCopyFile.close();
    }
  }

  /**
   * Reads versionsinfo.txt under the URL_UPDATE base. The first non-blank line containing
   * "andi_update_" decides the result, and its trimmed text is taken as the update name.
   */
  private static Boolean checkServerForUpdate() {
    SettingsUtility.setProxySettingsForSystem();
    try {
      if (OnlineUtils.getConnectionAvailable()) {
        URL urlForShow = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE) + "/versionsinfo.txt");
        addLogText("Nach Versionsinformationen wird gesucht: " + urlForShow);
        scanner = new Scanner(urlForShow.openStream(), "UTF-8");
        String lineText;
        String updatefilename;

        while (scanner.hasNextLine()) {
          lineText = scanner.nextLine();
          if (lineText.trim().length() > 0) {
            if (lineText.trim().indexOf("andi_update_") >= 0) {
              updatefilename = lineText.trim();
              final File fileForCheck = new File(PATH_UPDATE_DIR + File.separator + updatefilename);
              // An invalid name returns false rather than null, so updateVersion exits as if the
              // version were current.
              if (!isEntryOfUpdateDir(updatefilename, fileForCheck)) {
                addLogText("Fehler: Ungültiger Name der Updatedatei: " + updatefilename);
                return false;
              }
              // An existing directory of that name means the update was installed on an earlier
              // run.
              if (fileForCheck.exists()) {
                addLogText("Das Update " + updatefilename + " wurde bereits installiert.");
                return false;
              }
              addLogText("Das Update " + updatefilename + " wurde noch nicht installiert.");
              setFilenameForDownload(updatefilename);
              return true;
            }
          }
        }
        scanner.close();
      }
    } catch (FileNotFoundException ffe) {
      addLogText("Fehler: Versionsinformationen konnten nicht ermittelt werden:\n" + ffe.getMessage());
    } catch (MalformedURLException e2) {
      addLogText("Fehler: Versionsinformationen konnten nicht ermittelt werden:\n" + e2.getMessage());
    } catch (IOException e1) {
      addLogText("Fehler: Versionsinformationen konnten nicht ermittelt werden:\n" + e1.getMessage());
    } catch (IllegalArgumentException ie) {
      addLogText("Fehler: Versionsinformationen konnten nicht ermittelt werden:\n" + ie.getMessage());
    } catch (Exception e) {
      addLogText("Fehler: Versionsinformationen konnten nicht ermittelt werden:\n" + e.getMessage());
    } finally {
      // Runs on every path, including the early returns inside the loop.
      if (scanner != null) {
        scanner.close();
      }
    }

    return null;
  }

  private static void addLogText(String text4Log) {
    // After main's redirect this goes to andiupdate.log; before that, or if the redirect failed,
    // it goes to the console.
    System.out.println("[Update] " + text4Log);
  }

  /**
   * First check: the name must equal its own last path component, so "a/b" fails and "../x" fails
   * because getName gives "x". Second check: ".." passes the first test, but the canonical parent
   * of PATH_UPDATE_DIR/.. is <home>/ANDI, not PATH_UPDATE_DIR, so it is rejected. An IOException
   * propagates, and the caller turns it into null.
   */
  private static boolean isEntryOfUpdateDir(String name, File file) throws IOException {
    if (!name.equals(new File(name).getName())) {
      return false;
    }
    final File parent = file.getCanonicalFile().getParentFile();
    return parent != null && parent.equals(new File(PATH_UPDATE_DIR).getCanonicalFile());
  }

  /**
   * @return the filenameForDownload
   */
  static String getFilenameForDownload() {
    // null until checkServerForUpdate has returned true.
    return filenameForDownload;
  }

  /**
   * @param fileName der filenameForDownload bzw. der filenameForDownload, der zum download notwendig ist
   */
  private static void setFilenameForDownload(String fileName) {
    filenameForDownload = fileName;
  }

  /**
   * @return the _frameForDialog
   */
  public static FrameForDialog getFrameForDialog() {
    return _frameForDialog;
  }

  /**
   * @param frameForDialog the _frameForDialog to set
   */
  public static void setFrameForDialog(FrameForDialog frameForDialog) {
    _frameForDialog = frameForDialog;
  }

  /**
   * Status des Testzugriffs.
   *
   * @return true, wenn Test aktiv, sonst false
   */
  public static boolean isTest() {
    return _isTest;
  }

  /**
   * Testversion.
   *
   * @param isTest the isTest to set
   */
  public static void setTest(boolean isTest) {
    _isTest = isTest;
  }

  /**
   * SplashScreen zur Anzeige des Vorgangs.
   *
   * @return the splash
   */
  public static Splash getSplash() {
    // null until startUpdate has run; updateVersion disposes it only after a successful
    // startUpdate.
    return _splash;
  }

  /**
   * Setzen des SplashScreens zur Anzeige des Vorgangs.
   *
   * @param splash the _splash to set
   */
  public static void setSplash(Splash splash) {
    AndiUpdate._splash = splash;
  }
}
