/*
 * Runs the login and download of AntragstellerDownload against a local OnlineDiensteServer started
 * before each test and stopped after it. The server serves a betriebe folder with one holding
 * built in the temporary folder. One test checks that the XML and the graphic data arrive and no
 * zip is left behind, the other that a wrong PIN is rejected with a server message written to the
 * error file.
 */
package de.solvolia.sla.client.andi.download.antragsdaten;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.solvolia.sla.common.andi.download.servermessages.ServerMessages;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.xml.bind.JAXBContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Download der Antragsdaten eines Betriebs mit Registriernummer und PIN vom Stand-in der
 * Online-Dienste.
 */
public class AntragstellerDownloadTest {

	/**
	 * The holding's XML inside its folder is named after the last ten digits, 1234567890.
	 */
	private static final String REGNR = "031234567890";

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	private final byte[] _antragsdaten = "<import><antragsdaten/></import>".getBytes(StandardCharsets.UTF_8);

	@Before
	public void starteDienst() throws Exception {
		File betrieb = _ordner.newFolder("betriebe", REGNR);
		Files.write(new File(betrieb, "1234567890.xml").toPath(), _antragsdaten);
		new File(betrieb, "grafikdaten").mkdir();
		Files.write(new File(betrieb, "grafikdaten/feldbloecke.prj").toPath(), "ETRS89".getBytes(StandardCharsets.UTF_8));
		Properties einstellungen = new Properties();
		// The server is pointed at the betriebe folder, the parent of the holding directory.
		einstellungen.setProperty("betriebe", betrieb.getParent());
		_server = OnlineDiensteStandIn.starte(einstellungen);
	}

	@After
	public void stoppeDienst() {
		_server.stop();
	}

	@Test
	public void betriebWirdMitRegistriernummerUndPinGeladen() throws Exception {
		File ziel = _ordner.newFolder("1234567890");
		File fehler = new File(ziel, "fehler.xml");
		AntragstellerDownload download = new AntragstellerDownload(false);
		download.login(REGNR, "123456", REGNR, fehler);
		assertEquals(AntragstellerDownload.LOGIN_OK, download.getStatus());

		// The target is given without extension; the XML is expected as 1234567890.xml beside the
		// unpacked grafikdaten folder.
		assertEquals(AntragstellerDownload.DOWNLOAD_OK, download.download(new File(ziel, "1234567890").getPath(), fehler, REGNR, false));
		assertArrayEquals(_antragsdaten, Files.readAllBytes(new File(ziel, "1234567890.xml").toPath()));
		assertEquals("ETRS89", new String(Files.readAllBytes(new File(ziel, "grafikdaten/feldbloecke.prj").toPath()), StandardCharsets.UTF_8));
		assertTrue(!new File(ziel, "grafikdaten.zip").exists());
	}

	@Test
	public void falschePinWirdAbgewiesen() throws Exception {
		File fehler = _ordner.newFile("fehler.xml");
		AntragstellerDownload download = new AntragstellerDownload(false);
		try {
			download.login(REGNR, "654321", REGNR, fehler);
			fail("Anmeldung mit falscher PIN angenommen");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Passwort sind falsch"));
		}
		// The rejection is also written to the error file as ServerMessages XML, with Anmeldung as
		// the first heading.
		ServerMessages meldungen = (ServerMessages) JAXBContext.newInstance(ServerMessages.class).createUnmarshaller().unmarshal(fehler);
		assertEquals("Anmeldung", meldungen.getMessage().get(0).getHeading());
		// The connection succeeded though the login failed, so the status stops at
		// LOGIN_CONNECTION_OK.
		assertEquals(AntragstellerDownload.LOGIN_CONNECTION_OK, download.getStatus());
	}
}
