package com.valbenia.search;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.search.TableSearchSpec, a search of a text in fields of one table. */
public final class TableSearchSpec
{
    private final AdaptationTable table;

    private final Set<SchemaNode> fields;

    private final String query;

    private final Session session;

    private final SearchTemplateKey templateKey;

    private HighlightSettings highlightSettings;

    private TableSearchSpec(final AdaptationTable table, final Set<SchemaNode> fields, final String query,
        final Session session, final SearchTemplateKey templateKey)
    {
        this.table = table;
        this.fields = Collections.unmodifiableSet(new LinkedHashSet<>(fields));
        this.query = query;
        this.session = session;
        this.templateKey = templateKey;
    }

    public static TableSearchSpec create(final AdaptationTable table, final Set<SchemaNode> fields, final String query,
        final Session session, final SearchTemplateKey templateKey)
    {
        return new TableSearchSpec(table, fields, query, session, templateKey);
    }

    public void setHighlightSettings(final HighlightSettings highlightSettings)
    {
        this.highlightSettings = highlightSettings;
    }

    public AdaptationTable getTable()
    {
        return this.table;
    }

    public Set<SchemaNode> getFields()
    {
        return this.fields;
    }

    public String getQuery()
    {
        return this.query;
    }
}
