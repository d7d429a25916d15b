package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.dex.configuration.Separator;

/**
 * For CSV or Flat File type DEX, the property of each line we going to validate
 */
public final class CSVLineSpec {

	/** The text. */
	private String line;
	/** The row index. */
	private int rowIndex;
	/** The delimeter */
	private String delimiter;
	/** The delimeter spesifically used only to surround string, no leading or trailling character allowed */
	private boolean delimiterForOnlyStringUsed;
	/** The separtor character */
	private String separatorCharacter;

	/**
	 * Constructor.
	 */
	public CSVLineSpec() {
		// Only the separator gets a default. The line and delimiter stay null and rowIndex stays 0
		// until set.
		this.separatorCharacter = Separator.SEMICOLON.getSeparatorCharacter();
	}

	/**
	 * Constructor.
	 *
	 * @param line -- current line we are going to process
	 * @param rowIndex -- row index of cursor
	 * @param formHandling -- source of the delimiter and separator settings
	 */
	public CSVLineSpec(String line, int rowIndex, FormHandling formHandling) {
		// The settings are read from formHandling once, so later changes to the form do not reach
		// this object.
		super();
		this.line = line;
		this.rowIndex = rowIndex;
		this.delimiter = formHandling.getDelimiter();
		// When true, the delimiter surrounds strings only, with no leading or trailing characters
		// allowed.
		this.delimiterForOnlyStringUsed = formHandling.getStringDelimiter();
		this.separatorCharacter = formHandling.getSeparatorCharacter();
	}

	public String getDelimiter() {
		return delimiter;
	}

	public boolean isDelimiterForOnlyStringUsed() {
		return delimiterForOnlyStringUsed;
	}

	public String getSeparatorCharacter() {
		return separatorCharacter;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setDelimiter(String Delimiter) {
		this.delimiter = Delimiter;
	}

	public void setDelimiterForOnlyStringUsed(boolean delimiterForOnlyStringUsed) {
		this.delimiterForOnlyStringUsed = delimiterForOnlyStringUsed;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public void setSeparatorCharacter(String separatorCharacter) {
		this.separatorCharacter = separatorCharacter;
	}

}
