/*
 * Checked exception for an application-data download without internet connection; it carries a
 * fixed German user message and wraps the cause.
 */
package de.solvolia.sla.upload.andi;

public class AntragsdatenNoConnectionException extends Exception {

	public AntragsdatenNoConnectionException(Throwable fehler) {
		super("Antragsdaten laden: Es ist keine Verbindung zum Internet verfügbar! Bitte stellen Sie eine Verbindung her und wiederholen Sie den Download.", fehler);
	}
}
