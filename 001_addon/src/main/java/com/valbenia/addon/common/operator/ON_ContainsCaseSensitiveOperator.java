/*
 * Case-sensitive substring test: after the null guard both arguments become strings, and true
 * means args[1] occurs in args[0], so "Report" contains "port" but not "PORT".
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_ContainsCaseSensitiveOperator extends StringComparisonOperator
{
	protected ON_ContainsCaseSensitiveOperator(String code)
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

		return value1.contains(value2);
	}
}
