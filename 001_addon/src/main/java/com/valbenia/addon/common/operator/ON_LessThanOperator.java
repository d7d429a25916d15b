/*
 * Computes less-than as the negation of greater-or-equal. The null guard keeps a null argument
 * from producing true through that negation.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_LessThanOperator extends ON_GreaterThanOrEqualsOperator
{
	protected ON_LessThanOperator(String code)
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
