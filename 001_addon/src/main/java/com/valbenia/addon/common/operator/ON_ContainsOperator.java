/*
 * Case-insensitive substring test: both arguments are lower-cased with the US locale before
 * String.contains, so "Report" contains "PORT", and an empty args[1] always matches.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_ContainsOperator extends StringComparisonOperator
{
	protected ON_ContainsOperator(String code)
	{
		super(code);
	}

	@Override
	public boolean compare(
		Object... args) throws CommonException
	{
		checkArguments(args);

		if (args[0] == null || args[1] == null)
			return false;

		String value1 = convertToLowerCaseString(args[0]);
		String value2 = convertToLowerCaseString(args[1]);

		return value1.contains(value2);
	}
}
