/*
 * Describes a sheet of an Excel file as a mapping source: the constructor reads the spec's file
 * with ExcelStructureReader and builds the table once, and a DataIntegrationException from the
 * reader aborts construction. Mapped fields are collected through the framework's add and remove
 * calls, kept in insertion order without duplicates, and exposed through a read-only iterator.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelStructureReader;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinExcelSourceTable extends ExcelSourceTable {
  private final ExcelTable excelTable;

  private final Set<ExcelField> mappedFields = new LinkedHashSet<>();

  public BuiltinExcelSourceTable(ExcelSourceTableSpec spec) throws DataIntegrationException {
    super(spec);
    excelTable = new ExcelStructureReader(spec.getFile(), spec).createExcelTable();
  }

  @Override
  protected void addField(ExcelField field) {
    mappedFields.add(field);
  }

  @Override
  protected void removeField(ExcelField field) {
    mappedFields.remove(field);
  }

  @Override
  public ExcelTable getTable() {
    return excelTable;
  }

  @Override
  public Iterator<ExcelField> getMappedFields() {
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }

  /**
   * Delegates to MappingValidationUtil, which judges the field against the mapping context on the
   * source side.
   */
  protected boolean isSupportedField(Field field, TableMappingContext<Field, Field> mappingContext) {
    return MappingValidationUtil.isFirstMultiLevelSourceField(field, mappingContext);
  }
}
