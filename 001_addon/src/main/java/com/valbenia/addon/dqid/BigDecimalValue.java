package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;

/**
 * Value for a big decimal number
 * 
 * <pre>
 * Example
 * {@code
 * return new BigDecimalValue(new BigDecimal("1541513861321.01321"), 1, 1);
 * }
 * </pre>
 */
@SuppressWarnings("javadoc")
public class BigDecimalValue extends IndicatorValue {

	/**
	 * Computation result
	 */
	protected final BigDecimal result;

	/**
	 * Create a big decimal value
	 * 
	 * <pre>
	 * Example
	 * {@code
	 * return new BigDecimalValue(new BigDecimal("1541513861321.01321"), 1, 1);
	 * }
	 * </pre>
	 * 
	 * @param result the indicator value
	 */
	public BigDecimalValue(final BigDecimal result, int sequence, int order) {
		super(sequence, order);
		this.result = result;
	}

	@Override
	public String formatValue() {
		// A null result formats as an empty string; toPlainString avoids exponent notation, so
		// 1E+3 prints as 1000.
		return result == null ? "" : result.toPlainString();
	}

	@Override
	public String formatDataType() {
		// The label is always formatted in the default locale, whatever locale the session uses.
		return SchemaTypeName.XS_DECIMAL.getBuiltInTypeLabel().formatMessage(DQIdAPIConstants.DEFAULT_LOCALE);
	}

	@Override
	public final BigDecimal getValue() {
		return result;
	}
}
