package de.solvolia.sla.common.andi.utils.urlmanager;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Startet den Stand-in der Online-Dienste mit seinen Einstellungen auf einem freien Port und richtet
 * den URL-Manager auf ihn aus: die URL-Datei des Programms mit diesem Port, geladen wie beim Start.
 */
public final class OnlineDiensteStandIn {

	private OnlineDiensteStandIn() {
	}

	/**
	 * @param aenderungen Einstellungen, die von config/online-stub.properties abweichen (Ordner)
	 */
	public static OnlineDiensteServer starte(Properties aenderungen) throws Exception {
		Properties einstellungen = OnlineDiensteServer.ladeEinstellungen(new File("config/online-stub.properties"));
		// wie die Starts im README: der Client vertraut dem Zertifikat des Stand-ins
		System.setProperty("javax.net.ssl.trustStore", einstellungen.getProperty("keystore"));
		System.setProperty("javax.net.ssl.trustStorePassword", einstellungen.getProperty("keystore.passwort"));
		String port = einstellungen.getProperty("port");
		einstellungen.putAll(aenderungen);
		einstellungen.setProperty("port", "0");
		OnlineDiensteServer server = new OnlineDiensteServer(einstellungen);
		int freierPort = server.start();

		File urlDatei = File.createTempFile("AndiUrlManager", ".xml");
		urlDatei.deleteOnExit();
		String urls = new String(Files.readAllBytes(Paths.get(RuntimeUtilsCommon.ANDI_URL_FILE_PATH)), StandardCharsets.UTF_8);
		Files.write(urlDatei.toPath(), urls.replace("localhost:" + port + "/", "localhost:" + freierPort + "/").getBytes(StandardCharsets.UTF_8));
		AndiUrlManager.getInstance().setAndiUrlFilePath(urlDatei.getAbsolutePath());
		AndiUrlManager.getInstance().loadAndiUrlFile();
		OnlineUtils.identifyINetConnection(true);
		return server;
	}
}
