/*
 * Non-instantiable holder; get() returns the runtime Package object of this class.
 */
package com.valbenia.addon.tese.org.apache.lucene;

public final class LucenePackage {
  private LucenePackage() {
    // prevent instantiation
  }

  public static Package get() {
    return LucenePackage.class.getPackage();
  }
}
