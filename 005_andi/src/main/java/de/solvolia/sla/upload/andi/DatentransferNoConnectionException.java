/*
 * Checked exception carrying a caller-given message and cause for transfer connection failures.
 */
package de.solvolia.sla.upload.andi;

public class DatentransferNoConnectionException extends Exception {

	public DatentransferNoConnectionException(String meldung, Throwable fehler) {
		super(meldung, fehler);
	}
}
