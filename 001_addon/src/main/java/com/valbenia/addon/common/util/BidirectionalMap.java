package com.valbenia.addon.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * BidirectionalMap: this data structure is based on two HashMaps, so that entries can be looked up by key and by value.
 */
public final class BidirectionalMap<K, V> {
	private final Map<K, V> byKeys = new HashMap<>();
	private final Map<V, K> byValues = new HashMap<>();

	public K getByValue(V v) {
		return this.byValues.get(v);
	}

	public V getByKey(K k) {
		return this.byKeys.get(k);
	}

	/**
	 * Lookups in either direction agree only while keys and values stay one-to-one, because each
	 * put writes both maps.
	 */
	public void put(K k, V v) {
		this.byKeys.put(k, v);
		this.byValues.put(v, k);
	}
}
