/*
 * Exact equality of both arguments' string forms, false when either is null, so "Abc" equals "Abc"
 * but not "abc". ON_IsDifferentCaseSensitiveOperator extends and negates it.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public class ON_EqualsCaseSensitiveOperator extends StringComparisonOperator
{
	protected ON_EqualsCaseSensitiveOperator(String code)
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

		String value1 = convertToString(args[0]);
		String value2 = convertToString(args[1]);

		return value1.equals(value2);
	}
}
