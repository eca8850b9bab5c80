package de.solvolia.sla.validation.andi.extern.validate.shapefile;

import de.solvolia.sla.validation.andi.extern.validate.SlaXmlImportException.SlaXmlImportExceptionSection;

/**
 * Ein Fehler der Shape-Prüfung einer GIS-Skizze.
 */
public class ShapefileImportException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Alle Fehler dieser Art gehören zum Abschnitt Shape-Prüfung.
	 */
	public static final SlaXmlImportExceptionSection level = SlaXmlImportExceptionSection.LevelIIShape;

	/**
	 * Konstruktor
	 * 
	 * @param pMessage
	 *            Fehlermeldung
	 */
	public ShapefileImportException(String pMessage) {
		super(pMessage);
	}

	/**
	 * Konstruktor
	 * 
	 * @param pMessage
	 *            Fehlermeldung
	 * @param pCause
	 *            Ursache
	 */
	public ShapefileImportException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
