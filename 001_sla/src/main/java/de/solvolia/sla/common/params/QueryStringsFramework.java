/*
 * Empty marker interface declaring no methods or constants.
 */
package de.solvolia.sla.common.params;

public interface QueryStringsFramework {

}
