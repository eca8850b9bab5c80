/*
 * Loads the farm of the online-services server through Programmstart and adds one plot with one
 * sub-plot. It then enters status B for measure EA in an Anlage2TableModel on a second thread,
 * while the test thread confirms the warning dialog. Afterwards the sub-plot must hold exactly one
 * EA measure, whose status is N.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.params.FmStatus;
import de.solvolia.sla.client.andi.Programmstart;
import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.util.Collections;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Anlage 2: für die Maßnahme EA ist nur "N" erlaubt; die Eingabe "B" wird nach der Meldung zu "N"
 * berichtigt und die Maßnahme bleibt am Teilschlag.
 */
public class ErschwernisausgleichTest {

    /**
     * Registration number under which Programmstart.betriebDesStandInsLaden loads the farm.
     */
    private static final String REGNR = "1234567890";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    @After
    public void aufraeumen() {
        // Runs after every test, failed ones too, so the state set up by einstellungenLaden does
        // not reach the next test.
        Programmstart.beenden();
    }

    /**
     * The timeout ends the test if the dialog never appears and the input thread stays blocked.
     */
    @Test(timeout = 120000)
    public void statusBWirdZuNBerichtigt() throws Exception {
        Programmstart.einstellungenLaden(ordner);
        final AntragsdatenAndiGui antragsdaten = Programmstart.betriebDesStandInsLaden(REGNR);

        // ein Schlag auf einem FLIK mit einem Teilschlag, die Spalte der Maßnahme EA in Anlage 2
        final Schlag schlag = new Schlag();
        schlag.setLfdNr(1L);
        schlag.setSchlagNr(1L);
        schlag.setSchlaege(antragsdaten.getSchlaege());
        final FlikDeni flik = new FlikDeni();
        flik.setNation("DE");
        flik.setLand("NI");
        flik.setLiHb("LI");
        flik.setJahr("18");
        flik.setGemarkung("1234");
        flik.setLfdnr("0001");
        schlag.setFlikDeni(flik);
        schlag.setTeilschlaege(new Teilschlaege());
        schlag.getTeilschlaege().setSchlag(schlag);
        final Teilschlag teilschlag = new Teilschlag();
        teilschlag.setTeilschlaege(schlag.getTeilschlaege());
        schlag.getTeilschlaege().getTeilschlag().add(teilschlag);
        antragsdaten.getSchlaege().getSchlag().add(schlag);
        final Anlage2TableModel anlage2 = new Anlage2TableModel(Collections.singletonList(teilschlag));
        anlage2.setTable(new JTable(anlage2));
        // getColumnCount is the first index past the model's own columns. Registering that index
        // under "EA" in getFartList gives setValueAt a column for the measure without touching the
        // existing ones.
        final int spalteEA = anlage2.getColumnCount();
        anlage2.getFartList().put(spalteEA, "EA");

        // Eingabe "B" wie in der Tabelle; die Meldung bestätigt der Benutzer
        final Thread eingabe = new Thread(() -> anlage2.setValueAt(FmStatus.B, 0, spalteEA));
        eingabe.start();
        // warteAuf waits for the dialog titled "Anlage 2", and klicke presses its OK button, which
        // lets setValueAt continue.
        Dialoge.klicke(Dialoge.warteAuf("Anlage 2"), "OK");
        // join ensures the correction has finished before the assertions read the sub-plot.
        eingabe.join();

        // A single entry shows that the measure stayed on the sub-plot after the warning.
        assertEquals(1, teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size());
        final MassnahmeTeilschlag ea = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().get(0);
        assertEquals("EA", ea.getFoerderart());
        // The status is stored as the description text of N, not as the enum constant and not as
        // B.
        assertEquals(FmStatus.N.getBezeichnung(), ea.getFmStatus());
    }
}
