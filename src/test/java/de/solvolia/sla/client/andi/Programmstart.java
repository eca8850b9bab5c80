package de.solvolia.sla.client.andi;

import static org.junit.Assert.assertTrue;

import de.solvolia.sla.client.andi.mandant.MandantenAuswahlComboboxModel;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.rules.TemporaryFolder;

/**
 * Testhilfe für die Tests des Desktop-Programms: Daten- und Settings-Verzeichnis im Testordner,
 * Einstellungen, Projektdatei und Parameterdatei wie AndiMain.initProgramSettings; der Betrieb des
 * Stand-ins der Online-Dienste wie mit "Download" geholt; Aufräumen nach dem Test.
 */
public final class Programmstart {

    private Programmstart() {
    }

    public static void einstellungenLaden(final TemporaryFolder ordner) throws IOException {
        System.setProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME, ordner.newFolder("daten").getPath());
        System.setProperty(RuntimeUtilsCommon.ANDI_SETTINGS_PATH, ordner.newFolder("settings").getPath());
        SettingsUtility.checkSettingsFile();
        SettingsUtility.loadSettingsFile();
        CommonUtilsCommon.checkProjectFile();
        PersistenceManager.loadXmlParameterFile(new File(RuntimeUtils.PARAMETERDATEI_NAME));
    }

    /** Kopiert den Betrieb des Stand-ins (Antragsdaten und Grafikdaten) unter der Registriernummer in die Datenablage. */
    public static File betriebDesStandIns(final String regNr) throws IOException {
        final File betrieb = new File(PersistenceManager.getXmlSourceDir(), regNr);
        FileUtils.copyDirectory(new File("config/online-stub/betriebe/031234567890"), betrieb);
        return betrieb;
    }

    /** Kopiert den Betrieb des Stand-ins unter der Registriernummer in die Datenablage und lädt ihn mit seiner Grafik wie "Daten laden". */
    public static AntragsdatenAndiGui betriebDesStandInsLaden(final String regNr) throws IOException {
        new MandantenAuswahlComboboxModel().addMandantenVerzeichnis(betriebDesStandIns(regNr));
        final AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().loadXmlFile(new File(PersistenceManager.generateFileName(regNr)), true);
        assertTrue(RuntimeUtils.initializeGisSystem(regNr));
        RuntimeUtilsCommon.setRegNr(regNr);
        return antragsdaten;
    }

    public static void beenden() {
        KommunikationsSchnittstelle.getInstance().dispose();
        PersistenceManager.instance().releaseLock();
        System.clearProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME);
    }
}
