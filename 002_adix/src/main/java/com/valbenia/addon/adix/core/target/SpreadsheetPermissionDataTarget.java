/*
 * Writes permission data into an XLSX workbook, one sheet per table. startTable must run first: it
 * resets the per-sheet counters and creates the result, the sheet, its drawing and the cell
 * styles. Each record passed to createOrUpdate then becomes one row. Columns 0 and 1 get a bold
 * style, label cells an italic coloured style, and every other cell the plain content style. Cells
 * with a description also get a comment box. The highest column index seen is kept so that
 * autoSizeColumns knows how wide the sheet is. The reference-sheet hooks do nothing here.
 */
package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.FontStyle;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class SpreadsheetPermissionDataTarget extends SpreadsheetCommonDataTarget {

  /**
   * Highest column index written on the current sheet. startTable resets it to 0, and
   * autoSizeColumns uses it to size the sheet.
   */
  private int maxColumnIndex;

  /**
   * Highest row index written on the current sheet, reset to 0 by each startTable.
   */
  private int maxRowIndex;

  public SpreadsheetPermissionDataTarget(DataExchangeSpec spec) {
    super(spec);
  }

  /**
   * Any failure while building the result, the sheet or its drawing is logged and rethrown as a
   * DataExchangeException naming the sheet. initCellStyles runs outside the try, so a style
   * failure propagates without that wrapping.
   */
  @Override
  public void startTable(SpreadsheetTable tagTable) throws DataExchangeException {
    try {
      currentResult = new ExportResultImpl();
      currentResult.setTargetTable((Table) tagTable);
      // Always false here, because intializeWorkbook builds an XSSFWorkbook and
      // addPermissionComment casts cells and comments to XSSF types.
      isExcel2003 = false;
      maxColumnIndex = 0;
      maxRowIndex = 0;
      currentSheetName = optimizeSheetName(tagTable.getSheetName());
      worksheet = workbook.createSheet(currentSheetName);
      // One drawing per sheet. addPermissionComment creates every comment box through it, so it
      // must exist before the first record arrives.
      drawing = worksheet.createDrawingPatriarch();
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(ex,
          tagTable.getSheetName()), ex);
      throw new DataExchangeException(AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(ex,
          tagTable.getSheetName()));
    }
    initCellStyles(configurationSpec.getSpreadsheetTemplate());
  }

  /**
   * The record is counted and true is returned even when writeRowDataAndComment skips it for
   * having no values.
   */
  @Override
  public boolean createOrUpdate(SpreadsheetRecord tagRecord) throws DataExchangeException {
    writeRowDataAndComment(tagRecord);
    currentResult.increaseNumberExportedRecord();
    return true;
  }

  /**
   * A null or empty value map writes nothing and does not touch maxRowIndex. Otherwise the row is
   * created at the record's own index, so the position comes from the record rather than from the
   * call order.
   */
  private void writeRowDataAndComment(SpreadsheetRecord tagRecord) throws DataExchangeException {
    if (tagRecord.getRowValues() == null || tagRecord.getRowValues().isEmpty()) {
      return;
    }
    int rowIndex = tagRecord.getIndex();
    Row row = worksheet.createRow(rowIndex);
    if (maxRowIndex < rowIndex) {
      maxRowIndex = rowIndex;
    }
    for (Map.Entry<SpreadsheetField, CellData> entry : tagRecord.getRowValues().entrySet()) {
      SpreadsheetField key = entry.getKey();
      int tmpCellNo = key.getIndex();
      if (maxColumnIndex < tmpCellNo) {
        maxColumnIndex = tmpCellNo;
      }
      Cell cell = row.createCell(tmpCellNo);
      CellData cellData = entry.getValue();
      writeCellDataColumn(cell, cellData);
    }
  }

  /**
   * Style is chosen in a fixed order. A null value gives an empty cell with no comment, even if a
   * description exists. Column 0 or 1 is bold even when the cell is a label; for example, a label
   * in column 1 is bold, not italic. Remaining labels are italic, and everything else uses the
   * content style.
   */
  private void writeCellDataColumn(Cell cell, CellData cellData) throws DataExchangeException {
    Object value = cellData.getValue();
    if (value == null) {
      cell.setCellType(CellType.BLANK);
      cell.setCellValue("");
      return;
    }
    if (cell.getColumnIndex() == 0 || cell.getColumnIndex() == 1) {
      writeCellForString(cell, value, exportCellStyle.getBoldPermissionContentCellStyle());
      addPermissionComment(cell, cellData);
      return;
    }
    if (cellData.isLabel()) {
      writeCellForString(cell, value, exportCellStyle.getPermissionLabelCellStyle());
      addPermissionComment(cell, cellData);
      return;
    }
    writeCellForString(cell, value, exportCellStyle.getContentCellStyle());
    addPermissionComment(cell, cellData);
  }

  /**
   * Comments are added only when a description exists. The box is anchored from the cell to two
   * columns right and five rows down. For example, a cell at column 2, row 3 gets a box spanning
   * columns 2–4 and rows 3–8. The cell cast requires an XSSF cell.
   */
  private void addPermissionComment(Cell tmpCell, CellData cellData) {
    if (AddonStringUtils.isEmpty(cellData.getDescription())) {
      return;
    }
    XSSFCell cell = (XSSFCell) tmpCell;
    XSSFClientAnchor anchor = new XSSFClientAnchor();
    anchor.setCol1(cell.getColumnIndex());
    anchor.setCol2(cell.getColumnIndex() + 2);
    anchor.setRow1(cell.getRowIndex());
    anchor.setRow2(cell.getRowIndex() + 5);
    XSSFComment comment = (XSSFComment) drawing.createCellComment(anchor);
    XSSFRichTextString richTextString =
        (XSSFRichTextString) creationHelper.createRichTextString(
            optimizeDescription(cellData.getDescription()));
    richTextString.applyFont(exportCellStyle.getPermissionFont());
    comment.setString(richTextString);
    cell.setCellComment(comment);
  }

  /**
   * Turns lowercase br tags, with optional spaces and slash, into newlines. For example, "a<br/>b"
   * and "a< br >b" both become two lines, while "<BR>" is left as is.
   */
  private String optimizeDescription(String description) {
    return description.replaceAll("(<\\s*br\\s*\\/?\\s*>)", "\n");
  }

  /**
   * Nothing is sized after a sheet error or a stop. Otherwise the values are derived from
   * maxColumnIndex: with maxColumnIndex 4 this passes 4, 16 (4 × 4, multiplied as int before
   * widening) and 5 columns.
   */
  @Override
  protected void autoSizeColumns() {
    if (sheetError || processStopped) {
      return;
    }
    int totalOfRowData = maxColumnIndex;
    long totalCellData = maxColumnIndex * totalOfRowData;
    autoSizeWithMappedColumns(totalOfRowData, totalCellData, (maxColumnIndex + 1), null);
  }

  @Override
  protected void intializeReferenceSheet() {
    //Reference sheet will not be output here
  }

  @Override
  protected Workbook intializeWorkbook() {
    return new XSSFWorkbook();
  }

  @Override
  protected void writeReferenceSheet() {
    //Reference sheet will not be output here
  }

  /**
   * Builds three cell styles from the template's content data format, all with the same two
   * predefined colour indexes, plus the bold font used for comment text. The bold and label
   * variants change fonts on the results of cloneDataFormat, not on contentDataFormat itself.
   */
  @Override
  protected void initCellStyles(SpreadsheetExportTemplate spreadsheetTemplate) {
    exportCellStyle = new ExportCellStyle();
    DataFormat contentDataFormat = spreadsheetTemplate.getDataTemplate().getDataFormat();

    // contentCellStyle
    CellStyle contentCellStyle =
        initCellStyle(contentDataFormat, null, HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false, false);
    exportCellStyle.setContentCellStyle(contentCellStyle);
    // Set after initCellStyle, so this data format replaces whatever initCellStyle gave the
    // content style.
    exportCellStyle.getContentCellStyle().setDataFormat(AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
    // boldPermissionContentCellStyle
    DataFormat boldContentDataFormat = cloneDataFormat(contentDataFormat);
    List<FontStyle> boldFontStyles = new ArrayList<FontStyle>(1);
    boldFontStyles.add(FontStyle.BOLD);
    // Replaces the font style list, so the bold variant carries only BOLD and the label variant
    // below only ITALIC.
    boldContentDataFormat.setFontStyles(boldFontStyles);
    CellStyle boldContentCellStyle =
        initCellStyle(boldContentDataFormat, null, HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false, false);
    exportCellStyle.setBoldPermissionContentCellStyle(boldContentCellStyle);
    // permissionLabelCellStyle
    DataFormat labelDataFormat = cloneDataFormat(contentDataFormat);
    List<FontStyle> labelFontStyles = new ArrayList<FontStyle>(1);
    labelFontStyles.add(FontStyle.ITALIC);
    labelDataFormat.setFontStyles(labelFontStyles);
    labelDataFormat.setFontColor(AdixColor.PERMISSION_LABEL_COLOR.getCode());
    CellStyle labelCellStyle =
        initCellStyle(labelDataFormat, null, HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(), false, false);
    exportCellStyle.setPermissionLabelCellStyle(labelCellStyle);
    // permissionFont
    XSSFFont commentFont = ((XSSFWorkbook) workbook).createFont();
    // Uses the template's font name, or "Calibri" when the template has none. The font is always
    // bold.
    commentFont.setFontName((contentDataFormat.getFontName() == null) ? "Calibri" : contentDataFormat.getFontName());
    commentFont.setBold(true);
    exportCellStyle.setPermissionFont(commentFont);
  }

  /**
   * Removes / \ : * ? [ ] and also round brackets, since they sit inside the character class. For
   * example, " Roles (A/B) " becomes "Roles AB". An empty or fully stripped name becomes "Sheet".
   * A name longer than EXCEL_2003_MAX_LENGTH_SHEET_NAME keeps its first 28 characters plus "...".
   * A name not yet in sheetNames is registered with 0. A repeat is passed, untruncated, to
   * renameExistedName.
   */
  public String optimizeSheetName(String sheetName) {
    String tmpSheetName = "";
    if (!AddonStringUtils.isEmpty(sheetName)) {
      tmpSheetName = sheetName.trim().replaceAll("[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]", "");
    }
    if (AddonStringUtils.isEmpty(tmpSheetName)) {
      tmpSheetName = "Sheet";
    }
    boolean exceedSheetMaxLength = tmpSheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME;
    String sheetNameWithSuffixString = tmpSheetName;
    if (exceedSheetMaxLength) {
      sheetNameWithSuffixString =
          sheetNameWithSuffixString.substring(0, 28)
              + "...";
    }
    Integer tmpSheetIndex = sheetNames.get(sheetNameWithSuffixString);
    if (tmpSheetIndex == null || tmpSheetIndex < 0) {
      sheetNames.put(sheetNameWithSuffixString, 0);
    } else {
      return MigrationUtils.getInstance().renameExistedName(tmpSheetName, sheetNames, "...");
    }
    return sheetNameWithSuffixString;
  }

}
