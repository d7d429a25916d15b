package com.valbenia.search.template;

import java.util.Set;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.HostLookup;

/** Stands in for the platform's API: com.valbenia.search.template.SearchTemplateHelper. */
public final class SearchTemplateHelper
{
    /** The host's reading of templates. */
    public interface Factory
    {
        Set<SchemaNode> getTablesInTemplateForDataset(SearchTemplateKey key, SchemaNode datasetRootNode);

        Set<SchemaNode> getFieldsInTemplateForTable(SearchTemplateKey key, SchemaNode tableNode);
    }

    private SearchTemplateHelper()
    {
    }

    /** The tables of the dataset's data model that the template searches. */
    public static Set<SchemaNode> getTablesInTemplateForDataset(final SearchTemplateKey key, final SchemaNode datasetRootNode)
    {
        return HostLookup.find(Factory.class).getTablesInTemplateForDataset(key, datasetRootNode);
    }

    /** The fields of the table that the template searches. */
    public static Set<SchemaNode> getFieldsInTemplateForTable(final SearchTemplateKey key, final SchemaNode tableNode)
    {
        return HostLookup.find(Factory.class).getFieldsInTemplateForTable(key, tableNode);
    }
}
