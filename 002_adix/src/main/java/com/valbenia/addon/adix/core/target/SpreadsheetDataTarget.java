/*
 * Writes exported records into a spreadsheet workbook, one sheet per target table, in either the
 * legacy binary format or the streaming XML format selected by isExcel2003. startTable creates the
 * sheet, the shared cell styles and the starting row and column offsets. createOrUpdate is then
 * called once per record: the first call on a sheet also lays out the title, the subtitle and the
 * mapped-column flags, and every data record is written on rowIndex, which then advances. Each
 * data cell is written according to its schema type, with a style chosen from its
 * broken-foreign-key flag and its validation severity, and validation messages are attached as
 * cell comments. Separate sheets can list validation messages and, for related-data exports, a
 * Reference sheet that maps each sheet name to its source table.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.MetaDataType;
import com.valbenia.addon.adix.core.common.RelationalTableInfo;
import com.valbenia.addon.adix.core.common.SpreadSheetFieldComparator;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.common.ValidationReportItemComparator;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.DataTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.configuration.SubtitleTemplate;
import com.valbenia.addon.dex.configuration.TitleTemplate;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.service.ValidationReportItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Depends on inherited state such as workbook, worksheet, drawing, creationHelper,
 * exportCellStyle, sheetError, currentResult and the sheet-name maps, which the methods below read
 * and change as each sheet is produced.
 */
public final class SpreadsheetDataTarget extends SpreadsheetCommonDataTarget {

  /**
   * One-based data column taken from the data template in startTable; createOrUpdate turns it into
   * a zero-based start column for data rows.
   */
  private int initContentCellNo;
  /**
   * Zero-based row that receives the next data record. It is incremented after each non-header
   * record, and autoSizeColumns uses it as the end bound.
   */
  private int rowIndex;
  /**
   * First row counted by autoSizeColumns: the header row or the first data row, moved up to the
   * title or subtitle row when either sits higher.
   */
  private int initRowIndex;
  /**
   * Zero-based row where the column-title record is written, derived from the column title
   * template in startTable.
   */
  private int initHeaderRow;
  /**
   * One past the last column the sheet uses. Zero means the title layout has not run yet for the
   * current sheet, so startTable resets it to 0 to turn the layout back on for each new sheet.
   */
  private int maxColumnNum;

  /**
   * Read once from the configuration. When it is false, cells receive a null severity and the
   * validation styles are never built, so the plain and broken-key styles are always used.
   */
  private final boolean validationMessageExported;
  /**
   * Insertion-ordered so that the Reference sheet lists the sheets in the order addPathSheetNames
   * registered them.
   */
  private final Map<String, RelationalTableInfo> pathSheetNames = new LinkedHashMap<>();

  /**
   * One flag per column below maxColumnNum, set where a field of the first record lands; it is
   * handed to autoSizeWithMappedColumns.
   */
  private boolean[] mappedColumns;
  /**
   * Number of fields in the first record of the sheet; multiplied by the row count to estimate how
   * many cells the autosizing covers.
   */
  private int totalMappedColumns;

  /**
   * Built with the configuration locale. getRecordValidationMessages creates its own comparator
   * from the session locale instead.
   */
  private final ValidationReportItemComparator validationReportItemComparator;
  /**
   * Orders the SpreadsheetField keys of the TreeMap that writeValidationMessagesSheet fills, so
   * the message columns come out in field order.
   */
  private final SpreadSheetFieldComparator spreadSheetFieldComparator;


  /**
   * The validation-export flag and both comparators are fixed here for the lifetime of the target,
   * so a configuration change made later does not affect them.
   */
  public SpreadsheetDataTarget(DataExchangeSpec dataExchangeSpec) {
    super(dataExchangeSpec);
    validationMessageExported = CommonUtils.getInstance().validationMessagesExportedToExcel((ConfigurationSpec) configurationSpec);
    spreadSheetFieldComparator = new SpreadSheetFieldComparator();
    validationReportItemComparator = new ValidationReportItemComparator(configurationSpec.getLocale());

  }

  /**
   * Always returns true; failures surface as DataExchangeException thrown from the title or cell
   * writers. Header records are placed from the column title template, while data records use the
   * data template column read in startTable.
   */
  @Override
  public boolean createOrUpdate(SpreadsheetRecord targetRecord) throws DataExchangeException {
    // Start column: column title position for headers, data position otherwise
    int cellNo =
        targetRecord.isHeader()
            ? configurationSpec.getSpreadsheetTemplate().getColumnTitleTemplate().getDataPosition()
                .getColumnIndex()
            : initContentCellNo;
    // Converts the one-based template column to zero-based while keeping 0 at 0; for example, 3
    // becomes 2, and both 1 and 0 become 0.
    cellNo = cellNo == 0 ? 0: cellNo - 1;

    // The title layout must run before the row is written, because on the first record it fixes
    // maxColumnNum and mappedColumns for the whole sheet.
    writeTitleAndSubTitle(targetRecord, cellNo);
    writeRowDataAndComment(targetRecord, cellNo);

    // Only data rows advance rowIndex and the exported-record count; the header always goes to the
    // fixed initHeaderRow, so it needs no counter.
    if (!targetRecord.isHeader()) {
      rowIndex++;
      currentResult.increaseNumberExportedRecord();
    }

    return true;
  }

  /**
   * Does nothing for a record with no values. Otherwise it creates one row and writes every field
   * of the record into it, either as a header cell or as a typed, styled data cell with an
   * optional comment.
   */
  private void writeRowDataAndComment(SpreadsheetRecord targetRecord, int cellNo)
      throws DataExchangeException {
    if (targetRecord.getRowValues() == null || targetRecord.getRowValues().isEmpty()) {
      return;
    }

    // Header records always go to initHeaderRow; data records go to rowIndex, which createOrUpdate
    // advances afterwards.
    final Row row =
        targetRecord.isHeader() ? worksheet.createRow(initHeaderRow) : worksheet.createRow(rowIndex);

    // Write data
    int columnIndex = 0;
    // Record-level messages and severity are computed once per row and then applied to every cell,
    // combined with each field's own items.
    String recordValidationMessages = getRecordValidationMessages(targetRecord.getValidationReportItems(), "RECORD");
    Severity severityForRow = getHighestLevelSeverityValidation(null, targetRecord.getValidationReportItems());



    // The iteration order of getRowValues decides the column order when ignored fields are not
    // exported, because columns are then assigned consecutively.
    for (final Map.Entry<SpreadsheetField, CellData> entryData : targetRecord.getRowValues()
        .entrySet()) {

      final SpreadsheetField column = entryData.getKey();
      // With ignored fields exported, the column comes from the field index, so gaps stay visible.
      // For example, indexes 0, 2 and 5 with cellNo 1 land in columns 1, 3 and 6; without this
      // option they land in 1, 2 and 3.
      if (configurationSpec.isIgnoredFieldExported()) {
        columnIndex = column.getIndex();
      }

      int tmpCellNo = cellNo + columnIndex;

      // The legacy format rejects column indexes above 255. Setting sheetError also makes
      // autoSizeColumns skip this sheet later.
      if (isExcel2003 && tmpCellNo > 255) {
        sheetError = true;
        throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelColumnExceed());
      }

      final Cell cell = row.createCell(tmpCellNo);
      // Incremented before the comment is written, so columnIndex == 1 marks the first written
      // cell; in field-index mode that is only true for the field with index 0.
      columnIndex++;
      final CellData cellData = entryData.getValue();
      if (targetRecord.isHeader()) {
        // Header cells take the header style as plain text, with no type dispatch, enumeration
        // list or comment.
        writeCellForString(cell, cellData.getValue(), exportCellStyle.getHeaderCellStyle());
      } else {

        // get validation messages for field and severity for field
        @SuppressWarnings("unchecked")
        List<ValidationReportItem> validationReportItemsForField =
            (List<ValidationReportItem>) cellData.getCellMetaData().get(MetaDataType.VALIDATION_REPORT);
        String fieldValidationMessages = getRecordValidationMessages(validationReportItemsForField, "FIELD");
        // The cell severity is the more severe of the row severity and the field's items; with no
        // field items, the row severity passes through unchanged.
        Severity severityForCell = getHighestLevelSeverityValidation(severityForRow, validationReportItemsForField);
        // apply severity for cell and then write data for it
        writeCellDataColumn(column, cell, cellData, validationMessageExported ? severityForCell : null);

        // write comment for cell
        writeCellComment(cell, recordValidationMessages, fieldValidationMessages, columnIndex == 1);

      }
    }
  }

  /**
   * Runs its body once per sheet, on the first record written after startTable, because
   * maxColumnNum becomes non-zero. It computes the column extent and mapped flags, then writes the
   * title and subtitle when the export type allows them.
   */
  private void writeTitleAndSubTitle(final SpreadsheetRecord targetRecord, int cellNo)
      throws DataExchangeException {

    // The guard relies on maxColumnNum; if the computed width is 0 (an empty first record with
    // cellNo 0), the layout runs again on the next record.
    if (maxColumnNum != 0) {
      return;
    }

    int maxIndex = 0;
    // Reads getRowValues before any null check, so the first record reaching this method must
    // carry a non-null value map.
    totalMappedColumns = targetRecord.getRowValues().size();
    // In field-index mode the width is the highest index plus one. For example, indexes 0, 2 and 5
    // give 6, and with cellNo 1 maxColumnNum becomes 7.
    if (configurationSpec.isIgnoredFieldExported()) {
      for (SpreadsheetField spreadsheetColumn : targetRecord.getRowValues().keySet()) {
        maxIndex = maxIndex < spreadsheetColumn.getIndex() ? spreadsheetColumn.getIndex() : maxIndex;
      }
      maxIndex = maxIndex + 1;
    } else {
      maxIndex = totalMappedColumns;
    }

    maxColumnNum = maxIndex + cellNo;

    if (maxColumnNum < 0) {
      maxColumnNum = 0;
    }

    // initialize mapped column variables
    mappedColumns = new boolean[maxColumnNum];
    int i = 0;
    for (SpreadsheetField spreadsheet : targetRecord.getRowValues().keySet()) {
      if (configurationSpec.isIgnoredFieldExported()) {
        mappedColumns[spreadsheet.getIndex() + cellNo] = true;
      } else {
        mappedColumns[i + cellNo] = true;
      }

      i++;
    }

    // Titles are written only when there is exactly one source table or when data from referenced
    // or referencing records is exported.
    if ((configurationSpec.getSourceTables() != null
        && configurationSpec.getSourceTables().size() == 1)
            || configurationSpec.isDataFromReferencedTablesExported()
            || configurationSpec.isDataReferencingSelectedRecordExported()) {

      // Starts the autosize range at the header row when headers are exported, otherwise at the
      // first data row; setInitRowIndex may then move it up.
      if (configurationSpec.isHeaderExported()) {
        initRowIndex = initHeaderRow;
      } else {
        initRowIndex = rowIndex;
      }

      // write title
      final TitleTemplate titleTemplate = configurationSpec.getSpreadsheetTemplate().getTitleTemplate();
      if (titleTemplate.isTitleExported()) {
        String titleValue = titleTemplate.getTitle();
        // The title is merged across maxColumnNum columns, so the column extent computed above
        // must be known before this call.
        writerRowTitleOrSubTitle(exportCellStyle.getTitleCellStyle(), titleValue,
            titleTemplate.getDataTemplate(), maxColumnNum);
        if (titleTemplate.getDataTemplate() != null
            && titleTemplate.getDataTemplate().getDataPosition() != null) {
          setInitRowIndex(titleTemplate.getDataTemplate().getDataPosition());
        }

      }

      // write subtitle
      final SubtitleTemplate subtitleTemplate =
          configurationSpec.getSpreadsheetTemplate().getSubtitleTemplate();
      // The subtitle uses the same layout as the title with its own template; when both share a
      // row position they target the same row.
      if (subtitleTemplate.isSubtitleExported()) {
        String subtitleValue = subtitleTemplate.getSubtitle();
        writerRowTitleOrSubTitle(exportCellStyle.getSubtitleCellStyle(), subtitleValue,
            subtitleTemplate.getDataTemplate(), maxColumnNum);
        if (subtitleTemplate.getDataTemplate() != null
            && subtitleTemplate.getDataTemplate().getDataPosition() != null) {
          setInitRowIndex(subtitleTemplate.getDataTemplate().getDataPosition());
        }
      }
    }

  }

  /**
   * Lowers initRowIndex to the title or subtitle row so that autosizing also covers that row. For
   * example, a position row of 2 gives index 1, which replaces an initRowIndex of 3; position row
   * 0 gives -1 and is ignored.
   */
  private void setInitRowIndex(DataPosition dataPosition) {
    if (dataPosition == null) {
      return;
    }

    int titleRowIndex = dataPosition.getRowIndex() - 1;
    if (titleRowIndex >= 0 && titleRowIndex < initRowIndex) {
      initRowIndex = titleRowIndex;
    }

  }

  /**
   * write validation messages to spreadsheet
   */
  public void writeValidationMessagesSheet(SpreadsheetTable sheet,
      Set<ValidationReportItem> validationMessages) throws DataExchangeException {
    if (validationMessages == null || validationMessages.isEmpty()) {
      return;
    }

    startTable(sheet);
    try {
      List<EBXTable> sourceTables = configurationSpec.getSourceTables();
      // Only a single-source export gets a title, built from the last path step of the table
      // followed by " - Messages".
      if (sourceTables != null && sourceTables.size() == 1) {
        // write title for sheet
        TitleTemplate titleTemplate = configurationSpec.getSpreadsheetTemplate().getTitleTemplate();
        EBXTable ebxTable = sourceTables.get(0);
        StringBuilder builder = new StringBuilder();
        builder.append(ebxTable.getTableNode().getPathInAdaptation().getLastStep().format());
        builder.append(" - Messages");
        int columnNum =
            configurationSpec.getSpreadsheetTemplate().getDataTemplate().getDataPosition().getColumnIndex();
        // Converts the data column to zero-based and spans the title over the three message
        // columns. For example, column 2 gives start 1 and maxColumnNum 4.
        columnNum = columnNum <= 0 ? 0 : columnNum - 1;
        // Because maxColumnNum is now non-zero, writeTitleAndSubTitle skips its layout for these
        // rows; without a single source table it stays 0, and the first createOrUpdate call does
        // the layout instead.
        maxColumnNum = columnNum + 3;
        writerRowTitleOrSubTitle(exportCellStyle.getTitleCellStyle(), builder.toString(),
            titleTemplate.getDataTemplate(), maxColumnNum);
        if (titleTemplate.getDataTemplate() != null
            && titleTemplate.getDataTemplate().getDataPosition() != null) {
          setInitRowIndex(titleTemplate.getDataTemplate().getDataPosition());
        }

      }

      // write the column title
      int recordIndex =
          configurationSpec.getSpreadsheetTemplate().getColumnTitleTemplate().getDataPosition()
              .getRowIndex();
      // The actual row placement comes from initHeaderRow and rowIndex inside createOrUpdate,
      // which this method does not change.
      recordIndex = recordIndex <= 0 ? 0 : recordIndex - 1;
      // One map is reused for every row and cleared before each message; createOrUpdate writes the
      // cells before the next clear, so the rows do not interfere.
      Map<SpreadsheetField, CellData> values = new TreeMap<>(spreadSheetFieldComparator);
      SpreadsheetRecord createdInfo = null;
      // The header labels are fixed English strings; with headers off, the messages start directly
      // at the data row.
      if (configurationSpec.isHeaderExported()) {
        values.put(new SpreadsheetField(0), new CellData("ID Message"));
        values.put(new SpreadsheetField(1), new CellData("Message type"));
        values.put(new SpreadsheetField(2), new CellData("Message"));

        createdInfo = new SpreadsheetRecord(sheet, recordIndex, values);
        createdInfo.setHeader(true);
        createOrUpdate(createdInfo);
        recordIndex++;
      }

      // write validation messages
      int idMesssage = 1;
      // IDs start at 1 and follow the iteration order of the given set.
      for (ValidationReportItem validationReportItem : validationMessages) {
        values.clear();
        values.put(new SpreadsheetField(0), new CellData(idMesssage));
        idMesssage++;
        // The severity label is upper-cased with the configuration locale, and the message is
        // formatted in that locale too.
        values.put(new SpreadsheetField(1),
            new CellData(
                validationReportItem.getSeverity().getLabel()
                    .toUpperCase(configurationSpec.getLocale())));
        values.put(new SpreadsheetField(2),
            new CellData(validationReportItem.getMessage().formatMessage(configurationSpec.getLocale())));

        createdInfo = new SpreadsheetRecord(sheet, recordIndex, values);
        createdInfo.setHeader(false);
        createOrUpdate(createdInfo);
        recordIndex++;
      }
    } finally {
      endTable(sheet);
    }

  }

  /**
   * Four cases: record and field messages on the first column become one comment separated by a
   * newline; record messages alone go on the first column; field messages alone go on any column;
   * with neither, no comment is added.
   */
  private void writeCellComment(Cell cell, String recordValidationMessages,
      String fieldValidationMessages, boolean firstColumn) {

    if (!AddonStringUtils.isEmpty(recordValidationMessages) && firstColumn) {
      if (AddonStringUtils.isEmpty(fieldValidationMessages)) {
        createCommentForCell(recordValidationMessages, cell);
      } else {

        StringBuilder builder = new StringBuilder();
        builder.append(recordValidationMessages);
        builder.append("\n");
        builder.append(fieldValidationMessages);
        createCommentForCell(builder.toString(), cell);
      }
    } else if (!AddonStringUtils.isEmpty(fieldValidationMessages)) {
      createCommentForCell(fieldValidationMessages, cell);
    }

  }

  /**
   * Returns an empty string for null or empty input. Otherwise it sorts the list in place with a
   * session-locale comparator and appends, for each item, the prefix, a dash and the upper-cased
   * severity label on one line, then the message on the next; for example, "FIELD -
   * <LABEL>:\n<message>\n".
   */
  private String getRecordValidationMessages(List<ValidationReportItem> validationReportItems,
      String messagePrefix) {

    if (validationReportItems == null || validationReportItems.isEmpty()) {
      return "";
    }

    StringBuilder recordValidationMessages = new StringBuilder();
    Collections.sort(validationReportItems, new ValidationReportItemComparator(
        configurationSpec.getSession().getLocale()));

    for (ValidationReportItem validationReportItem : validationReportItems) {
      recordValidationMessages.append(messagePrefix);
      recordValidationMessages.append(" ");
      recordValidationMessages.append("-");
      recordValidationMessages.append(" ");
      // This upper-casing uses the default locale, unlike the message formatting on the next
      // lines, which uses the configuration locale.
      String severityLabel = validationReportItem.getSeverity().getLabel().toUpperCase();
      recordValidationMessages.append(severityLabel);
      recordValidationMessages.append(":");
      recordValidationMessages.append("\n");
      String validationMessage =
          validationReportItem.getMessage().formatMessage(configurationSpec.getLocale());
      recordValidationMessages.append(validationMessage);
      recordValidationMessages.append("\n");
    }

    return recordValidationMessages.toString();

  }

  /**
   * Returns the most severe item severity merged with the row severity. With no items, the row
   * severity is returned, possibly null. Ties go to the later item within the list and to the row
   * severity against the list.
   */
  private Severity getHighestLevelSeverityValidation(Severity severityForRow,
      List<ValidationReportItem> validationReportItems) {

    Severity currentHightestSeverity = null;
    if (validationReportItems == null || validationReportItems.isEmpty()) {
      return severityForRow;
    }

    for (ValidationReportItem validationReportItem : validationReportItems) {
      Severity itemSeverity = validationReportItem.getSeverity();
      if (currentHightestSeverity == null) {
        currentHightestSeverity = itemSeverity;
      } else if (itemSeverity.isEqualOrMoreSevereThan(currentHightestSeverity)) {
        currentHightestSeverity = itemSeverity;
      }
    }

    // Merge step: a null row severity yields the list maximum; otherwise the row severity wins
    // unless the list maximum is strictly more severe.
    if (severityForRow == null) {
      return currentHightestSeverity;
    } else if (currentHightestSeverity == null
        || severityForRow.isEqualOrMoreSevereThan(currentHightestSeverity)) {
      return severityForRow;
    } else {
      return currentHightestSeverity;
    }
  }

  @Override
  public void startTable(SpreadsheetTable targetTable) throws DataExchangeException {
    try {
      currentResult = new ExportResultImpl();
      currentResult.setTargetTable((Table) targetTable);
      maxColumnNum = 0;
      initRowIndex = 0;
      sheetError = false;
      totalMappedColumns = 0;

      // The legacy format stops at sheet index 255; the thrown exception is caught just below and
      // rewrapped.
      if (isExcel2003 && targetTable.getSheetIndex() > 255) {
        sheetError = true;
        throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelSheetExceed());
      }

      // The name is cleaned, truncated and made unique before the sheet is created, and it is kept
      // so that addPathSheetNames can refer to it.
      currentSheetName = optimizeSheetName(targetTable.getSheetName(), false);
      worksheet = workbook.createSheet(currentSheetName);

      // The drawing is required by createCommentForCell; without it, no comments are added.
      drawing = worksheet.createDrawingPatriarch();

    } catch (Exception ex) {

      AdixLogger.getLoggingCategory()
          .error(AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(ex,
              targetTable.getSheetName()),
              ex);
      sheetError = true;
      throw new DataExchangeException(AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(
          ex, targetTable.getSheetName()));
    }

    // For the streaming workbook, a large access window is set on each sheet, so rows written
    // earlier stay reachable for later writes such as title rows or autosizing.
    if (!isExcel2003) {
      final SXSSFSheet sxssfSheet = (SXSSFSheet) worksheet;
      sxssfSheet.setRandomAccessWindowSize(1048576);
    }

    // initialize style for cell

    initCellStyles(configurationSpec.getSpreadsheetTemplate());

    initContentCellNo =
        configurationSpec.getSpreadsheetTemplate().getDataTemplate().getDataPosition().getColumnIndex();
    rowIndex =
        configurationSpec.getSpreadsheetTemplate().getDataTemplate().getDataPosition().getRowIndex();
    // Template row 5 gives index 4. Row 0 gives index 1 when headers are exported, leaving row 0
    // for the header, and stays 0 when they are not.
    rowIndex = rowIndex >= 1 ? rowIndex - 1: (configurationSpec.isHeaderExported() ? 1 : rowIndex);

    initHeaderRow =
        configurationSpec.getSpreadsheetTemplate().getColumnTitleTemplate().getDataPosition().getRowIndex();
    // Template row 1 or 0 both give header index 0; row 3 gives 2.
    initHeaderRow = initHeaderRow == 0 ? 0: initHeaderRow - 1;

  }

  @Override
  protected void autoSizeColumns() {
    // Resize columns width to fit with the length of character
    if (sheetError || processStopped) {
      return;
    }

    // Counts the rows from initRowIndex up to the next free row. For example, initRowIndex 0 and
    // rowIndex 101 give 101 rows, which with 4 mapped columns estimates 404 cells.
    int totalOfRowData = rowIndex - initRowIndex;
    long totalCellData = totalMappedColumns * totalOfRowData;
    autoSizeWithMappedColumns(totalOfRowData, totalCellData, maxColumnNum, mappedColumns);
  }

  @Override
  protected void intializeReferenceSheet() {
    if (configurationSpec.isDataFromReferencedTablesExported()
        || configurationSpec.isDataReferencingSelectedRecordExported()) {
      sheetNames.put("Reference", 0);
      workbook.createSheet("Reference");
    }
  }

  @Override
  protected void initCellStyles(final SpreadsheetExportTemplate spreadsheetTemplate) {
    if (this.exportCellStyle != null) {
      return;
    }
    exportCellStyle = new ExportCellStyle();
    final CellStyle titleCellStyle = initCellStyle(spreadsheetTemplate.getTitleTemplate()
        .getDataTemplate().getDataFormat(), null, HSSFColor.HSSFColorPredefined.DARK_TEAL.getIndex(),
        HSSFColor.HSSFColorPredefined.LIME.getIndex(), false, false);
    exportCellStyle.setTitleCellStyle(titleCellStyle);
    exportCellStyle.getTitleCellStyle().setAlignment(HorizontalAlignment.CENTER);

    // init cell style of subtitle
    final CellStyle subtitleCellStyle =
        initCellStyle(
            spreadsheetTemplate.getSubtitleTemplate().getDataTemplate().getDataFormat(),
            null, HSSFColor.HSSFColorPredefined.PLUM.getIndex(),
            HSSFColor.HSSFColorPredefined.ORCHID.getIndex(), false, false);
    exportCellStyle.setSubtitleCellStyle(subtitleCellStyle);
    exportCellStyle.getSubtitleCellStyle().setAlignment(HorizontalAlignment.CENTER);

    // init cell style for header
    final CellStyle headerCellStyle =
        initCellStyle(spreadsheetTemplate.getColumnTitleTemplate().getDataFormat(), null,
            HSSFColor.HSSFColorPredefined.TURQUOISE.getIndex(),
            HSSFColor.HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setHeaderCellStyle(headerCellStyle);

    // init cell style for content
    final CellStyle contentCellStyle = initCellStyle(spreadsheetTemplate.getDataTemplate()
        .getDataFormat(), null, HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());

    exportCellStyle.setContentCellStyle(contentCellStyle);
    // Content and list cells are forced to the built-in text format, so string values are not
    // reinterpreted as numbers or dates.
    exportCellStyle.getContentCellStyle().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);

    // init cell style for content list
    exportCellStyle.setCellStyleForList(contentCellStyle);
    exportCellStyle.getCellStyleForList().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    exportCellStyle.getCellStyleForList().setWrapText(true);


    // date time
    final CellStyle dateTimeCellStyle =
        initCellStyle(
            spreadsheetTemplate.getDataTemplate().getDataFormat(),
            "yyyy-MM-dd HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setDateTimeCellStyle(dateTimeCellStyle);

    // init cell style for date format
    final CellStyle dateCellStyle =
        initCellStyle(spreadsheetTemplate.getDataTemplate().getDataFormat(),
            "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setDateCellStyle(dateCellStyle);

    // init cell style for time format
    final CellStyle timeCellStyle =
        initCellStyle(spreadsheetTemplate.getDataTemplate().getDataFormat(),
            "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setTimeCellStyle(timeCellStyle);




    // init cell style for Hyperlink
    final CellStyle hyperlinkCellStyle = initCellStyle(spreadsheetTemplate.getDataTemplate()
        .getDataFormat(), null, HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), true,
        spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setHyperlinkCellStyle(hyperlinkCellStyle);

    // Decimal and integer styles pass the short selectors 2 and 1 instead of a pattern string,
    // choosing another initCellStyle overload.
    final CellStyle decimalDateCellStyle =
        initCellStyle(spreadsheetTemplate.getDataTemplate().getDataFormat(),
            (short) 2,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setDecimalCellStyle(decimalDateCellStyle);

    final CellStyle integerCellStyle =
        initCellStyle(spreadsheetTemplate.getDataTemplate().getDataFormat(),
            (short) 1,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setIntegerCellStyle(integerCellStyle);

    // init error cell style for broken foreign key


    final DataFormat errorFormatStyle =
        cloneDataFormat(spreadsheetTemplate.getDataTemplate().getDataFormat());
    errorFormatStyle.setBackgroundColor(AdixColor.YELLOW.getCode());

    final CellStyle errorContentCellStyle = initCellStyle(errorFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());

    exportCellStyle.setErrorContentCellStyle(errorContentCellStyle);

    // init cell style for content list
    exportCellStyle.setErrorCellStyleForList(errorContentCellStyle);
    exportCellStyle.getErrorCellStyleForList().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    exportCellStyle.getErrorCellStyleForList().setWrapText(true);


    final CellStyle errorDateTimeCellStyle = initCellStyle(errorFormatStyle,
        "yyyy-MM-dd HH:mm:ss",
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorDateTimeCellStyle(errorDateTimeCellStyle);

    final CellStyle errorDateCellStyle =
        initCellStyle(errorFormatStyle, "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorDateCellStyle(errorDateCellStyle);

    final CellStyle errorTimeCellStyle =
        initCellStyle(errorFormatStyle, "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorTimeCellStyle(errorTimeCellStyle);


    final CellStyle errorHyperlinkCellStyle = initCellStyle(errorFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), true,
        spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorHyperlinkCellStyle(errorHyperlinkCellStyle);

    final CellStyle errorDecimalDateCellStyle =
        initCellStyle(errorFormatStyle, (short) 2,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorDecimalCellStyle(errorDecimalDateCellStyle);

    final CellStyle errorIntegerCellStyle =
        initCellStyle(errorFormatStyle, (short) 1,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    exportCellStyle.setErrorIntegerCellStyle(errorIntegerCellStyle);


    // init cell style for validation messages
    if (validationMessageExported) {
      exportCellStyle
      .setErrorRecordValidationCellStyle(initErrorRecordValidationCellStyle(spreadsheetTemplate));
      exportCellStyle
      .setWarningRecordValidationCellStyle(initWarningRecordValidationCellStyle(spreadsheetTemplate));
      exportCellStyle
      .setInfoRecordValidationCellStyle(initInfoRecordValidationCellStyle(spreadsheetTemplate));

    }

  }

  /**
   * Builds the error-severity style set on a clone of the data format with the error background.
   * It covers content, list, date-time, date, time, hyperlink, decimal and integer cells, with the
   * same format choices as the normal styles.
   */
  private ErrorRecordValidationCellStyle initErrorRecordValidationCellStyle(
      SpreadsheetExportTemplate spreadsheetTemplate) {
    ErrorRecordValidationCellStyle errorRecordValidationCellStyle =
        new ErrorRecordValidationCellStyle();

    final DataFormat errorFormatStyle =
        cloneDataFormat(spreadsheetTemplate.getDataTemplate().getDataFormat());
    errorFormatStyle.setBackgroundColor(AdixColor.ERROR_COLOR.getCode());

    final CellStyle errorValidationContentCellStyle = initCellStyle(errorFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());


    errorRecordValidationCellStyle
    .setErrorValidationContentCellStyle(errorValidationContentCellStyle);
    errorRecordValidationCellStyle.getValidationContentCellStyle().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);

    // init cell style for content list
    errorRecordValidationCellStyle
    .setErrorValidationCellStyleForList(errorValidationContentCellStyle);
    errorRecordValidationCellStyle.getValidationCellStyleForList().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    // List cells wrap their text so that multi-value content stays readable inside the cell.
    errorRecordValidationCellStyle.getValidationCellStyleForList().setWrapText(true);


    final CellStyle errorValidationDateTimeCellStyle = initCellStyle(errorFormatStyle,
        "yyyy-MM-dd HH:mm:ss",
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle
    .setErrorValidationDateTimeCellStyle(errorValidationDateTimeCellStyle);

    final CellStyle errorValidationDateCellStyle =
        initCellStyle(errorFormatStyle, "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle.setErrorValidationDateCellStyle(errorValidationDateCellStyle);

    final CellStyle errorValidationTimeCellStyle =
        initCellStyle(errorFormatStyle, "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle.setErrorValidationTimeCellStyle(errorValidationTimeCellStyle);


    final CellStyle errorValidationHyperlinkCellStyle = initCellStyle(errorFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), true,
        spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle
    .setErrorValidationHyperlinkCellStyle(errorValidationHyperlinkCellStyle);

    final CellStyle errorValidationDecimalDateCellStyle =
        initCellStyle(errorFormatStyle, (short) 2,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle
    .setErrorValidationDecimalCellStyle(errorValidationDecimalDateCellStyle);

    final CellStyle errorValidationIntegerCellStyle =
        initCellStyle(errorFormatStyle, (short) 1,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    errorRecordValidationCellStyle
    .setErrorValidationIntegerCellStyle(errorValidationIntegerCellStyle);

    return errorRecordValidationCellStyle;

  }

  /**
   * Same construction as the error set, but on a clone with the warning background, so warnings
   * differ from errors only in colour.
   */
  private WarningRecordValidationCellStyle initWarningRecordValidationCellStyle(
      SpreadsheetExportTemplate spreadsheetTemplate) {
    WarningRecordValidationCellStyle warningRecordValidationCellStyle =
        new WarningRecordValidationCellStyle();

    final DataFormat warningFormatStyle =
        cloneDataFormat(spreadsheetTemplate.getDataTemplate().getDataFormat());
    warningFormatStyle.setBackgroundColor(AdixColor.WARNING_COLOR.getCode());

    final CellStyle warningValidationContentCellStyle = initCellStyle(warningFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());


    warningRecordValidationCellStyle
    .setWarningValidationContentCellStyle(warningValidationContentCellStyle);
    warningRecordValidationCellStyle.getValidationContentCellStyle().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);

    // init cell style for content list
    warningRecordValidationCellStyle
    .setWarningValidationCellStyleForList(warningValidationContentCellStyle);
    warningRecordValidationCellStyle.getValidationCellStyleForList().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    warningRecordValidationCellStyle.getValidationCellStyleForList().setWrapText(true);


    final CellStyle warningValidationDateTimeCellStyle = initCellStyle(warningFormatStyle,
        "yyyy-MM-dd HH:mm:ss",
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle
    .setWarningValidationDateTimeCellStyle(warningValidationDateTimeCellStyle);

    final CellStyle warningValidationDateCellStyle =
        initCellStyle(warningFormatStyle, "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle.setWarningValidationDateCellStyle(warningValidationDateCellStyle);

    final CellStyle warningValidationTimeCellStyle =
        initCellStyle(warningFormatStyle, "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle.setWarningValidationTimeCellStyle(warningValidationTimeCellStyle);


    final CellStyle warningValidationHyperlinkCellStyle = initCellStyle(warningFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), true,
        spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle
    .setWarningValidationHyperlinkCellStyle(warningValidationHyperlinkCellStyle);

    final CellStyle warningValidationDecimalDateCellStyle =
        initCellStyle(warningFormatStyle, (short) 2,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle
    .setWarningValidationDecimalCellStyle(warningValidationDecimalDateCellStyle);

    final CellStyle warningValidationIntegerCellStyle =
        initCellStyle(warningFormatStyle, (short) 1,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    warningRecordValidationCellStyle
    .setWarningValidationIntegerCellStyle(warningValidationIntegerCellStyle);

    return warningRecordValidationCellStyle;
  }

  /**
   * Same construction again with the info background, giving the third severity set that
   * getRecordValidationCellStyle can select.
   */
  private InfoRecordValidationCellStyle initInfoRecordValidationCellStyle(
      SpreadsheetExportTemplate spreadsheetTemplate) {
    InfoRecordValidationCellStyle infoRecordValidationCellStyle =
        new InfoRecordValidationCellStyle();

    final DataFormat infoFormatStyle =
        cloneDataFormat(spreadsheetTemplate.getDataTemplate().getDataFormat());
    infoFormatStyle.setBackgroundColor(AdixColor.INFO_COLOR.getCode());

    final CellStyle infoValidationContentCellStyle = initCellStyle(infoFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());


    infoRecordValidationCellStyle
    .setInfoValidationContentCellStyle(infoValidationContentCellStyle);
    infoRecordValidationCellStyle.getValidationContentCellStyle().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);

    // init cell style for content list
    infoRecordValidationCellStyle
    .setInfoValidationCellStyleForList(infoValidationContentCellStyle);
    infoRecordValidationCellStyle.getValidationCellStyleForList().setDataFormat(
        AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    infoRecordValidationCellStyle.getValidationCellStyleForList().setWrapText(true);


    final CellStyle infoValidationDateTimeCellStyle = initCellStyle(infoFormatStyle,
        "yyyy-MM-dd HH:mm:ss",
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
        spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle
    .setInfoValidationDateTimeCellStyle(infoValidationDateTimeCellStyle);

    final CellStyle infoValidationDateCellStyle =
        initCellStyle(infoFormatStyle, "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle.setInfoValidationDateCellStyle(infoValidationDateCellStyle);

    final CellStyle infoValidationTimeCellStyle =
        initCellStyle(infoFormatStyle, "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle.setInfoValidationTimeCellStyle(infoValidationTimeCellStyle);


    final CellStyle infoValidationHyperlinkCellStyle = initCellStyle(infoFormatStyle, null,
        HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
        HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), true,
        spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle.setInfoValidationHyperlinkCellStyle(infoValidationHyperlinkCellStyle);

    final CellStyle infoValidationDecimalDateCellStyle =
        initCellStyle(infoFormatStyle, (short) 2,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle
    .setInfoValidationDecimalCellStyle(infoValidationDecimalDateCellStyle);

    final CellStyle infoValidationIntegerCellStyle =
        initCellStyle(infoFormatStyle, (short) 1,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false,
            spreadsheetTemplate.isTableBorderUsed());
    infoRecordValidationCellStyle.setInfoValidationIntegerCellStyle(infoValidationIntegerCellStyle);


    return infoRecordValidationCellStyle;
  }


  /**
   * Writes a single title or subtitle cell at the template position and merges it across the used
   * columns. It does nothing for empty text at the unset 0,0 position, and it fails when the
   * legacy column limit or the maximum cell length would be exceeded.
   */
  private void writerRowTitleOrSubTitle(final CellStyle cellStyle, final String titleOrSubtitle,
      final DataTemplate dataTemplate, int maxColumnNumber) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(titleOrSubtitle) && dataTemplate != null
        && dataTemplate.getDataPosition() != null && dataTemplate.getDataPosition().getRowIndex() == 0
        && dataTemplate.getDataPosition().getColumnIndex() == 0) {
      return;
    }

    // Verify the column count and the content length do not exceed the maximum
    if (isExcel2003 && maxColumnNumber > AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS) {
      sheetError = true;
      throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelColumnExceed());
    }

    if (!AddonStringUtils.isEmpty(titleOrSubtitle)
        && titleOrSubtitle.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH) {
      sheetError = true;
      throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
    }

    // One-based template positions become zero-based, and values of 1 or less fall to 0. For
    // example, row 3, column 2 gives cell (2, 1); row 0 or 1 gives row 0.
    int titleRowNum =
        (dataTemplate != null && dataTemplate.getDataPosition() != null) ? (dataTemplate
            .getDataPosition().getRowIndex() > 1 ? dataTemplate.getDataPosition().getRowIndex() - 1
                : 0) : 0;
    int titleColumnNum =
        (dataTemplate != null && dataTemplate.getDataPosition() != null) ? (dataTemplate
            .getDataPosition().getColumnIndex() > 1 ? dataTemplate.getDataPosition().getColumnIndex() - 1
                : 0) : 0;

        // createRow replaces any row already at this index, so a title and subtitle placed on the
        // same row leave only the later one.
        final Row titleRow = worksheet.createRow(titleRowNum);
        final Cell titleCell = titleRow.createCell(titleColumnNum);


        titleCell.setCellValue(titleOrSubtitle);
        // The merge runs from the title column to the last used column. For example, title column
        // 1 with maxColumnNumber 7 merges columns 1 to 6; a title to the right of the last column
        // is not merged.
        if (maxColumnNumber > 1 && titleColumnNum <= maxColumnNumber - 1) {

          final CellRangeAddress cellAddress =
              new CellRangeAddress(titleRowNum, titleRowNum, titleColumnNum, maxColumnNumber - 1);
          worksheet.addMergedRegion(cellAddress);
        }

        if (dataTemplate != null && dataTemplate.getDataFormat() != null
            && !isDefaultFontSize((short) dataTemplate.getDataFormat().getFontSize())) {

          // A non-default font size raises the row height to that size plus 5.25 points, so larger
          // text is not clipped.
          titleRow.setHeightInPoints(dataTemplate.getDataFormat().getFontSize() + 5.25f);
        }

        titleCell.setCellStyle(cellStyle);
  }

  /**
   * Handles list values first and returns; otherwise it may attach an enumeration drop-down, then
   * dispatches on the schema type to a typed writer. Each path picks a broken-key, plain or
   * severity style.
   */
  private void writeCellDataColumn(final SpreadsheetField column, final Cell cell,
      final CellData cellData, Severity severityForCell) throws DataExchangeException {

    // check broken foreign key
    final Boolean brokenFK = (Boolean) cellData.getCellMetaData().get(MetaDataType.BROKEN_FOREIGN_KEY);
    // A missing broken-foreign-key flag counts as false.
    final boolean isBrokenFK = (brokenFK == null ? false : brokenFK);

    // process list value

    if (cellData.getCellMetaData().get(MetaDataType.IS_LIST) != null
        && (Boolean) cellData.getCellMetaData().get(MetaDataType.IS_LIST)) {
      // List values are written as their string form with a wrapping list style, skipping the
      // enumeration and type handling below.
      cell.setCellValue(cellData.getValue().toString());
      if (severityForCell == null) {
        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorCellStyleForList()
            : exportCellStyle.getCellStyleForList());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationCellStyleForList());
      }
      return;
    }

    // process other data type
    final SchemaTypeName typeName =
        (SchemaTypeName) cellData.getCellMetaData().get(MetaDataType.SCHEMA_TYPE_NAME);

    // process for enumeration (if enumeration exported)
    final SchemaFacetEnumeration facetEnumeration =
        (SchemaFacetEnumeration) cellData.getCellMetaData().get(
        MetaDataType.SCHEMA_FACET_ENUMERATION);
    final List facetEnumerationLabels =
        (List) cellData.getCellMetaData().get(MetaDataType.SCHEMA_FACET_ENUMERATION_LABEL);

    // Enumeration values from the facet take priority; labels are used only when label export is
    // on and no facet is present.
    if (configurationSpec.isEnumerationsExported() && facetEnumeration != null) {
      final List enumerationValues = facetEnumeration.getValues();
      if (enumerationValues != null && !enumerationValues.isEmpty()) {
        defineEnumeration(typeName, cell, enumerationValues);
      }
    } else if (configurationSpec.isEnumerationsExported()
        && configurationSpec.isEnumerationLabelExported() && facetEnumerationLabels != null) {
      defineEnumeration(typeName, cell, facetEnumerationLabels);
    }

    // other input types
    if (cellData.getValue() == null) {

      // Null values still get a type-specific style, so empty date or number cells keep the same
      // format as filled ones.
      writeNullValue(cell, severityForCell, isBrokenFK, typeName, column);

    } else if (SchemaTypeName.XS_DATE.equals(typeName)) {

      writeDate(column, cell, cellData, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_DATETIME.equals(typeName)) {

      writeDateTime(column, cell, cellData, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_TIME.equals(typeName)) {

      writeTime(column, cell, cellData, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_INTEGER.equals(typeName)
        || SchemaTypeName.XS_INT.equals(typeName)) {

      writeInteger(column, cell, cellData, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_DECIMAL.equals(typeName)) {

      writeDecimal(column, cell, cellData, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.OSD_PASSWORD.equals(typeName)) {

      writePassword(cell, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_ANY_URI.equals(typeName)) {

      writeURL(cell, cellData, severityForCell, isBrokenFK);

    } else {
      // Any other type, including strings and unknown types, is written as text with the content,
      // broken-key or validation content style.
      writeCellForString(
          cell,
          cellData.getValue(),
          (severityForCell == null) ? (isBrokenFK ? exportCellStyle.getErrorContentCellStyle()
              : exportCellStyle.getContentCellStyle()) : exportCellStyle.getRecordValidationCellStyle(
                  severityForCell).getValidationContentCellStyle());
    }
  }

  /**
   * Blanks the cell, then reuses the typed writers with null cellData so that only their style is
   * applied; untyped cells get an empty string with the content style.
   */
  private void writeNullValue(final Cell cell, Severity severityForCell, final boolean isBrokenFK,
      final SchemaTypeName typeName, final SpreadsheetField column) throws DataExchangeException {
    cell.setCellType(CellType.BLANK);

    if (SchemaTypeName.XS_DATE.equals(typeName)) {

      writeDate(column, cell, null, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_DATETIME.equals(typeName)) {

      writeDateTime(column, cell, null, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_TIME.equals(typeName)) {

      writeTime(column, cell, null, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_INTEGER.equals(typeName)
        || SchemaTypeName.XS_INT.equals(typeName)) {

      writeInteger(column, cell, null, severityForCell, isBrokenFK);

    } else if (SchemaTypeName.XS_DECIMAL.equals(typeName)) {

      writeDecimal(column, cell, null, severityForCell, isBrokenFK);

    } else {

      cell.setCellValue("");
      if (severityForCell == null) {
        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorContentCellStyle() : exportCellStyle
            .getContentCellStyle());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationContentCellStyle());
      }

    }
  }

  /**
   * Sets a URL hyperlink from the HYPERLINK metadata when present, otherwise from the value itself
   * when the metadata schema type is anyURI. The value's text is always written, so the value must
   * be non-null, which the dispatch in writeCellDataColumn ensures.
   */
  private void writeURL(final Cell cell, final CellData cellData, Severity severityForCell,
      final boolean isBrokenFK) {
    // Hyperlink in case of XS_ANY_URI
    final Object address = cellData.getCellMetaData().get(MetaDataType.HYPERLINK);
    if (address != null && !AddonStringUtils.isEmpty(address.toString())) {
      final Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
      link.setAddress(address.toString());
      cell.setHyperlink(link);
    } else {
      final Object schemaTypeName = cellData.getCellMetaData().get(MetaDataType.SCHEMA_TYPE_NAME);
      if (SchemaTypeName.class.isInstance(schemaTypeName)
          && SchemaTypeName.XS_ANY_URI.equals(schemaTypeName)) {
        final Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
        link.setAddress(cellData.getValue().toString());
        cell.setHyperlink(link);
      }
    }
    if (severityForCell == null) {
      cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorHyperlinkCellStyle() : exportCellStyle
          .getHyperlinkCellStyle());
    } else {
      cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
          .getValidationHyperlinkCellStyle());
    }
    cell.setCellValue(cellData.getValue().toString());
  }

  /**
   * Writes a fixed mask in place of the real value, so stored passwords never reach the sheet.
   */
  private void writePassword(final Cell cell, Severity severityForCell, final boolean isBrokenFK) {

    cell.setCellType(CellType.STRING);
    cell.setCellValue("*****");
    if (severityForCell == null) {

      cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorContentCellStyle() : exportCellStyle
          .getContentCellStyle());
    } else {
      cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
          .getValidationContentCellStyle());
    }
  }

  /**
   * String values are written as text with the decimal style. Any other value is converted through
   * its toString and Double.parseDouble, so "12.50" becomes 12.5. An unparsable value sets
   * sheetError and reports the column label and sheet name.
   */
  private void writeDecimal(final SpreadsheetField column, final Cell cell,
      final CellData cellData, Severity severityForCell, final boolean isBrokenFK)
          throws DataExchangeException {

    if (cellData != null && String.class.isInstance(cellData.getValue())) {

      writeCellForString(cell, cellData.getValue(),
          (severityForCell == null) ? (isBrokenFK ? exportCellStyle.getErrorDecimalCellStyle()
              : exportCellStyle.getDecimalCellStyle())
              : exportCellStyle.getRecordValidationCellStyle(severityForCell)
              .getValidationDecimalCellStyle());
    } else {

      try {
        if (cellData != null && cellData.getValue() != null) {
          cell.setCellValue(Double.parseDouble(cellData.getValue().toString()));
        }
        if (severityForCell == null) {

          cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorDecimalCellStyle() : exportCellStyle
              .getDecimalCellStyle());
        } else {
          cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
              .getValidationDecimalCellStyle());
        }
      } catch (final NumberFormatException ex) {
        sheetError = true;
        throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidNumber(
            column.getLabel(), worksheet.getSheetName()));
      }

    }
  }

  /**
   * Parses the value's string form with Integer.parseInt, so "42" becomes 42, while a fractional
   * text or one outside the int range fails with an invalid-number error naming the column and
   * sheet.
   */
  private void writeInteger(final SpreadsheetField column, final Cell cell,
      final CellData cellData, Severity severityForCell, final boolean isBrokenFK)
          throws DataExchangeException {

    try {
      if (cellData != null && cellData.getValue() != null) {
        cell.setCellValue(Integer.parseInt(cellData.getValue().toString()));
      }
      if (severityForCell == null) {

        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorIntegerCellStyle() : exportCellStyle
            .getIntegerCellStyle());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationIntegerCellStyle());
      }
    } catch (final NumberFormatException nfe) {
      sheetError = true;
      throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidNumber(column.getLabel(),
          worksheet.getSheetName()));
    }
  }

  /**
   * The value must be a Date. Any other type raises ClassCastException, which is reported as an
   * invalid time and marks the sheet as failed.
   */
  private void writeTime(final SpreadsheetField column, final Cell cell, final CellData cellData,
      Severity severityForCell, final boolean isBrokenFK) throws DataExchangeException {
    try {
      if (cellData != null && cellData.getValue() != null) {
        cell.setCellValue((Date) cellData.getValue());
      }
      if (severityForCell == null) {

        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorTimeCellStyle() : exportCellStyle
            .getTimeCellStyle());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationTimeCellStyle());
      }
    } catch (final ClassCastException ex) {
      sheetError = true;
      throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidTime(column.getLabel(),
          worksheet.getSheetName()));
    }
  }

  /**
   * The value must be a Date; a value of another type is reported as an invalid date-time for the
   * column and sheet.
   */
  private void writeDateTime(final SpreadsheetField column, final Cell cell,
      final CellData cellData, Severity severityForCell, final boolean isBrokenFK)
          throws DataExchangeException {
    try {
      if (cellData != null && cellData.getValue() != null) {
        cell.setCellValue((Date) cellData.getValue());
      }
      if (severityForCell == null) {
        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorDateTimeCellStyle() : exportCellStyle
            .getDateTimeCellStyle());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationDateTimeCellStyle());
      }
    } catch (final ClassCastException ex) {
      throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDateTime(
          column.getLabel(), worksheet.getSheetName()));
    }
  }

  /**
   * The value must be a Date; a value of another type is reported as an invalid date for the
   * column and sheet.
   */
  private void writeDate(final SpreadsheetField column, final Cell cell, final CellData cellData,
      Severity severityForCell, final boolean isBrokenFK) throws DataExchangeException {
    try {

      if (cellData != null && cellData.getValue() != null) {
        cell.setCellValue((Date) cellData.getValue());
      }
      if (severityForCell == null) {
        cell.setCellStyle(isBrokenFK ? exportCellStyle.getErrorDateCellStyle() : exportCellStyle
            .getDateCellStyle());
      } else {
        cell.setCellStyle(exportCellStyle.getRecordValidationCellStyle(severityForCell)
            .getValidationDateCellStyle());
      }
    } catch (final ClassCastException ex) {
      throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDate(column.getLabel(),
          worksheet.getSheetName()));
    }
  }

  /**
   * Adds an explicit-list validation covering only this cell, so each data row adds its own
   * validation entry. Values are first formatted into strings by formatValue.
   */
  private void defineEnumeration(final SchemaTypeName typeName, final Cell cell,
      final List enumerationValues) {

    final Sheet sheet = cell.getSheet();

    DataValidationHelper dataValidationHelper = sheet.getDataValidationHelper();
    int enumSize = enumerationValues.size();
    String[] values = new String[enumSize];

    for (int i = 0; i < enumSize; i++) {
      String formatedValue = formatValue(typeName, enumerationValues.get(i));
      values[i] = formatedValue;
    }
    DataValidationConstraint explicitListValidation =
        dataValidationHelper.createExplicitListConstraint(values);
    CellRangeAddressList cellRangeAddressList = new CellRangeAddressList();
    cellRangeAddressList.addCellRangeAddress(cell.getRowIndex(), cell.getColumnIndex(),
        cell.getRowIndex(), cell.getColumnIndex());

    DataValidation dataValidation =
        dataValidationHelper.createValidation(explicitListValidation, cellRangeAddressList);
    sheet.addValidationData(dataValidation);
  }

  /**
   * For date, date-time and time types, it reads the format string of the matching cell style and
   * formats the value with SimpleDateFormat in the configuration locale, which requires Date
   * values. Other types use toString.
   */
  private String formatValue(final SchemaTypeName typeName, final Object enumValue) {
    if(SchemaTypeName.XS_DATE.equals(typeName)) {
      final org.apache.poi.ss.usermodel.DataFormat dataFormat = workbook.createDataFormat();
      final String format =
          dataFormat.getFormat(exportCellStyle.getDateCellStyle().getDataFormat());
      final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, configurationSpec.getLocale());
      return simpleDateFormat.format((Date) enumValue);
    } else if(SchemaTypeName.XS_DATETIME.equals(typeName)) {
      final org.apache.poi.ss.usermodel.DataFormat dataFormat = workbook.createDataFormat();
      final String format =
          dataFormat.getFormat(exportCellStyle.getDateTimeCellStyle().getDataFormat());
      final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, configurationSpec.getLocale());
      return simpleDateFormat.format((Date) enumValue);
    } else if(SchemaTypeName.XS_TIME.equals(typeName)) {
      final org.apache.poi.ss.usermodel.DataFormat dataFormat = workbook.createDataFormat();
      final String format =
          dataFormat.getFormat(exportCellStyle.getTimeCellStyle().getDataFormat());
      final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, configurationSpec.getLocale());
      return simpleDateFormat.format((Date) enumValue);
    }
    return enumValue.toString();
  }

  /**
   * Treats 10 as the default for the legacy format and 11 otherwise; only a non-default size
   * triggers the taller title row.
   */
  private boolean isDefaultFontSize(short fontSize) {

    if (isExcel2003 && fontSize == 10) {
      return true;
    }

    if (!isExcel2003 && fontSize == 11) {
      return true;
    }

    return false;
  }

  public String getCurrentSheetName() {
    return currentSheetName;
  }

  /**
   * Changes the shared template, so titles and subtitles written on later sheets use the new text;
   * disabled title or subtitle templates are left unchanged.
   */
  public void resetTitleAndSubTitle(String title, String subTitle) {
    TitleTemplate titleTemplate = configurationSpec.getSpreadsheetTemplate().getTitleTemplate();
    if (titleTemplate.isTitleExported()) {
      titleTemplate.setTitle(title);
    }

    final SubtitleTemplate subtitleTemplate =
        configurationSpec.getSpreadsheetTemplate().getSubtitleTemplate();
    if (subtitleTemplate.isSubtitleExported()) {
      subtitleTemplate.setSubtitle(subTitle);
    }
  }

  /**
   * Keyed by currentSheetName, so it must be called after startTable of the matching sheet; a
   * second call for the same name replaces the entry.
   */
  public void addPathSheetNames(final EBXSourceTable ebxSourceTable) {
    final RelationalTableInfo relationalTableInfo = new RelationalTableInfo(ebxSourceTable);
    pathSheetNames.put(currentSheetName, relationalTableInfo);
  }

  /**
   * Moves the Reference sheet to the position given by the result count, writes a header row with
   * an empty info object, then one row per registered sheet starting at row 1.
   */
  private void writeReferenceSheetForRelatedData() {
    int rowDetailIndex = 0;

    workbook.setSheetOrder("Reference", dataExchangeResult.getSizeOfResult());
    worksheet = workbook.getSheet("Reference");
    writeReferenceRow(rowDetailIndex, "Sheet name",
        new RelationalTableInfo());
    for(Iterator<Map.Entry<String, RelationalTableInfo>> it = pathSheetNames.entrySet().iterator(); it
        .hasNext();) {
      rowDetailIndex++;
      final Map.Entry<String, RelationalTableInfo> pathSheetName = it.next();
      writeReferenceRow(rowDetailIndex, pathSheetName.getKey(), pathSheetName.getValue());
    }
  }

  /**
   * Writes five cells: sheet name, then data space name, data set name, table label and table path
   * from the info.
   */
  private void writeReferenceRow(int rowDetailIndex, final String sheetNameValue,
      final RelationalTableInfo relationalTableInfo) {
    final Row row = worksheet.createRow(rowDetailIndex);
    final Cell sheetNameCell = row.createCell(0);
    sheetNameCell.setCellValue(sheetNameValue);
    final Cell dataSpaceNameCell = row.createCell(1);
    dataSpaceNameCell.setCellValue(relationalTableInfo.getDataSpaceName());
    final Cell dataSetCell = row.createCell(2);
    dataSetCell.setCellValue(relationalTableInfo.getDataSetName());
    final Cell tableLabelCell = row.createCell(3);
    tableLabelCell.setCellValue(relationalTableInfo.getTableLabel());
    final Cell tablePathCell = row.createCell(4);
    tablePathCell.setCellValue(relationalTableInfo.getTablePath());

  }

  @Override
  protected void writeReferenceSheet() {
    if (configurationSpec.isDataFromReferencedTablesExported()
        || configurationSpec.isDataReferencingSelectedRecordExported()) {
      writeReferenceSheetForRelatedData();
    }
  }

  @Override
  protected Workbook intializeWorkbook() {

    return isExcel2003 ? new HSSFWorkbook() : new SXSSFWorkbook(null, 10, true);
  }

  /**
   * Removes the characters / \ : * ? [ ] and also ( ) from the trimmed name, falls back to "Sheet"
   * when nothing is left, and truncates to the limit of the sheet kind. For example, "Sales/Q1
   * (v2)" becomes "SalesQ1 v2".
   */
  public String optimizeSheetName(final String sheetName, final boolean isValidationMessageSheetName) {

    String tmpSheetName =
        AddonStringUtils.isEmpty(sheetName) ? ""
            : sheetName.trim().replaceAll("[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]", "");
            if (AddonStringUtils.isEmpty(tmpSheetName)) {
              tmpSheetName = "Sheet";
            }

            final int sheetNameMaxLength = isValidationMessageSheetName ? AdixConstants.EXPORT.EXCEL_VALIDATION_MESSAGE_MAX_LENGTH_SHEET_NAME : AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME;
                if (tmpSheetName.length() > sheetNameMaxLength) {
                  tmpSheetName = tmpSheetName.substring(0, sheetNameMaxLength);
                }

                // A name not yet in the workbook is registered in the matching map with 0 and
                // returned as it is.
                if (workbook.getSheetIndex(tmpSheetName) < 0) {
                  if (isValidationMessageSheetName) {
                    recordValidationSheetNames.put(tmpSheetName, 0);
                  } else {
                    sheetNames.put(tmpSheetName, 0);
                  }

                  return tmpSheetName;
                }

                // A validation-message name that exists in the workbook but not yet in its own map
                // is returned without registering it.
                if (isValidationMessageSheetName) {
                  if (!recordValidationSheetNames.containsKey(tmpSheetName)) {
                    return tmpSheetName;
                  }
                }


                // Otherwise the name is handed to MigrationUtils with the map of its kind so that
                // a unique variant can be produced.
                return MigrationUtils
                    .getInstance()
                    .renameExistedName(
                        tmpSheetName,
                        isValidationMessageSheetName ? recordValidationSheetNames
                            : sheetNames, "");
  }

  /**
   * create comment for cell
   */

  private void createCommentForCell(String recordValidationMessages, Cell cell) {

    if (drawing != null && creationHelper != null) {
      final ClientAnchor anchor = creationHelper.createClientAnchor();
      anchor.setCol1(cell.getColumnIndex()); // set position
      anchor.setCol2(cell.getColumnIndex() + 5);
      anchor.setRow1(cell.getRowIndex());
      anchor.setRow2(cell.getRowIndex() + 10);

      final Comment comment = drawing.createCellComment(anchor);
      final RichTextString richTextString = creationHelper.createRichTextString(recordValidationMessages);
      comment.setString(richTextString); // set the comment text
      comment.setRow(cell.getRowIndex());
      comment.setColumn(cell.getColumnIndex());
      cell.setCellComment(comment);
    }

  }

  /**
   * Checks the estimated size of the sheet before writing. Legacy workbooks are checked against
   * their own row and column limits first, then every workbook against the general limits, each
   * failure setting sheetError.
   */
  public void validateMaxRowAndMaxCell(int totalRowsEstimated, int totalCellsEstimated)
      throws DataExchangeException {
    if (isExcel2003) {
      if (totalRowsEstimated > AdixConstants.EXPORT.EXCEL_2003_MAX_ROWS) {
        sheetError = true;
        throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_MaxRowExcel(
            currentSheetName, Integer.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_ROWS)));
      }

      if (totalCellsEstimated > 255) {
        sheetError = true;
        throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_MaxColumnExcel(
            currentSheetName, Integer.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS)));
      }
    }
    if (totalRowsEstimated > AdixConstants.EXPORT.EXCEL_2007_MAX_ROWS) {
      sheetError = true;
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_MaxRowExcel(
          currentSheetName, Integer.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_ROWS)));
    }

    if (totalCellsEstimated > 16383) {
      sheetError = true;
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_MaxColumnExcel(
          currentSheetName, Integer.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_COLUMNS)));
    }
  }

}
