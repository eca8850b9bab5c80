package de.solvolia.sla.common.andi;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.ParameterBank;
import de.solvolia.sla.andi.schnittstellen.params.ParameterFA;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFlaechenexport;
import de.solvolia.sla.common.andi.settings.Settings;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DozerUtils;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrls;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Singleton-Klasse ist für das Laden und Speichern von XML-Dateien zuständig.
 */
public class PersistenceManager {
  /**
   * Directories registered for deletion on dispose; the stack deletes them in reverse order of
   * registration.
   */
  private final Stack<File> _registeredDirForRecursiveDelete = new Stack<>();
  private Import _importDaten;
  private AntragsdatenAndiGui _currentAntragsdaten;
  /**
   * The static fields hold application-wide data loaded once at program start; the instance fields
   * hold the currently opened registration number and its lock.
   */
  private static Logger _logger = LoggerFactory.getLogger(PersistenceManager.class);
  private static FlExpFlaechenexport _flaechenexport;
  private static Parameterexport _parameter;
  private static ParameterFA _parameterFA;
  private static ParameterBank _parameterBank;
  private static Settings _settings;
  private static AndiUrls _andiUrls;

  private FileLock _lock;
  private File _lckFile;
  private FileOutputStream _lockStream;

  /**
   * Created eagerly when the class is loaded; the private constructor means instance() is the only
   * way to reach it.
   */
  private static final PersistenceManager INSTANCE = new PersistenceManager();
  private static BufferedReader xmlStream;
  private static FileChannel channel;
  private static RandomAccessFile raFile;
  private static FileLock lock;

  /**
   * Lade die persistente Instanz der Applikation.
   *
   * @return Liefert die persistente Instanz der Applikation.
   */
  public static PersistenceManager instance() {
    return INSTANCE;
  }

  private PersistenceManager() {
    // Singleton
  }

  /**
   * Liefere importdaten, indem Antragsdaten hängen.
   *
   * @return Liefert importdaten, indem Antragsdaten hängen.
   */
  public Import getImportDaten() {
    return _importDaten;
  }

  /**
   * Setze importdaten, indem Antragsdaten hängen.
   *
   * @param importdaten
   *          importdaten, indem Antragsdaten hängen.
   */
  public void setImportDaten(final Import importdaten) {
    _importDaten = importdaten;
  }

  /**
   * Lade die aktuellen Antragsdaten.
   *
   * @return Liefert die aktuellen Antragsdaten.
   */
  public AntragsdatenAndiGui getCurrentAntragsdaten() {
    return _currentAntragsdaten;
  }

  /**
   * Setze die aktuellen Antragsdaten.
   *
   * @param currentAntragsdaten
   *          aktuelle Antragsdaten.
   */
  public void setCurrentAntragsdaten(final AntragsdatenAndiGui currentAntragsdaten) {
    _currentAntragsdaten = currentAntragsdaten;
  }

  /**
   * Die angegebene Datei wird geladen und entsprechende Daten hinterlegt.
   *
   * @param file
   *          Die zu ladende Datei.
   * @param lockFolder
   *          true wenn das Verzeichnis der angegebenen Datei gesperrt werden soll.
   * @return Die geladenen Antragsdaten.
   */
  public AntragsdatenAndiGui loadXmlFile(final File file, final boolean lockFolder) {
    // Integer division truncates the size: 1500 bytes are logged as 1kB, and a file that does not
    // exist is logged as 0kB.
    _logger.info("[Betrieb laden] Antragsdatendatei laden (" + file.getPath() + ") Size: " + (file.length() / 1024)
        + "kB");
    try {
      // Drop any lock from a previously opened folder first, so that opening another registration
      // number never leaves the old folder locked by this process.
      releaseLock();
      // Locke übergeordneten Folder, um ggf. bereits geöffnetes Programm erkennen zu können
      if (lockFolder) {
        _lock = lckParentFolder(file);
      }
      // When the folder lock was requested but another process already holds it, _lock is null;
      // then nothing is loaded, the current data stays as it was, and null is returned.
      if (lockFolder && _lock == null) {
        return null;
      }
      // The Import is kept as well as the mapped GUI data, so later saves can start from the full
      // import object.
      final Import importfile = this.loadXmlFileWithoutLock(file);
      final Antragsdaten antragsdatenAusSchnittstelle = importfile.getAntragsdaten();
      final AntragsdatenAndiGui antragsdaten = DozerUtils
          .getMappedAntragsdatenFromAntragsdatenSchnittstelle(antragsdatenAusSchnittstelle);
      this.setImportDaten(importfile);
      this.setCurrentAntragsdaten(antragsdaten);
      return antragsdaten;
    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error(
          "Betriebsdaten fehlerhaft <'" + file.getAbsolutePath() + "'>",
          jaxe);
      // A file that cannot be parsed does not replace anything: the previously loaded data is
      // returned and the import data is left unchanged, but the folder lock taken above stays
      // held.
      return this.getCurrentAntragsdaten();
    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException(
          "Die Datei " + file + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    }
  }

  /**
   * Prüfe ob XML vor dem Speichern gesichert werden muss.
   *
   * @param regNrForShow
   *          Registriernummer (wird für etwaig notwendiges Backup verwendet).
   * @param worker
   *          Swing-Arbeiterthread. Kann null sein.
   * @return True wenn die Datei gespeichert werden darf, ansonsten false.
   */
  public boolean checkXmlFileBeforeSave(final String regNrForShow, final SwingWorker<Boolean, Integer> worker) {
    // Wenn seit dem letzten Speichern alle Schläge gelöscht wurden, dann
    // Backup anlegen
    final boolean lastEntryDeleted = this.wasLastEntryDeleted(regNrForShow);
    if (lastEntryDeleted) {
      // Progressbar-Worker beenden und UserL zurücksetzen
      if (worker != null) {
        // Stop the progress bar and reset the status label before the modal dialog opens, so
        // neither is left running behind it.
        worker.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
        clearStatusText();
      }
      PersistenceManager._logger.warn("[Speichern] Alle Schläge wurden gelöscht!");

      final int choose = JOptionPane
          .showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAllgemein.COMMON_TEXTE_SPEICHERN_MIT_WARNHINWEIS
                  .format(RuntimeUtilsCommon.JAHR),
              "Speichern", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
      if (choose == JOptionPane.YES_OPTION) {
        PersistenceManager._logger.warn(
            "[Speichern] Backup erstellen und alle noch vorhandenen Schläge löschen!");
        // The backup copies the whole folder of this registration number before the save goes on
        // to overwrite the file with no Schläge.
        PersistenceManager.createOrUpdateBackup(regNrForShow);
        CommonUtilsCommon.showFileInDefaultEditor(new File(RuntimeUtilsCommon.PATH_MERKBLAETTER
            + "Daten_wiederherstellen.pdf"));
        return true;
      } else {
        PersistenceManager._logger.warn("[Speichern] ANDI wird geschlossen!");
        // System.exit does not return normally, so the return below is never reached; declining
        // the dialog ends the application without saving.
        System.exit(-101);
        return false;
      }
    }
    return true;
  }

  private static void clearStatusText() {
    final SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager
        .getInstance();
    slaGuiApplicationManager.getAppMainFrame().getUserL().setIcon(null);
    slaGuiApplicationManager.getAppMainFrame().getUserL().setText(null);

    String textForStatus = "";
    String zusatz = "";
    if (RuntimeUtilsCommon.isLwkVersion()) {
      textForStatus = "LWK";
    }
    if (RuntimeUtilsCommon.isActivateProgFeatures()) {
      // HTML entities work here because the label text is wrapped in <html>.
      zusatz = " &mdash; advanced &mdash;";
    }
    // Combines the flags into the label text: LWK plus test gives "LWK - Testversion", test alone
    // gives "Testversion", and with neither flag the bold part is empty.
    if (RuntimeUtilsCommon.isAndiTest()) {
      if (textForStatus.trim().length() > 0) {
        textForStatus = textForStatus.concat(" - Testversion");
      } else {
        textForStatus = "Testversion";
      }
    }
    slaGuiApplicationManager.getAppMainFrame().getUserL()
        .setText("<html>&nbsp;&nbsp;<b>" + textForStatus + "</b>" + zusatz + "</html>");
  }

  /**
   * Prüfe, ob alle Schläge gelöscht wurden.
   *
   * @param regNrForShow
   *          regNrForShow
   * @return true, wenn aktuell keine Schläge vorhanden sind, die gespeicherte Datei aber noch Schläge enthält
   */
  public boolean wasLastEntryDeleted(final String regNrForShow) {
    final AntragsdatenAndiGui toStore = this.getCurrentAntragsdaten();
    // The disk is read only when the in-memory data has no Schläge left; any read or parse
    // failure, including a missing file, becomes a RuntimeException.
    if (toStore.getSchlaege().getSchlag().size() == 0) {
      try {
        // Reads the stored file without touching the folder lock; calling loadXmlFile here would
        // release the lock held for the open registration number.
        final Antragsdaten onDisc = this.loadXmlFileWithoutLock(
            new File(PersistenceManager.generateFileName(regNrForShow))).getAntragsdaten();
        return onDisc.getSchlaege().getSchlag().size() > 0;
      } catch (final Exception e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    }
    return false;
  }

  /**
   * Erstelle oder Aktualisiere das Backup.
   *
   * @param regNrForShow
   *          Registriernummer
   */
  public static void createOrUpdateBackup(final String regNrForShow) {
    // The target is <backup folder>/<regNr>_yyyy-MM-dd HH-mm-ss/<regNr>, so every backup gets its
    // own timestamped directory.
    final File backupFile = new File(
        PersistenceManager.generateBackupFileName(regNrForShow), regNrForShow);
    try {
      RuntimeUtilsCommon.copyDir(
          new File(PersistenceManager.generateFileName(regNrForShow)).getParentFile(),
          backupFile, false);
    } catch (final Exception e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }

  /**
   * Die angegebene Datei wird ohne Verzeichnisprüfung geladen.
   *
   * @param file
   *          Die zu ladende Datei.
   * @return Das {@link Import} Objekt.
   * @throws JAXBException
   *           Wird geworfen, wenn etwas bei der Verarbeitung der XML-Datei schiefgeht.
   * @throws UnsupportedEncodingException
   *           Wird geworfen, wenn eine Zeichenkodierung nicht unterstützt wird.
   * @throws FileNotFoundException
   *           Wird geworfen, wenn eine bestimmte Datei nicht gefunden werden konnte.
   */
  public Import loadXmlFileWithoutLock(final File file) throws JAXBException, UnsupportedEncodingException,
      FileNotFoundException {
    // JAXBContext erzeugen
    final JAXBContext context = JAXBContext.newInstance(Import.class);
    // Unmarshaller fuer den Daten-Import vorbereiten
    final Unmarshaller unmarshaller = context.createUnmarshaller();
    // The reader is explicitly UTF-8 (the Java alias "UTF8"), independent of the platform default
    // charset.
    PersistenceManager.xmlStream = new BufferedReader(
        new InputStreamReader(new FileInputStream(file),
            "UTF8"));
    // The unmarshalled Import is returned as it is; copying it into the GUI model is left to the
    // caller.
    final Import importfile;
    try {
      importfile = (Import) unmarshaller.unmarshal(PersistenceManager.xmlStream);
    } catch (final JAXBException | RuntimeException e) {
      try {
        PersistenceManager.xmlStream.close();
      } catch (final IOException closeException) {
        e.addSuppressed(closeException);
      }
      throw e;
    }

    try {
      PersistenceManager.xmlStream.close();
      return importfile;
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }

  /**
   * Die angegebene Datei wird geladen.
   *
   * @param file
   *          Die zu ladende Datei.
   */
  public static void loadXmlParameterFile(final File file) {
    // All parameter loaders store their result in a static field shared by the whole application.
    // Any failure is rethrown as an unchecked exception, and a missing file becomes
    // IllegalArgumentException.
    try {
      // JAXBContext erzeugen
      final JAXBContext jaxbContext = JAXBContext.newInstance(Parameterexport.class);
      // Unmarshaller für den Daten-Import vorbereiten
      final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      try (final BufferedReader xmlStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
        PersistenceManager._parameter = (Parameterexport) unmarshaller.unmarshal(xmlStream);

        xmlStream.close();
      }

    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdaten fehlerhaft <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdateiexistiert nicht <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file.getAbsolutePath() + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioxe) {
      throw new RuntimeException("Parameterdatei laden", ioxe);
    }
  }

  /**
   * Die angegebene Datei wird geladen.
   *
   * @param file
   *          Die zu ladende Datei.
   */
  public static void loadXmlParameterFaFile(final File file) {
    try {
      // JAXBContext erzeugen
      final JAXBContext jaxbContext = JAXBContext.newInstance(ParameterFA.class);
      // Unmarshaller für den Daten-Import vorbereiten
      final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      try (final BufferedReader xmlStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
        PersistenceManager._parameterFA = (ParameterFA) unmarshaller.unmarshal(xmlStream);

        xmlStream.close();
      }

    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdaten (FA) fehlerhaft <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdaten (FA) exisiert nicht <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file.getAbsolutePath() + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioxe) {
      throw new RuntimeException("Parameterdatei (FA) laden", ioxe);
    }
  }
  /**
   * Die angegebene Datei wird geladen.
   *
   * @param file
   *          Die zu ladende Datei.
   */
  public static void loadXmlParameterBankFile(final File file) {
    try {
      // JAXBContext erzeugen
      final JAXBContext jaxbContext = JAXBContext.newInstance(ParameterBank.class);
      // Unmarshaller für den Daten-Import vorbereiten
      final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      try (final BufferedReader xmlStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
        PersistenceManager._parameterBank = (ParameterBank) unmarshaller.unmarshal(xmlStream);

        xmlStream.close();
      }

    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdaten (Bank) fehlerhaft <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      PersistenceManager._logger.error(
          "[Programmstart] Parameterdaten (Bank) exisiert nicht <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file.getAbsolutePath() + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioxe) {
      throw new RuntimeException("Parameterdatei (Bank) laden", ioxe);
    }
  }

  /**
   * Settings laden.
   *
   * @param file
   *          file aus welchem das Settings-Objekt erzeugt werden soll
   *          HINWEIS:
   *          Sie haben hier einen zentralen Einstiegspunkt um festzustellen was aus dem Settings Objekt alles in der
   *          Getter-Methode
   *          verwendet wird.
   */
  public static void loadSettingsFile(final File file) {
    try {
      // JAXBContext erzeugen
      final JAXBContext jaxbContext = JAXBContext.newInstance(Settings.class);
      // Unmarshaller für den Daten-Import vorbereiten
      final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      try (final BufferedReader xmlStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
        PersistenceManager._settings = (Settings) unmarshaller.unmarshal(xmlStream);
        xmlStream.close();
      }

    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error("[Settingsdatei] Datei ist fehlerhaft <'" + file.getAbsolutePath() + "'>", jaxe);
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file + " existiert nicht", jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioxe) {
      throw new RuntimeException("Settingsdatei laden", ioxe);
    }
  }

  /**
   * AndiUrls laden.
   *
   * @param file
   *          file aus welchem das AndiUrls-Objekt erzeugt werden soll
   *          HINWEIS:
   *          Sie haben hier einen zentralen Einstiegspunkt um festzustellen was aus der andiUrls Datei alles in der
   *          Getter-Methode
   *          verwendet wird.
   */
  public static void loadAndiUrlsFile(final File file) {
    try {
      // JAXBContext erzeugen
      final JAXBContext jaxbContext = JAXBContext.newInstance(AndiUrls.class);
      // Unmarshaller für den Daten-Import vorbereiten
      final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      try (final BufferedReader xmlStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
        PersistenceManager._andiUrls = (AndiUrls) unmarshaller.unmarshal(xmlStream);
        xmlStream.close();
      }

    } catch (final JAXBException jaxe) {
      PersistenceManager._logger.error(
          "[AndiUrls] Datei ist fehlerhaft <'" + file.getAbsolutePath() + "'>",
          jaxe);
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioxe) {
      throw new RuntimeException("AndiUrls laden", ioxe);
    }
  }

  /**
   * Entferne Dateisperre.
   */
  public void releaseLock() {
    // Does nothing when no lock is held, so it can be called before every load.
    if (_lock != null) {
      try {
        // The lock is released before its stream is closed, and the lock file is deleted last. If
        // an IOException is thrown, the fields stay set.
        _lock.release();
        _lockStream.close();
        _lock = null;
        _lockStream = null;
        if (getLckFile() != null && getLckFile().exists()) {
          getLckFile().delete();
        }
      } catch (IOException e) {
        throw new RuntimeException("Fehler bei der Aufhebung einer Dateisperre!", e);
      }
    }
  }

  /**
   * Die angegebenen Antragsdaten werden in die angegebene Datei gespeichert.
   *
   * @param file
   *          Die Datei in der die Daten gespeichert werden sollen.
   * @param importObjekt
   *          Import-Objekt welches mittels JAXB persistiert wird.
   * @return True, wenn das Speichern erfolgreich war.
   */
  public boolean saveXmlFile(final File file, final Import importObjekt) {
    try {
      final JAXBContext jaxbContext = JAXBContext.newInstance(Import.class);
      final Marshaller marshaller = jaxbContext.createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      // Opening the stream truncates an existing file; the data is written in place, so a
      // marshalling failure leaves a partly written file. The method returns true or throws, never
      // false.
      try (final BufferedWriter xmlStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
        marshaller.marshal(importObjekt, xmlStream);
        xmlStream.close();
      }
      return true;
    } catch (final JAXBException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }

  /**
   * Settings werden in die angegebene Datei gespeichert.
   *
   * @param settingsFile
   *          Datei in welcher gespeichert werden soll.
   * @param settings
   *          Settings-Objekt welches persistiert wird.
   */
  public void saveSettingsFile(final File settingsFile, final Settings settings) {
    try {
      final JAXBContext jaxbContext = JAXBContext.newInstance(Settings.class);
      final Marshaller marshaller = jaxbContext.createMarshaller();
      // Formatted output makes the settings file readable and diffable; it has no effect on how it
      // is read back.
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      try (final BufferedWriter xmlStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(settingsFile),
          "UTF8"))) {
        marshaller.marshal(settings, xmlStream);
      }
    } catch (final JAXBException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + settingsFile + " existiert nicht", jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }

  /**
   * Speichert die Flächenexportdaten in die angegebene Datei.
   *
   * @param file
   *          Datei in welcher gespeichert werden soll.
   * @param flaechenexportdaten
   *          die zu speichernden Flächenexportdaten
   */
  public void saveXmlFileFlExport(final File file,
      final FlExpFlaechenexport flaechenexportdaten) {

    try {
      final JAXBContext jaxbContext = JAXBContext.newInstance(FlExpFlaechenexport.class);
      final Marshaller marshaller = jaxbContext.createMarshaller();

      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      try (final BufferedWriter xmlStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
        marshaller.marshal(flaechenexportdaten, xmlStream);
      }

    } catch (final JAXBException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);

    } catch (final FileNotFoundException jaxe) {
      jaxe.printStackTrace();
      throw new IllegalArgumentException("Die Datei " + file + " existiert nicht",
          jaxe);
    } catch (final UnsupportedEncodingException jaxe) {
      jaxe.printStackTrace();
      throw new RuntimeException(jaxe);
    } catch (final IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }

  }

  /**
   * Gets the allgemeine parameter.
   *
   * @return the allgemeine parameter
   */
  public Parameterexport getParameter() {
    // The getters for the static data return null until the matching load method has run.
    return PersistenceManager._parameter;
  }

  /**
   * Liefert den Parameter FA.
   *
   * @return Liefert den Parameter FA.
   */
  public ParameterFA getParameterFA() {
    return PersistenceManager._parameterFA;
  }

  /**
   * Liefert den Parameter Bank.
   *
   * @return Liefert den Parameter Bank.
   */
  public ParameterBank getParameterBank() {
    return PersistenceManager._parameterBank;
  }

  /**
   * Gets the flaechenexport.
   *
   * @return the flaechenexport
   */
  public FlExpFlaechenexport getFlaechenexport() {
    return PersistenceManager._flaechenexport;
  }

  /**
   * Gets the settings.
   *
   * @return the settings
   */
  public Settings getSettings() {
    return PersistenceManager._settings;
  }

  /**
   * Gets the _andi urls.
   *
   * @return the _andi urls
   */
  public AndiUrls getAndiUrls() {
    return PersistenceManager._andiUrls;
  }

  /**
   * Erstelle Dateinamen mit Pfad aus übergebener Registriernummer.
   *
   * @param regNr
   *          Registriernummer, muss in passender String-Representation übergeben
   *          werden
   * @return Voller Dateiname für Antragsdaten-Datei
   */
  public static String generateFileName(final String regNr) {
    // Each registration number gets its own folder named after it, holding a file of the same
    // name. For regNr R the result is <source dir>/R/R followed by WORKFILE_SUFFIX. That folder is
    // what lckParentFolder locks and what createOrUpdateBackup copies.
    return PersistenceManager.getXmlSourceDir() + File.separator + regNr + File.separator + regNr
        + RuntimeUtilsCommon.WORKFILE_SUFFIX;
  }

  /**
   * Generate backup file name.
   *
   * @param regNr
   *          Registriernummer
   * @return Der Backup-Verzeichnis-Name
   */
  public static String generateBackupFileName(final String regNr) {
    final String folderName = PersistenceManager.generateBackupFolderName(regNr);
    // The timestamp uses hyphens rather than colons because colons are not allowed in Windows file
    // names. It only has one-second resolution, so two backups in the same second resolve to the
    // same directory.
    return folderName + "_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
  }

  private static String generateBackupFolderName(final String regNr) {
    return PersistenceManager.getXmlSourceDir() + RuntimeUtilsCommon.DATENSICHERUNGS_PATH
        + File.separator + regNr;
  }

  /**
   * Gets the xml source dir.
   *
   * @return Das Quellverzeichnis für die XML-Dateien.
   */
  public static String getXmlSourceDir() {
    // The environment variable takes precedence over the system property of the same name; both
    // get ANTRAGSDATEN_PATH appended.
    if (CommonUtilsCommon.getHasEnvAndiDataPath()) {
      return System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + RuntimeUtilsCommon.ANTRAGSDATEN_PATH;
    } else if (System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) != null) {
      return System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME)
          + RuntimeUtilsCommon.ANTRAGSDATEN_PATH;
    } else {
      // Fallback when neither the environment variable nor the system property is set: the first
      // two characters of user.home, for example "C:" from "C:\Users\x", are the drive. A
      // user.home shorter than two characters makes substring throw.
      return System.getProperty("user.home").substring(
          0, 2)
          + File.separator + RuntimeUtilsCommon.DATEN_PATH + File.separator
          + RuntimeUtilsCommon.JAHR;
    }
  }

  /**
   * Sperre das übergeordnete Verzeichnis der angegebenen Datei über eine .lck-Datei.
   *
   * @param file
   *          Referenz datei.
   * @return Die Sperre oder null wenn das File schon gesperrt ist.
   */
  private FileLock lckParentFolder(final File file) {
    try {
      // The lock file sits next to the given file, so the lock covers the whole
      // registration-number folder rather than a single file.
      setLckFile(new File(file.getParentFile().getPath() + File.separator + ".lck"));
      if (!getLckFile().exists()) {
        getLckFile().createNewFile();
      }
      // Beim Beenden der JVM
      getLckFile().deleteOnExit();
      final FileOutputStream fileOutputStream = new FileOutputStream(getLckFile());
      final FileChannel channel = fileOutputStream.getChannel();
      // tryLock does not wait: it returns null when another process already holds a lock on this
      // file, which is how a second running instance is detected.
      final FileLock tryLock = channel.tryLock();

      // Wenn bereits gesperrt, Hinweis anzeigen und null zurückgeben
      if (tryLock == null) {
        fileOutputStream.close();
        String path = "";
        final boolean hasEnv = CommonUtilsCommon.getHasEnvAndiDataPath();
        if (hasEnv) {
          path = "\n\nIhr Antragsdatenverzeichnis: "
              + System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME);
        }
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAllgemein.COMMON_ZUGRIFF_AUF_DIE_BERTRIEBSDATEN_GESPERRT_ZUVIELE_BENUTZER_ODER_NEUSTART
                .format(path),
            TexteAllgemein.DATENVERZEICHNIS.getText(), JOptionPane.WARNING_MESSAGE);
        // The dialog shows the data path only when the environment variable is set; otherwise the
        // text gets an empty string.
        return null;
      } else {
        // WICHTIG! sonst wird der tryLock wieder entsperrt
        _lockStream = fileOutputStream;
        return tryLock;
      }
    } catch (FileNotFoundException e) {
      throw new RuntimeException("Lockdatei nicht gefunden", e);
    } catch (IOException e) {
      throw new RuntimeException("Fehler beim schreiben des Locks", e);
    }
  }

  /**
   * Überprüfe, ob eine Datei von einem anderen Prozess gelockt ist. Der Status einer Datei kann den Systemabhängig
   * sein, ebenso kann sich dieser ändern.
   *
   * @param filename
   *          Dateiname mit vollem Pfad
   * @return true, wenn die Datei auf dem BS gesperrt ist.
   */
  public static boolean isFileLocked(final String filename) {
    // Every path that obtains a lock ends by returning false; true is returned only when an
    // exception reaches the outer catch, for example when the file cannot be opened.
    PersistenceManager.channel = null;
    PersistenceManager.raFile = null;
    PersistenceManager.lock = null;
    try {
      PersistenceManager.raFile = new RandomAccessFile(new File(filename), "rw");
      PersistenceManager.channel = PersistenceManager.raFile.getChannel();
      try {
        PersistenceManager.lock = PersistenceManager.channel.tryLock();
      } catch (final OverlappingFileLockException e) {
        if (PersistenceManager.channel.isOpen()) {
          try {
            if (PersistenceManager.lock != null) {
              PersistenceManager.lock.release();
              PersistenceManager.lock.close();
            }
            PersistenceManager.channel.close();
            PersistenceManager.raFile.close();
            return false;
          } catch (final IOException e1) {
            PersistenceManager._logger
                .warn("[Dateisperre] Lockfile kann nicht released werden!");
            PersistenceManager._logger.warn(e1.getCause() + " " + e1.getMessage());
            return false;
          }
        }
        return false;
      }
      // Datei ist frei
      PersistenceManager.lock.release();
      PersistenceManager.lock.close();
      PersistenceManager.channel.close();
      PersistenceManager.raFile.close();
      return false;

    } catch (final Exception e) { // IO Fehler (z.B. FileNotFound)
      if ((PersistenceManager.channel != null) && (PersistenceManager.channel.isOpen())) {
        try {
          if (PersistenceManager.lock != null) {
            PersistenceManager.lock.release();
            PersistenceManager.lock.close();
          }
          PersistenceManager.channel.close();
          PersistenceManager.raFile.close();
        } catch (final IOException e2) {
          // Sperre konnte nicht aufgehoben werden; nur Logging
          PersistenceManager._logger
              .warn("[Dateisperre] Beim Prüfen der Sperre auf eine Datei ist ein Fehler aufgetreten");
        }
      }
    }
    return true;
  }

  /**
   * Löscht alle zum Löschen registrierten Verzeichnisse.
   */
  public void dispose() {
    // Pops until empty, so nested directories registered after their parent are deleted first. A
    // failing delete is only logged at info level and does not stop the remaining ones.
    final Stack<File> dirForRecursiveDelete = this._registeredDirForRecursiveDelete;
    while (!dirForRecursiveDelete.isEmpty()) {
      final File dir = dirForRecursiveDelete.pop();
      try {
        IOUtils.deleteDirRecursiv(dir);
      } catch (final Exception e) {
        PersistenceManager._logger.info(e.getMessage());
      }
    }
  }

  /**
   * Ermöglicht die persistente Instanz der Applikation das Löschen eines Verzeichnisses, wenn die Applikation beendet
   * wird.
   *
   * @param dir
   *          Das zu löschende Verzeichnis.
   */
  public void registerDirForRecursiveDelete(final File dir) {
    // The same directory pushed twice is deleted twice; the second attempt goes through the same
    // catch as any other failure.
    this._registeredDirForRecursiveDelete.push(dir);
  }

  /**
   * Erstellt die Registriernummer anhand der momentan geöffneten Antragsdaten und gibt diese zurück.
   *
   * @return Die Registriernummer (KZDBG)
   */
  public String getCurrentRegNr() {
    final AntragsdatenAndiGui oData = PersistenceManager.instance().getCurrentAntragsdaten();
    final Registriernummer oReg = oData.getRegistriernummer();
    // Kreis, Gemeinde and Betrieb are concatenated without a separator and a missing part is left
    // out, as in getDisplayTextShort; the result must match the folder and file names built by
    // generateFileName.
    final String oRegNrForShow = oReg.getDisplayTextShort() != null ? oReg.getDisplayTextShort() : "";
    return oRegNrForShow;
  }

  /**
   * Gets the _lck file.
   *
   * @return the _lck file
   */
  private File getLckFile() {
    return _lckFile;
  }

  /**
   * Sets the _lck file.
   *
   * @param lckFile
   *          the new _lck file
   */
  private void setLckFile(final File lckFile) {
    _lckFile = lckFile;
  }
}
