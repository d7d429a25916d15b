/*
 * Describes a field by its name, its data type and the path of its table. The name serves both as
 * the label and as the field's own path. The index starts at 0 and is set by SimpleTable when the
 * field is added; RecordImpl uses that index to place the field's value.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.schema.GenericDintPath;

public class SimpleField implements Field
{
  private final String name;
  private final DataType dataType;
  private final SchemaPath path;
  private final SchemaPath tablePath;
  private int index;

  public SimpleField(String name, DataType dataType, SchemaPath tablePath)
  {
    this.name = name;
    this.dataType = dataType;

    this.path = new GenericDintPath(this.name);

    this.tablePath = tablePath;
  }

  @Override
  public SchemaPath getTablePath( )
  {
    return this.tablePath;
  }

  @Override
  public SchemaPath getPath( )
  {
    return this.path;
  }

  @Override
  public String getLabel( )
  {
    return this.name;
  }

  @Override
  public DataType getDataType( )
  {
    return this.dataType;
  }

  @Override
  public int getIndex( )
  {
    return this.index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }
}
