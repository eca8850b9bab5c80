/*
 * Orders Teilschlag table rows by the LfdNr and SchlagNr of the Schlag reached through
 * getTeilschlaege(), then by TeilschlagBezeichnung.
 */
package de.solvolia.sla.client.andi.utils.comparatoren;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.common.util.ClassUtils;

import java.util.Comparator;

/**
 * Comparator für Teilschlag-Tabelle.
 */
public class TeilschlagComparator implements Comparator<Teilschlag> {

  @Override public int compare(final Teilschlag o, final Teilschlag t) {
    if (o == t) {
      return 0;
    }
    if (o == null) {
      return 1;
    }
    // Both arguments need a non-null getTeilschlaege() result with a non-null Schlag, because
    // these chains are read without checks.
    return ClassUtils.compareTo(new Comparable[] { o.getTeilschlaege().getSchlag().getLfdNr(),
        t.getTeilschlaege().getSchlag().getLfdNr(), o.getTeilschlaege().getSchlag().getSchlagNr(),
        t.getTeilschlaege().getSchlag().getSchlagNr(), o.getTeilschlagBezeichnung(), t.getTeilschlagBezeichnung() });
  }

}
