/*
 * Checked business exception that also keeps the validator passed in, so a handler can ask which
 * check failed.
 */
package de.solvolia.sla.common.exceptions;

import de.solvolia.sla.common.restriction.AbstractValidator;

public class ValidationException extends FachlicheException {
	
	private final AbstractValidator<?> _abstractValidator;

	public ValidationException(String message, AbstractValidator<?> abstractValidator) {
		super(message);
		_abstractValidator = abstractValidator;
	}

	public AbstractValidator<?> getAbstractValidator() {
		return _abstractValidator;
	}

}
