package de.solvolia.sla.client.andi.download.antragsdaten;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.upload.andi.DatentransferNoConnectionException;
import de.solvolia.sla.upload.andi.DownloadNoConnectionException;
import de.solvolia.sla.upload.andi.DownloadNoServerConnectionException;
import de.solvolia.sla.upload.andi.utils.AndiUploadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse steuert den Datentransfer bei Neuanträgen. Unter der Operation 'Datentransfer mit ZID' verbindet sie
 * sich zunächst mit dem ZID (bzw. über einen Proxy-Server). Aktives Handshaking über POST mit Benutzer, Passwort und
 * optionaler Registriernummer ergibt ein Cookie zurück. Anhand des Pragma-Headers der Antwort wird der
 * Datentransferstatus ermittelt; mit der Session kann anschließend die Datei der Neuantragsteller geladen werden.
 * 
 */
public class NeuantragDownload
{
	/**
	 * OutputStream für den Login-Request
	 */
	private static OutputStream outStream;

	/**
	 * Ausgabestream das Heruntergeladenen
	 */
	private static FileOutputStream fileOutputStream;

	/**
	 * Inputstream für XML
	 */
	private static InputStream inputStream;

	/**
	 * Zielstream für den Download
	 */
	private static OutputStream zielStream;

	/**
	 * Gibt es evtl. auftretende Fehlermeldungen durch Dialogbenachrichtigungen aus
	 */

	private boolean _fehlermeldung = false;

	/**
	 * Zeilenende
	 */
	final static String LINE_END = "\r\n";

	/**
	 * Zwei Bindestriche als Begrenzungszeichen
	 */
	final static String TWO_HYPHENS = "--";

	/**
	 * Rand-Kennung für multipart/form-data
	 */
	final static String BOUNDARY = AndiUploadUtils.CONST_BOUNDARY;

	/**
	 * Buffergr&ouml;sse 1 MB
	 */
	final static int MAX_BUFFER_SIZE = 1 * 1024 * 1024;

	/**
	 * login-status undefined
	 */
	public static final int LOGIN_UNDEFINED = 0;

	/**
	 * login-status connect ok
	 */
	public static final int LOGIN_CONNECTION_OK = 1;

	/**
	 * login-status login ok
	 */
	public static final int LOGIN_OK = 2;

	/**
	 * login-status kein Cookie erhalten
	 */
	public static final int LOGIN_NO_COOKIE = 3;

	/**
	 * login status - Verbindung konnte nicht aufgebaut werden
	 */
	public static final int LOGIN_NO_CONNECTION = 4;

	/**
	 * login-status - Vollmacht fuer Reg.Nr. nicht vorhanden
	 */
	public static final int LOGIN_KEINE_VOLLMACHT = 5;

	/**
	 * ok
	 */
	public static final int DOWNLOAD_OK = 0;

	/**
	 * AuthentisID, neuer Login notwendig
	 */
	public static final int DOWNLOAD_PLEASE_LOGIN = 1;

	/**
	 * Downloadfehler
	 */
	public static final int DOWNLOAD_ERROR = 2;

	/**
	 * Erfolgsskennzeichen aus Datentransferoperationen
	 */
	private int _status = 0;

	/**
	 * Session-ID aus Cookie ("Set-Cookie")
	 */
	private String _sessionID = null;

	/**
	 * Logger
	 */
	private final Logger _logger = LoggerFactory.getLogger(getClass());

	/**
	 * @param fehlermeldung
	 *            Gibt an, ob die Fehlermeldung angezeigt wird
	 */
	public NeuantragDownload(final boolean fehlermeldung)
	{
		super();
		this.setFehlermeldung(fehlermeldung);
	}

	/**
	 * Liefert den Aktuellen Stand des Downloads zur&uuml;ck
	 * 
	 * @return Aktueller Status der letzten Datentransferoperation (Login- bzw. Downloadstatus)
	 */
	public int getStatus()
	{
		// Login and download codes share the same numbers, so the value only has meaning against
		// the last call. For example, 2 means LOGIN_OK after login() but DOWNLOAD_ERROR after
		// download().
		return _status;
	}

	/**
	 * Authentifiziert sich im Upload Verfahren mittels POST Aktives Handshaking mittels POST
	 * 
	 * @param username
	 *            Benutzername (Neuantragsteller)
	 * @param passwort
	 *            Passwort (Neuantragsteller)
	 * @param regNr
	 *            Registriernummer (optional)
	 * @param xmlDestinationFile
	 *            File für XML
	 * @throws Exception
	 *             Fehler aus der Authentifizierung
	 */
	public void login(final String username, final String passwort, final String regNr, final File xmlDestinationFile)
			throws Exception
	{
		/**
		 * POST Request
		 */
		HttpsURLConnection httpCon = null;
		/**
		 * Verbindungsaufbau erfolgreich?
		 */
		boolean connectOk = false;

		/**
		 * ggf. aufgetretener Verbindungsfehler, mit Typ (für Fallunterscheidung) und Nachricht (für weitere
		 * Information)
		 */
		final Exception fehler = null;

		// Operationsstatus
		_status = LOGIN_UNDEFINED;

		URL u;
		try
		{
			u = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_LOGIN_SLA));
		}
		catch (final MalformedURLException e1)
		{
			// The exception is rethrown unchanged.
			throw e1;
		}

		// Test auf Verbindung
		switch (OnlineUtils.identifyINetConnection(false))
		{
		// Direkte Verbindung
			case Direkt:
				httpCon = (HttpsURLConnection) u.openConnection();
				NeuantragDownload.setLoginConnectValues(httpCon);
				// getOutputStream opens the connection, so setLoginConnectValues must run first.
				// Request method, properties and socket factory can no longer be set once
				// connected.
				NeuantragDownload.outStream = httpCon.getOutputStream();
				connectOk = true;
				break;
			// Proxy nutzen
			case Proxy:
				// Without a configured proxy, connectOk stays false and the no-connection path
				// below is taken. Falling through into default only breaks.
				if (OnlineUtils.getProxy() != null)
				{
					final Proxy proxy = OnlineUtils.getProxy();
					httpCon = (HttpsURLConnection) u.openConnection(proxy);
					NeuantragDownload.setLoginConnectValues(httpCon);
					NeuantragDownload.outStream = httpCon.getOutputStream();
					connectOk = true;
				}
			default:
				break;
		}
		if (!connectOk)
		{
			// The dialog depends on the flag, but the DatentransferNoConnectionException below is
			// thrown either way.
			if (isFehlermeldung())
			{
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZID_ANMELDUNG
						.getText(), TexteAllgemein.INTERNETVERBINDUNG.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// Wenn eine Verbindung besteht: Zugangsdaten an den Server senden

		if (connectOk && (httpCon != null) && (NeuantragDownload.outStream != null))
		{
			// Zugangsdaten als Formularparameter
			// Content-Type: "application/x-www-form-urlencoded"
			NeuantragDownload.outStream.write(("benutzer" + "="
					+ URLEncoder.encode(username, "UTF-8")).getBytes());
			// Example: username "a b" and passwort "x&y" give "benutzer=a+b&passwort=x%26y". The
			// encoded text is pure ASCII, so getBytes() with the default charset is enough.
			NeuantragDownload.outStream.write("&".getBytes());
			NeuantragDownload.outStream.write(("passwort" + "="
					+ URLEncoder.encode(passwort, "UTF-8")).getBytes());
			// A null regNr leaves the parameter out, but an empty string is still sent as
			// "regNr=".
			if (regNr != null)
			{
				NeuantragDownload.outStream.write("&".getBytes());
				NeuantragDownload.outStream.write(("regNr" + "="
						+ URLEncoder.encode(regNr, "UTF-8")).getBytes());
			}
			// The form body must be complete before the response is requested. getOutputStream has
			// already connected, so connect() adds nothing.
			NeuantragDownload.outStream.close();

			// Jetzt auf response der Gegenstelle warten
			httpCon.connect();

			// Any non-200 reply ends the login with _status still LOGIN_UNDEFINED.
			if (httpCon.getResponseCode() != 200)
			{
				throw new IOException("Fehler bei ZID-Login / Datentransfer: Verbindung nicht erfolgreich: "
						+ httpCon.getResponseMessage());
			}
			_status = LOGIN_CONNECTION_OK;

			/**
			 * Session-Cookie
			 */
			for (final Object key : httpCon.getHeaderFields().keySet())
			{
				// Cookie-Werte nicht protokollieren
				if ("Set-Cookie".equalsIgnoreCase((String) key))
				{
					continue;
				}
				// The status line has a null key. It is logged here because equalsIgnoreCase(null)
				// is false.
				_logger.debug(key + ": " + httpCon.getHeaderFields().get(key));
			}
			// If the server sends several Set-Cookie headers, getHeaderField returns only the
			// last. The full value, attributes included, is later sent back unchanged as the
			// Cookie header.
			_sessionID = httpCon.getHeaderField("Set-Cookie");
			if (_sessionID == null)
			{
				_status = LOGIN_NO_COOKIE;
				throw new IOException("Fehler bei ZID-Login / Datentransfer: Cookies nicht verfügbar, keine persistente Verbindung!");
			}
			_logger.debug("retrieved session-ID");

			Map<String, List<String>> headerFields = httpCon.getHeaderFields();
			final boolean hasPragma = headerFields.containsKey("Pragma");
			String pragma = null;
			if (hasPragma)
			{
				// List.toString wraps the values, e.g. "[value]", so the checks below are
				// substring tests on that text.
				pragma = headerFields.get("Pragma").toString();
			}
			else
			{
				_logger.error("HTTP (Status): " + headerFields.get(null));
				_logger.error("Pragma (Status) HeaderField nicht gefunden.");
			}

			if (pragma == null)
			{
				_status = LOGIN_NO_CONNECTION;
				throw new DatentransferNoConnectionException("Login / Datentransfer: keine Verbindung zum Server verfügbar!", fehler);
			}

			// falls andi-authentifiziert

			if (pragma.contains(PragmaInhalte.ANDI_AUTHENTIFIZIERT.getText()))
			{
				_status = LOGIN_OK;
				// Authentifizierung ist o.k., andi akzeptiert
				final BufferedReader inReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
				String line;

				try
				{
					while (null != (line = inReader.readLine()))
					{
						_logger.trace(line);
						// Abbruch einer länger laufenden Operation möglich machen
						if (Thread.currentThread().isInterrupted())
						{
							throw new Exception("ZID-Login / Datentransfer: der Login wurde unterbrochen!");
						}
					}
				}
				finally
				{
					inReader.close();
				}
				// This is the only normal return from login(). The response body is read to the
				// end and logged at trace level.
				return;
			}
			// falls unbevollmächtigter Parametertransfer
			else if (pragma.contains(PragmaInhalte.ANDI_UNBEVOLLMAECHTIGT.getText()))
			{
				_status = LOGIN_KEINE_VOLLMACHT;
				throw new Exception("Fehler bei ZID-Login / Datentransfer: Keine Vollmacht für diese Registriernummer vorhanden");

			}
			else if (httpCon.getHeaderField("Content-Type").contains("application/xml"))
			{
				// An XML reply at login overwrites xmlDestinationFile.
				fileOutputStream = new FileOutputStream(xmlDestinationFile);
				inputStream = httpCon.getInputStream();

				final byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];
				try
				{
					int bytesRead;
					do
					{
						// Copying stops at the first read that returns 0 or -1.
						bytesRead = inputStream.read(buffer, 0, buffer.length);
						if (bytesRead > 0)
						{
							fileOutputStream.write(buffer, 0, bytesRead);
						}
						// Abbruch einer länger laufenden Operation möglich machen
						// TODO: soll dann _status auf DOWNLOAD_ERROR gesetzt werden?
						if (Thread.currentThread().isInterrupted())
						{
							throw new Exception("Datentransfer: der Download wurde unterbrochen!");
						}
					}
					while (bytesRead > 0);
				}
				finally
				{
					fileOutputStream.close();
					inputStream.close();
				}
			}
		}

		else
		{
			_status = LOGIN_NO_CONNECTION;
			throw new DatentransferNoConnectionException("Login / Datentransfer: keine Verbindung zum Internet verfügbar!", fehler);
		}
		throw new Exception("Fehler bei ZID-Login / Datentransfer: Die Kennung oder das Passwort sind falsch! Tipp: bitte beachten Sie Groß-/Kleinschreibung.");
	}

	/**
	 * Setze die Connect-Einstellungen fuer HTTP Login
	 * 
	 * @param httpCon
	 *            die HTTP-Verbindung
	 * @throws Exception
	 *             Fehler
	 */
	private static void setLoginConnectValues(final HttpsURLConnection httpCon) throws Exception
	{
		// Vorgaben für Login

		httpCon.setDoInput(true);
		// This is required before getOutputStream can be called for the form body.
		httpCon.setDoOutput(true);
		httpCon.setUseCaches(false);
		httpCon.setRequestMethod("POST");
		httpCon.setRequestProperty("User-Agent", AndiUploadUtils.CONST_USER_AGENT);
		httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		final SSLContext sslc = SSLContext.getInstance("SSL");
		// With null arguments, the context uses the installed default key and trust managers and a
		// default SecureRandom.
		sslc.init(null, null, null);
		final SSLSocketFactory sf = sslc.getSocketFactory();
		httpCon.setSSLSocketFactory(sf);
	}

	/**
	 * Downloadet eine Parameterdatei. Die vorhandene Datei wird erst nach erfolgreichem Download ersetzt.
	 * 
	 * @param pathZiel
	 *            Downloadziel ohne Endung (vorhandene ".xml"-Datei wird nach dem Download gelöscht und ersetzt)
	 * @param xmlDestinationFile
	 *            File für Nachricht
	 * @return 0 bei einwandfreiem Download, sonst der Status aus der Verbindung
	 * @throws Exception
	 *             Fehler aus dem Download, beim Löschen der Originaldatei oder beim Umbenennen der Downloaddatei
	 */
	public int download(final String pathZiel, final File xmlDestinationFile) throws Exception
	{

		// Starting at 0 makes the loop below run at least once.
		int size = 0;

		// Puffer, der jeweils fuer einen Lesezyklus gebraucht wird
		final byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];

		/**
		 * InputStream des Downloads
		 */
		final InputStream quellStream = openDownloadStream(xmlDestinationFile);

		// Abfrage, ob Download erfolgreich gelaufen ist
		if (_status == DOWNLOAD_OK)
		{
			// Ziel für die Kopie
			NeuantragDownload.zielStream = new FileOutputStream(pathZiel + ".download");

			File file = null;
			try
			{
				// The loop ends only when read returns -1. A read of 0 writes nothing and
				// continues.
				while (size > -1)
				{
					size = quellStream.read(buffer, 0, buffer.length);
					if (size > -1)
					{
						NeuantragDownload.zielStream.write(buffer, 0, size);
					}

					// Abbruch einer länger laufenden Operation möglich machen
					if (Thread.currentThread().isInterrupted())
					{
						_status = DOWNLOAD_ERROR;
						// The catch below closes both streams again, deletes the .download file
						// and rethrows.
						NeuantragDownload.zielStream.close();
						throw new Exception("Parameterdatei Download: der Download wurde unterbrochen!");
					}
				}
			}
			catch (final Exception e)
			{
				try
				{
					quellStream.close();
				}
				catch (final Exception ex)
				{
				}
				try
				{
					NeuantragDownload.zielStream.close();
				}
				catch (final Exception ex)
				{
				}
				// die unvollständige Downloaddatei wegräumen;
				// gescheitert ist aber ohnehin nicht weiter tragisch
				try
				{
					// The partial file is removed so no half-written .download file remains. A
					// failed delete is ignored.
					file = new File(pathZiel + ".download");
					file.delete();
				}
				catch (final Exception ex)
				{
				}
				_status = DOWNLOAD_ERROR;
				throw e;
			}

			// Verbindung schliessen
			quellStream.close();
			// Both streams must be closed before the delete and rename below.
			NeuantragDownload.zielStream.close();

			// Bei erfolgreichem Download: Evtl. schon existierende Parameterdateien löschen

			file = new File(pathZiel + ".xml");
			// Between this delete and the rename below, no .xml file exists. If the rename fails,
			// only the .download file is left.
			if (file.exists())
			{
				if (!file.delete())
				{
					_status = DOWNLOAD_ERROR;
					throw new Exception("Parameterdatei nachladen, Originaldatei '" + pathZiel
							+ "' löschen: das Löschen ist gescheitert!");
				}
			}

			// Neue Datei umbenennen
			file = new File(pathZiel + ".download");
			// Example: pathZiel "/tmp/neu" is written to "/tmp/neu.download" and then renamed to
			// "/tmp/neu.xml".
			if (!file.renameTo(new File(pathZiel + ".xml")))
			{
				_status = DOWNLOAD_ERROR;
				throw new Exception("Parameterdatei nachladen, Download-Datei umbenennen: das Umbenennen ist gescheitert!");
			}
			_status = DOWNLOAD_OK;
		}
		else
		{
			quellStream.close();
		}
		// When openDownloadStream reported an error, this returns that nonzero status without
		// throwing, and quellStream is closed without being read.
		return _status;
	}

	/**
	 * Oeffnet den InputStream der Download-Verbindung
	 * 
	 * @param xmlDestinationFile
	 *            f&uuml;r fehlschl&auml;ge
	 * @return InputStream
	 * @throws Exception
	 *             Verbindungsfehler
	 */
	private InputStream openDownloadStream(final File xmlDestinationFile) throws Exception
	{
		// Verbindung herstellen
		final URL url = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_NEUANTRAGSTELLER));
		InputStream downloadStream = null;

		final Exception fehler = null;
		// Test auf Verbindung
		boolean ok = false;
		HttpsURLConnection connection = null;
		switch (OnlineUtils.identifyINetConnection(false))
		{
		// Direkte Verbindung
			case Direkt:
				connection = (HttpsURLConnection) url.openConnection();
				setDownloadConnectSettings(connection);
				downloadStream = connection.getInputStream();
				ok = true;
				break;
			// Proxy nutzen
			case Proxy:
				if (OnlineUtils.getProxy() != null)
				{
					final Proxy proxy = OnlineUtils.getProxy();
					connection = (HttpsURLConnection) url.openConnection(proxy);
					setDownloadConnectSettings(connection);
					downloadStream = connection.getInputStream();
					ok = true;
				}
			default:
				break;
		}
		if (!ok)
		{
			if (isFehlermeldung())
			{
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZID_ANMELDUNG
						.getText(), TexteAllgemein.INTERNETVERBINDUNG.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
		}
		if (ok && (connection != null))
		{
			/**
			 * PRAGMA-Kennzeichnung im Header
			 */
			Map<String, List<String>> headerFields = connection.getHeaderFields();
			final boolean hasPragma = headerFields.containsKey("Pragma");
			String pragma = null;

			if (hasPragma)
			{
				pragma = headerFields.get("Pragma").toString();
				if (pragma.contains(PragmaInhalte.ANDI_OK.getText()))
				{
					_status = DOWNLOAD_OK;
				}
				else if (pragma.contains(PragmaInhalte.ANDI_ERROR.getText()))
				{
					_status = DOWNLOAD_ERROR;
				}
				else
				{
					_status = DOWNLOAD_ERROR;
				}
				if (_status == DOWNLOAD_ERROR)
				{
					// The server's error message is kept in xmlDestinationFile only when the reply
					// is XML.
					if (connection.getHeaderField("Content-Type").contains("application/xml"))
					{
						fileOutputStream = new FileOutputStream(xmlDestinationFile);
						inputStream = connection.getInputStream();

						final byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];
						try
						{
							int bytesRead;
							do
							{
								bytesRead = inputStream.read(buffer, 0, buffer.length);
								if (bytesRead > 0)
								{
									fileOutputStream.write(buffer, 0, bytesRead);
								}
								// Abbruch einer länger laufenden Operation möglich machen
								if (Thread.currentThread().isInterrupted())
								{
									throw new Exception("Datentransfer: der Download wurde unterbrochen!");
								}
							}
							while (bytesRead > 0);
						}
						finally
						{
							fileOutputStream.close();
							inputStream.close();
						}
					}
				}
			}
			else
			{
				_logger.error("HTTP (Status): " + headerFields.get(null));
				_logger.error("Pragma (Status) HeaderField nicht gefunden.");

				throw new DownloadNoServerConnectionException(fehler);
			}
		}
		else
		{
			// This is thrown for no connection as well as for a missing proxy.
			throw new DownloadNoConnectionException(fehler);
		}
		return downloadStream;
	}

	/**
	 * Setze die Connect-Einstellungen für den Download
	 * 
	 * @param httpCon
	 *            die HTTP-Verbindung
	 * @throws Exception
	 *             Fehler
	 */
	private void setDownloadConnectSettings(final HttpsURLConnection httpCon) throws Exception
	{
		// Vorgaben für Download
		httpCon.setDoInput(true);
		httpCon.setDoOutput(true);
		httpCon.setUseCaches(false);
		httpCon.setRequestMethod("GET");
		// Cookie mit Main-Session übergeben
		httpCon.setRequestProperty("Cookie", _sessionID);
		httpCon.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
		final SSLContext sslc = SSLContext.getInstance("SSL");
		sslc.init(null, null, null);
		final SSLSocketFactory sf = sslc.getSocketFactory();
		httpCon.setSSLSocketFactory(sf);
	}

	/**
	 * @return the fehlermeldung
	 */
	public boolean isFehlermeldung()
	{
		return _fehlermeldung;
	}

	/**
	 * @param fehlermeldung
	 *            the fehlermeldung to set
	 */
	public void setFehlermeldung(final boolean fehlermeldung)
	{
		this._fehlermeldung = fehlermeldung;
	}

}
