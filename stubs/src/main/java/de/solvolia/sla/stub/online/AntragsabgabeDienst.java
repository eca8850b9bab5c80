/*
 * Stand-in für die Antragsabgabe des ANDI-Webservers (Upload der Antragsdaten, nicht zu haben):
 * speichert das hochgeladene Zip im Eingang, prüft den Betrieb mit dem Validator des Programms
 * (006, Validation.validateBetrieb) und antwortet mit einem Zip für den Druck: bei Erfolg mit den
 * Daten des Datenbegleitscheins, sonst mit der Servermeldung des Validators, jeweils mit Schema
 * und einer leeren Druckvorlage (.rpt, Platzhalter).
 */
package de.solvolia.sla.stub.online;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.common.andi.texte.PragmaInhalte;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzen;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzenContainer;
import de.solvolia.sla.validation.andi.extern.validate.Validation;
import de.solvolia.sla.validation.andi.extern.validate.ValidationLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AntragsabgabeDienst implements HttpHandler {

	private static final Logger _logger = LoggerFactory.getLogger(AntragsabgabeDienst.class);

	/** Ordner der Druckvorlagen im Antwort-Zip, wie ihn AntragsabgabeUpload erwartet */
	private static final String VORLAGEN = RuntimeUtilsCommon.JAHR + "/ANDI/ANDIweb_" + RuntimeUtilsCommon.JAHR + "/";

	private final OnlineDiensteServer _server;

	AntragsabgabeDienst(OnlineDiensteServer server) {
		_server = server;
	}

	/** Druckdaten des Datenbegleitscheins: Empfangsbestätigung der Abgabe */
	@XmlRootElement(name = "datenbegleitschein")
	public static class Datenbegleitschein {
		public String registriernummer;
		public String uploadKennung;
		public String eingang;
		public String pruefsummeSha256;
		public List<String> datei = new ArrayList<String>();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String regNr = _server.angemeldet(exchange);
		if (regNr == null) {
			OnlineDiensteServer.antworte(exchange, 200, PragmaInhalte.ANDI_PLEASE_LOGIN, "text/plain", "Bitte melden Sie sich an.".getBytes(StandardCharsets.UTF_8));
			return;
		}
		File ordner = _server.eingang("antragsabgabe", regNr.replaceAll("\\D", ""));
		File upload = new File(ordner, "upload.zip");
		Files.write(upload.toPath(), OnlineDiensteServer.multipart(exchange).get("upload"));
		File daten = new File(ordner, "daten");
		List<String> dateien = ZipUtils.expandZip(upload, daten);

		File arbeitsdatei = null;
		for (String datei : dateien) {
			if (datei.endsWith(RuntimeUtilsCommon.WORKFILE_SUFFIX)) {
				arbeitsdatei = new File(datei);
			}
		}
		File abgabe = new File(daten, RuntimeUtilsCommon.FOLDER_ANTRAGSABGABE);
		List<GisSkizzen> skizzen = new ArrayList<GisSkizzen>();
		skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.GFN_SCHLAG, new File(abgabe, "gfn_schlaege.shp")));
		skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.TEILSCHLAG, new File(abgabe, "teilschlaege.shp")));
		skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.TEILSCHLAG_LE, new File(abgabe, "teilschlaege_le.shp")));
		skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.HINWEISPOLYGON_FB, new File(abgabe, "hinweispolygone_fb.shp")));
		skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.HINWEISPOLYGON_LE, new File(abgabe, "hinweispolygone_le.shp")));
		File servermeldung = new File(ordner, "Servermeldung_" + ordner.getName() + ".xml");
		String xsd = _server.wert("validierung.xsd");
		boolean gueltig = Validation.validateBetrieb(arbeitsdatei == null ? new File(daten, "fehlt" + RuntimeUtilsCommon.WORKFILE_SUFFIX) : arbeitsdatei,
				new File(_server.wert("parameter")), skizzen, xsd.isEmpty() ? null : new File(xsd), servermeldung.getPath(), "ANDI",
				ValidationLevel.valueOf(_server.wert("validierung")));
		_logger.info("[Online-Dienste] Antragsabgabe " + ordner.getName() + " geprüft: " + (gueltig ? "gültig" : "fehlerhaft"));

		ByteArrayOutputStream antwort = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(antwort)) {
			if (gueltig) {
				Datenbegleitschein schein = new Datenbegleitschein();
				schein.registriernummer = regNr;
				schein.uploadKennung = ordner.getName();
				schein.eingang = new SimpleDateFormat("dd.MM.yyyy '-' HH:mm:ss").format(new Date());
				schein.pruefsummeSha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(upload.toPath())));
				for (String datei : dateien) {
					schein.datei.add(daten.toPath().relativize(new File(datei).toPath()).toString());
				}
				ByteArrayOutputStream xml = new ByteArrayOutputStream();
				JAXBContext.newInstance(Datenbegleitschein.class).createMarshaller().marshal(schein, xml);
				Files.write(new File(ordner, "Datenbegleitschein.xml").toPath(), xml.toByteArray());
				eintrag(zip, "uploadOk_" + ordner.getName() + ".xml", xml.toByteArray());
				druckvorlage(zip, "Datenbegleitschein_" + RuntimeUtilsCommon.JAHR, Datenbegleitschein.class);
			} else {
				eintrag(zip, servermeldung.getName(), Files.readAllBytes(servermeldung.toPath()));
				druckvorlage(zip, "Servermeldung", ReportServermeldung.class);
			}
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
		OnlineDiensteServer.antworte(exchange, 200, gueltig ? PragmaInhalte.ANDI_OK : PragmaInhalte.ANDI_ERROR, "application/zip", antwort.toByteArray());
	}

	/** Leere Druckvorlage (Platzhalter) und das aus der Datenklasse erzeugte Schema */
	private static void druckvorlage(ZipOutputStream zip, String name, Class<?> datenklasse) throws Exception {
		eintrag(zip, VORLAGEN + name + ".rpt", new byte[0]);
		StringWriter schema = new StringWriter();
		JAXBContext.newInstance(datenklasse).generateSchema(new SchemaOutputResolver() {
			@Override
			public Result createOutput(String namespace, String dateiname) {
				StreamResult result = new StreamResult(schema);
				result.setSystemId(dateiname);
				return result;
			}
		});
		eintrag(zip, VORLAGEN + name + ".xsd", schema.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void eintrag(ZipOutputStream zip, String name, byte[] inhalt) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(inhalt);
		zip.closeEntry();
	}
}
