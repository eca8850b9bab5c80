/*
 * Holds the Förderart and Kulturart pairs read through JAXB and builds two kinds of lookup from
 * them. The first lists all Kulturcodes grouped per Förderart. The second keys each pair of one
 * fixed Förderart by its Kulturcode. Every lookup is rebuilt from the list on each call, so
 * changes to the list show up in the next call.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Zuordnungen Förderart - Kulturart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerderartKulturartListe {

  protected List<ParamFoerderartKulturart> paramFoerderartKulturart;

  public List<ParamFoerderartKulturart> getParamFoerderartKulturart() {
    if (paramFoerderartKulturart == null) {
      paramFoerderartKulturart = new ArrayList<ParamFoerderartKulturart>();
    }
    return this.paramFoerderartKulturart;
  }

  /**
   * @return je Förderart die Kulturcodes, die ihr zugeordnet sind
   */
  public Map<String, List<String>> getParamFoerderartKulturartMap() {
    final Map<String, List<String>> map = new HashMap<String, List<String>>();
    for (final ParamFoerderartKulturart zuordnung : getParamFoerderartKulturart()) {
      // Groups in list order. For the pairs (AGZ,115), (AGZ,116) and (EA,411) the result is AGZ ->
      // [115, 116] and EA -> [411]. A repeated pair appears twice in its list.
      List<String> kulturarten = map.get(zuordnung.getFoerderartFachCode());
      if (kulturarten == null) {
        kulturarten = new ArrayList<String>();
        map.put(zuordnung.getFoerderartFachCode(), kulturarten);
      }
      kulturarten.add(zuordnung.getKulturFachCode());
    }
    return map;
  }

  /**
   * @return Zuordnungen der Förderart AGZ nach Kulturcode
   */
  public Map<String, ParamFoerderartKulturart> getParamKulturartAGZMap() {
    return getParamKulturartMap("AGZ");
  }

  /**
   * @return Zuordnungen der Förderart EA nach Kulturcode
   */
  public Map<String, ParamFoerderartKulturart> getParamKulturartEAMap() {
    return getParamKulturartMap("EA");
  }

  /**
   * @return Zuordnungen der Förderart KUP nach Kulturcode
   */
  public Map<String, ParamFoerderartKulturart> getParamKulturartKUPMap() {
    return getParamKulturartMap("KUP");
  }

  private Map<String, ParamFoerderartKulturart> getParamKulturartMap(final String foerderart) {
    final Map<String, ParamFoerderartKulturart> map = new HashMap<String, ParamFoerderartKulturart>();
    for (final ParamFoerderartKulturart zuordnung : getParamFoerderartKulturart()) {
      // The match ignores case, so a stored code "agz" matches "AGZ", and a null stored code never
      // matches. If a Kulturcode occurs twice for the Förderart, only the last pair is kept.
      if (foerderart.equalsIgnoreCase(zuordnung.getFoerderartFachCode())) {
        map.put(zuordnung.getKulturFachCode(), zuordnung);
      }
    }
    return map;
  }
}
