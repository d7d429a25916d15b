package com.valbenia.staging.domain;

import com.onwbp.adaptation.AdaptationTable;

/** Stands in for the platform's API: com.valbenia.staging.domain.StagingProceduresExecutor, runs the imports of an archive in order. */
public interface StagingProceduresExecutor
{
    /** Queues the import of the attachment's records into the table. */
    void asyncImport(StagingAttachment attachment, AdaptationTable table);
}
