package de.solvolia.sla.client.gui.swing.help;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.help.CSH;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Utilities für JavaHelp
 */
public class HelpUtils {

    /**
     * Listener für Focus-Events; setzt beim Fokuserhalt die Hilfe-ID der
     * Komponente als aktuelle ID im Hilfekontext.
     */
    protected static final class HelpContextFocusListener extends FocusAdapter {
        @Override
        public void focusGained(FocusEvent e) {
            HelpContext helpContext = ClientApplicationContext.instance().getHelpContext();
            String idString = CSH.getHelpIDString(e.getComponent());
            // A component without a help ID leaves the current ID unchanged.
            if (idString != null) {
                helpContext.setCurrentID(idString);
            }
        }
    }

    /**
     * This class should never be instantiated.
     */
    private HelpUtils() {
    }

    /**
     * Binds a context help string to a component.
     * 
     * @param component
     *            The component to be bound to with a helpIdString.
     * @param helpIdString
     *            The ID string the context help should be referred to.
     */
    public static void bindContextHelp(Component component, String helpIdString) {
        // Null keeps any existing help ID, so the one-argument overload only installs the focus
        // listener.
        if (helpIdString != null) {
            CSH.setHelpIDString(component, helpIdString);
        }

        // Listener deregistrieren, falls bereits vorhanden:
        for (FocusListener focusListener : component.getFocusListeners()) {
            // Removing earlier instances keeps exactly one help listener, however often a
            // component is bound.
            if (focusListener instanceof HelpContextFocusListener) {
                component.removeFocusListener(focusListener);
            }
        }

        component.addFocusListener(new HelpContextFocusListener());
    }

    /**
     * Binds a context help string to a component.
     * 
     * @param component
     *            The component to be bound to with a helpIdString.
     */
    public static void bindContextHelp(Component component) {
        bindContextHelp(component, null);
    }

    /**
     * Lädt eine HTML-Hilfedatei als HTML-Dokument
     * 
     * @param filename
     *            Dateiname der HTML-Datei über den Klassenlader
     * @return HTML-Dokument
     */
    public static HTMLDocument getHelpFileAsDoc(String filename) {
        // The kit that creates the document must also read it, so both use this one instance.
        HTMLEditorKit htmlKit = new HTMLEditorKit();

        HTMLDocument doc = (HTMLDocument) htmlKit.createDefaultDocument();
        // A negative priority makes loading synchronous, so read() returns only after the document
        // is fully built.
        doc.setAsynchronousLoadPriority(-1);
        // The base is the resource's folder, including the trailing slash, so relative links and
        // images resolve; "/help/a.html" gives "/help/".
        doc.setBase(HelpUtils.class.getResource(filename.substring(0, filename.lastIndexOf("/") + 1)));
        // Without this property, a meta charset tag in the file makes the kit abort the read with
        // ChangedCharSetException.
        doc.putProperty("IgnoreCharsetDirective", true);

        InputStream htmlIn = HelpUtils.class.getResourceAsStream(filename);
        try {
            InputStream bufIn = new BufferedInputStream(htmlIn, 10 * 1024);
            // The mark allows a reset to the start as long as no more than the 10 KB buffer has
            // been read.
            bufIn.mark(10 * 1024);
            htmlKit.read(bufIn, doc, 0);
            bufIn.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (htmlIn != null) {
                try {
                    htmlIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return doc;
    }

}
