/*
 * Holds one date, time or date-time format pattern with its mode, its type and a flag marking it
 * as newly added. It is built either from a reference-data record or from given values, and
 * identity goes by the pattern text alone.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DatePattern {

	private String pattern;

	private int mode;

	private DatePatternType type;

	private boolean addNew;

	/**
	 * Reads pattern, mode and type from the record, turning the stored type integer into a
	 * DatePatternType through parse; the pattern starts as not new.
	 */
	public DatePattern(Adaptation record) {
		this.pattern = record.getString(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern);

		this.mode = record.get_int(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);

		int typeValue = record.get_int(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
		DatePatternType patternType = DatePatternType.parse(typeValue);
		this.type = patternType;
		this.addNew = false;
	}

	public DatePattern(final String pattern, final int mode, DatePatternType type) {
		this.pattern = pattern;
		this.mode = mode;
		this.type = type;
		this.addNew = false;
	}

	public DatePattern(final String pattern, final int mode, DatePatternType type, final boolean addNew) {
		this.pattern = pattern;
		this.mode = mode;
		this.type = type;
		this.addNew = addNew;
	}

	public String getPattern() {
		return this.pattern;
	}

	public void setPattern(final String datePattern) {
		this.pattern = datePattern;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public void setType(DatePatternType type) {
		this.type = type;
	}

	public DatePatternType getType() {
		return this.type;
	}

	public boolean isAddNew() {
		return this.addNew;
	}

	public void setAddNew(boolean addNew) {
		this.addNew = addNew;
	}

	/**
	 * Date-time is checked before time, and a node that is neither falls back to the date pattern
	 * type.
	 */
	public static DatePatternType getDatePatternType(Node node) {
		if (node.isDateTime()) {
			return DatePatternType.DATE_TIME_PATTERN;
		} else if (node.isTime()) {
			return DatePatternType.TIME_PATTERN;
		} else {
			return DatePatternType.DATE_PATTERN;
		}
	}

	/**
	 * Replaces every apostrophe with "27", so "dd 'of' MM" becomes "dd 27of27 MM".
	 */
	public String displayIdHTML() {
		return this.pattern.replaceAll("'", "27"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(this.getClass().equals(obj.getClass()))) {
			return false;
		}
		// Equality compares pattern hash codes, so mode, type and addNew play no part, and two
		// patterns with the same text are equal.
		return this.hashCode() == obj.hashCode();
	}

	@Override
	public int hashCode() {
		return getPattern().hashCode();
	}
	
	@Override
	public String toString() {
		return this.pattern;
	}

}
