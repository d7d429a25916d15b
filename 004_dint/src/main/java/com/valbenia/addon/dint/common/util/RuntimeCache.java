/*
 * Size-bounded Caffeine cache that computes a missing value with the supplied function and keeps
 * it for later get calls with the same key.
 */
package com.valbenia.addon.dint.common.util;

import com.github.benmanes.caffeine.cache.CacheLoader;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import java.util.function.Function;

public final class RuntimeCache<K, V> implements CacheLoader<K, V> {
    private final LoadingCache<K, V> cache;
    private final Function<K, V> loadFunction;

    public RuntimeCache(int cacheSize, Function<K, V> loadFunction) {
        // Assigned before build registers this object as the loader, so a load never sees a null
        // function.
        this.loadFunction = loadFunction;
        this.cache = Caffeine.newBuilder()
                .maximumSize(cacheSize)
                .build(this);
    }

    public V get(K key) {
        // Null keys, which Caffeine rejects, bypass the cache and return null.
        return key == null ? null : cache.get(key);
    }

    @Override
    public V load(K key) throws Exception {
        return loadFunction.apply(key);
    }
}
