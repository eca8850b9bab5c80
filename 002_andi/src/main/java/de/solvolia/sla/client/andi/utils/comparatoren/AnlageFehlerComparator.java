/*
 * Orders ParamAnlageFehler rows by FehlerId, then FehlerBez, handing the fields of both objects to
 * ClassUtils.compareTo as interleaved o/t pairs.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Parameter Tabelle Anlage Fehler.
 */
public class AnlageFehlerComparator implements Comparator<ParamAnlageFehler> {

  @Override public int compare(final ParamAnlageFehler o, final ParamAnlageFehler t) {
    if (o == t) {
      return 0;
    }
    // A null first argument returns 1, so it sorts after the second.
    if (o == null) {
      return 1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getFehlerId(), t.getFehlerId(), o.getFehlerBez(), t.getFehlerBez() });
  }

}
