/*
 * Imports a spreadsheet file by acting as the event handler of the reader inherited from
 * SpreadsheetHandlerImpl. executeImport() opens the .xls or .xlsx file, and the reader calls back
 * setSheetNames, then startSheet, startRow, processCell, endRow and endSheet for each sheet. Each
 * sheet gets a SpreadsheetSourceTable. Rows from the data start onward are gathered into a
 * SpreadsheetRecord and sent to the TransferController, with startTable and endTable around each
 * sheet. Callback failures are stored in error rather than thrown, after which every callback
 * returns early.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.SpreadsheetHandlerImpl;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.controller.TransferController;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.SpreadsheetField;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SpreadsheetDataSource extends SpreadsheetHandlerImpl
    implements DataSource<SpreadsheetField> {
  private final DataExchangeSpec spec;
  private final TransferController controller;
  /**
   * Keyed by sheet name in sorted order, and rebuilt on each setSheetNames call.
   */
  private Map<String, SpreadsheetSourceTable> sourceTables;
  private Map<SpreadsheetField, CellData> cellValues;
  private SpreadsheetSourceTable currentSourceTable;
  private SpreadsheetRecord currentSourceRecord;
  private DataExchangeException error;
  private int startRowData;
  private int startColumnData;
  /**
   * True while the current record has been started but not yet sent to the controller; endSheet
   * uses it to flush a last row that never got endRow.
   */
  private boolean nonExecutedLastRow;

  /**
   * When set, only the sheet with exactly this name is processed; null means all sheets are
   * processed.
   */
  private String processSheetName;

  public SpreadsheetDataSource(TransferController controller, DataExchangeSpec spec)
      throws DataExchangeException {
    this.spec = spec;
    this.controller = controller;
    ConfigurationSpec configSpec = this.spec.getConfigurationSpec();
    // Fills fields inherited from SpreadsheetHandlerImpl with the session locale and the precision
    // setting.
    this.locale = configSpec.getSession().getLocale();
    this.isForcePrecisionAsDisplayed =
        ((SpreadsheetImportConfigurationSpec) configSpec).isForcePrecisionAsDisplayed();
  }

  @Override
  public void setSheetNames(List<String> sheetNames) {
    this.sourceTables = new TreeMap<>();
    for (String sheetName : sheetNames) {
      SpreadsheetSourceTable spreadsheetSourceTable =
          new SpreadsheetSourceTable(
              (SpreadsheetImportConfigurationSpec) this.spec.getConfigurationSpec(), sheetName);
      // The flag is fixed for each sheet here, so setProcessSheetName takes effect only if it is
      // called before setSheetNames.
      spreadsheetSourceTable.setNeedToExecute(
          (this.processSheetName == null) || (sheetName.equals(this.processSheetName)));
      this.sourceTables.put(sheetName, spreadsheetSourceTable);
    }
  }

  @Override
  public void startSheet(String sheetName) {
    try {
      if (hasError()) {
        return;
      }
      this.currentSourceTable = this.sourceTables.get(sheetName);
      // open() also runs for excluded sheets, and it switches the flag off itself when no
      // configured table matches the sheet name.
      this.currentSourceTable.open();

      if (!this.currentSourceTable.isNeedToExecute()) {
        return;
      }

      int startRow = this.currentSourceTable.getDataPosition().getRowIndex();
      int startColumn = this.currentSourceTable.getDataPosition().getColumnIndex();
      // With a header row, data starts one row below the configured position, so position row 2
      // gives data from row 3; the rows above become header records.
      this.startRowData =
          ((SpreadsheetImportConfigurationSpec) this.spec.getConfigurationSpec()).isHeaderUsed()
              ? startRow + 1
              : startRow;
      this.startColumnData = startColumn;
      this.controller.startTable(this.currentSourceTable);
      this.nonExecutedLastRow = false;

      // When data starts at row 0, the record for row 0 is opened here as well as by the reader's
      // own startRow call.
      if (this.startRowData == 0) {
        startRow(0);
      }
    } catch (DataExchangeException ex) {
      this.error = ex;
    }
  }

  @Override
  public void startRow(int inRow) {
    if (hasError() || !this.currentSourceTable.isNeedToExecute()) {
      return;
    }
    this.cellValues = new LinkedHashMap<>();
    this.currentSourceRecord =
        new SpreadsheetRecord(this.currentSourceTable.getCurrentSpreadsheetTable(), inRow, cellValues);
    // Rows above the data start are marked as header rows, so that processCell and endRow ignore
    // them.
    if (inRow < this.startRowData) {
      this.currentSourceRecord.setHeader(true);
    }
    this.nonExecutedLastRow = true;
  }

  @Override
  public void endRow(int inRow) {
    // A record is sent only once, only if it is not a header, and only if at least one mapped cell
    // was stored in it; empty rows are dropped.
    if (hasError()
        || !this.currentSourceTable.isNeedToExecute()
        || this.currentSourceRecord == null
        || this.currentSourceRecord.isHeader()
        || !this.nonExecutedLastRow
        || this.currentSourceRecord.getRowValues().isEmpty()) {
      return;
    }

    try {
      // Clearing the flag after a successful send keeps endSheet from sending the same record a
      // second time.
      this.controller.processRecord(this.currentSourceRecord);
      if (!this.currentSourceRecord.isHeader()) {
        this.nonExecutedLastRow = false;
      }
    } catch (DataExchangeException ex) {
      this.error = ex;
    }
  }

  @Override
  public void processCell(int inRow, int inCol, Object inValue) {
    if (hasError()
        || !this.currentSourceTable.isNeedToExecute()
        || this.currentSourceRecord == null
        || this.currentSourceRecord.isHeader()
        || inCol < this.startColumnData) {
      return;
    }
    // Cells in columns with no mapped field are dropped, as are cells left of the start column;
    // with start column 1, column 0 is always skipped.
    SpreadsheetField column = this.currentSourceTable.getColumnByIndex(inCol);
    if (column == null) {
      return;
    }
    this.cellValues.put(column, new CellData(inValue));
  }

  @Override
  public void endSheet() {
    // A sheet that was not started (excluded, or matching no table) is not ended.
    if (hasError() || this.currentSourceTable == null || !this.currentSourceTable.isNeedToExecute()) {
      return;
    }
    try {
      // Sends a last row that the reader ended without endRow; endRow ignores the row number it is
      // given.
      if (this.nonExecutedLastRow) {
        this.endRow(0);
      }
    } finally {
      // endTable runs even if the flush throws an unchecked exception, so the controller closes
      // every table it started.
      try {
        this.controller.endTable(this.currentSourceTable);
      } catch (DataExchangeException ex) {
        error = ex;
      }
    }
  }

  /**
   * Errors raised inside the reader callbacks are not thrown from here; callers must check
   * getError() afterwards.
   */
  public void executeImport() throws DataExchangeException {
    File file =
        ((SpreadsheetImportConfigurationSpec) this.spec.getConfigurationSpec()).getImportedFile();
    // A missing file or an extension that is not an Excel one is rejected before any reading
    // starts.
    if (file == null) {
      throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(null));
    }
    FileExtension fileExtension = FileExtension.getExtension(file.getName());
    if (!FileUtils.getInstance().isExcelFile(fileExtension)) {
      throw new DataExchangeException(AdixErrorMessages.get_Import_IncorrectFileFormat());
    }
    try {
      // .xls files are read from a stream that is closed here after reading; other Excel files are
      // passed in as a File.
      if (fileExtension.isXLS()) {
        FileInputStream inputStream = null;
        try {
          inputStream = new FileInputStream(file);
          executeImportXLS(inputStream);
        } finally {
          if (inputStream != null) {
            inputStream.close();
          }
        }
      } else {
        executeImportXLSX(file);
      }

    } catch (FileNotFoundException e) {
      AdixLogger.getLoggingCategory()
          .error(AdixErrorMessages.get_Exceptions_FileNotFound(e), e);
      throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(e));
    } catch (IOException e) {
      AdixLogger.getLoggingCategory()
          .error(AdixErrorMessages.get_Exceptions_FileNotFound(e), e);
      throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(e));
    } catch (DataExchangeException dee) {
      throw dee;
    } catch (Exception ute) {
      AdixLogger.getLoggingCategory()
          .error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ute), ute);
      throw new DataExchangeException(ute);
    }
  }

  @Override
  public SourceTable<SpreadsheetField> nextTable() throws DataExchangeException {
    return null;
  }

  private boolean hasError() {
    return this.error != null;
  }

  public DataExchangeException getError() {
    return this.error;
  }

  public void setProcessSheetName(String processSheetName) {
    this.processSheetName = processSheetName;
  }
}
