/*
 * Validator for an AkteurSla whose validate adds no messages; it only carries a source string
 * (SEITE01 by default, optionally prefixed with a panel's short name) and a parent.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;

public class BetriebAusserhalbNdsValidator extends AbstractValidator<AkteurSla> {

	private String _source = GuiPanelNames.SEITE01.getDescription();

	public BetriebAusserhalbNdsValidator(AbstractValidator<?> parent) {
		super(parent);
	}

	public BetriebAusserhalbNdsValidator(AbstractValidator<?> parent, GuiPanelNames pSource) {
		super(parent);
		if (pSource != null) {
			setSource(pSource.getDescriptionShort() + " - " + getSource());
		}
	}

	/**
	 * Empty body: any AkteurSla passes without messages.
	 */
	@Override
	public void validate(AkteurSla platzhalter) {
	}

	private String getSource() {
		return _source;
	}

	private void setSource(String pSource) {
		this._source = pSource;
	}
}
