/*
 * Holds five CSV settings (field separator, encoding, cell delimiter, first-row-header flag and
 * header case sensitivity), and isChange tells whether two such sets differ.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import java.util.Objects;

public final class MappingAffectingImportCSVOption {
	private String fieldSeparator;
	private boolean firstRowHeader;
	private boolean caseSensitiveWhenCompareHeader;
	private String fileEncode;
	private String cellDelimiter;

	/**
	 * Returns true at the first field that differs. The strings are compared with Objects.equals,
	 * so two nulls count as equal and null against "," counts as a change. For example, the
	 * separators "," and ";" give true. Both arguments must be non-null.
	 */
	public static boolean isChange(MappingAffectingImportCSVOption option1, MappingAffectingImportCSVOption option2) {
		if (!Objects.equals(option1.fieldSeparator, option2.fieldSeparator)) {
			return true;
		}
		if (!Objects.equals(option1.fileEncode, option2.fileEncode)) {
			return true;
		}
		if (!Objects.equals(option1.cellDelimiter, option2.cellDelimiter)) {
			return true;
		}
		return option1.firstRowHeader != option2.firstRowHeader
			|| option1.caseSensitiveWhenCompareHeader != option2.caseSensitiveWhenCompareHeader;
	}

	public final String getFieldSeparator() {
		return fieldSeparator;
	}

	public final void setFieldSeparator(String fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public final boolean isFirstRowHeader() {
		return firstRowHeader;
	}

	public final void setFirstRowHeader(boolean firstRowHeader) {
		this.firstRowHeader = firstRowHeader;
	}

	public final boolean isCaseSensitiveWhenCompareHeader() {
		return caseSensitiveWhenCompareHeader;
	}

	public final void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
		this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
	}

	public String getFileEncode() {
		return fileEncode;
	}

	public void setFileEncode(String fileEncode) {
		this.fileEncode = fileEncode;
	}

	public String getCellDelimiter() {
		return cellDelimiter;
	}

	public void setCellDelimiter(String cellDelimiter) {
		this.cellDelimiter = cellDelimiter;
	}

}
