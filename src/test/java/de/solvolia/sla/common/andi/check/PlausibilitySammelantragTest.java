/*
 * Tests rules of PlausibilitySammelantrag on applications built by farm, which registers each one
 * as the current application in PersistenceManager. Several checks take no application argument
 * and read that current one, so farm must run before them. A second farm call replaces the first.
 * clearFarm resets the current application after each test.
 */
package de.solvolia.sla.common.andi.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteValidatorBankverbindung;
import de.solvolia.sla.common.andi.utils.DefaultFormats;

import org.junit.After;
import org.junit.Test;

/**
 * Die Regeln des Sammelantrags auf einem angelegten Betrieb, der eine Regel verletzt, und einem,
 * der sie einhaelt.
 */
public class PlausibilitySammelantragTest {

    @After
    public void clearFarm() {
        // PersistenceManager.instance() is shared, so without this reset the next test would see
        // this test's application.
        PersistenceManager.instance().setCurrentAntragsdaten(null);
    }

    /**
     * Builds a minimal application: an actor with the given legal form, and WeitereDaten with
     * empty Zusatzantraege. It then makes this application the current one.
     */
    private static AntragsdatenAndiGui farm(Rechtsform rechtsform) {
        AntragsdatenAndiGui antrag = new AntragsdatenAndiGui();
        AkteurSla akteur = new AkteurSla();
        akteur.setRechtsform(rechtsform);
        antrag.setAkteurSla(akteur);
        WeitereDaten weitereDaten = new WeitereDaten();
        weitereDaten.setZusatzantraege(new Zusatzantraege());
        antrag.setWeitereDaten(weitereDaten);
        PersistenceManager.instance().setCurrentAntragsdaten(antrag);
        return antrag;
    }

    @Test
    public void ibanMustFollowNationalOrInternationalLayout() {
        // The short value fails and returns a message with the BankverbindungValidator11 text,
        // while the 22-character value passes and returns null, meaning no message.
        assertEquals(TexteValidatorBankverbindung.BankverbindungValidator11.getText(),
                PlausibilitySammelantrag.checkIbanSyntax("NL91ABNA04171", "IBAN", "Seite 1").getMessage());
        assertNull(PlausibilitySammelantrag.checkIbanSyntax("DE89370400440532013000", "IBAN", "Seite 1"));
    }

    @Test
    public void flaechenInAnotherBundeslandAreSeenInGivenOrCurrentFarm() {
        AntragsdatenAndiGui antrag = farm(Rechtsform.EINZELUNTERNEHMEN);
        // The flag is not yet set, so the application passed in reports no areas in another state.
        assertFalse(PlausibilitySammelantrag.checkHasFlaechenAndereBL(antrag));
        antrag.getWeitereDaten().setFlaechenSaemtlichAndereBlJn(true);
        // With null the check reads the current farm from farm(), so it sees the flag just set on
        // antrag.
        assertTrue(PlausibilitySammelantrag.checkHasFlaechenAndereBL(null));
    }

    @Test
    public void junglandwirtRulesFollowRechtsformAndAge() {
        AntragsdatenAndiGui einzel = farm(Rechtsform.EINZELUNTERNEHMEN);
        // For a sole proprietorship with this birth date, the young-farmer checks return true when
        // the option is selected and false when it is not.
        einzel.getAkteurSla().setGeburtGruendungDatum(DefaultFormats.parseCombinedDefaultDateFormat("01.06.1990"));
        assertTrue(PlausibilitySammelantrag.checkJunglandwirtNatSelectionForMessage());
        assertTrue(PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(true));
        assertFalse(PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(false));

        AntragsdatenAndiGui gesellschaft = farm(Rechtsform.SONSTIGE_PERSONENGESELLSCHAFT);
        // A partnership gets an existing manager born in 1970, and the results below are the
        // opposite of those for the sole proprietorship.
        Betriebsleiter leiter = new Betriebsleiter();
        leiter.setBestehend(true);
        leiter.setBlrGeburtsdatum(DefaultFormats.parseCombinedDefaultDateFormat("01.06.1970"));
        gesellschaft.getAkteurSla().getBetriebsleiter().add(leiter);
        assertFalse(PlausibilitySammelantrag.checkJunglandwirtNatSelectionForMessage());
        assertFalse(PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(true));
        assertTrue(PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(false));
    }

    @Test
    public void tierwohlMassnahmeCountsOnlyWithItsApplication() {
        Zusatzantraege zusatzantraege = farm(Rechtsform.EINZELUNTERNEHMEN).getWeitereDaten().getZusatzantraege();
        // Setting only the T1 payout flag is not enough; the check must stay false.
        zusatzantraege.setTierwohlAuszahlungT1(true);
        assertFalse(PlausibilitySammelantrag.isMassnahmeT1AuszahlungSelectedInSa());
        // Only together with setTierwohlAuszahlung does the measure count as selected.
        zusatzantraege.setTierwohlAuszahlung(true);
        assertTrue(PlausibilitySammelantrag.isMassnahmeT1AuszahlungSelectedInSa());
    }

    @Test
    public void basispraemieStatusGoesToEveryTeilschlag() {
        AntragsdatenAndiGui antrag = farm(Rechtsform.EINZELUNTERNEHMEN);
        Schlag schlag = new Schlag();
        schlag.setTeilschlaege(new Teilschlaege());
        Teilschlag teilschlag = new Teilschlag();
        teilschlag.setBasispraemie(false);
        schlag.getTeilschlaege().getTeilschlag().add(teilschlag);
        antrag.setSchlaege(new Schlaege());
        antrag.getSchlaege().getSchlag().add(schlag);

        // The status is written to every partial plot of the current application, so the plot set
        // to false becomes true.
        PlausibilitySammelantrag.setStatusBasispraemieForAllTs(true);
        assertTrue(teilschlag.getBasispraemie());
    }
}
