package com.valbenia.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;

/** Stands in for the platform's API: com.valbenia.module.AdministrationBranch, a dataspace a module adds to the administration. */
public abstract class AdministrationBranch
{
    /** The key of the branch's dataspace. */
    public abstract HomeKey getHomeKey();

    public abstract UserMessage getHomeLabel();

    public abstract UserMessage getHomeDescription();

    /** Whether the datasets of the branch are loaded and validated when the repository starts. */
    public abstract boolean isLoadingStrategyToPreloadAndValidate();

    /** Whether users may not create a dataset of the data model under that name in the branch. */
    public abstract boolean isForbiddenToCreateDataSet(SchemaLocation schemaLocation, AdaptationName datasetName);

    /** The group the branch is shown in; technical configuration unless the branch says otherwise. */
    public AdministrationCategory getAdministrationCategory()
    {
        return AdministrationCategory.TECHNICAL;
    }
}
