/*
 * Stand-in für die Online-Dienste der Bewilligungsbehörde (den ANDI-Webserver hinter den Adressen
 * der AndiUrlItems), der nicht zu haben ist: ein kleiner HTTPS-Server auf diesem Rechner mit den
 * Einstellungen aus config/online-stub.properties. Er beantwortet Verbindungstest, Anmeldung
 * (Stand-in des Anmeldedienstes: nur Registriernummer und PIN der Einstellungen werden
 * angenommen), Download der Antrags- und Referenzdaten aus seinem Betriebe-Ordner, Update-Dateien
 * und Versionsinformationen aus seinem Update-Ordner und den Upload des Fehlerberichts;
 * Antragsabgabe und Referenzflächen-Finder siehe AntragsabgabeDienst und FeldblockFinder.
 */
package de.solvolia.sla.stub.online;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import de.solvolia.sla.common.andi.download.servermessages.Message;
import de.solvolia.sla.common.andi.download.servermessages.ServerMessages;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OnlineDiensteServer {

	private static final Logger _logger = LoggerFactory.getLogger(OnlineDiensteServer.class);

	/** Einstellungsdatei, relativ zum Arbeitsverzeichnis (Wurzel des Checkouts) */
	static final String EINSTELLUNGEN = "config/online-stub.properties";

	private static final String SESSION_COOKIE = "ANDISESSION=";

	private final Properties _einstellungen;

	/** angemeldete Sitzungen: Cookie zur Registriernummer des Betriebs */
	private final Map<String, String> _sitzungen = new ConcurrentHashMap<String, String>();

	private HttpsServer _server;

	public OnlineDiensteServer(Properties einstellungen) {
		_einstellungen = einstellungen;
	}

	/**
	 * Startet den Dienst: {@code java ... de.solvolia.sla.stub.online.OnlineDiensteServer [Einstellungsdatei]}
	 */
	public static void main(String[] args) throws Exception {
		new OnlineDiensteServer(ladeEinstellungen(new File(args.length > 0 ? args[0] : EINSTELLUNGEN))).start();
	}

	public static Properties ladeEinstellungen(File datei) throws IOException {
		Properties einstellungen = new Properties();
		try (InputStream in = new FileInputStream(datei)) {
			einstellungen.load(in);
		}
		return einstellungen;
	}

	/**
	 * Startet den Server auf localhost am Port der Einstellungen (0: ein freier Port).
	 * 
	 * @return der Port, an dem der Server lauscht
	 */
	public int start() throws Exception {
		char[] passwort = wert("keystore.passwort").toCharArray();
		KeyStore schluessel = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(wert("keystore"))) {
			schluessel.load(in, passwort);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(schluessel, passwort);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		_server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(wert("port"))), 0);
		_server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		_server.createContext("/andi/connectiontest", e -> antworte(e, 200, null, "text/plain", "OK".getBytes(StandardCharsets.UTF_8)));
		_server.createContext("/andi/login", this::anmelden);
		HttpHandler antragsdaten = this::antragsdaten;
		_server.createContext("/andi/antragsdaten", antragsdaten);
		_server.createContext("/andi/antragsdatenvag", antragsdaten);
		HttpHandler referenzdaten = this::referenzdaten;
		_server.createContext("/andi/referenzdaten", referenzdaten);
		_server.createContext("/andi/referenzdatenvag", referenzdaten);
		_server.createContext("/andi/antragsabgabe", new AntragsabgabeDienst(this));
		HttpHandler finder = new FeldblockFinder(new File(wert("feldbloecke")));
		_server.createContext("/andi/finder", finder);
		_server.createContext("/andi/wfs", finder);
		_server.createContext("/andi/update", this::updateDatei);
		_server.createContext("/andi/news", this::versionsinformationen);
		_server.createContext("/andi/logging", this::fehlerbericht);
		_server.start();
		_logger.info("[Online-Dienste] gestartet auf https://localhost:" + getPort() + "/andi");
		return getPort();
	}

	public int getPort() {
		return _server.getAddress().getPort();
	}

	public void stop() {
		_server.stop(0);
	}

	String wert(String schluessel) {
		String wert = _einstellungen.getProperty(schluessel);
		if (wert == null) {
			throw new IllegalStateException("Einstellung fehlt: " + schluessel);
		}
		return wert.trim();
	}

	File eingang(String art, String regNr) {
		File ordner = new File(new File(wert("eingang"), art), new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "_" + regNr);
		ordner.mkdirs();
		return ordner;
	}

	/**
	 * Anmeldung mit ZID-Kennung (Registriernummer) und PIN; jede Antwort setzt ein Sitzungs-Cookie,
	 * angemeldet ist es nur nach einer angenommenen Anmeldung.
	 */
	private void anmelden(HttpExchange exchange) throws IOException {
		Map<String, String> formular = parameter(new String(liesAlles(exchange.getRequestBody()), StandardCharsets.UTF_8));
		String cookie = SESSION_COOKIE + UUID.randomUUID();
		exchange.getResponseHeaders().add("Set-Cookie", cookie);
		if (wert("anmeldung.regnr").equals(formular.get("benutzer")) && wert("anmeldung.pin").equals(formular.get("passwort"))) {
			String regNr = formular.get("regNr") != null ? formular.get("regNr") : formular.get("benutzer");
			_sitzungen.put(cookie, regNr);
			_logger.info("[Online-Dienste] Anmeldung angenommen für " + regNr);
			antworte(exchange, 200, PragmaInhalte.ANDI_AUTHENTIFIZIERT, "text/plain", "angemeldet".getBytes(StandardCharsets.UTF_8));
		} else {
			_logger.info("[Online-Dienste] Anmeldung abgewiesen für " + formular.get("benutzer"));
			meldung(exchange, PragmaInhalte.ANDI_ERROR, "Anmeldung", "Die Kennung oder die PIN ist falsch.");
		}
	}

	/** Registriernummer der angemeldeten Sitzung, null ohne Anmeldung */
	String angemeldet(HttpExchange exchange) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		return cookie == null ? null : _sitzungen.get(cookie.split(";")[0].trim());
	}

	/**
	 * Antragsdaten (die XML-Datei im Ordner des Betriebs) zur Registriernummer "abholung".
	 */
	private void antragsdaten(HttpExchange exchange) throws IOException {
		File betrieb = betrieb(exchange);
		if (betrieb == null) {
			return;
		}
		File[] xml = betrieb.listFiles((ordner, name) -> name.endsWith(".xml"));
		if (xml == null || xml.length == 0) {
			meldung(exchange, PragmaInhalte.ANDI_ERROR, "Download", "Zum Betrieb " + betrieb.getName() + " liegen keine Antragsdaten vor.");
			return;
		}
		antworte(exchange, 200, PragmaInhalte.ANDI_OK, "application/xml", Files.readAllBytes(xml[0].toPath()));
	}

	/**
	 * Referenzdaten des Betriebs als Zip: alle Dateien in den Unterordnern seines Ordners, mit
	 * Pfaden relativ zu ihm (z. B. grafikdaten/...).
	 */
	private void referenzdaten(HttpExchange exchange) throws IOException {
		File betrieb = betrieb(exchange);
		if (betrieb == null) {
			return;
		}
		List<Path> dateien;
		try (Stream<Path> baum = Files.walk(betrieb.toPath())) {
			dateien = baum.filter(p -> Files.isRegularFile(p) && !p.getParent().equals(betrieb.toPath())).sorted().collect(Collectors.toList());
		}
		if (dateien.isEmpty()) {
			meldung(exchange, PragmaInhalte.ANDI_ERROR, "Download", "Zum Betrieb " + betrieb.getName() + " liegen keine Referenzdaten vor.");
			return;
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			for (Path datei : dateien) {
				out.putNextEntry(new ZipEntry(betrieb.toPath().relativize(datei).toString().replace(File.separatorChar, '/')));
				Files.copy(datei, out);
				out.closeEntry();
			}
		}
		antworte(exchange, 200, PragmaInhalte.ANDI_OK, "application/zip", zip.toByteArray());
	}

	/**
	 * Ordner des Betriebs: die Registriernummer aus "abholung" oder der Anmeldung, ohne Leerzeichen,
	 * mit höchstens den letzten 12 Ziffern. Ohne Anmeldung oder Ordner wird die Meldung gesendet
	 * und null geliefert.
	 */
	private File betrieb(HttpExchange exchange) throws IOException {
		String regNr = angemeldet(exchange);
		if (regNr == null) {
			meldung(exchange, PragmaInhalte.ANDI_ERROR, "Download", "Bitte melden Sie sich zuerst an.");
			return null;
		}
		String abholung = parameter(exchange.getRequestURI().getRawQuery()).get("abholung");
		String ziffern = (abholung != null ? abholung : regNr).replaceAll("\\D", "");
		File betrieb = new File(wert("betriebe"), ziffern.substring(Math.max(0, ziffern.length() - 12)));
		if (ziffern.isEmpty() || !betrieb.isDirectory()) {
			meldung(exchange, PragmaInhalte.ANDI_ERROR, "Download", "Zur Registriernummer " + ziffern + " liegen keine Daten vor.");
			return null;
		}
		return betrieb;
	}

	/** Dateien des Update-Ordners (versionsinfo.txt, Updatedateien) unter ihrem Namen */
	private void updateDatei(HttpExchange exchange) throws IOException {
		String pfad = exchange.getRequestURI().getPath();
		File datei = new File(wert("update"), pfad.substring(pfad.lastIndexOf('/') + 1));
		if (datei.isFile()) {
			antworte(exchange, 200, null, datei.getName().endsWith(".txt") ? "text/plain; charset=UTF-8" : "application/zip", Files.readAllBytes(datei.toPath()));
		} else {
			antworte(exchange, 404, null, "text/plain", ("Nicht gefunden: " + datei.getName()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Versionsinformationen zur angefragten Programmversion: die Einträge der versionsinfo.txt */
	private void versionsinformationen(HttpExchange exchange) throws IOException {
		String pfad = exchange.getRequestURI().getPath();
		File versionsinfo = new File(wert("update"), "versionsinfo.txt");
		StringBuilder html = new StringBuilder("<html><body><h3>Versionsinformationen zu ANDI " + pfad.substring(pfad.lastIndexOf('/') + 1) + "</h3>");
		if (versionsinfo.isFile()) {
			for (String zeile : Files.readAllLines(versionsinfo.toPath(), StandardCharsets.UTF_8)) {
				html.append(zeile.replace("&", "&amp;").replace("<", "&lt;")).append("<br>");
			}
		}
		antworte(exchange, 200, null, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Speichert den Fehlerbericht (Zip) mit den Angaben des Formulars im Eingang */
	private void fehlerbericht(HttpExchange exchange) throws IOException {
		Map<String, byte[]> teile = multipart(exchange);
		File ordner = eingang("fehlerberichte", new String(teile.getOrDefault("regNr", new byte[0]), StandardCharsets.UTF_8).replaceAll("\\W", ""));
		StringBuilder angaben = new StringBuilder();
		for (Map.Entry<String, byte[]> teil : teile.entrySet()) {
			if (teil.getKey().equals("upload")) {
				Files.write(new File(ordner, "fehlerbericht.zip").toPath(), teil.getValue());
			} else {
				angaben.append(teil.getKey()).append(": ").append(new String(teil.getValue(), StandardCharsets.UTF_8)).append('\n');
			}
		}
		Files.write(new File(ordner, "angaben.txt").toPath(), angaben.toString().getBytes(StandardCharsets.UTF_8));
		_logger.info("[Online-Dienste] Fehlerbericht gespeichert: " + ordner);
		antworte(exchange, 200, PragmaInhalte.ANDI_OK, "text/plain", "Fehlerbericht gespeichert".getBytes(StandardCharsets.UTF_8));
	}

	/** Antwort mit einer Servermeldung (XML der ServerMessages) */
	static void meldung(HttpExchange exchange, PragmaInhalte pragma, String ueberschrift, String text) throws IOException {
		Message message = new Message();
		message.setHeading(ueberschrift);
		message.setText(text);
		ServerMessages messages = new ServerMessages();
		messages.getMessage().add(message);
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		try {
			JAXBContext.newInstance(ServerMessages.class).createMarshaller().marshal(messages, xml);
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
		antworte(exchange, 200, pragma, "application/xml", xml.toByteArray());
	}

	static void antworte(HttpExchange exchange, int status, PragmaInhalte pragma, String typ, byte[] inhalt) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", typ);
		if (pragma != null) {
			exchange.getResponseHeaders().add("Pragma", pragma.getText());
		}
		exchange.sendResponseHeaders(status, inhalt.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(inhalt);
		}
	}

	static byte[] liesAlles(InputStream in) throws IOException {
		ByteArrayOutputStream daten = new ByteArrayOutputStream();
		in.transferTo(daten);
		return daten.toByteArray();
	}

	/** Parameter einer Query oder eines Formulars (name=wert&...) */
	static Map<String, String> parameter(String text) {
		Map<String, String> parameter = new HashMap<String, String>();
		for (String paar : text == null ? new String[0] : text.split("&")) {
			int gleich = paar.indexOf('=');
			if (gleich > 0) {
				parameter.put(URLDecoder.decode(paar.substring(0, gleich), StandardCharsets.UTF_8), URLDecoder.decode(paar.substring(gleich + 1), StandardCharsets.UTF_8));
			}
		}
		return parameter;
	}

	/** Die Teile eines multipart/form-data-Körpers nach ihrem Namen */
	static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		String typ = exchange.getRequestHeaders().getFirst("Content-Type");
		String grenze = "--" + typ.substring(typ.indexOf("boundary=") + "boundary=".length()).trim();
		// ISO-8859-1 bildet jedes Byte auf ein Zeichen ab, die Teile bleiben so byte-genau
		String koerper = new String(liesAlles(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
		Map<String, byte[]> teile = new HashMap<String, byte[]>();
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (String teil : koerper.split(Pattern.quote(grenze))) {
			int kopfEnde = teil.indexOf("\r\n\r\n");
			Matcher m = name.matcher(teil.substring(0, Math.max(kopfEnde, 0)));
			if (kopfEnde > 0 && m.find()) {
				teile.put(m.group(1), teil.substring(kopfEnde + 4, teil.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return teile;
	}
}
