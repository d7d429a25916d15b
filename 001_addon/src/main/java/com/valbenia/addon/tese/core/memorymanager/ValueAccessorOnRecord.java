/*
 * Adapts a stored record to ValueAccessor by passing each call straight to the wrapped Adaptation,
 * so values, key and value context are the record's own.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

public final class ValueAccessorOnRecord implements ValueAccessor
{
  /**
   * Held for the accessor's whole life, and getRecord returns this same reference.
   */
  private final Adaptation record;

  public ValueAccessorOnRecord(Adaptation record)
  {
    this.record = record;
  }

  @Override
  public Object get(SchemaNode schemaNode)
  {
    return this.record.get(schemaNode);
  }

  @Override
  public PrimaryKey getPrimaryKey()
  {
    return this.record.getOccurrencePrimaryKey();
  }

  @Override
  public Adaptation getRecord()
  {
    return this.record;
  }

  @Override
  public ValueContext createValueContext()
  {
    return this.record.createValueContext();
  }
}
