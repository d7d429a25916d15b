package com.valbenia.service;

import java.io.InputStream;

import com.onwbp.adaptation.AdaptationTable;

/** Stands in for the platform's API: com.valbenia.service.ImportSpec, what an import reads and where it writes. */
public class ImportSpec
{
    private AdaptationTable targetAdaptationTable;

    private InputStream sourceStream;

    private ImportSpecMode importMode = ImportSpecMode.INSERT;

    private boolean byDelta;

    public ImportSpec()
    {
    }

    public AdaptationTable getTargetAdaptationTable()
    {
        return this.targetAdaptationTable;
    }

    public void setTargetAdaptationTable(final AdaptationTable targetAdaptationTable)
    {
        this.targetAdaptationTable = targetAdaptationTable;
    }

    public InputStream getSourceStream()
    {
        return this.sourceStream;
    }

    public void setSourceStream(final InputStream sourceStream)
    {
        this.sourceStream = sourceStream;
    }

    public ImportSpecMode getImportMode()
    {
        return this.importMode;
    }

    public void setImportMode(final ImportSpecMode importMode)
    {
        this.importMode = importMode;
    }

    public void setByDelta(final boolean byDelta)
    {
        this.byDelta = byDelta;
    }
}
