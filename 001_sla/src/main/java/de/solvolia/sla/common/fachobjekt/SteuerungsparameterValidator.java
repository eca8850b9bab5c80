/*
 * Checks a SteuerungsParameter field by field, with one restriction call per field and no early
 * exit. Each failing field therefore adds its own message.
 */
package de.solvolia.sla.common.fachobjekt;

import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.restriction.SlaRestrictions;

/**
 * Fachliche Validierungen für {@link SteuerungsParameter}.
 */
public class SteuerungsparameterValidator extends AbstractValidator<SteuerungsParameter> {

    @Override
    public void validate(SteuerungsParameter p) {
        // Section, key and value share the mandatory text restriction named for 1 to 64
        // characters.
        collectNamedRestrictionMessage(SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, p.getSection(), "Steuerungsparameter", "Section");
        collectNamedRestrictionMessage(SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, p.getKey(), "Steuerungsparameter", "Key");
        collectNamedRestrictionMessage(SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, p.getValue(), "Steuerungsparameter", "Value");
        collectNamedRestrictionMessage(SlaRestrictions.PFLICHTFELD_DATE_VALID, p.getGueltigVon(), "Steuerungsparameter", "Gültig von");
        // Unlike the start date, the end date uses the non-mandatory date restriction.
        collectNamedRestrictionMessage(SlaRestrictions.FELD_DATE_VALID, p.getGueltigBis(), "Steuerungsparameter", "Gültig Bis");
    }

}
