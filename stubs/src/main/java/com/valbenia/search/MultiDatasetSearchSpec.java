package com.valbenia.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.search.MultiDatasetSearchSpec, a search of a text in several datasets. */
public final class MultiDatasetSearchSpec
{
    /** A dataset to search, with its template and, optionally, the only tables to search. */
    public static final class DatasetEntry
    {
        private final Adaptation dataset;

        private final SearchTemplateKey templateKey;

        private final List<SchemaNode> tableNodes;

        DatasetEntry(final Adaptation dataset, final SearchTemplateKey templateKey, final List<SchemaNode> tableNodes)
        {
            this.dataset = dataset;
            this.templateKey = templateKey;
            this.tableNodes = tableNodes;
        }

        public Adaptation getDataset()
        {
            return this.dataset;
        }

        public SearchTemplateKey getTemplateKey()
        {
            return this.templateKey;
        }

        /** The tables to search, or null for all those of the template. */
        public List<SchemaNode> getTableNodes()
        {
            return this.tableNodes;
        }
    }

    private final String query;

    private final Session session;

    private final List<DatasetEntry> datasets = new ArrayList<>();

    private HighlightSettings highlightSettings;

    private MultiDatasetSearchSpec(final String query, final Session session)
    {
        this.query = query;
        this.session = session;
    }

    public static MultiDatasetSearchSpec create(final String query, final Session session)
    {
        return new MultiDatasetSearchSpec(query, session);
    }

    public void addDataset(final Adaptation dataset, final SearchTemplateKey templateKey)
    {
        this.datasets.add(new DatasetEntry(dataset, templateKey, null));
    }

    public void addDataset(final Adaptation dataset, final SearchTemplateKey templateKey, final List<SchemaNode> tableNodes)
    {
        this.datasets.add(new DatasetEntry(dataset, templateKey, new ArrayList<>(tableNodes)));
    }

    public void setHighlightSettings(final HighlightSettings highlightSettings)
    {
        this.highlightSettings = highlightSettings;
    }

    public String getQuery()
    {
        return this.query;
    }

    public List<DatasetEntry> getDatasets()
    {
        return Collections.unmodifiableList(this.datasets);
    }
}
