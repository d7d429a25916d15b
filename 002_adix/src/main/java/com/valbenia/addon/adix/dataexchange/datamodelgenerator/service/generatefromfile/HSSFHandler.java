/*
 * Turns the low-level record stream that POI's HSSF event API feeds for a binary xls workbook into
 * sheet, row and cell callbacks on a SpreadsheetHandler. Records from the workbook globals (sheet
 * list, visibility, shared strings) are collected first. They are then used as each worksheet
 * substream begins, with worksheets matched to names by their order. Row starts go out once per
 * row, from the first record carrying that row. Row ends come from POI's LastCellOfRowDummyRecord,
 * which the MissingRecordAwareHSSFListener wrapper supplies. Hidden and very hidden sheets still
 * update state but produce no callbacks.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.eventusermodel.dummyrecord.LastCellOfRowDummyRecord;
import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingCellDummyRecord;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BlankRecord;
import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.EOFRecord;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NoteRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.RKRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.SheetVisibility;

/*
 * This class provides methods to detect events on binary spreadsheet (xls) files from HSSFEventFactory
 */
public final class HSSFHandler implements HSSFListener
{
  private final SpreadsheetHandler         spreadsheetHandler;

  /**
   * Shared string table from the globals; LabelSST cells are skipped while it is null.
   */
  private SSTRecord                        sstRecord                  = null;

  /**
   * Sheet names in BoundSheet order, created at the workbook BOF. Worksheet BOFs index into it, so
   * it must be filled before the first worksheet begins.
   */
  private List<String>                     sheetNames                 = null;

  /**
   * Visibility per sheet name. A worksheet whose name is missing here is treated as visible.
   */
  private final Map<String, SheetVisibility> sheetVisibilityByNames;

  private String                           currentSheetName           = null;

  /**
   * Zero-based index of the worksheet substream being read; -1 before the first one.
   */
  private int                              currentSheetIndex          = -1;

  /**
   * True once startRow has been sent for the current row. It is cleared at each row end and at
   * each new worksheet, which keeps the later cells of a row from starting it again.
   */
  private boolean                          startingRowEventFired;

  /**
   * Row of the last record that carried a row. isNewRecordHandled compares against it to detect a
   * change of row.
   */
  private int                              lastRowIndex               = -1;

  private boolean                          currentSheetVisible        = true;

  /**
   * With nextColumnIndex, this is the position of a formula whose string result arrives in a
   * following StringRecord; outputNextStringRecord marks that such a record is awaited.
   */
  private int                              nextRowIndex;

  private int                              nextColumnIndex;

  private boolean                          outputNextStringRecord;

  /**
   * BOF/EOF nesting depth of the stream. worksheetDepth is the depth at which the current
   * worksheet opened, or -1 when none is open, so the EOF of a nested substream does not end the
   * sheet.
   */
  private int                              substreamDepth             = 0;

  private int                              worksheetDepth             = -1;

  /**
   * Formats numbers and dates as text. NumberRecords and numeric formula results are dropped while
   * it is null, so it must be set before processing starts.
   */
  private FormatTrackingHSSFListener       formatListener;

  public HSSFHandler(SpreadsheetHandler spreadsheetHandler)
  {
    this.startingRowEventFired = false;
    this.spreadsheetHandler = spreadsheetHandler;
    sheetVisibilityByNames = new HashMap<String, SheetVisibility>();
  }

  public void setFormatListener(FormatTrackingHSSFListener formatListener)
  {
    this.formatListener = formatListener;
  }

  @Override
  public void processRecord(Record record)
  {
    int rowIndex = -1;
    int columnIndex = -1;
    String cellValue = null;

    switch (record.getSid())
    {
      // Globals records list each sheet's name and visibility ahead of the worksheet substreams.
      case BoundSheetRecord.sid:
        BoundSheetRecord boundSheetRecord = (BoundSheetRecord) record;
        String boundSheetName = boundSheetRecord.getSheetname();
        sheetNames.add(boundSheetName);
        if (boundSheetRecord.isHidden())
        {
          sheetVisibilityByNames.put(boundSheetName, SheetVisibility.HIDDEN);
        }
        else if (boundSheetRecord.isVeryHidden())
        {
          sheetVisibilityByNames.put(boundSheetName, SheetVisibility.VERY_HIDDEN);
        }
        else
        {
          sheetVisibilityByNames.put(boundSheetName, SheetVisibility.VISIBLE);
        }
        break;

      case BOFRecord.sid:
        BOFRecord bof = (BOFRecord) record;
        // Each BOF opens a substream; the EOF handling at the end of this method closes it again.
        substreamDepth++;
        switch (bof.getType())
        {
          case BOFRecord.TYPE_WORKBOOK:
            sheetNames = new ArrayList<String>();
            break;

          // Worksheets arrive in the same order as the BoundSheet records, so the running index
          // picks the matching name.
          case BOFRecord.TYPE_WORKSHEET:
            currentSheetIndex++;
            worksheetDepth = substreamDepth;
            startingRowEventFired = false;
            currentSheetName = sheetNames.get(currentSheetIndex);

            SheetVisibility sheetVisibility = sheetVisibilityByNames.get(currentSheetName);
            // Only a sheet recorded as VISIBLE, or with no recorded visibility, sends callbacks.
            currentSheetVisible = sheetVisibility == null ? true : SheetVisibility.VISIBLE.equals(sheetVisibility);
            handleStartingSheet(currentSheetVisible, currentSheetName, currentSheetIndex);
            break;
        }
        break;

      case SSTRecord.sid:
        sstRecord = (SSTRecord) record;
        break;

      // Blank records only start the row and pass no cell value; RK and Note records below do the
      // same.
      case BlankRecord.sid:
        BlankRecord blankRecord = (BlankRecord) record;
        rowIndex = blankRecord.getRow();
        columnIndex = blankRecord.getColumn();
        handleStartingRow(currentSheetVisible, rowIndex);
        break;

      case BoolErrRecord.sid:
        BoolErrRecord boolErrRecord = (BoolErrRecord) record;
        rowIndex = boolErrRecord.getRow();
        columnIndex = boolErrRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);
        // An error code becomes its text form, or null if the code is unknown; otherwise the value
        // is the text true or false.
        cellValue = boolErrRecord.isError() ? getFormulaError(boolErrRecord.getErrorValue()) : String.valueOf(boolErrRecord
            .getBooleanValue());

        handleProcessCell(currentSheetVisible, rowIndex, columnIndex, cellValue);
        break;

      case FormulaRecord.sid:
        FormulaRecord formulaRecord = (FormulaRecord) record;
        rowIndex = formulaRecord.getRow();
        columnIndex = formulaRecord.getColumn();
        this.nextRowIndex = rowIndex;
        this.nextColumnIndex = columnIndex;

        handleStartingRow(currentSheetVisible, rowIndex);

        // A string result is not held in the formula record itself. The position is kept, and the
        // value is emitted when the following StringRecord arrives.
        if (formulaRecord.hasCachedResultString())
        {
          this.outputNextStringRecord = true;
        }
        else
        {
          CellType cellType = CellType.forInt(formulaRecord.getCachedResultType());
          if (cellType != null)
          {
            switch (cellType)
            {
              case BOOLEAN:
                handleProcessCell(currentSheetVisible, rowIndex, columnIndex, String.valueOf(formulaRecord.getCachedBooleanValue()));
                break;
              case ERROR:
                FormulaError formulaError = FormulaError.forInt(formulaRecord.getCachedErrorValue());
                handleProcessCell(currentSheetVisible, rowIndex, columnIndex, formulaError.getString());
                break;
              case NUMERIC:
                double doubleValue = formulaRecord.getValue();
                // A NaN cached numeric value is also handled as a pending string result.
                if (Double.isNaN(doubleValue))
                {
                  this.outputNextStringRecord = true;
                }
                else
                {
                  if (formatListener != null)
                  {
                    handleProcessCell(currentSheetVisible, rowIndex, columnIndex, formatListener.formatNumberDateCell(formulaRecord));
                  }
                }
                break;
              case STRING:
                this.outputNextStringRecord = true;
                break;
              default:
                break;
            }
          }
        }
        break;

      case StringRecord.sid:
        // StringRecords not announced by a preceding formula are ignored.
        if (this.outputNextStringRecord)
        {
          rowIndex = this.nextRowIndex;
          columnIndex = this.nextColumnIndex;
          this.outputNextStringRecord = false;
          handleProcessCell(currentSheetVisible, rowIndex, columnIndex, ((StringRecord) record).getString());
        }
        break;

      case NumberRecord.sid:
        NumberRecord numberRecord = (NumberRecord) record;
        rowIndex = numberRecord.getRow();
        columnIndex = numberRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);

        if (formatListener != null)
        {
          handleProcessCell(currentSheetVisible, rowIndex, columnIndex, formatListener.formatNumberDateCell(numberRecord));
        }
        break;

      case RKRecord.sid:
        RKRecord rkRecord = (RKRecord) record;
        rowIndex = rkRecord.getRow();
        columnIndex = rkRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);
        break;

      case LabelRecord.sid:
        LabelRecord labelRecord = (LabelRecord) record;
        rowIndex = labelRecord.getRow();
        columnIndex = labelRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);
        handleProcessCell(currentSheetVisible, rowIndex, columnIndex, labelRecord.getValue());
        break;

      case LabelSSTRecord.sid:
        LabelSSTRecord labelSSTRecord = (LabelSSTRecord) record;
        rowIndex = labelSSTRecord.getRow();
        columnIndex = labelSSTRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);
        if (sstRecord != null)
        {
          cellValue = sstRecord.getString(labelSSTRecord.getSSTIndex()).getString();
          handleProcessCell(currentSheetVisible, rowIndex, columnIndex, cellValue);
        }
        break;

      case NoteRecord.sid:
        NoteRecord noteRecord = (NoteRecord) record;
        rowIndex = noteRecord.getRow();
        columnIndex = noteRecord.getColumn();

        handleStartingRow(currentSheetVisible, rowIndex);
        break;
    }

    // Catch-all row start for every record. Repeat calls are harmless because isNewRecordHandled
    // blocks a second start within the same row, and records without a row leave rowIndex at -1,
    // which is rejected.
    handleStartingRow(currentSheetVisible, rowIndex);

    // A missing-cell placeholder only moves lastRowIndex; it neither starts a row nor emits a
    // cell.
    if (MissingCellDummyRecord.class.isInstance(record))
    {
      MissingCellDummyRecord missingCellDummyRecord = (MissingCellDummyRecord) record;
      rowIndex = missingCellDummyRecord.getRow();
      columnIndex = missingCellDummyRecord.getColumn();
    }

    if (rowIndex > -1)
    {
      this.lastRowIndex = rowIndex;
    }

    // The end-of-row marker clears the started flag so that the next row's first record can start
    // a row again.
    if (LastCellOfRowDummyRecord.class.isInstance(record))
    {
      LastCellOfRowDummyRecord lastCellOfRowDummyRecord = (LastCellOfRowDummyRecord) record;
      handleEndingRow(currentSheetVisible, lastCellOfRowDummyRecord.getRow());
    }

    if (record instanceof EOFRecord)
    {
      // The EOF ends the sheet only at the depth where the worksheet opened and only when the
      // index names a known sheet. The depth is decremented for every EOF, including the
      // workbook's own.
      if (substreamDepth == worksheetDepth && currentSheetIndex != -1 && sheetNames != null
          && currentSheetIndex < sheetNames.size())
      {
        worksheetDepth = -1;
        handleEndingSheet(currentSheetVisible, currentSheetName, currentSheetIndex);
      }
      substreamDepth--;
    }
  }

  private void handleStartingRow(boolean sheetVisible, int rowIndex)
  {
    if (sheetVisible && isNewRecordHandled(rowIndex))
    {
      this.startingRowEventFired = true;
      this.spreadsheetHandler.startRow(rowIndex);
    }
  }

  /**
   * The flag is cleared even on hidden sheets, so the first row of a following visible sheet can
   * start.
   */
  private void handleEndingRow(boolean sheetVisible, int rowIndex)
  {
    this.startingRowEventFired = false;
    if (sheetVisible)
    {
      this.spreadsheetHandler.endRow(rowIndex);
    }
  }

  /**
   * Example: after row 2 has ended, the first record of row 3 passes (flag false, 3 differs from
   * 2) and sends startRow(3), while later cells of row 3 fail on the flag. The clause for row 0
   * lets row 0 start even when lastRowIndex is already 0, for instance when the previous sheet
   * also ended on row 0.
   */
  private boolean isNewRecordHandled(int thisRowIndex)
  {
    return 
      !this.startingRowEventFired
      && thisRowIndex != -1
      && (thisRowIndex != this.lastRowIndex || thisRowIndex == 0)
        ; 
  }

  /**
   * Maps an error code to its text. An unknown code makes forInt throw, and null is returned; the
   * exception is logged only when debug logging is on.
   */
  private String getFormulaError(byte type)
  {
    try
    {
      FormulaError formulaError = FormulaError.forInt(type);
      return formulaError.getString();
    }
    catch (IllegalArgumentException ex)
    {
      if (DMLLogger.getLoggingCategory().isDebug())
      {
        DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex), ex);
      }
      return null;
    }
  }

  /**
   * Cell, row-start and sheet callbacks all pass through these guards, so none of them reach the
   * handler for hidden sheets.
   */
  private void handleProcessCell(boolean sheetVisible, int rowIndex, int columnIndex, String cellValue)
  {
    if (sheetVisible)
    {
      this.spreadsheetHandler.processCell(rowIndex, columnIndex, cellValue);
    }
  }

  private void handleStartingSheet(boolean sheetVisible, String sheetName, int sheetIndex)
  {
    if (sheetVisible)
    {
      this.spreadsheetHandler.startSheet(sheetName, sheetIndex);
    }
  }

  private void handleEndingSheet(boolean sheetVisible, String sheetName, int sheetIndex)
  {
    if (sheetVisible)
    {
      this.spreadsheetHandler.endSheet(sheetName, sheetIndex);
    }
  }

}
