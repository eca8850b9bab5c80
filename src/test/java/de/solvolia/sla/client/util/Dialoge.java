package de.solvolia.sla.client.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Bedient die modalen Dialoge eines Ablaufs, der in einem eigenen Thread läuft, wie ein Benutzer:
 * auf den Dialog warten, seine Texte lesen, Felder füllen und Knöpfe drücken.
 */
public final class Dialoge {

	private Dialoge() {
	}

	/** Wartet bis zu 30 s auf den sichtbaren Dialog, dessen Titel so beginnt. */
	public static JDialog warteAuf(final String titel) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (final Window fenster : Window.getWindows()) {
				if (fenster instanceof JDialog && fenster.isShowing() && ((JDialog) fenster).getTitle().startsWith(titel)) {
					return (JDialog) fenster;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("kein Dialog " + titel);
	}

	/** Die Komponenten dieses Typs im Dialog, in der Reihenfolge des Aufbaus. */
	public static <T extends Component> List<T> komponenten(final Container behaelter, final Class<T> typ) {
		final List<T> gefunden = new ArrayList<T>();
		for (final Component komponente : behaelter.getComponents()) {
			if (typ.isInstance(komponente)) {
				gefunden.add(typ.cast(komponente));
			}
			if (komponente instanceof Container) {
				gefunden.addAll(komponenten((Container) komponente, typ));
			}
		}
		return gefunden;
	}

	/** Die Meldung und die Texte der Beschriftungen und Textfelder des Dialogs. */
	public static String text(final JDialog dialog) {
		final StringBuilder text = new StringBuilder();
		for (final JOptionPane meldung : komponenten(dialog, JOptionPane.class)) {
			text.append(meldung.getMessage()).append('\n');
		}
		for (final JLabel beschriftung : komponenten(dialog, JLabel.class)) {
			text.append(beschriftung.getText()).append('\n');
		}
		for (final JTextComponent feld : komponenten(dialog, JTextComponent.class)) {
			text.append(feld.getText()).append('\n');
		}
		return text.toString();
	}

	/**
	 * Drückt den Knopf mit dieser Beschriftung und wartet, bis der Klick verarbeitet ist oder einen
	 * weiteren modalen Dialog geöffnet hat.
	 */
	public static void klicke(final JDialog dialog, final String beschriftung) throws Exception {
		for (final AbstractButton knopf : komponenten(dialog, AbstractButton.class)) {
			if (beschriftung.equals(knopf.getText())) {
				SwingUtilities.invokeLater(knopf::doClick);
				SwingUtilities.invokeAndWait(() -> { });
				return;
			}
		}
		throw new AssertionError("kein Knopf " + beschriftung + " in " + dialog.getTitle());
	}
}
