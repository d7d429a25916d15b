/*
 * Writes simulation results to an Excel sheet, copying each source record with one extra text
 * column per error type that holds that type's localized messages. The parent constructor calls
 * createExcelWriter, which builds those columns and the list pairing each error type with its
 * column. write then switches each record to the writer's field list, fills every paired column
 * and hands the record to ExcelTableWriter together with the fieldErrorConsumer field. The
 * remaining helpers build a consumer that colors a source cell by its most severe item and
 * attaches a comment grouping its messages by type, with cell styles created once per writer.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.SimulationTableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorValidationItem;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.schema.ExcelFieldImpl;
import com.valbenia.addon.dint.service.simulation.SimulationMessageUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;

public final class ExcelSimulationTableErrorWriter extends ExcelTableErrorWriter
    implements SimulationTableErrorWriter {

  /**
   * Width of a cell comment box in columns, counted from the commented cell's column.
   */
  private static final int LENGTH_OF_COMMENT_BY_COLUMN = 4;
  /**
   * Height of a cell comment box in rows, counted from the commented cell's row.
   */
  private static final int HIGH_OF_COMMENT_BY_ROW = 4;
  /**
   * Fill style for each ErrorType that getCellStyle can return; setupCellStyleByError fills it.
   */
  private final Map<ErrorType, CellStyle> cellStyleByError = new EnumMap<>(ErrorType.class);
  /**
   * Pairs each error type with its extra output column, in the order the columns were appended.
   * createExcelWriter assigns it while the parent constructor runs, before this class's field
   * initializers execute, so this field must keep having no initializer or that assignment would
   * be overwritten.
   */
  private List<AbstractMap.SimpleEntry<ErrorType, ExcelField>> simulationFieldByErrorType;
  /**
   * Set once the styles exist, so the workbook gets one style per error type instead of new styles
   * for every annotated cell.
   */
  private boolean initCellStyleByError;
  /**
   * Consumer passed with every record by write; its body does nothing with the field or the row.
   */
  private final FieldErrorConsumer fieldErrorConsumer = (sourceField, row) -> {};

  public ExcelSimulationTableErrorWriter(
      ExcelSourceTable sourceTable, ETLPipelineSpec spec, SXSSFWorkbook workbook)
      throws DataIntegrationException {
    super(sourceTable, spec, workbook);
  }

  /**
   * Appends one string column per entry of SimulationMessageUtil.getInfoByType after the source
   * columns, numbered from the source field count: 5 source fields and 3 entries give the new
   * columns indices 5, 6 and 7. Headers are formatted in Locale.US, so column names do not depend
   * on the session locale. The parent's error column is not added here.
   */
  @Override
  protected ExcelTableWriter createExcelWriter(
      ExcelSourceTable sourceTable, SXSSFWorkbook workbook) throws DataIntegrationException {
    Map<ErrorType, UserMessage> infoByTypes = SimulationMessageUtil.getInfoByType();
    this.simulationFieldByErrorType = new ArrayList<>(infoByTypes.size());
    ExcelTable table = sourceTable.getTable();
    List<ExcelField> sourceTableFields = table.getFields();
    SchemaPath tablePath = table.getPath();
    int fieldIndex = sourceTableFields.size();
    List<ExcelField> fields = new ArrayList<>(sourceTableFields);
    for (Map.Entry<ErrorType, UserMessage> infoByType : infoByTypes.entrySet()) {
      String columnName = infoByType.getValue().formatMessage(Locale.US);
      ExcelFieldImpl excelField =
          new ExcelFieldImpl(
              fieldIndex, columnName, columnName, DefaultDataTypes.STRING, tablePath);
      this.simulationFieldByErrorType.add(
          new AbstractMap.SimpleEntry(infoByType.getKey(), excelField));
      fields.add(excelField);
      fieldIndex++;
    }
    // The target sheet reuses the source spec's sheet name, header flag and list separator.
    ExcelTargetTableSpec targetTableSpec = createTargetSpec(sourceTable.getSpec());
    return new ExcelTableWriter(targetTableSpec, fields, workbook);
  }

  @Override
  public void write(SimulationRecordError recordError) {
    // The record takes the writer's field list first, so it has slots for the error-type columns
    // before any setValue call.
    List<ExcelField> fields = getExcelWriter().getFields();
    ((RecordImpl) recordError.getRecord()).changeFields(fields);
    WritingContextImpl writingContext = getWritingContext();
    Locale locale = writingContext.getSession().getLocale();
    // Cell values use the session locale, unlike the Locale.US headers.
    this.simulationFieldByErrorType.forEach(
        item -> updateFieldValueByErrorType(item, recordError, locale));
    recordSet.clear();
    recordSet.addRecord(recordError.getRecord());
    // A failed write is only logged with the record's label, so the caller goes on with the next
    // record.
    try {
      getExcelWriter().write(recordError.getRecord(), this.fieldErrorConsumer, writingContext);
    } catch (DataIntegrationException ex) {
      String label = recordError.getRecord().getIdentifier().getLabel(locale);
      DintLogger.getLoggingCategory()
          .error("Cannot write fail record to excel file for record " + label, ex);
    }
  }

  /**
   * Sets one error type's column to that type's messages formatted in the given locale, or to an
   * empty list when there are none, so every column is written on each call.
   */
  private void updateFieldValueByErrorType(
      AbstractMap.SimpleEntry<ErrorType, ExcelField> fieldError,
      SimulationRecordError recordError,
      Locale locale) {
    Collection<ErrorValidationItem> errorMessages = recordError.getMessages(fieldError.getKey());
    ((RecordImpl) recordError.getRecord())
        .setValue(
            fieldError.getValue(),
            errorMessages.isEmpty()
                ? Collections.emptyList()
                : errorMessages.stream()
                    .map(item -> item.getErrorMessage().formatMessage(locale))
                    .collect(Collectors.toList()));
  }

  /**
   * Builds a per-cell consumer: a field with no validation item leaves its cell untouched;
   * otherwise the cell gets the fill of its most severe item and a comment listing its messages.
   */
  private FieldErrorConsumer writeCommentMessageConsumer(
      SimulationRecordError recordError, Locale locale) {
    return (sourceField, row) -> {
      List<ErrorValidationItem> errorsOfField = getErrorMessageOfField(recordError, sourceField);
      if (errorsOfField.isEmpty()) {
        return;
      }
      Sheet sheet = row.getSheet();
      Drawing<?> drawing = sheet.createDrawingPatriarch();
      // The workbook is reached here only through the row's sheet, so styles are created lazily at
      // the first annotated cell.
      if (!this.initCellStyleByError) {
        setupCellStyleByError(sheet.getWorkbook());
        this.initCellStyleByError = true;
      }
      Cell cell = row.getCell(sourceField.getIndex());
      CellStyle cellStyle = getCellStyle(errorsOfField);
      cell.setCellStyle(cellStyle);
      // The box spans from the cell's top-left corner across 4 columns and 4 rows: a cell at
      // column 2, row 10 gets a box ending at column 6, row 14.
      ClientAnchor clientAnchor =
          drawing.createAnchor(
              0,
              0,
              0,
              0,
              cell.getColumnIndex(),
              row.getRowNum(),
              cell.getColumnIndex() + LENGTH_OF_COMMENT_BY_COLUMN,
              row.getRowNum() + HIGH_OF_COMMENT_BY_ROW);
      Comment comment = drawing.createCellComment(clientAnchor);
      XSSFRichTextString commentMessage = buildCommentMessage(errorsOfField, locale);
      comment.setString(commentMessage);
      cell.setCellComment(comment);
    };
  }

  /**
   * Keeps the record's validation items whose source field equals the given field, in their
   * original order; an empty result means the cell needs no annotation.
   */
  private static List<ErrorValidationItem> getErrorMessageOfField(
      SimulationRecordError recordError, Field sourceField) {
    return recordError.getValidationItemErrors().stream()
        .filter(item -> sourceField.equals(item.getSourceField()))
        .collect(Collectors.toList());
  }

  /**
   * Creates solid fills: coral for TECHNICAL, tan for WARNING, pale blue for INFORMATION. These
   * are the only types getCellStyle yields, so its lookup finds a style once this has run.
   */
  private void setupCellStyleByError(Workbook workbook) {
    CellStyle technicalStyle = workbook.createCellStyle();
    technicalStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
    technicalStyle.setFillForegroundColor(IndexedColors.CORAL.getIndex());
    this.cellStyleByError.put(ErrorType.TECHNICAL, technicalStyle);
    CellStyle warningStyle = workbook.createCellStyle();
    warningStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
    warningStyle.setFillForegroundColor(IndexedColors.TAN.getIndex());
    this.cellStyleByError.put(ErrorType.WARNING, warningStyle);
    CellStyle informationStyle = workbook.createCellStyle();
    informationStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
    informationStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
    this.cellStyleByError.put(ErrorType.INFORMATION, informationStyle);
  }

  /**
   * Starts at INFORMATION and raises the level per item: a warning item moves it to WARNING unless
   * an error type is already set, and an item whose isError is true moves it to TECHNICAL. Errors
   * win in any order: [warning, error] gives WARNING then TECHNICAL, and [error, warning] stays
   * TECHNICAL because the warning branch is skipped once TECHNICAL is set.
   */
  private CellStyle getCellStyle(List<ErrorValidationItem> errorsOfFields) {
    ErrorType cellErrorType = ErrorType.INFORMATION;
    for (ErrorValidationItem errorsOfField : errorsOfFields) {
      if (errorsOfField.isWaringValidation() && !isError(cellErrorType)) {
        cellErrorType = ErrorType.WARNING;
      }else if (errorsOfField.isError()) {
        cellErrorType = ErrorType.TECHNICAL;
      }
    }
    return this.cellStyleByError.get(cellErrorType);
  }

  /**
   * Appends one section per type in the fixed order BLOCKING, TECHNICAL, VALIDATION, INFORMATION,
   * WARNING; types with no item add nothing, so an empty list gives an empty text.
   */
  private XSSFRichTextString buildCommentMessage(
      List<ErrorValidationItem> errorItems, Locale locale) {
    XSSFRichTextString commentMessage = new XSSFRichTextString();
    createCommentMessage(commentMessage, ErrorType.BLOCKING, errorItems, locale);
    createCommentMessage(commentMessage, ErrorType.TECHNICAL, errorItems, locale);
    createCommentMessage(commentMessage, ErrorType.VALIDATION, errorItems, locale);
    createCommentMessage(commentMessage, ErrorType.INFORMATION, errorItems, locale);
    createCommentMessage(commentMessage, ErrorType.WARNING, errorItems, locale);
    return commentMessage;
  }

  /**
   * Adds a bold title, the type's message in the given locale plus a colon, then the matching
   * messages in 9-point regular font. Two messages A and B are joined as "A \n B" followed by a
   * final line break.
   */
  private void createCommentMessage(
      XSSFRichTextString commentMessage,
      ErrorType errorType,
      List<ErrorValidationItem> errorItems,
      Locale locale) {
    List<String> messages =
        errorItems.stream()
            .filter(item -> item.getErrorType().equals(errorType))
            .map(item -> item.getErrorMessage().formatMessage(locale))
            .collect(Collectors.toList());
    if (!messages.isEmpty()) {
      XSSFFont errorTitleFont = new XSSFFont();
      errorTitleFont.setBold(true);
      XSSFFont errorContentFont = new XSSFFont();
      errorContentFont.setFontHeightInPoints((short) 9);
      errorContentFont.setBold(false);
      String errorTitle =
          SimulationMessageUtil.getInfoByType().get(errorType).formatMessage(locale);
      String message = messages.stream().collect(Collectors.joining(" \n "));
      commentMessage.append(errorTitle + ": \n", errorTitleFont);
      commentMessage.append(message + "\n", errorContentFont);
    }
  }

  /**
   * BLOCKING, TECHNICAL and VALIDATION count as errors; INFORMATION and WARNING do not.
   */
  public boolean isError(ErrorType cellErrorType) {
    return cellErrorType.equals(ErrorType.BLOCKING)
        || cellErrorType.equals(ErrorType.TECHNICAL)
        || cellErrorType.equals(ErrorType.VALIDATION);
  }
}
