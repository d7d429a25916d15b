package com.valbenia.view;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.view.Row, a row of a tabular view. */
public interface Row
{
    /** The record of the row, or null when the row is no record. */
    Adaptation getRecordIfAny();

    Object getValue(Column column);
}
