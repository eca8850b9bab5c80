/*
 * Validates a Betriebsleiter record field by field. Each failed rule is recorded as a validation
 * message through the inherited AbstractValidator helpers, so one call can report several
 * problems. Most checks pass a named AndiRestrictions rule, the field value, a panel text and an
 * error text to collectNamedRestrictionMessage. A few use checkNotNull or addValidationMessage
 * directly. Beyond plain field rules, it compares the registration number with the current
 * location from PersistenceManager and chooses the postcode rule from the nation code.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorJunglandwirt;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.Date;

/**
 * Klasse BetriebsleiterValidator
 *
 */
public class BetriebsleiterValidator extends AbstractValidator<Betriebsleiter> {

	/**
	 * Panel text attached to most messages. It starts as the SEITE05 description and only the
	 * two-argument constructor changes it.
	 */
	private String _source = GuiPanelNames.SEITE05.getDescription();
	
	public BetriebsleiterValidator(AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	/**
	 * When a panel is given, its short description is put in front of the default. A short text X
	 * and default Y give the source "X - Y". A null panel leaves the default unchanged.
	 */
	public BetriebsleiterValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
		super(abstractValidator);
		if (source != null) {
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}	

	@Override
	public void validate(Betriebsleiter betriebsleiter) {
		// The registration number, name, first name and birthplace checks pass the plain SEITE05
		// description rather than getSource(), so a prefix set in the constructor does not appear
		// on those messages.
		this.collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_12DIGITS, betriebsleiter.getBlrRegnr(),
				GuiPanelNames.SEITE05.getDescription(), 
				AndiValidationErrorMessages.JUNGLANDWIRT_JUR_REGNR.getMessage());
		// Prüfung auf Regnr gleich aktueller Standort
		if (betriebsleiter.getBlrRegnr() != null && betriebsleiter.getBlrRegnr().trim().length() == 12) {
			// Drops the first two characters of the trimmed 12-character number. A value of two
			// leading characters plus ten digits leaves only the ten digits for the comparison.
			final String jurRegnr = betriebsleiter.getBlrRegnr().trim().substring(2, betriebsleiter.getBlrRegnr().trim().length());
			// aktuelle Standortnummer
			final String currRegNr = PersistenceManager.instance().getCurrentRegNr();
			// A case-insensitive match with the current location number means the person's
			// registration equals the location. That case is reported with the
			// JUNGLANDWIRT_JUR_REGNR heading and the TextJunglandwirt07 text under type NOT_NULL.
			if(currRegNr.equalsIgnoreCase(jurRegnr)){
				this.addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.JUNGLANDWIRT_JUR_REGNR.getMessage(), getSource(),
						AbstractRestriction.Type.NOT_NULL,		TexteValidatorJunglandwirt.TextJunglandwirt07.getText()));
				
			}
		}
		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA, betriebsleiter.getBlrName(),
				GuiPanelNames.SEITE05.getDescription(), 
				AndiValidationErrorMessages.JUNGLANDWIRT_JUR_NAME.getMessage());
		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA, betriebsleiter.getBlrVorname(),
				GuiPanelNames.SEITE05.getDescription(), 
				AndiValidationErrorMessages.JUNGLANDWIRT_JUR_VORNAME.getMessage());
		// Geburtsdatum (Pflicht), aber wenn es angegeben ist, muss es in der Vergangenheit liegen
		if (betriebsleiter.getBlrGeburtsdatum() != null && betriebsleiter.getBlrGeburtsdatum().toString().trim().length() > 0) {
			Date date4check = betriebsleiter.getBlrGeburtsdatum();
			if (date4check == null) {
				checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_GEBDATUM.getMessage(), date4check);
			} else {
			// A present birth date is formatted with COMBINED_DEFAULT_DATE_FORMAT and handed to
			// the PFLICHTFELD_DATE_VALID_PAST rule as a string. A missing date only goes through
			// checkNotNull in the else branch.
			this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_DATE_VALID_PAST,
					(betriebsleiter.getBlrGeburtsdatum() == null) ? null
							: DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT.format(betriebsleiter.getBlrGeburtsdatum()),
							getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_GEBDATUM.getMessage());
			}
		} else {
			checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_GEBDATUM.getMessage(),
					betriebsleiter.getBlrGeburtsdatum());
		}
		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE, betriebsleiter.getBlrGeburtsort(),
				GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_GEBORT.getMessage());
		this.collectNamedRestrictionMessage(AndiRestrictions.FELD_ORTSTEIL_MAX50, betriebsleiter.getBlrAdrOrtsteil(),
				getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_ORTSTEIL.getMessage());
		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50, betriebsleiter.getBlrAdrStrasse(),
				getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_STRASSE.getMessage());
		this.collectNamedRestrictionMessage(
				AndiRestrictions.FELD_SD_HAUSNR, betriebsleiter.getBlrAdrHausnr(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_HAUSNR.getMessage());
		this.collectNamedRestrictionMessage(
				AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ, betriebsleiter.getBlrAdrZusatz(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_HAUSNR_ZUSATZ.getMessage());
		
		if (betriebsleiter.getBlrAdrNation() != null) {
			// The nation code counts as Germany when it equals the first two characters of the
			// Deutschland fach code. That case selects the PFLICHTFELD_SD_PLZ_DE rule, and any
			// other code selects the general PFLICHTFELD_SD_PLZ rule.
			if (betriebsleiter.getBlrAdrNation().equals(NationEnum.Deutschland.getFachCode().substring(0, 2))) {
				this.collectNamedRestrictionMessage(
						AndiRestrictions.PFLICHTFELD_SD_PLZ_DE, betriebsleiter.getBlrAdrPLZ(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_PLZ.getMessage());
			} else {
				this.collectNamedRestrictionMessage(
						AndiRestrictions.PFLICHTFELD_SD_PLZ, betriebsleiter.getBlrAdrPLZ(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_PLZ.getMessage());
			}
		} else {
			// Without a nation, two messages can result: one for the missing nation and one from
			// the German postcode rule.
			this.collectNamedRestrictionMessage(
					AndiRestrictions.PFLICHTFELD_SD_NATION, betriebsleiter.getBlrAdrNation(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_NATION.getMessage());
			// bei fehlender Nation immer nur auf deutsche Plz prüfen
			this.collectNamedRestrictionMessage(
					AndiRestrictions.PFLICHTFELD_SD_PLZ_DE, betriebsleiter.getBlrAdrPLZ(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_PLZ.getMessage());
		}
		
		// The town check runs whichever nation branch was taken above.
		this.collectNamedRestrictionMessage(
				AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50, betriebsleiter.getBlrAdrOrt(), getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_ORT.getMessage());

	}

	private String getSource() {
		return this._source;
	}

	private void setSource(String source) {
		this._source = source;
	}
}
