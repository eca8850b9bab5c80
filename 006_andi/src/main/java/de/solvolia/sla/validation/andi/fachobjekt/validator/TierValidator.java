/*
 * Checks one Tier record's animal counts and field restrictions, and reports problems as
 * validation messages through the AbstractValidator base instead of throwing. validate does
 * nothing for a null record or a null NAU count. Otherwise it first compares the NAU count with
 * the total count, then runs the named restrictions on the art id and on both counts. To build the
 * comparison message it reads the Tierart parameter list from the PersistenceManager singleton and
 * turns the art id into a readable label. The _source string is fixed at construction and attached
 * to every message.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamTierart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorTier;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.util.ArrayList;

public class TierValidator extends AbstractValidator<Tier> {

    /**
     * Label attached to each message as its source; it starts as the SEITE02 description and only
     * the second constructor changes it.
     */
    private String _source = GuiPanelNames.SEITE02.getDescription();

    public TierValidator(AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Builds the source as the panel's short description, then " - ", then the SEITE02
     * description; a null panel keeps the default.
     */
    public TierValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(Tier tier) {

        if (tier != null) {

            // A null NAU count skips every check below, including the art id and total count
            // restrictions, so such a record yields no messages.
            if (tier.getAnzahlTiereNau() != null) {

                // Flags a NAU count above the total: NAU 5 with total 3 is reported, as is NAU 2
                // with no total; NAU 0 or below with no total passes, and NAU equal to the total
                // passes.
                if ((tier.getAnzahlTiereNau() > 0 && tier.getAnzahlTiere() == null)
                        || (tier.getAnzahlTiere() != null && tier.getAnzahlTiereNau() > tier.getAnzahlTiere())) {
                    String anzahlTiere;
                    if (tier.getAnzahlTiere() != null) {
                        anzahlTiere = tier.getAnzahlTiere().toString();
                    } else {
                        // A missing total appears as 0 in the message text, which matches how the
                        // condition above treats it.
                        anzahlTiere = "0";
                    }
                    String anzahlTiereNAU = tier.getAnzahlTiereNau().toString();
                    Parameterexport parameter = PersistenceManager.instance()
                            .getParameter();
                    // Copies the parameter's Tierart list so the search below can index a local
                    // ArrayList.
                    ArrayList<ParamTierart> tierArten = new ArrayList<ParamTierart>(parameter
                            .getParamTierartListe().getParamTierart());
                    // Fallback label used when no Tierart matches the art id.
                    String tierArt = TexteValidatorTier.TierValidator0.getText();
                    // Linear search; the first entry whose fach code equals the art id supplies
                    // the label, and any later duplicates are ignored.
                    for (int count = 0; count <= tierArten.size() - 1; count++) {
                        if (tierArten.get(count).getArtFachCode().equals(tier.getArtId())) {
                            tierArt = tierArten.get(count).getArtBez();
                            break;
                        }
                    }

                    // The detail text interleaves fixed texts with the NAU count, the total and
                    // the art label, in the order text 6, NAU, text 7, total, text 8, label, text
                    // 9.
                    addValidationMessage(new ValidationMessage(
                            TexteValidatorTier.TierValidator1.getText(),
                            getSource(),
                            AbstractRestriction.Type.NOT_NULL,
                            TexteValidatorTier.TierValidator6.getText() + anzahlTiereNAU + TexteValidatorTier.TierValidator7.getText() + anzahlTiere + TexteValidatorTier.TierValidator8.getText() + tierArt + TexteValidatorTier.TierValidator9.getText()));
                }

                // Wenn wir eine neue NAU Zahl eingetragen haben, MUSS es eine
                // Tierart geben!
                collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_1BIS65535,
                        tier.getArtId(), getSource(), TexteValidatorTier.TierValidator2.getText());
                // Both counts share one named restriction. These checks run whether or not the
                // comparison above reported anything, so one record can yield several messages.
                collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_1BIS9999999,
                        tier.getAnzahlTiere(), getSource(), TexteValidatorTier.TierValidator3.getText());
                collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_1BIS9999999,
                        tier.getAnzahlTiereNau(), getSource(), TexteValidatorTier.TierValidator4.getText());

            }

        }
    }

    private String getSource() {
        return _source;
    }

    private void setSource(String source) {
        _source = source;
    }
}
