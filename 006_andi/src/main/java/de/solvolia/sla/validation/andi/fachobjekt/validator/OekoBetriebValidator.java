package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoBetrieb;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.texte.TexteValidatorWeitereDaten;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validator fuer Öko-Betrieb.
 */
public class OekoBetriebValidator extends AbstractValidator<AntragsdatenAndiGui> {

    /**
     * Quelle der Meldungen.
     */
    private String _source = GuiPanelNames.SEITE01BETRIEB.getDescription();

    /**
     * Konstruktor.
     * 
     * @param pParentRestriction
     *            Parent.
     */
    public OekoBetriebValidator(AbstractValidator<?> pParentRestriction) {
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
    public OekoBetriebValidator(AbstractValidator<?> pParentRestriction, GuiPanelNames pSource) {
        // With a source panel the message source becomes "<short description of pSource> -
        // <SEITE01BETRIEB description>", so messages name both panels.
        super(pParentRestriction);
        if (pSource != null) {
            setSource(pSource.getDescriptionShort() + " - " + getSource());
        }
    }

    /**
     * Requires getWeitereDaten() to be non-null.
     */
    @Override
    public void validate(AntragsdatenAndiGui antragsdaten) {
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        OekoBetrieb oekoBetrieb = weitereDaten.getOekoBetrieb();
        // A missing OekoBetrieb is replaced by an empty one, so the mandatory "Öko-Betrieb" check
        // below reports it instead of failing on null.
        if (oekoBetrieb == null) {
            oekoBetrieb = new OekoBetrieb();
        }

        // Prüfung der Ökobetrieb-Flächen
        // liste aller Schläge aus Schlagverzeichnis Schlag
        List<Schlag> schlaege = new ArrayList<Schlag>();
        // Copies the Schlag list. A null container or null list leaves it empty, so hasOekoFlaeche
        // stays false.
        if (antragsdaten.getSchlaege() != null && antragsdaten.getSchlaege().getSchlag() != null) {
            schlaege = new ArrayList<Schlag>(antragsdaten.getSchlaege().getSchlag());
        }

        // Prüfen, ob mind. ein Schlag gefüllt ist
        boolean hasSchlaege = (schlaege.size() > 0) ? true : false;

        // wenn Schlaege angelegt wurden, pruefen, ob wenigstens ein Schlag als oeko kennzeichnet wurde
        boolean hasOekoFlaeche = false;
        if (hasSchlaege) {
            for (Schlag schlag : schlaege) {
                // A null flag counts as not ökologisch. One marked Schlag is enough.
                if (schlag.getFlaecheOekobetrieb() != null && schlag.getFlaecheOekobetrieb()) {
                    hasOekoFlaeche = true;
                }
            }
        }

        // Pflichtfeld "Öko-Betrieb"
        checkNotNull(getSource(), AndiValidationErrorMessages.OEKO_BETRIEB_JN.getMessage(), oekoBetrieb.getOekoBetrieb());

        // wenn als Öko-Betrieb gekennzeichnet
        if (oekoBetrieb.getOekoBetrieb() != null && oekoBetrieb.getOekoBetrieb()) {
            // hat eine Öko-kontrollnummer eingegeben sein
            new OekoKontrollNummerValidator(this).validate(oekoBetrieb.getOekoKontrollNummer());

            // Pflichtfeld 'Produktion ist Versicherung versichert' mit Schaltflächen Ja und nein
            checkNotNull(getSource(), AndiValidationErrorMessages.OEKO_BETRIEB_VERSICHERUNG_JN.getMessage(),
                    oekoBetrieb.getProduktionOekologisch());
        } else {

            // wenn nicht als Oeko-Betrieb gekennzeichnet, wenigstens ein Schlag Als ökologisch gekennzeichnet wurde,
            // muss eine Öko- Kontrollnummer eingegeben werden
            if (hasOekoFlaeche) {
                // This applies when the Betrieb is not marked as Öko-Betrieb but at least one
                // Schlag is. A missing control number, or a null or empty Rest, is then reported
                // on SEITE05, not on this validator's source. It is added only if no equal message
                // is already in the list.
                if (oekoBetrieb.getOekoKontrollNummer() == null || oekoBetrieb.getOekoKontrollNummer().getRest() == null
                        || oekoBetrieb.getOekoKontrollNummer().getRest().length() == 0) {
                    ValidationMessage validationMessage = new ValidationMessage(
                            TexteValidatorSchlag.SchlagValidator70.getText(), GuiPanelNames.SEITE05.getDescription(),
                            AbstractRestriction.Type.ILLEGAL_CONTEXT, TexteValidatorWeitereDaten.WeitereDatenValidator14.getText());
                    if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), validationMessage)) {
                        addValidationMessage(validationMessage);
                    }
                }

                // In this branch this message is added whenever any Schlag is marked ökologisch,
                // whatever the control number holds. The equality check keeps it to one copy.
                ValidationMessage validationMessage = new ValidationMessage(
                        TexteValidatorSchlag.SchlagValidator70.getText(), getSource(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
                        TexteValidatorWeitereDaten.WeitereDatenValidator16.getText());
                if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), validationMessage)) {
                    // Neue Erzeugung der Meldung
                    addValidationMessage(validationMessage);
                }
            }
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
