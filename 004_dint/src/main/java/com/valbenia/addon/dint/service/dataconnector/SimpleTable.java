/*
 * A table whose name serves as both label and path, holding its fields in the order they were
 * added.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.schema.Table;
import com.valbenia.addon.dint.service.schema.GenericDintPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SimpleTable implements Table<SimpleField>
{
  private final String name;
  private final SchemaPath path;
  private final List<SimpleField> fields;

  public SimpleTable(String name)
  {
    this.name = name;
    this.path = new GenericDintPath(name);
    this.fields = new ArrayList<>();
  }

  public void addField(SimpleField field)
  {
    // The index is the field's position in the list, so the first field gets 0 and the fourth gets
    // 3. Adding a field that already belongs to another table renumbers it.
    field.setIndex(this.fields.size());
    this.fields.add(field);
  }

  public void addFields(Collection<SimpleField> fields)
  {
    for (SimpleField field : fields)
    {
      field.setIndex(this.fields.size());
      this.fields.add(field);
    }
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
  public List<SimpleField> getFields( )
  {
    // This is a read-only view; fields are added only through addField or addFields, which keeps
    // their indexes in step with the list.
    return Collections.unmodifiableList(this.fields);
  }
}
