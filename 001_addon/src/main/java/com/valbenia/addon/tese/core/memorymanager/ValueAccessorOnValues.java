/*
 * Holds loose values keyed by schema node, for data that has no stored record. The primary key,
 * record and value context are all reported as null.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

public final class ValueAccessorOnValues implements ValueAccessor
{
  private final Map<SchemaNode, Object> values = MapSetBuilder.get().getMap();
  
  public void addValue(SchemaNode node, Object value)
  {
    // A later value for the same node replaces the earlier one.
    this.values.put(node, value);
  }

  @Override
  public Object get(SchemaNode schemaNode)
  {
    return this.values.get(schemaNode);
  }

  @Override
  public PrimaryKey getPrimaryKey()
  {
    return null;
  }
  
  public Map<SchemaNode, Object> getValues()
  {
    // Returns the backing map itself, so changes made through it show up in get.
    return this.values;
  }

  @Override
  public Adaptation getRecord()
  {
    return null;
  }

  @Override
  public ValueContext createValueContext()
  {
    return null;
  }
}
