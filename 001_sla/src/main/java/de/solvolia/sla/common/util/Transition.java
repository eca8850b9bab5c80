/*
 * Abstract read, write and creation of a master's single dependent.
 */
package de.solvolia.sla.common.util;

public abstract class Transition<T, F> {

	public abstract F getNside(T master);

	public abstract void setNside(T master, F dependent);

	public abstract F createNewNtypInstance(T master);
}
