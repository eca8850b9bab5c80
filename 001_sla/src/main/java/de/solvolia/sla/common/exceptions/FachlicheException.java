package de.solvolia.sla.common.exceptions;

/**
 * Basisklasse für alle fachlichen Exceptions.
 * 
 */
public class FachlicheException extends SLAException {

	/**
	 * Takes only a message, so subclasses such as SearchParserException and ValidationException
	 * carry no cause.
	 */
	public FachlicheException(String message) {
		super(message);
	}

}
