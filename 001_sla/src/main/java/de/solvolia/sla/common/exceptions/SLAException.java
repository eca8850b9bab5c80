/*
 * Abstract root of the checked exception hierarchy; its constructors are protected, so only
 * subclasses or this package create instances.
 */
package de.solvolia.sla.common.exceptions;

public abstract class SLAException extends Exception {

	protected SLAException() {
		super();
	}

	protected SLAException(String message, Throwable parentCause) {
		super(message, parentCause);
	}

	protected SLAException(String message) {
		super(message);
	}

	protected SLAException(Throwable parentCause) {
		super(parentCause);
	}
}
