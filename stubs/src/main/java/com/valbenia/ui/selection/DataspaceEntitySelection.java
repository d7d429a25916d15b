package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationHome;

/** Stands in for the platform's API: com.valbenia.ui.selection.DataspaceEntitySelection, a dataspace. */
public interface DataspaceEntitySelection extends EntitySelection
{
    AdaptationHome getDataspace();
}
