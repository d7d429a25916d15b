package com.valbenia.service;

import com.onwbp.base.text.Severity;

/** Stands in for the platform's API: com.valbenia.service.ValidationReport, the result of validating data. */
public interface ValidationReport
{
    boolean hasItems();

    boolean hasItemsOfSeverity(Severity severity);

    /** The items of the given severity; the caller closes the iterator. */
    ValidationReportItemIterator getItemsOfSeverity(Severity severity);
}
