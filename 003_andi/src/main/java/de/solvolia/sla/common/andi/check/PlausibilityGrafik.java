package de.solvolia.sla.common.andi.check;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderartAntragsart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderartKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderartStatus;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturartAnbauart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturartOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftypSorte;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.parameterexport.enums.Anbauart;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpLeTeilschlag;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpSchlag;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpTeilschlag;
import de.solvolia.sla.common.andi.parameter.DglStatus;
import de.solvolia.sla.common.andi.parameter.FlikBL;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage1a;
import de.solvolia.sla.common.andi.texte.TexteAnlage1b;
import de.solvolia.sla.common.andi.texte.TexteValidatorTeilschlag;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.AssumeGeometryResult;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnValue;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ValidateResult;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.AUMSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GKVErgebnisEntity;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementTeilschlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse stellt die Plausibilitaetspruefungen fuer die Grafik-Funktionalitaet bereit.
 */
public class PlausibilityGrafik {
	/* logger */
	private static Logger _logger = LoggerFactory.getLogger(PlausibilityGrafik.class);

	/**
	 * All caches of this class are static and shared by every caller: the DB controller, the key
	 * lists and the attribute maps.
	 */
	private static H2DBController _controller = null;

	/**
	 * Maps of graphics keys to net areas. The net-area methods treat a null or empty map as no net
	 * area and return 0.
	 */
	private static Map<Schluessel, Object> _listAttributeForFB = null;
	private static List<Schluessel> _listSchluesselGfnSchlag = null;
	
	private static List<Schluessel> _listSchluesselAumSchlag = null;
	
	
	private static Map<Schluessel, Object> _listAttributeForLE = null;
	private static List<Schluessel> _listSchluesselLeTeilschlag = null;
	
	
	public final static String FMID_AGZ = "AGZ";
	public final static String FMID_200 = "200";
	public final static String FMID_754 = "754";
	public final static String FMID_755 = "755";
	public final static String FMID_EA = "EA";
	public final static String FMID_KUP = "KUP";
	public final static String FMID_BV2 = "BV2";
	public final static String FMID_AL2 = "AL2";
	public final static String FMID_AL5 = "AL5";
	public final static String FMID_AL21 = "AL21";
	
	public final static String FMID_NG2_14_15 = "NG2 14/15";
	public final static String FMID_NG2_15_16 = "NG2 15/16";
	
	public final static String FMID_BS_11 = "BS11"; /* KC-ID - erlaubte Kulturen = 574, 575 */
	public final static String FMID_BS_12 = "BS12"; /* KC-ID - erlaubte Kulturen = 574, 575 */

	public final static String KCID_NO_GEOMETRY = "997";
	public final static String KCID_994 = "994";
	public final static String KCID_564 = "564"; /* Erstaufforstung */
	public final static String KCID_574 = "574";
	public final static String KCID_575 = "575";
	public final static String KCID_591 = "591";
	public final static String KCID_701 = "701";
	public final static String KCID_55 = "55";
	public final static String KCID_BLUEHSTREIFEN = "915";
	
	public final static String KCID_KUP = "841"; /* Kurzumtrieb */
	
	public final static String KCID_SONSTIGE_KUP = "982";
		
	public final static String OEVF_TYP_52 = "52";	/* Zwischenfrucht	*/
	public final static String OEVF_TYP_53 = "53";	/* Zwischenfrucht	*/

	public final static String OEVF_TYP_HANF = "98";	/* Hanf	*/
	
	public final static String OEVF_TYP_KUP = "99";	/* Kurzumtrieb */
	
	public final static String OEVF_TYP_KUP_SELECT = "59";	/* Kurzumtrieb - Parameterwert */
	
	public final static Long KUP_JAHR_MIN = 1900L;
	/**
	 * Takes the value that JAHR has when this class is initialised.
	 */
	public final static Long KUP_JAHR_MAX = RuntimeUtilsCommon.JAHR;

	public final static Long KUP_ERNTE_JAHR_MIN = 1900L;
	/**
	 * Takes the value that JAHR has when this class is initialised.
	 */
	public final static Long KUP_ERNTE_JAHR_MAX = RuntimeUtilsCommon.JAHR;

	public final static String FLAECHENTYP_LAGEGENAU = "LAGEGENAU";
	public final static String FLAECHENTYP_ROTIEREND = "ROTIEREND";
	
	public final static Long GEBIETSKULISSE_ID_AGZ = 212L;
	
	public final static String KULTURCODE_ERSTAUFFORSTUNG = "564";
	
	public final static String[] FOERDERARTEN_OLD_FOR_CHECK = {"101", "121", "122", "123", "130", "240", "761"};
	
	/* maximale Zoomscale */
	public final static int MAX_ZOOM_SCALE = 10;
	
	/* Tolerierte Werte */
	public final static BigDecimal TOLERANZ_HA = new BigDecimal("0.005");
	public final static BigDecimal TOLERANZ_FIX = new BigDecimal("0.0099");
	public final static BigDecimal TOLERANZ_FIX_SINGLE = new BigDecimal("0.0049");
	public final static BigDecimal TOLERANZ_PROZENT = new BigDecimal("30"); /* => 30-Prozent-Toleranz */
	
	public final static Double TOLERANZ_LOCATION_VALUE = new Double("-0.01");
	public final static Double TOLERANZ_MIN_INNER_VALUE = new Double("0.00");
	
	
	/**
	 * When placed into a character class as in checkStringForUnallowedChar, the trailing "^" is a
	 * literal character.
	 */
	public final static String UNALLOWED_PATTERN = "\"'%:;\u00b0^";

	public final static String ALLOWED_PATTERN = "1234567890, ";


	static DecimalFormat _df;

	/**
	 * Privater Konstruktor
	 */
	private PlausibilityGrafik() {

	}

	/**
	 * Prueft ein BigDecimal auf seinen Wert
	 * 
	 * @param val
	 *              Uebergebener Wert
	 * @param minimal
	 *              Minimaler Wert des uebergebenen Wertes
	 * @param maximal
	 *              Maximaler Wert des uebergebenen Wertes
	 * @return true: wenn der Wert minimal größer gleich und maximal kleiner gleich
	 *         dem uebergebenen Wert nicht unterschreitet, false: im anderen Fall
	 */
	public static Boolean plausiMinMax(String val, String minimal, String maximal) {
		// Both bounds must be numeric strings, otherwise the BigDecimal constructor throws. val is
		// first passed through NumberUtils.roundTo4PositionDecimalPoint, and that result is
		// compared. Both bounds are inclusive: with min "0" and max "10", a value of 10 passes.
		BigDecimal min = new BigDecimal(minimal);
		BigDecimal max = new BigDecimal(maximal);
		BigDecimal groesse = NumberUtils.roundTo4PositionDecimalPoint(val);

		if (groesse.compareTo(min) >= 0 && groesse.compareTo(max) <= 0) {
			return true;
		}

		return false;
	}

	/**
	 * Plausibilitaetspruefung fuer Landschaftselemente: Prueft Typ und Groesse der Landschaftselemente.
	 * 
	 * @param le 
	 * 				Objekt
	 * @param groesse
	 * 				Groesse des Landschaftselements
	 * 
	 * @return warnung
	 * 				String - Warnung bzw. null wenn die Plausibilitaet erfolgreich war
	 */
	public static String plausiGroesseTypLE(LeTeilschlag le, BigDecimal groesse) {
//		2 a)	Landschaftselemente dürfen max. 0,2 ha groß sein.
		if (le.getTypLe() != null && groesse != null &&
				(le.getTypLe().equalsIgnoreCase("4") || le.getTypLe().equalsIgnoreCase("6"))) {
			// Only LE types "4" and "6" are limited, and all other types always pass. Both ends of
			// the range are allowed: 0.2000 passes, while 0.2001 and any negative size are
			// reported.
			if (groesse.compareTo(new BigDecimal(0.2)) > 0 || groesse.compareTo(new BigDecimal(0)) < 0) {
				/* Flaeche ist groesser als 0.20 ha oder negativ */
				
				Parameterexport parameter = PersistenceManager.instance().getParameter();
				// The LE type must exist in the parameter map, because its short name goes into
				// the message.
				ParamLandschaftselementtyp paramLeTeilschlagtyp =   parameter.getParamLandschaftselementtypListe().getParamLandschaftselementtypMap().get(le.getTypLe());
				return TexteAllgemein.PLAUSI_GROESSE_TYP_LE_2A.getText() + " " + paramLeTeilschlagtyp.getLandschaftselementTypKurz() + " " + TexteAllgemein.PLAUSI_GROESSE_TYP_LE_2B.getText();
			}
		}

		return null;
	}
	

	/**
	 * Plausibilitaetspruefung fuer Landschaftselemente:
	 * 
	 * 
	 * @param landschaftselement
	 *              Landschaftselement, auf das die Pruefung angewendet wird
	 * @param groesse
	 * 				Groesse des Landschaftselements
	 * 
	 * @return warnung
	 * 				String - Warnung bzw. null wenn die Plausibilitaet erfolgreich war
	 */
	public static String checkLandschaftselementSize(LeTeilschlag landschaftselement, BigDecimal groesse, Map<Schluessel, Object> listAttributes) {
		Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
		
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		// Without a communication interface, nothing is checked and null is returned.
		if (instanceKS == null) {
			return null;
		}

		// Skipped, returning null, when any LE of a Schlag with the same FLIK has a FLEK error, or
		// when this LE has no NI/HB FLEK id.
		if (!checkFbHasAnlage6(schlag) && landschaftselement.getFlekDeni() != null) {
			BigDecimal nettoFlaecheLE = getFlekNettoGroesseGrafik(instanceKS, listAttributes, landschaftselement);
			// The other LEs with the same FLEK plus the new size are compared with the FLEK net
			// area. Example: net area 0.5000, other LEs 0.3000 and a new size of 0.2500 give
			// 0.5500 and the sum message. A new size of 0.6000 on its own gives the single-size
			// message.
			BigDecimal groesseLE = getSizeAllLE(landschaftselement);
			groesseLE = groesseLE.add(groesse);
			if (groesse.compareTo(nettoFlaecheLE) <= 0) {
				if (groesseLE.compareTo(nettoFlaecheLE) <= 0) {
					/* Le-Flaeche ist kleiner gleich der FLEK-Flaeche */
				
				} else {
					return TexteAnlage1b.VGROESSELE3.getText() + groesseLE + TexteAnlage1b.VGROESSELE4.getText() + nettoFlaecheLE + TexteAnlage1b.VGROESSELE5.getText();
				}
			} else {
				/* Groesse ist groesser als FLEK-Flaeche */
				return TexteAnlage1b.VGROESSELE6.getText() + groesse + TexteAnlage1b.VGROESSELE4.getText() + nettoFlaecheLE + TexteAnlage1b.VGROESSELE5.getText();
			}
		}

		return null;
	}

		
	/**
	 * Plausibilitaetspruefung fuer Landschaftselemente: Prueft, ob FLEK valide ist.
	 * 
	 * 
	 * @param le
	 *              LeTeilschlag, das geprueft werden soll
	 * 
	 * @return return
	 * 				Boolean, wenn die Plausibilitaet erfolgreich war, sonst null
	 */
	public static Boolean checkLeValid(LeTeilschlag le) {
		// Three results: null when the Schlag has no NI/HB FLIK id, true when a FLEK error is
		// reported or the LE has an NI/HB FLEK id, and false otherwise.
		boolean flikNI = le.getLeTeilschlaege().getSchlag().getFlikDeni() != null;
		if (flikNI) {
			if ((le.getFlekfehlerJn() != null && le.getFlekfehlerJn()) ||
					le.getFlekDeni() != null) {
				/* FLEK-Fehler gemeldet oder FLEK aus NI / HB */
				return true;
			}
			return false;
		}
		
		return null;
	}

	/**
	 * Prueft, ob die Groesse des uebergeben LE groesser als dessen Netto-Flaeche (also der der FLEK) ist. 
	 * 
	 * @param landschaftselement
	 *              LeTeilschlag, das geprueft werden soll
	 * @param listAttributes 
	 * 				Liste mit den Gemetrieobjekten bzw. zugehoerigen Nettoflaechen
	 * 
	 * @return true, wenn die Le-Flaeche groesser als die Netto-Flaeche des FLEK ist,
	 * 	sonst false.
	 */
	public static boolean checkLeSizeGreaterFlekSize(LeTeilschlag landschaftselement, Map<Schluessel, Object> listAttributes) {
		// Returns false without a communication interface.
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		if (instanceKS == null) {
			return false;
		}

		/* Netto-Flaeche des FLEK */
		BigDecimal nettoFlaecheFB = getFlekNettoGroesseGrafik(instanceKS, listAttributes, landschaftselement);
		
		/* Groesse des va. LE */
		BigDecimal groesseLe = getSizeAllLE(landschaftselement);

		/* Groesse der aktuellem Skizze*/
		BigDecimal groesseSkizze = getGroesseSkizzeFromKsForLe(landschaftselement, false);
		// The LE's own sketch is added to the other LEs with the same FLEK. A missing net area
		// counts as 0, so any sketch then exceeds it.
		if (groesseSkizze != null) {
			groesseLe = groesseLe.add(groesseSkizze);
		}

		// Only strictly greater counts. A total equal to the net area passes.
		if (groesseLe.compareTo(nettoFlaecheFB) > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Ermittelt die Groesse alle LE aus allen Schlaegen. Die einzelnen
	 * Groessen werden aus den LE-Skizzen.
	 * 
	 * @param landschaftselement
	 * 				LeTeilschlag (Aktuell bearbeitete LE)
	 * 
	 * @return Ergebnis aller Groessen in ha
	 */
	private static BigDecimal getSizeAllLE(LeTeilschlag landschaftselement) {
		BigDecimal groesseAllLe = new BigDecimal("0.0000");

		/* Vorhandene LE */
		Antragsdaten antragsdatenAusSchnittstelle = landschaftselement.getLeTeilschlaege().getSchlag().getSchlaege().getAntragsdaten();
		// Missing Antragsdaten or Schlaege throw here instead of giving 0.
		if (antragsdatenAusSchnittstelle == null) {
			throw new IllegalStateException("Die Antragsdaten konnten nicht ermittelt werden");
		}

		if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
			throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden");
		}

		// A set collects the LEs, so one LE object reached through several Schlaege is added only
		// once.
		Set<LeTeilschlag> landschaftselemente = new HashSet<LeTeilschlag>();
		
		for (Schlag schlag : antragsdatenAusSchnittstelle.getSchlaege().getSchlag()) {
			if (schlag.getLeTeilschlaege() != null) {
				landschaftselemente.addAll(schlag.getLeTeilschlaege().getLeTeilschlag());
			}
		}

		
		for (LeTeilschlag le : landschaftselemente) {
			// LEs are matched by FLEK text with case ignored. The LE itself is left out by its
			// NrLe, and LEs without sketch add nothing.
			if (le.getFlekText() != null && landschaftselement.getFlekText()!= null &&
					le.getFlekText().equalsIgnoreCase(landschaftselement.getFlekText()) &&
					!(le.getNrLe() == null ? landschaftselement.getNrLe() == null : le.getNrLe().equals(landschaftselement.getNrLe()))) {
				/* das LE wird nicht mit sich selbst geprueft */
					/* nur wenn LE-Objekt eine Skizze hat */
					BigDecimal groesseSkizze = getGroesseSkizzeFromKsForLe(le, false);
					if (groesseSkizze != null) {
						groesseAllLe = groesseAllLe.add(groesseSkizze);			
					}
				
			}
		}

		return groesseAllLe;
	}
	


	/**
	 * Ermittelt die Groesse der Prämienflaeche (Netto) aus der geladenen Geometrie des zugeordneten Feldblocks.<br>
	 * zugehoerige Groesse aus dem Attributen-Map.
	 * 
	 * @param instanceKS
	 *              Instanz der KommunikationsSchnittstelle
	 * @param listAttributes 
	 * 				Map, in welcher die Attribute enthalten sind
	 * @param landschaftselement
	 *              LeTeilschlag von dem die Groesse in BigDecimal ermittelt werden soll
	 * 
	 * @return Groesse der Praemienflaeche (Netto) im BigDecimal – Standard-Wert ist "0"
	 */
	private static BigDecimal getFlekNettoGroesseGrafik(KommunikationsSchnittstelle instanceKS, Map<Schluessel, Object> listAttributes, LeTeilschlag landschaftselement) {
		BigDecimal nettoFlaecheLE = new BigDecimal("0.0000");
		
		// Returns 0.0000 when the interface, the LE's NI/HB FLEK id or the attribute map is
		// missing, or when the map has no entry for this LE.
		if (instanceKS == null || landschaftselement.getFlekDeni() == null || listAttributes == null || listAttributes.isEmpty()) {
			return nettoFlaecheLE;
		}
		
		LandschaftselementSchluessel leSchluessel = new LandschaftselementSchluessel(landschaftselement.getFlekDeni().toString());
		
		Object value = null;
		
		// Once the key is in the map, a value is required: null throws instead of falling back to
		// 0. The value is read through toString, so it must be a number or a numeric string.
		if (listAttributes.containsKey(leSchluessel)) {
			/* Es wurde eine Gemetrie zugeordnet */
		    for (Schluessel schluesselInList : listAttributes.keySet()) {
		         if (schluesselInList.equals(leSchluessel)) {
		        	 value = listAttributes.get(schluesselInList);
		        	 break;
		         }
		    }
			
			if (value != null){
				return new BigDecimal(value.toString());
			}
			
			throw new IllegalStateException("Es konnte keine Nettofläche zum Landschaftselement: " + landschaftselement.getFlekDeni() + " aus der Grafik ermittelt werden!");
		}

		return nettoFlaecheLE;
	}
	


	/**
	 * Ermittelt die Groesse der Prämienflaeche (Netto) aus der geladenen Geometrie des Feldblocks.<br>
	 * zugehoerige Groesse aus dem Attributen-Map.
	 * 
	 * @param instanceKS
	 *              Instanz der KommunikationsSchnittstelle
	 * @param listAttributes 
	 * 				Map, in welcher die Attribute enthalten sind
	 * @param schlag
	 *              Schlag, von dem die Groesse in BigDecimal ermittelt werden soll
	 * 
	 * @return Groesse der Praemienflaeche (Netto) im BigDecimal – Standard-Wert ist "0"
	 */
	public static BigDecimal getFlikNettoGroesseGrafik(KommunikationsSchnittstelle instanceKS, Map<Schluessel, Object> listAttributes, Schlag schlag) {
		BigDecimal nettoFlaecheFB = new BigDecimal("0.0000");
		
		// Same rules as getFlekNettoGroesseGrafik, but keyed by FLIK text and
		// RuntimeUtilsCommon.JAHR.
		if (instanceKS == null || schlag.getFlikText() == null || listAttributes == null || listAttributes.isEmpty()) {
			return nettoFlaecheFB;
		}
		
		FeldblockSchluessel fbSchluessel = new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR);
		
		Object value = null;
		
		// A null value for a present key throws. A missing key gives 0.0000.
		if (listAttributes.containsKey(fbSchluessel)) {
			/* Es wurde eine Gemetrie zugeordnet */
		    for (Schluessel schluesselInList : listAttributes.keySet()) {
		         if (schluesselInList.equals(fbSchluessel)) {
		        	 value = listAttributes.get(schluesselInList);
		        	 break;
		         }
		    }
			
			if (value != null){
				return new BigDecimal(value.toString());
			}
			
			throw new IllegalStateException("Es konnte keine Nettofläche zum Feldblock: " + schlag.getFlikText() + " aus der Grafik ermittelt werden!");
		}

		return nettoFlaecheFB;
	}

	/**
	 * Prueft, ob der Feldblock im Antrag eine Anlage 6 (Flekfehler) hat.<br>
	 * Das ist der Fall, wenn fuer mindestens eins der LEs des Feldblocks ein Flekfehler gemeldet ist.
	 * 
	 * @param schlag
	 * 				Schlag, welches geprueft werden soll
	 * 
	 * @return flik
	 * 					true: wenn der Schlag (Feldblock) einen Flekfehler hat
	 *                  Andernfalls false
	 */
	
	private static boolean checkFbHasAnlage6(Schlag schlag) {
		boolean hasAnlage6 = false;
		
		Antragsdaten antragsdatenAusSchnittstelle = schlag.getSchlaege().getAntragsdaten();
		if (antragsdatenAusSchnittstelle == null) {
			throw new IllegalStateException("Die Antragsdaten konnten nicht ermittelt werden");
		}

		if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
			throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden");
		}

		// Schlaege are matched by FLIK text with case ignored, so all Schlaege of one Feldblock
		// are examined. The outer loop stops once a FLEK error is found.
		for (Schlag fbSchlag : antragsdatenAusSchnittstelle.getSchlaege().getSchlag()) {
			if (hasAnlage6) {
				break;
			}
			if (fbSchlag.getFlikText() != null && schlag.getFlikText() != null &&
					fbSchlag.getFlikText().equalsIgnoreCase(schlag.getFlikText())) {
				if (fbSchlag.getLeTeilschlaege() != null) {
					if (!fbSchlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
						for (LeTeilschlag le : fbSchlag.getLeTeilschlaege().getLeTeilschlag()) {
							if (le.getFlekfehlerJn() != null && le.getFlekfehlerJn() ) {
								hasAnlage6 = true;
								break;
							}
						}
						
					}
				}
			}
		}
		
		return hasAnlage6;
	}
	
	

	/**
	 * Prueft die Groesse des uebergebenen Schlags zusammen mit den uebrigen Schlaegen
	 * des Feldblocks gegen die Netto-Flaeche des Feldblocks.
	 * 
	 * @param schlag
	 *              Schlag, der geprueft werden soll
	 * @param groesse 
	 * 				zugehoerige Fläche des Schlagobjekts
	 * @param listAttributes 
	 * 				Liste mit den Gemetrieobjekten bzw. zugehoerigen Nettoflaechen
	 * 
	 * @return warnung
	 * 				String - Warnung bzw. null wenn die Plausibilitaet erfolgreich war
	 */
	public static String checkSchlagSize(Schlag schlag, BigDecimal groesse, Map<Schluessel, Object> listAttributes) {
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		// Without a communication interface, nothing is checked and null is returned.
		if (instanceKS == null) {
			return null;
		}

		// The area check runs only when no Schlag of the Feldblock reports a FLIK error (Anlage 5)
		// and the Schlag has an NI/HB FLIK id. Example: net area 5.0000, other Schlaege 3.0000 and
		// a new size of 2.5000 add up to 5.5000, which gives the sum message. A new size of 5.2000
		// on its own gives the single-size message. Equal values pass.
		if (!checkFbHasAnlage5(schlag) && schlag.getFlikDeni() != null) {
			BigDecimal nettoFlaecheFB = getFlikNettoGroesseGrafik(instanceKS, listAttributes, schlag);
			// The other Schlaege of the Feldblock are summed without this Schlag, so its new size
			// is added once and its old sketch is not counted.
			BigDecimal groesseSchlaege = getSizeAllSchlaegeFromFB(schlag);
			groesseSchlaege = groesseSchlaege.add(groesse);
			if (groesse.compareTo(nettoFlaecheFB) <= 0) {
				if (groesseSchlaege.compareTo(nettoFlaecheFB) <= 0) {
					/* Schlag-Flaeche ist kleiner gleich der FLIK-Flaeche */
				
				} else {
					// The sum message uses the four-place format of getDf. The single-size message
					// below prints the BigDecimal values as they are.
					return TexteAllgemein.PLAUSI_CHECK_SCHLAG_SIZE_1.getText() + " (" + PlausibilityGrafik.getDf().format(groesseSchlaege) + ") " + TexteAllgemein.PLAUSI_CHECK_SCHLAG_SIZE_2.getText() + " (" + PlausibilityGrafik.getDf().format(nettoFlaecheFB) + ")!";
				}
			} else {
				/* Groesse ist groesser als FLIK-Flaeche */
				return TexteAllgemein.PLAUSI_CHECK_SCHLAG_SIZE_3.getText() + " (" + groesse + ") " + TexteAllgemein.PLAUSI_CHECK_SCHLAG_SIZE_2.getText() + " (" + nettoFlaecheFB + ")!";
			}
		} else {
			// When the area check does not apply, only a missing or blank FLIK text is reported.
			if (schlag.getFlikText() != null && schlag.getFlikText().trim().length() > 0) {
				
			} else {
				return TexteAllgemein.PLAUSI_CHECK_SCHLAG_SIZE_4.getText() + TexteAllgemein.EINGABE_VERWERFEN.getText();
			}
		}

		return null;
	}

	
	
	/**
	 * Prueft, ob fuer den uebergebenen Schlag ein Schlaggeometrie in der GFN-Layer vorhanden ist.<br>
	 * Dazu werden die KC-ID des Schlags und mit den Vorgaben der Kommunikationsschnittstelle vergleichen.
	 * 
	 * @param schlag
	 *            Schlag, dessen Kulturencode geprueft werden soll
	 * 
	 * @return true, falls der Kulturencode einem Schlag-Objekt einer Kulturencode ohne hinterlegte Geometrie entspricht,<br>
	 *         ansonsten false
	 */
	public static boolean checkSchlagForNoGeometry(Schlag schlag) {
		// A null Kulturcode gives false. The comparison with KCID_NO_GEOMETRY ignores case.
		if (schlag.getKulturCode() != null && schlag.getKulturCode().equalsIgnoreCase(KCID_NO_GEOMETRY)) {
			return true;
		}

		return false;
	}
	

	/**
	 * Prueft, ob der uebergebene Schlag eine
	 * Greeningbefreiung hat.
	 * 
	 * @param schlag
	 *            Schlag, der geprueft werden soll
	 * 
	 * @return true, falls fuer den Schlag die Greeningbefreiung gesetzt ist,<br>
	 *         ansonsten false
	 */
	public static boolean checkSchlagForGreeningbefreiung(Schlag schlag) {
		if (schlag.getGreeningbefreiung() != null && schlag.getGreeningbefreiung()) {
			return true;
		}

		return false;
	}

	
	/**
	 * Prüfung auf vorhandene Frucht, oevf.<br>
	 * Dazu wird der oevf der TS des Schlags geprueft, wenn einer der TS OEVF enthaelt,
	 * wird true zurückgesandt
	 * 
	 * @param schlag
	 *              Schlag, bei dem der Teilschlag auf OEVF-Eintrag geprueft wird
	 * 
	 * @return true, wenn mindestens ein TS aus dem uebergebenen
	 *         Schlag einen OEVF als Wert gespeichert/uebergeben hat, sonst :false
	 */
	public static boolean checkSchlagHasTsWithOevf(Schlag schlag) {
		if(schlag.getTeilschlaege() != null && schlag.getTeilschlaege().getTeilschlag() != null){
			for (Teilschlag tsInList : schlag.getTeilschlaege().getTeilschlag()) {
				// A code made only of blanks does not count as an OEVF entry.
				if (tsInList.getOekoVorrangflaecheFachCode() != null && tsInList.getOekoVorrangflaecheFachCode().trim().length() > 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	

	/**
	 * Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages
	 * übernommen werden kann bzw. im Erfolgsfall angelegt wurde.
	 * 
	 * @param sTeilschlag
	 *            Teilschlag, dessen TS-Geometrie erzeugt werden soll
	 * 
	 * @return Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages übernommen
	 *         werden kann
	 */
	public static boolean createTeilschlagWithSchlagGeometry(Teilschlag sTeilschlag) {
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

		Schlag schlagForTs = sTeilschlag.getTeilschlaege().getSchlag();
		
		Long schlagNr = schlagForTs.getSchlagNr();
		// The Teilschlag object id is the Schlag number times 1000 plus the number derived from
		// the Teilschlag designation. Schlag 12 with a derived value n gives 12000 + n. Ids stay
		// apart between Schlaege only while n is below 1000. schlagNr must not be null, because
		// the multiplication unboxes it.
		Long schlagNrMalTausend = schlagNr * 1000L;
		Long teilschlag = NumberUtils.convertLetterToAlphabet(sTeilschlag.getTeilschlagBezeichnung());
		Long schlagNrPlusTeilschlag = teilschlag + schlagNrMalTausend;
		Schluessel schluessel = new GFNSchlagSchluessel(schlagForTs.getObjectIdSchlag(), schlagForTs.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagForTs.getSchlagNr());
		// Only a Schlag whose GFN geometry exists can pass it on. Without it, the method logs and
		// returns false and creates nothing.
		if (instanceKS.isObjectExisting(schluessel)) {
			/* Wenn die Schlaggeometrie existiert, dann soll versucht werden, die Geometrie
			 * auf das Teilschlagobjekt zu uebertragen!!!
			 */
			
			/* AUMSchlagSchluessel erzeugen */
			AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(schlagNrPlusTeilschlag, schlagForTs.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr, sTeilschlag.getTeilschlagBezeichnung());

			/* erzeuge das Grafikobjekt, wenn es nicht bereits vorhanden ist*/
			try {
				// An existing AUM object under the computed id is never replaced. The method
				// returns false instead.
				if (instanceKS.isObjectIDExisting(aumSchlagSchluessel)) {
					_logger.warn("[Flächen] Anlage 2 - Eine Teilschlaggeometrie existiert bereits!");
					return false;
				}
				try {
					ReturnValue returnValue = instanceKS.create(aumSchlagSchluessel);
					switch (returnValue.getStatus()) {
						case SUCCESSFUL:
							// The object id is written to the Teilschlag only after the graphics
							// object was created. A failed create therefore leaves the Teilschlag
							// unchanged.
							sTeilschlag.setObjectIdTeilschlag(schlagNrPlusTeilschlag);
							break;
						default:
							_logger.warn("[Flächen] Anlage 2 " + returnValue.getStatus() + " / " + returnValue.getException());
							return false;
					}
				} catch (IllegalStateException e) {
					_logger.warn("[Flächen] Anlage 2 " + e.getMessage() + aumSchlagSchluessel.getAttribute().toString());
					// The RuntimeException thrown here is not an IllegalStateException, so the
					// outer catch blocks do not take it and it leaves the method as it is.
					throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
				} catch (Exception e) {
					_logger.warn("[Flächen] Anlage 2 " + e.getMessage() + aumSchlagSchluessel.getAttribute().toString());
					throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
				}
			return true;
			} catch (IllegalStateException e) {
				_logger.warn("[Flächen] Anlage 2 " + e.getMessage() + aumSchlagSchluessel.getAttribute().toString());
				throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
			} catch (IOException e) {
				_logger.warn("[Flächen] Anlage 2 " + e.getMessage() + aumSchlagSchluessel.getAttribute().toString());
				throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
			}
		} else {
			_logger.warn("[Flächen] Anlage 2 - Eine Schlaggeometrie existiert nicht!");
			return false;
		}
	}
	

	/**
	 * Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages übernommen
	 * werden kann bzw. im Erfolgsfall angelegt wurde.
	 * 
	 * @param instanceKS
	 *            Aktive Instanz der KommunikationsSchnittstelle
	 * @param schlag
	 *            Schlag, von dem die GFN-Geometrie uebernommen werden soll
	 * @param teilschlag
	 *            Teilschlag, dessen TS-Geometrie erzeugt werden soll
	 * 
	 * @return Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages übernommen
	 *         werden kann
	 */
	public static boolean assumeTeilschlagSkizze(KommunikationsSchnittstelle instanceKS, Schlag schlag, Teilschlag teilschlag) {
		/* AUMSchlagSchluessel erzeugen */
		AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), teilschlag.getTeilschlaege().getSchlag().getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), teilschlag.getTeilschlagBezeichnung());

		// This variant needs an existing Teilschlag geometry and never creates one. Without it,
		// the method only logs and returns false.
		if (instanceKS.isObjectExisting(aumSchlagSchluessel)) {
			/* Loesche Teilschlaggemetrie*/
			boolean delSuccsess = false;
			// The existing Teilschlag geometry is deleted before the GFN geometry is copied in. If
			// the GFN object is missing after a successful delete, the method returns false and
			// the Teilschlag stays without geometry.
			ReturnValue result = instanceKS.delete(aumSchlagSchluessel, false);
			/* Status der Loeschung evaluieren */
			switch (result.getStatus()) {
				case SUCCESSFUL:
					/* Alles OK */
					delSuccsess = true;
					break;
				default:
					break;
			}
			
			/* hat das Loeschen einer bestehen Teilschlaggeometrie funktioniert, dann duerfen auch die 
			 * neuen Daten uebernommen werden!
			 */
			if (delSuccsess) {

				GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
				if (instanceKS.isObjectExisting(gfnSchluessel)) {
					// Copies the Schlag geometry onto the Teilschlag key. Only the five results
					// listed below count as failure. Every other result value counts as success.
					AssumeGeometryResult assumeGeometryResult = instanceKS.assumeGeometry(gfnSchluessel, aumSchlagSchluessel);
					switch (assumeGeometryResult) {
					case ASSUME_OPERATION_SUCCESSFUL:
						/* erfolgreich durchgefuehrt */
						return true;
					case ANOTHER_FEATURE_ALREADY_EXIST:
					case ASSUME_OPERATION_NOT_PERFORMED:
					case SOURCE_GEOMETRY_NOT_EXISTENT:
					case SOURCE_OBJECT_NOT_EXISTENT:
					case TARGET_GEOMETRY_NOT_EXISTENT_OR_VALID:
						_logger.warn("[Flächen] Anlage 2 - assumeGeometry konnte nicht durchgeführt werden (Schlagnr. " + schlag.getSchlagNr() + "): " + assumeGeometryResult.toString());
						return false;
					default:
						/* in allen anderen Faellen */
						
						return true;
					}
				}
			} else {
				_logger.warn("[Flächen] Anlage 2 - assumeGeometry: Geometrie konnte nicht gelöscht werden (" + aumSchlagSchluessel.getSchlagNr() + ")");
			}
		} else {
			_logger.warn("[Flächen] Anlage 2 - assumeGeometry: aumSchlagSchluessel existiert nicht (" + aumSchlagSchluessel.getSchlagNr() + ")");
		}

		return false;
	}
	
	/**
	 * Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages übernommen
	 * werden kann bzw. im Erfolgsfall angelegt wurde.<br>
	 * Existiert noch keine Teilschlaggeometrie, dann wird diese NEU erzeugt.
	 * 
	 * 
	 * @param instanceKS
	 *            Aktive Instanz der KommunikationsSchnittstelle
	 * @param schlag
	 *            Schlag, von dem die GFN-Geometrie uebernommen werden soll
	 * @param teilschlag
	 *            Teilschlag, dessen TS-Geometrie erzeugt werden soll
	 * 
	 * @return Boolean, ob fuer den uebergebenen Teilschlag eine Geometrie des Schlages übernommen
	 *         werden kann
	 */
	public static boolean assumeTeilschlagSkizzeForNew(KommunikationsSchnittstelle instanceKS, Schlag schlag, Teilschlag teilschlag) {
		
		/* AUMSchlagSchluessel erzeugen */
		AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), teilschlag.getTeilschlaege().getSchlag().getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), teilschlag.getTeilschlagBezeichnung());
		
		boolean statusOk = false;

		// An existing Teilschlag geometry is deleted first. A missing one is created, so the copy
		// step can always work on a fresh target.
		if (instanceKS.isObjectExisting(aumSchlagSchluessel)) {
			/* Loesche Teilschlaggemetrie*/
			ReturnValue result = instanceKS.delete(aumSchlagSchluessel, false);
			/* Status der Loeschung evaluieren */
			switch (result.getStatus()) {
				case SUCCESSFUL:
					/* Alles OK */
					statusOk = true;
					break;
				default:
					break;
			}
		} else {
			_logger.warn("[Flächen] Anlage 2 - assumeGeometry: aumSchlagSchluessel existiert nicht (" + aumSchlagSchluessel.getSchlagNr() + ")");
			/* es existiert noch keine Teilschlaggeometrie, dann muss diese erzeugt werden, bevor Daten uebertragen
			 * werden koennen
			 */
			Long schlagNr = schlag.getSchlagNr();
			Long schlagNrMalTausend = schlagNr * 1000L;
			Long teilschlagBezToNumer = NumberUtils.convertLetterToAlphabet(teilschlag.getTeilschlagBezeichnung());
			Long schlagNrPlusTeilschlag = teilschlagBezToNumer + schlagNrMalTausend;
			
			// The new key uses the id scheme of createTeilschlagWithSchlagGeometry, schlagNr *
			// 1000 plus the designation value. It replaces the key built from the stored object id
			// for the copy step below.
			aumSchlagSchluessel = new AUMSchlagSchluessel(schlagNrPlusTeilschlag, schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr, teilschlag.getTeilschlagBezeichnung());
			ReturnValue returnVal = instanceKS.create(aumSchlagSchluessel);
			
			switch (returnVal.getStatus()) {
			case SUCCESSFUL:
				statusOk = true;
				teilschlag.setObjectIdTeilschlag(schlagNrPlusTeilschlag);
				break;
			default:
				statusOk = false;
				_logger.warn("[Flächen] Anlage 2 - assumeGeometry konnte nicht durchgeführt werden! " + returnVal.getStatus() + " / " + returnVal.getException());
				break;
			}
		}


		// The copy runs only after a successful delete or a successful create. A failed delete or
		// create only logs and returns false.
		if (statusOk) {

			GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
			if (instanceKS.isObjectExisting(gfnSchluessel)) {
				// As in assumeTeilschlagSkizze, only the five listed results fail. Every other
				// result value counts as success.
				AssumeGeometryResult assumeGeometryResult = instanceKS.assumeGeometry(gfnSchluessel, aumSchlagSchluessel);
				switch (assumeGeometryResult) {
				case ASSUME_OPERATION_SUCCESSFUL:
					/* erfolgreich durchgefuehrt */
					return true;
				case ANOTHER_FEATURE_ALREADY_EXIST:
				case ASSUME_OPERATION_NOT_PERFORMED:
				case SOURCE_GEOMETRY_NOT_EXISTENT:
				case SOURCE_OBJECT_NOT_EXISTENT:
				case TARGET_GEOMETRY_NOT_EXISTENT_OR_VALID:
					_logger.warn("[Flächen] Anlage 2 - assumeGeometry konnte nicht durchgeführt werden (Schlagnr. " + schlag.getSchlagNr() + "): " + assumeGeometryResult.toString());
					return false;
				default:
					/* in allen anderen Faellen */
					
					return true;
				}
			}
		} else {
			_logger.warn("[Flächen] Anlage 2 - assumeGeometry: Geometrie konnte nicht gelöscht oder die Übernahme nicht durchgeführt werden (" + aumSchlagSchluessel.getSchlagNr() + ")");
		}

		return false;
	}
	
	
	/**
	 * Validiert den Teilschlag
	 * 
	 * @param instanceKS
	 *              Aktive Instanz der KommunikationsSchnittstelle
	 * @param aumSchlag
	 *              Teilschlag, der validiere werden soll
	 * @param schlagNr
	 * 				Eindeutige Id des Master-Schlags
	 * 
	 * @return true, wenn die Validierung erfolgreich war, sonst false
	 */
	private static boolean validateTeilschlag(KommunikationsSchnittstelle instanceKS, Teilschlag aumSchlag, Long schlagNr) {
		/* AUMSchlagSchluessel erzeugen */
		AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(aumSchlag.getObjectIdTeilschlag(), aumSchlag.getTeilschlaege().getSchlag().getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlagNr, aumSchlag.getTeilschlagBezeichnung());
		if (instanceKS.isObjectExisting(aumSchlagSchluessel)) {
			try {				
				/* Schlag mit Flaechenkorrektur validieren */
				ValidateResult result = instanceKS.validate(aumSchlagSchluessel, true, true);
				if (result == null) {
					return false;
				}
				
				switch (result) {
					case GEOMETRIE_NOT_OK_DELETED :
					case GEOMETRIE_DIGITIZED_IN_WRONG_ORDER :
						/* Nicht OK */
					
						return false;
					case GEOMETRIE_OK_NO_CHANGES :
					case GEOMETRIE_OK_WITH_CHANGES :
						/* OK */
						break;
					default:
						return false;
				}
				/* wenn korrekte GEmetrie fuer AUMS, dann immer TRUE zurueckgeben!! */
				return true;
			} catch (IllegalArgumentException ex) {
				_logger.error("[Grafik] Validate-Teilschlag Fehler: " + ex.getMessage());
				throw new RuntimeException("[Validate] validateGfnSchlag!", ex);
			} catch (Exception e) {
				_logger.error("[Grafik] Validate-Teilschlag Fehler: " + e.getMessage());
				throw new RuntimeException("[Validate] validateTeilschlag!", e);
			}
		}
		
		return false;
	}
	

	/**
	 * Validiert den GFN-Schlag
	 * 
	 * @param instanceKS
	 *              Aktive Instanz der KommunikationsSchnittstelle
	 * @param schlag
	 *              Schlag, der validiere werden soll
	 * 
	 * @return true, wenn die Validierung erfolgreich war, sonst false
	 */
	private static boolean validateGfnSchlag(KommunikationsSchnittstelle instanceKS, Schlag schlag) {
		/* GFNSchlagSchluessel erzeugen */
		GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
		if (instanceKS.isObjectExisting(gfnSchluessel)) {
			try {
				/* Schlag mit Flaechenkorrektur validieren */
				ValidateResult result = instanceKS.validate(gfnSchluessel, true, true);
				if (result == null) {
					return false;
				}


				switch (result) {
					case GEOMETRIE_NOT_OK_DELETED :
					case GEOMETRIE_DIGITIZED_IN_WRONG_ORDER :
						/* Nicht OK */
						return false;
					case GEOMETRIE_OK_NO_CHANGES :
					case GEOMETRIE_OK_WITH_CHANGES :
						/* OK */
						break;
					default:
						/* in allen anderen Faellen */
						return false;
				}
				/* wenn korrekte GEmetrie fuer GFNS, dann immer TRUE zurueckgeben!! */
				return true;
			} catch (ClassCastException cce) {
				_logger.error("[Grafik] Validate-Schlag Fehler: " + cce.getMessage());
				throw new RuntimeException("[Validate] validateGfnSchlag!", cce);
			} catch (IllegalArgumentException ex) {
				_logger.error("[Grafik] Validate-Schlag Fehler: " + ex.getMessage());
				throw new RuntimeException("[Validate] validateGfnSchlag!", ex);
			} catch (Exception e) {
				_logger.error("[Grafik] Validate-Schlag Fehler: " + e.getMessage());
				throw new RuntimeException("[Validate] validateGfnSchlag!", e);
			}
		}
		
		/* wenn kein GFNS vorhanden, dann gibt immer false zurueck */
		_logger.warn("[Grafik] Validate-Schlag: Gfn-Schlüssel nicht vorhanden!");
		return false;
	}
	
	/**
	 * Validiert das LE-Teilschlag-Objekt
	 * 
	 * @param instanceKS
	 *              Aktive Instanz der KommunikationsSchnittstelle
	 * @param leTeilschlag
	 *              LE-Teilschlag, der validiere werden soll
	 * @param schlag 
	 * 				Schlag, zu welchem das LE ghoert
	 * 
	 * @return true, wenn die Validierung erfolgreich war, sonst false
	 */
	private static boolean validateLeTeilschlag(KommunikationsSchnittstelle instanceKS, LeTeilschlag leTeilschlag, Schlag schlag) {
		/* LandschaftselementTeilschlagSchluessel */
		LandschaftselementTeilschlagSchluessel leSchluessel = new LandschaftselementTeilschlagSchluessel(leTeilschlag.getNrLe(), RuntimeUtilsCommon.getRegNr(), leTeilschlag.getFlekText(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), leTeilschlag.getNrLe(), schlag.getFlikText());
		
		if (instanceKS.isObjectExisting(leSchluessel)) {
			try {
				/* LeTeilschlag mit Flaechenkorrektur validieren */
				ValidateResult result = instanceKS.validate(leSchluessel, true, true);
				
				if (result == null) {
					return false;
				}
				switch (result) {
					case GEOMETRIE_NOT_OK_DELETED :
					case GEOMETRIE_DIGITIZED_IN_WRONG_ORDER :
						/* Nicht OK */
						return false;
					case GEOMETRIE_OK_NO_CHANGES :
					case GEOMETRIE_OK_WITH_CHANGES :
						/* OK */
						break;
					default:
						/* in allen anderen Faellen */
						return false;
				}
				/* wenn korrekte GEmetrie fuer LETS, dann immer TRUE zurueckgeben!! */
				return true;
			} catch (IllegalArgumentException ex) {
				_logger.error("[Grafik] Validate-LeTeilSchlag Fehler: " + ex.getMessage());
				throw new RuntimeException("[Validate] validateGfnSchlag!", ex);
			} catch (Exception e) {
				_logger.error("[Grafik] Validate-LeTeilschlag Fehler: " + e.getMessage());
				throw new RuntimeException("[Validate] validateLeTeilschlag!", e);
			}
		}
		
		return false;
	}
	


	/**
	 * Ermittelt die Groesse der tatsaechliche Skizzengroesse aus der Grafik
	 * 
	 * @param schlag
	 *              Schlag, fuer welchen die Groesse der Skizze ermittelt werden
	 *              soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * @param listSchluesselGfnSchlaege 
	 * 				Liste mit den Schluesseln der Schlaege
	 * 
	 * @return Groesse des SChlages 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForSchlag(Schlag schlag, boolean isExterneValidierung, List<Schluessel> listSchluesselGfnSchlaege) {
		// Without object id, FLIK text or Schlag number no key can be built, and null is returned.
		if (schlag.getObjectIdSchlag() != null && schlag.getFlikText() != null && schlag.getSchlagNr() != null) {
			GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			
			List<Schluessel> listSchluesselGfnSchlag = null;
			
			// A passed key list takes priority over the cached one. The size is fetched only for
			// keys contained in that list.
			if (listSchluesselGfnSchlaege != null) {
				listSchluesselGfnSchlag = listSchluesselGfnSchlaege;
			} else {
				listSchluesselGfnSchlag = getListSchluesselGfnSchlag(isExterneValidierung);
			}
			
			if (listSchluesselGfnSchlag != null && listSchluesselGfnSchlag.size() > 0 && listSchluesselGfnSchlag.contains(gfnSchluessel)) {
				try {
					// Every failure in this block, including a null size from the interface, ends
					// in the catch below and returns null. Callers therefore cannot tell a failed
					// lookup from a Schlag without sketch.
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getGFNSchlaggroesse(gfnSchluessel);
					BigDecimal nettoFlaecheGFN = new BigDecimal("0.0000");
					// The raw size is divided by 10000 and truncated, not rounded, to four decimal
					// places. For example, 12345.6789 becomes 1.23456789 and then 1.2345. new
					// BigDecimal(double) takes the exact binary value of the Double, and dividing
					// that by a power of ten always terminates, so this divide cannot run into the
					// non-terminating case.
					nettoFlaecheGFN = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaecheGFN = nettoFlaecheGFN.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaecheGFN;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}

	
	/**
	 * Ermittelt die Groesse der tatsaechliche Skizzengroesse aus der Grafik fuer EXP-Objekt
	 * 
	 * @param schlag
	 *              Schlag, fuer welchen die Groesse der Skizze ermittelt werden
	 *              soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * 
	 * @return Groesse des SChlages 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForExpSchlag(FlExpSchlag schlag, boolean isExterneValidierung) {
		if (schlag.getObjectIdSchlag() != null && schlag.getFlikText() != null && schlag.getSchlagNr() != null) {
			GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			List<Schluessel> listSchluesselGfnSchlag = getListSchluesselGfnSchlag(isExterneValidierung);
			
			if (listSchluesselGfnSchlag != null && listSchluesselGfnSchlag.size() > 0 && listSchluesselGfnSchlag.contains(gfnSchluessel)) {
				try {
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getGFNSchlaggroesse(gfnSchluessel);
					BigDecimal nettoFlaecheGFN = new BigDecimal("0.0000");
					// Same conversion as for the GFN-Schlag: divide by 10000 and truncate to four
					// places, so 12345.6789 becomes 1.2345.
					nettoFlaecheGFN = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaecheGFN = nettoFlaecheGFN.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaecheGFN;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Laedt die aktuelle Skizzengroesse aus der Grafik
	 * 
	 * @param teilschlag
	 *            Teilschlag, fuer welchen die Groesse der Skizze ermittelt werden
	 *            soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * @param listSchluesselAumSchlaege 
	 * 				Liste aller Teilschlagschlüssel der die Anwendung bereits geladen wurden
	 * 
	 * @return Groesse des TS 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForTeilschlag(Teilschlag teilschlag, boolean isExterneValidierung, List<Schluessel> listSchluesselAumSchlaege) {
		// The FLIK text and Schlag number come from the parent Schlag, which must be reachable.
		if (teilschlag.getObjectIdTeilschlag() != null && teilschlag.getTeilschlaege().getSchlag().getFlikText() != null && teilschlag.getTeilschlaege().getSchlag().getSchlagNr() != null) {
			
			AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), teilschlag.getTeilschlaege().getSchlag().getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, teilschlag.getTeilschlaege().getSchlag().getSchlagNr(), teilschlag.getTeilschlagBezeichnung());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			List<Schluessel> listSchluesselAumSchlag = null; 
			
			// A passed key list takes priority over the cached one.
			if (listSchluesselAumSchlaege != null) {
				listSchluesselAumSchlag = listSchluesselAumSchlaege;
			} else {
				listSchluesselAumSchlag = getListSchluesselAumSchlag(isExterneValidierung);
			}
			
			if (listSchluesselAumSchlag != null && listSchluesselAumSchlag.size() > 0 && listSchluesselAumSchlag.contains(aumSchlagSchluessel)) {
				try {
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getAUMSchlaggroesse(aumSchlagSchluessel);
					BigDecimal nettoFlaecheAUM = new BigDecimal("0.0000");
					// Same conversion: divide by 10000 and truncate to four places, so 12345.6789
					// becomes 1.2345. Any exception, including a null size, returns null.
					nettoFlaecheAUM = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaecheAUM = nettoFlaecheAUM.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaecheAUM;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Laedt die aktuelle Skizzengroesse aus der Grafik fuer EXP-Objekt
	 * 
	 * @param teilschlag
	 *            Teilschlag, fuer welchen die Groesse der Skizze ermittelt werden
	 *            soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * 
	 * @return Groesse des TS 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForExpTeilschlag(FlExpTeilschlag teilschlag, FlExpSchlag schlag, boolean isExterneValidierung) {
		if (teilschlag.getObjectIdTeilschlag() != null && schlag.getFlikText() != null && schlag.getSchlagNr() != null) {
			
			AUMSchlagSchluessel aumSchlagSchluessel = new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), teilschlag.getTeilschlagBezeichnung());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			List<Schluessel> listSchluesselAumSchlag = getListSchluesselAumSchlag(isExterneValidierung);
			
			if (listSchluesselAumSchlag != null && listSchluesselAumSchlag.size() > 0 && listSchluesselAumSchlag.contains(aumSchlagSchluessel)) {
				try {
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getAUMSchlaggroesse(aumSchlagSchluessel);
					BigDecimal nettoFlaecheAUM = new BigDecimal("0.0000");
					// Same conversion: divide by 10000 and truncate to four places, so 12345.6789
					// becomes 1.2345.
					nettoFlaecheAUM = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaecheAUM = nettoFlaecheAUM.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaecheAUM;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Laedt die aktuelle Skizzengroesse des Landschaftselementes
	 * 
	 * @param le
	 *            LeTeilschlag, fuer welchen die Groesse ermittelt werden soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * 
	 * @return Groesse des LeTeilschlag 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForLe(LeTeilschlag le, boolean isExterneValidierung) {
		if (le.getObjectIdLeTeilschlag() != null && le.getLeTeilschlaege().getSchlag() != null && le.getNrLe() != null) {
			Schlag schlag = le.getLeTeilschlaege().getSchlag();
			String flekText = le.getFlekText();
			// A missing FLEK is keyed as an empty string instead of skipping the LE.
			if (flekText == null) {
				flekText = "";
			}
			LandschaftselementTeilschlagSchluessel leSchluessel = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flekText, RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le.getNrLe(), schlag.getFlikText());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			List<Schluessel> listSchluesselLeTeilschlag = getListSchluesselLeTeilschlag(isExterneValidierung);
			
			if (listSchluesselLeTeilschlag != null && listSchluesselLeTeilschlag.size() > 0 && listSchluesselLeTeilschlag.contains(leSchluessel)) {
				try {
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getLETeilschlaggroesse(leSchluessel);
					BigDecimal nettoFlaeche = new BigDecimal("0.0000");
					// Same conversion: divide by 10000 and truncate to four places, so 12345.6789
					// becomes 1.2345. Any exception, including a null size, returns null.
					nettoFlaeche = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaeche = nettoFlaeche.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaeche;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Ermittelt die Groesse der tatsaechliche Skizzengroesse aus der Grafik fuer EXP-Objekt
	 * 
	 * @param schlag
	 *              Schlag, fuer welchen die Groesse der Skizze ermittelt werden
	 *              soll
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * 
	 * @return Groesse des SChlages 
	 */
	public static BigDecimal getGroesseSkizzeFromKsForExpLe(FlExpLeTeilschlag le, FlExpSchlag schlag, boolean isExterneValidierung) {
		if (le.getObjectIdLeTeilschlag() != null && schlag != null && le.getNrLe() != null) {
			String flekText = le.getFlekText();
			// A missing FLEK is keyed as an empty string, as in getGroesseSkizzeFromKsForLe.
			if (flekText == null) {
				flekText = "";
			}
			LandschaftselementTeilschlagSchluessel leSchluessel = new LandschaftselementTeilschlagSchluessel(le.getObjectIdLeTeilschlag(), RuntimeUtilsCommon.getRegNr(), flekText, RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), le.getNrLe(), schlag.getFlikText());
			
			/* nur wenn der Schlagschluessel fuer dieses Objekt vorhanden ist */
			List<Schluessel> listSchluesselLeTeilschlag = getListSchluesselLeTeilschlag(isExterneValidierung);
			
			if (listSchluesselLeTeilschlag != null && listSchluesselLeTeilschlag.size() > 0 && listSchluesselLeTeilschlag.contains(leSchluessel)) {
				try {
					Double dblFlaeche = KommunikationsSchnittstelle.getInstance().getLETeilschlaggroesse(leSchluessel);
					BigDecimal nettoFlaeche = new BigDecimal("0.0000");
					// Same conversion: divide by 10000 and truncate to four places, so 12345.6789
					// becomes 1.2345.
					nettoFlaeche = new BigDecimal(dblFlaeche.doubleValue()).divide(new BigDecimal("10000.0000"));
					nettoFlaeche = nettoFlaeche.setScale(4, BigDecimal.ROUND_DOWN);
					return nettoFlaeche;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
		return null;
	}
	


	/**
	 * Prueft, ob der uebergebene Schlüssel in der benannten Layer vorhanden ist.
	 * 
	 * @param instanceKS
	 *              Aktive Instanz der KommunikationsSchnittstelle
	 * @param layerID
	 *              LayerID, in welcher der Schluessel gesucht wird
	 * @param schluessel
	 *              Schluessel, der geprueft werden soll
	 * 
	 * @return true, wenn der Schlüssel in der Layer vorhanden ist, sonst false
	 */
	public static boolean isSchluesselExisting(KommunikationsSchnittstelle instanceKS, LayerID layerID, Schluessel schluessel) {
		// Any null argument gives false. Errors while reading the layer keys become an
		// IllegalStateException without the original cause.
		if (instanceKS != null && layerID != null && schluessel != null) {
			try {
				List<Schluessel> listSchluessel = instanceKS.getSchluessels(layerID);
				return listSchluessel.contains(schluessel);
			} catch (IllegalStateException e) {
				throw new IllegalStateException("Der übergebene Schlüssel kann nicht zugeordnet werden!");
			} catch (IOException e) {
				throw new IllegalStateException("Der übergebene Schlüssel kann nicht zugeordnet werden!");
			}
		}
		
		return false;
	}

	/**
	 * Prueft anhand der Flik-Nummer, ob es sich um einen Betrieb aus einem der Bundesländer handelt,
	 * die derzeit mit eigenen Karten-Daten bedient werden.
	 * 
	 * @param schlag 
	 * 
	 * @return true, wenn das Bundesland eines der bedienten Bundeslaender ist 
	 */
	public static boolean checkSchlagForBlWithSkizze(Schlag schlag) {
		// The length guard keeps substring(0, 4) in range. These four characters are looked up in
		// FlikBL, and an unknown prefix gives false.
		if (schlag.getFlikText() != null  && schlag.getFlikText().length() > 3) {
			String flikBLText = schlag.getFlikText().substring(0, 4);
			FlikBL flikBL = FlikBL.valueOfBezeichner(flikBLText);

			if (flikBL != null) {
				// Any FlikBL value not listed here falls to the default case and gives false.
				switch (flikBL) {
					case DEMV :
						/* MV */
						return true;
					case DEBB :
						/* BB */
						return true;
					case DENW :
						/* NW */
						return true;
					case DEST :
						/* ST */
						return true;
					case DESN :
						/* SN */
						return true;
					case DETH :
						/* TH */
						return true;
					case DESH:
						/* SH */
						return true;
					case DEHE:
						/* HE */
						return true;
					case DEBY :
						/* BY */
						return true;
					case DEBW :
						/* BW */
						return true;
					case DERP :
						/* RP */
						return true;
					default:
						/* alle anderen BLs */
						return false;
				}
			}
		}

		return false;
	}

	/**
	 * Prueft, ob der FLIK des Schlags bearbeitet werden kann: FLIK aus NI / HB immer,
	 * FLIK aus einem der anderen bedienten Bundesländer nur, wenn Karten-Daten vorhanden sind.
	 * 
	 * @param schlag 
	 * 
	 * @return true, wenn der FLIK bearbeitet werden kann 
	 */
	public static boolean isValidFlikForEdit(Schlag schlag) {
		// A set NI/HB FLIK id makes the FLIK editable without looking at the project file.
		if (schlag.getFlikDeni() != null) {
			/* Flik NI / HB kann immer editiert werden */
			return true;
		}

		if (schlag.getFlikText() != null  && schlag.getFlikText().length() > 3) {
			String flikBLText = schlag.getFlikText().substring(0, 4);
			FlikBL flikBL = FlikBL.valueOfBezeichner(flikBLText);

			// For the other listed states, editing depends on whether the project file names map
			// data for that state.
			if (flikBL != null) {
				switch (flikBL) {
					case DEMV :
						/* MV */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DEBB :
						/* BB */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DENW :
						/* NW */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DEST :
						/* ST */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DESN :
						/* SN */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DETH :
						/* TH */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DESH:
						/* SH */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DEHE:
						/* HE */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DEBY :
						/* BY */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DEBW :
						/* BW */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					case DERP :
						/* RP */
						/* haben wir die Skizze? */
						return checkForBlInMprFile(flikBL);
					default:
						/* alle anderen BLs */
						return false;
				}
			}
		}

		return false;
	}
	
	/**
	 * Prueft, ob der uebergebene Schlüssel des Bundeslandes
	 * in der mpr-Datei hinterlegt ist (und somit Karten-Material vorhanden ist). 
	 * 
	 * @param flikBL 
	 *              Schlüssel fuer das Bundesland, der geprueft werden soll 
	 * 
	 * @return true, wenn der Bundesland-Schlüssel in der .mpr Datei vorhanden ist, sonst false
	 */
	private static boolean checkForBlInMprFile(FlikBL flikBL) {
		// Each listed state looks for "mpr_wms_ref_" followed by its MPR short code. Every other
		// value returns false. The same states appear in checkSchlagForBlWithSkizze and
		// isValidFlikForEdit, so all three lists have to be changed together.
		switch (flikBL) {
			case DEMV :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DEBB :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DENW :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DEST :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DESN :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DETH :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DESH:
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DEHE:
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DEBY :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DEBW :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			case DERP :
				/* haben wir die Skizze? */
				return checkInMprFile("mpr_wms_ref_" + flikBL.getMprKuerzel());
			default:
				/* alle anderen BLs */
				return false;
		}
	}
	
	static BufferedReader reader;

	/* Sucht das Pattern zeilenweise in der Projektdatei; eine leere Zeile beendet die Suche */
	private static boolean checkInMprFile(String pattern) {
		// The project file is looked up in the "servicesOnline" folder below the directory named
		// by the system property andi-settings.directory.
		String settingsPath = System.getProperty("andi-settings.directory") + File.separator + "servicesOnline";
		File fileSource = new File(settingsPath + File.separator + RuntimeUtilsCommon.getProjectFileName());
		FileReader freader;

		try {
			freader = new FileReader(fileSource);
			reader = new BufferedReader(freader);

			String line;
			// The scan ends at end of file and at the first blank line, and both return false.
			// Entries after a blank line are therefore never found.
			while (true) {
				try {
					line = reader.readLine();
				
					if (line != null && line.trim().length() > 0) {
						// Surrounding whitespace and all tabs are removed before the search. The
						// pattern may sit anywhere in the line, so "mpr_wms_ref_" plus a short
						// code also matches a longer code that begins with it.
						line = line.trim().replaceAll("\t", "");
						if (line.indexOf(pattern) > -1) {
							freader.close();
							return true;
						}
					} else {
						freader.close();
						return false;
					}
				} catch (IOException e) {
					// A read error on one line is logged, and the loop goes on with the next read.
					_logger.warn("[Flächen] Fehler beim Einlesen der Projektdatei (Prüfung des BL)\n" + e.getCause());
				}
			}
		} catch (FileNotFoundException e) {
			_logger.warn("[Flächen] Fehler beim Einlesen der Projektdatei (Prüfung des BL)\n" + e.getCause());
		}

		return false;  
	}
	
	/**
	 * Prueft, ob die Gesamtgröße aller Schlaege aus dem gleichen Flik
	 * groesser als die Netto-Flaeche des Flik ist. 
	 * 
	 * @param schlag
	 *              Schlag, der geprueft werden soll
	 * @param listAttributes 
	 * 				Liste mit den Gemetrieobjekten bzw. zugehoerigen Nettoflaechen
	 * 
	 * @return true, wenn die Gesamt-Skizzen-Flaeche groesser als die Netto-Flaeche des Flik ist,
	 * 	sonst false.
	 * 
	 */
	public static boolean checkSchlagSizeGreaterFbSize(Schlag schlag, Map<Schluessel, Object> listAttributes) {
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		if (instanceKS == null) {
			return false;
		}

		/* Netto-Flaeche des Feldblocks */
		BigDecimal nettoFlaecheFB = getFlikNettoGroesseGrafik(instanceKS, listAttributes, schlag);
		
		/* Groesse aller Schlaege des Feldblocks */
		BigDecimal groesseSchlaege = new BigDecimal("0");

		// Unlike getSizeAllSchlaegeFromFB, the Schlag itself is part of the sum, and no new size
		// is added.
		if (schlag.getSchlaege().getAntragsdaten().getSchlaege() != null && !schlag.getSchlaege().getAntragsdaten().getSchlaege().getSchlag().isEmpty()) {
			/* gehe alle Schlaege durch */
			for (Schlag fbSchlag : schlag.getSchlaege().getAntragsdaten().getSchlaege().getSchlag()) {
				if (fbSchlag.getFlikText() != null && schlag.getFlikText() != null &&
						fbSchlag.getFlikText().equalsIgnoreCase(schlag.getFlikText())) {
					BigDecimal groesseSkizze = getGroesseSkizzeFromKsForSchlag(fbSchlag, false, null);
					if (groesseSkizze != null) {
						groesseSchlaege = groesseSchlaege.add(groesseSkizze);
					}
				}
			}
		}

		// Only strictly greater is reported. A Feldblock without net area counts as 0, so any
		// sketch exceeds it.
		if (groesseSchlaege.compareTo(nettoFlaecheFB) > 0) {
			return true;
		}

		return false;
	}


	/**
	 * Ermittelt die Groesse alle Teilschlaege des Feldblocks mit der Förderart AGZ.
	 * 
	 * 
	 * @param schlag
	 * 				Schlag, dessen Feldblock geprueft wird
	 * @param listSchluesselAumSchlaege 
	 * 				Liste der bereits gefundenen Teilschlag-Schluessel
	 * @param antragsdatenAusSchnittstelle 
	 * 				Antragsdatenobjekt, in welchem nach den Schlaegen gesucht werden muss
	 * 
	 * @return Ergebnis aller Groessen in ha
	 */
	public static BigDecimal getSizeAgzAllTeilschlaegeForFb(Schlag schlag,  List<Schluessel> listSchluesselAumSchlaege, Antragsdaten antragsdatenAusSchnittstelle) {
		BigDecimal groesseSchlaege = new BigDecimal("0.0000");

		// antragsdatenAusSchnittstelle itself must not be null. Only its Schlaege are checked.
		if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
			throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden");
		}

		for (Schlag fbSchlag : antragsdatenAusSchnittstelle.getSchlaege().getSchlag()) {
			if (fbSchlag.getFlikText() != null && schlag.getFlikText() != null &&
					fbSchlag.getFlikText().equalsIgnoreCase(schlag.getFlikText())) {
				if (fbSchlag.getTeilschlaege() != null && fbSchlag.getTeilschlaege().getTeilschlag() != null) {
					for (Teilschlag tsInList : fbSchlag.getTeilschlaege().getTeilschlag()) {
						/* haben TS eine MT und hat diese als Foerderart AGZ? */
						if (isTeilschlagMassnahmeAgz(tsInList)) {
							BigDecimal groesseSkizze = getGroesseSkizzeFromKsForTeilschlag(tsInList, false, listSchluesselAumSchlaege);
							if (groesseSkizze != null) {
								groesseSchlaege = groesseSchlaege.add(groesseSkizze );
							}
						}
					}
				}
			}
		}

		return groesseSchlaege;
	}

	/**
	 * Prueft, ob der Teilschlag eine Massnahme
	 * mit der Foerderart AGZ hat
	 * 
	 * @param teilschlag
	 * 				Teilschlag, zu welchem nach den MT gesucht wird
	 * 
	 * @return true wenn mindestens eines der Foerderartenn AGZ ist, andernfalls false
	 */
	private static boolean isTeilschlagMassnahmeAgz(Teilschlag teilschlag) {
		if (teilschlag.getMassnahmeTeilschlaege() != null && teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag() != null) {
			List<MassnahmeTeilschlag> foerderarten = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
			for (MassnahmeTeilschlag mtsInList : foerderarten) {
				// The Foerderart is trimmed and compared with case ignored. It must not be null.
				if (mtsInList.getFoerderart().trim().equalsIgnoreCase(FMID_AGZ)) {
					return true;
				}
			}
		}
		
		return false;
	}
	

	/**
	 * Ermittelt die Groesse aller anderen Schlaege aus dem Flik des Schlages.
	 * 
	 * @param schlag
	 * 				Schlag (aktuell bearbeiteter Schlag)
	 * 
	 * @return Ergebnis aller Groessen in ha
	 */
	public static BigDecimal getSizeAllSchlaegeFromFB(Schlag schlag) {
		BigDecimal groesseSchlaege = new BigDecimal("0.0000");

		Antragsdaten antragsdatenAusSchnittstelle = schlag.getSchlaege().getAntragsdaten();
		if (antragsdatenAusSchnittstelle == null) {
			throw new IllegalStateException("Die Antragsdaten konnten nicht ermittelt werden");
		}

		if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
			throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden");
		}

		for (Schlag fbSchlag : antragsdatenAusSchnittstelle.getSchlaege().getSchlag()) {
			if (fbSchlag.getFlikText() != null && schlag.getFlikText() != null &&
					fbSchlag.getFlikText().equalsIgnoreCase(schlag.getFlikText())) {
				// The Schlag itself is left out by its number, so callers can add its new size
				// without counting the old sketch as well.
				if (!(fbSchlag.getSchlagNr() == null ? schlag.getSchlagNr() == null : fbSchlag.getSchlagNr().equals(schlag.getSchlagNr()))) {
					/* der Schlag wird nicht mit sich selbst geprueft */
					BigDecimal groesseSkizze = getGroesseSkizzeFromKsForSchlag(fbSchlag, false, null);
					if (groesseSkizze != null) {
						groesseSchlaege = groesseSchlaege.add(groesseSkizze);
					}
				}
				
			}
		}
		
		return groesseSchlaege;
	}
	

	/**
	 * Prueft, ob es fuer den uebergebene Feldblock Anlage 5-Eintraege (Flikfehler) gibt.<br>
	 * Das ist der Fall, wenn mindestens einer der Schlaege des Feldblocks einen Flikfehler hat.
	 * 
	 * @param schlag
	 *            Schlag, der auf Anlage 5-Eintraege geprueft werden soll
	 * 
	 * @return true: wenn mindestens eines der Schlaege in
	 *         dem Feldblock Anlage-5-Eintraege hat, andernfalls false
	 */
	public static boolean checkFbHasAnlage5(Schlag schlag) {
		boolean hasAnlage5 = false;
		
		Antragsdaten antragsdatenAusSchnittstelle = schlag.getSchlaege().getAntragsdaten();
		if (antragsdatenAusSchnittstelle == null) {
			throw new IllegalStateException("Die Antragsdaten konnten nicht ermittelt werden");
		}

		if (antragsdatenAusSchnittstelle.getSchlaege() == null) {
			throw new IllegalStateException("Die Schläge des Antragstellers konnte nicht ermittelt werden");
		}

		// All Schlaege are examined without early exit. A FLIK error in any Schlag of the
		// Feldblock is enough.
		for (Schlag fbSchlag : antragsdatenAusSchnittstelle.getSchlaege().getSchlag()) {
			if (fbSchlag.getFlikText() != null && schlag.getFlikText() != null &&
					fbSchlag.getFlikText().equalsIgnoreCase(schlag.getFlikText())) {
				/* es ist der aktuelle Feldblock! */
				if (fbSchlag.getFlikfehlerJn() != null && fbSchlag.getFlikfehlerJn()) {
						hasAnlage5 = true;
				}
				
			}
		}

		return hasAnlage5;
	}

	
	/**
	 * Allgemeine Pruefung, ob der uebergebene FLIK regelkonfrom ist.
	 * 
	 * @param flik
	 *              Zu pruefender FLIK
	 * @param showMessages
	 *              Boolean, wenn render-Message angezeigt werden sollen
	 * @return true wenn der FLIK regelkonform ist
	 */
	public static boolean checkFLIK(String flik, boolean showMessages) {
		// A valid FLIK has 16 characters: "DE", "NI", then "LI" or "HB", two digits above 01, and
		// two groups of four digits. Case is ignored for the letters. The parts are checked left
		// to right, and only the first failing part is reported. flik must not be null.
		if (flik.length() == 16) {
			if (flik.substring(0,2).equalsIgnoreCase("DE")) {
				if (flik.substring(2,4).equalsIgnoreCase("NI")) {
					if (flik.substring(4,6).equalsIgnoreCase("LI") ||
							flik.substring(4,6).equalsIgnoreCase("HB")) {

						/* Pruefung der 2-stelligen Zahl (Zeichenstelle 7-8) */

						if (NumberUtils.isNumeric(flik.substring(6,8))) {
							// Positions 7-8 "00" and "01" are rejected, and "02" and above pass. A
							// non-numeric and a too-small value get the same message.
							int jahr = Integer.valueOf(flik.substring(6,8));
							if (jahr > 1) {

								/* Pruefung, ob Zeichenstelle 9-12 numerisch ist */
								if (NumberUtils.isNumeric(flik.substring(8,12))) {
								
									/* und ob Zeichenstelle 13-16 numerisch ist */
									if (NumberUtils.isNumeric(flik.substring(12,16))) {
										return true;
									} else {
										if (showMessages) {
											// Dialogs appear only when showMessages is set. They
											// are modal on the main frame, so the call blocks
											// until the user closes them.
											JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK1.getText()  + flik.substring(12,16)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
										}

										return false;
									}
								} else {
									if (showMessages) {
										JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK2.getText()  + flik.substring(8,12)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
									}
									return false;				
								}
								
							} else {
								if (showMessages) {
									JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK3.getText()  + flik.substring(6,8)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
								}

								return false;				
							}
						} else {
							if (showMessages) {
								JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK3.getText()  + flik.substring(6,8)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
							}
							return false;				
						}
					} else {
						if (showMessages) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK4.getText()  + flik  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
						}

						return false;				
					}
				} else {
					if (showMessages) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.FLIK_NICHT_NI.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
					}
					return false;				
				}
			} else {
				if (showMessages) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK6.getText()  + flik.substring(0,2) + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
				}
				return false;				
			}
		} else {
			if (showMessages) {
				// An empty FLIK gets its own message. Every other wrong length reports the length
				// found.
				if (flik.length() == 0) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK8.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKCHECK7.getText() + flik.length() + TexteAllgemein.VNICHTGUELTIG.getText(), "FLIK prüfen", JOptionPane.WARNING_MESSAGE);
				}
			}
			
			return false;					
		}
		
		
	}


	/**
	 * Allgemeine Pruefung, ob der uebergebene FLEK regelkonfrom ist.
	 * 
	 * 
	 * @param flek
	 *              Zu pruefender FLEK
	 * @param showMessages
	 *              Boolean, wenn render-Message angezeigt werden sollen
	 * 
	 * @return true wenn der FLEK regelkonform ist
	 */
	public static boolean checkFLEK(String flek, boolean showMessages) {
		// FLEK layout: "DE", "NI", a total length of exactly 16, "LI" or "HB", two digits above
		// 02, "LE" and six digits. The minimum length of 4 is checked first so the prefix
		// substrings stay in range. The check for exactly 16 follows only after "DENI" matched, so
		// a wrong prefix is reported before a wrong length.
		if (flek.length() >= 4) {
			if (flek.substring(0,2).equalsIgnoreCase("DE")) {
				if (flek.substring(2,4).equalsIgnoreCase("NI")) {
					/* FLEK ist 16-stellig */
					if (flek.length() == 16) {
						if (flek.substring(4,6).equalsIgnoreCase("LI") ||
								flek.substring(4,6).equalsIgnoreCase("HB")) {
							
							/* Pruefung der 2-stelligen Zahl (Zeichenstelle 7-8) */
							if (NumberUtils.isNumeric(flek.substring(6,8))) {
								// Positions 7-8 from "00" to "02" are rejected here, one value
								// more than in checkFLIK.
								int jahr = Integer.valueOf(flek.substring(6,8));
								if (jahr > 2) {
									/* Zeichenstelle 9-10 sind "LE" */
									if (flek.substring(8,10).equalsIgnoreCase("LE")) {
										/* Pruefung, ob Zeichenstelle 11-16 numerisch ist */
										if (NumberUtils.isNumeric(flek.substring(10,16))) {
											return true;
										} else {
											if (showMessages) {
												JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK1.getText()  + flek.substring(10,16)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
											}
						
											return false;				
										}
									} else {
										if (showMessages) {
											JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),  TexteAnlage1b.VFLEK2.getText()  + flek.substring(8,10)  + "')!", "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
										}					
										return false;				
									}
								} else {
									if (showMessages) {
										JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK3.getText()  + flek.substring(6,8)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
									}
	
									return false;				
								}
							} else {
								if (showMessages) {
									JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK3.getText()  + flek.substring(6,8)  + TexteAllgemein.VNICHTGUELTIG.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
								}
								return false;				
							}
						} else {
							if (showMessages) {
								JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK4.getText()  + flek.substring(4,6)  + TexteAnlage1b.VFLEK5.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
							}
	
							return false;				
						}
					} else {
						if (showMessages) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK6.getText() + flek.length() + TexteAnlage1b.VFLEK7.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
						}
						return false;					
					}
				} else {
					if (showMessages) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.FLEK_NICHT_NI.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
					}
					return false;				
				}
			} else {
				if (showMessages) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK10.getText()  + flek.substring(0,2) + TexteAllgemein.VNICHTGUELTIG.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
				}
				return false;				
			}
		} else {
			if (showMessages) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK6.getText()  + flek.length() +  TexteAnlage1b.VFLEK8.getText(), "FLEK prüfen", JOptionPane.WARNING_MESSAGE);
			}
			return false;					
		}
		
		
	}
	

	/**
	 * Prueft, ob ein LE mit dem gleichen FLEK bereits einem anderen Feldblock zugeordnet ist.
	 * In diesem Fall wird der Anwender mit einer Meldung darauf hingewiesen.
	 * 
	 * @param leToCheck
	 * 				  Landschaftselement-Teilschlag, welches geprueft werden soll
	 */
	public static void checkFlekForFlik(LeTeilschlag leToCheck) {
		AntragsdatenAndiGui antragsdatenAndiGui = PersistenceManager.instance().getCurrentAntragsdaten();

		// Without current Antragsdaten or Schlaege there is nothing to compare, and no message
		// appears.
		if (antragsdatenAndiGui == null || antragsdatenAndiGui.getSchlaege() == null) {
			/* ohne Antragsdaten bzw. Schlaege ist nichts zu pruefen */
			return;
		}

		boolean foundAnotherFlik = false;
		String flekForMessage = "";
		String flikForMessage = "";
		
		for (Schlag schlag : antragsdatenAndiGui.getSchlaege().getSchlag()) {
			
			if(schlag == null || schlag.getLeTeilschlaege() == null || schlag.getLeTeilschlaege().getLeTeilschlag().size() <= 0) {
				continue;
			}
			
			/* alle LE des Schlags muessen geprueft werden */
			List<LeTeilschlag> landschaftselemente = schlag.getLeTeilschlaege().getLeTeilschlag();
			for (LeTeilschlag le : landschaftselemente) {
				if (le.equals(leToCheck)) {
					/* dieses Le darf nicht gegen sich selbst geprueft werden! */
					continue;
				}
				String flekLeInList = le.getFlekText();
				String flekLeToCheck = leToCheck.getFlekText();
				if (flekLeInList != null && flekLeToCheck != null &&
						flekLeInList.equalsIgnoreCase(flekLeToCheck)) {
					/* also gibt es ein LE mit dem gleichen FLEK */
					String flikLeInList = le.getLeTeilschlaege().getSchlag().getFlikText();
					String flikLeToCheck = leToCheck.getLeTeilschlaege().getSchlag().getFlikText();
					// Only a different FLIK counts, so the same FLEK under the same FLIK is
					// accepted. The first conflict found ends both loops, and only that one is
					// reported.
					if (flikLeInList != null && flikLeToCheck != null &&
							!flikLeInList.equalsIgnoreCase(flikLeToCheck)) {
						/* Flik-Fehler festgestellt */
						foundAnotherFlik = true;
						flekForMessage = flekLeToCheck;
						flikForMessage = flikLeInList;
						break;
					}
				}
			}
			
			if (foundAnotherFlik){
				break; /* es wurde ein weiteres LE mit dem gleichen Flek gefunden! */
			}
		}
		
		if (foundAnotherFlik) {
			// This only informs the user. No data is changed and nothing is returned.
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Das Landschaftselement mit dem FLEK \"" + flekForMessage + "\" ist bereits\ndem Feldblock \"" +  flikForMessage + "\" zugeordnet.\nBitte prüfen Sie Ihre Angaben!", "Anlage 1b", JOptionPane.WARNING_MESSAGE);
		}
		
		return;
	}

	
	/**
	 * Prüft einen String auf erlaubte Zeichen
	 * 
	 * @param stringToCheck
	 *            String, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn die Zeichenkette ausschliesslich
	 *         aus "\w" besteht, sonst false
	 */

	public static boolean checkStringForPattern(String stringToCheck) {
		// The whole string must consist of word characters. An empty string fails because of the
		// "+".
		Pattern p = Pattern.compile("\\w+");
		Matcher m = p.matcher(stringToCheck);

		return m.matches();
	}

	/**
	 * Prueft den Kulturcode darauf, ob es sich um eine Erstaufforstung handelt
	 * 
	 * @param kulturcode
	 *            String, fuer welches Ergebnis der Pruefung ermittelt werden
	 *            soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn es sich um einen Kulturcode fuer
	 *         eine Erstaufforstung handelt, sonst false
	 */

	public static boolean isKulturcodeErstaufforstung(Short kulturcode) {
		return isKulturcode(KCID_564, kulturcode);
	}


	/**
	 * Hilfsmethode zur Ermittlung des Ergebnis der Prüfung auf die uebergebene
	 * Kennzahl
	 * 
	 * @param kulturcodes
	 *            String mit den Kulturcodes, getrennt mit ',' (z.B.
	 *            "564,591,594"), die mit dem zu pruefenden Kulturcode
	 *            uwerprueft werden sollen
	 * @param kulturcode
	 *            Kulturcode, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn es eine Übereinstimmung mit einem
	 *         der hinterlegten Kulturcodes handelt, sonst false
	 */
	private static boolean isKulturcode(String kulturcodes, Short kulturcode) {	
		if (kulturcode != null) {
			// The list is split at commas only, so in "564, 591" the blank keeps 591 from
			// matching. The Kulturcode is compared by its decimal text, which has no leading
			// zeros.
			String[] kc = kulturcodes.split(",");
			for (String element : kc) {
				if (element.equals(kulturcode.toString())) {
					return true;
				}
			}
		} 
		
		return false;
	}

	/**
	 * Prueft einen String auf das Vorhandense in einem String-Array.<br> z. B. ob der uebergebene Wert im String-Array fuer Bluehstreifen enthalten ist 
	 * 
	 * @param listToCheck
	 *            Liste, in welcher nach dem uebergeben Wert gesucht wird.
	 * @param valueToCheck
	 *            Wert der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn ein Eintrag im String-Array dem uebergebenen String entspricht
	 */
	public static boolean checkIsValueInList(String[] listToCheck, String valueToCheck) {
		// Case is ignored. A null list throws, and a null value matches nothing.
		for (String valueInList : listToCheck) {
				if (valueInList.equalsIgnoreCase(valueToCheck)) {
					return true;
				}
		}
		
		return false;
	}

	/**
	 * Prueft den Kulturcode darauf, ob er die richtigen Vorraussetzungen hat, um
	 * eine Gl-Massnahme zu erhalten
	 * 
	 * @param kulturCode
	 *            KC, fuer welches Ergebnis der Pruefung ermittelt werden
	 *            soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn die Kulturart eine GL ist,
	 * sonst false
	 */

	public static boolean isValidKulturcodeForGlMassnahme(String kulturCode) {
		return checkKulturartIsGL(kulturCode);
	}



	/**
	 * Prueft die Daten des GFNSchlag auf Vollstaendigkeit.
	 * 
	 * 
	 * @param schlag
	 *              GFNSchlag, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn der Schlag die Pflichtfelder befuellt hat,
	 * 		sonst false
	 */
	public static boolean isPflichtfelderGFNSchlag(Schlag schlag) {
		if (schlag.getKulturCode() != null ) {
			return true;
		}
		
		return false;
	}


	/**
	 * Prueft die Pflichtdaten des LandschaftselementTeilschlag auf Vollstaendigkeit.
	 * 
	 * 
	 * @param landschaftselement
	 *              LandschaftselementTeilschlag, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn das LE die Pflichtfelder befuellt hat,
	 * 		sonst false
	 */
	public static boolean isPflichtfelderLE(LeTeilschlag landschaftselement) {
		if (landschaftselement.getNrLe() != null) {
			return true;
		}
		
		return false;
	}


	/**
	 * Prueft, ob fuer den uebergebenen GFNSchlag eine Skizze in der KC hinterlegt ist.
	 * 
	 * @param schlag
	 *              Schlag, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn der Schlag bearbeitet wurde, sonst false
	 */
	public static boolean isSkizzeGFNSchlag(Schlag schlag) {
		// An object id is required. Either the edited flag or the previous-year flag is then
		// enough.
		if (schlag.getObjectIdSchlag() != null) {
			if ((schlag.getSkizzeBearbeitetJn() != null && schlag.getSkizzeBearbeitetJn()) ||
					(schlag.getVorjahresskizzeJn() != null && schlag.getVorjahresskizzeJn())) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Prueft, ob fuer das uebergebene LeTeilschlag eine Skizze in der KC hinterlegt ist.
	 * 
	 * @param le
	 *              LeTeilschlag, der geprueft werden soll
	 * 
	 * @return Ergebnis der Pruefung: true, wenn das LE bearbeitet wurde, sonst false
	 */
	public static boolean isSkizzeLeTeilschlag(LeTeilschlag le) {
		if (le.getObjectIdLeTeilschlag() != null && le.getSkizzeBearbeitetJn() != null && le.getSkizzeBearbeitetJn()) {
			return true;
		} 

		return false;
	}


	private static DecimalFormat getDf()
	{
			// Created on first use and shared afterwards. It always gives four decimals, no
			// grouping and at least one integer digit, so 5 becomes 5.0000 and 1234.5 becomes
			// 1234.5000. The decimal separator follows the default locale.
			if(_df == null){
					_df = new DecimalFormat();
					_df.setMaximumFractionDigits(4);
					_df.setMinimumFractionDigits(4);
					_df.setGroupingUsed(false);
					_df.setMinimumIntegerDigits(1);
			}
			return _df;
	}
	
	
	/**
	 * Prueft auf nicht erlaubtes Pattern im zu pruefenden String
	 *
	 *
	 * @param patternToCheck
	 *              String, der gegen den zu pruefenden String geprueft wird (regex-Pattern)
	 * @param stringForCheck
	 *              zu pruefender String
	 *
	 * @return ergebnis Pruefung: true, wenn kein Pattern im zu pruefenden String enthalten ist
	 */
	public static boolean checkStringForUnallowedChar(String patternToCheck, String stringForCheck) {
		// The argument becomes the body of a negated character class. The result is true only if
		// every character lies outside that class, and false for an empty string. With
		// UNALLOWED_PATTERN, "Feld 1" passes and "Feld;1" fails. Characters such as "]" or "\" in
		// the argument change the meaning of the class.
		Pattern pat = Pattern.compile("[^" + patternToCheck + "]+"); //$NON-NLS-1$
		Matcher match = pat.matcher(stringForCheck);

		return match.matches();
	}

	/**
	 * Prueft auf erlaubtes Pattern im zu pruefenden String
	 *
	 *
	 * @param patternToCheck
	 *              String, der gegen den zu pruefenden String geprueft wird (regex-Pattern)
	 * @param stringForCheck
	 *              zu pruefender String
	 *
	 * @return ergebnis Pruefung: true, wenn Pattern im zu pruefenden String enthalten ist
	 */
	public static boolean checkStringForAllowedChar(String patternToCheck, String stringForCheck) {
		// The reverse check: every character must be in the class, and an empty string fails. With
		// ALLOWED_PATTERN, "1,5 2" passes and "1.5" fails.
		Pattern pat = Pattern.compile("[" + patternToCheck + "]+"); //$NON-NLS-1$
		Matcher match = pat.matcher(stringForCheck);

		return match.matches();
	}

	
	
	/**
	 * Teste, ob Basispraemie fuer das Antragsdatenobjekt gesetzt ist.<br>
	 * @return true, wenn die Basispraemie gesetzt ist
	 */
	public static boolean checkHasBasispraemie() {
		// Current Antragsdaten must exist. Missing WeitereDaten or Zusatzantraege count as no
		// Basisprämie.
		AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		
		if (weitereDaten != null){
			Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
			if (zusatzantraege != null) {
				 return (zusatzantraege.getBasispraemie() != null && zusatzantraege.getBasispraemie());
				
			}
		}
		
		return false;
	}
	
	
	/**
	 * Teste, ob der LE-Typ zum Bundesland des LeTeilschlag-Objekts passt.<br>
	 * - "L" ist fuer LE aus NI / HB nicht erlaubt<br>
	 * - "M" ist nur fuer LE aus SH erlaubt<br><br>
	 * 
	 * @param landschaftselement
	 * 					LandschaftselementTeilschlag-Objekt, welches geprueft werden soll
	 * @param leTyp
	 * 					LE Typ des uebergebenen LE
	 * 
	 * @return true wenn der LE-Typ fuer das LE erlaubt ist,
	 *         Andernfalls false
	 */
	public static boolean checkIsValidLetypForLe(LeTeilschlag landschaftselement, String leTyp) {
		boolean isLeFromNi = false;
		boolean isLeFromSh = false;
		
		// When a FLEK is set, its prefix decides, and the Schlag's FLIK is used only otherwise.
		// Without either, "L" is allowed and "M" is refused. All other types are always allowed.
		if (landschaftselement.getFlekText() != null) {
			String flek = landschaftselement.getFlekText().trim().toUpperCase();
			isLeFromNi = flek.startsWith("DENI") || flek.startsWith("DEHB");
			isLeFromSh = flek.startsWith("DESH");
		} else if (landschaftselement.getLeTeilschlaege().getSchlag().getFlikText() != null) {
			String flikForLE = landschaftselement.getLeTeilschlaege().getSchlag().getFlikText().trim().toUpperCase();
			isLeFromNi = flikForLE.startsWith("DENI") || flikForLE.startsWith("DEHB");
			isLeFromSh = flikForLE.startsWith("DESH");
		} 
		
		if (leTyp.equalsIgnoreCase("L")) {
			if (isLeFromNi) {
				return false;
			}
		} else if (leTyp.equalsIgnoreCase("M")) {
			if (!isLeFromSh) {
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Diese Methode prueft ob die Kulturart in der Parameterliste enthalten ist
	 * @param kulturToCheck Code der Kulturart
	 *
	 * @return Boolean, wenn die Kulturart enthalten ist
	 */
	public static boolean checkKulturartReferenzInParamAnbauart(String kulturToCheck) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamKulturartAnbauart> paramKulturMap = parameterexport.getParamKulturartAnbauartListe().getParamKulturartAnbauart();

		if (kulturToCheck != null) {
			for (ParamKulturartAnbauart param : paramKulturMap) {
				String pKulturToCheck = (param).getKulturartFachCode();
				if (pKulturToCheck.equalsIgnoreCase(kulturToCheck)) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Diese Methode prueft ob die Anbaurt zu der Kulturart in der Parameterliste enthalten ist
	 * @param kulturToCheck Code der Kulturart
	 * @param anbauartToCheck die Anbauart, die geprueft wird
	 *
	 * @return Boolean, wenn die Kulturart enthalten ist
	 */
	public static boolean checkAnbaurtForKulturartInParamAnbauart(String kulturToCheck, String anbauartToCheck) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamKulturartAnbauart> paramKulturMap = parameterexport.getParamKulturartAnbauartListe().getParamKulturartAnbauart();
			
		if (kulturToCheck != null && anbauartToCheck != null) {

			for (ParamKulturartAnbauart param : paramKulturMap) {
				String pKulturToCheck = (param).getKulturartFachCode();

				Anbauart anbauartToCheckEnum = null;
				// The Anbauart text is matched against the Bezeichnung of each enum value with
				// case ignored, and the last match wins. Without a match the value stays null and
				// then matches parameter entries whose Anbauart is null.
				for (Anbauart anbauart : Anbauart.values()) {
					if (anbauart.getBezeichnung().equalsIgnoreCase(anbauartToCheck)) {
						anbauartToCheckEnum = anbauart;
					}
				}
				
				if (pKulturToCheck.equalsIgnoreCase(kulturToCheck) &&
						anbauartToCheckEnum == param.getAnbauart()) {
					return true;
				}
			}
		}

		return false;
	}
	

	/**
	 * Diese Methode liefert die DefaultAnbauart zu einer Kulturart
	 * @param kulturToCheck Code der Kulturart
	 *
	 * @return Anbauart, wenn die Kulturart enthalten ist, sonst null
	 */
	public static Anbauart getDefaultAnbauartForKulturart(String kulturToCheck) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamKulturartAnbauart> paramKulturMap = parameterexport.getParamKulturartAnbauartListe().getParamKulturartAnbauart();

		if (kulturToCheck != null) {

			for (ParamKulturartAnbauart param : paramKulturMap) {
				String pKulturToCheck = param.getKulturartFachCode();
				
				// The first entry for the Kulturart that is marked as default wins.
				if (pKulturToCheck.equalsIgnoreCase(kulturToCheck) && param.isDefaultAnbau()) {
					return param.getAnbauart();
				}
			}
		}

		return null;
	}
	
	/**
	 * Ermittelt den Parameter.Foerderart fuer das uebergebene Foerderart-Kuerzel.
	 * 
	 * @param foerderart
	 *            Foerderart-Kuerzel
	 * 
	 * @return ParamFoerderart bzw. null wenn das uebergebene Kuerzel nicht Bestandteil der FA-Liste ist.
	 */
	private static ParamFoerderart getFoerderartFromParamList(String foerderart) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		// The lookup uses the exact key, so an unknown code gives null.
		if (parameterexport.getParamFoerderartListe().getParamFoerderartMap().containsKey(foerderart)) {
			return parameterexport.getParamFoerderartListe().getParamFoerderartMap().get(foerderart);
		}
		
		return null;
	}
	
	/**
	 * Ermittelt den Parameter-Kulturart fuer das uebergebene Kulturart-Kuerzel.
	 * 
	 * @param kulturart
	 *            Kulturart-Kuerzel
	 * 
	 * @return ParamKulturart bzw. null wenn das uebergebene Kuerzel nicht Bestandteil der KA-Liste ist.
	 */
	public static ParamKulturart getKulturartFromParamList(String kulturart) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		// The lookup uses the exact key, so an unknown code gives null.
		if (parameterexport.getParamKulturartListe().getParamKulturartMap().containsKey(kulturart)) {
			return parameterexport.getParamKulturartListe().getParamKulturartMap().get(kulturart);
		}
		
		return null;
	}

	/**
	 * Diese Methode prueft ob die Foerderart mit dem Status in der Parameterliste enthalten ist
	 * @param foerderart Code der Foerderart
	 * @param faStatus der zu pruefende Status
	 *
	 * @return Boolean, wenn die Foerderart enthalten ist
	 */
	public static boolean checkFoerderartFmStatus(String foerderart, String faStatus) {
		
		if (faStatus != null) {

			Parameterexport parameterexport = PersistenceManager.instance().getParameter();
			// A Foerderart with child Foerderarten is checked through its first child only,
			// because the loop returns on the first element. A null or empty child list checks the
			// Foerderart itself.
			List<String> parentFartOuter = parameterexport.getParamFoerdGruppeListe().getAllChildsByParent(foerderart);
			if (parentFartOuter == null || parentFartOuter.size() == 0) {
				/* dann gehoert die Foerderart nicht zu einer Untergruppe, kann also geprueft werden */
				return checkFoerderartFmStatusInside(foerderart, faStatus);
			} else {
				/* in diesem Fall ist die Foerderart Eltern einer Gruppe,
				 * geprueft wird nur die erste Kind-Foerderart
				 */
				
				for (Iterator iterator = parentFartOuter.iterator(); iterator.hasNext();) {
					String fartID = (String) iterator.next();
					return checkFoerderartFmStatusInside(fartID, faStatus);
				}
			}
		}
		
		return false;  
	}

	private static boolean checkFoerderartFmStatusInside(String foerderart, String faStatus) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamFoerderartStatus> paramStatusMap = parameterexport.getParamFoerderartStatusListe().getParamFoerderartStatusList();

			for (ParamFoerderartStatus param : paramStatusMap) {
				// Foerderart and status are compared with case ignored. Each parameter entry must
				// have both fields set.
				if ((param.getFoerderartFachCode()).equalsIgnoreCase(foerderart) &&
						(param.getFmStatusKurz()).equalsIgnoreCase(faStatus)) {
					/* die Foerderart ist im FM_Status vorhanden */
					return true;
				}
			}

			return false;
	}

	/**
	 * Diese Methode prueft ob die Antragsart fuer die Foerderart hinterlegt ist.
	 * @param foerderart Code der Foerderart
	 * @param antragsart  Code der Antragsart
	 *
	 * @return Boolean, wenn die Antragsart vorhanden ist
	 */
	public static boolean checkFoerderartAntragsart(String foerderart, String antragsart) {
		
		if (antragsart != null) {
			return checkFoerderartAntragsartInside(foerderart, antragsart);
		}
		
		return false;  
	}

	private static boolean checkFoerderartAntragsartInside(String foerderart, String antragsart) {
			Parameterexport parameterexport = PersistenceManager.instance().getParameter();
			List<ParamFoerderartAntragsart> paramAntragsartMap =   parameterexport.getParamFoerderartAntragsartListe().getParamFoerderartenAntragsarten();

			for (ParamFoerderartAntragsart param : paramAntragsartMap) {
				// Foerderart and Antragsart are compared with case ignored. Each parameter entry
				// must have both fields set.
				if ((param.getFoerderartFachcode()).equalsIgnoreCase(foerderart) &&
						(param.getAntragsart()).equalsIgnoreCase(antragsart)) {
					/* die Kombination ist vorhanden */
					return true;
				}
			}
			return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart den Flaechentyp LAGEGENAU hat.
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn die Foerderart lagegenau ist
	 */
	public static boolean checkFoerderartIsLagegenau(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);

		if (fa != null && fa.getFoerderartFlaecheTyp() != null &&
				fa.getFoerderartFlaecheTyp().equalsIgnoreCase(FLAECHENTYP_LAGEGENAU)) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart den Flaechentyp ROTIEREND hat.
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn die Foerderart rotierend ist
	 */
	public static boolean checkFoerderartIsRotierend(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);
		if (fa != null && fa.getFoerderartFlaecheTyp() != null &&
				fa.getFoerderartFlaecheTyp().equalsIgnoreCase(FLAECHENTYP_ROTIEREND)) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart den Flaechentyp OHNE_FLAECHE hat.
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn die Foerderart ohne Flaeche ist
	 */
	public static boolean checkFoerderartIsOhneFlaeche(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);
		if (fa != null && fa.getFoerderartFlaecheTyp() != null &&
				fa.getFoerderartFlaecheTyp().equalsIgnoreCase("OHNE_FLAECHE")) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart nur fuer ein Jahr gilt
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn die Laufzeitart EINJAHR ist
	 */
	public static boolean checkFoerderartIsEinjahr(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);
		if (fa != null && fa.getFoerderartLaufzeitart() != null &&
				fa.getFoerderartLaufzeitart().equalsIgnoreCase("EINJAHR")) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart mehrjaehrig ist
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn die Laufzeitart MEHRJAHR ist
	 */
	public static boolean checkFoerderartIsMehrjahr(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);
		if (fa != null && fa.getFoerderartLaufzeitart() != null &&
				fa.getFoerderartLaufzeitart().equalsIgnoreCase("MEHRJAHR")) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft ob die Foerderart den Schwerpunkt GL hat.
	 *
	 * @param foerderart Code der Foerderart
	 *
	 * @return Boolean, wenn der Schwerpunkt der Foerderart GL ist
	 */
	public static boolean checkFoerderartIsGL(String foerderart) {
		ParamFoerderart fa = getFoerderartFromParamList(foerderart);
		if (fa != null && fa.getFoerderartSchwerpunkt() != null &&
				fa.getFoerderartSchwerpunkt().equalsIgnoreCase("GL")) {
			return true;
		}

		return false;
	}
	
	/**
	 * Diese Methode prueft, ob die Bodennutzung der Kulturart AL ist.
	 * 
	 * 
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 * 
	 * @return Boolean, ob Kulturart eine AL ist. 
	 */
	public static boolean checkKulturartIsAL(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);

		if (fa != null && fa.getBodennutzung() != null &&
				fa.getBodennutzung().equalsIgnoreCase("AL")) {
			return true;
		}

		return false;
	}
	
	/**
	 * Diese Methode prueft, ob die Bodennutzung der Kulturart GL ist.
	 * 
	 * 
	 * @param kulturart
	 * 
	 * @return Boolean, ob Kulturart eine GL ist. 
	 */
	public static boolean checkKulturartIsGL(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);
		if (fa != null && fa.getBodennutzung() != null &&
				fa.getBodennutzung().equalsIgnoreCase("GL")) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode prueft, ob die Kulturart der FA fuer AGZ enthalten ist.
	 * 
	 * 
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 * 
	 * @return Boolean, wenn die Kulturart fuer die Foerderart gueltig ist.
	 */
	public static boolean checkKulturartIsAGZ(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);
		if (fa != null) {
			Parameterexport parameterexport = PersistenceManager.instance().getParameter();
			List<ParamFoerderartKulturart> paramFoerderartKultur = parameterexport.getParamFoerderartKulturartListe().getParamFoerderartKulturart();

			for (ParamFoerderartKulturart paramInList : paramFoerderartKultur) {
				// The Kulturart must exist in the parameter list. Any Foerderart-Kulturart entry
				// that pairs it with AGZ is then enough.
				if (paramInList.getKulturFachCode().equalsIgnoreCase(fa.getKulturartFachCode())) {
					if (paramInList.getFoerderartFachCode().equalsIgnoreCase(PlausibilityGrafik.FMID_AGZ)) {
						return true;
					}
			}
			}
		}

		return false;
	}
	
	/**
	 * Diese Methode prueft, ob die Kulturart der FA fuer EA enthalten ist.
	 * 
	 * 
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 * 
	 * @return Boolean, wenn die Kulturart fuer die Foerderart gueltig ist.
	 */
		public static boolean checkKulturartIsEA(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);
		if (fa != null) {
			Parameterexport parameterexport = PersistenceManager.instance().getParameter();
			List<ParamFoerderartKulturart> paramFoerderartKultur = parameterexport.getParamFoerderartKulturartListe().getParamFoerderartKulturart();

			for (ParamFoerderartKulturart paramInList : paramFoerderartKultur) {
				// Same rule as checkKulturartIsAGZ, with EA as the Foerderart.
				if (paramInList.getKulturFachCode().equalsIgnoreCase(fa.getKulturartFachCode())) {
					if (paramInList.getFoerderartFachCode().equalsIgnoreCase(PlausibilityGrafik.FMID_EA)) {
						return true;
					}
			}
			}
		}

		return false;
	}
	
	/**
	 * Diese Methode prueft, ob die Kulturart der FA fuer KUP enthalten ist.
	 * 
	 * 
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 * 
	 * @return Boolean, wenn die Kulturart fuer die Foerderart gueltig ist.
	 */
	public static boolean checkKulturartIsKUP(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);
		if (fa != null) {
			Parameterexport parameterexport = PersistenceManager.instance().getParameter();
			List<ParamFoerderartKulturart> paramFoerderartKultur = parameterexport.getParamFoerderartKulturartListe().getParamFoerderartKulturart();

			for (ParamFoerderartKulturart paramInList : paramFoerderartKultur) {
				// Same rule as checkKulturartIsAGZ, with KUP as the Foerderart.
				if (paramInList.getKulturFachCode().equalsIgnoreCase(fa.getKulturartFachCode())) {
					if (paramInList.getFoerderartFachCode().equalsIgnoreCase(PlausibilityGrafik.FMID_KUP)) {
						return true;
					}
			}
			}
		}

		return false;
	}

	/**
	 * Diese Methode prueft, ob die Kulturart eine Winterkultur ist (true) oder
	 * eine Sommerkultur (false).
	 * 
	 * 
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 * 
	 * @return Boolean, wenn die Kulturart eine Winterkultur ist.
	 */
	public static boolean checkKulturartIsWinter(String kulturart) {
		ParamKulturart fa = getKulturartFromParamList(kulturart);

		if (fa != null && fa.isWinterkultur()) {
			return true;
		}

		return false;
	}

	/**
	 * Diese Methode ueberprueft den Uebergebenen OEVFTyp auf
	 * Zwischenfruchte und gibt in diesem Fall true zurueck.
	 * 
	 * @param oevfTyp
	 *            Code des oevfTyps, welcher gecheckt werden soll
	 * 
	 * @return true wenn der oevfTyp 52 oder 53 (Zwischenfrucht) ist, andernfalls false
	 */
	public static boolean checkOevfTypForZwischenfrucht(String oevfTyp) {
		if (oevfTyp != null) {
			// Case is ignored, and null gives false.
			if (oevfTyp.equalsIgnoreCase(OEVF_TYP_52) ||
					oevfTyp.equalsIgnoreCase(OEVF_TYP_53)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Diese Methode ueberprueft, ob die Kombination aus OEVFTyp und Kulturart
	 * in der Parameterliste enthalten ist.
	 * 
	 * @param oevfTyp
	 *            Code des oevfTyps, welcher gecheckt werden soll
	 * @param kulturArt
	 *            Code der Kulturart, welche gecheckt werden soll
	 * 
	 * @return true wenn die Kombination von oevfTyp und Kulturart in der Parameterliste hinterlegt ist
	 */
	public static boolean checkOevfTypForKulturart(String oevfTyp, String kulturArt) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamKulturartOevftyp> paramKulturOevf =   parameterexport.getParamKulturartOevftypListe().getParamKulturartOevftyp();

		for (ParamKulturartOevftyp paramInList : paramKulturOevf) {
			// Both codes are compared with case ignored. Every entry must have both fields set.
			if (paramInList.getOevfTypFachCode().equalsIgnoreCase(oevfTyp)) {
				if (paramInList.getKulturartFachCode().equalsIgnoreCase(kulturArt)) {				
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 *	Hanf wird mit dem OEVF-Typ 98 versehen!
	 *	Abgefragt wird nun, ob das Antragsdatenobjekt
	 *	einen Teilschlag mit einem OEVF-Typ 98 enthaelt
	 * 
	 * 
	 * @param antragsdaten
	 * 				Antragsdatenobjekt, welches geprueft werden soll
	 * 
	 * @return Boolean, ob das Antragsobjekt HANF enthaelt. 
	 */
	public static boolean checkOevfTypForHanf(AntragsdatenAndiGui antragsdaten) {
		/* gehe alle Schlaege des Antrags durch */
		if (antragsdaten.getSchlaege() != null) {
			List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();

			/* nun ueberpruefe alle Teilschlage auf den OEVFTyp */
			for (Schlag inList : listSchlaege) {
				if (inList.getTeilschlaege() != null) {
					List<Teilschlag> listTeilschlaege = inList.getTeilschlaege().getTeilschlag();
					for (Teilschlag teilschlag : listTeilschlaege) {
						String oevfTyp = teilschlag.getOekoVorrangflaecheFachCode();
						// Hanf is found through OEVF_TYP_HANF ("98") in any Teilschlag of any
						// Schlag.
						if (oevfTyp != null && oevfTyp.equalsIgnoreCase(OEVF_TYP_HANF)) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Prueft, ob der OEVF-Typ zu den Foerdermassnahmen des Teilschlags passt.<br>
	 * Ein Zwischenfrucht-OEVF-Typ (52, 53) ist nicht erlaubt, wenn eine der
	 * Foerdermassnahmen AL21 ist.
	 * 
	 * @param teilschlag
	 * 				Teilschlag mit den Foerdermassnahmen
	 * @param oevfTypForCheck
	 * 				OEVF-Typ, der geprueft werden soll
	 * 
	 * @return false wenn ZF mit AL21 kombiniert ist, sonst true
	 */
	public static boolean checkOevfTypForFoerdermassnahme(Teilschlag teilschlag, String oevfTypForCheck) {
		// getMassnahmeTeilschlaege must not be null. Without measures or without an OEVF type the
		// result is true.
		List<MassnahmeTeilschlag> foerdermassnahmen = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();

		if (oevfTypForCheck != null &&
				oevfTypForCheck.trim().length() > 0 &&
				foerdermassnahmen.size() > 0) {
			if (oevfTypForCheck.equalsIgnoreCase(OEVF_TYP_52) ||
					oevfTypForCheck.equalsIgnoreCase(OEVF_TYP_53)) {
				/* ZF ist nicht erlaubt, wenn es sich bei *einer* der Foerdermassnahmen
				 * um AL21 handelt!
				 */
				for (MassnahmeTeilschlag foerdermassnahme : foerdermassnahmen) {
					if (foerdermassnahme.getFoerderart().equalsIgnoreCase(FMID_AL21)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Diese Methode ueberprueft, ob fuer den OEVFTyp Zusatzangaben (Sorten)
	 * in der Parameterliste hinterlegt sind.
	 *
	 * @param oevfTyp Code des OEVF-Typs
	 *
	 * @return Boolean, wenn der OEVF-Typ enthalten ist, sonst false
	 */
	public static boolean checkOevfTypHasZusatz(String oevfTyp) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamOevftypSorte> paramOevf =   parameterexport.getParamOevftypSorteListe().getParamOevftypSorte();
		/* KUP 99 wird auf 59 abgebildet */
		String oevfTypToCheck = oevfTyp;
		if (PlausibilityGrafik.OEVF_TYP_KUP.equalsIgnoreCase(oevfTyp)) {
			oevfTypToCheck = PlausibilityGrafik.OEVF_TYP_KUP_SELECT;
		}
		for (ParamOevftypSorte paramInList : paramOevf) {
			if (paramInList.getOevfTypFachCode().equalsIgnoreCase(oevfTypToCheck)) {
				/* prueft auf Vorhandensein mind. 1 Parametereintrag */				
				return true;
			}
		}

		return false;
	}

	/**
	 * Diese Methode ueberprueft, ob fuer den OEVFTyp die Angabe
	 * einer Schlagnummer (Streifen) erforderlich ist.
	 *
	 * @param oevfTyp Code des OEVF-Typs
	 *
	 * @return Boolean, wenn fuer den OEVF-Typ Streifen gesetzt ist
	 */
	public static boolean checkOevfTypSchlagNrErforderlich(String oevfTyp) {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		List<ParamOevftyp> paramOevf =   parameterexport.getParamOevftypListe().getParamOevftyp();

		// Code 99 is looked up as it is here. Only checkOevfTypHasZusatz maps it to 59.
		for (ParamOevftyp paramInList : paramOevf) {
			if (paramInList.getOevfTypFachCode().equalsIgnoreCase(oevfTyp)) {
				// The first entry with the code decides, and a null Streifen counts as false.
				return paramInList.getStreifen() != null && paramInList.getStreifen().equals(Boolean.TRUE);
			}
		}

		return false;
	}

	/**
	 * Prueft ob fuer die uebergebene Foerderart Eintraege
	 * in der ParamFoerderartKulturart Parameterliste
	 * vorhanden sind. Dann koennen diese Foerderart nur
	 * mit bestimmten Kulturarten im 
	 * Teilschlag hinterlegt werden.
	 * 
	 * @param foerderart
	 * 					  Code der Foerdermassnahme
	 * 
	 * @return Boolean: wenn die Foerderarte diverse Eintraege 
	 * 	in der Parameterliste der Foederart --|--Kulturart besitzt
	 */
	public static boolean checkIsFoerderatForKulturart( String foerderart ) {
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		
		/* wenn foerderart Mitglied einer Gruppe ist, dann wird nur der
		 * Parent zur Bestimmung herangezogen! 
		 */
		String fartToCheck = foerderart;
		// A group member is checked through its parent. An entry for the Foerderart itself takes
		// priority over one for its Schwerpunkt, and with neither the result is false.
		String parentID = parameter.getParamFoerdGruppeListe().getParentByChildFart(foerderart);
		if (parentID != null) {
			fartToCheck = parentID;
		}
		
		ParamFoerderart foerderartToCheck = getFoerderartFromParamList(fartToCheck);
		/* wenn es zu der fartID einen Eintrag gibt */
		if (parameter.getParamFoerderartKulturartListe().getParamFoerderartKulturartMap().get(fartToCheck) != null) {
			return true;
		} else {
			/* in diesem Fall wird der Schwerpunkt genutzt */
			if (foerderartToCheck != null &&foerderartToCheck.getFoerderartSchwerpunkt() != null) {
				if (parameter.getParamFoerderartKulturartListe().getParamFoerderartKulturartMap().get(foerderartToCheck.getFoerderartSchwerpunkt()) != null) {
					return true;
				} else {
					return false;
				}
				
			}
		}
		
		return false;
	}

	/**
	 * Prueft, ob die Kulturart in der ParamFoerderartKulturart-Liste fuer die
	 * Foerderart (bzw. deren Schwerpunkt) hinterlegt ist.
	 * 
	 * @param foerderart
	 * 					  Code der Foerdermassnahme
	 * @param kulturart
	 * 					  Code der Kulturart
	 * 
	 * @return Boolean: wenn die Foerderart fuer die Zuweisung im Teilschlag moeglich ist
	 */
	public static boolean checkKulturartForFoerderart(String foerderart, String kulturart) {
		Parameterexport parameter = PersistenceManager.instance().getParameter();

		/* wenn foerderart Mitglied einer Gruppe ist, dann wird nur der
		 * Parent zur Bestimmung herangezogen! 
		 */
		String fartForCheck = foerderart;
		String parentID = parameter.getParamFoerdGruppeListe().getParentByChildFart(foerderart);
		if (parentID != null) {
			fartForCheck = parentID;
		}
		
		// The Foerderart, or its parent, must exist in the parameter list, because its code and
		// Schwerpunkt are read from it.
		ParamFoerderart foerderartToCheck = getFoerderartFromParamList(fartForCheck);
		Map<String, List<String>> paramFoerderartkulturMap = parameter.getParamFoerderartKulturartListe().getParamFoerderartKulturartMap();

		/* Wenn die Foerderart im Parameter vorhanden ist, wird diese herangezogen,
		 * sonst der Schwerpunkt.
		 */
		List<String> listFart = paramFoerderartkulturMap.get(foerderartToCheck.getFoerderartFachCode());
		
		if (listFart == null) {
			if (foerderartToCheck.getFoerderartSchwerpunkt() != null) {
				listFart = paramFoerderartkulturMap.get(foerderartToCheck.getFoerderartSchwerpunkt());
			}
		}

		// The Kulturart is matched exactly, including case, unlike the case-free comparisons
		// elsewhere in this class.
		if (listFart != null) {
			/* es liegt Itemsliste vor, welche geprueft werden muss */
			if (listFart.contains(kulturart)) {
				return true;
			}
		} else {
			/* ohne Eintraege ist die Kulturart nicht fuer die Foerderart vertreten */
			return false;
		}

		return false;
	}

	/**
	 * Prueft, ob die Foerderart BS11 / BS12 ist und
	 * die Kulturart ein "Bluehstreifen" (574 oder 575) ist
	 * 
	 * @param foerderart
	 * 				Foerderart, welche gecheckt werden soll
	 * @param kulturart
	 * 				Kulturart, welche gecheckt werden soll
	 *
	 * @return Boolean, wenn die Foerderart mit der Kulturart zusammen funktioniert
	 */
	public static boolean checkKulturartFitsFoerderartForBluehstreifen(MassnahmeTeilschlag foerderart, String kulturart) {
		if (foerderart != null && kulturart != null) {
			// Both sides must match: BS11 or BS12 together with Kulturcode 574 or 575. Either one
			// alone gives false.
			boolean isFmBluehstreifen = foerderart.getFoerderart().equalsIgnoreCase(FMID_BS_11) || foerderart.getFoerderart().equalsIgnoreCase(FMID_BS_12); 
			boolean isKcBluehstreifen = kulturart.equalsIgnoreCase(KCID_574) || kulturart.equalsIgnoreCase(KCID_575);
			
			if (isFmBluehstreifen && isKcBluehstreifen) {
				return true;
			}
		}
	
		return false;
	}

	/**
	 * Diese Methode prueft ob die Liste einen Eintrag der Gebietskulisse enthaelt
	 * 
	 * @param listForCheckGkv
	 *              Liste, in welcher gesucht werden soll
	 * @param flik
	 *              FLIK, der ueberprueft werden soll
	 * @param gebietskulisseId
	 * 				ID der Gebietskulisse
	 * 
	 * @return Boolean, wenn der FLIK in der Gebietskulisse enthalten ist
	 */
	public static boolean checkFlikForGebietskulisse(List<GKVErgebnisEntity> listForCheckGkv, String flik, Long gebietskulisseId) {
		if (flik != null && listForCheckGkv != null && listForCheckGkv.size() > 0) {
			for (GKVErgebnisEntity inList : listForCheckGkv) {
				// Entries are matched by Kulisse id only. The flik argument only has to be
				// non-null.
				if (inList.getKulisseId() != null && inList.getKulisseId().equals(gebietskulisseId)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Diese Methode ermittelt die Flaeche des ersten Eintrags der Gebietskulisse
	 * 
	 * @param listForCheckGkv
	 *              Liste, in welcher gesucht werden soll
	 * @param flik
	 *              FLIK, der ueberprueft werden soll
	 * @param gebietskulisseId
	 * 				ID der Gebietskulisse
	 * 
	 * @return BigDecimal, mit Groesse des Feldblocks innerhalb der Gebietskulisse, andernfalls null
	 */
	public static BigDecimal getFlikSizeForGebietskulisse(List<GKVErgebnisEntity> listForCheckGkv, String flik, Long gebietskulisseId) {
		if (flik != null && listForCheckGkv != null && listForCheckGkv.size() > 0) {
			for (GKVErgebnisEntity inList : listForCheckGkv) {
				// Only the first entry with the id counts. A null area there gives null, even if a
				// later entry has one.
				if (inList.getKulisseId() != null && inList.getKulisseId().equals(gebietskulisseId)) {
					if (inList.getFlaeche() != null) {
						return new BigDecimal(inList.getFlaeche().toString());
					}
					
					break;
				}
			}
		}
		
		return null;
	}

	/**
	 * Liefert alle Kulturarten, die in der Parameterliste fuer die Kombination <br> 
	 * -Foerderart AGZ - Kulturart ausgewaehlt sind
	 * 
	 * @return Liste aller Kulturarten fuer die Kombination -Foerderart AGZ - Kulturart
	 * 
	 */
	public static String getKulturartListeAGZ() {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		Map<String, ParamFoerderartKulturart> paramk = parameterexport.getParamFoerderartKulturartListe().getParamKulturartAGZMap();

		List<String> kulturartAgzList = new ArrayList<String>();
		// The codes are sorted with ClassUtils.compareTo and joined with ", ". A line break
		// follows every 15 codes, so the 16th code starts the second line and the 31st the third.
		for (ParamFoerderartKulturart paramInList: paramk.values()) {
			kulturartAgzList.add(paramInList.getKulturFachCode());
		}

		Collections.sort(kulturartAgzList, new Comparator<String>() {
			@Override
			public int compare(final String o1, final String o2) {
				return ClassUtils.compareTo(o1, o2);
			}
		});
		
		/* nach Sortierung die Ausgabe zusammensammeln */
		String kaList = "";
		int countItems = 0;
		for (String paramInList: kulturartAgzList) {
			if (kaList.trim().length() <= 0) {
				kaList = paramInList;
			} else {
				/* alle 15 Eintraege eine neue Zeile beginnen */
				if(countItems == 15) {
					countItems = 0;
					kaList = kaList + ",\n" + paramInList;
				} else {
					kaList = kaList + ", " + paramInList;
				}
			}
			countItems++;
			
		}
		
		return kaList;
	}


	/**
	 * Liefert Liste aller Kulturarten , die in der Parameterliste fuer die Kombination <br> 
	 * -Foerderart EA - Kulturart ausgewaehlt sind
	 * 
	 * @return Liste aller Kulturarten fuer die Kombination -Foerderart EA - Kulturart
	 */
	public static String getKulturartListeEA() {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		Map<String, ParamFoerderartKulturart> paramk = parameterexport.getParamFoerderartKulturartListe().getParamKulturartEAMap();

		List<String> kulturartEaList = new ArrayList<String>();
		// Same sorting and layout as getKulturartListeAGZ, with a line break after every 15 codes.
		for (ParamFoerderartKulturart paramInList: paramk.values()) {
			kulturartEaList.add(paramInList.getKulturFachCode());
		}

		Collections.sort(kulturartEaList, new Comparator<String>() {
			@Override
			public int compare(final String o1, final String o2) {
				return ClassUtils.compareTo(o1, o2);
			}
		});
		
		/* nach Sortierung die Ausgabe zusammensammeln */
		String kaList = "";
		int countItems = 0;
		for (String paramInList: kulturartEaList) {
			if (kaList.trim().length() <= 0) {
				kaList = paramInList;
			} else {
				/* alle 15 Eintraege eine neue Zeile beginnen */
				if(countItems == 15) {
					countItems = 0;
					kaList = kaList + ",\n" + paramInList;
				} else {
					kaList = kaList + ", " + paramInList;
				}
			}
			countItems++;
			
		}
		
		return kaList;
	}


	/**
	 * Liefert Liste aller Kulturarten, die in der Parameterliste fuer die Kombination <br> 
	 * -Foerderart KUP - Kulturart ausgewaehlt sind
	 * 
	 * @return Liste aller Kulturarten fuer die Kombination -Foerderart KUP - Kulturart
	 */
	public static String getKulturartListeKUP() {
		Parameterexport parameterexport = PersistenceManager.instance().getParameter();
		Map<String, ParamFoerderartKulturart> paramk = parameterexport.getParamFoerderartKulturartListe().getParamKulturartKUPMap();

		List<String> kulturartList = new ArrayList<String>();
		// Same sorting and layout as getKulturartListeAGZ, with a line break after every 15 codes.
		for (ParamFoerderartKulturart paramInList: paramk.values()) {
			kulturartList.add(paramInList.getKulturFachCode());
		}

		Collections.sort(kulturartList, new Comparator<String>() {
			@Override
			public int compare(final String o1, final String o2) {
				return ClassUtils.compareTo(o1, o2);
			}
		});
		
		/* nach Sortierung die Ausgabe zusammensammeln */
		String kaList = "";
		int countItems = 0;
		for (String paramInList: kulturartList) {
			if (kaList.trim().length() <= 0) {
				kaList = paramInList;
			} else {
				/* alle 15 Eintraege eine neue Zeile beginnen */
				if(countItems == 15) {
					countItems = 0;
					kaList = kaList + ",\n" + paramInList;
				} else {
					kaList = kaList + ", " + paramInList;
				}
			}
			countItems++;
		}
		
		return kaList;
	}




	/**
	 * Prueft, ob es sich bei dem uebergebenen Landschaftselement-Teilschlag um ein
	 * Landschaftselement aus NI bzw. HB handelt.
	 * 
	 * @param landschaftselement
	 * 				Teilschlag-LE, welches geprueft werden soll
	 * 
	 * @return true wenn das LE bzw. sein Schlag aus NI bzw. HB ist, sonst false.
	 * 
	 */
	public static boolean isLeFromNiHb(LeTeilschlag landschaftselement) {
		// An NI/HB FLEK id is enough. Otherwise the Schlag's NI/HB FLIK id decides, and a missing
		// Schlag gives false.
		Boolean isFlekTextNi = landschaftselement.getFlekDeni() != null;
		if (isFlekTextNi) {
			return true;
		} else {
			if (landschaftselement.getLeTeilschlaege().getSchlag() != null) {
				Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
				if (schlag.getFlikDeni() != null) {
					return true;
				}
			}
		}
		
		return false;
	}




	/**
	 * Gibt true zurueck, wenn der Dgl-Status "DGL / PDGLSDGL / PDGLTSDGL"
	 * 
	 * @param dglStatus2check
	 * 				DGLStatus, der geprueft wird
	 * 
	 * @return true wenn der DGL-Status "DGL / PDGLSDGL / PDGLTSDGL"
	 * 
	 */
	public static boolean checkDglStatusForAnlage8(DglStatus dglStatus2check) {
		// The status must not be null.
		if (dglStatus2check.equals(DglStatus.DGL)
				|| dglStatus2check.equals(DglStatus.PDGLSDGL)
				|| dglStatus2check.equals(DglStatus.PDGLTSDGL)) {
			return true;
		}

		return false;
	}


	/**
	 * Verwendet die KommunikationsSchnittstelle, um die Skizze aus der GFN-Layer
	 * fuer den Schlag zu uebernehmen.
	 * 
	 * @param instanceKS
	 *            Instanz der KommunikationsSchnittstelle
	 * @param schlag
	 *            Schlag, von dem die GFN-Geometrie uebernommen werden soll
	 * @param listSchluesselGfnSchlaege 
	 * 		  Liste der Gfn-Schlagschluessel, die geladen sind        
	 */
	public static void assumeSkizzeForGfn(KommunikationsSchnittstelle instanceKS, Schlag schlag, List<Schluessel> listSchluesselGfnSchlaege) {
		/* nur wenn es bereits ein Schlag-Objekt fuer den Schlag gibt, da es natuerlich sonst nicht moeglich
		 * ist, die Flaeche zu uebernehmen!!!
		 */
		if (schlag.getObjectIdSchlag() != null) {
			/* NI / HB Skizze? */
			if (schlag.getFlikDeni() != null) {
				// For an NI/HB FLIK, the Feldblock geometry keyed with the current year must exist
				// before the Schlag geometry is validated.
				Schluessel schluessel = new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR);
				if (instanceKS.isObjectExisting(schluessel)) {
					/* Validierung der Geometrie */
					boolean canTakeSkizze = true;
					// Validation runs before the size is read, so the compared size is that of the
					// geometry as validation left it.
					if (validateGfnSchlag(instanceKS, schlag)) {
						/* Pruefung, ob die ermittelte Skizzenflaeche groesser ist, als die
						 * im Vorjahr. 
						 */
						BigDecimal groesseSkizze = getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);
						if (groesseSkizze != null && schlag.getSchlagGroesseVorjahr() != null) {
							
							// compareTo gives 1 only for a larger sketch, so an equal size is
							// accepted. Example: with a previous-year size of 2.5000, a sketch of
							// 2.5001 is refused and one of 2.5000 is taken.
							int diffNettoToNew = groesseSkizze.compareTo(schlag.getSchlagGroesseVorjahr());
				            switch(diffNettoToNew) {
				                case 1:
				                    /* "Fläche größer als Vorjahresfläche!" */
				                    _logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden (Skizzengröße > Vorjahresgröße)!");
				                    canTakeSkizze = false;
				                    break;
				                default:
				                	
				            }
						} else {
							// Without a previous-year size the area counts as new and is accepted.
							// With a previous-year size but no readable sketch size, it is
							// refused.
							if (schlag.getSchlagGroesseVorjahr() == null) {
								/* Neue Flaeche etc */
								canTakeSkizze = true;
							} else {
								_logger.warn("[Geometrie übernehmen]  Die Geometrie konnte nicht übernommen werden (Die Größe Geometrie / Vorjahresgröße konnte nicht ermittelt werden: " + groesseSkizze + " / " + schlag.getSchlagGroesseVorjahr() + ")");
								canTakeSkizze = false;
							}
						}
						
					} else {
						_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
						canTakeSkizze = false;
					}
					
					if (canTakeSkizze) {
						// Success sets both flags to true. Every refusal sets them to null, not
						// false.
						schlag.setSkizzeBearbeitetJn(true);
						schlag.setVorjahresskizzeJn(true);
					} else {
						schlag.setSkizzeBearbeitetJn(null);
						schlag.setVorjahresskizzeJn(null);
					}
				} else {
					schlag.setSkizzeBearbeitetJn(null);
					schlag.setVorjahresskizzeJn(null);
					_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden (Grafikschlüssel nicht vorhanden)!");
				}
			} else {
				/* ausserhalb NI / HB nur, wenn der FLIK bearbeitet werden kann */
				if (isValidFlikForEdit(schlag)) {
					schlag.setSkizzeBearbeitetJn(true);
					schlag.setVorjahresskizzeJn(true);
				} else {
					schlag.setSkizzeBearbeitetJn(null);
					schlag.setVorjahresskizzeJn(null);
					_logger.warn("[Geometrie übernehmen] Geometrie konnte nicht übernommen werden (Überlappung)!");
				}
			}
		} else {
			// Without a Schlag object id both flags are cleared, since there is no geometry to
			// take over.
			schlag.setSkizzeBearbeitetJn(null);
			schlag.setVorjahresskizzeJn(null);
		}
	}

	
	/**
	 * Uebernimmt die Skizze fuer das Landschaftselement.
	 * 
	 * @param leTeilschlag
	 * 				LeTeilschlag, fuer welches die Skizze uebernommen werden soll
	 * 
	 */
	public static void assumeSkizzeForLeTeilschlag(LeTeilschlag leTeilschlag) {
		
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		/* nur wenn es bereits ein Objekt fuer das LE gibt, da sonst natuerlich nicht moeglich
		 * ist, die Flaeche zu uebernehmen!!!
		 */
		if (leTeilschlag.getObjectIdLeTeilschlag() != null) {
			// Same rules as assumeSkizzeForGfn. A missing Schlag only logs and leaves both flags
			// as they were.
			Schlag schlag = leTeilschlag.getLeTeilschlaege().getSchlag();
			if (schlag != null) {
				/* NI / HB Skizze? */
				if (schlag.getFlikDeni() != null) {
					Schluessel schluessel = new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR);
					if (instanceKS.isObjectExisting(schluessel)) {
						/* Validierung der Geometrie */
						boolean canTakeSkizze = true;
						if (validateLeTeilschlag(instanceKS, leTeilschlag, schlag)) {
							/* Pruefung, ob Skizze groesser als im Vorjahr */
							BigDecimal groesseSkizze = getGroesseSkizzeFromKsForLe(leTeilschlag, false);
							if (groesseSkizze != null && leTeilschlag.getLeGroesseVorjahr() != null) {
					
								// An equal size is accepted, and only a larger sketch is refused.
								int diffNettoToNew = groesseSkizze.compareTo(leTeilschlag.getLeGroesseVorjahr());
					            switch(diffNettoToNew) {
					                case 1:
					                    /* "Fläche größer als Vorjahresfläche!" */
					                    _logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden (Skizzengröße > Vorjahresgröße)!");
					                    canTakeSkizze = false;
					                    break;
					                default:
					                	/* alles OK */
					            }
							} else {
								// Without a previous-year size the LE counts as new and is
								// accepted. With one but no readable sketch size, it is refused.
								if (leTeilschlag.getLeGroesseVorjahr() == null) {
									/* Neue Flaeche etc */
									canTakeSkizze = true;
									
								} else {
									_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden (Die Größe Geometrie / Vorjahresgröße konnte nicht ermittelt werden: " + groesseSkizze + " / " + leTeilschlag.getLeGroesseVorjahr() + ")");
									canTakeSkizze = false;
								}
							}
							
						} else {
							_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
							canTakeSkizze = false;
						}
						
						if (canTakeSkizze) {
							leTeilschlag.setSkizzeBearbeitetJn(true);
							leTeilschlag.setVorjahresskizzeJn(true);
						} else {
							leTeilschlag.setSkizzeBearbeitetJn(null);
							leTeilschlag.setVorjahresskizzeJn(null);
						}
					} else {
						leTeilschlag.setSkizzeBearbeitetJn(null);
						leTeilschlag.setVorjahresskizzeJn(null);
						_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden (Grafikschlüssel nicht vorhanden)!");
					}
				} else {
					/* ausserhalb NI / HB nur, wenn der FLIK bearbeitet werden kann */
					if (isValidFlikForEdit(schlag)) {
						leTeilschlag.setSkizzeBearbeitetJn(true);
						leTeilschlag.setVorjahresskizzeJn(true);
					} else {
						leTeilschlag.setSkizzeBearbeitetJn(null);
						leTeilschlag.setVorjahresskizzeJn(null);
						_logger.warn("[Geometrie übernehmen] Geometrie konnte nicht übernommen werden (Überlappung)!");
					}
				}
			} else {
				_logger.warn("[Geometrie übernehmen] Es konnte kein Schlag zum LE-Teilschlag ermittelt werden!");
			}
		} else {
			leTeilschlag.setSkizzeBearbeitetJn(null);
			leTeilschlag.setVorjahresskizzeJn(null);
		}
	}
	
	
	/**
	 * Schaltet die Uebernahme der Vorjahresskizze fuer den Teilschlag um.
	 * Beim Einschalten wird geprueft, ob eine gueltige Skizze vorliegt.
	 * 
	 * @param instanceKS
	 *            Instanz der KommunikationsSchnittstelle
	 * @param teilschlag
	 *            Teilschlag, fuer den die Skizze uebernommen werden soll
	 * @param showMessage 
	 * 			boolean, ob Meldungen angezeigt werden sollen
	 * @param listSchluesselAumSchlaege 
	 * 			Liste mit den Schluesseln der Teilschlaege 
	 */
	public static void assumeSkizzeForTeilschlag(KommunikationsSchnittstelle instanceKS, Teilschlag teilschlag, boolean showMessage, List<Schluessel> listSchluesselAumSchlaege) {
		boolean newValue;

		// Works as a toggle. A set flag is switched off without any check. Switching it on needs a
		// previous-year size, an object id, an NI/HB FLIK, a readable sketch size and a passing
		// validation.
		if (teilschlag.getVorjahresskizzeJn() != null && teilschlag.getVorjahresskizzeJn()) {
			newValue = false;
		} else {
			newValue = true;
		}

		if (!newValue){
			teilschlag.setVorjahresskizzeJn(newValue);
		} else {
			Schlag schlag = teilschlag.getTeilschlaege().getSchlag();
			if (teilschlag.getTeilschlagGroesseVorjahr() != null && teilschlag.getObjectIdTeilschlag() != null) {
				/* NI / HB Skizze? */
				if (schlag.getFlikDeni() != null) {
					if (getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, listSchluesselAumSchlaege) != null) {
							/* Validierung der Geometrie */
							if (validateTeilschlag(instanceKS, teilschlag, schlag.getSchlagNr())) {
								teilschlag.setVorjahresskizzeJn(newValue);
							} else {
								if (showMessage) {
									JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteValidatorTeilschlag.TeilschlagValidator24.getText(), "Anlage 2", JOptionPane.WARNING_MESSAGE);
								}

								// Every refusal here sets the flag to false, not null as in the
								// Schlag and LE variants.
								teilschlag.setVorjahresskizzeJn(false);
								_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
							}
						
					} else {
						/* es ist keine Skizze vorhanden */
						if (showMessage) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.VVJSKIZZEGROESSE.getText(), "Anlage 2", JOptionPane.WARNING_MESSAGE);
						}
						teilschlag.setVorjahresskizzeJn(false);
						_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
					}
				} else {
					if (showMessage) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.VVJSKIZZEFLIKDENI.getText(), "Anlage 2", JOptionPane.WARNING_MESSAGE);
					}
					teilschlag.setVorjahresskizzeJn(false);
					_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
				}
			} else {
				/* es ist keine Vorjahresskizze vorhanden */
				if (showMessage) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.VVJSKIZZEKEINEVORHANDEN.getText(), "Anlage 2", JOptionPane.WARNING_MESSAGE);
				}
				teilschlag.setVorjahresskizzeJn(false);
				_logger.warn("[Geometrie übernehmen] Die Geometrie konnte nicht übernommen werden!");
			}
		}


	}
	
	/**
	 * Ermittelt die Gesamtgroesse der Skizzen aller Schlaege.
	 * Liegt fuer einen Schlag keine Skizze vor, dann wird dieser Schlag einfach nicht
	 * hinzugerechnet! Es wird immer die tatsaechliche Groesse aus der Grafikebene 
	 * (und nicht aus der Datenbank!) ermittelt.
	 * 
	 * @return Gesamtgroesse aller Skizzen der uebergebenen Schlaege
	 */
	public static BigDecimal getGroesseAllForSchlaege() {
		AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
		// Returns 0.0000 when there are no Antragsdaten or no Schlaege. Schlaege without sketch
		// add nothing.
		if (antragsdaten != null && antragsdaten.getSchlaege() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {
			BigDecimal summeGroesse = new BigDecimal("0.0000");
			List<Schlag> listSchlageAbgabe = antragsdaten.getSchlaege().getSchlag();
			/* gehe alle Schlaege durch */
			for (Schlag inList : listSchlageAbgabe) {
				/* groesse der Geometrie aus der KC */
				BigDecimal groesseGeometrie = getGroesseSkizzeFromKsForSchlag(inList, false, null);
				
				if (groesseGeometrie != null) {
					/* nur wenn eine Geometrie vorliegt, dann wird diese auch zur Summe hinzugefuegt */
					summeGroesse = summeGroesse.add(groesseGeometrie);
				}
			}
			
			/* Rueckgabe der Gesamtgroesse */
			return summeGroesse;
		}
		
		return new BigDecimal("0.0000");
	}
	
	/**
	 * Ermittelt die Gesamtgroesse der Skizzen aller Schlaege incl. ihrer Landschaftselemente
	 * Liegt fuer einen Schlag keine Skizze vor, dann wird dieser Schlag einfach nicht
	 * hinzugerechnet! Es wird immer die tatsaechliche Groesse aus der Grafikebene 
	 * (und nicht aus der Datenbank!) ermittelt.
	 * 
	 * @return Gesamtgroesse aller Skizzen der uebergebenen Schlaege
	 */
	public static BigDecimal getGroesseAllForSchlaegeWithLeTeilschlaege() {
		AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
		if (antragsdaten != null && antragsdaten.getSchlaege() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {
			BigDecimal summeGroesse = new BigDecimal("0.0000");
			List<Schlag> listSchlageAbgabe = antragsdaten.getSchlaege().getSchlag();
			/* gehe alle Schlaege durch */
				for (Schlag inList : listSchlageAbgabe) {
				/* groesse der Geometrie aus der KC */
				BigDecimal groesseGeometrie = getGroesseSkizzeFromKsForSchlag(inList, false, null);
				if (groesseGeometrie != null) {
					/* nur wenn eine Geometrie vorliegt, dann wird diese auch zur Summe hinzugefuegt */
					summeGroesse = summeGroesse.add(groesseGeometrie);
				}
				/* jetzt die Landschaftselemente des Schlags anhaengen */
				if (inList.getLeTeilschlaegeJn() != null && inList.getLeTeilschlaegeJn() && inList.getLeTeilschlaege() != null && inList.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
					for (LeTeilschlag leInList : inList.getLeTeilschlaege().getLeTeilschlag()) {
						BigDecimal groesseGeometrieLe = getGroesseSkizzeFromKsForLe(leInList, false);
						if (groesseGeometrieLe != null) {
							/* nur wenn eine Geometrie vorliegt, dann wird diese auch zur Summe hinzugefuegt */
							summeGroesse = summeGroesse.add(groesseGeometrieLe);
						}
					}
				}
			}
			
			/* Rueckgabe der Gesamtgroesse */
			return summeGroesse;
		}
		
		return new BigDecimal("0.0000");
	}
	

	
	/**
	 * Liefert die Liste der Schlagschluessel
	 * 
	 * 
	 * @param isExterneValidierung
	 * 				Boolean, ob es sich um die externe Validierung handelt
	 * 
	 * @return Liste der Schlagschluessels 
	 */
	public static List<Schluessel> getListSchluesselGfnSchlag(boolean isExterneValidierung) {
		// Lazily loaded cache. The key list is read from the GFN layer only when it is null or
		// empty and this is not an external validation. For an external validation, only a list
		// set through the setter is returned, and it may be null. An empty layer is read again on
		// every call.
		if ((_listSchluesselGfnSchlag == null || _listSchluesselGfnSchlag.size() == 0) && !isExterneValidierung) {
			try {
				_listSchluesselGfnSchlag = KommunikationsSchnittstelle.getInstance().getSchluessels(LayerID.GFN_SCHLAG);	
			} catch (IllegalStateException e) {
				throw new RuntimeException("Die Liste der Gfn-Schlag-Schlüssel kann nicht ermittelt werden!", e);
			} catch (IOException e) {
				throw new RuntimeException("Die Liste der Gfn-Schlag-Schlüssel kann nicht ermittelt werden!", e);
			}
			
		}


		return _listSchluesselGfnSchlag;
	}

	/**
	 * Replaces the cached list. After null or an empty list, the next call without external
	 * validation reads the layer again.
	 */
	public static void setListSchluesselGfnSchlag(List<Schluessel> listSchluesselGfnSchlag) {
		_listSchluesselGfnSchlag = listSchluesselGfnSchlag;
	}

	/**
	 * Same caching rules as getListSchluesselGfnSchlag, for the AUM-Schlag layer.
	 */
	public static List<Schluessel> getListSchluesselAumSchlag(boolean isExterneValidierung) {
		if ((_listSchluesselAumSchlag == null || _listSchluesselAumSchlag.size() == 0) && !isExterneValidierung) {
			try {
				_listSchluesselAumSchlag = KommunikationsSchnittstelle.getInstance().getSchluessels(LayerID.AUM_SCHLAG);	
			} catch (IllegalStateException e) {
				throw new RuntimeException("Die Liste der Aum-Schlag-Schlüssel kann nicht ermittelt werden!", e);
			} catch (IOException e) {
				throw new RuntimeException("Die Liste der Aum-Schlag-Schlüssel kann nicht ermittelt werden!", e);
			}
			
		}

		return _listSchluesselAumSchlag;
	}

	/**
	 * Replaces the cached AUM key list. After null or an empty list, the next call without
	 * external validation reads the layer again.
	 */
	public static void setListSchluesselAumSchlag(List<Schluessel> listSchluesselAumSchlag) {
		_listSchluesselAumSchlag = listSchluesselAumSchlag;
	}

	/**
	 * Same caching rules as getListSchluesselGfnSchlag, for the Landschaftselement-Teilschlag
	 * layer.
	 */
	public static List<Schluessel> getListSchluesselLeTeilschlag(boolean isExterneValidierung) {
		if ((_listSchluesselLeTeilschlag == null || _listSchluesselLeTeilschlag.size() == 0) && !isExterneValidierung) {
			try {
				_listSchluesselLeTeilschlag = KommunikationsSchnittstelle.getInstance().getSchluessels(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);	
			} catch (IllegalStateException e) {
				throw new RuntimeException("Die Liste der Le-Schlüssel kann nicht ermittelt werden!", e);
			} catch (IOException e) {
				throw new RuntimeException("Die Liste der Le-Schlüssel kann nicht ermittelt werden!", e);
			}
			
		}

		return _listSchluesselLeTeilschlag;
	}

	/**
	 * Replaces the cached LE key list. After null or an empty list, the next call without external
	 * validation reads the layer again.
	 */
	public static void setListSchluesselLeTeilschlag(List<Schluessel> listSchluesselLeTeilschlag) {
		_listSchluesselLeTeilschlag = listSchluesselLeTeilschlag;
	}


	/**
	 * @return ListAttributeForFB
	 */
	public static Map<Schluessel, Object> getListAttributeForFB() {
		return _listAttributeForFB;
	}


	/**
	 * @param listAttributes ListAttributesForFB
	 */
	public static void setListAttributeForFB(Map<Schluessel, Object> listAttributes) {
		_listAttributeForFB = listAttributes;
	}

	
	/**
	 * @return ListAttributeForLE
	 */
	public static Map<Schluessel, Object> getListAttributeForLE() {
		return _listAttributeForLE;
	}


	/**
	 * @param listAttributes ListAttributesForLE
	 */
	public static void setListAttributeForLE(Map<Schluessel, Object> listAttributes) {
		_listAttributeForLE = listAttributes;
	}
	
	/**
	 * Getter der H2-DbController-Instanz - Wenn diese gesetzt ist, wird diese
	 * instanz nur und immer genutzt!
	 * 
	 * @return DbController H2-Datenbank (fuer Grafikdaten)
	 *            
	 */
	public static H2DBController getDbController() {
		// Kept after the first creation or after setDbController. Without a RegNr nothing is
		// created and null is returned, so a later call with a RegNr creates the controller then.
		// Creation errors are wrapped in a RuntimeException.
		if (_controller != null) {
			return _controller;
		}

		/*
		 * Erst wenn das DB-Verzeichnis bekannt ist, kann die Instanz des H2DbControllers ermittelt werden
		 */
		if (RuntimeUtilsCommon.getRegNr() != null && RuntimeUtilsCommon.getRegNr().trim().length() > 0) {
			File grafikdatenPath = new File(PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr() + RuntimeUtilsCommon.GRAFIKDATEN_PATH);

	        try {
	        	_controller = new H2DBController(grafikdatenPath, "grafikdaten");
	        } catch (Exception e) {
	     		throw new RuntimeException("Fehler beim Aufbau der Grafik-DB", e);
	        }	
		}

        return _controller;
	}
	
	
	/**
	 * Setter der H2-DbController-Instanz - Wenn diese gesetzt ist, wird diese
	 * instanz nur und immer genutzt!
	 * 
	 * @param controller
	 *           DbController H2-Datenbank (fuer Grafikdaten)
	 *            
	 */
	public static void setDbController(H2DBController controller) {
		// Replaces the kept controller. After null, the next getter call creates one again once a
		// RegNr is set.
		_controller = controller;
	}
}
