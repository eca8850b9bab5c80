/*
 * Validates the further-data page of an application held in AntragsdatenAndiGui by collecting
 * validation messages rather than throwing. validate goes through the page in order: the actor's
 * tax office via FinanzamtValidator, then power-of-attorney entries (only when
 * RuntimeUtilsCommon.isBetriebNds()), the member-state fields, further establishments and the
 * headquarters and area answers. It finally hands parts of the data to six further sub-validators,
 * each built with this validator as its argument. The _source string labels most messages with
 * their page, and the second constructor can prefix that label with a panel's short description.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorWeitereDaten;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class WeitereDatenValidator extends AbstractValidator<AntragsdatenAndiGui> {

	/**
	 * Location label passed with most messages via getSource(). It defaults to the SEITE01
	 * description and is changed only by the second constructor.
	 */
	private String _source = GuiPanelNames.SEITE01.getDescription();

	/**
	 * Erstelle einen Validator f\u00fcr den Antrag
	 */
	public WeitereDatenValidator(AbstractValidator<?> abstractValidator) {
		super(abstractValidator);
	}

	/**
	 * With a panel whose short description is A, the label becomes "A - " followed by the SEITE01
	 * description. A null source keeps the default label.
	 */
	public WeitereDatenValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {

		super(abstractValidator);

		if (source != null) {
			setSource(source.getDescriptionShort() + " - " + getSource());
		}
	}

	@Override
	public void validate(AntragsdatenAndiGui antragsdaten) {

		// weitereDaten must be non-null, because it is dereferenced unconditionally further down,
		// at least for the member-state question.
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();

		/** Seite 1: Weitere Daten **/
		AkteurSla akteur = antragsdaten.getAkteurSla();
		// The tax office check runs in every region. The same actor object is reused for the
		// power-of-attorney checks below.
		new FinanzamtValidator(this).validate(akteur);

		if (RuntimeUtilsCommon.isBetriebNds()) {

			checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_ERTEILT_JN.getMessage(),
					weitereDaten.getVollmachtJn());

			// A null answer is only handed to checkNotNull above. The power-of-attorney details
			// are checked only on an explicit yes.
			if (weitereDaten.getVollmachtJn() != null && weitereDaten.getVollmachtJn()) {

				List<Vollmacht> listVollmacht = akteur.getVollmacht();
				List<Vollmacht> listBevollmaechtigte = new ArrayList<>();

				if (listVollmacht != null && listVollmacht.size() > 0) {

					// Every entry is validated on its own, but only entries whose validity is
					// explicitly TRUE are collected. Null or FALSE validity leaves an entry out.
					for (Vollmacht vollmacht : listVollmacht) {

						new VollmachtValidator(this).validate(vollmacht);
						if (vollmacht.getVollmachtGueltigkeit() != null
								&& vollmacht.getVollmachtGueltigkeit().equals(Boolean.TRUE)) {

							listBevollmaechtigte.add(vollmacht);
						}
					}

					// With, say, three entries and none marked valid, the list stays empty and the
					// "no currently valid representative" message is raised. With at least one
					// valid entry, those entries are compared against the applicant's name
					// instead.
					if (listBevollmaechtigte.size() > 0) {
						checkForEqualVollmachtsNameAgaintsAntragsstellerName(listBevollmaechtigte, akteur);
					} else {
						addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator0.getText(), getSource(),
								AbstractRestriction.Type.NOT_NULL, "Sie haben keinen Bevollm\u00e4chtigten/Vertretungsberechtigten als aktuell g\u00fcltig gekennzeichnet\n"
										+ "oder keinen Bevollm\u00e4chtigten erfasst.\nBitte pr\u00fcfen Sie ihre Angaben!"));
					}
				} else {
					// A null or empty power-of-attorney list is reported with its own text,
					// WeitereDatenValidator1.
					addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator0.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator1.getText()));

				}

			}

		}

		checkNotNull(getSource(), AndiValidationErrorMessages.MITGLIEDSTAAT_JN.getMessage(),
				weitereDaten.getMitgliedstaatTaetigkeit());

		if (weitereDaten.getMitgliedstaatTaetigkeit() != null && weitereDaten.getMitgliedstaatTaetigkeit()) {

			// Both restriction messages are tagged with the plain SEITE01 description instead of
			// getSource(), so a prefix set by the second constructor does not appear on them.
			collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_MITGLIEDSTAAT_MIN1MAX25,
					weitereDaten.getMitgliedstaatName(), GuiPanelNames.SEITE01.getDescription(),
					AndiValidationErrorMessages.MITGLIEDSTAAT_NAME.getMessage());

			collectNamedRestrictionMessage(AndiRestrictions.FELD_NUMBER_9DIGITS,
					weitereDaten.getMitgliedstaatRegnr(), GuiPanelNames.SEITE01.getDescription(),
					AndiValidationErrorMessages.MITGLIEDSTAAT_REGNR.getMessage());
		}

		if (RuntimeUtilsCommon.isBetriebNds()) {

			checkNotNull(getSource(), AndiValidationErrorMessages.WEITERE_BETRIEBSSTAETTE_JN.getMessage(),
					weitereDaten.getWeitereRegnrJn());

			// Establishments are validated only on a yes answer with a non-empty list. A yes with
			// a null or empty list produces no message here.
			if (weitereDaten.getWeitereRegnrJn() != null && weitereDaten.getWeitereRegnrJn()) {

				// Betriebsst\u00e4tte
				if (antragsdaten.getBetriebsstaettenSa() != null
						&& antragsdaten.getBetriebsstaettenSa().getBetriebsstaetteSa() != null
						&& !antragsdaten.getBetriebsstaettenSa().getBetriebsstaetteSa().isEmpty()) {

					List<BetriebsstaetteSa> betriebsstaetten = antragsdaten.getBetriebsstaettenSa()
							.getBetriebsstaetteSa();
					for (BetriebsstaetteSa betriebsstaette : betriebsstaetten) {
						new BetriebsstaetteValidator(this).validate(betriebsstaette);
					}

				}
			}
		}

		/** Hauptsitz NDS **/
		checkNotNull(getSource(), AndiValidationErrorMessages.WEITERE_HAUPTSITZ_NDS.getMessage(),
				weitereDaten.getHauptsitzNiedersachsenJn());
		// A null headquarters answer only reaches checkNotNull, and none of the area checks below
		// run for it.
		if (weitereDaten.getHauptsitzNiedersachsenJn() != null) {
			if (weitereDaten.getHauptsitzNiedersachsenJn()) {
				// Null flags count as unticked, so an unanswered checkbox behaves like false.
				boolean isFlaechenAusschliesslichNds = weitereDaten.getFlaechenAusschliesslichNdsJn() != null
						&& weitereDaten.getFlaechenAusschliesslichNdsJn();
				boolean isFlaechenSaemtlichAndereBl = weitereDaten.getFlaechenSaemtlichAndereBlJn() != null
						&& weitereDaten.getFlaechenSaemtlichAndereBlJn();
				boolean isFlaechenZusaetzlichAndereBl = weitereDaten.getFlaechenZusaetzlichAndereBlJn() != null
						&& weitereDaten.getFlaechenZusaetzlichAndereBlJn();

				// On a yes for the headquarters, at least one of the three area options must be
				// ticked, otherwise text 41 is reported.
				if (!isFlaechenAusschliesslichNds && !isFlaechenSaemtlichAndereBl
						&& !isFlaechenZusaetzlichAndereBl) {

					addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator40.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator41.getText()));
				}
				// Any option involving other states requires at least one Bundeslaender entry. For
				// example, ticking the "additionally other states" option with a null or empty
				// list yields text 42.
				if (isFlaechenSaemtlichAndereBl || isFlaechenZusaetzlichAndereBl) {
					boolean hasBlSelected = weitereDaten.getBundeslaender() != null
							&& weitereDaten.getBundeslaender().getBundeslaenderList() != null
							&& weitereDaten.getBundeslaender().getBundeslaenderList().size() > 0;
					if (!hasBlSelected) {
						addValidationMessage(
								new ValidationMessage(TexteValidatorWeitereDaten.WeitereDatenValidator40.getText(),
										getSource(), AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator42.getText()));
					}
				}


			} else {
				// For a no answer, the three direct-payment flags are read the same null-as-false
				// way, and none ticked gives text 43.
				boolean isFlaechenDirektzahlung = weitereDaten.getFlaechenDirektzahlungJn() != null
						&& weitereDaten.getFlaechenDirektzahlungJn();
				boolean isFlaechenZusaetzlichDirektzahlung = weitereDaten
						.getFlaechenZusaetzlichDirektzahlungJn() != null
						&& weitereDaten.getFlaechenZusaetzlichDirektzahlungJn();
				boolean isFlaechenZusaetzlichDirektzahlungAum = weitereDaten
						.getFlaechenZusaetzlichDirektzahlungAumJn() != null
						&& weitereDaten.getFlaechenZusaetzlichDirektzahlungAumJn();

				if (!isFlaechenDirektzahlung && !isFlaechenZusaetzlichDirektzahlung
						&& !isFlaechenZusaetzlichDirektzahlungAum) {
					addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator40.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator43.getText()));
				}

				// The follow-up message depends on the region. In the NDS case only the
				// additional-direct-payment flag triggers text 45; otherwise the plain or Aum
				// direct-payment flag triggers text 46. Both use heading text 44.
				if (RuntimeUtilsCommon.isBetriebNds()) {
					if (isFlaechenZusaetzlichDirektzahlung) {

						addValidationMessage(new ValidationMessage(
								TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), getSource(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorWeitereDaten.WeitereDatenValidator45.getText()));
					}
				} else if (isFlaechenZusaetzlichDirektzahlungAum || isFlaechenDirektzahlung) {

					addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorWeitereDaten.WeitereDatenValidator46.getText()));
				}

			}
		}

		// The remaining checks go to sub-validators that each receive this validator. Some take
		// the whole application, others only a part of weitereDaten.
		new OekoBetriebValidator(this).validate(antragsdaten);

		new BasispraemieValidator(this).validate(antragsdaten);

		new AktiverBetriebsinhaberValidator(this).validate(weitereDaten.getAktiverBetriebsinhaber());

		new CcValidator(this).validate(weitereDaten.getCc());

		new ZusatzantraegeValidator(this).validate(antragsdaten);

		new ZahlungsanspruecheValidator(this).validate(weitereDaten);

	}

	/**
	 * Reports one message per valid representative whose surname and first name both equal the
	 * applicant's under equals. A matching surname with a differing or null first name is not
	 * reported.
	 */
	private void checkForEqualVollmachtsNameAgaintsAntragsstellerName(List<Vollmacht> listBevollmaechtigte,
			AkteurSla antragssteller) {

		for (Vollmacht vollmachtInList : listBevollmaechtigte) {

			if (vollmachtInList.getBvmName() != null
					&& vollmachtInList.getBvmName().equals(antragssteller.getName())) {

				if (vollmachtInList.getBvmVorname() != null
						&& vollmachtInList.getBvmVorname().equals(antragssteller.getVorname())) {

					addValidationMessage(new ValidationMessage(
							TexteValidatorWeitereDaten.WeitereDatenValidator0.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL, TexteValidatorWeitereDaten.WeitereDatenValidator38.getText()));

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
