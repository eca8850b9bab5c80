// Stand-in for GeoTools' AreaFunction (org.geotools, not served by any registry): the area of a
// geometry, computed by JTS.
package org.geotools.filter;

import com.vividsolutions.jts.geom.Geometry;

public class AreaFunction {

	/** Flaeche in den Einheiten des Koordinatensystems (bei UTM Quadratmeter). */
	public Double getArea(Geometry geometrie) {
		return Double.valueOf(geometrie.getArea());
	}
}
