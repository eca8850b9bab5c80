/*
 * Supplies a restriction to connectNamedRestrictionToGui and AbstractValidator.
 */
package de.solvolia.sla.common.restriction;

public interface RestrictionEnum {
	
	public AbstractRestriction getRestriction ();
}
