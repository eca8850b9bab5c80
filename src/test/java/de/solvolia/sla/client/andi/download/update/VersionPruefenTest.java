/*
 * Drives the update check end to end: a local server offers an update folder with versionsinfo.txt
 * and one zip, UpdateUtils.updateVersion runs on its own thread while the test thread answers its
 * two dialogs, and afterwards the file from the zip must be in the program directory and in the
 * unpack directory, without the zip there. The test needs a display; unpacked and copied files lie
 * outside the temporary folder, so aufraeumen deletes them.
 */
package de.solvolia.sla.client.andi.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Version prüfen" gegen den Update-Ordner des Stand-ins der Online-Dienste: die neuere Version
 * aus versionsinfo.txt wird angeboten, nach "Update starten" geladen, unter dem Update-Verzeichnis
 * entpackt und ins Programmverzeichnis kopiert.
 */
public class VersionPruefenTest {

	/** Liegt im Programmverzeichnis unter target/, wohin das Update seine Datei kopiert. */
	private static final String DATEI_IM_UPDATE = "target/versionpruefen/neu.txt";

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	/**
	 * A timestamped name keeps the unpack directory under PATH_UPDATE_DIR apart from earlier runs.
	 */
	private final String _updateName = "andi_update_" + System.currentTimeMillis();

	@After
	public void aufraeumen() {
		// The server is still null when the display assumption skipped the test.
		if (_server != null) {
			_server.stop();
		}
		IOUtils.deleteDirRecursiv(new File(RuntimeUtilsCommon.PATH_UPDATE_DIR, _updateName));
		new File(DATEI_IM_UPDATE).delete();
	}

	@Test
	public void neuereVersionWirdAngebotenGeladenUndInstalliert() throws Exception {
		assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
		final byte[] inhalt = "neue Fassung".getBytes(StandardCharsets.UTF_8);
		final File update = _ordner.newFolder("update");
		// The second line names the zip, here the timestamped update name.
		Files.write(new File(update, "versionsinfo.txt").toPath(), ("ANDI 2018\n" + _updateName + "\n").getBytes(StandardCharsets.UTF_8));
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(update, _updateName + ".zip")))) {
			// The entry path is relative, and the test expects the installed file at that path
			// relative to the working directory.
			zip.putNextEntry(new ZipEntry(DATEI_IM_UPDATE));
			zip.write(inhalt);
		}
		final Properties einstellungen = new Properties();
		einstellungen.setProperty("update", update.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
		// wie AndiMain.initProgramSettings
		System.setProperty(RuntimeUtilsCommon.ANDI_SETTINGS_PATH, _ordner.newFolder("settings").getPath());
		SettingsUtility.checkSettingsFile();
		SettingsUtility.loadSettingsFile();

		// Runs on a separate thread because it blocks on the dialogs the test must click; the
		// FutureTask carries its outcome back.
		final FutureTask<Void> versionPruefen = new FutureTask<>(() -> UpdateUtils.updateVersion(true), null);
		new Thread(versionPruefen).start();
		final JDialog angebot = Dialoge.warteAuf("Update");
		assertTrue(Dialoge.text(angebot), Dialoge.text(angebot).contains("neuere Programmversion"));
		Dialoge.klicke(angebot, "Update starten");
		final JDialog fertig = Dialoge.warteAuf("Update");
		assertTrue(Dialoge.text(fertig), Dialoge.text(fertig).contains(TexteAllgemein.UPDATE_RESTART.getText()));
		Dialoge.klicke(fertig, "OK");
		// Rethrows any exception from updateVersion, or times out after 30 seconds.
		versionPruefen.get(30, TimeUnit.SECONDS);

		assertArrayEquals(inhalt, Files.readAllBytes(new File(DATEI_IM_UPDATE).toPath()));
		assertTrue(new File(RuntimeUtilsCommon.PATH_UPDATE_DIR, _updateName + "/" + DATEI_IM_UPDATE).exists());
		// The zip itself is not kept in the unpack directory.
		assertFalse(new File(RuntimeUtilsCommon.PATH_UPDATE_DIR, _updateName + "/" + _updateName + ".zip").exists());
	}
}
