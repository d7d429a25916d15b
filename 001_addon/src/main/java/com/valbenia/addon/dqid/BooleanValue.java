package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.schema.SchemaTypeName;

/**
 * Value for a boolean
 * 
 * <pre>
 * Example
 * {@code
 * return new BooleanValue(true, 1, 1);
 * }
 * </pre>
 */
@SuppressWarnings("javadoc")
public class BooleanValue extends IndicatorValue {

	/**
	 * Computed indicator value
	 */
	private final Boolean result;

	/**
	 * Create the indicator value
	 * 
	 * @param result
	 */
	public BooleanValue(final Boolean result, int sequence, int order) {
		super(sequence, order);
		this.result = result;
	}

	@SuppressWarnings("boxing")
	@Override
	public final String formatValue() {
		// A null result formats as an empty string, otherwise as true or false.
		return result == null ? "" : result.toString();
	}

	@Override
	public final String formatDataType() {
		// The label is always formatted in the default locale, as for the other value types.
		return SchemaTypeName.XS_BOOLEAN.getBuiltInTypeLabel().formatMessage(DQIdAPIConstants.DEFAULT_LOCALE);
	}

	@Override
	public final Boolean getValue() {
		return result;
	}
}
