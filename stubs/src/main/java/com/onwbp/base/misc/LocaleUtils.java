package com.onwbp.base.misc;

import java.util.Locale;

/** Stands in for the platform's API: com.onwbp.base.misc.LocaleUtils. */
public final class LocaleUtils
{
    private LocaleUtils()
    {
    }

    /** Parses a locale written language[_country[_variant]] (or with '-'); null for null or empty. */
    public static Locale parseLocale(final String string)
    {
        if (string == null || string.trim().isEmpty())
            return null;
        final String[] parts = string.trim().split("[_-]", 3);
        if (parts.length == 1)
            return new Locale(parts[0]);
        if (parts.length == 2)
            return new Locale(parts[0], parts[1]);
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
