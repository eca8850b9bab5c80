/*
 * Stand-in für den Crystal-Reports-Renderer (cr12 CRExporter, per RMI angebunden).
 * Der Renderer wird nicht nachgebaut: Er schreibt je Vorlage eine PDF-Seite mit iText 2, mit dem
 * Vorlagennamen als Titel und den Feldern der Druckdaten (XML vom FileServer) als Zeilen.
 */
package de.solvolia.sla.demo.print.cr12.rmi.impl;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import de.solvolia.sla.cr.renderservice.cr_renderservice_v000.common.simpleRenderService.ParamPair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CRExporter implements AutoCloseable {

	private static final Logger _logger = LoggerFactory.getLogger(CRExporter.class);

	private static final Font TITEL = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14);
	private static final Font ZEILE = FontFactory.getFont(FontFactory.HELVETICA, 9);

	/**
	 * Rendert die Vorlagen (Adressen vom FileServer) in der Reihenfolge in ein Dokument. Die
	 * Druckdaten jeder Vorlage liegen unter ihrer Adresse mit .xml statt .rpt. Mit dem Parameter
	 * Blanko=true bleiben die Daten weg. Der int-Parameter wird vom Stand-in nicht ausgewertet.
	 */
	public byte[] prepareBindAndRender(String[] vorlagen, ParamPair[] parameter, int option, String format) throws RemoteException {
		if (!"PDF".equalsIgnoreCase(format)) {
			throw new RemoteException("Ausgabeformat wird nicht unterstützt: " + format);
		}
		boolean blanko = false;
		for (ParamPair paramPair : parameter) {
			blanko |= "Blanko".equals(paramPair.getName()) && "true".equalsIgnoreCase(paramPair.getValue());
		}
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document document = new Document(PageSize.A4);
		try {
			PdfWriter.getInstance(document, pdf);
			document.open();
			for (String vorlage : vorlagen) {
				document.newPage();
				String name = vorlage.substring(vorlage.lastIndexOf('/') + 1).replace(".rpt", "");
				document.add(new Paragraph(name, TITEL));
				byte[] daten = blanko ? null : ladeDaten(vorlage.replace(".rpt", ".xml"));
				if (daten != null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					schreibeZeilen(factory.newDocumentBuilder().parse(new ByteArrayInputStream(daten)).getDocumentElement(), 0, document);
				}
			}
			document.close();
		} catch (DocumentException | IOException | ParserConfigurationException | SAXException e) {
			throw new RemoteException("Fehler beim Rendern: " + e.getMessage(), e);
		}
		return pdf.toByteArray();
	}

	@Override
	public void close() {
		// keine Verbindung zu schließen
	}

	/**
	 * Holt die Druckdaten vom FileServer; null, wenn dort keine liegen.
	 */
	private static byte[] ladeDaten(String adresse) throws IOException {
		HttpURLConnection verbindung = (HttpURLConnection) new URL(adresse).openConnection();
		String userAgent = System.getProperty("http.agent");
		verbindung.setRequestProperty("User-Agent", userAgent == null ? "" : userAgent);
		if (verbindung.getResponseCode() != HttpURLConnection.HTTP_OK) {
			_logger.warn("[Druck] Keine Druckdaten unter " + adresse + " (" + verbindung.getResponseCode() + ")");
			return null;
		}
		try (InputStream in = verbindung.getInputStream()) {
			return IOUtils.toByteArray(in);
		}
	}

	/**
	 * Ein Feld je Zeile ("name: wert"); Elemente mit Unterelementen als Überschrift, darunter
	 * eingerückt ihre Felder.
	 */
	private static void schreibeZeilen(Element element, int tiefe, Document document) throws DocumentException {
		NamedNodeMap attribute = element.getAttributes();
		boolean hatUnterelemente = false;
		for (Node kind = element.getFirstChild(); kind != null; kind = kind.getNextSibling()) {
			hatUnterelemente |= kind.getNodeType() == Node.ELEMENT_NODE;
		}
		String text = element.getTextContent().trim();
		if (!hatUnterelemente && !text.isEmpty()) {
			document.add(zeile(element.getTagName() + ": " + text, tiefe));
		} else if (hatUnterelemente || attribute.getLength() > 0) {
			document.add(zeile(element.getTagName(), tiefe));
		}
		for (int i = 0; i < attribute.getLength(); i++) {
			document.add(zeile(attribute.item(i).getNodeName() + ": " + attribute.item(i).getNodeValue(), tiefe + 1));
		}
		for (Node kind = element.getFirstChild(); kind != null; kind = kind.getNextSibling()) {
			if (kind.getNodeType() == Node.ELEMENT_NODE) {
				schreibeZeilen((Element) kind, tiefe + 1, document);
			}
		}
	}

	private static Paragraph zeile(String text, int tiefe) {
		Paragraph paragraph = new Paragraph(text, ZEILE);
		paragraph.setIndentationLeft(12f * tiefe);
		return paragraph;
	}
}
