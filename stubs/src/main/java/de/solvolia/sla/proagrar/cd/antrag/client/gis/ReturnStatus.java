// Stand-in for the map component's ReturnStatus (embedded GIS component that can't be had).
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum ReturnStatus {
	SUCCESSFUL, UNSUCCESSFUL, EXCEPTION
}
