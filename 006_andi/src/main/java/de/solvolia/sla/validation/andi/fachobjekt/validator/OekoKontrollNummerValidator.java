/*
 * Checks an organic control number and records a message for each missing or invalid part. A null
 * number gives a single NOT_NULL message for the whole field. Otherwise the Bundesland part and
 * the Rest part are each checked. OekoBetriebValidator creates this validator with itself as
 * parent when the farm is marked organic.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoKontrollNummer;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.OekoKontrollnrRestrictions;

/**
 * Validator für die ökologische Kontrollnummer (OKN).
 */
public class OekoKontrollNummerValidator extends AbstractValidator<OekoKontrollNummer> {

    /**
     * Default message source; the second constructor can prefix it.
     */
    private String _source = GuiPanelNames.SEITE01BETRIEB.getDescription();

    /**
     * Konstruktor.
     * 
     * @param pParentRestriction
     *            Parent.
     */
    public OekoKontrollNummerValidator(AbstractValidator<?> pParentRestriction) {
        super(pParentRestriction);
    }

    /**
     * Konstruktor.
     * 
     * @param pParentRestriction
     *            Parent.
     * @param pSource
     *            Source
     */
    public OekoKontrollNummerValidator(AbstractValidator<?> pParentRestriction, GuiPanelNames pSource) {
        super(pParentRestriction);
        if (pSource != null) {
            // Field initializers run right after super(), so getSource() here already returns the
            // default, giving "<short description> - <page description>".
            setSource(pSource.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(OekoKontrollNummer oekoKontrollnummer) {
        if (oekoKontrollnummer != null) {

            // A Bundesland that is null, empty or only blanks counts as missing.
            if (oekoKontrollnummer.getBundesland() == null
                    || oekoKontrollnummer.getBundesland().trim().equalsIgnoreCase("")) {
                addValidationMessage(new ValidationMessage("Öko-Kontrollnummer "
                        + OekoKontrollnrValidationErrorMessages.OEKO_BUNDESLAND.getMessage(), getSource(),
                        AbstractRestriction.Type.NOT_NULL, "Pflichtfeld darf nicht leer sein."));
            }

            checkNotNull(getSource(), "Öko-Kontrollnummer " + OekoKontrollnrValidationErrorMessages.OEKO_REST.getMessage(), oekoKontrollnummer.getRest());
            // The named restriction runs only on a Rest with non-blank content, so a blank Rest is
            // left to the checkNotNull call above.
            if (oekoKontrollnummer.getRest() != null && oekoKontrollnummer.getRest().trim().length() > 0) {
                collectNamedRestrictionMessage(OekoKontrollnrRestrictions.OEKONR_REST,
                        oekoKontrollnummer.getRest(), getSource(), "Öko-Kontrollnummer " + OekoKontrollnrValidationErrorMessages.OEKO_REST.getMessage());
            }

        } else {
            // Keine Kontrollnummer angegeben.
            addValidationMessage(new ValidationMessage("Öko-Kontrollnummer", getSource(), AbstractRestriction.Type.NOT_NULL,
                    "Pflichtfeld darf nicht leer sein."));
        }
    }

    /**
     * Liefert die Quelle der Meldung.
     * 
     * @return Quelle der Meldung.
     */
    private String getSource() {
        return _source;
    }

    /**
     * Setzt die Quelle der Meldung.
     * 
     * @param pSource
     *            Quelle der Meldung.
     */
    private void setSource(String pSource) {
        _source = pSource;
    }

}
