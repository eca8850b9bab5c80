// Stand-in for the map component's LayerID (de.solvolia.sla.proagrar.cd.antrag.client, an embedded
// GIS component that can't be had): the layers of a farm's graphic data, each kept in the table of
// the same name that H2DBController imports from grafikdaten.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

/**
 * Ebenen der Grafik mit dem Namen ihrer Tabelle (= Name des Shapefiles in grafikdaten).
 */
public enum LayerID {
	FELDBLOECKE("feldbloecke"),
	LANDSCHAFTSELEMENTE("landschaftselemente"),
	GFN_SCHLAG("gfn_schlaege"),
	AUM_SCHLAG("teilschlaege"),
	LANDSCHAFTSELEMENT_TEILSCHLAG("teilschlaege_le"),
	FELDBLOCK_HINWEIS("hinweispolygone_fb"),
	LANDSCHAFTSELEMENT_HINWEIS("hinweispolygone_le");

	private final String _tabelle;

	LayerID(String tabelle) {
		_tabelle = tabelle;
	}

	/** Name der Tabelle in der Grafik-DB und des Shapefiles. */
	public String getTabelle() {
		return _tabelle;
	}
}
