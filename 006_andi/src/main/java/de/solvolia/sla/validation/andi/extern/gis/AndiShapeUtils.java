package de.solvolia.sla.validation.andi.extern.gis;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.FeatureSource;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;

/**
 * Utils für ShapeFiles
 * 
 */
public final class AndiShapeUtils {

	/**
	 * Erzeugt eine Collection von Features aus einem File-Objekt der
	 * Shape-Datei. Ist in der Datei keines, eines oder mehrere Features
	 * enthalten, wird die Collection dementsprechend leer, mit einem einzigen
	 * oder mehreren Features gefüllt.
	 * 
	 * @param shapefile
	 *            File-Objekt der einzulesenden Feature-Datei
	 * @return eine Collection von Features, die in der Shape-Datei hinterlegt
	 *         sind
	 * @throws IOException
	 *             falls die Shape-Datei nicht gelesen werden kann
	 */
	public static final Collection<Feature> getFeaturesFromShapefile(final File shapefile) throws IOException {
		Collection<Feature> ret = new ArrayList<Feature>();

		// The iterator is closed in finally so the shapefile is released even when reading a
		// feature fails.
		FeatureIterator iter = getFeatureIterator4Shapefile(shapefile);
		try {
			while (iter.hasNext()) {
				ret.add(iter.next());
			}
		} finally {
			iter.close();
		}

		return ret;
	}

	/**
	 * Erzeugt eine Map von Features aus einem File-Objekt der Shape-Datei. Ist
	 * in der Datei keines, eines oder mehrere Features enthalten, wird die
	 * Map dementsprechend leer, mit einem einzigen oder mehreren
	 * Features gefüllt.
	 * 
	 * @param shapefile
	 *            Das einzulesende Shapefile
	 * @param keybez
	 *            Bezeichnung des Attributes, anhand welchem der Schlüssel der
	 *            Rückgabe-Map bestimmt wird
	 * @return Map von Features, bei welchen als Key der Wert des Attributes
	 *         keybez verwendet wird
	 * @throws IOException
	 *             falls die Shape-Datei nicht gelesen werden kann
	 */
	public static final Map<Object, Feature> getFeatureMapFromShapefile(final File shapefile, final String keybez)
			throws IOException {
		Map<Object, Feature> ret = new HashMap<Object, Feature>();

		FeatureIterator iter = getFeatureIterator4Shapefile(shapefile);
		try {
			while (iter.hasNext()) {
				final Feature feature = iter.next();
				// Keys are the raw attribute values, so lookups must use the same type; a later
				// feature with an equal key replaces an earlier one, and a missing value becomes
				// the null key.
				ret.put(feature.getAttribute(keybez), feature);
			}
		} finally {
			iter.close();
		}

		return ret;
	}

	/**
	 * Erzeugt einen FeatureIterator über die Features aus einem File-Objekt der
	 * Shape-Datei.
	 * 
	 * @param shapefile
	 *            File-Objekt der einzulesenden Feature-Datei
	 * @return FeatureIterator über die shapefile-Structure
	 * @throws IOException
	 *             falls die Shape-Datei nicht gelesen werden kann
	 */
	public static final FeatureIterator getFeatureIterator4Shapefile(final File shapefile) throws IOException {
		// Converts the file to a URL because the data store lookup works on URLs.
		return getFeatureIterator4Shapefile(shapefile.toURI().toURL());
	}

	/**
	 * Erzeugt einen FeatureIterator über die Features aus einem URL der
	 * Shape-Datei.
	 * 
	 * @param url
	 *            URL zur einzulesenden Feature-Datei
	 * @return FeatureIterator über die shapefile-Structure, oder null, wenn
	 *         die Datei nicht genau einen Feature-Typ enthält
	 * @throws IOException
	 *             falls die Shape-Datei nicht gelesen werden kann
	 */
	public static final FeatureIterator getFeatureIterator4Shapefile(final URL url) throws IOException {
		FeatureIterator ret = null;

		DataStore store = FileDataStoreFinder.getDataStore(url);
		if (store == null) {
			throw new IOException("Kein DataStore für die Datei gefunden: " + url);
		}
		// Only a store with exactly one feature type is read; any other count yields null.
		if (store.getTypeNames().length == 1) {
			String featureSourceTypeName = store.getTypeNames()[0];
			FeatureSource featureSource = store.getFeatureSource(featureSourceTypeName);
			// getFeatures() without a query returns every feature of the type.
			FeatureCollection featcoll = featureSource.getFeatures();
			ret = featcoll.features();
		}
		// The store is disposed whether or not an iterator was created.
		store.dispose();

		return ret;
	}

}
