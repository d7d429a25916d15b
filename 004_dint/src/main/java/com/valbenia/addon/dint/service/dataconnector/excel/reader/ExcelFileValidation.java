/*
 * Checks that the first sheet of a file holds data at the row and column where the spec says
 * reading starts. It reports the outcome as an ExcelValidationResult instead of throwing. The
 * workbook is opened and closed inside validate, and read failures are logged and turned into an
 * error result.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public final class ExcelFileValidation {

	private final File file;

	private final ExcelSourceTableSpec spec;

	public ExcelFileValidation(File file, ExcelSourceTableSpec spec) {
		this.file = file;
		this.spec = spec;
	}

	public ExcelValidationResult validate() {
		// Always inspects sheet index 0, not a sheet looked up by name.
		try (Workbook workbook = ExcelFileUtil.getWorkbook(this.file)) {
			Sheet firstSheet = workbook.getSheetAt(0);
			Iterator<Row> rowItr = firstSheet.rowIterator();
			if (!rowItr.hasNext()) {
				return ExcelValidationResult.emptyResult();
			}
			// firstRow is null when every row is blank, and isRowEmpty treats null as empty.
			Row firstRow = ExcelFileUtil.getNextRowHasData(rowItr, 0);
			if (ExcelFileUtil.isRowEmpty(firstRow, 0)) {
				return ExcelValidationResult.emptyResult();
			}

			// The spec's rows and columns are 1-based; these indexes are 0-based.
			int startLineIndex = spec.getStartRow() - 1;
			int startColIndex = spec.getStartColumn() - 1;

			Row startRow = firstRow;
			// Example: start row 3 gives index 2. If the first data row is index 0, the search
			// goes on through the iterator and returns the first data row at index 2 or later, or
			// null.
			if (startRow.getRowNum() < startLineIndex) {
				startRow = ExcelFileUtil.getNextRowHasData(rowItr, startLineIndex);
			}

			// A null or blank start row, checked only from the start column on, means a missing
			// header when a header is expected. Otherwise it means the layout does not match the
			// spec.
			if (ExcelFileUtil.isRowEmpty(startRow, startColIndex)) {
				return spec.isColumnHeaderIncluded() ? ExcelValidationResult.headerRowEmptyResult()
						: ExcelValidationResult.invalidFormatResult();
			}
			return ExcelValidationResult.successResult();
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error("Error read excel file: " + this.file.getAbsolutePath(), ex);
			return ExcelValidationResult.errorReadFileResult(this.file);
		}
	}

	public File getFile() {
		return this.file;
	}

}
