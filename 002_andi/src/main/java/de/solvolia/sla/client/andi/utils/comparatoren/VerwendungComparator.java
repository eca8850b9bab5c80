/*
 * Sorts Anbauart values for the Verwendungsart list by their Bezeichnung text, not by declaration
 * order; the same constant gives 0, and a null first argument sorts last.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.parameterexport.enums.Anbauart;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/***
 * Sorter für Verwendungsart.
 */
public class VerwendungComparator implements Comparator<Anbauart> {

  @Override public int compare(final Anbauart o, final Anbauart t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    return ClassUtils.compareTo(new Comparable[] { o.getBezeichnung(), t.getBezeichnung() });
  }

}
