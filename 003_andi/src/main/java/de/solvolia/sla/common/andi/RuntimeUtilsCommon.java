package de.solvolia.sla.common.andi;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.util.DateUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class with runtime-dependet constants.
 * 
 */
public class RuntimeUtilsCommon {

    /** Jahr des ANDI-Programms */
    public static final Long JAHR = Long.valueOf(2018);

    /** Admin datum zur freischaltung der VAG */
    public static Date DATE_VAG_START = DefaultFormats.parseCombinedDefaultDateFormat("16.05."+JAHR);

    /** Name der Umgebungsvariablen, die den Pfad für Konfigurationsdaten enthält */
    public static final String ANDI_DATA_PATH_NAME = "ANDI_DATA_PATH_" + JAHR.toString();

    /** Suffix für Betriebs-Arbeitsdatei */
    public static final String WORKFILE_SUFFIX = "_work_" + JAHR.toString() + ".xml";

    /** Bezeichnung des config-Ordners */
    public static final String FOLDER_CONFIG = "config";

    /** Pfad relativ zum Programmverzeichnis */
    public static final String KONFIG_PATH = FOLDER_CONFIG + File.separator + JAHR.toString();

    /** Pfad im Projektverzeichnis für XML-Dateien */
    public static final String PFAD_XML_FOLDER = FOLDER_CONFIG + File.separator + "xml" + File.separator;

    /** Dateiname Parameterdatei für Testumgebung */
    public static final String PARAMETERDATEI_NAME_FOR_TEST = "../andi-client/" + PFAD_XML_FOLDER + "ParameterANDI.xml";

    /** Logging-File-Name */
    public static final String LOGGING_FILE_NAME = "andi.log";

    /** Path for logging files */
    public static final String PATH_LOGGING_DIR = System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "logs";

    /** Env: Path for update files of the program year */
    public static final String PATH_UPDATE_DIR = System.getProperty("user.home") + File.separator + "ANDI" + File.separator + "update" + File.separator + JAHR;

    /** Pfad zu den Merkblaettern */
    public static final String PATH_MERKBLAETTER = "." + File.separator + "merkblaetter" + File.separator;

    /** Name prefix of the Flaechenexport file */
    public static final String FLAECHENEXPORT_BEZ = "Flaechenexport_" + JAHR.toString() + "_";

    /** Name prefix of the TWS Flaechenexport file */
    public static final String TWS_FLAECHENEXPORT_BEZ = "TWS_Flaechenexport_" + JAHR.toString() + "_";

    /** System-Property for the ANDI-Settings.xml-file */
    public static final String ANDI_SETTINGS_PATH = "andi-settings.directory";

    /** Name of the settings-file */
    public static final String SETTINGSFILE_NAME = "ProgrammSettings.xml";

    /** Path of the settings-file */
    public static final String SETTINGSFILE_PATH = PFAD_XML_FOLDER + SETTINGSFILE_NAME;

    /** Name of the URL-Datei */
    public static final String ANDI_URL_FILE_NAME = "AndiUrlManager.xml";

    /** Path of the URL-Datei */
    public static final String ANDI_URL_FILE_PATH = PFAD_XML_FOLDER + ANDI_URL_FILE_NAME;

    /** System-Property / Property für das HSQLDB-Verzeichnis, in dem die Dateien für EPSG liegen. */
    public static final String LIB_EPSG_DIR = "EPSG-HSQL.directory";

    /** Standard-Pfad zum Daten-Verzeichnis. */
    public static final String DATEN_PATH = "antrag_ni" + File.separator + "daten";
    /** Standard-Pfad zum Onlinedienste-Quellverzeichnis. */
    public static final String PATH_SERVICE_ONLINE = "servicesOnline";

    /** Standard-Pfad zum gespeicherten Offlinedienste-Verzeichnis. */
    public static final String PATH_SERVICE_OFFLINE = "servicesOffline";

    /** Standard-Pfad zum gespeicherten Offlinedienste-Verzeichnis ohne WFS. */
    public static final String PATH_SERVICE_NO_WFS = "servicesNoWfs";

    /** Subordner above {@link de.solvolia.sla.proagrar.cd.antrag.client.gis.io.OnlineLoader#getPath()} for all antragsdaten */
    public static final String ANTRAGSDATEN_PATH = File.separator + "antragsdaten";

    /** Subordner above {@link de.solvolia.sla.proagrar.cd.antrag.client.gis.io.OnlineLoader#getPath()} for general data */
    public static final String ALLGEMEIN_PATH = File.separator + "allgemein";

    /**
     * The leading separator lets the value be appended directly to a base path, as ALLGEMEIN_PATH
     * is in handleGebietskulissen.
     */
    public static final String DATENSICHERUNGS_PATH = File.separator + "datensicherung";

    /** Bezeichnung des grafikdaten-Ordners */
    public static final String FOLDER_GRAFIKDATEN = "grafikdaten";

    /** Subordner above {@link de.solvolia.sla.proagrar.cd.antrag.client.gis.io.OnlineLoader#getPath()} for grafikdaten */
    public static final String GRAFIKDATEN_PATH = File.separator + FOLDER_GRAFIKDATEN;

    /**
     * Nested below GRAFIKDATEN_PATH, giving grafikdaten then antragsgeometrien with platform
     * separators.
     */
    public static final String GRAFIKDATEN_ANTRAGSGEOMETRIEN_PATH = GRAFIKDATEN_PATH + File.separator + "antragsgeometrien";

    /** Bezeichnung des antragsabgabe-Ordners */
    public static final String FOLDER_ANTRAGSABGABE = "antragsabgabe";

    /**
     * The leading separator lets the folder be appended directly to a base path.
     */
    public static final String ANTRAGSABGABE_PATH = File.separator + FOLDER_ANTRAGSABGABE;

    /**
     * Relative to the working directory, as config/xml/Flaechenexport.xslt on Unix.
     */
    public static final String FLAECHENEXPORT_XSLT = PFAD_XML_FOLDER + "Flaechenexport.xslt";

    /** Bezeichnung des backup-Ordners */
    public static final String BACKUP_FOLDER_NAME = "backup";

    /** Public variable for the maximum value of Schlagnummer */
    public static final Long MAX_VALUE_SCHLAGNR = 32765L;

    /** Public variable for the maximum value of Lenummer */
    public static final Long MAX_VALUE_LENR = 32765L;

    /** Constant for the long labels */
    public static final Dimension DEFAULTSIZE_LONG_LABELFIELD = new Dimension(800, 9999);

    /** RegNr */
    private static String _regNr;

    /** RegNr mit 12 Stellen */
    private static String _regNr12Digits;

    /** Ist der ANDI-Start ein Betrieb-Start? */
    private static Boolean _isBetriebNds = null;

    /** Sollen Programmfeatures aktiv geschaltet werden */
    private static boolean _activateProgFeatures = false;

    /** Gibt an, ob es ein LWK-Programmstart ist, oder nicht. Default = false */
    private static boolean _lwkVersion = false;

    /** Gibt an, ob es eine Normale LWK-Version ist, oder eine der Folgeversionen (bsp. V-Version).
     * Default = true */
    private static boolean _lwkVersionNormal = true;

    /** Gibt an, ob es ein Entwicklungs/Test-Start ist, oder ein Echtversions-Start.
     * Default = false. Ohne anderweitige Angaben ist das Entwicklungsumfeld ausgeschaltet. */
    private static boolean _isAndiTest = false;

    /** Gibt an, ob es eine Version mit VAG Erweiterung ist */
    private static boolean _isVagVersion = false;

    /** Application logger */
    static Logger _logger = LoggerFactory.getLogger(RuntimeUtilsCommon.class);

    /** Input stream for the copy file */
    private static BufferedInputStream inCopyFile;

    /** Output stream for the copy file */
    private static BufferedOutputStream outCopyFile;

    /**
     * Standard-Constructor
     */
    private RuntimeUtilsCommon() { }

    /**
     * Method returns depending on Program-Start test- or prod-projectfile-name
     * 
     * @return Name of the projectfile according to program start
     */
    public static String getProjectFileName() {
        // The test flag alone selects the project file, so test and production starts never share
        // one.
        if (RuntimeUtilsCommon.isAndiTest()) {
            return "andi_projectfile_test.mpr";
        } else {
            return "andi_projectfile_prod.mpr";
        }
    }

    /**
     * Kopiert ein Verzeichnis in ein anderes.
     * 
     * @param quelle
     *            Ursprung der Daten
     * @param ziel
     *            Ziel der Daten
     * @param copyRasterbilder
     *            Flag, um anzugeben, ob Rasterbilder mit kopiert werden sollen oder nicht
     * @throws FileNotFoundException
     *             file not found
     * @throws IOException
     *             IO expetion
     */
    public static void copyDir(File quelle, File ziel, boolean copyRasterbilder) throws FileNotFoundException, IOException {
        File[] files = quelle.listFiles();
        File newFile = null;
        // The target is created even when the source is empty or not a directory. In that case
        // listFiles returns null and only the empty target remains.
        ziel.mkdirs();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                newFile = new File(ziel.getAbsolutePath() + File.separator + files[i].getName());

                if (files[i].isDirectory()) {
                    // Backup folders and anything named like grafikdbbackup are never copied.
                    // Rasterbilder folders are copied only when copyRasterbilder is set, and the
                    // flag is passed down through the recursion.
                    if (!files[i].getName().equalsIgnoreCase(BACKUP_FOLDER_NAME) && !(files[i].getName().contains("grafikdbbackup")) && (!files[i].getName().equalsIgnoreCase("rasterbilder") || copyRasterbilder)) {
                        copyDir(files[i], newFile, copyRasterbilder);
                    }
                } else {
                    String fileName = files[i].getName();
                    // Lock, lock.db, trace and grafikdbbackup files are skipped by substring
                    // match, so any name containing these parts is left out.
                    if (!(fileName.contains(".lck")) && !(fileName.contains(".lock.db")) && !(fileName.contains("grafikdbbackup")) && !(fileName.contains("trace.db"))) {
                        if ((fileName.contains(".mv.db"))) {
                            // While PlausibilityGrafik holds a controller, the .mv.db file itself
                            // is not copied. Instead, the backup file from ZipUtils is written
                            // under the .mv.db name, and if no backup is returned the database
                            // file is left out of the copy.
                            H2DBController controller = PlausibilityGrafik.getDbController();
                            if (controller == null) {
                                copyFile(files[i], newFile);
                            } else {
                                File backupdb = ZipUtils.getGrafikDbBackupFile(files[i].getParent());
                                if (backupdb != null) {
                                    copyFile(backupdb, newFile);
                                }
                            }
                        } else {
                            copyFile(files[i], newFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Kopiert eine Datei
     * 
     * @param file
     *            Quelldatei
     * @param ziel
     *            Dateiziel
     * @throws FileNotFoundException
     *             , IOException Falls die Datei nicht existiert
     */
    private static void copyFile(File file, File ziel) throws FileNotFoundException, IOException {
        // The target is opened without append, so an existing file is overwritten. Copying runs
        // byte by byte through the buffered streams.
        inCopyFile = new BufferedInputStream(new FileInputStream(file));
        try {
            outCopyFile = new BufferedOutputStream(new FileOutputStream(ziel, false));
            try {
                int bytes = 0;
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
     * Stored without checks. The 12-digit form is kept separately and is not derived from this
     * value.
     */
    public static void setRegNr(String regNr) {
        _regNr = regNr;
    }

    public static String getRegNr() {
        return _regNr;
    }

    /**
     * Returns null until setRegNr12Digits has been called.
     */
    public static String getRegNr12Digits() {
        return _regNr12Digits;
    }

    public static void setRegNr12Digits(String regNr12Digits) {
        _regNr12Digits = regNr12Digits;
    }

    public static Boolean isBetriebNds() {
        // Until a value is set, and after setting null, a Betrieb start is assumed.
        if (_isBetriebNds == null) {
            return true;
        } else {
            return _isBetriebNds;
        }
    }

    /**
     * Übernimmt den isBetrieb-Status
     * 
     * @param isBetriebNds
     *            Bool, gibt an ob es ein Betrieb-Start ist oder nicht
     */
    public static void setBetriebNds(Boolean isBetriebNds) {
        _isBetriebNds = isBetriebNds;
    }

    /**
     * Evaluated together with isAndiTest in isVagVersionActiv to unlock VAG before its start date.
     */
    public static boolean isActivateProgFeatures() {
        return _activateProgFeatures;
    }

    /**
     * Setzt, ob die Programm-Features aktiviert werden sollen oder nicht
     * 
     * @param activateProgFeatures
     *            gibt an, ob die Progr-Features aktiviert werden sollen
     */
    public static void setActivateProgFeatures(boolean activateProgFeatures) {
        _activateProgFeatures = activateProgFeatures;
    }

    public static boolean isLwkVersion() {
        return _lwkVersion;
    }

    public static void setLwkVersion(boolean lwkVersion) {
        RuntimeUtilsCommon._lwkVersion = lwkVersion;
    }

    public static boolean isLwkVersionNormal() {
        return _lwkVersionNormal;
    }

    public static void setLwkVersionNormal(boolean lwkVersionNormal) {
        RuntimeUtilsCommon._lwkVersionNormal = lwkVersionNormal;
    }

    public static boolean isAndiTest() {
        return _isAndiTest;
    }

    /**
     * Setzt, ob es ein Entwicklungs-/Test-Start ist, oder nicht.
     * 
     * @param isAndiTest
     *            gibt an, ob es ein Entwicklungs-/Test-Start-Parameter ist.
     */
    public static void setAndiTest(boolean isAndiTest) {
        _isAndiTest = isAndiTest;
    }

    public static boolean isVagVersion() {
        return _isVagVersion;
    }

    /**
     * Setzt, ob es eine Version mit VAG Bereich ist
     * 
     * @param isVagVersion
     *            gibt an, ob es eine VAG version ist
     */
    public static void setVagVersion(boolean isVagVersion) {
        _isVagVersion = isVagVersion;
    }

    /**
     * Checks if de.solvolia.sla.common.andi.RuntimeUtilsCommon.ALLGEMEIN_PATH subdirectory "gebietskulissen" is present. if not, it will expand file
     * "gebietskulissen.zip"
     * 
     * @return true if ...
     *         ... directory exists and is not empty
     *         ... directory does not exists, but zip file exists and then is expanded
     *         ... unpacked in empty directory
     *         false if ...
     *         ... the data path is not set
     *         ... directory does not exists and zip file does not exists
     *         ... directory is empty and zip file does not exists
     */
    public static boolean handleGebietskulissen() {
        String pathAllgemeinDir = null;

        // The environment variable takes precedence over the system property of the same name,
        // ANDI_DATA_PATH_2018 for JAHR 2018.
        if (CommonUtilsCommon.getHasEnvAndiDataPath()) {
            pathAllgemeinDir = System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + RuntimeUtilsCommon.ALLGEMEIN_PATH;
        } else if (System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) != null) {
            pathAllgemeinDir = System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + RuntimeUtilsCommon.ALLGEMEIN_PATH;
        }

        if (pathAllgemeinDir != null) {
            File gebietskulissenDir = new File(pathAllgemeinDir + File.separator + "gebietskulissen");

            if (!gebietskulissenDir.exists()) {
                File gebietskulissenZip = new File(pathAllgemeinDir + File.separator + "gebietskulissen.zip");

                if (!gebietskulissenZip.exists()) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.HINWEIS_KEINE_GEBIETSKULISSEN.getText(), "ANDI - Programmstart", JOptionPane.WARNING_MESSAGE);
                    _logger.warn("[Programmstart] Gebietskulissen sind nicht vorhanden (das Verzeichnis ist nicht vorhanden)!");
                    return false;
                } else {
                    gebietskulissenDir.mkdir();
                    ZipUtils.expandZip(gebietskulissenZip, gebietskulissenDir);
                    // The zip is removed only at JVM exit after expansion, so the next start finds
                    // the filled directory and skips the zip.
                    gebietskulissenZip.deleteOnExit();
                }
            } else if (gebietskulissenDir.isDirectory()) {
                // A null result from listFiles counts as empty, just like a directory without
                // entries.
                boolean hasFiles = gebietskulissenDir.listFiles() != null && gebietskulissenDir.listFiles().length > 0;
                if (!hasFiles) {
                    File gebietskulissenZip = new File(pathAllgemeinDir + File.separator + "gebietskulissen.zip");

                    if (!gebietskulissenZip.exists()) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.HINWEIS_KEINE_GEBIETSKULISSEN.getText(), "ANDI - Programmstart", JOptionPane.WARNING_MESSAGE);
                        _logger.warn("[Programmstart] Gebietskulissen sind nicht vorhanden (das Verzeichnis ist leer)!");
                        return false;
                    } else {
                        ZipUtils.expandZip(gebietskulissenZip, gebietskulissenDir);
                        gebietskulissenZip.deleteOnExit();
                    }
                }
            }

            // Also reached when the directory already held files, in which case nothing is
            // expanded.
            return true;
        }

        // Reached only when neither the environment variable nor the system property gives a data
        // path.
        return false;
    }

    /**
     * Checks if the Start-Date for the vag version is after today and returns the result
     * 
     * @return true / false depending if the VAG Version can be used
     * */
    public static boolean isVagVersionActiv() {
        Date dateVagStart = RuntimeUtilsCommon.DATE_VAG_START;
        boolean isTestVag = RuntimeUtilsCommon.isAndiTest() && (RuntimeUtilsCommon.isActivateProgFeatures());

        // Vor dem VAG-Startdatum nur im Test-Start mit aktivierten Programmfeatures freigeschaltet
        if (!dateVagStart.equals(DateUtils.getToday()) && dateVagStart.compareTo(DateUtils.getToday()) >= 0 && !isTestVag) {
            return false;
        }

        return true;
    }
}
