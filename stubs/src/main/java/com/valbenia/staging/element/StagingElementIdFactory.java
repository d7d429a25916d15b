package com.valbenia.staging.element;

import com.valbenia.schema.SchemaLocation;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingElementIdFactory. */
public final class StagingElementIdFactory
{
    /** The name of the kind of a published data model. */
    private static final String DATA_MODEL_PUBLICATION = "dataModelPublication";

    private StagingElementIdFactory()
    {
    }

    /** The element of the published data model at the location. */
    public static StagingElementId forDataModelPublication(final SchemaLocation location)
    {
        return new StagingElementId(DATA_MODEL_PUBLICATION, location.format());
    }
}
