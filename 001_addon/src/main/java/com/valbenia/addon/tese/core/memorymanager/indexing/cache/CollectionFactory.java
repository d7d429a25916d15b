/*
 * Supplies the collection that UnfilteredCache stores records in, choosing between a SkipList and
 * a LinkedList once per class load.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.valbenia.addon.tese.core.memorymanager.skiplist.SkipList;

import java.util.Collection;
import java.util.LinkedList;

public final class CollectionFactory {

	public static final String key = CollectionFactory.class.getName();
	public static final String AVERAGE = "average";
	public static final String MEMORY = "memory";
	
	/**
	 * Read once, when the class loads, from the system property named by this class's full name.
	 * Only the exact value memory selects the linked list; any other value, or no property at all,
	 * selects the skip list.
	 */
	private static final String DEFAULT = MEMORY.equals(System.getProperty(key)) ? "memory" :
		  AVERAGE;
		
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends Comparable<T>> Collection<T> getCollection() {
		if (MEMORY.equals(DEFAULT)) {
			return getMemoryEffectiveCollection();
		} else {
			return getAverageCollection();
		}
	}
	
	private static <T extends Comparable<T>> Collection<T> getAverageCollection() {
		return new SkipList<>(0.2f);
	}
	
	private static <T extends Comparable<T>> Collection<T> getMemoryEffectiveCollection() {
		return new LinkedList<>();
	}
}
