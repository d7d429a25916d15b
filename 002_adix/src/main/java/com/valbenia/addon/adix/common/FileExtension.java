/*
 * Maps file names and extension strings to a fixed set of known extensions, with UNKNOWN for
 * anything else; toString gives the dotted extension text.
 */
package com.valbenia.addon.adix.common;

import java.io.File;

public enum FileExtension {
	XML(".xml"), //$NON-NLS-1$
	XLS(".xls"), //$NON-NLS-1$
	XLSX(".xlsx"), //$NON-NLS-1$
	XLSM(".xlsm"), //$NON-NLS-1$
	CSV(".csv"), //$NON-NLS-1$
	XSD(".xsd"), //$NON-NLS-1$
	UNKNOWN("Unknown"); //$NON-NLS-1$

	private final String value;

	private FileExtension(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public static FileExtension parse(File file) {
		return getExtension(file.getName());
	}

	public static FileExtension getExtension(String fileName) {
		// Takes the text from the last dot, so "report.tar.xml" gives XML. A name with no dot, or
		// whose only dot is its first character such as ".xml", gives UNKNOWN.
		final int extIndex = fileName.lastIndexOf(".");
		if (extIndex > 0) {
			return parse(fileName.substring(extIndex));
		}
		return UNKNOWN;
	}

	public static FileExtension parse(String fileExtension) {
		// Matching ignores case, so ".XLSX" gives XLSX.
		for (final FileExtension ext : FileExtension.values()) {
			if (ext.getValue().equalsIgnoreCase(fileExtension)) {
				return ext;
			}
		}
		return UNKNOWN;
	}

	public boolean isXML() {
		return this == XML;
	}

	public boolean isXLS() {
		return this == XLS;
	}
	
	public boolean isXLSX() {
		return this == XLSX;
	}

	public boolean isXLSM() {
		return this == XLSM;
	}

	public boolean isCSV() {
		return this == CSV;
	}

	public boolean isXSD() {
		return this == XSD;
	}

	@Override
	public String toString() {
		return value;
	}

}
