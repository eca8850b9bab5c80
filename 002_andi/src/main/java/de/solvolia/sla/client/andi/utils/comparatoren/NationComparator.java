/*
 * Sorts NationEnum values for the nation list by their FachCode rather than by enum order; the
 * same constant gives 0, and a null first argument sorts last.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/***
 * Sorter für Nationsliste.
 */
public class NationComparator implements Comparator<NationEnum> {

  @Override public int compare(final NationEnum o, final NationEnum t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    return ClassUtils.compareTo(new Comparable[] { o.getFachCode(), t.getFachCode() });
  }

}
