/*
 * Keeps one progress-information object per user and progress type in a single shared in-memory
 * map, so that a long import, simulation, export or upload can report its progress to later
 * requests from the same user. Callers build a Key with one of the static getKey overloads (from a
 * session, a DataAccessSpec or an import/simulation flag), then put, get or remove it through the
 * instance returned by getInstance. Every getInstance call first purges the entries whose progress
 * information reports mustBeRemoved, so stale entries disappear only when somebody asks for the
 * instance. All map access goes through synchronized methods of that one instance. Removing an
 * import entry also removes the matching Excel import entry from the data exchange progress cache.
 */
package com.valbenia.addon.adix.common.ajax;

import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Singleton class for caching progress information to your UI.
 */
public final class ProgressInformationCache
{

    /**
     * A key for the cache
     */
    public static class Key
    {

        private final ProgressType progressType;
        private final UserReference userReference;


        /**
         * Either part may be null; equals and hashCode treat a null part as matching only another
         * null part.
         */
        public Key(
            final UserReference userReference,
            final ProgressType progressType)
        {
            this.progressType = progressType;
            this.userReference = userReference;
        }


        /**
         * Get the progressType.
         *
         * @return progress type.
         */
        public ProgressType getProgressType()
        {
            return this.progressType;
        }


        /**
         * Get the userReference.
         *
         * @return the userReference.
         */
        public UserReference getUserReference()
        {
            return this.userReference;
        }


        @Override
        public int hashCode()
        {
            // Combines the two parts with the usual 31 multiplier, and a null part counts as 0;
            // for example, a key with both parts null hashes to 31 * (31 * 1 + 0) + 0 = 961.
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.progressType == null ? 0 : this.progressType.hashCode());
            result = prime * result + (this.userReference == null ? 0 : this.userReference.hashCode());
            return result;
        }


        @Override
        public boolean equals(
            final Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            // An exact class check, so an instance of any other class, even a subclass, never
            // equals a Key.
            if (this.getClass() != obj.getClass())
            {
                return false;
            }
            final Key other = (Key) obj;
            // Progress types are compared by their string value. ProgressType can only be one of
            // its four constants, so equal values mean the same constant, which keeps this
            // consistent with the identity-based hash of the type used in hashCode.
            if (this.progressType == null)
            {
                if (other.progressType != null)
                {
                    return false;
                }
            }
            else if (!this.progressType.getValue().equals(other.progressType.getValue()))
            {
                return false;
            }
            // The user part is compared with the user reference's own equals.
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

            return true;
        }

    }

    /**
     * The map to cache informations.
     */
    private final Map<Key, AbstractProgressInformation> cache = new HashMap<>();

    /**
     * Singleton instance.
     */
    private static final ProgressInformationCache INSTANCE = new ProgressInformationCache();


    /**
     * Disable constructor.
     */
    private ProgressInformationCache()
    {
        // do nothing.
    }


    /**
     * Returns an instance of the singleton, after removing the entries that must be removed.
     *
     * @return the singleton instance.
     */
    public static ProgressInformationCache getInstance()
    {
        // Expired entries are removed lazily here on every access and not by any timer, so an
        // entry can stay in memory until the next getInstance call.
        INSTANCE.clean();
        return INSTANCE;
    }


    /**
     * Create a key made from current session and progress type.
     *
     * @param session
     *            the current session.
     * @param progressType
     *            the progress type.
     * @return the corresponding key in cache.
     */
    public static Key getKey(
        final Session session,
        final ProgressType progressType)
    {
        // The key depends only on the session's user reference and the progress type, not on the
        // session object itself.
        return new Key(session.getUserReference(), progressType);
    }


    /**
     * Create a key from current session and if it's a import / simulation action.
     *
     * @param session
     *            the current session.
     * @param isImport
     *            boolean true if is import progress.
     * @return the corresponding key in cache.
     */
    public static Key getKey(
        final Session session,
        final boolean isImport)
    {
        final Key key;
        // True selects IMPORT and false selects SIMULATION; this overload can reach no other type.
        if (isImport)
        {
            key = getKey(session, ProgressType.IMPORT);
        }
        else
        {
            key = getKey(session, ProgressType.SIMULATION);
        }
        return key;
    }


    public synchronized AbstractProgressInformation get(
        final Key key)
    {
        // Returns null when nothing is cached for the key, which also covers an entry already
        // purged by the clean run inside getInstance.
        return this.cache.get(key);
    }


    /**
     * Get the key in cache for the session of the given spec and the given progress type.
     *
     * @param dataAccessSpec
     *            the UI information from current session.
     * @param progressType
     *            the progress type.
     * @return the key in cache for current operation.
     */
    public static Key getKey(
        final DataAccessSpec dataAccessSpec,
        final ProgressType progressType)
    {
        // Delegates to the session overload, using the session carried by the spec.
        return getKey(dataAccessSpec.getSession(), progressType);
    }


    /**
     * Put informations to cache.
     *
     * @param key
     *            the key in cache.
     * @param value
     *            the progress informations.
     * @return the previous value for the key, or null.
     */
    public synchronized AbstractProgressInformation put(
        final Key key,
        final AbstractProgressInformation value)
    {
        // Replaces any earlier progress for the same user and type, so each user holds at most one
        // entry per progress type.
        return this.cache.put(key, value);
    }


    public synchronized Key getCurrentKey(
        final UserReference userReference)
    {
        // Returns the first key of this user that has a non-null value. If the user has several
        // progress types cached, the one returned depends on HashMap iteration order.
        // Objects.equals lets a null userReference match keys whose user part is null, and the
        // method returns null when nothing matches.
        for (final Map.Entry<Key, AbstractProgressInformation> entry : this.cache.entrySet())
        {
            final Key key = entry.getKey();
            final AbstractProgressInformation progressInformation = entry.getValue();
            if (key != null && Objects.equals(key.getUserReference(), userReference) && progressInformation != null)
            {
                return key;
            }
        }
        return null;
    }


    /**
     * Remove entries from cache
     * 
     * @param key
     *            the key in cache.
     * @return the removed value, or null.
     */
    public synchronized AbstractProgressInformation remove(
        final Key key)
    {
        // For an import, also remove the Excel import progress of the data exchange cache
        if (key != null && key.getProgressType() != null && key.getProgressType().isProgresImport())
        {
            // For an IMPORT key, the companion entry is looked up under IMPORT_EXCEL for the same
            // user, so that clearing an import also clears the Excel import progress held by the
            // data exchange cache.
            final com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType newType = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.IMPORT_EXCEL;
            final com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key newKey = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache
                .getKey(key.getUserReference(), newType);
            if (newKey != null)
            {
                com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getInstance()
                    .remove(newKey);
            }
        }

        // The local entry is removed after the companion step; this returns the removed value, or
        // null when the key was absent.
        return this.cache.remove(key);
    }


    /**
     * Clean the Map. (Remove the key if necessary)
     */
    private synchronized void clean()
    {
        // An explicit iterator is used because removing through the map inside a for-each loop
        // would throw ConcurrentModificationException.
        final Iterator<Map.Entry<ProgressInformationCache.Key, AbstractProgressInformation>> iterator = this.cache.entrySet()
            .iterator();
        while (iterator.hasNext())
        {
            final Map.Entry<ProgressInformationCache.Key, AbstractProgressInformation> entry = iterator.next();
            // Each cached value decides for itself, through mustBeRemoved, when its entry expires.
            if (entry.getValue().mustBeRemoved())
            {
                iterator.remove();
            }
        }
    }
}
