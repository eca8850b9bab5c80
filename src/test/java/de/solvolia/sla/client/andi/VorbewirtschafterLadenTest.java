/*
 * Tests taking over a predecessor's sketched field: the test saves a second holding with one
 * Schlag and its GFN sketch, loads the current holding, starts the application manager with the
 * holding selection active, then loads the predecessor's directory into the current data. It
 * checks that no uncaught exception occurred, that the adopted Schlag keeps its FLIK and that its
 * sketch is found under the current registration number. The laden helper runs once per holding,
 * each call loading that holding and setting its registration number.
 */
package de.solvolia.sla.client.andi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.mandant.MandantenAuswahlComboboxModel;
import de.solvolia.sla.client.gui.swing.DataListener;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Flächen Vorbewirtschafter nachladen: ein zweiter Betrieb der Datenablage mit einem skizzierten
 * Schlag wird in den geladenen Betrieb übernommen, der Schlag kommt mit seiner Skizze.
 */
public class VorbewirtschafterLadenTest {

    private static final String REGNR = "1234567890";

    /**
     * Registration number of the predecessor; laden copies the same holding data under this number
     * and rewrites its betrieb element to 7891.
     */
    private static final String VORBEWIRTSCHAFTER = "1234567891";

    /**
     * Concatenation of the FlikDeni fields set in the test, in order: DE, NI, LI, 18, 1234, 0001.
     */
    private static final String FLIK = "DENILI1812340001";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    /**
     * Captured when the test instance is created, so aufraeumen can restore the handler that the
     * test replaces for the whole JVM.
     */
    private final Thread.UncaughtExceptionHandler _handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void aufraeumen() {
        Thread.setDefaultUncaughtExceptionHandler(_handler);
        Programmstart.beenden();
    }

    /**
     * Fails after two minutes instead of hanging, since the test starts the GUI and the GIS
     * system.
     */
    @Test(timeout = 120000)
    public void schlagDesVorbewirtschaftersKommtMitSeinerSkizze() throws Exception {
        OnlineUtils.configUrlManager();
        Programmstart.einstellungenLaden(ordner);

        // der Vorbewirtschafter: der Betrieb des Stand-ins, geladen, mit einem Schlag und seiner Skizze
        final AntragsdatenAndiGui vorbewirtschafter = laden(VORBEWIRTSCHAFTER);
        // The Schlag and its key below share object ID 1 and Schlag number 1, which ties the
        // sketch to this Schlag.
        final Schlag schlag = new Schlag();
        schlag.setLfdNr(1L);
        schlag.setSchlagNr(1L);
        schlag.setObjectIdSchlag(1L);
        schlag.setSkizzeBearbeitetJn(true);
        schlag.setTeilschlaege(new Teilschlaege());
        final FlikDeni flik = new FlikDeni();
        flik.setNation("DE");
        flik.setLand("NI");
        flik.setLiHb("LI");
        flik.setJahr("18");
        flik.setGemarkung("1234");
        flik.setLfdnr("0001");
        schlag.setFlikDeni(flik);
        vorbewirtschafter.getSchlaege().getSchlag().add(schlag);
        // Registers the sketch under the predecessor's registration number; the later lookup uses
        // the current one, so a match there shows the sketch moved with the Schlag.
        KommunikationsSchnittstelle.getInstance().create(new GFNSchlagSchluessel(1L, FLIK, VORBEWIRTSCHAFTER, RuntimeUtilsCommon.JAHR, 1L));
        // Saved before the current holding is loaded, so the predecessor directory holds the added
        // Schlag when it is read back.
        assertTrue(RuntimeUtils.saveComplete(false, false, null));

        // der aktuelle Betrieb, die Betriebsauswahl als aktive Anwendung wie nach dem Laden
        final AntragsdatenAndiGui aktuell = laden(REGNR);
        final ArrayList<AbstractApplicationMaster<?, ?>> anwendungen = new ArrayList<AbstractApplicationMaster<?, ?>>();
        final FlaechenApplicationMaster flaechen = new FlaechenApplicationMaster();
        anwendungen.add(new MandantenApplicationMaster(new DataListener[] {flaechen}));
        anwendungen.add(flaechen);
        // The Mandanten master gets the Flaechen master as data listener; selecting row 0 makes
        // the first application in the tree active.
        SLAGuiApplicationManager.getInstance().start(anwendungen, null, SLAGuiApplicationManager.getInstance().getDefaultMenustructure());
        SLAGuiApplicationManager.getInstance().getAppMainFrame().getApplicationTree().setSelectionRow(0);

        // Fehler meldet VorbewirtschafterUtils dem Handler des Programms
        final List<Throwable> fehler = new ArrayList<Throwable>();
        // Exceptions escaping on any thread are collected here instead of reaching the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, t) -> fehler.add(t));
        assertTrue(VorbewirtschafterUtils.vorbewirtschafterLoadFromDir(new File(PersistenceManager.getXmlSourceDir(), VORBEWIRTSCHAFTER),
                aktuell, REGNR));
        // Comparing the list's text makes a failure show the collected exceptions.
        assertEquals("[]", fehler.toString());
        final Schlag uebernommen = PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag().get(0);
        assertEquals(FLIK, uebernommen.getFlikText());
        // Key built from the adopted Schlag's own object ID and number but with the current
        // registration number.
        assertEquals(Double.valueOf(30000.0), KommunikationsSchnittstelle.getInstance().getGFNSchlaggroesse(
                new GFNSchlagSchluessel(uebernommen.getObjectIdSchlag(), FLIK, REGNR, RuntimeUtilsCommon.JAHR, uebernommen.getSchlagNr())));
    }

    /** Kopiert den Betrieb des Stand-ins unter der Registriernummer in die Datenablage und lädt ihn mit seiner Grafik. */
    private AntragsdatenAndiGui laden(final String regNr) throws Exception {
        // The copied directory holds the file named after REGNR; it is renamed to regNr.xml with
        // its betrieb value set to the last four digits, e.g. substring(6) of 1234567891 is 7891.
        // For REGNR itself the file is rewritten under the same name with 7890 unchanged.
        final Path betrieb = Programmstart.betriebDesStandIns(regNr).toPath();
        final String xml = new String(Files.readAllBytes(betrieb.resolve(REGNR + ".xml")), StandardCharsets.UTF_8);
        Files.delete(betrieb.resolve(REGNR + ".xml"));
        Files.write(betrieb.resolve(regNr + ".xml"), xml.replace("<betrieb>7890<", "<betrieb>" + regNr.substring(6) + "<").getBytes(StandardCharsets.UTF_8));
        // Registers the directory, loads the XML and initializes GIS for regNr; the initialization
        // must succeed.
        new MandantenAuswahlComboboxModel().addMandantenVerzeichnis(betrieb.toFile());
        final AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().loadXmlFile(new File(PersistenceManager.generateFileName(regNr)), true);
        assertTrue(RuntimeUtils.initializeGisSystem(regNr));
        RuntimeUtilsCommon.setRegNr(regNr);
        return antragsdaten;
    }
}
