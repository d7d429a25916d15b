/*
 * Indicator value that holds an Integer, which may be null.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.schema.SchemaTypeName;

public final class IntegerValue extends IndicatorValue {

	private final Integer result;

	public IntegerValue(final Integer result, final int sequence, final int order) {
		super(sequence, order);
		this.result = result;
	}

	@Override
	public String formatValue() {
		// A null result formats as an empty string, not as "null".
		return this.result == null ? "" : String.valueOf(this.result);
	}

	@Override
	public String formatDataType() {
		// Uses the platform's built-in integer type label in the add-on default locale, whatever
		// the user's locale is.
		return SchemaTypeName.XS_INTEGER.getBuiltInTypeLabel().formatMessage(DQIdAPIConstants.DEFAULT_LOCALE);
	}

	@Override
	public Integer getValue() {
		return this.result;
	}

}
