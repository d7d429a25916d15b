/*
 * Negation of ON_EqualsOperator. The guard returns false for a null argument, which bare negation
 * of the parent's false would turn into true.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_IsDifferentOperator extends ON_EqualsOperator
{
	protected ON_IsDifferentOperator(String code)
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
