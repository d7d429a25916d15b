/*
 * Abstract entry point for running data integrations, held as one process-wide instance. An
 * implementation is installed through init, which code outside the package reaches via
 * DataIntegrationExecutorBridge, and afterwards getInstance returns it. There is one execute
 * overload per kind of spec: the generic mapping spec, the CSV, Excel and SQL import and export
 * templates, and the EBX transfer template. Each overload returns per-table results or throws
 * DataIntegrationException.
 */
package com.valbenia.addon.dint;

import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.dint.template.SQLExportTemplateSpec;
import com.valbenia.addon.dint.template.SQLImportTemplateSpec;

import java.util.Objects;

public abstract class DataIntegrationExecutor
{
    private static DataIntegrationExecutor instance;

    static synchronized void init(final DataIntegrationExecutor instance)
    {
        Objects.requireNonNull(instance);
        // Only the first instance is kept; later calls are ignored without error rather than
        // replacing it.
        if (DataIntegrationExecutor.instance == null)
        {
            DataIntegrationExecutor.instance = instance;
        }
    }

    public static DataIntegrationExecutor getInstance()
    {
        // Calling before init raises IllegalStateException rather than returning null.
        if (instance == null)
        {
            throw new IllegalStateException("ebx-addon-dint is not yet initialized.");
        }
        return instance;
    }

    public abstract DataIntegrationExecutionResults execute(final DataIntegrationSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final CSVImportTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final CSVExportTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final ExcelImportTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final ExcelExportTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final EBXTransferTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final SQLImportTemplateSpec spec)
        throws DataIntegrationException;

    public abstract DataIntegrationExecutionResults execute(final SQLExportTemplateSpec spec)
        throws DataIntegrationException;
}
