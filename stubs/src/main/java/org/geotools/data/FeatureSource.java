// Stand-in for GeoTools' FeatureSource (org.geotools, not served by any registry): reads all
// features of a shapefile through H2GIS's shapefile driver and converts the geometries to JTS 1.13.
package org.geotools.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.h2.value.Value;
import org.h2.value.ValueGeometry;
import org.h2gis.functions.io.dbf.internal.DbaseFileHeader;
import org.h2gis.functions.io.shp.internal.SHPDriver;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;

/**
 * A concrete class here; in GeoTools FeatureSource is a generic interface.
 */
public class FeatureSource {

	private final File _shapefile;

	FeatureSource(File shapefile) {
		_shapefile = shapefile;
	}

	/** Liest alle Features der Datei: Geometrie aus .shp, Attribute aus .dbf. */
	public FeatureCollection getFeatures() throws IOException {
		// Loads every row and closes the driver before returning, whereas GeoTools' shapefile
		// collections read the file only while they are iterated.
		List<Feature> features = new ArrayList<Feature>();
		SHPDriver driver = new SHPDriver();
		driver.initDriverFromFile(_shapefile);
		try {
			DbaseFileHeader header = driver.getDbaseFileHeader();
			int geomIndex = driver.getGeometryFieldIndex();
			for (long row = 0; row < driver.getRowCount(); row++) {
				Geometry geometrie = null;
				Map<String, Object> attribute = new LinkedHashMap<String, Object>();
				int dbfIndex = 0;
				for (int col = 0; col < driver.getFieldCount(); col++) {
					Value value = driver.getField(row, col);
					if (col == geomIndex) {
						geometrie = toJts13(value);
					} else {
						attribute.put(header.getFieldName(dbfIndex++), toObject(value));
					}
				}
				features.add(new Feature(attribute, geometrie));
			}
		} finally {
			driver.close();
		}
		return new FeatureCollection(features);
	}

	private static Object toObject(Value value) {
		switch (value.getValueType()) {
		case Value.NULL:
			return null;
		case Value.INTEGER:
		case Value.SMALLINT:
			return Integer.valueOf(value.getInt());
		case Value.BIGINT:
			return Long.valueOf(value.getLong());
		case Value.DOUBLE:
		case Value.REAL:
			return Double.valueOf(value.getDouble());
		case Value.BOOLEAN:
			return Boolean.valueOf(value.getBoolean());
		default:
			return value.getString();
		}
	}

	private static Geometry toJts13(Value value) throws IOException {
		if (!(value instanceof ValueGeometry)) {
			return null;
		}
		try {
			return new WKBReader().read(((ValueGeometry) value).getBytesNoCopy());
		} catch (ParseException e) {
			throw new IOException("Geometrie nicht lesbar", e);
		}
	}
}
