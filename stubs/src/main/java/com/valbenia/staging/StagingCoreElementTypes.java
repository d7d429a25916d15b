package com.valbenia.staging;

import java.util.Collections;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.staging.StagingCoreElementTypes, the platform's own kinds of staged element. */
public enum StagingCoreElementTypes
{
    /** A dataset, with its data model. */
    DATASET_HEADER("dataset", "Dataset");

    private final StagingElementType stagingElementType;

    StagingCoreElementTypes(final String name, final String label)
    {
        this.stagingElementType = new StagingElementType(name, name, UserMessage.createInfo(label),
            UserMessage.createInfo(label), Collections.emptyMap(), true);
    }

    public StagingElementType getStagingElementType()
    {
        return this.stagingElementType;
    }
}
