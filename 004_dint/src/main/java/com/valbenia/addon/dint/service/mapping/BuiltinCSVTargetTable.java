/*
 * Describes a CSV file as a mapping target whose columns come from the spec's header labels, and
 * produces the writer and data source used to write it. Each header becomes a multi-valued field
 * at its column position, and repeated labels are made unique. Mapped fields gathered through the
 * framework's add and remove calls are passed to the writer, which is a zip writer when the spec
 * denotes a zip file and a plain CSV writer otherwise.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.CSVZipDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SpecBridge;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.csv.CSVTableWriter;
import com.valbenia.addon.dint.service.dataconnector.csv.CSVZipTableWriter;
import com.valbenia.addon.dint.service.dataconnector.csv.ZipWriterHolder;
import com.valbenia.addon.dint.service.schema.CSVContainHeaderTableImpl;
import com.valbenia.addon.dint.service.schema.CSVFieldImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BuiltinCSVTargetTable extends CSVTargetTable {

  private final CSVTable csvTable;

  private final Set<CSVField> mappedFields = new LinkedHashSet<>();

  public BuiltinCSVTargetTable(CSVTargetTableSpec spec) {
    super(spec);
    csvTable = createCSVTargetTableImpl(spec.getColumnHeaders());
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
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }

  protected TableWriter getTableWriter(WriterDatasourceHolder datasourceHolder) {
    // For zip files the holder must be a ZipWriterHolder or the cast throws ClassCastException;
    // the plain writer does not use the holder.
    if (SpecBridge.isZipFile(this.getSpec())) {
      return new CSVZipTableWriter(getSpec(), CollectionUtils.toList(mappedFields),
          (ZipWriterHolder) datasourceHolder);
    }
    return new CSVTableWriter(getSpec(), CollectionUtils.toList(mappedFields));
  }

  private CSVTable createCSVTargetTableImpl(List<String> fieldLabels) {
    CSVContainHeaderTableImpl tableImpl = new CSVContainHeaderTableImpl(getSpec().getCSVFilePath());
    Map<String, Integer> labelFrequency = new HashMap<>();
    for (int i = 0; i < fieldLabels.size(); i++) {
      String label = fieldLabels.get(i);
      String path = label;
      // Repeated labels get a numbered suffix so that field paths stay unique
      if (labelFrequency.containsKey(label)) {
        // Example: labels A, B, A, A give paths A, B, A(1), A(2); the first A stores 0, the second
        // finds it and stores 1, the third stores 2, and every field keeps the label A.
        int occur = labelFrequency.get(label) + 1;
        path = label + "(" + occur + ")";
        labelFrequency.put(label, occur);
      } else {
        labelFrequency.put(label, 0);
      }
      // The field index i is the column position, so field order follows the header order.
      CSVFieldImpl csvField = new CSVFieldImpl(i, path, label, tableImpl.getPath());
      csvField.setMultiValued(true);
      tableImpl.addField(csvField);
    }
    return tableImpl;
  }

  protected boolean isSupportedField(Field field, TableMappingContext<Field, Field> mappingContext) {
    return MappingValidationUtil.isFirstMultiLevelTargetField(field, mappingContext);
  }

  protected DataSource getDataSource() {
    // Only zip specs get a data source, which wraps the spec's file; a plain CSV returns null.
    if (SpecBridge.isZipFile(this.getSpec())) {
      return new CSVZipDataSource(this.getSpec().getFile());
    }
    return null;
  }
}
