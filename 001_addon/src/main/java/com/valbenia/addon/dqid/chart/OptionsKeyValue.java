/*
 * Builds one key:value entry of a chart's JavaScript options object. Callers create it with a key,
 * set the value through one of the overloads, and may flag it as a string before toString writes
 * it.
 */
package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.HTMLUtils;

/**
 * One option of the chart API's JavaScript options: a key and its value, written by toString as
 * <code>key:value</code>. The value is kept as text and written as it is (a number, a boolean or a
 * JavaScript expression such as a colour array), or as a single-quoted string literal when the
 * option is of string type. An option that has no value is written as <code>key:null</code>.
 */
public final class OptionsKeyValue
{
    private final String key;

    /**
     * Every overload stores text, so the last setValue call wins whatever its type.
     */
    private String value;

    private boolean stringType;

    public OptionsKeyValue(final String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return this.key;
    }

    /**
     * @return the value as text, or null when no value was set.
     */
    public String getValue()
    {
        return this.value;
    }

    public void setValue(final String value)
    {
        this.value = value;
    }

    public void setValue(final boolean value)
    {
        // Gives "true" or "false", written bare so JavaScript reads a boolean.
        this.value = Boolean.toString(value);
    }

    public void setValue(final double value)
    {
        // Double.toString always writes a fraction, so 2 becomes "2.0", and from 1e7 upwards it
        // uses an exponent such as "1.0E7"; both are valid JavaScript number literals.
        this.value = Double.toString(value);
    }

    /**
     * @param stringType true when the value must be written as a JavaScript string literal.
     */
    public void isStringType(final boolean stringType)
    {
        this.stringType = stringType;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.key);
        sb.append(":");
        // Null wins over stringType, so an unset string option is written as title:null, not
        // title:''.
        if (this.value == null)
        {
            sb.append("null");
        }
        else if (this.stringType)
        {
            sb.append("'");
            // With key "title", value "Sales" and the flag set, the result is title:'Sales';
            // escaping keeps a quote inside the value from ending the literal.
            sb.append(HTMLUtils.escapeForJavascriptString(this.value));
            sb.append("'");
        }
        else
        {
            sb.append(this.value);
        }
        return sb.toString();
    }
}
