package com.onwbp.base.text;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.text.UserMessageLocalized. */
public class UserMessageLocalized extends UserMessage
{
    private String defaultMessage;
    private final Map<Locale, String> messages = new LinkedHashMap<>();

    public UserMessageLocalized()
    {
    }

    public void setMessage(final String message)
    {
        this.defaultMessage = message;
    }

    public void setMessage(final Locale locale, final String message)
    {
        if (locale == null)
            this.defaultMessage = message;
        else
            this.messages.put(locale, message);
    }

    public String getDefaultMessage()
    {
        return this.defaultMessage;
    }

    /** The message for exactly this locale, or null. */
    public String getMessage(final Locale locale)
    {
        return locale == null ? this.defaultMessage : this.messages.get(locale);
    }

    @Override
    public String formatMessage(final Locale locale)
    {
        if (locale != null)
        {
            String s = this.messages.get(locale);
            if (s == null && !locale.getCountry().isEmpty())
                s = this.messages.get(new Locale(locale.getLanguage()));
            if (s != null)
                return s;
        }
        return this.defaultMessage;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof UserMessageLocalized))
            return false;
        final UserMessageLocalized other = (UserMessageLocalized) obj;
        return Objects.equals(this.defaultMessage, other.defaultMessage) && this.messages.equals(other.messages);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.defaultMessage, this.messages);
    }
}
