package de.solvolia.sla.client;

import de.solvolia.sla.common.exceptions.ConfigurationException;
import de.solvolia.sla.common.params.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.prefs.Preferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontext für eine Anwendung, die zusätzlich
 * <code>getRequiredStringValueForKey</code> und
 * <code>getStringValueForKey</code> zur Verfügung stellt.
 * 
 */
public class ClientApplicationContext  {
    /**Konfiguartionsdatei für den Clienten.*/
    private static final String CONFIGFILE_NAME = "client-config.properties";

    private static final String APP_NAME = "app.name";

    private static final String APP_DESCRIPTION = "app.description";

    /**Konfigurationsschlüssel, unter dem die Build Nummer hinterlegt wird.*/
    private static final String APP_BUILD_NUMBER = "app.build.number";
    /**Wenn die Anwendung remote läuft, kann hier der Pfad zur Anwendung angegeben werden.*/
    private static final String REMOTE_APP_PATH_KEY = "remote.app.path";

    private static final String APP_ENVIRONMENT = "app.environment";

    /**Name der Hilfe-Datei.*/
    private static final String HELP_FILE_NAME = "help.file.name";

    /**Version des Clienten.*/
    private static final String APP_VERSION = "app.version";

    /**Vorhalten der gelesenen Daten.*/
    private final Properties _properties = new Properties();

    /**Logger.*/
    private final Logger _logger = LoggerFactory
            .getLogger(ClientApplicationContext.class);

    /**Singleton Implementierung.*/
    private static ClientApplicationContext _instance;

    /**
     * Preferences.
     */
    private Preferences _preferences = null;
    /**
     * Kontext für die Online-Hilfe.
     */
    private HelpContext _helpContext = null;
    /**
     * erzeuge ein Singleton und gib es zurück.
     *
     * @return ClientApplicationContext
     */
    public static synchronized ClientApplicationContext instance() {

        // Created lazily on the first call, under the class lock, and init() runs once before the
        // instance is returned.
        if (_instance == null) {
            _instance = new ClientApplicationContext();
            _instance.init();
        }

        return _instance;
    }

    /**
     * Initialisiert diesen Kontext.
     */
    private void init() {

    	// The properties must be loaded first, because every lookup below reads them from
    	// _properties.
    	loadFromFile();

        try {
            // Name, version and build number are required. A missing or empty value throws, is
            // wrapped into a RuntimeException, and makes the first instance() call fail.
            _name = getRequiredStringValueForKey(APP_NAME);
            _version = getRequiredStringValueForKey(APP_VERSION);
            _buildNumber = getRequiredStringValueForKey(APP_BUILD_NUMBER);
            
            // The value must match the fach code of an Environment.
            _environment = getApplicationEnvironment();
            // The description is optional. A missing key stores null and replaces the "" field
            // default.
            _description = getStringValueForKey(APP_DESCRIPTION);
            _appPath = getStringValueForKey(REMOTE_APP_PATH_KEY);
            // The remote path is optional. Null becomes "", so getAppPath() never returns null
            // after init.
            if (_appPath == null) {
                _appPath = "";
            }
        } catch (ConfigurationException e) {
            throw new RuntimeException(
                    "Application Info konnte nicht erzeugt werden", e);
        }
        // Each application and environment gets its own user preferences node. For example, name
        // "app" with fach code "env" gives the node "app/env".
        _preferences = Preferences.userRoot().node(
                getName() + "/" + getEnvironment().getFachCode());

        // The help file key is optional. With null, HelpContext logs a warning and no help set is
        // loaded.
        _helpContext = new HelpContext(getStringValueForKey(HELP_FILE_NAME));
    }

    private final Environment getApplicationEnvironment()
            throws ConfigurationException {
        String requiredStringValueForKey = getRequiredStringValueForKey(APP_ENVIRONMENT);

        // The match ignores case. A value that matches no Environment throws a
        // ConfigurationException.
        for (Environment env : Environment.values()) {
            if (env.getFachCode().equalsIgnoreCase(requiredStringValueForKey)) {
                return env;
            }
        }

        throw new ConfigurationException("Wert '" + requiredStringValueForKey
                + "' für Konfigurationsschlüssel '" + APP_ENVIRONMENT
                + "' ist ungültig.");
    }

    /**
     * Läd die Konfiguartion aus der Datei <code>CONFIGFILE_NAME</code>. Alle
     * Parameter stehen anschließend über <code>getStringValueForKey</code> zur
     * Verfügung.
     * @throws RuntimeException, wenn die Datei nicht geladen werden konnte
     */
    private void loadFromFile() throws RuntimeException {
        InputStream in = null;

        // The file is read from the classpath root through the class loader.
        try {
            in = getClass().getClassLoader().getResourceAsStream(
                    CONFIGFILE_NAME);

            // getResourceAsStream returns null when the resource is not found, so a missing file
            // ends up as a RuntimeException and not as a NullPointerException in load().
            if (in == null) {
                throw new RuntimeException("Kann Konfigurationsdatei '"
                        + CONFIGFILE_NAME + "' nicht finden.");
            }

            _properties.load(in);
        } catch (IOException e) {
            throw new RuntimeException("Fehler beim Lesen der Konfigurationsdatei '" + CONFIGFILE_NAME + "'",e);
        } finally {
            // A failed close is only logged. The values already loaded are kept.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    _logger.warn("Konfigurationsdatei '" + CONFIGFILE_NAME + "' konnte nicht geschlossen werden.");
                }
            }
        }
    }

    /**
     * Ermöglicht es aus der Konfiguartion zu jedem Key einen String zu erhalten.
     *
     * @param key
     *            Konfiguartionsparameter
     * @return String, wenn der Key nicht gefunden wird: null.
     */
    public final String getStringValueForKey(final String key) {
        return _properties.getProperty(key);
    }

    /**
     * Liefert das Konfigurationsattribut für <code>key</code>.
     *
     * @param key
     *            Schlüssel des zu ladenden Wertes
     * @return Wert des Attributs
     * @throws ConfigurationException
     *             falls Attribut nicht gefunden wurde.
     */
    public final String getRequiredStringValueForKey(final String key)
            throws ConfigurationException {
        String stringValueForKey = getStringValueForKey(key);
        // An empty value counts as missing.
        if (stringValueForKey == null || stringValueForKey.isEmpty()) {
            throw new ConfigurationException(
                    "Wert für Konfigurationsschlüssel '" + key + "' fehlt in "
                            + CONFIGFILE_NAME);
        } else {
            return stringValueForKey;
        }
    }

	public final String getAppPath() {
        return _appPath;
	}

	public HelpContext getHelpContext() {
	    return _helpContext;
	}

	/**
     * @return the preferences
     */
    public final Preferences getPreferences() {
        return _preferences;
    }

    /**Buildnummer.*/
    private String _buildNumber;
    /**Environment.*/
    private Environment _environment;
    /**Name der Anwendung.*/
    private String _name;
    /**Version der Anwendung.*/
    private String _version;
    /**Beschreibung der Anwendung.*/
    private String _description = "";
    /**Pfad zur Anwendung.*/
    private String _appPath;

    /**
     * @return the buildNumber
     */
    public String getBuildNumber() {
        return _buildNumber;
    }

    /**
     * @return the environment
     */
    public Environment getEnvironment() {
        return _environment;
    }

    /**
     * @return the name
     */
    public String getName() {
        return _name;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return _version;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return _description;
    }
}
