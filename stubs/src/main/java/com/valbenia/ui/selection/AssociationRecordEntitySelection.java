package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;

/** Stands in for the platform's API: com.valbenia.ui.selection.AssociationRecordEntitySelection, a record among the records associated to a record. */
public interface AssociationRecordEntitySelection extends EntitySelection
{
    AdaptationTable getTable();

    Adaptation getRecord();
}
