/*
 * Holds the four Excel import options that affect how columns are mapped and compares two such
 * sets.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

public final class MappingAffectingImportExcelOption {
	
	private boolean firstRowHeader;
	private boolean caseSensitiveWhenCompareHeader;
	
	private int startLine;
	private int startColumn;
	
	/**
	 * Returns true as soon as firstRowHeader, caseSensitiveWhenCompareHeader, startLine or
	 * startColumn differs, and false if all four match. Both arguments must be non-null, or the
	 * field access throws NullPointerException. For example, startLine 1 against 2 gives true even
	 * when the other three match.
	 */
	public static boolean isChange(MappingAffectingImportExcelOption option1, MappingAffectingImportExcelOption option2) {
		if(option1.firstRowHeader != option2.firstRowHeader) {
			return true;
		}
		if(option1.caseSensitiveWhenCompareHeader != option2.caseSensitiveWhenCompareHeader) {
			return true;
		}
		if(option1.startLine != option2.startLine) {
			return true;
		}
		if(option1.startColumn != option2.startColumn) {
			return true;
		}
		
		return false;
	}
	
	public final boolean isFirstRowHeader() {
		return firstRowHeader;
	}
	
	public final void setFirstRowHeader(boolean firstRowHeader) {
		this.firstRowHeader = firstRowHeader;
	}
	
	public final int getStartLine() {
		return startLine;
	}
	
	public final void setStartLine(int startLine) {
		this.startLine = startLine;
	}
	
	public final int getStartColumn() {
		return startColumn;
	}
	
	public final void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}
	
	public final boolean isCaseSensitiveWhenCompareHeader() {
		return caseSensitiveWhenCompareHeader;
	}
	
	public final void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
		this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
	}
	
}
