/*
 * Computes less-or-equal as the negation of strict greater-than. It returns false first for a null
 * argument, so the negation cannot turn it into true.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_LessThanOrEqualsOperator extends ON_GreaterThanOperator
{
	protected ON_LessThanOrEqualsOperator(String code)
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

		return !super.compare(args);
	}
}
