/*
 * Reads an Excel workbook for an import: it lists sheet names, optionally parses a "Reference
 * table mapping" sheet, and for a mapped sheet checks for missing data and a valid start row and
 * column, then keeps up to four non-empty sample rows. processFileHeaderAndSampleData opens the
 * workbook and hands the sheet to doGetFileHeaderAndSampleData. That method widens a
 * SpecFileColumn range while scanning, saves the range in the session under the sheet index,
 * builds column headers from the first stored row, and puts each sample row, with blank cells
 * filled in, into the mapping table's row map. Row counting is delegated to a spreadsheet row
 * counter.
 */
package com.valbenia.addon.adix.imports.dao;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileRowCounterForOldAPISpec;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterFactory;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ExcelColumnHeader;
import com.valbenia.addon.adix.imports.bean.ExcelRowData;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.adix.imports.dao.lowmemory.DataHandlerAction;
import com.valbenia.addon.adix.imports.dao.lowmemory.LowMemoryCell;
import com.valbenia.addon.adix.imports.dao.lowmemory.LowMemorySheet;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ImportSpecMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ImportExcelDataAccess extends ImportDataAccess {

	/**
	 * Constructor
	 *
	 * @param importSpec - to pass data into ImportDataAccess
	 */
	public ImportExcelDataAccess(ImportDataAccessSpec importSpec) throws AdixException {
		super(importSpec);
	}

	@Override
	public void processFileHeaderAndSampleData(MappingSheetTables mapping, FormHandling formHandling) throws AdixException {
		// Only the mapping table under the single-table key is read, and its sheet index picks the
		// sheet; the sheet name is recorded in the mapping sheet map only after sampling succeeds.
		final Workbook workbook = FileUtils.getInstance().getWorkbook(formHandling.getFilePath(), DataHandlerAction.DATA_SAMPLES);
		final MappingTable mapTable = mapping.getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
		final Integer sheetIndex = mapTable.getSheetIndex();
		final Sheet sheet = workbook.getSheetAt(sheetIndex);
		doGetFileHeaderAndSampleData(formHandling, mapTable, sheetIndex, sheet);
		mapping.getMappingSheet().put(sheetIndex, sheet.getSheetName());
	}

	@Override
	public final boolean isCSV() {
		return false;
	}

	@Override
	public boolean isMulti() {
		return false;
	}

	@Override
	public final ColumnHeader createColHeader(int index) throws AdixException {
		// The header carries the data access spec's locale and the column's 0-based index; without
		// a name it is identified by index alone.
		return new ExcelColumnHeader(getDataAccessSpec().getLocale(), index, getDefaultDatePattern(2));
	}

	@Override
	public final ColumnHeader createColHeader(int index, String name) throws AdixException {
		return new ExcelColumnHeader(getDataAccessSpec().getLocale(), index, name, getDefaultDatePattern(2));
	}

	@Override
	protected final UserMessage getFullErrorMessageForRow(String errorMessage, String sheetName, int... rowIndex) {
		// Callers must pass two indices, the row-map key first and the 1-based sheet row second;
		// fewer than two throws ArrayIndexOutOfBoundsException.
		return AdixErrorMessages
				.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(rowIndex[0], rowIndex[1], sheetName, errorMessage);
	}

	protected final void doGetFileHeaderAndSampleData(final FormHandling formHandling, final MappingTable mapTable,
			final Integer sheetIndex, final Sheet sheet) throws AdixException {
		mapTable.setSheetName(sheet.getSheetName());
		// init column range
		SpecFileColumn specFileColumn = new SpecFileColumn();
		// init row range
		int firstRowNum = 0;
		// Both row bounds start at 0 and are only overwritten inside the try block, whose failures
		// all end in an exception.
		int lastRowNum = 0;
		// diff case replace and update
		final boolean replaceAllContentImportMode
				= ImportSpecMode.REPLACE.equals(((ImportFormHandling) formHandling).getImportMode());
		// check empty data
		try {

			// The try block reads the row bounds and the first row's column span, then stops with
			// "no data" on an empty sheet unless the mode is REPLACE. It also stops when the
			// common helper finds too few records.
			firstRowNum = sheet.getFirstRowNum();

			// if enabled low memory handling then skip by-pass
			if (!LowMemorySheet.class.isInstance(sheet)) {
				// get first row
				final Row firstRow = sheet.getRow(firstRowNum);
				// get min with
				final short firstCellNum = firstRow == null ? 0 : firstRow.getFirstCellNum();
				// Low-memory sheets skip this, so their column range starts from SpecFileColumn's
				// initial values and is widened only by getSampleRows.
				specFileColumn.setMinCol(firstCellNum > 0 ? firstCellNum : 0);
				// get max with
				final short lastCellNum = firstRow == null ? 0 : firstRow.getLastCellNum();
				// getLastCellNum is one past the last cell, so maxCol is an exclusive bound; a
				// negative value (no cells) is clamped to 0.
				specFileColumn.setMaxCol(lastCellNum > 0 ? lastCellNum : 0);
			}
			// under empty sheet
			final boolean emptySheet = FileUtils.getInstance().emptySheet(sheet);
			// Only throw error message if import mode is not replace, and by-pass otherwise
			if (emptySheet && ! replaceAllContentImportMode) {
				// stop import in case of no-data in file
				throw new AdixException(AdixErrorMessages.get_Import_ImportSimulation_Message_NoDataInFile());
			}
			// get last row
			lastRowNum = sheet.getLastRowNum();
			// get total records in sheet, if not empty sheet => handle special
			final int totalRecordInFile = !emptySheet && formHandling.hasHeader() && lastRowNum == 0 ? 1 : lastRowNum;
			// under stop with of missing data record
			final boolean stopImportInCaseOfNoDataInFile = CommonUtils.getInstance().stopImportInCaseOfNoDataInFile(totalRecordInFile,
					replaceAllContentImportMode, formHandling.hasHeader());
			// stop import in case of no-data in file
			if (stopImportInCaseOfNoDataInFile) {
				// The record count given to the helper treats a non-empty sheet with a header and
				// lastRowNum 0 as holding 1 record.
				throw new AdixException(AdixErrorMessages.get_Import_ImportSimulation_Message_NoDataInFile());
			}
		} catch (AdixException ex) {
			// Rethrown as is so the generic handler below does not wrap an already user-facing
			// message.
			throw ex;
		} catch (final Exception ex) {
			// Any other failure while reading the sheet, such as a parse error, is turned into a
			// user message in the spec's locale, logged with its cause, and rethrown as an
			// AdixException.
			final UserMessage errorMessage =  CommonUtils.getInstance().getUserMessageFromSAXParseException(ex,
					LocaleHelper.INSTACE.getLocaleFromDataAccessSpec(getDataAccessSpec()));
			// log error message
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			throw new AdixException(errorMessage);
		}

		// check valid start row data
		if ((lastRowNum >= 0) &&
				(mapTable.getTemplateFormat().getDataFormatStyle().getRow() - 1) > lastRowNum) {
			// The template start row is 1-based and lastRowNum 0-based: start row 10 gives index
			// 9, which is past lastRowNum 5, so the sheet is rejected.
			throw new AdixException(AdixErrorMessages.get_InvalidStartRowDataOfSheet(sheet.getSheetName()));
		}

		int minRow = firstRowNum;

		final List<ColumnHeader> columnHeaders = mapTable.getColumnHeaders();
		// Headers and rows are cleared so a repeated call rebuilds them instead of appending to
		// the previous sample.
		final Map<Integer, RowData> mapppingRow = mapTable.getMappingRow();
		// reset for re-get data & header
		columnHeaders.clear();
		mapppingRow.clear();

		// Scanning starts at the later of the first physical row and the template start row:
		// firstRowNum 0 with start row 3 begins at index 2.
		minRow = Math.max(minRow, mapTable.getTemplateFormat().getDataFormatStyle().getRow() - 1);

		// This call also widens specFileColumn, so it must run before the start-column check and
		// before minCol is fixed below.
		List<Row> rows = getSampleRows(sheet, specFileColumn, minRow, lastRowNum);

		// The start column is 1-based and maxCol exclusive. Start column 5 with maxCol 4 fails (4
		// >= 4). The Math.max with 1 lets column 1 pass when no cells were seen.
		if ((mapTable.getTemplateFormat().getDataFormatStyle().getColumn() - 1) >= Math.max(specFileColumn.getMaxCol(), 1)) {
			throw new AdixException(AdixErrorMessages.get_InvalidStartColumnDataOfSheet(sheet.getSheetName()));
		}

		// Columns left of the template start column are dropped from headers and from missing-cell
		// filling.
		int minColumn = Math.max((mapTable.getTemplateFormat().getDataFormatStyle().getColumn() - 1), specFileColumn.getMinCol());
		specFileColumn.setMinCol(minColumn > 0 ? minColumn : 0);

		// persist spec file column
		getAdixSession().saveSpecFileColumn(sheetIndex, specFileColumn);

		// indexRow counts only rows stored without error; headers are taken while it is 0, so if
		// the first row fails, the next row is used for headers.
		int indexRow = 0;
		boolean hasHeader = formHandling.hasHeader();

		for (final Row row : rows) {

			// Row-map key: with a header it is POI's 0-based row number, otherwise one more. The
			// shown number is always rowNum + 1. Example: rowNum 4 gives key 4 and shown 5 with a
			// header, and key 5 and shown 5 without one.
			Integer rowIndex = hasHeader ? row.getRowNum() : row.getRowNum() + 1;

			// row number shown in error messages
			int locatedIndex = hasHeader ? rowIndex + 1 : rowIndex;

			try {

				List<Integer> missingCells = getMissingCellsAndColumnHeader(specFileColumn, columnHeaders, indexRow, hasHeader, row);

				for (final Integer missingCell : missingCells) {
					// Filling gaps with BLANK cells gives every stored row a cell for each column
					// in [minCol, maxCol).
					row.createCell(missingCell, CellType.BLANK);
				}

				mapppingRow.put(rowIndex, new ExcelRowData(row));
				indexRow++;

			} catch (RowErrorException ex) {
				// A row failing with RowErrorException is still stored, but flagged invalid with a
				// message naming the sheet and both row numbers.
				final Locale locale = getDataAccessSpec().getLocale();
				// get full error message of row string format
				final UserMessage getFullErrorMessageForRow = getFullErrorMessageForRow(
						ex.getUserMessage().formatMessage(locale),
						sheet.getSheetName(), rowIndex, locatedIndex);

				mapppingRow.put(rowIndex, new ExcelRowData(row, false, getFullErrorMessageForRow));
			}
		}
	}

	/**
	 * Scans columns minCol up to maxCol (exclusive). For the first stored row it also appends
	 * headers: with a header, blank or absent cells yield none; without one, each column yields an
	 * index-only header. It returns the columns where the row has no cell.
	 */
	private List<Integer> getMissingCellsAndColumnHeader(SpecFileColumn specFileColumn, List<ColumnHeader> columnHeaders,
			int indexRow, boolean hasHeader, final Row row) throws AdixException {
		List<Integer> missingCells = new ArrayList<>();

		Cell cell;
		int min = specFileColumn.getMinCol();
		int max = specFileColumn.getMaxCol();
		for (int i = min; i < max; i++) {
			if (indexRow == 0) {
				if (hasHeader) {
					cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
				} else {
					cell = row.getCell(i, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				}

				if (cell != null){
					columnHeaders.add(getColumnHeaders(cell, hasHeader));
				}
			}

			cell = row.getCell(i);

			if (cell == null) {
				missingCells.add(i);
			}
		}

		return missingCells;
	}

	/**
	 * Skips rows that are absent, have no cells or are empty. Each kept row widens the column
	 * range before the count is checked, so a fifth non-empty row still widens the range before
	 * the loop breaks, although only four rows are returned.
	 */
	private List<Row> getSampleRows(Sheet sheet, SpecFileColumn specFileColumn, int minRow, int lastRowNum) throws AdixException {
		int indexRow = 0;
		Row row;
		List<Row> rows = new ArrayList<>();

		for (int i = minRow; i <= lastRowNum; i++) {
			row = sheet.getRow(i);
			if (row == null || row.getFirstCellNum() == -1 || row.getLastCellNum() == -1 || FileUtils.getInstance().emptyRow(row)) {
				continue;
			}

			specFileColumn.setMinCol(Math.min(specFileColumn.getMinCol(), row.getFirstCellNum()));
			specFileColumn.setMaxCol(Math.max(specFileColumn.getMaxCol(), row.getLastCellNum()));

			if (indexRow < 4) {
				rows.add(row);
				indexRow++;
			} else {
				break;
			}
		}
		return rows;
	}

	/**
	 * Return the cell value of a cell
	 *
	 * @param cell
	 *            - cell data
	 * @return the cell value
	 */
	public final Object getCellValue(Cell cell) throws AdixException {
		// Delegates to FileUtils, so headers and sample values share its cell conversion.
		return FileUtils.getInstance().getCellValue(cell);
	}

	/**
	 * Create the column header for a cell of the first row of Excel file
	 *
	 * @param cell
	 *            - The cell
	 * @param isHeader
	 *            - TRUE: has header in excel file and FALSE if otherwise
	 * @return the column header data
	 */
	private ColumnHeader getColumnHeaders(Cell cell, boolean isHeader) throws AdixException {

		// A header's name is the string form of the cell value; a RowErrorException there becomes
		// an unknown-data-type AdixException.
		if (isHeader) {
			try {
				String cellValue = getCellValue(cell).toString();
				return createColHeader(cell.getColumnIndex(), cellValue);
			} catch (final RowErrorException ex) {
				throw new AdixException(AdixErrorMessages.get_Import_UnknownDataType());
			}
		}

		return createColHeader(cell.getColumnIndex());
	}

	@Override
	public final FileRowCounterResult estimateNumberRecords(MappingSheetTables mapping, FormHandling formHandling) throws AdixException {
		// The count is delegated to the spreadsheet row counter, which receives the form, the
		// mapping and the spec's locale.
		final FileRowCounterForOldAPISpec spec
				= new FileRowCounterForOldAPISpec.Builder()
				.setServiceType(ServiceType.SPREADSHEET_IMPORT)
				.setFormHandling(formHandling)
				.setMappingSheetTables(mapping)
				.setLocale(LocaleHelper.INSTACE.getLocaleFromDataAccessSpec(getDataAccessSpec()))
				.build();
		return FileRowCounterFactory.INSTANCE.estimateSpreadsheetFile(spec);
	}

	/**
	 * Get the mapping sheets
	 *
	 * @param formHandling
	 *            - form input file information
	 * @param mappingSheetTables
	 *            - object saving mapping values
	 * @param isImportSingle
	 *            - only load the first sheet
	 */
	public void loadSheets(FormHandling formHandling, MappingSheetTables mappingSheetTables, boolean isImportSingle)
			throws AdixException {
		// A TreeMap keeps the sheet names ordered by sheet index.
		Map<Integer, String> mappingSheet = new TreeMap<>();
		Workbook workbook = FileUtils.getInstance().getWorkbook(formHandling.getFilePath(), DataHandlerAction.SHEET_NAME_AND_CHECKED_EMPTY);
		int size = workbook.getNumberOfSheets();
		Sheet sheet;
		Sheet refSheet = null;
		String sheetName;
		for (int i = 0; i < size; i++) {
			sheet = workbook.getSheetAt(i);
			sheetName = sheet.getSheetName().trim();
			// The reference sheet is matched on the trimmed name, ignoring case; if several match,
			// the last one wins. It is still listed as an ordinary sheet.
			if ("Reference table mapping".equalsIgnoreCase(sheetName)) {
				refSheet = sheet;
			}
			mappingSheet.put(i, sheetName);

			// In single-import mode only sheet 0 is read, so a reference sheet elsewhere is not
			// found.
			if (isImportSingle) {
				break;
			}
		}
		// in case REPLACE mode
		// allow to skip "NO Sheet found in excel-file" and DO REPLACE regardless the Excel-file is EMPTY content
		if (mappingSheet.isEmpty() && !ImportSpecMode.REPLACE.equals(((ImportFormHandling) formHandling).getImportMode())) {
			// REPLACE mode accepts a workbook with no sheets so the replace can still proceed.
			throw new AdixException(AdixErrorMessages.get_Import_ImportSimulation_Message_NoDataInFile());
		}

		if (refSheet != null) {
			// Reference rows are checked against the trimmed sheet names of this workbook
			// (including the reference sheet) and the formatted paths of the mapping's tables.
			ReferenceSheet referenceSheet = getReferenceSheet(refSheet, mappingSheetTables.getTables(), mappingSheet.values());
			mappingSheetTables.setReferenceSheet(referenceSheet);
		}

		// putAll adds to the existing map without clearing it, overwriting only the entries at the
		// same indices.
		mappingSheetTables.getMappingSheet().putAll(mappingSheet);
	}

	/**
	 * Returns the text of a cell, formatting numeric cells as displayed. A cell of the streaming
	 * reader already gives the number's text, styled or not.
	 */
	private static String getCellText(Cell cell) {
		// For a standard numeric cell, DataFormatter renders the value as Excel displays it. For
		// example, a 3 is read as "3" rather than a floating-point string.
		if (cell.getCellType() == CellType.NUMERIC && !LowMemoryCell.class.isInstance(cell)) {
			return new DataFormatter().formatCellValue(cell);
		}
		return cell.getStringCellValue();
	}

	/**
	 * Rows are read as header rows until both the "Sheet name" and "Table path" columns are
	 * located, possibly on different rows; only later rows are treated as mappings. The row that
	 * completes the header is not read as data.
	 */
	private ReferenceSheet getReferenceSheet(Sheet sheet, List<SchemaNode> tableNodes, Collection<String> sheetNames) {
		int sheetNameHeaderIndex = -1;
		int tablePathHeaderIndex = -1;
		// Fetch all the table paths
		Set<String> tablePaths = new HashSet<>();
		for (SchemaNode tblNode : tableNodes) {
			// Paths are formatted to strings so they can be compared with the trimmed text of the
			// "Table path" cell.
			tablePaths.add(tblNode.getPathInSchema().format());
		}
		final Locale locale = getDataAccessSpec().getLocale();
		ReferenceSheet refSheet = new ReferenceSheet();
		if (sheet.getPhysicalNumberOfRows() > 0) {
			Iterator<Row> rowIterator = sheet.iterator();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				//Invalid row case
				if (row == null || (row.getFirstCellNum() == -1 && row.getLastCellNum() == -1)) {
					continue;
				}
				//Check if header index of "Sheet name" & "Table path" has been already initialized
				if (sheetNameHeaderIndex >= 0 && tablePathHeaderIndex >= 0) {
					//Fetching cell value within "Sheet name" column
					Cell sheetNameCell = row.getCell(sheetNameHeaderIndex);
					List<String> emptyColumns = new ArrayList<>();
					List<String> invalidColumns = new ArrayList<>();
					// An absent or empty cell becomes "", which records "Sheet name" as an empty
					// column instead of throwing.
					String sheetName = sheetNameCell != null && !AddonStringUtils.isEmpty(getCellText(sheetNameCell))
							? getCellText(sheetNameCell) : "";
					if (AddonStringUtils.isEmpty(sheetName)) {
						emptyColumns.add("Sheet name");
					}
					//If Sheet name not null and not in sheetNames
					else if (!sheetNames.contains(sheetName.trim())) {
						String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_InvalidSheetName(sheetName.trim())
								.formatMessage(locale);
						invalidColumns.add(message);
					}
					//Fetching cell value within "Table path" column
					Cell tablePathCell = row.getCell(tablePathHeaderIndex);
					// The table path is validated the same way, so one row can report problems in
					// both columns.
					String tablePath = tablePathCell != null && !AddonStringUtils.isEmpty(getCellText(tablePathCell))
							? getCellText(tablePathCell) : "";
					if (AddonStringUtils.isEmpty(tablePath)) {
						emptyColumns.add("Table path");
					}
					//If Table path not null and not in tablePaths
					else if (!tablePaths.contains(tablePath.trim())) {
						String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_InvalidTablePath(tablePath.trim())
								.formatMessage(locale);
						invalidColumns.add(message);
					}

					if (emptyColumns.isEmpty() && invalidColumns.isEmpty()) {
						// The first valid row for a sheet name wins; later rows with the same name
						// are skipped without a message. The key is the untrimmed cell text.
						if(!refSheet.getReferenceTableMappings().containsKey(sheetName)) {
							// The mapping stores POI's 0-based row number, whereas invalid rows
							// are reported 1-based (getRowNum() + 1).
							ReferenceTableMapping referenceTableMapping = new ReferenceTableMapping(sheetName, tablePath, row.getRowNum());
							refSheet.getReferenceTableMappings().put(sheetName, referenceTableMapping);
						}
					} else {
						StringBuilder msgContent = new StringBuilder();
						int emptyColumnsSize = emptyColumns.size();
						if (emptyColumnsSize == 1) {
							String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_EmptyAColumn(emptyColumns.get(0))
									.formatMessage(locale);
							msgContent.append(message);
						} else if (emptyColumnsSize > 1) {
							String content = AddonStringUtils.joinStrings(emptyColumns.iterator(), ", ");
							String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_EmptyManyColumns(content)
									.formatMessage(locale);
							msgContent.append(message);
						}
						int invalidColumnsSize = invalidColumns.size();
						// With no invalid values, a row that has empty columns is recorded with
						// the empty-column message only, and the row ends here.
						if (invalidColumnsSize == 0) {
							if (emptyColumnsSize > 0) {
								refSheet.addInvalidRow(row.getRowNum()+1, msgContent.toString());
							}
							continue;
						}
						if (emptyColumnsSize > 0) {
							// Empty-column and invalid-value parts are joined with ", ", for
							// example an empty sheet name plus an unknown path gives "<empty
							// message>, <invalid message>".
							msgContent.append(",");
							msgContent.append(" ");
						}
						if (invalidColumnsSize == 1) {
							String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_InvalidAColumn(invalidColumns.get(0))
									.formatMessage(locale);
							msgContent.append(message);
							refSheet.addInvalidRow(row.getRowNum()+1, msgContent.toString());
						} else {
							String content = AddonStringUtils.joinStrings(invalidColumns.iterator(), ", ");
							String message = AdixInfoMessages.get_Import_Message_ReferenceTableMappingSheet_InvalidManyColumns(content)
									.formatMessage(locale);
							msgContent.append(message);
							refSheet.addInvalidRow(row.getRowNum()+1, msgContent.toString());
						}
					}
				} else {
					//Initialize header index
					short minColIx = row.getFirstCellNum();
					short maxColIx = row.getLastCellNum();
					// getLastCellNum is exclusive, so index stops at the last present cell.
					for (short index = minColIx; index < maxColIx; index++) {
						Cell cell = row.getCell(index);
						if (cell != null && cell.getCellType() != CellType.BLANK) {
							String cellValue = cell.getStringCellValue();
							if (AddonStringUtils.isEmpty(cellValue)) {
								continue;
							}
							// Header labels are matched trimmed and ignoring case; only the first
							// column found for each label is kept.
							if ("Sheet name".equalsIgnoreCase(cellValue.trim()) && sheetNameHeaderIndex == -1) {
								sheetNameHeaderIndex = index;
							} else if ("Table path".equalsIgnoreCase(cellValue.trim()) && tablePathHeaderIndex == -1) {
								tablePathHeaderIndex = index;
							}
						}
					}
				}
			}
		}
		return refSheet;
	}
}
