/*
 * Writes records into one new sheet of a streaming workbook, one row per record and one column per
 * field in ascending field index order. open() must run first: it picks a free sheet name, turns
 * on column-width tracking, writes the optional label row and builds one cell writer per field.
 * The writers are kept in the same order as the sorted field list, so one column index selects
 * both field and writer. persist() fills the next row, and on any failure drops that row and
 * reports the source record; widths are auto-sized once from the first rows, and close() reports
 * how many data rows were written.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.ExceptionLogHandler;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.Updatable;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion.ValueConversion;
import com.valbenia.addon.dint.service.schema.ExcelFieldImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

final class ExcelUpdatable implements Updatable, ExceptionLogHandler {

  /**
   * Sheet names are cut so that the name plus its numbered suffix stays within this length.
   */
  private static final int MAX_SHEET_NAME_LENGTH = 31;

  private static final int START_DATA_LINE_INDEX = 0;

  private final static int MAX_ROW_FOR_AUTO_COLUMN_WIDTH = 100;

  /**
   * Passed to Row.setHeight, where -1 means the row uses the default height instead of a fixed
   * one.
   */
  private final static short AUTO_ROW_HEIGHT = -1;

  private final SXSSFWorkbook workbook;
  private final ExcelTargetTableSpec spec;
  private final List<ExcelField> fields;
  private final ValueConversion valueConversion;
  private final DataFormatOptions dataFormatOptions;

  private SXSSFSheet sheet;
  private ExcelCellWriter[] excelCellWriters;
  /**
   * Index of the next row to create; it moves past the label row and after each written record,
   * but not after a failed one.
   */
  private int rowIndex = START_DATA_LINE_INDEX;

  /**
   * Count of records written, excluding the label row; reported to the context in close().
   */
  private int dataRowNumber;

  /**
   * Used by the public persist; it ignores every call.
   */
  private final FieldErrorConsumer fieldErrorConsumer = (sourceField, r) -> {};

  ExcelUpdatable(ExcelTargetTableSpec spec, List<ExcelField> fields,
      DataFormatOptions dataFormatOptions, SXSSFWorkbook workbook) {
    this.spec = spec;
    this.fields = new ArrayList<>(fields);
    // Sorting fixes the column order: header cells, cell writers and data cells are all laid out
    // by position in this list.
    Collections.sort(this.fields, (f1, f2) -> f1.getIndex() - f2.getIndex());
    this.dataFormatOptions = dataFormatOptions;
    this.valueConversion = new ValueConversion(this.dataFormatOptions);
    this.workbook = workbook;
  }

  @Override
  public void open(WritingContext writingContext) throws DataIntegrationException {
    sheet = createSheet(workbook, spec.getSheetName());
    // Streaming sheets flush rows out of memory, so columns must be tracked from the start for
    // autoSizeColumn to measure them later.
    sheet.trackAllColumnsForAutoSizing();
    if (spec.isColumnHeaderIncluded()) {
      writeHeaderRow();
    }
    excelCellWriters = createCellWriter();
  }

  /**
   * Returns a new sheet named from the spec, adding " (1)", " (2)" and so on until the name is
   * unused. WorkbookUtil first replaces characters Excel rejects. If name plus suffix exceeds 31
   * characters the base is cut: a 30-character name with " (1)" (4 characters) totals 34, so the
   * first 27 characters are kept, giving 31.
   */
  private SXSSFSheet createSheet(SXSSFWorkbook workbook, String sheetName) {
    String safeSheetName = WorkbookUtil.createSafeSheetName(sheetName);
    if (workbook.getSheet(safeSheetName) == null) {
      return workbook.createSheet(safeSheetName);
    }

    int count = 0;
    StringBuilder tempName;
    do {
      ++count;
      tempName = new StringBuilder();
      String suffix = getSheetNameSuffix(count);

      int fullLength = safeSheetName.length() + suffix.length();
      if (fullLength > MAX_SHEET_NAME_LENGTH && suffix.length() <= MAX_SHEET_NAME_LENGTH) {
        tempName.append(safeSheetName.substring(0, MAX_SHEET_NAME_LENGTH - suffix.length()));
        tempName.append(suffix);
      } else {
        tempName.append(safeSheetName).append(suffix);
      }
    } while (workbook.getSheet(tempName.toString()) != null);

    return workbook.createSheet(tempName.toString());
  }

  private String getSheetNameSuffix(int count) {

    return new StringBuilder(" (").append(count).append(")").toString();
  }

  private void writeHeaderRow() {
    // The label row takes index 0, so data rows then start at index 1.
    Row headerRow = sheet.createRow(rowIndex++);
    int index = 0;
    for (Field field : fields) {
      Cell cell = headerRow.createCell(index++);
      cell.setCellStyle(ExcelCellStyles.getGeneralCellStyle(sheet.getWorkbook()));
      cell.setCellValue(field.getLabel());
    }
  }

  private ExcelCellWriter[] createCellWriter() {
    ExcelCellWriter[] cellWriters = new ExcelCellWriter[fields.size()];
    int index = 0;
    for (ExcelField field : fields) {
      cellWriters[index] = getCellWriter((ExcelFieldImpl) field);
      index = index + 1;
    }
    return cellWriters;
  }

  /**
   * Multi-valued fields get a writer whose conversion yields strings to join; others get one
   * chosen by data type. Enumeration fields wrap that writer together with a plain single-value
   * writer for the same type.
   */
  private ExcelCellWriter getCellWriter(ExcelFieldImpl field) {
    DataType dataType = field.getDataType();
    ExcelCellWriter cellWriter;
    if (field.isMultiValued()) {
      cellWriter = new MultiValueExcelCellWriter(workbook, dataFormatOptions, spec.getListSeparator(),
          valueConversion.getConversionFunction(dataType, true, DefaultDataTypes.STRING, true));
    } else {
      cellWriter = getCellWriterForSingleValue(dataType);
    }

    if (field.isEnumerationValue()) {
      cellWriter = new EnumerationValueExcelCellWriter(workbook, dataFormatOptions,
          cellWriter, field.getStaticEnumerationValues(),
          getCellWriterForSingleValue(dataType));
    }

    return cellWriter;
  }

  /**
   * Types are compared by identity with the default types; any other type is written as text.
   */
  private ExcelCellWriter getCellWriterForSingleValue(DataType dataType) {
    if (dataType == DefaultDataTypes.DATE) {
      return new DateExcelCellWriter(workbook, dataFormatOptions);
    } else if (dataType == DefaultDataTypes.DATE_TIME) {
      return new DateTimeExcelCellWriter(workbook, dataFormatOptions);
    } else if (dataType == DefaultDataTypes.TIME) {
      return new TimeExcelCellWriter(workbook, dataFormatOptions);
    } else if (dataType == DefaultDataTypes.URI) {
      return new UriExcelCellWriter(workbook, dataFormatOptions);
    } else if (dataType == DefaultDataTypes.DECIMAL || dataType == DefaultDataTypes.INTEGER) {
      return new NumericExcelCellWriter(workbook, dataType);
    } else {
      return new TextExcelCellWriter(workbook, dataFormatOptions, spec.getListSeparator());
    }
  }

  @Override
  public void persist(Record record, WritingContext writingContext)
      throws DataIntegrationException {
    persist(record, fieldErrorConsumer, writingContext);
  }

  void persist(Record record, FieldErrorConsumer fieldErrorConsumer, WritingContext context) {

    // The row is created before writing so that a failure leaves a partial row that can be
    // removed.
    Row row = sheet.createRow(rowIndex);
    try {

      writeRecord(record, row);

      // Counters advance only after every cell is written, so after a failure the next record
      // reuses the same row index.
      rowIndex++;
      dataRowNumber++;

    } catch (Exception ex) {
      log(ex);
      // Removing the row keeps half-written records out of the sheet; the context then learns
      // which source record failed, with a general error message.
      sheet.removeRow(row);
      context.handleFailedWrite(((RecordImpl) record).getSourceRecord(),
          Arrays.asList(DintErrorMessages.get_Dint_Service_Error_General()));
    }

  }

  private void writeRecord(Record record, Row row) {
    row.setHeight(AUTO_ROW_HEIGHT);
    int cellIndex = 0;
    for (Field field : fields) {
      Cell cell = row.createCell(cellIndex);
      // Writers are indexed like fields, so cellIndex picks the writer for this field.
      excelCellWriters[cellIndex].writeValue(cell, record.getValue(field));
      cellIndex++;
    }

    // Column widths are sized from the first rows only, then tracking stops
    if (rowIndex == MAX_ROW_FOR_AUTO_COLUMN_WIDTH) {
      // This check runs before persist advances rowIndex, so it fires while writing row index 100:
      // the 100th data row with a label row, the 101st without.
      setColumnWidth();
    }
  }

  @Override
  public void close(WritingContext context) {
    // If no write at index 100 completed, rowIndex is still at most 100 and widths are not yet
    // sized, so they are sized here from the rows that exist.
    if (rowIndex <= MAX_ROW_FOR_AUTO_COLUMN_WIDTH) {
      setColumnWidth();
    }
    context.increaseInsertedRecordNumber(dataRowNumber);
  }

  private void setColumnWidth() {
    for (int fieldIndex = 0; fieldIndex < fields.size(); fieldIndex++) {
      sheet.autoSizeColumn(fieldIndex);
    }
    // Stopping tracking ends width measurement for all later rows.
    sheet.untrackAllColumnsForAutoSizing();
  }
}
