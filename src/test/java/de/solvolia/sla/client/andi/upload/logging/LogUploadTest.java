/*
 * Checks that LogUpload sends a log archive and report details to the server started by
 * OnlineDiensteStandIn, and that the server stores both in its inbox folder. The @Before method
 * starts the server with a new "eingang" folder. The test uploads, then reads the stored files
 * back from that folder. The @After method stops the server, so each test gets its own server and
 * inbox.
 */
package de.solvolia.sla.client.andi.upload.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.client.andi.parameter.UploadStatus;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fehlerbericht senden: der Stand-in der Online-Dienste speichert das Zip mit den Angaben.
 */
public class LogUploadTest {

	/**
	 * JUnit creates a new temporary folder for each test and deletes it afterwards, so the inbox
	 * never holds reports from an earlier test.
	 */
	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	private File _eingang;

	@Before
	public void starteDienst() throws Exception {
		_eingang = _ordner.newFolder("eingang");
		Properties einstellungen = new Properties();
		// The property "eingang" tells the server where to store incoming data; the test later
		// reads that same folder.
		einstellungen.setProperty("eingang", _eingang.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
	}

	@After
	public void stoppeDienst() {
		_server.stop();
	}

	@Test
	public void fehlerberichtWirdGespeichert() throws Exception {
		File zip = _ordner.newFile("logging.zip");
		// These bytes are compared byte for byte with the stored file below, so the upload must
		// pass them through unchanged.
		byte[] inhalt = { 'P', 'K', 3, 4, 0, (byte) 0xff, '\r', '\n', '-', '-' };
		Files.write(zip.toPath(), inhalt);

		// The upload must report UPLOAD_LOG_OK; the assertions below show that "Druck bricht ab"
		// is stored as "beschreibung" and "Fehler beim Druck" as "betreff".
		assertEquals(UploadStatus.UPLOAD_LOG_OK, new LogUpload(false).upload(zip, "031234567890", "Druck bricht ab", "hof@example.org", "0511 1234", "Fehler beim Druck"));

		// The first entry of "fehlerberichte" is taken as the report directory; this works because
		// the inbox is new and holds only this test's report.
		File bericht = new File(_eingang, "fehlerberichte").listFiles()[0];
		assertArrayEquals(inhalt, Files.readAllBytes(new File(bericht, "fehlerbericht.zip").toPath()));
		String angaben = new String(Files.readAllBytes(new File(bericht, "angaben.txt").toPath()), StandardCharsets.UTF_8);
		// The whole file is the failure message, so a failing run shows what was actually stored.
		assertTrue(angaben, angaben.contains("beschreibung: Druck bricht ab") && angaben.contains("betreff: Fehler beim Druck"));
	}
}
