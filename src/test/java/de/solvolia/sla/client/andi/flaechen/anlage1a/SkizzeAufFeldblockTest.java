package de.solvolia.sla.client.andi.flaechen.anlage1a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.client.andi.Programmstart;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aEditorDPController.Col;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;

import java.math.BigDecimal;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Eine Skizze auf dem Betrieb des Stand-ins der Online-Dienste (wie mit "Download" geholt): der
 * FLIK eines seiner Feldblöcke wird in der Anlage 1a angenommen, die Skizze erhält die Fläche des
 * Feldblocks.
 */
public class SkizzeAufFeldblockTest {

    private static final String REGNR = "1234567890";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    @After
    public void aufraeumen() {
        Programmstart.beenden();
    }

    @Test(timeout = 60000)
    public void schlagAufFlikDesBetriebsErhaeltDieFlaecheDesFeldblocks() throws Exception {
        Programmstart.einstellungenLaden(ordner);
        final AntragsdatenAndiGui antragsdaten = Programmstart.betriebDesStandInsLaden(REGNR);

        // neuer Schlag: der FLIK wird nur angenommen, wenn sein Feldblock in der Betriebskarte liegt
        final Schlag schlag = new Schlag();
        schlag.setLfdNr(1L);
        schlag.setSchlagNr(1L);
        schlag.setTeilschlaege(new Teilschlaege());
        schlag.setSchlaege(antragsdaten.getSchlaege());
        antragsdaten.getSchlaege().getSchlag().add(schlag);
        final Anlage1aTableModel anlage1a = new Anlage1aTableModel(antragsdaten.getSchlaege().getSchlag());
        anlage1a.setTable(new JTable(anlage1a));
        anlage1a.setValueAt("DENILI1812340002", 0, Col.FLIK.getIndex());
        assertNotNull(schlag.getFlikDeni());

        // Skizze zeichnen wie Anlage1aEditorDPController.startEdit und setObjektId
        KommunikationsSchnittstelle.getInstance().create(new GFNSchlagSchluessel(1L, schlag.getFlikText(), REGNR, RuntimeUtilsCommon.JAHR, 1L));
        schlag.setObjectIdSchlag(1L);
        schlag.setSkizzeBearbeitetJn(true);
        assertEquals(new BigDecimal("3.3000"), anlage1a.getValueAt(0, Col.GROESSESKIZZE.getIndex()));
    }
}
