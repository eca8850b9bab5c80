/*
 * Part labels of the organic control number, placed after "Öko-Kontrollnummer " in
 * OekoKontrollNummerValidator's messages.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

/**
 * Message Texte zur Öko-Kontrollnummer.
 */
public enum OekoKontrollnrValidationErrorMessages {
	OEKO_NATION("Nation"),
	OEKO_BUNDESLAND("Bundesland"),
	OEKO_REST("Rest");
	

	private String _message;

	public String getMessage() {
		return _message;
	}

	private OekoKontrollnrValidationErrorMessages(String pMessage) {
		this._message = pMessage;
	}
}
