package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;

import java.util.Iterator;

/**
 * A target table that can be mapped to a source table
 *
 * @param <T>
 *     the represented table's type
 * @param <F>
 *     the represented table's field type
 */
public abstract class TargetTable<T extends Table<F>, F extends Field> {

  /**
   * Returns the abstracted table
   */
  public abstract T getTable();

  /**
   * Returns an iterator over the mapped fields
   */
  public abstract Iterator<F> getMappedFields();

  /**
   * Add target field to the mapping
   *
   * @param field
   *     target field
   */
  protected abstract void addField(F field);

  /**
   * Remove target field from the mapping
   *
   * @param field
   *     target field
   */
  protected abstract void removeField(F field);

  protected abstract TableWriter getTableWriter(WriterDatasourceHolder datasourceHolder);

  /**
   * By default simulation uses the same writer as a real run. Subclasses override this to give
   * simulation its own writer.
   */
  protected TableWriter getSimulationTableWriter(WriterDatasourceHolder datasourceHolder) {
    return getTableWriter(datasourceHolder);
  }

  protected abstract DataSource getDataSource();

  /**
   * The default accepts every field. Targets that reject some fields for a given mapping context
   * override this.
   */
  protected boolean isSupportedField(Field field, TableMappingContext<Field, Field> tableMappingContext) {
    return true;
  }
}
