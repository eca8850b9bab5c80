/*
 * Converts application data in both directions between the interface type Antragsdaten and the GUI
 * type AntragsdatenAndiGui. Dozer does the conversion, creating the target object and copying
 * fields.
 */
package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import org.dozer.DozerBeanMapper;

public class DozerUtils {

  public static AntragsdatenAndiGui getMappedAntragsdatenFromAntragsdatenSchnittstelle(
      Antragsdaten antragsdatenAusSchnittstelle) {
    // A fresh mapper without mapping files is built on every call, so only Dozer's default
    // matching by property name applies.
    DozerBeanMapper mapper = new DozerBeanMapper();
    AntragsdatenAndiGui antragsdaten = mapper.map(antragsdatenAusSchnittstelle,
        AntragsdatenAndiGui.class);
    return antragsdaten;
  }

  public static Antragsdaten getMappedAntragsdatenSchnittstelleFromAntragsdaten(
      AntragsdatenAndiGui antragsdaten) {
    DozerBeanMapper mapper = new DozerBeanMapper();
    Antragsdaten antragsdatenAusSchnittstelle = mapper.map(antragsdaten, Antragsdaten.class);
    return antragsdatenAusSchnittstelle;
  }
}
