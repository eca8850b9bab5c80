package de.solvolia.sla.client.andi.finder;

import de.solvolia.sla.client.andi.download.feldblock.FeldblockDownloader;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeatureDownloader {

	/**
	 * Static, so all instances use the same stream slots in the copy loop and its finally block.
	 */
	private static FileOutputStream fileOutputStream;
	private static InputStream inputStream;

	/**
	 * When true, a failed connection opens a modal dialog and logs the cause; when false, the
	 * download just returns false.
	 */
	private boolean _fehlermeldung = false;

	public static final int DOWNLOAD_OK = 0;
	public static final int DOWNLOAD_ERROR = 2;

	private int _status = DOWNLOAD_OK;
	private final Logger _logger = LoggerFactory.getLogger(this.getClass());

	public FeatureDownloader(boolean fehlermeldung) {
		setFehlermeldung(fehlermeldung);
	}

	public int getStatus() {
		return _status;
	}

	/**
	 * @param searchString
	 * @param xmlDestinationFile
	 * @return true, wenn die XML-Datei geschrieben wurde
	 * @throws Exception
	 */
	public boolean download(String searchString, final File xmlDestinationFile)
			throws Exception {

		boolean connectionAndXmlOk = openDownloadStream(searchString,
				xmlDestinationFile);

		return connectionAndXmlOk;
	}

	private boolean openDownloadStream(String searchString,
			final File xmlDestinationFile) throws Exception {

		final String searchPrefix = "%3Cogc%3AFilter%20xmlns%3Aogc=%22http%3A//www.opengis.net/ogc%22%3E%3Cogc%3APropertyIsLike%20wildCard=%22*%22%20singleChar=%22?%22%20escapeChar=%22!%22%3E%3Cogc%3APropertyName%3Eapp%3Aidentifier%3C/ogc%3APropertyName%3E%3Cogc%3ALiteral%3E";
		final String searchSuffix = "%3C/ogc%3ALiteral%3E%3C/ogc%3APropertyIsLike%3E%3C/ogc%3AFilter%3E";

		String popupText = "";
		final String completeUrl = AndiUrlManager
				.getUrlForFunctionByName(AndiUrlItems.URL_SERVICE_FINDER);

		// The text is escaped and encoded, decoded together with the prefix and suffix, and then
		// the whole query is encoded once more. For example, "a&b" becomes "a&amp;b", then
		// "a%26amp%3Bb", and decoding gives back "a&amp;b" before the final encode.
		final String searchEncode = URLEncoder.encode(escapeXml(searchString), "UTF-8");
		final String decodeUrl = URLDecoder.decode(searchPrefix + searchEncode
				+ searchSuffix, "UTF-8");
		final String encodeUrl = URLEncoder.encode(decodeUrl, "UTF-8");
		URL url = new URL((completeUrl + encodeUrl));
		HttpURLConnection connection = null;
		Exception e = null;
		// Detection runs only when availability is unknown or false, so an earlier positive check
		// is reused.
		if (OnlineUtils.getConnectionAvailable() == null
				|| OnlineUtils.getConnectionAvailable() == false) {
			OnlineUtils.identifyINetConnection(true);
		}

		// The body runs only once: it either returns false when no connection was opened or breaks
		// out.
		while (true) {
			if (OnlineUtils.getReturnConnectionType() != null && ConnectionType.Proxy.equals(OnlineUtils
					.getReturnConnectionType())) {
				System.setProperty("java.net.useSystemProxies", "true");
				// Without a configured proxy, each proxy the default selector returns for this URL
				// is tried, and the first one that opens a connection is kept; failures are stored
				// in e for the log.
				if (OnlineUtils.getProxy() == null) {
					ProxySelector selector = ProxySelector.getDefault();
					java.util.List<Proxy> proxys = selector.select(url.toURI());
					for (Proxy proxy : proxys) {
						try {

							connection = (HttpURLConnection) url.openConnection(proxy);
							final SSLContext sslc = SSLContext.getInstance("SSL");
							sslc.init(null, null, null);

							break;

						}
						catch (FileNotFoundException ff) {
							throw new FeldblockDownloader.FileNotFoundOnServerException(e, popupText);
						}
						catch (Exception ee) {
							e=ee;
						}

					}
				}
				else {
					try {
						connection = (HttpURLConnection) url.openConnection(OnlineUtils.getProxy());
						final SSLContext sslc = SSLContext.getInstance("SSL");
						sslc.init(null, null, null);

					}

					catch (FileNotFoundException ff) {
						throw new FeldblockDownloader.FileNotFoundOnServerException(e, popupText);
					}

					catch (Exception ee) {
						e=ee;
					}

				}
			}
			else if (ConnectionType.Direkt.equals(OnlineUtils.getReturnConnectionType())) {
				try {
					connection = (HttpURLConnection) url.openConnection();
				}
				catch (Exception ee) {
					e=ee;
				}
			}
			if (connection == null) {
				// The dialog only appears when error messages are enabled.
				if (_fehlermeldung) {
					JOptionPane.showConfirmDialog(SLAGuiApplicationManager
							.getInstance().getAppMainFrame(),
							TexteAllgemein.KEINE_INTERNETVERBINDUNG,
							"Daten nachladen", JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE);
					_logger.error("Fehler: " + e);
				}
				return false;

			}
			else {
				break;
			}
		}

		if (connection != null) {		

			Map<String, List<String>> headerFields = connection
					.getHeaderFields();
			String pragma = null;
			if (headerFields.containsKey("Pragma")) {
				// The header's value list is turned into text with toString, so the checks below
				// search text such as "[value]", brackets included.
				pragma = headerFields.get("Pragma").toString();
			}
			else {
				_logger.error("HTTP (Status): " + headerFields.get(null));
				_logger.error("Pragma (Status) HeaderField nicht gefunden.");
			}
			if (pragma != null) {
				if (pragma.contains(PragmaInhalte.ANDI_UNBEVOLLMAECHTIGT
						.getText())) {					
					return false;
				}
				else if (pragma.contains(PragmaInhalte.ANDI_ERROR.getText())) {					
					return false;
				}
			}

			// Checked before the file is opened, so a non-XML reply never creates or truncates the
			// destination.
			if (connection.getHeaderField("Content-Type") != null
					&& (connection.getHeaderField("Content-Type").contains(
							"application/gml+xml")
					|| connection.getHeaderField("Content-Type").contains(
							"text/xml"))) {
				inputStream = connection.getInputStream();
				fileOutputStream = new FileOutputStream(xmlDestinationFile);
				final byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];
				int count = -1;

				try {
					// Copies in buffer-sized chunks until read returns -1 or 0. An interrupt on
					// the calling thread aborts after the current chunk and leaves a partial file,
					// which finally still closes.
					do {
						count = inputStream.read(buffer, 0, buffer.length);
						if (count > 0) {
							fileOutputStream.write(buffer, 0, count);
						}
						// Abbruch durch User
						if (Thread.currentThread().isInterrupted()) {
							throw new Exception(
									"Datentransfer: der Download wurde unterbrochen!");
						}
					} while (count > 0);
				}
				finally {
					fileOutputStream.close();
					inputStream.close();
				}

				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}

	public boolean isFehlermeldung() {
		return _fehlermeldung;
	}

	public void setFehlermeldung(boolean fehlermeldung) {
		this._fehlermeldung = fehlermeldung;
	}

	/**
	 * Keeps the search text literal inside the filter. "&" is replaced first so the inserted
	 * entities aren't escaped twice: "<" becomes "&lt;", not "&amp;lt;".
	 */
	private static String escapeXml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
