/*
 * Maps a file extension to one of two Excel formats. Anything other than "xls" or "xlsx", null
 * included, yields UNKNOWN, whose extension is null.
 */
package com.valbenia.addon.igov.enumerations;

/**
 * Types of Excel file
 */
public enum ExportExcelOutput {

	EXCEL_2003("EXCEL", "xls"),

	EXCEL_2007("EXCEL", "xlsx"),

	UNKNOWN("UNKNOWN", null);

	private final String type;

	private final String extension;

	private ExportExcelOutput(String type, String extension) {

		this.type = type;

		this.extension = extension;
	}

	/**
	 * equals is called on the constant's extension, so a null argument returns false instead of
	 * throwing. Matching is exact, so "XLS" gives UNKNOWN.
	 */
	public static ExportExcelOutput parse(final String extension) {

		if (ExportExcelOutput.EXCEL_2003.getExtension().equals(extension)) {

			return ExportExcelOutput.EXCEL_2003;
		}

		if (ExportExcelOutput.EXCEL_2007.getExtension().equals(extension)) {

			return ExportExcelOutput.EXCEL_2007;
		}

		return ExportExcelOutput.UNKNOWN;
	}

	public boolean isExcel() {

		// True for both Excel constants because they share the type "EXCEL".
		return this.type.equals("EXCEL");
	}

	public boolean isExcelXls() {

		return this == ExportExcelOutput.EXCEL_2003;
	}

	public boolean isExcelXlsX() {

		// Same result as isExcelXlsx: true only for EXCEL_2007.
		return this.isExcelXlsx();
	}

	public boolean isExcelXlsx() {

		return this == ExportExcelOutput.EXCEL_2007;
	}

	public String getType() {

		return this.type;
	}

	public String getExtension() {

		return this.extension;
	}
}
