/*
 * Describes a control parameter by section, key and human-readable description.
 */
package de.solvolia.sla.common.params;

public interface SteuerungsparameterEnum {

  String getDescription();

  String getKey();
  
  String getSection();
  
}
