/*
 * Implements POI's Sheet interface for one worksheet of a LowMemoryWorkbook by streaming the sheet
 * XML through a SAX parser each time data is needed, keeping at most a map of sampled rows instead
 * of a full cell model. The constructor only walks the workbook's sheet iterator to this sheet's
 * index to learn its name. Row bounds are computed lazily by a SheetInformationHandler pass, with
 * a SheetDataHandler pass as fallback; rows come from SheetDataHandler passes started at the
 * requested row. Every stream is obtained through init() and followed by workbook.close() in a
 * finally block. Calls share the cached information handler, the emptiness flag with its processed
 * marker, and the sample-row map kept when the workbook's action is DATA_SAMPLES.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.SAXParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.ss.usermodel.AutoFilter;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellRange;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.Header;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.ss.usermodel.PageMargin;
import org.apache.poi.ss.usermodel.PaneType;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class LowMemorySheet implements Sheet {

  /**
   * Supplies the sheet iterator, shared strings table, style table and data handler action for
   * every parse, and has close() called on it after each stream use.
   */
  private final LowMemoryWorkbook workbook;
  /**
   * Zero-based position of this sheet in the order the workbook's sheet iterator yields sheets;
   * init() calls next() id + 1 times to reach it.
   */
  private final int id;
  /**
   * Filled by the constructor's init() call, so getSheetName() works without parsing any sheet
   * data; each later init() writes it again.
   */
  private String sheetName;
  /**
   * Row index to parsed row, replaced by every processSheet call while the workbook action is
   * DATA_SAMPLES, so after a one-row pass started at row 7 it holds only what that pass produced.
   */
  private Map<Integer, LowMemoryRow> dataSamples;
  /**
   * Stays null until a row-bound query runs processInformation(); a non-null value is what tells
   * getFirstRowNum, getLastRowNum and getPhysicalNumberOfRows to reuse it.
   */
  private SheetInformationHandler informationHandler;
  /**
   * Starts true and is only trusted once sheetDataHandlerProcessed is set; isEmpty() forces a
   * parse before reading it.
   */
  private boolean empty;
  /**
   * Set by the first completed processSheet pass so later passes leave the empty flag alone;
   * getRow clears it again when a pass finds no rows.
   */
  private boolean sheetDataHandlerProcessed;

  public LowMemorySheet(LowMemoryWorkbook workbook, int id) {
    this.workbook = workbook;
    this.id = id;
    this.informationHandler = null;
    this.empty = true;
    this.sheetDataHandlerProcessed = false;
    // The stream init() returns is discarded here; the call exists to position on the sheet and
    // record its name, and the finally block runs workbook.close() even when init() throws.
    try {
      init();
    } finally {
      workbook.close();
    }
  }

  // Advances the sheet iterator up to this sheet's index, records its name and returns its stream
  private InputStream init() {
    try {
      XSSFReader.SheetIterator sheetsData = workbook.getSheetsData();
      InputStream sheetStream = null;
      int i = 0;
      // Reads sheets from index 0 through this.id, keeping the name of each one, so the name left
      // behind is this sheet's; for id 2 the loop calls next() three times and returns the third
      // stream.
      while (i <= this.id) {
        sheetStream = sheetsData.next();
        this.sheetName = sheetsData.getSheetName();
        i++;
      }
      return sheetStream;
    } catch (InvalidFormatException ex) {
      throw new RuntimeException(ex);
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    } catch (OpenXML4JException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Computes first and last row numbers into informationHandler, first with a lightweight
   * SheetInformationHandler pass and, if that pass did not mark itself computed, by parsing all
   * rows through processSheet(-1, -1).
   */
  private void processInformation() {
    InputSource sheetSource = new InputSource(init());
    try {
      SAXParser saxParser = SAXParserUtils.createSAXParser();
      XMLReader sheetParser = saxParser.getXMLReader();
      // Assigned before parsing so the field is already set when the parse returns, which is what
      // the lazy getters test.
      this.informationHandler = new SheetInformationHandler();
      sheetParser.setContentHandler(this.informationHandler);
      sheetParser.parse(sheetSource);
    } catch (ParserConfigurationException ex) {
      throw new RuntimeException(ex);
    } catch (SAXException ex) {
      throw new RuntimeException(ex);
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    } finally {
      // Runs after the information pass whether or not it succeeded; the fallback below opens its
      // own stream through processSheet, which closes again on its own.
      workbook.close();
    }
    // Fallback when the information pass could not derive the bounds; this full pass also sets the
    // empty flag if no earlier pass did, and refreshes dataSamples in DATA_SAMPLES mode.
    if (!this.informationHandler.isComputed()) {
      SheetDataHandler processSheet = processSheet(-1, -1);
      if (processSheet != null) {
        // Takes the smallest row key as the first row, starting from -1 as "none seen"; keys {5,
        // 3, 9} give 3, and an empty map leaves -1.
        int rownum = -1;
        for (Integer num : processSheet.getRows().keySet()) {
          if (rownum == -1 || rownum > num) {
            rownum = num;
          }
        }
        this.informationHandler.setFirstRow(rownum);
        // With no rows both bounds stay -1, which getPhysicalNumberOfRows turns into 0; otherwise
        // the last row is the handler's current row after the full pass.
        this.informationHandler.setLastRow(rownum < 0 ? rownum : processSheet.getCurrentRow());
        this.informationHandler.setComputed(true);
      }
    }
  }

  /**
   * Parses this sheet once with a new SheetDataHandler that gets the workbook's strings and
   * styles, this sheet, and the starting row and window size; callers here pass -1, -1 or
   * rowIndex, 1. Returns the handler, or throws a RuntimeException after logging.
   */
  protected SheetDataHandler processSheet(int startingRow, int windowSize) {
    try {
      // init() is called again for every pass, re-walking the iterator to this sheet, so each
      // parse reads from a fresh stream.
      InputSource sheetSource = new InputSource(init());
      SAXParser saxParser = SAXParserUtils.createSAXParser();
      XMLReader sheetParser = saxParser.getXMLReader();
      SheetDataHandler handler = new SheetDataHandler(workbook.getStringsTable(), workbook.getStyleTable(), this, startingRow, windowSize);
      // The workbook's action is copied onto the handler before parsing, and the same action
      // decides below whether the parsed rows are kept as samples.
      handler.setDataHandlerAction(workbook.getDataHandlerAction());
      sheetParser.setContentHandler(handler);
      sheetParser.parse(sheetSource);
      // Only the first completed pass decides emptiness; later passes, including getRow's one-row
      // windows, do not overwrite it unless getRow has cleared the marker.
      if (!this.sheetDataHandlerProcessed) {
        this.sheetDataHandlerProcessed = true;
        this.empty = handler.isEmptyContent();
      }
      // Keeps the rows of this pass so getRow can answer from memory; each pass replaces the
      // previous map rather than merging into it.
      if (DataHandlerAction.DATA_SAMPLES.equals(workbook.getDataHandlerAction())) {
        this.dataSamples = handler.getRows();
      }
      return handler;
    } catch (Throwable t) {
      AdixLogger.getLoggingCategory().error("Unable to parse sheet: " + this.sheetName, t);
      throw new RuntimeException(t);
    } finally {
      workbook.close();
    }
  }

  public float getColumnWidthInPixels(int columnIndex) {
    throw new IllegalStateException("Not yet implemented");
  }

  public List<? extends DataValidation> getDataValidations() {
    throw new IllegalStateException("Not yet implemented");
  }

  public CellRangeAddress getRepeatingColumns() {
    throw new IllegalStateException("Not yet implemented");
  }

  public CellRangeAddress getRepeatingRows() {
    throw new IllegalStateException("Not yet implemented");
  }

  public void setRepeatingColumns(CellRangeAddress columnRangeRef) {
    throw new IllegalStateException("Not yet implemented");
  }

  public void setRepeatingRows(CellRangeAddress rowRangeRef) {
    throw new IllegalStateException("Not yet implemented");
  }

  public void showInPane(int topRow, int leftColumn) {
    throw new IllegalStateException("Not yet implemented");
  }

  @Override
  public int addMergedRegion(CellRangeAddress region) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public void addValidationData(DataValidation dataValidation) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public void autoSizeColumn(int column) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public void autoSizeColumn(int column, boolean useMergedCells) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public Drawing createDrawingPatriarch() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public void createFreezePane(int colSplit, int rowSplit) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public void createFreezePane(int colSplit, int rowSplit, int leftmostColumn, int topRow) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public Row createRow(int rowIndex) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public void createSplitPane(int xSplitPos, int ySplitPos, int leftmostColumn, int topRow, int activePane) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public void createSplitPane(int xSplitPos, int ySplitPos, int leftmostColumn, int topRow, PaneType activePane) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public boolean getAutobreaks() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public Comment getCellComment(int row, int column) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public int[] getColumnBreaks() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public CellStyle getColumnStyle(int column) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public int getColumnWidth(int columnIndex) {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public DataValidationHelper getDataValidationHelper() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public int getDefaultColumnWidth() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public short getDefaultRowHeight() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public float getDefaultRowHeightInPoints() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public boolean getDisplayGuts() {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public int getFirstRowNum() {
    // First call triggers processInformation(); later calls reuse the stored bounds without
    // reparsing.
    if (this.informationHandler == null) {
      processInformation();
    }
    return this.informationHandler.getFirstRow();    
  }

  public boolean getFitToPage() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public Footer getFooter() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public boolean getForceFormulaRecalculation() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public Header getHeader() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public boolean getHorizontallyCenter() {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public int getLastRowNum() {
    // Shares the lazy computation with getFirstRowNum, so whichever is called first pays for the
    // parse.
    if (this.informationHandler == null) {
      processInformation();
    }
    return this.informationHandler.getLastRow();    
  }

  public short getLeftCol() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public double getMargin(short margin) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public double getMargin(PageMargin margin) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public CellRangeAddress getMergedRegion(int index) {
    throw new IllegalStateException("Not yet implemented");    
  }

  public int getNumMergedRegions() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public PaneInformation getPaneInformation() {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public int getPhysicalNumberOfRows() {
    // Reuses bounds cached by either row-number getter, or computes them here.
    if (this.informationHandler == null) {
      processInformation();
    }

    int firstRow = this.informationHandler.getFirstRow();
    int lastRow = this.informationHandler.getLastRow();
    // Both bounds are -1 when no rows were found, giving a count of 0 instead of the -1 - -1 + 1 =
    // 1 the formula would produce.
    if (firstRow < 0 && lastRow < 0) {
      return 0;
    }
    // Counts the inclusive span between first and last row: first 3 and last 9 give 7, regardless
    // of how many rows in between were present in the sheet data.
    return lastRow - firstRow + 1;
  }

  public PrintSetup getPrintSetup() {
    throw new IllegalStateException("Not yet implemented");    
  }

  public boolean getProtect() {
    throw new IllegalStateException("Not yet implemented");    
  }

  @Override
  public Row getRow(int rowIndex) {
    DataHandlerAction action = DataHandlerAction.DATA_SAMPLES;
    // In DATA_SAMPLES mode a row already held in the sample map is returned without touching the
    // file; any other case falls through to a parse.
    if (DataHandlerAction.DATA_SAMPLES.equals(this.workbook.getDataHandlerAction()) && (this.dataSamples != null) && (!this.dataSamples.isEmpty()) && (this.dataSamples.containsKey(Integer.valueOf(rowIndex)))) {
        return this.dataSamples.get(Integer.valueOf(rowIndex));
    }
    // Parses a window of one row starting at rowIndex; in DATA_SAMPLES mode this also replaces
    // dataSamples with that pass's rows.
    SheetDataHandler processSheet = processSheet(rowIndex, 1);
    // When the pass yields no rows the sheet is marked empty and the processed marker is cleared,
    // so the next isEmpty() reparses with (-1, -1) and takes its flag from that pass.
    if ((processSheet == null) || (processSheet.getRows() == null) || (processSheet.getRows().isEmpty())) {
      this.sheetDataHandlerProcessed = false;
      this.empty = true;
      return null;
    }
    // The map returned by the pass may lack rowIndex, in which case Map.get yields null.
    return processSheet.getRows().get(rowIndex);
  }

  public int[] getRowBreaks() {
    throw new IllegalStateException("Not yet implemented");
  }

  public boolean getRowSumsBelow() {
    throw new IllegalStateException("Not yet implemented");
  }

  public boolean getRowSumsRight() {
    throw new IllegalStateException("Not yet implemented");
  }

  public boolean getScenarioProtect() {
    throw new IllegalStateException("Not yet implemented");
  }

  public SheetConditionalFormatting getSheetConditionalFormatting() {
    throw new IllegalStateException("Not yet implemented");
  }

  @Override
  public String getSheetName() {
    // Returns the name recorded by the latest init(), set at construction and on every later
    // parse.
    return this.sheetName;
  }

  public short getTopRow() {
    throw new IllegalStateException("Not yet implemented");
  }

  public boolean getVerticallyCenter() {
    throw new IllegalStateException("Not yet implemented");
  }

  public Workbook getWorkbook() {
    return this.workbook;
  }

  public void groupColumn(int fromColumn, int toColumn) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void groupRow(int fromRow, int toRow) {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isColumnBroken(int column) {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isColumnHidden(int columnIndex) {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isDisplayFormulas() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isDisplayGridlines() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isDisplayRowColHeadings() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isDisplayZeros() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isPrintGridlines() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isRightToLeft() {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isRowBroken(int row) {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isSelected() {
      throw new IllegalStateException("Not yet implemented");
  }

  public void protectSheet(String password) {
      throw new IllegalStateException("Not yet implemented");
  }

  public CellRange<? extends Cell> removeArrayFormula(Cell cell) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void removeColumnBreak(int column) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void removeMergedRegion(int index) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void removeRow(Row row) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void removeRowBreak(int row) {
      throw new IllegalStateException("Not yet implemented");
  }

  public Iterator<Row> rowIterator() {
      // Each call builds a fresh LowMemoryRowIterator over this sheet; iterator() below returns
      // the same kind, so for-each loops and rowIterator() behave alike.
      return new LowMemoryRowIterator(this);
  }

  @Override
  public Iterator<Row> iterator() {
      return new LowMemoryRowIterator(this);
  }

  public CellRange<? extends Cell> setArrayFormula(String formula, CellRangeAddress range) {
      throw new IllegalStateException("Not yet implemented");
  }

  public AutoFilter setAutoFilter(CellRangeAddress range) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setAutobreaks(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setColumnBreak(int column) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setColumnGroupCollapsed(int columnNumber, boolean collapsed) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setColumnHidden(int columnIndex, boolean hidden) {
      throw new IllegalStateException("Not yet implemented");
  }

  @Override
  public void setColumnWidth(int columnIndex, int width) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDefaultColumnStyle(int column, CellStyle style) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDefaultColumnWidth(int width) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDefaultRowHeight(short height) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDefaultRowHeightInPoints(float height) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDisplayFormulas(boolean show) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDisplayGridlines(boolean show) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDisplayGuts(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDisplayRowColHeadings(boolean show) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setDisplayZeros(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setFitToPage(boolean b) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setForceFormulaRecalculation(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setHorizontallyCenter(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setMargin(short margin, double size) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setMargin(PageMargin margin, double size) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setPrintGridlines(boolean show) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setRightToLeft(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setRowBreak(int row) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setRowGroupCollapsed(int row, boolean collapse) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setRowSumsBelow(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setRowSumsRight(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setSelected(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setVerticallyCenter(boolean value) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void setZoom(int numerator, int denominator) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void shiftRows(int startRow, int endRow, int n) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void shiftRows(int startRow, int endRow, int n, boolean copyRowHeight, boolean resetOriginalRowHeight) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void showInPane(short topRow, short leftCol) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void ungroupColumn(int fromColumn, int toColumn) {
      throw new IllegalStateException("Not yet implemented");
  }

  public void ungroupRow(int fromRow, int toRow) {
      throw new IllegalStateException("Not yet implemented");
  }

  public boolean isEmpty() {
      // Parses with (-1, -1) only when no pass has yet set the flag since construction or since
      // getRow last cleared it; otherwise returns the stored result.
      if (!this.sheetDataHandlerProcessed) {
        processSheet(-1, -1);
      }
      return this.empty;
  }

	public int addMergedRegionUnsafe(CellRangeAddress mergedRegion) {
		throw new IllegalStateException("Not yet implemented");
	}

	public CellAddress getActiveCell() {
		throw new IllegalStateException("Not yet implemented");
	}

	public Comment getCellComment(CellAddress address) {
		throw new IllegalStateException("Not yet implemented");
	}

	public Map<CellAddress, ? extends Comment> getCellComments() {
		throw new IllegalStateException("Not yet implemented");
	}

	public int getColumnOutlineLevel(int columnIndex) {
		throw new IllegalStateException("Not yet implemented");
	}

	public Drawing<?> getDrawingPatriarch() {
		throw new IllegalStateException("Not yet implemented");
	}

	public Hyperlink getHyperlink(CellAddress address) {
		throw new IllegalStateException("Not yet implemented");
	}

	public Hyperlink getHyperlink(int row, int column) {
		throw new IllegalStateException("Not yet implemented");
	}

	public List<? extends Hyperlink> getHyperlinkList() {
		throw new IllegalStateException("Not yet implemented");
	}

	public List<CellRangeAddress> getMergedRegions() {
		throw new IllegalStateException("Not yet implemented");
	}

	public boolean isPrintRowAndColumnHeadings() {
		throw new IllegalStateException("Not yet implemented");
	}

	public void removeMergedRegions(Collection<Integer> indices) {
		throw new IllegalStateException("Not yet implemented");
	}

	public void setActiveCell(CellAddress address) {
		throw new IllegalStateException("Not yet implemented");
	}

	public void setPrintRowAndColumnHeadings(boolean show) {
		throw new IllegalStateException("Not yet implemented");
	}

	public void setZoom(int scale) {
		throw new IllegalStateException("Not yet implemented");
	}

	public void shiftColumns(int startColumn, int endColumn, int n) {
		throw new IllegalStateException("Not yet implemented");
	}

	public void validateMergedRegions() {
		throw new IllegalStateException("Not yet implemented");
	}
}
