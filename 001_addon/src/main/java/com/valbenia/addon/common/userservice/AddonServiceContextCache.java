package com.valbenia.addon.common.userservice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Cache to store information about the user service. Available on all web apps of the server */
public final class AddonServiceContextCache {

    /**
     * Raw-typed map guarded by this instance's lock; every access goes through a synchronized
     * method.
     */
    private final Map<Key, AddonServiceContext> cache;
    private static final AddonServiceContextCache INSTANCE;

    /** Constructor */
    private AddonServiceContextCache() {
        this.cache = new HashMap<Key, AddonServiceContext>();
    }

    /** Provide instance of cache */
    public static AddonServiceContextCache getInstance() {
        // Expired contexts are purged lazily, each time the singleton is fetched, not on a timer.
        INSTANCE.clean();
        return INSTANCE;
    }

    /** Remove expired instance */
    private synchronized void clean() {
        Iterator<Map.Entry<Key, AddonServiceContext>> it = this.cache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Key, AddonServiceContext> entry = it.next();
            // Only stopped services idle for over an hour are dropped; a running one stays until
            // remove is called.
            if (entry.getValue().getPi().mustBeRemoved()) {
                it.remove();
            }
        }
    }

    /** Put instance in cache */
    public synchronized AddonServiceContext put(Key key, AddonServiceContext value) {
        return this.cache.put(key, value);
    }

    /** Remove instance from the cache */
    public synchronized AddonServiceContext remove(Key key) {
        return this.cache.remove(key);
    }

    /** Retrieve instance in cache */
    public synchronized AddonServiceContext get(Key key) {
        return this.cache.get(key);
    }

    static {
        INSTANCE = new AddonServiceContextCache();
    }
}
