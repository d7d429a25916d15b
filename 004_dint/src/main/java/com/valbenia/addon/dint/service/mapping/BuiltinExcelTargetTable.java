/*
 * Describes an Excel sheet as a mapping target whose columns come from the spec's header labels,
 * and produces the writer and data source for it. Each header becomes a field whose index and cell
 * index are its column position, and repeated labels are made unique by a numbered suffix. The
 * writer puts the mapped fields into the workbook held by the data source holder.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.ExcelDatasourceHolder;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.ExcelTableWriter;
import com.valbenia.addon.dint.service.schema.ExcelFieldImpl;
import com.valbenia.addon.dint.service.schema.ExcelTableImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BuiltinExcelTargetTable extends ExcelTargetTable {
  private final ExcelTable table;

  private final Set<ExcelField> mappedFields = new LinkedHashSet<>();

  public BuiltinExcelTargetTable(ExcelTargetTableSpec spec) {
    super(spec);
    table = createTable(spec.getColumnHeaders());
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
    return table;
  }

  @Override
  public Iterator<ExcelField> getMappedFields() {
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }

  protected TableWriter getTableWriter(WriterDatasourceHolder datasourceHolder) {
    // The holder must be an ExcelDatasourceHolder or the cast throws ClassCastException; the
    // writer works on that holder's workbook.
    ExcelDatasourceHolder excelDatasourceHolder = (ExcelDatasourceHolder) datasourceHolder;
    return new ExcelTableWriter(getSpec(), CollectionUtils.toList(mappedFields),
        excelDatasourceHolder.getWorkbook());
  }

  private ExcelTable createTable(List<String> fieldLabels) {
    ExcelTableImpl tableImpl = new ExcelTableImpl(getSpec().getSheetName());
    Map<String, Integer> labelFrequency = new HashMap<>();
    for (int index = 0; index < fieldLabels.size(); index++) {
      String label = fieldLabels.get(index);
      String path = label;
      // Repeated labels get a numbered suffix so that field paths stay unique
      if (labelFrequency.containsKey(label)) {
        // Example: headers Id, Name, Id give paths Id, Name, Id(1), while each keeps its own
        // label; a third Id would become Id(2).
        int occur = labelFrequency.get(label) + 1;
        path = label + "(" + occur + ")";
        labelFrequency.put(label, occur);
      } else {
        labelFrequency.put(label, 0);
      }
      ExcelFieldImpl excelField = new ExcelFieldImpl(index, path, label, tableImpl.getPath());
      // The cell index equals the header position, so each field writes to the column its label
      // came from.
      excelField.setCellIndex(index);
      tableImpl.addField(excelField);
    }
    return tableImpl;
  }

  protected boolean isSupportedField(Field field, TableMappingContext<Field, Field> mappingContext) {
    return MappingValidationUtil.isFirstMultiLevelTargetField(field, mappingContext);
  }

  protected DataSource getDataSource() {
    // Each call returns a new ExcelDataSource over the spec's file.
    return new ExcelDataSource(this.getSpec().getFile());
  }
}
