package com.valbenia.addon.adix.core.common;

import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class manages counting rows in excel 2007 files.
 */
public final class XSSFRowCounterHandler extends DefaultHandler {

  /**
   * The shared string table. The content of the string in XLSX is not written in the tag <v> but
   * rather has the index of the label in the string table.
   */
  private final SharedStringsTable sharedStringsTable;

  /**
   * The first row num.
   */
  private int                      firstRowNum;

  /**
   * Boolean indicating whether we are still probing for the first row.
   */
  private boolean                  firstRow;

  /**
   * The current index row.
   */
  private int                      currentRowIndex;

  /**
   * The current string content of a Row.
   */
  private final StringBuilder      lastContents;

  /**
   * Indicator for whether this sheet is empty.
   */
  private boolean                  isEmpty;

  /**
   * The cell type.
   */
  private String                   cellType;

  /**
   * Constructor
   * 
   * @param sharedStringsTable
   *          the shared string table.
   */
  public XSSFRowCounterHandler(final SharedStringsTable sharedStringsTable) {

    super();
    this.sharedStringsTable = sharedStringsTable;
    this.lastContents = new StringBuilder();
    // reset also sets the initial state, so the handler must be reset before it is reused on
    // another sheet.
    this.reset();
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
      // The "r" attribute is 1-based, so r="1" is row 0.
      final int rowIndex = Integer.parseInt(attributes.getValue("r")) - 1;

      // Only the first row element seen after a reset sets firstRowNum.
      if (this.firstRow) {
        this.firstRow = false;
        this.firstRowNum = rowIndex;
      }
      // A repeated row index returns early, before the text buffer is cleared.
      if (rowIndex == this.currentRowIndex) {
        return;
      }
      this.currentRowIndex = rowIndex;
    }

    // The cell type is tracked only until content has been found. After that, only row indexes are
    // followed.
    if (this.isEmpty && "c".equals(name)) {

      attributes.getValue("r");
      this.cellType = attributes.getValue("t");

    }

    this.lastContents.setLength(0);
  }

  /**
   * Gets the first row num.
   * 
   * @return the first row num.
   */
  public int getFirstRowNum() {

    return this.firstRowNum;
  }

  /**
   * Gets the current or last row number.
   * 
   * @return the current or last row number.
   */
  public int getLastRowNum() {

    // This is the index of the most recent row element seen, or -1 if none has been seen.
    return this.currentRowIndex;
  }

  /**
   * Reset this XSSFRowCounterHandler.
   */
  public void reset() {

    // -1 means no row has been seen yet.
    this.firstRowNum = -1;
    this.firstRow = true;
    this.currentRowIndex = -1;
    this.isEmpty = true;
    this.cellType = null;
    this.lastContents.setLength(0);
  }

  /*
   * (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  @Override
  public void characters(final char[] ch,
                         final int start,
                         final int length) {

    // Text is buffered only while the sheet still counts as empty.
    if (this.isEmpty) {
      this.lastContents.append(ch, start, length);
    }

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

    Object outValue = null;
    // Once content has been found, the end of every element is ignored.
    if (this.isEmpty) {

      final String stringValue = this.lastContents.toString();
      if (stringValue == null) {
        return;
      }

      if ("s".equals(this.cellType)) {

        try {

          final int idx = Integer.parseInt(stringValue);
          final XSSFRichTextString richTextString = (XSSFRichTextString) this.sharedStringsTable
              .getItemAt(idx);
          outValue = richTextString == null ? null : richTextString.toString();
          // A shared string counts as content only if its resolved label is non-empty, not just
          // because its index is present.
          if (outValue != null && outValue.toString().length() > 0) {
            // a non-empty string makes the sheet non-empty
            this.isEmpty = false;
            return;
          }
        } catch (final Exception ex) {
          // Unparsable index: the cell is not counted as content
          final int idx = -1;
        }

      } else if ("inlineStr".equals(this.cellType)) {

        outValue = new XSSFRichTextString(stringValue).toString();
        if (outValue.toString().length() > 0) {
          // a non-empty string makes the sheet non-empty
          this.isEmpty = false;
          return;
        }
      } else if ("b".equals(this.cellType)) {

        // Boolean cell
        outValue = this.lastContents.charAt(0) != '0';
        if (outValue != null) {
          this.isEmpty = false;
          return;
        }
      } else {
        // Any other non-empty text marks the sheet non-empty, including numbers and the text of a
        // formula's f element.
        if (stringValue.length() > 0) {
          this.isEmpty = false;
          return;
        }
      }

      // Reset for the next cell
      if ("t".equals(name) || "v".equals(name)) {

        // Clears the buffer and type so the next cell starts fresh.
        this.lastContents.setLength(0);
        this.cellType = "";
      }

    }
  }

  /**
   * Gets if this sheet is empty.
   * 
   * @return <code>true</code> if this sheet is empty,<code>false</code> else.
   */
  public boolean isEmpty() {

    return this.isEmpty;
  }
}
