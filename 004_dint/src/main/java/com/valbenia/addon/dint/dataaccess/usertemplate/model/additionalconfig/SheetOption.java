/*
 * Holds where an Excel template sheet's data is read from: the sheet name, its path, and the line
 * and column where reading starts. It is a plain mutable bean.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

/**
 * A sheet of an Excel template (the ./excel/sheetOptions list): the sheet name, the path it is
 * found under, and the line and column where its data starts.
 */
public final class SheetOption {

	private String sheetName;

	private String path;

	/**
	 * Stays 0 when the bean is built empty and never set; nothing here bounds it, so a negative
	 * value is accepted.
	 */
	private int startLine;

	private int startColumn;

	public SheetOption() {
	}

	/**
	 * Copies the four values as given, without any checks.
	 */
	public SheetOption(String sheetName, String path, int startLine, int startColumn) {
		this.sheetName = sheetName;
		this.path = path;
		this.startLine = startLine;
		this.startColumn = startColumn;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getStartLine() {
		return startLine;
	}

	public void setStartLine(int startLine) {
		this.startLine = startLine;
	}

	public int getStartColumn() {
		return startColumn;
	}

	public void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}
}
