package com.valbenia.userservice.declaration;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.schema.types.dataset.DatasetSet;
import com.valbenia.ui.selection.DatasetEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnDataset. */
public interface ActivationContextOnDataset extends ActivationContext<DatasetEntitySelection>
{
    void includeDatasetsMatching(AdaptationReference dataset, DatasetSet.DatasetChildrenPolicy childrenPolicy);
}
