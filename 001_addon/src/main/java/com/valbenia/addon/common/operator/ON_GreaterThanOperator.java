/*
 * Strict greater-than test of args[0] over args[1]. It picks BigDecimal, Integer or Date ordering
 * from the type of args[0] and returns false if either argument is null. It accepts only numeric
 * and date-time types, and ON_LessThanOrEqualsOperator inherits it and negates the result.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;

public class ON_GreaterThanOperator extends ComparisonOperator
{
	protected ON_GreaterThanOperator(String code)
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

		if (BigDecimal.class.isInstance(args[0]))
		{
			BigDecimal value1 = (BigDecimal) args[0];
			BigDecimal value2 = (BigDecimal) args[1];

			return value1.compareTo(value2) > 0;
		}

		else if (Integer.class.isInstance(args[0]))
		{
			Integer value1 = (Integer) args[0];
			Integer value2 = (Integer) args[1];

			return value1.compareTo(value2) > 0;
		}

		else if (Date.class.isInstance(args[0]))
		{
			Date date1 = (Date) args[0];
			Date date2 = (Date) args[1];

			// Date.after is strict, so equal instants give false.
			return date1.after(date2);
		}

		else
		{
			// Other types go through their string forms into BigDecimal, so the order comes from
			// the BigDecimal values rather than from comparing the text.
			BigDecimal value1 = DataTypeUtils.getInstance().toBigDecimal(String.valueOf(args[0]));
			BigDecimal value2 = DataTypeUtils.getInstance().toBigDecimal(String.valueOf(args[1]));

			return value1.compareTo(value2) > 0;
		}
	}

	@Override
	public boolean accept(
		SchemaTypeName type)
	{
		return DataTypeUtils.getInstance().isNumericType(type) || DataTypeUtils.getInstance().isDateTimeType(type);
	}
}
