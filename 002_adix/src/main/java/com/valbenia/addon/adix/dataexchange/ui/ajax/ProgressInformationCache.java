package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Progress information cache in order to stored progress of process launch by user.
 */
public final class ProgressInformationCache {

	/**
	 * Hash Map in order to stored progress information.
	 */
	private final Map<Key, ProgressInformation> cache = new HashMap<>();

	/**
	 * A single shared map holds the progress of every user and type.
	 */
	private static final ProgressInformationCache INSTANCE = new ProgressInformationCache();

	private ProgressInformationCache() {

	}

	/**
	 * Get the instance, after removing the expired progress information
	 * @return the cache instance
	 */
	public static ProgressInformationCache getInstance() {
		// Expired entries are removed lazily on every access rather than on a timer. Each call
		// walks the whole map.
		INSTANCE.clean();
		return INSTANCE;
	}

	/**
	 * Associate the specified value with the specified key in this map
	 * @param key key with which the specified value should be associated
	 * @param value value to be associated with the specified key
	 * @return the previous value associated with key, or null if there was no mapping for key (A null return can also indicate that the map previously associated null with key)
	 */
	public synchronized ProgressInformation put(Key key, ProgressInformation value){
		// Launching the same type again for the same user replaces the previous entry.
		return this.cache.put(key, value);
	}

	/**
	 * Remove the mapping for a key from this map if it is present 
	 * @param key key whose mapping is to be removed from the map
	 * @return the previous value associated with key, or null if there was no mapping for key (A null return can also indicate that the map previously associated null with key)
	 */
	public synchronized ProgressInformation remove(Key key){
		return this.cache.remove(key);
	}

	/**
	 * Returns the value to which the specified key is mapped, or null if this map contains no mapping for the key.
	 * @param key key whose associated value is to be returned
	 * @return the value to which the specified key is mapped, or null if this map contains no mapping for the key
	 */
	public synchronized ProgressInformation get(Key key){
		return this.cache.get(key);
	}

	/**
	 * Return the key in order to stored progress information. A key is associated with a user reference and a progress type
	 * @param session User session
	 * @param progressType Progress type
	 * @return the key.
	 */
	public static Key getKey(Session session, ProgressType progressType){
		return new Key(session.getUserReference(), progressType);
	}

	/**
	 * Return the key in order to stored progress information. A key is associated with a user reference and a progress type
	 * @param userReference User
	 * @param progressType Progress type
	 * @return the key.
	 */
	public static Key getKey(UserReference userReference, ProgressType progressType){
		return new Key(userReference, progressType);
	}

	/**
	 * Remove all stopped elements which haven't been changed for more than one hour.
	 */
	private synchronized void clean(){
		// Removing through the iterator avoids ConcurrentModificationException. The method is
		// synchronized like put, get and remove.
		final Iterator<Map.Entry<Key, ProgressInformation>> iterator = this.cache.entrySet().iterator();
		while(iterator.hasNext()){
			final Map.Entry<Key, ProgressInformation> entry = iterator.next();
			if(entry.getValue().mustBeRemoved()){
				iterator.remove();
			}
		}
	}

	/**
	 * Check if a process of the same type is still running for the same user.
	 * @param key key holding the user reference and the progress type
	 * @return true if such a process is not stopped
	 */
	public static boolean isLaunched(Key key){
		UserReference currentUserReference = key.getUserReference();
		ProgressType progressType = key.getProgressType();
		// Matches by the type's value string and the user's format() output, not by Key.equals.
		// getInstance sweeps expired entries on each call.
		final ProgressInformationCache instance = getInstance();
		synchronized (instance) {
		Iterator<Key> iter = instance.cache.keySet().iterator();
		while (iter.hasNext()) {
			Key iKey = iter.next();
			ProgressInformation pi = instance.cache.get(iKey);
			if (!pi.isStop() && ( 
					progressType.getValue().equals(iKey.getProgressType().getValue())
					&&  
					currentUserReference.format().equals(iKey.getUserReference().format()))) {
				return true;
			}

		}
		}
		return false;
	}
	/**
	 * Progress information cache key. A key is associated with a user reference and a progress type
	 *
	 */
	public static class Key{
		/**
		 * Equality uses both fields. Null fields are allowed and are equal only to null.
		 */
		private final UserReference userReference;
		private final ProgressType progressType;

		/**
		 * @param userReference User
		 * @param progressType Process type
		 */
		public Key(UserReference userReference, ProgressType progressType){
			this.progressType = progressType;
			this.userReference = userReference;
		}

		public ProgressType getProgressType() {
			return this.progressType;
		}

		public UserReference getUserReference() {
			return this.userReference;
		}

		@Override
		public int hashCode() {
			// Built from the same two fields as equals, so equal keys share a hash code.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.progressType == null) ? 0 : this.progressType.hashCode());
			result = prime * result + ((this.userReference == null) ? 0 : this.userReference.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// getClass rather than instanceof, so a subclass key never equals a Key.
			if (getClass() != obj.getClass()) {
				return false;
			}
			final Key other = (Key) obj;
			if (this.progressType == null) {
				if (other.progressType != null) {
					return false;
				}
			} else if (!this.progressType.equals(other.progressType)) {
				return false;
			}
			if (this.userReference == null) {
				if (other.userReference != null) {
					return false;
				}
			} else if (!this.userReference.equals(other.userReference)) {
				return false;
			}
			return true;
		}
	}
}
