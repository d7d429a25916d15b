/*
 * Single-argument test that is true when args[0] is not null. It accepts every schema type, and
 * ON_IsNotDefinedOperator inherits it and negates the result.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;
import com.valbenia.schema.SchemaTypeName;

public class ON_IsDefinedOperator extends ComparisonOperator
{
	protected ON_IsDefinedOperator(String code)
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

		return args[0] != null;
	}

	@Override
	public boolean accept(
		SchemaTypeName type)
	{
		return true;
	}
}
