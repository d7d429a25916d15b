package com.valbenia.service;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;

/** Stands in for the platform's API: com.valbenia.service.ValidationReportItemSubjectForTable. */
public interface ValidationReportItemSubjectForTable
{
    AdaptationTable getAdaptationTable();

    /** The records of the table the item is about. */
    RequestResult getRecords();
}
