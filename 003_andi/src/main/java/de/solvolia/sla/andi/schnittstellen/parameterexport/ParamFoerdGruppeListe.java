package de.solvolia.sla.andi.schnittstellen.parameterexport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Liste der Fördergruppen: eine Förderart (parent) fasst mehrere Förderarten (childs) zusammen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParamFoerdGruppeListe {

  protected List<ParamFoerdGruppe> paramFoerdGruppe;

  public List<ParamFoerdGruppe> getParamFoerdGruppe() {
    if (paramFoerdGruppe == null) {
      paramFoerdGruppe = new ArrayList<ParamFoerdGruppe>();
    }
    return this.paramFoerdGruppe;
  }

  /**
   * @return alle Förderarten, die eine Gruppe bilden (jede einmal)
   */
  public List<String> getParamFoerderartaumParentsList() {
    final List<String> parents = new ArrayList<String>();
    for (final ParamFoerdGruppe gruppe : getParamFoerdGruppe()) {
      if (!parents.contains(gruppe.getFoerderartParent())) {
        parents.add(gruppe.getFoerderartParent());
      }
    }
    return parents;
  }

  /**
   * @return alle Förderarten, die Mitglied einer Gruppe sind (jede einmal)
   */
  public List<String> getParamFoerderartaumChildsList() {
    final List<String> childs = new ArrayList<String>();
    for (final ParamFoerdGruppe gruppe : getParamFoerdGruppe()) {
      if (!childs.contains(gruppe.getFoerderartChild())) {
        childs.add(gruppe.getFoerderartChild());
      }
    }
    return childs;
  }

  /**
   * @param parent
   *          Förderart der Gruppe
   * @return die Mitglieder der Gruppe, leer wenn die Förderart keine Gruppe ist
   */
  public List<String> getAllChildsByParent(final String parent) {
    final List<String> childs = new ArrayList<String>();
    for (final ParamFoerdGruppe gruppe : getParamFoerdGruppe()) {
      if (gruppe.getFoerderartParent().equals(parent)) {
        childs.add(gruppe.getFoerderartChild());
      }
    }
    return childs;
  }

  /**
   * @param child
   *          Förderart
   * @return die Gruppe, zu der die Förderart gehört, oder null
   */
  public String getParentByChildFart(final String child) {
    for (final ParamFoerdGruppe gruppe : getParamFoerdGruppe()) {
      if (gruppe.getFoerderartChild().equals(child)) {
        return gruppe.getFoerderartParent();
      }
    }
    return null;
  }
}
