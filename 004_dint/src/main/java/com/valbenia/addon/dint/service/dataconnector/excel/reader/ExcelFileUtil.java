/*
 * Static helpers that read spreadsheet files with Apache POI. They open a workbook, using a
 * streaming reader for extensions in the EXCEL2007 set and a fully loaded workbook for any other,
 * and they list the visible sheet names. They also walk a forward-only row iterator past null or
 * blank rows. The row-skipping helpers consume the iterator they are given, so a caller passes the
 * same iterator back in to carry on from where the last call stopped.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.github.pjfanning.xlsx.StreamingReader;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelFileUtil {

	// required for format numeric fields
	private static final DataFormatter objDefaultFormatter = new DataFormatter();

	// Utility class has a private constructor
	private ExcelFileUtil() {
	}

	/**
	 * A formula cell is read through its rich string value. Any other cell is rendered by the
	 * shared DataFormatter as its displayed text, so numbers and dates come back as formatted
	 * strings, not raw values.
	 */
	public static String formatValueForOnlyStringCell(Cell cell) {
		if (cell == null) {
			return null;
		}
		if (CellType.FORMULA.equals(cell.getCellType())) {
			return cell.getRichStringCellValue().getString();
		}
		return objDefaultFormatter.formatCellValue(cell);
	}

	/**
	 * Throws away every row before startRowIndex (a 0-based sheet row number) and returns the
	 * first non-blank row at or after it. The rows thrown away are gone from the iterator. Returns
	 * null once the iterator runs out.
	 */
	public static Row getNextRowHasData(Iterator<Row> rowIterator, int startRowIndex) {
		while (rowIterator.hasNext()) {
			Row row = ExcelFileUtil.getNextRowHasData(rowIterator);
			if (row == null) {
				return null;
			}
			if (row.getRowNum() >= startRowIndex) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Runs the same search as above, but accepts any non-null row, even one whose cells are all
	 * blank.
	 */
	public static Row getNextRowNotNull(Iterator<Row> rowIterator, int startRowIndex) {
		while (rowIterator.hasNext()) {
			Row row = ExcelFileUtil.getNextRowNotNull(rowIterator);
			if (row == null) {
				return null;
			}
			if (row.getRowNum() >= startRowIndex) {
				return row;
			}
		}
		return null;
	}

	public static Row getNextRowNotNull(Iterator<Row> rowIterator) {
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			if (row != null) {
				return row;
			}
		}
		return null;
	}

	/**
	 * A row counts as data when isRowEmpty from column 0 is false, so a row holding only a formula
	 * cell qualifies.
	 */
	public static Row getNextRowHasData(Iterator<Row> rowIterator) {
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			if (!ExcelFileUtil.isRowEmpty(row)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * @param startColumum start counting from 0
	 */
	public static boolean isRowEmpty(Row row, int startColumum) {
		if (row == null) {
			return true;
		}
		// getLastCellNum is one past the last cell index, or -1 for a row with no cells, in which
		// case the loop never runs and the row is empty. Example: cells at 0 and 3 give 4, so
		// indexes startColumum through 3 are checked.
		for (int i = startColumum; i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);
			if (Objects.isNull(cell)) {
				continue;
			}
			// A formula cell makes the row non-empty without its value ever being read.
			if (CellType.FORMULA.equals(cell.getCellType())) {
				return false;
			}
			String value = formatValueForOnlyStringCell(cell);
			if (!AddonStringUtils.isEmpty(value)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isRowEmpty(Row row) {
		if (row == null) {
			return true;
		}
		return ExcelFileUtil.isRowEmpty(row, 0);
	}

	/**
	 * Opens the whole file only to read the name of sheet 0; the workbook is closed before
	 * returning.
	 */
	public static String getFirstSheetName(File file) throws IOException {
		try (Workbook wb = ExcelFileUtil.getWorkbook(file)) {
			return wb.getSheetAt(0).getSheetName();
		}
	}

	/**
	 * The caller owns the returned workbook and must close it.
	 */
	public static Workbook getWorkbook(File file) throws IOException {
		// Extensions in EXCEL2007 get a streaming workbook that keeps only a 100-row window in
		// memory, so its sheets can only be walked forward through their row iterator.
		Workbook workbook = null;
		// Lower the minimum inflate ratio accepted for zip entries
		ZipSecureFile.setMinInflateRatio(0.001);
		// Get workbook
		if (DintConstants.FileExtension.EXCEL2007.contains(FileUtil.getFileExtension(file.getName()))) {
			// OPENING OPTIONS
			workbook = StreamingReader.builder()
					// number of rows to keep in memory
					.rowCacheSize(100)
					// buffer size to use when reading InputStream to file
					.bufferSize(100)
					// open file
					.open(file);
		} else {
			// Every other extension goes to WorkbookFactory, which builds the full workbook in
			// memory.
			workbook = WorkbookFactory.create(file);
		}
		return workbook;
	}

	/**
	 * Returns the visible sheet names in workbook order, leaving out hidden and very hidden
	 * sheets. A workbook with no visible sheets gives an empty set.
	 */
	public static Set<String> getSheetNames(final Workbook workbook) {
		final Set<String> sheetNames = new LinkedHashSet<>();
		final int numberOfSheets = workbook.getNumberOfSheets();
		for (int i = 0; i < numberOfSheets; i++) {
			if (!(workbook.isSheetHidden(i) || workbook.isSheetVeryHidden(i))) {
				sheetNames.add(workbook.getSheetName(i));
			}
		}
		return sheetNames;
	}

	/**
	 * The format is chosen by the file name. Extensions in EXCEL2003 go through HSSFWorkbook, and
	 * every other name is treated as OOXML and streamed. The inflate ratio set below is a static
	 * POI setting, so it applies to every later zip read in the process.
	 */
	public static Set<String> getAllSheetFromExcelFile(String filename, InputStream inputStream) throws IOException {
		// Lower the minimum inflate ratio accepted for zip entries
		ZipSecureFile.setMinInflateRatio(0.001);
		// Get sheet names
		if (DintConstants.FileExtension.EXCEL2003.contains(FileUtil.getFileExtension(filename))) {
			return ExcelFileUtil.getSheetNameForXLS(inputStream);
		}
		return ExcelFileUtil.getSheetNameForXLSX(inputStream);
	}

	/**
	 * Loads the binary workbook from the stream and closes it after the names are listed.
	 */
	private static Set<String> getSheetNameForXLS(InputStream inputStream) throws IOException {
		try (HSSFWorkbook workBookXls = new HSSFWorkbook(inputStream)) {
			return ExcelFileUtil.getSheetNames(workBookXls);
		}
	}
	
	/**
	 * Streams the OOXML workbook, buffering the input 4096 bytes at a time.
	 */
	private static Set<String> getSheetNameForXLSX(InputStream inputStream) throws IOException {
		// OPENING OPTIONS
		try (Workbook workbook = StreamingReader.builder()
				// buffer size to use when reading InputStream to file
				.bufferSize(4096).open(inputStream)) {
			return ExcelFileUtil.getSheetNames(workbook);
		}
	}

}
