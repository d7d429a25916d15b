/*
 * Receives the record stream of a binary .xls workbook through the POI event API and turns it into
 * sheet, row and cell callbacks on a SpreadsheetHandler. State kept between records includes the
 * shared string table, the collected sheet names, the current sheet, row and column, the 1904 date
 * flag and a pending formula-string flag. Rows are opened and closed lazily by callStartOrEndRow
 * whenever a cell on a new row appears. setFormatListener must be called before number or formula
 * records arrive, because their formats are read from it.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;

/**
 * 
 * Class to help read .xls file.<br/>
 */
public final class HSSFHandler implements HSSFListener
{
   /*
    * SpreadsheetHandler used
    */
   private final SpreadsheetHandler     spreadsheetHandler;
   /**
    * Passed with locale to ExcelFormatDataUtils so that numbers can be rounded to their displayed
    * precision using locale-specific format symbols.
    */
   private final boolean                forcePrecisionAsDisplayed;
   private final Locale                 locale;
   /*
    * Shared String table
    */
   private SSTRecord                    sstrec;
   /*
    * List of the sheet names
    */
   private List<String>                 sheetNames;
   /*
    * Current sheet
    */
   private int                          currentSheetIndex;
   /*
    * Current row index
    */
   private int                          currentRowIndex;
   /*
    * Current column index
    */
   private int                          currentColumnIndex;
   /*
    * In 1904 mode
    */
   private boolean                      isDate1904;
   /*
    * Is formular result
    */
   private boolean                      isFormularResult;
   /*
    * Format listener
    */
   private FormatTrackingHSSFListener   formatListener;

   /**
    * Constructor of the HSSFHandler.
    *
    * @param spreadsheetHandler The SpreadsheetHandler
    * @param forcePrecisionAsDisplayed true if force precision as displayed
    * @param locale The locale to use
    */
   public HSSFHandler(SpreadsheetHandler spreadsheetHandler, boolean forcePrecisionAsDisplayed, Locale locale)
   {
      this.spreadsheetHandler = spreadsheetHandler;
      this.sheetNames = null;
      this.sstrec = null;
      // A value of -1 means no sheet or row has been seen yet. A workbook BOF sets the sheet index
      // to 0, and endRow is sent only for a row index of 0 or more.
      this.currentSheetIndex = -1;
      this.currentRowIndex = -1;
      this.isDate1904 = false;
      this.forcePrecisionAsDisplayed = forcePrecisionAsDisplayed;
      this.locale = locale;
   }

   /**
    * Sets the format listener to use
    * @param formatListener The format listener to use
    */
   public void setFormatListener(FormatTrackingHSSFListener formatListener)
   {
      this.formatListener = formatListener;
   }

   /**
    * Process one HSSFRecord.
    *
    * @param record The HSSFRecord to process
    */
   public void processRecord(Record record)
   {
      // Records are dispatched by their sid, and any type not listed is ignored.
      switch (record.getSid())
      {
         case NumberRecord.sid:
            NumberRecord numberRec = (NumberRecord) record;
            double value1 = numberRec.getValue();
            int formatIndex1 = this.formatListener.getFormatIndex(numberRec);
            String formatString1 = this.formatListener.getFormatString(numberRec);
            Object outValue = this.getNumberValue(value1, formatIndex1, formatString1);
            this.processNumberCell(numberRec.getRow(), numberRec.getColumn(), outValue);
            break;
         case SSTRecord.sid:
            // The shared string table is kept because LabelSST records hold only an index into it,
            // so it must arrive before them.
            this.sstrec = (SSTRecord) record;
            break;
         case LabelSSTRecord.sid:
            LabelSSTRecord labelSSTRec = (LabelSSTRecord) record;
            this.callStartOrEndRow(labelSSTRec.getRow());
            String value2 = this.sstrec.getString(labelSSTRec.getSSTIndex()).getString();
            this.spreadsheetHandler.processCell(labelSSTRec.getRow(), labelSSTRec.getColumn(), value2);
            break;
         case FormulaRecord.sid:
            FormulaRecord frec = (FormulaRecord) record;
            // A formula whose cached result is text carries that text in the following
            // StringRecord. Only the row and column are stored here, and the flag tells the
            // StringRecord branch to emit the cell.
            if (frec.hasCachedResultString())
            {
               this.isFormularResult = true;
               this.callStartOrEndRow(frec.getRow());
               this.currentColumnIndex = frec.getColumn();
            }
            else
            {
               CellType cellType = CellType.forInt(frec.getCachedResultType());
               switch (cellType)
               {
                  case NUMERIC:
                     double doubleValue = frec.getValue();
                     // A NaN numeric result is handled like a string result and waits for a
                     // following StringRecord.
                     if (Double.isNaN(doubleValue))
                     {
                        this.isFormularResult = true;
                        this.callStartOrEndRow(frec.getRow());
                        this.currentColumnIndex = frec.getColumn();
                     }
                     else
                     {
                        Object formularValue = this.getNumberValue(doubleValue, this.formatListener.getFormatIndex(frec), this.formatListener.getFormatString(frec));
                        this.processNumberCell(frec.getRow(), frec.getColumn(), formularValue);
                     }
                     break;
                  case BOOLEAN:
                     this.callStartOrEndRow(frec.getRow());
                     // Boolean formula results are passed as the strings true or false.
                     this.spreadsheetHandler.processCell(frec.getRow(), frec.getColumn(), Boolean.toString(frec.getCachedBooleanValue()));
                     break;
                  case ERROR:
                     this.callStartOrEndRow(frec.getRow());
                     // The cached error code is turned into its Excel error text through
                     // FormulaError.
                     FormulaError formulaError = FormulaError.forInt(frec.getCachedErrorValue());
                     this.spreadsheetHandler.processCell(frec.getRow(), frec.getColumn(), formulaError.getString());
                     break;
                  case STRING:
                     this.isFormularResult = true;
                     this.callStartOrEndRow(frec.getRow());
                     this.currentColumnIndex = frec.getColumn();
                     break;
                  default:
                     break;
               }
            }
            break;
         case StringRecord.sid:
            StringRecord stringRec = (StringRecord) record;
            // A StringRecord that does not follow a flagged formula is dropped. The flag is
            // cleared after one use, so later strings are not attached to the same cell.
            if (this.isFormularResult)
            {
               this.spreadsheetHandler.processCell(this.currentRowIndex, this.currentColumnIndex, stringRec.getString());
               this.isFormularResult = false;
            }
            break;
         case BoolErrRecord.sid:
            BoolErrRecord berec = (BoolErrRecord) record;
            // Error cells give the error text, or an empty string for an unknown code. Boolean
            // cells pass a Boolean object, unlike formula booleans, which pass a string.
            if (berec.isError())
            {
               Object formulaError = this.getFormulaError(berec.getErrorValue());
               this.processNumberCell(berec.getRow(), berec.getColumn(), formulaError);
            }
            else
            {
               this.processNumberCell(berec.getRow(), berec.getColumn(), berec.getBooleanValue());
            }
            break;
         case BOFRecord.sid:
            BOFRecord bof = (BOFRecord) record;
            switch (bof.getType())
            {
               // The workbook BOF comes first and resets the sheet name list, which the BoundSheet
               // records that follow fill in order.
               case BOFRecord.TYPE_WORKBOOK:
                  this.sheetNames = new ArrayList<String>();
                  this.currentSheetIndex = 0;
                  break;
               case BOFRecord.TYPE_WORKSHEET:
                  // Each worksheet BOF closes any open row and the previous sheet, then starts the
                  // next sheet under the next collected name, so names match worksheets by
                  // position. endSheet is called even before the first sheet.
                  if (this.currentRowIndex >= 0)
                  {
                     this.spreadsheetHandler.endRow(this.currentRowIndex);
                  }
                  this.currentRowIndex = -1;
                  this.spreadsheetHandler.endSheet();
                  this.spreadsheetHandler.startSheet(this.sheetNames.get(this.currentSheetIndex));
                  this.currentSheetIndex++;
                  break;
               default:
                  break;
            }
            break;
         case BoundSheetRecord.sid:
            BoundSheetRecord bsr = (BoundSheetRecord) record;
            this.sheetNames.add(bsr.getSheetname());
            // The handler receives the growing list again after each name is added.
            this.spreadsheetHandler.setSheetNames(this.sheetNames);
            break;
         case DateWindow1904Record.sid:
            DateWindow1904Record numrec1 = (DateWindow1904Record) record;
            // A windowing value of 1 selects the 1904 date system, which is used when date serial
            // numbers are converted.
            this.isDate1904 = numrec1.getWindowing() == 1;
            break;
         default:
            break;
      }
   }

   /**
    * Manage row
    * 
    * @param rowIndex The current row index
    */
   private void callStartOrEndRow(int rowIndex)
   {
      // Further cells on the same row do nothing, while a new row index ends the open row, if any,
      // before starting the new one. E.g. cells on rows 0, 0, 1 give startRow(0), endRow(0),
      // startRow(1).
      if (rowIndex == this.currentRowIndex)
      {
         return;
      }

      if (this.currentRowIndex >= 0)
      {
         this.spreadsheetHandler.endRow(this.currentRowIndex);
      }

      this.currentRowIndex = rowIndex;
      this.spreadsheetHandler.startRow(this.currentRowIndex);
   }

   /**
    * Process one cell.
    *
    * @param rowIndex The row index
    * @param columnIndex The column index
    * @param outValue The Object to process
    */
   private void processNumberCell(int rowIndex, int columnIndex, Object outValue)
   {
      this.callStartOrEndRow(rowIndex);
      this.spreadsheetHandler.processCell(rowIndex, columnIndex, outValue);
   }

   /**
    * Get the number value
    * 
    * @param numberValue The numeric value to process
    * @param formatIndex The format index
    * @param formatString The format string
    * @return The number value
    */
   private Object getNumberValue(double numberValue, int formatIndex, String formatString)
   {
      // A value becomes a Date only when its format is a date format and the number is a valid
      // Excel date serial. E.g. 45000 under a date format becomes a Date, read in the 1904 system
      // when that flag is set.
      if (formatString != null && DateUtil.isADateFormat(formatIndex, formatString) && DateUtil.isValidExcelDate(numberValue))
      {
         return DateUtil.getJavaDate(numberValue, this.isDate1904);
      }
      else
      {
         // Otherwise ExcelFormatDataUtils returns a BigDecimal, a Long for whole values, or a
         // number parsed back from the displayed format.
         return ExcelFormatDataUtils.getInstance().getExcelNumber(numberValue, formatString, this.forcePrecisionAsDisplayed, this.locale);
      }
   }

   /**
    * If the hssf record type is Error, this method gets a String representing this error
    *
    * @param type the hssf record type
    * @return the String representing the error
    */
   private String getFormulaError(byte type)
   {
      try
      {
         // An unknown error code throws IllegalArgumentException, which is logged at debug level
         // and turned into an empty string.
         FormulaError formulaError = FormulaError.forInt(type);
         return formulaError.getString();
      }
      catch (IllegalArgumentException ex)
      {
         if (AdixLogger.getLoggingCategory().isDebug())
         {
            AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
         }
      }
      return "";
   }
}
