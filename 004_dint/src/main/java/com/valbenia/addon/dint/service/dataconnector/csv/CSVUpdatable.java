/*
 * Buffers records bound for a CSV target and writes them through a CsvAppender in batches. Both
 * persist overloads add to the shared records list and call writeRecords once the list reaches
 * BATCH_SIZE. Close writes whatever remains and then closes the appender. When the spec asks for a
 * header row, it is written just before the first batch, so a run with no records still gets its
 * header at close.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.Updatable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class CSVUpdatable implements Updatable {

	/**
	 * A threshold, not an exact size: persist(RecordSet) adds the whole set before checking, so
	 * one batch can hold more than 100 records.
	 */
	private static final int BATCH_SIZE = 100;

	private final CSVTargetTableSpec spec;

	private final List<CSVField> fields;

	private final CsvAppender appender;

	private final List<Record> records = new LinkedList<>();

	private boolean headerWritten;

	CSVUpdatable(CSVTargetTableSpec spec, List<CSVField> fields, CsvAppender csvAppender) {
		this.spec = spec;
		this.fields = new ArrayList<>(fields);
		// Columns are written in ascending getIndex order for the header and every data row;
		// sorting a copy leaves the caller's list untouched.
		Collections.sort(this.fields, (f1, f2) -> f1.getIndex() - f2.getIndex());
		this.appender = csvAppender;
		// When the spec has no header row, starting as already written turns writeHeader into a
		// no-op for the whole run.
		this.headerWritten = !this.spec.isFirstRowHeader();
	}

	@Override
	public void persist(RecordSet recordSet, WritingContext writingContext) throws DataIntegrationException {
		Iterator<Record> recordIterator = recordSet.getRecords();
		while (recordIterator.hasNext()) {
			records.add(recordIterator.next());
		}
		if (records.size() >= BATCH_SIZE) {
			writeRecords(writingContext);
		}
	}

	@Override
	public void persist(Record record, WritingContext writingContext) throws DataIntegrationException {
		records.add(record);
		if (records.size() >= BATCH_SIZE) {
			writeRecords(writingContext);
		}
	}

	/**
	 * The appender is flushed after each batch, and the inserted count grows only when every row
	 * of the batch was appended. The finally block empties the buffer even when writing fails, so
	 * a failed batch is dropped rather than written again by the next call.
	 */
	private void writeRecords(WritingContext writingContext) throws DataIntegrationException {
		try {
			writeHeader();
			for (Record record : records) {
				writeRecord(record);
			}
			appender.flush();
			writingContext.increaseInsertedRecordNumber(records.size());
		} catch (IOException ex) {
			throw new DataIntegrationException(UserMessage.createError("CSV writing error"), ex);
		} finally {
			records.clear();
		}
	}

	private void writeHeader() throws IOException {
		if (headerWritten) {
			return;
		}
		for (Field field : fields) {
			// Labels go out as single values, so they are escaped and enclosed like any other
			// text.
			appender.appendField(field.getLabel(), false);
		}
		appender.endLine();
		headerWritten = true;
	}

	private void writeRecord(Record record) throws IOException {
		for (Field field : fields) {
			Object value = record.getValue(field);
			// For a multi-valued field the raw value goes to the appender, which casts it to a
			// List.
			appender.appendField(value, field.isMultiValued());
		}
		appender.endLine();
	}

	@Override
	public void close(WritingContext writingContext) throws DataIntegrationException {
		try {
			writeRecords(writingContext);
			this.appender.close();
		} catch (IOException ex) {
			throw new DataIntegrationException(UserMessage.createError("Cannot close CSV appender"), ex);
		}
	}
}
