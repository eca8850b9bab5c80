/*
 * Reports one message for a BetriebsstaetteSa whose validity is null, but only while
 * RuntimeUtilsCommon.isBetriebNds() returns true. In every other case validate adds nothing.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorBetriebsstaetten;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

/**
 * Klasse BetriebsstaetteValidator. Nur für Fehlermeldungen.
 * 
 */
public class BetriebsstaetteValidator extends AbstractValidator<BetriebsstaetteSa> {

	/**
	 * Defaults to the SEITE01 description. The no-argument and one-argument constructors keep it,
	 * and the two-argument one prefixes a panel's short description.
	 */
	private String _source = GuiPanelNames.SEITE01.getDescription();
	
	public BetriebsstaetteValidator() {
		super();
	}
	
	public BetriebsstaetteValidator(AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	public BetriebsstaetteValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
		super(abstractValidator);
		if (source != null) {
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}
	
	@Override
	public void validate(BetriebsstaetteSa betriebsstaette) {
		// Gültigkeit der Betriebsstätte muss bekannt sein (nur für Niedersachsen geprüft)
		if (RuntimeUtilsCommon.isBetriebNds() && betriebsstaette.getBetriebsstaetteGueltigkeit() == null) {
			// The heading names the site by appending its Bnr15 in brackets after the BS_TITEL
			// text and " - Status". This keeps messages for several sites with missing validity
			// distinguishable.
			this.addValidationMessage(new ValidationMessage(TexteValidatorBetriebsstaetten.BS_TITEL.getText() + " - Status  ("
					+ betriebsstaette.getBnr15() + ")", this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorBetriebsstaetten.BS_GUELTIGKEIT.getText()));
		}

	}
	
	private String getSource() {
		return _source;
	}

	private void setSource(String source) {
		this._source = source;
	}

}
