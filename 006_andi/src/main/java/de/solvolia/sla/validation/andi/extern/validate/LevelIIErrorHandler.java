/*
 * Callback through which ValidateLevelII receives each ShapefileImportException that a
 * ShapefileValidation reports.
 */
package de.solvolia.sla.validation.andi.extern.validate;

import de.solvolia.sla.validation.andi.extern.validate.shapefile.ShapefileImportException;

/**
 * Interface für LevelII Fehlerbehandlung
 */
public interface LevelIIErrorHandler {
	void writeError(ShapefileImportException e);
}
