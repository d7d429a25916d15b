/*
 * Describes where to read a table from an Excel file: the file, sheet, starting cell, list
 * separator, header flag and an optional file for invalid data. The builder checks the file as
 * soon as it is created and checks each setting as it is set, using an ExcelFileSpecValidator for
 * the start row and column. build only adds the check that a sheet name was given, then copies the
 * settings into the spec.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.util.Locale;

public final class ExcelSourceTableSpec extends TableSpec {
	private final File file;
	private final String sheetName;
	private final int startRow;
	private final int startColumn;
	private final char listSeparator;
	private final boolean columnHeaderIncluded;
	private final File invalidDataFile;

	private ExcelSourceTableSpec(ExcelSourceTableSpecBuilder builder) {
		this.file = builder.file;
		this.sheetName = builder.sheetName;
		this.startRow = builder.startRow;
		this.startColumn = builder.startColumn;
		this.listSeparator = builder.listSeparator;
		this.columnHeaderIncluded = builder.columnHeaderIncluded;
		this.invalidDataFile = builder.invalidDataFile;
	}

	public static ExcelSourceTableSpecBuilder newBuilder(File file) {
		return new ExcelSourceTableSpecBuilder(file);
	}

	/**
	 * Defaults when no setter is called: start at row 1, column 1, newline as list separator,
	 * header row included and no invalid data file. The sheet name has no default and must be set
	 * before build.
	 */
	public static final class ExcelSourceTableSpecBuilder implements InvalidDataExcelFileValidator {
		private final File file;
		private String sheetName;
		private int startRow = 1;
		private int startColumn = 1;
		private char listSeparator = '\n';
		private boolean columnHeaderIncluded = true;
		private final ExcelFileSpecValidator validator;
		private File invalidDataFile;

		private ExcelSourceTableSpecBuilder(File file) {
			try {
				// Any DataIntegrationException from the file checks is rethrown as an
				// IllegalArgumentException. Its text is the user message formatted for Locale.US,
				// and the original exception is kept as the cause.
				validator = new ExcelFileSpecValidator(file);
			} catch (DataIntegrationException ex) {
				throw new IllegalArgumentException(ex.getUserMessage().formatMessage(Locale.US), ex);
			}

			this.file = file;
		}

		public ExcelSourceTableSpec build() {
			// Needed because sheetName starts null and calling setSheetName is optional. Building
			// without a sheet name fails here instead of producing a spec with no sheet.
			if (AddonStringUtils.isEmpty(this.sheetName)) {
				throw new IllegalArgumentException("Sheet's name cannot be empty.");
			}
			return new ExcelSourceTableSpec(this);
		}

		public ExcelSourceTableSpecBuilder setListSeparator(char listSeparator) {
			// Backslash is the only character refused; any other char, including the default
			// newline, is accepted.
			if ('\\' == listSeparator) {
				throw new IllegalArgumentException("List separator mustn't be a backslash.");
			}
			this.listSeparator = listSeparator;
			return this;
		}

		public ExcelSourceTableSpecBuilder setSheetName(String sheetName) {
			if (AddonStringUtils.isEmpty(sheetName)) {
				throw new IllegalArgumentException("Sheet's name cannot be empty.");
			}
			this.sheetName = sheetName;
			return this;
		}

		/**
		 * Unlike the other setters, this one reports a range error as a checked
		 * DataIntegrationException. For example, 0 fails for either format, and the stored row
		 * then stays unchanged.
		 */
		public ExcelSourceTableSpecBuilder setStartRow(int startRow) throws DataIntegrationException {
			UserMessage message = this.validator.validateStartRow(startRow);
			if (message != null)
				throw new DataIntegrationException(message);
			this.startRow = startRow;
			return this;
		}

		public ExcelSourceTableSpecBuilder setStartColumn(int startColumn) throws DataIntegrationException {
			UserMessage message = this.validator.validateStartColumn(startColumn);
			if (message != null)
				throw new DataIntegrationException(message);
			this.startColumn = startColumn;
			return this;
		}

		public ExcelSourceTableSpecBuilder setColumnHeaderIncluded(boolean included) {
			this.columnHeaderIncluded = included;
			return this;
		}

		public ExcelSourceTableSpecBuilder setInvalidDataFile(File file) {
			// The check comes from validate, inherited from InvalidDataExcelFileValidator, and
			// runs before the field is set. If it throws, the field keeps its previous value.
			validate(file);
			this.invalidDataFile = file;
			return this;
		}

	}

	public File getFile() {
		return file;
	}

	public String getSheetName() {
		return sheetName;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getStartColumn() {
		return startColumn;
	}

	public char getListSeparator() {
		return listSeparator;
	}

	public boolean isColumnHeaderIncluded() {
		return columnHeaderIncluded;
	}

	public File getInvalidDataFile() {
		return this.invalidDataFile;
	}

	@Override
	protected DataSourceType getDataSourceType() {
		return ExcelType.getInstance();
	}
}
