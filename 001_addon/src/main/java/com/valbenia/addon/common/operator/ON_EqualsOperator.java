/*
 * Equality whose comparison depends on the runtime type of args[0]: compareTo for BigDecimal and
 * Integer, Date.equals for dates, and case-insensitive text otherwise. ON_IsDifferentOperator
 * extends it and negates the result.
 */
package com.valbenia.addon.common.operator;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;

public class ON_EqualsOperator extends StringComparisonOperator
{
	protected ON_EqualsOperator(String code)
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

		// compareTo ignores scale, so 1.0 and 1.00 count as equal here, although BigDecimal.equals
		// would not.
		if (BigDecimal.class.isInstance(args[0]))
		{
			BigDecimal value1 = (BigDecimal) args[0];
			BigDecimal value2 = (BigDecimal) args[1];

			return value1.compareTo(value2) == 0;
		}

		else if (Integer.class.isInstance(args[0]))
		{
			Integer value1 = (Integer) args[0];
			Integer value2 = (Integer) args[1];

			return value1.compareTo(value2) == 0;
		}

		else if (Date.class.isInstance(args[0]))
		{
			Date date1 = (Date) args[0];
			Date date2 = (Date) args[1];

			return date1.equals(date2);
		}

		else
		{
			// Every other type, booleans included, is compared as text ignoring case, so
			// Boolean.TRUE equals "TRUE".
			String value1 = convertToString(args[0]);
			String value2 = convertToString(args[1]);

			return value1.equalsIgnoreCase(value2);
		}
	}

	/**
	 * Widens the inherited string-only check to boolean, date-time and numeric types as well.
	 */
	@Override
	public boolean accept(
		SchemaTypeName type)
	{
		return DataTypeUtils.getInstance().isBooleanType(type)
			|| DataTypeUtils.getInstance().isDateTimeType(type)
			|| DataTypeUtils.getInstance().isNumericType(type)
			|| DataTypeUtils.getInstance().isStringType(type);
	}
}
