/*
 * Orders BetriebsstaetteSa entries by name alone and places entries whose name is null after those
 * that have one.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Betriebsstätten.
 */
public class BetriebsstaetteComparator implements Comparator<BetriebsstaetteSa> {

  @Override public int compare(final BetriebsstaetteSa o, final BetriebsstaetteSa t) {
    // The names are compared with ==, so identical references, including two nulls, count as
    // equal; neither argument may itself be null.
    if (o.getName() == t.getName()) {
      return 0;
    }
    if (o.getName() == null) {
      return 1;
    }
    if (t.getName() == null) {
      return -1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getName(), t.getName() });
  }

}
