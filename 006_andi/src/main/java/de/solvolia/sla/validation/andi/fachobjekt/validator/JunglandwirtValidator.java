/*
 * Checks a Junglandwirt record and adds a message for each problem found. It requires one of three
 * premium options, and a natural-or-legal person choice unless the premium is marked unchanged.
 * For a natural or legal person it also requires a first-time or period choice, checks the period
 * date against fixed lower and upper bounds, and checks a registration number for natural persons.
 * For a legal person it looks up the current application's Betriebsleiter and passes it to a child
 * BetriebsleiterValidator. A null record produces no message, and each Boolean getter returning
 * null counts as false.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Junglandwirt;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteValidatorJunglandwirt;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.Date;

public class JunglandwirtValidator extends AbstractValidator<Junglandwirt> {
	/**
	 * Label attached to every message: the SEITE05 panel description, or with the second
	 * constructor "<short description> - <SEITE05 description>".
	 */
	private String _source = GuiPanelNames.SEITE05.getDescription();

	public JunglandwirtValidator(final AbstractValidator<?> parentValidator) {
		super(parentValidator);
	}

	public JunglandwirtValidator(final AbstractValidator<?> parentValidator, final GuiPanelNames source) {
		super(parentValidator);
		if (source != null) {
			// getSource() still holds the SEITE05 default here, so the prefix is placed in front
			// of that text.
			setSource(source.getDescriptionShort() + " - " + getSource());
		}
	}

	@Override
	public void validate(final Junglandwirt jungland) {

		if (jungland != null) {
			// The null check comes first so that a null Boolean reads as false instead of failing
			// on unboxing.
			final boolean praemieNie = (jungland.getJunglandwirtPraemieNie() != null && jungland.getJunglandwirtPraemieNie()) ? true : false;
			final boolean praemieUnveraendert = (jungland.getJunglandwirtPraemieUnveraendert() != null && jungland.getJunglandwirtPraemieUnveraendert()) ? true : false;
			final boolean praemieAenderungZumVorjahr = (jungland.getJunglandwirtPraemieAendeurngZuVorjahr() != null && jungland.getJunglandwirtPraemieAendeurngZuVorjahr()) ? true : false;

			// At least one of the three premium flags must be set, otherwise a single NOT_NULL
			// message is added.
			if (!praemieNie && !praemieUnveraendert && !praemieAenderungZumVorjahr) {
				addValidationMessage(new ValidationMessage(TexteValidatorJunglandwirt.TextJunglandwirt06.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorJunglandwirt.TextJunglandwirt01.getText()));
			}

			final boolean isNatuerlich = (jungland.getNatuerlich() != null && jungland.getNatuerlich()) ? true : false;
			final boolean isJuristisch = (jungland.getJuristisch() != null && jungland.getJuristisch()) ? true : false;

			// The person type is only demanded when "premium unchanged" is not set; with that flag
			// true, missing natural and legal flags raise no message.
			if (!praemieUnveraendert && !isNatuerlich && !isJuristisch) {
				addValidationMessage(new ValidationMessage(TexteValidatorJunglandwirt.TextJunglandwirt00.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorJunglandwirt.TextJunglandwirt01.getText()));
			}
			// checks for natuerlich
			if (isNatuerlich) {
				// Same null-as-false rule, applied to the two natural-person options.
				final boolean erstmals = (jungland.getNatuerlichErstmals() != null && jungland.getNatuerlichErstmals()) ? true : false;
				final boolean zeit = (jungland.getNatuerlichZeitraum() != null && jungland.getNatuerlichZeitraum()) ? true : false;

				// For a natural person, one of "first time" and "period" must be chosen.
				if (!erstmals && !zeit) {
					addValidationMessage(new ValidationMessage(TexteValidatorJunglandwirt.TextJunglandwirt02.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorJunglandwirt.TextJunglandwirt01.getText()));
				}

				if (zeit) {

					if (jungland.getNatuerlichZeitraum() != null) {

						// The registration number is checked against the 12-digit restriction and
						// labelled with the plain SEITE05 description, not getSource(), so a
						// constructor prefix does not appear on this message.
						collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_12DIGITS, jungland.getNatuerlichZeitraumRegnr(),
								GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.JUNGLANDWIRT_NAT_REGNR.getMessage());
					}

					// A missing period date is reported through checkNotNull, and the range check
					// is skipped.
					if (jungland.getNatuerlichZeitraumDatum() == null) {
						checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_NAT_DATUM.getMessage(), jungland.getNatuerlichZeitraumDatum());
					} else {
						Date minDate = null;
						Date maxDate = null;
						final Date checkDate = jungland.getNatuerlichZeitraumDatum();

						// Both bounds are parsed with the combined default date format on every
						// call.
						minDate = DefaultFormats.parseCombinedDefaultDateFormat("01.01.2013");
						maxDate = DefaultFormats.parseCombinedDefaultDateFormat("31.12.2017");

						// pruefe ob CheckDate < MinDate
						if (checkDate == null) {
							checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_NAT_DATUM.getMessage(), checkDate);
						} else if (checkDate.compareTo(minDate) < 0) {
							// The message text ends with the entered date in parentheses,
							// formatted with the same combined date format.
							addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.JUNGLANDWIRT_NAT_DATUM.getMessage(), getSource(),
									AbstractRestriction.Type.ILLEGAL_INPUT, TexteAllgemein.JUNGLANDWIRT_DATUM_NICHT_VOR.getText() + " ("
											+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, jungland.getNatuerlichZeitraumDatum()) + ")"));
						}
						// pruefe ob CheckDate > MaxDate
						else if (checkDate.compareTo(maxDate) > 0) {
							// Because this is an else-if, a date is reported as too early or as
							// too late, never both.
							addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.JUNGLANDWIRT_NAT_DATUM.getMessage(), getSource(),
									AbstractRestriction.Type.ILLEGAL_INPUT, TexteAllgemein.JUNGLANDWIRT_DATUM_NICHT_NACH.getText() + " ("
											+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, jungland.getNatuerlichZeitraumDatum()) + ")"));
						}
					}
				}
			}

			// checks for juristisch
			if (isJuristisch) {

				// The applicant data comes from the shared PersistenceManager instance, so an
				// application must be loaded before a legal person is validated.
				final AntragsdatenAndiGui antrag = PersistenceManager.instance().getCurrentAntragsdaten();
				final AkteurSla akteurSla = antrag.getAkteurSla();

				final boolean erstmals = (jungland.getJuristischErstmals() != null && jungland.getJuristischErstmals()) ? true : false;
				final boolean zeit = (jungland.getJuristischZeitraum() != null && jungland.getJuristischZeitraum()) ? true : false;

				// For a legal person, one of "first time" and "period" must be chosen.
				if (!erstmals && !zeit) {
					addValidationMessage(new ValidationMessage(TexteValidatorJunglandwirt.TextJunglandwirt04.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorJunglandwirt.TextJunglandwirt01.getText()));
				}
				if (akteurSla.getBetriebsleiter() != null) {
					// The Betriebsleiter being edited is preferred, and the default one is used
					// when there is none; if both lookups give null, nothing is validated.
					Betriebsleiter betriebsleiter = AkteurUtils.getEditBetriebsleiterForJunglandwirt(akteurSla.getBetriebsleiter());
					if (betriebsleiter == null) {
						betriebsleiter = AkteurUtils.getDefaultBetriebsleiterForJunglandwirt(akteurSla.getBetriebsleiter());
					}
					if (betriebsleiter != null) {
						// The child validator gets this validator as its parent.
						new BetriebsleiterValidator(this).validate(betriebsleiter);
					}
				}
				if (zeit) {
					// The period date for a legal person follows the same missing, too-early and
					// too-late rules as for a natural person, with its own message texts.
					if (jungland.getJuristischZeitraumDatum() == null) {
						checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_DATUM.getMessage(), jungland.getJuristischZeitraumDatum());
					} else {
						Date minDate = null;
						Date maxDate = null;
						final Date checkDate = jungland.getJuristischZeitraumDatum();

						minDate = DefaultFormats.parseCombinedDefaultDateFormat("01.01.2013");
						maxDate = DefaultFormats.parseCombinedDefaultDateFormat("31.12.2017");

						// pruefe ob CheckDate < MinDate
						if (checkDate == null) {
							checkNotNull(getSource(), AndiValidationErrorMessages.JUNGLANDWIRT_JUR_DATUM.getMessage(), checkDate);
						} else if (checkDate.compareTo(minDate) < 0) {
							addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.JUNGLANDWIRT_JUR_DATUM.getMessage(), getSource(),
									AbstractRestriction.Type.ILLEGAL_INPUT, TexteAllgemein.JUNGLANDWIRT_JUR_DATUM_NICHT_VOR.getText() + " ("
											+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, jungland.getJuristischZeitraumDatum()) + ")"));
						}
						// pruefe ob CheckDate > MaxDate
						else if (checkDate.compareTo(maxDate) > 0) {
							addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.JUNGLANDWIRT_JUR_DATUM.getMessage(), getSource(),
									AbstractRestriction.Type.ILLEGAL_INPUT, TexteAllgemein.JUNGLANDWIRT_JUR_DATUM_NICHT_NACH.getText() + " ("
											+ DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, jungland.getJuristischZeitraumDatum()) + ")"));
						}
					}
				}
			}
		}
	}

	private String getSource() {
		return _source;
	}

	private void setSource(final String source) {
		_source = source;
	}
}
