package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles reading XLSX files.
 */
public final class XSSFHandler extends DefaultHandler {

  /**
   * Pattern to get the row name of a cell
   */
  private final static Pattern          CELL_ROW_NAME_REGEX = Pattern.compile("[0-9]+");

  /**
   * The shared string table. The content of the string in XLSX is not written in the tag <v> but
   * rather has the index of the label in the string table.
   */
  private final SharedStringsTable      sst;

  /**
   * The string contents of a cell
   */
  private final StringBuilder           lastContents;

  /**
   * The type of the current cell.
   */
  private String                        cellType;

  /**
   * The cell style string. The format of the cell is determined via the style.
   */
  private String                        cellStyleStr;

  /**
   * The {@link SpreadsheetHandler}
   */
  private final SpreadsheetHandler      spreadsheetHandler;

  /**
   * The {@link StylesTable}
   */
  private final StylesTable             stylesTable;

  /**
   * The current row.
   */
  private int                           currentRow;

  /**
   * The current column.
   */
  private int                           currentColumn;

  /**
   * The locale to use for decimal format.
   */
  private final Locale                  locale;

  /**
   * Whether to force the decimal precision as displayed.
   */
  private final boolean                 forcePrecisionAsDisplayed;

  /**
   * Whether the workbook uses the 1904 date system.
   */
  private final boolean                 isDate1904;

  /**
   * Whether the next value is the result of a formula.
   */
  private boolean                       outputNextFormularResult;

  /**
   * Constructor
   * 
   * @param sst
   *          see {@link XSSFHandler#sst}
   * @param spreadsheetHandler
   *          see {@link XSSFHandler#spreadsheetHandler}
   * @param stylesTable
   *          see {@link XSSFHandler#stylesTable}
   * @param locale
   *          see {@link XSSFHandler#locale }
   * @param forcePrecisionAsDisplayed
   *          see {@link XSSFHandler#forcePrecisionAsDisplayed}
   * @param isDate1904
   *          see {@link XSSFHandler#isDate1904}
   */
  public XSSFHandler(final SharedStringsTable sst,
                     final SpreadsheetHandler spreadsheetHandler,
                     final StylesTable stylesTable,
                     final Locale locale,
                     final boolean forcePrecisionAsDisplayed,
                     final boolean isDate1904) {

    this.sst = sst;
    this.locale = locale;
    this.stylesTable = stylesTable;
    this.spreadsheetHandler = spreadsheetHandler;
    this.isDate1904 = isDate1904;
    this.forcePrecisionAsDisplayed = forcePrecisionAsDisplayed;
    this.lastContents = new StringBuilder();
    this.outputNextFormularResult = false;
  }

  /*
   * (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  @Override
  public void characters(final char[] ch,
                         final int start,
                         final int length) {

    this.lastContents.append(ch, start, length);
  }

  /**
   * Each sheet is parsed as a document of its own, so the row index starts again for each one.
   */
  @Override
  public void startDocument() {
    this.currentRow = 0;
  }

  /*
   * (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String,
   * java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  public void startElement(final String uri,
                           final String localName,
                           final String name,
                           final Attributes attributes) {

    if ("row".equals(name)) {
      // The "r" attribute of a row is 1-based, so r="5" gives row index 4.
      final int rowIndex = Integer.parseInt(attributes.getValue("r")) - 1;
      // Row events fire only when the index changes. currentRow starts at 0, so a first row with
      // r="1" fires no endRow/startRow, while a first row with r="3" calls endRow(0) then
      // startRow(2).
      if (rowIndex != this.currentRow) {
        this.spreadsheetHandler.endRow(this.currentRow);
        this.spreadsheetHandler.startRow(rowIndex);
      }
      this.currentRow = rowIndex;
    }

    if ("c".equals(name)) {
      final String row = attributes.getValue("r");
      this.currentColumn = this.getColumnIndex(row);

      this.cellType = attributes.getValue("t");
      this.cellStyleStr = attributes.getValue("s");
    }

    // Text is cleared at every element start, so at an end tag the buffer holds only the text of
    // the innermost element, such as v or t.
    this.lastContents.setLength(0);
  }

  /*
   * (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String,
   * java.lang.String)
   */
  @Override
  public void endElement(final String uri,
                         final String localName,
                         final String name) {

    // In a formula cell the f element closes before v. The flag marks the coming v as a formula
    // result, and returning here keeps the formula text from being reported as the cell value.
    if ("f".equals(name)) {
      this.outputNextFormularResult = true;
      return;
    }

    Object outValue = null;
    final String stringValue = this.lastContents.toString();

    // For shared-string cells the text of v is an index into the shared string table, not the
    // label itself.
    if ("s".equals(this.cellType)) {

      // String label cell
      int idx;
      try {
        idx = Integer.parseInt(stringValue);
      } catch (final Exception ex) {
        idx = -1;
      }
      final XSSFRichTextString richTextString = (XSSFRichTextString) this.sst.getItemAt(idx);
      outValue = richTextString == null ? null : richTextString.toString();

    } else if ("inlineStr".equals(this.cellType)) {
      // An empty inline string returns before processCell, so no value is reported for that cell.
      if (AddonStringUtils.isEmpty(stringValue)) {
        return;
      }
      outValue = new XSSFRichTextString(stringValue).toString();

    } else if ("n".equals(this.cellType)) {

      // Numeric cell
      if (AddonStringUtils.isEmpty(stringValue)) {
        return;
      }

      int formatIndex = -1;
      String formatString = null;

      final XSSFCellStyle style = this.getXSSFCellStyle();

      if (style != null) {

        formatIndex = style.getDataFormat();
        formatString = style.getDataFormatString();

        // Without a custom format string, the format comes from the built-in list by its index.
        if (formatString == null) {
          formatString = BuiltinFormats.getBuiltinFormat(formatIndex);
        }
      }

      // Numbers in a date format become a Date, and all others go through getExcelNumber.
      // parseDouble can throw here and is not caught in this branch.
      outValue = this.getExcelNumberOrDate(formatIndex, formatString, stringValue);

    } else if ("b".equals(this.cellType)) {

      // Boolean cell
      outValue = this.lastContents.charAt(0) != '0';

    } else {

      // Covers cells with no "t" attribute and formula string results ("str").
      if (AddonStringUtils.isEmpty(stringValue)) {
        return;
      }

      try {
        int formatIndex = -1;
        String formatString = null;
        final XSSFCellStyle style = this.getXSSFCellStyle();
        if (style != null) {
          formatIndex = style.getDataFormat();
          formatString = style.getDataFormatString();

          if (formatString == null) {
            formatString = BuiltinFormats.getBuiltinFormat(formatIndex);
          }
        }

        // "@" is the text format, so the value is kept as a string. A formula result typed "str"
        // is also kept as text.
        if ("@".equals(formatString)
            || (this.outputNextFormularResult && "str".equals(this.cellType))) {
          outValue = new XSSFRichTextString(stringValue).toString();
        } else {
          outValue = this.getExcelNumberOrDate(formatIndex, formatString, stringValue);
        }
      } catch (final Exception ex) {
        // Any parse failure, such as non-numeric text under a numeric style, falls back to the raw
        // text.
        outValue = new XSSFRichTextString(stringValue).toString();
      }
    }

    // Process value
    if ("t".equals(name) || "v".equals(name)) {
      // A cell is reported only when a t or v element ends. Values computed at the end of other
      // elements, such as c or row, are dropped.
      this.spreadsheetHandler.processCell(this.currentRow, this.currentColumn, outValue);

      this.lastContents.setLength(0);
      // Clearing the type keeps a stale type from applying to text that follows.
      this.cellType = "";
      this.outputNextFormularResult = false;
    }
  }

  /**
   * Gets the column index for a given cell reference.
   * 
   * @param cellAddr
   *          the cell name like:A10, B10 ...
   * @return the column index.
   */
  private int getColumnIndex(final String cellAddr) {

    // Removes the first run of digits and keeps the column letters: "AB12" gives "AB", which is
    // index 27 (A=0, Z=25, AA=26). A reference without digits gives column 0.
    final Matcher rowMatcher = CELL_ROW_NAME_REGEX.matcher(cellAddr);
    if (rowMatcher.find()) {
      final String column = rowMatcher.replaceFirst("");
      return CellReference.convertColStringToIndex(column);
    } else {
      return 0;
    }

  }

  /**
   * Gets the current {@link XSSFCellStyle}
   * 
   * @return the current {@link XSSFCellStyle}
   */
  private XSSFCellStyle getXSSFCellStyle() {

    XSSFCellStyle style = null;

    if (this.cellStyleStr != null) {
      // The "s" attribute is an index into the styles table. When it is absent, style 0 is used if
      // the workbook has any styles.
      final int styleIndex = Integer.parseInt(this.cellStyleStr);
      style = this.stylesTable.getStyleAt(styleIndex);
    } else if (this.stylesTable.getNumCellStyles() > 0) {
      style = this.stylesTable.getStyleAt(0);
    }

    return style;
  }

  /**
   * Given a format ID and its format String, will check to see if the format represents a date type
   * and format it accordingly.
   * 
   * @param formatIndex
   *          The Excel format index.
   * @param formatString
   *          The Excel format string.
   * @param inputValue
   *          Value to be formatted.
   */
  private Object getExcelNumberOrDate(final int formatIndex,
                                      final String formatString,
                                      final String inputValue) {

    final double numberValue = Double.parseDouble(inputValue);

    // A value is returned as a Date only if the format is a date format and the number is a valid
    // Excel date. isDate1904 selects which epoch is used.
    if (DateUtil.isADateFormat(formatIndex, formatString)) {

      if (DateUtil.isValidExcelDate(numberValue)) {
        return DateUtil.getJavaDate(numberValue, this.isDate1904);
      }
    }

    return ExcelFormatDataUtils.getInstance().getExcelNumber(numberValue,
        formatString,
        this.forcePrecisionAsDisplayed,
        this.locale);
  }

}
