package com.valbenia.addon.dex.result;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.mapping.CommonApplication;

import java.io.File;
import java.util.Iterator;

/**
 * Results of a data import/export process.
 * Every result object is linked to one source table and one target table.
 * 
 * A data result contains a list of Result objects corresponding to the processed tables.
 */
public interface DataExchangeResult {

	/**
	 * Return the source application.
	 * 
	 * @return the source application.
	 */
	CommonApplication getSourceApplication();

	/**
	 * Return the target application.
	 * 
	 * @return the target application.
	 */
	CommonApplication getTargetApplication();

	/**
	 * Return the error messages as UserMessage instances.
	 * 
	 * @return the error messages as UserMessage instances.
	 */
	Iterator<UserMessage> getErrorMessages();

	/**
	 * Return the warning messages as UserMessage instances.
	 * 
	 * @return the warning messages as UserMessage instances.
	 */
	Iterator<UserMessage> getWarningMessages();

	/**
	 * Return the result objects list.
	 * 
	 * @return the result objects list.
	 */
	Iterator<? extends Result> getResults();

    /**
     * Narrows getResults to ImportResult through a covariant return, so callers read created,
     * updated and deleted counts without casting.
     */
    public interface CSVImport extends DataExchangeResult {

		/**
		 * Return the file of the lines that contain errors.
		 *
		 * @return the file of the lines that contain errors.
		 */
		File getErrorFile();

		/**
		 * @return ImportResult objects
		 */
		@Override
		Iterator<ImportResult> getResults();

	}

    /**
     * Export variants with a file expose the written file alongside narrowed ExportResult results.
     */
    public interface CSVExport extends DataExchangeResult {

		/**
		 * Return the exported CSV file.
		 *
		 * @return the exported CSV file.
		 */
		File getExportedFile();

		/**
		 * @return ExportResult objects
		 */
		@Override
		Iterator<ExportResult> getResults();

	}

    /**
     * Like CSVImport, it exposes a file of the lines that contain errors.
     */
    public interface SpreadsheetImport extends DataExchangeResult {

		/**
		 * Return the file of the lines that contain errors.
		 *
		 * @return the file of the lines that contain errors.
		 */
		File getErrorFile();

		/**
		 * @return ImportResult objects
		 */
		@Override
		Iterator<ImportResult> getResults();

	}

    public interface SpreadsheetExport extends DataExchangeResult {

		/**
		 * Return the exported spreadsheet file.
		 *
		 * @return the exported spreadsheet file.
		 */
		File getExportedFile();

		/**
		 * @return ExportResult objects
		 */
		@Override
		Iterator<ExportResult> getResults();

	}

    /**
     * SQL results expose no file, only narrowed results.
     */
    public interface SQLImport extends DataExchangeResult {
		/**
		 * @return ImportResult objects
		 */
		@Override
		Iterator<ImportResult> getResults();
	}

    public interface SQLExport extends DataExchangeResult {
		/**
		 * @return ExportResult objects
		 */
		@Override
		Iterator<ExportResult> getResults();

	}
    
    /**
     * Unlike the CSV and spreadsheet imports, this exposes no error file.
     */
    public interface XMLImport extends DataExchangeResult {
		/**
		 * @return ImportResult objects
		 */
		@Override
		Iterator<ImportResult> getResults();

	}

    /**
     * Like the CSV and spreadsheet exports, it exposes the written file.
     */
    public interface XMLExport extends DataExchangeResult {
		/**
		 * @return the exported XML file
		 */
		File getExportedFile();

		/**
		 * @return ExportResult objects
		 */
		@Override
		Iterator<ExportResult> getResults();

	}

    /**
     * Specific interface for Transfer Application.
     */
    public interface Transfer extends DataExchangeResult {

		/**
		 * @return TransferResult objects
		 */
		@Override
		Iterator<TransferResult> getResults();

	}

}
