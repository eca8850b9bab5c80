/*
 * Checks a sketch shapefile against the XML document given to the constructor. validate reads the
 * features and the set of IDs the XML holds for the sketch type, then reports each feature that
 * lacks an ID, refers to an unknown ID or, for types with area checking, is not a usable polygon.
 * Each finding is logged and passed to the LevelIIErrorHandler if one is set, so setErrorHandler
 * must be called before validate or findings are only logged.
 */
package de.solvolia.sla.validation.andi.extern.validate.shapefile;

import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.validation.andi.extern.gis.AndiShapeUtils;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzen;
import de.solvolia.sla.validation.andi.extern.validate.LevelIIErrorHandler;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.geotools.feature.Feature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Prüft das Shapefile einer GIS-Skizze gegen das Andi-XML-Dokument: Das Shapefile muss lesbar
 * sein, jedes Feature muss die Skizzen-ID tragen, zu der es im XML-Dokument ein Objekt gibt, und
 * bei Skizzen mit Flächenprüfung muss die Geometrie eine gültige Fläche sein.
 */
public class ShapefileValidation {

	/**
	 * Das Andi-XML-Dokument
	 */
	private final File _xmlFile;
	/**
	 * Replaced by setLogger; writeError also logs each finding here at warn level.
	 */
	private Logger _logger = LoggerFactory.getLogger(ShapefileValidation.class);
	private LevelIIErrorHandler _errorHandler;

	/**
	 * Konstruktor
	 * 
	 * @param xmlFile
	 *            das Andi-XML-Dokument, auf das sich die Skizzen beziehen
	 */
	public ShapefileValidation(File xmlFile) {
		_xmlFile = xmlFile;
	}

	public void setLogger(Logger logger) {
		_logger = logger;
	}

	public void setErrorHandler(LevelIIErrorHandler errorHandler) {
		_errorHandler = errorHandler;
	}

	/**
	 * Validiert das Shapefile einer Skizze. Jeder Fehler geht an den ErrorHandler.
	 * 
	 * @return true wenn fehlerfrei
	 */
	public boolean validate(GisSkizzen skizzen) {
		final GisSkizzenTyp typ = skizzen.getTyp();
		final File shapefile = skizzen.getSkizzenShapefile();
		boolean ok = true;

		final Collection<Feature> features;
		final Set<String> ids;
		// Both reads share one try, so a failure in either the shapefile or the XML ends
		// validation with a single error and false, before any feature is checked.
		try {
			features = AndiShapeUtils.getFeaturesFromShapefile(shapefile);
			ids = readIds(typ);
		} catch (Exception e) {
			_logger.error("Shapefile " + shapefile + " konnte nicht gelesen werden", e);
			// shapefile may be null here, so only its name, or nothing, goes into the message.
			writeError(new ShapefileImportException("Die Skizze (" + typ + ") " + (shapefile == null ? "" : shapefile.getName()) + " konnte nicht gelesen werden: " + e.getMessage(), e));
			return false;
		}

		// All features are checked and each finding reported; ok only records that at least one
		// failed. Example: three features, one without an ID and one whose ID is missing from the
		// XML, give two errors and false.
		for (Feature feature : features) {
			final Object id = feature.getAttribute(typ.getSkizzenIdAttribut());
			if (id == null) {
				writeError(new ShapefileImportException("Die Skizze (" + typ + ") " + shapefile.getName() + " enthält eine Geometrie ohne " + typ.getSkizzenIdAttribut() + "."));
				ok = false;
				// Without an ID neither the ID lookup nor the area check runs for this feature.
				continue;
			}
			if (!ids.contains(id.toString())) {
				writeError(new ShapefileImportException("Zur Skizze (" + typ + ") mit " + typ.getSkizzenIdAttribut() + " " + id + " gibt es im Antrag kein Objekt (" + typ.getAntragsdatenNodeName() + "/@" + typ.getAntragsdatenIDAttributName() + ")."));
				ok = false;
			}
			if (typ.isPruefeFlaeche()) {
				final Geometry geometrie = feature.getDefaultGeometry();
				// Any of these conditions rejects the shape; a line or point geometry, for
				// instance, has area 0 and fails.
				if (geometrie == null || geometrie.isEmpty() || !geometrie.isValid() || geometrie.getArea() <= 0) {
					writeError(new ShapefileImportException("Die Skizze (" + typ + ") mit " + typ.getSkizzenIdAttribut() + " " + id + " ist keine gültige Fläche."));
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Liest die IDs der Objekte dieses Skizzentyps aus dem XML-Dokument.
	 */
	private Set<String> readIds(GisSkizzenTyp typ) throws Exception {
		final Set<String> ids = new HashSet<String>();
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// These settings make the parser read only the given file, without external entities,
		// external DTDs or XInclude; a parser that rejects one of the features throws, and
		// validate reports that as an unreadable file.
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		final NodeList nodes = factory.newDocumentBuilder().parse(_xmlFile)
				.getElementsByTagName(typ.getAntragsdatenNodeName());
		for (int i = 0; i < nodes.getLength(); i++) {
			final Element element = (Element) nodes.item(i);
			final String id = element.getAttribute(typ.getAntragsdatenIDAttributName());
			// DOM returns an empty string for a missing attribute, so elements without an ID are
			// skipped; IDs are stored trimmed.
			if (!id.isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private void writeError(ShapefileImportException e) {
		_logger.warn(e.getMessage());
		// Without a handler the finding is only logged.
		if (_errorHandler != null) {
			_errorHandler.writeError(e);
		}
	}
}
