/*
 * Sorts ParamKulturart rows for the Kulturcode dialog table by KulturartFachCode, then KulturKurz,
 * passed to ClassUtils.compareTo as interleaved o/t pairs.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Sorter für Tabelle im Kulturcode-Dialog.
 */
public class KulturcodeComparator implements Comparator<ParamKulturart> {

  @Override public int compare(final ParamKulturart o, final ParamKulturart t) {
    if (o == t) {
      return 0;
    }
    // A null first argument returns 1, so it sorts after the second.
    if (o == null) {
      return 1;
    }
    return ClassUtils.compareTo(new Comparable[] { o.getKulturartFachCode(), t.getKulturartFachCode(), o.getKulturKurz(),
        t.getKulturKurz() });
  }

}
