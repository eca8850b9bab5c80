/*
 * Orders Schlag entries by LfdNr, then SchlagNr, and sorts a null first argument after the second;
 * the Teilschlag and Landschaftselement comparators begin with the same two keys.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Schlag.
 */
public class SchlagComparator implements Comparator<Schlag> {

  @Override public int compare(final Schlag o, final Schlag t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    return ClassUtils.compareTo(new Comparable[] { o.getLfdNr(), t.getLfdNr(), o.getSchlagNr(), t.getSchlagNr() });
  }

}
