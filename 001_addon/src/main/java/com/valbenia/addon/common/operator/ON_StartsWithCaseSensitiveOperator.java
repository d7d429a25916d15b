/*
 * Case-sensitive prefix test on the string forms of both arguments, false if either is null;
 * "Order-12" starts with "Order" but not with "order".
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_StartsWithCaseSensitiveOperator extends StringComparisonOperator
{
	protected ON_StartsWithCaseSensitiveOperator(String code)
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

		return value1.startsWith(value2);
	}
}
