/*
 * Checks that field blocks imported into the graphics database come back out as submission
 * shapefiles. The test copies the shp, shx, dbf and prj parts into the farm's XML source
 * directory, imports the .shp through the PlausibilityGrafik database controller and exports with
 * OnlineUtils. The exported .shp must match the source in byte size, and the .prj must still name
 * UTM zone 32N. The data path property and the controller are static state, so the @After method
 * closes and clears them.
 */
package de.solvolia.sla.common.andi.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die Shapefiles der Antragsabgabe für den Betrieb des Stand-ins der Online-Dienste, dessen
 * Feldblöcke mit einer .prj (ETRS89 / UTM 32N) kommen.
 */
public class AntragsabgabeShapefilesTest {

    private static final String REGNR = "1234567890";

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    /**
     * Fetches the controller again only to close it, then nulls it and removes the data path
     * property so the next test starts without either.
     */
    @After
    public void aufraeumen() throws Exception {
        PlausibilityGrafik.getDbController().close();
        PlausibilityGrafik.setDbController(null);
        System.clearProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME);
    }

    @Test
    public void feldbloeckeMitKoordinatensystemWerdenExportiert() throws Exception {
        // Pointing the data path at a temporary folder makes getXmlSourceDir, used below for both
        // source and output, resolve inside it.
        System.setProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME, ordner.newFolder("daten").getPath());
        final Path quelle = Paths.get("config/online-stub/betriebe/031234567890/grafikdaten/feldbloecke");
        final File feldbloecke = new File(PersistenceManager.getXmlSourceDir(), REGNR + "/grafikdaten/feldbloecke");
        feldbloecke.mkdirs();
        for (final String endung : new String[] {"shp", "shx", "dbf", "prj"}) {
            Files.copy(quelle.resolve("feldbloecke." + endung), new File(feldbloecke, "feldbloecke." + endung).toPath());
        }
        // Grafik-DB des Betriebs wie beim Laden (RuntimeUtils.initLocalDb)
        RuntimeUtilsCommon.setRegNr(REGNR);
        // The RegNr is set first, then the held controller is cleared before getDbController is
        // called for the import.
        PlausibilityGrafik.setDbController(null);
        PlausibilityGrafik.getDbController().importGrafikdaten(new File(feldbloecke, "feldbloecke.shp"));

        assertTrue(OnlineUtils.exportDbfAndShpFromHsqlDb(REGNR));

        final File abgabe = new File(PersistenceManager.getXmlSourceDir(), REGNR + RuntimeUtilsCommon.ANTRAGSABGABE_PATH);
        // Equal byte length of source and exported .shp is the check that the geometry file keeps
        // its size through import and export.
        assertEquals(Files.size(quelle.resolve("feldbloecke.shp")), new File(abgabe, "feldbloecke.shp").length());
        assertTrue(new String(Files.readAllBytes(new File(abgabe, "feldbloecke.prj").toPath()), StandardCharsets.UTF_8).contains("UTM zone 32N"));
    }
}
