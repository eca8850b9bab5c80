package de.solvolia.sla.upload.andi.upload.antragsabgabe;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.PrinterUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.upload.andi.DatentransferNoConnectionException;
import de.solvolia.sla.upload.andi.utils.AndiUploadUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AntragsabgabeUpload {
	
	/** Pfad zum .rpt, ohne Erweiterung .rpt */
	private static final String TEMPLATE_PATH_NAME_SERVERMELDUNG = ""+ RuntimeUtilsCommon.JAHR +"/ANDI/ANDIweb_" + RuntimeUtilsCommon.JAHR + "/Servermeldung";

	/**
	 * CRLF line ending placed after each multipart header line, after the blank separator line and
	 * after the file bytes.
	 */
	final static String LINE_END = "\r\n";
	
	final static String TWO_HYPHENS = "--";
	
	/**
	 * setUploadConnectSettings announces this boundary in the Content-Type header, and upload
	 * writes it before the part and, with trailing "--", to close the body, so all of these use
	 * the same value.
	 */
	final static String BOUNDARY =  AndiUploadUtils.CONST_BOUNDARY;
	
	/**
	 * Upper limit for the upload read buffer; smaller files get a buffer of exactly their
	 * available size.
	 */
	final static int MAX_BUFFER_SIZE = 1*1024*1024;		// 1 MB
			
	/**
	 * Login results that login() stores in _status; upload() only proceeds at LOGIN_OK.
	 */
	public static final int LOGIN_UNDEFINED = 0;
	
	public static final int LOGIN_CONNECTION_OK = 1;
	
	public static final int LOGIN_OK = 2;
	
	public static final int LOGIN_NO_COOKIE = 3;
	
	public static final int LOGIN_NO_CONNECTION = 4;

	public static final int LOGIN_KEINE_VOLLMACHT = 5;
		
	/**
	 * Upload results returned by upload() and stored in the same _status field; values 0 and 2
	 * coincide with LOGIN_UNDEFINED and LOGIN_OK, so the meaning depends on which method wrote
	 * _status last.
	 */
	public static final int UPLOAD_OK = 0;
	
	public static final int UPLOAD_PLEASE_LOGIN = 1;
	
	public static final int UPLOAD_ERROR = 2;
	
	public static final int UPLOAD_ERROR_SERVER = 3;
		
	/**
	 * State shared between login and upload: login sets a LOGIN_* code, and upload checks for
	 * LOGIN_OK and then overwrites it with an UPLOAD_* code, so after a successful upload (0) the
	 * next upload call returns UPLOAD_PLEASE_LOGIN until login runs again.
	 */
	private int _status;
	
	/**
	 * Raw Set-Cookie header value from the last successful login, sent unchanged as the Cookie
	 * request header of each upload; null before that.
	 */
	private String _sessionID;
	
	/**
	 * Legt fest, ob die Dialoge mit Fehlermeldung erscheinen, oder falls der Aufbau erfolgreich
	 * ist keine Meldung angezeigt wird.
	 */
	private boolean _fehlermeldung;
	
	/**
	 * True only when the most recent upload call ended with UPLOAD_OK; reset to false at the start
	 * of every upload call, even one that returns UPLOAD_PLEASE_LOGIN.
	 */
	private boolean _lastUploadOk;
	
	private static final Logger _logger = LoggerFactory.getLogger(AntragsabgabeUpload.class);
	
	/**
	 * Year from RuntimeUtilsCommon used in the three Datenbegleitschein template paths below;
	 * createPdfFromZip chooses among them by the XML file path.
	 */
	static final Long antragsjahr = RuntimeUtilsCommon.JAHR;
    public static final String CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN =  antragsjahr + "/ANDI/ANDIweb_" + antragsjahr + "/Datenbegleitschein_" + antragsjahr;
    public static final String CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN_NNB =  antragsjahr + "/ANDI/ANDIweb_" + antragsjahr + "/Datenbegleitschein_NNB_" + antragsjahr;
    public static final String CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN_VAG =  antragsjahr + "/ANDI/ANDIweb_" + antragsjahr + "/Datenbegleitschein_VAG_" + antragsjahr;

	
	/**
	 * Starts with _status UPLOAD_OK, whose value 0 is not LOGIN_OK, so upload refuses with
	 * UPLOAD_PLEASE_LOGIN until login succeeds.
	 */
	public AntragsabgabeUpload(boolean fehlermeldung) {
		
		_status = UPLOAD_OK;
		_sessionID = null;
		_fehlermeldung = fehlermeldung;
	}
	
	/**
	 * Anmelden am ANDI-Webserver
	 * @param username
	 * @param passwort
	 * @throws Exception Login von Aufrufer nicht erfolgreich behandelt
	 */
	public void login(String username, String passwort) throws Exception {
		// Delegates without a registration number and without an XML target, so a credential
		// mismatch answered with XML only logs a warning before throwing.
		login(username,passwort,null,null);
	}
		
	/**
	 * Anmelden am ANDI-Webserver mit beliebiger Registriernummer
	 * @param username
	 * @param passwort
	 * @param regNr Registriernummer
	 * @param xmlDestinationFile Zieldatei für Serverantwort: Anmeldung bei fremder Registriernummer normalerweise; aber auch wenn die ZID-Kennung und das zugehörige Passwort nicht passen
	 * @throws Exception Login von Aufrufer nicht erfolgreich behandelt
	 */
	public void login(String username, String passwort, String regNr, File xmlDestinationFile) throws Exception {
		 		
		HttpsURLConnection httpsCon = null;
		OutputStream outStream = null;
		boolean connectOk = false;
		Exception fehler = null;
		
		// Reset before connecting, so that an exception while opening the connection does not
		// leave an older LOGIN_OK that would let upload run.
		_status = UPLOAD_OK;
		
		URL url;
		
		try {
			// A MalformedURLException from the configured login URL is passed on unchanged to the
			// caller.
			url = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_LOGIN_SLA));
		} 
		catch (MalformedURLException e) {		
			throw e;
		}
		
		// Only Direkt and Proxy open a connection; any other connection type leaves connectOk
		// false and ends in the no-connection exception at the end.
		ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
		
		switch(connectionType) {
			case Direkt : {
				httpsCon = (HttpsURLConnection) url.openConnection();
				// In bestimmten Entwicklungssituationen muss https auf localhost verwendet werden,
				// aber leider erkennt die API localhost als unsicheren Hostnamen.
				if (url.getHost().equals("localhost")) {
					// Installs a verifier that accepts only the name localhost; used only when the
					// configured URL points to localhost.
					allowLocalhostAsHostname(httpsCon);
				}
				// The request settings have to be applied before getOutputStream, which starts the
				// connection; property changes after that point are rejected.
				setLoginConnectValues(httpsCon);
				outStream = httpsCon.getOutputStream();
				connectOk = true;				
			} break;
			
			case Proxy : {
				// Without a configured proxy the case breaks with connectOk false.
				if (OnlineUtils.getProxy()!=null) {
					Proxy proxy = OnlineUtils.getProxy();					
					httpsCon = (HttpsURLConnection)url.openConnection(proxy);
					// In bestimmten Entwicklungssituationen muss https auf localhost verwendet werden,
					// aber leider erkennt die API localhost als unsicheren Hostnamen.
					if (url.getHost().equals("localhost")) {
						allowLocalhostAsHostname(httpsCon);
					}
					setLoginConnectValues(httpsCon);
					outStream = httpsCon.getOutputStream();
					connectOk = true;
				}
				else
					break;
			}
		}
		
		// The dialog appears only when _fehlermeldung is set; the exception at the end of the
		// method is thrown either way.
		if (!connectOk && isFehlermeldung()) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZID_ANMELDUNG.getText(), "Internetverbindung", JOptionPane.WARNING_MESSAGE);
		}
		
		if (connectOk && httpsCon!=null && outStream!=null) {
			
			// Auslesen und Senden der Parameter
			outStream.write(("benutzer="+URLEncoder.encode(username,"UTF-8")).getBytes());
			outStream.write("&".getBytes());
			outStream.write(("passwort="+URLEncoder.encode(passwort,"UTF-8")).getBytes());
			
			if (regNr!=null) {
				outStream.write("&".getBytes());
				outStream.write(("regNr="+URLEncoder.encode(regNr,"UTF-8")).getBytes());
			}
			
			// Closing the stream completes the POST body before the response is evaluated.
			outStream.close();
			
			httpsCon.connect();
			
			// Only HTTP 200 is evaluated further; any other code throws an IOException carrying
			// the server's response message.
			if (httpsCon.getResponseCode()==HttpsURLConnection.HTTP_OK) {
								
				// Intermediate status: the server was reached, but the credentials are not yet
				// confirmed.
				_status = LOGIN_CONNECTION_OK;
				
				// Debug-logs every response header except Set-Cookie, so the session value stays
				// out of this log output.
				for (Iterator<String> iter = httpsCon.getHeaderFields().keySet().iterator(); iter.hasNext(); ) {
					String key = iter.next();
					// Session-Cookie nicht protokollieren
					if ("Set-Cookie".equalsIgnoreCase(key)) {
						continue;
					}
					_logger.debug(key + ": " + httpsCon.getHeaderFields().get(key));
				}
				
				// When the server sends several Set-Cookie headers, only the last value is
				// returned here.
				_sessionID = httpsCon.getHeaderField("Set-Cookie");
				
				// Without a cookie, upload could not send a session, so login fails with
				// LOGIN_NO_COOKIE.
				if (_sessionID==null) {
					_status = LOGIN_NO_COOKIE;
					throw new IOException("Fehler bei ZID-Login / Datentransfer: Cookies nicht verfügbar, keine persistente Verbindung!");
				}
				
				_logger.debug("retrieved session-ID");
				
				Map<String,List<String>> headerFields = httpsCon.getHeaderFields();
				
				boolean hasPragma = headerFields.containsKey("Pragma");
				String pragma = null;
				
				if(hasPragma) {
					pragma = headerFields.get("Pragma").toString();
				}
				else {
					// Ohne Pragma-Header wird der HTTP-Status protokolliert
					_logger.error("HTTP (Status): " + headerFields.get(null));
					_logger.error("Pragma (Status) HeaderField nicht gefunden.");
				}
				
				if(pragma == null) {
					_status	= LOGIN_NO_CONNECTION;
					throw new DatentransferNoConnectionException("Login / Datentransfer: keine Verbindung zum Apache Server verfügbar!", fehler);
				}
				
				// Checked first, so a header containing both the authenticated and the
				// unauthorised marker counts as a successful login.
				if(pragma.contains(PragmaInhalte.ANDI_AUTHENTIFIZIERT.getText())) {
					
					_status = LOGIN_OK;
										
					// The body is read line by line only for trace logging; login then returns
					// normally with _status LOGIN_OK.
					BufferedReader inReader = new BufferedReader(new InputStreamReader(httpsCon.getInputStream()));				
										
					String line;
					
					try {
					while (null != (line = inReader.readLine())){
						
						_logger.trace(line);
						
						//Hinweis: Abbruch nur sinnvoll zwischen Lesevorgängen
						if(Thread.currentThread().isInterrupted()) {
							throw new Exception("ZID-Login / Datentransfer: der Login wurde unterbrochen!");
						}					
					}			
					
					}
					finally {
						inReader.close();
					}
					
					return;
				}
				// Es ist keine Vollmacht für die übergebene Registriernummer gegeben
				else if(pragma.contains(PragmaInhalte.ANDI_UNBEVOLLMAECHTIGT.getText())) {
					// A registration number was given but is not authorised for this user; the
					// caller gets a plain Exception and sees LOGIN_KEINE_VOLLMACHT in getStatus.
					_status = LOGIN_KEINE_VOLLMACHT;
					throw new Exception("Fehler bei ZID-Login / Datentransfer: Keine Vollmacht für diese Registriernummer vorhanden");
				}				
				else {
					// Hinweis: checkt, ob evtl. doch XML zurückgeliefert wird, weil z.B. ZID-Kennung falsch
					if (httpsCon.getHeaderField("Content-Type").contains("application/xml")) {
						// The XML reply is copied to the caller's file in 8 kB chunks; without a
						// file it is only logged as missing.
						if (xmlDestinationFile!=null) {
							// Output eröffnen
							FileOutputStream fileOutputStream = new FileOutputStream(xmlDestinationFile);
							
							// Input lesen
							InputStream inputStream = httpsCon.getInputStream();
													
							int bytesRead;
							byte[] buffer = new byte[8*1024];		// 8 kB
							
							try {
								do {
									bytesRead = inputStream.read(buffer,0,buffer.length);
									
									if(bytesRead > 0) {
										fileOutputStream.write(buffer,0,bytesRead);
									}
																							
									// Abbruch nur sinnvoll, wenn noch etwas geschrieben werden muss
									if(Thread.currentThread().isInterrupted()) {
										throw new Exception("Datentransfer: der Download wurde unterbrochen!");
									}

								} while(bytesRead > 0);
							}
							finally {
								// Both streams are closed here even when the interrupt check
								// throws.
								fileOutputStream.close();
								inputStream.close();
							}
						}
						else {
							_logger.warn("keine XML-Datei zum Schreiben übergeben!");
						}
					}
					
					throw new Exception("Fehler bei ZID-Login / Datentransfer: Die Kennung oder das Passwort sind falsch! Tipp: bitte beachten Sie Groß-/Kleinschreibung.");
				}		
			}
			else {
				throw new IOException("Fehler bei ZID-Login / Datentransfer: Verbindung nicht erfolgreich: " + httpsCon.getResponseMessage());
			}
		}
		
		// Reached only when no connection could be opened; the status tells callers that the login
		// failed for connection reasons.
		_status = LOGIN_NO_CONNECTION;
		throw new DatentransferNoConnectionException("Login / Datentransfer: keine Verbindung zum Internet verfügbar!", fehler);
	}
	
	/**
	 * Replaces the hostname check for this one connection with one that accepts the name localhost
	 * and rejects every other name.
	 */
	private static void allowLocalhostAsHostname(HttpsURLConnection httpsCon) {
		httpsCon.setHostnameVerifier(new HostnameVerifier() {
			
			public boolean verify(String hostname, SSLSession sslSession) {
				if (hostname.equals("localhost"))
					return true;
					
				return false;
			}
		});
	}
	
	/**
	 * POST settings for login: form-encoded body, no caching and a fixed user agent. The SSL
	 * context is initialised with null arguments, so the installed providers' default key
	 * managers, trust managers and random source apply.
	 */
	private static void setLoginConnectValues(HttpsURLConnection httpCon) throws Exception {
		httpCon.setDoInput(true);
		httpCon.setDoOutput(true); 
		httpCon.setUseCaches(false);
		httpCon.setRequestMethod("POST");
		httpCon.setRequestProperty("User-Agent", AndiUploadUtils.CONST_USER_AGENT);
		httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		
		SSLContext sslc = SSLContext.getInstance("SSL");
		sslc.init(null, null, null);
		SSLSocketFactory sf = sslc.getSocketFactory();
		
		httpCon.setSSLSocketFactory(sf);
	}

	/**
	 * Versenden einer XML-Datei von der lokalen Festplatte zum ANDI-Webserver
	 * @param filename Datei, die versendet werden soll
	 * @param zipDestinationFile Antwort-ZIP des Servers
	 * @param datenbegleitscheinPdfFile Datenbegleitschein
	 * @param servermeldungPdfFile Servermeldung
	 * @throws Exception Login von Aufrufer nicht erfolgreich behandelt
	 */
	public int upload(File filename, File zipDestinationFile, File datenbegleitscheinPdfFile, File servermeldungPdfFile) throws Exception {
		
		HttpsURLConnection httpsCon = null;
		DataOutputStream dos = null;
		boolean connectOk = false;
		Exception fehler = null;
		
		// Cleared first, so a refusal or any exception leaves isLastUploadOk false.
		_lastUploadOk = false;
		
		// Without a confirmed login no request is made; the caller must log in first.
		if (_status!=LOGIN_OK) {
			return UPLOAD_PLEASE_LOGIN;
		}
				
		// Opened before the try so the finally block can close it; a missing file throws
		// FileNotFoundException before any network work, and the repeated closes below have no
		// further effect.
		FileInputStream fileInputStream = new FileInputStream(filename);
		try {
		
		URL url;
		
		try {
			url = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_UPLOAD_ANTRAGSDATEN));
		} 
		catch (MalformedURLException ex) {
			_logger.error("Datenupload MalformedURLException", ex);
			fileInputStream.close();
			throw ex;
		}
		
		// Same connection choice as in login; an unhandled type or a missing proxy leaves
		// connectOk false.
		ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
		
		switch(connectionType) {
			case Direkt : {
				httpsCon = (HttpsURLConnection) url.openConnection();
				// In bestimmten Entwicklungssituationen muss https auf localhost verwendet werden,
				// aber leider erkennt die API localhost als unsicheren Hostnamen.
				if (url.getHost().equals("localhost")) {
					allowLocalhostAsHostname(httpsCon);
				}
				// Applied before getOutputStream; adds the session cookie from login and the
				// multipart boundary.
				setUploadConnectSettings(httpsCon);
				dos = new DataOutputStream(httpsCon.getOutputStream());
				connectOk = true;				
			} break;
			
			case Proxy : {
				if (OnlineUtils.getProxy()!=null) {
					Proxy proxy = OnlineUtils.getProxy();					
					httpsCon = (HttpsURLConnection)url.openConnection(proxy);	
					// In bestimmten Entwicklungssituationen muss https auf localhost verwendet werden,
					// aber leider erkennt die API localhost als unsicheren Hostnamen.
					if (url.getHost().equals("localhost")) {
						allowLocalhostAsHostname(httpsCon);
					}
					setUploadConnectSettings(httpsCon);
					dos = new DataOutputStream(httpsCon.getOutputStream());
					connectOk = true;
				}
				else
					break;
			}
		}
		
		// The dialog appears only when _fehlermeldung is set; the no-connection exception below is
		// thrown regardless.
		if (!connectOk && isFehlermeldung()) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZID_ANMELDUNG.getText(), "Internetverbindung", JOptionPane.WARNING_MESSAGE);
		}
		
		if (connectOk && httpsCon!=null && dos!=null) {
			// Single multipart part: boundary line, Content-Disposition with the file's path as
			// given, blank line, raw file bytes, CRLF and the closing boundary.
			dos.writeBytes(TWO_HYPHENS + BOUNDARY + LINE_END);
			
			dos.writeBytes("Content-Disposition: form-data; name=\"upload\";"
						+ " filename=\"" + filename + "\"" + LINE_END);
		
			dos.writeBytes(LINE_END);
		
			// available() sizes the buffer: a 300 kB file gets a 300 kB buffer and one read, and a
			// 3 MB file a 1 MB buffer and three reads. An empty file gives a zero-length buffer
			// whose read returns 0, so no bytes are sent.
			int bytesAvailable = fileInputStream.available();
			int bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
		
			byte[] buffer = new byte[bufferSize];

			int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				
				// Interruption is checked after each chunk; both streams are closed before the
				// exception leaves.
				if(Thread.currentThread().isInterrupted()) {
					fileInputStream.close();
					dos.close();
					throw new Exception("Datentransfer: der Upload wurde unterbrochen!");
				}	
			}	
		 
			dos.writeBytes(LINE_END);
			dos.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + LINE_END);
		 

			fileInputStream.close();
			dos.flush();
			dos.close();

			Map<String,List<String>> headerFields = httpsCon.getHeaderFields();
			
			boolean hasPragma = headerFields.containsKey("Pragma");
			String pragma = null;
			
			if(hasPragma) {
				pragma = headerFields.get("Pragma").toString();
			}
			else {
				_logger.error("HTTP (Status): " + headerFields.get(null));
				_logger.error("Pragma (Status) HeaderField nicht gefunden. Vermutlich ist das Upload-ZIP zu groß und wird vom Server abgewiesen (bei HTTP Status 413).");					
				
				_status = UPLOAD_ERROR_SERVER;
				return _status;
			}
			
			// Only the first matching marker applies; when none matches, _status keeps its
			// previous value LOGIN_OK.
			if(pragma.contains(PragmaInhalte.ANDI_OK.getText())) {
				
				// Upload ist durch ANDI-Server als korrekt gewertet
				_status = UPLOAD_OK;
			}
			else if(pragma.contains(PragmaInhalte.ANDI_ERROR.getText())) {

				// Upload ist durch ANDI-Server als nicht korrekt gewertet
				_status = UPLOAD_ERROR;
			}		
			else if(pragma.contains(PragmaInhalte.ANDI_PLEASE_LOGIN.getText())) {
				
				// Upload ist nicht korrekt, weil nicht angemeldet
				_status = UPLOAD_PLEASE_LOGIN;
			}	
			
			if (httpsCon.getHeaderField("Content-Type").contains("application/zip")) {

				// Output eröffnen
				FileOutputStream fileOutputStream = new FileOutputStream(zipDestinationFile);
				
				//Zip-Inputstream
				InputStream inputStream = httpsCon.getInputStream();	
				
				buffer = new byte[8*1024];		// 8 kB
				
				try {
					//Zip Antwort in neue Datei schreiben
					do {
						// A buffer of its own is used, so the read size does not depend on the
						// size of the uploaded file.
						bytesRead = inputStream.read(buffer);	
						
						if(bytesRead > 0 ) {
							fileOutputStream.write(buffer,0,bytesRead);
						}
						
						// Abbruch nur sinnvoll, wenn noch etwas geschrieben werden muss...
						if(Thread.currentThread().isInterrupted()) {
							throw new Exception("Datentransfer: der Upload wurde unterbrochen!");
						}
					} while (bytesRead > 0);
				}
				finally {
					// Hinweis: Immer Stream/Datei schließen, auch bei Fehler!
					fileOutputStream.close();
					inputStream.close();
				}
							
				_status = createPdfFromZip(zipDestinationFile, datenbegleitscheinPdfFile, servermeldungPdfFile);
	
			} else {
				_logger.error("Falscher Content-Type: " + httpsCon.getHeaderField("Content-Type") + ". Erwartet wird 'application/zip'.");
			}
			
			if(_status == UPLOAD_OK) {				
				_lastUploadOk = true;
			}
			
			return _status;
		}
		else {

			fileInputStream.close();
			
			// Thrown when no connection could be opened; the finally block still closes the file
			// stream.
			throw new DatentransferNoConnectionException("Datentransfer: es ist keine Verbindung zum Internet verfügbar oder die ZID-Anmeldung ist abgelaufen!", fehler);
		}	
		}
		finally {
			fileInputStream.close();
		}
	}

    /**
     * Unpacks the server ZIP into a cr_print folder beside it, finds the XML, XSD and RPT entries
     * and prints one PDF from the XML; returns UPLOAD_OK or UPLOAD_ERROR.
     */
    private static int createPdfFromZip(File zipDestinationFile, File datenbegleitscheinPdfFile, File servermeldungPdfFile) {
		// Das ZIP in cr_print (Unterordnder des ZIP-Files) kopieren und entpacken 
		String crystalTemplateDirName = zipDestinationFile.getParent() + File.separator + "cr_print";

		File crystalTemplateDir = new File(crystalTemplateDirName);
		
		if (!crystalTemplateDir.exists()) {
			crystalTemplateDir.mkdir();
		}
				
        // .rpt und .xml sind wichtig zum Drucken, Namen merken
        String xmlFilename = null;
        String xsdFilename = null;
        String templateFilename = null;
        
        // Default fuer Fehlercode
        boolean uploadOk = false;
        boolean logUpload = false;
		
		// entpacken
        List<String> filenamesWithPath = ZipUtils.expandZip(zipDestinationFile, crystalTemplateDir);
		
		// When several extracted files share an extension, the last one in the list is kept.
		for (String filenameWithPath : filenamesWithPath) {
            // xml, xsd und rpt werden fuer Druck gebraucht...
            if (filenameWithPath.endsWith(".xml")) {
                xmlFilename = filenameWithPath;
            }
            else if (filenameWithPath.endsWith(".xsd")) {
                xsdFilename = filenameWithPath;
            }
            else if (filenameWithPath.endsWith(".rpt")) {
                templateFilename = filenameWithPath;
            }
            
            // Wenn keine Datei startet mit uploadOk* und mit logUploadOk*, dann wars kein Erfolg
            String filename = new File(filenameWithPath).getName();

            // Only the file name is matched: a name starting with uploadOk sets only uploadOk,
            // while a name starting with logUploadOk sets both flags.
            if (filename.startsWith("uploadOk") || filename.startsWith("logUploadOk")) {
            	uploadOk = true;
            }

            if (filename.startsWith("logUploadOk")) {
            	logUpload = true;
            }
        }
		
		// All three file types must be present; otherwise no PDF is printed and UPLOAD_ERROR is
		// returned, even if a success marker was found.
		if (xmlFilename == null || xmlFilename.isEmpty() || xsdFilename == null || xsdFilename.isEmpty() || templateFilename == null || templateFilename.isEmpty()) {
			_logger.error("In der vom Andi-Webserver gelieferten Zip-Datei waren nicht alle Dateien zur Erstellung des Datenbegleitscheins / der Servermeldung vorhanden (XML, XSD, RPT).");
            return UPLOAD_ERROR;
		}

        // Plain success prints a Datenbegleitschein. The template is chosen by substrings of the
        // full XML path, with VAG checked before NNB, so a path containing both uses the VAG
        // template.
        if (uploadOk && !logUpload) {
            // Upload korrekt
            if (xmlFilename.contains("VAG")) {
                PrinterUtils.printFile(crystalTemplateDir, CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN_VAG, xmlFilename, datenbegleitscheinPdfFile);
            }
            else if (xmlFilename.contains("NNB")) {
                PrinterUtils.printFile(crystalTemplateDir, CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN_NNB, xmlFilename, datenbegleitscheinPdfFile);
            }
            else {
                PrinterUtils.printFile(crystalTemplateDir, CR_TEMPLATE_ANDISERVER_DATENBEGLEITSCHEIN, xmlFilename, datenbegleitscheinPdfFile);
            }
            return UPLOAD_OK;
        }
        else if (uploadOk && logUpload) {
            // Upload mit Servermeldung erfolgreich
            PrinterUtils.printFile(crystalTemplateDir, TEMPLATE_PATH_NAME_SERVERMELDUNG, xmlFilename, servermeldungPdfFile);
			// A logUploadOk marker also counts as success, with the Servermeldung written to
			// servermeldungPdfFile instead of a Datenbegleitschein.
			return UPLOAD_OK;
        }
        else {
			// sonstiges
			PrinterUtils.printFile(crystalTemplateDir, TEMPLATE_PATH_NAME_SERVERMELDUNG, xmlFilename, servermeldungPdfFile);
			// The Servermeldung has already been printed at this point; without any success marker
			// the result is still UPLOAD_ERROR.
			return UPLOAD_ERROR;
		}
    }
    
	/**
	 * Upload request settings: POST with the session cookie from login and the multipart content
	 * type carrying BOUNDARY, with SSL set up as in setLoginConnectValues. It is an instance
	 * method because it reads _sessionID.
	 */
	private void setUploadConnectSettings(HttpsURLConnection httpCon) throws Exception {
		httpCon.setDoInput(true);
		httpCon.setDoOutput(true); 
		httpCon.setUseCaches(false);
		httpCon.setRequestMethod("POST");			
		httpCon.setRequestProperty("Cookie", _sessionID);
		httpCon.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
		
		SSLContext sslc = SSLContext.getInstance("SSL");
		sslc.init(null, null, null);
		SSLSocketFactory sf = sslc.getSocketFactory();
		
		httpCon.setSSLSocketFactory(sf);
	}
	
	/**
	 * Last code written by login or upload; after a failed login it separates cases such as
	 * LOGIN_KEINE_VOLLMACHT from LOGIN_NO_CONNECTION.
	 */
	public int getStatus() {
		return _status;
	}
	
	public boolean isFehlermeldung() {
		return _fehlermeldung;
	}

	/**
	 * Switches the warning dialogs of later login and upload calls on or off.
	 */
	public void setFehlermeldung(boolean fehlermeldung) {
		_fehlermeldung = fehlermeldung;
	}

	public boolean isLastUploadOk() {
		return _lastUploadOk;
	}
}
