/*
 * Non-editable HTML pane that shows help documents and keeps them scrolled to the current help id.
 * setContent and setContentAndScroll install the document, attach the link listener once and queue
 * a scroll on the Swing event thread. setContent also registers once with the global help context,
 * so later id changes scroll this pane. Scrolling looks for an anchor named exactly like the
 * reference string and, failing that, retries with the parent reference. Each successful scroll
 * notifies the registered HelpContextScrolledListener objects.
 */
package de.solvolia.sla.client.gui.swing.components;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContextChangeListener;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;

import java.awt.Desktop;
import java.awt.Insets;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ein TextPane welches Hyperlinks auffängt, um für den Online-Benutzer ein 
 * sinnvolles Verhalten zu erzeugen.
 */
public class ScaledTextPane extends JTextPane {

	/**
	 * This is an inner, non-static class, so an implementation needs an enclosing pane, as in
	 * pane.new HelpContextScrolledListener() { ... }.
	 */
	public abstract class HelpContextScrolledListener{
		public abstract void helpContextScrolled();
	}
	
	final Logger _logger = LoggerFactory.getLogger(getClass());	
	
	private final Set<HelpContextScrolledListener> _helpContextScrolledListener = new HashSet<HelpContextScrolledListener>(); 
	
	/**
	 * Set once and never reset, so repeated setContent calls register at most one help context
	 * listener per pane.
	 */
	private boolean _helpContextChangeListenerAdded = false;
	
	private boolean _hyperlinkListenerAdded = false;
	
	public ScaledTextPane() {
		super();
		setMargin(new Insets(0, 0, 0, 0));
		setEditable(false);
		setContentType("text/html");
	}
	
	public void setContent(HTMLDocument html) throws IOException {
		setHyperlinkListener();

		setDocument(html);
		if (!_helpContextChangeListenerAdded) {
			_helpContextChangeListenerAdded = true;
			ClientApplicationContext.instance().getHelpContext()
					.addHelpContextChangeListener(new HelpContextChangeListener() {
						public void helpContextChanged(String helpId) {
							scrollToHierachicalReference(new HierarchicalReference(helpId));
						}
					});
		}

		// zum aktuellen Hilfekontext scrollen
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString() != null) {
					scrollToHierachicalReference(new HierarchicalReference(ClientApplicationContext.instance()
							.getHelpContext().getCurrentHelpIdString()));
				}
			}
		});
	}

	public void setContentAndScroll(HTMLDocument html, final String helpIdString) throws IOException {
		setHyperlinkListener();

		setDocument(html);

		// zum uebergebenen Hilfekontext scrollen
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The passed id is used only when it is set.
				if (helpIdString != null) {
					scrollToHierachicalReference(new HierarchicalReference(helpIdString));
				}
			}
		});
	}

	
	private void setHyperlinkListener() {
		if (_hyperlinkListenerAdded) {
			return;
		}
		_hyperlinkListenerAdded = true;
		addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(final HyperlinkEvent event) {
				if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					try {
						// Any URL whose text starts with "http", https included, opens in the
						// system browser; every other link is treated as a jump inside the help.
						if (event.getURL().toString().startsWith("http")) { // normale URL
							if (Desktop.isDesktopSupported()) {
								Desktop desktop = Desktop.getDesktop();
								if (desktop.isSupported(Desktop.Action.BROWSE)) {
									desktop.browse(event.getURL().toURI());
								} else {
									_logger.error("[HtmlHelp] Desktop BROWSE wird nicht untertstützt.");
								}
							} else {
								_logger.error("[HtmlHelp] Desktop wird nicht supported.");
							}
						} else {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// split("#") yields the text between the first and second '#',
									// so "file:/hilfe.html#kap.2" gives "kap.2". The jump also
									// needs a current help id to be set.
									final String[] urlParts = event.getURL().toString().split("#");
									if (ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString() != null
											&& urlParts.length > 1) {

										// The text after the first '#' is taken as the anchor
										// name; links without a '#' are not scrolled.
										scrollToHierachicalReference(new HierarchicalReference(urlParts[1]));
									}
								}
							});

						}
					} catch (IOException e) {
						// Within this try, only desktop.browse throws IOException, so this dialog
						// reports a failed browser launch.
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								"Kann dem Link nicht folgen: " + event.getURL().toExternalForm(), "Ladefehler",
								JOptionPane.ERROR_MESSAGE);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}
	
	
	
	/**
	 * Scrollt zum Anker der Referenz; ist dieser nicht vorhanden, wird die übergeordnete Referenz versucht.
	 */
	public void scrollToHierachicalReference(HierarchicalReference hierarchicalReference) {

		if (hierarchicalReference != null) {

			if (getDocument() instanceof HTMLDocument) {

				boolean found = false;
				final String hierarchicalReferenceString = hierarchicalReference.getHierarchicalReferenceString();

				// run over all a's
				final HTMLDocument.Iterator anks = ((HTMLDocument) getDocument())
						.getIterator(HTML.Tag.A);
				// Walks the A elements in document order and stops after the first whose name
				// attribute matches exactly; anchors without a name never match.
				while (anks.isValid() && found == false) {
					String name = (String) anks.getAttributes().getAttribute(
							HTML.Attribute.NAME);
					_logger.debug("[HtmlHelp] name in html: " + name);
					if (name != null && name.equals(hierarchicalReferenceString)) {
						found = true;
					}
					anks.next();
				}

				if (found) {
					scrollToReference(hierarchicalReferenceString);
					// Listeners are called only after a match, in HashSet iteration order.
					for (HelpContextScrolledListener helpContextScrolledListener : _helpContextScrolledListener) {
						helpContextScrolledListener.helpContextScrolled();
					}
				} else {
					_logger.warn("[HtmlHelp] Unable to find reference:\"" + hierarchicalReferenceString + "\".");
					// The search moves up the hierarchy until an anchor matches or the reference
					// becomes null, logging a warning at each miss.
					scrollToHierachicalReference(hierarchicalReference.getParent());
				}
			}
		}
	}

	public void addHelpContextScrolledListener(HelpContextScrolledListener helpContextScrolledListener) {
		_helpContextScrolledListener.add(helpContextScrolledListener);
	}
}
