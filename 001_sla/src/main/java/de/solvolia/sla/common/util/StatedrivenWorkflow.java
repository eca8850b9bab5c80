/*
 * Decides whether a workflow may move from one state to another, using a map from each state to
 * its allowed successor states, which subclasses supply along with the initial state.
 */
package de.solvolia.sla.common.util;

import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.params.SlaParameterEnum;

import java.util.List;
import java.util.Map;

/**
 * Statedriven Workflow-Implementation an Hand einer Map aus Ist-Status und erlaubten Folge-Status
 */

public abstract class StatedrivenWorkflow<K extends FachobjektKopfsatz, P extends SlaParameterEnum> {

	/**
	 * Liefert den Anfangsstatus des Workflows
	 */

	public abstract P getInitialState();

	/**
	 * The map is fetched on every call; a state missing from it has no allowed successors. With
	 * {A: [B, C]}, A to B is allowed but B to A is not. fachobjekt is not consulted here.
	 */
	public boolean isStateChangeAllowed(P currState, P targetState, K fachobjekt) {

		Map<P, List<? extends P>> stateChangeList = getStateChangeList();

		if (stateChangeList.containsKey(currState)) {
			List<? extends P> list = stateChangeList.get(currState);
			return list.contains(targetState);
		}

		return false;

	}

	public abstract Map<P, List<? extends P>> getStateChangeList();

}
