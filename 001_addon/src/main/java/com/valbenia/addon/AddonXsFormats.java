/*
 * Converts between text and typed values in XML Schema forms. parse and
 * formatOccurrenceToUnsafeXMLString dispatch on the schema type, and when writing also on the
 * value's class, to the per-type methods. Date reading first goes through normalizeTime, which
 * pads or cuts fractional seconds. It then goes through parseWithPatterns, which tries strict
 * patterns in order and accepts the first that consumes the whole text. The class has only
 * constant fields and creates every SimpleDateFormat per call, so one instance can serve several
 * threads.
 */
package com.valbenia.addon;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.valbenia.schema.SchemaTypeName;

/**
 * Reads and writes values in the lexical forms of XML Schema: xs:date "2024-03-01", xs:dateTime
 * "2024-03-01T13:45:00.000", xs:time "13:45:00.000", xs:boolean "true"/"false" (or "1"/"0" when
 * read), numbers in plain decimal notation. Dates are read and written in the JVM's time zone.
 * An empty or <code>null</code> text reads as <code>null</code>; a text that does not match the form
 * throws an IllegalArgumentException.
 */
public final class AddonXsFormats
{
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String TIME_PATTERN = "HH:mm:ss.SSS";

    private static final String TIME_PATTERN_WITHOUT_MILLISECONDS = "HH:mm:ss";

    /** A time with fractional seconds: the part up to the seconds, the digits, the time zone. */
    private static final Pattern FRACTION = Pattern.compile("(.*\\d{2}:\\d{2}:\\d{2})\\.(\\d+)(Z|[+-]\\d{2}:\\d{2})?");

    public Date parseDate(final String aText)
    {
        return parseWithPatterns(aText, "xs:date", DATE_PATTERN);
    }

    /**
     * Reads "2024-03-01T13:45:00", with or without fractional seconds and time zone ("Z" or
     * "+01:00"); a space may replace the T.
     */
    public Date parseDateTime(final String aText)
    {
        // Spaces become T only after trimming, so "2024-03-01 13:45:00" reads like
        // "2024-03-01T13:45:00". Normalizing comes before matching, so the .SSS patterns see
        // exactly three digits.
        final String text = normalizeTime(aText == null ? null : aText.trim().replace(' ', 'T'));
        // Order matters: longer forms come first and "HH:mm" comes last, so "2024-03-01T13:45"
        // matches only the final pattern.
        return parseWithPatterns(text, "xs:dateTime", DATE_PATTERN + "'T'" + TIME_PATTERN,
            DATE_PATTERN + "'T'" + TIME_PATTERN + "XXX", DATE_PATTERN + "'T'" + TIME_PATTERN_WITHOUT_MILLISECONDS,
            DATE_PATTERN + "'T'" + TIME_PATTERN_WITHOUT_MILLISECONDS + "XXX", DATE_PATTERN + "'T'HH:mm");
    }

    /** Reads "13:45:00", with or without fractional seconds and time zone. */
    public Date parseTime(final String aText)
    {
        return parseWithPatterns(normalizeTime(aText), "xs:time", TIME_PATTERN, TIME_PATTERN + "XXX",
            TIME_PATTERN_WITHOUT_MILLISECONDS, TIME_PATTERN_WITHOUT_MILLISECONDS + "XXX", "HH:mm");
    }

    /**
     * Writes the fractional seconds of a time with exactly three digits (".5" is 500 milliseconds,
     * ".1234" is cut to 123), as the millisecond pattern reads them.
     */
    private static String normalizeTime(final String aText)
    {
        if (aText == null)
        {
            return null;
        }
        final Matcher matcher = FRACTION.matcher(aText.trim());
        if (!matcher.matches())
        {
            return aText;
        }
        // Two zeros are appended before cutting to three characters, so one or two digits are
        // padded and more digits are truncated, never rounded.
        final String digits = (matcher.group(2) + "00").substring(0, 3);
        return matcher.group(1) + "." + digits + (matcher.group(3) == null ? "" : matcher.group(3));
    }

    /** Reads "true" or "1" as true and "false" or "0" as false. */
    public Boolean parseBoolean(final String aText)
    {
        if (aText == null || aText.trim().isEmpty())
        {
            return null;
        }
        final String text = aText.trim();
        // Only these exact lower-case words and digits count; "TRUE" or "yes" throws.
        if ("true".equals(text) || "1".equals(text))
        {
            return Boolean.TRUE;
        }
        if ("false".equals(text) || "0".equals(text))
        {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("'" + aText + "' is not an xs:boolean.");
    }

    public String formatDate(final Date aDate)
    {
        return aDate == null ? null : new SimpleDateFormat(DATE_PATTERN).format(aDate);
    }

    public String formatDateTime(final Date aDate)
    {
        // No zone is written, so the text is in the JVM's zone and keeps its meaning when read
        // back only under that same zone.
        return aDate == null ? null : new SimpleDateFormat(DATE_PATTERN + "'T'" + TIME_PATTERN).format(aDate);
    }

    public String formatTime(final Date aDate)
    {
        return aDate == null ? null : new SimpleDateFormat(TIME_PATTERN).format(aDate);
    }

    /**
     * Reads a value of the type: a Boolean for xs:boolean, a BigDecimal for xs:decimal, an Integer
     * for xs:int and xs:integer, a Date for xs:date, xs:dateTime and xs:time, and the text itself
     * for the other types.
     */
    public Object parse(final String aText, final SchemaTypeName aType)
    {
        // Only a truly empty text is caught here. A text of spaces reads as null for booleans and
        // dates but throws for decimals and integers, whose parsers do not check for blanks.
        if (aText == null || aText.isEmpty())
        {
            return null;
        }
        if (SchemaTypeName.XS_BOOLEAN.equals(aType))
        {
            return parseBoolean(aText);
        }
        if (SchemaTypeName.XS_DECIMAL.equals(aType))
        {
            try
            {
                return new BigDecimal(aText.trim());
            }
            catch (final NumberFormatException ex)
            {
                throw new IllegalArgumentException("'" + aText + "' is not an xs:decimal.", ex);
            }
        }
        if (SchemaTypeName.XS_INT.equals(aType) || SchemaTypeName.XS_INTEGER.equals(aType))
        {
            try
            {
                final String text = aText.trim();
                // A leading plus is dropped before reading; values outside the int range, such as
                // 2147483648, throw like any other bad number.
                return Integer.valueOf(text.startsWith("+") ? text.substring(1) : text);
            }
            catch (final NumberFormatException ex)
            {
                throw new IllegalArgumentException("'" + aText + "' is not an integer.", ex);
            }
        }
        if (SchemaTypeName.XS_DATE.equals(aType))
        {
            return parseDate(aText);
        }
        if (SchemaTypeName.XS_DATETIME.equals(aType))
        {
            return parseDateTime(aText);
        }
        if (SchemaTypeName.XS_TIME.equals(aType))
        {
            return parseTime(aText);
        }
        return aText;
    }

    /**
     * Writes a value of the type in its lexical form, without any XML escaping (hence "unsafe").
     */
    public String formatOccurrenceToUnsafeXMLString(final Object aValue, final SchemaTypeName aType)
    {
        if (aValue == null)
        {
            return null;
        }
        if (aValue instanceof Date)
        {
            if (SchemaTypeName.XS_DATE.equals(aType))
            {
                return formatDate((Date) aValue);
            }
            if (SchemaTypeName.XS_TIME.equals(aType))
            {
                return formatTime((Date) aValue);
            }
            return formatDateTime((Date) aValue);
        }
        // BigDecimal is tested before the generic Number branch so that toPlainString avoids
        // exponent notation: 1E+3 is written "1000", not "1E+3".
        if (aValue instanceof BigDecimal)
        {
            return ((BigDecimal) aValue).toPlainString();
        }
        if (aValue instanceof BigInteger || aValue instanceof Number || aValue instanceof Boolean)
        {
            return aValue.toString();
        }
        return String.valueOf(aValue);
    }

    private static Date parseWithPatterns(final String aText, final String aTypeName, final String... somePatterns)
    {
        if (aText == null || aText.trim().isEmpty())
        {
            return null;
        }
        final String text = aText.trim();
        for (final String pattern : somePatterns)
        {
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict parsing refuses out-of-range fields, so "2024-02-30" fails instead of rolling
            // over into March.
            format.setLenient(false);
            final ParsePosition position = new ParsePosition(0);
            final Date date = format.parse(text, position);
            // A parse may succeed on a prefix, so the whole text must be consumed.
            // "2024-03-01T13:45:00Z" parses without its zone under the third pattern and ends one
            // character short, so it is rejected there and taken by the fourth.
            if (date != null && position.getIndex() == text.length())
            {
                return date;
            }
        }
        // Reached only when no pattern consumed the whole text; the message quotes the original,
        // untrimmed text.
        throw new IllegalArgumentException("'" + aText + "' is not an " + aTypeName + ".");
    }
}
