/*
 * Checked business exception for search parsing, carrying only a message.
 */
package de.solvolia.sla.common.exceptions;

public class SearchParserException extends FachlicheException {
	
	public SearchParserException(String message) {
		super(message);
	}
	
}
