/*
 * Reacts to check results: reValidate calls handleErrorState or restoreErrorlessState, and
 * isBlockedInErrorState decides whether focus is held.
 */
package de.solvolia.sla.common.restriction;

import java.io.Serializable;

import javax.swing.JComponent;

public interface ValidationPolicy extends Serializable{
	
	void handleErrorState(AbstractRestriction restriction, JComponent component);
	
	void restoreErrorlessState(AbstractRestriction restriction, JComponent component);
	
	boolean isBlockedInErrorState ();
}
