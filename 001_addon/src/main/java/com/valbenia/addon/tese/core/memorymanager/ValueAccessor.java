/*
 * Reads field values, the primary key, the backing record and a value context the same way,
 * whether the data comes from a stored record or from loose values.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

public interface ValueAccessor
{
  public PrimaryKey getPrimaryKey();

  public Object get(SchemaNode schemaNode);

  public Adaptation getRecord();

  public ValueContext createValueContext();
}
