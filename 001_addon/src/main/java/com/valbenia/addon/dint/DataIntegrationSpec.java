/*
 * Bundles the session and the mapping specification for a generic executor run, together with data
 * format options. The session and mapping are fixed at construction. The formats start as a new
 * default DataFormatOptions and may be replaced, but never with null.
 */
package com.valbenia.addon.dint;

import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.service.Session;

import java.util.Objects;

public final class DataIntegrationSpec
{
    private final Session session;
    private final MappingSpec mappingSpec;
    private DataFormatOptions dataFormats = new DataFormatOptions();

    public DataIntegrationSpec(Session session, MappingSpec mappingSpec)
    {
        // These null checks throw IllegalArgumentException, whereas setDataFormats uses
        // Objects.requireNonNull, which throws NullPointerException.
        if (session == null) {
            throw new IllegalArgumentException("Session cannot be null");
        }
        if (mappingSpec == null) {
            throw new IllegalArgumentException("Mapping specification cannot be null");
        }
        this.session = session;
        this.mappingSpec = mappingSpec;
    }

    public Session getSession()
    {
        return session;
    }

    public MappingSpec getMappingSpec()
    {
        return mappingSpec;
    }

    public DataFormatOptions getDataFormats()
    {
        return dataFormats;
    }

    public void setDataFormats(DataFormatOptions dataFormats)
    {
        Objects.requireNonNull(dataFormats);
        this.dataFormats = dataFormats;
    }
}
