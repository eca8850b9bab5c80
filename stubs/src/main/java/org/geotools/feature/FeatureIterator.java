// Stand-in for GeoTools' FeatureIterator (org.geotools, not served by any registry).
package org.geotools.feature;

import java.util.Iterator;

public class FeatureIterator {

	private final Iterator<Feature> _iterator;

	FeatureIterator(Iterator<Feature> iterator) {
		_iterator = iterator;
	}

	public boolean hasNext() {
		return _iterator.hasNext();
	}

	public Feature next() {
		return _iterator.next();
	}

	/** Die Features liegen schon im Speicher, es ist nichts zu schliessen. */
	public void close() {
	}
}
