/*
 * Validates the additional-application section of an AntragsdatenAndiGui dataset and collects
 * validation messages through the AbstractValidator base class. validate stores the section, the
 * WeitereDaten, the actor and the Junglandwirt data in fields, and every private helper reads them
 * through the getters, so those helpers only work after validate has set them. The run then goes
 * through four stages in a fixed order: required-answer checks, a cross-check of declared funding
 * types against the measures on the plots' sub-plots, the BV2 check, and finally the
 * Erschwernisausgleich sub-validator and the Basispraemie conflicts. A null Boolean answer is
 * treated as "no" in every condition.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartAum;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Junglandwirt;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoBetrieb;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.FmStatus;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.andi.texte.TexteValidatorTeilschlag;
import de.solvolia.sla.common.andi.texte.TexteValidatorZusatzantraege;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Keeps per-run state in fields that each validate call overwrites, so a reused instance only
 * reflects the latest dataset. The parent validator is passed to the base class. This instance is
 * in turn handed as parent to the Erschwernisausgleich, Junglandwirt and KupSchlag validators it
 * creates.
 */
public class ZusatzantraegeValidator extends AbstractValidator<AntragsdatenAndiGui> {

	/**
	 * Source label attached to most messages. It defaults to the SEITE07 panel description and can
	 * be prefixed by the second constructor. Several checks pass a fixed SEITE05 or SEITE06
	 * description instead.
	 */
	private String _source;		
	/**
	 * Never null once validate has started, because a missing section is replaced by an empty
	 * instance before this is set.
	 */
	private Zusatzantraege _zusatzantraege;
	/**
	 * Set from the dataset on every validate call; read by validate210InListbox, by
	 * validateZusatzantraegeAntrag for the Guelle flag, and for the organic-farm check.
	 */
	private WeitereDaten _weitereDaten;
	private AkteurSla _akteur;
	/**
	 * Passed unchecked to JunglandwirtValidator when the Junglandwirt premium is answered yes.
	 */
	private Junglandwirt _junglandwirt;

	
	// Konstruktor
	public ZusatzantraegeValidator(AbstractValidator<?> abstractValidator) {		
		// Uses only the default SEITE07 label.
		super(abstractValidator);
		_source = GuiPanelNames.SEITE07.getDescription();
	}

	/**
	 * With a panel, the label becomes the panel's short description, " - ", then the SEITE07
	 * description; a null panel leaves the default unchanged.
	 */
	public ZusatzantraegeValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
		super(abstractValidator);
		_source = GuiPanelNames.SEITE07.getDescription();
		// _source must already hold the default here, because getSource() supplies the part after
		// the separator.
		if(source != null)
			this.setSource(source.getDescriptionShort() + " - " + this.getSource());
	}
	
	/**
	 * Entry point; the section and related objects are stored in fields before any helper runs,
	 * and messages accumulate in the base class across all stages.
	 */
	public void validate(AntragsdatenAndiGui antragsdaten) {
		
		// A missing section is swapped for an empty one, so later getters return null Booleans and
		// fail the required-answer checks instead of throwing. getWeitereDaten() itself must not
		// return null, since it is dereferenced here and below.
		Zusatzantraege zusatzantraege = antragsdaten.getWeitereDaten().getZusatzantraege();
		if (zusatzantraege==null){		
			zusatzantraege = new Zusatzantraege();
		}
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		Junglandwirt junglandwirt = weitereDaten.getJunglandwirt();
		AkteurSla akteur = antragsdaten.getAkteurSla();
		// These setters must come before the helper calls, because the helpers take their data
		// only from the fields.
		this.setWeitereDaten(weitereDaten);
		this.setZusatzantraege(zusatzantraege);
		this.setAkteur(akteur);
		this.setJunglandwirt(junglandwirt);

		// Pflichtfelder, die zwingend erwartet werden
		validateNotNullZusatzantraege(antragsdaten);

		// Allgemeine Prüfmechanismen
		validateZusatzantraegeAntrag(antragsdaten);		
		// Runs after the AUM list checks and does nothing unless Guelle participation is set in
		// the cross-compliance data.
		this.validate210InListbox();

		// The sub-validator only runs on an explicit true; null or false skips it.
		if(getZusatzantraege().getErschwernisausgleichJn()!=null && getZusatzantraege().getErschwernisausgleichJn()){
			ErschwernisausgleichValidator erschwernisausgleichValidator = new ErschwernisausgleichValidator(this);
			erschwernisausgleichValidator.validate(getZusatzantraege().getErschwernisausgleich());
		}
		

		/*
		 * benötigte Variablen vorbelegen
		 */
		boolean isBetriebAusserhalb = weitereDaten.getFlaechenZusaetzlichDirektzahlungAumJn() != null && weitereDaten.getFlaechenZusaetzlichDirektzahlungAumJn();
		// Null means "not selected" here; for example, a null Basispraemie gives false and neither
		// conflict below can fire.
		boolean isBasispraemie = getZusatzantraege().getBasispraemie() != null && getZusatzantraege().getBasispraemie();
		boolean isSonstigerEler = getAkteur().getSonstigerLW() != null && getAkteur().getSonstigerLW();
		
		// The two conflicts are tested independently. A Basispraemie application that is also an
		// outside-area farm and marked SonstigerLW yields two messages with title 41 and details
		// 42 and 43.
		if(isBasispraemie && isBetriebAusserhalb) {
			addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator41.getText(), getSource(), Type.ILLEGAL_CONTEXT,
				TexteValidatorZusatzantraege.ZusatzantraegeValidator42.getText()));
		}
		if(isBasispraemie && isSonstigerEler) {
			addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator41.getText(), getSource(), Type.ILLEGAL_CONTEXT,
					TexteValidatorZusatzantraege.ZusatzantraegeValidator43.getText()));
		}
		
	}		


	/**
	 * Checks required answers and the answers that depend on them, splitting message sources
	 * between SEITE05, SEITE06 and _source.
	 */
	private void validateNotNullZusatzantraege(AntragsdatenAndiGui antragsdaten) {

		// The Basispraemie question is always required; the block below then makes the follow-up
		// questions required only when it is true.
		checkNotNull(GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.BASISPRAEMIE_JN.getMessage(), getZusatzantraege().getBasispraemie());

		if (getZusatzantraege().getBasispraemie() != null && getZusatzantraege().getBasispraemie()) {
			checkNotNull(GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.UMVERTEILUNG_JN.getMessage(), getZusatzantraege().getUmverteilungJn());
			checkNotNull(GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.OEKO_AUSZAHLUNG_GREENING.getMessage(), getZusatzantraege().getGreeningpraemie());
			// Greening only passes when the plant-protection declaration is explicitly true; null
			// and false both give the greening notice.
			if (getZusatzantraege().getGreeningpraemie() != null && getZusatzantraege().getGreeningpraemie()) {
				if (getZusatzantraege().getGreeningpraemiePflanzenschutzmittel() == null || !getZusatzantraege().getGreeningpraemiePflanzenschutzmittel()) {
					addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeGreeningTitel.getText(), GuiPanelNames.SEITE05.getDescription(),
							Type.NOT_NULL, TexteValidatorZusatzantraege.ZusatzantraegeGreeningHinweis.getText()));
				}
			}
			checkNotNull(GuiPanelNames.SEITE05.getDescription(), AndiValidationErrorMessages.JUNGLANDWIRTPRAEMIE_JN.getMessage(), getZusatzantraege().getJunglandwirt());
			// The Boolean only decides whether to run; the validator receives the separate
			// Junglandwirt object from WeitereDaten.
			if (getZusatzantraege().getJunglandwirt() != null && getZusatzantraege().getJunglandwirt()) {
				JunglandwirtValidator junglandwirtValidator = new JunglandwirtValidator(this);
				junglandwirtValidator.validate(this.getJunglandwirt());
			}
			// Three cases are handled: Kleinerzeuger true, false, or unanswered. In the true case,
			// "unanswered" means both declarations are null, so a single false counts as an
			// answer; for example, unveraendert=false and widerruf=null gives no message.
			if(getZusatzantraege().getKleinerzeuger()!=null){
				if(getZusatzantraege().getKleinerzeuger()){
					//kleinerzeuger == true --> Frage unveraendert oder widerruf muss ausgewaehlt sein 
					if(getZusatzantraege().getKleinerzeugerUnveraendert() == null && getZusatzantraege().getKleinerzeugerWiderruf() == null){
						//--> "Wenn Zusatzantträge: Kleinerzeugerregelung ausgewählt ist, dann muss eines der Erklärungen abgegeben werden"
						addValidationMessage(new ValidationMessage(
								TexteValidatorZusatzantraege.ZusatzantraegeValidator50.getText(),
								GuiPanelNames.SEITE05.getDescription(),
								Type.NOT_NULL,
								TexteValidatorZusatzantraege.ZusatzantraegeValidator52.getText()));

					}
					// Both values are compared only when both are non-null, which avoids unboxing
					// a null. A message comes out only when both are true.
					if(getZusatzantraege().getKleinerzeugerUnveraendert() != null && getZusatzantraege().getKleinerzeugerWiderruf() != null){
						if(getZusatzantraege().getKleinerzeugerUnveraendert() && getZusatzantraege().getKleinerzeugerWiderruf()){
							//-- > "Es darf nicht gleichzeitig eine Erklärung nicht veraendert weitergeführt + gewidersprochen ausgewählt werden"
							addValidationMessage(new ValidationMessage(
									TexteValidatorZusatzantraege.ZusatzantraegeValidator50.getText(),
									GuiPanelNames.SEITE05.getDescription(),
									Type.NOT_NULL,
									TexteValidatorZusatzantraege.ZusatzantraegeValidator53.getText()));
						}

					}
				}else {
					//Nur Erbeübernahme wenn sonst checkboxen deselected sind
					if(getZusatzantraege().getKleinerzeugerErbe()!=null && getZusatzantraege().getKleinerzeugerErbe()){
						// The Erbe declaration requires its registration number to pass the
						// twelve-digit named restriction, reported under SEITE05.
						collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_NUMBER_12DIGITS, getZusatzantraege().getKleinerzeugerErbeRegnr(), GuiPanelNames.SEITE05.getDescription(),
								AndiValidationErrorMessages.KLEINERZEUGER_ERBE_REGNR.getMessage());
						if(getZusatzantraege().getKleinerzeuger()!=null && getZusatzantraege().getKleinerzeuger()){
							//-- > "Sie können nur eine der drei Erklärungen zur freiwilligen Kleinerzeugerregelung abgeben."
							addValidationMessage(new ValidationMessage(
									TexteValidatorZusatzantraege.ZusatzantraegeValidator50.getText(),
									GuiPanelNames.SEITE05.getDescription(),
									Type.ILLEGAL_CONTEXT,
									TexteValidatorZusatzantraege.ZusatzantraegeValidator51.getText()));
						}
					}
				}
			}else {
				//keine antwort
				int countSel=0;
				// With no Kleinerzeuger answer, the true declarations are counted. For example,
				// unveraendert=true and erbe=true gives countSel 2 and message 55, while any
				// single declaration passes.
				if(getZusatzantraege().getKleinerzeugerUnveraendert()!=null && getZusatzantraege().getKleinerzeugerUnveraendert()) countSel++;
				if(getZusatzantraege().getKleinerzeugerWiderruf() != null && getZusatzantraege().getKleinerzeugerWiderruf()) countSel++;
				if(getZusatzantraege().getKleinerzeugerErbe()!=null && getZusatzantraege().getKleinerzeugerErbe()) countSel++;
				if(countSel>1) {
					//-- > "Es darf nicht gleichzeitig eine Erklärung nicht veraendert weitergeführt , gewidersprochen, neu beantragt  ausgewählt werden"
					addValidationMessage(new ValidationMessage(
							TexteValidatorZusatzantraege.ZusatzantraegeValidator50.getText(),
							GuiPanelNames.SEITE05.getDescription(),
							Type.NOT_NULL,
							TexteValidatorZusatzantraege.ZusatzantraegeValidator55.getText()));
				}
				// Applies the same registration-number rule as the false branch, independent of
				// the count above.
				if(getZusatzantraege().getKleinerzeugerErbe()!=null && getZusatzantraege().getKleinerzeugerErbe()){
					collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_NUMBER_12DIGITS, getZusatzantraege().getKleinerzeugerErbeRegnr(), GuiPanelNames.SEITE05.getDescription(),
							AndiValidationErrorMessages.KLEINERZEUGER_ERBE_REGNR.getMessage());
				}
			}
		}

		// The hemp and secondary-crop questions are required whether or not Basispraemie was
		// applied for.
		checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.HANF_JN.getMessage(), getZusatzantraege().getHanfJn());
		checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.NEBENKULTUR_JN.getMessage(), getZusatzantraege().getNebenkulturJn());

		boolean isHanf = getZusatzantraege().getHanfJn() != null && getZusatzantraege().getHanfJn();
		boolean isNeben = getZusatzantraege().getNebenkulturJn() != null && getZusatzantraege().getNebenkulturJn();

		// Either flag makes the hemp details object required. Sorte and Aussaatstaerke are only
		// checked when that object exists, so a null object produces just one message here.
		if (isHanf || isNeben) {
			checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.HANF_JN.getMessage(), getZusatzantraege().getHanf());
			if (getZusatzantraege().getHanf() != null) {
				checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.SORTE.getMessage(), getZusatzantraege().getHanf().getSorte());
				checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.AUSSAATSTAERKE.getMessage(), getZusatzantraege().getHanf().getAussaatstaerke());
			}
		}

		// When this returns true, the plot-based hemp and KUP checks below are skipped;
		// validateZusatzantraegeAntrag evaluates it again for its own checks.
		boolean hasAngabeSaFlaechenAndereBl = PlausibilitySammelantrag.checkHasFlaechenAndereBL(antragsdaten);

		if(!hasAngabeSaFlaechenAndereBl) {
			// A yes for the secondary crop without a matching ecological-focus-area type for hemp
			// on the plots gives the hemp message.
			if(isNeben && !PlausibilityGrafik.checkOevfTypForHanf(antragsdaten)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeHanfTitel.getText(), 
						GuiPanelNames.SEITE06.getDescription(), Type.ILLEGAL_CONTEXT, TexteValidatorZusatzantraege.ZusatzantraegeHanfMeldung.getText()));
			}
		}

		
		
		checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.KUP_JN.getMessage(), getZusatzantraege().getKupJn());

		// A yes with no KUP plots gives "no details" unless other-state areas are declared;
		// otherwise every listed KUP plot is validated.
		if(getZusatzantraege().getKupJn() != null && getZusatzantraege().getKupJn()) {
			if(getZusatzantraege().getKupSchlaege() == null || getZusatzantraege().getKupSchlaege().getKupSchlag().isEmpty()) {
				if(!hasAngabeSaFlaechenAndereBl) {
					addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidatorKup.getText(), GuiPanelNames.SEITE06.getDescription(),
							Type.NOT_NULL, TexteValidatorZusatzantraege.ZusatzantraegeValidatorKupKeineAngaben.getText()));
				}
			} else{
				// One validator instance, built with the whole dataset, is reused for every listed
				// plot.
				KupSchlagValidator validatorKup = new KupSchlagValidator(this, antragsdaten);
				for(KupSchlag schlagInList : getZusatzantraege().getKupSchlaege().getKupSchlag()) {
					validatorKup.validate(schlagInList);
				}
			}
		} else if(getZusatzantraege().getKupJn() != null && !getZusatzantraege().getKupJn()){
			    // Only an explicit "no" reaches here; a null KupJn skips both branches.
			    // getSchlaege() must be non-null, and only the plot list inside it is guarded.
			    List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();
			    // The loop stops at the first plot whose crop code is a KUP code, so at most one
			    // message results however many KUP plots exist.
			    boolean hasKupKc=false;
				if(listSchlaege !=null && !listSchlaege.isEmpty()){
					for(Schlag schlagInList : listSchlaege){
						if(schlagInList.getKulturCode() != null){
							boolean isKUP = PlausibilityGrafik.checkKulturartIsKUP(schlagInList.getKulturCode());
							if(isKUP){
								hasKupKc=true;
								break; //raus, eine verwertbare KC reicht ...
							}
						}
					}
					if(hasKupKc) {
						addValidationMessage(new ValidationMessage("Kurzumtriebsplantagen", GuiPanelNames.SEITE06.getDescription(),
								Type.ILLEGAL_CONTEXT, TexteSammelantrag.VSCHLAGNR8.getText()));
					}
				}		 
		}
		
		
		//Vertragsangaben
		checkNotNull(getSource(), AndiValidationErrorMessages.TEILNAHME_AUM_BESTEHEND_JN.getMessage(), getZusatzantraege().getTeilnahmeAumBestehendJn());
		// The contract answers below are reported under _source, which carries any panel prefix
		// from the constructor.
		checkNotNull(getSource(), AndiValidationErrorMessages.TEILNAHME_AUM_NEU_JN.getMessage(), getZusatzantraege().getTeilnahmeAumNeuJn());
		checkNotNull(getSource(), AndiValidationErrorMessages.UEBERNAHME_AUM_VERPFLICHTUNG_JN.getMessage(), getZusatzantraege().getUebernahmeAumVerpflichtungJn());
		checkNotNull(getSource(), AndiValidationErrorMessages.ERSCHWERNISAUSGLEICH_JN.getMessage(), getZusatzantraege().getErschwernisausgleichJn());
		//nur für öko
		OekoBetrieb oekobetrieb = this.getWeitereDaten().getOekoBetrieb();
		// The voluntary declaration is only required for organic farms; a missing OekoBetrieb
		// object or a null flag counts as not organic.
		if(oekobetrieb != null  && oekobetrieb.getOekoBetrieb() != null && oekobetrieb.getOekoBetrieb()) {
			checkNotNull(getSource(), AndiValidationErrorMessages.FREIWILLIGEERKLAERUNG_JN.getMessage(), getZusatzantraege().getFreiwilligeErklaerung());
		}
		checkNotNull(GuiPanelNames.SEITE06.getDescription(), AndiValidationErrorMessages.ERSTAUFFORSTUNG_JN.getMessage(), getZusatzantraege().getErstaufforstungJn());
		
		// The flags are read again after the required checks, with null counting as false. The Nds
		// check below needs all eight of them.
		boolean isAumBestehend = getZusatzantraege().getTeilnahmeAumBestehendJn() != null && getZusatzantraege().getTeilnahmeAumBestehendJn();
		boolean isAumNeu = getZusatzantraege().getTeilnahmeAumNeuJn() != null && getZusatzantraege().getTeilnahmeAumNeuJn();
		boolean isAumVerpflichtung = getZusatzantraege().getUebernahmeAumVerpflichtungJn() != null && getZusatzantraege().getUebernahmeAumVerpflichtungJn();
		boolean isErschwernisausgleich = getZusatzantraege().getErschwernisausgleichJn() != null && getZusatzantraege().getErschwernisausgleichJn();
		boolean isBasispraemie = getZusatzantraege().getBasispraemie() != null && getZusatzantraege().getBasispraemie();
		boolean isErstaufforstung = getZusatzantraege().getErstaufforstungJn() != null && getZusatzantraege().getErstaufforstungJn();
		boolean isTierwohlAntrag = getZusatzantraege().getTierwohlAntrag() != null && getZusatzantraege().getTierwohlAntrag();
		boolean isTierwohlAuszahlung = getZusatzantraege().getTierwohlAuszahlung() != null && getZusatzantraege().getTierwohlAuszahlung();
		
		
		// The ELER website question becomes required when any AUM participation or either Tierwohl
		// flag is true; Erschwernisausgleich alone does not make it required.
		if (isAumBestehend || isAumNeu || isAumVerpflichtung	|| isTierwohlAuszahlung || isTierwohlAntrag) {
			checkNotNull(getSource(), AndiValidationErrorMessages.WEBSITE_ELER_JN.getMessage(), getZusatzantraege().getWebsiteEler());
		}

		
		/* 
		 * AUM bestehend oder neu oder Verpflichtung oder Erschwernisausgleich =>
		 * 			Rechtsform darf nicht sonstige Gebietskoerperschaft sein
		 */		
		if (isAumBestehend || isAumNeu || isAumVerpflichtung || isErschwernisausgleich) {
			// Applies when AUM or Erschwernisausgleich is selected; a null Rechtsform passes
			// without a message.
			Rechtsform rechtsform = antragsdaten.getAkteurSla().getRechtsform();
			if (rechtsform != null) {
				if(rechtsform.equals(Rechtsform.SONSTIGE_GEBIETSKOERPERSCHAFT)){
					addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator37.getText(), getSource(), Type.ILLEGAL_CONTEXT,
							TexteValidatorZusatzantraege.ZusatzantraegeValidator38.getText()));
				} 
			}
		}
		
		// Niedersaechsischer Betrieb ohne jeden Zusatzantrag
		if (RuntimeUtilsCommon.isBetriebNds() && !isAumBestehend && !isAumNeu && !isAumVerpflichtung && !isErschwernisausgleich
				&& !isBasispraemie && !isErstaufforstung && !isTierwohlAntrag && !isTierwohlAuszahlung) {
			// Reached when isBetriebNds() is true and all eight application flags are false or
			// null, i.e. the farm applied for nothing.
			addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator39.getText(), getSource(), Type.ILLEGAL_CONTEXT,
					TexteValidatorZusatzantraege.ZusatzantraegeValidator40.getText()));
		}

		
		/*
		 * Trinkwasserschutz und Tierwohl Auszahlung/Antrag
		 */
		

		checkNotNull(getSource(), AndiValidationErrorMessages.TRINKWASSERSCHUTZ_JN.getMessage(), getZusatzantraege().getTrinkwasserschutzJn());
		// The transmission consent is only required when drinking-water protection is answered
		// yes.
		if(getZusatzantraege().getTrinkwasserschutzJn() != null && getZusatzantraege().getTrinkwasserschutzJn()) {
			checkNotNull(getSource(), AndiValidationErrorMessages.TRINKWASSERSCHUTZ_UEBERMITTLUNG_JN.getMessage(), getZusatzantraege().getTrinkwasserschutzUebermittlungJn());
		}
		
		checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_AUSZAHLUNG_JN.getMessage(), getZusatzantraege().getTierwohlAuszahlung());
		// T1 to T4 are each required. Message 48 needs all four answered and all false; for
		// example, T1 to T3 false with T4 null gives only T4's required-answer message, not 48.
		if(getZusatzantraege().getTierwohlAuszahlung() != null && getZusatzantraege().getTierwohlAuszahlung()) {
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_AUSZAHLUNG_T1_JN.getMessage(), getZusatzantraege().getTierwohlAuszahlungT1());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_AUSZAHLUNG_T2_JN.getMessage(), getZusatzantraege().getTierwohlAuszahlungT2());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_AUSZAHLUNG_T3_JN.getMessage(), getZusatzantraege().getTierwohlAuszahlungT3());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_AUSZAHLUNG_T4_JN.getMessage(), getZusatzantraege().getTierwohlAuszahlungT4());
			if(getZusatzantraege().getTierwohlAuszahlungT1() != null && !getZusatzantraege().getTierwohlAuszahlungT1()
					&& getZusatzantraege().getTierwohlAuszahlungT2() != null && !getZusatzantraege().getTierwohlAuszahlungT2()
					&& getZusatzantraege().getTierwohlAuszahlungT3() != null && !getZusatzantraege().getTierwohlAuszahlungT3()
					&& getZusatzantraege().getTierwohlAuszahlungT4() != null && !getZusatzantraege().getTierwohlAuszahlungT4()) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator47.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator48.getText()));
			}
		}
		
		checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_ANTRAG_JN.getMessage(), getZusatzantraege().getTierwohlAntrag());
		// Same pattern as the payout block, with message 49 when all four Tierwohl application
		// answers are false.
		if(getZusatzantraege().getTierwohlAntrag() != null && getZusatzantraege().getTierwohlAntrag()) {
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_ANTRAG_T1_JN.getMessage(), getZusatzantraege().getTierwohlAntragT1());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_ANTRAG_T2_JN.getMessage(), getZusatzantraege().getTierwohlAntragT2());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_ANTRAG_T3_JN.getMessage(), getZusatzantraege().getTierwohlAntragT3());
			checkNotNull(getSource(), AndiValidationErrorMessages.TIERWOHL_ANTRAG_T4_JN.getMessage(), getZusatzantraege().getTierwohlAntragT4());
			if(getZusatzantraege().getTierwohlAntragT1() != null && !getZusatzantraege().getTierwohlAntragT1()
					&& getZusatzantraege().getTierwohlAntragT2() != null && !getZusatzantraege().getTierwohlAntragT2()
					&& getZusatzantraege().getTierwohlAntragT3() != null && !getZusatzantraege().getTierwohlAntragT3()
					&& getZusatzantraege().getTierwohlAntragT4() != null && !getZusatzantraege().getTierwohlAntragT4()) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator47.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator49.getText()));
			}
		}
	}


	/**
	 * Compares the declared AUM funding-type lists with the measures on the plots in both
	 * directions. It also checks that Erstaufforstung and hemp answers match plot crop codes and
	 * that BV2 entries have Guelle participation.
	 */
	private void validateZusatzantraegeAntrag(AntragsdatenAndiGui antragsdaten) {

		// pruefen, ob eines der relevanten Schlagdaten gesetzt ist
		boolean isKulturcodeErstaufforstung = false;
		// Set when any plot has crop code "701"; the match ignores case but not surrounding
		// spaces.
		boolean isKulturcodeHanf = false;
		boolean isTeilnahmeNauA3 = false;
		// Collects the funding type of every B or BN measure on qualifying plots, duplicates
		// included, for the reverse check against the bestehend and verpflichtung lists.
		List<String> foerderartBestehendAnlage2 = new ArrayList<String>();
		// Collects lagegenau funding types from N (except EA) and BN measures without duplicates,
		// for the reverse check against the new list.
		List<String> foerderartLagegenauNeuAnlage2 = new ArrayList<String>();
		
		// The Boolean is unboxed by == true only after its null check.
		if(getWeitereDaten().getCc() != null && getWeitereDaten().getCc().getTeilnahmeGuelle() != null && getWeitereDaten().getCc().getTeilnahmeGuelle() == true) {
			isTeilnahmeNauA3 = true;
		}

		// getSchlaege() must be non-null. A null plot list skips the scan and the
		// Erschwernisausgleich check but not the list checks further down.
		List<Schlag> schlaege = antragsdaten.getSchlaege().getSchlag();
		if (schlaege != null) {
			boolean hasAUMSchlag = false;			
			
			for (Schlag schlag : schlaege) {
				if (schlag.getKulturCode() != null && schlag.getKulturCode().trim().length()>0) {
					// The crop code is parsed as a Short, so any non-blank code must be numeric or
					// NumberFormatException leaves validate.
					if (PlausibilityGrafik.isKulturcodeErstaufforstung(new Short(schlag.getKulturCode()))) {
						isKulturcodeErstaufforstung = true;
					}
				}
				//701 == Hanf
				if(schlag.getKulturCode()!= null && schlag.getKulturCode().equalsIgnoreCase("701")) {
					isKulturcodeHanf = true;
				}
					
				// hasAUMSchlag only needs one plot with sub-plots, whatever the state of its
				// sketch or mandatory fields.
				if (schlag.getTeilschlaege() != null && !schlag.getTeilschlaege().getTeilschlag().isEmpty()) {
					hasAUMSchlag = true;

					for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {						
						//nur ab Skizze und Pflichtfelder
						final boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
						// Measures count only on plots that pass both the sketch and
						// mandatory-field checks. checkFoerderartFmStatus applies the same gate,
						// so both directions of the comparison see the same plots.
						final boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
						//bestehend/neu fuellen fuer A2/V2
						if(isSkizze && isPflichtfelderGFNSchlag) {
							if(teilschlag.getMassnahmeTeilschlaege() != null){
								for (MassnahmeTeilschlag massnahmeTS : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
									if(massnahmeTS.getFmStatus()!= null) {
										
										// FM status strings are compared case-insensitively with
										// the enum labels; a measure with a null status is
										// ignored.
										if(massnahmeTS.getFmStatus().equalsIgnoreCase(FmStatus.N.getBezeichnung())){ //N
											//allerdings nur wenns nicht gleich EA
											if(massnahmeTS.getFoerderart() != null && !massnahmeTS.getFoerderart().equalsIgnoreCase("EA")){
												boolean isLagegenau = PlausibilityGrafik.checkFoerderartIsLagegenau(massnahmeTS.getFoerderart());
												//Bei lagegenauen FArten nur hinzufuegen, wenn nicht vorhanden
												if(!foerderartLagegenauNeuAnlage2.contains(massnahmeTS.getFoerderart()) && isLagegenau){
													foerderartLagegenauNeuAnlage2.add(massnahmeTS.getFoerderart());
												}
											}

										}else if(massnahmeTS.getFmStatus().equalsIgnoreCase(FmStatus.B.getBezeichnung())) { // B
											// B measures go into the bestehend list unfiltered, so
											// a type on three sub-plots appears three times.
											foerderartBestehendAnlage2.add(massnahmeTS.getFoerderart()); 
										}else if (massnahmeTS.getFmStatus().equalsIgnoreCase(FmStatus.BN.getBezeichnung())) { // BN
											// A BN measure feeds both lists. For example, a
											// lagegenau type on a BN measure appears in the
											// bestehend list and once in the lagegenau-new list.
											foerderartBestehendAnlage2.add(massnahmeTS.getFoerderart()); //alle rein
											//extra pruefen auf lagegenau
											boolean isLagegenau = PlausibilityGrafik.checkFoerderartIsLagegenau(massnahmeTS.getFoerderart());
											//Bei lagegenauen FArten nur hinzufuegen, wenn nicht vorhanden
											if(!foerderartLagegenauNeuAnlage2.contains(massnahmeTS.getFoerderart()) && isLagegenau){
												foerderartLagegenauNeuAnlage2.add(massnahmeTS.getFoerderart());
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			// ohne Teilschlaege kann kein Erschwernisausgleich beantragt werden
			if (!hasAUMSchlag && getZusatzantraege().getErschwernisausgleichJn()!=null && getZusatzantraege().getErschwernisausgleichJn()) {
				// Erschwernisausgleich requires at least one plot with sub-plots; the message is
				// only added if an equal one is not already in the list.
				ValidationMessage message = new ValidationMessage(TexteValidatorTeilschlag.TeilschlagValidator6.getText(), getSource(), Type.ILLEGAL_CONTEXT,
						TexteValidatorTeilschlag.TeilschlagValidator18.getText());
				if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), message)) {
					addValidationMessage(message);
				}
			}
		}
		
		
		// When areas in another state are declared, the Erstaufforstung and hemp crop-code checks
		// are skipped.
		boolean hasAngabeSaFlaechenAndereBl = PlausibilitySammelantrag.checkHasFlaechenAndereBL(antragsdaten);
		// Erstaufforstung
		if(!hasAngabeSaFlaechenAndereBl) {
			// A yes for Erstaufforstung needs at least one plot whose crop code PlausibilityGrafik
			// counts as Erstaufforstung.
			if (getZusatzantraege().getErstaufforstungJn()!=null && getZusatzantraege().getErstaufforstungJn() && !(isKulturcodeErstaufforstung)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator1.getText(), GuiPanelNames.SEITE06.getDescription(),
						Type.ILLEGAL_CONTEXT, TexteValidatorZusatzantraege.ZusatzantraegeValidator10.getText()));
			}
			
			// ist ein Schlag auf Hanf erklaert?
			// Pruefung nur wenn keine Flaechenangaben in anderem Bundesland
			if (getZusatzantraege().getHanfJn()!=null && getZusatzantraege().getHanfJn() && !(isKulturcodeHanf)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator1.getText(), GuiPanelNames.SEITE06.getDescription(),
						Type.ILLEGAL_CONTEXT, TexteValidatorZusatzantraege.ZusatzantraegeValidator11.getText()));
			}
		}
		

		/*
		 * Aussaatstaerke
		 */
		if(getZusatzantraege().getHanf()!= null &&  getZusatzantraege().getHanf().getAussaatstaerke()!= null){ 
			// Only a present value is checked against the PFLICHTFELD_AUSSAAT restriction; a
			// missing value is left to the required checks in validateNotNullZusatzantraege.
			collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_AUSSAAT,  getZusatzantraege().getHanf().getAussaatstaerke(), GuiPanelNames.SEITE06.getDescription(),
					AndiValidationErrorMessages.AUSSAATSTAERKE.getMessage());
		}
		
		// AUM Bestehend
		if (getZusatzantraege().getTeilnahmeAumBestehendJn()!=null && getZusatzantraege().getTeilnahmeAumBestehendJn()) {
			// A yes for existing AUM with a missing or empty list gives message 28; the list check
			// below then finds nothing to loop over.
			if (getZusatzantraege().getFoerderartenAumBestehend() == null
					|| (getZusatzantraege().getFoerderartenAumBestehend() != null && getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum().size() == 0)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator4.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator28.getText()));
			}

			// AUM-Foerderung nur auf Schlaegen uebernehmbar, die in die entsprechende AUM-Foerderung aufgenommen worden sind
			if (getZusatzantraege().getFoerderartenAumBestehend() != null && getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum()) {
					/*
					 * BV2, AL2 & AL5 müssen nicht geprueft werden
					 */
					boolean doCheck = true;
					// BV2, AL2 and AL5 need no plot measure. getFoerderart() must not be null in
					// this list, since equalsIgnoreCase is called on it.
					if(foerderartAum.getFoerderart().equalsIgnoreCase("BV2")
							|| foerderartAum.getFoerderart().equalsIgnoreCase("AL2")
							|| foerderartAum.getFoerderart().equalsIgnoreCase("AL5"))
						doCheck = false;
					if(doCheck) {
						//FM Status = bestehend == B oder BN
						if(!checkFoerderartFmStatus(antragsdaten, foerderartAum.getFoerderart(), FmStatus.B.getBezeichnung(), FmStatus.BN.getBezeichnung())) {
							// Each other declared type needs a B or BN measure on a qualifying
							// plot. A group parent is satisfied by any of its children.
							addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator4.getText(), GuiPanelNames.SEITE07.getDescription(),
									Type.ILLEGAL_CONTEXT, 
									TexteValidatorZusatzantraege.ZusatzantraegeValidator29.getText() + foerderartAum.getFoerderart().toString() + 
									TexteValidatorZusatzantraege.ZusatzantraegeValidator32.getText()));
						}
					}
				}
			}
		}
		
		// Reverse direction: every B or BN type found on plots must be covered by the bestehend or
		// verpflichtung lists, with groups expanded to their children.
		if(foerderartBestehendAnlage2.size() >0 ){
			/*
			 * An dieser Stelle muss nun gegen die Verpflichtungs- und Bestehend-Liste geprueft werden und ALLE
			 * Eintraege daraus aus der Liste entfernt werden. 
			 * Bei den verbliebenen Eintraegen muss dann der Fehler geworfen werden ...
			 */
			
			
			//Die Liste muss die Parent/Child-relation beachten
			
						
			//Liste entsprechend fuellen und rausloeschen
			Collection<String> foerderartBestehendVerpflichtungSammelantrag = new ArrayList<String>();
			// The parameter export supplies the funding-group parent/child relation used to expand
			// declared types.
			Parameterexport parameter = PersistenceManager.instance().getParameter();
			
			if(getZusatzantraege().getFoerderartenAumBestehend() != null && getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum()) {
					// A declared group is replaced by its children; for example, a parent P with
					// children C1 and C2 adds C1 and C2, and P itself is not added.
					List<String> parentFartOuter = parameter.getParamFoerdGruppeListe().getAllChildsByParent(foerderartAum.getFoerderart());
					if(parentFartOuter == null || parentFartOuter.size()==0 ){
						//keine Gruppe
						//Einfach rein in die Liste, auch wenn doppelt
						
						foerderartBestehendVerpflichtungSammelantrag.add(foerderartAum.getFoerderart());
					}else{
						//Gruppe
						if(parentFartOuter.size() > 0) {
							for(String fartID : parentFartOuter) {
								//Einfach rein in die Liste, auch wenn doppelt
								foerderartBestehendVerpflichtungSammelantrag.add(fartID);
							}
						}
						
					}
				}
			}
			//auch die Verpflichtungsliste kommt dazu
			if(getZusatzantraege().getFoerderartenAumVerpflichtung() != null 
					&& getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum() != null
					&& getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum().size() > 0) {
				// The verpflichtung list is expanded the same way, so a type on the plots is
				// covered if it is declared in either list.
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum()) {
					List<String> parentFartOuter = parameter.getParamFoerdGruppeListe().getAllChildsByParent(foerderartAum.getFoerderart());
					if(parentFartOuter == null || parentFartOuter.size()==0 ){
						//keine Gruppe
						//Einfach rein in die Liste, auch wenn doppelt
						foerderartBestehendVerpflichtungSammelantrag.add(foerderartAum.getFoerderart());
					}else{
						//Gruppe
						if(parentFartOuter.size() > 0) {
							for(String fartID : parentFartOuter) {
								//Einfach rein in die Liste, auch wenn doppelt
								foerderartBestehendVerpflichtungSammelantrag.add(fartID);
							}
						}
						
					}
				}
			}
			
			//Bei foerderartBestehendAnlage2 muessen jetzt noch alle Einträge rausfliegen, die bereits in bestehend/verpflichtung sind
			foerderartBestehendAnlage2.removeAll(foerderartBestehendVerpflichtungSammelantrag);
			// removeAll drops every occurrence, so duplicates vanish together. For example, plots
			// carrying A, A and B with A declared leave B, and repeated B entries give one message
			// through the equality check.
			for(String foerderart: foerderartBestehendAnlage2 ) {
				ValidationMessage message = new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator6.getText(), getSource(), Type.ILLEGAL_CONTEXT,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator33.getText() + foerderart.toString() + TexteValidatorZusatzantraege.ZusatzantraegeValidator34.getText());
				if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), message)) {
					addValidationMessage(message);
				}	
			}
		}

		// AUM Neu
		if (getZusatzantraege().getTeilnahmeAumNeuJn()!=null && getZusatzantraege().getTeilnahmeAumNeuJn()) {
			// A yes for new AUM with a missing or empty list gives message 22.
			if (getZusatzantraege().getFoerderartenAumNeu() == null
					|| (getZusatzantraege().getFoerderartenAumNeu() != null && getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum().size() == 0)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator5.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator22.getText()));
			}
			if (getZusatzantraege().getFoerderartenAumNeu() != null && getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum()) {

					// A new BV2 requires Guelle participation and is not compared with plot
					// measures.
					if (foerderartAum.getFoerderart().equalsIgnoreCase("BV2")) {
						if(!isTeilnahmeNauA3) {
							addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator5.getText(), getSource(), Type.ILLEGAL_CONTEXT,
									TexteValidatorZusatzantraege.ZusatzantraegeValidator27.getText()));
						}
					}else{
						// Only lagegenau types are required to appear on plots with N or BN
						// status; other declared types pass without a plot check.
						if(PlausibilityGrafik.checkFoerderartIsLagegenau(foerderartAum.getFoerderart())) {
							
							//FM Status = neu == N oder BN
							if(!checkFoerderartFmStatus(antragsdaten, foerderartAum.getFoerderart(), FmStatus.N.getBezeichnung(), FmStatus.BN.getBezeichnung())) {
								
								String fartIdForMessage = foerderartAum.getFoerderart();
								addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator5.getText(), getSource(), Type.ILLEGAL_CONTEXT,
										TexteValidatorZusatzantraege.ZusatzantraegeValidator23.getText() + fartIdForMessage + 
										TexteValidatorZusatzantraege.ZusatzantraegeValidator24.getText()));
							}
						}
					}
				}
			}
		}
		
		// Reverse direction for new entries: every lagegenau type found with N or BN on plots must
		// be covered by the new list, with groups expanded to their lagegenau children.
		if(foerderartLagegenauNeuAnlage2.size() >0) {
			/*
			 * Im Grunde sind wie oben die lagegenauen FArten zu pruefen gegen die Liste der 
			 * "Neu beantragen".
			 */
			//Liste entsprechend fuellen und rausloeschen ...
			Collection<String> foerderartLagegenauNeuSammelantrag = new ArrayList<String>();
			// Declared types and group children are only added when lagegenau, matching how the
			// plot list was filtered.
			if(getZusatzantraege().getFoerderartenAumNeu() != null && getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum()) {
					// Fetched again on each iteration and used only for the group lookup.
					Parameterexport parameter = PersistenceManager.instance().getParameter();
					List<String> parentFartOuter = parameter.getParamFoerdGruppeListe().getAllChildsByParent(foerderartAum.getFoerderart());
					if(parentFartOuter == null || parentFartOuter.size()==0 ){
						//keine Gruppe
						//Einfach rein in die Liste, auch wenn doppelt			
						boolean isLagegenau = PlausibilityGrafik.checkFoerderartIsLagegenau(foerderartAum.getFoerderart());
						if(isLagegenau){
							foerderartLagegenauNeuSammelantrag.add(foerderartAum.getFoerderart());
						}
						
					}else{
						//Gruppe
						if(parentFartOuter.size() > 0) {
							for(String fartID : parentFartOuter) {
								//Einfach rein in die Liste, auch wenn doppelt
								boolean isLagegenau = PlausibilityGrafik.checkFoerderartIsLagegenau(fartID);
								if(isLagegenau){
									foerderartLagegenauNeuSammelantrag.add(fartID);
								}
							}
						}
						
					}
				}
			}
			
			//Bei foerderLagegenauNeuAnlage2 muessen jetzt noch alle Einträge rausfliegen, die bereits in neubeantragt sind
			foerderartLagegenauNeuAnlage2.removeAll(foerderartLagegenauNeuSammelantrag);
			// The plot list was built without duplicates, so each remaining type gives exactly one
			// message without an equality check.
			for(String foerderart: foerderartLagegenauNeuAnlage2 ) {
				String fartIdForMessage = foerderart.toString();
				//fuer die Meldung nehmen wir uns die ID des PArents
				String fartForCheck = foerderart;
				Parameterexport parameter = PersistenceManager.instance().getParameter();
				// If the type belongs to a group, the parent code becomes the candidate shown in
				// the message.
				String parentID = parameter.getParamFoerdGruppeListe().getParentByChildFart(foerderart);
				if(parentID != null ) {
					fartForCheck = parentID;
				}


				//Die Parent-FArt holen
				Vector<ParamFoerderart> foerderArtList = new Vector<ParamFoerderart>(parameter.getParamFoerderartListe().getParamFoerderart());
				// The message text only changes when a parameter funding type has exactly the
				// candidate code. For example, child C with parent P shows "P" if P is in the
				// parameter list, otherwise "C".
				for (ParamFoerderart inList : foerderArtList) {
					if(inList.getFoerderartFachCode().equals(fartForCheck)) {
						fartIdForMessage = inList.getFoerderartFachCode();
						break;
					}
				}



				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator5.getText(), getSource(), Type.ILLEGAL_CONTEXT,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator25.getText() + "\"" + fartIdForMessage + "\"" + 
						TexteValidatorZusatzantraege.ZusatzantraegeValidator26.getText()));
			}
		}
		
		// AUM Verpflichtungen
		if (getZusatzantraege().getUebernahmeAumVerpflichtungJn()!=null && getZusatzantraege().getUebernahmeAumVerpflichtungJn()) {
			// A yes for taking over commitments with a missing or empty list gives message 19.
			if (getZusatzantraege().getFoerderartenAumVerpflichtung() == null
					|| (getZusatzantraege().getFoerderartenAumVerpflichtung() != null
					&& getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum().size() == 0)) {
				addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator7.getText(), getSource(), Type.NOT_NULL,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator19.getText()));
			}

			if (getZusatzantraege().getFoerderartenAumVerpflichtung() != null && getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum()) {
					// Entries without a funding type are skipped here, unlike in the bestehend and
					// new lists.
					if (foerderartAum.getFoerderart() != null) {
						
						//BV2 gesondert pruefen
						if (foerderartAum.getFoerderart().equalsIgnoreCase("BV2")) {
							// BV2 in the commitments list requires Guelle participation instead of
							// a plot measure.
							if(!isTeilnahmeNauA3) {
								addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator7.getText(), getSource(), Type.ILLEGAL_CONTEXT,
										TexteValidatorZusatzantraege.ZusatzantraegeValidator21.getText()));
							}	
						}else {
							//FM Status = bestehend == B oder BN
							if(!checkFoerderartFmStatus(antragsdaten, foerderartAum.getFoerderart(), FmStatus.B.getBezeichnung(), FmStatus.BN.getBezeichnung())) {
								// Other taken-over types need B or BN measures on qualifying
								// plots, the same rule as for the bestehend list.
								addValidationMessage(new ValidationMessage(TexteValidatorZusatzantraege.ZusatzantraegeValidator7.getText(), getSource(), Type.ILLEGAL_CONTEXT,
										TexteValidatorZusatzantraege.ZusatzantraegeValidator20.getText() + foerderartAum.getFoerderart().toString() + 
										TexteValidatorZusatzantraege.ZusatzantraegeValidator31.getText()));
							}
						}




					}
				}
			}
		}
	}

	
	/**
	 * When Guelle participation is set, BV2 must appear in at least one of the bestehend, new and
	 * commitment lists. The lists are searched in that order and the search stops at the first
	 * hit; otherwise one message 15 is added.
	 */
	private void validate210InListbox() {
		/*
		 * Die BV2 kann in allen drei Listen in der GUI auftauchen. Dementsprechend 
		 * ist nur noch zu pruefen, dass die BV2 in mindestens einer der drei Listen
		 * steht.
		 * 
		 * Wenn ja, dann darf keine Meldung rauskommen.
		 * 
		 * - Setzen der Variable im ersten zutreffenden Eintrag
		 */
		boolean isTeilnahmeNauA3 = false;
		boolean isBV2inBox= false;
		/*
		 * Wenn Teilnahme Guelle gesetzt sein sollte, dann muss die BV2 enthalten sein.
		 */
		if(getWeitereDaten().getCc() != null && getWeitereDaten().getCc().getTeilnahmeGuelle() != null && getWeitereDaten().getCc().getTeilnahmeGuelle() == true) {
			// Without an explicit true the method returns at once, so a null or false Guelle
			// answer never gives the BV2 message.
			isTeilnahmeNauA3 = true;
		}else{
			//nicht gesetzt - nichts zu pruefen
			return;
		}

		//Eins der drei Boxen pruefen auf BV2 und Variable setzen
		//a) Bestehend
		if(isTeilnahmeNauA3) {

			if(getZusatzantraege().getFoerderartenAumBestehend() != null && getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum().size() > 0) {
				for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum()) {
					// In the bestehend and new lists getFoerderart() must be non-null; the
					// commitment list below guards against null entries.
					if(foerderartAum.getFoerderart().equalsIgnoreCase("BV2")) {
						isBV2inBox = true;
						break; //nicht zwei mal
					}
				}
			}
			//b) neu
			if(!isBV2inBox) {
				if(getZusatzantraege().getFoerderartenAumNeu() != null && getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum().size() > 0) {
					for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum()) {
						if(foerderartAum.getFoerderart().equalsIgnoreCase("BV2")) {
							isBV2inBox = true;
							break; //nicht zwei mal
						}
					}
				}	
			}
			//c) verpflichtung
			if(!isBV2inBox) {
				if(getZusatzantraege().getFoerderartenAumVerpflichtung() != null && getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum() != null && getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum().size() > 0) {
					for (FoerderartAum foerderartAum : getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum()) {
						if(foerderartAum.getFoerderart() != null && foerderartAum.getFoerderart().equalsIgnoreCase("BV2")) {
							isBV2inBox = true;
							break; //nicht zwei mal
						}
					}
				}	
			}

			//Fehler werfen wenn BV2 an allen drei Stellen wo sie stehen koennte, nicht vorhanden ist
			if(!isBV2inBox){
				// Added at most once per call, since it runs only after all three searches have
				// failed.
				ValidationMessage message= new ValidationMessage(
						TexteValidatorZusatzantraege.ZusatzantraegeValidator6.getText(), getSource(), Type.ILLEGAL_CONTEXT,
						TexteValidatorZusatzantraege.ZusatzantraegeValidator15.getText());
				addValidationMessage(message);
			}
		}
	}
	
	// prueft, ob die Foerderart (oder eine ihrer Kind-FArten) auf einem Teilschlag mit einem der beiden FM-Status vorkommt
	private static boolean checkFoerderartFmStatus(AntragsdatenAndiGui antragsdaten, String foerderart, String fmStatus1, String fmStatus2) {
		// Checks each measure on each qualifying plot and returns true at the first one whose type
		// matches and whose status equals either given status, ignoring case. A grouped type
		// matches only its children; for example, parent P with child C is satisfied by a C
		// measure but not by a measure coded P.
		List<Schlag> schlaege = antragsdaten.getSchlaege().getSchlag();
		if (schlaege != null) {
			// Looked up once per call and shared by all plot iterations.
			Parameterexport parameter = PersistenceManager.instance().getParameter();
			for (Schlag schlag : schlaege) {
				if (schlag.getTeilschlaege() != null && !schlag.getTeilschlaege().getTeilschlag().isEmpty()) {
					//nur ab Skizze und Pflichtfelder
					final boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
					final boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
					if(isSkizze && isPflichtfelderGFNSchlag) {
						for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
							if (teilschlag.getMassnahmeTeilschlaege() != null) {

								for (MassnahmeTeilschlag foerderartCheck : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
									//Müssen wir erst noch die Parent/Child-Relation aufloesen
									List<String> childID = parameter.getParamFoerdGruppeListe().getAllChildsByParent(foerderart);
									if(childID != null && childID.size() > 0) {
										//Gruppe
										for(String entryInList : childID ) {
											//Schlaege pruefen
											if (foerderartCheck.getFoerderart() != null && foerderartCheck.getFoerderart().equals(entryInList) && 
													foerderartCheck.getFmStatus() != null &&
													(foerderartCheck.getFmStatus().equalsIgnoreCase(fmStatus1) || foerderartCheck.getFmStatus().equalsIgnoreCase(fmStatus2))) {
												return true;
											}
										}
										
									}else {
										//Keine Gruppe
										//Schlaege pruefen
										if (foerderartCheck.getFoerderart() != null && foerderartCheck.getFoerderart().equals(foerderart) && 
												foerderartCheck.getFmStatus() != null && 
												(foerderartCheck.getFmStatus().equalsIgnoreCase(fmStatus1) || foerderartCheck.getFmStatus().equalsIgnoreCase(fmStatus2))) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Also returned when the plot list is null or no plot passes the sketch and
		// mandatory-field gate.
		return false;
	}
	
	//Getter/Setter
	private WeitereDaten getWeitereDaten() {
		return _weitereDaten;
	}
	private void setWeitereDaten(WeitereDaten weitereDaten) {
		this._weitereDaten = weitereDaten;
	}
	private Zusatzantraege getZusatzantraege() {
		// Non-null during a validate run because of the empty-instance fallback.
		return _zusatzantraege;
	}
	/**
	 * @param zusatzantraege the _zusatzantraege to set
	 */
	private void setZusatzantraege(Zusatzantraege zusatzantraege) {
		this._zusatzantraege = zusatzantraege;
	}
	private AkteurSla getAkteur() {
		return _akteur;
	}
	/**
	 * @param akteur the _akteur to set
	 */
	private void setAkteur(AkteurSla akteur) {
		this._akteur = akteur;
	}
	private String getSource() {
		// Returns the default or prefixed label used for messages reported under _source.
		return _source;
	}
	/**
	 * @param source the _source to set
	 */
	private void setSource(String source) {
		this._source = source;
	}
	private Junglandwirt getJunglandwirt() {
		return _junglandwirt;
	}
	/**
	 * @param junglandwirt the _junglandwirt to set
	 */
	private void setJunglandwirt(Junglandwirt junglandwirt) {
		this._junglandwirt = junglandwirt;
	}
	
}
