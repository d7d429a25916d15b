package com.valbenia.addon.dint;

import java.util.Iterator;

/**
 * Contains results of data integration for several tables.
 */
public interface DataIntegrationExecutionResults
{
    /**
     * @return iterator over {@link TableMappingResult} objects.
     */
    Iterator<TableMappingResult> get();
}
