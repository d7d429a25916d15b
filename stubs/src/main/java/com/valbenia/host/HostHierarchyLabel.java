// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.Session;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * A record's label on its table's page in the in-memory host: what the table's hierarchy label
 * renderer (h:hierarchyLabel) writes for it, else its label or name. The renderer writes through a
 * pane writer of the session.
 */
final class HostHierarchyLabel extends HostBodyWriter implements UILabelRendererForHierarchyContext
{
    private final Adaptation record;

    private HostHierarchyLabel(final Session session, final Adaptation record)
    {
        super(new HostPaneWriter(session));
        this.record = record;
    }

    /** The record's label, as HTML. */
    static String of(final Session session, final Adaptation record)
    {
        final UILabelRendererForHierarchy renderer = ((HostSchemaNode) record.getSchemaNode()).getHierarchyLabel();
        if (renderer == null)
        {
            return HostPaneWriter.escape(record.getLabelOrName(session.getLocale()));
        }
        final HostHierarchyLabel context = new HostHierarchyLabel(session, record);
        renderer.displayLabel(context);
        return context.writer.getHtml();
    }

    @Override
    public Adaptation getOccurrence()
    {
        return this.record;
    }

    /** The host's pages show no icon before a label: there is none to hide. */
    @Override
    public void setDefaultIconDisplayed(final boolean isDisplayed)
    {
    }

    @Override
    public Locale getLocale()
    {
        return this.writer.getLocale();
    }
}
