/*
 * Writes a multi-valued field as one text cell. The conversion function turns the value into a
 * list of strings, which are joined with the list separator. Backslashes and separators inside
 * each item are escaped with a backslash so the list can be split apart again.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion.ConversionFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public final class MultiValueExcelCellWriter extends ExcelCellWriter {

  private final ConversionFunction conversionFunction;

  private final String listSeparator;
  private final String escapeListSeparator;
  /**
   * Paired by position with replaceText: a backslash becomes two backslashes, and the separator
   * becomes a backslash plus the separator.
   */
  private final String[] searchText;
  private final String[] replaceText;

  public MultiValueExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions,
      char listSeparator, ConversionFunction conversionFunction) {
    super(ExcelCellStyles.getTextCellStyle(workbook));
    this.conversionFunction = conversionFunction;
    this.listSeparator = String.valueOf(listSeparator);
    this.escapeListSeparator = String.valueOf('\\') + this.listSeparator;
    searchText = new String[] {String.valueOf('\\'), this.listSeparator};
    replaceText = new String[] {"\\\\", escapeListSeparator};
  }

  @Override
  protected void setCellValue(Cell cell, Object value) {
    Object convertedValue = conversionFunction.convert(value);
    cell.setCellValue(multiValueToString(convertedValue));
  }

  /**
   * Returns null for a null or empty list. Empty items are skipped and count decides where
   * separators go, so a list holding only empty items gives an empty string. With separator ";"
   * the items a;b, an empty one, and c\d give a\;b;c\\d.
   */
  private String multiValueToString(Object value) {
    if (value == null)
      return null;

    @SuppressWarnings("unchecked")
    List<String> multiValue = (List<String>) value;
    int size = multiValue.size();
    if (multiValue.isEmpty())
      return null;

    StringBuilder returnValue = new StringBuilder();
    int count = 0;
    for (String string : multiValue) {

      if (AddonStringUtils.isEmpty(string))
        continue;
      count++;
      if (count > 1)
        returnValue.append(listSeparator);
      // replaceEach makes a single pass, so the backslash added before a separator is not doubled
      // again.
      String replaceString = StringUtils.replaceEach(string, searchText, replaceText);
      returnValue.append(replaceString);
    }
    return returnValue.toString();
  }

  @Override
  protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
    return ExcelCellStyles.getTextCellStyle(workbook);
  }

}
