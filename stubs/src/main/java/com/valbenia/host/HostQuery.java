// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * An SQL query on tables of a dataset, as the in-memory host reads it:
 * {@code SELECT [alias.]"$adaptation" | [alias.]field [AS name], ... FROM table [alias]
 * [[LEFT|INNER] JOIN table alias ON condition]... [WHERE condition]}, where a table is named by
 * its path or the last step of it, a field by its path in the record with '.' or '/' between steps
 * (a step after a foreign key reads the referenced record), and a condition compares fields with
 * values or '?' parameters (=, &lt;&gt;, !=, &lt;, &lt;=, &gt;, &gt;=, IS [NOT] NULL, AND, OR, NOT,
 * parentheses), as an XPath predicate on the table's records does. A LEFT JOIN keeps a row with no
 * match, its fields null.
 */
final class HostQuery implements Query<Tuple>
{
    private static final Pattern SELECT = Pattern.compile("(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+\"?([\\w/-]+)\"?"
        + "(?:\\s+(?:AS\\s+)?(?!WHERE\\b|LEFT\\b|INNER\\b|JOIN\\b)(\\w+))?((?:\\s+(?:LEFT\\s+(?:OUTER\\s+)?|INNER\\s+)?JOIN\\s+.+?)*)"
        + "(?:\\s+WHERE\\s+(.+?))?\\s*;?\\s*");

    private static final Pattern JOIN = Pattern.compile("(?is)\\s+(LEFT\\s+(?:OUTER\\s+)?|INNER\\s+)?JOIN\\s+\"?([\\w/-]+)\"?\\s+"
        + "(?:AS\\s+)?(\\w+)\\s+ON\\s+(.+?)(?=\\s+(?:LEFT|INNER|JOIN)\\b|$)");

    private final HostAdaptation dataset;

    private final HostTable table;

    /** The alias of the queried table ("" when it has none), then those of the joined tables. */
    private final String alias;

    private final List<Join> joins = new ArrayList<>();

    /** The names of the columns (their AS name, else their field) and the fields they read. */
    private final List<String> columns = new ArrayList<>();

    private final List<String> columnFields = new ArrayList<>();

    private final String predicate;

    private final Map<String, Object> parameters = new LinkedHashMap<>();

    /** A joined table, its alias, its ON condition and whether a row with no match is kept. */
    private static final class Join
    {
        final HostTable table;

        final String alias;

        final String on;

        final boolean left;

        Join(final HostTable table, final String alias, final String on, final boolean left)
        {
            this.table = table;
            this.alias = alias;
            this.on = on;
            this.left = left;
        }
    }

    HostQuery(final HostAdaptation dataset, final String sql)
    {
        this.dataset = dataset;
        final Matcher m = SELECT.matcher(sql);
        if (!m.matches())
        {
            throw new IllegalArgumentException("The in-memory host reads no such query: " + sql);
        }
        this.alias = m.group(3) == null ? "" : m.group(3);
        this.table = (HostTable) dataset.getTable(this.tablePath(m.group(2)));
        final Matcher join = JOIN.matcher(m.group(4));
        final int[] index = { 0 };
        while (join.find())
        {
            this.joins.add(new Join((HostTable) dataset.getTable(this.tablePath(join.group(2))), join.group(3),
                this.condition(join.group(4), index), join.group(1) != null && join.group(1).trim().toUpperCase().startsWith("LEFT")));
        }
        for (final String column : m.group(1).split(","))
        {
            final String[] fieldAndName = column.trim().replace("\"", "").split("(?i)\\s+AS\\s+");
            this.columnFields.add(fieldAndName[0]);
            final String field = fieldAndName[0].substring(fieldAndName[0].indexOf('.') > 0
                && this.isAlias(fieldAndName[0].substring(0, fieldAndName[0].indexOf('.'))) ? fieldAndName[0].indexOf('.') + 1 : 0);
            this.columns.add(fieldAndName.length > 1 ? fieldAndName[1] : field);
        }
        this.predicate = this.condition(m.group(5), index);
    }

    private boolean isAlias(final String name)
    {
        return !name.isEmpty() && (name.equals(this.alias) || this.joins.stream().anyMatch(join -> join.alias.equals(name)));
    }

    /** The condition as an XPath predicate: its '?' numbered parameters from the index on, IS [NOT] NULL its functions. */
    private String condition(final String sql, final int[] index)
    {
        if (sql == null)
            return null;
        final StringBuilder sb = new StringBuilder();
        for (final char c : sql.replaceAll("(?<=\\w)\\.\"([^\"]*)\"", ".$1").toCharArray())
        {
            if (c == '?')
                sb.append("$p").append(index[0]++);
            else
                sb.append(c);
        }
        return sb.toString().replace("<>", "!=").replaceAll("(?i)([\\w./$]+)\\s+IS\\s+NOT\\s+NULL\\b", "osd:is-not-null($1)")
            .replaceAll("(?i)([\\w./$]+)\\s+IS\\s+NULL\\b", "osd:is-null($1)").replaceAll("(?i)\\band\\b", "and")
            .replaceAll("(?i)\\bor\\b", "or").replaceAll("(?i)\\bnot\\b", "not");
    }

    /** The value of the field in a row of records by alias: "alias.path" in the alias's record, else a path in the queried record. */
    private Object value(final Map<String, Adaptation> row, final String field)
    {
        final int dot = field.indexOf('.');
        if (dot > 0 && this.isAlias(field.substring(0, dot)))
            return value(row.get(field.substring(0, dot)), field.substring(dot + 1));
        return "$adaptation".equals(field) ? row.get(this.alias) : row.get(this.alias).get(Path.parse(field));
    }

    /** The value at the steps of the path in the record, a step after a foreign key read in the record it refers to. */
    private static Object value(final Adaptation record, final String path)
    {
        if (record == null || "$adaptation".equals(path))
            return record;
        final String[] steps = path.split("[./]");
        Adaptation current = record;
        int from = 0;
        for (int i = 0; current != null && i < steps.length - 1; i++)
        {
            final SchemaFacetTableRef reference = current.getSchemaNode()
                .getNode(Path.parse("./" + String.join("/", Arrays.copyOfRange(steps, from, i + 1)))).getFacetOnTableReference();
            if (reference != null)
            {
                current = reference.getLinkedRecord(current);
                from = i + 1;
            }
        }
        return current == null ? null : current.get(Path.parse("./" + String.join("/", Arrays.copyOfRange(steps, from, steps.length))));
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
        final HostXPath where = new HostXPath(this.predicate, this.parameters);
        final List<Tuple> rows = new ArrayList<>();
        try (RequestResult result = this.table.createRequest().execute())
        {
            for (Adaptation record; (record = result.nextAdaptation()) != null;)
            {
                List<Map<String, Adaptation>> joined = new ArrayList<>();
                joined.add(new HashMap<>(Map.of(this.alias, record)));
                for (final Join join : this.joins)
                    joined = this.join(joined, join);
                for (final Map<String, Adaptation> row : joined)
                {
                    if (where.matches(field -> this.value(row, field)))
                        rows.add(this.tuple(row));
                }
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

    /** The rows, each with the records of the joined table that its ON condition matches (a left join: null when none). */
    private List<Map<String, Adaptation>> join(final List<Map<String, Adaptation>> rows, final Join join)
    {
        final HostXPath on = new HostXPath(join.on, this.parameters);
        final List<Map<String, Adaptation>> joined = new ArrayList<>();
        for (final Map<String, Adaptation> row : rows)
        {
            boolean matched = false;
            try (RequestResult result = join.table.createRequest().execute())
            {
                for (Adaptation record; (record = result.nextAdaptation()) != null;)
                {
                    final Map<String, Adaptation> candidate = new HashMap<>(row);
                    candidate.put(join.alias, record);
                    if (on.matches(field -> this.value(candidate, field)))
                    {
                        joined.add(candidate);
                        matched = true;
                    }
                }
            }
            if (!matched && join.left)
            {
                final Map<String, Adaptation> unmatched = new HashMap<>(row);
                unmatched.put(join.alias, null);
                joined.add(unmatched);
            }
        }
        return joined;
    }

    private Tuple tuple(final Map<String, Adaptation> row)
    {
        return new Tuple()
        {
            @Override
            public Object get(final int index)
            {
                return HostQuery.this.value(row, HostQuery.this.columnFields.get(index));
            }

            @Override
            public Object get(final String columnName)
            {
                final int index = HostQuery.this.columns.indexOf(columnName.replace("\"", ""));
                if (index < 0)
                    throw new IllegalArgumentException("No column " + columnName + " in the query");
                return this.get(index);
            }
        };
    }
}
