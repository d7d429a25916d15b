/*
 * Immutable holder for two related values. It has no equals or hashCode of its own, so two pairs
 * compare by identity, not by content.
 */
package com.valbenia.addon.dqid.controller.dto;

/**
 * Two values held together, such as a flag and the permission bean it goes with, or a tick
 * position and its label.
 */
public final class Pair<K, V>
{
    private final K key;

    private final V value;

    public Pair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }

    public K getKey()
    {
        return key;
    }

    public V getValue()
    {
        return value;
    }
}
