/*
 * Validates the answers in an AktiverBetriebsinhaber record and collects a validation message for
 * each missing or inconsistent answer; it returns nothing. The whole check is skipped when the
 * record is null or when it is flagged as needing no answers. Otherwise it first requires the
 * yes/no answers through the inherited checkNotNull, then walks nested branches. Each "yes" answer
 * (further activities, direct payment received, criterion) requires at least one of its
 * sub-options, and some sub-options require supporting documents or related flags. The source
 * string fixed at construction labels most messages.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.AktiverBetriebsinhaber;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorWeitereDaten;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

public class AktiverBetriebsinhaberValidator extends AbstractValidator<AktiverBetriebsinhaber> {

	/**
	 * Default label for messages; the second constructor may replace it with a prefixed form.
	 */
	private String _source = GuiPanelNames.SEITE01BETRIEB.getDescription();

	public AktiverBetriebsinhaberValidator(final AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	/**
	 * Prefixes the panel's short description, so the label becomes "<short description> - <default
	 * description>"; a null panel keeps the default label.
	 */
	public AktiverBetriebsinhaberValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source) {
		super(abstractValidator);
		
		if (source != null) {
			// getSource() still returns the field initializer's value here, so the default
			// description ends up as the suffix.
			this._source = source.getDescriptionShort() + " - " + getSource();
		}
	}

	@Override
	public void validate(final AktiverBetriebsinhaber aktiverBetriebsinhaber) {
		// A null flag for "no answer required" counts as false, so validation runs unless the flag
		// is explicitly true.
		if ((aktiverBetriebsinhaber != null)
				&& ((aktiverBetriebsinhaber.getKeineAngabeErforderlich() == null) || (!aktiverBetriebsinhaber.getKeineAngabeErforderlich()))) {
			this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_UNTERNEHMEN_VERBUNDEN_JN.getMessage(), aktiverBetriebsinhaber.getUnternehmenVerbunden());
			this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_WEITERE_TAETIGKEIT_JN.getMessage(), aktiverBetriebsinhaber.getWeitereTaetigkeiten());
			
			// The operator and service questions are only required when further activities is
			// explicitly true; null or false skips this whole block.
			if ((aktiverBetriebsinhaber.getWeitereTaetigkeiten() != null) && aktiverBetriebsinhaber.getWeitereTaetigkeiten()) {
				this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_BETREIBER_JN.getMessage(), aktiverBetriebsinhaber.getBetreiber());
				this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_DIENSTLEISTUNG_JN.getMessage(), aktiverBetriebsinhaber.getDienstleistung());

				// A null answer is folded into false here, so a null answer also counts toward the
				// "neither chosen" message below, on top of the checkNotNull message above.
				final Boolean isBetreiber = (aktiverBetriebsinhaber.getBetreiber() != null) && aktiverBetriebsinhaber.getBetreiber();
				final Boolean isDienst = (aktiverBetriebsinhaber.getDienstleistung() != null) && aktiverBetriebsinhaber.getDienstleistung();

				// At least one of operator or service must be true. Example: operator null and
				// service false give false and false, so one message is added here besides the one
				// from checkNotNull for the null operator.
				if (!isBetreiber && !isDienst) {
					// These messages in the further-activities block use the fixed page
					// description instead of the configurable source label.
					this.addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator9.getText(),
							GuiPanelNames.SEITE01BETRIEB.getDescription(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator10.getText()
					));
				}

				if (isBetreiber) {
					final boolean isBergbau = (aktiverBetriebsinhaber.getBetreiberBergbau() != null) && aktiverBetriebsinhaber.getBetreiberBergbau();
					final boolean isFlughafen = (aktiverBetriebsinhaber.getBetreiberFlughafen() != null) && aktiverBetriebsinhaber.getBetreiberFlughafen();
					final boolean isSport = (aktiverBetriebsinhaber.getBetreiberSportflaechen() != null) && aktiverBetriebsinhaber.getBetreiberSportflaechen();
					final boolean isWasser = (aktiverBetriebsinhaber.getBetreiberWasserwerk() != null) && aktiverBetriebsinhaber.getBetreiberWasserwerk();

					// An operator must tick at least one of the four operator kinds; null counts
					// as unticked.
					if (!isBergbau && !isFlughafen && !isSport && !isWasser) {
						this.addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator20.getText(),
								GuiPanelNames.SEITE01BETRIEB.getDescription(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorWeitereDaten.WeitereDatenValidator21.getText()
						));
					}
				}

				if (isDienst) {
					// A service provider must tick at least one of the two service kinds; null
					// counts as unticked.
					final boolean isEisenbahn = (aktiverBetriebsinhaber.getDienstleistungEisenbahn() != null) && aktiverBetriebsinhaber.getDienstleistungEisenbahn();
					final boolean isImmobilien = (aktiverBetriebsinhaber.getDienstleistungImmobilien() != null) && aktiverBetriebsinhaber.getDienstleistungImmobilien();

					if (!isEisenbahn && !isImmobilien) {
						this.addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator22.getText(),
								GuiPanelNames.SEITE01BETRIEB.getDescription(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorWeitereDaten.WeitereDatenValidator23.getText()
						));
					}
				}
			}

			// The direct payment question is required for every record that reaches this point,
			// whatever the further-activities answer was.
			this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_DIREKTZAHLUNG_JN.getMessage(), aktiverBetriebsinhaber.getDirektzahlungErhalten());

			final boolean isDirektzahlungErhalten = (aktiverBetriebsinhaber.getDirektzahlungErhalten() != null) && aktiverBetriebsinhaber.getDirektzahlungErhalten();
			final boolean isFlaeche = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberFlaeche() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberFlaeche();
			final boolean isKriterium = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberKriterium() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberKriterium();

			// At least one of direct payment, area or criterion must be true. If all three are
			// null or false, one message is added.
			if (!isDirektzahlungErhalten && !isFlaeche && !isKriterium) {
				this.addValidationMessage(new ValidationMessage(
						TexteValidatorWeitereDaten.WeitereDatenValidator8.getText(),
						this.getSource(),
						AbstractRestriction.Type.NOT_NULL,
						TexteValidatorWeitereDaten.WeitereDatenValidator12.getText()
				));
			}

			if (isDirektzahlungErhalten) {
				// The deviating registration number question is only required once direct payment
				// is explicitly true.
				this.checkNotNull(this.getSource(), AndiValidationErrorMessages.AB_ABW_REGNR_JN.getMessage(), aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnrVorhanden());

				if ((aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnrVorhanden() != null) && aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnrVorhanden()) {
					// A present number is checked against the number/registration restriction.
					// When the number is absent, the PFLICHTFELD restriction receives the null
					// value instead, so the missing entry is reported as a required field.
					if (aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnr() != null) {
						this.collectNamedRestrictionMessage(
								AndiRestrictions.PFLICHTFELD_NUMBER_MORE_REGNR,
								aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnr(),
								GuiPanelNames.SEITE01BETRIEB.getDescription(),
								AndiValidationErrorMessages.AB_ABW_REGNR.getMessage()
						);
					} else {
						this.collectNamedRestrictionMessage(
								AndiRestrictions.PFLICHTFELD,
								aktiverBetriebsinhaber.getDirektzahlungErhaltenAbweichendeRegnr(),
								GuiPanelNames.SEITE01BETRIEB.getDescription(),
								AndiValidationErrorMessages.AB_ABW_REGNR.getMessage()
						);
					}
				}
			}

			if (isKriterium) {
				// The sub-criteria and document checks below apply only when the criterion option
				// is explicitly true.
				final boolean isDirektzahlung = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberDirektzahlung() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberDirektzahlung();
				final boolean isPferde = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter();
				final boolean isHaupt = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberHauptgeschaeft() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberHauptgeschaeft();

				// At least one of the three criterion kinds must be true.
				if (!isDirektzahlung && !isPferde && !isHaupt) {
					this.addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator8a.getText(),
							this.getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator12.getText()
					));
				}
				
				// Cross-field rule: a horse keeper must also have the sports-surfaces flag set.
				// That flag is read directly, so this rule applies even when the operator branch
				// above was never entered. Example: horse keeper true with sports surfaces null
				// adds this message.
				if (isPferde && ((aktiverBetriebsinhaber.getBetreiberSportflaechen() == null) || !aktiverBetriebsinhaber.getBetreiberSportflaechen())) {
					this.addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator8a.getText(),
							this.getSource(),
							AbstractRestriction.Type.NOT_NULL,
							"Sie haben unter 3.3.3.2 angegeben, dass Sie Pferdehalter mit Reitplatz bzw. Reithalle sind. Somit "
							+ "ist unter 3.2.1 dauerhafte Sport- und Freizeitflächen ein Haken erforderlich."
					));
				}

				// Choosing the direct-payment criterion requires at least one of four supporting
				// documents.
				if (isDirektzahlung) {
					final boolean isEinkommen = (aktiverBetriebsinhaber.getBelegBescheidEinkommen() != null) && aktiverBetriebsinhaber.getBelegBescheidEinkommen();
					final boolean isKoerperschaft = (aktiverBetriebsinhaber.getBelegBescheidKoerperschaft() != null) && aktiverBetriebsinhaber.getBelegBescheidKoerperschaft();
					final boolean isVereinigung = (aktiverBetriebsinhaber.getBelegPersonenvereinigung() != null) && aktiverBetriebsinhaber.getBelegPersonenvereinigung();
					final boolean isSonstige = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberBelegSonstige() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberBelegSonstige();

					if (!isEinkommen && !isKoerperschaft && !isVereinigung && !isSonstige) {
						this.addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator8b.getText(),
								this.getSource(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorWeitereDaten.WeitereDatenValidator11.getText()
						));
					}
				}
				
				// A horse keeper must also confirm the Anlage 3 flag; null counts as not
				// confirmed.
				final boolean isPferdeAnlage3 = (aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdeAnlage3() != null) && aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdeAnlage3();
				if (isPferde && !isPferdeAnlage3) {
					this.addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator8c.getText(),
							this.getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator39.getText()
					));
				}

				// Choosing the main-business criterion requires at least one of six supporting
				// documents.
				if (isHaupt) {
					final boolean isVersicherung = (aktiverBetriebsinhaber.getBelegFeststellungVersicherung() != null) && aktiverBetriebsinhaber.getBelegFeststellungVersicherung();
					final boolean isHandelsregister = (aktiverBetriebsinhaber.getBelegHandelsregister() != null) && aktiverBetriebsinhaber.getBelegHandelsregister();
					final boolean isGenossenschaft = (aktiverBetriebsinhaber.getBelegGenossenschaft() != null) && aktiverBetriebsinhaber.getBelegGenossenschaft();
					final boolean isGbrOhg = (aktiverBetriebsinhaber.getBelegGbrOhg() != null) && aktiverBetriebsinhaber.getBelegGbrOhg();
					final boolean isVerein = (aktiverBetriebsinhaber.getBelegVerein() != null) && aktiverBetriebsinhaber.getBelegVerein();
					final boolean isSonstige = (aktiverBetriebsinhaber.getBelegSonstige() != null) && aktiverBetriebsinhaber.getBelegSonstige();
					
					if (!isVersicherung && !isHandelsregister && !isGenossenschaft && !isGbrOhg && !isVerein && !isSonstige) {
						this.addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator8d.getText(),
								this.getSource(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorWeitereDaten.WeitereDatenValidator11.getText()
						));
					}
				}
			}
		}
	}

	private String getSource() {
		return this._source;
	}
	
}
