/*
 * Checks that settings survive a save and reload. Each test gets a fresh temporary settings
 * directory, and the setup checks and loads the settings file there. A value set in memory must
 * come back after saving, checking and loading again.
 */
package de.solvolia.sla.common.andi.settings;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility.SettingsItems;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/**
 * Die Vorgabedatei wird ins Settings-Verzeichnis kopiert und gelesen; ein geaenderter Wert ist
 * nach dem Speichern und erneuten Laden vorhanden.
 */
public class SettingsUtilityTest {

    @Before
    public void settingsLaden() throws Exception {
        File settingsDir = Files.createTempDirectory("andi-settings").toFile();
        // The property is set before checkSettingsFile, so the check and the load both work in
        // this test's own directory.
        System.setProperty(RuntimeUtilsCommon.ANDI_SETTINGS_PATH, settingsDir.getAbsolutePath());

        SettingsUtility.checkSettingsFile();
        SettingsUtility.loadSettingsFile();
    }

    @Test
    public void changedSettingSurvivesSaveAndReload() throws Exception {
        SettingsUtility.setSettingValue(SettingsItems.SET_WINDOW_WIDTH, "1280");
        speichernUndNeuLaden();

        assertEquals("1280", SettingsUtility.getSettingsValue(SettingsItems.SET_WINDOW_WIDTH));
    }

    @Test
    public void passwortMitAndererGrossschreibungWirdGespeichert() throws Exception {
        SettingsUtility.setSettingValue(SettingsItems.SET_PROXY_PASSWORD, "geheim");
        // The second value differs from the first only in the case of one letter, and the
        // assertion expects this later value to be the stored one.
        SettingsUtility.setSettingValue(SettingsItems.SET_PROXY_PASSWORD, "Geheim");
        speichernUndNeuLaden();

        assertEquals("Geheim", SettingsUtility.getSettingsValue(SettingsItems.SET_PROXY_PASSWORD));
    }

    /**
     * Repeats the setup's check-then-load order after saving, so the reload takes the same path as
     * a fresh start.
     */
    private static void speichernUndNeuLaden() throws Exception {
        SettingsUtility.saveSettings();
        SettingsUtility.checkSettingsFile();
        SettingsUtility.loadSettingsFile();
    }
}
