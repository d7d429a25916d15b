package com.onwbp.base.text;

/** Stands in for the platform's API: com.onwbp.base.text.UserMessageRefXML. */
public class UserMessageRefXML extends UserMessageRef
{
    public UserMessageRefXML(
        final Severity severity,
        final String messageKey,
        final String bundleName,
        final Object[] parameters,
        final ClassLoader classLoader)
    {
        super(severity, messageKey, bundleName, parameters, classLoader);
    }

    /** A message whose bundle is found by the class loader of the stand-in. */
    public UserMessageRefXML(
        final Severity severity,
        final String messageKey,
        final String bundleName,
        final Object[] parameters)
    {
        super(severity, messageKey, bundleName, parameters, null);
    }

    /** A message with a cause and no severity. */
    public UserMessageRefXML(
        final String messageKey,
        final Throwable throwable,
        final String bundleName,
        final Object[] parameters,
        final ClassLoader classLoader)
    {
        super(null, messageKey, bundleName, parameters, classLoader);
        this.setThrowable(throwable);
    }
}
