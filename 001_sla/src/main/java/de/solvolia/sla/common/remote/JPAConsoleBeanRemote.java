/*
 * Remote contract that executes a query text with a maximum count and returns an Object.
 */
package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.exceptions.SLAException;

import javax.ejb.Remote;

@Remote
public interface JPAConsoleBeanRemote {

  Object executeQuery(String text, int maxCount) throws SLAException;

}
