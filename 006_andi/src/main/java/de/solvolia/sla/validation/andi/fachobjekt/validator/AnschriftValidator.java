/*
 * Holds a configurable message label for address data of an AkteurSla, built the same way as in
 * the other validators here (optional panel prefix before the default page description). validate
 * itself performs no checks and records no messages.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;

public class AnschriftValidator extends AbstractValidator<AkteurSla> {

	private String _source = GuiPanelNames.SEITE01.getDescription();

	/**
	 * Konstruktor
	 * @param abstractValidator
	 */
	public AnschriftValidator(final AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	/**
	 * Konstruktor
	 * @param abstractValidator
	 * @param source
	 */
	public AnschriftValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
		super(abstractValidator);
		
		if (source != null) {
			// With a panel given, the label becomes "<short description> - <default description>".
			// A null panel keeps the default.
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}
	
	@Override
	public void validate(final AkteurSla akteur) {
	}

	private String getSource() {
		return this._source;
	}

	private void setSource(final String source) {
		this._source = source;
	}
	
}
