/*
 * Checks that the three yes/no fields of an Erschwernisausgleich are set: compensation, whether
 * the notice is held by someone, and ownership. Each missing value is reported through
 * checkNotNull under the page label in _source. That label defaults to SEITE07's description and
 * can be prefixed by the two-argument constructor.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Erschwernisausgleich;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

/**
 * Validator of Objekt "Erschwernisausgleich".
 * 
 */
public class ErschwernisausgleichValidator
                extends AbstractValidator<Erschwernisausgleich> {

    /**
     * Label under which all three messages are filed; it is only reassigned during construction.
     */
    private String                  _source = GuiPanelNames.SEITE07.getDescription();

    public ErschwernisausgleichValidator(final AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Zuordnung der Fehlermeldung zu seiner Seite
     */
    public ErschwernisausgleichValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            // _source is already initialised when this runs, so the result is the short
            // description, then " - ", then SEITE07's description; with null the label stays
            // unprefixed.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(final Erschwernisausgleich erschwernisausgleich) {
        // The checks run with no runtime condition, and a null object fails here with a
        // NullPointerException.
        checkNotNull(getSource(), AndiValidationErrorMessages.ERSCHWERNIS_ENTSCHAEDIGUNG_JN.getMessage(), erschwernisausgleich.getErschwernisausgleichEntschaedigungJn());
        checkNotNull(getSource(), AndiValidationErrorMessages.MITTEILUNG_ERSCHW_LIEGTBEI_JN.getMessage(), erschwernisausgleich.getMitteilungErschwLiegtbeiJn());
        checkNotNull(getSource(), AndiValidationErrorMessages.ERSCHWERNIS_EIGENTUM_JN.getMessage(), erschwernisausgleich.getErschwernisausgleichEigentumJn());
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
