/*
 * Single-argument test that hands the string form of args[0] to AddonStringUtils.isEmpty; a null
 * args[0] arrives there as null, because convertToString returns null for it.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.utils.AddonStringUtils;

public final class ON_IsEmptyOperator extends StringComparisonOperator
{
	protected ON_IsEmptyOperator(String code)
	{
		super(code);
	}

	@Override
	public int getNumberOfArguments()
	{
		return 1;
	}

	@Override
	public boolean compare(
		Object... args) throws CommonException
	{
		checkArguments(args);

		return AddonStringUtils.isEmpty(convertToString(args[0]));
	}
}
