/*
 * Stand-in für den Referenzflächen-Finder und den WFS-Dienst der Feldblöcke (WFS GetFeature des
 * ANDI-Webservers, nicht zu haben): wertet den OGC-Filter (PropertyIsLike auf app:identifier) des
 * Parameters FILTER gegen die FLIKs der Feldblöcke eines Shapefiles aus (gelesen mit dem
 * org.geotools-Stand-in) und antwortet mit einer WFS-FeatureCollection (je Treffer Punkt,
 * Ausdehnung und Identifikator). Ohne FILTER (WFS-Abfrage der Grafik) gehen alle Feldblöcke mit
 * ihren Attributen und ihrer Geometrie (GML 2) zurück.
 */
package de.solvolia.sla.stub.online;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import de.solvolia.sla.common.andi.texte.PragmaInhalte;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.geotools.data.DataStore;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureIterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

class FeldblockFinder implements HttpHandler {

	private static final Logger _logger = LoggerFactory.getLogger(FeldblockFinder.class);

	private static final String WFS = "http://www.opengis.net/wfs";
	private static final String GML = "http://www.opengis.net/gml";
	private static final String APP = "http://www.deegree.org/app";

	/** Attribut der Feldblöcke mit dem Identifikator */
	private static final String FLIK = "FLIK";

	/** Attribute, die die WFS-Abfrage je Feldblock liefert, soweit das Shapefile sie hat */
	private static final String[] ATTRIBUTE = { FLIK, "JAHR", "FLAECHE" };

	private final File _feldbloecke;

	FeldblockFinder(File feldbloecke) {
		_feldbloecke = feldbloecke;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Pattern suche;
		try {
			// Only the FILTER parameter is read. Other GetFeature parameters of the OGC WFS
			// standard, such as TYPENAME, BBOX or MAXFEATURES, are ignored, so every request runs
			// over all features of the one shapefile.
			String filter = OnlineDiensteServer.parameter(exchange.getRequestURI().getRawQuery()).get("FILTER");
			suche = filter == null ? null : suchmuster(filter);
		} catch (Exception e) {
			_logger.warn("[Online-Dienste] Filter nicht lesbar: " + exchange.getRequestURI(), e);
			OnlineDiensteServer.meldung(exchange, PragmaInhalte.ANDI_ERROR, "Referenzflächen finden", "Die Suchanfrage ist ungültig.");
			return;
		}
		ByteArrayOutputStream antwort = new ByteArrayOutputStream();
		try {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(antwort, "UTF-8");
			xml.writeStartDocument("UTF-8", "1.0");
			xml.writeStartElement("wfs", "FeatureCollection", WFS);
			xml.writeNamespace("wfs", WFS);
			xml.writeNamespace("gml", GML);
			xml.writeNamespace("app", APP);
			xml.writeAttribute("id", _feldbloecke.getName());
			DataStore store = FileDataStoreFinder.getDataStore(_feldbloecke.toURI().toURL());
			FeatureIterator features = store.getFeatureSource(store.getTypeNames()[0]).getFeatures().features();
			while (features.hasNext()) {
				Feature feature = features.next();
				Object flik = feature.getAttribute(FLIK);
				Geometry geometrie = feature.getDefaultGeometry();
				if (flik != null && geometrie != null && suche == null) {
					xml.writeStartElement("gml", "featureMember", GML);
					xml.writeStartElement("app", "feldbloecke", APP);
					for (String attribut : ATTRIBUTE) {
						if (feature.getAttribute(attribut) != null) {
							element(xml, "app", attribut, APP, feature.getAttribute(attribut).toString());
						}
					}
					xml.writeStartElement("app", "geom", APP);
					gml(xml, geometrie);
					xml.writeEndElement();
					xml.writeEndElement();
					xml.writeEndElement();
				} else if (flik != null && geometrie != null && suche.matcher(flik.toString()).matches()) {
					Envelope box = geometrie.getEnvelopeInternal();
					com.vividsolutions.jts.geom.Point punkt = geometrie.getInteriorPoint();
					xml.writeStartElement("gml", "featureMember", GML);
					xml.writeStartElement("app", "refpoints", APP);
					xml.writeStartElement("app", "geom", APP);
					xml.writeStartElement("gml", "Point", GML);
					element(xml, "gml", "pos", GML, punkt.getX() + " " + punkt.getY());
					xml.writeEndElement();
					xml.writeEndElement();
					// Reihenfolge, in der der Finder die Ausdehnung liest: xmin xmax ymin ymax
					element(xml, "app", "bbox", APP, box.getMinX() + " " + box.getMaxX() + " " + box.getMinY() + " " + box.getMaxY());
					element(xml, "app", "identifier", APP, flik.toString());
					xml.writeEndElement();
					xml.writeEndElement();
				}
			}
			features.close();
			store.dispose();
			xml.writeEndDocument();
			xml.close();
		} catch (Exception e) {
			throw new IOException("Feldblöcke nicht lesbar: " + _feldbloecke, e);
		}
		OnlineDiensteServer.antworte(exchange, 200, PragmaInhalte.ANDI_OK, "text/xml; charset=UTF-8", antwort.toByteArray());
	}

	/**
	 * Muster aus dem Literal des PropertyIsLike-Filters mit seinen Platzhaltern (wildCard,
	 * singleChar) und seinem Escape-Zeichen.
	 */
	private static Pattern suchmuster(String filter) throws Exception {
		// The ogc:PropertyName of the filter is never read, so the pattern is always matched
		// against FLIK, whatever property the OGC filter names. Only the first PropertyIsLike is
		// used, and any logical operators around it have no effect.
		Element like = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(filter.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("ogc:PropertyIsLike").item(0);
		String literal = like.getElementsByTagName("ogc:Literal").item(0).getTextContent();
		StringBuilder muster = new StringBuilder();
		for (int i = 0; i < literal.length(); i++) {
			String zeichen = literal.substring(i, i + 1);
			if (zeichen.equals(like.getAttribute("escapeChar")) && i + 1 < literal.length()) {
				muster.append(Pattern.quote(literal.substring(++i, i + 1)));
			} else if (zeichen.equals(like.getAttribute("wildCard"))) {
				muster.append(".*");
			} else if (zeichen.equals(like.getAttribute("singleChar"))) {
				muster.append('.');
			} else {
				muster.append(Pattern.quote(zeichen));
			}
		}
		return Pattern.compile(muster.toString());
	}

	/** Die Geometrie als GML-2-MultiPolygon, je Polygon der äußere Ring und die inneren. */
	private static void gml(XMLStreamWriter xml, Geometry geometrie) throws Exception {
		xml.writeStartElement("gml", "MultiPolygon", GML);
		for (int i = 0; i < geometrie.getNumGeometries(); i++) {
			Polygon polygon = (Polygon) geometrie.getGeometryN(i);
			xml.writeStartElement("gml", "polygonMember", GML);
			xml.writeStartElement("gml", "Polygon", GML);
			ring(xml, "outerBoundaryIs", polygon.getExteriorRing());
			for (int j = 0; j < polygon.getNumInteriorRing(); j++) {
				ring(xml, "innerBoundaryIs", polygon.getInteriorRingN(j));
			}
			xml.writeEndElement();
			xml.writeEndElement();
		}
		xml.writeEndElement();
	}

	private static void ring(XMLStreamWriter xml, String name, LineString ring) throws Exception {
		StringBuilder koordinaten = new StringBuilder();
		for (Coordinate punkt : ring.getCoordinates()) {
			koordinaten.append(koordinaten.length() == 0 ? "" : " ").append(punkt.x).append(',').append(punkt.y);
		}
		xml.writeStartElement("gml", name, GML);
		xml.writeStartElement("gml", "LinearRing", GML);
		element(xml, "gml", "coordinates", GML, koordinaten.toString());
		xml.writeEndElement();
		xml.writeEndElement();
	}

	private static void element(XMLStreamWriter xml, String praefix, String name, String namensraum, String text) throws Exception {
		xml.writeStartElement(praefix, name, namensraum);
		xml.writeCharacters(text);
		xml.writeEndElement();
	}
}
