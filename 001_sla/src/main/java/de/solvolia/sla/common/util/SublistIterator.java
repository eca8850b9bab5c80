package de.solvolia.sla.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterator liefert mehrere Objekte als Liste.<br/>
 * Man könnte bei diesem Iterator auch von einem Chunk-Iterator sprechen, weil dieser die Objekte der Collection in Päckchen mit
 * einer Anzahl von Objekten zusammenfasst.
 */
public final class SublistIterator<T> implements Iterator<List<T>>, Iterable<List<T>> {

	final private Iterator<T> _iter;
	final private int _setsize;

	/**
	 * Chunks need setsize of at least 1. With 0 or less, next() builds an empty chunk and throws
	 * NoSuchElementException even while hasNext() is true.
	 */
	public SublistIterator(final Collection<T> colt, final int setsize) {
		_iter = colt.iterator();
		_setsize = setsize;
	}

	@Override
	public Iterator<List<T>> iterator() {
		// Returns this same object, so a second for-each loop continues where the first stopped
		// rather than starting over.
		return this;
	}

	@Override
	public boolean hasNext() {
		return _iter.hasNext();
	}

	@Override
	public List<T> next() {
		List<T> chunk = new ArrayList<T>();
		// The last chunk may be shorter. For example, 7 elements with setsize 3 give chunks of 3,
		// 3 and 1.
		for (int i = 0; _iter.hasNext() && i < _setsize; i++)
			chunk.add(_iter.next());

		// Leere Teil-Listen werden nicht geliefert
		if (chunk.size() == 0) {
			throw new NoSuchElementException("Keine weitere Teil-Liste vorhanden");
		}

		return chunk;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation Remove wird nicht in " + getClass().getName() + " unterstützt");
	}
}
