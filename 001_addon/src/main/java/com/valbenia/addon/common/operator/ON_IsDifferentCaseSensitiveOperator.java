/*
 * Negation of exact string equality. The null guard comes first because negating the parent's
 * false would make a null argument count as different.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_IsDifferentCaseSensitiveOperator extends ON_EqualsCaseSensitiveOperator
{
	protected ON_IsDifferentCaseSensitiveOperator(String code)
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
