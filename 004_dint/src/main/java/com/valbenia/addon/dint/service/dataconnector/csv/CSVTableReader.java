/*
 * Implements TableReader for a CSV source by delegating to CSVMetaModelReader and handing back
 * records one at a time. beforeProcess opens the underlying reader. Each read returns a set
 * holding one record, or an empty set at end of input, and finalizeProcess closes the reader.
 * Multi-valued cells are split into lists on the spec's list separator, with backslash escaping,
 * and each record gets a sequential numbered label.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.service.dataconnector.DefaultRecordIdentifier;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public final class CSVTableReader implements TableReader {

  private final CSVSourceTableSpec spec;
  private final CSVMetaModelReader csvMetaModelReader;
  private final List<CSVField> fields = new LinkedList<CSVField>();
  /**
   * Label counter. It is pre-incremented, so the first record is numbered 1, and it is not reset
   * when the reader is reopened.
   */
  private long recordNumber;

  /**
   * -1 means not yet counted; after the first successful count the value is cached.
   */
  private int totalRecordNumber = -1;

  public CSVTableReader(CSVSourceTable sourceTable) {

    this.spec = sourceTable.getSpec();
    this.csvMetaModelReader = new CSVMetaModelReader(this.spec);
    this.fields.addAll(sourceTable.getTable().getFields());
  }

  @Override
  public Optional<UserMessage> validate() {
    // With a header, reading matches fields by name, so an empty field list leaves nothing to map.
    if (this.spec.isFirstRowHeader() && this.fields.isEmpty()) {
      return Optional.of(DintErrorMessages.get_Dint_Service_Graphical_NoMappingFound());
    }  
    return Optional.empty();
  }


  @Override
  public int getTotalRecordNumber() throws DataIntegrationException {
    if (this.totalRecordNumber >= 0) {
      return this.totalRecordNumber;
    }
    // Counting opens and closes the shared reader itself. Calling it between beforeProcess and
    // finalizeProcess would replace the data set being read and then close it.
    try {
      beforeProcess();
      this.totalRecordNumber = this.csvMetaModelReader.getTotalRecordNumber();
      return this.totalRecordNumber;
    } finally {
      finalizeProcess();
    }
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    this.csvMetaModelReader.open();
  }

  @Override
  public void finalizeProcess() throws DataIntegrationException {
    this.csvMetaModelReader.close();
  }

  @Override
  public RecordSet read(ReadingContext context) throws DataIntegrationException {
    // Null means the data set is exhausted; the empty set signals end of input and leaves the
    // processed count unchanged.
    final RecordImpl record = this.csvMetaModelReader.readValues(getRecordIdentify(), fields);
    if (record == null) {
      return RecordSetImpl.empty();
    }
    for (CSVField field : this.fields) {
      if (field.isMultiValued()) {
        // Replaces the raw cell text with the list parsed from it.
        record.setValue(field, getListValue(record.getValue(field)));
      }
    }
    final RecordSetImpl recordSet = new RecordSetImpl();
    recordSet.addRecord(record);
    // Adds one to the processed count for each record returned.
    context.increaseProcessedRecordNumber(recordSet.size());
    return recordSet;
  }

  private RecordIdentifier getRecordIdentify() {
    return new DefaultRecordIdentifier(DintInfoMessages.get_Dint_Service_BuiltinQueryable_Record_Info(String.valueOf(++this.recordNumber)));
  }

  /**
   * A backslash makes the next character literal and is itself dropped. With ';' as separator,
   * "a;b\;c" gives ["a", "b;c"], and "a;;b" keeps the empty middle item. A trailing empty item is
   * dropped, so "a;" gives ["a"]. Null or the empty string gives an empty list, and other values
   * are split by their toString text.
   */
  private List<Object> getListValue(Object value) { // NOSONAR     
    if (value == null || "".equals(value)) { // NOSONAR
      return Collections.emptyList();
    }
    final List<Object> values = new LinkedList<>();
    final char[] strValues = value.toString().toCharArray();
    StringBuilder strReturn = new StringBuilder();
    boolean isEscapedChar = false;
    final char listSeparator = spec.getListSeparator();
    for (char currentChar : strValues) {
      if (currentChar == '\\' && !isEscapedChar) {  
        isEscapedChar = true;
      } else if (!isEscapedChar && currentChar == listSeparator) {
        values.add(strReturn.toString());
        strReturn = new StringBuilder();
      } else {
        isEscapedChar = false;
        strReturn.append(currentChar);
      }
    }
    if (strReturn.length() > 0) { 
      values.add(strReturn.toString());
    }
    return values;
  }

}
