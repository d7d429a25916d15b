/*
 * Registers matching algorithm definitions in a static concurrent map keyed by the definition's
 * fully qualified class name, so adding another instance of the same class replaces the earlier
 * one.
 */
package com.valbenia.addon.tese;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlgorithmCatalog {
  private static final Map<String, AlgorithmDefinition> CATALOG = new ConcurrentHashMap<>();

  protected static Iterator<AlgorithmDefinition> iterate() {
    return CATALOG.values().iterator();
  }

  protected static AlgorithmDefinition get(final String className) {
    return CATALOG.get(className);
  }

  /**
   * Adds a custom matching algorithm implementation to the Engine
   *
   * @param definition the definition
   */
  public static void add(final AlgorithmDefinition definition) {
    // A null definition fails here with NullPointerException from getClass.
    CATALOG.put(definition.getClass().getName(), definition);
  }
}
