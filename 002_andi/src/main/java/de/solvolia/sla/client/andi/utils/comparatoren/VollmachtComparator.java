/*
 * Orders Vollmacht entries in the Akteur tab by BvmName alone and places entries whose name is
 * null after those that have one.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Vollmachten im Akteur-Tab.
 */
public class VollmachtComparator implements Comparator<Vollmacht> {

  @Override public int compare(final Vollmacht o, final Vollmacht t) {
    // The names are compared with ==, so two null names give 0; both Vollmacht arguments must be
    // non-null.
    if (o.getBvmName() == t.getBvmName()) {
      return 0;
    }
    if (o.getBvmName() == null) {
      return 1;
    }
    if (t.getBvmName() == null) {
      return -1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getBvmName(), t.getBvmName() });
  }

}
