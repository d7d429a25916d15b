/*
 * Holds one process-wide MapSetBuilder that a subclass supplies, and declares factory methods for
 * plain maps, sets and nested collection shapes. init must run before get, and a later init
 * replaces the held builder for every subsequent caller.
 */
package com.valbenia.addon.tese.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Internal builder to get maps and sets */
public abstract class MapSetBuilder {

  private static MapSetBuilder BUILDER = null;

  public static MapSetBuilder get() {
    // Also reached after init(null), since the check is only for null.
    if (BUILDER == null) {
      throw new IllegalStateException("Must be initialized first.");
    }

    return BUILDER;
  }

  public static void init(MapSetBuilder builder) {
    BUILDER = builder;
  }

  public abstract <K, V> Map<K, List<V>> getMapValuesAsList();

  public abstract <K, V> Map<K, V> getMap();

  public abstract <K, V> Map<K, V> getMap(int initialCapacity);

  public abstract <K, V> Map<K, Set<V>> getMapValuesAsSet();

  public abstract <K, S, V> Map<K, Map<S, Set<V>>> getMapValuesAsSetInMap();

  public abstract <K, S, V> Map<K, Map<S, List<V>>> getMapValuesAsListInMap();

  public abstract <K, S, V> Map<K, Map<S, V>> getMapValuesAsMap();

  public abstract <T> Set<T> getSet();

  public abstract <T> Set<Set<T>> getSetValueAsSet();

}
