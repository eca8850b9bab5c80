package de.solvolia.sla.client.andi.download.update;

import de.solvolia.sla.common.andi.upload.OnlineUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lädt Dateien vom Update-Server (Adresse aus dem URL-Manager, {@code AndiUrlItems.URL_UPDATE}).
 */
public class UpdateDownloader {

	private final Logger _logger = LoggerFactory.getLogger(UpdateDownloader.class);

	/**
	 * Lädt die Updatedatei {@code updateUrl/dateiname} in das Zielverzeichnis. Die Daten werden
	 * zuerst in "dateiname.download" geschrieben und erst nach vollständigem Laden umbenannt.
	 * 
	 * @param zielVerzeichnis Verzeichnis, in das die Datei geschrieben wird
	 * @param dateiname Name der Datei auf dem Server und im Zielverzeichnis
	 * @param updateUrl Adresse des Update-Verzeichnisses auf dem Server
	 * @return true, wenn die Datei vollständig geladen wurde
	 */
	public boolean downloadUpdateZip(String zielVerzeichnis, String dateiname, String updateUrl) {
		final File download = new File(zielVerzeichnis, dateiname + ".download");
		try (InputStream quelle = oeffneStream(updateUrl + "/" + dateiname)) {
			Files.copy(quelle, download.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.move(download.toPath(), new File(zielVerzeichnis, dateiname).toPath(), StandardCopyOption.REPLACE_EXISTING);
			_logger.info("[Update] Updatedatei geladen: " + dateiname);
			return true;
		} catch (IOException e) {
			_logger.error("[Update] Die Updatedatei konnte nicht geladen werden: " + updateUrl + "/" + dateiname, e);
			download.delete();
			return false;
		}
	}

	/**
	 * Öffnet eine Datei auf dem Server, über den bei der Verbindungsprüfung ermittelten Proxy, falls
	 * einer gefunden wurde.
	 */
	InputStream oeffneStream(String adresse) throws IOException {
		final URL url = new URL(adresse);
		final URLConnection verbindung = (OnlineUtils.getProxy() != null) ? url.openConnection(OnlineUtils.getProxy()) : url.openConnection();
		return verbindung.getInputStream();
	}
}
