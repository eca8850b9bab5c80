/*
 * Stand-in für den Datei-Server des Crystal-Reports-Druckdienstes (cr12 FileServer).
 * Ein kleiner HTTP-Server auf diesem Rechner (nur Loopback), der die Dateien des
 * Vorlagenverzeichnisses ausliefert und je Vorlage die Druckdaten (XML) bereithält,
 * die der Aufrufer mit overrideContent hinterlegt. CRExporter holt sich die Daten hier ab.
 */
package de.solvolia.sla.demo.print.cr12.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileServer implements AutoCloseable {

	private static final Logger _logger = LoggerFactory.getLogger(FileServer.class);

	private final int _port;
	private final File _vorlagenVerzeichnis;
	private final HttpServer _server;
	// Druckdaten je Datenpfad (relativ zum Vorlagenverzeichnis, Endung .xml) und User-Agent
	private final Map<String, byte[]> _inhalte = new ConcurrentHashMap<String, byte[]>();

	/**
	 * Startet den Server auf dem Port. Ist der Port belegt, wird eine unchecked Exception mit der
	 * Meldung des Betriebssystems geworfen.
	 */
	public FileServer(int port, String vorlagenVerzeichnis) {
		_port = port;
		_vorlagenVerzeichnis = new File(vorlagenVerzeichnis);
		try {
			_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e.getMessage(), e);
		}
		_server.createContext("/", this::beantworte);
		_server.start();
		_logger.info("[Druckserver] gestartet auf Port " + port + " für " + _vorlagenVerzeichnis.getAbsolutePath());
	}

	/**
	 * Adresse der Vorlage auf diesem Server, z. B. "2024/ANDI/Betriebsspiegel_2024" wird zu
	 * "http://localhost:15223/2024/ANDI/Betriebsspiegel_2024.rpt".
	 */
	public String getReportFileLocation(String vorlage) {
		String pfad = vorlage.replace('\\', '/');
		return basisUrl() + (pfad.endsWith(".rpt") ? pfad : pfad + ".rpt");
	}

	/**
	 * Hinterlegt die Druckdaten für eine Vorlage. Der Pfad darf die Adresse aus
	 * getReportFileLocation (mit .xml statt .rpt) oder der Vorlagenname sein.
	 */
	public void overrideContent(String pfad, String userAgent, byte[] inhalt) {
		_inhalte.put(schluessel(pfad, userAgent), inhalt);
	}

	public void clearOverrideContent(String pfad, String userAgent) {
		_inhalte.remove(schluessel(pfad, userAgent));
	}

	@Override
	public void close() {
		_server.stop(0);
	}

	private String basisUrl() {
		return "http://localhost:" + _port + "/";
	}

	private String schluessel(String pfad, String userAgent) {
		String datenPfad = pfad.replace('\\', '/');
		if (datenPfad.startsWith(basisUrl())) {
			datenPfad = datenPfad.substring(basisUrl().length());
		}
		if (!datenPfad.endsWith(".xml")) {
			datenPfad = datenPfad + ".xml";
		}
		return datenPfad + "|" + (userAgent == null ? "" : userAgent);
	}

	private void beantworte(HttpExchange exchange) throws IOException {
		String pfad = exchange.getRequestURI().getPath().substring(1);
		byte[] inhalt = _inhalte.get(schluessel(pfad, exchange.getRequestHeaders().getFirst("User-Agent")));
		File datei = new File(_vorlagenVerzeichnis, pfad);
		if (inhalt == null && datei.isFile()) {
			inhalt = Files.readAllBytes(datei.toPath());
		}
		if (inhalt == null && !pfad.isEmpty()) {
			exchange.sendResponseHeaders(404, -1);
		} else if ("HEAD".equals(exchange.getRequestMethod()) || inhalt == null) {
			exchange.sendResponseHeaders(200, -1);
		} else {
			exchange.sendResponseHeaders(200, inhalt.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(inhalt);
			}
		}
		exchange.close();
	}
}
