/*
 * Orders KupSchlag entries by SchlagNr alone and places entries whose SchlagNr is null after those
 * that have one.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für KupSchlag.
 */
public class KupSchlagComparator implements Comparator<KupSchlag> {

  @Override public int compare(final KupSchlag o, final KupSchlag t) {
    // This uses ==, so only the same SchlagNr reference or two nulls return 0 here; equal values
    // held in separate objects go on to ClassUtils.compareTo.
    if (o.getSchlagNr() == t.getSchlagNr()) {
      return 0;
    }
    if (o.getSchlagNr() == null) {
      return 1;
    }
    if (t.getSchlagNr() == null) {
      return -1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getSchlagNr(), t.getSchlagNr() });
  }

}
