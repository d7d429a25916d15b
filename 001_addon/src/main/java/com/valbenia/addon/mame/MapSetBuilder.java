/*
 * Process-wide holder for a pluggable Map and Set factory: init stores the implementation, and get
 * throws IllegalStateException until init has run.
 */
package com.valbenia.addon.mame;

import java.util.Map;
import java.util.Set;

/**
 * Abstraction for any Map / Set instantiation.
 *
 */
public abstract class MapSetBuilder {

    private static MapSetBuilder BUILDER;

    public static MapSetBuilder get() {

        if (BUILDER == null) {
            throw new IllegalStateException("Must be initialized first.");
        }

        return BUILDER;
    }

    /**
     * With no null check, init(null) puts get back into its throwing state; a later call replaces
     * the earlier builder.
     */
    public static void init(final MapSetBuilder builder) {

        BUILDER = builder;
    }

    public abstract <K, V> Map<K, V> getMap();

    public abstract <K, V> Map<K, V> getMap(int initialCapacity);

    public abstract <T> Set<T> getSet();

    public abstract <T> Set<T> getSet(int initialCapacity);

}
