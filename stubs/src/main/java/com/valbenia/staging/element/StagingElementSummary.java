package com.valbenia.staging.element;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingElementSummary, an element as a list shows it. */
public final class StagingElementSummary
{
    private final StagingElementId id;

    private final String label;

    StagingElementSummary(final StagingElementId id, final String label)
    {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString()
    {
        return this.id + " (" + this.label + ")";
    }
}
