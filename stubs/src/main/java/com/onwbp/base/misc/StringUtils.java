package com.onwbp.base.misc;

/** Stands in for the platform's API: com.onwbp.base.misc.StringUtils. */
public final class StringUtils
{
    private StringUtils()
    {
    }

    public static boolean isEmpty(final String string)
    {
        return string == null || string.isEmpty();
    }

    public static boolean isNotEmpty(final String string)
    {
        return !isEmpty(string);
    }
}
