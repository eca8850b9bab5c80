package de.solvolia.sla.client.andi.download.feldblock;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.upload.ZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeldblockDownloader {
	// -----------------------------------------------------------------------------------------------------------------
	// - Attribute
	// -----------------------------------------------------------------------------------------------------------------
	private final String _downloadverzeichnisFeldblock = "feldbloecke";
	private String _lokalesDatenVerzeichnis = "";
	private String _downloadAdresse = "";
	// true: es wird eine Dialogbox mit der Fehlermeldung angezeigt, wenn kein Download möglich war
	private boolean _fehlermeldung = false;
	/**
	 * These fields are static, so all instances share them. They always refer to the streams of
	 * the most recent call.
	 */
	private static InputStream downloadStream;
	private static InputStream quellStream;
	private static OutputStream zielStream;
	// logger
	private final Logger _logger = LoggerFactory.getLogger(FeldblockDownloader.class);
	
	// -----------------------------------------------------------------------------------------------------------------
	// - Konstruktor
	// -----------------------------------------------------------------------------------------------------------------
	public FeldblockDownloader(String lokalesDatenVerzeichnis, String downloadAdresse, boolean fehlermeldung) {
		// Only one trailing separator is removed, so "daten\" becomes "daten", but "daten//"
		// becomes "daten/".
		_lokalesDatenVerzeichnis = lokalesDatenVerzeichnis.trim();
		if ((_lokalesDatenVerzeichnis.endsWith("/")) || (_lokalesDatenVerzeichnis.endsWith("\\"))) {
			_lokalesDatenVerzeichnis = _lokalesDatenVerzeichnis.substring(0, _lokalesDatenVerzeichnis.length() - 1);
		}
		_downloadAdresse = downloadAdresse;
		_fehlermeldung = fehlermeldung;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// - Methoden
	// -----------------------------------------------------------------------------------------------------------------
	// Methode für das Herunterladen der Dateien zu einem Feldblock in das Antragsverzeichnis
	public boolean downloadFeldblock(String regNr, String flik) throws Exception {
		class Dateityp {
			public Dateityp(String erkennung, String verzeichnis, boolean allgemein) {
				_erkennung = erkennung;
				_verzeichnis = verzeichnis;
				_allgemein = allgemein;
			}

			// Erkennungszeichen Dateityp
			public String _erkennung = "";
			// Zielverzeichnis je Typ
			public String _verzeichnis = "";
			// normales Grafikverzeichnis im Fall allgemein == true
			public boolean _allgemein = false;
		}
		// Liste für die Dateitypen und Zielverzeichnisse
		ArrayList<Dateityp> dateitypen = new ArrayList<>();
		// Rasterbild
		dateitypen.add(new Dateityp("rasterbild", "rasterbilder", true));
		// Feldblock
		dateitypen.add(new Dateityp("feldblock.", "feldbloecke", false));
		// GKV-Werte
		dateitypen.add(new Dateityp("gkv_werte", "gkv_werte", false));
		// Feldblockinseln
		dateitypen.add(new Dateityp("feldblockinsel", "inseln", false));
		// Landschaftselemente
		dateitypen.add(new Dateityp("landschaftselement", "landschaftselemente", false));
		
		// Data for one Feldblock
		int gemarkung = 0;
		ArrayList<String> propertyList = null;
		String downloadDatei = null;
		String erkennung = null;
		String zieldatei = null;
		String zielverzeichnisImport = null;
		Dateityp dateityp = null;
		File file = null;

		// Extrahieren der Gemarkung aus der Feldblockkennung
		gemarkung = extractGemarkung(flik);
		
		// Herunterladen der Datei mit der Beschreibung der zum Feldblock gehörenden Daten
		propertyList = downloadFeldblockProperties(gemarkung, flik);
		if (propertyList == null) {
			return false; // Download mittels Internet war nicht möglich
		} // if (propertyList == null)
		
		for (int iProperty = 0; iProperty < propertyList.size(); iProperty++) {
			// Each line must have the form "key=value". A line without '=' makes indexOf return
			// -1, and substring(0, -1) then throws StringIndexOutOfBoundsException.
			erkennung = propertyList.get(iProperty).substring(0, propertyList.get(iProperty).indexOf('=')).trim();
			downloadDatei = propertyList.get(iProperty).substring(propertyList.get(iProperty).indexOf('=') + 1).trim();
			
			// Ermitteln des Zielverzeichnisses für die herunterzuladende Datei
			dateityp = null;
			for (int iVerzeichnis = 0; iVerzeichnis < dateitypen.size(); iVerzeichnis++) {
				// The match is a case-insensitive prefix test and the first entry in list order
				// wins. The trailing dot in "feldblock." keeps keys such as "feldblockinsel" out
				// of the Feldblock entry, so the order and that dot must be kept together.
				if (!erkennung.toLowerCase().startsWith(dateitypen.get(iVerzeichnis)._erkennung.toLowerCase())) {
					continue;
				} // if
				// der passende Dateityp wurde gefunden
				dateityp = dateitypen.get(iVerzeichnis);
				// Allgemein types go directly into their folder. All other types go into an
				// "import" subfolder.
				if (dateityp._allgemein) {
					zielverzeichnisImport = _lokalesDatenVerzeichnis + RuntimeUtilsCommon.ANTRAGSDATEN_PATH + File.separator + regNr + RuntimeUtilsCommon.GRAFIKDATEN_PATH + File.separator
							+ dateityp._verzeichnis;
				} // if (dateityp._allgemein)
				else {
					zielverzeichnisImport = _lokalesDatenVerzeichnis + RuntimeUtilsCommon.ANTRAGSDATEN_PATH + File.separator + regNr + RuntimeUtilsCommon.GRAFIKDATEN_PATH + File.separator
							+ dateityp._verzeichnis + File.separator + "import";
				} // if else (dateityp._allgemein)
				break;
			} // for (int iVerzeichnis = 0; iVerzeichnis < dateitypen.size(); iVerzeichnis++)
			
			// An unknown key aborts the whole method. Files already loaded for earlier entries
			// remain in place.
			if (dateityp == null) {
				throw new Exception("Feldblock nachladen: das Zielverzeichnis der Datei '" + downloadDatei
						+ "' konnte nicht ermittelt werden. Grund: der Dateityp '" + erkennung
						+ "' ist nicht bekannt!");
			} // if (dateityp == null)
			
			// Prüfe, ob die Zieldatei bereits vorhanden ist
			File targetFolder = new File(zielverzeichnisImport);
			// The local file name is the last '/'-separated segment of the server path.
			zieldatei = downloadDatei.substring(downloadDatei.lastIndexOf('/') + 1);
			file = new File(targetFolder + "/" + zieldatei);
			// Files that already exist are skipped, never overwritten. A zip is deleted after
			// expansion, so its name does not match here on a later run.
			if (!file.exists()) {
				// prüfe, ob das Zielverzeichnis existiert
				if (targetFolder.exists()) {
					// Download der Datei
					boolean downloadOk = downloadDatei(_downloadAdresse + "/" + downloadDatei, targetFolder + File.separator + zieldatei);
					if (downloadOk) {
						// Es wurde eine Datei geladen
						FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\n" + TexteAllgemein.ANTRAGSTELLER_DATEI_ERFOLGREICH_GELADEN + downloadDatei));
						if (downloadDatei.endsWith(".zip")) {
							try {
								// Es handelte sich um eine zip-Datei
								ZipUtils.expandZip(file, targetFolder);
							} finally {
								// The zip is removed even when expansion throws, and the exception
								// still propagates.
								if (file.exists()) {
									if (!file.delete()) {
										_logger.warn("[FB-Download] " + "Die Datei " + file.getName() + " konnte nicht aus dem Verzeichnis " + _lokalesDatenVerzeichnis + File.separator + "antragsdaten" + File.separator + regNr + " gelöscht werden!");
									} // if (!file.delete())
								} // if (file.exists())
							} // try finally
						} // if (downloadDatei.endsWith(".zip"))
						
					} // if (downloadOk)
					else {
						// .dat and .dtw files are reported as Rasterbild.
						if (downloadDatei.endsWith(".dat") || downloadDatei.endsWith(".dtw")) {
							FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\nRasterbild konnte nicht heruntergeladen werden: " + downloadDatei));
							_logger.warn("[FB-Download] " + "Rasterbild konnte nicht heruntergeladen werden: " + downloadDatei);
						} else {
							FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\nDatei konnte nicht heruntergeladen werden: " + downloadDatei));
							_logger.warn("[FB-Download] " + "Datei konnte nicht heruntergeladen werden: " + downloadDatei);
						} // else
					} // else
				} // if (targetFolder.exists())
				else {
					FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\nDas Zielverzeichnis existiert nicht: " + targetFolder.getCanonicalPath()));
					_logger.warn("[FB-Download] " + "Das Zielverzeichnis existiert nicht: " + targetFolder.getCanonicalPath());
				} // else
			} // if (!file.exists())
			else {
				FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\nDatei existiert bereits: " + downloadDatei));
				_logger.warn("[FB-Download] " + "Datei existiert bereits: " + downloadDatei);
			} // else
		} // for (int iProperty = 0; iProperty < propertyList.size(); iProperty++)
		
		// True means the properties were loaded. Failures of individual files are only reported in
		// the message list.
		return true;
	} // downloadFeldblock

	// Methode für das Herunterladen der Beschreibungsdatei eines Feldblocks und das Zuordnen zu den herunterzuladenden Dateien
	private ArrayList<String> downloadFeldblockProperties(int gemarkung, String flik) throws Exception {
		downloadStream = null;
		int size = 0;
		byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];
		String teilstring = null;
		String properties = new String();
		// This pads to at least four digits: 123 becomes "0123" and 7 becomes "0007".
		DecimalFormat formatGemarkung = new DecimalFormat("0000");
		StringTokenizer tokenizer = null;
		ArrayList<String> propertyList = null;

		try {
			// Öffne einen Stream zum Herunterladen der Datei
			downloadStream = openDownloadStream(_downloadAdresse + "/" + _downloadverzeichnisFeldblock + "/" + formatGemarkung.format(gemarkung) + "/" + flik + "/" + flik + ".properties");
			// Lade die Properties-Datei
			while (size > -1) {
				size = downloadStream.read(buffer, 0, buffer.length);
				if (size > -1) {
					teilstring = new String(buffer, 0, size);
					properties += teilstring;
				} // if (size > -1)
				// Interruption is checked after every chunk. It surfaces as a plain Exception, not
				// as InterruptedException.
				if (Thread.currentThread().isInterrupted()) {
					throw new Exception("Feldblock nachladen: der Download wurde unterbrochen!");
				} // if (Thread.currentThread().isInterrupted())
			} // while (size > -1) 
			downloadStream.close();
			downloadStream = null;
			// Extrahiere die für den Download erforderlichen Dateien
			tokenizer = new StringTokenizer(properties, "\r\n");
			if (tokenizer.countTokens() > 0) {
				propertyList = new ArrayList<>();
				while (tokenizer.hasMoreElements()) {
					propertyList.add(tokenizer.nextToken());
				} // while (tokenizer.hasMoreElements())
			} // if (tokenizer.countTokens() > 0)
		} // try
		catch (FeldblockNoConnectionException e) {
			// If a connection type other than Keine_Verbindung is known, this returns without a
			// user message. Otherwise the missing connection is reported first. Both paths return
			// null.
			if ((OnlineUtils.getReturnConnectionType() != null) && !ConnectionType.Keine_Verbindung.equals(OnlineUtils.getReturnConnectionType())) {
				return null;
			} // if (OnlineUtils.getReturnConnectionType() != null)
			else {
				FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\n" + TexteAllgemein.KEINE_INTERNETVERBINDUNG_KURZ));
				_logger.warn("[FB-Download] " + TexteAllgemein.KEINE_INTERNETVERBINDUNG_KURZ.getText());
				return null; // Download mittels Internet war nicht erfolgreich möglich
			} // else
		} // catch (FeldblockNoConnectionException e)
		catch (FileNotFoundOnServerException fifo) {
			FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList().concat("\nDatei konnte nicht heruntergeladen werden: " + flik + ".properties"));
			_logger.warn("[FB-Download] " + "Datei konnte nicht heruntergeladen werden: " + flik + ".properties");
			return null; // Die Properties-Datei ist auf dem Server nicht vorhanden
		} // catch (FileNotFoundOnServerException fifo)
		finally {
			if (downloadStream != null) {
				try { downloadStream.close(); } catch (Exception dummy) {}
			} // if (downloadStream != null)
		} // finally
		
		return propertyList;
	} // downloadFeldblockProperties


	// Methode zum Herunterladen einer Datei
	private boolean downloadDatei(String quelle, String ziel) throws Exception {
		try {
			// Downloadprozess besteht aus dem Öffnen des Zielstreams und dem Schreiben der Daten in der Schleife
			// Öffne den Streams für den Download
			int size = 0;
			byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];
			quellStream = openDownloadStream(quelle);
			// The data is written to "<ziel>.download" and renamed only after the whole stream has
			// been read, so a file under the final name is always complete. The existence check in
			// downloadFeldblock looks only at the final name.
			try {
				zielStream = new FileOutputStream(ziel + ".download");
			} catch (Exception e) {
				try { quellStream.close(); } catch (Exception dummy) {}
				throw e;
			} // try catch
			File file = null;
			try {
				// Lade die Datei
				while (size > -1) {
					size = quellStream.read(buffer, 0, buffer.length);
					if (size > -1) {
						zielStream.write(buffer, 0, size);
					} // if (size > -1)
					// The target stream is closed here. The catch below also deletes the partial
					// ".download" file.
					if (Thread.currentThread().isInterrupted()) {
						zielStream.close();
						throw new Exception("Feldblock nachladen: der Download wurde unterbrochen!");
					} // if (Thread.currentThread().isInterrupted())
				} // while (size > -1) 
			} catch (Exception e) {
				try { quellStream.close(); } catch (Exception dummy) {zielStream.close(); }
				try { zielStream.close(); } catch (Exception dummy) {}
				try {
					file = new File(ziel + ".download");
					file.delete();
				} catch (Exception dummy) {}
				throw e;
			} // try catch
			quellStream.close();
			zielStream.close();
			file = new File(ziel);
			if (file.exists()) {
				// Lösche vorherige Version der Zieldatei
				if (!file.delete()) {
					throw new Exception("Feldblock nachladen, Originaldatei '" + ziel + "' löschen: das Löschen ist gescheitert!");
				} // if (!file.delete())
			} // if (file.exists())
			file = new File(ziel + ".download");
			if (!file.renameTo(new File(ziel))) {
				throw new Exception("Feldblock nachladen, Download-Datei umbenennen: das Umbenennen ist gescheitert!");
			} // if (!file.renameTo(new File(ziel)))
			return true;
		} // try 
		catch (FileNotFoundOnServerException fehler) {
			// A missing zip aborts the whole Feldblock download. Any other missing file only
			// yields false, and the loop continues with the next entry.
			if (quelle.endsWith(".zip")) {
				throw new FileNotFoundOnServerException(fehler, quelle);
			} else {
				return false;
			} // else if (quelle.endsWith(".zip"))
		} // catch (FileNotFoundOnServerException fehler)
	} // downloadDatei
	
	// Methode zum Öffnen eines Datenstroms für die Quelle
	private InputStream openDownloadStream(String quelle) throws Exception {
		URL urlDownloadSource = new URL(quelle);
		downloadStream = null;
		Exception fehler = null;
		boolean downloadStreamErmittelt = false;

		// Detection runs only when the availability is unknown or false. A previously successful
		// result is reused.
		if ((OnlineUtils.getConnectionAvailable() == null) || !OnlineUtils.getConnectionAvailable()) {
			OnlineUtils.identifyINetConnection(true);
		} // if ((OnlineUtils.getConnectionAvailable() == null) || !OnlineUtils.getConnectionAvailable())
		
		if ((OnlineUtils.getReturnConnectionType() != null) && ConnectionType.Proxy.equals(OnlineUtils.getReturnConnectionType())) {
			// Die Verbindung nutzt einen Proxy-Server
			System.setProperty("java.net.useSystemProxies", "true");
			HttpsURLConnection connection = null;
			if (OnlineUtils.getProxy() == null) {
				// Kein Proxy-Server angegeben, daher mehrfache probieren der Verbindung
				ProxySelector selector = ProxySelector.getDefault();
				List<Proxy> proxys = selector.select(urlDownloadSource.toURI());
				for (Proxy proxy : proxys) {
					try {
						// openConnection does not contact the server, so the loop usually stops at
						// the first proxy. A failure while actually connecting only shows up in
						// getInputStream below, and the remaining proxies are not tried then.
						connection = (HttpsURLConnection)urlDownloadSource.openConnection(proxy);
						SSLContext sslc = SSLContext.getInstance("SSL");
						// Null arguments make the context use the default key managers, trust
						// managers and random source.
						sslc.init(null, null, null);
						SSLSocketFactory sf = sslc.getSocketFactory();
						connection.setSSLSocketFactory(sf);
						break;
					} // try
					catch (FileNotFoundException ff) {
						throw new FileNotFoundOnServerException(fehler, quelle);
					}
					catch (Exception e) {
						fehler = e;
						continue;
					} // catch (Exception e))
				} // for (Proxy proxy : proxys)
			} // if (OnlineUtils.getProxy() == null)
			else {
				// Proxy-Server wurde angegeben
				try {
					connection = (HttpsURLConnection)urlDownloadSource.openConnection(OnlineUtils.getProxy());
					SSLContext sslc = SSLContext.getInstance("SSL");
					sslc.init(null, null, null);
					SSLSocketFactory sf = sslc.getSocketFactory();
					connection.setSSLSocketFactory(sf);
				} // try
				catch (FileNotFoundException ff) {
					throw new FileNotFoundOnServerException(fehler, quelle);
				}
				catch (Exception e) {
					fehler = e;
				} // catch (Exception e))
			} // else (OnlineUtils.getProxy() == null)
			if (connection != null) {
				try {
					downloadStream = connection.getInputStream();
					downloadStreamErmittelt = true;
				} // try 
				catch (java.io.FileNotFoundException ff) {
					throw new FileNotFoundOnServerException(fehler, quelle);
				}
				catch (Exception e) {
					fehler = e;
				} // catch (Exception e)
			} // if (connection != null)
		} // if ((OnlineUtils.getReturnConnectionType() != null) && ConnectionType.Proxy.equals(OnlineUtils.getReturnConnectionType()))

		// A direct attempt happens only when the detected type is Direkt. If a proxy attempt
		// fails, there is no direct fallback. If the type is null or Keine_Verbindung, nothing is
		// tried and line 393 throws.
		if ((downloadStream == null) && (OnlineUtils.getReturnConnectionType() != null) && ConnectionType.Direkt.equals(OnlineUtils.getReturnConnectionType())) {
			// Direkter Verbindungsversuch für das Herunterladen
			try {
				HttpsURLConnection connection = null;
				connection = (HttpsURLConnection)urlDownloadSource.openConnection();
				SSLContext sslc = SSLContext.getInstance("SSL");
				sslc.init(null, null, null);
				SSLSocketFactory sf = sslc.getSocketFactory();
				connection.setSSLSocketFactory(sf);
				downloadStream = connection.getInputStream();
				downloadStreamErmittelt = true;
			} // try 
			catch (java.io.FileNotFoundException ff) {
				throw new FileNotFoundOnServerException(fehler, quelle);
			}
			catch (Exception e) {
				fehler = e;
			} // catch (Exception e)
		} // if ((downloadStream == null) && (OnlineUtils.getReturnConnectionType() != null) && ConnectionType.Direkt.equals(OnlineUtils.getReturnConnectionType()))
		
		// The dialog is informational only: its answer is ignored, and the exception below is
		// thrown either way.
		if (!downloadStreamErmittelt && _fehlermeldung) {
			// Information für den Anwender, dass keine Internetverbindung vorhanden ist
			JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.KEINE_INTERNETVERBINDUNG.getText(), "Daten nachladen", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
			_logger.error("Fehler: " + fehler);
		} // if (!downloadStreamErmittelt && _fehlermeldung)
		
		if (!downloadStreamErmittelt) {
			// fehler is null when no connection attempt was made at all.
			throw new FeldblockNoConnectionException(fehler);
		} // if (!downloadStreamErmittelt)
		
		return downloadStream;
	} // method for open download stream
	
	// Methode zum Extrahieren der Gemarkung aus der Feldblockkennung
	private static int extractGemarkung(String flik) {
		int gemarkung = 0;
		try {
			// Characters 8 to 11 of the flik are read as the Gemarkung. If they are "0123", the
			// result is 123, which line 196 pads back to "0123" in the server path.
			gemarkung = Integer.parseInt(flik.substring(8, 12));
		} // try
		catch (Exception e) {
			throw new RuntimeException("Feldblock nachladen: die Gemarkung des Feldblocks '" + flik + "' konnte nicht extrahiert werden!", e);
		} // catch (Exception e)
		
		return gemarkung;
	} // extractGemarkung

	
	// Nested class für Exception mehrere Verbindungsoptionen versagen
	public static class FeldblockNoConnectionException extends Exception {
		public FeldblockNoConnectionException(Throwable cause) {
			super("Feldblock nachladen: Es ist keine Verbindung zum Internet verfügbar! Bitte stellen Sie eine Verbindung her und wiederholen Sie den Download.", cause);
		} // FeldblockNoConnectionException
	} // public static class FeldblockNoConnectionException extends Exception

	// Nested class für Exception einer erforderlichen Datei, die nicht geladen werden konnte
	public static class FileNotFoundOnServerException extends Exception {
		public FileNotFoundOnServerException(Throwable cause, String fileSource) {
			super("Feldblock nachladen: Ein erforderliche Datei konnte nicht heruntergeladen werden!\nDatei: " + fileSource, cause);
		} // FileNotFoundOnServerException
	} // public static class FileNotFoundOnServerException extends Exception

	
	// -----------------------------------------------------------------------------------------------------------------
	// - Setter and Getter
	// -----------------------------------------------------------------------------------------------------------------
	public String getLokalesDatenVerzeichnis() {
    	return _lokalesDatenVerzeichnis;
    }
	public String getDownloadAdresse() {
    	return _downloadAdresse;
    }
	public boolean isFehlermeldung() {
    	return _fehlermeldung;
    }
	/**
	 * This takes effect on the next openDownloadStream call.
	 */
	public void setFehlermeldung(boolean fehlermeldung) {
    	_fehlermeldung = fehlermeldung;
    } // setFehlermeldung
	
} // class FeldblockDownloader
