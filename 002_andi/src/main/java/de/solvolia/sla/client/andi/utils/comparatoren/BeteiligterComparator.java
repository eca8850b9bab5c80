/*
 * Orders Beteiligter entries in the Akteur tab by GbrmName, then GbrmVorname, and places entries
 * whose name is null after those that have one.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Beteiligte im Akteur-Tab
 *
 */
public class BeteiligterComparator implements Comparator<Beteiligter> {

  @Override public int compare(final Beteiligter o, final Beteiligter t) {
    // The names are compared with ==, so the same name object or two null names return 0 without
    // looking at the first names; neither argument may itself be null.
    if (o.getGbrmName() == t.getGbrmName()) {
      return 0;
    }
    if (o.getGbrmName() == null) {
      return 1;
    }
    if (t.getGbrmName() == null) {
      return -1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getGbrmName(), t.getGbrmName(), o.getGbrmVorname(), t.getGbrmVorname() });
  }

}
