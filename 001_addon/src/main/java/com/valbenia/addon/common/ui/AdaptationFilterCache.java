/*
 * Keeps one process-wide map from a table, user and view customizer to an
 * AdaptationFilterInformation. Each call to getInstance first sweeps out entries whose information
 * reports it must be removed, so expiry happens when the cache is next reached, not on a timer.
 * The sweep, put, remove and get are synchronized on the single instance. Reading the filter
 * through AdaptationFilterInformation refreshes its timestamp, and that refresh is what keeps a
 * used entry alive.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.UserReference;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton class that cache information about {@link AdaptationFilterInformation}.
 * <p>
 * The key is a combination of:
 * <ul>
 * <li>{@link AdaptationTable}.</li>
 * <li>{@link UserReference}.</li>
 * <li>View customizer name.</li>
 * </ul>
 * </p>
 */
public final class AdaptationFilterCache
{

    /**
     * ConcurrentHashMap rejects null keys and values, and its iterators tolerate the removals made
     * during the sweep.
     */
    private final Map<Key, AdaptationFilterInformation> cache = new ConcurrentHashMap<>();

    private static final AdaptationFilterCache INSTANCE = new AdaptationFilterCache();

    private AdaptationFilterCache()
    {
    }

    public static AdaptationFilterCache getInstance()
    {
        // The sweep runs on every lookup of the instance, so its cost grows with the number of
        // entries.
        INSTANCE.clean();
        return INSTANCE;
    }

    private synchronized void clean()
    {
        final Iterator<Key> iter = this.cache.keySet().iterator();
        while (iter.hasNext())
        {
            final Key key = iter.next();
            final AdaptationFilterInformation adaptationFilter = this.cache.get(key);
            if (adaptationFilter == null || adaptationFilter.mustBeRemoved())
            {
                this.cache.remove(key);
            }
        }
    }

    public synchronized void put(Key key, AdaptationFilterInformation value)
    {
        this.cache.put(key, value);
    }

    public synchronized void remove(Key key)
    {
        // Null keys are ignored here and in get because ConcurrentHashMap throws on them.
        if (key == null)
        {
            return;
        }
        this.cache.remove(key);
    }

    public synchronized AdaptationFilterInformation get(Object key)
    {
        if (key == null)
        {
            return null;
        }
        return this.cache.get(key);
    }

    /**
     * Composite key whose fields may each be null, with null matching only null. The hash is
     * computed once in the constructor, so the field objects need hash codes that do not change
     * afterwards.
     */
    public static class Key
    {

        private final UserReference   userReference;
        private final AdaptationTable currentTable;
        private final String          viewCustomizer;
        private final int             hashCode;

        public Key(final UserReference userReference, final AdaptationTable currentTable, final String viewCustomizer)
        {
            super();
            this.userReference = userReference;
            this.currentTable = currentTable;
            this.viewCustomizer = viewCustomizer;
            this.hashCode = computeHashCode();
        }

        @Override
        public int hashCode()
        {
            return this.hashCode;
        }

        /**
         * Uses the usual multiply-by-31 combination; with all three fields null the result is 31 *
         * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
         */
        private int computeHashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.currentTable == null ? 0 : this.currentTable.hashCode());
            result = prime * result + (this.userReference == null ? 0 : this.userReference.hashCode());
            result = prime * result + (this.viewCustomizer == null ? 0 : this.viewCustomizer.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            // Requires an exact class match, so an instance of a subclass never equals a plain
            // Key.
            if (getClass() != obj.getClass())
            {
                return false;
            }
            final Key other = (Key)obj;
            if (this.currentTable == null)
            {
                if (other.currentTable != null)
                {
                    return false;
                }
            }
            else
            {
                if (!this.currentTable.equals(other.currentTable))
                {
                    return false;
                }
            }

            if (this.userReference == null)
            {
                if (other.userReference != null)
                {
                    return false;
                }
            }
            else if (!this.userReference.equals(other.userReference))
            {
                return false;
            }
            if (this.viewCustomizer == null)
            {
                if (other.viewCustomizer != null)
                {
                    return false;
                }
            }
            else if (!this.viewCustomizer.equals(other.viewCustomizer))
            {
                return false;
            }
            return true;
        }

    }
}
