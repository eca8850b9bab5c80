/*
 * Runs shapefile validation for every GIS sketch of an upload and turns each shapefile error into
 * an entry in the server report's error protocol. validate creates a fresh ShapefileValidation per
 * sketch and registers this object as its error handler. Failures therefore flow back through
 * writeError into the shared ReportServermeldung.
 */
package de.solvolia.sla.validation.andi.extern.validate;

import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzen;
import de.solvolia.sla.validation.andi.extern.validate.shapefile.ShapefileImportException;
import de.solvolia.sla.validation.andi.extern.validate.shapefile.ShapefileValidation;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;

public class ValidateLevelII implements LevelIIErrorHandler {
	
	/**
	 * Das Andi-XML-Dokument
	 */
	private final File xmlFile;
	private final String uploadAnbieter;
	private final List<GisSkizzen> skizzenlist;
	private final Logger _logger;
	private final ReportServermeldung _reportServermeldung;
	
	/**
	 * Konstruktor
	 *
	 * @param pXmlFile
	 *            das zuvalidierende XML-Dokument
	 */
	public ValidateLevelII(File pXmlFile,ReportServermeldung reportServermeldung, String pUploadAnbieter, List<GisSkizzen> skizzen, Logger logger) {
		xmlFile = pXmlFile;
		uploadAnbieter = pUploadAnbieter;
		skizzenlist = skizzen;
		_logger = logger;
		_reportServermeldung = reportServermeldung;
	}
	
	/**
	 * Übernimmt die Validierung von Schlag-XML-Dokument
	 *
	 * @return true wenn erfolgreich
	 */
	public boolean validate() {
		_logger.info("Shapefile Validierung ...");
		boolean xmlValidationError = false;
		
		// Only the first character of the trimmed provider value decides whether sketches are
		// checked. An empty value throws StringIndexOutOfBoundsException, and any first letter
		// other than A, B, P or X skips the check and reports success.
		final String s = uploadAnbieter.trim().substring(0, 1);
		
		if ("A".equals(s) || "B".equals(s) || "P".equals(s) || "X".equals(s)) {

		    // The loop does not stop at the first failing sketch, so every sketch is checked and
		    // all its errors reach the report.
		    for (GisSkizzen skizzen : skizzenlist) {
				if (!(validateShapefile(skizzen))) {
					xmlValidationError = true;
				}
			}

			_logger.info("--> " + !xmlValidationError + " (Shapefile Validierung)");
		}

		return !xmlValidationError;
	}
	
	/**
	 * Übernimmt die Validierung von Schlag-XML-Dokument
	 *
	 * @return true wenn erfolgreich
	 */
	private boolean validateShapefile(GisSkizzen skizzen) {
        ShapefileValidation shapefileValidation = new ShapefileValidation(xmlFile);
		shapefileValidation.setLogger(_logger);
		shapefileValidation.setErrorHandler(this);
		return shapefileValidation.validate(skizzen);
	}
	
	@Override
	public void writeError(ShapefileImportException e) {
		de.solvolia.sla.print.servermeldung.dto.Error error = new de.solvolia.sla.print.servermeldung.dto.Error();

		// Shapefile errors carry no position, so line and column are fixed at "-1" and the type is
		// always the Error description.
		error.setColumn("-1");
		error.setLine("-1");
		error.setSection(ShapefileImportException.level.getDesciption());
		error.setTyp(SlaXmlImportException.SlaXmlImportExceptionTyp.Error.getDesciption());
		error.setMessage(e.getMessage());
		_reportServermeldung.getFehlerprotokoll().getError().add(error);
	}
	
}
