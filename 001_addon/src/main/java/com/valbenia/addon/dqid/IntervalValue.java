/*
 * Decimal indicator value read as a time interval and formatted by FormatDataPolicy according to
 * its interval type.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.FormatDataPolicy;
import com.valbenia.addon.dqid.common.IntervalType;
import com.valbenia.addon.dqid.common.SchemaTypeNameExtension;

import java.math.BigDecimal;

public final class IntervalValue extends BigDecimalValue {

	private final IntervalType intervalType;

	public IntervalValue(final BigDecimal result, final int sequence, final int order, final IntervalType intervalType) {
		super(result, sequence, order);
		this.intervalType = intervalType;
	}

	public IntervalValue(final BigDecimal result, final int sequence, final int order) {
		super(result, sequence, order);
		// Without an explicit type, the value is treated as a DAY_HOUR interval.
		this.intervalType = IntervalType.DAY_HOUR;
	}

	@Override
	public String formatValue() {
		// Only a null type passed to the four-argument constructor reaches the empty-string
		// branch; otherwise the inherited result is formatted for that type.
		return this.intervalType == null ? "" : FormatDataPolicy.formatIntervalValue(this.intervalType, this.result);
	}

	@Override
	public String formatDataType() {
		return SchemaTypeNameExtension.INTERVAL.getNameWithoutPrefix();
	}

	public IntervalType getIntervalType() {
		return this.intervalType;
	}

}
