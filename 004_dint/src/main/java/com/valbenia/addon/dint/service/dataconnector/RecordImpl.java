/*
 * Holds a record's values in an array indexed by each field's index. A second, overflow array is
 * created by changeFields for field indexes beyond the first array. The record also keeps the
 * identifier of its source and, once set, the source record it came from.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.schema.Field;

import java.util.List;

public final class RecordImpl extends Record
{
  private final RecordIdentifier sourcePK;
  private Record sourceRecord;
  private Object[] values;
  private Object[] extraValues;

  public RecordImpl(RecordIdentifier recordIdentifier, List<? extends Field> fields)
  {
    this.sourcePK = recordIdentifier;
    int maxFieldIndex = 0;
    for (Field field : fields)
    {
      if (field.getIndex() > maxFieldIndex)
      {
        maxFieldIndex = field.getIndex();
      }
    }

    // The array is sized to the highest index, not to the field count. Fields with indexes 0, 2
    // and 5 give 6 slots, and an empty list still gives 1.
    this.values = new Object[maxFieldIndex + 1];
  }

  @Override
  public Object getValue(Field field)
  {
    if (field.getIndex() < this.values.length)
    {
      return this.values[field.getIndex()];
    }

    if (this.extraValues == null)
    {
      return null;
    }

    // Overflow indexes continue after the main array. With 6 main slots, field index 8 reads
    // extraValues[2].
    int extraIndex = field.getIndex() - this.values.length;

    if (extraIndex < this.extraValues.length)
    {
      return this.extraValues[extraIndex];
    }

    return null;
  }

  public void setValue(Field field, Object value)
  {
    if (field.getIndex() < this.values.length)
    {
      this.values[field.getIndex()] = value;
    }
    else if (this.extraValues != null)
    {
      // A value whose index lies outside both arrays is dropped, and getValue returns null for
      // that index.
      int extraIndex = field.getIndex() - this.values.length;
      if (extraIndex < this.extraValues.length)
      {
        this.extraValues[extraIndex] = value;
      }
    }
  }

  @Override
  public RecordIdentifier getIdentifier( )
  {
    return this.sourcePK;
  }

  public final Record getSourceRecord( )
  {
    return this.sourceRecord;
  }

  public final void setSourceRecord(Record sourceRecord)
  {
    this.sourceRecord = sourceRecord;
  }

  public final void changeFields(List<? extends Field> fields)
  {
    int maxFieldIndex = 0;
    for (Field field : fields)
    {
      if (field.getIndex() > maxFieldIndex)
      {
        maxFieldIndex = field.getIndex();
      }
    }

    // The main array is never resized; only the part above it is allocated. With 6 slots and a new
    // highest index of 8, 3 extra slots are made. Earlier extra values are lost whenever the size
    // changes.
    int extraSize = maxFieldIndex + 1 - this.values.length;
    if (this.extraValues == null || extraSize != this.extraValues.length)
    {
      this.extraValues = new Object[extraSize];
    }
  }
}
