package com.onwbp.adaptation;

import java.util.Objects;

import com.valbenia.schema.SchemaNode;

/**
 * Stands in for the platform's API: com.onwbp.adaptation.PrimaryKey.
 * The formatted key is the values of the key fields, in their XML Schema form, separated by '|';
 * a '|' or '\' inside a value is escaped with '\'.
 */
public final class PrimaryKey
{
    public static final PrimaryKey VOID_KEY = new PrimaryKey("");

    private final String formatted;

    private PrimaryKey(final String formatted)
    {
        this.formatted = formatted;
    }

    public static PrimaryKey parseString(final String formatted)
    {
        if (formatted == null || formatted.isEmpty())
            return VOID_KEY;
        PrimaryKeyUtils.splitKey(formatted);
        return new PrimaryKey(formatted);
    }

    /** Formats the key values, each with the type of its node, into the string form of a key. */
    public static String parseObjects(final Object[] values, final SchemaNode[] nodes)
    {
        final String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            final Object value = values[i];
            if (value == null)
                strings[i] = "";
            else if (nodes != null && i < nodes.length && nodes[i] != null)
                strings[i] = nodes[i].formatToXsString(value);
            else
                strings[i] = String.valueOf(value);
        }
        return PrimaryKeyUtils.joinKey(strings);
    }

    public String format()
    {
        return this.formatted;
    }

    public boolean equalsToPrimaryKey(final PrimaryKey other)
    {
        return other != null && this.formatted.equals(other.formatted);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return this == obj || obj instanceof PrimaryKey && this.formatted.equals(((PrimaryKey) obj).formatted);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(this.formatted);
    }

    @Override
    public String toString()
    {
        return this.formatted;
    }
}
