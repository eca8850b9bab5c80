// Stand-in for the map component's ValidateResult (embedded GIS component that can't be had).
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum ValidateResult {
	GEOMETRIE_OK_NO_CHANGES, GEOMETRIE_OK_WITH_CHANGES, GEOMETRIE_NOT_OK_DELETED, GEOMETRIE_DIGITIZED_IN_WRONG_ORDER
}
