/*
 * Builds a multipart/form-data POST by hand. It picks a direct or proxy connection from
 * OnlineUtils.identifyINetConnection and returns early, without sending, if neither is usable.
 * Otherwise it writes five text parts, then the zip part and the closing boundary. The HTTP status
 * is only logged, and the connection is disconnected on every path once it has been opened.
 */
package de.solvolia.sla.client.andi.upload.logging;

import de.solvolia.sla.client.andi.parameter.UploadStatus;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.upload.andi.utils.AndiUploadUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sendet das gepackte Fehlerprotokoll (Zip) mit den Angaben des Betriebs als multipart/form-data
 * an den Server ({@link AndiUrlItems#URL_UPLOAD_LOG}). Der Server bestätigt den Empfang über den
 * Pragma-Header "ANDI=OK".
 */
public class LogUpload {

	/**
	 * These are the multipart delimiters. Each part starts with TWO_HYPHENS + BOUNDARY + LINE_END,
	 * and the body ends with TWO_HYPHENS + BOUNDARY + TWO_HYPHENS.
	 */
	static final String LINE_END = "\r\n";

	static final String TWO_HYPHENS = "--";

	static final String BOUNDARY = AndiUploadUtils.CONST_BOUNDARY;

	/** Legt fest, ob bei fehlender Internetverbindung ein Dialog mit Fehlermeldung erscheint. */
	private final boolean _fehlermeldung;

	private static final Logger _logger = LoggerFactory.getLogger(LogUpload.class);

	public LogUpload(boolean fehlermeldung) {
		_fehlermeldung = fehlermeldung;
	}

	/**
	 * Sendet die Zip-Datei mit Registriernummer, Problembeschreibung, Kontaktangaben und Betreff.
	 * 
	 * @return UPLOAD_LOG_OK bei Bestätigung durch den Server, UPLOAD_CONNECTION_ERROR ohne
	 *         Internetverbindung, sonst UPLOAD_LOG_ERROR
	 * @throws IOException bei Fehlern der Übertragung
	 */
	public UploadStatus upload(File uploadFile, String regNr, String problemBeschreibung, String email, String telefon, String betreff) throws IOException {
		final URL url = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPLOAD_LOG));
		// The connection type decides the route. A Proxy result is used only when
		// OnlineUtils.getProxy() also returns a proxy; otherwise it falls into the no-connection
		// branch.
		final ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
		final HttpURLConnection httpCon;
		if (ConnectionType.Direkt.equals(connectionType)) {
			httpCon = (HttpURLConnection) url.openConnection();
		} else if (ConnectionType.Proxy.equals(connectionType) && OnlineUtils.getProxy() != null) {
			httpCon = (HttpURLConnection) url.openConnection(OnlineUtils.getProxy());
		} else {
			_logger.warn("[Fehlerbericht] " + TexteAllgemein.LOGUPLOAD_DATENTRANSFER.getText());
			if (_fehlermeldung) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.KEINE_INTERNETVERBINDUNG_KURZ.getText(),
						"Internetverbindung", JOptionPane.WARNING_MESSAGE);
			}
			// No connection has been opened at this point, so there is nothing to disconnect.
			return UploadStatus.UPLOAD_CONNECTION_ERROR;
		}

		httpCon.setDoInput(true);
		httpCon.setDoOutput(true);
		httpCon.setUseCaches(false);
		httpCon.setRequestMethod("POST");
		httpCon.setRequestProperty("User-Agent", AndiUploadUtils.CONST_USER_AGENT);
		// The boundary named in this header must be the same string written between the parts
		// below, or the body cannot be split into its parts.
		httpCon.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

		final int responseCode;
		final String pragma;
		try {
			try (DataOutputStream dos = new DataOutputStream(httpCon.getOutputStream())) {
				schreibeFeld(dos, "regNr", regNr);
				schreibeFeld(dos, "betreff", betreff);
				schreibeFeld(dos, "beschreibung", problemBeschreibung);
				schreibeFeld(dos, "email", email);
				schreibeFeld(dos, "telefon", telefon);
				dos.writeBytes(TWO_HYPHENS + BOUNDARY + LINE_END);
				// The file part comes last and carries the name of uploadFile. Its bytes are
				// copied raw after the empty line.
				dos.writeBytes("Content-Disposition: form-data; name=\"upload\"; filename=\"" + uploadFile.getName() + "\"" + LINE_END);
				dos.writeBytes("Content-Type: application/zip" + LINE_END + LINE_END);
				Files.copy(uploadFile.toPath(), dos);
				dos.writeBytes(LINE_END + TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + LINE_END);
			}

			// Das Abfragen der Antwort sendet die Anfrage ab.
			responseCode = httpCon.getResponseCode();
			pragma = httpCon.getHeaderField("Pragma");
		} finally {
			httpCon.disconnect();
		}
		if (pragma != null && pragma.contains(PragmaInhalte.ANDI_OK.getText())) {
			_logger.info("[Fehlerbericht] Upload erfolgreich: " + uploadFile.getName());
			return UploadStatus.UPLOAD_LOG_OK;
		}
		_logger.error("[Fehlerbericht] Upload nicht erfolgreich, HTTP-Status " + responseCode + ", Pragma: " + pragma);
		return UploadStatus.UPLOAD_LOG_ERROR;
	}

	/**
	 * Writes one text part: for name regNr and value 123 it emits --BOUNDARY, the
	 * Content-Disposition and Content-Type lines, an empty line, 123 and a line end. Header lines
	 * use writeBytes, which keeps only the low byte of each char. The value is written as UTF-8
	 * bytes and must not be null.
	 */
	private static void schreibeFeld(DataOutputStream dos, String name, String wert) throws IOException {
		dos.writeBytes(TWO_HYPHENS + BOUNDARY + LINE_END);
		dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
		dos.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
		dos.write(wert.getBytes(StandardCharsets.UTF_8));
		dos.writeBytes(LINE_END);
	}
}
