/*
 * Validates a Vollmacht record and collects each problem as a validation message instead of
 * stopping at the first one. A null record throws IllegalStateException, a null validity flag
 * gives a single message, and a FALSE flag returns without any check. For a TRUE flag it checks
 * the names and the type. Unless the type is G, it also checks the type-specific dates, the
 * liegt-vor-bei marker and the date ranges. The address fields are checked last, and the nation
 * decides which postcode restriction applies. The _source label is set at construction and passed
 * with every message to the AbstractValidator base helpers.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtLiegtVorBei;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtTyp;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorVollmacht;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.Date;

public class VollmachtValidator extends AbstractValidator<Vollmacht> {

    /**
     * Defaults to the SEITE01 description; only the two-argument constructor changes it.
     */
    private String _source = GuiPanelNames.SEITE01.getDescription();

    public VollmachtValidator(AbstractValidator<?> abstractValidator) {
        super(abstractValidator);
    }

    /**
     * Builds the source as the panel's short description, then " - ", then the SEITE01
     * description; a null panel keeps the default.
     */
    public VollmachtValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source) {
        super(abstractValidator);
        if (source != null) {
            setSource(source.getDescriptionShort() + " - " + getSource());
        }
    }

    /**
     * Leaves _source at its default and relies on the base class's no-argument constructor, so no
     * parent validator is passed.
     */
    public VollmachtValidator() {
    }

    @Override
    public void validate(Vollmacht vollmacht) {
        // A missing record is treated as a caller error and throws; it does not become a message.
        if (vollmacht == null) {
            throw new IllegalStateException("\u00dcbergeordnetes Element (Vollmacht) ist null!");
        }

        // Three-way branch on the validity flag: null yields one message, TRUE runs all checks
        // below, and FALSE falls through without any message.
        if(vollmacht.getVollmachtGueltigkeit() == null){
        	addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT.getText(), getSource(),
					AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_GUELTIGKEIT.getText()));
        }else if(vollmacht.getVollmachtGueltigkeit().equals(Boolean.TRUE)){

            checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_NAME.getMessage(), vollmacht.getBvmName());

            // The length rule is applied to every non-null name, an empty one included. A null name
            // is left to the null check above.
            if(vollmacht.getBvmName() != null) {
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
                        vollmacht.getBvmName(), getSource(), AndiValidationErrorMessages.VOLLMACHT_NAME.getMessage());
            }

            // The first name is optional: null or empty skips the restriction, and only a
            // non-empty value must satisfy it.
            if(vollmacht.getBvmVorname() != null && vollmacht.getBvmVorname().length() > 0) {
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
                        vollmacht.getBvmVorname(), getSource(), AndiValidationErrorMessages.VOLLMACHT_VORNAME.getMessage());
            }

            	// A missing type is reported here but does not stop the checks below; because null
            	// is not G, the non-G branch also runs for it.
            	if(vollmacht.getVollmachtTyp() == null){
            		addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT.getText(), getSource(),
            				AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_NICHT_PLAUSIBEL.getText()));
            	}
            	
	            // Type G skips everything up to the address checks: the type-specific dates, the
	            // liegt-vor-bei marker and both date ranges.
	            boolean isGesetzlicheVollmacht = vollmacht.getVollmachtTyp() != null
	                    && VollmachtTyp.G.equals(vollmacht.getVollmachtTyp());
	            if (!isGesetzlicheVollmacht) {
	
	            	// Pflicht bei Unbefristeter Vollmacht das Befristungsdatum auf 31.12.2100 zu setzen
                    if(vollmacht.getVollmachtTyp() != null
                            && VollmachtTyp.U.equals(vollmacht.getVollmachtTyp())
                            && vollmacht.getBefristetBis() != null){

                        // Date.compareTo compares to the millisecond, so the end date must equal
                        // the parsed instant exactly; a null end date skips this rule.
                        Date date4check = vollmacht.getBefristetBis();
                        Date dateEnd = DefaultFormats.parseCombinedDefaultDateFormat("31.12.2100");
                        if(date4check.compareTo(dateEnd) != 0){

                            addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ART.getText()));

                        }
                    }

                   // Pflicht bei einer Unbefristeten: Ausstellungsdatum
                   if(vollmacht.getVollmachtTyp() != null
                           && VollmachtTyp.U.equals(vollmacht.getVollmachtTyp())
                           && vollmacht.getVollmachtVom() == null){

                       addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT.getText(), getSource(),
                               AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_DATUM_BEFRISTUNG.getText()));

                   }                    

                    if(vollmacht.getVollmachtLiegtVorBei() != null){
		                // Both flags test the same single value against two different constants.
		                boolean liegtBei = vollmacht.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VB);
		                boolean liegtVor = vollmacht.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VV);
		
		                // checkValueForVollmacht returns the flag unchanged here, so this adds the
		                // incomplete message when the value is neither VB nor VV.
		                if (!checkValueForVollmacht(liegtBei) && !checkValueForVollmacht(liegtVor)) {
		                	addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_LIEGT_VOR_BEI.getText(), getSource(),
		                			AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_UNVOLLSTAENDIG.getText()));
		                }
		                if (liegtBei && liegtVor) {
		                	addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_LIEGT_VOR_BEI.getText(), getSource(),
		                			AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_NICHT_PLAUSIBEL_2.getText()));
		                }
		
		                if (!liegtBei && !liegtVor) {
		                	addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_LIEGT_VOR_BEI.getText(), getSource(),
		                			AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_UNVOLLSTAENDIG.getText()));
		                }

                    }else{
                		// A missing marker is reported with the same incomplete text as an
                		// unmatched value.
                		addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_LIEGT_VOR_BEI.getText(), getSource(),
                				AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_UNVOLLSTAENDIG.getText()));
                	}

                // Type B needs both dates; each missing date goes to checkNotNull and also gets
                // its own explicit message with the befristung text.
                if(vollmacht.getVollmachtTyp() != null && vollmacht.getVollmachtTyp().equals(VollmachtTyp.B)) {

                    checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_GUELTIG_BIS.getMessage(),
                            vollmacht.getBefristetBis());
                    checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_GUELTIG_AB.getMessage(),
                            vollmacht.getVollmachtVom());

                    if(vollmacht.getBefristetBis() == null){
                        addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_BIS.getText(), getSource(),
                                AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_BEFRISTUNG.getText()));
                    }

                    if(vollmacht.getVollmachtVom() == null){
                        addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_AB.getText(), getSource(),
                                AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_ANGABEN_BEFRISTUNG_AB.getText()));
                    }

                }


                    // Shared upper bound for both range checks below; these run for every non-G
                    // type, including a null type, and the bound is parsed again on each call.
                    Date dateEnd = DefaultFormats.parseCombinedDefaultDateFormat("31.12.2100");
                	// The lower bound for an end date is 1 January of RuntimeUtilsCommon.JAHR,
                	// built from "01.01." plus that value's text. A date before it or after
                	// 31.12.2100 is reported, and a date exactly on either bound passes.
                	if(vollmacht.getBefristetBis() != null && vollmacht.getBefristetBis().toString().length() > 0) {
                        Date date4check = vollmacht.getBefristetBis();
                        Date dateBegin = DefaultFormats.parseCombinedDefaultDateFormat("01.01." + RuntimeUtilsCommon.JAHR.toString());
                        if (date4check.compareTo(dateBegin) < 0) {
                            addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_DATUM_ANTRAGSJAHR.getText()));
                        } else if (date4check.compareTo(dateEnd) > 0) {
                            addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_BIS.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_BEFRISTUNG_NICHT_NACH_2100.getText()));
                        }
                    }

                	// The start date must lie between 01.01.1950 and 31.12.2100 inclusive, and
                	// only when it does is it compared with the end date.
                	if (vollmacht.getVollmachtVom() != null && vollmacht.getVollmachtVom().toString().length() > 0) {
                		Date date4check = vollmacht.getVollmachtVom();
                        Date dateBegin = DefaultFormats.parseCombinedDefaultDateFormat("01.01.1950");
                		
                		if(date4check.compareTo(dateBegin) < 0) {
                    		addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_AB.getText(), getSource(),
                    				AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_DATUM_NICHT_VOR_1950.getText()));
                    	} else if (date4check.compareTo(dateEnd) > 0) {
                            addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_AB.getText(), getSource(),
                                    AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_DATUM_NICHT_NACH_2100.getText()));
                        } else if(vollmacht.getBefristetBis() != null && vollmacht.getBefristetBis().toString().length() > 0){
                            Date date4check2 = vollmacht.getBefristetBis();
                            if (date4check2.compareTo(date4check) < 0) {
                                addValidationMessage(new ValidationMessage(TexteValidatorVollmacht.VOLLMACHT_GUELTIG_AB.getText(), getSource(),
                                        AbstractRestriction.Type.NOT_NULL, TexteValidatorVollmacht.VOLLMACHT_DATUM_VOM.getText()));
                            }
                        }
                	}
            }

                // Address checks run for every type once the flag is TRUE, G included.
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
                        vollmacht.getBvmAdrStrasse(), getSource(), AndiValidationErrorMessages.VOLLMACHT_STRASSE.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_HAUSNR,
                        vollmacht.getBvmAdrHausnr(), getSource(), AndiValidationErrorMessages.VOLLMACHT_STRASSE_NR.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ,
                        vollmacht.getBvmAdrZusatz(), getSource(), AndiValidationErrorMessages.VOLLMACHT_ZUSATZ.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_NATION,
                        vollmacht.getBvmAdrNation(), getSource(), AndiValidationErrorMessages.VOLLMACHT_NATION.getMessage());
                // The postcode rule depends on the nation: a nation equal to the first two
                // characters of Deutschland's fach code gets PLZ_DE, and any other nation or none
                // gets the general PLZ restriction.
                if (vollmacht.getBvmAdrNation() != null) {
                    if (vollmacht.getBvmAdrNation().equals(NationEnum.Deutschland.getFachCode().substring(0, 2))) {
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ_DE,
                            vollmacht.getBvmAdrPLZ(), getSource(), AndiValidationErrorMessages.VOLLMACHT_PLZ.getMessage());
                    }
                    else{
                        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ,
                                vollmacht.getBvmAdrPLZ(), getSource(), AndiValidationErrorMessages.VOLLMACHT_PLZ.getMessage());
                    }
                }else {// Wenn keine Nation - dann muss 'min1'-Rule gelten:
                    collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_PLZ,
                            vollmacht.getBvmAdrPLZ(), getSource(), AndiValidationErrorMessages.VOLLMACHT_PLZ.getMessage());
                }
                collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50,
                        vollmacht.getBvmAdrOrt(), getSource(), AndiValidationErrorMessages.VOLLMACHT_ORT.getMessage());
                collectNamedRestrictionMessage(AndiRestrictions.FELD_ORTSTEIL_MAX50,
                        vollmacht.getBvmAdrOrtsteil(), getSource(), AndiValidationErrorMessages.VOLLMACHT_ORTSTEIL.getMessage());

        }


    }

    /**
     * Maps null and FALSE to false and TRUE to true; the callers pass autoboxed primitives, so
     * null does not occur there.
     */
    private static Boolean checkValueForVollmacht(Boolean vollmachtValue) {
        if (vollmachtValue != null && vollmachtValue == true) {
            return true;
        }
        return false;
    }
    
    private String getSource() {
        return _source;
    }

    private void setSource(String source) {
        _source = source;
    }
}
