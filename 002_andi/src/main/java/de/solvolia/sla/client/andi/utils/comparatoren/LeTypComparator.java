/*
 * Sorts ParamLandschaftselementtyp entries by LandschaftselementTypFachcode, then
 * LandschaftselementTypKurz, then LandschaftselementTypBez; a null first argument returns 1 and
 * sorts after the second.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/***
 * ParamLeTyp Comparator.
 */
public class LeTypComparator implements Comparator<ParamLandschaftselementtyp> {

  @Override public int compare(final ParamLandschaftselementtyp o, final ParamLandschaftselementtyp t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    // The keys are laid out as o/t pairs, one pair per field, in the order Fachcode, Kurz, Bez.
    return ClassUtils.compareTo(new Comparable[] { o.getLandschaftselementTypFachcode(), t.getLandschaftselementTypFachcode(),
        o.getLandschaftselementTypKurz(), t.getLandschaftselementTypKurz(), o.getLandschaftselementTypBez(),
        t.getLandschaftselementTypBez() });
  }

}
