/*
 * Picks entries out of actor data and parameter lists using simple first-match rules. Each lookup
 * walks its list in order and returns the first element that meets its condition. It returns null
 * when the list is null or empty, or when nothing matches. Bank accounts are split by whether
 * their Massnahme equals "0", and Betriebsleiter entries by their Bestehend flag. The Massnahme
 * lookup reads the parameter export held by PersistenceManager.
 */
package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.akteur.Registrierung;
import de.solvolia.sla.andi.schnittstellen.enums.RolleDerRegistrierung;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSdvFoerderung;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSdvFoerderungListe;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.common.andi.PersistenceManager;

import java.util.List;

public class AkteurUtils {
	
	/**
	 * Private so that the static helpers are called without an instance.
	 */
	private AkteurUtils(){
	}
	
	/**
	 * Liefert die Registrierung, in der sich der Akteur als externer Berater registriert hat
	 * @param akteur
	 * @return
	 */
	public static Registrierung getRegistrierungExternerFromAkteur(AkteurSla akteur) {
        // A null akteur throws here, since only the nested lists are null-checked.
        if (akteur.getRegistrierungen() != null && akteur.getRegistrierungen().getRegistrierung() != null
                && !akteur.getRegistrierungen().getRegistrierung().isEmpty()) {
            for (Registrierung registrierung : akteur.getRegistrierungen().getRegistrierung()) {
                // Only the first EXT registration is returned; any later ones are ignored.
                if (registrierung.getRolleDerRegistrierung() == RolleDerRegistrierung.EXT) {
                    return registrierung;
                }
            }
        }
        return null;
    }
	
	/**
	 * ermittelt aus der übergebenen Liste an Bankverbindungen das Standard-Konto
	 * 
	 * @param bankverbindungen
	 * @return
	 */
	public static Bankverbindung getDefaultKontoForKonten(List<Bankverbindung> bankverbindungen){
		Bankverbindung bankverbindung = null;
		if (bankverbindungen != null && bankverbindungen.size() > 0){
				for (Bankverbindung bankverbindungInList: bankverbindungen){
					// Example: Massnahme values "3" then "0" return the second entry. Entries with
					// a null Massnahme are skipped both here and in getAbwKontoForKonten.
					if ( bankverbindungInList.getMassnahme() != null && bankverbindungInList.getMassnahme().equalsIgnoreCase("0") ){
						return bankverbindungInList;
					}
				}
		}
		return bankverbindung;
	}
	
	/**
	 * ermittelt aus der übergebenen Liste an Bankverbindungen das erste Konto, welches von dem Standard-Konto abweicht
	 * 
	 * @param konten
	 * @return
	 */
	public static Bankverbindung getAbwKontoForKonten(List<Bankverbindung> konten){
		Bankverbindung konto = null;
		if (konten != null && konten.size() > 0) {
			for (Bankverbindung bv2Check : konten) {
				// This is the complement of the default test. Example: "0" then "3" returns the
				// "3" entry.
				if (bv2Check.getMassnahme() != null && !bv2Check.getMassnahme().equalsIgnoreCase("0")) {
					return bv2Check;
				}
			}
		}
		return konto;
	}
	
	/**
	 * liefert aus der ParamSdvParameter Liste die Massnahme zu einem Foerderart String
	 * 
	 * @return
	 */
	public static String getMassnahmeForParamValue(String paramValue) {
		// The export is read on every call, and a null export would throw on the next line.
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		ParamSdvFoerderungListe paramFoerderartbank = parameter.getParamSdvFoerderungListe();
		if (paramFoerderartbank != null && !paramFoerderartbank.getParamSdvFoerderung().isEmpty()) {
			List<ParamSdvFoerderung> paramSdvParameter = paramFoerderartbank.getParamSdvFoerderung();
			for (ParamSdvFoerderung paramValueInList : paramSdvParameter) {
				// The argument is trimmed and compared case-insensitively, so " X " matches "x". A
				// null paramValue throws.
				if (paramValueInList.getArkosParameterBez().equalsIgnoreCase(paramValue.trim())) {
					return paramValueInList.getSdvParameterBez();
				}
			}
		}
		return null;
	}
	
	public static Betriebsleiter getDefaultBetriebsleiterForJunglandwirt(List<Betriebsleiter> betriebsleiterList){
		if(betriebsleiterList != null && betriebsleiterList.size()>0){
			for(Betriebsleiter blInList : betriebsleiterList){
				if(blInList.getBestehend() != null && blInList.getBestehend()){
					return blInList;
				}
			}
		}
		return null;
	}
	
	public static Betriebsleiter getEditBetriebsleiterForJunglandwirt(List<Betriebsleiter> betriebsleiterList){
		if(betriebsleiterList != null && betriebsleiterList.size()>0){
			for(Betriebsleiter blInList : betriebsleiterList){
				// A null Bestehend counts as not existing, so every entry qualifies for exactly
				// one of the two Betriebsleiter lookups.
				if(blInList.getBestehend() == null || !blInList.getBestehend()){
					return blInList;
				}
			}
		}
		return null;
	}
	
}
