/*
 * Computes the area of one shapefile feature in hectares. AndiShapeUtils loads the file into a map
 * keyed by the attribute keyNameInShapefile, the feature whose key equals objectId is looked up,
 * and AreaFunction measures its MultiPolygon.
 */
package de.solvolia.sla.validation.andi.extern.gis;

import com.vividsolutions.jts.geom.MultiPolygon;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.geotools.feature.Feature;
import org.geotools.filter.AreaFunction;

public class AndiGeometrieUtils {

	
	
	public static BigDecimal retrieveGeometrieGroesseFromShapeFile(long objectId, File shapefile, String keyNameInShapefile) {

		// 0.0000 is returned whenever the file is null or unreadable, the id is outside the int
		// range or not found, or the geometry is null.
		BigDecimal geometrieGroesse = new BigDecimal("0.0000");

		if (shapefile != null) {

			Map<Object, Feature> featuremap = null;
			try {
				featuremap = AndiShapeUtils.getFeatureMapFromShapefile(shapefile, keyNameInShapefile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (featuremap != null) {

				if ((objectId >= Integer.MIN_VALUE) && (objectId <= Integer.MAX_VALUE)) {
					int objectIdInt = (int) objectId;

					// The key is boxed as an Integer, so only map keys equal to an Integer of that
					// value match.
					Feature gisSkizzeFeature = featuremap.get(objectIdInt);
					if (gisSkizzeFeature != null) {

						MultiPolygon g = (MultiPolygon) gisSkizzeFeature.getDefaultGeometry();
						if (g != null) {

							AreaFunction af = new AreaFunction();

							Double dblFlaeche = af.getArea(g);

							// Umrechnung von Quadratmetern in Hektar
							BigDecimal nettoFlaeche = new BigDecimal("0.0000");
							// Dividing by a power of ten always has an exact result, so divide
							// needs no rounding mode. For example, about 12345.67 m² gives
							// 1.234567..., which ROUND_DOWN truncates to 1.2345 ha.
							nettoFlaeche = (new BigDecimal(dblFlaeche.doubleValue())).divide(new BigDecimal("10000.0000"));

							geometrieGroesse = nettoFlaeche.setScale(4, BigDecimal.ROUND_DOWN);

						}
					}
				}
			}

		}

		return geometrieGroesse;
	}

}
