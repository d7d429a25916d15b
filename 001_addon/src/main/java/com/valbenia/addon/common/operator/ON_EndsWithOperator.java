/*
 * Suffix test that ignores case by lower-casing both string forms with the US locale, so
 * "file.TXT" ends with "txt"; either argument null yields false.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_EndsWithOperator extends StringComparisonOperator
{
	protected ON_EndsWithOperator(String code)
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

		return value1.endsWith(value2);
	}
}
