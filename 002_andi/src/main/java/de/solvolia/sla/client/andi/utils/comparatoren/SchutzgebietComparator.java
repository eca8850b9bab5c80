/*
 * Sorts ParamSchutzgebiet parameters by SchutzgebietCode, then SchutzgebietBez, then
 * FoerderartFachId, passed to ClassUtils.compareTo as interleaved o/t pairs.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSchutzgebiet;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Sorter für Parameter Schutzgebiet.
 */
public class SchutzgebietComparator implements Comparator<ParamSchutzgebiet> {

  @Override public int compare(final ParamSchutzgebiet o, final ParamSchutzgebiet t) {
    if (o == t) {
      return 0;
    }
    // Only the first argument is checked for null; a null o returns 1, so it sorts after t.
    if (o == null) {
      return 1;
    }

    return ClassUtils.compareTo(new Comparable[] { o.getSchutzgebietCode(), t.getSchutzgebietCode(), o.getSchutzgebietBez(),
        t.getSchutzgebietBez(), o.getFoerderartFachId(), t.getFoerderartFachId() });
  }

}
