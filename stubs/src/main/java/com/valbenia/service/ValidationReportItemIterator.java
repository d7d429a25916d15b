package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.ValidationReportItemIterator. */
public interface ValidationReportItemIterator extends AutoCloseable
{
    boolean hasNext();

    ValidationReportItem nextItem();

    @Override
    void close();
}
