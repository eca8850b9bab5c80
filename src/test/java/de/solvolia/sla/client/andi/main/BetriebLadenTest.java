/*
 * Writes settings into a temporary folder and creates two farm directories: a valid one, holding a
 * work XML and a sketch shapefile, and one whose XML has only an empty antrag element. The test
 * then walks through the whole flow: farm selection, loading with lock and GIS, plot sizes in
 * Anlage 1a, saving and reloading with two extra federal states, and releasing the lock. Each step
 * uses the result of the one before. The selected entry yields the work file, loading it creates
 * the lock, and saveComplete writes the data handed to the applications.
 */
package de.solvolia.sla.client.andi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Bundeslaender;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.client.andi.Programmstart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aEditorDPController.Col;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aTableModel;
import de.solvolia.sla.client.andi.mandant.MandantenAuswahlComboboxModel;
import de.solvolia.sla.client.gui.swing.DataListener;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Betrieb laden ohne Bildschirm: die Anwendungen wie beim Programmstart, die Betriebsauswahl
 * über das Datenverzeichnis, das Laden mit Sperre und Grafik, die Schlaggrößen der Anlage 1a aus
 * den Shapefiles, das Speichern der Arbeitsdatei und das Freigeben der Sperre.
 */
public class BetriebLadenTest {

    /**
     * Ten-digit number; the selection shows it behind the land id "03" set in betriebAnlegen.
     */
    private static final String REGNR = "1234567890";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    @After
    public void aufraeumen() {
        Programmstart.beenden();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void betriebWirdGelistetGeladenUndGespeichert() throws Exception {
        OnlineUtils.configUrlManager();
        Programmstart.einstellungenLaden(ordner);
        // The farm directory is named after REGNR inside getXmlSourceDir, the same root used for
        // the faulty directory.
        final File betrieb = betriebAnlegen(new File(PersistenceManager.getXmlSourceDir(), REGNR));
        final File kaputt = new File(PersistenceManager.getXmlSourceDir(), "1234567891");
        kaputt.mkdirs();
        // An antrag root without content gives a directory that the selection model cannot read,
        // and so shows as an error entry.
        Files.write(new File(kaputt, "1234567891.xml").toPath(), "<antrag/>".getBytes("UTF-8"));

        // The applications are fetched before loading; the loop further down passes the data only
        // to those at index 1 and 2.
        final List<AbstractApplicationMaster<?, ?>> anwendungen = AndiMain.getAllowedApplications();

        // Betriebsauswahl: jedes Verzeichnis gibt einen Eintrag, das kaputte einen Fehlereintrag
        final MandantenAuswahlComboboxModel auswahl = new MandantenAuswahlComboboxModel();
        auswahl.addMandantenVerzeichnis(betrieb);
        auswahl.addMandantenVerzeichnis(kaputt);
        // The entry is built from the land id 03 and REGNR in brackets, followed by first name and
        // last name of the AkteurSla from betriebAnlegen.
        assertEquals("[03" + REGNR + "] Anna Lindenau", auswahl.getElementAt(0));
        assertTrue(auswahl.getElementAt(1).contains("Betriebsdaten&nbsp;fehlerhaft"));
        auswahl.setSelectedItem(auswahl.getElementAt(1));
        // Selecting the faulty entry yields no directory, so that farm cannot be opened.
        assertNull(auswahl.getCurrentMandantenVerzeichnis());
        auswahl.setSelectedItem(auswahl.getElementAt(0));
        final File arbeitsdatei = auswahl.getCurrentMandantenVerzeichnis();
        // For the valid entry the model returns the work file path from generateFileName, not the
        // farm directory.
        assertEquals(new File(PersistenceManager.generateFileName(REGNR)), arbeitsdatei);

        // Daten laden: Sperre, Grafik, Daten an die Anwendungen
        final AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().loadXmlFile(arbeitsdatei, true);
        assertTrue(new File(betrieb, ".lck").exists());
        // The GIS must start for REGNR, because the sketch size read below comes from the graphics
        // data.
        assertTrue(RuntimeUtils.initializeGisSystem(REGNR));
        RuntimeUtilsCommon.setRegNr(REGNR);
        // subList(1, 3) covers index 1 and 2 only; the cast assumes both are DataListener of
        // AntragsdatenAndiGui.
        for (final AbstractApplicationMaster<?, ?> anwendung : anwendungen.subList(1, 3)) {
            ((DataListener<AntragsdatenAndiGui>) anwendung).setData(antragsdaten);
        }

        // Anlage 1a: die Größe der Skizze kommt aus der Grafik (200 m x 200 m, Vorjahr 4,1 ha)
        final Anlage1aTableModel anlage1a = new Anlage1aTableModel(antragsdaten.getSchlaege().getSchlag());
        // The sketch is a 200 x 200 square, 40,000 m², which gives 4.0 ha. The 4.1 ha
        // previous-year size set in betriebAnlegen differs, so this value cannot come from that
        // field.
        assertEquals(new BigDecimal("4.0000"), anlage1a.getValueAt(0, Col.GROESSESKIZZE.getIndex()));
        assertEquals("115 Winterweichweizen", anlage1a.getValueAt(0, Col.KULTURCODE.getIndex()).toString());

        // Speichern schreibt die Arbeitsdatei samt den auf Seite 1 gewählten weiteren Bundesländern,
        // Laden bringt sie zurück, Beenden gibt die Sperre frei
        antragsdaten.getSchlaege().getSchlag().get(0).setSchlagBezeichnung("Acker neu");
        // The states are taken from the parameter list, so every field that the reload compares is
        // filled.
        antragsdaten.setWeitereDaten(new WeitereDaten());
        antragsdaten.getWeitereDaten().setBundeslaender(new Bundeslaender());
        for (final ParamLand land : PersistenceManager.instance().getParameter().getParamLandListe().getParamLand()) {
            if (land.getLandKurz().equals("BY") || land.getLandKurz().equals("HE")) {
                antragsdaten.getWeitereDaten().getBundeslaender().getBundeslaenderList().add(land);
            }
        }
        // Must report success for the reload below to see the new plot name and states.
        assertTrue(RuntimeUtils.saveComplete(false, false, null));
        final AntragsdatenAndiGui geladen = PersistenceManager.instance().loadXmlFile(arbeitsdatei, true);
        assertEquals("Acker neu", geladen.getSchlaege().getSchlag().get(0).getSchlagBezeichnung());
        final StringBuilder laender = new StringBuilder();
        for (final ParamLand land : geladen.getWeitereDaten().getBundeslaender().getBundeslaenderList()) {
            laender.append(land.getLandKurz()).append(' ').append(land.getLandId()).append(' ').append(land.getLandBez())
                    .append(' ').append(land.getLandCodeNr()).append(' ').append(land.getLandOgsRegionBez()).append(';');
        }
        // Matching states are appended in the order of the parameter list, so HE comes before BY.
        // Each entry shows short name, id, name, code number and region name.
        assertEquals("HE 6 Hessen 06 Hessen;BY 9 Bayern 09 Bayern;", laender.toString());
        // Removes the lock file; aufraeumen then ends the program.
        PersistenceManager.instance().releaseLock();
        assertFalse(new File(betrieb, ".lck").exists());
    }

    /** Ein Betrieb mit einem Schlag und seiner Skizze in grafikdaten/antragsgeometrien. */
    private File betriebAnlegen(final File verzeichnis) throws Exception {
        // These FLIK parts also go, through flik.toString, into the FLIK column of the sketch
        // table, so plot and sketch carry the same FLIK.
        final FlikDeni flik = new FlikDeni();
        flik.setNation("DE");
        flik.setLand("NI");
        flik.setLiHb("LI");
        flik.setJahr("18");
        flik.setGemarkung("1234");
        flik.setLfdnr("0001");
        final Schlag schlag = new Schlag();
        schlag.setLfdNr(1L);
        schlag.setSchlagNr(1L);
        // The same value 1000 is inserted as OBJEKT_ID of the sketch polygon below.
        schlag.setObjectIdSchlag(1000L);
        schlag.setFlikDeni(flik);
        schlag.setSchlagBezeichnung("Acker am Weg");
        schlag.setKulturCode("115");
        schlag.setSchlagGroesseVorjahr(new BigDecimal("4.1000"));
        schlag.setTeilschlaege(new Teilschlaege());
        final Registriernummer regnr = new Registriernummer();
        // Land, Kreis, Gemeinde and Betrieb 03, 123, 456, 7890 form 031234567890, which is "03"
        // followed by REGNR.
        regnr.setLandId("03");
        regnr.setKreisId("123");
        regnr.setGemeinde("456");
        regnr.setBetrieb("7890");
        final AkteurSla akteur = new AkteurSla();
        akteur.setName("Lindenau");
        akteur.setVorname("Anna");
        akteur.setRechtsform(Rechtsform.EINZELUNTERNEHMEN);
        final Antragsdaten antragsdaten = new Antragsdaten();
        antragsdaten.setAntragsjahr(RuntimeUtilsCommon.JAHR.intValue());
        antragsdaten.setRegistriernummer(regnr);
        antragsdaten.setAkteurSla(akteur);
        antragsdaten.setSchlaege(new Schlaege());
        antragsdaten.getSchlaege().getSchlag().add(schlag);
        final Import quelle = new Import();
        quelle.setAntragsdaten(antragsdaten);
        verzeichnis.mkdirs();
        // The farm XML is saved under REGNR + ".xml", wrapped in an Import.
        PersistenceManager.instance().saveXmlFile(new File(verzeichnis, REGNR + ".xml"), quelle);

        // The H2 database lives in its own temporary folder, serves only to build the shapefile,
        // and is closed after the export.
        final H2DBController skizzen = new H2DBController(ordner.newFolder("skizzen"), "skizzen");
        skizzen.getConnection().createStatement().execute("CREATE TABLE gfn_schlaege(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT,"
                + " FLIK VARCHAR(16), REGNR VARCHAR(15), JAHR BIGINT, SCHLAG_NR BIGINT)");
        // Casting the text to GEOMETRY lets the polygon be passed as a WKT string parameter.
        final PreparedStatement einfuegen = skizzen.getConnection().prepareStatement(
                "INSERT INTO gfn_schlaege VALUES(CAST(? AS GEOMETRY), ?, ?, ?, ?, ?)");
        // The ring ends where it starts, at 0 0; its side of 200 gives the 40,000 m² checked in
        // the test.
        einfuegen.setString(1, "POLYGON((0 0, 200 0, 200 200, 0 200, 0 0))");
        einfuegen.setLong(2, 1000L);
        einfuegen.setString(3, flik.toString());
        einfuegen.setString(4, REGNR);
        einfuegen.setLong(5, RuntimeUtilsCommon.JAHR);
        einfuegen.setLong(6, 1L);
        einfuegen.execute();
        // The shapefile is written to grafikdaten/antragsgeometrien inside the farm directory,
        // next to the farm XML.
        skizzen.exportGrafikdatenAsSHP("gfn_schlaege", new File(verzeichnis, "grafikdaten/antragsgeometrien/gfn_schlaege.shp"));
        skizzen.close();
        return verzeichnis;
    }
}
