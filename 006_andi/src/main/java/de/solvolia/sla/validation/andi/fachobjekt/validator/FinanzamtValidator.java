/*
 * Checks an actor's tax office data, and only when RuntimeUtilsCommon.isBetriebNds() is true. The
 * office name is checked against FELD_TEXT_BIS64 and the office number against the required-field
 * restriction PFLICHTFELD_SD_FINANZAMTNR. Messages carry the page label in _source, which defaults
 * to SEITE01's description and can be prefixed by the two-argument constructor.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

/**
 * Validator der Akteursangaben zum Finanzamt.
 */
public class FinanzamtValidator extends AbstractValidator<AkteurSla> {

    private String _source = GuiPanelNames.SEITE01.getDescription();

    public FinanzamtValidator(final AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Zuordnung der Fehlermeldung zu seiner Seite
     */
    public FinanzamtValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            // Because the field initializer has already run, this prepends "short description - "
            // to SEITE01's description; null leaves the default.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(final AkteurSla akteur) {
        // Outside NDS operation no check runs and the actor is not read.
        if (RuntimeUtilsCommon.isBetriebNds()) {
            collectNamedRestrictionMessage(AndiRestrictions.FELD_TEXT_BIS64, akteur.getFinanzamtBez(), getSource(), AndiValidationErrorMessages.FINANZAMT_BEZ.getMessage());
            collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_FINANZAMTNR, akteur.getFinanzamt(),
                    getSource(), AndiValidationErrorMessages.FINANZ_NUMMER.getMessage());
        }
    }

    private String getSource() {
        return _source;
    }

    /**
     * Zuordnung der Fehlermeldung zu seiner Seite
     */
    private void setSource(final String source) {
        _source = source;
    }

}
