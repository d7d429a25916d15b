/*
 * Converts values between fixed, locale-independent text forms and Java objects according to an
 * XML Schema type name: dates, date-times and times through fixed patterns, int and integer
 * through Integer, decimal through BigDecimal, and anything else as plain text. A single shared
 * instance holds the three SimpleDateFormat objects, and both methods are synchronized because
 * those formatters keep mutable state. parse and format are inverses for the supported types,
 * except for null values.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RawFormattingPolicy
{

	public static final RawFormattingPolicy POLICY = new RawFormattingPolicy();

	private final SimpleDateFormat dateFormat;

	private final SimpleDateFormat dateTimeFormat;

	private final SimpleDateFormat timeFormat;

	private RawFormattingPolicy()
	{
		this.dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		this.dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		this.timeFormat = new SimpleDateFormat("HH:mm:ss");
	}

	public synchronized Object parse(final String value, final SchemaTypeName typeName)
	{
		// A null value yields null here but an empty string from format.
		if (value == null) { return null; }
		try
		{
			if (SchemaTypeName.XS_DATE.equals(typeName))
			{
				return this.dateFormat.parse(value);
			} else
			{
				if (SchemaTypeName.XS_DATETIME.equals(typeName))
				{
					return this.dateTimeFormat.parse(value);
				} else
				{
					if (SchemaTypeName.XS_TIME.equals(typeName))
					{
						return this.timeFormat.parse(value);
					} else
					{
						if (SchemaTypeName.XS_INT.equals(typeName) || SchemaTypeName.XS_INTEGER.equals(typeName))
						{
							// A non-numeric or out-of-range value throws NumberFormatException,
							// which is unchecked and therefore not wrapped like ParseException.
							return Integer.valueOf(value);
						} else
						{
							if (SchemaTypeName.XS_DECIMAL.equals(typeName))
							{
								return new BigDecimal(value);
							} else
							{
								return value;
							}
						}
					}
				}
			}
		}
		catch (final ParseException pe)
		{
			// Unparseable date or time text surfaces as an unchecked RuntimeException carrying the
			// ParseException.
			throw new RuntimeException(pe);
		}

	}

	public synchronized String format(final Object value, final SchemaTypeName typeName)
	{
		if (value == null) { return ""; }
		
		
		// Strings are returned unchanged whatever the type name, so already formatted text is
		// never re-parsed or cast.
		if (String.class.isInstance(value))
        {
          return (String)value;
        }
		
		if (SchemaTypeName.XS_DATE.equals(typeName))
		{
			// A value of the wrong class for its type name, for example an Integer under XS_DATE,
			// fails with ClassCastException.
			return this.dateFormat.format((Date) value);
		} else
		{
			if (SchemaTypeName.XS_DATETIME.equals(typeName))
			{
				return this.dateTimeFormat.format((Date) value);
			} else
			{
				if (SchemaTypeName.XS_TIME.equals(typeName))
				{
					return this.timeFormat.format((Date) value);
				} else
				{
					if (SchemaTypeName.XS_INT.equals(typeName) || SchemaTypeName.XS_INTEGER.equals(typeName))
					{
						return ((Integer) value).toString();
					} else
					{
						if (SchemaTypeName.XS_DECIMAL.equals(typeName))
						{
							// BigDecimal.toString may use exponent notation for some scales, while
							// "12.50" round-trips exactly through parse.
							return ((BigDecimal) value).toString();
						} else
						{
							return value.toString();
						}
					}
				}
			}
		}

	}
}
