/*
 * Checks the payment-entitlement section of WeitereDaten and reports problems as validation
 * messages labelled with _source. Nothing is checked when that section is null. Otherwise the
 * allocation question goes to checkNotNull, and only an explicit yes triggers the follow-up rules.
 * Those rules cross-check the entitlement checkboxes against the Basispraemie and Junglandwirt
 * answers in Zusatzantraege.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zahlungsansprueche;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorZahlungsansprueche;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

public class ZahlungsanspruecheValidator extends AbstractValidator<WeitereDaten> {

    /**
     * Label for the messages. It defaults to the SEITE04 description, and the second constructor
     * puts the panel's short description plus " - " in front of it.
     */
    private String _source = GuiPanelNames.SEITE04.getDescription();

    public ZahlungsanspruecheValidator(AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    public ZahlungsanspruecheValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
        super(abstractValidator);

        if (source != null) {
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(WeitereDaten weitereDaten) {
        Zahlungsansprueche za = weitereDaten.getZahlungsansprueche();
        if (za != null) {
            checkNotNull(getSource(), AndiValidationErrorMessages.ZA_BETRIEBSINHABER_JN.getMessage(),
                    za.getZaZuweisungFlaechennutzung());
            // Follow-up rules apply only to an explicit TRUE. A null answer is handed to
            // checkNotNull just above, and FALSE needs nothing further.
            if (za.getZaZuweisungFlaechennutzung() != null && za.getZaZuweisungFlaechennutzung()) {
                Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
                // Only an explicit FALSE for Basispraemie conflicts with the yes answer. A null
                // Basispraemie or missing Zusatzantraege raises nothing here.
                if (zusatzantraege != null && zusatzantraege.getBasispraemie() != null && !zusatzantraege.getBasispraemie()) {
                    addValidationMessage(new ValidationMessage(
                            TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator1.getText(), getSource(),
                            AbstractRestriction.Type.NOT_NULL, TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator4.getText()));
                }

                // Null checkbox values count as unticked, so each flag is true only for an
                // explicit TRUE.
                boolean isNationalStichtag = za.getZaNationalLandwirtNachStichtag() != null
                        && za.getZaNationalLandwirtNachStichtag();
                boolean isNationalJlw = za.getZaNationalJunglandwirt() != null && za.getZaNationalJunglandwirt();
                boolean isZa = za.getZaZuweisungZa() != null && za.getZaZuweisungZa();

                // at least one checkbox needs to be checked
                if (!isNationalJlw && !isNationalStichtag && !isZa) {
                    // With all three flags false, for example all null, this message fires
                    // regardless of the Zusatzantraege checks below.
                    addValidationMessage(new ValidationMessage(
                            TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator1.getText(), getSource(),
                            AbstractRestriction.Type.NOT_NULL, "Sie m\u00fcssen eine Auswahl vornehmen!"));
                }

                // Junglandwirt
                if (zusatzantraege != null) {
                    boolean isJunglandwirt = zusatzantraege.getJunglandwirt() != null
                            && weitereDaten.getZusatzantraege().getJunglandwirt();
                    boolean isNationalJlwVordruck = za.getZaNationalJunglanndwirtVordruck() != null
                            && za.getZaNationalJunglanndwirtVordruck();

                    // This is flagged when the national JLW checkbox and its Vordruck are both
                    // ticked while Junglandwirt is also requested in Zusatzantraege.
                    if(isNationalJlw && isNationalJlwVordruck && isJunglandwirt) {
                        addValidationMessage(new ValidationMessage(
                                TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator1.getText(), getSource(),
                                AbstractRestriction.Type.NOT_NULL, TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator9.getText()));
                    }
                    
                    // Without the Vordruck, a national JLW choice needs the Junglandwirt request.
                    // For example, Stichtag true, JLW true and Junglandwirt false yields text 11,
                    // while Stichtag false with the same other values yields text 10. The two
                    // conditions exclude each other, so at most one fires.
                    if (!isNationalJlwVordruck) 
                    {
                        if(isNationalStichtag && isNationalJlw && !isJunglandwirt) {
                            addValidationMessage(new ValidationMessage(
                                    TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator1.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator11.getText()));
                        }
                        
                        if(!isNationalStichtag && isNationalJlw && !isJunglandwirt) {
                            addValidationMessage(new ValidationMessage(
                                    TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator1.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorZahlungsansprueche.ZahlungsanspruecheValidator10.getText()));
                        }
 
                    } 

                }
            }
        }
    }

    private String getSource() {
        return _source;
    }

    private void setSource(String source) {
        this._source = source;
    }
}
