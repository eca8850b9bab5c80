/*
 * Checks a sole proprietor's actor data, and only when RuntimeUtilsCommon.isBetriebNds() is true:
 * the birthplace goes through the PFLICHTFELD_SD_BIRTHPLACE restriction, and gender and employment
 * extent through not-null checks. Each message carries the page label held in _source. That label
 * defaults to SEITE01's description, and the two-argument constructor can prefix it with another
 * panel's short description. The validator passed in is handed on to the superclass constructor.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

/**
 * Validator der Akteursangaben zum Einzelunternehmen.
 */
public class EinzelunternehmenValidator extends AbstractValidator<AkteurSla> {

    /**
     * Page label attached to every message from this validator; it only changes in the
     * two-argument constructor.
     */
    private String _source = GuiPanelNames.SEITE01.getDescription();

    public EinzelunternehmenValidator(final AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Zuordnung der Fehlermeldung zu seiner Seite
     */
    public EinzelunternehmenValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            // Field initializers run right after super() returns, so getSource() already holds
            // SEITE01's description here. A short description "A" and a description "B" give the
            // label "A - B". A null source keeps the plain description.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(final AkteurSla akteur) {
        // Outside NDS operation nothing is checked and akteur is never dereferenced, so even a
        // null actor passes.
        if (RuntimeUtilsCommon.isBetriebNds()) {
            collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE, akteur.getGeburtGruendungOrt(),
                    getSource(), AndiValidationErrorMessages.GEBURTSORT.getMessage());
            checkNotNull(getSource(), AndiValidationErrorMessages.GESCHLECHT.getMessage(), akteur.getGeschlecht());
            checkNotNull(getSource(), AndiValidationErrorMessages.ERWERB.getMessage(), akteur.getErwerbsumfang());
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
