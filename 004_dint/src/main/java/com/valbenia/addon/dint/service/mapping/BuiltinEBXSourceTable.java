/*
 * Describes an adaptation table as a mapping source, with its field structure built once in the
 * constructor from options taken from the spec. The spec decides whether enum, foreign-key and
 * primary-key labels, computed values, static enumerations and foreign-key hierarchies appear as
 * fields, and read-only fields are always included. Mapped fields are collected by the framework's
 * add and remove calls in insertion order.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinEBXSourceTable extends EBXSourceTable {
  private final EBXTableImpl table;

  private final Set<EBXField> mappedFields = new LinkedHashSet<>();

  public BuiltinEBXSourceTable(EBXSourceTableSpec spec) {
    super(spec);
    CreationTableOption option = new CreationTableOption.CreationTableOptionBuilder(spec.getAdaptationTable(),
        spec.getSession())
        .setIncludeEnumLabel(spec.isEnumLabelIncluded())
        .setIncludeForeignKeyLabel(spec.isForeignKeyLabelIncluded())
        .setIncludePrimaryKeyLabel(spec.isPrimaryKeyLabelIncluded())
        .setIncludeComputed(spec.isComputedValueIncluded())
        .setUnsupportedDataType(spec.getUnsupportedDataTypes())
        .setIncludeReadOnly(true)
        .setStaticEnumerationIncluded(spec.isStaticEnumerationIncluded())
        .setIncludeForeignKeyHierarchy(spec.isForeignKeyHierarchyIncluded())
        .build();
    table = new EBXTableImpl(option);
  }

  @Override
  protected void addField(EBXField field) {
    mappedFields.add(field);
  }

  @Override
  protected void removeField(EBXField field) {
    mappedFields.remove(field);
  }

  @Override
  public EBXTableImpl getTable() {
    return table;
  }

  @Override
  public Iterator<EBXField> getMappedFields() {
    // Callers get a read-only iterator over the live set, so it sees earlier changes but cannot
    // remove through it.
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }
}
