/*
 * Labels an SQL data source record with its name field, XML-encoded before it is added to the
 * context.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Label of SQL DataSource
 */
public final class SQLDataSourceProgrammaticLabel implements UILabelRenderer
{
    @Override
    public void displayLabel(UILabelRendererContext context)
    {
        Adaptation record = context.getOccurrence();

        // The name is used exactly as stored, with no fallback when it is empty.
        String name = record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);

        context.add(XMLEntities.getInstance().encode(name));
    }
}
