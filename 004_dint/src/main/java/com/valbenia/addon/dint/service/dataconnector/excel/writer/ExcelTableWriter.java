/*
 * Writes records into one sheet of an Excel workbook through an ExcelUpdatable created for each
 * run. beforeProcess must run first: it builds and opens the updatable that both write methods
 * use, and finalizeProcess closes it. validate rejects inputs too large for one sheet.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.ValidationContext;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.service.dataconnector.Updatable;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public final class ExcelTableWriter implements TableWriter {

  private final ExcelTargetTableSpec spec;
  private final SXSSFWorkbook workbook;
  private final List<ExcelField> fields;
  /**
   * Null until beforeProcess runs; once set, it is always an ExcelUpdatable.
   */
  private Updatable updatable;

  public ExcelTableWriter(
      ExcelTargetTableSpec spec, List<ExcelField> mappedFields, SXSSFWorkbook workbook) {
    this.spec = spec;
    this.workbook = workbook;
    // Read-only view, so callers of getFields cannot change the column list.
    this.fields = Collections.unmodifiableList(mappedFields);
  }

  /**
   * This writer does not use process information.
   */
  @Override
  public void setProcessInformationManagement(ProcessInformationManagement piManagement) {}

  @Override
  public void beforeProcess(WritingContext context) throws DataIntegrationException {
    this.updatable = new ExcelUpdatable(this.spec, this.fields, context.getDataFormatOptions(), this.workbook);
    this.updatable.open(context);
  }

  @Override
  public void write(RecordSet recordSet, WritingContext context) throws DataIntegrationException {
    this.updatable.persist(recordSet, context);
  }

  /**
   * Writes one record and gives the consumer each field with its row; the cast holds because
   * beforeProcess only creates an ExcelUpdatable.
   */
  public void write(Record record, FieldErrorConsumer cellConsumers, WritingContext context)
      throws DataIntegrationException {
    ((ExcelUpdatable) this.updatable).persist(record, cellConsumers, context);
  }

  @Override
  public boolean finalizeProcess(WritingContext context) throws DataIntegrationException {
    // The null check lets finalizeProcess run even when beforeProcess never did; the result is
    // always true.
    if (this.updatable != null) this.updatable.close(context);
    return true;
  }

  @Override
  public Optional<UserMessage> validate(ValidationContext context) {
    // Fails once the source count reaches the EXCEL2007 row limit, equality included, so 1,048,576
    // source records already return the message.
    if (context.getNbOfSourceRecords() >= SpreadsheetVersion.EXCEL2007.getMaxRows()) {
      UserMessageRef message =
          DintErrorMessages.get_Dint_Service_Export_Excel_ExceedMaxRow(
              this.spec.getSheetName(), SpreadsheetVersion.EXCEL2007.getMaxRows());
      return Optional.of(message);
    }
    return Optional.empty();
  }

  public List<ExcelField> getFields() {
    return fields;
  }
}
