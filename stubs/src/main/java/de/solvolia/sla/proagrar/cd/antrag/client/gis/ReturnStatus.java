// Stand-in for the map component's ReturnStatus (embedded GIS component that can't be had).
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum ReturnStatus {
	SUCCESSFUL, UNSUCCESSFUL, EXCEPTION, IO_EXCEPTION, EXECUTION_EXCEPTION, ANDI_EXCEPTION, SCALE_OUT_OF_BOUNDS_EXCEPTION,
	TOO_MANY_FEATURES_EXCEPTION
}
