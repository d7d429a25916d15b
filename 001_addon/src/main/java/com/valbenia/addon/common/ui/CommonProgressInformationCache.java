package com.valbenia.addon.common.ui;

import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A singleton cache storing instances of {@link CommonProgressInformation}.
 *
 */
public final class CommonProgressInformationCache  {

  private final Map<CommonProgressInformationKey, CommonProgressInformation> cache =
      new HashMap<CommonProgressInformationKey, CommonProgressInformation>();

  private final static CommonProgressInformationCache INSTANCE =
      new CommonProgressInformationCache();

  private CommonProgressInformationCache() {
    // to restrict instantiation
  }

  /**
   * @return the instance of the cache
   */
  public final static CommonProgressInformationCache getInstance() {
    // Each call first drops entries whose progress reports mustBeRemoved, so finished entries
    // leave the cache only when getInstance is next called.
    INSTANCE.clean();
    return INSTANCE;
  }

  /**
   * Removal goes through the iterator; removing through the map while looping would throw
   * ConcurrentModificationException.
   */
  private synchronized void clean() {

    Iterator<Map.Entry<CommonProgressInformationKey, CommonProgressInformation>> iterator =
        this.cache.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry<CommonProgressInformationKey, CommonProgressInformation> entry = iterator.next();
      if (entry.getValue().mustBeRemoved()) {
        iterator.remove();
      }
    }
  }

  /**
   * Stores a new progress information instance in the cache
   *
   * @param key the key
   * @param value the instance
   * @return previous value associated with the key, or null if there was no mapping for key
   */
  public synchronized CommonProgressInformation put(CommonProgressInformationKey key,
      CommonProgressInformation value) {
    return this.cache.put(key, value);
  }

  /**
   * Removes a progress information of the cache
   *
   * @param key the key
   * @return the previous value associated key, or null if there was no mapping for key.
   */
  public synchronized CommonProgressInformation remove(CommonProgressInformationKey key) {
    return this.cache.remove(key);
  }

  /**
   * @param key the key
   * @return the progress information associated to the key
   */
  public synchronized CommonProgressInformation get(CommonProgressInformationKey key) {
    return this.cache.get(key);
  }

  /**
   * Checks if a service is launching or not based on progress being running or not
   *
   * @param progressInformationKey the key identifying the user and the service
   * @return true if already launched, false otherwise
   */
  public final static boolean isLaunching(CommonProgressInformationKey progressInformationKey) {
    // Returns true only if some entry for an equal service key and the same user reference
    // instance (compared with ==) is processing and not stopped.
    UserReference currentUserReference = progressInformationKey.getUserReference();
    ServiceKey currentServiceKey = progressInformationKey.getServiceKey();
    CommonProgressInformationKey key;
    CommonProgressInformation pi;
    synchronized (INSTANCE) {
      for (Iterator<CommonProgressInformationKey> iterator =
          getInstance().cache.keySet().iterator(); iterator.hasNext();) {
        key = iterator.next();
        pi = INSTANCE.cache.get(key);

        if (!pi.isStoped() && pi.isProcessing()
            && currentUserReference == key.getUserReference()
            && currentServiceKey.equals(key.getServiceKey()))
          return true;
      }
    }
    return false;
  }

}
