package com.valbenia.addon.dint.common;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The utility class for Collection data type.
 */
public final class CollectionUtils {
  /**
   * Static helpers only; the private constructor keeps the class from being instantiated.
   */
  private CollectionUtils() {}

  /** the value of load factor of a {@link Map} */
  private static final float DEFAULT_MAP_LOAD_FACTOR = 1.0f;

  /**
   * Create a new {@link Map} with minimized memory usage.
   * 
   * @param <K> the type of map's key
   * @param <V> the type of map's value
   * @param expectedSize expected size of the new {@link Map}
   * @return a new {@link Map}
   * @throws IllegalArgumentException if <code>expectedSize</code> is negative
   */
  public static <K, V> Map<K, V> newHashMap(int expectedSize) {
    // A negative size is rejected before the HashMap constructor sees it.
    ValidationUtils.requireNonNegativeInt(expectedSize);
    // With load factor 1.0 the map resizes only once it holds more entries than its capacity. For
    // example, expectedSize 10 gives a 16-slot table that first resizes on the 17th entry.
    if (expectedSize > 0) {
      return new HashMap<>(expectedSize, DEFAULT_MAP_LOAD_FACTOR);
    }

    // For size 0 a new, empty, modifiable map is returned.
    return new HashMap<>();
  }

  /**
   * Convert an array of elements into an unmodifiable list.
   * 
   * @param <T> Type of Element in the Array
   * @param elements Array of elements
   * @return An unmodifiable List
   * @throws NullPointerException if the specified array is null
   */
  @SafeVarargs
  public static <T> List<T> toUnmodifiableList(T... elements) {
    // Arrays.asList wraps the array without copying it, so later writes to that array show through
    // the list. Null elements are kept.
    return Collections.unmodifiableList(Arrays.asList(elements));
  }

  /**
   * Convert a collection of elements into an unmodifiable list.
   * 
   * @param <T> Type of Element in the Collection
   * @param elements Collection of elements
   * @return An unmodifiable List
   * @throws NullPointerException if the <code>elements</code> is null or <code>elements</code>
   *         contains any null element
   */
  public static <T> List<T> toList(Collection<T> elements) {
    // Unlike toUnmodifiableList, this copies the elements and rejects any null element.
    return List.copyOf(elements);
  }
}
