/*
 * Turns typed values into display text for a locale. formatType picks the formatter from the
 * value's Java class first, and for dates only from the schema type, so a Date gives a date, a
 * time or a date-time. Every formatter builds a fresh java.text format per call, so no format is
 * shared between threads. withFullYear widens two-digit years in the date forms.
 */
package com.valbenia.addon;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.valbenia.schema.SchemaTypeName;

/**
 * How the add-ons display values to a user of a locale: dates with the locale's short form and a
 * four-digit year, numbers with the locale's separators, booleans as "Yes" and "No". A
 * <code>null</code> value is displayed as an empty string.
 */
public final class AddonDisplayPolicy
{
    private AddonDisplayPolicy()
    {
    }

    /**
     * Displays a value of the type: a boolean, date, date-time, time, decimal or integer in its
     * own way, any other value as its text.
     */
    public static String formatType(final Object aValue, final SchemaTypeName aType, final Locale aLocale)
    {
        if (aValue == null)
        {
            return "";
        }
        if (aValue instanceof Boolean)
        {
            return formatTypeBoolean((Boolean) aValue, aLocale);
        }
        if (aValue instanceof Date)
        {
            if (SchemaTypeName.XS_DATE.equals(aType))
            {
                return formatTypeDate((Date) aValue, aLocale);
            }
            if (SchemaTypeName.XS_TIME.equals(aType))
            {
                return DateFormat.getTimeInstance(DateFormat.MEDIUM, aLocale).format((Date) aValue);
            }
            // Any type other than xs:date and xs:time, a null type included, falls to the
            // date-time form.
            return formatTypeDateTime((Date) aValue, aLocale);
        }
        if (aValue instanceof BigDecimal)
        {
            return formatTypeDecimal((BigDecimal) aValue, aLocale);
        }
        if (aValue instanceof Integer)
        {
            return formatTypeInteger((Integer) aValue, aLocale);
        }
        // Other classes, such as Long or String, fall through to their plain text, without locale
        // separators.
        return String.valueOf(aValue);
    }

    public static String formatTypeBoolean(final Boolean aValue, final Locale aLocale)
    {
        return aValue == null ? "" : getBooleanLabel(aValue.booleanValue(), aLocale);
    }

    /** The label of a boolean value: "Yes" for true, "No" for false. */
    public static String getBooleanLabel(final boolean aValue, final Locale aLocale)
    {
        return aValue ? "Yes" : "No";
    }

    /** The locale's short date with a four-digit year, e.g. 3/1/2024 for en_US. */
    public static String formatTypeDate(final Date aDate, final Locale aLocale)
    {
        if (aDate == null)
        {
            return "";
        }
        return withFullYear(DateFormat.getDateInstance(DateFormat.SHORT, aLocale)).format(aDate);
    }

    /** The locale's short date with a four-digit year, then the time with seconds. */
    public static String formatTypeDateTime(final Date aDate, final Locale aLocale)
    {
        if (aDate == null)
        {
            return "";
        }
        return withFullYear(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, aLocale)).format(aDate);
    }

    /** The locale's number form, with the value's own number of decimals, e.g. 1,234.50 for en_US. */
    public static String formatTypeDecimal(final BigDecimal aValue, final Locale aLocale)
    {
        if (aValue == null)
        {
            return "";
        }
        final NumberFormat format = NumberFormat.getNumberInstance(aLocale);
        // A negative scale, as in 1E+3 with scale -3, counts as no decimals, so 1E+3 shows as
        // 1,000 in en_US.
        final int scale = Math.max(aValue.scale(), 0);
        // Setting both bounds to the scale keeps trailing zeros (1234.50 keeps its 0) and stops
        // rounding at three decimals, the default maximum, so 0.12345 shows all five digits.
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        return format.format(aValue);
    }

    /** The locale's integer form, e.g. 12,345 for en_US. */
    public static String formatTypeInteger(final Integer aValue, final Locale aLocale)
    {
        if (aValue == null)
        {
            return "";
        }
        return NumberFormat.getIntegerInstance(aLocale).format(aValue.longValue());
    }

    /**
     * Reads a locale written as an XML Schema language ("en-US") or as a Java locale ("en_US").
     *
     * @return the locale, <code>null</code> for an empty text.
     * @throws IllegalArgumentException if the text is not a locale.
     */
    public static Locale parseLocaleFromXMLSchemaOrJava(final String aText)
    {
        if (aText == null || aText.trim().isEmpty())
        {
            return null;
        }
        // A hyphen becomes an underscore so that both spellings split the same way; the limit -1
        // keeps empty trailing parts, so "en_US_" gives three parts with an empty variant and is
        // refused below.
        final String[] parts = aText.trim().replace('-', '_').split("_", -1);
        // The language must be 2 to 8 letters, and more than three parts is never accepted.
        if (parts.length > 3 || !parts[0].matches("[A-Za-z]{2,8}"))
        {
            throw new IllegalArgumentException("'" + aText + "' is not a locale.");
        }
        final String country = parts.length > 1 ? parts[1] : "";
        final String variant = parts.length > 2 ? parts[2] : "";
        // The country may be absent, two letters or three digits; e.g. "es-419" passes and gives
        // es_419.
        if (!country.matches("([A-Za-z]{2}|[0-9]{3})?") || (parts.length > 2 && variant.isEmpty()))
        {
            throw new IllegalArgumentException("'" + aText + "' is not a locale.");
        }
        // The language is lower-cased and the country upper-cased, so "EN-us" gives en_US; the
        // variant keeps its case.
        return new Locale(parts[0].toLowerCase(Locale.ROOT), country.toUpperCase(Locale.ROOT), variant);
    }

    private static DateFormat withFullYear(final DateFormat aFormat)
    {
        // A DateFormat that is not a SimpleDateFormat has no pattern to edit and is returned as it
        // is.
        if (aFormat instanceof SimpleDateFormat)
        {
            final SimpleDateFormat format = (SimpleDateFormat) aFormat;
            final String pattern = format.toPattern();
            // Patterns that already hold three or more y's are left alone; any other run of y is
            // replaced by yyyy, e.g. "M/d/yy" becomes "M/d/yyyy".
            if (!pattern.contains("yyy"))
            {
                format.applyPattern(pattern.replaceAll("y+", "yyyy"));
            }
        }
        return aFormat;
    }
}
