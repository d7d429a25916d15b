package com.valbenia.staging.dependency;

import com.valbenia.schema.SchemaLocation;
import com.valbenia.staging.element.StagingElementId;

/** Stands in for the platform's API: com.valbenia.staging.dependency.StagingDependencyFactory. */
public final class StagingDependencyFactory
{
    private StagingDependencyFactory()
    {
    }

    /** A dependency on a staged element. */
    public static StagingDependency fromStagingElement(final StagingElementId elementId, final String name,
        final String... attributes)
    {
        return new StagingDependency(elementId.toString(), name, attributes);
    }

    /** A dependency on the data model at the location. */
    public static StagingDependency fromSchemaLocation(final SchemaLocation location, final String name,
        final String... attributes)
    {
        return new StagingDependency(location.format(), name, attributes);
    }
}
