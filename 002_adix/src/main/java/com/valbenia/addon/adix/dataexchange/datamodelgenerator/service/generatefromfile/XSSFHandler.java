/*
 * Turns the SAX events of one XSSF worksheet XML part into row and cell callbacks on a
 * SpreadsheetHandler. startElement tracks the current row, column and cell type from the row and c
 * elements, and characters accumulates element text. endElement resolves shared-string indexes,
 * then reports the value at the end of v or, for inline strings, at the end of c. Row starts are
 * sent whenever the row changes, and row ends at each closing row element.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;

import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles events provided by PoI XSSF/SAX class for Excel 2007 files.
 */
public final class XSSFHandler extends DefaultHandler
{
  private final static char                 LETTER_A                   = 'A';

  private final static int                  NUMBER_OF_LETTER           = 26;

  private final static String               CELL_ROW_NAME_REGEX        = "[0-9]+";

  private final static String               CELL_COLUMN_NAME_REGEX     = "[a-zA-Z]+";

  private final SharedStringsTable          sst;

  /**
   * Text of the element being read. It is reset at every start tag, so at the end of an
   * inline-string c it holds the text of its last inner element.
   */
  private String                            lastContents;

  /**
   * Set for t="s" cells, whose v text is an index into the shared strings table.
   */
  private boolean                           nextIsString;

  private boolean                           isInlineStr;

  private final SpreadsheetHandler          spreadsheetHandler;

  /**
   * Zero-based current row, -1 before any. startRow fires only when a row or cell address moves to
   * a different row.
   */
  private int                               currentRow;

  private int                               currentColumn;

  public XSSFHandler(SharedStringsTable sst, SpreadsheetHandler spreadsheetHandler)
  {
    this.sst = sst;
    this.spreadsheetHandler = spreadsheetHandler;
    currentRow = -1;
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
  {
    // clean last contents
    lastContents = "";

    if ("row".equals(name))
    {
      // The r attribute is one-based, so r="1" becomes row 0.
      int rowIndex = Integer.parseInt(attributes.getValue("r")) - 1;
      if (rowIndex != currentRow)
      {
        spreadsheetHandler.startRow(rowIndex);
      }
      currentRow = rowIndex;
    }

    if ("c".equals(name))
    {
      int row = getRowIndex(attributes.getValue("r"));
      if (row != currentRow)
      {
        spreadsheetHandler.startRow(row);
      }
      currentRow = row;
      currentColumn = getColumnIndex(attributes.getValue("r"));

      String cellType = attributes.getValue("t");
      if ("s".equals(cellType))
      {
        nextIsString = true;
      }
      else if ("inlineStr".equals(cellType))
      {
        nextIsString = false;
        isInlineStr = true;
      }
      else
      {
        nextIsString = false;
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException
  {
    if ("row".equals(name))
    {
      spreadsheetHandler.endRow(currentRow);
      return;
    }

    // Runs at the end of the first element closing after a shared-string cell opens, normally its
    // v. It turns the index text into the string before the value is reported; an unparsable index
    // is logged and -1 is used.
    if (nextIsString)
    {
      int idx;
 
      try
      {
        idx = Integer.parseInt(lastContents);
      }
      catch (Exception ex)
      {
        DMLLogger.logException(ex);
        idx = -1;
      }
         
      XSSFRichTextString xssfRichTextString = (XSSFRichTextString) this.sst.getItemAt(idx);
      lastContents = xssfRichTextString == null ? null : xssfRichTextString.getString();
      nextIsString = false;
    }

    // v => contents of a cell
    if ("v".equals(name))
    {
      spreadsheetHandler.processCell(currentRow, currentColumn, lastContents);
      return;
    }

    // Inline strings have no v element, so the value is reported when the c element itself closes.
    if ("c".equals(name) && isInlineStr)
    {
      spreadsheetHandler.processCell(currentRow, currentColumn, new XSSFRichTextString(lastContents).toString());
      isInlineStr = false;
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException
  {
    lastContents += new String(ch, start, length);
  }

  /**
   * Example AB12: stripping the digits leaves AB; A gives 1, then 1*26+2 = 28, returned zero-based
   * as 27. Lowercase letters are uppercased first.
   */
  private int getColumnIndex(String cellAddr)
  {
    String column = cellAddr.replaceFirst(CELL_ROW_NAME_REGEX, "").toUpperCase(DMLConstants.DEFAULT_LOCALE);

    int value = 0;
    int columnLength = column.length();
    for (int i = 0; i < columnLength; i++)
    {
      value *= NUMBER_OF_LETTER;
      value += (column.charAt(i) - LETTER_A + 1);
    }
    return value - 1;
  }

  /**
   * Example AB12: stripping the letters leaves 12, returned zero-based as 11.
   */
  private int getRowIndex(String cellAddr)
  {
    String row = cellAddr.replaceFirst(CELL_COLUMN_NAME_REGEX, "");
    return Integer.parseInt(row) - 1;
  }
}
