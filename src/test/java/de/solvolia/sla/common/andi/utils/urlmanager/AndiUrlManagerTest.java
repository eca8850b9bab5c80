/*
 * Writes a one-entry URL file with a production and a test address and loads it into the
 * AndiUrlManager singleton. It then checks that the RuntimeUtilsCommon test flag decides which
 * address getUrlForFunctionByName returns.
 */
package de.solvolia.sla.common.andi.utils.urlmanager;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Der Test-Schalter waehlt aus der URL-Datei die Test- oder die Echtadresse.
 */
public class AndiUrlManagerTest {

    /**
     * The test flag is static, so it is reset after each test to keep later tests on production
     * addresses.
     */
    @After
    public void resetTestFlag() {
        RuntimeUtilsCommon.setAndiTest(false);
    }

    @Test
    public void testFlagSelectsTestAddress() throws Exception {
        File file = File.createTempFile("AndiUrlManager", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<andiurls><andiurl name=\"update\" url=\"http://localhost:1/prod\""
                + " urlTest=\"http://localhost:1/test\" desc=\"Update\"/></andiurls>").getBytes(StandardCharsets.UTF_8));
        AndiUrlManager manager = AndiUrlManager.getInstance();
        manager.setAndiUrlFilePath(file.getAbsolutePath());
        // The file must be loaded after its path is set; the addresses are only compared as
        // strings, never contacted.
        manager.loadAndiUrlFile();

        RuntimeUtilsCommon.setAndiTest(false);
        assertEquals("http://localhost:1/prod", AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE));
        RuntimeUtilsCommon.setAndiTest(true);
        assertEquals("http://localhost:1/test", AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE));
    }
}
