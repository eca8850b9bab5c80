// Stand-in for the map component's AssumeGeometryResult (embedded GIS component that can't be had).
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum AssumeGeometryResult {
	ASSUME_OPERATION_SUCCESSFUL, ANOTHER_FEATURE_ALREADY_EXIST, ASSUME_OPERATION_NOT_PERFORMED, SOURCE_GEOMETRY_NOT_EXISTENT,
	SOURCE_OBJECT_NOT_EXISTENT, TARGET_GEOMETRY_NOT_EXISTENT_OR_VALID
}
