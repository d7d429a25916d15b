/*
 * Reads the mapped fields of one sheet, one record per fetch call, turning each non-blank row into
 * a record through one typed cell reader per field. The constructor moves the shared row iterator
 * to the first data row, past the start row and an optional header. fetch and
 * countTotalRecordNumber then consume that same iterator, so an instance reads its sheet once,
 * forward only. Cell read failures are collected per row and handed to the reading context, which
 * decides whether the record still goes on.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.ExceptionLogHandler;
import com.valbenia.addon.dint.common.LimitExceptionLogHandler;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.DefaultRecordIdentifier;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.DateTimeExcelCellReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.DecimalExcelCellReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.ExcelCellReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.IntegerExcelCellReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.MultiValueTextExcelCellReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.fieldReader.TextExcelCellReader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public final class ExcelQueryable implements ExceptionLogHandler {

	/**
	 * Sorted by field index in the constructor; excelCellReaders holds one reader per entry, in
	 * the same order.
	 */
	private final List<ExcelField> fields = new LinkedList<>();

	private final ExcelCellReader[] excelCellReaders;

	private final Iterator<Row> rowIterator;

	private final String sheetName;

	private final int startLineIndex;

	private final char listSeparator;

	/**
	 * The next row to turn into a record, already known to hold data; null once the sheet is
	 * exhausted.
	 */
	private Row dataRow;

	private final LimitExceptionLogHandler limitExceptionLogHandler = new LimitExceptionLogHandler();

	public ExcelQueryable(ExcelSourceTable sourceTable, Sheet sheet) {
		sourceTable.getMappedFields().forEachRemaining(fields::add);
		Collections.sort(this.fields, (f1, f2) -> f1.getIndex() - f2.getIndex());
		this.listSeparator = sourceTable.getSpec().getListSeparator();
		this.excelCellReaders = createCellReader();
		this.sheetName = sheet.getSheetName();
		this.rowIterator = sheet.iterator();
		ExcelSourceTableSpec spec = sourceTable.getSpec();
		this.startLineIndex = spec.getStartRow() - 1;
		boolean includeHeader = spec.isColumnHeaderIncluded();
		// Finds the header row, or the first data row when there is no header: the first non-blank
		// row at or after the start row. Example: start row 2 gives index 1; if indexes 1 and 2
		// are blank and index 3 has data, the header is index 3 and the data search starts at
		// index 4.
		Row rowHasDataFirst = ExcelFileUtil.getNextRowHasData(rowIterator, this.startLineIndex);
		// With no data row at all, the iterator is already exhausted, so the search on the next
		// line also yields null.
		int firstRowIndex = (rowHasDataFirst != null) ? rowHasDataFirst.getRowNum() : 0;
		this.dataRow = (includeHeader) ? ExcelFileUtil.getNextRowHasData(rowIterator, firstRowIndex + 1) : rowHasDataFirst;
	}

	private ExcelCellReader[] createCellReader() {
		final ExcelCellReader[] readers = new ExcelCellReader[this.fields.size()];
		int i = 0;
		for (ExcelField field : this.fields) {
			// A multi-valued field takes priority over its data type. Date, date-time and time
			// share one reader, and any type not matched below, boolean included, falls back to
			// the text reader.
			if (field.isMultiValued()) {
				readers[i++] = new MultiValueTextExcelCellReader(field, this.listSeparator);
				continue;
			}
			DataType dataType = field.getDataType();
			if (DefaultDataTypes.DATE.equals(dataType) || DefaultDataTypes.DATE_TIME.equals(dataType) || DefaultDataTypes.TIME.equals(dataType)) {
				readers[i++] = new DateTimeExcelCellReader(field);
				continue;
			}
			if (DefaultDataTypes.INTEGER.equals(dataType)) {
				readers[i++] = new IntegerExcelCellReader(field);
				continue;
			}
			if (DefaultDataTypes.DECIMAL.equals(dataType)) {
				readers[i++] = new DecimalExcelCellReader(field);
				continue;
			}
			readers[i++] = new TextExcelCellReader(field, this.listSeparator);
		}
		return readers;
	}

	public RecordSet fetch(ReadingContext context) throws DataIntegrationException {
		RecordSetImpl recordSet = new RecordSetImpl();
		RecordImpl record = null;
		// Loops so that rows rejected by readRecordFrom are skipped within the same call. The
		// returned set holds at most one record, and an empty set means no rows remain.
		while (record == null) {
			if (dataRow == null) {
				return recordSet;
			}
			record = readRecordFrom(context, dataRow);
			if (record == null) {
				// the failed read is skipped: move on to the next row with data
				this.dataRow = ExcelFileUtil.getNextRowHasData(rowIterator);
			}
		}
		recordSet.addRecord(record);
		// Advances before returning so that the next call starts on the following data row.
		this.dataRow = ExcelFileUtil.getNextRowHasData(rowIterator);
		return recordSet;
	}

	private RecordImpl readRecordFrom(ReadingContext context, Row row) throws DataIntegrationException {
		// The identifier is built from this.dataRow, which fetch has set to the row being read.
		RecordImpl rec = new RecordImpl(getRecordIdentifier(), this.fields);
		Map<Field, UserMessage> readerErrors = new HashMap<>();
		for (ExcelCellReader cellReader : this.excelCellReaders) {
			// A failing reader does not stop the row: the remaining fields are still read, and
			// each failing field gets a wrong-data-type message keyed by that field.
			try {
				rec.setValue(cellReader.getField(), cellReader.readValueFrom(row));
			} catch (Exception ex) {
				// Log the exception
				this.limitExceptionLogHandler.log(cellReader.getField(), ex);
				readerErrors.put(cellReader.getField(),
						DintErrorMessages.get_Dint_Service_Import_Excel_WrongDataType(getRecordIdentifier(), cellReader.getField().getName()));
			}
		}
		// Counted once per row read, whether the read fails or not.
		context.increaseProcessedRecordNumber(1);
		if (!readerErrors.isEmpty()) {
			// The context decides whether a record with failed fields carries on. A false answer
			// returns null, and fetch then skips the row.
			boolean goToNextPhase = context.handleFailedRead(rec, readerErrors);
			return goToNextPhase ? rec : null;
		}
		return rec;
	}

	/**
	 * Counts the current data row plus every row the iterator still returns, blank or not, and
	 * consumes them. After this call, fetch sees only the current row.
	 */
	int countTotalRecordNumber() {
		if (dataRow == null) {
			return 0;
		}
		int totalRecord = 1;
		while (rowIterator.hasNext()) {
			totalRecord++;
			rowIterator.next();
		}
		return totalRecord;
	}

	private RecordIdentifier getRecordIdentifier() {
		return new DefaultRecordIdentifier(getIdentifyFor(this.dataRow));
	}

	private UserMessage getIdentifyFor(Row row) {
		// The first number is the row's position counted from the start row; the second is its
		// 1-based sheet row. Example: start row 3 (index 2) and row index 4 give 3 and 5.
		return DintInfoMessages.get_Dint_Service_Export_Excel_Row_Info(row.getRowNum() - this.startLineIndex + 1, row.getRowNum() + 1,
				this.sheetName);
	}

}
