/*
 * Builds a plain-text report on the general data folder and on the application folder of a
 * registration number, and can write that report to a file. getDirInfos writes a time stamp and
 * the registration number, then for each folder either a recursive listing from getDirList or a
 * single not-found line. getDirList formats sizes through getFormattedFilesize, and out pads the
 * date and time parts. createDirInfoFile writes the report into antragsteller_dateiliste.txt and
 * keeps the target file and the writer in static fields, so all calls share them.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Diese Klasse erstellt eine Info-Datei über die Verzeichnisse eines Antrags: Während die
 * statische Methode getDirInfos(...) einen String zurückgibt, wird mit
 * createDirInfoFile(String path, String regNr) die Datei antragsteller_dateiliste.txt im
 * übergebenen Ordner angelegt.
 */
public final class DirUtils {

    /**
     * Holds the file chosen by the most recent createDirInfoFile call; it stays set after the call
     * returns and is read back through getDirInfoFile.
     */
    private static File _dirInfoFile;
    /**
     * Static and shared by every createDirInfoFile call; each call assigns a new writer before
     * writing and closes it in its finally block.
     */
    private static Writer writer = null;

    /**
     * getDirInfos liest die Ordner 'Allgemein' und 'Antragsdaten' aus und gibt
     * Dateiinformationen (Datum der letzten Änderung, Größe, Dateiname) zurück.
     * String regNr - Registriernummer ReturnType: String DirInfos
     */
    public static String getDirInfos(final String regNr) {

        String DirInfos = null;

        // Platform line separator, so the report uses CRLF on Windows and LF elsewhere.
        String lineSep = System.getProperty("line.separator");
        String titel = null;
        String dirAntragsdaten = null;
        String dirAllgemein = null;
        File fileAntragsdaten;
        File fileAllgemein;

        // MONTH is zero-based, hence the +1 below, and out pads each part to two digits, so day 5
        // with month index 2 becomes "05.03.".
        final GregorianCalendar cal = new GregorianCalendar();
        titel =
                "(Stand: " + out(cal.get(GregorianCalendar.DAY_OF_MONTH)) + "."
                        + out(cal.get(GregorianCalendar.MONTH) + 1) + "."
                        + cal.get(GregorianCalendar.YEAR) + ", "
                        + out(cal.get(GregorianCalendar.HOUR_OF_DAY)) + ":"
                        + out(cal.get(GregorianCalendar.MINUTE)) + ":"
                        + out(cal.get(GregorianCalendar.SECOND)) + ")";
        DirInfos = titel;
        DirInfos = DirInfos.concat(lineSep + "Registriernummer: " + regNr);

        // Default text for when neither the environment variable nor the system property gives a
        // base path; it embeds both raw values, which print as "null" when unset. This same string
        // is then passed to new File, so the exists() check on it decides which line is written.
        dirAllgemein =
                "Pfad nicht gefunden. Wert der " + RuntimeUtilsCommon.ANDI_DATA_PATH_NAME
                        + " Umgebungsvariable: '" + System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME)
                        + "'. Wert der SystemProperty '" + System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME)
                        + "'";
        // The environment variable takes precedence over the system property of the same name;
        // both branches append ALLGEMEIN_PATH to the base.
        if (CommonUtilsCommon.getHasEnvAndiDataPath()) {
            dirAllgemein = System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + RuntimeUtils.ALLGEMEIN_PATH;
        } else if (System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) != null) {
            dirAllgemein = System.getProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) + RuntimeUtils.ALLGEMEIN_PATH;
        }

        DirInfos = DirInfos.concat(lineSep + lineSep);

        fileAllgemein = new File(dirAllgemein);
        if (fileAllgemein.exists()) {
            DirInfos = DirInfos.concat("Inhalt des Ordners 'Allgemein'(" + dirAllgemein + "):");
            DirInfos = DirInfos.concat(lineSep
                    + getDirList(fileAllgemein, "", true));
        } else {
            DirInfos =
                    DirInfos
                            .concat("Der Ordner 'Allgemein' (" + dirAllgemein + ") existiert nicht!");
        }

        // The application folder is the XML source directory plus a subfolder named exactly by
        // regNr.
        dirAntragsdaten = PersistenceManager.getXmlSourceDir() + File.separator + regNr;

        fileAntragsdaten = new File(dirAntragsdaten);
        DirInfos = DirInfos.concat(lineSep + lineSep);

        if (fileAntragsdaten.exists()) {
            DirInfos =
                    DirInfos.concat("Inhalt des Ordners 'Antragsdaten'(" + dirAntragsdaten + "):");
            DirInfos = DirInfos.concat(lineSep + getDirList(fileAntragsdaten, "", true));
        } else {
            DirInfos =
                    DirInfos
                            .concat("Der Ordner 'Antragsdaten' (" + dirAntragsdaten + ") existiert nicht!");
        }
        return DirInfos;
    }

    /**
     * Mit getDirList wird rekursiv das Verzeichnis ausgelesen und es werden hierzu Infos wie
     * Dateiname, Ordner/Datei, Dateigröße, Datum der letzten Änderung und die Anzahl der
     * Bilddateien im Ordner 'rasterbilder' geliefert; Dabei wird für jede Unterebene ein
     * zusätzliches Präfix vergeben (-, - -, etc). Mit leerZ wird nach jedem Ordner eine
     * Leerzeile eingefügt.
     */
    private static String getDirList(final File aktFile, final String leerStr, final boolean leerZ) {

        String lineSep = System.getProperty("line.separator");
        File[] liste;
        String ergList = "";
        File file;
        int i;
        String datumStr = "";

        // listFiles returns null for a non-directory or on an I/O error; both that case and an
        // empty folder yield only " (Verzeichnis ist leer)", which is appended to the heading line
        // the caller already wrote. Entries come in whatever order listFiles returns them.
        liste = aktFile.listFiles();
        if (liste != null && liste.length > 0) {
            for (i = 0; i < liste.length; i++) {
                file = liste[i];

                if (file.isDirectory()) {
                    ergList = ergList.concat(lineSep);
                    ergList = ergList.concat(lineSep + leerStr + "Ordner: " + file.getName());
                    // A folder named rasterbilder, in any letter case, is not descended into; only
                    // the number of its direct entries is reported, and subfolders count too.
                    if (file.getName().equalsIgnoreCase("rasterbilder")) {
                        ergList = ergList.concat(lineSep);
                        ergList = ergList.concat("- - Anzahl Bilddateien: " + file.listFiles().length);
                    } else {
                        // Each level adds "- " to the prefix, so entries two levels down start
                        // with "- - ". leerZ is false below the top, so only top-level folders are
                        // followed by a blank line.
                        ergList = ergList.concat(getDirList(file, leerStr + "- ", false));
                    }
                    if (leerZ) {
                        ergList = ergList.concat(lineSep);
                    }
                } else {
                    // File lines give the modification time as dd.MM.yyyy HH:mm, then the size and
                    // the name, separated by tabs.
                    final String s = getFormattedFilesize(file.length());
                    final SimpleDateFormat slaDateTimeFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                    datumStr = slaDateTimeFormatter.format(new Date(file.lastModified()));
                    ergList =
                            ergList
                                    .concat(lineSep + leerStr + "Datei: " + datumStr + " \t" + s + " \t"
                                            + file.getName());
                }
            }
        } else {
            ergList = ergList.concat(" (Verzeichnis ist leer)");
        }
        return ergList;
    }

    /**
     * Liefert formatierte Ausgabe einer übergebenen Größe in By, KB, MB oder GB
     */
    private static String getFormattedFilesize(final long size) {
        DecimalFormat zweiNachkommaFormat = new DecimalFormat("0.00");
        // The thresholds compare the absolute value, so a negative size gets the unit that fits
        // its magnitude while result keeps the sign.
        long absSize = Math.abs(size);
        double result = size;
        String suffix = "";
        // Example: 1536 fails < 1024 but passes < 1048576, so 1536 / 1024.0 = 1.5 gives "1.50 KB",
        // while 512 gives "512.00 By". The decimal separator follows the default locale, so a
        // German locale prints "1,50 KB".
        if (absSize < 1024) {
            suffix = " By";
        } else if (absSize < 1024 * 1024) {
            result = (size / 1024.0);
            suffix = " KB";
        } else if (absSize < 1024 * 1024 * 1024) {
            result = (size / (1024.0 * 1024));
            suffix = " MB";
        } else {
            result = (size / (1024.0 * 1024 * 1024));
            suffix = " GB";
        }
        return zweiNachkommaFormat.format(result) + suffix;
    }

    /**
     * Liefert die Zahl als mindestens zweistelligen String (mit führender Null)
     */

    static String out(final int i) {
        // Values from 10 up are returned unchanged, and smaller values get a leading zero, e.g. 7
        // gives "07".
        if (i >= 10) {
            return Integer.toString(i);
        } else {
            return "0" + i;
        }
    }

    /**
     * Hier wird nun die Datei antragsteller_dateiliste.txt im übergebenen Verzeichnis
     * angelegt und mit den Informationen aus getDirInfos(regNr) gefüllt.
     * 
     * @param path Verzeichnis des Antrags
     * @param regNr Registriernummer
     */
    public static boolean createDirInfoFile(final String path, final String regNr) {

        // The file name is fixed inside path, and FileWriter truncates any existing file of that
        // name.
        setDirInfoFile(new File(path + File.separator + "antragsteller_dateiliste.txt"));
        try {
            writer = new BufferedWriter(new FileWriter(getDirInfoFile()));
            writer.write(getDirInfos(regNr));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing flushes the buffered text to disk, so a failure during close also makes the
            // method return false.
            try {
                // Stream wird in jedem Fall geschlossen
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static File getDirInfoFile() {
        return _dirInfoFile;
    }

    protected static void setDirInfoFile(final File dirInfoFile) {
        DirUtils._dirInfoFile = dirInfoFile;
    }

}
