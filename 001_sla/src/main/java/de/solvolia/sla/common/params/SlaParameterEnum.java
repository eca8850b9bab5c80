package de.solvolia.sla.common.params;

import java.io.Serializable;

/**
 * Long label and code contract; enum constants satisfy name() through Enum.name().
 */
public interface SlaParameterEnum extends Serializable {

  String getBezeichnungLang();

  String getFachCode();

  String name();
}
