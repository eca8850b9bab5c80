/*
 * Loads the tax office parameter file and creates the search controller with empty text. It calls
 * searchInList with the dialog's scroll pane and list as typing would, then checks the selected
 * office by number and by name, and an empty selection for blank text.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.finanzamt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.common.andi.PersistenceManager;

import java.io.File;

import org.junit.Test;

/**
 * Finanzamtsuche: der eingegebene Text wählt das Finanzamt, dessen Nummer oder Name ihn enthält.
 */
public class FinanzamtSearchDialogControllerTest {

    @Test
    public void suchtextWaehltFinanzamtNachNummerOderName() {
        // The office list is filled from this file, so it must be loaded before the controller is
        // created.
        PersistenceManager.loadXmlParameterFaFile(new File(RuntimeUtils.PARAMETERDATEI_FA_NAME));
        final FinanzamtSearchDialogController suche = new FinanzamtSearchDialogController("");
        final FinanzamtSearchDialogEditor dialog = (FinanzamtSearchDialogEditor) suche.getGui();

        // wie beim Tippen im Suchfeld
        suche.searchInList("gifh", dialog.getFaScrollPane(), dialog.getFaList());
        // Part of an office name selects the office with number 2327.
        assertEquals(Short.valueOf((short) 2327), suche.getFaNummer());

        suche.searchInList("2340", dialog.getFaScrollPane(), dialog.getFaList());
        // Digits of an office number select that office; it is read back here by its name.
        assertEquals("Hannover-Land I", suche.getFaBezeichnung());

        suche.searchInList(" ", dialog.getFaScrollPane(), dialog.getFaList());
        assertTrue(dialog.getFaList().isSelectionEmpty());
        // Closes the dialog window so it does not outlive the test.
        suche.getDialogGui().dispose();
    }
}
