/*
 * Holds two fixed German message texts about a registration number, one a bare label and one a
 * rule sentence, each read through getText.
 */
package de.solvolia.sla.validation.andi.extern.validate;

public enum TexteValidatorVerpaechter {

    VerpaechterValidator9("Registriernummer"),
    VerpaechterValidator18("Die Registriernummer des Verpächters muss gültig sein."), ;
    
    private TexteValidatorVerpaechter(String pText) {
		_text = pText;
	}
    
    public String getText() {
		return _text;
	}
    
    private final String _text;
}
