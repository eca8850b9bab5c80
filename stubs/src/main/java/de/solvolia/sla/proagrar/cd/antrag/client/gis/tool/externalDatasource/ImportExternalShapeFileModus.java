// Stand-in for the map component's ImportExternalShapeFileModus (embedded GIS component that can't
// be had): whether external shapefiles are read into memory or used directly.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.externalDatasource;

public enum ImportExternalShapeFileModus {
	IN_MEMORY, DIRECT
}
