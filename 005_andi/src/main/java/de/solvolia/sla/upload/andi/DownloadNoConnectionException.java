/*
 * Checked exception for a parameter-file download without internet connection; it carries a fixed
 * German message and the cause.
 */
package de.solvolia.sla.upload.andi;

public class DownloadNoConnectionException extends Exception {

	public DownloadNoConnectionException(Throwable fehler) {
		super("Parameterdatei Download: Es ist keine Verbindung zum Internet verfügbar! Bitte stellen Sie eine Verbindung her und wiederholen Sie den Download.", fehler);
	}
}
