/*
 * Opens the message window through CommonUtils.openMeldungsfenster with one NOT_NULL message and
 * one ILLEGAL_CONTEXT message, then checks that the table shows only the NOT_NULL message.
 */
package de.solvolia.sla.client.andi.validationmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Das Meldungsfenster, wie es die Seiten und Anlagen mit ihren Prüfmeldungen öffnen.
 */
public class MeldungsfensterTest {

	@Test
	public void kontextmeldungenErscheinenNurMitIhrerAnzeige() throws Exception {
		// Without a display the test is skipped, not failed.
		assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
		CommonUtils.openMeldungsfenster(Arrays.asList(
				new ValidationMessage("Schlagnr.", "Anlage 1a", AbstractRestriction.Type.NOT_NULL, "Angabe fehlt"),
				new ValidationMessage("Flächentausch", "Anlage 1a", AbstractRestriction.Type.ILLEGAL_CONTEXT, "Heimatschlag ohne Flächentausch")),
				false, "Meldungsfenster Anlage 1a", false);
		// The window is found by a title that begins with the MELDUNGSFENSTER text.
		final JDialog fenster = Dialoge.warteAuf(TexteAllgemein.MELDUNGSFENSTER.getText());
		try {
			final JTable tabelle = Dialoge.komponenten(fenster, JTable.class).get(0);
			// Of the two messages passed in, only one becomes a row with these arguments: the
			// ILLEGAL_CONTEXT message is left out.
			assertEquals(1, tabelle.getRowCount());
			// Column 3 holds the message text wrapped in html tags.
			assertEquals("<html>Angabe fehlt</html>", tabelle.getValueAt(0, 3));
		} finally {
			// Disposing in finally closes the window even when an assertion fails, so it does not
			// stay open for later tests.
			fenster.dispose();
		}
	}
}
