// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RecordHighlights;
import com.onwbp.adaptation.Score;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.MultiDatasetSearchSpec;
import com.valbenia.search.QuickSearch;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;
import com.valbenia.search.TableSearchSpec;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.search.template.SearchTemplateKey;

/**
 * The in-memory host's search engine and its reading of search templates. The host's data models
 * declare no search template (see HostSchemaReader), so no template names tables or fields: a template searches every table of the data model
 * known so far and every field of such a table that holds a value. A record is found when the text
 * of one of its searched fields contains a word of the query, case ignored; its highlights are those
 * fields, its score their number, and the results are best first.
 */
public final class HostSearch implements QuickSearch.Factory, SearchTemplateHelper.Factory
{
    @Override
    public Set<SchemaNode> getTablesInTemplateForDataset(final SearchTemplateKey key, final SchemaNode datasetRootNode)
    {
        final Set<SchemaNode> tables = new LinkedHashSet<>();
        collectTables(datasetRootNode, tables);
        return tables;
    }

    private static void collectTables(final SchemaNode node, final Set<SchemaNode> tables)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.isTableNode())
                tables.add(child);
            else
                collectTables(child, tables);
        }
    }

    @Override
    public Set<SchemaNode> getFieldsInTemplateForTable(final SearchTemplateKey key, final SchemaNode tableNode)
    {
        final Set<SchemaNode> fields = new LinkedHashSet<>();
        collectFields(tableNode, fields);
        return fields;
    }

    private static void collectFields(final SchemaNode node, final Set<SchemaNode> fields)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.getNodeChildren().length == 0)
                fields.add(child);
            else if (!child.isTableNode())
                collectFields(child, fields);
        }
    }

    @Override
    public QuickSearch onMultipleDatasets(final MultiDatasetSearchSpec spec)
    {
        return new QuickSearch()
        {
            @Override
            public ResultSet execute()
            {
                final List<Result> results = new ArrayList<>();
                for (final MultiDatasetSearchSpec.DatasetEntry entry : spec.getDatasets())
                {
                    final Adaptation dataset = entry.getDataset();
                    final Iterable<SchemaNode> tableNodes = entry.getTableNodes() != null ? entry.getTableNodes()
                        : getTablesInTemplateForDataset(entry.getTemplateKey(), dataset.getSchemaNode());
                    for (final SchemaNode tableNode : tableNodes)
                    {
                        search(dataset.getTable(tableNode.getPathInSchema()),
                            getFieldsInTemplateForTable(entry.getTemplateKey(), tableNode), spec.getQuery(), results);
                    }
                }
                return resultSet(results);
            }
        };
    }

    @Override
    public QuickSearch onTable(final TableSearchSpec spec)
    {
        return new QuickSearch()
        {
            @Override
            public ResultSet execute()
            {
                final List<Result> results = new ArrayList<>();
                search(spec.getTable(), spec.getFields(), spec.getQuery(), results);
                return resultSet(results);
            }
        };
    }

    private static void search(final AdaptationTable table, final Set<SchemaNode> fields, final String query,
        final List<Result> results)
    {
        final List<String> words = new ArrayList<>();
        for (final String word : (query == null ? "" : query).toLowerCase(Locale.ROOT).split("\\s+"))
        {
            if (!word.isEmpty())
                words.add(word);
        }
        for (final HostAdaptation record : ((HostTable) table).records())
        {
            final Map<SchemaNode, String> found = new LinkedHashMap<>();
            for (final SchemaNode field : fields)
            {
                final Object value = record.get(field.getPathInAdaptation());
                if (value == null)
                    continue;
                final String text = value.toString();
                for (final String word : words)
                {
                    if (text.toLowerCase(Locale.ROOT).contains(word))
                    {
                        found.put(field, text);
                        break;
                    }
                }
            }
            if (!found.isEmpty())
                results.add(new Found(record, found));
        }
    }

    private static ResultSet resultSet(final List<Result> results)
    {
        results.sort((a, b) -> Float.compare(b.getScore().getFloatValue(), a.getScore().getFloatValue()));
        return new ResultSet()
        {
            @Override
            public Iterator<Result> iterator()
            {
                return Collections.unmodifiableList(results).iterator();
            }

            @Override
            public int size()
            {
                return results.size();
            }

            @Override
            public boolean isEmpty()
            {
                return results.isEmpty();
            }

            @Override
            public void close()
            {
            }
        };
    }

    /** A record found, with the text of the fields where it was found. */
    private static final class Found implements Result, RecordHighlights
    {
        private final Adaptation record;

        private final Map<SchemaNode, String> fields;

        Found(final Adaptation record, final Map<SchemaNode, String> fields)
        {
            this.record = record;
            this.fields = fields;
        }

        @Override
        public Adaptation getAdaptation()
        {
            return this.record;
        }

        @Override
        public Score getScore()
        {
            return new Score(this.fields.size());
        }

        @Override
        public RecordHighlights getHighlights()
        {
            return this;
        }

        @Override
        public Iterator<SchemaNode> getFieldIterator()
        {
            return this.fields.keySet().iterator();
        }

        @Override
        public String getHighlightOrNull(final SchemaNode field)
        {
            return this.fields.get(field);
        }
    }
}
