// Stand-in for the map component's DBControllerInterface (embedded GIS component that can't be
// had): the graphic database of a farm, filled from its grafikdaten shapefiles.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.db;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public interface DBControllerInterface {

	/** Ob es die Tabelle (Feature-Source) dieses Namens schon gibt. */
	boolean isFeatureSourceExistent(String featureName) throws SQLException;

	/** Liest ein Shapefile (.shp/.shx/.dbf) in die Tabelle seines Namens. */
	void importGrafikdaten(File shapefile) throws IOException, SQLException;

	/** Liest die Gebietskulissen-Werte (gkv_werte.dbf) in die Tabelle gkv_werte. */
	void importGrafikdatenGKVWerteFromDBF(File dbfFile) throws IOException, SQLException;
}
