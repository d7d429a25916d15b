/*
 * Infers a table schema from a sheet. The first non-blank row at or after the start row fixes the
 * column count and, when a header is expected, the labels. Up to 100 rows after it are sampled to
 * pick each column's type. Each column from the start column on becomes a field whose path is its
 * label made unique. The workbook is opened and closed inside createExcelTable.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.github.pjfanning.xlsx.exceptions.MissingSheetException;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.schema.ExcelFieldImpl;
import com.valbenia.addon.dint.service.schema.ExcelTableImpl;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public final class ExcelStructureReader {

	/**
	 * Upper bound on the rows inspected after the first row when guessing column types.
	 */
	private static final int SAMPLE_FIRST_ROW_NUMBER = 100;

	private final File file;

	private final ExcelSourceTableSpec spec;

	private final int startLineIndex;

	private final int startColumnIndex;

	public ExcelStructureReader(File file, ExcelSourceTableSpec spec) {
		this.file = file;
		this.spec = spec;
		this.startLineIndex = this.spec.getStartRow() - 1; // start from 0
		this.startColumnIndex = this.spec.getStartColumn() - 1; // start from 0
	}

	public ExcelTable createExcelTable() throws DataIntegrationException {
		try (Workbook workbook = ExcelFileUtil.getWorkbook(this.file)) {
			String sheetName = this.spec.getSheetName();
			// A sheet name that is missing from a streamed workbook raises MissingSheetException,
			// which is caught below.
			Sheet sheet = workbook.getSheet(sheetName);

			// Note that a row refers to a physical row in the spreadsheet
			Iterator<Row> rowIterator = sheet.rowIterator();

			// Get the first row has data
			Row firstRow = ExcelFileUtil.getNextRowHasData(rowIterator, this.startLineIndex);

			// Get the first row's cell number
			int columnNumber = 0;
			// getLastCellNum is one past the last cell index. With no data row, columnNumber stays
			// 0 and the table gets no fields.
			if (Objects.nonNull(firstRow)) {
				columnNumber = firstRow.getLastCellNum();
			}

			// Get a sample of cell types in order to determine the type of each field and if it is multi-valued or not
			List<ExcelTypeCounter> sampleCellsTypes = getSampleCellsTypes(columnNumber, rowIterator);

			ExcelTableImpl table = new ExcelTableImpl(sheetName);
			// Handle case: two columns has same label
			Map<String, Integer> labelFrequency = new HashMap<>();
			// Create a field for each column of the first row
			for (int i = this.startColumnIndex; i < columnNumber; i++) {
				// createField returns null for a blank header cell, so that column is left out of
				// the table.
				ExcelField field = createField(firstRow, i, sampleCellsTypes, labelFrequency, table.getPath());
				if (field != null) {
					table.addField(field);
				}
			}
			return table;
		} catch (IOException | MissingSheetException e) {
			// Only read errors and a missing sheet become DataIntegrationException. An unsupported
			// sampled type from getExactCellDataType propagates as IllegalArgumentException.
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), e);
		}
	}

	private ExcelFieldImpl createField(Row firstRow, int cellIndex, List<ExcelTypeCounter> sampleCellsTypes,
			Map<String, Integer> labelFrequency, SchemaPath tablePath) throws DataIntegrationException {
		String label;
		// With a header, the label is the trimmed text of the first row's cell. Without one, it is
		// a generated "Column n" with n 1-based; for example, cell index 2 gives "Column 3".
		if (this.spec.isColumnHeaderIncluded()) {
			Cell cell = firstRow.getCell(cellIndex);
			String textCellValue;
			try {
				textCellValue = ExcelFileUtil.formatValueForOnlyStringCell(cell);
			} catch (Exception ex) {
				throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
			}
			if (textCellValue == null || AddonStringUtils.isEmpty(textCellValue.trim())) {
				return null;
			}
			label = textCellValue.trim();
		} else {
			label = "Column " + (cellIndex + 1);
		}
		// Counters are indexed relative to the start column, so a skipped blank-header column
		// still leaves later columns aligned with their samples.
		ExcelTypeName frequentType = sampleCellsTypes.get(cellIndex - this.startColumnIndex).getMostFrequentType();
		DataType dataType = getExactCellDataType(frequentType);

		// start postfix duplicate cell label
		String path = label;
		// The first use of a label keeps it as the path and records 0; later uses append the next
		// count. Example: three "Name" columns give the paths Name, Name(1) and Name(2), all with
		// the label Name.
		if (labelFrequency.containsKey(label)) {
			int occur = labelFrequency.get(label) + 1;
			path = label + "(" + occur + ")";
			labelFrequency.put(label, occur);
		} else {
			labelFrequency.put(label, 0);
		}
		// end postfix duplicate cell label

		ExcelFieldImpl excelFieldImpl = new ExcelFieldImpl(cellIndex - this.startColumnIndex, path, label, dataType, tablePath);
		// Columns that mostly hold text are marked multi-valued, which makes ExcelQueryable read
		// them with the multi-value reader.
		excelFieldImpl.setMultiValued(ExcelTypeName.TEXT == frequentType);
		// The field index is relative to the start column, while cellIndex keeps the absolute
		// sheet column.
		excelFieldImpl.setCellIndex(cellIndex);
		return excelFieldImpl;
	}

	private List<ExcelTypeCounter> getSampleCellsTypes(int columnNumber, Iterator<Row> rowIterator) {
		List<ExcelTypeCounter> allCellsTypes = new ArrayList<>();
		for (int i = this.startColumnIndex; i < columnNumber; i++) {
			allCellsTypes.add(new ExcelTypeCounter());
		}
		// Shares the caller's iterator, so sampling starts on the row after the first data row and
		// counts blank rows toward the 100. A column with no cell in a row passes null to addCell.
		for (int i = 0; i < SAMPLE_FIRST_ROW_NUMBER && rowIterator.hasNext(); i++) {
			Row nextRow = rowIterator.next();
			for (int j = this.startColumnIndex; j < columnNumber; j++) {
				allCellsTypes.get(j - this.startColumnIndex).addCell(nextRow.getCell(j));
			}
		}
		return allCellsTypes;
	}

	/**
	 * DATE maps to DATE_TIME; any type not listed here throws.
	 */
	private DataType getExactCellDataType(ExcelTypeName mostFrequentType) {
		if (ExcelTypeName.TEXT == mostFrequentType) {
			return DefaultDataTypes.STRING;
		}
		if (ExcelTypeName.INTEGER == mostFrequentType) {
			return DefaultDataTypes.INTEGER;
		}
		if (ExcelTypeName.DECIMAL == mostFrequentType) {
			return DefaultDataTypes.DECIMAL;
		}
		if (ExcelTypeName.DATE == mostFrequentType) {
			return DefaultDataTypes.DATE_TIME;
		}
		if (ExcelTypeName.BOOLEAN == mostFrequentType) {
			return DefaultDataTypes.BOOLEAN;
		}
		throw new IllegalArgumentException("Bad exel cell type: " + mostFrequentType);
	}

}
