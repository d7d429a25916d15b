package com.valbenia.staging.element;

import java.util.Objects;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingElementId, a staged element: its kind and its identifier. */
public final class StagingElementId
{
    private final String typeName;

    private final String id;

    StagingElementId(final String typeName, final String id)
    {
        this.typeName = Objects.requireNonNull(typeName, "typeName");
        this.id = Objects.requireNonNull(id, "id");
    }

    /** The identifier of the element among those of its kind. */
    public String getId()
    {
        return this.id;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof StagingElementId && this.typeName.equals(((StagingElementId) obj).typeName)
            && this.id.equals(((StagingElementId) obj).id);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.typeName, this.id);
    }

    @Override
    public String toString()
    {
        return this.typeName + ":" + this.id;
    }
}
