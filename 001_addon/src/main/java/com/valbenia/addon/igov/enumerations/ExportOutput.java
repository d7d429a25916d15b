/*
 * Maps a file extension to an output format: two Excel formats or PDF. parse tries "xls", "xlsx"
 * and "pdf" in that order by exact match and returns UNKNOWN otherwise, including for null.
 */
package com.valbenia.addon.igov.enumerations;

/**
 * Types of input/output file
 */
public enum ExportOutput {

	EXCEL_2003("EXCEL", "xls"),

	EXCEL_2007("EXCEL", "xlsx"),

	PDF("PDF", "pdf"),

	UNKNOWN("UNKNOWN", null);

	private final String type;

	private final String extension;

	private ExportOutput(String type, String extension) {

		this.type = type;

		this.extension = extension;
	}

	public static ExportOutput parse(final String extension) {

		if (ExportOutput.EXCEL_2003.getExtension().equals(extension)) {

			return ExportOutput.EXCEL_2003;
		}

		if (ExportOutput.EXCEL_2007.getExtension().equals(extension)) {

			return ExportOutput.EXCEL_2007;
		}

		if (ExportOutput.PDF.getExtension().equals(extension)) {

			return ExportOutput.PDF;
		}

		return ExportOutput.UNKNOWN;
	}

	public boolean isExcel() {

		// Compares the type string rather than identity, so EXCEL_2003 and EXCEL_2007 both return
		// true. PDF and UNKNOWN return false.
		return this.type.equals("EXCEL");
	}

	public boolean isExcelXls() {

		return this == ExportOutput.EXCEL_2003;
	}

	public boolean isExcelXlsx() {

		return this == ExportOutput.EXCEL_2007;
	}

	public boolean isPDF() {

		return this == ExportOutput.PDF;
	}

	public String getType() {

		return this.type;
	}

	public String getExtension() {

		return this.extension;
	}
}
