package com.valbenia.view;

import java.util.List;

import com.onwbp.adaptation.Request;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.HostLookup;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.view.TabularViewHelper, builds tabular views. */
public final class TabularViewHelper
{
    /** The host's way to build tabular views. */
    public interface Factory
    {
        TabularView getTabularView(ServiceContext context, boolean withSelection);

        TabularView buildTabularView(Request request, Session session, List<SchemaNode> viewedNodes,
            boolean expandGroups, boolean includeGroupLists, boolean includeHidden, boolean withTechnicalFields);
    }

    private TabularViewHelper()
    {
    }

    /** The view the service was called on: the current table or, when asked, the selected records. */
    public static TabularView getTabularView(final ServiceContext context, final boolean withSelection)
    {
        return HostLookup.find(Factory.class).getTabularView(context, withSelection);
    }

    public static TabularView getTabularView(final ServiceContext context)
    {
        return getTabularView(context, false);
    }

    /**
     * A view of the records of the request, with the given nodes as columns (all the table's nodes when
     * the list is null).
     */
    public static TabularView buildTabularView(final Request request, final Session session,
        final List<SchemaNode> viewedNodes, final boolean expandGroups, final boolean includeGroupLists,
        final boolean includeHidden, final boolean withTechnicalFields)
    {
        return HostLookup.find(Factory.class).buildTabularView(request, session, viewedNodes, expandGroups,
            includeGroupLists, includeHidden, withTechnicalFields);
    }

    public static TabularView buildTabularView(final Request request, final Session session,
        final List<SchemaNode> viewedNodes, final boolean expandGroups, final boolean includeGroupLists,
        final boolean includeHidden)
    {
        return buildTabularView(request, session, viewedNodes, expandGroups, includeGroupLists, includeHidden, false);
    }
}
