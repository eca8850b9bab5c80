package de.solvolia.sla.common.andi.settings;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings are held in static state. checkSettingsFile must run first, then loadSettingsFile, and
 * only then any value access. A lookup before loading ends in getSettingsValue's exit path.
 */
public class SettingsUtility {

    static Logger _logger = LoggerFactory.getLogger(SettingsUtility.class);
    /** hier werden die Settings gespeichert */
    private static Settings _settings;
    /** Pfad zur Settings-Datei. */
    private static String _settingsFilePath;

    /** Utility-Klasse, darf nicht instanziiert werden. */
    protected SettingsUtility() {

        throw new UnsupportedOperationException();

    }

    /**
     * prueft, ob die Datei "ProgrammSettings.xml" im ANDI-verzeichnis vorhanden ist
     * wenn nicht, wird sie hingebracht
     */
    public static void checkSettingsFile() {

        String settingsPath = System.getProperty("andi-settings.directory");

        //Pfade der Dateien
        File settingsFile = new File(settingsPath + File.separator + "ProgrammSettings.xml");
        // An existing file is never overwritten. Only a missing file is seeded from the default at
        // RuntimeUtilsCommon.SETTINGSFILE_PATH.
        if (!settingsFile.exists()) {
            File settingsFileSource = new File(RuntimeUtilsCommon.SETTINGSFILE_PATH);

            try {
                FileUtils.copyFile(settingsFileSource, settingsFile);
            } catch (FileNotFoundException fe) {
                // FileNotFoundException has to be caught before its superclass IOException. Either
                // failure shows a dialog and then aborts startup with a RuntimeException.
                _logger.error("[Settings] Datei kann nicht kopiert werden, Quelle nicht vorhanden: " + settingsFileSource.getAbsolutePath());
                JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        "Die Settingsdatei kann nicht kopiert werden!"
                        + "\n\nDie Quelldatei ist nicht vorhanden:"
                        + "\n" + settingsFileSource.getAbsolutePath()
                        + "\n\nANDI kann nicht gestartet werden!",
                        "Settingsdatei",
                        JOptionPane.ERROR_MESSAGE);
                throw new RuntimeException("Fehler beim Initialisieren", fe);
            } catch (IOException e) {
                _logger.error("[Settings] Datei kann nicht kopiert werden!");
                JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        "Die Settingsdatei kann nicht kopiert werden!",
                        "Settingsdatei",
                        JOptionPane.ERROR_MESSAGE);
                throw new RuntimeException("Fehler beim Initialisieren", e);
            }
        }

        // The path is recorded whether the file was copied or already existed. loadSettingsFile
        // and saveSettings both rely on it.
        setSettingsFilePath(settingsFile.getAbsolutePath());
    }

    /**
     * laedt die SettingsXML-Datei
     *
     * @return true, wenn die Settings geladen wurden
     */
    public static boolean loadSettingsFile() {

        // This needs the path set by checkSettingsFile. Any failure is rethrown unchecked, so the
        // method never returns false.
        PersistenceManager.loadSettingsFile(new File(getSettingsFilePath()));

        //Objekt SettingsXML erzeugen
        _settings = new Settings();
        try {

            _settings = PersistenceManager.instance().getSettings();

        } catch (Exception e) {
            throw new RuntimeException("Fehler beim Laden der Settingsdatei", e);
        }
        return true;
    }

    /**
     * ermittelt den Wert eines bestimmten Settings (Parameter = Enum, dessen Wert ermittelt werden soll);
     * fehlt das Setting, wird es mit leerem Wert angelegt
     *
     * @param settingItem
     *
     * @return der Wert des Settings
     */
    public static String getSettingsValue(SettingsItems settingItem) {

        String result = null;
        try {

            Setting settingInMap = _settings.getSettingsMap().get(settingItem.getBezeichnung());
            if (settingInMap == null) {
                _logger.warn("[Settings] Beim Ermitteln einer Programmeinstellung ist ein Fehler aufgetreten! Setting: " + settingItem.getBezeichnung());
                // A missing setting is added with an empty value and saved, then the file is
                // reloaded. The reload replaces _settings, so the rebuilt map holds the new entry
                // and the call returns "".
                Setting newSetting = new Setting();
                newSetting.setBezeichnung(settingItem.getBezeichnung());
                newSetting.setWert("");
                _settings.getSetting().add(newSetting);

                saveSettings();

                checkSettingsFile();
                loadSettingsFile();
                settingInMap = _settings.getSettingsMap().get(settingItem.getBezeichnung());
            }

            result = settingInMap.getWert();

        } catch (Exception e) {
            // Any failure, including a lookup before loadSettingsFile has run, shows a dialog and
            // terminates the JVM.
            JOptionPane.showMessageDialog(
                    SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    "Beim Ermitteln einer Programmeinstellung ist ein Fehler aufgetreten!"
                    + "\nLöschen Sie die Settingsdatei und Starten Sie das Programm neu!"
                    + "\nPfad zur Settingsdatei:\n" + System.getProperty("andi-settings.directory"),
                    "Settingsdatei",
                    JOptionPane.ERROR_MESSAGE);
            System.exit(-1);

            throw new RuntimeException("Fehler beim Laden der Settingsdatei", e);

        }

        return result;

    }

    /**
     * aendert den Wert eines bestimmten Settings (Parameter = Enum der geaendert werden soll)
     *
     * @param settingItem
     * @param value
     */
    public static void setSettingValue(SettingsItems settingItem, String value) {

        String oldValue = getSettingsValue(settingItem);
        // Letter case is respected in the comparison, so a value that differs only in case is
        // stored. Changes stay in memory until saveSettings runs.
        if (!oldValue.equals(value)) {

            // The entry is always in the map here, because getSettingsValue has added it if it was
            // missing.
            Setting setting = _settings.getSettingsMap().get(settingItem.getBezeichnung());
            setting.setWert(value);

            // Passwoerter nicht im Klartext protokollieren
            boolean isSecret = settingItem == SettingsItems.SET_PROXY_PASSWORD;
            // Only the proxy password is masked. Every other setting, including the proxy user, is
            // logged in plain text at debug level.
            _logger.debug("[Settings] Wert geändert (" + settingItem.getBezeichnung() + " alt: " + (isSecret ? "***" : oldValue)
                    + "/neu: " + (isSecret ? "***" : value) + ")");

        }

    }

    /**
     * macht die Werte permanent
     *
     */
    public static void saveSettings() {

        PersistenceManager.instance().saveSettingsFile(new File(getSettingsFilePath()), _settings);
        _logger.debug("[Settings] Datei gespeichert!");

    }

    /**
     * setzt die Fenstereinstellungen
     *
     */
    public static void applyWindowSettings(SLAGuiApplicationManager slaGuiApplicationManager) {

        String winWidth = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_WIDTH);
        String winHeight = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_HEIGHT);

        // Width and height must parse as integers; an empty or non-numeric value throws
        // NumberFormatException. Size and position are applied only when both dimensions are
        // positive.
        if (Integer.valueOf(winWidth) > 0 && Integer.valueOf(winHeight) > 0) {

            int winSizeWidth = Integer.valueOf(winWidth);
            int winSizeHeight = Integer.valueOf(winHeight);
            slaGuiApplicationManager.getAppMainFrame().setSize(winSizeWidth, winSizeHeight);
            // Whatever size was stored, the frame cannot be shrunk below 800 x 600 afterwards.
            slaGuiApplicationManager.getAppMainFrame().setMinimumSize(new Dimension(800, 600));
            String winPosiX = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_POSIX);
            String winPosiY = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_POSIY);
            // The position is set only when both coordinates are non-blank. Otherwise the window
            // keeps its default location.
            if (winPosiX.trim().length() > 0 && winPosiY.trim().length() > 0) {
                int posiX = Integer.valueOf(winPosiX);
                int posiY = Integer.valueOf(winPosiY);
                Point posi = new Point(posiX, posiY);
                slaGuiApplicationManager.getAppMainFrame().setLocation(posi);
            }

        }

    }

    /**
     * speichert die Fenstergroesse und die Fensterposition
     *
     */
    public static void saveWindowSettings(SLAGuiApplicationManager slaGuiApplicationManager) {

        // alte Werte aus den Settings lesen (auf Aenderungen pruefen)
        int oldWidth = Integer.valueOf(SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_WIDTH));
        // Width and height are parsed before any comparison, so a blank or non-numeric size entry
        // makes this method throw. The position is compared as text.
        int oldHeight = Integer.valueOf(SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_HEIGHT));

        // aktuelle Werte ermitteln
        int newWidth = slaGuiApplicationManager.getAppMainFrame().getWidth();
        int newHeight = slaGuiApplicationManager.getAppMainFrame().getHeight();
        String oldPosiX = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_POSIX).trim();
        String oldPosiY = SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_POSIY).trim();
        int newPosiX = slaGuiApplicationManager.getAppMainFrame().getLocation().x;
        int newPosiY = slaGuiApplicationManager.getAppMainFrame().getLocation().y;

        boolean hasChanges = false;

        // alte und neue Werte vergleichen
        if (newWidth >= 640
                && newHeight >= 480) {

            // restriktive Ueberpruefung auf Aenderungen von Breite und Hoehe

            if (newWidth != oldWidth) {
                // Size is stored only when the frame is at least 640 x 480. For example, a 600 x
                // 900 frame leaves both stored dimensions unchanged, while the position is still
                // compared and saved.
                Setting settingWidth = _settings.getSettingsMap().get(SettingsItems.SET_WINDOW_WIDTH.getBezeichnung());
                settingWidth.setWert(String.valueOf(newWidth));

                hasChanges = true;
            }

            if (newHeight != oldHeight) {
                Setting settingHeight = _settings.getSettingsMap().get(SettingsItems.SET_WINDOW_HEIGHT.getBezeichnung());
                settingHeight.setWert(String.valueOf(newHeight));

                hasChanges = true;
            }

        }

        if (!String.valueOf(newPosiX).equals(oldPosiX)) {
            Setting settingPosiX = _settings.getSettingsMap().get(SettingsItems.SET_WINDOW_POSIX.getBezeichnung());

            settingPosiX.setWert(String.valueOf(String.valueOf(slaGuiApplicationManager.getAppMainFrame().getLocation().x)));

            hasChanges = true;
        }

        if (!String.valueOf(newPosiY).equals(oldPosiY)) {
            Setting settingPosiY = _settings.getSettingsMap().get(SettingsItems.SET_WINDOW_POSIY.getBezeichnung());

            settingPosiY.setWert(String.valueOf(String.valueOf(slaGuiApplicationManager.getAppMainFrame().getLocation().y)));

            hasChanges = true;
        }

        // Aenderungen gefunden => speichern!
        if (hasChanges) {
            // The file is written only when at least one of the four values has changed.
            SettingsUtility.saveSettings();
        }

    }

    /**
     * setzt die Proxy-Einstellungen (Bennenungen sind vom System vorgegeben und koennen nicht geaendert werden)
     *
     */
    public static void setProxySettingsForSystem() {

        String proxyAvailable = SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_AVAILABLE);

        // Only the value "1" enables the proxy. Anything else, including an empty value, takes the
        // clearing branch.
        if (proxyAvailable != null && proxyAvailable.equalsIgnoreCase("1")) {

            String proxyPort = SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_PORT);
            String proxyHost = SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_HOST);

            String proxyUser = SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_USER);
            String proxyPassword = SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_PASSWORD);

            // Port and host are set even when empty. User and password are set only when
            // non-empty, so earlier values of those two properties stay in place.
            System.setProperty("proxySet", "true");
            System.setProperty("proxyPort", proxyPort);
            System.setProperty("proxyHost", proxyHost);
            if (proxyUser != null && !proxyUser.isEmpty()) {
                System.setProperty("proxyUser", proxyUser);
            }
            if (proxyPassword != null && !proxyPassword.isEmpty()) {
                System.setProperty("proxyPassword", proxyPassword);
            }
            System.setProperty("nonProxyHosts", "*.intranet.example");

        } else {
            // Disabling the proxy sets these properties to empty strings rather than removing
            // them.
            System.setProperty("proxySet", "");
            System.setProperty("proxyPort", "");
            System.setProperty("proxyHost", "");

            System.setProperty("proxyUser", "");
            System.setProperty("proxyPassword", "");

            System.setProperty("nonProxyHosts", "");
        }

    }

    /**
     * hier sind alle Parameer drin, die verwendet werden sollen
     */
    public enum SettingsItems {
        /** Online-Hilfe Sammelantrag. */
        SET_HELPMAIN(0, "helpWinMain"),
        /** Online-Hilfe Grafik. */
        SET_HELPGRAPHICS(1, "helpWinGraphics"),
        /** Proxy verfuegbar. */
        SET_PROXY_AVAILABLE(2, "proxyAvailable"),
        /** Proxy Port. */
        SET_PROXY_PORT(3, "proxyPort"),
        /** Proxy Host. */
        SET_PROXY_HOST(4, "proxyHost"),
        /** Proxy User. */
        SET_PROXY_USER(5, "proxyUser"),
        /** Proxy Password. */
        SET_PROXY_PASSWORD(6, "proxyPassword"),
        /** Last Change. */
        SET_LASTCHANGE(7, "dateLastChange"),
        /** Grafik-Einstellungen merken. */
        SET_GRAFIK_REMIND(8, "grafikDarstellungMerken"),
        /** Grafik-Darstellungs-Art. */
        SET_GRAFIK_SCREEN(9, "grafikDarstellung"),
        /** Onlinehilfe merken. */
        SET_WINHELP_REMIND(10, "hilfeDarstellungMerken"),
        /** Art der Onlinehilfe. */
        SET_WINHELP_SCREEN(11, "hilfeDarstellung"),
        /** Mandant. */
        SET_LAST_MANDANT(12, "lastMandant"),
        /** Fenstereinstellungen merken. */
        SET_WINDOW_SETTINGS(13, "windowSettings"),
        /** Fensterbreite. */
        SET_WINDOW_WIDTH(14, "windowWidth"),
        /** Fensterhoehe. */
        SET_WINDOW_HEIGHT(15, "windowHeight"),
        /** Fensterposition X. */
        SET_WINDOW_POSIX(16, "windowPosiX"),
        /** Fensterposition Y. */
        SET_WINDOW_POSIY(17, "windowPosiY"),
        /** Ausrichtung der Anlagenfenster */
        SET_GRAFIK_ORIENTATION(18, "grafikOrientation"),
        /** Statusbar Anlagenfenster */
        SET_ANLAGEN_STATUSBAR(19, "anlagenStatus"),
        /** Automatischer Sofort-Check auf neue Version (ja/nein). */
        SET_CHECK_VERSION(20, "checkVersion"),
        /** Pfad zum Printserver. */
        SET_PRINTSERVER(21, "printserver"),
        /** Pruefung der Geometrie (GIS-Daten) bei Uebernahme abschalten (ja/nein). */
        SET_GEOMETRY_TRANSFER(22, "geometryTransfer"),
        /** Backup erstellen */
        SET_CREATE_BACKUP(23, "createBackup"),
        /** Ueberspringen des Info-Bildschirms bei Vollanlagen */
        SET_INFO_VAG(24, "infoVag"),
        /** Sortierung - Reihenfolge Anlagenuebersicht ja/nein */
        SET_ACTIVATE_SORT(25, "activateSort"),
        /** Shape-Import aktivieren */
        SET_SHAPE_IMPORT(26, "activateShapeImport"),
        /** Info zum Betrieb */
        SET_INFO_BETRIEB(27, "infoBetrieb"),
        /** Redraw aktivieren */
        SET_REDRAW(28, "activateRedraw");

        /** Der eigentliche Index des Settings Parameters. */
        private final int _index;
        /** Die Bezeichnung des Settings. */
        private final String _bezeichnung;

        /**
         * Konstruktor.
         *
         * @param type gibt den Indexwert
         * @param bezeichnung gibt die Bezeichnung des Settings an
         */
        private SettingsItems(final int type, final String bezeichnung) {
            // The bezeichnung is the attribute value in the settings file. Renaming it orphans the
            // stored entry, and the next read creates a new one with an empty value.
            _index = type;
            _bezeichnung = bezeichnung;
        }

        /**
         * @return the index
         */
        public int getIndex() {
            return _index;
        }

        /**
         * @return the bezeichnung des SettingsItems
         */
        public String getBezeichnung() {
            return _bezeichnung;
        }

        /**
         * die richtige SettingsItem, was zu dem Index gehört, ermitteln.
         *
         * @param index der Index des gesuchtem
         * @return das SettingItem, was zum Suchindex passt, oder null, wenn das Item nicht gefunden wurde
         */
        public static SettingsItems valueOfIndex(final int index) {
            // The search is linear and returns the first constant with this index, or null if none
            // matches. Indices are unique only because of how the constants are declared.
            for (final SettingsItems type : values()) {
                if (type.getIndex() == index) {
                    return type;
                }
            }

            return null;
        }
    }

    /** Pfad zu den ANDI-Settings. */
    public static String getSettingsPath() {
        // Returns null when the property is not set.
        return (System.getProperty("andi-settings.directory"));
    }

    /** Pfad zur Settings-Datei. */
    public static String getSettingsFilePath() {
        return _settingsFilePath;
    }

    /** Pfad zur Settings-Datei. */
    public static void setSettingsFilePath(String settingsFilePath) {
        _settingsFilePath = settingsFilePath;
    }

}
