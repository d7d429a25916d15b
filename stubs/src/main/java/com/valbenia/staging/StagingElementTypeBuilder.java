package com.valbenia.staging;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.staging.StagingElementTypeBuilder. */
public final class StagingElementTypeBuilder
{
    private final String name;

    private final String folderName;

    private final UserMessage label;

    private final UserMessage description;

    private final Map<StagingElementType, UserMessage> parents = new LinkedHashMap<>();

    private boolean canBeOnRoot;

    private StagingElementTypeBuilder(final String name, final String folderName, final UserMessage label,
        final UserMessage description)
    {
        this.name = Objects.requireNonNull(name, "name");
        this.folderName = folderName;
        this.label = label;
        this.description = description;
    }

    public static StagingElementTypeBuilder createFor(final String name, final String folderName, final UserMessage label,
        final UserMessage description)
    {
        return new StagingElementTypeBuilder(name, folderName, label, description);
    }

    /** The new kind may be under elements of the parent kind. */
    public StagingElementTypeBuilder addParent(final StagingElementType parent, final UserMessage relationLabel)
    {
        this.parents.put(parent, relationLabel);
        return this;
    }

    /** The new kind may be staged without a parent. */
    public StagingElementTypeBuilder canBeOnRoot()
    {
        this.canBeOnRoot = true;
        return this;
    }

    public StagingElementType build()
    {
        return new StagingElementType(this.name, this.folderName, this.label, this.description, this.parents,
            this.canBeOnRoot);
    }
}
