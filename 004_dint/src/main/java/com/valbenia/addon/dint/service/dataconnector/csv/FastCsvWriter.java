/*
 * Holds the CSV format settings and builds CsvAppender instances that use them. The three
 * separators can be changed through setters. Their current values are copied into each appender
 * when append is called, so a setter affects only appenders created later. Text delimiting is
 * fixed to the minimal mode, and line ends are those of the running platform.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Settings of the CSV files to write (field separator, text delimiter, separator of the values of
 * a list), and the factory of the appenders that write them.
 */
public final class FastCsvWriter {

	private char fieldSeparator = ',';

	private char textDelimiter = '"';

	private char listSeperator = ';';

	/**
	 * Only values that need it (separator, delimiter or line break inside) are delimited.
	 */
	private static final boolean ALWAYS_DELIMIT_TEXT = false;

	public void setFieldSeparator(char fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public void setTextDelimiter(char textDelimiter) {
		this.textDelimiter = textDelimiter;
	}

	public void setListSeperator(char listSeperator) {
		this.listSeperator = listSeperator;
	}

	/**
	 * An appender that writes the file anew, in the given charset; the caller closes it.
	 */
	public CsvAppender append(File file, Charset charset) throws IOException {
		// Each call opens a new FileOutputStream, which truncates an existing file. Line breaks
		// use System.lineSeparator(), for example "\r\n" on Windows and "\n" on Linux.
		return new CsvAppender(new OutputStreamWriter(new FileOutputStream(file), charset), this.fieldSeparator,
				this.textDelimiter, ALWAYS_DELIMIT_TEXT, System.lineSeparator().toCharArray(), this.listSeperator);
	}
}
