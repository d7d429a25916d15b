/*
 * Writes rejected source records to the invalid-data Excel file, copying each record with one
 * extra string column that holds its error messages. The constructor builds the error column, then
 * the ExcelTableWriter, then the writing context. Callers then run beforeProcess, write once per
 * rejected record, and finalizeProcess. Subclasses can change the output columns by overriding
 * createExcelWriter, and they reach the writer and the context through the protected getters.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;
import com.valbenia.addon.dint.service.dataconnector.TableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.schema.ExcelFieldImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class ExcelTableErrorWriter implements TableErrorWriter {

  /**
   * Reused on every write: it is cleared and refilled with the current record, so it never holds
   * more than one.
   */
  protected final RecordSetImpl recordSet = new RecordSetImpl();
  /**
   * Extra column placed just after the last source column.
   */
  private final ExcelFieldImpl errorField;
  private final ExcelTableWriter excelWriter;
  private final WritingContextImpl writingContext;

  public ExcelTableErrorWriter(
      ExcelSourceTable sourceTable, ETLPipelineSpec spec, SXSSFWorkbook workbook)
      throws DataIntegrationException {
    // errorField must be set before createExcelWriter, because the base version appends it.
    // createExcelWriter can be overridden and runs here, before any subclass field initializers.
    this.errorField = createErrorField(sourceTable);
    this.excelWriter = createExcelWriter(sourceTable, workbook);
    this.writingContext = createWritingContext((SourceTable) sourceTable, spec);
  }

  protected ExcelTableWriter createExcelWriter(
      ExcelSourceTable sourceTable, SXSSFWorkbook workbook) throws DataIntegrationException {
    ExcelTargetTableSpec targetTableSpec = createTargetSpec(sourceTable.getSpec());
    List<ExcelField> fields = new ArrayList<>(sourceTable.getTable().getFields());
    fields.add(this.errorField);
    return new ExcelTableWriter(targetTableSpec, fields, workbook);
  }

  /**
   * Targets the source spec's invalid-data file and copies its header flag, list separator and
   * sheet name, so rejected rows are laid out like the source sheet.
   */
  protected ExcelTargetTableSpec createTargetSpec(ExcelSourceTableSpec sourceSpec) {
    return ExcelTargetTableSpec.newBuilder(sourceSpec.getInvalidDataFile())
        .setColumnHeaderIncluded(sourceSpec.isColumnHeaderIncluded())
        .setListSeparator(sourceSpec.getListSeparator())
        .setSheetName(sourceSpec.getSheetName())
        .build();
  }

  /**
   * Indexed by the source field count: with 4 source fields (indices 0 to 3) the error column gets
   * index 4. The name is also its header label.
   */
  private ExcelFieldImpl createErrorField(ExcelSourceTable sourceTable) {
    ExcelTable table = sourceTable.getTable();
    List<ExcelField> fields = table.getFields();
    String name = "Error information";
    return new ExcelFieldImpl(
        fields.size(), name, name, DefaultDataTypes.STRING, table.getPath());
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    this.excelWriter.beforeProcess(this.writingContext);
  }

  private void setValueErrorField(Record record, List<String> messages) {
    RecordImpl recordImpl = (RecordImpl) record;
    // The record's own fields lack the error column, so it takes the writer's field list before
    // the value is set.
    recordImpl.changeFields(getExcelWriter().getFields());
    recordImpl.setValue(this.errorField, messages);
  }

  @Override
  public void write(Record record, List<String> messages) {
    setValueErrorField(record, messages);
    recordSet.clear();
    recordSet.addRecord(record);
    // A failure is logged with the record's label in the session locale and not rethrown, so one
    // bad record does not stop the others.
    try {
      this.excelWriter.write(recordSet, this.writingContext);
    } catch (DataIntegrationException ex) {
      Locale locale = this.writingContext.getSession().getLocale();
      String label = record.getIdentifier().getLabel(locale);
      DintLogger.getLoggingCategory()
          .error("Cannot write fail record to excel file for record " + label, ex);
    }
  }

  @Override
  public void finalizeProcess() throws DataIntegrationException {
    this.excelWriter.finalizeProcess(this.writingContext);
  }

  protected WritingContextImpl getWritingContext() {
    return writingContext;
  }

  protected ExcelTableWriter getExcelWriter() {
    return excelWriter;
  }
}
