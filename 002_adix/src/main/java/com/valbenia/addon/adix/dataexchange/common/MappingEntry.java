/*
 * A mutable pair that implements Map.Entry: the key is fixed and the value can be replaced. Its
 * equals and hashCode work against any Map.Entry, so it can be compared with entries of real maps.
 */
package com.valbenia.addon.adix.dataexchange.common;

import java.util.Map;
import java.util.Objects;

/**
 * A key and a value held together, as a {@link Map.Entry} that belongs to no map. Equality and hash
 * code follow the contract of {@link Map.Entry}.
 *
 * @param <K> the type of the key
 * @param <V> the type of the value
 */
public final class MappingEntry<K, V> implements Map.Entry<K, V> {

	private final K key;

	private V value;

	public MappingEntry(final K key, final V value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public K getKey() {
		return key;
	}

	@Override
	public V getValue() {
		return value;
	}

	@Override
	public V setValue(final V value) {
		final V old = this.value;
		this.value = value;
		// Returns the previous value, as the Map.Entry contract requires.
		return old;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Map.Entry)) {
			return false;
		}
		final Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
		// Null keys and values compare equal to null through Objects.equals.
		return Objects.equals(key, other.getKey()) && Objects.equals(value, other.getValue());
	}

	@Override
	public int hashCode() {
		// XOR of the two hashes, with null counting as 0; for example, a key and a value with
		// equal hashes give 0.
		return Objects.hashCode(key) ^ Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
