/*
 * Validates the alternative postal address on an application against the applicant's stored actor
 * data. validate reads the yes/no flag and the alternative address from WeitereDaten. When the
 * flag is true and an address exists, checkAdressesForDifference compares it field by field with
 * the AkteurSla data, using fieldsHaveDiffs for the plain text fields. Only an address that
 * differs somewhere gets the per-field restriction checks; an identical address gets a single
 * message instead, and a true flag without an address gets another. Every message carries the
 * source text held in _source, which the second constructor can prefix with a panel name.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AdresseAbweichend;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorAbweichendeAnschrift;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

/**
 * Prüft die Daten für die abweichende Anschrift.
 */
public class AbweichendeAnschriftValidator extends AbstractValidator<AntragsdatenAndiGui> {

    /**
     * Quelle der Validation, die zur Fehlermeldung hinzugefügt werden soll
     */
    private String _source = GuiPanelNames.SEITE01.getDescription();

    /**
     * Standard-Konstruktor
     *
     * @param abstractValidator Gesamt-Validator
     */
    public AbweichendeAnschriftValidator(final AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Standard-Konstruktor
     *
     * @param abstractValidator Gesamt-Validator
     * @param source            für Fehlermeldung
     */
    public AbweichendeAnschriftValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            // getSource still returns the default SEITE01 description at this point, so the result
            // reads "<short panel name> - <SEITE01 description>". A null source keeps the default
            // unchanged.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }


    /**
     * A null or false flag produces no message at all, whatever the address holds. When the checks
     * do run, they follow one another without returning early, so a single call can add several
     * messages.
     */
    @Override
    public void validate(final AntragsdatenAndiGui antragsdaten) {

        final AkteurSla akteur = antragsdaten.getAkteurSla();

        final WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        final Boolean hasAbwAnschrift = weitereDaten.getAbweichendeAnschriftAendernJn();
        final AdresseAbweichend adresse = weitereDaten.getAdresseAbweichend();

        // The Boolean is unboxed only after its null test. A true flag is required before any
        // address check runs.
        if (hasAbwAnschrift != null && hasAbwAnschrift && adresse != null) {
            // The comparison stops at the first differing field, so this only tells whether
            // anything changed, not what changed.
            boolean hasDiffsCheck01 = checkAdressesForDifference(akteur, weitereDaten.getAdresseAbweichend());

            // Name, first name and district are checked for every differing address. Which street
            // or post box checks follow depends on which of those two fields is filled.
            if (hasDiffsCheck01) {
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA,
                                               adresse.getName(), getSource(),
                                               AndiValidationErrorMessages.ABW_ANSCHRIFT_NAME.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.FELD_VORNAME_MAX50,
                                               adresse.getVorname(), getSource(),
                                               AndiValidationErrorMessages.ABW_ANSCHRIFT_VORNAME.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.FELD_ORTSTEIL_MAX50,
                                               adresse.getAdrOrtsteil(), getSource(),
                                               AndiValidationErrorMessages.ABW_ANSCHRIFT_ORTSTEIL.getMessage());

                // Exactly one of street and post box must be set. If both are missing the "muss"
                // text is reported, and if both are present the "kann" text is reported. In both
                // of these cases neither field gets its own restriction check.
                if (adresse.getAdrPostfach() == null && adresse.getAdrStrasse() == null) {
                    addValidationMessage(new ValidationMessage(TexteValidatorAbweichendeAnschrift.FELD_STRASSE_POSTFACH.getText(), getSource(),
                                                               AbstractRestriction.Type.NOT_NULL,
                                                               TexteValidatorAbweichendeAnschrift.MESSAGE_STRASSE_POSTFACH_MUSS.getText()));
                } else if (adresse.getAdrPostfach() != null && adresse.getAdrStrasse() != null) {
                    addValidationMessage(new ValidationMessage(TexteValidatorAbweichendeAnschrift.FELD_STRASSE_POSTFACH.getText(), getSource(),
                                                               AbstractRestriction.Type.NOT_NULL,
                                                               TexteValidatorAbweichendeAnschrift.MESSAGE_STRASSE_POSTFACH_KANN.getText()));
                } else if (adresse.getAdrPostfach() != null) {
                    // Only a post box is set, so house number and house number suffix are not
                    // checked.
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_POSTFACH,
                                                   adresse.getAdrPostfach(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_POSTFACH.getMessage());
                } else {
                    // Only a street is set, so the street is checked together with house number
                    // and suffix.
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
                                                   adresse.getAdrStrasse(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_STRASSE.getMessage());
                    collectNamedRestrictionMessage(AndiRestrictions.FELD_SD_HAUSNR,
                                                   adresse.getAdrHausnr(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_HAUSNR.getMessage());
                    collectNamedRestrictionMessage(AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ,
                                                   adresse.getAdrZusatz(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_HAUSNR_ZUSATZ.getMessage());
                }

                if (adresse.getAdrNation() != null) {
                    // Germany is recognised by comparing only the first two characters of the
                    // nation's Fachcode with those of NationEnum.Deutschland. Any nation that
                    // shares that prefix therefore gets the German postal code rule.
                    if (adresse.getAdrNation().getFachCode().substring(0, 2)
                                    .equals(NationEnum.Deutschland.getFachCode().substring(0, 2))) {
                        // ist Nation deutsch gewählt, dann PLZ-Prüfung für DE
                        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ_DE,
                                                       adresse.getAdrPLZ(), getSource(),
                                                       AndiValidationErrorMessages.ABW_ANSCHRIFT_PLZ.getMessage());
                    } else {
                        // sonst PLZ-Prüfung für Ausland
                        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ,
                                                       adresse.getAdrPLZ(), getSource(),
                                                       AndiValidationErrorMessages.ABW_ANSCHRIFT_PLZ.getMessage());
                    }
                } else {
                    // Without a nation, the postal code is checked by the German rule. The
                    // nation's required-field restriction then runs on the null value so that the
                    // missing nation is reported too.
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ_DE,
                                                   adresse.getAdrPLZ(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_PLZ.getMessage());
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_NATION,
                                                   adresse.getAdrNation(), getSource(),
                                                   AndiValidationErrorMessages.ABW_ANSCHRIFT_NATION.getMessage());
                }
                // The town is checked for every differing address, whatever the nation and the
                // street or post box outcome.
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50,
                                               adresse.getAdrOrt(), getSource(),
                                               AndiValidationErrorMessages.ABW_ANSCHRIFT_ORT.getMessage());
            } else {
                // The flag is true and an address is present, but it matches the stored data field
                // by field, so it is reported with type NOT_DEFINED.
                addValidationMessage(new ValidationMessage(TexteValidatorAbweichendeAnschrift.FELD_ABWEICHENDE_POSTALISCHE_ANSCHRIFT.getText(),
                                                           getSource(), AbstractRestriction.Type.NOT_DEFINED,
                                                           TexteValidatorAbweichendeAnschrift.MESSAGE_ABWEICHENDE_POSTALISCHE_ANSCHRIFT.getText()));
            }
        } else if (hasAbwAnschrift != null && hasAbwAnschrift && weitereDaten.getAdresseAbweichend() == null) {
            // The flag is true but there is no address object, so it is reported with type
            // NOT_NULL.
            addValidationMessage(new ValidationMessage(TexteValidatorAbweichendeAnschrift.FELD_ABWEICHENDE_ANSCHRIFT.getText(), getSource(),
                                                       AbstractRestriction.Type.NOT_NULL,
                                                       TexteValidatorAbweichendeAnschrift.MESSAGE_ABWEICHENDE_ANSCHRIFT.getText()));
        }
    }

    /**
     * Prüft die Bestandsadresse und die Adresse, die im Antrag angegeben wurde auf Unterschiede
     *
     * @param akteur         Akteur mit seinen momentanen Adressdaten
     * @param adresseNeu Daten der Abweichenden Adresse, die der Antragssteller übermittelt
     *
     * @return true, wenn Unterschiede bestehen, sonst false
     */
    boolean checkAdressesForDifference(final AkteurSla akteur, final AdresseAbweichend adresseNeu) {
        // Returns true at the first field that differs, checking name, first name, district,
        // street, house number, suffix, nation, postal code and town in that order. A null new
        // address counts as no difference.
        final AdresseAbweichend abweichendeAdresseNeu = adresseNeu;
        if (abweichendeAdresseNeu == null) {
            return false;
        }
        // Name and first name are compared trimmed and ignoring case, but only when the stored
        // value exists. For example, stored "Müller" and new " müller " are equal, and stored
        // "Müller" against a new null is a difference. A stored null ignores whatever new name is
        // given.
        if (akteur.getName() != null && (abweichendeAdresseNeu.getName() == null || !akteur.getName().trim()
                        .equalsIgnoreCase(abweichendeAdresseNeu.getName().trim()))) {
            return true;
        }
        if (akteur.getVorname() != null && (abweichendeAdresseNeu.getVorname() == null || !akteur.getVorname().trim()
                        .equalsIgnoreCase(abweichendeAdresseNeu.getVorname().trim()))) {
            return true;
        }
        // The remaining text fields go through fieldsHaveDiffs, which compares trimmed values
        // case-sensitively, unlike the name checks above.
        if (fieldsHaveDiffs(akteur.getAdrOrtsteil(), abweichendeAdresseNeu.getAdrOrtsteil())) {
            return true;
        }
        if (fieldsHaveDiffs(akteur.getAdrStrasse(), abweichendeAdresseNeu.getAdrStrasse())) {
            return true;
        }
        if (fieldsHaveDiffs(akteur.getAdrHausnr(), abweichendeAdresseNeu.getAdrHausnr())) {
            return true;
        }
        if (fieldsHaveDiffs(akteur.getAdrZusatz(), abweichendeAdresseNeu.getAdrZusatz())) {
            return true;
        }
        // The nation is compared only when both sides are non-null, matching the stored String
        // against toString() of the new nation value. A nation present on just one side is
        // therefore not treated as a difference.
        if (akteur.getAdrNation() != null && abweichendeAdresseNeu.getAdrNation() != null && !akteur.getAdrNation()
                        .equals(abweichendeAdresseNeu.getAdrNation().toString())) {
            return true;
        }
        if (fieldsHaveDiffs(akteur.getAdrPLZ(), abweichendeAdresseNeu.getAdrPLZ())) {
            return true;
        }
        if (fieldsHaveDiffs(akteur.getAdrOrt(), abweichendeAdresseNeu.getAdrOrt())) {
            return true;
        }
        // No field differs, so the new address is treated as identical to the stored one.
        return false;
    }

    /**
     * Vergleicht die gespeicherten Daten mit den neuen Daten aus dem Antrag auf Unterschiede
     *
     * @param field     gespeicherte Daten des Vertragspartners
     * @param otherField im Antrag übermittelte Daten
     *
     * @return true, wenn Unterschiede bestehen, sonst false
     */
    boolean fieldsHaveDiffs(String field, String otherField) {
        // Two present values differ only if they still differ after trimming, and the comparison
        // is case-sensitive. For example, "12a " and "12a" are equal, while "12a" and "12A"
        // differ.
        if (field != null && otherField != null && !field.trim().equals(otherField.trim())) {
            return true;
        }
        // Here && binds tighter than ||. A missing stored value differs only from a non-blank new
        // value: (null, "  ") gives false and (null, "5") gives true. A present stored value
        // always differs from a missing new value: ("5", null) gives true. (null, null) gives
        // false.
        return field == null && otherField != null && otherField.trim().length() > 0 || field != null && otherField == null;
    }

    /**
     * Liest _source aus
     *
     * @return Source
     */
    private String getSource() {
        return _source;
    }

    /**
     * Setzt _source
     *
     * @param source Source
     */
    private void setSource(final String source) {
        // Within this class it is called only from the constructor that receives a panel name.
        _source = source;
    }

}
