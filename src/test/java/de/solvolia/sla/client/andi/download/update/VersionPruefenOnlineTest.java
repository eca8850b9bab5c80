package de.solvolia.sla.client.andi.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Version prüfen gegen den Update-Ordner des Stand-ins der Online-Dienste: die neuere Version aus
 * versionsinfo.txt wird erkannt und ihre Updatedatei geladen, wie es UpdateUtils tut.
 */
public class VersionPruefenOnlineTest {

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	private final byte[] _update = "PK-Inhalt des Updates".getBytes(StandardCharsets.UTF_8);

	@Before
	public void starteDienst() throws Exception {
		File update = _ordner.newFolder("update");
		Files.write(new File(update, "versionsinfo.txt").toPath(), "ANDI 2018\nandi_update_2018_05\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(update, "andi_update_2018_05.zip").toPath(), _update);
		Properties einstellungen = new Properties();
		einstellungen.setProperty("update", update.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
	}

	@After
	public void stoppeDienst() {
		_server.stop();
	}

	@Test
	public void neuereVersionImUpdateOrdnerWirdGefundenUndGeladen() throws Exception {
		String updateUrl = AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE);
		String updateDatei;
		try (Scanner versionsinfo = new Scanner(new UpdateDownloader().oeffneStream(updateUrl + "/versionsinfo.txt"), "UTF-8")) {
			updateDatei = UpdateUtils.ermittleNeuesUpdate(versionsinfo, _ordner.newFolder("installiert"));
		}
		assertEquals("andi_update_2018_05", updateDatei);

		File ziel = _ordner.newFolder(updateDatei);
		assertTrue(new UpdateDownloader().downloadUpdateZip(ziel.getPath(), updateDatei + ".zip", updateUrl));
		assertArrayEquals(_update, Files.readAllBytes(new File(ziel, updateDatei + ".zip").toPath()));
	}
}
