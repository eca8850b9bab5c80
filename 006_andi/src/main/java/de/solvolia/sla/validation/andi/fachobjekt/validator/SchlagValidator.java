/*
 * Checks one Schlag of an application for plausibility and records each problem as a
 * ValidationMessage through the inherited addValidationMessage. validate stores the Schlag, the
 * Antragsdaten and a message prefix in fields, then works out the geometry size. That size comes
 * from the graphic sketch, or, when _externeValidierung is set, from the shapefile. It then runs a
 * fixed series of private checks that read those fields and that size. A null size makes the
 * size-based checks skip their work. The four-argument-list constructor also writes attribute and
 * key lists into static fields of PlausibilityGrafik, so they are shared with every other user of
 * that class.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.parameter.DglStatus;
import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage1a;
import de.solvolia.sla.common.andi.texte.TexteAnlage5;
import de.solvolia.sla.common.andi.texte.TexteAnlage8;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.validation.andi.extern.gis.AndiGeometrieUtils;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchlagValidator extends AbstractValidator<Schlag> {
	/**
	 * Panel description used as the source of most messages; the constructor taking a
	 * GuiPanelNames prefixes it with that panel's short description.
	 */
	private String _source = GuiPanelNames.ANLAGE01A.getDescription();
	/**
	 * Set on each validate call and read by every private check, so the checks only work while a
	 * validate call is running.
	 */
	private Schlag _schlag;
	private Antragsdaten _antragsdaten;
	/**
	 * Message prefix built in validate from the running number and the Schlag number; most checks
	 * put it at the start of their message text.
	 */
	private String _info;
	/**
	 * Chooses where the geometry size comes from (sketch or shapefile) and turns off
	 * validateUmweltteilschlagGroesse when true.
	 */
	boolean _externeValidierung;
	/**
	 * Only set by the constructor that takes the shapefile; the other constructors leave it null.
	 */
	File _shapefileGfnSchlaege;

	public SchlagValidator(AbstractValidator<?> abstractValidator,
			boolean externeValidierung) {
		super(abstractValidator);
		_externeValidierung = externeValidierung;
	}

	/**
	 * Passes the attribute map and both key lists into static setters of PlausibilityGrafik before
	 * anything is validated, so later checks that read them through its getters see these values.
	 * It also fixes the Antragsdaten up front, so validate does not look them up from the Schlag.
	 */
	public SchlagValidator(AbstractValidator<?> abstractValidator,
			Map<Schluessel, Object> listAttributes,
			List<Schluessel> listSchluesselGfnSchlag,
			List<Schluessel> listSchluesselAumSchlag,
			boolean externeValidierung, File shapefileGfnSchlaege,
			Antragsdaten antragsdatenAusSchnittstelle) {
		super(abstractValidator);
		PlausibilityGrafik.setListAttributeForFB(listAttributes);
		PlausibilityGrafik.setListSchluesselGfnSchlag(listSchluesselGfnSchlag);
		PlausibilityGrafik.setListSchluesselAumSchlag(listSchluesselAumSchlag);
		_externeValidierung = externeValidierung;
		_shapefileGfnSchlaege = shapefileGfnSchlaege;
		setAntragsdaten(antragsdatenAusSchnittstelle);
	}

	/**
	 * With a source of ANLAGE05, for example, the message source becomes its short description,
	 * then " - ", then the ANLAGE01A description.
	 */
	public SchlagValidator(AbstractValidator<?> abstractValidator, GuiPanelNames source, boolean externeValidierung) {
		super(abstractValidator);
		if (source != null) {
			setSource(source.getDescriptionShort() + " - " + getSource());
		}
		_externeValidierung = externeValidierung;
	}

	public SchlagValidator(boolean externeValidierung) {
		_externeValidierung = externeValidierung;
	}

	@Override
	public void validate(final Schlag schlag) {
		// A null Schlag produces no messages and leaves the fields unchanged.
		if (schlag != null) {
			setSchlag(schlag);
			// Antragsdaten are only taken from the Schlag's parent list when none are set yet;
			// once set they stay for later validate calls on the same instance.
			if (getAntragsdaten() == null) {
				setAntragsdaten(getSchlag().getSchlaege().getAntragsdaten());
			}

			// A missing getLfdNr() is shown as empty text; the mandatory-field check reports it.
			String lfdNr = schlag.getLfdNr() != null ? schlag.getLfdNr().toString() : "";
			// The padded number is placed between the SchlagValidator0 and SchlagValidator1 texts,
			// followed by the Schlag number, so every message of this Schlag starts with the same
			// prefix.
			lfdNr = CommonUtilsCommon.fillStringWithLeadingBlanks(lfdNr);
			String info = TexteValidatorSchlag.SchlagValidator0.getText()
					+ lfdNr + TexteValidatorSchlag.SchlagValidator1.getText()
					+ schlag.getSchlagNr()
					+ TexteValidatorSchlag.SchlagValidator2.getText();
			setInfo(info);

			/*
			 * Geometrie laden oder erfassen, sonst Wert Fehlermeldung // muss statt
			 * Schlagskizze
			 */
			// FIXME Auf Rueckgabewert aendern
			BigDecimal geometrieGroesse = new BigDecimal("0.0000");
			// The size keeps its start value 0.0000 in two cases: external validation of a Schlag
			// with kulturCode "997", and external validation of a Schlag without an object id. It
			// becomes null when the sketch check at the next branch fails, and null turns off the
			// size-dependent checks further down.
			if (!_externeValidierung) {
				// Grafik
				geometrieGroesse = PlausibilityGrafik
						.getGroesseSkizzeFromKsForSchlag(schlag, false, null);
			} else {
				// Schnittstelle
				if (!"997".equals(schlag.getKulturCode())) {
					// Under external validation, a Schlag that needs no sketch by this check gets
					// a null size rather than zero, so validateSchlag does not report it as a
					// zero-size Schlag.
					if (!PlausibilityGrafik.checkSchlagForBlWithSkizze(getSchlag())) {
						geometrieGroesse = null;
					} else {
						if (schlag.getObjectIdSchlag() != null) {
							// Looks the area up in the GFN shapefile by the Schlag's object id,
							// using the sketch-id attribute name of GisSkizzenTyp.GFN_SCHLAG.
							geometrieGroesse = AndiGeometrieUtils
									.retrieveGeometrieGroesseFromShapeFile(
											schlag.getObjectIdSchlag(),
											_shapefileGfnSchlaege,
											GisSkizzenTyp.GFN_SCHLAG
													.getSkizzenIdAttribut());
						}
					}
				}
			}

			// Without Antragsdaten no check runs at all, because validateDoppelteSchlagNr and
			// validateWeitereDaten read them directly. The order only affects the order of the
			// messages; each check reads the same fields and the same size.
			if (getAntragsdaten() != null) {
				validateSchlag(geometrieGroesse);
				validateKAZA();
				validateDoppelteSchlagNr();
				validateSkizze(geometrieGroesse);
				validateFlikUeberlauf(geometrieGroesse);
				validateFlikFehler();
				validateWeitereDaten();
				validateAnlage8Gruenland(geometrieGroesse);
				validateGruenlandKulturAnlage8();
				validateUmweltteilschlagGroesse(geometrieGroesse);
				validateLE();
			}
		}
	}

	/**
	 * Checks the basic fields: Schlag number limit, running number, kulturCode, zero size, FLIK
	 * presence, description, area-exchange fields, existence of Teilschlaege and the Greening
	 * exemption. Each failed rule adds its own message, so a single Schlag can collect several.
	 */
	private void validateSchlag(final BigDecimal groesseSkizze) {
		// Schlagnr darf den Hoechstwert nicht ueberschreiten
		if (getSchlag().getSchlagNr() > RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR) {
			addValidationMessage(new ValidationMessage(getInfo()
					+ TexteValidatorSchlag.SchlagValidator8.getText(),
					getSource(), AbstractRestriction.Type.NOT_NULL,
					TexteValidatorSchlag.SchlagValidator69.getText()));
		}

		/*
		 * Laufende Nummer des Schlages
		 */
		collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_NUMBER_1BIS9999,
				getSchlag().getLfdNr(), getSource(), getInfo() + TexteValidatorSchlag.SchlagValidator0.getText());

		if (getSchlag().getKulturCode() == null) {
			addValidationMessage(new ValidationMessage(getInfo()
					+ TexteValidatorSchlag.SchlagValidator9.getText(),
					getSource(), AbstractRestriction.Type.NOT_NULL,
					TexteValidatorSchlag.SchlagValidator26.getText()));
		}
		/*
		 * Werden 0-Schlaege nicht gebraucht, darf es nicht gespeichert werden
		 */
		if (getSchlag().getKulturCode() != null
				&& !getSchlag().getKulturCode().equalsIgnoreCase("997")
				&& groesseSkizze != null
				&& groesseSkizze.toString().equals("0.0000")) {
			addValidationMessage(new ValidationMessage(getInfo()
					+ TexteValidatorSchlag.SchlagValidator3.getText(),
					getSource(), AbstractRestriction.Type.NOT_NULL,
					TexteValidatorSchlag.SchlagValidator27.getText()));
		}
		// Pruefen ob neuer Schlag oder alter Schlag
		if (getSchlag().getFlikDeni() == null && getSchlag().getFlikDe() == null) {
			addValidationMessage(new ValidationMessage(getInfo()
					+ TexteValidatorSchlag.SchlagValidator10.getText(),
					getSource(), AbstractRestriction.Type.NOT_NULL,
					TexteValidatorSchlag.SchlagValidator29.getText()));
		}
		// Syntax und Laenge pruefen
		if (getSchlag().getSchlagBezeichnung() != null &&
				getSchlag().getSchlagBezeichnung().trim().length() > 0) {
			String val = getSchlag().getSchlagBezeichnung().trim();
			// The description is measured after trimming; a 31-character text gets the length
			// message, while 30 or fewer characters go to the character check.
			if (val.length() <= 30) {
				boolean hasUnallowedChar = PlausibilityGrafik
						.checkStringForUnallowedChar("\"'%:;°^", val);
				// A message is added whenever the helper returns false for the character set and
				// the text.
				if (!hasUnallowedChar) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidator68.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteAnlage1a.VSCHLAGBEZSYNTAX
									.getText()));
				}
			} else {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator68.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteAnlage1a.VSCHLAGBEZ
								.getText()));
			}
		}
		// Felder zum Flaechentausch ggf. ausgefuellt
		if (getSchlag().getFlaechentausch() != null && getSchlag().getFlaechentausch()) {
			/*********** AN-Schlagnr. ***********/
			if (getSchlag().getFlaechentauschSchlagnr() == null) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator8.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidatorFlaechentausch02.getText()));
			} else {
				// Syntax- und Laengenpruefung fuer An-Schlagnr.
				if (getSchlag().getFlaechentauschSchlagnr() != null &&
						getSchlag().getFlaechentauschSchlagnr().trim().length() > 0) {
					String val = getSchlag().getFlaechentauschSchlagnr().trim();
					// Same pattern as the description, but with a limit of 25 characters for the
					// exchange Schlag number.
					if (val.length() <= 25) {
						boolean hasUnallowedChar = PlausibilityGrafik
								.checkStringForUnallowedChar("\"'%:;°^", val);
						if (!hasUnallowedChar) {		
							addValidationMessage(new ValidationMessage(getInfo()
									+ TexteValidatorSchlag.SchlagValidatorFlaechentausch10.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteAnlage1a.VTAUSCHFLAECHE_SYNTAX
											.getText()));
						}
					} else {
						addValidationMessage(new ValidationMessage(getInfo()
								+ TexteValidatorSchlag.SchlagValidatorFlaechentausch10.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
								TexteAnlage1a.VTAUSCHFLAECHE_SCHLAGNR
										.getText()));
					}
				}
			}

			if (getSchlag().getFlaechentauschRegnr() != null && getSchlag().getFlaechentauschRegnr().trim().length() > 0) {
				/*********** AN-Reg-Nr. ***********/
				String regnr = getSchlag().getFlaechentauschRegnr().trim();
				// The numeric check and the length check are independent: "12345" only gets the
				// length message, while "ABC" gets both.
				if (!NumberUtils.isNumeric(regnr)) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidatorFlaechentausch03.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorSchlag.SchlagValidatorFlaechentausch05.getText()));
				}
				if (regnr.length() != 12) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidatorFlaechentausch03.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteValidatorSchlag.SchlagValidatorFlaechentausch06.getText()));
				}
			} else {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidatorFlaechentausch03.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidatorFlaechentausch04.getText()));
			}

		} else {
			// Without an exchange, any non-null value is rejected, even blank text, because only
			// null is tested here.
			if (getSchlag().getFlaechentauschRegnr() != null) {
				addValidationMessage(new ValidationMessage(
						getInfo() + TexteValidatorSchlag.SchlagValidatorFlaechentausch03.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidatorFlaechentausch09
								.getText()));
			}
			if (getSchlag().getFlaechentauschSchlagnr() != null) {
				addValidationMessage(new ValidationMessage(
						getInfo() + TexteValidatorSchlag.SchlagValidator8.getText() + TexteValidatorSchlag.SchlagValidatorFlaechentausch01.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidatorFlaechentausch09
								.getText()));
			}

		}
		// A missing container and an empty list are reported the same way, with the fixed field
		// name "Teilschlag".
		if (getSchlag().getTeilschlaege() == null
				|| getSchlag().getTeilschlaege().getTeilschlag().size() <= 0) {
			addValidationMessage(new ValidationMessage(getInfo() + "Teilschlag", getSource(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorSchlag.SchlagValidatorTsErfassen.getText()));
		}
		// Reported only when both helpers return true for this Schlag.
		if (PlausibilityGrafik.checkSchlagForGreeningbefreiung(getSchlag())
				&& PlausibilityGrafik.checkSchlagHasTsWithOevf(getSchlag())) {
			addValidationMessage(new ValidationMessage(getInfo() + "Greeningbefreiung", getSource(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorSchlag.SchlagValidatorGreeningbefreiung.getText()));
		}
	}

	/**
	 * When the Schlag is marked as not activating, every LE-Teilschlag must carry a true flag as
	 * well. The loop stops at the first one that is null or false and adds exactly one message. A
	 * missing or empty LE list produces no message.
	 */
	private void validateKAZA() {
		boolean isKaza = getSchlag().getKeineAktivierungZaJn() != null
				&& getSchlag().getKeineAktivierungZaJn();
		if (isKaza) {
			boolean leHasKaza = true;
			if (getSchlag().getLeTeilschlaege() != null &&
					getSchlag().getLeTeilschlaege().getLeTeilschlag() != null
					&& getSchlag().getLeTeilschlaege().getLeTeilschlag().size() > 0) {
				for (LeTeilschlag le : getSchlag().getLeTeilschlaege().getLeTeilschlag()) {
					if (le.getKeineAktivierungZa() == null
							|| !le.getKeineAktivierungZa()) {
						leHasKaza = false;
						break;
					}
				}
				if (!leHasKaza) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidator71.getText(), getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorSchlag.SchlagValidator74.getText()));
				}
			}
		}
	}

	/**
	 * Collects the Schlag numbers of all Schlaege in the Antragsdaten. Set.add returns false from
	 * the second occurrence of a number on, and only those later occurrences go into setSchlag.
	 * For numbers 1, 2 and 2, the second Schlag with number 2 lands in setSchlag. Validating
	 * either Schlag with number 2 then adds a message, one for each setSchlag entry whose number
	 * matches.
	 */
	private void validateDoppelteSchlagNr() {
		boolean resultat = true;

		Set<Long> set = new HashSet<Long>();
		// Copies the list so the loop works on a snapshot of the Schlaege.
		List<Schlag> schlaege = new ArrayList<Schlag>(getAntragsdaten()
				.getSchlaege().getSchlag());
		Set<Schlag> setSchlag = new HashSet<Schlag>();
		for (Schlag schlag1 : schlaege) {
			if (!set.add(schlag1.getSchlagNr())) {
				// gefundene doppelte Nummern in Set setSchlag aufnehmen
				setSchlag.add(schlag1);
				resultat = false;
			}
		}
		if (!resultat) {
			Schlag schlag1;
			for (Iterator<Schlag> iterator2 = setSchlag.iterator(); iterator2
					.hasNext();) {
				schlag1 = iterator2.next();
				if (schlag1.getSchlagNr().equals(getSchlag().getSchlagNr())) {

					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidator8.getText(), getSource(), AbstractRestriction.Type.ILLEGAL_INPUT,
							TexteValidatorSchlag.SchlagValidator30.getText()
									+ schlag1.getSchlagNr()
									+ TexteValidatorSchlag.SchlagValidator31
											.getText()));
				}
			}
		}
	}

	/**
	 * Checks the sketch rules that apply when the Schlag has a geometry. In the VAG version it
	 * also compares the geometry size with the Abgabe size.
	 */
	private void validateSkizze(final BigDecimal groesseSkizze) {

		boolean isFlikDeNi = getSchlag().getFlikDeni() != null;
		boolean isNoGeometry = PlausibilityGrafik
				.checkSchlagForNoGeometry(getSchlag());
		// In the VAG version the VAG helper's result replaces the general no-geometry result
		// rather than being combined with it.
		if (RuntimeUtilsCommon.isVagVersion()) {
			isNoGeometry = PlausibilityVag.checkSchlagForNoGeometryVag(getSchlag());
		}

		// nur wenn es eine Geometrie gibt
		if (!isNoGeometry) {
			// Pflicht zur Erfassung der Schlagskizze auf allen NI-Schlaegen oder
			// BL-Schlaege gem. Vorgabe
			boolean skizzeErforderlichNi = isFlikDeNi
					|| PlausibilityGrafik.checkSchlagForBlWithSkizze(getSchlag());
			if (skizzeErforderlichNi) {
				// Fehler, wenn keine Skizze vorhanden
				if (getSchlag().getObjectIdSchlag() == null) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidator11.getText(),
							getSource(),
							AbstractRestriction.Type.NOT_NULL,
							TexteValidatorSchlag.SchlagValidator32.getText()));
				} else {
					// Fehler, wenn Skizze vorhanden, aber nicht bearbeitet
					if (getSchlag().getSkizzeBearbeitetJn() == null
							|| !getSchlag().getSkizzeBearbeitetJn()) {
						addValidationMessage(new ValidationMessage(
								getInfo()
										+ TexteValidatorSchlag.SchlagValidator11.getText(),
								getSource(),
								AbstractRestriction.Type.NOT_NULL,
								TexteValidatorSchlag.SchlagValidator33.getText()));
					}
				}
			} else {
				// wenn die rechnerische Schlaggroesse ermittelt wurde und es eine ObjectIdSchlag
				// mit zugehoeriger Schlagskizze gibt, muss die Skizze bearbeitet sein
				if (PlausibilityGrafik.checkSchlagForBlWithSkizze(getSchlag())
						&& (groesseSkizze != null)
						&& (getSchlag().getObjectIdSchlag() != null)) {
					// The key combines object id, FLIK text, registration number, year and Schlag
					// number; the message needs this key to be found in the GFN key list for the
					// current validation mode.
					GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(
							getSchlag().getObjectIdSchlag(), getSchlag().getFlikText(),
							RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR,
							getSchlag().getSchlagNr());
					List<Schluessel> listSchluesselGfnSchlag = PlausibilityGrafik
							.getListSchluesselGfnSchlag(_externeValidierung);
					if (listSchluesselGfnSchlag != null
							&& listSchluesselGfnSchlag.size() > 0
							&& listSchluesselGfnSchlag.contains(gfnSchluessel)) {
						// Only a null edited flag is reported here; an explicit false is accepted.
						if (getSchlag().getSkizzeBearbeitetJn() == null) {
							addValidationMessage(new ValidationMessage(getInfo()
									+ TexteValidatorSchlag.SchlagValidator11.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteValidatorSchlag.SchlagValidator67.getText()));
						}
					}
				}
			}
			// AN-VAG Pruefungen bzgl. Skizzengroesse
			if (RuntimeUtilsCommon.isVagVersion()) {
				// Stays 0.0000 when no size is known, and the comparisons below then do not run.
				BigDecimal sizeToCompare = new BigDecimal("0.0000");
				if (groesseSkizze != null) {
					boolean isGeteilt = PlausibilityVag.hasSchlagBearbstatus(getSchlag(), Bearbeitungsstatus.VAG_NEU_TEILUNG);
					// A split Schlag is compared through its predecessor: the summed size of the
					// Schlaege from the split is checked against the predecessor's Abgabe size.
					if (isGeteilt) {
						// Wenn Abgabegroesse vorhanden - Groesse der Schlaege sollte kleiner oder gleich sein
						Schlag vorgaenger = PlausibilityVag.getVorgaengerSchlagForVagSchlag(getSchlag());
						if (vorgaenger != null) {
							BigDecimal groesseAbgabe = PlausibilityVag.getAbgabeGroesseForSchlag(vorgaenger);
							if (groesseAbgabe != null) {
								// Exceeding is strict: a size equal to Abgabe plus the tolerance
								// is still accepted.
								BigDecimal maxValue = groesseAbgabe.add(PlausibilityGrafik.TOLERANZ_FIX_SINGLE);
								sizeToCompare = PlausibilityVag.getSizeSchlaegeTeilung(getSchlag());
								if (sizeToCompare.subtract(maxValue).compareTo(new BigDecimal("0.0000")) > 0) {
									// Both values are rounded half-up to four places and shown
									// with a decimal comma, for example 1.23456 becomes "1,2346".
									groesseAbgabe = groesseAbgabe.setScale(4, BigDecimal.ROUND_HALF_UP);
									String summe2showAbgabe = groesseAbgabe.toString().replace(".", ",");
									sizeToCompare = sizeToCompare.setScale(4, BigDecimal.ROUND_HALF_UP);
									String summe2showGeometrie = sizeToCompare.toString().replace(".", ",");
									addValidationMessage(new ValidationMessage(getInfo()
											+ TexteValidatorSchlag.SchlagValidator3.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
											TexteValidatorSchlag.SchlagValidatorVagGroesse.getText() +
											" (Geometriegröße (Summe): " +	summe2showGeometrie + " [ha] / Abgabegröße: " + summe2showAbgabe + " [ha])"));
								}
							}
						}
					} else {
						// Wenn Abgabegroesse vorhanden - Groesse der Skizze sollte kleiner oder gleich sein
						BigDecimal groesseAbgabe = PlausibilityVag.getAbgabeGroesseForSchlag(getSchlag());
						if (groesseAbgabe != null) {
							// For an unsplit Schlag, the sketch size itself is compared with its
							// own Abgabe size plus the same tolerance.
							BigDecimal maxValue = groesseAbgabe.add(PlausibilityGrafik.TOLERANZ_FIX_SINGLE);
							sizeToCompare = groesseSkizze;
							if (sizeToCompare.subtract(maxValue).compareTo(new BigDecimal("0.0000")) > 0) {
								groesseAbgabe = groesseAbgabe.setScale(4, BigDecimal.ROUND_HALF_UP);
								String summe2showAbgabe = groesseAbgabe.toString().replace(".", ",");
								sizeToCompare = sizeToCompare.setScale(4, BigDecimal.ROUND_HALF_UP);
								String summe2showGeometrie = sizeToCompare.toString().replace(".", ",");
								addValidationMessage(new ValidationMessage(getInfo()
										+ TexteValidatorSchlag.SchlagValidator3.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
										TexteValidatorSchlag.SchlagValidatorVagGroesse.getText() +
										" (Geometriegröße: " +	summe2showGeometrie + " [ha] / Abgabegröße: " + summe2showAbgabe + " [ha])"));
							}
						} 
						// Wenn Abgabe nicht vorhanden, sollte es einen Vorgaenger geben
						else if (PlausibilityVag.getAbgabeSchlagForVagSchlag(getSchlag()) == null) {
							addValidationMessage(new ValidationMessage(getInfo()
									+ TexteValidatorSchlag.SchlagValidator3.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteValidatorSchlag.SchlagValidatorVagKeinVorgaenger.getText()));
						}
					}
				}
			}
		}
	}

	/**
	 * PlausibilityGrafik.checkSchlagSize returns the finished message text, or null when the size
	 * fits the FLIK attributes; a null size skips the check.
	 */
	private void validateFlikUeberlauf(final BigDecimal groesseSkizze) {
		String fehlerNachricht = null;
		if (groesseSkizze != null) {
			fehlerNachricht = PlausibilityGrafik.checkSchlagSize(getSchlag(),
					groesseSkizze, PlausibilityGrafik.getListAttributeForFB());
			if (fehlerNachricht != null) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator3.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL, fehlerNachricht));
			}
		}
	}

	// FIXME Check, Fehlerhandling ueberarbeiten
	private void validateFlikFehler() {
		// Only applies to a Schlag flagged with a FLIK error. Fehlertyp must be non-null and not
		// equal to Integer 0, a FLIK object id must exist, and a hint text must be non-empty.
		// Missing any of them adds one combined message.
		boolean fehler = false;
		// Wenn Fehler im FLIK, dann muessen Zusatzdaten eingegeben werden
		if (getSchlag().getFlikfehlerJn() != null && getSchlag().getFlikfehlerJn()) {
			fehler = false;
			fehler = (fehler || getSchlag().getFehlerTyp() == null || getSchlag()
					.getFehlerTyp().equals(0));
			fehler = (fehler || getSchlag().getObjectIdFlik() == null);
			fehler = (fehler || getSchlag().getFehlerHinweis() == null || getSchlag()
					.getFehlerHinweis().isEmpty());
			if (fehler) {
				// This message names the FLIK text instead of the Schlag prefix and uses the
				// ANLAGE05 panel as its source.
				addValidationMessage(new ValidationMessage(
						TexteValidatorSchlag.SchlagValidator12.getText()
								+ getSchlag().getFlikText()
								+ TexteValidatorSchlag.SchlagValidator2.getText(),
						GuiPanelNames.ANLAGE05.getDescription(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidator34.getText()));
			}
			if (getSchlag().getFehlerHinweis() != null &&
					!getSchlag().getFehlerHinweis().isEmpty()) {
				// falsche Zeichen im Kommentar!
				String bemerkung = getSchlag().getFehlerHinweis().trim();
				boolean hasUnallowedChar = PlausibilityGrafik
						.checkStringForUnallowedChar("\"'%:;°^", bemerkung);
				// A hint that is only blanks passes, since the trimmed length must be positive
				// before the character check can add a message.
				if (bemerkung.length() > 0 && !hasUnallowedChar) {
					addValidationMessage(new ValidationMessage(
							TexteValidatorSchlag.SchlagValidator12.getText()
									+ getSchlag().getFlikText()
									+ TexteValidatorSchlag.SchlagValidator2.getText(),
							GuiPanelNames.ANLAGE05.getDescription(), AbstractRestriction.Type.NOT_NULL,
							TexteAnlage5.BEMERKUNGSYNTAX.getText()));
				}
			}
		}
	}

	/**
	 * A Schlag whose kulturCode counts as first afforestation requires the ErstaufforstungJn flag
	 * in the additional applications. When WeitereDaten or Zusatzantraege are missing there is
	 * nothing to compare, and no message is added.
	 */
	private void validateWeitereDaten() {
		boolean isKulturcodeErstaufforstung = false;
		// Wenn ein Kulturcode Erstaufforstung auf einem Schlag angegeben ist,
		// muss die Checkbox ErstaufforstungJn bei Weiteren Daten gesetzt sein
		if (getSchlag().getKulturCode() != null
				&& getSchlag().getKulturCode().trim().length() > 0
				&& PlausibilityGrafik.isKulturcodeErstaufforstung(new Short(
						getSchlag().getKulturCode()))) {
			isKulturcodeErstaufforstung = true;
		}
		if (getAntragsdaten().getWeitereDaten() != null
				&& getAntragsdaten().getWeitereDaten().getZusatzantraege() != null
				&& !istWahr(getAntragsdaten().getWeitereDaten().getZusatzantraege()
						.getErstaufforstungJn())
				&& isKulturcodeErstaufforstung) {

			addValidationMessage(new ValidationMessage(
					getInfo() + TexteValidatorSchlag.SchlagValidator16.getText(),
					getSource(),
					AbstractRestriction.Type.ILLEGAL_CONTEXT,
					TexteValidatorSchlag.SchlagValidator45.getText()
							+ "564"
							+ TexteValidatorSchlag.SchlagValidator46.getText()));
		}
	}

	/**
	 * Has two parts. A Schlag marked as a faulty grassland status needs the Anlage 8 fields and a
	 * valid hint text. A Schlag not marked that way, whose grassland type requires Anlage 8, must
	 * have a Gruenlandgroesse close to its geometry size.
	 */
	private void validateAnlage8Gruenland(final BigDecimal geometrieGroesseSchlag) {
		// wenn Skizze auf Schlag vorhanden und Schlag die Pflichtfelder hat
		// dann darf bei "Fehlerhafter Schlag" das "Jn" auch nur gesetzt
		// werden, wenn noetigen Felder (nur die Flags) gefuellt sind
		boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(getSchlag());
		boolean isPflichtfelderGFNSchlag = PlausibilityGrafik
				.isPflichtfelderGFNSchlag(getSchlag());
		// The field checks only run when the Schlag has a GFN sketch and its mandatory fields, and
		// the faulty-status flag is true.
		if (isSkizze && isPflichtfelderGFNSchlag
				&& (getSchlag().getGruenlandstatusFehlerhaftJn() != null)
				&& getSchlag().getGruenlandstatusFehlerhaftJn()) {
			//noetige Felder muessen gefuellt sein
			if ((getSchlag().getAnlage8GruenlandArt() == null)
					|| (getSchlag().getAnlage8GruenlandGroesse() == null)
					|| (getSchlag().getAnlage8FehlerTypText() == null)
					|| (getSchlag().getAnlage8FehlerHinweis() == null)) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator18.getText(),
						GuiPanelNames.ANLAGE08.getDescription(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidator55.getText()));
			}
			// falsche Zeichen im Kommentar!
			if (getSchlag().getAnlage8FehlerHinweis() != null &&
					!getSchlag().getAnlage8FehlerHinweis().isEmpty()) {
				String bemerkung = getSchlag().getAnlage8FehlerHinweis().trim();
				boolean hasUnallowedChar = PlausibilityGrafik
						.checkStringForUnallowedChar("\"'%:;°^", bemerkung);
				if (bemerkung.length() > 0 && !hasUnallowedChar) {		
					addValidationMessage(new ValidationMessage(TexteValidatorSchlag.SchlagValidator12.getText()
							+ getSchlag().getFlikText() + TexteValidatorSchlag.SchlagValidator2.getText(),
							GuiPanelNames.ANLAGE08.getDescription(), AbstractRestriction.Type.NOT_NULL,
							TexteAnlage8.BEMERKUNGSYNTAX
									.getText()));
				}
			}
		}
		// wenn es kein fehlerhafter Schlag ist und der DglStatus eine Anlage 8
		// erfordert, darf die Gruenlandgroesse nur um hoechstens 0,0099ha
		// von der Geometriegroesse abweichen
		if ((getSchlag().getGruenlandstatusFehlerhaftJn() == null)
				|| !getSchlag().getGruenlandstatusFehlerhaftJn()) {
			boolean dglStatus4Anlage8 = false;
			if (getSchlag().getGruenlandArt() != null) {
				// Looks up the DglStatus by name, ignoring case, and stops at the first match that
				// requires Anlage 8; a later match with the same name could otherwise overwrite a
				// true result with false.
				inner: for (DglStatus status : DglStatus.values()) {
					if (status.getBezeichnung().equalsIgnoreCase(
							getSchlag().getGruenlandArt())) {
						dglStatus4Anlage8 = PlausibilityGrafik
								.checkDglStatusForAnlage8(status);
						if (dglStatus4Anlage8) {
							break inner;
						}
					}
				}
			}
			if (dglStatus4Anlage8
					&& (getSchlag().getGruenlandGroesse() != null)
					&& (geometrieGroesseSchlag != null)) {
				boolean doCheck = true;
				// BigDecimal.compareTo returns -1, 0 or 1, so case 1 means the geometry is larger
				// and the check is skipped.
				int compareSize = geometrieGroesseSchlag
						.compareTo(getSchlag().getGruenlandGroesse());
				switch (compareSize) {
				// keine Pruefung, wenn die Geometriegroesse groesser ist
				case 1:
					doCheck = false;
					break;
				}
				// Example: geometry 2.0000 and Gruenlandgroesse 2.0050 differ by 0.0050, within
				// 0.0099, so no message is added. With Gruenlandgroesse 2.0200 the difference
				// 0.0200 exceeds 0.0099 and message 75 is added.
				if (doCheck) {
					BigDecimal valueGroesse = getSchlag().getGruenlandGroesse();
					BigDecimal valueDiff = new BigDecimal("0.0099");
					BigDecimal resCompare = geometrieGroesseSchlag
							.subtract(valueGroesse);
					int diffNetto = resCompare.compareTo(valueDiff);
					boolean isDiffToBig = false;
					switch (diffNetto) {
					case 1:
						isDiffToBig = true;
						break;
					}
					if (!isDiffToBig) {
						resCompare = valueGroesse
								.subtract(geometrieGroesseSchlag);
						diffNetto = resCompare.compareTo(valueDiff);
						switch (diffNetto) {
						case 1:
							isDiffToBig = true;
							break;
						}
					}
					if (isDiffToBig) {
						addValidationMessage(new ValidationMessage(getInfo()
								+ TexteValidatorSchlag.SchlagValidator18.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
								TexteValidatorSchlag.SchlagValidator75.getText()));
					}
				}
			}
		}
	}

	/**
	 * Applies only to NI Schlaege whose kulturCode differs from the previous year's code, ignoring
	 * case, and that have a grassland type. A message is added when that type requires Anlage 8,
	 * the faulty-status flag is not true, and the current kulturCode is not a grassland code.
	 */
	private void validateGruenlandKulturAnlage8() {
		// Wenn KulturcodeVorjahr <> Akt. Kulturcode
		// und es ist eine Art ausgewaehlt, muss die Anlage8 ausgefuellt sein
		if (getSchlag().getFlikDeni() != null
				&& getSchlag().getKulturCode() != null
				&& getSchlag().getKulturCodeVorjahr() != null
				&& !getSchlag().getKulturCodeVorjahr().equalsIgnoreCase(
						getSchlag().getKulturCode())
				&& getSchlag().getGruenlandArt() != null) {
			boolean dglStatus4Anlage8 = false;
			if (getSchlag().getGruenlandArt() != null) {
				inner: for (DglStatus status : DglStatus.values()) {
					if (status.getBezeichnung().equalsIgnoreCase(
							getSchlag().getGruenlandArt())) {
						dglStatus4Anlage8 = PlausibilityGrafik
								.checkDglStatusForAnlage8(status);
						if (dglStatus4Anlage8) {
							break inner;
						}
					}
				}
			}
			// nur die die bei denen eine ANlage8 noetig ist
			if (dglStatus4Anlage8
					&& ((getSchlag().getGruenlandstatusFehlerhaftJn() == null) || ((getSchlag()
							.getGruenlandstatusFehlerhaftJn() != null) && !getSchlag()
							.getGruenlandstatusFehlerhaftJn()))
					&& !PlausibilityGrafik.checkKulturartIsGL(getSchlag()
							.getKulturCode())) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator18.getText(),
						getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteValidatorSchlag.SchlagValidator64.getText()));
			}
		}
	}

	/**
	 * The sum of the Teilschlag sketch sizes must not exceed the Schlag's sketch size. For
	 * example, Teilschlaege of 1.2 and 0.9 sum to 2.1, which is more than a Schlag of 2.0 and
	 * gives a message. This check only runs for internal validation with a known size, on a Schlag
	 * with a geometry and without a FLIK error.
	 */
	private void validateUmweltteilschlagGroesse(final BigDecimal groesseSkizze) {
		if (!_externeValidierung && groesseSkizze != null) {
			boolean isNoGeometry = PlausibilityGrafik.checkSchlagForNoGeometry(getSchlag());
			if (!isNoGeometry 
					&& (getSchlag().getFlikfehlerJn() == null || 
					!getSchlag().getFlikfehlerJn())) {
				// Groesse ermitteln
				MathContext mathContext = new MathContext(2, RoundingMode.HALF_UP);
				// The MathContext only applies to creating this zero; the add calls below pass no
				// context, so the sum is not rounded to two digits.
				BigDecimal summe = new BigDecimal(0, mathContext);
				if (getSchlag().getTeilschlaege() != null) {
					// TODO Listen direkt vom Validationsobjekt verwenden
					List<Schluessel> listSchluessel = PlausibilityGrafik
							.getListSchluesselAumSchlag(false);
					for (Teilschlag teilschlag : getSchlag().getTeilschlaege()
							.getTeilschlag()) {
						BigDecimal groesseSkizzeTs = PlausibilityGrafik
								.getGroesseSkizzeFromKsForTeilschlag(teilschlag,
										false, listSchluessel);
						// Teilschlaege without a sketch size add nothing to the sum.
						if (groesseSkizzeTs != null) {
							summe = summe.add(groesseSkizzeTs);
						}
					}
				}

				if (summe.compareTo(groesseSkizze) > 0) {
					addValidationMessage(new ValidationMessage(getInfo()
							+ TexteValidatorSchlag.SchlagValidator3.getText(), getSource(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
							TexteValidatorSchlag.SchlagValidator60.getText()));
				}
			}
		}
	}
	
	/**
	 * When the Schlag says it has LE-Teilschlaege, an existing but empty list gets message 56 with
	 * the usual source. A missing list gets the AngabenLe message with the ANLAGE01A panel as
	 * source.
	 */
	private void validateLE() {
		if (istWahr(getSchlag().getLeTeilschlaegeJn())) {
			if (getSchlag().getLeTeilschlaege() != null
					&& getSchlag().getLeTeilschlaege().getLeTeilschlag().size() == 0) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator5.getText(),
						getSource(), AbstractRestriction.Type.ILLEGAL_CONTEXT,
						TexteValidatorSchlag.SchlagValidator56.getText()));
			} else if (getSchlag().getLeTeilschlaege() == null
					|| getSchlag().getLeTeilschlaege().getLeTeilschlag().size() == 0) {
				addValidationMessage(new ValidationMessage(getInfo()
						+ TexteValidatorSchlag.SchlagValidator5.getText(),
						GuiPanelNames.ANLAGE01A.getDescription(),
						AbstractRestriction.Type.ILLEGAL_CONTEXT, TexteValidatorSchlag.SchlagValidatorAngabenLe.getText()));
			}
		}
	}

	/**
	 * Liefert true, wenn der Wert gesetzt und wahr ist.
	 */
	private static boolean istWahr(Boolean b) {
		return b != null && b;
	}

	private Schlag getSchlag() {
		return _schlag;
	}

	private void setSchlag(Schlag schlag) {
		this._schlag = schlag;
	}

	private Antragsdaten getAntragsdaten() {
		return _antragsdaten;
	}

	private void setAntragsdaten(Antragsdaten antragsdaten) {
		this._antragsdaten = antragsdaten;
	}

	private String getInfo() {
		return _info;
	}

	private void setInfo(String info) {
		this._info = info;
	}

	private String getSource() {
		return _source;
	}

	/**
	 * Only the constructor that takes a GuiPanelNames calls this, to prefix the default panel
	 * description.
	 */
	private void setSource(String source) {
		this._source = source;
	}
}
