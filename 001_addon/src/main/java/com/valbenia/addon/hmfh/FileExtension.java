/*
 * Recognized file extensions, each holding the dotted suffix, parsed either from a suffix string
 * or from a File's name. Equality and hashing use the suffix text, whereas the is* checks compare
 * identity, which matters because CSV and CSV_FLATFILE share ".csv".
 */
package com.valbenia.addon.hmfh;

import com.onwbp.base.text.UserMessage;

import java.io.File;

public final class FileExtension {
	private final String value;

	public static final FileExtension XML = new FileExtension(".xml");
	public static final FileExtension XLS = new FileExtension(".xls");
	public static final FileExtension XLSX = new FileExtension(".xlsx");
	public static final FileExtension CSV = new FileExtension(".csv");
	/**
	 * Same suffix as CSV: CSV_FLATFILE.equals(CSV) is true, yet parse never returns it, so
	 * isCSV_FLATFILE is true only for a reference taken from this field directly.
	 */
	public static final FileExtension CSV_FLATFILE = new FileExtension(".csv");
	public static final FileExtension EBX = new FileExtension(".ebx");
	public static final FileExtension ADS = new FileExtension(".ads");
	public static final FileExtension ZIP = new FileExtension(".zip");

	private FileExtension(String value) {
		this.value = value;
	}
	
	public String getValue() {
	  return this.value;  
	}

	/**
	 * Takes the text from the last dot on: "dims.tar.zip" gives ".zip". A name without a dot throws
	 * HmfhException.
	 */
	public static FileExtension parse(File file) throws HmfhException {
		final String fileName = file.getName();
		if (fileName.lastIndexOf(".") < 0) {
			throw new HmfhException(UserMessage.createError("The file name '" + fileName + "' has no extension."));
		}
		String value = fileName.substring(fileName.lastIndexOf("."));
		return parse(value);
	}

	/**
	 * Exact, case-sensitive lookup including the dot: ".xlsx" gives XLSX, while ".XLSX", "xlsx" or
	 * null throw IllegalArgumentException without a message; ".csv" resolves to CSV because CSV is
	 * checked and CSV_FLATFILE is not.
	 */
	public static FileExtension parse(String value) {
		if (XML.value.equals(value)) {
			return XML;
		} else if (XLS.value.equals(value)) {
			return XLS;
		} else if (XLSX.value.equals(value)) {
			return XLSX;
		} else if (CSV.value.equals(value)) {
			return CSV;
		} else if (EBX.value.equals(value)) {
			return EBX;
		} else if (ADS.value.equals(value)) {
			return ADS;
		} else if (ZIP.value.equals(value)) {
			return ZIP;
		}

		throw new IllegalArgumentException();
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

	public boolean isCSV() {
		return this == CSV;
	}

	public boolean isCSV_FLATFILE() {
		return this == CSV_FLATFILE;
	}

	public boolean isEBX() {
		return this == EBX;
	}

	public boolean isADS() {
		return this == ADS;
	}
	
	public boolean isZIP() {
		return this == ZIP;
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public int hashCode() {
		// 31-based hash over the suffix alone, consistent with equals, so CSV and CSV_FLATFILE
		// hash the same.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FileExtension other = (FileExtension) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}
}
