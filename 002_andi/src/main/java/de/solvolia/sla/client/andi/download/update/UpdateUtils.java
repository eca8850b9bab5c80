package de.solvolia.sla.client.andi.download.update;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prüfung auf eine neuere Programmversion im laufenden Programm (beim Start und über "Version
 * prüfen"). Der Update-Server nennt in "versionsinfo.txt" die aktuelle Updatedatei
 * ("andi_update_..."); ein Update gilt als installiert, sobald sein Verzeichnis unter
 * {@link RuntimeUtilsCommon#PATH_UPDATE_DIR} besteht.
 */
public final class UpdateUtils {

	private static final Logger _logger = LoggerFactory.getLogger(UpdateUtils.class);

	/** Kennung der Updatedatei in den Versionsinformationen */
	static final String UPDATE_KENNUNG = "andi_update_";

	private static final String TITEL = "Update";

	private UpdateUtils() {
	}

	/**
	 * Prüft, ob auf dem Server eine neuere Version vorliegt, und installiert sie auf Wunsch.
	 * 
	 * @param withMessage true: auch melden, wenn die Version aktuell ist oder nicht geprüft werden kann
	 */
	public static void updateVersion(boolean withMessage) {
		SettingsUtility.setProxySettingsForSystem();
		if (ConnectionType.Keine_Verbindung.equals(OnlineUtils.identifyINetConnection(false))) {
			_logger.warn("[Update] " + TexteAllgemein.UPDATE_KEIN_INET.getText());
			if (withMessage) {
				meldung(TexteAllgemein.UPDATE_KEIN_INET.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		final String updateUrl = AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPDATE);
		final String updateDatei;
		try (Scanner versionsinfo = new Scanner(new UpdateDownloader().oeffneStream(updateUrl + "/versionsinfo.txt"), "UTF-8")) {
			updateDatei = ermittleNeuesUpdate(versionsinfo, new File(RuntimeUtilsCommon.PATH_UPDATE_DIR));
		} catch (IOException e) {
			_logger.error("[Update] Versionsinformationen konnten nicht ermittelt werden: " + updateUrl, e);
			if (withMessage) {
				meldung(TexteAllgemein.UPDATE_FILE_NOT_AVAILABLE.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		if (updateDatei == null) {
			_logger.info("[Update] Version ist aktuell!");
			if (withMessage) {
				meldung(TexteAllgemein.UPDATE_AKTUELL.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		final Object[] auswahl = { "Update starten", "Abbrechen", "weitere Informationen" };
		final int gewaehlt = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				"<html>" + TexteAllgemein.UPDATE_DURCHFUEHREN.getText() + "</html>", TITEL, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, auswahl, auswahl[0]);
		if (gewaehlt == 0) {
			installiereUpdate(updateUrl, updateDatei);
		} else if (gewaehlt == 2) {
			CommonUtilsCommon.openUriInDefaultBrowser(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ));
		} else {
			meldung(TexteAllgemein.UPDATE_CANCEL.getText(), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Liefert aus den Versionsinformationen die Updatedatei, die noch nicht installiert ist. Die
	 * erste Zeile mit der Update-Kennung entscheidet.
	 * 
	 * @param versionsinfo Inhalt von versionsinfo.txt
	 * @param updateVerzeichnis Verzeichnis der installierten Updates
	 * @return Name des neuen Updates oder null, wenn die Version aktuell ist
	 */
	static String ermittleNeuesUpdate(Scanner versionsinfo, File updateVerzeichnis) {
		while (versionsinfo.hasNextLine()) {
			final String zeile = versionsinfo.nextLine().trim();
			if (zeile.contains(UPDATE_KENNUNG)) {
				if (new File(updateVerzeichnis, zeile).exists()) {
					_logger.info("[Update] Das Update " + zeile + " wurde bereits installiert.");
					return null;
				}
				return zeile;
			}
		}
		return null;
	}

	/**
	 * Lädt das Update-Zip in sein Verzeichnis unter dem Update-Verzeichnis, entpackt es dort und
	 * kopiert die Dateien ins Programmverzeichnis. Schlägt ein Schritt fehl, wird das Verzeichnis
	 * wieder gelöscht, damit das Update erneut angeboten wird.
	 */
	private static void installiereUpdate(String updateUrl, String updateDatei) {
		final File zielVerzeichnis = new File(RuntimeUtilsCommon.PATH_UPDATE_DIR, updateDatei);
		zielVerzeichnis.mkdirs();
		final File zipDatei = new File(zielVerzeichnis, updateDatei + ".zip");
		if (!new UpdateDownloader().downloadUpdateZip(zielVerzeichnis.getAbsolutePath(), zipDatei.getName(), updateUrl)) {
			IOUtils.deleteDirRecursiv(zielVerzeichnis);
			meldung(TexteAllgemein.UPDATE_DOWNLOAD_FEHLER.getText(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			final Path entpackt = zielVerzeichnis.toPath().toAbsolutePath();
			final Path programmVerzeichnis = Paths.get("").toAbsolutePath();
			for (String datei : ZipUtils.expandZip(zipDatei, zielVerzeichnis)) {
				final Path ziel = programmVerzeichnis.resolve(entpackt.relativize(Paths.get(datei).toAbsolutePath()));
				_logger.info("[Update] Datei kopieren: " + datei + " nach " + ziel);
				Files.createDirectories(ziel.getParent());
				// REPLACE_EXISTING legt eine neue Datei an, eine geöffnete alte Fassung wird nicht überschrieben.
				Files.copy(Paths.get(datei), ziel, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException | RuntimeException e) {
			_logger.error("[Update] Das Update konnte nicht durchgeführt werden!", e);
			IOUtils.deleteDirRecursiv(zielVerzeichnis);
			meldung(TexteAllgemein.UPDATE_ERROR.getText(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		zipDatei.delete();
		meldung(TexteAllgemein.UPDATE_RESTART.getText(), JOptionPane.INFORMATION_MESSAGE);
	}

	private static void meldung(String text, int typ) {
		JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), text, TITEL, typ);
	}
}
