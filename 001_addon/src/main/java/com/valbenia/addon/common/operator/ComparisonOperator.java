/*
 * Base of a family of operators that test one or two values and report whether a schema type may
 * be used with them. Each shared instance is a public constant built once with a display code,
 * which toString returns. Subclasses implement compare, which validates with checkArguments before
 * reading args, and accept, which filters by SchemaTypeName. Arity defaults to two, and
 * one-argument operators override getNumberOfArguments.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;
import com.valbenia.schema.SchemaTypeName;

public abstract class ComparisonOperator
{
	private final String code;

	public static final ComparisonOperator ON_CONTAINS_CASE_SENSITIVE = new ON_ContainsCaseSensitiveOperator(
		"[ON] contains (case sensitive)");

	public static final ComparisonOperator ON_CONTAINS = new ON_ContainsOperator("[ON] contains");

	public static final ComparisonOperator ON_ENDS_WITH_CASE_SENSITIVE = new ON_EndsWithCaseSensitiveOperator(
		"[ON] ends with (case sensitive)");

	public static final ComparisonOperator ON_ENDS_WITH = new ON_EndsWithOperator("[ON] ends with");

	public static final ComparisonOperator ON_EQUALS_CASE_SENSITIVE = new ON_EqualsCaseSensitiveOperator(
		"[ON] equals (case sensitive)");

	public static final ComparisonOperator ON_EQUALS = new ON_EqualsOperator("[ON] equals");

	public static final ComparisonOperator ON_GREATER_THAN = new ON_GreaterThanOperator("[ON] greater than");

	public static final ComparisonOperator ON_GREATER_THAN_OR_EQUALS = new ON_GreaterThanOrEqualsOperator(
		"[ON] greater than or equals");

	public static final ComparisonOperator ON_IS_DEFINED = new ON_IsDefinedOperator("[ON] is defined");

	public static final ComparisonOperator ON_IS_DIFFERENT_CASE_SENSITIVE = new ON_IsDifferentCaseSensitiveOperator(
		"[ON] is different (case sensitive)");

	public static final ComparisonOperator ON_IS_DIFFERENT = new ON_IsDifferentOperator("[ON] is different");

	public static final ComparisonOperator ON_IS_EMPTY = new ON_IsEmptyOperator("[ON] is empty");

	public static final ComparisonOperator ON_IS_NOT_DEFINED = new ON_IsNotDefinedOperator("[ON] is not defined");

	public static final ComparisonOperator ON_LESS_THAN = new ON_LessThanOperator("[ON] less than");

	public static final ComparisonOperator ON_LESS_THAN_OR_EQUALS = new ON_LessThanOrEqualsOperator(
		"[ON] less than or equals");

	public static final ComparisonOperator ON_MATCHES = new ON_MatchesOperator("[ON] matches");

	public static final ComparisonOperator ON_STARTS_WITH_CASE_SENSITIVE = new ON_StartsWithCaseSensitiveOperator(
		"[ON] starts with (case sensitive)");

	public static final ComparisonOperator ON_STARTS_WITH = new ON_StartsWithOperator("[ON] starts with");

	protected ComparisonOperator(String code)
	{
		super();
		this.code = code;
	}

	public final String getCode()
	{
		return code;
	}

	/**
	 * Arguments are read in the order args[0] against args[1], and a null on either side makes
	 * most subclasses return false.
	 */
	public abstract boolean compare(Object... args) throws CommonException;

	public abstract boolean accept(SchemaTypeName type);

	/**
	 * Rejects a null array or one shorter than the arity with IllegalArgumentException. Extra
	 * elements are ignored, so compare("a", "b", "c") on a two-argument operator reads only the
	 * first two.
	 */
	protected void checkArguments(Object... args)
	{
		if (args == null || args.length < getNumberOfArguments())
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Overridden to 1 by operators that read only args[0].
	 */
	public int getNumberOfArguments()
	{
		return 2;
	}

	@Override
	public String toString()
	{
		return getCode();
	}
}
