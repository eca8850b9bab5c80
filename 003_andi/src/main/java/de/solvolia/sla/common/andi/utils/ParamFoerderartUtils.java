package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderartListe;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;

import java.util.List;

/**
 * 
 * Hilfklasse um die ParamFoerderartListe zu ergaenzen
 *
 */
public class ParamFoerderartUtils {
  /**
   * Folgeantragsfaehige Foerdearten aus der Parameterliste erstellen
   * 
   * @param paramFoerderartListe Fertige Parameterliste mit Foerderarten
   * @return Folgeantragsfaehige Foerdearten aus der uebergebenen Parameterliste
   */
  public static List<ParamFoerderart> getParamFoerderartNeuListSpecial(ParamFoerderartListe paramFoerderartListe) {
    // Matches are appended to the list held by paramFoerderartListe, which is not cleared first;
    // that same list object is returned.
    for (ParamFoerderart paramf : paramFoerderartListe.getParamFoerderart()) {
      // E-Antragsart
      boolean fmAntragsartE = false;
      // F-Antragsart
      boolean fmAntragsartF = false;
      // N-Antragsart
      boolean fmAntragsartN = false;
      
      // F is checked only if E fails and N only if both fail; an entry qualifies if any of the
      // three holds.
      fmAntragsartE = PlausibilityGrafik.checkFoerderartAntragsart(paramf.getFoerderartFachCode(), "E");
      if (!fmAntragsartE) {
        fmAntragsartF = PlausibilityGrafik.checkFoerderartAntragsart(paramf.getFoerderartFachCode(), "F");
      }
      if ((!fmAntragsartE) && (!fmAntragsartF)) {
        fmAntragsartN = PlausibilityGrafik.checkFoerderartAntragsart(paramf.getFoerderartFachCode(), "N");
      }
      boolean isAntragsart = fmAntragsartE || fmAntragsartF || fmAntragsartN;

      if (isAntragsart) {
        paramFoerderartListe.getParamFoerderartNeuList().add(paramf);
      }
    }
    
    return paramFoerderartListe.getParamFoerderartNeuList();
  }
  
  /**
   * Foerderarten aus der Parameterliste erstellen ohne EA und AGZ (Fuer Verpfichtungsrahmenzahlen)
   * 
   * @param paramFoerderartListe Fertige Parameterliste mit Foerderarten
   * @return Verpflichtungsfaehige Foerdearten aus der uebergebenen Parameterliste
   */
  public static List<ParamFoerderart> getParamFoerderartVerpflichtungListSpecial(ParamFoerderartListe paramFoerderartListe) {
    boolean exists = false; // Flag, ob die Foerderart bereits enthalten ist
    
    for (ParamFoerderart paramf : paramFoerderartListe.getParamFoerderart()) {
      // EA and AGZ are excluded regardless of case.
      if (paramf.getFoerderartFachCode().equalsIgnoreCase("EA")) { //$NON-NLS-1$
        continue;
      }
      if (paramf.getFoerderartFachCode().equalsIgnoreCase("AGZ")) { //$NON-NLS-1$
        continue;
      }
      exists = false;
      /* 
       * Foerderart nur aufnehmen, wenn sie noch nicht in der Liste enthalten ist
       */
      for (ParamFoerderart bestehend : paramFoerderartListe.getParamFoerderartVerpflichtungList()) {
        // Duplicates are found by exact, case-sensitive code, also against entries already in the
        // list from earlier calls; the first occurrence of a code is kept.
        if (paramf.getFoerderartFachCode().equals(bestehend.getFoerderartFachCode())) {
          exists = true;
          break;
        }
      }

      if (!exists) {
        paramFoerderartListe.getParamFoerderartVerpflichtungList().add(paramf);
      }
    }
    
    return paramFoerderartListe.getParamFoerderartVerpflichtungList();
  }
}
