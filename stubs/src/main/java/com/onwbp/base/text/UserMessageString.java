package com.onwbp.base.text;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.text.UserMessageString. */
public class UserMessageString extends UserMessage
{
    private String stringForDefault;
    private final Map<Locale, String> strings = new HashMap<>();

    public UserMessageString()
    {
    }

    public UserMessageString(final String stringForDefault)
    {
        this.stringForDefault = stringForDefault;
    }

    static UserMessageString create(final Severity severity, final String message, final Throwable throwable)
    {
        final UserMessageString result = new UserMessageString(message);
        result.setSeverity(severity);
        result.setThrowable(throwable);
        return result;
    }

    public void setStringForDefault(final String stringForDefault)
    {
        this.stringForDefault = stringForDefault;
    }

    public String getStringForDefault()
    {
        return this.stringForDefault;
    }

    public void setString(final Locale locale, final String string)
    {
        this.strings.put(locale, string);
    }

    @Override
    public String formatMessage(final Locale locale)
    {
        if (locale != null)
        {
            String s = this.strings.get(locale);
            if (s == null && !locale.getCountry().isEmpty())
                s = this.strings.get(new Locale(locale.getLanguage()));
            if (s != null)
                return s;
        }
        return this.stringForDefault;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof UserMessageString))
            return false;
        final UserMessageString other = (UserMessageString) obj;
        return Objects.equals(this.stringForDefault, other.stringForDefault) && this.strings.equals(other.strings)
            && Objects.equals(this.getSeverity(), other.getSeverity());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.stringForDefault, this.strings);
    }
}
