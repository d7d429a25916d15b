/*
 * An object-distance base that adds a threshold; subclasses assign it directly, and it stays 0.0f
 * until they do.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public abstract class SearchSpecificDataTypeDistanceObject extends SearchDistanceObject {

  protected float threshold;
  
  public SearchSpecificDataTypeDistanceObject(SchemaNode schemaNode, Locale locale) {
    super(schemaNode, locale);
  }

  /**
   * The threshold
   */
  public float getThreshold() {
    return threshold;
  }
}
