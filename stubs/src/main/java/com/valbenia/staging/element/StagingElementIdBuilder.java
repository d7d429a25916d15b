package com.valbenia.staging.element;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingElementIdBuilder. */
public final class StagingElementIdBuilder
{
    private final String typeName;

    private final String id;

    private StagingElementIdBuilder(final String typeName, final String id)
    {
        this.typeName = typeName;
        this.id = id;
    }

    public static StagingElementIdBuilder create(final String typeName, final String id)
    {
        return new StagingElementIdBuilder(typeName, id);
    }

    public StagingElementId build()
    {
        return new StagingElementId(this.typeName, this.id);
    }
}
