package de.solvolia.sla.client.andi.download.antragsdaten;

import de.solvolia.sla.client.andi.download.feldblock.FeldblockDialogController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.upload.andi.DatentransferNoConnectionException;
import de.solvolia.sla.upload.andi.DownloadNoConnectionException;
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
 * Kapselt den Import von Antragsdaten in den ANDI-Client.
 * <p>
 * Das Objekt AntragstellerDownload enthält Methoden zum Einloggen mit ZID-Kennung und Passwort, und anschließendem
 * Downloaden von Antragsdaten im XML-Format, sowie Referenzdaten (entweder im .zip-Format oder als Grafikdaten-Ordner).
 */
public class AntragstellerDownload {

  // Output
  private static OutputStream outStream = null;

  // Download
  private static FileOutputStream fileOutputStream;
  /**
   * These stream fields are static, so all instances share them; every method assigns them before
   * use.
   */
  private static InputStream inputStream;

  /**
   * Zielstream
   */
  private static OutputStream zielStream;
  /**
   * Quellstream
   */
  private static InputStream quellStream;

  private boolean _fehlermeldung = false;

  // Multipartvariablen
  final static String LINE_END = "\r\n";
  final static String TWO_HYPHENS = "--";
  final static String BOUNDARY = AndiUploadUtils.CONST_BOUNDARY;
  final static int MAX_BUFFER_SIZE = 1024 * 1024;

  // Abkürzungen
  public static final int LOGIN_UNDEFINED = 0;
  public static final int LOGIN_CONNECTION_OK = 1;
  public static final int LOGIN_OK = 2;
  public static final int LOGIN_NO_COOKIE = 3;
  public static final int LOGIN_NO_CONNECTION = 4;
  public static final int LOGIN_KEINE_VOLLMACHT = 5;

  public static final int DOWNLOAD_OK = 0;
  public static final int DOWNLOAD_PLEASE_LOGIN = 1;
  public static final int DOWNLOAD_ERROR = 2;

  /**
   * Url mit Antragsdaten Download-Funktion
   */
  private URL _downloadUrlXml;

  /**
   * Url mit Referenzdaten Download-Funktion
   */
  private URL _downloadUrlZip;

  /**
   * Login and download codes share this one field and overlap. 0 is both LOGIN_UNDEFINED and
   * DOWNLOAD_OK, and 2 is both LOGIN_OK and DOWNLOAD_ERROR. After a successful login the field
   * therefore reads as DOWNLOAD_ERROR until a download response sets it.
   */
  private int _status = 0;

  private String _sessionID = null;
  private final Logger _logger = LoggerFactory.getLogger(getClass());

  /**
   * Konstruktor
   *
   * @param fehlermeldung ob Fehlermeldungen angezeigt werden sollen
   */
  public AntragstellerDownload(boolean fehlermeldung) {
    setFehlermeldung(fehlermeldung);
  }

  /**
   * Liefert den Status des letzten Logins / Downloads entsprechend dem ergebnis des Apache Servers.
   * <p>
   * Ist auch (nach dem ersten Einloggen) bereits nach dem Runterladen der xml aus dem Apache ergebnisabhängig 2
   * gesetzt!
   *
   * @return int status des letzten Logins: LOGIN_UNDEFINED = 0; LOGIN_CONNECTION_OK = 1; LOGIN_OK = 2; LOGIN_NO_COOKIE
   *         = 3; LOGIN_NO_CONNECTION = 4; LOGIN_KEINE_VOLLMACHT = 5;
   */
  public int getStatus() {
    return _status;
  }

  /**
   * Die Login() Methode stellt die Verbindung zum Datenlager/Apache-Server her. Mit ZID-Kennung und Passwort wird
   * versucht einzuloggen. Der Status der Anfrage wird aus dem Pragma-Header der Antwort gelesen.<br>
   * Bei Ablehnungen wird eine Exception mit Fehlerbeschreibung geworfen; liefert der Server dabei eine .xml-Antwort,
   * wird diese in die Zieldatei geschrieben.<br>
   * Bei Erfolg bleibt die SessionID (Cookie) für den anschließenden Download gespeichert.
   *
   * @param username die eingegebene ZID-Kennung des Nutzers
   * @param passwort das eingegebene Passwort des Nutzers
   * @param regNr    die Registriernummer. -> Nur für Einloggen in VAG-Instanz.
   * @param xmlDestinationFile Zieldatei der Antwort
   * @throws DatentransferNoConnectionException fehlende Verbindung zum Internet bzw. zum Datenlager/Apache
   * @throws Exception Login nicht erfolgreich oder Verbindungsfehler
   */
  public void login(String username, String passwort, String regNr, File xmlDestinationFile) throws Exception {

    // Variablen
    URL loginUrl;
    HttpsURLConnection httpCon = null;
    boolean connectOk = false;
    Exception fehler = null;

    _status = LOGIN_UNDEFINED;

    // Login-Autenfizierung
    try {
      loginUrl = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_LOGIN_SLA));
    } catch (MalformedURLException e) {
      throw e;
    }

    final ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
    switch (connectionType) {
      case Direkt:
        // Direktverbindung
        httpCon = (HttpsURLConnection) loginUrl.openConnection();
        // Request settings must be applied before getOutputStream, which connects; setting them
        // afterwards throws IllegalStateException. The later connect() is then ignored because the
        // connection is already open.
        setLoginConnectValues(httpCon);
        outStream = httpCon.getOutputStream();
        connectOk = true;
        break;
      case Proxy:
        // A Proxy connection type without a configured proxy is treated as no connection.
        if (OnlineUtils.getProxy() != null) {
          Proxy proxy = OnlineUtils.getProxy();
          httpCon = (HttpsURLConnection) loginUrl.openConnection(proxy);
          setLoginConnectValues(httpCon);
          outStream = httpCon.getOutputStream();
          connectOk = true;
        }
        break;
      default:
        break;
    }

    // The dialog appears only when fehlermeldung is set; the DatentransferNoConnectionException
    // below is thrown either way.
    if (!connectOk && isFehlermeldung()) {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.ZID_ANMELDUNG.getText(),
          TexteAllgemein.INTERNETVERBINDUNG.getText(),
          JOptionPane.INFORMATION_MESSAGE);
    }

    if (connectOk && (httpCon != null) && (outStream != null)) {

      // URLEncoder output is pure ASCII, so getBytes() with the default charset yields the same
      // bytes on every platform. For example, "a b&c" is sent as "a+b%26c".
      outStream.write(("benutzer=" + URLEncoder.encode(username, "UTF-8")).getBytes());
      outStream.write("&".getBytes());
      outStream.write(("passwort=" + URLEncoder.encode(passwort, "UTF-8")).getBytes());

      // A null regNr omits the parameter, while an empty one is still sent as "regNr=".
      if (regNr != null) {
        outStream.write("&".getBytes());
        outStream.write(("regNr=" + URLEncoder.encode(regNr, "UTF-8")).getBytes());
      }

      outStream.close();

      httpCon.connect();

      // Any status other than 200 throws with _status still LOGIN_UNDEFINED.
      if (httpCon.getResponseCode() != (200)) {
        throw new IOException("Fehler bei ZID-Login / Datentransfer: Verbindung nicht erfolgreich: "
            + httpCon.getResponseMessage());
      }

      // connection ok
      _status = LOGIN_CONNECTION_OK;

      // header fields / sessionID merken
      for (Object key : httpCon.getHeaderFields().keySet()) {
        // Session-Cookie nicht protokollieren
        if ("Set-Cookie".equalsIgnoreCase(String.valueOf(key))) {
          continue;
        }
        _logger.debug(key + ": " + httpCon.getHeaderFields().get(key));
      }
      _sessionID = httpCon.getHeaderField("Set-Cookie");
      if (_sessionID == null) {
        _status = LOGIN_NO_COOKIE;
        throw new IOException(
            "Fehler bei ZID-Login / Datentransfer: Cookies nicht verfügbar, keine persistente Verbindung!");
      }
      _logger.debug("retrieved session-ID");

      Map<String, List<String>> headerFields = httpCon.getHeaderFields();
      boolean hasPragma = headerFields.containsKey("Pragma");
      String pragma = null;
      if (hasPragma) {
        pragma = headerFields.get("Pragma").toString();
      }
      else {
        _logger.error("HTTP (Status): " + headerFields.get(null));
        _logger.error("Pragma (Status) HeaderField nicht gefunden.");
      }

      // ohne Pragma-Header gilt der Apache als nicht erreichbar
      if (pragma == null) {
        _status = LOGIN_NO_CONNECTION;
        throw new DatentransferNoConnectionException(
            "Login / Datentransfer: keine Verbindung zum Apache Server verfügbar!",
            fehler);
      }

      // eigentliche ergebnis-überprüfung

      if (pragma.contains(PragmaInhalte.ANDI_AUTHENTIFIZIERT.getText())) {
        // login ok
        _status = LOGIN_OK;

        // The body is read only to trace-log it and to honour an interrupt; the session cookie is
        // already stored at this point.
        BufferedReader inReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
        try {
          String line;

          while (null != (line = inReader.readLine())) {
            _logger.trace(line);

            // Thread-Abbruch berücksichtigen
            if (Thread.currentThread().isInterrupted()) {
              throw new Exception("ZID-Login / Datentransfer: der Login wurde unterbrochen!");
            }
          }
        }
        finally {
          inReader.close();
        }

        return;
      }
      else if (pragma.contains(PragmaInhalte.ANDI_UNBEVOLLMAECHTIGT.getText())) {
        _status = LOGIN_KEINE_VOLLMACHT;
        throw new Exception(
            "Fehler bei ZID-Login / Datentransfer: Keine Vollmacht für diese Registriernummer vorhanden");
      }
      else {
        // login nicht ok!
        if (httpCon.getHeaderField("Content-Type").contains("application/xml")) {

          // Eingehende Daten in Datei schreiben
          fileOutputStream = new FileOutputStream(xmlDestinationFile);
          inputStream = httpCon.getInputStream();

          byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];

          int bytesRead = 0;
          try {
            do {
              bytesRead = inputStream.read(buffer, 0, buffer.length);
              if (bytesRead > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
              }

              // Thread-Abbruch berücksichtigen
              if (Thread.currentThread().isInterrupted()) {
                throw new Exception("Datentransfer: der Download wurde unterbrochen!");
              }
            } while (bytesRead > 0);
          }
          finally {

            fileOutputStream.close();
            inputStream.close();
          }
        }

        throw new Exception(
            "Fehler bei ZID-Login / Datentransfer: Die Kennung oder das Passwort sind falsch! Tipp: bitte beachten Sie Groß-/Kleinschreibung.");
      }
    }
    else {

      _status = LOGIN_NO_CONNECTION;
      throw new DatentransferNoConnectionException("Login / Datentransfer: keine Verbindung zum Internet verfügbar!",
          fehler);
    }

  }

  /**
   * Versucht die entsprechenden Verbindungswerte zu setzen.
   *
   * @param httpCon fuer diese Verbindung
   * @throws Exception the exception
   */
  private static void setLoginConnectValues(HttpsURLConnection httpCon) throws Exception {
    httpCon.setDoInput(true);
    // OutputStream aktivieren, Parameter schreiben
    httpCon.setDoOutput(true);
    httpCon.setUseCaches(false);
    httpCon.setRequestMethod("POST");
    httpCon.setRequestProperty("User-Agent", AndiUploadUtils.CONST_USER_AGENT);
    httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

    // SSL-Kontext mit den Standard-Truststores
    SSLContext sslc = SSLContext.getInstance("SSL");
    sslc.init(null, null, null);
    SSLSocketFactory sf = sslc.getSocketFactory();
    httpCon.setSSLSocketFactory(sf);
  }

  /**
   * Downloadmethode lädt mit der übergebenen Registriernummer abholung zunächst die Parameterdatei (XML) aus der
   * Datenbank. Anschließend muss geschaut werden, ob ggf eine Referenzdatendatei (.zip) vorhanden datei downloaded
   * werden muss.
   *
   * @return den Status
   * @param regNr    die Registriernummer
   * @param isVag    true wenn die ANDI-Vag Instanz angesprochen werden soll.
   * @param pathZiel Zielpfad (ohne Endung) der Parameterdatei
   * @param xmlDestinationFile Zieldatei für eine Fehlerantwort des Servers
   */
  public int download(String pathZiel, File xmlDestinationFile, String regNr, boolean isVag) throws Exception {

    int size = 0;
    byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];

    quellStream = openDownloadStream(xmlDestinationFile, isVag, regNr);

    if (_status == DOWNLOAD_OK) {

      // Parameterdaten downloaden
      zielStream = new FileOutputStream(pathZiel + ".download");

      File file = null;

      // Download, es gilt alte .xml wird geloescht und .download umbenannt, nur dann wird überschrieben!

      try {
        while (size > -1) {

          // Stream lesen
          size = quellStream.read(buffer, 0, buffer.length);
          // Download in Zieldatei schreiben
          if (size > -1) {
            zielStream.write(buffer, 0, size);
          }

          // Thread-Abbruch berücksichtigen
          if (Thread.currentThread().isInterrupted()) {
            _status = DOWNLOAD_ERROR;
            zielStream.close();
            throw new Exception("Parameterdatei Download: der Download wurde unterbrochen!");
          }
        }
      }
      catch (Exception e) {

        // Streams schließen
        try {
          quellStream.close();
        }
        catch (Exception e1) {
        }
        try {
          zielStream.close();
        }
        catch (Exception e1) {
        }

        // eventuell fertig heruntergeladene Datei löschen (-> .xml soll neu heruntergeladen werden)
        try {
          // Cleanup errors are ignored so the original exception is rethrown. Removing the partial
          // file means the next run starts from scratch, and the old .xml stays untouched.
          file = new File(pathZiel + ".download");
          file.delete();
        }
        catch (Exception e1) {
        }

        _status = DOWNLOAD_ERROR;

        throw e;
      }

      // Streams schließen
      quellStream.close();
      zielStream.close();

      // Download ist nun abgeschlossen

      // Ziel-Datei löschen, falls vorhanden
      file = new File(pathZiel + ".xml");
      // Between this delete and the rename no .xml exists; a failed rename leaves only the
      // .download file.
      if (file.exists()) {
        if (!file.delete()) {
          _status = DOWNLOAD_ERROR;
          throw new Exception("Parameterdatei nachladen, Originaldatei '" + pathZiel
              + "' löschen: das Löschen ist gescheitert!");
        }
      }

      // Download umbenennen

      file = new File(pathZiel + ".download");
      if (!file.renameTo(new File(pathZiel + ".xml"))) {
        _status = DOWNLOAD_ERROR;
        throw new Exception("Parameterdatei nachladen, Download-Datei umbenennen: das Umbenennen ist gescheitert!");
      }

      // erfolgreiches Herunterladen: Jetzt muss untersucht werden, ob ggf die zip datei mit den Rasterdaten
      // heruntergeladen werden muss und ggf. entpackt wird

      // prüfe ob parameterdatei erfolgreich heruntergeladen wurde
      if (new File(pathZiel + ".xml").exists()) {

        // The status is DOWNLOAD_OK here. A false result, including the case of an already
        // existing grafikdaten.zip, turns the return value into DOWNLOAD_ERROR.
        if (!loadAndExtractRasterdatenZip(pathZiel, regNr, isVag)) {
          _status = DOWNLOAD_ERROR;
        }
      }
      else {
        _status = DOWNLOAD_OK;
      }

    }
    else if (quellStream != null) {
      quellStream.close();
    }

    return _status;
  }

  /**
   * Diese Methode läd eine mögliche grafikdaten.zip Datei herunter und entpackt sie.
   *
   * @param targetDir die Zielfolder der Download-Datei
   * @param regNr     notwendige Registriernummer
   * @param isVag     Verwaltungsgemeinschaft
   * @return boolean erfolgreich geladen und extrahiert ?
   */
  private boolean loadAndExtractRasterdatenZip(String targetDir, String regNr, boolean isVag) {

    // targetDir is the parameter-file path without extension, so the zip lands in its parent
    // folder. For "/d/Antragsdaten/123" that is "/d/Antragsdaten/grafikdaten.zip".
    File targetFolder = new File(targetDir).getParentFile();
    File downloadFile = new File("grafikdaten");
    File file = new File(targetFolder.getAbsolutePath() + File.separator + "grafikdaten.zip");
    boolean downloadOk = false;
    // Nothing is downloaded when grafikdaten.zip already exists or the folder is missing; the
    // method then returns false.
    if (!file.exists() && targetFolder.exists()) {
      try {
        // downloadDatei writes "<folder>/grafikdaten.download" and renames it to
        // "<folder>/grafikdaten.zip", the file expanded below.
        downloadOk = downloadDatei(targetFolder + File.separator + downloadFile, isVag);

        if (downloadOk) {
          FeldblockDialogController.setMessageList(FeldblockDialogController.getMessageList()
              .concat("\n" + TexteAllgemein.ANTRAGSTELLER_DATEI_ERFOLGREICH_GELADEN + " " + downloadFile
                  + ".zip"));

          try {
            ZipUtils.expandZip(file, targetFolder);
          }
          finally {
            // Zip wird direkt nach dem Entpacken geloescht
            if (file.exists() && !file.delete()) {
              _logger.warn("[Download AST] Die Datei " + file.getName() + " konnte nicht aus dem Verzeichnis "
                  + targetFolder.getAbsolutePath() + File.separator + "Antragsdaten" + File.separator + regNr
                  + " gelöscht werden!");
            }
          }

          return true;
        }
        else {
          _logger.warn("[Download AST] Die Datei \"grafikdaten.zip\" kann zur Registriernummer " + regNr
              + " auf dem Server nicht gefunden werden!");
          return false;
        }

      }
      catch (Exception e) {
        // Exceptions are handed to the default handler instead of propagating, and the method then
        // returns false.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
    }
    return false;

  }

  /**
   * Lädt die übergebene Datei herunter.
   *
   * @param ziel  nach diesem Pfad
   * @param isVag ob VAG oder nicht
   * @return boolean ob Herunterladen erfolgreich oder nicht
   * @throws Exception the exception
   */
  private boolean downloadDatei(String ziel, boolean isVag) throws Exception {

    try {

      int size = 0;
      byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];

      quellStream = openDownloadStreamZip(isVag);
      zielStream = new FileOutputStream(ziel + ".download");

      File file = null;

      // A null stream means the server reported an error; the .download file just created is
      // closed and false is returned.
      if (quellStream == null) {
        zielStream.close();
        return false;
      }
      else {

        // Download, es gilt alte Datei wird gelöscht und zip umbenennen, nur dann wird überschrieben!

        try {
          while (size > -1) {

            // Stream lesen
            size = quellStream.read(buffer, 0, buffer.length);
            // Download in Zieldatei schreiben
            if (size > -1) {
              zielStream.write(buffer, 0, size);
            }

            // Thread-Abbruch berücksichtigen
            if (Thread.currentThread().isInterrupted()) {
              zielStream.close();
              throw new Exception("Antragsdaten laden: der Download wurde unterbrochen!");
            }
          }
        }
        catch (Exception e) {

          // Streams schließen
          try {
            quellStream.close();
          }
          catch (Exception e1) {
          }
          try {
            zielStream.close();
          }
          catch (Exception e1) {
          }

          // eventuell fertig heruntergeladene Datei löschen (-> .zip soll neu heruntergeladen werden)
          try {
            file = new File(ziel + ".download");
            file.delete();
          }
          catch (Exception e1) {
          }

          throw e;
        }

        // Streams schließen
        quellStream.close();
        zielStream.close();
      }

      // Download ist nun abgeschlossen

      // Ziel-Datei löschen, falls vorhanden
      file = new File(ziel);
      if (file.exists()) {
        if (!file.delete()) {

          throw new Exception("Antragsdaten laden, Originaldatei '" + ziel + "' löschen: das Löschen ist gescheitert!");
        }
      }

      // Download umbenennen

      file = new File(ziel + ".download");
      if (!file.renameTo(new File(ziel + ".zip"))) {

        throw new Exception("Antragsdaten laden, Download-Datei umbenennen: das Umbenennen ist gescheitert!");
      }
      return true;
    }
    catch (FileNotFoundOnServerException fehler) {
      return false;
    }
  }

  /**
   * Öffnet den Downloadstream anhand des übergebenen Pfades und lädt sich mit der per Parameter übergebenen
   * Registriernummer die Parameterdatei herunter.
   *
   * @param xmlDestinationFile Zieldatei für den Download
   * @return InputStream der Download Stream
   * @throws Exception the exception
   */
  private InputStream openDownloadStream(File xmlDestinationFile, boolean isVag, String regnr) throws Exception {

    // The registration number is appended after JAHR to both function URLs as "&abholung=" +
    // regnr.
    String abholung = "&abholung=" + regnr;

    // Url ermitteln
    if (isVag) {
      setDownloadUrlXml(new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_ANTRAGSDATEN_VAG)
          + RuntimeUtilsCommon.JAHR + abholung));
      setDownloadUrlZip(new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_REFERENZDATEN_VAG)
          + RuntimeUtilsCommon.JAHR + abholung));
    }
    else {
      setDownloadUrlXml(new URL(
          AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_ANTRAGSDATEN)
              + RuntimeUtilsCommon.JAHR + abholung));
      setDownloadUrlZip(new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_REFERENZDATEN)
          + RuntimeUtilsCommon.JAHR + abholung));
    }

    System.out.println("Url SA: " + getDownloadUrlXml().toString());
    System.out.println("Url ZIP: " + getDownloadUrlZip().toString());

    InputStream downloadStream = null;

    Exception fehler = null;
    boolean ok = false;
    HttpsURLConnection connection = null;

    final ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
    switch (connectionType) {
      case Direkt:
        connection = (HttpsURLConnection) getDownloadUrlXml().openConnection();
        setDownloadConnectSettings(connection);
        downloadStream = connection.getInputStream();
        ok = true;
        break;

      case Proxy:
        if (OnlineUtils.getProxy() != null) {
          Proxy proxy = OnlineUtils.getProxy();
          connection = (HttpsURLConnection) getDownloadUrlXml().openConnection(proxy);
          setDownloadConnectSettings(connection);
          downloadStream = connection.getInputStream();
          ok = true;
        }
        break;
      default:
        break;
    }

    if (!ok && isFehlermeldung()) {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.ZID_ANMELDUNG.getText(),
          TexteAllgemein.INTERNETVERBINDUNG.getText(),
          JOptionPane.INFORMATION_MESSAGE);

    }

    if (ok && (connection != null)) {

      Map<String, List<String>> headerFields = connection.getHeaderFields();
      boolean hasPragma = headerFields.containsKey("Pragma");
      String pragma = null;
      if (hasPragma) {
        pragma = headerFields.get("Pragma").toString();
      }
      else {
        _logger.error("HTTP (Status): " + headerFields.get(null));
        _logger.error("Pragma (Status) HeaderField nicht gefunden.");
        _status = DOWNLOAD_ERROR;
      }

      if (pragma == null) {
        _status = DOWNLOAD_ERROR;
      }
      else if (pragma.contains(PragmaInhalte.ANDI_OK.getText())) {
        // download ok
        _status = DOWNLOAD_OK;
      }
      // Status Error
      else if (pragma.contains(PragmaInhalte.ANDI_ERROR.getText())) {
        _status = DOWNLOAD_ERROR;
      }

      // Only an XML error body is saved to xmlDestinationFile.
      if (_status == DOWNLOAD_ERROR && connection.getHeaderField("Content-Type").contains("application/xml")) {

        // läd eine fehlermeldung aus dem server
        // Eingehende Daten in temporäre Datei schreiben
        fileOutputStream = new FileOutputStream(xmlDestinationFile);
        inputStream = connection.getInputStream();

        byte[] buffer = new byte[OnlineUtils.DOWNLOAD_BUFFER_SIZE];

        int bytesRead = 0;
        try {
          do {
            bytesRead = inputStream.read(buffer, 0, buffer.length);
            if (bytesRead > 0) {
              fileOutputStream.write(buffer, 0, bytesRead);
            }

            // Thread-Abbruch berücksichtigen
            if (Thread.currentThread().isInterrupted()) {
              throw new Exception("Datentransfer: der Download wurde unterbrochen!");
            }
          } while (bytesRead > 0);
        }
        finally {
          fileOutputStream.close();
          inputStream.close();
        }
      }

      return downloadStream;
    }
    else {
      throw new DownloadNoConnectionException(fehler);
    }
  }

  /**
   * Öffnet den Downloadstream anhand des übergebenen Pfades und lädt sich die Zip-Datei mit den Referenzdaten
   * herunter.
   *
   * @param isVag ob Vag oder nicht
   * @return InputStream Download-Stream
   * @throws Exception the exception
   */
  private InputStream openDownloadStreamZip(boolean isVag) throws Exception {
    // Url ermitteln
    if (isVag) {
      // This URL carries no abholung parameter and replaces the zip URL built in
      // openDownloadStream.
      setDownloadUrlZip(new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_REFERENZDATEN_VAG)
          + RuntimeUtilsCommon.JAHR));
    }
    else {
      setDownloadUrlZip(new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_REFERENZDATEN)
          + RuntimeUtilsCommon.JAHR));
    }

    // InputStream -> Download
    InputStream downloadStream = null;

    Exception fehler = null;
    boolean ok = false;
    HttpsURLConnection connection = null;

    final ConnectionType connectionType = OnlineUtils.identifyINetConnection(false);
    switch (connectionType) {
      case Direkt:
        // Direktverbindungs-Download
        connection = (HttpsURLConnection) getDownloadUrlZip().openConnection();
        setDownloadConnectSettings(connection);
        downloadStream = connection.getInputStream();
        ok = true;
        break;

      case Proxy:
        // Proxy-Download
        if (OnlineUtils.getProxy() != null) {
          Proxy proxy = OnlineUtils.getProxy();
          connection = (HttpsURLConnection) getDownloadUrlZip().openConnection(proxy);
          setDownloadConnectSettings(connection);
          downloadStream = connection.getInputStream();
          ok = true;
        }
        break;
      default:
        break;
    }

    if (!ok && isFehlermeldung()) {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.ZID_ANMELDUNG.getText(),
          TexteAllgemein.INTERNETVERBINDUNG.getText(),
          JOptionPane.INFORMATION_MESSAGE);

    }

    if (ok && (connection != null)) {

      Map<String, List<String>> headerFields = connection.getHeaderFields();
      boolean hasPragma = headerFields.containsKey("Pragma");
      String pragma = null;
      if (hasPragma) {
        pragma = headerFields.get("Pragma").toString();
      }
      else {
        _logger.error("HTTP (Status): " + headerFields.get(null));
        _logger.error("Pragma (Status) HeaderField nicht gefunden.");
      }

      if ((pragma != null) && pragma.contains(PragmaInhalte.ANDI_OK.getText())) {
        // download ok
        _status = DOWNLOAD_OK;
      }
      // Status Error
      else if ((pragma == null) || pragma.contains(PragmaInhalte.ANDI_ERROR.getText())) {
        // download nicht ok
        _status = DOWNLOAD_ERROR;
      }
    }
    else {
      throw new DownloadNoConnectionException(fehler);
    }

    // On DOWNLOAD_ERROR the error dialog is shown regardless of the fehlermeldung flag, and null
    // is returned.
    if (_status == DOWNLOAD_ERROR) {

      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          TexteAllgemein.ANTRAGSTELLER_DOWNLOAD_FEHLER_BEIM_HERUNTERLADEN_DER_GRAFIKDATEN.getText(),
          TexteAllgemein.DOWNLOAD.getText(),
          JOptionPane.ERROR_MESSAGE);
      _logger.error("[Antragsdatendownload] Es ist ein Fehler beim Herunterladen der Grafikdaten aufgetreten!");

      if (downloadStream != null) {
        downloadStream.close();
      }
      return null;
    }
    else {

      if (!ok && _fehlermeldung) {
        JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAllgemein.KEINE_INTERNETVERBINDUNG.getText(), "Daten nachladen",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE);
        _logger.error("Fehler: " + fehler);
      }
    }

    return downloadStream;
  }

  /**
   * Connect-Settings für den Download setzen.
   *
   * @param httpCon Verbindung für diese Connectsettings
   * @throws Exception the exception
   */
  private void setDownloadConnectSettings(HttpsURLConnection httpCon) throws Exception {
    httpCon.setDoInput(true);
    httpCon.setDoOutput(true);
    httpCon.setUseCaches(false);
    httpCon.setRequestMethod("GET");
    // Sends the cookie stored by login; without a prior successful login _sessionID is null.
    httpCon.setRequestProperty("Cookie", _sessionID);
    httpCon.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

    // SSL-Kontext mit den Standard-Truststores
    SSLContext sslc = SSLContext.getInstance("SSL");
    sslc.init(null, null, null);
    SSLSocketFactory sf = sslc.getSocketFactory();
    httpCon.setSSLSocketFactory(sf);
  }

  /**
   * FileNotFoundOnServer nur in dieser Klasse benutzt...
   */

  public static class FileNotFoundOnServerException extends Exception {
    public FileNotFoundOnServerException(Throwable cause, String fileSource) {
      super("Antragsdaten laden: Ein erforderliche Datei konnte nicht heruntergeldaen werden!\nDatei: " + fileSource,
          cause);
    }
  }

  public boolean isFehlermeldung() {
    return _fehlermeldung;
  }

  public void setFehlermeldung(boolean fehlermeldung) {
    this._fehlermeldung = fehlermeldung;
  }

  /**
   * @return downloadUrlXml
   */
  private URL getDownloadUrlXml() {
    return _downloadUrlXml;
  }

  /**
   * @param downloadUrlXml downloadUrlXml
   */
  private void setDownloadUrlXml(URL downloadUrlXml) {
    this._downloadUrlXml = downloadUrlXml;
  }

  /**
   * @return downloadUrlZip
   */
  private URL getDownloadUrlZip() {
    return _downloadUrlZip;
  }

  /**
   * @param downloadUrlZip downloadUrlZip
   */
  private void setDownloadUrlZip(URL downloadUrlZip) {
    this._downloadUrlZip = downloadUrlZip;
  }
}
