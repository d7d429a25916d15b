/*
 * Regular-expression test in which args[1] is the pattern and must match the whole string form of
 * args[0], so "abc" matches "a.c" but not "b". Failures, such as an invalid pattern, are rethrown
 * as CommonException.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_MatchesOperator extends StringComparisonOperator
{
	protected ON_MatchesOperator(String code)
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

		try
		{
			String value1 = convertToString(args[0]);
			String value2 = convertToString(args[1]);

			return value1.matches(value2);
		}
		catch (Exception ex)
		{
			throw new CommonException(ex);
		}
	}
}
