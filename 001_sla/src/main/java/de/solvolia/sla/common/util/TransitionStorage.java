/*
 * Keeps one global registry of Transition and TransitionToN handlers, each keyed by a master and
 * dependent class pair. Registering a pair twice for the same kind throws a RuntimeException, and
 * looking up an unregistered pair throws as well, so registration must happen before any lookup.
 * The same pair may be registered once as 1:1 and once as 1:n, because the two maps are separate.
 * Both maps are static; the single private instance exists only to create the inner ClassKey
 * objects.
 */
package de.solvolia.sla.common.util;

import java.util.HashMap;
import java.util.Map;

public class TransitionStorage {

	private static Map<ClassKey<?, ?>, Transition<?, ?>> _transitionMap = new HashMap<>();

	private static Map<ClassKey<?, ?>, TransitionToN<?, ?>> _transitionToNMap = new HashMap<>();

	/**
	 * Needed because ClassKey is an inner class and each key must be bound to an outer instance;
	 * as the only instance, it gives all keys the same outer part.
	 */
	private static TransitionStorage _instance = new TransitionStorage();

	private TransitionStorage() {}

	public static <T, F> void registerTransition(final Class<T> masterClazz, final Class<F> dependentClazz, final Transition<T, F> transition) {
		final ClassKey<T, F> key = _instance.new ClassKey<T, F>(masterClazz, dependentClazz);
		if (_transitionMap.containsKey(key)) {
			throw new RuntimeException("1:1 Transition wurde mehrfach registriert für " + masterClazz.getSimpleName() + " -> " + dependentClazz.getSimpleName());
		}
		_transitionMap.put(key, transition);
	}

	public static <T, F> void registerTransitionToN(final Class<T> masterClazz, final Class<F> dependentClazz, final TransitionToN<T, F> transitionToN) {
		final ClassKey<T, F> key = _instance.new ClassKey<T, F>(masterClazz, dependentClazz);
		if (_transitionToNMap.containsKey(key)) {
			throw new RuntimeException("1:n Transition wurde mehrfach registriert für " + masterClazz.getSimpleName() + " -> " + dependentClazz.getSimpleName());
		}
		_transitionToNMap.put(key, transitionToN);
	}

	public static <T, F> Transition<T, F> getTransition(final Class<T> masterClazz, final Class<F> dependentClazz) {
		// The unchecked cast relies on registerTransition having stored a handler with matching
		// type arguments under an equal key.
		final Transition<T, F> transition = (Transition<T, F>) _transitionMap.get(_instance.new ClassKey<T, F>(masterClazz, dependentClazz));
		if (transition == null) {
			throw new RuntimeException("abgefragte 1:1 Transition nicht angelegt für " + masterClazz.getSimpleName() + " -> " + dependentClazz.getSimpleName());
		}
		return transition;
	}

	public static <T, F> TransitionToN<T, F> getTransitionToN(final Class<T> masterClazz, final Class<F> dependentClazz) {
		final TransitionToN<T, F> transition = (TransitionToN<T, F>) _transitionToNMap.get(_instance.new ClassKey<T, F>(masterClazz, dependentClazz));
		if (transition == null) {
			throw new RuntimeException("abgefragte 1:n Transition nicht angelegt für " + masterClazz.getSimpleName() + " -> " + dependentClazz.getSimpleName());
		}
		return transition;
	}

	public class ClassKey<T, F> {

		private final Class<T> _masterClass;
		private final Class<F> _dependentClass;

		public ClassKey(final Class<T> masterClass, final Class<F> dependentClass) {
			_masterClass = masterClass;
			_dependentClass = dependentClass;
		}

		public Class<T> getMasterClass() {
			return _masterClass;
		}

		public Class<F> getDependentClass() {
			return _dependentClass;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// All keys share the one outer instance, so this term adds the same value to every
			// hash.
			result = prime * result + getOuterType().hashCode();
			// Hashing by canonical name keeps hashCode consistent with equals, which compares
			// canonical names rather than Class objects; classes with the same canonical name from
			// different class loaders therefore form the same key.
			result = prime * result + ((_dependentClass == null) ? 0 : _dependentClass.getCanonicalName().hashCode());
			result = prime * result + ((_masterClass == null) ? 0 : _masterClass.getCanonicalName().hashCode());
			return result;
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final ClassKey other = (ClassKey) obj;
			if (!getOuterType().equals(other.getOuterType())) {
				return false;
			}
			if (_dependentClass == null) {
				if (other._dependentClass != null) {
					return false;
				}
			} else if (!_dependentClass.getCanonicalName().equals(other._dependentClass.getCanonicalName())) {
				return false;
			}
			if (_masterClass == null) {
				if (other._masterClass != null) {
					return false;
				}
			} else if (!_masterClass.getCanonicalName().equals(other._masterClass.getCanonicalName())) {
				return false;
			}
			return true;
		}

		private TransitionStorage getOuterType() {
			return TransitionStorage.this;
		}
	}
}
