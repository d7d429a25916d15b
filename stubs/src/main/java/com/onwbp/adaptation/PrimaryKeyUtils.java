package com.onwbp.adaptation;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the platform's API: com.onwbp.adaptation.PrimaryKeyUtils. */
public final class PrimaryKeyUtils
{
    private static final char SEPARATOR = '|';
    private static final char ESCAPE = '\\';

    private PrimaryKeyUtils()
    {
    }

    /** Splits a formatted primary key into its values, unescaping them. */
    public static String[] splitKey(final String formattedKey)
    {
        final List<String> values = new ArrayList<>();
        final StringBuilder current = new StringBuilder();
        for (int i = 0; i < formattedKey.length(); i++)
        {
            final char c = formattedKey.charAt(i);
            if (c == ESCAPE)
            {
                if (i + 1 >= formattedKey.length())
                    throw new InvalidPrimaryKeyException("Primary key ends with an escape character: " + formattedKey);
                current.append(formattedKey.charAt(++i));
            }
            else if (c == SEPARATOR)
            {
                values.add(current.toString());
                current.setLength(0);
            }
            else
            {
                current.append(c);
            }
        }
        values.add(current.toString());
        return values.toArray(new String[0]);
    }

    /** Joins values into a formatted primary key, escaping them. */
    public static String joinKey(final String[] values)
    {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                result.append(SEPARATOR);
            final String value = values[i] == null ? "" : values[i];
            for (int j = 0; j < value.length(); j++)
            {
                final char c = value.charAt(j);
                if (c == SEPARATOR || c == ESCAPE)
                    result.append(ESCAPE);
                result.append(c);
            }
        }
        return result.toString();
    }
}
