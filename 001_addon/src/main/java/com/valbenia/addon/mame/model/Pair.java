/*
 * Immutable holder for two related values, built by the constructor or by makePair. No equals or
 * hashCode is defined, so pairs compare by identity.
 */
package com.valbenia.addon.mame.model;

/**
 * Two values held together, such as a partition key and the elements of that partition
 * (see MapFilterIterator.partition).
 */
public final class Pair<K, V> {
    private final K key;
    private final V value;

    public Pair(K key,
                V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> Pair<K, V> makePair(K key,
                                             V value) {
        // Lets callers skip the type arguments; the compiler infers K and V from the arguments.
        return new Pair<>(key, value);
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }
}
