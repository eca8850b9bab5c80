/*
 * Drives the WFS download of field blocks in the running GUI against the server started by
 * OnlineDiensteStandIn. betriebMitEinemFeldblockLaden must run first: it loads settings, starts
 * the server and the main application, writes a farm whose graphics database holds one triangular
 * field block, loads that farm and initialises the GIS. CommonUtils.feldblockDownloadViaWfs then
 * works in the background, and warteAufEnde blocks until it has finished. One test checks the
 * merged field block layer; the other stops the server first and answers the warning dialog.
 * aufraeumen stops any server still running and calls Programmstart.beenden after every test.
 */
package de.solvolia.sla.client.andi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.andi.Programmstart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.mandant.MandantenAuswahlComboboxModel;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Feldblöcke online nachladen (WFS): der geladene Betrieb wird gespeichert, die Grafik holt die
 * Feldblöcke vom Stand-in der Online-Dienste (config/online-stub/feldbloecke.shp) in die
 * Feldblock-Ebene, die, die sie schon hat, bleiben, und die Grafik wird neu initialisiert. Ist der
 * Dienst nicht erreichbar, sagt das die Meldung des Programms.
 */
public class FeldbloeckeOnlineNachladenTest {

    /**
     * The farm directory, its XML file and the source path "03" + REGNR under
     * config/online-stub/betriebe are all built from this number.
     */
    private static final String REGNR = "1234567890";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    private OnlineDiensteServer server;

    @After
    public void aufraeumen() {
        // The field is null when unerreichbarerDienstZeigtSeineMeldung has already stopped the
        // server itself, or when the setup was skipped on a headless machine.
        if (server != null) {
            server.stop();
        }
        Programmstart.beenden();
    }

    @Test
    public void feldbloeckeDesDienstesKommenInDieFeldblockEbene() throws Exception {
        betriebMitEinemFeldblockLaden();

        CommonUtils.feldblockDownloadViaWfs();
        warteAufEnde();

        final KommunikationsSchnittstelle ks = KommunikationsSchnittstelle.getInstance();
        // A TreeMap sorts the entries by FLIK, so toString yields the fixed order the expected
        // string is written in.
        final Map<String, String> feldbloecke = new TreeMap<String, String>();
        for (final Map.Entry<Schluessel, Object> flaeche : ks.getAttributWerte(LayerID.FELDBLOECKE, "flaeche").entrySet()) {
            final FeldblockSchluessel schluessel = (FeldblockSchluessel) flaeche.getKey();
            // Each value joins the stored attribute "flaeche" in hectares with the geometric area
            // from getGFNSchlaggroesse, rounded to whole square metres.
            feldbloecke.put(schluessel.getFLIK(), flaeche.getValue() + " ha, " + Math.round(ks.getGFNSchlaggroesse(schluessel)) + " m²");
        }
        // The first block keeps its existing triangle: (0 0, 10 0, 10 10) has an area of 10 * 10 /
        // 2 = 50 m², which does not match its 3.0 ha. Each of the three new blocks has an area
        // matching its "flaeche", for example 3.3 ha = 33000 m².
        assertEquals("{DENILI1812340001=3.0 ha, 50 m², DENILI1812340002=3.3 ha, 33000 m², DENILI1812340003=3.6 ha, 36000 m²,"
                + " DENILI1812350001=3.9 ha, 39000 m²}", feldbloecke.toString());
    }

    @Test
    public void unerreichbarerDienstZeigtSeineMeldung() throws Exception {
        betriebMitEinemFeldblockLaden();
        // unter der Adresse des WFS antwortet niemand mehr
        server.stop();
        // Clearing the field keeps aufraeumen from stopping the same server a second time.
        server = null;

        CommonUtils.feldblockDownloadViaWfs();
        // Dialoge.warteAuf waits up to 30 s for a visible dialog whose title begins with the
        // COMMON_WFS_DIENST text.
        final JDialog meldung = Dialoge.warteAuf(TexteAllgemein.COMMON_WFS_DIENST.getText());
        assertTrue(Dialoge.text(meldung), Dialoge.text(meldung).contains(TexteAllgemein.WFS_DIENST_NICHT_ERREICHBAR.getText()));
        // The download can only end after this dialog is closed, so the click must come before
        // warteAufEnde.
        Dialoge.klicke(meldung, "OK");
        warteAufEnde();
    }

    private void betriebMitEinemFeldblockLaden() throws Exception {
        // Without a display the test is skipped, not failed.
        assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
        Programmstart.einstellungenLaden(ordner);
        // Empty properties start the server with its own defaults;
        // unerreichbarerDienstZeigtSeineMeldung needs the reference to stop it.
        server = OnlineDiensteStandIn.starte(new Properties());
        // The main window is needed here because warteAufEnde watches its glass pane.
        SLAGuiApplicationManager.getInstance().start(new ArrayList<>(), null, SLAGuiApplicationManager.getInstance().getDefaultMenustructure());

        // der Betrieb des Stand-ins; seine Feldblock-Ebene (wie aus dem Shapefile mit .prj) hat nur den ersten Feldblock, als Dreieck
        final File betrieb = new File(PersistenceManager.getXmlSourceDir(), REGNR);
        betrieb.mkdirs();
        // Files.copy throws if the target already exists; a fresh temporary folder per test avoids
        // that.
        Files.copy(new File("config/online-stub/betriebe/03" + REGNR, REGNR + ".xml").toPath(), new File(betrieb, REGNR + ".xml").toPath());
        final H2DBController grafik = new H2DBController(new File(betrieb, "grafikdaten"), "grafikdaten");
        // The table uses SRID 25832 for THE_GEOM, and the inserted geometry declares the same
        // SRID.
        grafik.getConnection().createStatement().execute("CREATE TABLE feldbloecke(PK INT, THE_GEOM GEOMETRY(MULTIPOLYGON, 25832), FLIK VARCHAR(16), FLAECHE DOUBLE)");
        // Only block DENILI1812340001 exists before the download; the test expects the service to
        // add the other three.
        grafik.getConnection().createStatement().execute(
                "INSERT INTO feldbloecke VALUES(1, 'SRID=25832;MULTIPOLYGON(((0 0, 10 0, 10 10, 0 0)))', 'DENILI1812340001', 3.0)");
        grafik.close();
        // The farm is registered and its XML loaded, then initializeGisSystem must return true
        // before the download can use the GIS layers.
        new MandantenAuswahlComboboxModel().addMandantenVerzeichnis(betrieb);
        PersistenceManager.instance().loadXmlFile(new File(PersistenceManager.generateFileName(REGNR)), true);
        assertTrue(RuntimeUtils.initializeGisSystem(REGNR));
        // The registration number is also set in RuntimeUtilsCommon, so it is stored there before
        // the download runs.
        RuntimeUtilsCommon.setRegNr(REGNR);
    }

    private static void warteAufEnde() throws Exception {
        // fertig, wenn die Sperre des Hauptfensters fällt und done() (Neuinitialisierung) gelaufen ist
        final long ende = System.currentTimeMillis() + 30000;
        // The loop polls every 100 ms for at most 30 s; after that it continues without failing,
        // and the assertions decide.
        while (SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().isVisible() && System.currentTimeMillis() < ende) {
            Thread.sleep(100);
        }
        // An empty invokeAndWait returns only after every event queued before it on the event
        // thread has run, including the done() step.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
