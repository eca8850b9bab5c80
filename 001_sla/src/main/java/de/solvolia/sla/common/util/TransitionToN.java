/*
 * Abstract access to a master's set of dependents: read, replace, create one.
 */
package de.solvolia.sla.common.util;

import java.util.Set;

public abstract class TransitionToN<T, F> {

	public abstract Set<F> getNside(T master);

	public abstract void setNside(T master, Set<F> dependents);

	public abstract F createNewNtypInstance(T master);
}
