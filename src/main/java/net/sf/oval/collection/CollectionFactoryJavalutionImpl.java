/*
 * Implements CollectionFactory by returning Javolution FastTable for lists, FastMap for maps and
 * FastSet for sets, each with or without an initial capacity. The instances are created raw, so
 * each method suppresses the unchecked conversion to its generic return type.
 */
package net.sf.oval.collection;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javolution.util.FastMap;
import javolution.util.FastSet;
import javolution.util.FastTable;

/**
 * A factory to create collections using the Javalution collection api
 * 
 */
public class CollectionFactoryJavalutionImpl implements CollectionFactory {

	@SuppressWarnings("unchecked")
	public <ItemType> List<ItemType> createList() {
		return new FastTable();
	}

	/**
	 * The capacity is passed unchanged to the Javolution constructor, and the map and set variants
	 * do the same.
	 */
	@SuppressWarnings("unchecked")
	public <ItemType> List<ItemType> createList(final int initialCapacity) {
		return new FastTable(initialCapacity);
	}

	@SuppressWarnings("unchecked")
	public <KeyType, ValueType> Map<KeyType, ValueType> createMap() {
		return new FastMap();
	}

	@SuppressWarnings("unchecked")
	public <KeyType, ValueType> Map<KeyType, ValueType> createMap(final int initialCapacity) {
		return new FastMap(initialCapacity);
	}

	@SuppressWarnings("unchecked")
	public <ItemType> Set<ItemType> createSet() {
		return new FastSet();
	}

	@SuppressWarnings("unchecked")
	public <ItemType> Set<ItemType> createSet(final int initialCapacity) {
		return new FastSet(initialCapacity);
	}

}
