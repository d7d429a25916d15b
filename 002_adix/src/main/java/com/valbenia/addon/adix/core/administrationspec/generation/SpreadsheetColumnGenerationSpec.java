/*
 * Pairs the table whose columns are generated with the session used for permission checks and
 * labels; nulls are not checked here, but the column generation constructor rejects them.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

public final class SpreadsheetColumnGenerationSpec implements ColumnGenerationSpec
{
    private final AdaptationTable adaptationTable;
    private final Session session;

    public SpreadsheetColumnGenerationSpec(
        final AdaptationTable adaptationTable,
        final Session session)
    {
        this.adaptationTable = adaptationTable;
        this.session = session;
    }

    @Override
    public AdaptationTable getTable()
    {
        return this.adaptationTable;
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }
}
