/*
 * Factory helpers that return a new, mutable, generically typed collection on each call, so
 * callers avoid repeating type arguments. Queues are backed by LinkedList, lists by ArrayList and
 * sets by HashSet or LinkedHashSet.
 */
package com.valbenia.addon.dmdv.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class DMDVCollectionUtils {

  private DMDVCollectionUtils() {
  }

  public static final <E> Queue<E> newQueue() {
    return new LinkedList<>();
  }

  /**
   * Copies the given collection's elements in its iteration order; the head of the queue is the
   * first element.
   */
  public static final <E> Queue<E> newQueue(Collection<? extends E> collection) {
    return new LinkedList<>(collection);
  }

  public static final <E> List<E> newArrayList() {
    return new ArrayList<>();
  }

  /**
   * Returns a one-element mutable ArrayList, so callers can keep adding to it.
   */
  public static final <E> List<E> newArrayList(E element) {
    List<E> list = newArrayList();
    list.add(element);
    return list;
  }

  public static final <E> List<E> newArrayList(List<? extends E> collection) {
    return new ArrayList<>(collection);
  }

  public static final <K, V> Map<K, V> newHashMap() {
    return new HashMap<>();
  }

  public static final <E> Set<E> newHashSet() {
    return new HashSet<>();
  }

  /**
   * Duplicate array entries collapse to one. A null array throws NullPointerException in the
   * for-each loop.
   */
  public static final <E> Set<E> newHashSet(E[] array) {
    HashSet<E> hashSet = new HashSet<>();
    for (E e : array) {
      hashSet.add(e);
    }
    return hashSet;
  }

  /**
   * Keeps insertion order, unlike newHashSet.
   */
  public static <T> Set<T> newLinkedHashSet() {
    return new LinkedHashSet<>();
  }

}
