// Stand-in for GeoTools' FileDataStoreFinder (org.geotools, not served by any registry): finds the
// store for a shapefile URL.
package org.geotools.data;

import java.io.IOException;
import java.net.URL;

public final class FileDataStoreFinder {

	private FileDataStoreFinder() {
	}

	public static DataStore getDataStore(URL url) throws IOException {
		return new DataStore(url);
	}
}
