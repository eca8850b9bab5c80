/*
 * Deprecated validator over the application data. It adds one message when the actor is marked as
 * SonstigerLW and checks nothing else.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorBetriebspraemie;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

/**
 * Klasse BetriebspraemieValidator
 * 
 */
@Deprecated
public class BetriebspraemieValidator extends AbstractValidator<AntragsdatenAndiGui> {

	/**
	 * Starts as the SEITE05 description. The two-argument constructor puts a panel's short
	 * description and " - " in front of it.
	 */
	private String _source = GuiPanelNames.SEITE05.getDescription();

	public BetriebspraemieValidator(AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	public BetriebspraemieValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
		super(abstractValidator);
		if (source != null) {
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}

	@Override
	public void validate(AntragsdatenAndiGui antragsdaten) {
		
		AkteurSla akteur = antragsdaten.getAkteurSla();
		// Only an explicit Boolean TRUE triggers the message, so a missing actor or a null flag
		// passes silently. The message uses BetriebspraemieValidator0 as its heading and
		// BetriebspraemieValidator2 as its text.
		if (akteur != null && akteur.getSonstigerLW() != null && akteur.getSonstigerLW()) {
			this.addValidationMessage(new ValidationMessage(TexteValidatorBetriebspraemie.BetriebspraemieValidator0.getText(), 
					this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorBetriebspraemie.BetriebspraemieValidator2.getText()));
		}

	}

	private String getSource() {
		return this._source;
	}

	private void setSource(String source) {
		this._source = source;
	}
}
