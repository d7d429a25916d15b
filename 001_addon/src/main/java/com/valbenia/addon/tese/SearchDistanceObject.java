/*
 * Base for comparators that compare arbitrary objects instead of strings. normalizeValue is final
 * and always throws, and isNullSupported is final and returns true, so subclasses can override
 * neither.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public abstract class SearchDistanceObject extends SearchComparator {

  public SearchDistanceObject(SchemaNode schemaNode, Locale locale) {
    super(schemaNode, locale);
  }

  /**
   * Cannot be used; always throws an IllegalStateException
   */
  @Override
  public final String normalizeValue(String value) {
    throw new IllegalStateException("This method cannot be used.");
  }

  @Override
  public final boolean isNullSupported() {
    return true;
  }

  public abstract float getDistance(Object query, Object value);
}
