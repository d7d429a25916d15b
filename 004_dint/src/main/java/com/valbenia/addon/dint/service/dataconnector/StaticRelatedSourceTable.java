/*
 * Source table for static reference data. Its schema is a SimpleTable built by the subclass, and
 * this class tracks the mapped fields in its own list. Each subclass adds its own first column,
 * then the shared dataspace, dataset, table path and reference columns from getCommonFields.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.dataconnector.spec.TableSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class StaticRelatedSourceTable extends SourceTable<SimpleTable, SimpleField>
{
  private final List<SimpleField> mappedFields = new ArrayList<>();
  /**
   * Field initializers run before the constructor body and before any subclass fields are set. So
   * createTable runs while spec is still null and must not depend on subclass state.
   */
  private final SimpleTable table = createTable();
  private final StaticRelatedSourceTableSpec spec;

  public StaticRelatedSourceTable(StaticRelatedSourceTableSpec spec)
  {
    super();
    this.spec = spec;
  }

  protected abstract SimpleTable createTable();

  /**
   * Each call returns new field objects in a fixed order; their indexes are assigned when they are
   * added to a table.
   */
  protected final List<SimpleField> getCommonFields(SchemaPath tablePath)
  {
    List<SimpleField> fields = new ArrayList<>();
    fields.add(new SimpleField(StaticRelatedSourceTableSpec.DATASPACE, DefaultDataTypes.STRING, tablePath));
    fields.add(new SimpleField(StaticRelatedSourceTableSpec.DATASET, DefaultDataTypes.STRING, tablePath));
    fields.add(new SimpleField(StaticRelatedSourceTableSpec.TABLE_PATH, DefaultDataTypes.STRING, tablePath));
    fields.add(new SimpleField(StaticRelatedSourceTableSpec.REFERENCE_TO, DefaultDataTypes.STRING, tablePath));

    return fields;
  }

  @Override
  protected void addField(SimpleField field)
  {
    this.mappedFields.add(field);
  }

  @Override
  protected void removeField(SimpleField field)
  {
    this.mappedFields.remove(field);
  }

  @Override
  public SimpleTable getTable( )
  {
    return this.table;
  }

  protected TableSpec getSpec( )
  {
    return this.spec;
  }

  @Override
  public Iterator<SimpleField> getMappedFields( )
  {
    // The list is wrapped so that the iterator cannot remove mapped fields.
    return Collections.unmodifiableCollection(this.mappedFields).iterator();
  }
}
