package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;

/** Stands in for the platform's API: com.valbenia.ui.selection.TableViewEntitySelection, a table view and its selected records. */
public interface TableViewEntitySelection extends DatasetEntitySelection
{
    AdaptationTable getTable();

    Request getAllRecords();

    Request getFilteredRecords();

    Request getSelectedRecords();
}
