// Stand-in for GeoTools' DataStore (org.geotools, not served by any registry): a store over one
// ESRI shapefile; the reading itself is handed on to H2GIS's shapefile driver.
package org.geotools.data;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Datenquelle ueber genau eine Shape-Datei (.shp mit .shx und .dbf daneben).
 */
public class DataStore {

	private final File _shapefile;

	DataStore(URL url) throws IOException {
		try {
			_shapefile = new File(url.toURI());
		} catch (URISyntaxException e) {
			throw new IOException("Ungueltige URL " + url, e);
		}
		if (!_shapefile.isFile()) {
			throw new IOException("Shape-Datei nicht gefunden: " + _shapefile);
		}
	}

	/** Ein Shapefile enthaelt genau einen Feature-Typ, benannt nach der Datei ohne Endung. */
	public String[] getTypeNames() {
		String name = _shapefile.getName();
		return new String[] { name.substring(0, name.lastIndexOf('.')) };
	}

	public FeatureSource getFeatureSource(String typeName) throws IOException {
		if (!getTypeNames()[0].equals(typeName)) {
			throw new IOException("Unbekannter Feature-Typ " + typeName);
		}
		return new FeatureSource(_shapefile);
	}

	/** Die Features werden beim Lesen vollstaendig geladen, es bleibt nichts geoeffnet. */
	public void dispose() {
	}
}
