/*
 * Checked technical exception for configuration errors; only subclasses and this package can
 * supply a cause.
 */
package de.solvolia.sla.common.exceptions;

public class ConfigurationException extends TechnischeException {

	public ConfigurationException(String message) {
		super(message);
	}

	protected ConfigurationException(String message, Throwable parentCause) {
		super(message, parentCause);
	}

}
