package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.common.FormatDataPolicy;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;

/**
 * Value for a date
 * 
 * <pre>
 * Example
 * {@code
 * return new DateValue(new Date(System.currentTimeMillis()), 1, 1);
 * }
 * </pre>
 */
@SuppressWarnings("javadoc")
public final class DateValue extends IndicatorValue {

	/**
	 * Holds a private copy of the caller's date; null is allowed.
	 */
	private final Date date;

	/**
	 * Create a date value
	 * 
	 * @param date
	 */
	public DateValue(final Date date, int sequence, int order) {
		super(sequence, order);

		// Since Dates are mutable objects, we clone on set.
		this.date = date == null ? null : (Date) date.clone();

	}

	@Override
	public String formatValue() {
		// Formatted as an XS_DATETIME value, matching the type label below; a null date is passed
		// on to FormatDataPolicy.
		return FormatDataPolicy.formatDateValue(SchemaTypeName.XS_DATETIME, date);
	}

	@Override
	public String formatDataType() {
		return SchemaTypeName.XS_DATETIME.getBuiltInTypeLabel().formatMessage(DQIdAPIConstants.DEFAULT_LOCALE);
	}

	@Override
	public Date getValue() {
		return date;
	}
}
