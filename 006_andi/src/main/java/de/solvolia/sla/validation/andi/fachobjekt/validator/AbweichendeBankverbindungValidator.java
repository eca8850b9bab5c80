/*
 * Validates the alternative bank account on an application. validate reads the yes/no flag from
 * WeitereDaten and makes it mandatory when RuntimeUtilsCommon.isBetriebNds() holds. When the flag
 * is explicitly false, it picks the actor's first bank account whose Massnahme is set and is not
 * "0". That account is compared by IBAN with the account returned by
 * AkteurUtils.getDefaultKontoForKonten, checked for presence of IBAN and BIC, and then passed to
 * checkInternationalBank and checkMassnahme. checkInternationalBank checks bank name, IBAN and
 * BIC, and asks checkNameForAbweichendeBankverbindung whether the account holder matches a valid
 * Vollmacht. Every message carries the source text held in _source.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorBankverbindung;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.List;

/**
 * Prüft die Eingaben für die abweichende Bankverbindung auf Richtigkeit. Im Betrieb Niedersachsen ist die Angabe zur
 * abweichenden Bankverbindung Pflicht.
 */
public class AbweichendeBankverbindungValidator extends AbstractValidator<AntragsdatenAndiGui> {

    /**
     * Quelle, wo die Validation auftritt
     */
    private String _source = GuiPanelNames.SEITE01.getDescription();

    /**
     * Erstellt eine neue Instanz
     *
     * @param abstractValidator Vorgänger-Validation
     */
    public AbweichendeBankverbindungValidator(final AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Erstellt eine neue Instanz
     *
     * @param abstractValidator Vorgänger-Validation
     * @param source            für Fehlermeldung
     */
    public AbweichendeBankverbindungValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            // getSource still returns the default SEITE01 description here, giving "<short panel
            // name> - <SEITE01 description>". A null source keeps the default.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    /**
     * Without WeitereDaten nothing is checked. The account checks run only for a false flag; a
     * true or null flag leaves at most the required-flag check below.
     */
    @Override
    public void validate(final AntragsdatenAndiGui antragsdaten) {

        final WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();

        if (weitereDaten != null) {
            // checkNotNull reports a missing flag. When isBetriebNds() is false, a null flag
            // passes silently.
            if (RuntimeUtilsCommon.isBetriebNds()) {
                checkNotNull(getSource(), AndiValidationErrorMessages.ABW_BANKVERBINDUNG.getMessage(),
                             weitereDaten.getAbweichendeBankverbindungJn());
            }

            // The Boolean is unboxed only after its null test, and this branch is entered only
            // when the flag is false.
            if (weitereDaten.getAbweichendeBankverbindungJn() != null && !weitereDaten.getAbweichendeBankverbindungJn()) {
                Bankverbindung abwBankverbindung = null;
                final AkteurSla akteur = antragsdaten.getAkteurSla();

                // nehme ersten Eintrag mit Massnahme ungleich "0"
                final List<Bankverbindung> bankverbindungen = akteur.getBankverbindung();
                // The candidate is the first account in list order whose Massnahme is neither null
                // nor "0" (compared ignoring case). Entries with "0" or no Massnahme are skipped,
                // and a null or empty list leaves the candidate null.
                if (bankverbindungen != null && bankverbindungen.size() > 0) {
                    for (final Bankverbindung bankverbindung : bankverbindungen) {
                        if (bankverbindung.getMassnahme() != null && !bankverbindung.getMassnahme().equalsIgnoreCase("0")) {
                            abwBankverbindung = bankverbindung;
                            break;
                        }
                    }
                }

                final List<Bankverbindung> defaultBankverbindungen = akteur.getBankverbindung();

                // The default account is looked up in the very same list the candidate was taken
                // from.
                final Bankverbindung defaultBankverbindung = AkteurUtils.getDefaultKontoForKonten(defaultBankverbindungen);

                // Meldung, wenn abweichendes Konto mit Standardkonto übereinstimmt
                if (abwBankverbindung != null
                    && defaultBankverbindung != null
                    && abwBankverbindung.getAkiIban() != null
                    && defaultBankverbindung.getIban() != null) {
                    // The candidate's getAkiIban is compared with the default account's getIban,
                    // exactly and case-sensitively. A match adds the BankverbindungValidator12
                    // text but does not stop the checks below.
                    if (abwBankverbindung.getAkiIban().equals(defaultBankverbindung.getIban())) {
                        addValidationMessage(new ValidationMessage(TexteValidatorBankverbindung.BankverbindungValidator1.getText(), getSource(),
                                                                   AbstractRestriction.Type.NOT_NULL,
                                                                   TexteValidatorBankverbindung.BankverbindungValidator12.getText()));
                    }
                }

                // There are three exclusive outcomes. No candidate gives the Validator3 text. A
                // candidate whose IBAN or BIC is null or blank after trimming gives the Validator4
                // text and gets no further checks. Only a candidate with both IBAN and BIC present
                // gets the detailed checks.
                if (abwBankverbindung == null) {
                    addValidationMessage(new ValidationMessage(TexteValidatorBankverbindung.BankverbindungValidator1.getText(), getSource(),
                                                               AbstractRestriction.Type.ILLEGAL_INPUT,
                                                               TexteValidatorBankverbindung.BankverbindungValidator3.getText()));
                } else if (abwBankverbindung.getAkiIban() == null || abwBankverbindung.getAkiIban().trim().length() <= 0
                           || abwBankverbindung.getAkiBic() == null || abwBankverbindung.getAkiBic().trim().length() <= 0) {
                    addValidationMessage(new ValidationMessage(TexteValidatorBankverbindung.BankverbindungValidator1.getText(), getSource(),
                                                               AbstractRestriction.Type.ILLEGAL_INPUT,
                                                               TexteValidatorBankverbindung.BankverbindungValidator4.getText()));
                } else {
                    // The flag is read again with the same test as the enclosing branch, so the
                    // value passed on here is true.
                    final boolean isBankdatenChanged = weitereDaten.getAbweichendeBankverbindungJn() != null
                                                       && !weitereDaten.getAbweichendeBankverbindungJn();
                    checkInternationalBank(akteur, abwBankverbindung, isBankdatenChanged);
                    checkMassnahme(abwBankverbindung);
                }
            }
        }
    }

    /**
     * Validierung für IBAN und BIC
     *
     * @param akteur              akteur
     * @param bankverbindung      Bankverbindung
     * @param isBankdatenChanged  true wenn angegeben wurde, dass Bankdaten geändert wurden
     */
    private void checkInternationalBank(final AkteurSla akteur, final Bankverbindung bankverbindung, final boolean isBankdatenChanged) {

        // The bank name is checked against PFLICHTFELD_TEXT_1BIS60 before any IBAN check.
        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60, bankverbindung.getAkiBank(), getSource(),
                                       AndiValidationErrorMessages.ABW_BANKNAME.getMessage());

        // bei geänderten Bankdaten muss der Kontoinhaber einer gültigen Vollmacht entsprechen
        if (isBankdatenChanged && !checkNameForAbweichendeBankverbindung(akteur, bankverbindung)) {
            // A changed account whose holder is not backed by a valid Vollmacht is reported with
            // the Validator7 text.
            final ValidationMessage message = new ValidationMessage(TexteValidatorBankverbindung.BankverbindungValidator1.getText(),
                                                                    getSource(), AbstractRestriction.Type.NOT_NULL,
                                                                    TexteValidatorBankverbindung.BankverbindungValidator7.getText());
            // The message is added only when CommonUtilsCommon.checkForEqualMessage returns false
            // for the current message list.
            if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), message)) {
                addValidationMessage(message);
            }
        }

        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_IBAN, bankverbindung.getAkiIban(),
                                       getSource(), AndiValidationErrorMessages.ABW_IBAN.getMessage());

        // The syntax check runs only on a non-null IBAN, after the required-field check above. Its
        // field label appends " - IBAN", and a null result adds nothing.
        if (bankverbindung.getAkiIban() != null) {
            final ValidationMessage validationMessage = PlausibilitySammelantrag.checkIbanSyntax(bankverbindung.getAkiIban(),
                                                                        TexteValidatorBankverbindung.BankverbindungValidator1.getText() + " - IBAN",
                                                                        getSource());
            if (validationMessage != null) {
                addValidationMessage(validationMessage);
            }
        }

        // The BIC is checked last, so its message follows any IBAN messages in the list.
        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_BIC, bankverbindung.getAkiBic(),
                                       getSource(), AndiValidationErrorMessages.ABW_BIC.getMessage());
    }

    /**
     * Prüft den Namen der Abweichenden Bankverbindung auf eine zulässige Vollmacht
     *
     * @param akteur         akteur
     * @param bankverbindung Bankverbindung
     *
     * @return true, wenn der Name zulässig ist
     */
    private static boolean checkNameForAbweichendeBankverbindung(final AkteurSla akteur, final Bankverbindung bankverbindung) {
        // Starts as false, so a holder name with no matching Vollmacht, or a null Vollmacht list,
        // is rejected.
        boolean nameOk = false;

        final String erstbez = bankverbindung.getAkiName();
        final String zweitbez = bankverbindung.getAkiVorname();

        // If neither name nor first name has any characters (only length is tested, without
        // trimming), the holder is accepted without looking at any Vollmacht.
        if ((erstbez != null && erstbez.length() > 0) || (zweitbez != null && zweitbez.length() > 0)) {
            final List<Vollmacht> listVollmacht = akteur.getVollmacht();
            if (listVollmacht != null) {
                // The first Vollmacht whose name equals the account name ignoring case, and whose
                // first name either equals it ignoring case or is null together with the account's
                // first name, decides the result. For example, an account "Meyer"/null matches a
                // Vollmacht "MEYER"/null. An account with a null name never matches, because
                // equalsIgnoreCase(null) returns false.
                for (final Vollmacht vollmacht : listVollmacht) {
                    final String erstbezVollmacht = vollmacht.getBvmName();
                    final String zweitbezVollmacht = vollmacht.getBvmVorname();
                    final Boolean isGueltig = vollmacht.getVollmachtGueltigkeit();

                    // die erste Vollmacht mit passendem Namen entscheidet
                    if (erstbezVollmacht != null && erstbezVollmacht.equalsIgnoreCase(erstbez)
                        && ((zweitbezVollmacht != null && zweitbezVollmacht.equalsIgnoreCase(zweitbez))
                            || (zweitbezVollmacht == null && zweitbez == null))) {
                        // The name is accepted only if the matching Vollmacht's validity flag is
                        // TRUE; null or FALSE rejects it. Later entries with the same names are
                        // never consulted.
                        nameOk = isGueltig != null && isGueltig;
                        break;
                    }
                }
            }
        } else {
            // An account without any holder name counts as acceptable.
            nameOk = true;
        }

        return nameOk;
    }

    /**
     * Prüft, ob eine Massnahme gesetzt ist, und erzeugt gegebenenfalls ValidationMessage
     *
     * @param bankverbindung Bankverbindung
     */
    private void checkMassnahme(final Bankverbindung bankverbindung) {
        // Only a null Massnahme is reported, with the Validator6 text, as ILLEGAL_INPUT.
        if (bankverbindung.getMassnahme() == null) {
            addValidationMessage(new ValidationMessage(TexteValidatorBankverbindung.BankverbindungValidator1.getText(),
                                                       getSource(), AbstractRestriction.Type.ILLEGAL_INPUT,
                                                       TexteValidatorBankverbindung.BankverbindungValidator6.getText()));
        }
    }

    /**
     * Liest _source aus
     *
     * @return je nach _source für Validierung
     */
    private String getSource() {
        return _source;
    }

    /**
     * Setzt _source
     *
     * @param source für Validierung
     */
    private void setSource(final String source) {
        // Within this class it is called only from the constructor that receives a panel name.
        _source = source;
    }

}
