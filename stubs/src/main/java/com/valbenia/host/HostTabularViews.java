// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.Column;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

/**
 * The in-memory host's tabular views: the records of a request as rows, and as columns the nodes
 * asked for or else the fields of the table (those of its groups too when groups are expanded).
 * A node of the host declares no foreign key and no hidden field, so every column is a plain,
 * readable and writable one.
 */
public final class HostTabularViews implements TabularViewHelper.Factory
{
    @Override
    public TabularView getTabularView(final ServiceContext context, final boolean withSelection)
    {
        final Request request = withSelection && !context.getSelectedOccurrences().isEmpty()
            ? context.getCurrentRequestOnSelectedOccurrences() : context.getCurrentRequest();
        return this.buildTabularView(request, context.getSession(), null, true, true, false, false);
    }

    @Override
    public TabularView buildTabularView(final Request request, final Session session, final List<SchemaNode> viewedNodes,
        final boolean expandGroups, final boolean includeGroupLists, final boolean includeHidden,
        final boolean withTechnicalFields)
    {
        final RequestResult result = request.execute();
        final List<Column> columns = new ArrayList<>();
        if (viewedNodes != null)
        {
            viewedNodes.forEach(node -> columns.add(new HostColumn(node, session)));
        }
        else
        {
            addFields(result.getTable().getTableOccurrenceRootNode(), expandGroups, session, columns);
        }
        return new TabularView()
        {
            @Override
            public Iterator<Column> getColumnsIterator()
            {
                return columns.iterator();
            }

            @Override
            public Row nextRow()
            {
                final Adaptation record = result.nextAdaptation();
                return record == null ? null : new HostRow(record);
            }

            @Override
            public void close()
            {
                result.close();
            }
        };
    }

    private static void addFields(final SchemaNode parent, final boolean expandGroups, final Session session,
        final List<Column> columns)
    {
        for (final SchemaNode child : parent.getNodeChildren())
        {
            if (child.isTerminalValue() && child.getNodeChildren().length == 0)
                columns.add(new HostColumn(child, session));
            else if (expandGroups)
                addFields(child, true, session, columns);
        }
    }

    private static final class HostColumn implements Column
    {
        private final SchemaNode node;

        private final Session session;

        HostColumn(final SchemaNode node, final Session session)
        {
            this.node = node;
            this.session = session;
        }

        @Override
        public SchemaNode getSchemaNode()
        {
            return this.node;
        }

        @Override
        public String getHeaderLabel()
        {
            return this.node.getLabel(this.session);
        }

        @Override
        public AccessPermission getPermission()
        {
            return AccessPermission.getReadWrite();
        }

        @Override
        public boolean isTableReferenceColumn()
        {
            return false;
        }

        @Override
        public String getLabel(final boolean withLabel, final Row row, final Session aSession)
        {
            final Object value = row.getValue(this);
            return value == null ? "" : this.node.formatToXsString(value);
        }
    }

    private static final class HostRow implements Row
    {
        private final Adaptation record;

        HostRow(final Adaptation record)
        {
            this.record = record;
        }

        @Override
        public Adaptation getRecordIfAny()
        {
            return this.record;
        }

        @Override
        public Object getValue(final Column column)
        {
            return this.record.get(column.getSchemaNode().getPathInAdaptation());
        }
    }
}
