/*
 * Validates a Cc object in three stages. It first runs a TierValidator on each animal entry and
 * sums the counts overall, for NAU participation and per group by art id. It then checks the
 * yes/no answers against those sums. It also compares the group sums with the T1 to T4 measures
 * that PlausibilitySammelantrag reports as selected, raising ILLEGAL_CONTEXT messages where a
 * selected measure has no matching animals. Finally it requires a set of answers, most of them
 * under the SEITE03 description rather than this validator's own source.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Cc;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorCC;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.List;

/**
 * Klasse CcValidator
 * 
 */
public class CcValidator extends AbstractValidator<Cc> {

	/**
	 * Starts as the SEITE02 description. The two-argument constructor puts a panel's short
	 * description and " - " in front of it.
	 */
	private String _source = GuiPanelNames.SEITE02.getDescription();

	public CcValidator(AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	public CcValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
		super(abstractValidator);
		if (source != null) {
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
	}

	@Override
	public void validate(Cc cc) {
		// A null Cc produces no messages at all.
		if (cc != null) {
			// The three answers are read as false when null, so an unanswered question behaves
			// like NO in the consistency checks below. The missing answer itself is reported
			// separately by checkNotNull.
			boolean isTierhaltung = cc.getTierhaltungJn() != null && cc.getTierhaltungJn();
			boolean isTeilnahmeNau = cc.getTeilnahmeGuelle() != null && cc.getTeilnahmeGuelle();
			boolean isPferde = cc.getPferdeMilchFleischJn() != null && cc.getPferdeMilchFleischJn();
			// All counters start at zero and stay zero when the list is null or empty, so every
			// later check still runs without animals.
			Long anzahlTiere = 0L;
			Long anzahlTiereNau = 0L;
			Long anzahlPferde = 0L;
			Long anzahlGefluegel = 0L;
			Long anzahlSchweine = 0L;
			Long anzahlT3Zuchtschweine = 0L;
			Long anzahlT4Ferkelaufzucht = 0L;
			if (cc.getTiere() != null && cc.getTiere().getTier() != null && cc.getTiere().getTier().size() > 0) {
				// Each entry is first validated by a TierValidator constructed with this validator
				// as its argument, and is then added to the sums.
				List<Tier> tiere = cc.getTiere().getTier();
				// Anzahl Tiere und Tiere Nau
				for (Tier tier : tiere) {
					// Check Tier
					new TierValidator(this).validate(tier);

					// Tierzahl
					if (tier.getAnzahlTiere() != null) {
						// Only entries with a non-null count are summed, and the art id decides
						// which group sums also receive it. For example, art 58 with 3 and art 68
						// with 5 give anzahlTiere 8, anzahlPferde 3 and anzahlSchweine 5, while
						// anzahlGefluegel stays 0. A selected T1 measure then yields an
						// ILLEGAL_CONTEXT message further down.
						anzahlTiere = anzahlTiere + tier.getAnzahlTiere();
						// Art ids are compared case-insensitively as strings. An id other than 58,
						// 59, 65, 66, 68, 69 or 70 counts only toward anzahlTiere.
						if (tier.getArtId().equalsIgnoreCase("58") || tier.getArtId().equalsIgnoreCase("59")) {
							anzahlPferde = anzahlPferde + tier.getAnzahlTiere();
						}
						if (tier.getArtId().equalsIgnoreCase("65")) {
							anzahlGefluegel = anzahlGefluegel + tier.getAnzahlTiere();
						}
						if (tier.getArtId().equalsIgnoreCase("66")) {
							anzahlT4Ferkelaufzucht = anzahlT4Ferkelaufzucht + tier.getAnzahlTiere();
						}
						if (tier.getArtId().equalsIgnoreCase("68") || tier.getArtId().equalsIgnoreCase("69")) {
							anzahlSchweine = anzahlSchweine + tier.getAnzahlTiere();
						}
						if (tier.getArtId().equalsIgnoreCase("70")) {
							anzahlT3Zuchtschweine = anzahlT3Zuchtschweine + tier.getAnzahlTiere();
						}
					}

					// Tierzahl Teilnahme NAU
					if (tier.getAnzahlTiereNau() != null) {
						// The NAU count is summed independently of anzahlTiere, so an entry may
						// contribute to one sum and not the other.
						anzahlTiereNau = anzahlTiereNau + tier.getAnzahlTiereNau();
					}
				}
			}
			// Antwort Tierhaltung Ja, aber 0 Tiere
			if (isTierhaltung && anzahlTiere <= 0) {
				// Both mismatches use the CCValidator0 heading: YES with a total of zero or less,
				// and NO with a positive total. Only the text part (CCValidator3 vs CCValidator5)
				// tells the two cases apart.
				this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator0.getText(),
						this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator3.getText()));
			}
			// Antwort Tierhaltung NEIN, aber Tiere vorhanden
			if (!isTierhaltung && anzahlTiere > 0) {
				this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator0.getText(),
						this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator5.getText()));
			}

			// Antwort Teilnahme Nau Ja, aber keine Tiere
			if (isTeilnahmeNau && anzahlTiereNau <= 0) {
				// The same pair of checks applies to NAU participation, using the CCValidator2
				// heading and the NAU sum.
				this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator2.getText(),
						this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator3.getText()));
			}
			// Antwort Teilnahme Nau NEIN, aber Tiere vorhanden
			if (!isTeilnahmeNau && anzahlTiereNau > 0) {
				this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator2.getText(),
						this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator5.getText()));
			}
			// Antwort Pferde Milch Fleich Ja, aber keine Pferde
			if (isPferde && anzahlPferde <= 0) {
				// For the Pferde question, only YES without art 58 or 59 entries is reported. NO
				// with such entries present is not checked here.
				this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator0.getText(),
						this.getSource(), AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator6.getText()));
			}

		// Tiergruppe Gefluegel wird ausgewählt, aber keine Gefluegel vorhanden
		if (anzahlGefluegel <= 0L) {

			// Auszahlung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT1AuszahlungSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7a.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator8.getText()));
			}
			
			// Beantragung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT1AntragSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator9.getText()));
			}

		}
		// Tiergruppe Schweine wird ausgewählt, aber keine Schweine vorhanden
		if (anzahlSchweine <= 0L) {
			
			// Auszahlung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT2AuszahlungSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7a.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator10.getText()));
			}

			// Beantragung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT2AntragSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator11.getText()));
			}
		}
		// Tiergruppe T3 Zuchtschweine wird ausgewählt, aber keine Schweine vorhanden
		if (anzahlT3Zuchtschweine <= 0L) {
			
			// Auszahlung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT3AuszahlungSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator14.getText()));
			}

			// Beantragung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT3AntragSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator12.getText()));
			}
		}
		// Tiergruppe T4 Ferkelaufzucht wird ausgewählt, aber keine Schweine vorhanden
		if (anzahlT4Ferkelaufzucht <= 0L) {
			
			// Auszahlung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT4AuszahlungSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator15.getText()));
			}

			// Beantragung in konkreter Fläche
			if(PlausibilitySammelantrag.isMassnahmeT4AntragSelectedInSa()){
			// Maßnahmencode und Tiergruppe stimmt nicht überein
			this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator7b.getText(), this.getSource(), 
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorCC.CCValidator13.getText()));
			}

		}

			// The Tierhaltung answer is always required. The NAU answer is required only after a
			// YES. The Pferde answer is required only after a YES with a positive anzahlPferde, so
			// a NO skips both.
			this.checkNotNull(this.getSource(), AndiValidationErrorMessages.TIERHALTUNG_JN.getMessage(),
					cc.getTierhaltungJn());
			if (cc.getTierhaltungJn() != null && cc.getTierhaltungJn()) {
				this.checkNotNull(this.getSource(), AndiValidationErrorMessages.TEILNAHME_NAUA3_JN.getMessage(),
						cc.getTeilnahmeGuelle());
				if (anzahlPferde > 0) {
					this.checkNotNull(this.getSource(), AndiValidationErrorMessages.PFERDEMILCHFLEISCH_JN.getMessage(),
							cc.getPferdeMilchFleischJn());
				}
			}

			// The remaining questions are reported under the plain SEITE03 description, without
			// the constructor prefix held in _source.
			String sourceCC = GuiPanelNames.SEITE03.getDescription();
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.LAGERUNG_TREIBSTOFF_JN.getMessage(),
					cc.getLagerungTreibstoffJn());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.LAGERUNG_PFLANZENSCHUTZ_JN.getMessage(),
					cc.getLagerungPflanzenschutzJn());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.KLAERSCHLAMM_VJ_JN.getMessage(),
					cc.getKlaerschlammVj());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.KLAERSCHLAMM_AJ_JN.getMessage(),
					cc.getKlaerschlammAj());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.AUFNAHME_WIRTSCHAFTSDUENGER_JN.getMessage(),
					cc.getAufnahmeWirtschaftsduengerAj());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.AUFNAHME_WIRTSCHAFTSDUENGER_VJ_JN.getMessage(),
					cc.getAufnahmeWirtschaftsduengerVj());
			this.checkNotNull(sourceCC, AndiValidationErrorMessages.ORGANISCHER_DUENGER_JN.getMessage(),
					cc.getDuengemittelTierisch());

			this.checkNotNull(sourceCC, AndiValidationErrorMessages.TEILNAHME_ZERTIFIZIERUNG_JN.getMessage(),
					cc.getTeilnahmeZertifizierungJn());
			// Prüfen ob bei JA im Teilnahme Zertifizierung mindestens eine Zertifizierung
			// ausgewählt wurde
			if (cc.getTeilnahmeZertifizierungJn() != null && cc.getTeilnahmeZertifizierungJn()) {
				// After a YES to certification, at least one of the four scope flags must be TRUE.
				// Null counts as not selected, so four nulls raise the CCValidator1 message with
				// the CCValidator4 text.
				if ((cc.getZertifizierungGesamterBetriebJn() == null || !cc.getZertifizierungGesamterBetriebJn())
						&& (cc.getZertifizierungPflanzenproduktionJn() == null || !cc.getZertifizierungPflanzenproduktionJn())
						&& (cc.getZertifizierungTierproduktionJn() == null || !cc.getZertifizierungTierproduktionJn())
						&& (cc.getZertifizierungEinzelneProduktionsverfahrenJn() == null || !cc.getZertifizierungEinzelneProduktionsverfahrenJn())) {
					this.addValidationMessage(new ValidationMessage(TexteValidatorCC.CCValidator1.getText(),
							sourceCC, AbstractRestriction.Type.NOT_NULL, TexteValidatorCC.CCValidator4.getText()));
				}
			}
		// The water extraction answer is required whatever the other answers are, and this is the
		// last check for a non-null Cc.
		this.checkNotNull(sourceCC, AndiValidationErrorMessages.WASSERENTNAHME_JN.getMessage(),
					cc.getWasserentnahmeJn());
		}
	}

	private String getSource() {
		return this._source;
	}

	private void setSource(String source) {
		this._source = source;
	}

}
