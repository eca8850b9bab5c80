// Stand-in for GeoTools' Feature (org.geotools, not served by any registry): one record of a
// shapefile, its attributes and its JTS geometry.
package org.geotools.feature;

import java.util.Map;

import com.vividsolutions.jts.geom.Geometry;

public class Feature {

	private final Map<String, Object> _attribute;
	private final Geometry _geometrie;

	public Feature(Map<String, Object> attribute, Geometry geometrie) {
		_attribute = attribute;
		_geometrie = geometrie;
	}

	/** Wert des Attributs mit diesem Namen aus der .dbf, null wenn es fehlt oder leer ist. */
	public Object getAttribute(String name) {
		return _attribute.get(name);
	}

	/** Polygon-Shapefiles liefern eine MultiPolygon-Geometrie. */
	public Geometry getDefaultGeometry() {
		return _geometrie;
	}
}
