/*
 * Describes one sheet of an imported spreadsheet. open() finds the configured source table whose
 * trimmed sheet name matches and takes its fields and data position. It then indexes the fields by
 * column index, so that SpreadsheetDataSource can map each cell to a field. A sheet with no
 * matching table is marked as not to be executed. Rows arrive through the reader's callbacks
 * rather than from this table: nextRecord() returns null and close() does nothing.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpreadsheetSourceTable implements SourceTable<SpreadsheetField> {

  private final String sheetName;
  /**
   * Maps column index to field; open() fills it, so lookups made before open() find nothing.
   */
  private final Map<Integer, SpreadsheetField> spreadsheetColumnMapping;
  private final SpreadsheetImportConfigurationSpec configurationSpec;
  private DataPosition dataPosition;
  private boolean needToExecute;
  private List<SpreadsheetField> columns;
  private SpreadsheetTable currentSpreadsheetTable;

  public SpreadsheetSourceTable(
      SpreadsheetImportConfigurationSpec configurationSpec, String sheetName) {
    this.sheetName = sheetName;
    this.needToExecute = true;
    this.configurationSpec = configurationSpec;
    this.spreadsheetColumnMapping = new HashMap<>();
  }

  @Override
  public void open() {
    // The first matching table wins, and both names are trimmed before comparing, so " Sheet1 "
    // matches "Sheet1".
    for (SpreadsheetTable spreadsheetTable : this.configurationSpec.getSourceTables()) {
      if (spreadsheetTable == null
          || spreadsheetTable.getSheetName() == null
          || !spreadsheetTable.getSheetName().trim().equals(this.sheetName.trim())) {
        continue;
      }
      this.currentSpreadsheetTable = spreadsheetTable;
      this.columns = spreadsheetTable.getFields();
      // Looked up by the untrimmed sheet name, so a position stored under a differently spaced
      // name is not found and the default position applies.
      this.dataPosition =
          this.configurationSpec.getDataPositionInSheets().get(this.sheetName);
      break;
    }
    if (this.currentSpreadsheetTable == null) {
      this.needToExecute = false;
      return;
    }
    for (SpreadsheetField column : this.columns) {
      // Null fields and fields marked NO_SOURCE_FIELD get no column, so their cells are dropped;
      // when two fields share an index, only the later one is kept.
      if (column == null || FieldAttribute.NO_SOURCE_FIELD.equals(column.getFieldAttribute())) {
        continue;
      }
      this.spreadsheetColumnMapping.put(column.getIndex(), column);
    }
  }

  @Override
  public Record<SpreadsheetField> nextRecord() throws DataExchangeException {
    return null;
  }

  @Override
  public void close() throws DataExchangeException {
    // Do nothing
  }

  public SpreadsheetTable getCurrentSpreadsheetTable() {
    return currentSpreadsheetTable;
  }

  public DataPosition getDataPosition() throws DataExchangeException {
    // Without a configured position, data starts at row 0, column 0, and this default is kept for
    // later calls.
    if (this.dataPosition == null) {
      this.dataPosition = new DataPosition(0, 0);
    }
    return dataPosition;
  }

  @Override
  public List<SpreadsheetField> getFields() {
    return this.columns;
  }

  public SpreadsheetField getColumnByIndex(int inCol) {
    return this.spreadsheetColumnMapping.get(inCol);
  }

  public boolean isNeedToExecute() {
    return needToExecute;
  }

  public void setNeedToExecute(boolean needToExecute) {
    this.needToExecute = needToExecute;
  }
}
