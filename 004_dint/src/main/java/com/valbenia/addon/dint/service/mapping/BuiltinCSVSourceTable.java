/*
 * Describes a CSV file as a mapping source: the constructor reads the file's structure once
 * through CSVStructureReader, and getTable returns that same table afterwards. The mapping
 * framework adds and removes chosen fields, which are kept in insertion order without duplicates.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.csv.CSVStructureReader;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinCSVSourceTable extends CSVSourceTable {

  private final CSVTable csvTable;

  private final Set<CSVField> mappedFields = new LinkedHashSet<>();

  public BuiltinCSVSourceTable(CSVSourceTableSpec spec) throws DataIntegrationException {
    super(spec);
    csvTable = new CSVStructureReader(spec).getTable();
  }

  @Override
  protected void addField(CSVField field) {
    mappedFields.add(field);
  }

  @Override
  protected void removeField(CSVField field) {
    mappedFields.remove(field);
  }

  @Override
  public CSVTable getTable() {
    return csvTable;
  }

  @Override
  public Iterator<CSVField> getMappedFields() {
    // The view blocks removal through the iterator but still reflects the live set, so changing
    // the mapping while iterating fails fast.
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }

  protected boolean isSupportedField(Field field, TableMappingContext<Field, Field> mappingContext) {
    return MappingValidationUtil.isFirstMultiLevelSourceField(field, mappingContext);
  }

}
