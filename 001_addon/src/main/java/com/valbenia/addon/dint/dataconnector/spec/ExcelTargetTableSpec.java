/*
 * Describes where and how to write a table to an Excel file: the target file, sheet name, header
 * flag, column headers and list separator. The builder checks the file when it is created and
 * checks the sheet name and separator as they are set. build copies the settings, including a copy
 * of the header list, into the spec. Unlike the source spec, this class does not extend TableSpec,
 * and build does not require a sheet name.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dint.common.ValidationUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ExcelTargetTableSpec {
	private final File targetFile;
	private final String sheetName;
	private final boolean columnHeaderIncluded;
	private final char listSeparator;
	/**
	 * Filled from the builder's list in the constructor, so later setColumnHeaders calls on the
	 * same builder do not change a spec already built.
	 */
	private final List<String> columnHeaders = new LinkedList<>();

	public static ExcelTargetTableSpecBuilder newBuilder(File file) {
		return new ExcelTargetTableSpecBuilder(file);
	}

	private ExcelTargetTableSpec(ExcelTargetTableSpecBuilder builder) {
		this.targetFile = builder.targetFile;
		this.sheetName = builder.sheetName;
		this.columnHeaderIncluded = builder.columnHeaderIncluded;
		this.listSeparator = builder.listSeparator;
		columnHeaders.addAll(builder.columnHeaders);
	}

	public static final class ExcelTargetTableSpecBuilder {
		private final File targetFile;
		private String sheetName;
		private boolean columnHeaderIncluded = true;
		private char listSeparator = '\n';
		private final List<String> columnHeaders = new LinkedList<>();

		private ExcelTargetTableSpecBuilder(File file) {
			if (file == null) {
				throw new IllegalArgumentException("File cannot be null.");
			}

			ValidationUtils.validateExcelFileExtension(file);

			this.targetFile = file;
		}

		public ExcelTargetTableSpec build() {
			return new ExcelTargetTableSpec(this);
		}

		public ExcelTargetTableSpecBuilder setSheetName(String sheetName) {
			if (StringUtils.isEmpty(sheetName)) {
				throw new IllegalArgumentException("Sheet name cannot be null.");
			}
			this.sheetName = sheetName;
			return this;
		}

		public ExcelTargetTableSpecBuilder setColumnHeaderIncluded(boolean included) {
			this.columnHeaderIncluded = included;
			return this;
		}

		/**
		 * Replaces rather than appends: the earlier headers are cleared first, so calling it twice
		 * keeps only the second list.
		 */
		public ExcelTargetTableSpecBuilder setColumnHeaders(List<String> columnHeaders) {
			this.columnHeaders.clear();
			this.columnHeaders.addAll(columnHeaders);
			return this;
		}

		public ExcelTargetTableSpecBuilder setListSeparator(char listSeparator) {
			if ('\\' == listSeparator) {
				throw new IllegalArgumentException("List separator mustn't be a backslash.");
			}

			this.listSeparator = listSeparator;
			return this;
		}

	}

	public File getFile() {
		return targetFile;
	}

	public String getSheetName() {
		return sheetName;
	}

	public boolean isColumnHeaderIncluded() {
		return columnHeaderIncluded;
	}

	public List<String> getColumnHeaders() {
		// Read-only view of the spec's own list; callers cannot add, remove or reorder headers
		// through it.
		return Collections.unmodifiableList(this.columnHeaders);
	}

	public char getListSeparator() {
		return listSeparator;
	}
}
