/*
 * Checks one Teilschlag of a Schlag and its siblings in the application, adding a
 * ValidationMessage for each rule it breaks. validate() stores the Teilschlag, its parent Schlag,
 * the Antragsdaten and an info prefix in fields. It then works out the sketch sizes, either
 * through PlausibilityGrafik or, in external mode, from shapefiles. Last, it runs the private
 * checks in a fixed order. Each check reads that shared state and appends to the inherited message
 * list. Some checks skip a message that is already in the list, so a rule about the whole Schlag
 * or the whole application is reported once.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.FmStatus;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage2;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.texte.TexteValidatorTeilschlag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.validation.andi.extern.gis.AndiGeometrieUtils;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * validate() overwrites _teilschlag, _schlag and _info on every call that passes its guards.
 * _antragsdaten is only filled while it is null, so it keeps the value from the constructor or
 * from the first Schlag that was validated.
 */
public class TeilschlagValidator extends AbstractValidator<Teilschlag> {

	/**
	 * Default source label for every message; the second constructor puts the panel's short
	 * description and " - " in front of it.
	 */
	private String _source = GuiPanelNames.ANLAGE02.getDescription();
	private Teilschlag _teilschlag;
	private Schlag _schlag;
	private Antragsdaten _antragsdaten;
	/**
	 * Built in validate from the padded Schlag number and the Teilschlag designation; most checks
	 * put it in front of their message text.
	 */
	private String _info;
	/**
	 * When true, sizes come from the shapefiles instead of PlausibilityGrafik, and the size
	 * comparison against the Schlag is skipped.
	 */
	boolean _externeValidierung;
	/**
	 * Only the first constructor sets the two shapefiles; they are read only in external mode, and
	 * with the other constructors they stay null.
	 */
	File _shapefileGfnSchlaege;
	File _shapefileTeilschlaege;

	/**
	 * Sets the key list through a static setter on PlausibilityGrafik, so it reaches code beyond
	 * this instance. It also preloads the Antragsdaten, so validate does not take them from the
	 * Schlag.
	 */
	public TeilschlagValidator(final AbstractValidator<?> abstractValidator, final List<Schluessel> listSchluesselAumSchlag, final boolean externeValidierung, final File shapefileGfnSchlaege, final File shapefileTeilschlaege, final Antragsdaten antragsdatenAusSchnittstelle) {
		super(abstractValidator);
		PlausibilityGrafik.setListSchluesselAumSchlag(listSchluesselAumSchlag);
		this._externeValidierung = externeValidierung;
		this._shapefileGfnSchlaege = shapefileGfnSchlaege;
		this._shapefileTeilschlaege = shapefileTeilschlaege;
		this.setAntragsdaten(antragsdatenAusSchnittstelle);
	}

	/**
	 * With a non-null source the label becomes the panel's short description, then " - ", then the
	 * default Anlage description.
	 */
	public TeilschlagValidator(final AbstractValidator<?> abstractValidator, final GuiPanelNames source, boolean externeValidierung) {
		super(abstractValidator);
		if (source != null) {
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
		}
		this._externeValidierung = externeValidierung;
	}
	
	/**
	 * Leaves source, shapefiles and Antragsdaten at their defaults; validate later takes the
	 * Antragsdaten from the Schlag.
	 */
	public TeilschlagValidator(boolean externeValidierung) {
		this._externeValidierung = externeValidierung;
	}	

	@Override
	public void validate(final Teilschlag teilschlag) {
		// A null Teilschlag, a null parent Schlag, or a Schlag that fails the two
		// PlausibilityGrafik tests ends the call without any message.
		if (teilschlag != null) {
			this.setTeilschlag(teilschlag);

			// The parent Schlag is reached through the Teilschlag's container, not through a field
			// of the Teilschlag itself.
			final Schlag schlag = teilschlag.getTeilschlaege().getSchlag();
			if (schlag != null) {
				final boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
				final boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
				if (isSkizze && isPflichtfelderGFNSchlag) {
					this.setSchlag(schlag);
					String schlagNr = schlag.getSchlagNr().toString();
					schlagNr = CommonUtilsCommon.fillStringWithLeadingBlanks(schlagNr);
					// The prefix is text 0, the padded Schlag number, text 1, the designation and
					// text 2; getInfo() returns it to every check below.
					String info = TexteValidatorTeilschlag.TeilschlagValidator0.getText()
							+ schlagNr + TexteValidatorTeilschlag.TeilschlagValidator1.getText() + teilschlag.getTeilschlagBezeichnung()
							+ TexteValidatorTeilschlag.TeilschlagValidator2.getText();
					this.setInfo(info);
					// Fallback for constructors that did not supply Antragsdaten; the Schlag's
					// container gives the whole application.
					if (this.getAntragsdaten() == null) {
						this.setAntragsdaten(this.getSchlag().getSchlaege().getAntragsdaten());
					}
					
					// Both sizes start at 0.0000 with scale 4. In external mode with Kulturcode
					// 997, or without an object ID, they stay at that value, and validateSkizze
					// then counts the Schlag size as zero.
					BigDecimal geometrieGroesseTs = new BigDecimal("0.0000");
					BigDecimal geometrieGroesseSchlag = new BigDecimal("0.0000");
					if (!_externeValidierung) {
						// The internal lookup may return null; validateTeilschlag and
						// validateGroessenVergleich both check for null before comparing.
						geometrieGroesseTs = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, PlausibilityGrafik.getListSchluesselAumSchlag(false));
						geometrieGroesseSchlag = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(getSchlag(), false, null);
					}
					else {
						// For Kulturcode 997 no shapefile is read and both sizes keep their zero
						// default.
						if (!"997".equals(schlag.getKulturCode())) {
							if (teilschlag.getObjectIdTeilschlag() != null) {
								geometrieGroesseTs = AndiGeometrieUtils.retrieveGeometrieGroesseFromShapeFile(teilschlag.getObjectIdTeilschlag(), _shapefileTeilschlaege, GisSkizzenTyp.TEILSCHLAG.getSkizzenIdAttribut());
							}
							if (schlag.getObjectIdSchlag() != null) {
								geometrieGroesseSchlag = AndiGeometrieUtils.retrieveGeometrieGroesseFromShapeFile(schlag.getObjectIdSchlag(), _shapefileGfnSchlaege, GisSkizzenTyp.GFN_SCHLAG.getSkizzenIdAttribut());
							}
						}
					}

					// Without Antragsdaten no check runs. validateFoerderart, validateWeitereDaten
					// and validateOevf would otherwise dereference them.
					if (this.getAntragsdaten() != null) {
						// Stays an empty list when the Teilschlag has no entries, so the loops
						// over it in the later checks do nothing.
						List<MassnahmeTeilschlag> foerderarten = new ArrayList<MassnahmeTeilschlag>();
						if (this.getTeilschlag().getMassnahmeTeilschlaege() != null && !this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag().isEmpty()) {
							foerderarten = this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
						}

						// Messages land in the list in call order, and the deduplicating checks
						// compare against what earlier calls for sibling Teilschläge already
						// added.
						validateGroessenVergleich(geometrieGroesseSchlag);
						validateTeilschlag(geometrieGroesseTs, geometrieGroesseSchlag);

						validateBasispramie();
						validateDoppelteTeilschlagBez();
						validateFoerderart();
						// A true result from the group check, meaning one message was added,
						// suppresses the double-GL check, so the two conflict messages never both
						// appear for one Teilschlag.
						if (this.getTeilschlag().getMassnahmeTeilschlaege() != null) {
							if (!this.validateFoerderartGroup(foerderarten)) {
								validateFoerderartenForDoubleGl(foerderarten);
							}
							validateFoerderartKulturcode(foerderarten);
							validateSchlagForGlKulturAndGlMassnahme(foerderarten);
						}
						validate450();
						validateWeitereDaten();
						validateSkizze(geometrieGroesseSchlag);
						validateOevf(this.getAntragsdaten());
					}
				}
			}
		}
	}

	/**
	 * The application-level flag comes from a static PlausibilityGrafik call with no arguments.
	 * The Teilschlag flag is true if any sibling of the Schlag has it, so every Teilschlag of that
	 * Schlag gets the same message.
	 */
	private void validateBasispramie() {
		boolean isBasispraemieSA = PlausibilityGrafik.checkHasBasispraemie();
		boolean hasBasispraemieTS = false;


		if (getSchlag().getTeilschlaege() != null) {
			for (Teilschlag teilschlag : getSchlag().getTeilschlaege().getTeilschlag()) {
				// A null Basispraemie counts as not set.
				if (teilschlag.getBasispraemie() != null && teilschlag.getBasispraemie()) {
					hasBasispraemieTS = true;
					break;
				}
			}
		}

		if (!isBasispraemieSA && hasBasispraemieTS) {
			addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorSchlag.SchlagValidator71.getText(), getSource(), Type.NOT_NULL,
					TexteValidatorSchlag.SchlagValidator72.getText() ));
		}
	}



	/**
	 * Internal mode only. The sum covers every sibling whose size is known, and it may fall short
	 * of the Schlag size by up to 0.0001 ha per sketched Teilschlag beyond the first. Example:
	 * three sketched Teilschläge give a tolerance of 0.0002. A Schlag of 1.0000 with a sum of
	 * 0.9997 differs by 0.0003, which triggers the message. A sum larger than the Schlag gives a
	 * negative difference and never triggers it.
	 */
	private void validateGroessenVergleich(final BigDecimal schlagGroesse) {
		if (!_externeValidierung && schlagGroesse != null) {
			// The context only shapes the initial zero; add() is called without a context, so the
			// sum stays exact.
			MathContext mathContext = new MathContext(2, RoundingMode.HALF_UP);
			BigDecimal summe = new BigDecimal(0, mathContext);
			int countTeilschlaege = 0;
			List<Schluessel> listAumSchluessel = PlausibilityGrafik.getListSchluesselAumSchlag(false);
			for (Teilschlag teilschlagInList : this.getTeilschlag().getTeilschlaege().getSchlag().getTeilschlaege().getTeilschlag()) {
				BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlagInList, false, listAumSchluessel);
				if (groesseSkizze != null) {
					summe = summe.add(groesseSkizze);
					countTeilschlaege++;
				}
			}
			DecimalFormatSymbols dfSym = new DecimalFormatSymbols(Locale.GERMAN);
			DecimalFormat decimalFormat = new DecimalFormat("###0.0000", dfSym);
			BigDecimal maxAbweichungValue = new BigDecimal("0.0000");
			if (countTeilschlaege > 0) {
				countTeilschlaege -= 1;
				// valueOf(n, 4) is n × 10^-4, so n = 2 gives 0.0002.
				maxAbweichungValue = BigDecimal.valueOf(countTeilschlaege, 4);
			}
			// compareTo ignores scale, so 1.0 and 1.0000 count as equal.
			if (summe.compareTo(schlagGroesse) != 0) {
				BigDecimal diff = schlagGroesse.subtract(summe);
				if (diff.compareTo(maxAbweichungValue) > 0) {
					// The German symbols and the pattern give four decimals with a comma, for
					// example 1.5 becomes "1,5000".
					String schlagGroesseForShow = decimalFormat.format(schlagGroesse.doubleValue());
					String summeForShow = decimalFormat.format(summe.doubleValue());
					String schlagNr = this.getTeilschlag().getTeilschlaege().getSchlag().getSchlagNr().toString();
					schlagNr = CommonUtilsCommon.fillStringWithLeadingBlanks(schlagNr);
					// Unlike getInfo(), this prefix has no Teilschlag designation. The message is
					// therefore identical for all siblings, and the equality check below keeps it
					// to one per Schlag.
					String info = TexteValidatorTeilschlag.TeilschlagValidator0.getText() + schlagNr
							+ TexteValidatorTeilschlag.TeilschlagValidator2.getText() ;

					ValidationMessage message = new ValidationMessage(
							info + TexteValidatorTeilschlag.TeilschlagValidator3.getText(), getSource(), Type.ILLEGAL_CONTEXT,
							"Die Flächensumme der Teilschläge ("+ summeForShow +" ha) entspricht nicht der Fläche des Schlages  ("+ schlagGroesseForShow +" ha)! Bitte überprüfen Sie die Schlaggeometrien! Weitere Hinweise zur Flächenbearbeitung erhalten Sie über den Menüpunkt Hilfe -> Häufig gestellte Fragen.");
					if (! CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(),message)) {
						addValidationMessage(message);
					}
				}
			}
		}
	}

	/**
	 * Both the designation and the Teilschlag size go through the PFLICHTFELD restriction. A
	 * designation that is present must be exactly one character, while a null one is left to the
	 * restriction. The share checks run only when the Teilschlag size is known.
	 */
	private void validateTeilschlag(BigDecimal groesseSkizzeTs, BigDecimal groesseSkizzeSchlag) {
		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD, this.getTeilschlag().getTeilschlagBezeichnung(), getSource(),
				getInfo() + TexteValidatorTeilschlag.TeilschlagValidator11.getText());

		this.collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD, groesseSkizzeTs, getSource(), getInfo()
				+ TexteValidatorTeilschlag.TeilschlagValidator3.getText());

		if (this.getTeilschlag().getTeilschlagBezeichnung() != null && this.getTeilschlag().getTeilschlagBezeichnung().length() != 1) {
			addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator4.getText(),
					getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator12.getText() ));
		}

		// Internal mode only. A Teilschlag larger than its whole Schlag is reported.
		if (!_externeValidierung && groesseSkizzeTs != null && groesseSkizzeSchlag != null	&& groesseSkizzeTs.compareTo(groesseSkizzeSchlag) > 0) {
			addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator3.getText(),
					getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator14.getText() ));
		}
		if (groesseSkizzeTs != null) {
			BigDecimal groesseOeffentlich = this.getTeilschlag().getAnteilOeffentlicheHand();
			BigDecimal groesseStiftung = this.getTeilschlag().getAnteilStiftungen();

			// The null test on the entry container comes first, so hasFoerderartAusgefuellt never
			// sees a null container.
			if ((groesseOeffentlich != null || groesseStiftung != null)
					&& (this.getTeilschlag().getMassnahmeTeilschlaege() == null || !this.hasFoerderartAusgefuellt(this.getTeilschlag()))) {
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator3.getText(),
						getSource(), Type.NOT_NULL, "Die Eingabe einer Größe in den Spalten \"davon öffentl. Hand\" bzw. \"davon Stiftung\" darf nur erfolgen, wenn auf dem Teilschlag mind. eine Agrarumweltmaßnahme beantragt wurde. Bitte überprüfen Sie Ihre Angaben." ));
			}

			// Each share may fit on its own while the sum does not. Example: a Teilschlag of 2.0
			// with shares of 1.5 and 1.0 gives 2.5 > 2.0, so only this message appears.
			if (groesseOeffentlich != null && groesseStiftung != null) {
				BigDecimal compValue = groesseOeffentlich.add(groesseStiftung);
				if (compValue.compareTo(groesseSkizzeTs) > 0){
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorTeilschlag.TeilschlagValidator3.getText(), getSource(), Type.ILLEGAL_CONTEXT,
							TexteValidatorTeilschlag.TeilschlagValidator25.getText()));
				}
			}

			if (groesseOeffentlich != null && groesseOeffentlich.compareTo(groesseSkizzeTs) > 0) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorTeilschlag.TeilschlagValidatorGroesseOeffentlich.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorTeilschlag.TeilschlagValidatorGroesseMeldungOef.getText() ));
			}

			if (groesseStiftung != null && groesseStiftung.compareTo(groesseSkizzeTs) > 0) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorTeilschlag.TeilschlagValidatorGroesseStiftung.
						getText(), getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidatorGroesseMeldungStif.getText()));
			}
		}
	}

	/**
	 * Only a repeat of the current Teilschlag's own designation counts. Example: siblings A, B, A.
	 * Validating either A finds the second A rejected by the set and reports it, while validating
	 * B adds nothing. Two null designations also match, through Objects.equals.
	 */
	private void validateDoppelteTeilschlagBez() {
		boolean resultat = true;

		// Iterates over a copy of the sibling list.
		List<Teilschlag> teilschlaege = new ArrayList<Teilschlag>(this.getTeilschlag().getTeilschlaege().getTeilschlag());
		Set<String> set = new HashSet<String>();
		for (Teilschlag teilschlag : teilschlaege) {
			boolean result = set.add(teilschlag.getTeilschlagBezeichnung());
			if(result == false && Objects.equals(this.getTeilschlag().getTeilschlagBezeichnung(), teilschlag.getTeilschlagBezeichnung())) {
				resultat = false;
				break;
			}
		}

		if (!resultat) {
			addValidationMessage(new ValidationMessage(TexteValidatorTeilschlag.TeilschlagValidator11.getText(), getSource(),
					Type.NOT_NULL, getInfo() + TexteValidatorTeilschlag.TeilschlagValidator15.getText() ));
		}
	}

	/**
	 * A null or false Basispraemie in the Zusatzantraege, together with at least one entry, means
	 * at least one entry must carry an FmStatus.
	 */
	private void validateFoerderart() {
		boolean isFoerderartNichtAusgefuellt = false;
		Boolean hasBasispraemie = false;
		final WeitereDaten weitereDaten = this.getAntragsdaten().getWeitereDaten();

		if (weitereDaten != null) {
			final Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
			if (zusatzantraege != null) {
				hasBasispraemie =  zusatzantraege.getBasispraemie();
			}
		}

		if ((hasBasispraemie == null || !hasBasispraemie) && this.getTeilschlag().getMassnahmeTeilschlaege() != null
				&& this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0) {
			isFoerderartNichtAusgefuellt = !this.hasFoerderartAusgefuellt(this.getTeilschlag());
			final List<MassnahmeTeilschlag> foerderarten = this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
			if (isFoerderartNichtAusgefuellt || foerderarten.size() == 0) {
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator6.getText(), getSource(),
						Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator16.getText()));
			} 
		} 
	}


	/**
	 * Returns true at the first non-null entry with a non-null FmStatus, and false for an empty
	 * list. The caller must make sure getMassnahmeTeilschlaege() is not null, because it is
	 * dereferenced here unchecked.
	 */
	boolean hasFoerderartAusgefuellt(final Teilschlag teilschlag) {
		final List<MassnahmeTeilschlag> foerderarten = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
		for (MassnahmeTeilschlag foerderart : foerderarten) {
			if (foerderart != null && foerderart.getFmStatus() != null) {
				return true;
			}
		}
		return false;
	}



	/**
	 * Only entries that PlausibilityGrafik lists as tied to a Kulturart and whose status is
	 * exactly "B" or "B/N" are checked against the Schlag's Kulturcode. For BS11 or BS12 that also
	 * fail the Bluehstreifen check, the VFOERDERART5 text is used. Every other failure, including
	 * BS11 or BS12 when that check passes, gets the general text naming the Förderart. There can
	 * be one message per entry.
	 */
	private void validateFoerderartKulturcode(final List<MassnahmeTeilschlag> foerderarten) {
		for (MassnahmeTeilschlag foerderart : foerderarten) {
			if (PlausibilityGrafik.checkIsFoerderatForKulturart(foerderart.getFoerderart())
					&& foerderart.getFmStatus() != null
					&& (foerderart.getFmStatus().equals("B") || foerderart.getFmStatus().equals("B/N"))) {
				String kulturart = this.getTeilschlag().getTeilschlaege().getSchlag().getKulturCode();
				if (!PlausibilityGrafik.checkKulturartForFoerderart(foerderart.getFoerderart(), kulturart)) {
					boolean isFmBluehstreifen = foerderart.getFoerderart().equalsIgnoreCase("BS11") || foerderart.getFoerderart().equalsIgnoreCase("BS12");
					if (isFmBluehstreifen && !PlausibilityGrafik.checkKulturartFitsFoerderartForBluehstreifen(foerderart, kulturart)) {
						addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator6.getText(),
								getSource(), Type.ILLEGAL_CONTEXT, TexteAnlage2.VFOERDERART5.getText()));
					} else {
						addValidationMessage(new ValidationMessage(
								getInfo() + TexteValidatorTeilschlag.TeilschlagValidator6.getText(), getSource(), Type.ILLEGAL_CONTEXT,
								TexteValidatorTeilschlag.TeilschlagValidator17.getText() + foerderart.getFoerderart()
								+ TexteValidatorTeilschlag.TeilschlagValidator23.getText()));
					}
				}
			}
		}
	}


	/**
	 * Looks only at entries with a status other than N (ignoring case) that PlausibilityGrafik
	 * calls GL. The Kulturcode is the Schlag's and is the same on every pass, so the first such
	 * entry decides, and the break keeps it to at most one message.
	 */
	private void validateSchlagForGlKulturAndGlMassnahme(final List<MassnahmeTeilschlag> foerderarten) {
		for (MassnahmeTeilschlag foerderartOuter : foerderarten) {
			String outerFartId = foerderartOuter.getFoerderart();
			if (foerderartOuter.getFmStatus() != null && !foerderartOuter.getFmStatus().equalsIgnoreCase(FmStatus.N.getBezeichnung()) && PlausibilityGrafik.checkFoerderartIsGL(outerFartId)) {
				if (!PlausibilityGrafik.isValidKulturcodeForGlMassnahme(this.getTeilschlag().getTeilschlaege().getSchlag().getKulturCode())) {
					String fartIdForMessage = outerFartId;
					addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator6.getText(),
							getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator17.getText() + 
							fartIdForMessage + TexteValidatorTeilschlag.TeilschlagValidator23.getText()));
					break;
				}
			}
		}	
	}

	/**
	 * Looks for two different Förderarten that both have status B and share a parent group in the
	 * parameter export's group list, leaving out the exception pair. Example: X and Y under parent
	 * P, both B, give one message and true. X with B and Y with N give nothing. Both loops stop at
	 * the first hit.
	 */
	private boolean validateFoerderartGroup(final List<MassnahmeTeilschlag> foerderarten) {
		String outerFartId;
		String outerFartStatus;
		String innerFartId;
		String innerFartStatus;
		String parentFartOuter;

		int countDbl = 0;

		Parameterexport parameter = PersistenceManager.instance().getParameter();

		for (MassnahmeTeilschlag foerderartOuter : foerderarten) {
			outerFartId = foerderartOuter.getFoerderart();
			outerFartStatus = foerderartOuter.getFmStatus();
			parentFartOuter = parameter.getParamFoerdGruppeListe().getParentByChildFart(outerFartId);
			if (parentFartOuter != null) {
				for (MassnahmeTeilschlag foerderartInner : foerderarten) {
					innerFartId = foerderartInner.getFoerderart();
					innerFartStatus = foerderartInner.getFmStatus();
					final String parentFartInner = parameter.getParamFoerdGruppeListe().getParentByChildFart(innerFartId); 
					// The exception is checked in both orders, so the pair is exempt whichever
					// entry is the outer one.
					if (parentFartInner != null && !outerFartId.equals(innerFartId) && 
							innerFartStatus != null && innerFartStatus.equalsIgnoreCase(FmStatus.B.getBezeichnung()) && 
							outerFartStatus != null && outerFartStatus.equalsIgnoreCase(FmStatus.B.getBezeichnung()) &&
							(!checkFoerderartenForException(innerFartId, outerFartId)) && (!checkFoerderartenForException(outerFartId, innerFartId))) {
						if (parentFartInner.equals(parentFartOuter)) {
							countDbl ++;
							break;
						} 
					} 
				}
				if (countDbl > 0) {
					break;
				}
			} 
		}
		if (countDbl > 0) {
			addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator3.getText(), 
					getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator35.getText()));
		}
		return (countDbl > 0);
	}

	/**
	 * True only when A equals the first literal and B the second, ignoring case; the order
	 * matters, which is why the caller tests both.
	 */
	private static boolean checkFoerderartenForException(String foerderartA, String foerderartB) {
		if (foerderartA.equalsIgnoreCase("NG2 14/15") && foerderartB.equalsIgnoreCase("NG2 15/16")) {
			return true;
		}
		return false;
	}

	/**
	 * Runs only when the group check found nothing. Pairs two GL entries (prefix checked
	 * case-sensitively) with different designations (compared ignoring case) and equal status. The
	 * outer entry's status must not be BN, and since the statuses match, the inner one cannot be
	 * BN either. Example: GL1 B and GL2 B report, GL1 B and GL2 N do not.
	 */
	private void validateFoerderartenForDoubleGl(final List<MassnahmeTeilschlag> foerderarten) {
		boolean hasDouble = false;
		for (MassnahmeTeilschlag foerderartList : foerderarten) {
			String fartBez = foerderartList.getFoerderart();
			String fartStatus = foerderartList.getFmStatus();
			if (fartBez != null && fartBez.startsWith("GL") && fartStatus != null && !fartStatus.equalsIgnoreCase(FmStatus.BN.getBezeichnung())) {
				for (MassnahmeTeilschlag foerderartInner : foerderarten) {
					String fartBezInner = foerderartInner.getFoerderart();
					if (fartBezInner != null && fartBezInner.startsWith("GL") && !fartBez.equalsIgnoreCase(fartBezInner)) {
						if (foerderartList.getFmStatus() != null && foerderartInner.getFmStatus() != null && foerderartList.getFmStatus().equalsIgnoreCase(foerderartInner.getFmStatus())) {
							hasDouble = true;
							break;
						}
					}
				}
				if (hasDouble) {
					break;
				}
			}
		}
		if (hasDouble) {
			addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator6.getText(), getSource(),
					Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidatorFartGlDouble.getText()));
		}
	}


	/**
	 * The rule depends on whether any entry has Förderart "EA" (ignoring case). With one, the
	 * Schutzgebiet number and the Moorboden flag are both required. Without one, the number must
	 * be null or equal 0, and the flag must be null.
	 */
	private void validate450() {
		Boolean exist450 = false;
		if (this.getTeilschlag().getMassnahmeTeilschlaege() != null) {
			for (MassnahmeTeilschlag foerderart : this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
				if (foerderart.getFoerderart() != null && foerderart.getFoerderart().equalsIgnoreCase("EA")) {
					exist450 = true;
					break;
				}
			}
		}

		if (exist450) {
			if (this.getTeilschlag().getSchutzgebietsNr() == null) {
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator7.getText(),
						getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator22.getText()));
			}

			if (this.getTeilschlag().getMoorbodenJn() == null) {
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator8.getText(),
						getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator22.getText()));
			}
		} else {
			if (this.getTeilschlag().getSchutzgebietsNr() != null && !this.getTeilschlag().getSchutzgebietsNr().equals(0)){
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator7.getText(),
						getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator10.getText()));
			}

			if (this.getTeilschlag().getMoorbodenJn() != null){
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator8.getText(),
						getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator10.getText()));
			}
		}
	}


	/**
	 * The Erschwernisausgleich flag counts as false when null, and nothing is checked when
	 * WeitereDaten or Zusatzantraege are missing. Both messages here carry no info prefix, so they
	 * are identical for every Teilschlag, and the equality check keeps each to one per
	 * application.
	 */
	private void validateWeitereDaten() {
		boolean isUmweltschlag450 = false;
		final WeitereDaten weitereDaten = this.getAntragsdaten().getWeitereDaten();
		if (weitereDaten != null) {
			final Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
			if (zusatzantraege != null) {
				final Boolean isErschwernisausgleich = zusatzantraege.getErschwernisausgleichJn() != null
						&& zusatzantraege.getErschwernisausgleichJn();
				isUmweltschlag450 = false;
				if( this.getTeilschlag().getMassnahmeTeilschlaege() != null
						&& !this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag().isEmpty()) {
					for (MassnahmeTeilschlag foerderart : this.getTeilschlag().getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
						if ("EA".equalsIgnoreCase(foerderart.getFoerderart())) {
							isUmweltschlag450 = true;
							break;
						}
					}
				}

				// With the flag set, an "EA" entry is needed somewhere in the application. The
				// whole application is searched only when this Teilschlag has none itself.
				if (isErschwernisausgleich) {
					if (!isUmweltschlag450) {
						boolean hasFM450 = false;
						List<Schlag> schlaege = this.getAntragsdaten().getSchlaege().getSchlag();
						for (Schlag schlag : schlaege) {
							// Once an entry is found, the !hasFM450 guards skip the remaining
							// Schläge and Teilschläge, though the outer loops still run to their
							// end.
							if (!hasFM450 && 
									schlag.getTeilschlaege() != null) {
								List<Teilschlag> teilschlaege = schlag.getTeilschlaege().getTeilschlag();
								for (Teilschlag teilschlag : teilschlaege) {
									if (!hasFM450 && 
											teilschlag.getMassnahmeTeilschlaege() != null) {
										List<MassnahmeTeilschlag> foerderArten = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
										for (MassnahmeTeilschlag f : foerderArten) {
											if (f.getFoerderart() != null && f.getFoerderart().equalsIgnoreCase("EA")) {
												hasFM450 = true;
												break;
											}
										}
									}
								}
							}
						}
						if (!hasFM450) {
							ValidationMessage message = new ValidationMessage(
									TexteValidatorTeilschlag.TeilschlagValidator6.getText(),
									getSource(),
									Type.ILLEGAL_CONTEXT,
									TexteValidatorTeilschlag.TeilschlagValidator18.getText() );
							if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), message)) {
								addValidationMessage(message);
							}
						}
					}
				} else {
					// Without the flag, an "EA" entry on this Teilschlag is reported.
					if (isUmweltschlag450) {
						ValidationMessage message = new ValidationMessage(
								TexteValidatorTeilschlag.TeilschlagValidator6.getText(),
								getSource(),
								Type.ILLEGAL_CONTEXT,
								TexteValidatorTeilschlag.TeilschlagValidator19.getText() );
						if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), message)) {
							addValidationMessage(message);
						}
					}
				}
			}
		}
	}

	/**
	 * Receives the Schlag size, not the Teilschlag size. With a FlikDeni, a non-zero size and a
	 * Kulturcode other than 990, the Teilschlag needs an object ID, and then either an edited
	 * sketch or a prior-year sketch. Otherwise an object ID is required only when the Schlag
	 * itself has one.
	 */
	private void validateSkizze(final BigDecimal groesseSkizze) {
		boolean isFlikDeNi = this.getSchlag().getFlikDeni() != null;
		// compareTo ignores scale, so 0.0000, the default set in validate(), counts as zero here.
		// A null size counts as greater zero.
		boolean hasSizeGreaterZero =  groesseSkizze == null || groesseSkizze.compareTo(BigDecimal.ZERO) != 0; 
		boolean isKulturcodeFiltered = this.getSchlag().getKulturCode() != null && this.getSchlag().getKulturCode().equalsIgnoreCase("990"); 
		if (isFlikDeNi && hasSizeGreaterZero && !isKulturcodeFiltered) {
			if (this.getTeilschlag().getObjectIdTeilschlag() == null) {
				this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator9.getText(),
						getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator20.getText()));
			} else if (this.getTeilschlag().getSkizzeBearbeitetJn() == null || !this.getTeilschlag().getSkizzeBearbeitetJn()) {
				if (this.getTeilschlag().getVorjahresskizzeJn() == null || !this.getTeilschlag().getVorjahresskizzeJn()) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator9.getText(),
							getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator21.getText()));
				}
			}
		} else {
			if (this.getSchlag().getObjectIdSchlag() != null) {
				if (this.getTeilschlag().getObjectIdTeilschlag() == null) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator9.getText(),
							getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator21.getText()));
				}
			}
		}
	}




	/**
	 * Has four independent parts. First, Kulturcode 841 requires ÖVF code 59 or 99 plus a Zusatz,
	 * and 982 requires 99 plus a Zusatz. Second, a set ÖVF code is checked against the Kulturart,
	 * the adjacent-Schlag need, the entries and the Ökobetrieb flag. Third, the Zusatz is checked
	 * against the ÖVF type. Fourth, an adjacent Schlag number is looked up in the Antragsdaten
	 * passed in.
	 */
	private void validateOevf(final Antragsdaten antragsdaten) {
		if (this.getTeilschlag().getTeilschlaege() != null && this.getSchlag() != null) {
			if (this.getSchlag().getKulturCode() != null && this.getSchlag().getKulturCode().equalsIgnoreCase("841")) {		
				boolean showMessage = false;
				if (this.getTeilschlag().getOekoVorrangflaecheFachCode() == null) {
					showMessage = true;
				} else if (!this.getTeilschlag().getOekoVorrangflaecheFachCode().equalsIgnoreCase("99") && 
						!this.getTeilschlag().getOekoVorrangflaecheFachCode().equalsIgnoreCase("59")) {
					showMessage = true;
				} else if (this.getTeilschlag().getOekoVorrangflaecheZusatz() == null) {
					showMessage = true;
				}
				if (showMessage) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator30.getText(),
							getSource(), Type.NOT_NULL, "Sie haben Kulturcode 841 ausgewählt. Bitte füllen Sie die Angabe Zusatz ÖVF in Anlage 2 aus. Je nachdem, ob die Fläche als ökologische Vorrangfläche (ÖVF) ausgewiesen werden soll oder nicht, geben Sie hierfür den entsprechenden ÖVF Typ \"59 KuP ÖVF\" oder \"99 KuP ohne ÖVF\" an." ));
				}
			} else if (this.getSchlag().getKulturCode() != null && this.getSchlag().getKulturCode().equalsIgnoreCase("982")) {					
				boolean showMessage = false;
				if (this.getTeilschlag().getOekoVorrangflaecheFachCode() == null) {
					showMessage = true;
				} else if (!this.getTeilschlag().getOekoVorrangflaecheFachCode().equalsIgnoreCase("99")) {
					showMessage = true;
				} else if (this.getTeilschlag().getOekoVorrangflaecheZusatz() == null) {
					showMessage = true;
				}
				if (showMessage) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator30.getText(),
							getSource(), Type.NOT_NULL, "Sie haben Kulturcode 982 ausgewählt. Bitte füllen Sie nach Angabe des ÖVF-Typs \"99 KuP ohne ÖVF\" die Angabe Zusatz ÖVF in Anlage 2 aus." ));
				}
			}

		

			if (this.getTeilschlag().getOekoVorrangflaecheFachCode() != null) {
				final String oevfTyp = this.getTeilschlag().getOekoVorrangflaecheFachCode();
				final String kulturart = this.getSchlag().getKulturCode();
				final boolean isFlaecheOekobetrieb = this.getSchlag().getFlaecheOekobetrieb() != null && this.getSchlag().getFlaecheOekobetrieb();
				
				// A blank Kulturart skips the compatibility check.
				if (kulturart != null && kulturart.trim().length() > 0) {
					if (!PlausibilityGrafik.checkOevfTypForKulturart(oevfTyp, kulturart)) {
							this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator29.getText(),
							getSource(), Type.NOT_NULL, TexteAnlage2.VALIDATOROEVFKULTUR.getText() ));
					}
				}
				
				if (PlausibilityGrafik.checkOevfTypSchlagNrErforderlich(this.getTeilschlag().getOekoVorrangflaecheFachCode())) {
					if (this.getTeilschlag().getOekoVorrangflAngrSchlag() == null) {
						this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator29.getText(),
								getSource(), Type.NOT_NULL, TexteAnlage2.VALIDATEOEVFTYPSCHLAGERFORDERLICH.getText() ));
					}	
				}	
				
				if (this.getTeilschlag().getMassnahmeTeilschlaege() != null) {
					if (oevfTyp != null && oevfTyp.trim().length() > 0) {
						// Only types 52 and 53 are checked against the Teilschlag's entries, and
						// only when an entry container exists.
						if (oevfTyp.equalsIgnoreCase("52") || oevfTyp.equalsIgnoreCase("53")) {
							if (!PlausibilityGrafik.checkOevfTypForFoerdermassnahme(this.getTeilschlag(), oevfTyp)) {
								this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator32.getText(),
										getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator33.getText() ));
							} 
						}
					}
				}
				
				// On a Schlag marked as Ökobetrieb, any ÖVF code on the Teilschlag is reported.
				if (isFlaecheOekobetrieb) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator29.getText(),
							getSource(), Type.NOT_NULL, TexteValidatorTeilschlag.TeilschlagValidator34.getText() ));
				}
			}
		}
		
		// A Zusatz that is not blank must belong to a type that allows one; a null type goes to
		// checkOevfTypHasZusatz unchanged.
		if (this.getTeilschlag().getOekoVorrangflaecheZusatz() != null && this.getTeilschlag().getOekoVorrangflaecheZusatz().trim().length() > 0) {
			if (!PlausibilityGrafik.checkOevfTypHasZusatz(this.getTeilschlag().getOekoVorrangflaecheFachCode())) {
				this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator30.getText(),
						getSource(), Type.NOT_NULL, TexteAnlage2.VALIDATOROEVFZUSATZ.getText() ));
			}
		} else { 
			if ((this.getTeilschlag().getOekoVorrangflaecheZusatz() == null || this.getTeilschlag().getOekoVorrangflaecheZusatz().trim().length() == 0)) {
				// Type 99 is exempt from the required Zusatz here, even if PlausibilityGrafik
				// lists it as having one.
				if (this.getTeilschlag().getOekoVorrangflaecheFachCode() != null && !this.getTeilschlag().getOekoVorrangflaecheFachCode().equalsIgnoreCase("99")) {
					if (PlausibilityGrafik.checkOevfTypHasZusatz(this.getTeilschlag().getOekoVorrangflaecheFachCode())) {
						this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator30.getText(),
								getSource(), Type.NOT_NULL, TexteAnlage2.VALIDATOROEVFZUSATZERFORDERLICH.getText() ));
					}
				}	
			} 
		}
		
		
		// Negative numbers skip the lookup. Example: 5 must match a Schlag numbered 5, whose
		// Kulturcode must pass checkKulturartIsAL, or else the not-found or no-Acker message is
		// added.
		if (this.getTeilschlag().getOekoVorrangflAngrSchlag() != null && this.getTeilschlag().getOekoVorrangflAngrSchlag() >= 0) {
			Long schlagNrOevf = this.getTeilschlag().getOekoVorrangflAngrSchlag();
			boolean found = false;
			boolean hasAcker = false;
			List<Schlag> schlaege = new ArrayList<Schlag>(antragsdaten.getSchlaege().getSchlag());
			if (schlaege.size() > 0) {
				for (Schlag schlag : schlaege) {
					// The first Schlag with that number decides.
					if (schlag.getSchlagNr().equals(schlagNrOevf)) {
						found = true;
						// A blank Kulturcode leaves hasAcker false, so the no-Acker message
						// follows.
						if (schlag.getKulturCode() != null && schlag.getKulturCode().trim().length() > 0 ) {
							hasAcker = PlausibilityGrafik.checkKulturartIsAL(schlag.getKulturCode());
						}
						break;
					}
				}
			}
			if (!found) {
				this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator31.getText(),
						getSource(), Type.NOT_NULL, TexteAnlage2.VOEVFSCHLAGNRNOTFOUND.getText() ));
			} else {
				if (!hasAcker) {
					this.addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorTeilschlag.TeilschlagValidator31.getText(),
							getSource(), Type.NOT_NULL, TexteAnlage2.VOEVFSCHLAGNRNOACKER.getText() ));
				}
			}
		}
	}


	/**
	 * The private accessors only read and write the fields; each getter returns null until
	 * validate or a constructor has set its value.
	 */
	private Teilschlag getTeilschlag() {
		return _teilschlag;
	}

	private void setTeilschlag(final Teilschlag teilschlag) {
		this._teilschlag = teilschlag;
	}

	private Schlag getSchlag() {
		return _schlag;
	}

	private void setSchlag(final Schlag schlag) {
		this._schlag = schlag;
	}

	private Antragsdaten getAntragsdaten() {
		return _antragsdaten;
	}

	/**
	 * Called by the first constructor and by the fallback in validate, which only runs while the
	 * field is null.
	 */
	private void setAntragsdaten(Antragsdaten antragsdaten) {
		_antragsdaten = antragsdaten;
	}

	private String getInfo() {
		return _info;
	}

	private void setInfo(final String info) {
		this._info = info;
	}


	private String getSource() {
		return this._source;
	}

	/**
	 * Only the second constructor changes the label; the other two keep the Anlage default.
	 */
	private void setSource(final String source) {
		this._source = source;
	}
}
