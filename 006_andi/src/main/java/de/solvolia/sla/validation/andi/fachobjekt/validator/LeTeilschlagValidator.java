/*
 * Checks a landscape-element sub-plot (LeTeilschlag) of an application and adds a validation
 * message for each rule it breaks. validate is the entry point. It only goes on when the Schlag is
 * sketched, its GFN required fields are filled and its LE sub-plot flag is set. It then stores the
 * element, its Schlag and a shared info prefix in instance fields and takes the sketch area from
 * PlausibilityGrafik or, for external validation, from a shapefile. The private checks then run in
 * a fixed order and read the element, Schlag, info and source from those fields, so they only work
 * after validate has filled them. One constructor also writes attribute lists into static
 * PlausibilityGrafik state, which the size check reads back.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage1b;
import de.solvolia.sla.common.andi.texte.TexteAnlage6;
import de.solvolia.sla.common.andi.texte.TexteValidatorLandschaftselement;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.validation.andi.extern.gis.AndiGeometrieUtils;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fachliche Validierung eines Teilschlags, der ein Landschaftselement repraesentiert.
 */
public class LeTeilschlagValidator extends AbstractValidator<LeTeilschlag> {

    /**
     * Source label for the messages, by default the ANLAGE01B description. The GuiPanelNames
     * constructor may put a short panel name in front of it.
     */
    private String _source = GuiPanelNames.ANLAGE01B.getDescription();
    /**
     * Element under check. validate sets it before calling any check, and every check reads it
     * through getLe.
     */
    private LeTeilschlag _le;
    /**
     * Heimatschlag of the element. It is only set once the LE sub-plot flag has been found true,
     * so the checks must not run before that point.
     */
    private Schlag _schlag;
    private Antragsdaten _antragsdaten;
    /**
     * Message prefix built in validate from the Schlag number and LE number. Most messages start
     * with it so that they point to the right row.
     */
    private String _info;
    /**
     * Chooses where the sketch area comes from: false uses PlausibilityGrafik, true uses the
     * shapefile below.
     */
    boolean _externeValidierung;
    /**
     * Shapefile read for external validation. Only the shapefile constructor assigns it, so with
     * the other constructors it stays null.
     */
    File _shapefileLeTeilschlaege;

    public LeTeilschlagValidator(AbstractValidator<?> abstractValidator, boolean externeValidierung) {

        // Takes over the parent validator. The messages added here are handled through the
        // AbstractValidator base class.
        super(abstractValidator);
        _externeValidierung = externeValidierung;
    }

    /**
     * Bei externer Validierung geschieht die Analyse der Schlaggrößen nicht über die AgrGisApi, sondern über ein
     * importiertes Shapefile.
     * 
     * @param externeValidierung
     */
    public LeTeilschlagValidator(AbstractValidator<?> abstractValidator, Map<Schluessel, Object> listAttributes,
                                 List<Schluessel> listSchluesselLeTeilschlag, boolean externeValidierung, File shapefileLeTeilschlaege,
                                 Antragsdaten antragsdatenAusSchnittstelle) {

        super(abstractValidator);
        // Static setters, so the lists are shared by every user of PlausibilityGrafik and not just
        // this instance. validateFlekUeberlauf reads the attribute map back through
        // getListAttributeForLE.
        PlausibilityGrafik.setListAttributeForLE(listAttributes);
        PlausibilityGrafik.setListSchluesselLeTeilschlag(listSchluesselLeTeilschlag);

        _externeValidierung = externeValidierung;
        _shapefileLeTeilschlaege = shapefileLeTeilschlaege;
        // Antragsdaten passed in here are kept, and validate only falls back to the Schlag's
        // Antragsdaten while this field is null.
        setAntragsdaten(antragsdatenAusSchnittstelle);
    }

    /**
     * @param abstractValidator
     * @param source Quelle für evtl auftretende Fehlermeldungen
     */
    public LeTeilschlagValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source,
                                 boolean externeValidierung) {

        super(abstractValidator);
        if (source != null) {
            // Puts the short panel name in front of the default source, giving "<short name> -
            // <ANLAGE01B description>". When source is null the default stays as it is.
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
        _externeValidierung = externeValidierung;
    }

    /**
     * Uses the base class's no-argument constructor, so no parent validator is passed on.
     */
    public LeTeilschlagValidator(boolean externeValidierung) {
        _externeValidierung = externeValidierung;
    }

    @Override
    public void validate(LeTeilschlag leTeilschlag) {

        // Reads the Schlag through the element's parent container, which this line assumes is
        // non-null. If the Schlag is null, nothing is checked and no message is added.
        Schlag schlag = leTeilschlag.getLeTeilschlaege().getSchlag();
        if (schlag != null) {

            // Stored first because the checks further down read the element only through getLe.
            setLe(leTeilschlag);
            // A Schlag counts as sketched when it has a FlikDe or when PlausibilityGrafik sees a
            // GFN sketch. Both this and the required-field check must hold before anything is
            // validated.
            boolean isSkizze = schlag.getFlikDe() != null || PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
            boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
        	//VAG: Ausnahmeregelung: Geloeschte und verschobene Schlaege gelten als skizziert.
            if(!isSkizze && RuntimeUtilsCommon.isVagVersion()){
                isSkizze = PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_GELOESCHT)
                        || PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_VERSCHOBEN);
            }
            // If either condition is false, the method returns without any message, even when the
            // LE data is incomplete.
            if (isSkizze && isPflichtfelderGFNSchlag) {

                // Keine Prüfungen bei Nullwerten
                if (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn()) {

                    // Set only here, so _schlag still holds the previous element's Schlag when an
                    // earlier return was taken.
                    setSchlag(schlag);

                    // Filled only while the field is null. After that, a constructor value or a
                    // value from an earlier call is kept.
                    if (getAntragsdaten() == null) {
                    	// Antragsdaten aus dem Schlag übernehmen
                        setAntragsdaten(getSchlag().getSchlaege().getAntragsdaten());
                    }

                    // setze einheitlichen Info-Text
                    String schlagNr = schlag.getSchlagNr().toString();
                    // Pads the Schlag number with leading blanks so that the info texts line up
                    // across Schläge.
                    schlagNr = CommonUtilsCommon.fillStringWithLeadingBlanks(schlagNr);
                    String info = TexteValidatorLandschaftselement.LandschaftselementValidator0.getText() + schlagNr +
                                  TexteValidatorLandschaftselement.LandschaftselementValidator1.getText() +
                                  leTeilschlag.getNrLe() +
                                  TexteValidatorLandschaftselement.LandschaftselementValidator2.getText();

                    // Every later check builds its message title from this prefix.
                    setInfo(info);


                	// Starts at zero with scale 4. It stays zero for external validation when the
                	// Kulturcode is 997 or the element has no object id, so the size checks then
                	// see 0.0000.
                	BigDecimal groesseSkizze = new BigDecimal("0.0000");


                    // The internal path asks PlausibilityGrafik for the element's sketch area. The
                    // external path looks up the object id in the shapefile, using the id
                    // attribute of the TEILSCHLAG_LE sketch type.
                    if (!_externeValidierung) {
                        groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leTeilschlag, false);
                    } else if(!"997".equals(schlag.getKulturCode())
                    		&& leTeilschlag.getObjectIdLeTeilschlag() != null){
                    	// für Kulturcode 997 bei externer Validierung keine Flächengröße verifizieren, da nicht im Shapefile geführt.

						groesseSkizze = AndiGeometrieUtils.retrieveGeometrieGroesseFromShapeFile(
								leTeilschlag.getObjectIdLeTeilschlag(), _shapefileLeTeilschlaege,
								GisSkizzenTyp.TEILSCHLAG_LE.getSkizzenIdAttribut());
                    }

                    // Bedingungen für Prüfung liegen vor
                    if (getAntragsdaten() != null) {

                    	// The checks run in this order. Each one only adds messages and returns
                    	// nothing, so a failing check does not stop the ones after it.
                    	validateUeberlauf(groesseSkizze);

                        validateLE();
                        validateKAZA();
                        validateTypGroesse(groesseSkizze);
                        validateLeValid();
                        validateFlekUeberlauf(groesseSkizze);
                        validateFlekFehler();
                        validateOevf();
                    }
                }
            }
        }
    }

    /**
     * Prüfung auf Überlauf für die VAG-Version: Die Geometriegröße des LE-Teilschlags darf die Abgabegröße
     * zuzüglich Toleranz nicht übersteigen. Bei geteilten oder verschobenen Schlägen wird gegen den Vorgängerschlag
     * geprüft, sonst gegen den Abgabeschlag.
     */
	private void validateUeberlauf(BigDecimal groesseSkizze) {
		// Prozess nur für VAG relevant
		if(RuntimeUtilsCommon.isVagVersion() && groesseSkizze != null){
			// Compared against the upper limit below. It stays zero only if neither branch assigns
			// it.
			BigDecimal sizeToCompare = new BigDecimal("0.0000");
			Schlag schlagAbgabe;

			// Split and moved Schläge are both handled through their predecessor, so a single flag
			// covers the two states.
			boolean isGeteilt = PlausibilityVag.hasSchlagBearbstatus(getSchlag(), Bearbeitungsstatus.VAG_NEU_TEILUNG)
									|| PlausibilityVag.hasSchlagBearbstatus(getSchlag(), Bearbeitungsstatus.VAG_VERSCHOBEN);
			// A split Schlag is compared with its Vorgängerschlag and any other Schlag with its
			// Abgabeschlag. A null result from either lookup leads to the no-predecessor message
			// at the end.
			if(isGeteilt){
				schlagAbgabe = PlausibilityVag.getVorgaengerSchlagForVagSchlag(getSchlag());
			} else {
				schlagAbgabe = PlausibilityVag.getAbgabeSchlagForVagSchlag(getSchlag());
			}

			// The Abgabeschlag is only used to look up the submitted size of this element.
			if (schlagAbgabe != null) {
				// Abgabe-Flaeche ermitteln
				BigDecimal groesseAbgabe = PlausibilityVag.getAbgabeGroesseLeTeilschlag(schlagAbgabe, _le);

				if (groesseAbgabe != null) {
					// Upper limit is the submitted size plus the fixed tolerance. For example, a
					// submitted 0.5000 ha may grow by up to the tolerance before a message is
					// added.
					BigDecimal maxValue = groesseAbgabe.add(PlausibilityGrafik.TOLERANZ_FIX_SINGLE);
					// A split Schlag is compared with the geometry size that PlausibilityVag works
					// out for this element on the predecessor. Otherwise the sketch area is
					// fetched again from the drawing, not taken from the parameter.
					if(isGeteilt){
						// Summe der Teilschlagsgroessen
						sizeToCompare = PlausibilityVag.getGeometrieGroesseLeTeilschlag(schlagAbgabe, _le);
					} else {
						sizeToCompare = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(_le, false);
					}
					// Only a difference strictly greater than zero counts, so a size exactly at
					// the limit passes.
					if (sizeToCompare.subtract(maxValue).compareTo(new BigDecimal("0.0000")) > 0 ) {
						// Fehlermeldung formatieren
						groesseAbgabe = groesseAbgabe.setScale(4, 4);
						// Shown with a German decimal comma, so 0.51236 becomes "0.5124" and then
						// "0,5124".
						String summe2showAbgabe = groesseAbgabe.toString().replace(".", ",");

						// The split case shows the computed sum, the other case shows the
						// groesseSkizze parameter. Only the wording of the size label differs.
						if(isGeteilt){
							sizeToCompare = sizeToCompare.setScale(4, 4);
							String summe2showGeometrie = sizeToCompare.toString().replace(".", ",");
							addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator4.getText(),
									getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteValidatorLandschaftselement.LeValidatorVagGroesse.getText() +
									" (Geometriegröße (Summe): " + summe2showGeometrie +
									" [ha] / Abgabegröße: " +
									summe2showAbgabe + " [ha])"));
						} else {
							groesseSkizze = groesseSkizze.setScale(4, 4);
							String summe2showGeometrie = groesseSkizze.toString().replace(".", ",");

							addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator4.getText(),
									getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteValidatorLandschaftselement.LeValidatorVagGroesse.getText() +
									" (Geometriegröße: " + summe2showGeometrie +
									" [ha] / Abgabegröße: " +
									summe2showAbgabe + " [ha])"));
						}
					}
				} else if(PlausibilityVag.getAbgabeSchlagForVagSchlag(getSchlag()) == null){
					// Reached when no submitted size was found. The Abgabeschlag is looked up
					// again, and the message is added only if that lookup returns null.
					addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator4.getText(),
							getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorLandschaftselement.LeValidatorVagKeinVorgaenger.getText()));
				}
			} else {
				// Wenn kein Vorgaenger bzw. Abgabeschlag gefunden wurde, wird eine Fehlermeldung ausgegeben.
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorSchlag.SchlagValidator3.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidatorVagKeinVorgaenger.getText()));
			}

		}
	}

    /**
     * Prueft die LE-Nummer, die Fehlerart, die Skizze und den Flächentausch des LE-Teilschlags.
     */
    private void validateLE() {

        // A missing LE number skips the range and duplicate checks and goes to the required-number
        // message in the else branch.
        if (getLe().getNrLe() != null) {
            // Numbers above RuntimeUtilsCommon.MAX_VALUE_LENR are out of range. The duplicate
            // check below still runs afterwards, so one number can produce two messages.
            if (getLe().getNrLe() > RuntimeUtilsCommon.MAX_VALUE_LENR) {
                addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator3.getText() +
                                                           getLe().getNrLe(),
                                                           GuiPanelNames.ANLAGE01B.getDescription(),
                                                           AbstractRestriction.Type.NOT_NULL,
                                                           TexteAnlage1b.VNRLE1.getText() + getLe().getNrLe() +
                                                           TexteAnlage1b.VNRLE3.getText()));
            }
            // Prüfung, ob Landschaftselementnummer schon vergeben ist
            if(checkForEqualNrLe(getLe().getNrLe())) {
	            // A duplicate is reported on every element that carries the number, because each
	            // element finds the other one.
	            addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator3.getText() +
	                    getLe().getNrLe(),
	                    GuiPanelNames.ANLAGE01B.getDescription(),
	                    AbstractRestriction.Type.NOT_NULL,
	                    TexteValidatorLandschaftselement.LandschaftselementValidator16.getText()));
            }
        } else {
            // Here getNrLe() is null, so the message text contains the word "null" where the
            // number would be.
            addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator3.getText(),
                                                       GuiPanelNames.ANLAGE01B.getDescription(),
                                                       AbstractRestriction.Type.NOT_NULL,
                                                       TexteAnlage1b.VNRLE1.getText() + getLe().getNrLe() +
                                                       TexteAnlage1b.VNRLE3.getText()));
        }

        /*
         * Prüft, ob bei der Fehlerart eine Eingabe gemacht werden muss
         */
        if (getLe().getFlekfehlerJn() != null && getLe().getFlekfehlerJn()) {
            // An error type that is only blanks counts as missing.
            if (getLe().getFehlerTypLe() == null || getLe().getFehlerTypLe().trim().isEmpty()) {
                addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator8.getText() +
                                                           getLe().getFlekText() + TexteValidatorLandschaftselement.LandschaftselementValidator2.getText(),
                                                           GuiPanelNames.ANLAGE06.getDescription(),
                                                           AbstractRestriction.Type.NOT_NULL,
                                                           TexteValidatorLandschaftselement.LandschaftselementValidator15.getText()));
            }
        }

        // A non-null FlikDeni marks a Schlag in Niedersachsen/Bremen. There the element needs its
        // own sketch, and the sketch must be marked as edited.
        if (getSchlag().getFlikDeni() != null) {

			// In the VAG version, elements without geometry are exempt from the sketch checks.
			// Outside VAG the checks always apply in this branch.
			boolean isNoGeometry = false;
			if(RuntimeUtilsCommon.isVagVersion()){
				isNoGeometry = PlausibilityVag.checkLeTeilschlagForNoGeometryVag(getLe());
			}

			if(!isNoGeometry){
				// A missing object id and an unedited sketch are reported separately. The second
				// is only checked when an object id exists.
				if (getLe().getObjectIdLeTeilschlag() == null) {
					// Landschaftselement Skizze muss vorhanden sein, wenn sich der Schlag in NDS-HB befindet
					addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LeSkizze.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL, TexteValidatorLandschaftselement.LeSkizzeVorhanden.getText()));
				} else if (getLe().getSkizzeBearbeitetJn() == null || !getLe().getSkizzeBearbeitetJn()) {
					// Bei ObjectId muss Checkbox angehakt sein
					addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LeSkizze.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL, TexteValidatorLandschaftselement.LeSkizzeAnpassen.getText()));
				}
			}

        } else { // Nicht in NDS-HB

        	// Meldung ausgeben, falls für den Schlag außerhalb von NDS-HB eine Skizze existiert und der Teilschlag
        	// keine Skizze besitzt.
            if (PlausibilityGrafik.checkSchlagForBlWithSkizze(getSchlag())
                    && !PlausibilityGrafik.isSkizzeLeTeilschlag(_le)) {
                // The message text is fixed in the code and not taken from a text constant like
                // the other messages.
                addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LeSkizze.getText(), getSource(),
                                                           AbstractRestriction.Type.NOT_NULL,
                                                           "Sie haben Schläge außerhalb von Niedersachsen/Bremen beantragt und für den dazugehörigen Schlag in Anlage 1a bereits Schlaggeometrien erstellt. Somit ist auch die Erstellung einer Geometrie des LE-Teilschlags erforderlich. Bitte starten Sie die Erfassung mit Doppelklick auf das Stiftsymbol für den jeweiligen LE-Teilschlag analog zu Landschaftselementen innerhalb von Niedersachsen/Bremen."));
            }
        }

        /*
         * Prüft, ob Flächentausch beantragt worden ist. Dann muss das auch beim Heimatschlag angehakt worden sein.
         */
        if (getLe().getFlaechentausch() != null && getLe().getFlaechentausch() && (getSchlag().getFlaechentausch() == null
                                                                                   || !getSchlag().getFlaechentausch())) {
            // Only applies when the element asks for Flächentausch. A null or false flag on the
            // Schlag counts as not ticked.
            addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LeFlaechentauschTitel.getText(), getSource(),
                                                       AbstractRestriction.Type.ILLEGAL_CONTEXT,
                                                       TexteValidatorLandschaftselement.LeFlaechentauschText.getText()));
        }

        // Runs last and checks the type and FLEK fields through the named restriction.
        checkForTypLe();

    }

    /**
     * Validierung von Schlagen mit KAZA-Flächen:
     * 1.  Wenn bei Antrag Schlag KAZA ja -> bei LE-Schläge muss auch KAZA angekreuzt sein
     */
    private void validateKAZA(){
        // Null flags count as false, so a missing KAZA value on the Schlag never leads to a
        // message.
        boolean isKaza = getSchlag().getKeineAktivierungZaJn() != null && getSchlag().getKeineAktivierungZaJn();
        boolean isKazaLe = getLe().getKeineAktivierungZa() != null && getLe().getKeineAktivierungZa();

        // Only one direction is checked: KAZA on the element without KAZA on the Schlag is
        // allowed.
        if (isKaza && !isKazaLe) {
            addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorSchlag.SchlagValidator71.getText(), getSource(),
                                                       AbstractRestriction.Type.NOT_NULL, TexteValidatorSchlag.SchlagValidator74.getText()));
        }
    }

    /**
     * Hier wird geprueft ob die Nr. eines Le bereits einem anderen zugeordnet wurde.
     *
     * @param nrLe Landschaftselementnummer
     * @return true, wenn dies zutrifft, sonst false
     */
    private boolean checkForEqualNrLe(Long nrLe) {
    	// Works on copies of the lists, so reading them does not depend on changes the caller
    	// makes to the originals. A null Schlag list gives an empty loop and false.
    	List<Schlag> schlaege;
    	if(getSchlag().getSchlaege().getSchlag() != null) {
    		schlaege = new ArrayList<Schlag>(getSchlag().getSchlaege().getSchlag());
    	}
    	else{
    		schlaege = new ArrayList<Schlag>();
    	}
    	// Searches the element lists of all Schläge in the same Schlaege container, not just the
    	// current Schlag.
    	for (Schlag schlag2 : schlaege) {
    		if (schlag2.getLeTeilschlaege() != null && schlag2.getLeTeilschlaege().getLeTeilschlag() != null) {
    			List<LeTeilschlag> _landschaftselemente = new ArrayList<LeTeilschlag>(
    					schlag2.getLeTeilschlaege().getLeTeilschlag());
    			for (LeTeilschlag landschaftselement1 : _landschaftselemente) {
    				// Elements without a number are skipped, so two missing numbers are never
    				// reported as duplicates.
    				if (landschaftselement1.getNrLe() != null) {
    					// Compares by reference, to skip the element being checked and not a copy
    					// of it that has the same number.
    					if (getLe() != landschaftselement1) {
    						// Long.equals compares values. For example, element 5 on Schlag 1 and
    						// element 5 on Schlag 3 match each other.
    						if (landschaftselement1.getNrLe().equals(nrLe)) {
    							return true;
    						}
    					}
    				}
    			}
    		}
    	}
    	// Returned when nothing matched or when there were no elements to search.
    	return false;
    }

    /**
     * Prüfung TYP_LE bzw. TYP_LE_NICHTNIHB und FLEK_TEXT bzw. FLEK_DENI.
     *
     */
    private void checkForTypLe() {
        // Stays true unless one of the rules below calls for the type field. Only false leads to
        // the restriction check.
        boolean canBeNull = true;

        LeTeilschlag landschaftselement = getLe();
        // Reads the Schlag through the element's parent and not from _schlag. Both are normally
        // the same object, because validate took _schlag from the same path.
        Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
        // FlikDeni decides which type field applies: TypLe inside Niedersachsen/Bremen,
        // TypLeNichtNihb outside.
        boolean isFlikNi = schlag.getFlikDeni() != null;
        boolean hasTypLe = landschaftselement.getTypLe() != null &&
                           !landschaftselement.getTypLe().trim().equalsIgnoreCase("");
        boolean hasTypLeNotNi = landschaftselement.getTypLeNichtNihb() != null &&
                                !landschaftselement.getTypLeNichtNihb().trim().equalsIgnoreCase("");
        boolean flekNi = landschaftselement.getFlekDeni() != null;
        boolean isFlekTextEmpty = landschaftselement.getFlekText() == null ||
                                  landschaftselement.getFlekText().trim().equalsIgnoreCase("");

        // Prüfung TypLe
        if (isFlikNi && !hasTypLe || !isFlikNi && !hasTypLeNotNi) {
            if (isFlekTextEmpty) {
                canBeNull = true;
            } else {
                canBeNull = false;
            }
        }

        // Prüfung FlekText
        if (!isFlekTextEmpty && !flekNi) {
            canBeNull = false;
        }

        // Outside NDS-HB without a FLEK text, the type field is always required. Example: FlikDeni
        // null and FlekText blank give false here.
        if (isFlekTextEmpty && !isFlikNi) {
            canBeNull = false;
        }

        if (!canBeNull){
            // Checks the type field that matches the location against PFLICHTFELD_TEXT_1BIS60. Any
            // message comes from that restriction.
            if(isFlikNi) {
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60, getLe().getTypLe(), getSource(), getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator5.getText());
            } else {
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60, getLe().getTypLeNichtNihb(), getSource(), getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator5.getText());
            }
        }
    }

    private void validateOevf() {

        // A null ÖVF flag counts as false, and the method then does nothing.
        boolean isOevf = getLe().getOekoVorrangflaeche() != null && getLe().getOekoVorrangflaeche();
        if (isOevf) {

            Schlag schlag = getSchlag();

            /*
             * Der Kulturcode muss 841 oder eine Ackerland-Kulturart sein
             */
            if (schlag.getKulturCode() != null && schlag.getKulturCode().trim().length() > 0) {

                // The code 841 is compared ignoring case, and any other code is passed to the
                // Ackerland check. An empty or null Kulturcode skips this check.
                boolean isValidKc = schlag.getKulturCode().equalsIgnoreCase("841") ||
                                    PlausibilityGrafik.checkKulturartIsAL(schlag.getKulturCode());
                if (!isValidKc) {
                    addValidationMessage(new ValidationMessage(TexteValidatorLandschaftselement.LandschaftselementValidator17.getText(),
                                                               GuiPanelNames.ANLAGE01B.getDescription(),
                                                               AbstractRestriction.Type.NOT_NULL, TexteAnlage6.OEVFNO.getText()));
                }
            }

            String flek = getLe().getFlekText();

            // Assumes the Schlag's element list is non-null. The loop also reaches the current
            // element, which matches its own FLEK and is an ÖVF, so it adds no message.
            for (LeTeilschlag leInList : schlag.getLeTeilschlaege().getLeTeilschlag()) {
                String flekInList = leInList.getFlekText();
                // FLEK texts are compared ignoring case, and elements with a null FLEK never
                // match.
                if (flek != null && flekInList != null && flek.equalsIgnoreCase(flekInList)) {
                    // Wenn der Teilschlag keine OEVF ist wird eine Fehlermeldung ausgegeben
                    if (leInList.getOekoVorrangflaeche() == null || !leInList.getOekoVorrangflaeche()) {
                        addValidationMessage(new ValidationMessage(TexteValidatorLandschaftselement.LandschaftselementValidator17.getText(),
                                                                   GuiPanelNames.ANLAGE01B.getDescription(),
                                                                   AbstractRestriction.Type.ILLEGAL_CONTEXT,
                                                                   TexteAnlage6.OEVF_UNCOMPLETE.getText()));
                        // Stops after the first element without ÖVF, so at most one incompleteness
                        // message is added per call.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Prüfung auf Datensatz in Anlage6, falls Flekfehler angetickt ist.
     */
    private void validateFlekFehler() {

        if (getLe().getFlekfehlerJn() != null && getLe().getFlekfehlerJn()) {

        	// Any one missing part is enough: an error type that is null or equals 0, a missing
        	// FLEK object id, or an empty error note.
        	Boolean fehler = false;

            fehler = fehler || getLe().getFehlerTyp() == null || getLe().getFehlerTyp().equals(0);
            fehler = fehler || getLe().getObjectIdFlek() == null;
            fehler = fehler ||  getLe().getFehlerHinweis() == null || getLe().getFehlerHinweis().isEmpty();

            if (fehler) {
                addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator8.getText() + getLe().getFlekText() +
                                                           TexteValidatorLandschaftselement.LandschaftselementValidator2.getText(),
                                                           GuiPanelNames.ANLAGE06.getDescription(),
                                                           AbstractRestriction.Type.NOT_NULL,
                                                           TexteValidatorLandschaftselement.LandschaftselementValidator12.getText()));
            }

            // Checks the syntax of the note separately from completeness. The message depends on
            // the result of PlausibilityGrafik.checkStringForUnallowedChar for the listed
            // characters.
            if (getLe().getFehlerHinweis() != null && !getLe().getFehlerHinweis().isEmpty()) {
                String bemerkung = getLe().getFehlerHinweis().trim();

                boolean hasUnallowedChar = PlausibilityGrafik.checkStringForUnallowedChar("\"\'%:;°^",
                                                                                          bemerkung);

                // Trimming first means a note of only blanks has length 0 here and adds no syntax
                // message.
                if (bemerkung.length() > 0 && !hasUnallowedChar) {
                    addValidationMessage(new ValidationMessage(TexteValidatorLandschaftselement.LandschaftselementValidator8.getText() + getLe().getFlekText() +
                                                               TexteValidatorLandschaftselement.LandschaftselementValidator2.getText(),
                                                               GuiPanelNames.ANLAGE06.getDescription(),
                                                               AbstractRestriction.Type.NOT_NULL,
                                                               TexteAnlage6.BEMERKUNGSYNTAX.getText()));
                }
            }

        }
    }

    private void validateLeValid() {

		// Outside VAG this check always applies. In VAG, elements that need no geometry are
		// skipped.
		boolean isAngabeErforderlich = true;
		if(RuntimeUtilsCommon.isVagVersion()){
			isAngabeErforderlich = !PlausibilityVag.checkLeTeilschlagForNoGeometryVag(getLe());
		}

		if (isAngabeErforderlich) {
			Boolean checkLE = PlausibilityGrafik.checkLeValid(getLe());
			// A null result from checkLeValid counts as no verdict and adds no message. Only an
			// explicit false does.
			if (checkLE != null && !checkLE) {
				addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator6.getText(), getSource(),
						AbstractRestriction.Type.NOT_NULL, TexteValidatorLandschaftselement.LandschaftselementValidator13.getText()));
			}
		}
	}

    private void validateFlekUeberlauf(BigDecimal groesseSkizze) {
        /* Landschaftselementgröße aus der Grafik */
        if (groesseSkizze != null) {

            // Rounded to four decimal places through its string form before the size is compared
            // with the element's attributes.
            BigDecimal leGroesse = NumberUtils.roundTo4PositionDecimalPoint(groesseSkizze.toString());
            // Takes the static attribute map set by the shapefile constructor. A non-null return
            // value is used directly as the message text.
            String fehlerNachricht = PlausibilityGrafik.checkLandschaftselementSize(getLe(), leGroesse,
                              PlausibilityGrafik.getListAttributeForLE());
            if (fehlerNachricht != null) {
                addValidationMessage(new ValidationMessage(getInfo()
                                                + TexteValidatorLandschaftselement.LandschaftselementValidator4.getText(), getSource(),
                                                AbstractRestriction.Type.NOT_NULL, fehlerNachricht));
            }
        }
    }

    private void validateTypGroesse(BigDecimal groesseSkizze) {

        /* Überprüfung der max./min. Größe je Biotoptyp. */
        String fehlerNachricht = PlausibilityGrafik.plausiGroesseTypLE(getLe(), groesseSkizze);
        // plausiGroesseTypLE is called even when the size is null, but a message is only added for
        // a known size and a non-empty result.
        if (groesseSkizze != null && fehlerNachricht != null && fehlerNachricht.length() > 0) {
            addValidationMessage(new ValidationMessage(getInfo() + TexteValidatorLandschaftselement.LandschaftselementValidator4.getText(), getSource(),
                                        AbstractRestriction.Type.NOT_NULL, fehlerNachricht));
        }
    }

    private void setLe(LeTeilschlag le) {
        _le = le;
    }

    private LeTeilschlag getLe() {
        return _le;
    }

    private void setSchlag(Schlag schlag) {
        _schlag = schlag;
    }

    private Schlag getSchlag() {
        return _schlag;
    }

    private void setInfo(String info) {
        _info = info;
    }

    private String getInfo() {
        return _info;
    }

    private String getSource() {
        return _source;
    }

    private void setSource(String source) {
        this._source = source;
    }

    /**
     * Public so that callers can provide the Antragsdaten before validate. When they do, validate
     * does not fall back to the Schlag's Antragsdaten.
     */
    public void setAntragsdaten(Antragsdaten _antragsdaten) {
        this._antragsdaten = _antragsdaten;
    }

    public Antragsdaten getAntragsdaten() {
        return _antragsdaten;
    }
    

}
