/*
 * Validates the default bank account of the applicant in AntragsdatenAndiGui, but only when
 * RuntimeUtilsCommon reports the Nds operation mode. Otherwise no messages are added. It first
 * requires that a default account exists and that it has a bank name. It then checks the bank
 * name, the IBAN (required field plus syntax), the BIC, and whether a differing account holder is
 * covered by a valid power of attorney. All results are collected into the inherited message list.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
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

public class BankverbindungValidator extends AbstractValidator<AntragsdatenAndiGui> {
	
	private String _source = GuiPanelNames.SEITE01.getDescription();

	/**
	 * Konstruktor
	 * @param abstractValidator
	 */
	public BankverbindungValidator(final AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	/**
	 * Konstruktor
	 * @param abstractValidator
	 * @param source
	 */
	public BankverbindungValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
		super(abstractValidator);
		
		if (source != null) {
			// The label becomes "<short description> - <default description>". getSource() still
			// returns the initial value at this point.
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}
	
	@Override
	public void validate(final AntragsdatenAndiGui antragsdaten) {
		final AkteurSla akteur = antragsdaten.getAkteurSla();

		// The account list and default account are read only in Nds mode.
		if (RuntimeUtilsCommon.isBetriebNds()) {
			final List<Bankverbindung> bankverbindungen = akteur.getBankverbindung();
			// The default account is chosen by AkteurUtils. A null result is reported as a missing
			// account.
			final Bankverbindung defaultBankverbindung = AkteurUtils.getDefaultKontoForKonten(bankverbindungen);

			if (defaultBankverbindung == null) {
				this.addValidationMessage(new ValidationMessage(
						TexteValidatorBankverbindung.BankverbindungValidator0.getText(),
						this.getSource(),
						AbstractRestriction.Type.NOT_NULL,
						TexteValidatorBankverbindung.BankverbindungValidator2.getText()
				));
			} else if (defaultBankverbindung.getBank() == null) {
				this.addValidationMessage(new ValidationMessage(
						TexteValidatorBankverbindung.BankverbindungValidator0.getText(),
						this.getSource(),
						AbstractRestriction.Type.NOT_NULL,
						TexteValidatorBankverbindung.BankverbindungValidator4.getText()
				));
			} else {
				// Only an account that has a bank name reaches the detailed field checks.
				this.checkInternationaleBank(akteur, defaultBankverbindung);
			}
		}
	}

	private void checkInternationaleBank(final AkteurSla akteur, final Bankverbindung bankverbindung) {
		this.collectNamedRestrictionMessage(
				AndiRestrictions.PFLICHTFELD_TEXT_1BIS60,
				bankverbindung.getBank(),
				this.getSource(),
				AndiValidationErrorMessages.BANKNAME.getMessage()
		);
		
		// A false result means the named account holder is not matched to a valid power of
		// attorney.
		if (!checkNameForAbweichendeBankverbindung(akteur, bankverbindung)) {
			final ValidationMessage message =  new ValidationMessage(
					TexteValidatorBankverbindung.BankverbindungValidator0.getText(),
					this.getSource(),
					AbstractRestriction.Type.NOT_NULL,
					TexteValidatorBankverbindung.BankverbindungValidator7.getText()
			);
			
			// The message is added only when an equal one is not already in the collected list, so
			// this holder message appears at most once in that list.
			if (!CommonUtilsCommon.checkForEqualMessage(this.getValidationMessageList(), message)) {
				this.addValidationMessage(message);
			}
		}
		
		this.collectNamedRestrictionMessage(
				AndiRestrictions.PFLICHTFELD_SD_IBAN,
				bankverbindung.getIban(),
				this.getSource(),
				AndiValidationErrorMessages.IBAN.getMessage()
		);
		
		// Syntax is checked only for a non-null IBAN; a null IBAN is left to the required-field
		// restriction above. checkIbanSyntax returns a message on failure, otherwise null.
		if (bankverbindung.getIban() != null) {
			final ValidationMessage validationMessage = PlausibilitySammelantrag.checkIbanSyntax(
					bankverbindung.getIban(),
					TexteValidatorBankverbindung.BankverbindungValidator0.getText() + " - " + "IBAN",
					this.getSource()
			);
			
			if(validationMessage != null) {
				this.addValidationMessage(validationMessage);
			}
		}
		
		this.collectNamedRestrictionMessage(
				AndiRestrictions.PFLICHTFELD_SD_BIC,
				bankverbindung.getBic(),
				this.getSource(),
				AndiValidationErrorMessages.BIC.getMessage()
		);
	}
	
	/**
	 * Returns true when the account names no differing holder, that is when both name parts are
	 * null or empty. Otherwise the result comes from the first power of attorney whose name
	 * matches.
	 */
	private static boolean checkNameForAbweichendeBankverbindung(final AkteurSla akteur, final Bankverbindung bankverbindung) {
		final String erstbez = bankverbindung.getAkiName();
		final String zweitbez = bankverbindung.getAkiVorname();
		
		if (((erstbez == null) || (erstbez.length() <= 0)) && ((zweitbez == null) || (zweitbez.length() <= 0))) {
			return true;
		} else {
			final List<Vollmacht> listVollmacht = akteur.getVollmacht();
			
			if (listVollmacht != null) {
				// Zugehoerigkeit des Kontoinhabers zu einer Vollmacht pruefen
				for (Vollmacht vollmacht : listVollmacht) {
					final Boolean isGueltig  = vollmacht.getVollmachtGueltigkeit();
					
					// Last names match ignoring case. First names must also match ignoring case,
					// or both be null. An empty account first name does not match a null
					// power-of-attorney first name.
					if (((vollmacht.getBvmName() != null) && vollmacht.getBvmName().equalsIgnoreCase(erstbez)) 
							&& (((vollmacht.getBvmVorname() != null) && vollmacht.getBvmVorname().equalsIgnoreCase(zweitbez)) || ((vollmacht.getBvmVorname() == null) && (zweitbez == null)))) {
						// The first matching entry decides: true only if its validity flag is
						// explicitly true. Later entries are not examined.
						if ((isGueltig != null) && isGueltig) {
							return true;
						} else {
							return false;
						}
					}
				}
			}
			
			// No power-of-attorney list, or no matching entry, means the differing holder is not
			// covered.
			return false;
		}
	}
	
	private String getSource() {
		return this._source;
	}
	
	private void setSource(final String source) {
		this._source = source;
	}
	
}
