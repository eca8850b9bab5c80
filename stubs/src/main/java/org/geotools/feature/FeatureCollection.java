// Stand-in for GeoTools' FeatureCollection (org.geotools, not served by any registry): the
// features read from one shapefile.
package org.geotools.feature;

import java.util.List;

public class FeatureCollection {

	private final List<Feature> _features;

	public FeatureCollection(List<Feature> features) {
		_features = features;
	}

	public FeatureIterator features() {
		return new FeatureIterator(_features.iterator());
	}
}
