/*
 * True only when args[0] is null. Argument checking happens in the parent's compare, which still
 * requires one element.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;

public final class ON_IsNotDefinedOperator extends ON_IsDefinedOperator
{
	protected ON_IsNotDefinedOperator(String code)
	{
		super(code);
	}

	@Override
	public boolean compare(
		Object... args) throws CommonException
	{
		return !super.compare(args);
	}
}
