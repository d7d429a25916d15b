package com.valbenia.service;

import java.util.ServiceLoader;

/**
 * Part of the stand-in for the platform's API: finds the host's implementation of a factory that a
 * static method of the API hands over to (declared in META-INF/services by the host that runs the add-ons).
 */
public final class HostLookup
{
    private HostLookup()
    {
    }

    public static <T> T find(final Class<T> factoryType)
    {
        return ServiceLoader.load(factoryType, factoryType.getClassLoader()).findFirst()
            .orElseThrow(() -> new IllegalStateException("No host implementation of " + factoryType.getName()));
    }
}
