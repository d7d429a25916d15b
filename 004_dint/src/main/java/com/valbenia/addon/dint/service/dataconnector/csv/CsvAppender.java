/*
 * Turns field values into delimited text lines over a buffered writer. Callers append fields one
 * at a time and end each row with endLine; the newline flag decides whether a field separator goes
 * before the next value. Each non-null value is escaped first: backslashes are doubled, text
 * delimiters are doubled and list separators get a backslash. A single value is wrapped in text
 * delimiters only when it holds a special character, while a list value is always wrapped.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class CsvAppender implements Closeable, Flushable {

	private final Writer writer;

	private final char fieldSeparator;

	private final char textDelimiter;

	private final boolean alwaysDelimitText;

	private final char[] lineDelimiter;

	private final char listSeperator;

	/**
	 * True at the start of each row, so the first field gets no leading separator.
	 */
	private boolean newline = true;

	private final String delimiterString;

	private final String doubleDelimiter;

	private final String listSeparatorString;

	private final String escapeListSeparator;

	CsvAppender(Writer writer, char fieldSeparator, char textDelimiter, boolean alwaysDelimitText,
			char[] lineDelimiter, char listSeperator) {
		this.writer = new FastBufferedWriter(writer);
		this.fieldSeparator = fieldSeparator;
		this.textDelimiter = textDelimiter;
		this.alwaysDelimitText = alwaysDelimitText;
		this.lineDelimiter = lineDelimiter;
		this.listSeperator = listSeperator;
		this.delimiterString = String.valueOf(this.textDelimiter);
		this.doubleDelimiter = this.delimiterString + this.delimiterString;
		this.listSeparatorString = String.valueOf(this.listSeperator);
		this.escapeListSeparator = String.valueOf('\\') + this.listSeperator;
	}

	public void appendField(Object value, boolean isMultiValued) throws IOException {
		if (!this.newline) {
			this.writer.write(this.fieldSeparator);
		} else {
			this.newline = false;
		}

		// A null field leaves an empty cell, or an empty pair of text delimiters when
		// alwaysDelimitText is set.
		if (value == null) {
			if (this.alwaysDelimitText) {
				this.writer.write(this.textDelimiter);
				this.writer.write(this.textDelimiter);
			}
			return;
		}

		// The multi-valued flag is taken as given: the value is cast to List without a check.
		if (isMultiValued) {
			this.writer.write(normalizeMultiValue((List<?>) value));
		} else {
			this.writer.write(normalizeSimpleValue(value));
		}
	}

	private String normalizeMultiValue(List<?> values) {
		// Null elements become empty strings. With '|' as the list separator and a double quote as
		// the text delimiter, the list ["x|y", null] is written as "x\|y|".
		String multiValue = values.stream().map(value -> {
			String normalizeData = "";
			if (value != null) {
				normalizeData = this.normalizeData(value.toString());
			}
			return normalizeData;
		}).collect(Collectors.joining(this.listSeparatorString));

		StringBuilder result = new StringBuilder(this.delimiterString).append(multiValue)
				.append(this.delimiterString);

		return result.toString();
	}

	private String normalizeSimpleValue(Object value) {
		if (value == null) {
			return null;
		}
		String normalizeData = this.normalizeData(value.toString());
		return encloseString(normalizeData);
	}

	/**
	 * For example, with a comma, '|' and a double quote as separators, a"b is escaped to a""b and
	 * then enclosed as "a""b", while plain abc stays bare. alwaysDelimitText plays no part in this
	 * check.
	 */
	private String encloseString(final String value) {
		String encloseString = value;
		if (value.indexOf(this.fieldSeparator) != -1 || value.indexOf(this.listSeperator) != -1
				|| value.indexOf(this.textDelimiter) != -1) {
			StringBuilder result = new StringBuilder(this.delimiterString).append(value).append(this.delimiterString);
			encloseString = result.toString();
		}
		return encloseString;
	}

	private String normalizeData(final String value) {
		// Backslashes are doubled before list separators get their backslash, so the escape added
		// in the last step is never doubled itself.
		String normalizeBackslash = StringUtils.replace(value, String.valueOf('\\'), "\\\\");
		String normalizeDelimiter = StringUtils.replace(normalizeBackslash, this.delimiterString, this.doubleDelimiter);
		return StringUtils.replace(normalizeDelimiter, this.listSeparatorString, this.escapeListSeparator);
	}

	public void endLine() throws IOException {
		this.writer.write(this.lineDelimiter);
		this.newline = true;
	}

	@Override
	public void close() throws IOException {
		this.writer.close();
	}

	@Override
	public void flush() throws IOException {
		this.writer.flush();
	}
}
