package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;

/** Stands in for the platform's API: com.valbenia.ui.selection.RecordEntitySelection, a record of a table. */
public interface RecordEntitySelection extends DatasetEntitySelection
{
    AdaptationTable getTable();

    Adaptation getRecord();
}
