// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * An SQL query on one table of a dataset, as the in-memory host reads it:
 * {@code SELECT alias."$adaptation" | alias.field, ... FROM table [alias] [WHERE condition]}, where the
 * table is named by the last step of its path and the condition compares fields with values or
 * '?' parameters (=, &lt;&gt;, !=, &lt;, &lt;=, &gt;, &gt;=, AND, OR, NOT, parentheses), as an XPath
 * predicate on the table's records does.
 */
final class HostQuery implements Query<Tuple>
{
    private static final Pattern SELECT = Pattern.compile(
        "(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+\"?([\\w/-]+)\"?(?:\\s+(?:AS\\s+)?(?!WHERE\\b)(\\w+))?(?:\\s+WHERE\\s+(.+?))?\\s*;?\\s*");

    private final HostAdaptation dataset;

    private final HostTable table;

    private final List<String> columns = new ArrayList<>();

    private final String predicate;

    private final Map<String, Object> parameters = new LinkedHashMap<>();

    HostQuery(final HostAdaptation dataset, final String sql)
    {
        this.dataset = dataset;
        final Matcher m = SELECT.matcher(sql);
        if (!m.matches())
        {
            throw new IllegalArgumentException("The in-memory host reads no such query: " + sql);
        }
        final String alias = m.group(3) == null ? null : m.group(3) + ".";
        this.table = (HostTable) dataset.getTable(this.tablePath(m.group(2)));
        for (final String column : m.group(1).split(","))
        {
            String name = column.trim();
            if (alias != null && name.startsWith(alias))
                name = name.substring(alias.length());
            this.columns.add(name.replace("\"", ""));
        }
        String condition = m.group(4);
        if (condition != null)
        {
            // the fields of the alias become paths in the record, the '?' become numbered parameters
            if (alias != null)
                condition = condition.replaceAll("(?<![\\w.])" + Pattern.quote(alias) + "\"?([\\w/]+)\"?", "./$1");
            final StringBuilder sb = new StringBuilder();
            int index = 0;
            for (final char c : condition.toCharArray())
            {
                if (c == '?')
                    sb.append("$p").append(index++);
                else
                    sb.append(c);
            }
            condition = sb.toString().replace("<>", "!=").replaceAll("(?i)\\band\\b", "and").replaceAll("(?i)\\bor\\b", "or")
                .replaceAll("(?i)\\bnot\\b", "not");
        }
        this.predicate = condition;
    }

    /** The path of the table of the name: a path as it stands, else the table of the data model whose last step it is. */
    private Path tablePath(final String name)
    {
        if (name.startsWith("/"))
            return Path.parse(name);
        final Path found = findTable(this.dataset.getSchemaNode(), name);
        if (found == null)
        {
            throw new IllegalArgumentException("No table " + name + " in the data model of " + this.dataset);
        }
        return found;
    }

    private static Path findTable(final SchemaNode node, final String name)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.isTableNode() && name.equals(child.getPathInSchema().getLastStep().format()))
                return child.getPathInSchema();
            final Path found = findTable(child, name);
            if (found != null)
                return found;
        }
        return null;
    }

    @Override
    public void setLocale(final Locale locale)
    {
    }

    @Override
    public void setParameter(final int index, final Object value)
    {
        this.parameters.put("p" + index, value);
    }

    @Override
    public QueryResult<Tuple> getResult()
    {
        final HostRequest request = (HostRequest) this.table.createRequest();
        request.setXPathFilter(this.predicate);
        this.parameters.forEach(request::setXPathParameter);
        final List<Tuple> rows = new ArrayList<>();
        try (RequestResult result = request.execute())
        {
            for (Adaptation record; (record = result.nextAdaptation()) != null;)
            {
                final Adaptation row = record;
                rows.add(new Tuple()
                {
                    @Override
                    public Object get(final int index)
                    {
                        final String column = HostQuery.this.columns.get(index);
                        return "$adaptation".equals(column) ? row : row.get(Path.parse("./" + column));
                    }

                    @Override
                    public Object get(final String columnName)
                    {
                        final int index = HostQuery.this.columns.indexOf(columnName.replace("\"", ""));
                        if (index < 0)
                            throw new IllegalArgumentException("No column " + columnName + " in the query");
                        return this.get(index);
                    }
                });
            }
        }
        return new QueryResult<Tuple>()
        {
            @Override
            public Iterator<Tuple> iterator()
            {
                return rows.iterator();
            }

            @Override
            public void close()
            {
            }
        };
    }
}
