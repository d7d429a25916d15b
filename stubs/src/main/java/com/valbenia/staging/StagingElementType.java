package com.valbenia.staging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.staging.StagingElementType, a kind of element that can be staged. */
public final class StagingElementType
{
    private final String name;

    private final String folderName;

    private final UserMessage label;

    private final UserMessage description;

    private final Map<StagingElementType, UserMessage> parents;

    private final boolean canBeOnRoot;

    StagingElementType(final String name, final String folderName, final UserMessage label, final UserMessage description,
        final Map<StagingElementType, UserMessage> parents, final boolean canBeOnRoot)
    {
        this.name = name;
        this.folderName = folderName;
        this.label = label;
        this.description = description;
        this.parents = Collections.unmodifiableMap(new LinkedHashMap<>(parents));
        this.canBeOnRoot = canBeOnRoot;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof StagingElementType && this.name.equals(((StagingElementType) obj).name);
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
