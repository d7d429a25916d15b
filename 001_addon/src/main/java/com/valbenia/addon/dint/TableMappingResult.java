package com.valbenia.addon.dint;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.Table;

import java.util.Iterator;

/**
 * Contains results of data integration for a source and a target table.
 */
public interface TableMappingResult
{
    /**
     * @return source table
     */
    Table getSourceTable();

    /**
     * @return target table
     */
    Table getTargetTable();

    /**
     * @return number of records processed
     */
    int getNumberOfProcessedRecords();

    /**
     * @return number of records inserted
     */
    int getNumberOfInsertedRecords();

    /**
     * @return number of records updated
     */
    int getNumberOfUpdatedRecords();

    /**
     * @return number of records deleted
     */
    int getNumberOfDeletedRecords();

    /**
     * @return number of records unchanged
     */
    int getNumberOfUnchangedRecords();

    /**
     * @return number of records failed
     */
    int getNumberOfFailedRecords();

    /**
     * @return number of records skipped
     */
    int getNumberOfSkippedRecords();

    /**
     * @return iterate over non-fatal error messages (e.g. data conversion errors)
     */
    Iterator<UserMessage> getErrorMessages();

    /**
     * @return true if the data integration failed
     */
    boolean hasFatalError();

    /**
     * @return fatal error message
     */
    UserMessage getFatalErrorMessage();
}
