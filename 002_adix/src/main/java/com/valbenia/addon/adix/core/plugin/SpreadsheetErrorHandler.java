/*
 * Collects rejected spreadsheet import rows into a workbook and writes it out as an error file.
 * intialize either loads the workbook already at the error path, keeping its sheets, or creates an
 * empty HSSF or XSSF workbook chosen by file extension. It also indexes the configured source
 * tables by sheet name. Each table is then bracketed by startTable and endTable, and writeError
 * calls between them append rows with the message placed after the data cells. endTable drops a
 * sheet that received no rows. endApplication writes the whole workbook once, then closes it.
 */
package com.valbenia.addon.adix.core.plugin;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class SpreadsheetErrorHandler
{
	/**
	 * It is used to store the source file name.
	 */
	private final String fileName;

	/**
	 * Last numeric suffix used for each duplicated sheet name.
	 */
	private final Map<String, Integer> sheetNames;

	/**
	 * It is used to store message locale.
	 */
	private final Locale locale;

	// Parameters for error data file
	private final SpreadsheetImportConfigurationSpec configurationSpec;
	/**
	 * Keyed by source sheet name and filled once by cacheSourceTables. writeError looks it up by
	 * the created sheet's name, so a sheet renamed by optimizeSheetName finds no table and gets no
	 * header.
	 */
	private final Map<String, SpreadsheetTable> sourceTables;

	// object components
	private String errorFilePath; // If it's a directory it is changed to a file path.
	private Workbook workbook;
	private FileOutputStream fos;
	private Sheet currentSheet;
	/**
	 * Highest column written so far in the current sheet, or -1 before any row. It carries across
	 * rows: after a row with fields 0..3, a later row holding only field 1 still gets its message
	 * at column 4.
	 */
	private int maxColumnIndex = -1;
	/**
	 * Index of the next row to create. It becomes 1 after a header is written at row 0.
	 */
	private int currentRowIndex;
	/**
	 * Set by every written row, header included. endTable removes the sheet while this is false.
	 */
	private boolean hasError;
	/**
	 * Selects HSSF or XSSF and the column limit used by invalidColumnIndex.
	 */
	private boolean excelFile2003;
	private boolean headerWritten;

	public SpreadsheetErrorHandler(String fileName, String errorFilePath, Locale locale, SpreadsheetImportConfigurationSpec configurationSpec)
	{
		// The converted name is used only as the suffix of a generated error file name.
		this.fileName = FileUtils.getInstance().replaceXlsmToXlsx(fileName);
		this.errorFilePath = errorFilePath;
		this.sheetNames = new HashMap<String, Integer>();
		this.locale = locale;
		this.configurationSpec = configurationSpec;
		this.sourceTables = new HashMap<String, SpreadsheetTable>();
		// Stays false until intializeFile inspects the resolved file's extension.
		this.excelFile2003 = false;
	}

	/**
	 * This must run before startTable, since it creates the workbook.
	 */
	public void intialize() throws DataExchangeException
	{
		this.intializeFile();
		this.cacheSourceTables();
	}

	private void intializeFile() throws DataExchangeException
	{
		String filePath = this.errorFilePath;
		File errorFile = null;
		// An empty path leaves errorFile null, which selects the module temporary directory below.
		if (!AddonStringUtils.isEmpty(filePath))
		{
			errorFile = new File(filePath);
		}
		try
		{
			// An existing regular file is loaded so that new sheets are added to its current
			// content. endApplication then rewrites the file with those earlier sheets still in
			// it.
			if (errorFile != null && errorFile.exists() && errorFile.isFile())
			{
				this.excelFile2003 = FileExtension.parse(errorFile).isXLS();
				if (excelFile2003)
				{
					POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(errorFile));

					this.workbook = WorkbookFactory.create(fs);
				} else
				{
					this.workbook = WorkbookFactory.create(new FileInputStream(errorFile));
				}
			} else
			{
				// With no path, the file goes in the module temporary directory. With a directory,
				// it goes inside that directory, e.g. "/out" and "data.xlsx" give "/out/<random
				// uuid>_data.xlsx". A path that does not exist yet is used as given.
				if (errorFile == null)
				{
					errorFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"),
							 UUID.randomUUID().toString() + "_"
									 + this.fileName);
				} else if (errorFile.isDirectory())
				{
					errorFile = new File(errorFile.getAbsoluteFile(), UUID.randomUUID().toString() + "_"
							+ this.fileName);
				}
				// For a generated name, the extension, and so the format, comes from fileName.
				this.excelFile2003 = FileExtension.parse(errorFile).isXLS();
				if (excelFile2003)
				{
					this.workbook = new HSSFWorkbook();
				} else
				{
					this.workbook = new XSSFWorkbook();
				}
			}
		} catch (FileNotFoundException ex)
		{
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(ex), ex);
			throw new DataExchangeException(
					AdixErrorMessages.get_Exceptions_FileNotFound(ex));
		} catch (SecurityException ex)
		{
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex), ex);
			throw new DataExchangeException(
					AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
		} catch (IOException ex)
		{
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex), ex);
			throw new DataExchangeException(
					AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
		}
		// From here on, errorFilePath is always an absolute file path, which endApplication opens
		// and getErrorFilePath returns.
		this.errorFilePath = errorFile.getAbsolutePath();
	}

	private void cacheSourceTables()
	{
		// Null entries are skipped; a later table with the same sheet name replaces the earlier
		// one.
		Iterator<SpreadsheetTable> iterator = this.configurationSpec.getSourceTables().iterator();
		while (iterator.hasNext())
		{
			SpreadsheetTable table = iterator.next();
			if (table != null)
			{
				this.sourceTables.put(table.getSheetName(), table);
			}
		}
	}

	/**
	 * Starts writing sheet with sheet name.
	 * 
	 * @param sheetName
	 *            the sheet name.
	 */
	public void startTable(String sheetName)
	{
		// add default name if the name is empty
		this.currentSheet = this.workbook.createSheet(optimizeSheetName(sheetName));
		// Per-sheet state is reset so column widths, row numbering and the header flag do not leak
		// between sheets.
		this.maxColumnIndex = -1;
		this.currentRowIndex = 0;
		this.hasError = false;
		this.headerWritten = false;
	}

	private void writeHeader(SpreadsheetTable sourceTable)
	{
		// A null table or an empty field list writes nothing. The caller still marks the header as
		// written, so it is not retried.
		if (sourceTable != null)
		{
			List<SpreadsheetField> sourceFields = sourceTable.getFields();
			if (sourceFields != null && !sourceFields.isEmpty())
			{
				Map<SpreadsheetField, CellData> values = new HashMap<SpreadsheetField, CellData>();
				Iterator<SpreadsheetField> fields = sourceFields.iterator();
				while (fields.hasNext())
				{
					SpreadsheetField field = fields.next();
					// Columns past the format limit are left out, matching the skip in
					// writeErrorRow.
					if (invalidColumnIndex(field.getIndex()))
					{
						continue;
					}
					values.put(field, new CellData(field.getName()));
				}
				// The field names are written as an ordinary error row at index 0, with the result
				// label in the message column.
				SpreadsheetRecord rowError = new SpreadsheetRecord(sourceTable, 0, values);
				writeErrorRow(rowError, AdixInfoMessages.get_Import_Result_Message_Error(), 0);
			}
		}
	}

	/**
	 * Writes error row to the file.
	 * 
	 * @param rowError
	 *            the error row.
	 */
	public void writeError(SpreadsheetRecord rowError, UserMessage errorMessage)
	{
		// A permission error resets maxColumnIndex to 0 and skips the header. If its record has no
		// values, the message lands in column 0.
		boolean isPermissionError = isPermissionError(errorMessage);
		if (isPermissionError) // it is permission error
		{
			this.maxColumnIndex = 0;
		} else if (this.configurationSpec.isHeaderUsed() && !this.headerWritten)
		{
			SpreadsheetTable sourceTable = this.sourceTables.get(this.currentSheet.getSheetName());
			this.writeHeader(sourceTable);
			this.headerWritten = true;
		}
		// Any header written just above has already advanced the counter, so the error row follows
		// it.
		int rowIndex = this.currentRowIndex;
		writeErrorRow(rowError, errorMessage, rowIndex);
	}

	private void writeErrorRow(SpreadsheetRecord rowError, UserMessage errorMessage, int rowIndex)
	{
		Cell informationCell = null;
		Row tmpRow = this.currentSheet.createRow(rowIndex);
		// A null record produces a row holding only the message, in column 0.
		if (rowError == null)
		{
			this.maxColumnIndex = 0;
			informationCell = tmpRow.createCell(this.maxColumnIndex);
		} else
		{
			Map<SpreadsheetField, CellData> rowValues = rowError.getRowValues();
			for (Map.Entry<SpreadsheetField, CellData> entry : rowValues.entrySet())
			{
				int cellIndex = entry.getKey().getIndex();
				if (invalidColumnIndex(cellIndex)) { continue; }
				Cell tmpCell = tmpRow.createCell(cellIndex);
				Object cellData = entry.getValue().getValue();
				// The maximum is updated before the null check, so a column with no value still
				// pushes the message to the right.
				this.maxColumnIndex = cellIndex > this.maxColumnIndex ? cellIndex : this.maxColumnIndex;

				if (cellData == null) { continue; }

				// BigDecimal is stored as plain text without an exponent, Long as a numeric
				// double, Date as a date value, and any other type by toString.
				if (String.class.isInstance(cellData))
				{
					tmpCell.setCellValue((String) cellData);
				} else if (Boolean.class.isInstance(cellData))
				{
					tmpCell.setCellValue(((Boolean) cellData).booleanValue());
				} else if (BigDecimal.class.isInstance(cellData))
				{
					tmpCell.setCellValue(((BigDecimal) cellData).toPlainString());
				} else if (Long.class.isInstance(cellData))
				{
					tmpCell.setCellValue(((Long) cellData).doubleValue());
				} else if (Date.class.isInstance(cellData))
				{
					tmpCell.setCellValue((Date) cellData);
				} else
				{
					tmpCell.setCellValue(cellData.toString());
				}
			}
			// An empty value map puts the message at the current maximum, which is column 0 on a
			// fresh sheet. Otherwise the message goes one past the maximum, e.g. fields 0..2 put
			// it at column 3.
			if (rowValues.isEmpty())
			{
				informationCell = tmpRow.createCell(Math.max(this.maxColumnIndex, 0));
			} else
			{
				informationCell = tmpRow.createCell(this.maxColumnIndex + 1);
			}
		}

		// With a null message the information cell stays blank, but the row still counts.
		if (errorMessage != null)
		{
			informationCell.setCellValue(errorMessage.formatMessage(this.locale));
		}
		this.currentRowIndex++;
		this.hasError = true;
	}

	/**
	 * check an error message is permission error or not?
	 * 
	 * @param errorMessage
	 *            the error message
	 * @return true is that error is permission error
	 */
	private boolean isPermissionError(UserMessage errorMessage)
	{
		if (errorMessage == null)
		{
			return false;
		}
		// Only internal ids are compared; the messages are built with empty arguments solely to
		// obtain their ids.
		if (AdixErrorMessages.get_Import_NoWritePermissionOnTable("").getInternalId().equals(errorMessage.getInternalId()))
		{
			return true;
		}
		return DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable("", "").getInternalId()
				 .equals(errorMessage.getInternalId());
	}

	/**
	 * Ends writing sheet with sheet name.
	 * 
	 * @param sheetName
	 *            the sheet name.
	 */
	public void endTable(String sheetName)
	{
		// The current sheet is found by its actual name, not by the sheetName argument.
		if (!this.hasError)
		{
			int index = this.workbook.getSheetIndex(this.currentSheet.getSheetName());
			if (index >= 0)
			{
				this.workbook.removeSheetAt(index);
			}
		}
	}

	/**
	 * Ends writing process and the handler object cannot do anything after.
	 */
	public void endApplication() throws DataExchangeException
	{
		try
		{
			// The whole workbook is written in one go. Opening the stream empties an existing file,
			// so it is opened only here, and until then the file keeps its earlier sheets.
			// Afterwards the stream and workbook are closed and the handler cannot be used again.
			this.fos = new FileOutputStream(this.errorFilePath);
			this.workbook.write(this.fos);

			this.fos.flush();
			this.fos.close();
			this.workbook.close();
		} catch (IOException ex)
		{
			throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
		}
	}

	/**
	 * Optimize, fix the sheet name. Create a default sheet name if the sheet is empty.
	 */
	private String optimizeSheetName(String sheetName)
	{
		String tmpSheetName = "";
		if (!AddonStringUtils.isEmpty(sheetName))
		{
			// The character class also matches parentheses, so "Sales (2)" becomes "Sales 2".
			// Slashes, backslashes, colons, asterisks, question marks and square brackets are
			// removed too.
			tmpSheetName = sheetName.trim().replaceAll("[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]", "");
		}
		if (AddonStringUtils.isEmpty(tmpSheetName))
		{
			tmpSheetName = "sheet";
		}
		if (tmpSheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME)
		{
			tmpSheetName = tmpSheetName.substring(0, AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME);
		}
		if (this.workbook.getSheetIndex(tmpSheetName) < 0)
		{
			return tmpSheetName;
		}
		// Numbering resumes after the last suffix recorded for this base name and probes until a
		// free name is found. If "Data" exists, the first duplicate is "Data1" and the next one
		// starts at 2.
		int index = 1;
		if (this.sheetNames.containsKey(tmpSheetName))
		{
			index = this.sheetNames.get(tmpSheetName) + 1;
		}
		while (this.workbook.getSheetIndex(this.renameSheet(tmpSheetName, index)) >= 0)
		{
			index++;
		}
		this.sheetNames.put(tmpSheetName, index);
		return this.renameSheet(tmpSheetName, index);
	}

	/**
	 * Renames the sheet by adding index at the end of the sheet name.
	 */
	private String renameSheet(String sName, int index)
	{
		// When the suffix would exceed the maximum length, the base is cut so that base plus
		// digits fit exactly. For example, a base at full length with index 1 keeps all but its
		// last character and ends in "1".
		String strNo = String.valueOf(index);
		String sheetName = sName.trim() + strNo;
		if (sheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME)
		{
			sheetName = sName.substring(0, AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME - strNo.length()) + strNo;
		}
		return sheetName;
	}

	public String getErrorFilePath()
	{
		return this.errorFilePath;
	}

	/**
	 * Checks whether the column index exceeds the column limit of the file format.
	 */
	private boolean invalidColumnIndex(int columIndex)
	{
		// Index 255 is the last column of an xls sheet and 16383 the last of an xlsx sheet;
		// anything greater is rejected.
		return excelFile2003 && (columIndex > 255) ||
				!excelFile2003 && (columIndex > 16383);
	}
}
