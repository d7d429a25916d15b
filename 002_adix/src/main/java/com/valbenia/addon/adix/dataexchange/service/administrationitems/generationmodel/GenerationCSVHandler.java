/*
 * Reads only the first non-empty line of an uploaded CSV file and turns its cells into the fields
 * of one source table, named after the original file name with its prefix removed. The table is
 * added to the spec's source tables before the file is opened, so it stays there, possibly with no
 * fields, when reading fails. Separator, delimiter, encoding and line return all come from the
 * spec. The stream and scanner are closed in the finally block whatever the outcome.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.dao.RowErrorException;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * CSV handler that reads the header line of the uploaded file into a source table.
 */
public final class GenerationCSVHandler {

	/** The spec. */
	private final GenerationCSVConfigurationSpec spec;

	/**
	 * Constructor of a CSV handler
	 *
	 * @param spec GenerationCSVConfigurationSpec
	 */
	public GenerationCSVHandler(GenerationCSVConfigurationSpec spec) {

		this.spec = spec;
	}

	/**
	 * Execution.
	 *
	 * @throws DataExchangeException if the file is missing or its header line is not well formatted
	 * @throws AdixException if the file cannot be read
	 */
	public void execute() throws DataExchangeException, AdixException {

		// A missing spec or uploaded file is reported as file-not-found with no cause attached.
		if (spec == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
		}

		File uploadedFile = spec.getUploadedFile();

		if (uploadedFile == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
		}

		InputStream is = null;
		Scanner scanner = null;

		try

		{
			String fileName = spec.getOriginalFileName();

			CSVTable csvTable = new CSVTable(FileUtils.getInstance().removeDEXPrefix(FileUtils.getInstance().getFileName(fileName)));

			List<CSVField> csvFields = new ArrayList<>();

			csvTable.setFields(csvFields);

			spec.getSourceTables().add(csvTable);

			is = new FileInputStream(uploadedFile);

			scanner = FileUtils.getInstance().getScanner(is, spec.getFileEncoding(), spec.getLineReturnCharacter());

			int rowIndex = 1;

			boolean blankDelimeter = spec.isDelimiterEmpty();

			boolean delimiterForOnlyString = spec.isDelimiterForOnlyString();

			// The separator is converted once for line splitting, but the raw separator is still
			// used below to drop cells that equal it.
			String optimizedSeparator = FileUtils.getInstance().convertSpecialChar(spec.getSeparator());

			// With no delimiter configured, a double quote is passed as the default delimiter for
			// splitting.
			String defaultDelimiter = (blankDelimeter ? "\"" : spec.getDelimiter());

			// Empty lines are skipped and counted in rowIndex; the first non-empty line is taken
			// as the header, and the loop breaks after it, so later lines are never read.
			while (scanner.hasNext()) {

				String line = scanner.next();

				// Only import non-empty line
				if (!AddonStringUtils.isEmpty(line)) {

					try {

						CSVLineSpec lineSpec = new CSVLineSpec();

						lineSpec.setDelimiter(spec.getDelimiter());

						lineSpec.setDelimiterForOnlyStringUsed(delimiterForOnlyString);

						lineSpec.setSeparatorCharacter(optimizedSeparator);

						lineSpec.setLine(line);

						lineSpec.setRowIndex(rowIndex);

						String[] cells = FileUtils.getInstance().validateLineCSV(lineSpec, blankDelimeter, defaultDelimiter, optimizedSeparator);

						int len = cells.length;

						if (len != 0) {

							// with a delimiter around every cell, cells start at index 1 and column indexes are halved

							int startIndex = ((blankDelimeter || delimiterForOnlyString) ? 0 : 1);

							// Example with a delimiter around every cell: cells at indexes 1, 3
							// and 5 get column indexes 0, 1 and 2.
							for (int index = startIndex; index < len; index++) {

								String fieldName = cells[index];

								// Empty cells and cells equal to the raw separator are skipped, so
								// they produce no field.
								if (!(AddonStringUtils.isEmpty(fieldName) || spec.getSeparator().equals(fieldName))) {

									int indexColHeader = (!blankDelimeter && !delimiterForOnlyString) ? index / 2

											: index;

									CSVField csvField = new CSVField(indexColHeader, fieldName, fieldName);

									csvFields.add(csvField);

								}
							}

							break;
						} else {
							// length is zero

							throw new DataExchangeException(AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
						}

					} catch (RowErrorException ex) {

						// A row error from line validation is rethrown as a DataExchangeException
						// carrying the same user message.
						throw new DataExchangeException(ex.getUserMessage());
					}

				} else {

					++rowIndex;
				}

			}

		} catch (FileNotFoundException ex) {

			// File and security errors are logged and rethrown as AdixException; other failures,
			// including the DataExchangeExceptions above, propagate unchanged.
			UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_FileNotFound(ex);
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			throw new AdixException(errorMessage);

		} catch (SecurityException ex) {

			UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			throw new AdixException(errorMessage);

		}

		finally

		{
			FileUtils.getInstance().closeScanner(scanner);

			FileUtils.getInstance().closeFile(is);
		}

	}
}
