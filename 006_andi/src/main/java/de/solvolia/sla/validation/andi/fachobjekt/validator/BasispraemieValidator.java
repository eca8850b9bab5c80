/*
 * Checks the Basisprämie section of an application, but only when the Basisprämie flag in the
 * Zusatzanträge is true and a Basispraemie block exists. validate scans the Schläge once for three
 * per-plot flags: Ökofläche, Flächentausch and Greeningbefreiung. It then compares those findings
 * with the switches in the Basispraemie block and with the OekoBetrieb data, adding one
 * ValidationMessage per inconsistency. The result of
 * PlausibilitySammelantrag.checkHasFlaechenAndereBL suppresses several of these messages. Some
 * messages use the source string, which the second constructor may prefix; the others use the
 * plain SEITE05 description.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Basispraemie;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoBetrieb;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.texte.TexteValidatorWeitereDaten;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Validieren der Eingaben im Bereich "Basispraemie".
 */
public class BasispraemieValidator extends AbstractValidator<AntragsdatenAndiGui> {

	/**
	 * Message source for this validator; it defaults to the SEITE05 description and is read
	 * through getSource when messages are built.
	 */
	private String _source = GuiPanelNames.SEITE05.getDescription();

	public BasispraemieValidator(AbstractValidator<?> parent) {
		super(parent);
	}

	/**
	 * When pSource is given, the short panel name is put in front of the default, giving "<short
	 * name> - <SEITE05 description>"; with null the default stays unchanged.
	 */
	public BasispraemieValidator(AbstractValidator<?> parent, GuiPanelNames pSource) {
		super(parent);
		if (pSource != null) {
			setSource(pSource.getDescriptionShort() + " - " + getSource());
		}
	}

	/**
	 * Every step is nested under null guards, so an application without WeitereDaten,
	 * Zusatzantraege or Basispraemie data produces no messages at all.
	 */
	@Override
	public void validate(AntragsdatenAndiGui antrag) {

		// Weitere Daten
		final WeitereDaten weiteredaten = antrag.getWeitereDaten();
		if (weiteredaten != null) {
			final Zusatzantraege zusatzantraege = weiteredaten.getZusatzantraege();
			if (zusatzantraege != null) {

				// A null Boolean counts as not chosen; the same null-as-false pattern is used for
				// every Boolean switch below.
				final boolean basispraemieGewaehlt = zusatzantraege.getBasispraemie() != null && zusatzantraege
						.getBasispraemie();

				if (basispraemieGewaehlt) {

					// Scan results and the greening switch start false, so a missing Basispraemie
					// block or an empty plot list leaves them false.
					boolean oekoFlaecheVorhanden = false;
					boolean flaechentauschVorhanden = false;
					boolean greeningbefreiungVorhanden = false;
					boolean befreiungGreeningAktiv = false;

					final Basispraemie basispraemie = weiteredaten.getBasispraemie();
					if (basispraemie != null) {

						befreiungGreeningAktiv = basispraemie.getBefreiungEinzelflaeche() != null && basispraemie
								.getBefreiungEinzelflaeche();

						// Schlagdaten
						List<Schlag> schlaege = new ArrayList<Schlag>(antrag.getSchlaege().getSchlag());
						// With no plots, all three scan flags stay false, and the else branch near
						// the end reports an error whenever area types are chosen.
						boolean schlagdatenVorhanden = (schlaege.size() > 0);

						if (schlagdatenVorhanden) {
							// Each flag is set at most once and never reset, so it means "at least
							// one plot has this flag true".
							for (Schlag schlag : schlaege) {
								if (!oekoFlaecheVorhanden && schlag.getFlaecheOekobetrieb() != null && schlag
										.getFlaecheOekobetrieb()) {
									oekoFlaecheVorhanden = true;
								}
								if (!flaechentauschVorhanden && schlag.getFlaechentausch() != null && schlag
										.getFlaechentausch()) {
									flaechentauschVorhanden = true;
								}
								if (!greeningbefreiungVorhanden && schlag.getGreeningbefreiung() != null && schlag
										.getGreeningbefreiung()) {
									greeningbefreiungVorhanden = true;
								}
								// Stops scanning early once all three flags are found, because
								// further plots cannot change the result.
								if (oekoFlaecheVorhanden && greeningbefreiungVorhanden && flaechentauschVorhanden) {
									break;
								}
							}
						}

						// Befreiung Oekoanforderugen vom Greening
						checkNotNull(
								GuiPanelNames.SEITE05.getDescription(),
								AndiValidationErrorMessages.OEKO_ANFORDERUNG_ERFUELLT.getMessage(),
								basispraemie.getAnforderungErfuellt()
						);

						// Null switches count as false here; the Anbaudiversizierung switch is
						// held in the variable named flaechentausch.
						final boolean gesamtflaeche = basispraemie.getAnforderungErfuelltGesamt() != null &&
								basispraemie.getAnforderungErfuelltGesamt();
						final boolean folgendeFlaechen = basispraemie.getAnforderungErfuelltFolgendeEinheit() != null &&
								basispraemie.getAnforderungErfuelltFolgendeEinheit();
						final boolean flaechentausch = basispraemie.getBefreiungAnbaudiversizierung() != null &&
								basispraemie.getBefreiungAnbaudiversizierung();

						// When true, this waives the messages for a switch turned on without
						// matching plots and the "no qualifying areas" message.
						final boolean flaechenAndereBl = PlausibilitySammelantrag.checkHasFlaechenAndereBL(antrag);

						// Schalter "Befreiung Anbaudiversifizierung" und Flaechentausch in den Schlaegen
						// muessen zueinander passen
						if (flaechentauschVorhanden) {
							// A plot with Flächentausch but the switch off gives NOT_NULL 17/18.
							// The switch on with no such plot gives ILLEGAL_CONTEXT 17/19, unless
							// flaechenAndereBl is true.
							if (!flaechentausch) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator17.getText(),
										getSource(),
										AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator18.getText()
								);
								addValidationMessage(msg);
							}
						} else {
							if (flaechentausch) {
								if (!flaechenAndereBl) {
									final ValidationMessage msg = new ValidationMessage(
											TexteValidatorWeitereDaten.WeitereDatenValidator17.getText(), getSource(), AbstractRestriction.Type
											.ILLEGAL_CONTEXT, TexteValidatorWeitereDaten.WeitereDatenValidator19.getText()
									);
									addValidationMessage(msg);
								}
							}
						}

						// This mirrors the Flächentausch rule for the Einzelfläche switch. Switch
						// on with no plot flagged and flaechenAndereBl false gives 27/28. Switch
						// off with a flagged plot gives 27/29, and flaechenAndereBl does not waive
						// that message.
						if (befreiungGreeningAktiv) {
							if (!greeningbefreiungVorhanden && !flaechenAndereBl) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator27.getText(),
										getSource(),
										AbstractRestriction.Type.ILLEGAL_CONTEXT,
										TexteValidatorWeitereDaten.WeitereDatenValidator28.getText()
								);
								addValidationMessage(msg);
							}
						} else {
							if (greeningbefreiungVorhanden) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator27.getText(),
										getSource(),
										AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator29.getText()
								);
								addValidationMessage(msg);
							}
						}

						// These values stay null when the OekoBetrieb block is missing, and the
						// null skips the checks below that depend on them. When the block is
						// present, they become plain true or false.
						Boolean produktionOekologischOekoBetrieb = null;
						Boolean oekoBetrieb = null;

						// Oekobetrieb
						final OekoBetrieb oekoBetriebFromWeiteredaten = weiteredaten.getOekoBetrieb();

						if (oekoBetriebFromWeiteredaten != null) {
							produktionOekologischOekoBetrieb = oekoBetriebFromWeiteredaten.getProduktionOekologisch()
									!= null && oekoBetriebFromWeiteredaten.getProduktionOekologisch();
							oekoBetrieb = oekoBetriebFromWeiteredaten.getOekoBetrieb() != null
									&& oekoBetriebFromWeiteredaten.getOekoBetrieb();
						}
						// Both the OekoBetrieb block and the Gesamt switch must be present.
						// Ecological production requires the Gesamt option (34/35), and without it
						// the option is forbidden (36/37).
						if (produktionOekologischOekoBetrieb != null && basispraemie.getAnforderungErfuelltGesamt()
								!= null) {
							// nur bei ökologischer Produktion: Eingabe entsprechende Option zwingend
							if (produktionOekologischOekoBetrieb && !gesamtflaeche) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator34.getText(),
										getSource(),
										AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator35.getText()
								);
								addValidationMessage(msg);
							}
							// ohne ökologische Produktion: Option für die gesamte Fläche nicht erlaubt
							if (!produktionOekologischOekoBetrieb && gesamtflaeche) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator36.getText(),
										getSource(),
										AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator37.getText()
								);
								addValidationMessage(msg);
							}
						}

						// Anforderungen Oekologischer Zwang und ausgewaehlte Schlaege
						// muessen konsistent sein
						if (basispraemie.getAnforderungErfuellt() != null && basispraemie.getAnforderungErfuellt()) {
							// This fires only when the OekoBetrieb block exists and its flag is
							// false or null; a missing block produces no message here.
							if (oekoBetrieb != null && !oekoBetrieb) {
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator33.getText(),
										GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator26.getText()
								);
								addValidationMessage(msg);
							}

							// The Verzicht switch is required only when the ecological requirement
							// is marked as fulfilled.
							checkNotNull(
									GuiPanelNames.SEITE05.getDescription(),
									AndiValidationErrorMessages.OEKO_VERZICHT_GREENING.getMessage(),
									basispraemie.getVerzichtBefreiungGreening()
							);

							// Ankreuzen Optionen
							if (!gesamtflaeche && !folgendeFlaechen) {
								// At least one of the two options, Gesamt or Folgende, must be
								// ticked.
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorWeitereDaten.WeitereDatenValidator5.getText(),
										GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.NOT_NULL,
										TexteValidatorWeitereDaten.WeitereDatenValidator6.getText()
								);
								addValidationMessage(msg);
							}
							// Ankreuzen folgender Flaechen
							if (folgendeFlaechen) {
								// This reads the five unit switches, null meaning false, and
								// requires at least one of them to be ticked (message 5/7).
								boolean ackerland = basispraemie.getAnforderungErfuelltEinheitAcker() != null
										&& basispraemie.getAnforderungErfuelltEinheitAcker();
								boolean dauergruenlandFlaeche = basispraemie.getAnforderungErfuelltEinheitDauer()
										!= null && basispraemie.getAnforderungErfuelltEinheitDauer();
								boolean gemuesebauFlaeche = basispraemie.getAnforderungErfuelltEinheitGemuese()
										!= null && basispraemie.getAnforderungErfuelltEinheitGemuese();
								boolean gruenlandFlaeche = basispraemie.getAnforderungErfuelltEinheitGruenland()
										!= null && basispraemie.getAnforderungErfuelltEinheitGruenland();
								boolean weideProdUeberwiegend = basispraemie.getAnforderungErfuelltEinheitTier() != null
										&& basispraemie.getAnforderungErfuelltEinheitTier();
								if (!ackerland && !dauergruenlandFlaeche && !gemuesebauFlaeche && !gruenlandFlaeche && !weideProdUeberwiegend) {
									final ValidationMessage msg = new ValidationMessage(
											TexteValidatorWeitereDaten.WeitereDatenValidator5.getText(),
											GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.NOT_NULL,
											TexteValidatorWeitereDaten.WeitereDatenValidator7.getText()
									);
									addValidationMessage(msg);
								}
								// Bedingung fuer Anforderungen
								if (!(gruenlandFlaeche || ackerland || dauergruenlandFlaeche || gemuesebauFlaeche)) {
									// This branch is taken when none of the four area units is
									// ticked, that is, only the Tier option or nothing at all. A
									// plot with Ökofläche then gives message 70/15. With no unit
									// ticked, both 5/7 and 70/15 can appear.
									if (oekoFlaecheVorhanden) {
										// Oekofläche im Betrieb
										final ValidationMessage msg = new ValidationMessage(
												TexteValidatorSchlag.SchlagValidator70.getText(),
												GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
												TexteValidatorWeitereDaten.WeitereDatenValidator15.getText()
										);
										// Fehlermeldung nur einmal ausgeben
										if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), msg)) {
											// The message is added only if
											// CommonUtilsCommon.checkForEqualMessage finds no
											// equal message already in this validator's list.
											addValidationMessage(msg);
										}
									}
								} else if (schlagdatenVorhanden) {
									// With at least one area unit ticked and plots present, 5/13
									// is reported unless flaechenAndereBl is true or some plot has
									// Ökofläche.
									if (!flaechenAndereBl && !oekoFlaecheVorhanden) {
										// keine Flächen eingegeben, bei denen die Voraussetzungen erfüllt werden
										final ValidationMessage msg = new ValidationMessage(
												TexteValidatorWeitereDaten.WeitereDatenValidator5.getText(),
												GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
												TexteValidatorWeitereDaten.WeitereDatenValidator13.getText()
										);
										addValidationMessage(msg);
									}
								} else {
									// With area units ticked but no plots at all, 5/13 is reported
									// regardless of flaechenAndereBl.
									final ValidationMessage msg = new ValidationMessage(
											TexteValidatorWeitereDaten.WeitereDatenValidator5.getText(),
											GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
											TexteValidatorWeitereDaten.WeitereDatenValidator13.getText()
									);
									addValidationMessage(msg);
								}
							}
							// Ankreuzen gesamte Flaeche
							else if (oekoFlaecheVorhanden) {
								// Oekofläche im Betrieb
								final ValidationMessage msg = new ValidationMessage(
										TexteValidatorSchlag.SchlagValidator70.getText(),
										GuiPanelNames.SEITE05.getDescription(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
										TexteValidatorWeitereDaten.WeitereDatenValidator15B.getText()
								);
								// Fehlermeldung nur einmal ausgeben
								if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), msg)) {
									// This is reached when only the Gesamt option is chosen and
									// some plot has Ökofläche (message 70/15B), and it is
									// deduplicated the same way.
									addValidationMessage(msg);
								}
							}
						} else if (oekoFlaecheVorhanden) {
							// Fall, dass der Oekoanforderungen nicht erfuellt sind aber es
							// im Betrieb oekologische Vorrangfläche gibt
							final ValidationMessage msg = new ValidationMessage(
									TexteValidatorSchlag.SchlagValidator70.getText(),
									GuiPanelNames.SEITE05.getDescription(),
									AbstractRestriction.Type.ILLEGAL_CONTEXT,
									TexteValidatorWeitereDaten.WeitereDatenValidator15C.getText()
							);
							// Fehlermeldung nur einmal ausgeben
							if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), msg)) {
								// Requirement not fulfilled (false or null) while a plot has
								// Ökofläche gives message 70/15C, added only once.
								addValidationMessage(msg);
							}
						}

						// Greening
						checkNotNull(
								GuiPanelNames.SEITE05.getDescription(),
								AndiValidationErrorMessages.OEKO_GREENING_BEFREIUNG_DIV.getMessage(),
								basispraemie.getBefreiungAnbaudiversizierung()
						);
						// Both greening switches must be non-null on every run that reaches this
						// point, whatever was reported earlier.
						checkNotNull(
								GuiPanelNames.SEITE05.getDescription(),
								AndiValidationErrorMessages.OEKO_GREENING_BEFREIUNG_EINZEL.getMessage(),
								basispraemie.getBefreiungEinzelflaeche()
						);
					}
				}
			}
		}
	}

	private String getSource() {
		return _source;
	}

	private void setSource(String pSource) {
		this._source = pSource;
	}
}
