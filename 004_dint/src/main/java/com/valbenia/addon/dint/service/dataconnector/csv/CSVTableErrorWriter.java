/*
 * Copies records that failed processing into the source's invalid-data CSV file and adds an "Error
 * information" column that holds the failure messages. The output file keeps the source's format
 * settings. The constructor builds the error field, the writer and the writing context once.
 * beforeProcess must run before any write to open the writer, and finalizeProcess closes it.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;
import com.valbenia.addon.dint.service.dataconnector.TableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.schema.CSVFieldImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CSVTableErrorWriter implements TableErrorWriter {

  /**
   * Reused for every write, and holds exactly one record per call.
   */
  protected final RecordSetImpl recordSet = new RecordSetImpl(); 
 
  private final CSVFieldImpl errorField;

  private final CSVTableWriter csvWriter;
  private final WritingContextImpl writingContext;

  public CSVTableErrorWriter(CSVSourceTable sourceTable, ETLPipelineSpec spec) {
    // The error field must exist before createCSVWriter runs, because the default writer adds it
    // as the last column. Subclass overrides of createCSVWriter run before the subclass's own
    // field initializers.
    this.errorField = createErrorField(sourceTable); 
    this.csvWriter = createCSVWriter(sourceTable);
    this.writingContext = createWritingContext((SourceTable) sourceTable, spec);
  }

  protected CSVTableWriter createCSVWriter(CSVSourceTable sourceTable) {
    final CSVTargetTableSpec targetTableSpec = createTargetSpec(sourceTable.getSpec());
    final List<CSVField> fields = new ArrayList<>(sourceTable.getTable().getFields());
    fields.add(errorField);

    return new CSVTableWriter(targetTableSpec, fields);
  }

  /**
   * Its index equals the number of source fields, which places it right after them: with 5 source
   * fields it gets index 5.
   */
  private CSVFieldImpl createErrorField(CSVSourceTable sourceTable) {
    final String fieldName = "Error information";
    final CSVTable table = sourceTable.getTable();
    return new CSVFieldImpl(table.getFields().size(), fieldName,  fieldName, table.getPath());
  }
 
  /**
   * Only the file changes: output goes to the source's invalid-data file. Delimiter, separators,
   * encoding, header flag and list separator are copied, so rejected rows keep the source's
   * format.
   */
  protected CSVTargetTableSpec createTargetSpec(CSVSourceTableSpec sourceSpec) {
    final CSVTargetTableSpec.CSVTargetTableSpecBuilder builder = CSVTargetTableSpec.newBuilder(sourceSpec.getInvalidDataFile());
    builder.setDelimiter(sourceSpec.getDelimiter());
    builder.setFieldSeparator(sourceSpec.getFieldSeparator());
    builder.setFileEncoding(sourceSpec.getFileEncoding());
    builder.setFirstRowHeader(sourceSpec.isFirstRowHeader());
    builder.setListSeparator(sourceSpec.getListSeparator());

    return builder.build();
  }

  /**
   * A DataIntegrationException from the writer is logged with the record's label in the session
   * locale and is not rethrown.
   */
  @Override
  public void write(Record record, List<String> messages) {
    setValueErrorField(record, messages);
    this.recordSet.clear();
    this.recordSet.addRecord(record);
    try {
      this.csvWriter.write(this.recordSet, this.writingContext);
    } catch (DataIntegrationException ex) {
      final Locale locale =   this.writingContext.getSession().getLocale();
      final String label = record.getIdentifier().getLabel(locale);
      DintLogger.getLoggingCategory().error("Cannot write fail record to csv file for record " + label, ex);
    }
  }

  /**
   * The record must be a RecordImpl. It takes the writer's full field list, so it carries the
   * error column along with the source columns, and the messages go into that column.
   */
  private void setValueErrorField(Record record, List<String> messages) {
    RecordImpl recordImpl =  (RecordImpl)record;
    
    recordImpl.changeFields(getCsvWriter().getFields());
    recordImpl.setValue(this.errorField, messages); 
  }

  @Override
  public void finalizeProcess() throws DataIntegrationException {
    this.csvWriter.finalizeProcess(this.writingContext);
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    this.csvWriter.beforeProcess(this.writingContext);
  }
  
  /**
   * Exposed so subclasses write through the same writer and context.
   */
  protected CSVTableWriter getCsvWriter() {
    return csvWriter;
  }

  protected WritingContextImpl getWritingContext() {
    return writingContext;
  }

}
