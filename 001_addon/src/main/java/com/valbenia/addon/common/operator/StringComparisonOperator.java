/*
 * Base for text operators. It limits accepted schema types to string types and supplies
 * conversions that preserve null and leave strings unchanged.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public abstract class StringComparisonOperator extends ComparisonOperator
{
	protected StringComparisonOperator(String code)
	{
		super(code);
	}

	@Override
	public boolean accept(
		SchemaTypeName type)
	{
		return DataTypeUtils.getInstance().isStringType(type);
	}

	protected final String convertToLowerCaseString(
		Object value)
	{
		if (value == null)
			return null;

		// Locale.US keeps lower-casing independent of the default locale, which in some locales
		// maps "I" to a dotless i.
		return convertToString(value).toLowerCase(Locale.US);
	}

	protected final String convertToString(
		Object value)
	{
		if (value == null || String.class.isInstance(value))
			return (String) value;

		// Non-string values are rendered through String.valueOf, so Integer 5 becomes "5".
		return String.valueOf(value);
	}
}
