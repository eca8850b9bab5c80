package de.solvolia.sla.client;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klasse, die den Kontext für die Online-Hilfe bereitstellt.
 *
 */
public class HelpContext {
    /** HelpFileName per Default. */
    private static final String DEFAULT_HELP_FILE_NAME = "Help.hs";

    /** Logger. */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(HelpContext.class);

    /** URI der Hilfe-Datei relativ zum Classpath. */
    private String _helpFileName = DEFAULT_HELP_FILE_NAME;

    /** Ändern einer Id am HelpContext. */
    private final Set<HelpContextChangeListener> _changeListeners = new HashSet<HelpContextChangeListener>();

    /** Beauftragter für den Zugriff auf die Online-Hilfe. */
    private HelpBroker _helpBroker = null;

    private String _helpIdString;

    /** Verknuepfungs-Id, die zu verwenden ist, wenn die aktuelle Id nicht gefunden wurde. **/
    private String _notFoundHelpContextId;

    /**
     * Erzeugt einen HelpContext, welcher die Online-Hilfe mittels HelpBroker
     * bereitstellt. Als Standard HelpFile wird {@value #DEFAULT_HELP_FILE_NAME}
     * verwendet. Diese muss im Classpath (relativ) verfügbar sein.
     */
    public HelpContext() {
        this(DEFAULT_HELP_FILE_NAME);
    }

    /**
     * Erzeugt einen Helpcontext, welcher die Online-Hilfe mittels HelpBroker
     * bereitstellt.
     *
     * @param helpFileName
     *            URI der Hilfe-Datei relativ zum Classpath
     */
    public HelpContext(final String helpFileName) {
        // With null, the default "Help.hs" stays set but nothing is loaded. isJavaHelp() is then
        // true while isHelpAvailable() is false.
        if (helpFileName != null) {
            _helpFileName = helpFileName;

            // Only ".hs" files are loaded through JavaHelp. Other names are only kept and can be
            // resolved with getHelpFileAsUrl().
            if (isJavaHelp()) {
                loadHelpFile(_helpFileName);
            }
        } else {
            LOGGER.warn("Keine Hilfedatei angegeben. Hilfe wird ausgeschaltet.");
        }
    }

    /**
     * Laedt die angegebene Help-Datei und erzeugt einen HelpBroker.
     *
     * @param helpFileName
     *            URI der Hilfe-Datei relativ zum ClassPath
     */
    private void loadHelpFile(final String helpFileName) {
        ClassLoader classLoader = HelpContext.class.getClassLoader();
        // findHelpSet returns null when the file is not found. _helpBroker then stays null and
        // help is off.
        URL findHelpSet = HelpSet.findHelpSet(classLoader, helpFileName);

        if (findHelpSet == null) {
            LOGGER.warn("Hilfedatei '" + helpFileName
                    + "' wurde nicht gefunden. Hilfe wird ausgeschaltet.");
        } else {
            HelpSet hs = null;
            try {
                hs = new HelpSet(classLoader, findHelpSet);
                // On failure the broker stays null and the error is only logged. The constructor
                // never throws here.
                _helpBroker = hs.createHelpBroker();
            } catch (HelpSetException e) {
                LOGGER.warn("Konnte Hilfe aus der Datei '" + helpFileName
                        + "' nicht erzeugen", e);
            }
        }
    }

    /**
     * Liefert den HelpBroker.
     *
     * @return HelepBroker oder null, wenn Hilfe nicht verfuegbar ist.
     */
    public HelpBroker getHelpBroker() {
        return _helpBroker;
    }

    /**
     * Registriert einen Listener fuer neue ContextIds.
     *
     * @param listener
     *            HelpContextChangeListener, der zu registrieren ist
     */
    public void addHelpContextChangeListener(
            final HelpContextChangeListener listener) {
        // In a HashSet a listener that is added twice is notified only once, and the notification
        // order is not fixed.
        _changeListeners.add(listener);
    }

    /**
     * Setzt eine aktuelle HelpContextId.
     *
     * @param helpId
     *            eindeutiges MapID
     */
    public void setCurrentID(final String helpId) {
        // Setting the id that is already current does nothing and notifies no listener.
        if (getCurrentHelpIdString() == null || !getCurrentHelpIdString().equals(helpId)) {
            // The id is stored before the listeners run. A BadIDException stops the notification,
            // so later listeners do not see this id.
            _helpIdString = helpId;
            try {
                for (HelpContextChangeListener changeListener : _changeListeners) {
                    changeListener.helpContextChanged(helpId);
                }
            } catch (BadIDException e) {
                String ext = null;
                //versuche einen früheren HelpIdString zu bilden
                try {
                    // The fallback drops the last dot segment and retries recursively, for example
                    // "a.b.c" to "a.b" to "a". An id without a dot makes lastIndexOf return -1, so
                    // subSequence throws.
                    ext = (String) helpId.subSequence(0, helpId.lastIndexOf("."));
                } catch (StringIndexOutOfBoundsException s) {
                    //gibt es den Default-Helpkontext, verwende diesen
                    if (_notFoundHelpContextId == null || _notFoundHelpContextId.length() <= 0) {
                        // If no fallback id is set, an id that cannot be resolved is fatal.
                        throw new RuntimeException("HelpIdString <" + helpId + "> ist nicht zuzuordnen!", s);
                    } else {
                        // If the fallback id is rejected too, the next recursive call stops,
                        // because the id is then already current.
                        ext = _notFoundHelpContextId;
                        LOGGER.warn("HelpIdString <" + helpId + "> ist nicht zuzuordnen!");
                    }
                }
                if (ext != null) {
                    setCurrentID(ext);
                }
            }
        }
    }

    /**
     * Setzter für die Verknüpfungs-Id, die zu verwenden ist, wenn die Zuordnung
     * der Hilfe-Id fehlschlug bzw. die Hilfe zum ersten Mal aufgerufen wurde.
     *
     * @param notFoundHelpContextId die Verknüpfungs-Id, die zu verwenden ist
     */
    public void setNotFoundHelpContextId(String notFoundHelpContextId) {
        _notFoundHelpContextId = notFoundHelpContextId;
    }

    public String getCurrentHelpIdString() {
        return _helpIdString;
    }

    public boolean isHelpAvailable() {
        if (isJavaHelp()) {
            return _helpBroker != null;
        } else {
            // Without JavaHelp, only a name ending in ".htm" counts as available. A name ending in
            // ".html" does not.
            return getHelpFileName() != null && getHelpFileName().length() > 0 && getHelpFileName().endsWith(".htm");
        }
    }


    public boolean isJavaHelp() {
        return _helpFileName.endsWith(".hs");
    }

    public URL getHelpFileAsUrl() {
        // The class loader resolves the name relative to the classpath root, like the lookup in
        // loadHelpFile. A leading "/", as in the configured help file name, is dropped for it.
        return HelpContext.class.getClassLoader().getResource(_helpFileName.replaceFirst("^/", ""));
    }

    public String getHelpFileName() {
        return _helpFileName;
    }


}
