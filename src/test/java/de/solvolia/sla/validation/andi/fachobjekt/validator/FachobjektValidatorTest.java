/*
 * Tests the application checks by running a validator on a hand-built application and inspecting
 * the messages it collects. The Sammelantrag cases build an applicant with a legal form and
 * otherwise empty sub-objects. The Flaechen cases build field plots linked both ways to their
 * container. The helper meldungen requires each run to end in a ValidationException. It flattens
 * every message into its field name followed by its text, so a contains check can match either
 * one.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorBankverbindung;
import de.solvolia.sla.common.andi.texte.TexteValidatorGbrMitglied;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Die Prüfungen des Sammelantrags und der Flächen auf angelegten Anträgen, denen Angaben fehlen.
 */
public class FachobjektValidatorTest {

	@Test
	public void sammelantragMeldetFehlendePflichtangabenUndFehlendesStandardkontoAufSeiteEins() {
		final AntragsdatenAndiGui antrag = new AntragsdatenAndiGui();
		final AkteurSla akteur = new AkteurSla();
		akteur.setRechtsform(Rechtsform.EINZELUNTERNEHMEN);
		final Bankverbindung nurAbweichend = new Bankverbindung();
		nurAbweichend.setMassnahme("A");
		akteur.getBankverbindung().add(nurAbweichend);
		antrag.setAkteurSla(akteur);
		// The empty WeitereDaten, Zusatzantraege and Schlaege give the validator a complete but
		// unfilled application to walk.
		antrag.setWeitereDaten(new WeitereDaten());
		antrag.getWeitereDaten().setZusatzantraege(new Zusatzantraege());
		antrag.setSchlaege(new Schlaege());
		final SammelantragValidator validator = new SammelantragValidator();

		List<String> meldungen = meldungen(validator, antrag);
		assertTrue(meldungen.toString(), meldungen.contains(AndiValidationErrorMessages.FINANZ_NUMMER.getMessage()));
		assertTrue(meldungen.toString(), meldungen.contains(AndiValidationErrorMessages.EMAIL.getMessage()));
		assertTrue(meldungen.toString(), meldungen.contains(TexteValidatorBankverbindung.BankverbindungValidator2.getText()));
		assertTrue(validator.getFehlerhafteSeiten().contains(GuiPanelNames.SEITE01));

		// The same validator is run again, so the assertFalse only holds if the second run's
		// message list no longer contains the e-mail text once the "no e-mail" flag is set.
		akteur.setBetrEMailNichtVorhanden(true);
		meldungen = meldungen(validator, antrag);
		assertFalse(meldungen.toString(), meldungen.contains(AndiValidationErrorMessages.EMAIL.getMessage()));
	}

	@Test
	public void flaechenMeldenDoppelteSchlagNrUndFehlendenFlik() {
		final Antragsdaten antragsdaten = new Antragsdaten();
		antragsdaten.setSchlaege(new Schlaege());
		// Each plot and its Schlaege container are linked in both directions, as the validator
		// sees them in a loaded application.
		antragsdaten.getSchlaege().setAntragsdaten(antragsdaten);
		for (long lfdNr = 1; lfdNr <= 2; lfdNr++) {
			final Schlag schlag = new Schlag();
			schlag.setLfdNr(lfdNr);
			schlag.setSchlagNr(5L);
			schlag.setKulturCode("997");
			schlag.setSchlaege(antragsdaten.getSchlaege());
			antragsdaten.getSchlaege().getSchlag().add(schlag);
		}
		final AntragsdatenAndiGui antrag = new AntragsdatenAndiGui();
		antrag.setSchlaege(antragsdaten.getSchlaege());

		final List<String> meldungen = meldungen(new FlaechenValidator(true, null, null, null), antrag);
		// The duplicate message carries the plot number between two texts, e.g. SchlagValidator30
		// + "5" + SchlagValidator31; counting exact matches gives one per plot, so 2.
		final String doppelt = TexteValidatorSchlag.SchlagValidator30.getText() + 5 + TexteValidatorSchlag.SchlagValidator31.getText();
		assertEquals(meldungen.toString(), 2, meldungen.stream().filter(doppelt::equals).count());
		assertEquals(meldungen.toString(), 2, meldungen.stream().filter(TexteValidatorSchlag.SchlagValidator29.getText()::equals).count());
	}

	@Test
	public void schlagOhneLfdNrMeldetPflichtfeld() {
		final Antragsdaten antragsdaten = new Antragsdaten();
		antragsdaten.setSchlaege(new Schlaege());
		antragsdaten.getSchlaege().setAntragsdaten(antragsdaten);
		final Schlag schlag = new Schlag();
		schlag.setSchlagNr(5L);
		schlag.setKulturCode("997");
		schlag.setSchlaege(antragsdaten.getSchlaege());
		antragsdaten.getSchlaege().getSchlag().add(schlag);
		final AntragsdatenAndiGui antrag = new AntragsdatenAndiGui();
		antrag.setSchlaege(antragsdaten.getSchlaege());

		final List<String> meldungen = meldungen(new FlaechenValidator(true, null, null, null), antrag);
		// The expected text wraps the plot number 5 between SchlagValidator1 and SchlagValidator2,
		// with SchlagValidator0 at both ends.
		final String lfdNr = TexteValidatorSchlag.SchlagValidator0.getText() + TexteValidatorSchlag.SchlagValidator1.getText() + 5
				+ TexteValidatorSchlag.SchlagValidator2.getText() + TexteValidatorSchlag.SchlagValidator0.getText();
		assertTrue(meldungen.toString(), meldungen.contains(lfdNr));
	}

	@Test
	public void gbrOhneMitgliederWirdGemeldet() {
		final AntragsdatenAndiGui antrag = new AntragsdatenAndiGui();
		final AkteurSla akteur = new AkteurSla();
		akteur.setRechtsform(Rechtsform.GESELLSCHAFT_BUERGERLICHEN_RECHTS);
		antrag.setAkteurSla(akteur);
		antrag.setWeitereDaten(new WeitereDaten());
		antrag.getWeitereDaten().setZusatzantraege(new Zusatzantraege());
		antrag.setSchlaege(new Schlaege());

		final List<String> meldungen = meldungen(new SammelantragValidator(), antrag);
		assertTrue(meldungen.toString(), meldungen.contains(TexteValidatorGbrMitglied.MITGLIED.getText()));
	}

	/** Feldnamen und Texte aller Meldungen einer Prüfung, die Fehler finden muss. */
	private static <T> List<String> meldungen(final AbstractValidator<T> validator, final T fachobjekt) {
		// If validateFachobjekt returns normally, the loop is skipped and the AssertionError below
		// fails the test.
		try {
			validator.validateFachobjekt(fachobjekt);
		} catch (final ValidationException e) {
			final List<String> meldungen = new ArrayList<String>();
			// Each message adds two entries, field name then text, so the list is twice as long as
			// the message list.
			for (final ValidationMessage meldung : validator.getValidationMessageList()) {
				meldungen.add(meldung.getFieldName());
				meldungen.add(meldung.getMessage());
			}
			return meldungen;
		}
		throw new AssertionError("keine Meldung");
	}
}
