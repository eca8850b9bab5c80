/*
 * Orders LeTeilschlag rows by the LfdNr of their Schlag, then its SchlagNr, then NrLe, reaching
 * the Schlag through getLeTeilschlaege().
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Landschaftselemente-Tabelle.
 */
public class LandschaftselementComparator implements Comparator<LeTeilschlag> {

  @Override public int compare(final LeTeilschlag o, final LeTeilschlag t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    // Both arguments need a non-null LeTeilschlaege with a non-null Schlag, because these chains
    // are dereferenced directly.
    return ClassUtils.compareTo(new Comparable[] { o.getLeTeilschlaege().getSchlag().getLfdNr(),
        t.getLeTeilschlaege().getSchlag().getLfdNr(), o.getLeTeilschlaege().getSchlag().getSchlagNr(),
        t.getLeTeilschlaege().getSchlag().getSchlagNr(), o.getNrLe(), t.getNrLe() });
  }

}
