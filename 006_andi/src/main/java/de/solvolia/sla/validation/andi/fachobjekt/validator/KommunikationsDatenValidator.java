/*
 * Checks an applicant's communication data. It first reports a null applicant, then only when
 * RuntimeUtilsCommon.isBetriebNds() is true checks phone, fax, mobile and e-mail against named
 * restrictions. The message label defaults to the SEITE01 panel description and can be prefixed
 * with a panel's short description.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

public class KommunikationsDatenValidator extends AbstractValidator<AkteurSla> {

	private String _source = GuiPanelNames.SEITE01.getDescription();

	public KommunikationsDatenValidator(final AbstractValidator<?> parentValidator) {
		super(parentValidator);
	}

	public KommunikationsDatenValidator(final AbstractValidator<?> parentValidator, final GuiPanelNames source) {
		super(parentValidator);
		if (source != null) {
			setSource(source.getDescriptionShort() + " - " + getSource());
		}
	}

	/**
	 * Creates the validator without a parent validator.
	 */
	public KommunikationsDatenValidator() {
		super();
	}

	@Override
	public void validate(final AkteurSla antragsteller) {

		// The literal "Kommunikationsdaten" names the field in the message produced for a null
		// applicant.
		checkNotNull(getSource(), "Kommunikationsdaten", antragsteller);
		if (RuntimeUtilsCommon.isBetriebNds()) {

			collectNamedRestrictionMessage(AndiRestrictions.OPTIONAL_FELD_TELEFON, antragsteller.getBetrTelefon(), getSource(), AndiValidationErrorMessages.TELEFON.getMessage());

			// The fax number is checked with the same optional telephone restriction as the phone
			// number.
			collectNamedRestrictionMessage(AndiRestrictions.OPTIONAL_FELD_TELEFON, antragsteller.getBetrFax(), getSource(), AndiValidationErrorMessages.TELEFAX.getMessage());

			collectNamedRestrictionMessage(AndiRestrictions.OPTIONAL_FELD_MOBIL, antragsteller.getBetrHandy(), getSource(), AndiValidationErrorMessages.MOBIL.getMessage());

			// E-mail is mandatory unless the "no e-mail" flag is explicitly true; a null flag
			// counts as not set.
			if (antragsteller.getBetrEMailNichtVorhanden() == null || !antragsteller.getBetrEMailNichtVorhanden()) {
				collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_EMAIL, antragsteller.getBetrEMail(), getSource(),
						AndiValidationErrorMessages.EMAIL.getMessage());
			}
		}
	}

	private String getSource() {
		return _source;
	}

	private void setSource(final String source) {
		_source = source;
	}
}
