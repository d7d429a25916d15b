/*
 * Prefix test that ignores case: both string forms are lower-cased with the US locale first, so
 * "Order-12" starts with "ORD"; a null argument gives false.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_StartsWithOperator extends StringComparisonOperator
{
	protected ON_StartsWithOperator(String code)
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

		return value1.startsWith(value2);
	}
}
