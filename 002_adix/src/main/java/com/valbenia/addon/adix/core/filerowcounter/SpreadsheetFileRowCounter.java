/*
 * Counts the rows and non-header records of an imported spreadsheet, both per sheet and in total,
 * from either a DataExchangeSpec or a FileRowCounterForOldAPISpec. Each entry point first checks
 * its input and returns an empty FileRowCounterResult when there is nothing to count. It then
 * opens the workbook through FileUtils and walks the mapped sheets, passing each sheet's first and
 * last row numbers and a zero-based start row to getTotalRowsOfSheet. Per-sheet results are
 * attached by sheet name and summed into the totals. The workbook is closed in a finally block
 * once the walk ends, whether or not it succeeded.
 */
package com.valbenia.addon.adix.core.filerowcounter;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileRowCounterForOldAPISpec;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.lowmemory.DataHandlerAction;
import com.valbenia.addon.adix.imports.dao.lowmemory.LowMemoryWorkbook;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExceptionBridge;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.IOException;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public final class SpreadsheetFileRowCounter implements FileRowCounter {

    @Override
    public FileRowCounterResult estimate(DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
        // Any configuration that is not a spreadsheet one yields an empty result rather than an
        // error.
        if (!SpreadsheetImportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec())) {
            return new FileRowCounterResult();
        }
        SpreadsheetImportConfigurationSpec configurationSpec = (SpreadsheetImportConfigurationSpec)dataExchangeSpec.getConfigurationSpec();
        // A missing imported file or a missing application mapping also yields an empty result,
        // before any workbook is opened.
        if (configurationSpec.getImportedFile() == null || dataExchangeSpec.getApplicationMapping() == null) {
            return new FileRowCounterResult();
        }

        TableMappingList<SpreadsheetField, EBXField> tableMappingList = dataExchangeSpec.getApplicationMapping().getTableMappings();
        if (tableMappingList == null || tableMappingList.isEmpty()) {
            return new FileRowCounterResult();
        }

        return estimateExcelWithNewAPI(configurationSpec, tableMappingList);
    }

    /**
     * If the workbook fails to open, the failure is logged and an empty result is returned. A
     * failure while walking the sheets is instead rethrown as a DataExchangeException.
     */
    private FileRowCounterResult estimateExcelWithNewAPI(SpreadsheetImportConfigurationSpec configurationSpec, TableMappingList<SpreadsheetField, EBXField> tableMappingList) throws DataExchangeException {
        Workbook workbook = null;
        try {
            workbook = FileUtils.getInstance().getWorkbook(configurationSpec.getImportedFile().getAbsolutePath(), DataHandlerAction.ALL_ROWS);
        } catch (AdixException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            return new FileRowCounterResult();
        } catch (Throwable ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return new FileRowCounterResult();
        }
        int totalRecordsOfAllSheets = 0;
        int totalRowsOfAllSheets = 0;
        boolean hasValidRecord = false;
        FileRowCounterResult fileRowCounterResult = new FileRowCounterResult();
        try {
            Iterator<TableMapping<SpreadsheetField, EBXField>> tableMappingIterator = tableMappingList.iterator();
            while (tableMappingIterator.hasNext()) {
                TableMapping<SpreadsheetField, EBXField> tableMapping = tableMappingIterator.next();
                // Null mappings and mappings whose source is not a spreadsheet table are skipped
                // and add nothing to the totals.
                if (tableMapping == null || !SpreadsheetTable.class.isInstance(tableMapping.getSourceTable())) {
                    continue;
                }
                SpreadsheetTable spreadsheetTable = (SpreadsheetTable)tableMapping.getSourceTable();
                Integer sheetIndex = spreadsheetTable.getSheetIndex();
                Sheet sheet = workbook.getSheetAt(sheetIndex);
                // The sheet is fetched by index, but its data position is looked up by sheet name.
                // With no entry for that name, counting starts at row 0.
                DataPosition dataPosition = configurationSpec.getDataPositionInSheets().get(spreadsheetTable.getSheetName());
                int minRowNum = sheet.getFirstRowNum();
                int lastRowNum = sheet.getLastRowNum();
                int startingPositionRow = dataPosition == null ? 0 : dataPosition.getRowIndex();
                FileRowCounterResult counterResult  = getTotalRowsOfSheet(minRowNum, lastRowNum, startingPositionRow, configurationSpec.isHeaderUsed(), sheet);
                // The flag only ever turns on, so a single sheet with a non-blank cell marks the
                // whole file as having a valid record.
                if (!hasValidRecord && counterResult.hasValidRecord()) {
                    hasValidRecord = true;
                }
                fileRowCounterResult.addFileRowCounterResult(sheet.getSheetName(), counterResult);
                totalRecordsOfAllSheets += counterResult.getTotalRecords();
                totalRowsOfAllSheets += counterResult.getTotalRows();

            } //end of while
        } catch (Exception ex) {
            // Any failure inside the loop, such as getSheetAt rejecting an out-of-range index, is
            // logged with a message localized to the session and rethrown.
            UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            DataExchangeException dex = DataExchangeExceptionBridge.createDataExchangeException(errorMessage, ex);
            throw dex;
        } finally {
            // The finally block runs before the rethrow, so the workbook is closed on both the
            // success path and the failure path.
            closeWorkbook(workbook);//Close stream
        }
        // The aggregate totals are written only after the loop. For example, sheets with 10 and 5
        // records give 15 total records.
        fileRowCounterResult.setTotalRecords(totalRecordsOfAllSheets);
        fileRowCounterResult.setTotalRows(totalRowsOfAllSheets);
        fileRowCounterResult.setValidRecord(hasValidRecord);
        return fileRowCounterResult;
    }

    /**
     * Returns an empty result when the spec is null, form handling is missing, the file path is
     * empty, or there are no mapping tables. Otherwise the workbook is counted.
     */
    public FileRowCounterResult estimate(FileRowCounterForOldAPISpec spec) throws AdixException {
        //Validate
        if (spec == null || spec.getFormHandling() == null || AddonStringUtils.isEmpty(spec.getFormHandling().getFilePath()) || spec.getMappingSheetTables().getMappingTables() == null || spec.getMappingSheetTables().getMappingTables().isEmpty() ) {
            return new FileRowCounterResult();
        }
        return estimateExcelWithOldAPI(spec);
    }

    /**
     * @param startRowPosition The position of start row in Sheet, the first row is 0
     */
    private FileRowCounterResult getTotalRowsOfSheet(int firstRowNumOfSheet, int lastRowNumOfSheet, int startRowPosition, boolean isHeaderUsed, Sheet sheet) {
        // Counts the inclusive range from max(first row, start row) to the last row. For example,
        // first 0, last 9, start 2 gives minRow 2 and 8 rows. With a header, that becomes 7
        // records. Without a header, the records value is left as the one-argument constructor
        // sets it.
        int totalRowOfSheet = 0;
        int minRow = firstRowNumOfSheet;
        // A start row past the last row means an empty range, so the method returns zero rows and
        // never scans for validity.
        if (startRowPosition > lastRowNumOfSheet) {
            totalRowOfSheet = 0;
            return new FileRowCounterResult(totalRowOfSheet);
        }

        //compute total Rows
        minRow = Math.max(minRow, startRowPosition);
        // The +1 is needed because both ends of the range are included. A last row of 9 and a
        // minRow of 2 give 8 rows.
        totalRowOfSheet = totalRowOfSheet + (lastRowNumOfSheet - minRow + 1);
        //Build final result for the current sheet;
         FileRowCounterResult result = new FileRowCounterResult(totalRowOfSheet);

        if (totalRowOfSheet > 0) {
            // The validity scan covers every counted row, including the header row when one is
            // used.
            result.setValidRecord(hasValidRecord(sheet, minRow, lastRowNumOfSheet));
        }
        // Only the records count drops the header row; the rows count keeps it.
        if (isHeaderUsed && totalRowOfSheet > 0) {
            totalRowOfSheet = totalRowOfSheet-1;
            result.setTotalRecords(totalRowOfSheet);
        }

        return result;

    }

    /**
     * Unlike the new-API path, a failure to open the workbook is logged and rethrown as an
     * AdixException instead of producing an empty result.
     */
    private FileRowCounterResult estimateExcelWithOldAPI(FileRowCounterForOldAPISpec spec) throws AdixException {
        int totalRecordsOfAllSheets = 0;
        int totalRowsOfAllSheets = 0;
        boolean hasValidRecord = false;
        FileRowCounterResult fileRowCounterResult = new FileRowCounterResult();
        Workbook workbook=null;
        try {
            workbook = FileUtils.getInstance()
                    .getWorkbook(spec.getFormHandling().getFilePath(), DataHandlerAction.ALL_ROWS);
        } catch (AdixException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex.getCause());
            throw ex;
        } catch (Throwable ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        try {
            for (MappingTable mapTable : spec.getMappingSheetTables().getMappingTables().values()) {
                //Skip ignored tables
                if (mapTable.isIgnored()) {
                    continue;
                }
                Integer sheetIndex = mapTable.getSheetIndex();
                Sheet sheet = workbook.getSheetAt(sheetIndex);
                int minRowNum = sheet.getFirstRowNum();
                int lastRowNum = sheet.getLastRowNum();
                // in old API, the start row is starting from 1,
                // but in Excel, the first row # is 0
                int startingPositionRow = mapTable.getTemplateFormat().getDataFormatStyle()
                        .getRow();
                // Converts the one-based old-API row to a zero-based sheet row, so row 1 becomes
                // 0. A configured 0 or a negative value is clamped to 0, which counts from the top
                // of the sheet.
                --startingPositionRow;
                if (startingPositionRow < 0) {
                    startingPositionRow = 0;
                }
                // Whether a header is present comes from the form handling, not from a
                // configuration spec.
                FileRowCounterResult  counterResult  = getTotalRowsOfSheet(minRowNum, lastRowNum, startingPositionRow, spec.getFormHandling().hasHeader(), sheet);

                if (!hasValidRecord && counterResult.hasValidRecord()) {
                    hasValidRecord = true;
                }
                fileRowCounterResult.addFileRowCounterResult(sheet.getSheetName(), counterResult);
                totalRecordsOfAllSheets += counterResult.getTotalRecords();
                totalRowsOfAllSheets += counterResult.getTotalRows();
            } //end of for
        } catch (Exception ex) {

            UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, spec.getLocale());
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            // Failures during the sheet walk are rethrown as an AdixException that carries the
            // localized message and the original exception.
            throw new AdixException(errorMessage, ex);
        } finally {
            closeWorkbook(workbook);//Close stream
        }
        fileRowCounterResult.setTotalRecords(totalRecordsOfAllSheets);
        fileRowCounterResult.setTotalRows(totalRowsOfAllSheets);
        fileRowCounterResult.setValidRecord(hasValidRecord);
        return fileRowCounterResult;
    }

    private void closeWorkbook(Workbook workbook) {
        // Returns without closing when there is no workbook or when it is a LowMemoryWorkbook.
        if (workbook == null || LowMemoryWorkbook.class.isInstance(workbook)) {
            return;
        }
        try {
            workbook.close();
        } catch (IOException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
    }

    /**
     * Has at least a cell non empty
     */
    private boolean hasValidRecord(Sheet sheet, int firstRow, int lastRow) {
        // Negative row bounds mean there is no range to scan.
        if (firstRow < 0 || lastRow < 0) {
            return false;
        }

        // A sheet with no physical rows is rejected before any iteration.
        int totalRows = sheet.getPhysicalNumberOfRows();
        if (totalRows == 0) {
            return false;
        }

        // The row iterator yields only rows that exist, in ascending order. Rows before firstRow
        // are skipped, and the loop stops at the first row past lastRow.
        Iterator<Row> itRow = sheet.iterator();
        while (itRow.hasNext()) {
            Row row = itRow.next();
            int rowIndex = row.getRowNum();
            if (rowIndex > lastRow) {
                break;
            }
            if (rowIndex < firstRow) {
                continue;
            }
            // A row with no cells reports negative first and last cell numbers and is treated as
            // empty.
            if (row.getFirstCellNum() < 0 || row.getLastCellNum() < 0) {
                continue;
            }
            Iterator<Cell> itCell = row.iterator();
            while (itCell.hasNext()) {
                Cell cell = itCell.next();
                if (cell == null) {
                    continue;
                }
                // A BLANK cell counts as empty only when its string value is empty. Any other cell
                // type, including a numeric zero, makes the row valid.
                if (cell.getCellType() == CellType.BLANK) {
                     if (cell.getStringCellValue().length() == 0) {
                         continue;
                     }
                }
                //as long as one cell is not empty, then return this row is valid record, stop
                return true;
            }
        }
        // Reached only when every row in the range had no cells or only blank cells.
        return false;
    }
}
