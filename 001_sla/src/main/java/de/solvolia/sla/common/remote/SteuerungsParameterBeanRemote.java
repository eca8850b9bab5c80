/*
 * Remote EJB contract for reading SteuerungsParameter by section and key, by a whole section as a
 * String-keyed map, or by a SteuerungsparameterEnum, which supplies both section and key.
 */
package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.params.SteuerungsparameterEnum;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface SteuerungsParameterBeanRemote {

  SteuerungsParameter readBySectionAndKey(String section, String key);

  Map<String, SteuerungsParameter> readBySection(String section);

  SteuerungsParameter readByEnum(SteuerungsparameterEnum enumSteuerungsParameter);
}
