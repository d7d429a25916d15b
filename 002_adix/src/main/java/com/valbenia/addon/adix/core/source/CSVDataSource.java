/*
 * Reads one configured CSV import file as a single source table and turns each logical row into a
 * CSVRecord whose values are keyed by CSVField. The constructor checks the configuration and works
 * out the delimiter, separator and line-return settings. nextTable yields this same object once.
 * open builds a Scanner on the file that splits on the line-return string. Each nextRecord call
 * joins physical lines until FileUtils judges the row complete, then splits, normalizes and maps
 * the cells to fields by index, recording row format errors on the record instead of throwing. The
 * order is constructor, nextTable, open, nextRecord repeatedly, then close.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.common.CSVRecord;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class CSVDataSource implements DataSource<CSVField>, SourceTable<CSVField>{

	/** The configuration specification. */
	private final CSVImportConfigurationSpec configurationSpec;

	/** Current CSV Table that is the source table in this case. */
	private CSVTable currentCSVTable;

	/** Input stream. */
	private InputStream inputStream;
	
	/**
	 * Created in open over inputStream, with the line-return string as its token delimiter, so
	 * each next() yields one physical line.
	 */
	private Scanner scanner;

	/** Current index used with tables. */
	private int currentSoureIndex;

	/** Index of the current record. */
	private int currentRecordIndex;

	/** Default value. */
	private String defaultDelimiter;

	/**
	 * The default delimiter after FileUtils.convertSpecialChar; it is passed to the
	 * row-completeness check in getOneRow.
	 */
	private String optimizedDefaultDelimiter;
	
	private String optimizedDelimiter;
	
	/**
	 * The configured separator after convertSpecialChar; it is used by the row-completeness check
	 * and by the cell splitting in validateLineCSV.
	 */
	private String optimizedSeparator;

	/**
	 * True when the configuration gives no delimiter (null or empty); defaultDelimiter then falls
	 * back to a double quote.
	 */
	private boolean notDefinedDelimiter;

	/**
	 * Set in validateSpec from the configured line-return characters; getOneRow also puts it back
	 * between physical lines that belong to one row.
	 */
	private String lineReturn;
	
	public CSVDataSource(
			DataExchangeSpec spec) throws DataExchangeException {
		// Initializes the field
		this.configurationSpec = (CSVImportConfigurationSpec) spec
				.getConfigurationSpec();
		this.currentSoureIndex = 0;
		this.currentRecordIndex = 0;
		notDefinedDelimiter = true;
		// Runs validateSpec, which sets every delimiter and line-return field, so these are ready
		// before open and nextRecord use them.
		load();
	}

	@Override
	public SourceTable<CSVField> nextTable() throws DataExchangeException {
		// One file maps to exactly one table, index 0; any later call returns null and ends the
		// table iteration.
		if(currentSoureIndex >= 1){
			return null;
		}
		// Each imported file is associated to only one CSV table,
		currentCSVTable = this.configurationSpec.getSourceTables().get(currentSoureIndex);
		// Updates the index of the current source table
		currentSoureIndex++;
		// Returns itself because this class also serves as the SourceTable.
		return this;
	}

	@Override
	public List<CSVField> getFields() {
		// Needs currentCSVTable, which only nextTable sets, so nextTable must come first.
		return currentCSVTable.getFields();
	}

	@Override
	public void open() throws DataExchangeException {
		// Gets the imported file from configuration
		File importedFile = configurationSpec.getImportedFile();
		try {
			// Gets the input upon which scanner will be based
			inputStream = new FileInputStream(importedFile.getAbsolutePath());
			// Gets the encoding of the input file
			String fileEncoding = configurationSpec.getFileEncoding();
			// Falls back to UTF-8 when no encoding is configured.
			scanner = new Scanner(inputStream, AddonStringUtils.isEmpty(fileEncoding)? "UTF-8" : fileEncoding);
			// Sets the used delimiter
			scanner.useDelimiter(lineReturn);
		} catch (FileNotFoundException ex) {
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(ex), ex);
			throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(ex));
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(
					ex.getMessage(), ex);
			// Other failures, such as an unsupported encoding name rejected by Scanner, are logged
			// and wrapped.
			throw new DataExchangeException(ex);
		}
	}
	
	@Override
	public CSVRecord nextRecord() {
		// Returns null once the input is exhausted.
		if (scanner.hasNext()) {
			String line = this.getOneRow();
			// Blank rows are skipped by recursing, and they consume no record index.
			if(AddonStringUtils.isEmpty(line)){
				// go next line
				return nextRecord();
			}
			// Initializes column values
			Map<CSVField, Object> lineValues = new LinkedHashMap<CSVField, Object>();
			CSVRecord csvRecord = new CSVRecord(currentCSVTable, currentRecordIndex, lineValues, line);
			// When the file has a header, only the first non-blank record is flagged as the
			// header.
			if(0 == currentRecordIndex && configurationSpec.isHeaderUsed()){
				csvRecord.setHeader(true);
			}
			try {
				// Fills the map that was handed to the record; on a row error the map stays empty.
				lineValues.putAll(getCSVLineValues(line));
				csvRecord.setRowValid(true);
			} catch (DEXRowErrorException ex) {
				// A badly formed row does not stop reading: the record is returned marked invalid,
				// carrying the user message and error code.
				csvRecord.setRowValid(false);
				csvRecord.setErrorMessage(ex.getUserMessage());
				csvRecord.setErrorCode(ex.getErrorCode());
			}
			// update current record index
			currentRecordIndex++;
			return csvRecord;
		}
		return null;
	}
	
	public String getOneRow(){
		
		// The Scanner drops the line-return between tokens; when a line does not complete the row,
		// that string is appended back before the next line, so the joined row keeps its inner
		// line breaks.
		StringBuilder row = new StringBuilder();
		while (this.scanner.hasNext()) {
			
			String oneLine = this.scanner.next();
			row.append(oneLine);
			if(FileUtils.getInstance().checkIsOneLine(row.toString(), configurationSpec.getSeparator(), optimizedSeparator, notDefinedDelimiter, defaultDelimiter, optimizedDefaultDelimiter)){
				break;
			} else {
				row.append(this.lineReturn);
			}
		}
		
		// At end of input the gathered text is returned even if the completeness check never
		// passed.
		return row.toString();
		
	}
	
	public CSVTable getCurrentCSVTable() {
		return currentCSVTable;
	}
	
	@Override
	public void close() throws DataExchangeException {
		// Closes resources
		closeImportedFile();
	}

	private void closeImportedFile() throws DataExchangeException {
		try {
			if(inputStream != null){
				inputStream.close();
			}
			if(scanner != null){
				scanner.close();
			}
		} catch (IOException ex) {
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_ErrorReadingFile(), ex);
			throw new DataExchangeException(AdixErrorMessages.get_Import_ErrorReadingFile());
		}
	}
	
	private void load() throws DataExchangeException {
		validateSpec();
		if(!configurationSpec.isInvalidDataDownloaded()){
			return;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure: file present, separator present, list
	 * separator present, the two separators different, and neither equal to the delimiter.
	 */
	private void validateSpec() throws DataExchangeException {
		
		// Imported file shouldn't be empty
		if (configurationSpec.getImportedFile() == null) {
			throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(null));	
		}
		
		// Separator shouldn't be empty
		if (configurationSpec.getSeparator() == null) {
			throw new DataExchangeException(AdixInfoMessages.get_Import_ImportConfiguration_Message_SeparatorMandatory());		
		}
		
		// Separator of values list shouldn't be empty
		if (configurationSpec.getSeparatorUsedForValuesList() == null) {
			throw new DataExchangeException(AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorMandatory());
		}
		
		// Separator of values list must be different to the separator
		if (configurationSpec.getSeparator().equals(configurationSpec.getSeparatorUsedForValuesList())) {
			throw new DataExchangeException(AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator());				
		}
		
		// Separator and separator of values list must be different to the delimiter
		if (configurationSpec.getSeparator().equals(configurationSpec.getDelimiter())
				|| configurationSpec.getSeparatorUsedForValuesList().equals(configurationSpec.getDelimiter())) {
			throw new DataExchangeException(AdixInfoMessages.get_Import_ImportConfiguration_Message_DelimiterSameSeparator());					
		}
		this.notDefinedDelimiter = AddonStringUtils.isEmpty(configurationSpec.getDelimiter());
		this.defaultDelimiter = this.notDefinedDelimiter? "\"" : configurationSpec.getDelimiter();
		this.optimizedDefaultDelimiter = FileUtils.getInstance().convertSpecialChar(defaultDelimiter);
		this.optimizedDelimiter = FileUtils.getInstance().convertSpecialChar(configurationSpec.getDelimiter());
		this.optimizedSeparator = FileUtils.getInstance().convertSpecialChar(configurationSpec.getSeparator());
		// Both default and configured delimiters are derived here, so an empty configured
		// delimiter still gives a quote for row joining and splitting.
		this.lineReturn = UIHelper.getLineReturnCharacter(configurationSpec.getLineReturnCharacters());
	}
	
	/**
	 * Gets the CSV values.
	 * 
	 * @param line the line.
	 * @return the CSV line values.
	 */
	private Map<CSVField, Object> getCSVLineValues(String line) throws DEXRowErrorException {
		// Initializes
		Map<CSVField, Object> values = new LinkedHashMap<CSVField, Object>();
		// The line is first split by validateLineCSV, then normalized, then rejected if it has no
		// non-empty cell.
		List<CSVField> columns = getFields();
		List<String> rawCellValues = validateLineCSV(line); 
		List<String> cellValues = optimizeCellValues(rawCellValues); 
		validateEmptyCellValues(cellValues);
		CSVField csvColumn;
		int indexValue;
		// Cells map to fields by CSVField.getIndex; for example, with 3 cells a field of index 5
		// gets no entry, and null fields are skipped.
		int totalCellValues = cellValues.size();
		for(Iterator<CSVField> iterator = columns.iterator(); iterator.hasNext();) {
			csvColumn = iterator.next();
			if(csvColumn == null){
				continue;
			}
			indexValue = csvColumn.getIndex();
			if(indexValue >= totalCellValues){
				continue;
			}
			values.put(
					csvColumn, 
					cellValues.get(indexValue));
		}

		return values;
	}

	private List<String> optimizeCellValues(List<String> rawCellValues){
		return FileUtils.getInstance().optimizeCellValues(rawCellValues, 
				this.notDefinedDelimiter, 
				this.defaultDelimiter, 
				this.configurationSpec.getSeparator());
	}

	/**
	 * Passes currentRecordIndex + 1 as the one-based row number used in error messages.
	 */
	private List<String> validateLineCSV(String line) throws DEXRowErrorException {
		return FileUtils.getInstance().validateLineCSV(line, 
				this.notDefinedDelimiter, 
				this.defaultDelimiter, 
				this.optimizedSeparator, 
				this.configurationSpec.getSeparator(), 
				this.currentRecordIndex + 1, 
				this.configurationSpec.isDelimiterForOnlyStringUsed());
	}

	/**
	 * A row whose cell list is empty, or whose cells are all "" (for example ["", ""]), is a
	 * format error.
	 */
	private void validateEmptyCellValues(List<String> cellValues) throws DEXRowErrorException {
		if(cellValues.isEmpty()){
			throw new DEXRowErrorException(
					RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
		}
		for(String value : cellValues){
			if(! ("").equals(value)){
				return;
			}
		}
		throw new DEXRowErrorException(
				RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
	}

}
