/*
 * Implements CollectionFactory with GNU Trove hash collections for maps and sets, while lists come
 * from java.util.ArrayList. Each collection is created raw, so the unchecked warning is suppressed
 * on every method.
 */
package net.sf.oval.collection;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A factory to create collections using GNU Trove library
 * 
 */

public class CollectionFactoryTroveImpl implements CollectionFactory {

	@SuppressWarnings("unchecked")
	public <ValueType> List<ValueType> createList() {
		return new ArrayList();
	}

	/**
	 * The capacity variants pass the value unchanged to the constructor; ArrayList throws
	 * IllegalArgumentException for a negative capacity.
	 */
	@SuppressWarnings("unchecked")
	public <ValueType> List<ValueType> createList(final int initialCapacity) {
		return new ArrayList(initialCapacity);
	}

	@SuppressWarnings("unchecked")
	public <KeyType, ValueType> Map<KeyType, ValueType> createMap() {
		return new THashMap();
	}

	@SuppressWarnings("unchecked")
	public <KeyType, ValueType> Map<KeyType, ValueType> createMap(final int initialCapacity) {
		return new THashMap(initialCapacity);
	}

	@SuppressWarnings("unchecked")
	public <ValueType> Set<ValueType> createSet() {
		return new THashSet();
	}

	@SuppressWarnings("unchecked")
	public <ValueType> Set<ValueType> createSet(final int initialCapacity) {
		return new THashSet(initialCapacity);
	}

}
