/*
 * Base class for technical errors, a checked exception built from a message and optionally a
 * cause.
 */
package de.solvolia.sla.common.exceptions;

/**
 * Basisklasse für alle technischen Fehler.
 */
public class TechnischeException extends SLAException {
	public TechnischeException(String message, Throwable parentCause) {
		super(message, parentCause);
	}

	public TechnischeException(String message) {
		super(message);
	}

    private static final long serialVersionUID = 1L;

}
