package com.valbenia.service;

import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.service.ServiceKey, the key of a service: a service name,
 * optionally in a module. Its text form is "module@service", or the service name alone.
 */
public final class ServiceKey
{
    private static final String SEPARATOR = "@";

    /** The default service of a table or record. */
    public static final ServiceKey DEFAULT_SERVICE = new ServiceKey(null, "DefaultService");

    private final String moduleName;

    private final String serviceName;

    private ServiceKey(final String moduleName, final String serviceName)
    {
        if (serviceName == null || serviceName.isEmpty())
        {
            throw new IllegalArgumentException("A service key needs a service name");
        }
        this.moduleName = moduleName;
        this.serviceName = serviceName;
    }

    public static ServiceKey forModuleServiceName(final String moduleName, final String serviceName)
    {
        return new ServiceKey(moduleName, serviceName);
    }

    public static ServiceKey forName(final String serviceName)
    {
        return new ServiceKey(null, serviceName);
    }

    /** Reads the text form that format writes. */
    public static ServiceKey parse(final String text)
    {
        if (text == null)
        {
            throw new IllegalArgumentException("A service key needs a service name");
        }
        final int at = text.indexOf(SEPARATOR);
        if (at < 0)
        {
            return new ServiceKey(null, text);
        }
        return new ServiceKey(text.substring(0, at), text.substring(at + 1));
    }

    public String format()
    {
        return this.moduleName == null ? this.serviceName : this.moduleName + SEPARATOR + this.serviceName;
    }

    /** The module of the service, or null for a service of the platform. */
    public String getModuleName()
    {
        return this.moduleName;
    }

    /** Whether the service is the platform's own, in no module. */
    public boolean isBuiltInService()
    {
        return this.moduleName == null;
    }

    public String getServiceName()
    {
        return this.serviceName;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof ServiceKey))
        {
            return false;
        }
        final ServiceKey other = (ServiceKey) obj;
        return Objects.equals(this.moduleName, other.moduleName) && this.serviceName.equals(other.serviceName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.moduleName, this.serviceName);
    }

    @Override
    public String toString()
    {
        return format();
    }
}
