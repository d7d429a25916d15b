/*
 * Writes exported records to CSV files, one temporary file per startTable call, and produces the
 * final exported file when the application ends. A caller is expected to call startTable, then
 * createOrUpdate for each line, then endTable. putFileInfo and updateEBXTableMappingInfo read the
 * table from the current result and the file set by startTable, and they fill the two maps that
 * endApplication uses. csvWriter, currentCSVFile and currentResult are replaced per table, so the
 * instance handles one table at a time.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.core.common.CSVRecord;
import com.valbenia.addon.adix.core.common.RelationalTableInfo;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ExportCSVResult;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.dex.result.Result;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines "CSV" implementation of a DataTarget.
 */
public final class CSVDataTarget implements DataTarget<CSVField, CSVTable, CSVRecord> {
	/** The configuration spec. */
	private final CSVExportConfigurationSpec configurationSpec;

	/** The data exchange result. */
	private final ExportCSVResult dataExchangeResult;

	/** The current csv file. */
	private File currentCSVFile;

	/** The current csv writer. */
	private Writer csvWriter;

	/** The current result. */
	private ExportResultImpl currentResult;

	/** The map of file mapping. Key is {@link CSVTable} and Value is the list of generated {@link File}s */
	private final Map<CSVTable, List<File>> fileMapping;

	/**
	 * The map of EBX source table information. Key is {@link CSVTable} and value is {@link RelationalTableInfo}
	 */
	private final Map<CSVTable, RelationalTableInfo> ebxTableMapping;

	/**
	 * Constructor.
	 *
	 * @param spec
	 *            the actual {@link DataExchangeSpec}
	 */
	public CSVDataTarget(final DataExchangeSpec spec) {
		
		// The cast throws ClassCastException unless the spec carries a CSV export configuration.
		this.configurationSpec = (CSVExportConfigurationSpec) spec.getConfigurationSpec();
		this.dataExchangeResult =  new ExportCSVResult(spec.getApplicationMapping().getSourceApplication(), 
														spec.getApplicationMapping().getTargetApplication());
		// Insertion-ordered maps let endApplication take the first registered table's file as the
		// single export.
		fileMapping = new LinkedHashMap<CSVTable, List<File>>();
		ebxTableMapping = new LinkedHashMap<CSVTable, RelationalTableInfo>();
	}

	@Override
	public DataExchangeResult getDataExchangeResult() {
		
		return this.dataExchangeResult;
	}

	/**
	 * No setup is needed here; writers are opened per table in startTable.
	 */
	@Override
	public void startApplication(final CommonApplication app)
			 {
		
		//Nothing to do
	}

	@Override
	public void endApplication(final CommonApplication app) throws DataExchangeException {
		File exportFile = null;
		try {
			
			// With neither referenced-table nor referencing-record export enabled, only the first
			// file of the first registered table is returned, and the exported file stays null if
			// putFileInfo was never called. Otherwise every registered file, with its EBX table
			// information, goes into one zip built with the configured separator and encoding.
			if (!this.configurationSpec.isDataFromReferencedTablesExported()
					&& !this.configurationSpec.isDataReferencingSelectedRecordExported()) {
				final Iterator<Map.Entry<CSVTable, List<File>>> iteratorFileMapping = fileMapping.entrySet().iterator();
				if (iteratorFileMapping.hasNext()) {
					final Map.Entry<CSVTable, List<File>> fileMapping = iteratorFileMapping.next();
					if (fileMapping != null && fileMapping.getValue() != null) {
						exportFile = fileMapping.getValue().get(0);
					}
				}
			} else {
				exportFile = TargetUtils.getInstance().createZipFile(fileMapping,
																	 ebxTableMapping,
																	 this.configurationSpec.getSeparator(),
																	 this.configurationSpec.getFileEncoding());
			}
		} finally { //Always try to set the exportedFile when endApplication reached even if exceptions are thrown.
			DataExchangeResultBridge.setExportedFile(dataExchangeResult, exportFile);
		}
	}

	@Override
	public boolean createOrUpdate(final CSVRecord record) throws DataExchangeException {
		
		try {
			// Requires a preceding startTable. Each record becomes one line ending in CRLF,
			// whatever the platform.
			this.csvWriter.write(record.getLine());
			this.csvWriter.write("\r\n");
			// Header lines are written but not counted: a header plus three records writes four
			// lines and increments the count three times.
			if (!record.isHeader()) {
				currentResult.increaseNumberExportedRecord();
			}
            // Always reports true; write failures surface only as DataExchangeException.
            return true;
		} catch (final IOException ex) {
			throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	@Override
	public void startTable(final CSVTable table) throws DataExchangeException {
		
		try {
			// A fresh result is created before the file is opened, so even a failed open leaves
			// currentResult pointing at this table.
			currentResult = new ExportResultImpl();
			currentResult.setTargetTable(table);
            final String fileName = CommonUtils.getInstance().generateUUIDFileNameWithExtension("adix-", FileExtension.CSV.getValue());

            final File tempDir = AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix");
            
            this.currentCSVFile = new File(tempDir, fileName);
            final FileOutputStream fos = new FileOutputStream(this.currentCSVFile);
            // An unknown configured encoding raises UnsupportedEncodingException here, which is
            // reported as an unexpected error. A file that cannot be created is reported as
            // file-not-found.
            final OutputStreamWriter osw = new OutputStreamWriter(fos, this.configurationSpec.getFileEncoding());
			this.csvWriter = new BufferedWriter(osw);
		} catch (final UnsupportedEncodingException ex){
			final UserMessageRef normalizedMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			AdixLogger.getLoggingCategory().error(normalizedMessage, ex);
			throw new DataExchangeException(normalizedMessage);
		} catch (final FileNotFoundException ex) {
			final UserMessageRef normalizedMessage = AdixErrorMessages.get_Exceptions_FileNotFound(ex);
			AdixLogger.getLoggingCategory().error(normalizedMessage, ex);
			throw new DataExchangeException(normalizedMessage);
		}
	}

	@Override
	public Result endTable(final CSVTable table)
			throws DataExchangeException {
		
		try {
			try {
				// Flush runs in an inner try so that close still runs when flush fails. Nulling
				// the writer makes a repeated endTable skip the stream.
				if (this.csvWriter != null) {
					this.csvWriter.flush();
				}
			} finally {
				if (this.csvWriter != null) {
				    this.csvWriter.close();
				    this.csvWriter = null;
				}
			}
		} catch (final IOException iex) {
			final UserMessageRef normalizedMessage = AdixErrorMessages.get_Exceptions_UnableToWriteFile(iex);
			AdixLogger.getLoggingCategory().error(normalizedMessage, iex);
			throw new DataExchangeException(normalizedMessage);
		} catch (final Exception ex) {
			final UserMessageRef normalizedMessage = AdixErrorMessages.get_Exceptions_UnableToWriteFile(ex);
			AdixLogger.getLoggingCategory().error(normalizedMessage, ex);
			throw new DataExchangeException(normalizedMessage);
		} finally {
			// The table's result is added even when flushing or closing fails, so the counts of
			// lines already written are kept.
			this.dataExchangeResult.addResult(currentResult);
		}
		return currentResult;
	}
	
	/**
	 * Update EBX table mapping information.
	 *
	 * @param ebxSourceTable the EBX source table of the current target table
	 */
	public void updateEBXTableMappingInfo(final EBXSourceTable ebxSourceTable) {
		
		// Must follow startTable. The key is the current result's target table, cast to CSVTable,
		// and a second call for the same table replaces the earlier info.
		RelationalTableInfo relationalTableInfo = new RelationalTableInfo(ebxSourceTable);
		this.ebxTableMapping.put((CSVTable) this.currentResult.getTargetTable(), relationalTableInfo);
	}

	/**
	 * Put file information.
	 */
	public void putFileInfo() {
		
		// Files accumulate per table, so a table started and registered twice maps to two files in
		// call order. The single-file case in endApplication uses only the first.
		List<File> existedFiles = this.fileMapping.get(this.currentResult.getTargetTable());
		if (existedFiles == null) {
			existedFiles = new ArrayList<File>();
			this.fileMapping.put((CSVTable) this.currentResult.getTargetTable(), existedFiles);
		}
		existedFiles.add(this.currentCSVFile);
	}

	/**
	 * @return the current export result
	 */
	public ExportResult getExportResult() {
		
		// Null until the first startTable; afterwards it is the result of the table most recently
		// started.
		return this.currentResult;
	}
}
