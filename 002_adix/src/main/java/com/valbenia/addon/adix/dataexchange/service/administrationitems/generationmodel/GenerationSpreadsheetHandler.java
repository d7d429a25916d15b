package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.dao.lowmemory.DataHandlerAction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.xml.sax.SAXParseException;

/**
 * This class is to support functions to process spreadsheet
 */
public final class GenerationSpreadsheetHandler
{
	
	private final GenerationSpreadsheetConfigurationSpec	spec;
	
	/**
	 * @param spec {@link GenerationSpreadsheetConfigurationSpec}
	 */
	public GenerationSpreadsheetHandler(GenerationSpreadsheetConfigurationSpec spec )
	{
		this.spec = spec;
	}
	
	/**
	 * @throws DataExchangeException
	 */
	public void execute()
		throws DataExchangeException
	{
		// A null spec is reported with the same file-not-found message as a missing upload.
		if (spec == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
		}
		
		File uploadedFile = spec.getUploadedFile();
		if (uploadedFile == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
		}
		// get current session locale
		Locale locale = spec.getSession().getLocale();
		// An AdixException keeps its own user message, formatted in the session locale. Any other
		// failure is mapped by getLocalizedMessage. A start-row error on any sheet aborts the
		// whole run, not just that sheet.
		try
		{
			// get the workbook to read
			Workbook workbook = FileUtils.getInstance().getWorkbook(uploadedFile.getPath(), DataHandlerAction.ALL_ROWS);
			int numberOfSheets = workbook.getNumberOfSheets();
			// Empty sheets are skipped, but each table keeps its workbook position. With sheet 1
			// empty, the tables get indexes 0 and 2.
			for (int i = 0; i < numberOfSheets; i++)
			{
				// get each sheet
				Sheet sheet = workbook.getSheetAt(i);
				// if it is empty?
				if (!FileUtils.getInstance().emptySheet(sheet))
				{
					// get all spreadsheet fields from the sheet
					SpreadsheetTable spreadsheetTable = getSpreadsheetTable(i, sheet);
					// add to the list
					spec.getSourceTables().add(spreadsheetTable);
				}
			}
		}
		catch (AdixException err)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_ErrorReadingFile(uploadedFile.getName(),
				err.getUserMessage().formatMessage(locale)));
			
		}
		catch (Exception e)
		{
			throw new DataExchangeException(getLocalizedMessage(uploadedFile.getName(), e, locale));
		}
		
	}
	
	/**
	 * get localized message
	 * 
	 * @param uploadedFileName
	 * @param error
	 * @param locale
	 */
	private UserMessage getLocalizedMessage(String uploadedFileName, Throwable error, Locale locale)
	{
		// A null or empty message becomes "" so that the contains and format calls below always
		// get a string.
		String msg = error.getLocalizedMessage();
		msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim(); //$NON-NLS-1$
		if (SAXParseException.class.isInstance(error))
		{
			// A parse error naming the disallow-doctype-decl feature means a DOCTYPE declaration
			// was rejected. It gets its own message instead of the raw parser text.
			if (msg.contains("http://apache.org/xml/features/disallow-doctype-decl")) //$NON-NLS-1$
			{
				return DataExchangeErrorMessages.get_DisallowDOCTYPEDeclaration();
			}
			return DataExchangeErrorMessages.get_Generation_ErrorReadingFile(uploadedFileName, msg);
		}
		else if (RuntimeException.class.isInstance(error))
		{
			// Runtime exceptions are unwrapped cause by cause, so a wrapped parse error still
			// reaches the branch above. The innermost message replaces the outer one.
			Throwable throwable = error.getCause();
			if (throwable == null)
			{
				return DataExchangeErrorMessages.get_Generation_ErrorReadingFile(uploadedFileName, msg);
			}
			return getLocalizedMessage(uploadedFileName, throwable, locale);
		}
		// In other case
		return DataExchangeErrorMessages.get_Generation_ErrorReadingFile(uploadedFileName, msg);
	}
	
	/**
	 * @param sheetIndex
	 * @param sheet {@link Sheet}
	 * @return the {@link SpreadsheetTable} of the sheet.<br>
	 *         Its fields are read from the first non-empty row found from the row and column starting positions of the spec
	 * @throws DataExchangeException
	 */
	private SpreadsheetTable getSpreadsheetTable(int sheetIndex, Sheet sheet)
		throws DataExchangeException
	{
		int firstRowNum = sheet.getFirstRowNum(); // first row with data
		int indexRow = 0;
		int lastRowNum = sheet.getLastRowNum(); // last row with data
		int rowStarting;
		int columnStarting;
		
		// Converts the 1-based row position to 0-based. For example, 3 becomes 2, and 0 or
		// negative becomes 0.
		rowStarting = 0;
		if (spec.getRowStartingPosition() >= 1)
		{
			rowStarting = spec.getRowStartingPosition() - 1;
		}
		// end case change row starting position
		
		// case change column starting position
		columnStarting = 0; // default as A column .
		if (spec.getColumnStartingPosition() >= 1)
		{
			columnStarting = spec.getColumnStartingPosition() - 1;
		}
		
		// end case change column position by user
		if (rowStarting > lastRowNum)
		{
			// Example: with two rows (lastRowNum 1), the default start row 3 (index 2) fails here.
			throw new DataExchangeException(AdixErrorMessages.get_InvalidStartRowDataOfSheet(sheet.getSheetName()));
		}
		
		// get the max value of row first row
		int minRow = Math.max(firstRowNum, rowStarting);
		// get all spreadsheet fields from first row
		List<SpreadsheetField> spreadsheetFields = new ArrayList<>();
		// Iteration visits only rows that exist in the sheet. Rows before minRow are passed over,
		// and the first remaining non-empty row supplies all field names.
		try
		{
			// process from first row
			for ( Row row : sheet )
			{
				short firstCellNum = row.getFirstCellNum();
				short lastCellNum = row.getLastCellNum();
				int rowNum = row.getRowNum();
				
				// POI returns -1 for both cell numbers on a row with no cells, so such rows are
				// never used as the header.
				if (firstCellNum != -1 && lastCellNum != -1 && rowNum >= minRow)
				{
					if (FileUtils.getInstance().emptyRow(row))
						continue;
					
					// lastCellNum is one past the last cell. A start column equal to it passes
					// this check but gives an empty column loop and no fields.
					if (columnStarting > lastCellNum)
					{
						throw new DataExchangeException(AdixErrorMessages.get_InvalidStartColumnDataOfSheet(sheet.getSheetName()));
					}
					
					Integer indexStartingRow;
					
					// Both branches give locatedIndex = rowNum + 1, the 1-based row number; for
					// example, index 2 gives 3. It is used only in the debug message.
					indexStartingRow = spec.isHeaderUsed() ? rowNum : (rowNum + 1);
					int locatedIndex;
					
					locatedIndex = spec.isHeaderUsed() ? indexStartingRow + 1 : indexStartingRow;
					
					// Scans from the later of the start column and the first cell, up to
					// lastCellNum exclusive. Example: start C (2) with cells B..E (1..5) reads
					// columns 2, 3 and 4.
					int minColumn = Math.max(columnStarting, firstCellNum);
					int maxColumn = Math.max(columnStarting, lastCellNum);
					for (int i = minColumn; i < maxColumn; i++)
					{
						// Missing cells are skipped. Each field keeps its 0-based column as its
						// index, so gaps stay visible.
						Cell cell = row.getCell(i);
						if (cell != null)
						{
							try
							{
								Object cellValue = FileUtils.getInstance().getCellValue(cell);
								// Blank values give no field. Names are trimmed, and repeated
								// names are all kept.
								if (cellValue != null && !AddonStringUtils.isEmpty(cellValue.toString()))
								{
									String fieldName = cellValue.toString().trim();
									// create new SpreadsheetField with name
									SpreadsheetField spreadsheetField = new SpreadsheetField(i, fieldName, fieldName); // fieldPath == fieldName
									// add the field to the list
									spreadsheetFields.add(spreadsheetField);
								}
								
							}
							catch (Exception e)
							{
								// log the message
								if (AdixLogger.getLoggingCategory().isDebug())
								{
									// A cell that cannot be read is dropped, and the other cells
									// are still read. The failure is only logged at debug level.
									UserMessage errorMessage = getFailureMessage(sheet, indexRow, locatedIndex, row, e).getUserMessage();
									AdixLogger.getLoggingCategory().debug(errorMessage);
								}
							}
						}
					}
					// only the first non-empty row gives the fields
					break;
				}
			}
		}
		catch (AdixException err)
		{
			// A failure while scanning still returns a table with the fields found so far. If no
			// row qualifies, the table has no fields.
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(err.getUserMessage());
			}
		}
		// return the table
		return new SpreadsheetTable(sheetIndex, sheet.getSheetName(), spreadsheetFields);
	}
	
	/**
	 * @param sheet {@link Sheet}
	 * @param indexRow
	 * @param locatedIndex
	 * @param row {@link Row}
	 * @param e {@link Exception}
	 * 
	 * @return {@link DataExchangeException}
	 */
	private DataExchangeException getFailureMessage(Sheet sheet, int indexRow, int locatedIndex, Row row, Exception e)
	{
		if (DataExchangeException.class.isInstance(e))
		{
			// Only this branch reports the 1-based locatedIndex. The other branches pass the
			// 0-based row.getRowNum().
			UserMessage msg = AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(indexRow,
				locatedIndex,
				sheet.getSheetName(),
				((DataExchangeException) e).getUserMessage());
			return new DataExchangeException(msg);
		}
		else if (AdixException.class.isInstance(e))
		{
			UserMessage msg = AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(indexRow,
				row.getRowNum(),
				sheet.getSheetName(),
				((AdixException) e).getUserMessage());
			return new DataExchangeException(msg);
		}
		// Else case
		String detailMsg = e.getLocalizedMessage();
		// Null or empty detail becomes "" so that trim cannot fail.
		if (AddonStringUtils.isEmpty(detailMsg))
		{
			detailMsg = "";
		}
		UserMessage msg = AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(indexRow,
			row.getRowNum(),
			sheet.getSheetName(),
			UserMessage.createError(detailMsg.trim()));
		return new DataExchangeException(msg);
	}
}
