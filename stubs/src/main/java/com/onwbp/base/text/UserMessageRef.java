package com.onwbp.base.text;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Stands in for the platform's API: com.onwbp.base.text.UserMessageRef.
 * A message given by its key in a bundle; the text is looked up when the message is formatted.
 */
public class UserMessageRef extends UserMessage
{
    private final String messageKey;
    private final String bundleName;
    private final Object[] parameters;
    private final ClassLoader classLoader;

    protected UserMessageRef(
        final Severity severity,
        final String messageKey,
        final String bundleName,
        final Object[] parameters,
        final ClassLoader classLoader)
    {
        this.setSeverity(severity);
        this.messageKey = messageKey;
        this.bundleName = bundleName;
        this.parameters = parameters == null ? new Object[0] : parameters.clone();
        this.classLoader = classLoader;
    }

    @Override
    public String getInternalId()
    {
        return this.bundleName + "#" + this.messageKey;
    }

    @Override
    public String formatMessage(final Locale locale)
    {
        final Locale effective = locale == null ? Locale.getDefault() : locale;
        final String pattern = this.lookUp(effective);
        final Object[] args = this.formattedParameters(effective);
        if (pattern == null)
        {
            return args.length == 0 ? this.messageKey : this.messageKey + " " + Arrays.toString(args);
        }
        return args.length == 0 ? pattern : new MessageFormat(pattern, effective).format(args);
    }

    private Object[] formattedParameters(final Locale locale)
    {
        final Object[] args = new Object[this.parameters.length];
        for (int i = 0; i < args.length; i++)
        {
            final Object p = this.parameters[i];
            args[i] = p instanceof UserMessage ? ((UserMessage) p).formatMessage(locale) : p;
        }
        return args;
    }

    private String lookUp(final Locale locale)
    {
        ClassLoader loader = this.classLoader;
        if (loader == null)
            loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = UserMessageRef.class.getClassLoader();
        final String base = this.bundleName.replace('.', '/');
        final List<String> suffixes = new ArrayList<>();
        if (!locale.getCountry().isEmpty())
            suffixes.add("_" + locale.getLanguage() + "_" + locale.getCountry());
        if (!locale.getLanguage().isEmpty())
            suffixes.add("_" + locale.getLanguage());
        suffixes.add("");
        for (final String suffix : suffixes)
        {
            try (InputStream in = loader.getResourceAsStream(base + suffix + ".xml"))
            {
                if (in != null)
                {
                    final Properties properties = new Properties();
                    properties.loadFromXML(in);
                    final String value = properties.getProperty(this.messageKey);
                    if (value != null)
                        return value;
                }
            }
            catch (final java.io.IOException ex)
            {
                // an unreadable bundle is treated as absent
            }
        }
        try
        {
            return ResourceBundle.getBundle(this.bundleName, locale, loader).getString(this.messageKey);
        }
        catch (final MissingResourceException ex)
        {
            return null;
        }
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof UserMessageRef))
            return false;
        final UserMessageRef other = (UserMessageRef) obj;
        return Objects.equals(this.messageKey, other.messageKey) && Objects.equals(this.bundleName, other.bundleName)
            && Arrays.equals(this.parameters, other.parameters) && Objects.equals(this.getSeverity(), other.getSeverity());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.messageKey, this.bundleName, Arrays.hashCode(this.parameters));
    }
}
