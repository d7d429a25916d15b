package com.valbenia.addon.adix.core.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.Record;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CSV record
 */
public final class CSVRecord implements Record<CSVField> {

	/**
	 * Stays null until the four-argument constructor or getLineValues assigns it. Read it through
	 * getLineValues, not directly.
	 */
	private Map<CSVField, Object> values;
	private final CSVTable table;
	private final int recordIndex;
	private final String line;
	/**
	 * Both flags default to false, so a record is neither a header nor valid until its setter is
	 * called.
	 */
	private boolean header;
	private boolean rowValid; 
	private UserMessage errorMessage; 
	private RowErrorCode errorCode;

	/**
	 * Constructor
	 * @param table
	 * @param recordIndex
	 * @param line
	 */
	public CSVRecord(CSVTable table, int recordIndex, String line) {
		this.table = table;
		this.recordIndex = recordIndex;
		this.line = line;
	}
	
	/**
	 * Constructor
	 * @param table
	 * @param recordIndex
	 * @param values
	 * @param line
	 */
	public CSVRecord(CSVTable table, int recordIndex, Map<CSVField, Object> values, String line) {
		this(table, recordIndex, line);
		// The given map is kept by reference, so later changes to it show up in this record.
		this.values = values;
	}

	/**
	 * @return the lineValues
	 */
	public Map<CSVField, Object> getLineValues() {
		// Creates an empty insertion-ordered map on first access, so getValue returns null for a
		// missing column instead of throwing. The returned map is live, and writes to it change
		// this record.
		if (this.values == null) {
			this.values = new LinkedHashMap<>();
		}
		return this.values;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public CSVTable getTable() {
		return this.table;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Object getValue(CSVField col) {
		return this.getLineValues().get(col);
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public int getIndex() {
		return this.recordIndex;
	}

    /**
     * Returns true if this record corresponds to a CSV header.
     * @return true if this record corresponds to a CSV header
     */
	public boolean isHeader() {
		return this.header;
	}

    /**
     * Flags this record as a CSV header.
     * @param aValue the flag
     */
	public void setHeader(boolean aValue) {
		this.header = aValue;
	}

	/**
	 * gets the line of this current CSV record
	 * @return the line
	 */
	public String getLine() {
		return line;
	}

	
	/**
	 * @return the rowValid
	 */
	public boolean isRowValid() {
		return rowValid;
	}


	/**
	 * @param rowValid the rowValid to set
	 */
	public void setRowValid(boolean rowValid) {
		this.rowValid = rowValid;
	}

	/**
	 * @param message
	 */
	public void setErrorMessage(UserMessage message) {
		this.errorMessage = message;
	}
	
	/**
	 * @return the errorMessage
	 */
	public UserMessage getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return the errorCode
	 */
	public RowErrorCode getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(RowErrorCode errorCode) {
		this.errorCode = errorCode;
	}
	
}
