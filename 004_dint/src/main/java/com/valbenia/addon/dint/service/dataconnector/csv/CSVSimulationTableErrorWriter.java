/*
 * Writes records rejected during a simulation to the source's invalid-data CSV file, adding one
 * column per error type. createCSVWriter is called from the base constructor: it builds the column
 * list and records which added field belongs to which error type. write(SimulationRecordError)
 * then fills each of those columns with that type's messages, localized to the session, and writes
 * the record as a one-record set. It uses the writer and writing context that the base class
 * creates.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.SimulationTableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorValidationItem;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.schema.CSVFieldImpl;
import com.valbenia.addon.dint.service.simulation.SimulationMessageUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class CSVSimulationTableErrorWriter extends CSVTableErrorWriter implements SimulationTableErrorWriter{
  

  /**
   * Pairs each error type with its output column. It is assigned inside createCSVWriter while the
   * super constructor is running. It has no initializer, so that value survives; an initializer
   * would reset it to null once super returns.
   */
  private List<AbstractMap.SimpleEntry<ErrorType, CSVField>> simulationFieldByErrorType;

  public CSVSimulationTableErrorWriter(CSVSourceTable sourceTable, ETLPipelineSpec spec) throws DataIntegrationException { 
    super(sourceTable, spec);
  }

  @Override
  protected CSVTableWriter createCSVWriter(CSVSourceTable sourceTable) {
    // Headers are formatted in Locale.US, so column names do not depend on the session locale.
    // Cell messages are still formatted in the session locale.
    final Map<ErrorType, UserMessage> infoByTypes = SimulationMessageUtil.getInfoByType();
    this.simulationFieldByErrorType = new ArrayList<>(infoByTypes.size());

    final CSVTable table = sourceTable.getTable();
    final List<CSVField> sourceTableFields = table.getFields();
    final SchemaPath tablePath = table.getPath();
    // New columns continue the numbering after the source fields: with 4 source fields and 3 error
    // types they get indices 4, 5 and 6, in the map's iteration order.
    int fieldIndex = sourceTableFields.size();
    final List<CSVField> fields = new ArrayList<>(sourceTableFields);

    for(Map.Entry<ErrorType, UserMessage> infoByType :  infoByTypes.entrySet()) {
      final String columnName = infoByType.getValue().formatMessage(Locale.US);
      final CSVFieldImpl csvField = new CSVFieldImpl(fieldIndex, columnName,  columnName, tablePath);
      this.simulationFieldByErrorType.add(new AbstractMap.SimpleEntry<>(infoByType.getKey(), csvField));
      fields.add(csvField);
      fieldIndex++;
    }

    final CSVTargetTableSpec targetTableSpec = createTargetSpec(sourceTable.getSpec());
    return new CSVTableWriter(targetTableSpec, fields);
  }
  
  /**
   * The record must be a RecordImpl. It is switched to the writer's extended field list before the
   * error columns are filled.
   */
  @Override
  public void write(final SimulationRecordError recordError) {

    final List<CSVField> fields = getCsvWriter().getFields();

    (( RecordImpl)recordError.getRecord()).changeFields(fields);

    final  WritingContextImpl writingContext = getWritingContext();
    final Locale locale =   writingContext.getSession().getLocale();
    this.simulationFieldByErrorType.forEach(item -> updateFieldValueByErrorType(item, recordError, locale));
     
    // The shared record set is cleared so each call writes only the current record.
    this.recordSet.clear();
    this.recordSet.addRecord(recordError.getRecord());
   
    // A DataIntegrationException is logged with the record's localized label and not rethrown, so
    // the caller carries on with the next record.
    try {
      getCsvWriter().write(this.recordSet, writingContext);
    } catch (DataIntegrationException ex) {
      final String label = recordError.getRecord().getIdentifier().getLabel(locale);
      DintLogger.getLoggingCategory().error("Cannot write fail record to csv file for record " + label, ex);
    }
  }

  /**
   * A type with no messages gets an empty list rather than null; otherwise each message is
   * formatted in the given locale, in the order the collection yields.
   */
  private void  updateFieldValueByErrorType(final AbstractMap.SimpleEntry<ErrorType, CSVField> fieldError, final SimulationRecordError recordError, final Locale locale) {

    final Collection<ErrorValidationItem> errorMessages = recordError.getMessages(fieldError.getKey());
    ((  RecordImpl)recordError.getRecord()).setValue(fieldError.getValue(), errorMessages.isEmpty() ? Collections.emptyList() : errorMessages.stream().map(item -> item.getErrorMessage().formatMessage(locale)).collect(Collectors.toList()));
  }
}
