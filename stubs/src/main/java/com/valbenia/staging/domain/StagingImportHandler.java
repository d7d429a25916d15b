package com.valbenia.staging.domain;

/** Stands in for the platform's API: com.valbenia.staging.domain.StagingImportHandler, the import of a staging archive. */
public interface StagingImportHandler
{
    StagingProceduresExecutor getProceduresExecutor();
}
