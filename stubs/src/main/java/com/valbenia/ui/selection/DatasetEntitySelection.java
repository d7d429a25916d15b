package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.ui.selection.DatasetEntitySelection, a dataset. */
public interface DatasetEntitySelection extends DataspaceEntitySelection
{
    Adaptation getDataset();
}
