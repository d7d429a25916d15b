/*
 * Enum-like set of exactly three instances, compared by identity since the private constructor
 * allows no others; BOTH answers true to both isPredicate and isDynamic.
 */
package com.valbenia.addon.tese.core;

public final class TeseFilterMode {

  public static final TeseFilterMode PREDICATE = new TeseFilterMode();

  public static final TeseFilterMode DYNAMIC = new TeseFilterMode();

  public static final TeseFilterMode BOTH = new TeseFilterMode();

  private TeseFilterMode() {
    // To prevent instantiation
  }

  public boolean isPredicate() {
    return this == PREDICATE || this == BOTH;
  }

  public boolean isDynamic() {
    return this == DYNAMIC || this == BOTH;
  }
}
