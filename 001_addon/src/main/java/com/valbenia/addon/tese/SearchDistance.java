/*
 * Base for comparators that score a String query against a String value as a float distance.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public abstract class SearchDistance extends SearchComparator
{

  public SearchDistance(SchemaNode schemaNode, Locale locale) {
    super(schemaNode, locale);
  }
  
  public abstract float getDistance(String query, String value);

}
