/*
 * Validates one GbR member (Beteiligter), which must be non-null. A null validity flag is
 * reported, a FALSE flag skips all checks, and TRUE checks the name, birth date and birthplace.
 * For a member not marked as existing, it also checks the full address, choosing the postcode rule
 * by nation code. Field checks go through checkNotNull and collectNamedRestrictionMessage with
 * AndiRestrictions rules, and all messages are labelled with the source string that the second
 * constructor may prefix.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteValidatorGbrMitglied;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.Date;

public class BeteiligterValidator extends AbstractValidator<Beteiligter> {

	/**
	 * Defaults to the SEITE01 description; the second constructor can prepend a short panel name.
	 */
	private String _source = GuiPanelNames.SEITE01.getDescription();

	public BeteiligterValidator(AbstractValidator<?> parent) {
		super(parent);
	}

	public BeteiligterValidator(AbstractValidator<?> parent, GuiPanelNames pSource) {
		super(parent);
		if (pSource != null) {
			setSource(pSource.getDescriptionShort() + " - " + getSource());
		}
	}

	/**
	 * This constructor has no parent and keeps the default source.
	 */
	public BeteiligterValidator() {
	}

	@Override
	public void validate(Beteiligter internFachObject) {
		// A null member is not reported as a message; the else branch below throws instead.
		if (internFachObject != null) {

			// A null validity flag gives a NOT_NULL message and skips every other field; a FALSE
			// flag passes silently.
			if (internFachObject.getMitgliedGueltigkeit() == null) {

				ValidationMessage tmpMessage = new ValidationMessage(TexteValidatorGbrMitglied.MITGLIED.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorGbrMitglied.GUELTIGKEIT.getText());
				this.addValidationMessage(tmpMessage);

			} else if (internFachObject.getMitgliedGueltigkeit().equals(Boolean.TRUE)) {

				// Name
				checkNotNull(getSource(), AndiValidationErrorMessages.MITGLIED_NAME.getMessage(),
						internFachObject.getGbrmName());
				// The 1-to-50 text rule runs only on a non-empty name, so an empty name gets only
				// the not-null result and not a second length message.
				if (internFachObject.getGbrmName() != null && internFachObject.getGbrmName().length() > 0) {
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
							internFachObject.getGbrmName(), getSource(),
							AndiValidationErrorMessages.MITGLIED_NAME.getMessage());
				}
				// Vorname
				if (internFachObject.getGbrmVorname() != null && internFachObject.getGbrmVorname().length() > 0) {
					// The first name is optional: null or empty skips it, and otherwise it must
					// satisfy the same 1-to-50 rule as the name.
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
							internFachObject.getGbrmVorname(), getSource(),
							AndiValidationErrorMessages.MITGLIED_VORNAME.getMessage());
				}

				// Geburtsdatum
				if (internFachObject.getGbrmGeburtsdatum() == null) {
					// Called only in the null case, so this always reports the missing birth date.
					checkNotNull(getSource(), AndiValidationErrorMessages.MITGLIED_GEBDATUM.getMessage(),
							internFachObject.getGbrmGeburtsdatum());
				} else {
					// The birth date is formatted and parsed back with the combined default
					// format, so it and both bounds come from the same parser before compareTo.
					final Date datumFromAndi = DefaultFormats.parseCombinedDefaultDateFormat(
							DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
									internFachObject.getGbrmGeburtsdatum()));
					final Date datumVon = DefaultFormats.parseCombinedDefaultDateFormat(
							"01.01.1800"
							);
					// The upper bound is 1 January of the year before RuntimeUtilsCommon.JAHR. If
					// JAHR is N, a birth date on 2 January of N-1 is rejected, while 1 January of
					// N-1 passes.
					final Date datumBis = DefaultFormats.parseCombinedDefaultDateFormat(
							"01.01."+(RuntimeUtilsCommon.JAHR - 1)+ ""
							);
					
					// A date before the lower bound or after the upper bound adds one message that
					// shows the entered date in brackets; bounds themselves are allowed.
					if (datumFromAndi.compareTo(datumVon) < 0) {
						addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.MITGLIED_GEBDATUM.getMessage(),
								getSource(), AbstractRestriction.Type.NOT_NULL, TexteAllgemein.MITGLIED_DATUM_NICHT_VOR.getText() + " "
										+ "("
										+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
												internFachObject.getGbrmGeburtsdatum())
										+ ")"
										));	
					} else if (datumFromAndi.compareTo(datumBis) > 0) {
						addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.MITGLIED_GEBDATUM.getMessage(),
								getSource(), AbstractRestriction.Type.NOT_NULL, TexteAllgemein.MITGLIED_DATUM_NICHT_NACH.getText() + " "
										+ "("
										+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
												internFachObject.getGbrmGeburtsdatum())
										+ ")"
										));	
					}
				}

				// Geburtsort
				collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50,
						internFachObject.getGbrmGeburtsort(), getSource(),
						AndiValidationErrorMessages.MITGLIED_GEBORT.getMessage());

				// A null flag counts as not existing, so the address block below is validated.
				boolean mitgliedBestehend = (internFachObject.getMitgliedBestehend() != null
						&& internFachObject.getMitgliedBestehend());

				if (!mitgliedBestehend) {
					// AdrStrasse bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
							internFachObject.getGbrmAdrStrasse(), getSource(),
							AndiValidationErrorMessages.MITGLIED_STRASSE.getMessage());

					// AdrHausNr bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_HAUSNR,
							internFachObject.getGbrmAdrHausnr(), getSource(),
							AndiValidationErrorMessages.MITGLIED_STRASSE_NR.getMessage());

					// AdrHausNrZusatz bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ,
							internFachObject.getGbrmAdrZusatz(), getSource(),
							AndiValidationErrorMessages.MITGLIED_ZUSATZ.getMessage());

					//Bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_NATION,
							internFachObject.getGbrmAdrNation(), getSource(),
							AndiValidationErrorMessages.MITGLIED_NATION.getMessage());

					// The German postcode rule applies only when the nation equals the first two
					// characters of the Deutschland fach code. Any other value uses the general
					// postcode rule, and so does a null nation in the else branch.
					if (internFachObject.getGbrmAdrNation() != null) {
						if (internFachObject.getGbrmAdrNation().equals(NationEnum.Deutschland.getFachCode().substring(0, 2))) {
							// Postleitzahl bei Deutschen nicht bestehenden Daten
							collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ_DE,
									internFachObject.getGbrmAdrPLZ(), getSource(),
									AndiValidationErrorMessages.MITGLIED_PLZ.getMessage());
						} else {
							// Postleitzahl bei Auslaender nicht bestehenden Daten
							collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ,
									internFachObject.getGbrmAdrPLZ(), getSource(),
									AndiValidationErrorMessages.MITGLIED_PLZ.getMessage());
						}
					}
					else
					{
						// Postleitzahl bei nicht bestehenden Daten ABER bei noch nicht vollstaendig eingegebener Nation
						collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ,
								internFachObject.getGbrmAdrPLZ(), getSource(),
								AndiValidationErrorMessages.MITGLIED_PLZ.getMessage());
					}
					
					// AdrOrt bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50,
							internFachObject.getGbrmAdrOrt(), getSource(),
							AndiValidationErrorMessages.MITGLIED_ORT.getMessage());
					// AdrOrtsteil bei nicht bestehenden Daten
					collectNamedRestrictionMessage(AndiRestrictions.FELD_ORTSTEIL_MAX50,
							internFachObject.getGbrmAdrOrtsteil(), getSource(),
							AndiValidationErrorMessages.MITGLIED_ORTSTEIL.getMessage());
				}
			}

		} else {
			// A missing member is treated as a programming error, not a user input error.
			throw new IllegalStateException("Übergeordnetes Element (Mitglied) ist null!");
		}
	}

	private String getSource() {
		return _source;
	}

	private void setSource(String pSource) {
		this._source = pSource;
	}
}
