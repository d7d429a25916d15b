package com.onwbp.base.misc;

/** Stands in for the platform's API: com.onwbp.base.misc.TextUtils. */
public final class TextUtils
{
    private TextUtils()
    {
    }

    /** Puts a backslash before each single quote (and backslash), for a JavaScript string. */
    public static String escapeSingleQuote(final String text)
    {
        if (text == null)
            return null;
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
