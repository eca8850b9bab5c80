/*
 * Tests the updater's server check. An OnlineDiensteServer is started whose update folder holds a
 * versionsinfo.txt naming one update directory. The settings are loaded from a temporary folder,
 * and the private static checkServerForUpdate is called by reflection. It must report an update
 * while that directory is missing under PATH_UPDATE_DIR, and none once it exists.
 */
package de.solvolia.sla.update.andi.main;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die Update-Prüfung des Updaters gegen den Update-Ordner des Stand-ins der Online-Dienste: das
 * Update aus versionsinfo.txt wird zum Laden vorgemerkt, solange sein Verzeichnis im
 * Update-Verzeichnis fehlt.
 */
public class AndiUpdateTest {

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	private final File _installiert = new File(RuntimeUtilsCommon.PATH_UPDATE_DIR, "andi_update_" + System.currentTimeMillis());

	@After
	public void aufraeumen() {
		_server.stop();
		_installiert.delete();
	}

	@Test
	public void neuesUpdateWirdVorgemerktInstalliertesNicht() throws Exception {
		final File update = _ordner.newFolder("update");
		// The third line of versionsinfo.txt carries the directory name that
		// getFilenameForDownload is expected to return.
		Files.write(new File(update, "versionsinfo.txt").toPath(), ("ANDI 2018\n\n" + _installiert.getName() + "\n").getBytes(StandardCharsets.UTF_8));
		final Properties einstellungen = new Properties();
		einstellungen.setProperty("update", update.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
		// wie AndiUpdate.main mit dem Settings-Verzeichnis
		System.setProperty(RuntimeUtilsCommon.ANDI_SETTINGS_PATH, _ordner.newFolder("settings").getPath());
		SettingsUtility.checkSettingsFile();
		SettingsUtility.loadSettingsFile();
		// The method is private, so it is fetched with getDeclaredMethod and made accessible;
		// invoke with null works because it is static.
		final Method updatePruefen = AndiUpdate.class.getDeclaredMethod("checkServerForUpdate");
		updatePruefen.setAccessible(true);

		assertEquals(Boolean.TRUE, updatePruefen.invoke(null));
		assertEquals(_installiert.getName(), AndiUpdate.getFilenameForDownload());

		// Creating the directory marks the update as present, which turns the result to FALSE.
		_installiert.mkdirs();
		assertEquals(Boolean.FALSE, updatePruefen.invoke(null));
	}
}
